/*
 * Base class for the comment-entry screens. In init it takes the CommentInfo from the hosting
 * CommentActivity, binds views, attaches listeners, then has the subclass build its views and
 * restore its draft. Subclasses combine protected helpers that copy ratings and experience text to
 * and from CommentInfo, validate them with toasts, or test whether they are empty. Touch handling
 * keeps scroll gestures inside the multi-line edit fields instead of the scrolling parent. Clicks
 * route back and submit to abstract onLeftClick and onRightClick, and the voice button to a speech
 * dialog that writes into the experience field.
 */
package com.selvotec.ptt.doctorcomment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.doctorcomment.activity.CommentActivity;
import com.selvotec.ptt.doctorcomment.activity.ReleaseClauseActivity;
import com.selvotec.ptt.doctorcomment.entity.CommentMemory;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import org.apache.commons.lang.StringUtils;

public abstract class AbsCommentFragment extends AbsBaseFragment implements RatingBar.OnRatingBarChangeListener, View.OnTouchListener {

    /**
     * Indexed by star count minus one: 1 star gives index 0 and 5 stars give index 4. Both arrays
     * must keep exactly five entries to match the 0..4 check in the rating handlers.
     */
    private final String[] EFFECT_ARRAY = new String[]{"不满意", "还不知道", "一般", "满意", "很满意"};
    private final String[] ATTITUDE_ARRAY = new String[]{"不满意", "有待改善", "一般", "满意", "很满意"};

