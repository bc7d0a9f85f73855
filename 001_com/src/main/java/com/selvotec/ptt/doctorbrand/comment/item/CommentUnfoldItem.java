/*
 * Builds the expanded list item for one comment. init binds the views, and bindData fills every
 * line from a CommentEntity.ContentEntity, including the reason, approach, condition and cost
 * lines that the folded item lacks. For vote-type comments, bindData hides the bottom section. The
 * patient-name, content and attitude rules match the folded item, but nothing is measured here and
 * the entity's can-fold flag is never touched.
 */
package com.selvotec.ptt.doctorbrand.comment.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.doctorcomment.entity.CommentEntity;

import org.apache.commons.lang.StringUtils;

/**
 * description:点评条目展开态
 */
public class CommentUnfoldItem extends AbsAdapterItem<CommentEntity.ContentEntity> {
    @InjectView(R.id.tv_comment_disease_unfold)
    TextView mTvCommentDiseaseUnfold;
    @InjectView(R.id.iv_foldicon_unfold)
    ImageView mIvFoldiconUnfold;
    @InjectView(R.id.tv_purpose_unfold)
    TextView mTvPurposeUnfold;
    @InjectView(R.id.tv_remedy_unfold)
    TextView mTvRemedyUnfold;
    @InjectView(R.id.tv_comment_effect_unfold)
    TextView mTvCommentEffectUnfold;
    @InjectView(R.id.tv_comment_attitude_unfold)
    TextView mTvCommentAttitudeUnfold;
    @InjectView(R.id.tv_treatement_experence_unfold)
    TextView mTvTreatementExperenceUnfold;
    @InjectView(R.id.tv_reason_unfold)
    TextView mTvReasonUnfold;
    @InjectView(R.id.tv_approach_unfold)
    TextView mTvApproachUnfold;
    @InjectView(R.id.tv_condition_unfold)
    TextView mTvConditionUnfold;
    @InjectView(R.id.tv_cost_unfold)
    TextView mTvCostUnfold;
    @InjectView(R.id.tv_comment_time_unfold)
    TextView mTvCommentTimeUnfold;
    @InjectView(R.id.tv_patient_name_unfold)
    TextView mTvPatientNameUnfold;
    @InjectView(R.id.layout_comment_unfold)
    LinearLayout mLayoutCommentUnfold;
    @InjectView(R.id.layout_bottom_unfold)
    LinearLayout mLayoutBottomUnfold;
    @InjectView(R.id.ll_attitude_and_manner_unfold)
    LinearLayout mLlAttitudeAndMannerUnfold;

    /**
     * Values of the entity's type string. getContent picks its template by these, and VOTE also
     * hides the bottom section.
     */
    public static final String EXPERIENCE = "0";
    public static final String THANKS = "1";
    public static final String VOTE = "2";

    private CommentEntity.ContentEntity mContentEntity;
    /**
     * Taken from HelperFactory when the item is constructed, and used only to format string
     * resources.
     */
    private Context mContext = HelperFactory.getInstance().getContext();
    private String type;
    /**
     * The isIp value that selects the ip name prefix in getPatientName.
     */
    private final String ISIP = "1";

    @Override
    public int getItemLayout() {
        return R.layout.brand_item_comment_unfold;
    }

