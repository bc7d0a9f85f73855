/*
 * Hosts the patient-detail fragment used while creating an order, with a cancel path that guards
 * unsaved edits. init reads the "from" and "patientId" extras and finds the
 * PatientInfoDetailCreateOrderFragment in the layout; a blank patientId turns the screen into
 * adding a new member. The cancel text and a first back press both go through exitActivity, which
 * finishes at once unless the fragment's isChange flag is set, in which case a dialog asks whether
 * to discard. A result code of 1 from a started activity supplies a new patientId and refreshes
 * the fragment. A touch outside the focused EditText hides the keyboard.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 家庭医生模块-患者信息详情页面界面
 */
public class PatientInfoDetailCreateOrderActivity extends AbsBaseActivity
{
    /**
     * Set in init from the FROM_KEY extra; it is null when there is no Intent or the extra is
     * absent.
     */
    public String from;
    public static final String FROM_KEY = "from";
    @InjectView(R.id.tv_cancel)
    TextView mActionBarLeft;
    @InjectView(R.id.tv_title)
    TextView mActionBarTitle;
    @InjectView(R.id.tv_notation)
    TextView mNotation;
    @InjectView(R.id.bt_control_focus)
    Button mBtnForcus;

    private PatientInfoDetailCreateOrderFragment patientInfoDetailFragment;
    private String patientId;

    public String getPatientId()
    {
        return patientId;
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_cancel:
                exitActivity();
                break;
        }
    }


    @Override
    protected int getLayoutID()
    {
        return R.layout.biz_activity_family_doctor_patient_detail_new;
    }

    @Override
    protected void init()
    {
        // "from" is read before the views are bound and guards against a null Intent, while the
        // patientId read below does not.
        from = getIntent() == null ? null : getIntent().getStringExtra(FROM_KEY);
        ButterKnife.inject(this);
        // The fragment is declared in the layout, so it is found by id instead of being added in
        // code; exitActivity and onActivityResult rely on it being non-null.
        patientInfoDetailFragment = (PatientInfoDetailCreateOrderFragment) getSupportFragmentManager().findFragmentById(R.id.ptt_fragment_patient_detail);
        patientId = getIntent().getStringExtra("patientId");
        // A blank patientId, meaning null, empty or only whitespace, shows the notation and the
        // new-member title.
        if (StringUtils.isBlank(patientId))
        {
            mNotation.setVisibility(View.VISIBLE);
            initTitle("", "", "添加新成员");
        }

    }

    private void exitActivity()
    {
        // isChange is kept by the fragment; here it only decides between finishing at once and
        // asking first.
        if (!patientInfoDetailFragment.isChange)
        {
            finish();
        } else
        {
            GeneralDialog generalDialog = new GeneralDialog(this).builder()
                    .setTitle("温馨提示").setMsg("是否放弃当前编辑的内容").setCancelableOnTouchOutside(false)
                    .setNegativeButton("放弃编辑", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,"com/selvotec/biz/familydoctor/PatientInfoDetailCreateOrderActivity$2","onClick", "onClick(Landroid/view/View;)V");
                            finish();
                        }
                    })
                    .setPositiveButton("继续编辑", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            // Continuing to edit only reports the click; the dialog's own handling
                            // dismisses it, and the activity stays open.
                            MobileDispatcher.monitorListener(list,"com/selvotec/biz/familydoctor/PatientInfoDetailCreateOrderActivity$1","onClick", "onClick(Landroid/view/View;)V");
                        }
                    });
            generalDialog.show();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            default:
                return super.onKeyDown(keyCode, event);
            // Only the first press, not auto-repeats, routes through the unsaved-edit check.
            case KeyEvent.KEYCODE_BACK:
                if ((event.getRepeatCount() == 0))
                {
                    exitActivity();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
        }
    }

    public void initTitle(String leftBtn, String leftText, String centerText)
    {
        mActionBarTitle.setText(centerText);
        // leftText is not used; only leftBtn and centerText reach the views.
        mActionBarLeft.setText(leftBtn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (data != null)
        {
            // Only result code 1 with data is handled, switching to the patient-info title with
            // the returned id; other codes, or a null Intent, are ignored.
            switch (resultCode)
            {
                case 1:
                    patientId = data.getStringExtra("patientId");
                    initTitle("", "", "患者信息");
                    patientInfoDetailFragment.onRefresh();
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            // Only the first finger-down is checked, so a drag or lift on its own never hides the
            // keyboard.
            if (isShouldHideSoftInput(v, ev))
            {
                if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isActive()) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Moving focus to the button takes it away from the EditText, so the cursor
                    // does not stay in the field.
                    mBtnForcus.requestFocus();
                }
            }
        }
        // The event is always passed on, so the tapped view still gets its touch after the
        // keyboard hides.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event)
    {
        if ((v != null) && (v instanceof EditText))
        {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1];
            // Bounds are strict. For example, with an EditText at left 100, top 200, width 300 and
            // height 50, a tap at (250, 220) is inside and keeps the keyboard, while a tap at
            // (100, 220) or (50, 220) counts as outside.
            if ((event.getX() > left) && (event.getY() > top) && (event.getX() < left + v.getWidth()) && (event.getY() < top + v.getHeight()))
                return false;
            return true;
        }
        return false;
    }

    /**
     * Only patientId among these extras is read in this class. With no network, a toast is shown
     * and nothing is started.
     */
    public static void startActivityForResult(Activity context, int requestCode, String patientId
            , String spaceId, boolean isNew, String productId, String serviceName, String doctorName)
    {
        //请求网络前需要先检查网络连接
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.ptt_no_net);
        }
        else
        {
            Intent intent = new Intent(context, PatientInfoDetailCreateOrderActivity.class);
            intent.putExtra("patientId",patientId);
            intent.putExtra("spaceId",spaceId);
            intent.putExtra("isNew",isNew);
            intent.putExtra("productId",productId);
            intent.putExtra("serviceName",serviceName);
            intent.putExtra("doctorName",doctorName);
            context.startActivityForResult(intent, requestCode);
        }
    }

}
