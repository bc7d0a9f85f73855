/*
 * Shows one patient's details inside PatientInfoDetailFragment, and becomes an add-new-member
 * screen when no patientId extra arrives. The static startActivityForResult launches it after a
 * network check. init binds the views, finds the fragment and reads the id. Cancel taps and the
 * back key both go through exitActivity, which checks the fragment's edit flag before finishing. A
 * result with code 1 stores the returned patientId and refreshes the fragment. dispatchTouchEvent
 * hides the soft keyboard when a press lands outside the focused EditText.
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
 * 患者详情activity
 *
 */
public class PatientInfoDetailActivity extends AbsBaseActivity {

    /**
     * Null or blank means a new member is being added; onActivityResult replaces it when a result
     * with code 1 returns one.
     */
    private String patientId;

    private PatientInfoDetailFragment patientInfoDetailFragment;

    @InjectView(R.id.tv_cancel)
    TextView mActionBarLeft;

    @InjectView(R.id.action_bar_title)
    TextView mActionBarTitle;

    @InjectView(R.id.tv_notation)
    TextView mNotation;

    @InjectView(R.id.bt_control_focus)
    Button mBtnForcus;

    public static final String FROM_KEY = "from";

    /**
     * Read from the FROM_KEY extra in init; startActivityForResult below never puts that extra, so
     * it is null when the screen is launched that way.
     */
    public String from;


    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_family_doctor_patient_detail;
    }

    @Override
    protected void init() {
        from = getIntent() == null ? null : getIntent()
                .getStringExtra(PatientInfoDetailActivity.FROM_KEY);
        // Must run before any bound view is used, because the blank-id branch below touches
        // mNotation and initTitle.
        ButterKnife.inject(this);
        // The fragment is looked up in the layout by id; exitActivity and onActivityResult both
        // call into it.
        patientInfoDetailFragment = (PatientInfoDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.ptt_fragment_patient_detail);
        patientId = getIntent().getStringExtra("patientId");

        // 添加新成员的时候显示注释
        if (StringUtils.isBlank(patientId)) {
            mNotation.setVisibility(View.VISIBLE);
            initTitle("","","添加新成员");
        }
    }

    public String getPatientId() {
        return patientId;
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                exitActivity();
                break;
            default:
                break;
        }
    }

    private void exitActivity() {
        // With isChange false the screen closes at once; otherwise the user must confirm that the
        // edits are dropped.
        if (!patientInfoDetailFragment.isChange) {
            finish();
        } else {
            // Tapping outside the dialog does not close it, so a button must be chosen. The
            // discard button finishes the activity, and the continue button only reports the
            // click.
            new GeneralDialog(this)
                    .builder()
                    .setTitle("温馨提示")
                    .setMsg("是否放弃当前编辑的内容")
                    .setCancelableOnTouchOutside(false)
                    .setNegativeButton("放弃编辑", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/PatientInfoDetailActivity$2",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            PatientInfoDetailActivity.this.finish();
                        }
                    })
                    .setPositiveButton("继续编辑", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/PatientInfoDetailActivity$1",
                                    "onClick", "onClick(Landroid/view/View;)V");
                        }
                    }).show();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, and held-key repeats go to the superclass.
        // Returning true stops the default back handling so the discard dialog can show.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            exitActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void initTitle(String left,String right,String title){
        mActionBarTitle.setText(title);
        mActionBarLeft.setText(left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored, whatever their code.
        if (data !=null){
            switch (resultCode){
                // Code 1 carries the new patientId; the title switches to patient info and the
                // fragment reloads.
                case 1:
                    patientId = data.getStringExtra("patientId");
                    initTitle("","","患者信息");
                    patientInfoDetailFragment.onRefresh();
                    break;
                default:break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            // Acts only on a press while an EditText has focus and the touch falls outside it;
            // focus then moves to mBtnForcus so the field stops editing.
            if (isShouldHideSoftInput(v, ev)) {
                if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isActive()) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(), 2);
                    mBtnForcus.requestFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否隐藏输入法
     *
     */
    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        // Strict inequalities against the field's window rectangle. A field at (100,200) sized
        // 300x50 keeps the keyboard for a touch at (150,220), but hides it for a touch at
        // (100,220) on its left edge.
        if ((v != null) && ((v instanceof EditText))) {
            int[] loc = new int[2];

            v.getLocationInWindow(loc);
            int left = loc[0];
            int top = loc[1];

            if ((event.getX() > left) && (event.getY() > top) &&
                    (event.getX() < left + v.getWidth()) && (event.getY() < top + v.getHeight())) {
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * When offline, a toast appears and nothing starts; otherwise the four extras go into the
     * intent and the caller gets the result under code.
     */
    public static void startActivityForResult(Activity activity, int code, String patientId,
                                              String spaceId, boolean isNew, String orderId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.ptt_no_net);
        } else {
            Intent intent = new Intent(activity, PatientInfoDetailActivity.class);
            intent.putExtra("patientId", patientId);
            intent.putExtra("spaceId", spaceId);
            intent.putExtra("isNew", isNew);
            intent.putExtra("orderId", orderId);
            activity.startActivityForResult(intent, code);
        }
    }
}
