/*
 * Loads and shows the details of one comment. init binds the views, takes the comment id from the
 * hosting CommentResultActivity and calls initData, which queues a GetCommentResultAPI request
 * carrying that id when the network is connected. onSuccess hands the content to dealContent,
 * which fills the text views, hides or fills the experience block by comment type, shows the
 * status and marks the fragment successful. Missing content, request errors and having no network
 * all mark it as an error, and onRefresh reruns initData.
 */
package com.selvotec.ptt.doctorcomment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentResultEntity;

import org.apache.commons.lang.StringUtils;

/**
 * 描述 : 评论结果页面
 */
public class CommentResultFragment extends AbsBaseFragment {

    @InjectView(R.id.tv_effect) TextView tvEffect;
    @InjectView(R.id.tv_attitude) TextView tvAttitude;
    @InjectView(R.id.tv_disease) TextView tvDisease;
    @InjectView(R.id.tv_treatment_method) TextView tvTreatmentMethod;
    @InjectView(R.id.tv_treatment_price) TextView tvTreatmentPrice;
    @InjectView(R.id.tv_treatment_experience) TextView tvTreatmentExperience;
    @InjectView(R.id.tv_treatment_experience_string) TextView tvTreatmentExperienceString;
    @InjectView(R.id.ll_treatment_experience) LinearLayout llTreatmentExperience;
    @InjectView(R.id.tv_audit_content) TextView tvAuditContent;

    private String mDoctorCommentId;
    /**
     * Compared as an exact string, so a cost of "0.00" counts as no input while "0" or "0.0" is
     * shown with the 元 suffix.
     */
    private static final String ZERO = "0.00";
    private static final String TREATMENT_EXPERIENCE = "1"; // 治疗体会
    /**
     * Only this type is checked: a vote hides the experience block, and every other type, null
     * included, shows the content.
     */
    private static final String VOTE = "2"; // 投票
    private static final String THANKS_LETTER = "3"; //感谢信

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_comment_result;
    }

    @Override
    public void setFragmentType(int fragmentType) {
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // The cast requires the host to be CommentResultActivity, and the id must already be set
        // there, which that activity does in its init.
        mDoctorCommentId = ((CommentResultActivity) getActivity()).getmDoctorCommentId();
        initData();
    }

    private void initData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
            // FRAGMENT_STATUS_ERROR is the status used for every failure path here; the success path sets FRAGMENT_STATUS_SUCCESS.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            // The request runs through the shared API helper, and its outcome comes back to
            // onSuccess or onError along with this fragment.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetCommentResultAPI(this));
        }
    }

    private class GetCommentResultAPI extends AbsAPIRequestNew<CommentResultFragment, CommentResultEntity> {
        public GetCommentResultAPI(CommentResultFragment reference) {
            super(reference);
            // The parameter is taken from the outer field when the request is constructed, so the
            // id must be loaded before initData runs.
            putParams("doctorCommentId", mDoctorCommentId);
        }

        @Override
        public Class<CommentResultEntity> getClazz() {
            return CommentResultEntity.class;
        }

        @Override
        public String getApi() {
            return "comment_getCommentDetail";
        }

        @Override
        public void onSuccess(CommentResultFragment fragment, CommentResultEntity entity) {
            // Both the entity and its content must be present; either one being null is treated as
            // an error.
            if (entity != null && entity.getContent() != null) {
                dealContent(entity.getContent());
            } else {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        }

        @Override
        public void onError(CommentResultFragment fragment, int errorCode, String msg) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.shortShow(msg);
        }
    }

    /**
     * 成功后处理返回的内容
     *
     * @param commentResultEntity
     */
    private void dealContent(CommentResultEntity.ContentEntity commentResultEntity) {
        tvEffect.setText(commentResultEntity.getSkill()); //医术
        tvAttitude.setText(commentResultEntity.getAttitude()); //医德
        tvDisease.setText(commentResultEntity.getTag()); //疾病
        // A blank remedy shows the shared no-input string rather than an empty line.
        if (StringUtils.isBlank(commentResultEntity.getRemedy())) {
            tvTreatmentMethod.setText(R.string.comment_result_no_input);
        } else {
            tvTreatmentMethod.setText(commentResultEntity.getRemedy()); //治疗方法
        }
        // For example, a cost of "120" shows "120元", while null, empty or "0.00" shows the
        // no-input string.
        if (StringUtils.isBlank(commentResultEntity.getCost()) || ZERO.equals(commentResultEntity.getCost())) {
            tvTreatmentPrice.setText(R.string.comment_result_no_input);
        } else {
            tvTreatmentPrice.setText(commentResultEntity.getCost() + "元"); //治疗价格
        }

        setTreatmentExperience(commentResultEntity.getCommentType(), commentResultEntity.getContent());
        setAuditResultValue(commentResultEntity.getStatus());
        // The success status is set only after every view has been filled.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * 设置审核结果
     *
     * @param status
     */
    private void setAuditResultValue(String status) {
        // The status string from the server is shown exactly as received.
        tvAuditContent.setText(status);
    }

    /**
     * 设置治疗体会
     *
     * @param commentType 评论类型
     * @param content     治疗体会内容
     */
    private void setTreatmentExperience(String commentType, String content) {
        if (VOTE.equals(commentType)) {
            llTreatmentExperience.setVisibility(View.GONE);
        } else {
            tvTreatmentExperience.setText(content);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so that the injected view fields are cleared once the view is gone.
        ButterKnife.reset(this);
    }
}
