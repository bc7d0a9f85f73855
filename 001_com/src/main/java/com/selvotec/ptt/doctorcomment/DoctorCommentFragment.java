/*
 * Shows a doctor's recommendation rating, rank badge, tag tabs and a comment button, loading them
 * through two server requests that are queued on init and again on refresh. init binds the views,
 * saves the rating text's starting colours, and caches the view pager fragment and host activity
 * before queuing anything. Both requests read the doctor id from that activity, and the tab result
 * is handed on to the pager fragment. GetPermission can only reveal the comment button. GetTabsAPI
 * fills the rating, tags and badge. Either request failing or returning no content sets fragment
 * status 65284.
 */
package com.selvotec.ptt.doctorcomment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.selvotec.ptt.doctorcomment.activity.CommentActivity;
import com.selvotec.ptt.doctorcomment.entity.PermissionEntity;
import com.selvotec.ptt.doctorcomment.entity.TabsEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class DoctorCommentFragment extends AbsBaseFragment
{
    private final String CAN_VOTE = "1";
    private final String CAN_COMMENT = "1";
    /**
     * Parameter key that both request constructors use to send the doctor id.
     */
    private final String DOCTOR_ID = "doctorId";

    private final String STATUS_NOT_AVAILABLE = "1";//未开通
    private final String STATUS_NORMAL = "0";//正常
    private final String STATUS_IN_CHECKING = "2";//审核中


    @InjectView(R.id.iv_ratingbar_rating)
    TextView mIvRatingbarRating;
    @InjectView(R.id.iv_rank_show)
    ImageView mIvRankShow;
    @InjectView(R.id.tv_comment)
    TextView tvComment;

    /**
     * Captured once in init, before any response can turn the rating text grey.
     */
    private ColorStateList mRatingDefaultColors;

    private DoctorCommentActivity mDoctorCommentActivity;
    private DoctorCommentViewPagerFragment mViewPagerFragment;
    private SupplyDataHelper supplyDataHelper = new SupplyDataHelper();

    @OnClick(R.id.tv_comment)
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        // Taps in quick succession are dropped before the analytics event and navigation, on top
        // of the debouncing the injected listener already applies.
        if (supplyDataHelper.isFastClick())
        {
            return;
        }
        UmengUtil.umengClick(getActivity(), "Patientvotinglistpage_vote");
        jumpToComment();

    }

    private void jumpToComment()
    {
        // Relies on mDoctorCommentActivity having been set in init; the name and id come from the
        // host activity, not from any response.
        CommentActivity.startActivity(getActivity(), mDoctorCommentActivity.getDoctorName(), mDoctorCommentActivity.getDoctorId());
    }

    @Override
    public void setFragmentType(int type)
    {

    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.ptt_fragment_doctor_comment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        ButterKnife.inject(this, contentView);
        // Read before the requests are queued, so the saved colours are the layout's own and not
        // the grey that dealRating sets.
        mRatingDefaultColors = mIvRatingbarRating.getTextColors();
        mViewPagerFragment = (DoctorCommentViewPagerFragment) getFragmentManager().findFragmentById(R.id.fragment_comment_view_pager);
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        mDoctorCommentActivity = (DoctorCommentActivity) getActivity();

        // Both requests are only queued here; their responses can arrive in either order because
        // each one updates different views.
        initVote();
        initData();
    }

    @Override
    protected void onRefresh()
    {
        super.onRefresh();
        initData();
        initVote();
    }

    private void initVote()
    {
        // The guard matters because the request constructors read the doctor id from this
        // activity.
        if (mDoctorCommentActivity != null)
        {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetPermission(this));
        }
    }

    private void initData()
    {
        if (mDoctorCommentActivity != null)
        {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetTabsAPI(this));
        }
    }

    /**
     * get permission to vote
     */
    private class GetPermission extends AbsAPIRequestNew<DoctorCommentFragment, PermissionEntity>
    {

        /**
         * The parameter is this fragment despite its name; as an inner class the request reads the
         * outer fragment's activity field when it builds its parameters.
         */
        public GetPermission(DoctorCommentFragment activity)
        {
            super(activity);

            putParams(DOCTOR_ID, mDoctorCommentActivity.getDoctorId());
        }

        @Override
        public Class<PermissionEntity> getClazz()
        {
            return PermissionEntity.class;
        }

        @Override
        public String getApi()
        {
            return "doctor_getDoctorVotePermissionByDoctorId";
        }

        @Override
        public void onSuccess(DoctorCommentFragment activity, PermissionEntity permissionEntity)
        {
            // A response that parses but carries no content is treated like an error.
            if (permissionEntity != null && permissionEntity.getContent() != null)
            {
                dealPermissionSuccess(permissionEntity.getContent());
            } else
            {
                activity.setFragmentStatus(65284);
            }
        }

        @Override
        public void onError(DoctorCommentFragment activity, int errorCode, String msg)
        {
            activity.setFragmentStatus(65284);
        }
    }

    /**
     * get doctor comment
     */
    private class GetTabsAPI extends AbsAPIRequestNew<DoctorCommentFragment, TabsEntity>
    {

        public GetTabsAPI(DoctorCommentFragment activity)
        {
            super(activity);

            putParams(DOCTOR_ID, mDoctorCommentActivity.getDoctorId());
        }

        @Override
        public Class<TabsEntity> getClazz()
        {
            return TabsEntity.class;
        }

        @Override
        public String getApi()
        {
            return "doctor_getDoctorDiseaseVote";
        }

        @Override
        public void onSuccess(DoctorCommentFragment activity, TabsEntity entity)

        {
            // Rating, tags and the fragment status are set before the badge is parsed.
            if (entity != null && entity.getContent() != null)
            {
                dealRating(entity.getContent());
                dealTags(entity.getContent());
                activity.setFragmentStatus(65283);
                String status4RankShow = entity.getContent().getStatus4RankShow();
                // Integer.parseInt throws NumberFormatException for a null or non-numeric status,
                // after the status above has already been set.
                dealRankShow(Integer.parseInt(status4RankShow));

            } else
            {
                activity.setFragmentStatus(65284);
            }
        }

        @Override
        public void onError(DoctorCommentFragment activity, int errorCode, String msg)
        {
            activity.setFragmentStatus(65284);
            // Unlike GetPermission's onError, this one also shows the server message in a toast.
            ToastUtil.shortShow(msg);
        }
    }

    private void dealPermissionSuccess(PermissionEntity.ContentEntity content)
    {
        // Either flag equal to "1" is enough; for example canVote "0" with canComment "1" shows
        // the button. No branch hides it, so a later refresh that denies both leaves it visible.
        if (CAN_VOTE.equals(content.getCanVote()) || CAN_COMMENT.equals(content.getCanComment()))
        {
            tvComment.setVisibility(View.VISIBLE);
        }
    }

    private void dealRating(TabsEntity.ContentEntity content)
    {
        String recommendStatus = content.getRecommendStatus();
        // Example: status "0" shows the recommend index in the saved colours. "1" shows the
        // not-available text and "2" the in-checking text, both in grey. Any other value, null
        // included, leaves ratingInfo empty and blanks the view in grey.
        if (STATUS_NORMAL.equals(recommendStatus))
        {
            //正常，显示数字
            mIvRatingbarRating.setTextColor(mRatingDefaultColors);
            mIvRatingbarRating.setText(content.getRecommendIndex());
        } else
        {
            // The strings and colour are read from the helper's context rather than the fragment's
            // activity.
            Context context = HelperFactory.getInstance().getContext();
            String ratingInfo = "";
            if (STATUS_NOT_AVAILABLE.equals(recommendStatus))
            {
                //未开通
                ratingInfo = context.getString(R.string.ptt_no_recommend_available);
            } else if (STATUS_IN_CHECKING.equals(recommendStatus))
            {
                //审核中
                ratingInfo = context.getString(R.string.ptt_in_checking);
            }
            // The grey colour is set only on the non-normal path; a later normal status restores
            // the colours the view had at init.
            mIvRatingbarRating.setTextColor(context.getResources().getColor(R.color.ptt_text_color_646464));
            mIvRatingbarRating.setText(ratingInfo);
        }
    }

    private void dealTags(TabsEntity.ContentEntity content)
    {
        // The pager fragment found in init builds the tag tabs; a null lookup there would fail
        // here.
        mViewPagerFragment.dealTags(content);
    }

    /**
     * Unknown values fall through and leave the badge as it was; case 0 hides it and 1 and 2 make
     * it visible again.
     */
    public void dealRankShow(int rankShow)
    {
        //0不显示 1热门 2推荐
        switch (rankShow)
        {
            case 0:
                mIvRankShow.setVisibility(View.GONE);
                break;
            case 1:
                mIvRankShow.setVisibility(View.VISIBLE);
                mIvRankShow.setImageResource(R.drawable.ptt_rank_show_hot);
                break;
            case 2:
                mIvRankShow.setVisibility(View.VISIBLE);
                mIvRankShow.setImageResource(R.drawable.ptt_rank_show_recommend);
                break;
        }
    }
}
