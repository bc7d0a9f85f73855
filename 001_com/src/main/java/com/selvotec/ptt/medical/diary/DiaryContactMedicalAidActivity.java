/*
 * Hosts the contact-medical-aid fragment below a custom title bar and passes title-bar actions to
 * it. init registers the title listeners, then looks up the fragment by id, marks it successful
 * and keeps it in a field that those listeners read. The back button finishes at once when the
 * fragment's text is blank and otherwise asks for confirmation. The send button hands off to the
 * fragment's sendAidContent. A touch that starts outside a focused EditText hides the soft
 * keyboard before normal dispatch.
 */
package com.selvotec.ptt.medical.diary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

public class DiaryContactMedicalAidActivity extends AbsBaseActivity {

    /**
     * Assigned in init after initTitle has registered the listeners that read it. Clicks only
     * arrive once init has returned, so those listeners see it set.
     */
    private DiaryContactMedicalAidFragment mDiaryContactMedicalAidFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_diary_contact_medical_aid;
    }

    @Override
    protected void init() {
        initTitle();
        // The cast requires the layout's fragment slot to hold a DiaryContactMedicalAidFragment;
        // any other fragment class fails here with ClassCastException.
        mDiaryContactMedicalAidFragment = (DiaryContactMedicalAidFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_diary_contact_medical_aid);
        mDiaryContactMedicalAidFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * The fragment reads the "patientId" extra from this activity's intent in its own init, so
     * this key must stay the same in both places.
     */
    public static void startDiaryContactMedicalAidActivity(Activity act, String patientId) {
        Intent in = new Intent(act, DiaryContactMedicalAidActivity.class);
        in.putExtra("patientId", patientId);
        act.startActivity(in);
    }

    private void initTitle() {
        TextView leftTv = (TextView) findViewById(R.id.diary_title_back);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Passes the clicked view, this listener's class name and its method descriptor to
                // MobileDispatcher before the button does its own work. The other listeners repeat
                // this with their own class names.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryContactMedicalAidActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Text that is blank after trimming needs no confirmation. Any other text goes
                // through showBackDialog, so typed content is not dropped without asking.
                if (mDiaryContactMedicalAidFragment.isContentEmpty()) {
                    finish();
                } else {
                    showBackDialog();
                }
            }
        });
        TextView contentTv = (TextView) findViewById(R.id.diary_title_content);
        contentTv.setText(getString(R.string.ptt_diary_contact_medical_aid));
        TextView rightTv = (TextView) findViewById(R.id.diary_title_right);
        rightTv.setText(getString(R.string.ptt_diary_contact_medical_aid_send));
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryContactMedicalAidActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                UtilLog.d("::diary::initTitle->right->onclick");
                // The network and blank-text checks happen inside the fragment; this handler
                // checks nothing itself.
                mDiaryContactMedicalAidFragment.sendAidContent();
            }
        });
    }

    private void showBackDialog() {
        // Touching outside the dialog cannot dismiss it, so the user must pick a button. The
        // negative listener only reports the click, so the activity stays open; only the positive
        // button finishes it.
        GeneralDialog generalDialog = new GeneralDialog(this).builder().setMsg("是否放弃已记录的信息").setCancelableOnTouchOutside(false).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryContactMedicalAidActivity$4",
                        "onClick", "onClick(Landroid/view/View;)V");
            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryContactMedicalAidActivity$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        generalDialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, so the keyboard check runs once at the start of each
        // gesture, not on every move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideSoftInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
				/*强制隐藏键盘*/
                if (imm.isActive()) {
                    // HIDE_NOT_ALWAYS asks the input method to hide unless it was shown explicitly
                    // by the user.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // The event is always passed on to super afterwards, so the touched view still receives it
        // even when the keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];

            if (event.getX() > left && event.getY() > top && event.getX() < left + v.getWidth()
                    && event.getY() < top + v.getHeight()) {
                return false;
            }
            return true;
        }
        return false;
    }

}
