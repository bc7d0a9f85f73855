/*
 * Hosts the patient detail fragment in one of two modes. It is an add-patient screen when the
 * intent carries no patient id, and a view screen otherwise. init reads the intent, binds the
 * views, finds the fragment and sets the action bar. Cancel, commit and the back key are all
 * passed to the fragment. Public setResult helpers set what the caller gets back. A touch outside
 * a focused EditText hides the keyboard and moves focus to a button. startActivityForResult checks
 * the network before opening the screen.
 */
package com.selvotec.ptt.patientmanagement;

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

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import org.apache.commons.lang.StringUtils;

public class PatientInfoDetailActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_cancel)
    TextView  mActionBarLeft;
    @InjectView(R.id.tv_commit)
    TextView  mActionBarRight;
    @InjectView(R.id.tv_title)
    TextView  mActionBarTitle;
    @InjectView(R.id.tv_notation)
    TextView  mNotation;
    @InjectView(R.id.bt_control_focus)
    Button    mBtnForcus;
    /**
     * Found in init from the layout. Every click and back-key path calls it, so those paths need
     * init to have run.
     */
    private PatientInfoDetailFragment patientInfoDetailFragment;
    // 患者id
    private String                     patientId;
    /**
     * Used only to drop quick repeated commit taps.
     */
    private SupplyDataHelper           supplyDataHelper;

    public String getPatientId() {
        return patientId;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_patient_info_detail;
    }

    public static final String FROM_KEY =  "from";
    public              String from;// 该页面的来源

    @Override
    protected void init() {
        from = getIntent() == null ? null : getIntent().getStringExtra(FROM_KEY);
        ButterKnife.inject(this);
        // Set again by initTitle below, which shows it only when a right label is given.
        mActionBarRight.setVisibility(View.INVISIBLE);
        patientInfoDetailFragment = (PatientInfoDetailFragment)getSupportFragmentManager().findFragmentById(R.id
                .ptt_fragment_patient_detail);
        patientId = getIntent().getStringExtra("patientId");
        supplyDataHelper = new SupplyDataHelper();
        // A null, empty or whitespace id takes the add branch. PatientsManagementListActivity
        // passes "", so it gets the note and the cancel, save and add-patient labels. A real id
        // gives the back icon and no right action.
        if (StringUtils.isBlank(patientId)) {
            mNotation.setVisibility(View.VISIBLE);
            initTitle("取消", "保存", "添加新患者");
        } else {
            initTitle("", "", "患者信息");
        }
    }

    /**
     * init the action bar by the objects which the space includes
     *
     * @param l 左边
     * @param r 右边
     * @param c 中间
     */
    public void initTitle(String l, String r, String c) {
        mActionBarTitle.setText(c);
        // A blank left label puts the back icon in as background. Any text already on the view is
        // left as it was.
        if (StringUtils.isBlank(l)) {
            mActionBarLeft.setBackgroundResource(R.drawable.ptt_back);
        } else {
            mActionBarLeft.setText(l);
        }
        // A blank right label both hides the commit view and makes it unclickable.
        if (StringUtils.isBlank(r)) {
            mActionBarRight.setVisibility(View.INVISIBLE);
            mActionBarRight.setClickable(false);
        } else {
            mActionBarRight.setText(r);
            mActionBarRight.setVisibility(View.VISIBLE);
            mActionBarRight.setClickable(true);
        }
    }

    @OnClick({
            R.id.tv_commit, R.id.tv_cancel
    })
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
        case R.id.tv_commit:
            // Only commit is guarded against fast clicks. Cancel runs on every tap.
            if (!supplyDataHelper.isFastClick()) {
                patientInfoDetailFragment.commit();
            }
            break;
        case R.id.tv_cancel:
            patientInfoDetailFragment.cancel();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 添加回来，有新建患者
        if (requestCode == resultCode && requestCode == 1) {
            // Only a result whose request and result codes are both 1 refreshes the fragment with
            // the returned mobile number. The extra is read without a null check, so such a result
            // must carry an intent.
            String mobile = data.getStringExtra("mobile");
            patientInfoDetailFragment.onRefresh(mobile);
        }
    }

    /**
     * Result code 1 matches PatientsManagementListActivity, which starts this screen with request
     * code 1 and reloads its list when both codes are 1.
     */
    public void setResult() {
        setResult(1);
    }

    /**
     * 电话预约跳转过来才解析
     */
    public void setResultToTelOrder(PatientInfoEntity patientInfoEntity) {
        Intent intent = new Intent();
        intent.putExtra("newPatient", patientInfoEntity);
        // Both helpers return the entity under the "newPatient" key with RESULT_OK. They differ
        // only in name.
        setResult(RESULT_OK, intent);
    }

    /**
     * 电话诊断跳转过来才解析
     */
    public void setResultToTelDiagnose(PatientInfoEntity patientInfoEntity) {
        Intent intent = new Intent();
        intent.putExtra("newPatient", patientInfoEntity);
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onKeyDown( int keyCode,  KeyEvent event) {
        // For back, the superclass is not called and false is returned, so the default back
        // handling is skipped and closing is left to the fragment's cancel.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            patientInfoDetailFragment.cancel();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public boolean dispatchTouchEvent( MotionEvent ev) {
        // Only the down event is checked. A drag that starts inside a field keeps the keyboard
        // open.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {//判断点击是否落在输入框之外
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {//判断软键盘是否展开;是ture
                    InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    // getCurrentFocus is non-null here because isShouldHideSoftInput returns true
                    // only for a focused EditText.
                    inputManager.hideSoftInputFromWindow(PatientInfoDetailActivity.this
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Takes focus off the field so it no longer holds the cursor once the keyboard
                    // is gone.
                    mBtnForcus.requestFocus();
                }

            }
        }
        // The event is always dispatched, so the tap still reaches its target.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据用户的点击位置来判断软键盘是否应该隐藏
     *
     * @param v 当前输入框
     * @param event 点击位置事件
     * @return
     */
    @Override
    public boolean isShouldHideSoftInput( View v,  MotionEvent event) {
        if (null != v && v instanceof EditText) {
            int location[] = {0, 0};
            v.getLocationInWindow(location);
            // For example, a field at left 40 and top 200 that is 600 by 80 in size. A tap at
            // (300, 250) is inside and returns false, and a tap at (300, 300) returns true. The
            // comparisons are strict, so taps on the edge count as outside.
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            // 判断当前点击事件是否位于EditText中
            if (event.getX() > left && event.getY() > top && event.getX() < right && event.getY() < bottom) {
                // 点击EditText区域，不应该隐藏
                return false;
            } else {
                return true;
            }
        }
        // No focus, or focus on something other than an EditText, never hides the keyboard.
        return false;
    }

    public static void startActivityForResult( Activity context, int requestCode,
             String pattientId) {
        // Offline, only a toast is shown. The screen does not open, so the caller gets no result.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.ptt_no_net);
        } else {
            Intent intent = new Intent(context, PatientInfoDetailActivity.class);
            intent.putExtra("patientId", pattientId);
            context.startActivityForResult(intent, requestCode);
        }
    }
}
