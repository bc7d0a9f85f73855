/*
 * Hosts the add-patient form fragment and hides the soft keyboard when a touch lands outside the
 * focused text field. Callers open it through startDiaryAddPatientActivity, which stores a tab
 * index in the intent. The fragment later reads that index back to decide where to go after a
 * save. The activity itself only supplies the layout, records an analytics event and looks the
 * fragment up.
 */
package com.selvotec.ptt.medical.diary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.UtilLog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class DiaryAddPatientActivity extends AbsBaseActivity {
    /**
     * Looked up from the layout in init rather than created here, so it is null until init runs.
     */
    public DiaryAddPatientFragment mFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_diary_add_patient;
    }

    @Override
    protected void init() {
        MobclickAgent.onEvent(this, "AddPatient");
        mFragment = (DiaryAddPatientFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_add_patient);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so teardown works whether or not this instance was ever registered with the bus.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Opens this screen with request code 0. The index is saved under DIARY_TAB_INDEX, and after a
     * save the fragment starts the prescription page only when the index is 0 or 1.
     */
    public static void startDiaryAddPatientActivity(Activity activity, int index) {
        Intent intent = new Intent(activity, DiaryAddPatientActivity.class);
        intent.putExtra(DiaryConsts.DIARY_TAB_INDEX, index);
        activity.startActivityForResult(intent, 0);

    }

    /**
     * 点击空白处隐藏软件盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial down event is checked, so a drag or lift outside the field does not
        // trigger hiding again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    UtilLog.v("dispatchTouchEvent： hide soft key");
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap meant for
        // the view underneath.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {

        // True only when a text field has focus and the touch falls outside its box. Example: for
        // a field at (20,100) of size 300x50, a touch at (150,120) keeps the keyboard and a touch
        // at (150,200) hides it. Points exactly on an edge count as outside, since the tests are
        // strict.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left && event.getY() > top)
                    && (event.getX() < right && event.getY() < bottom)) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
