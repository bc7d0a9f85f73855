/*
 * Hosts the form for adding or editing a family member, with the detail form held by a fragment in
 * the layout. A blank patientId extra puts the screen in add mode with a notation line and a fixed
 * title. The cancel text and the back key both go through exitActivity, which asks before
 * discarding edits the fragment reports. A touch outside a focused EditText hides the keyboard and
 * moves focus to mBtnForcus.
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

public class FamilyDoctorCreateNewPatientActivity extends AbsBaseActivity
{

    private FamilyDoctorCreateNewPatientFragment patientInfoDetailFragment;
    public static final String FROM_KEY = "from";

    public String from;

    @InjectView(R.id.tv_cancel)
    TextView mActionBarLeft;
    @InjectView(R.id.tv_add_success)
    TextView mActionBarTitle;
    @InjectView(R.id.tv_notation)
    TextView mNotation;
    @InjectView(R.id.bt_control_focus)
    Button mBtnForcus;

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
        return R.layout.biz_activity_family_doctor_create_new_patient;
    }

    @Override
    protected void init()
    {
        from = getIntent() == null ? null : getIntent().getStringExtra(FROM_KEY);

        // Binding has to come before mNotation and the title views are used below; the fragment is
        // looked up by id, so it must already be attached under that id or exitActivity will fail.
        ButterKnife.inject(this);
        patientInfoDetailFragment = (FamilyDoctorCreateNewPatientFragment) getSupportFragmentManager().findFragmentById(R.id.ptt_fragment_patient_detail);
        patientId = getIntent().getStringExtra("patientId");
        // StringUtils.isBlank also treats null and whitespace-only ids as absent;
        // startActivityForResult below adds no extras, so screens opened through it take this
        // branch.
        if (StringUtils.isBlank(patientId))
        {
            mNotation.setVisibility(View.VISIBLE);
            initTitle("", "", "添加新成员");
        }


    }

    private String patientId;


    public String getPatientId()
    {
        return patientId;
    }

    private void exitActivity()
    {
        // isChange comes from the fragment: with no edits the screen closes at once, and otherwise
        // a dialog that ignores outside touches offers to discard or keep editing.
        if (!patientInfoDetailFragment.isChange)
        {
            finish();
        } else
        {
            final GeneralDialog generalDialog = new GeneralDialog(this).builder()
                    .setTitle("温馨提示")
                    .setMsg("是否放弃当前编辑的内容")
                    .setCancelableOnTouchOutside(false)
                    .setNegativeButton("放弃编辑", new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            // Passes the clicked view and the listener's class and method names to
                            // MobileDispatcher.monitorListener before finishing.
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/biz/familydoctor/FamilyDoctorCreateNewPatientActivity$2", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            finish();
                        }
                    })
                    .setPositiveButton("继续编辑", new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The keep-editing button only reports the click and leaves the
                            // activity open.
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/biz/familydoctor/FamilyDoctorCreateNewPatientActivity$1", "onClick",
                                    "onClick(Landroid/view/View;)V");
                        }
                    });
            generalDialog.show();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back-key event is taken over and consumed; repeats from a held key go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            exitActivity();
            return true;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void initTitle(String left, String right, String title)
    {
        mActionBarTitle.setText(title);
        mActionBarLeft.setText(left);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev))
            {
                if(((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isActive())
                {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Moving focus to mBtnForcus takes it off the EditText, so the field no longer
                    // has focus once the keyboard closes.
                    mBtnForcus.requestFocus();
                }
            }
        }
        // The event is always passed on, so hiding the keyboard does not swallow the tap.
        return super.dispatchTouchEvent(ev);
    }

    /*判断当前焦点*/

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event)
    {
        // Only a focused EditText counts. The touch is checked against the view's window position
        // with strict comparisons, so a touch on the edge counts as outside: a field at (0, 200)
        // sized 300 by 100 keeps the keyboard for (150, 250) and hides it for (150, 400).
        if (v != null && (v instanceof EditText))
        {
            int[] viewLocation = new int[2];
            v.getLocationInWindow(viewLocation);
            int left = viewLocation[0], top = viewLocation[1];
            if (!(event.getX() > left && event.getY() > top && event.getX() < left + v.getWidth() && event.getY() < top + v.getHeight()))
            {
                return true;
            }
        }
        return false;
    }

    public static void startActivityForResult(Activity act, int requestCode)
    {
        // Without a network connection it only shows a long toast and starts nothing; otherwise it
        // launches with no extras, and the result goes back to act under requestCode.
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.ptt_no_net);
        } else
        {
            Intent intent = new Intent(act, FamilyDoctorCreateNewPatientActivity.class);
            act.startActivityForResult(intent, requestCode);
        }


    }

}