    @Override
    public void init(View contentView) {
        // No width listeners are needed, because the expanded state shows every line in full.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(CommentEntity.ContentEntity contentEntity) {
        // A null entity leaves the previous content in place.
        if (contentEntity != null) {
            mContentEntity = contentEntity;
            setAttitudeAndEffect(contentEntity);
            bindDataForUnFoldLayout(contentEntity);
            // Read after the texts are bound; getContent reads the type from the entity itself, so
            // this order does not affect the text.
            type = mContentEntity.getType();
            // Vote comments hide the bottom section. Any other type, including unknown values,
            // shows it.
            if (type.equals(VOTE)) {
                mLayoutBottomUnfold.setVisibility(View.GONE);
            } else {
                mLayoutBottomUnfold.setVisibility(View.VISIBLE);
            }
            mLayoutCommentUnfold.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置态度和疗效数据以及整体显示与隐藏
     */
    private void setAttitudeAndEffect(CommentEntity.ContentEntity contentEntity) {
        String attitude = contentEntity.getAttitude();
        String effect = contentEntity.getEffect();
        // isBlank counts null, empty and whitespace-only strings as blank. The row shows only when
        // both values have text.
        if (!StringUtils.isBlank(attitude) && !StringUtils.isBlank(effect)) {//两个都不空，才显示
            mLlAttitudeAndMannerUnfold.setVisibility(View.VISIBLE);
        } else {
            mLlAttitudeAndMannerUnfold.setVisibility(View.GONE);
        }
    }

    /**
     * 展开态数据绑定
     */
    private void bindDataForUnFoldLayout(CommentEntity.ContentEntity contentEntity) {
        mTvCommentDiseaseUnfold.setText(mContext.getString(R.string.brand_comment_list_disease_tag, contentEntity.getTag()));
        mTvPurposeUnfold.setText(mContext.getString(R.string.brand_comment_list_treatment_purpose, contentEntity.getPurpose()));
        mTvTreatementExperenceUnfold.setText(getContent(contentEntity));
        mTvRemedyUnfold.setText(mContext.getString(R.string.brand_comment_list_treatment_method, contentEntity.getRemedy()));
        mTvCommentAttitudeUnfold.setText(contentEntity.getAttitude());
        mTvCommentEffectUnfold.setText(contentEntity.getEffect());
        mTvPatientNameUnfold.setText(getPatientName(contentEntity));
        //不在两年内的点评显示固定文案，否则显示时间
        if (contentEntity.getIsIn2Years().equals("0")) {
            mTvCommentTimeUnfold.setText(mContext.getString(R.string.brand_comment_list_comment_before2years));
        } else {
            mTvCommentTimeUnfold.setText(contentEntity.getTime());
        }

        // These four lines are always set, even when the bottom section is hidden for vote
        // comments.
        mTvReasonUnfold.setText(mContext.getString(R.string.brand_comment_list_reason, contentEntity.getReason()));
        mTvApproachUnfold.setText(mContext.getString(R.string.brand_comment_list_approach, contentEntity.getApproach()));
        mTvConditionUnfold.setText(mContext.getString(R.string.brand_comment_list_disease_condition, contentEntity.getIllCondition()));
        mTvCostUnfold.setText(mContext.getString(R.string.brand_comment_list_treatment_price, contentEntity.getCost()));
    }

    /**
     * 根据姓名输出已拼装的患者姓名，含空值与分类处理
     */
    private String getPatientName(CommentEntity.ContentEntity contentEntity) {
        String patientName = contentEntity.getPatient();
        // A blank name yields an empty string, with no prefix.
        if (StringUtils.isBlank(patientName)) {//姓名空
            patientName = "";
        } else {//姓名不空
            // Calling equals on the constant means a null isIp selects the patient prefix.
            if (ISIP.equals(contentEntity.getIsIp())) {//isIp字段为1时使用ip前缀
                patientName = mContext.getString(R.string.brand_common_patient_name_prefix_ip, patientName);
            } else {//其他情况使用患者前缀
                patientName = mContext.getString(R.string.brand_common_patient_name_prefix_patient, patientName);
            }
        }
        return patientName;
    }

    /**
     * 根据类型区分不同模板输出下端内容
     */
    private String getContent(CommentEntity.ContentEntity contentEntity) {
        // The local type shadows the field and comes from the argument. Any value other than "0"
        // or "1" gets the vote template, which ignores the content.
        String type = contentEntity.getType();
        String content = contentEntity.getContent();
        if (type.equals(EXPERIENCE)) {
            return mContext.getString(R.string.brand_comment_list_experience, content);
        } else if (type.equals(THANKS)) {
            return mContext.getString(R.string.brand_comment_list_thanks, content);
        } else {
            return mContext.getString(R.string.brand_comment_list_vote);
        }
    }
}
