/*
 * Shows one doctor comment as an expanded list row with every detail line. init only binds the
 * views. bindData records the entry, toggles the attitude-and-manner row, fills all text fields
 * and then hides the bottom block for vote entries. Unlike the folded item, it measures nothing
 * and never changes the icon's visibility.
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
import com.selvotec.ptt.doctorcomment.entity.CommentEntity.ContentEntity;

import org.apache.commons.lang.StringUtils;

public class DoctorCommentUnFoldItem extends AbsAdapterItem<ContentEntity> {

    @InjectView(R.id.iv_foldicon_unfold)
    ImageView mIvFoldiconUnfold;
    @InjectView(R.id.tv_comment_disease_unfold)
    TextView mTvCommentDiseaseUnfold;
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
     * Context used only to format string resources, taken from HelperFactory when the item is
     * constructed.
     */
    private Context mContext = HelperFactory.getInstance().getContext();
    /**
     * mContentEntity and type are stored on each bind but read only within bindData.
     */
    private ContentEntity mContentEntity;
    private String type;

    private final String ISIP = "1";// “患者”or “IP”

    @Override
    public int getItemLayout() {
        return R.layout.yspp_item_comment_unfold;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(ContentEntity contentEntity) {
        // A null entry leaves the row showing whatever it was last bound with.
        if (contentEntity != null) {
            this.mContentEntity = contentEntity;
            setAttitudeAndEffect(contentEntity);
            bindDataForUnFoldLayout(contentEntity);
            type = mContentEntity.getType();
            // The bottom block is hidden for VOTE and shown for every other type, so a reused row
            // is reset either way.
            if (type.equals(VOTE)) {
                mLayoutBottomUnfold.setVisibility(View.GONE);
            } else {
                mLayoutBottomUnfold.setVisibility(View.VISIBLE);
            }
            mLayoutCommentUnfold.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The attitude-and-manner row appears only when both attitude and effect are non-blank.
     */
    private void setAttitudeAndEffect(ContentEntity contentEntity) {
        String attitude = contentEntity.getAttitude();
        String effect = contentEntity.getEffect();
        if (StringUtils.isBlank(attitude) || StringUtils.isBlank(effect)) {
            mLlAttitudeAndMannerUnfold.setVisibility(View.GONE);
        } else {
            mLlAttitudeAndMannerUnfold.setVisibility(View.VISIBLE);
        }
    }

    private void bindDataForUnFoldLayout(ContentEntity contentEntity) {
        mTvCommentDiseaseUnfold.setText(mContext.getString(R.string.comment_list_disease_tag, contentEntity.getTag()));
        mTvPurposeUnfold.setText(mContext.getString(R.string.comment_list_treatment_purpose, contentEntity.getPurpose()));
        mTvTreatementExperenceUnfold.setText(getContent(contentEntity));
        mTvRemedyUnfold.setText(mContext.getString(R.string.comment_list_treatment_method, contentEntity.getRemedy()));
        mTvCommentAttitudeUnfold.setText(contentEntity.getAttitude());
        mTvCommentEffectUnfold.setText(contentEntity.getEffect());
        mTvPatientNameUnfold.setText(getPatientName(contentEntity));
        // An isIn2Years value of "0" shows the fixed string instead of the entity's time.
        if (contentEntity.getIsIn2Years().equals("0")) {
            mTvCommentTimeUnfold.setText(mContext.getString(R.string.comment_before2years));
        } else {
            mTvCommentTimeUnfold.setText(contentEntity.getTime());
        }

        // The four detail lines are filled for every type, vote entries included.
        mTvReasonUnfold.setText(mContext.getString(R.string.comment_list_reason, contentEntity.getReason()));
        mTvApproachUnfold.setText(mContext.getString(R.string.comment_list_approach, contentEntity.getApproach()));
        mTvConditionUnfold.setText(mContext.getString(R.string.comment_list_disease_condition, contentEntity.getIllCondition()));
        mTvCostUnfold.setText(mContext.getString(R.string.comment_list_treatment_price, contentEntity.getCost()));

    }

    /**
     * Blank names give "". Otherwise the prefix is "IP：" only when isIp equals ISIP, and the other
     * label for any other value, null included.
     */
    private String getPatientName(ContentEntity data) {
        String patientName = data.getPatient();
        if (StringUtils.isBlank(patientName)) {
            patientName = "";
        } else {
            if (ISIP.equals(data.getIsIp())) {
                patientName = "IP：" + patientName;
            } else {
                patientName = "患者：" + patientName;
            }
        }

        return patientName;

    }

    /**
     * Types "0" and "1" wrap the content in the experience or thanks string; any other code yields
     * the fixed vote string without the content.
     */
    private String getContent(ContentEntity contentEntity) {
        String type = contentEntity.getType();
        String content = contentEntity.getContent();
        if (type.equals(EXPERIENCE)) {
            return mContext.getString(R.string.comment_list_experience, content);
        } else if (type.equals(THANKS)) {
            return mContext.getString(R.string.comment_list_thanks, content);
        } else {
            return mContext.getString(R.string.comment_list_vote);
        }

    }

    /**
     * Same type codes as DoctorCommentItem, compared as strings.
     */
    public static final String EXPERIENCE = "0";
    public static final String THANKS = "1";
    public static final String VOTE = "2";


}
