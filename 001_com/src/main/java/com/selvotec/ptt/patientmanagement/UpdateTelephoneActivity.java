/*
 * Hosts UpdateTelephoneFragment, which holds the phone form, and forwards header save and cancel
 * taps and the back key to it. The fragment sets and clears the isClicked flag around its request,
 * so repeated save taps are ignored while a request is pending. The new number goes back to the
 * caller with result code 1 under the "mobile" extra. A touch outside the focused EditText hides
 * the soft keyboard and moves focus to the fragment's focus button.
 */
package com.selvotec.ptt.patientmanagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class UpdateTelephoneActivity extends AbsBaseActivity {

    private static final String PATIENT_ID = "patientId";
    private UpdateTelephoneFragment updateTelephoneFragment;
    private String patientId;
    /**
     * True while a save request is pending; only the fragment changes it, through setIsClicked.
     */
    private boolean isClicked = false;

    @InjectView(R.id.tv_cancel)
    TextView mTvCancel;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_commit)
    TextView mTvCommit;

    @OnClick({R.id.tv_commit, R.id.tv_cancel})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        switch (view.getId()) {
            case R.id.tv_commit:
                if (!isClicked) {
                    updateTelephoneFragment.commit();
                }
                break;
            case R.id.tv_cancel:
                updateTelephoneFragment.cancel();
                break;
        }
    }

    public void setIsClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    public String getPatientId() {
        return patientId;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_update_telephone;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        mTvCancel.setText("取消");
        mTvTitle.setText("修改手机号码");
        mTvCommit.setText("保存");
        patientId = getIntent().getStringExtra(PATIENT_ID);
        // The fragment reference is assigned only here, so the click, back-key and touch handlers
        // below rely on init having run.
        updateTelephoneFragment = (UpdateTelephoneFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_update_tel);

    }

    /**
     * Overloads Activity.setResult with a fixed result code 1 and the number under "mobile"; the
     * fragment calls it after a successful save.
     */
    public void setResult(String str) {
        Intent intent = new Intent();
        intent.putExtra("mobile", str);
        setResult(1, intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key, so the default back handling does not run; the
        // fragment either finishes the activity or asks for confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            updateTelephoneFragment.cancel();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 点击空白区域 输入法消失
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                if (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {

                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Moving focus off the EditText also makes the fragment's focus listener hide
                    // the delete icon.
                    updateTelephoneFragment.getmBtnForcus().requestFocus();

                }

            }
        }
        // The touch is always passed on, so hiding the keyboard does not swallow the tap.
        return super.dispatchTouchEvent(ev);
    }


    //点击的是edittext就不会隐藏键盘
    @Override
    public boolean isShouldHideSoftInput(View view, MotionEvent event) {
        // Only a focused EditText can trigger a hide, and the bounds are strict, so a touch on its
        // edge counts as outside. A field at (40, 200) sized 300 by 50 keeps the keyboard for a
        // touch at (100, 220) and hides it for one at (100, 400).
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getX() > left && event.getY() > top && event.getX() < right
                    && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    public static void startActivityForResult(Activity activity, int requestCode, String patientId) {
        // With no network, only a toast is shown and no screen opens.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.ptt_no_net);
        } else {
            Intent intent = new Intent(activity, UpdateTelephoneActivity.class);
            intent.putExtra(PATIENT_ID, patientId);
            activity.startActivityForResult(intent, requestCode);
        }
    }


}
