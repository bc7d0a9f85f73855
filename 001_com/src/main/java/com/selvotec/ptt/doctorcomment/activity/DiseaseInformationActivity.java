/*
 * Hosts the disease-information form reached from the comment screen and moves the comment draft
 * in and out of it. A draft arrives either as a doctor id, in which case it is read from
 * CommentInfoUtil, or as a parcelled CommentMemory.CommentInfo. init hands it to a
 * DiseaseInformationFragment declared in the layout. Leaving through the back key or back icon
 * takes the fragment's current draft and stores it in CommentInfoUtil when logged in, or returns
 * it in the result Intent otherwise, then finishes with RESULT_CODE_CLICK_BACK. Submitting is
 * delegated to the fragment once it reports the form can be committed.
 */
package com.selvotec.ptt.doctorcomment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.doctorcomment.entity.CommentMemory;
import com.selvotec.ptt.doctorcomment.fragment.DiseaseInformationFragment;
import com.selvotec.ptt.doctorcomment.util.CommentInfoUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 从点评输入界面进入的疾病信息录入界面<br>
 * Intent中携带医生ID，或者{@link CommentMemory.CommentInfo}对象
 */
public class DiseaseInformationActivity extends AbsBaseActivity {
    /**
     * 用户点击返回按钮带回来的结果码
     */
    public static final int RESULT_CODE_CLICK_BACK = 1;
    /**
     * 用户点击提交按钮，上传服务器成功返回的结果码
     */
    public static final int RESULT_CODE_SUBMIT_SUCCESS = 2;
    /**
     * 申请添加新的患者档案的请求码
     */
    public static final int ADD_PATIENT_REQUEST = 1;

    /**
     * 用户未登录时传递的点评信息保存
     */
    private static final String COMMENT_INFO = "commentInfo";
    /**
     * Intent key; a non-blank value selects the memory-backed draft path in init.
     */
    private static final String DOCTOR_ID = "doctorId";

    private CommentMemory.CommentInfo mCommentInfo;
    @InjectView(R.id.tv_title)
    TextView mActionBarTitle;
    @InjectView(R.id.tv_submit)
    TextView mActionBarRight;
    @InjectView(R.id.iv_back)
    ImageView mActionBarLeft;

    /**
     * Looked up in init, not created here; saveDraft and onCommit use it, so both need init to
     * have run.
     */
    private DiseaseInformationFragment fragment;

    @Override
    public int getStatusBarTintResource() {
        return R.color.white;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_disease_information;
    }

    @Override
    protected void init() {
        // Injection has to come before the setText calls, which use the bound fields.
        ButterKnife.inject(this);
        // The keyboard starts hidden, and the window resizes around it when it shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mActionBarRight.setText(R.string.ptt_comment_actionbar_submit);
        mActionBarTitle.setText(R.string.ptt_comment_actionbar_title);
        String doctorId = getIntent().getStringExtra(DOCTOR_ID);
        // A blank id means the caller used the CommentInfo overload, so the draft comes from the
        // parcelable extra instead.
        if (StringUtils.isBlank(doctorId)) {
            mCommentInfo = getIntent().getParcelableExtra(COMMENT_INFO);
        } else {
            // User已登录情况下从内存中load
            mCommentInfo = CommentInfoUtil.getInfo(doctorId);
        }
        // The fragment is declared in the layout, so it already exists here and only needs the
        // draft handed to it.
        fragment = (DiseaseInformationFragment) getSupportFragmentManager().findFragmentById(R.id.ptt_fragment_disease_information);
        fragment.setCommentInfo(mCommentInfo);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The draft is collected from the fragment for every user but persisted only when logged
        // in; outState itself is not given the draft.
        CommentMemory.CommentInfo commentInfo = saveDraft();
        if (User.newInstance().isLogined()) {
            CommentInfoUtil.saveInfo(commentInfo);
        }
    }

    @Override
    public void onBackPressed() {
        CommentMemory.CommentInfo commentInfo = saveDraft();
        // Logged-in users get the draft through CommentInfoUtil and an empty result. Logged-out
        // users have no store, so the draft travels back in the result Intent under COMMENT_INFO.
        if (User.newInstance().isLogined()) {
            CommentInfoUtil.saveInfo(commentInfo);
            setResult(RESULT_CODE_CLICK_BACK);
        } else {
            Intent intent = new Intent();
            intent.putExtra(COMMENT_INFO, commentInfo);
            setResult(RESULT_CODE_CLICK_BACK, intent);
        }
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onBackBtnPressed() {
        onBackPressed();
    }

    @OnClick(R.id.tv_submit)
    public void onCommit() {
        // Neither the analytics event nor the commit happens unless the fragment says the form can
        // be committed.
        if (fragment.isCommitAble()) {
            UmengUtil.umengClick(this, "Patientvoting_submitfinish");
            fragment.commit();
        }
    }

    /**
     * 获得疾病信息录入页面的信息
     *
     * @return
     */
    private CommentMemory.CommentInfo saveDraft() {
        return fragment.saveDraft();
    }

    /**
     * 启动当前Activity的统一方法<br>
     * <p/>
     * 注意：该方法不会做会否存在草稿的判断
     *
     * @param activity
     */
    public static void startActivityForResult(Activity activity, String doctorId, int requestCode) {
        // Pairs with the non-blank doctor id branch of init, which loads the stored draft.
        Intent intent = new Intent(activity, DiseaseInformationActivity.class);
        intent.putExtra(DOCTOR_ID, doctorId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动当前Activity的统一方法<br>
     * <p/>
     * 注意：该方法不会做会否存在草稿的判断
     *
     * @param activity
     * @param commentInfo 草稿信息
     * @param requestCode 请求码
     */
    public static void startActivityForResult(Activity activity, CommentMemory.CommentInfo commentInfo, int requestCode) {
        Intent intent = new Intent(activity, DiseaseInformationActivity.class);
        intent.putExtra(COMMENT_INFO, commentInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 在任何地方点击软键盘以外的区域，收起软键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Unlike CommentActivity, this checks on ACTION_DOWN, so the keyboard hides as soon as a
        // touch lands outside the focused EditText.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * @param v
     * @param event
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Bounds come from getLocationInWindow and are compared with the event's x and y using
        // strict inequalities, so a touch on the edge counts as outside. Example: an EditText at
        // (100, 200) sized 300x50 spans x 100 to 400 and y 200 to 250; a touch at (150, 220)
        // returns false and one at (50, 220) returns true.
        if (v != null && (v instanceof EditText)) {
            int leftTop[] = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }
}
