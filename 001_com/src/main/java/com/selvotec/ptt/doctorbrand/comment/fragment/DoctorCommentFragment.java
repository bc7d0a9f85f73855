/*
 * Shows a doctor's overall recommendation, effect and attitude satisfaction bars, a rank badge and
 * a comment button, filling them from two independent server requests. init binds the views, finds
 * the sibling view-pager fragment and casts the host activity; the host supplies doctor ID and
 * name to both requests and to the comment screen. The tabs request fills the ratings, passes its
 * content to the view-pager fragment, marks the fragment successful and then sets the badge. The
 * permission request only ever makes the comment button visible. Refresh re-sends both requests,
 * and either response can arrive first.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAdditionActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.DoctorCommentActivity;
import com.selvotec.ptt.doctorbrand.comment.entity.PermissionEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.TabsEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import org.apache.commons.lang.StringUtils;

public class DoctorCommentFragment extends AbsBaseFragment {

    /**
     * CAN_VOTE and CAN_COMMENT share the value "1"; dealPermissionSuccess compares each against
     * its own flag.
     */
    private final String CAN_VOTE = "1";
    private final String CAN_COMMENT = "1";
    private final String DOCTOR_ID = "doctorId";
    @InjectView(R.id.iv_ratingbar_hint)
    TextView mTvRationBarHint;
    @InjectView(R.id.iv_ratingbar_rating)
    TextView mIvRatingbarRating;
    @InjectView(R.id.iv_rank_show)
    ImageView mIvRankShow;
    @InjectView(R.id.tv_comment)
    TextView tvComment;
    @InjectView(R.id.rb_ratingbar_effect)
    RatingBar mRbEffect;
    @InjectView(R.id.tv_effect_value)
    TextView mTvEffectValue;
    @InjectView(R.id.rb_ratingbar_attitude)
    RatingBar mRbAttitude;
    @InjectView(R.id.tv_attitude_value)
    TextView mTvAttitudeValue;
    @InjectView(R.id.ll_evaluation_result)
    LinearLayout mLlEvaluationResult;
    @InjectView(R.id.ll_evaluation_head)
    LinearLayout mLlEvaluationHead;
    private DoctorCommentActivity mDoctorCommentActivity;
    /**
     * Recommend-status codes checked in dealRating: "0" shows the numeric index, "1" and "2" show
     * a message instead.
     */
    private final String STATUS_NOT_AVAILABLE = "1";
    private final String STATUS_NORMAL = "0";
    private final String STATUS_IN_CHECKING = "2";
    private DoctorCommentViewPagerFragment mViewPagerFragment;


    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_doctor_comment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be bound first, because initVote may touch tvComment straight away.
        ButterKnife.inject(this, contentView);
        mViewPagerFragment = (DoctorCommentViewPagerFragment)getFragmentManager().findFragmentById(R.id.fragment_comment_view_pager);
        // Set before initVote and initData, since both null-check it and the request constructors
        // read the doctor ID from it.
        mDoctorCommentActivity = (DoctorCommentActivity) getActivity();
        initVote();
        initData();
    }

    private SupplyDataHelper supplyDataHelper = new SupplyDataHelper();

    @OnClick(R.id.tv_comment)
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // isFastClick suppresses repeated taps, so a double tap opens the comment screen only
        // once.
        if (!supplyDataHelper.isFastClick()) {
            UmengUtil.umengClick(getActivity(), "Patientvotinglistpage_vote");
            jumpToComment();
        }
    }

    private void jumpToComment() {
        // Passes the host's doctor name and ID; the last two arguments are left null here.
        CommentAdditionActivity.startActivity(getActivity(),
                mDoctorCommentActivity.getDoctorName(),
                mDoctorCommentActivity.getDoctorId(), null, null);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Reloads data before permission, the reverse of init; the two requests do not depend on
        // each other.
        initData();
        initVote();
    }

    @Override
    public void setFragmentType(int fragmentType) {
    }

    private void initVote() {
        if (mDoctorCommentActivity != null) {
            // When the host says the bottom area is hidden, the button is hidden and no permission
            // request is sent.
            if (!mDoctorCommentActivity.isShowBottom) {

                tvComment.setVisibility(View.GONE);
            } else {
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetPermission(this));

            }
        }
    }

    /**
     * Inner class, so its constructor reads the doctor ID from the enclosing fragment's activity
     * at the moment it is created.
     */
    private class GetPermission extends AbsAPIRequestNew<DoctorCommentFragment, PermissionEntity> {

        public GetPermission(DoctorCommentFragment reference) {
            super(reference);
            putParams(DOCTOR_ID, mDoctorCommentActivity.getDoctorId());
        }

        @Override
        public Class<PermissionEntity> getClazz() {
            return PermissionEntity.class;
        }

        @Override
        public String getApi() {
            return "doctor_getDoctorVotePermissionByDoctorId";
        }

        @Override
        public void onSuccess(DoctorCommentFragment doctorCommentFragment, PermissionEntity permissionEntity) {
            // A response without content counts as a failure and switches to the error state.
            if (permissionEntity != null && permissionEntity.getContent() != null) {
                dealPermissionSuccess(permissionEntity.getContent());
            } else {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        }

        @Override
        public void onError(DoctorCommentFragment doctorCommentFragment, int errorCode, String msg) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    private void dealPermissionSuccess(PermissionEntity.ContentEntity contentEntity) {
        // Either flag equal to "1" is enough to show the button; when neither is, the button is
        // left with whatever visibility it already had.
        if (CAN_VOTE.equals(contentEntity.getCanVote())
                || CAN_COMMENT.equals(contentEntity.getCanComment())) {
            tvComment.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        if (mDoctorCommentActivity != null) {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetTabsAPI(this));
        }
    }


    private class GetTabsAPI extends AbsAPIRequestNew<DoctorCommentFragment, TabsEntity> {

        public GetTabsAPI(DoctorCommentFragment reference) {
            super(reference);
            putParams(DOCTOR_ID, mDoctorCommentActivity.getDoctorId());
        }

        @Override
        public Class<TabsEntity> getClazz() {
            return TabsEntity.class;
        }

        @Override
        public String getApi() {
            return "doctor_getDoctorDiseaseVote";
        }

        @Override
        public void onSuccess(DoctorCommentFragment doctorCommentFragment, TabsEntity tabsEntity) {
            // A missing body or content shows the error state and skips every update below.
            if (tabsEntity == null || tabsEntity.getContent() == null) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else {
                dealRating(tabsEntity.getContent());
                dealTags(tabsEntity.getContent());
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

                // status4RankShow must hold a decimal integer string, or parseInt throws; the
                // badge is set after the success status.
                String status4RankShow = tabsEntity.getContent().getStatus4RankShow();
                int rankShow = Integer.parseInt(status4RankShow);
                dealRankShow(rankShow);
            }
        }

        @Override
        public void onError(DoctorCommentFragment doctorCommentFragment, int errorCode, String msg) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            // Besides the error state, the server's message is shown as a toast.
            ToastUtil.shortShow(msg);
        }
    }


    /**
     * Fills the effect and attitude row first, then the overall hint and value. For
     * recommendStatus "0" the index text is shown in the view's current colour; "1" or "2" show a
     * fixed message in grey, and any other value shows an empty grey text.
     */
    private void dealRating(TabsEntity.ContentEntity contentEntity) {
        initAttitudeAndEffect(contentEntity);
        mTvRationBarHint.setText(getString(R.string.ptt_rating_hint, "综合"));
        String recommendStatus = contentEntity.getRecommendStatus();
        if (STATUS_NORMAL.equals(recommendStatus)) {
            mIvRatingbarRating.setText(contentEntity.getRecommendIndex());
        } else {
            Context context = HelperFactory.getInstance().getContext();
            String rating = "";
            if (STATUS_NOT_AVAILABLE.equals(recommendStatus)) {
                rating = context.getString(R.string.ptt_no_recommend_available);

            } else if (STATUS_IN_CHECKING.equals(recommendStatus)) {
                rating = context.getString(R.string.ptt_in_checking);
            }
            mIvRatingbarRating.setTextColor(context.getResources().getColor(R.color.ptt_text_color_646464));
            mIvRatingbarRating.setText(rating);
        }
    }

    /**
     * If either percentage is blank, the result row is hidden and the header is shrunk to
     * dimen_45; this cast requires the header's parent to be a LinearLayout. Otherwise each text
     * shows the raw percent plus a fixed suffix, and the bar gets the fraction times ten, e.g.
     * "85%" gives 0.85 and then a rating of 8.5.
     */
    private void initAttitudeAndEffect(TabsEntity.ContentEntity contentEntity) {
        String effect = contentEntity.getEffect();
        String attitude = contentEntity.getAttitude();
        if (StringUtils.isBlank(effect) || StringUtils.isBlank(attitude)) {
            mLlEvaluationResult.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = mLlEvaluationHead.getLayoutParams();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)layoutParams;
            lp.height = (int)getResources().getDimension(R.dimen.dimen_45);
            mLlEvaluationHead.setLayoutParams(lp);
        } else {
            mTvEffectValue.setText(effect + "满意");
            float effectIndex = percent2Float(effect) * 10;
            mRbEffect.setRating(effectIndex);
            mTvAttitudeValue.setText(attitude + "满意");
            float attitudeIndex = percent2Float(attitude) * 10;
            mRbAttitude.setRating(attitudeIndex);
        }
    }

    /**
     * Removes every "%" sign, parses the rest as a float and divides by 100, e.g. "60%" becomes
     * 0.6. Input must be numeric once the signs are removed, since Float.valueOf throws otherwise.
     */
    private float percent2Float(String percent) {
        float result;
        String replaceAll = percent.replaceAll("%", "");
        Float ff = Float.valueOf(replaceAll);
        result = ff / 100;
        return result;
    }



    /**
     * Needs the view-pager fragment found in init to be present in the fragment manager.
     */
    private void dealTags(TabsEntity.ContentEntity contentEntity) {
        //将数据传递给ViewPager填充
        mViewPagerFragment.dealTags(contentEntity);
    }

    /**
     * 1 shows the hot badge and 2 the recommend badge, 0 hides the badge, and any other value
     * leaves it unchanged.
     */
    public void dealRankShow(int intStatus) {

        switch (intStatus) {
            case 1:
                //热门医生
                mIvRankShow.setImageResource(R.drawable.ptt_rank_show_hot);
                mIvRankShow.setVisibility(View.VISIBLE);
                break;
            case 2:
                //推荐医生
                mIvRankShow.setImageResource(R.drawable.ptt_rank_show_recommend);
                mIvRankShow.setVisibility(View.VISIBLE);
                break;
            case 0:
                //非排行/推荐医生
                mIvRankShow.setVisibility(View.GONE);
                break;
        }
    }
}