    protected CommentActivity mCommentActivity;
    /**
     * Set in init from the activity. It is null before init runs, so the draft helpers must not be
     * called earlier.
     */
    protected CommentMemory.CommentInfo mCommentInfo;

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.rb_effect)
    RatingBar rbEffect;
    @InjectView(R.id.tv_effect_content)
    TextView tvEffectContent;
    @InjectView(R.id.rb_attitude)
    RatingBar rbAttitude;
    @InjectView(R.id.tv_attitude_content)
    TextView tvAttitudeContent;
    @InjectView(R.id.et_experience)
    EditText etExperience;
    @InjectView(R.id.disease_comment_ll_bottom)
    LinearLayout llCommentBottom;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.disease_comment_cb_method_diagnose)
    CheckBox mDisMethodDiagnose;
    @InjectView(R.id.disease_comment_cb_method_medicine)
    CheckBox mDisMethodMidicine;
    @InjectView(R.id.disease_comment_cb_method_operation)
    CheckBox mDisMethodOperation;
    @InjectView(R.id.disease_comment_cb_method_other)
    CheckBox mDisMethodOther;
    @InjectView(R.id.disease_comment_et_method_other_detail)
    EditText mDisMethodOtherDetail;
    @InjectView(R.id.disease_comment_et_price)
    EditText mPrice;
    @InjectView(R.id.disease_comment_iv_agree_protocol_icon)
    CheckBox mProtocolIcon;
    /**
     * Created lazily on the first voice click and reused afterwards.
     */
    private IFlyTekDialog iFlyTekDialog;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Fails with a ClassCastException if the host activity is not a CommentActivity.
        mCommentActivity = (CommentActivity) getActivity();
        mCommentInfo = mCommentActivity.getCommentInfo();

        // Injection must come before setListener, which dereferences the bound fields. initView
        // runs before restoreDraft so subclass views exist before the draft fills them.
        ButterKnife.inject(this, contentView);
        setListener();
        initView();
        restoreDraft();

        setSuccessFragmentStatus();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_abs_comment;
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    protected void setSuccessFragmentStatus() {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Copies the current star values of both bars into the draft.
     */
    protected void setRatingDraft() {
        mCommentInfo.setEffect(rbEffect.getRating());
        mCommentInfo.setAttitude(rbAttitude.getRating());
    }

    protected void restoreRating() {
        // setListener has already run, so setRating fires onRatingChanged and the text labels are
        // refreshed along with the stars.
        rbEffect.setRating(mCommentInfo.getEffect());
        rbAttitude.setRating(mCommentInfo.getAttitude());
    }

    protected void setExperienceDraft() {
        mCommentInfo.setExperience(etExperience.getText().toString());
    }

    protected void restoreExperience() {
        etExperience.setText(mCommentInfo.getExperience());
        // Puts the cursor after the restored text.
        etExperience.setSelection(etExperience.getText().length());
    }


    /**
     * Effect is checked before attitude, so at most one toast shows, naming the first unrated bar.
     */
    protected boolean checkRating() {
        if (rbEffect.getRating() <= 0) {
            ToastUtil.shortShow(R.string.ptt_comment_not_select_effect);
            return false;
        } else if (rbAttitude.getRating() <= 0) {
            ToastUtil.shortShow(R.string.ptt_comment_not_select_attitude);
            return false;
        }
        return true;
    }

    /**
     * True only when both bars are zero; a single rating makes the draft non-empty.
     */
    protected boolean ratingIsEmpty() {
        return rbEffect.getRating() <= 0 && rbAttitude.getRating() <= 0;
    }

    protected boolean checkExperience() {
        // Only ASCII spaces are removed before counting, so tabs and newlines still count. For
        // example, 20 characters with 6 spaces give 14, which triggers the too-short toast. The
        // accepted range is 15 to 10000 inclusive.
        String content = etExperience.getText().toString().replaceAll(" ", "");

        if (content.length() == 0) {
            ToastUtil.shortShow(R.string.ptt_comment_not_edit_experience);
            return false;
        } else if (content.length() < 15) {
            ToastUtil.shortShow(R.string.ptt_comment_experience_less_than_fifteen);
            return false;
        } else if (content.length() > 10000) {
            ToastUtil.shortShow(R.string.ptt_comment_experience_more_than_ten_thousand);
            return false;
        }
        return true;
    }

    protected boolean experienceIsEmpty() {
        // Unlike checkExperience, spaces are not stripped, so text made only of spaces counts as
        // non-empty.
        return StringUtils.isEmpty(etExperience.getText().toString());
    }


    @SuppressWarnings("unused")
    public abstract void initView();

    public abstract void restoreDraft();

    @SuppressWarnings("unused")
    public abstract void onRightClick();

    @SuppressWarnings("unused")
    public abstract void onLeftClick();

    private void setListener() {
        rbEffect.setOnRatingBarChangeListener(this);
        rbAttitude.setOnRatingBarChangeListener(this);
        // The other-detail field is visible only while the Other checkbox is checked.
        mDisMethodOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mDisMethodOtherDetail.setVisibility(View.VISIBLE);
                } else {
                    mDisMethodOtherDetail.setVisibility(View.GONE);
                }
            }
        });
        etExperience.setOnTouchListener(this);
        mDisMethodOtherDetail.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        switch (v.getId()) {
            case R.id.et_experience:
                // The gesture is claimed only when the text can actually scroll; otherwise the
                // parent keeps scrolling normally.
                if (canVerticalScroll()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.disease_comment_et_method_other_detail:
                // The other-detail field claims every gesture without checking whether it can
                // scroll.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return false;
    }


    /**
     * Any positive scrollY returns true at once. At the top, the scroll range is the laid-out text
     * height minus the inner visible height: layout 500, view 300, paddings 20 and 20 give 500 -
     * 260 = 240, so scrollY 0 returns true. Text shorter than the box gives a negative range and
     * returns false.
     */
    private boolean canVerticalScroll() {
        int scrollY = etExperience.getScrollY();
        //如果当前可以向上滑动或者可以向下滑动，那么子View就需要自己处理滑动
        if (scrollY <= 0) {
            int scrollYy = etExperience.getLayout().getHeight() - (etExperience.getHeight() -
                    etExperience.getCompoundPaddingTop() - etExperience.getCompoundPaddingBottom());
            if (scrollYy == 0) {
                // 说明无数据不可滑动
                return false;
            } else {
                if (scrollY >= scrollYy - 1) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }


    @SuppressWarnings("unused")
    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.iv_voice, R.id.tv_release_clause, R.id.disease_comment_iv_agree_protocol_icon})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.iv_back:
                onLeftClick();
                break;
            case R.id.tv_submit:
                // The analytics event is logged before onRightClick, so it is recorded even when
                // validation later rejects the submit.
                UmengUtil.umengClick(getActivity(), "Patientvoting_submit");
                onRightClick();
                break;
            case R.id.iv_voice:
                showTalkDialog();
                break;
            case R.id.tv_release_clause:
                jumpToReleaseClauseActivity();
                break;
            case R.id.disease_comment_iv_agree_protocol_icon:
                break;
        }
    }

    private void jumpToReleaseClauseActivity() {
        ReleaseClauseActivity.startActivity(mCommentActivity);
    }

    private void showTalkDialog() {
        UmengUtil.umengClick(getActivity(), "Patientvoting_voice");
        if (iFlyTekDialog == null) {
            // The dialog is bound to etExperience, so recognised speech goes into the experience
            // field.
            iFlyTekDialog = new IFlyTekDialog(getActivity(), etExperience);
        }
        iFlyTekDialog.beginListen();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (ratingBar.getId()) {
            case R.id.rb_effect:
                onEffectRatingChanged(ratingBar, rating, fromUser);
                break;
            case R.id.rb_attitude:
                onAttitudeRatingChanged(ratingBar, rating, fromUser);
                break;
        }
    }

    private void onEffectRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates toward zero. Rating 3.5 gives 2.5, then 2, the third label. Rating 0
        // gives -1 and clears the text. Rating 0.5 gives -0.5, then 0, the first label.
        int index = (int) (rating - 1);
        if (index >= 0 && index <= 4) {
            tvEffectContent.setText(EFFECT_ARRAY[index]);
        } else {
            tvEffectContent.setText("");
        }
    }

    private void onAttitudeRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        int index = (int) (rating - 1);
        if (index >= 0 && index <= 4) {
            tvAttitudeContent.setText(ATTITUDE_ARRAY[index]);
        } else {
            tvAttitudeContent.setText("");
        }
    }

    @Override
    @SuppressWarnings("unused")
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause both pass this base class's simple name, so all subclasses report under
        // one page name.
        UmengUtil.umengOnFragmentResume(this, AbsCommentFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, AbsCommentFragment.class.getSimpleName());

    }
}
