/*
 * Builds the folded list item for one comment. init binds the views and registers pre-draw
 * listeners that record the laid-out widths of the disease, purpose and remedy lines. bindData
 * fills every line from a CommentEntity.ContentEntity and decides whether the fold arrow shows.
 * For vote-type comments, the arrow shows only when isCouldFold finds a formatted line wider than
 * its recorded width, and that result is written back to the entity with setIsCanFold. The widths
 * are unknown until the first draw, so the remedy listener repeats the decision through
 * updateFoldIcon once its width becomes nonzero.
 */
package com.selvotec.ptt.doctorbrand.comment.item;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewTreeObserver;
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
 * description:我的医生品牌页面评论折叠态adapter
 */
public class CommentFoldItem extends AbsAdapterItem<CommentEntity.ContentEntity> {

    @InjectView(R.id.iv_foldicon)
    ImageView mIvFoldicon;
    @InjectView(R.id.tv_comment_disease)
    TextView mTvCommentDisease;
    @InjectView(R.id.tv_purpose)
    TextView mTvPurpose;
    @InjectView(R.id.tv_remedy)
    TextView mTvRemedy;
    @InjectView(R.id.tv_comment_effect)
    TextView mTvCommentEffect;
    @InjectView(R.id.tv_comment_attitude)
    TextView mTvCommentAttitude;
    @InjectView(R.id.tv_treatement_experence)
    TextView mTvTreatementExperence;
    @InjectView(R.id.tv_comment_time)
    TextView mTvCommentTime;
    @InjectView(R.id.tv_patient_name)
    TextView mTvPatientName;
    @InjectView(R.id.layout_comment_fold)
    LinearLayout mLayoutCommentFold;
    @InjectView(R.id.ll_attitude_and_manner)
    LinearLayout mLlAttitudeAndManner;

    /**
     * Values of the entity's type string. getContent picks its template by these values, and only
     * VOTE gets the measured fold decision.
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

    /**
     * A value of 0 means not yet measured. A listener keeps retrying on later draws while getWidth
     * returns 0. Once a nonzero width is stored it is never updated, so later size changes are not
     * seen.
     */
    private int tvDiseaseWidth = 0;//存储判断病种tv的宽度
    private int tvPurposeWidth = 0;//存储判断治疗目的tv的宽度
    private int tvRemedyWidth = 0;//存储判断治疗方案tv的宽度


    @Override
    public int getItemLayout() {
        return R.layout.brand_item_comment_fold;
    }

    @Override
    public void init(View contentView) {
        // Must run before the listeners are added, because the view fields are null until inject
        // fills them.
        ButterKnife.inject(this, contentView);
        // Each listener stays registered and runs before every draw, but reads the width only
        // while the stored value is 0. Returning true lets the draw go ahead.
        mTvCommentDisease.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (tvDiseaseWidth == 0) {
                    tvDiseaseWidth = mTvCommentDisease.getWidth();
                }
                return true;
            }
        });
        mTvPurpose.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (tvPurposeWidth == 0) {
                    tvPurposeWidth = mTvPurpose.getWidth();
                }
                return true;
            }
        });
        mTvRemedy.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (tvRemedyWidth == 0) {
                    tvRemedyWidth = mTvRemedy.getWidth();
                    // Only the remedy listener triggers re-evaluation. If the disease or purpose
                    // width is still 0 at that moment, isCouldFold treats that line as
                    // overflowing, so the arrow stays visible.
                    if (tvRemedyWidth != 0) {
                        updateFoldIcon();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void bindData(CommentEntity.ContentEntity contentEntity) {
        // A null entity leaves the views showing whatever was bound before.
        if (contentEntity != null) {
            mContentEntity = contentEntity;
            // Kept in a field so updateFoldIcon can tell whether the last bound entity is a vote.
            type = contentEntity.getType();
            //根据判断语句决定显隐箭头接口
            if (type.equals(VOTE)) {
                // Depends on the widths captured in init. On a bind before the first draw, those
                // widths are still 0, and the decision is made again once they are recorded.
                if (!isCouldFold(mContentEntity)) {
                    mContentEntity.setIsCanFold(false);
                    mIvFoldicon.setVisibility(View.GONE);
                } else {
                    mContentEntity.setIsCanFold(true);
                    mIvFoldicon.setVisibility(View.VISIBLE);
                }
            } else {
                // For experience and thanks comments the arrow shows regardless of width, and the
                // entity's can-fold flag is not changed here.
                mIvFoldicon.setVisibility(View.VISIBLE);
            }
            mLayoutCommentFold.setVisibility(View.VISIBLE);
            setAttitudeAndEffect(contentEntity);
            // Fills the texts that isCouldFold measures by recomputing the same formatted strings,
            // not by reading these views.
            bindDataForFoldLayout(contentEntity);
        }
    }

    /**
     * Repeats bindData's vote decision for the most recently bound entity. It does nothing before
     * any bind or when that entity is not a vote.
     */
    private void updateFoldIcon() {
        if (mContentEntity != null && VOTE.equals(type)) {
            boolean canFold = isCouldFold(mContentEntity);
            mContentEntity.setIsCanFold(canFold);
            mIvFoldicon.setVisibility(canFold ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置态度和疗效数据以及整体显示与隐藏
     */
    private void setAttitudeAndEffect(CommentEntity.ContentEntity contentEntity) {
        String attitude = contentEntity.getAttitude();
        String effect = contentEntity.getEffect();
        // isBlank counts null, empty and whitespace-only strings as blank. The row is hidden
        // unless both values have text.
        if (!StringUtils.isBlank(attitude) && !StringUtils.isBlank(effect)) {//两个都不空，才显示
            mLlAttitudeAndManner.setVisibility(View.VISIBLE);
        } else {
            mLlAttitudeAndManner.setVisibility(View.GONE);
        }
    }

    private void bindDataForFoldLayout(CommentEntity.ContentEntity contentEntity) {
        // The disease, purpose and remedy templates here must match the ones in isCouldFold, or
        // the fold decision would measure different text than is shown.
        mTvCommentDisease.setText(mContext.getString(R.string.brand_comment_list_disease_tag, contentEntity.getTag()));
        mTvPurpose.setText(mContext.getString(R.string.brand_comment_list_treatment_purpose, contentEntity.getPurpose()));
        mTvTreatementExperence.setText(getContent(contentEntity));
        mTvRemedy.setText(mContext.getString(R.string.brand_comment_list_treatment_method, contentEntity.getRemedy()));
        mTvCommentAttitude.setText(contentEntity.getAttitude());
        mTvCommentEffect.setText(contentEntity.getEffect());
        mTvPatientName.setText(getPatientName(contentEntity));
        //不在两年内的点评显示固定文案，否则显示时间
        if (contentEntity.getIsIn2Years().equals("0")) {
            mTvCommentTime.setText(mContext.getString(R.string.brand_comment_list_comment_before2years));
        } else {
            mTvCommentTime.setText(contentEntity.getTime());
        }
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
            // Calling equals on the constant means a null isIp falls through to the patient
            // prefix.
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
        // Reads the type from the argument, not from the type field. Any value other than "0" or
        // "1", including VOTE, gets the vote template, which takes no content argument.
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

    /**
     * 传值一条对象，判定是否可以折叠。
     */
    private boolean isCouldFold(CommentEntity.ContentEntity contentEntity) {
        // Starts true and becomes false only when all three lines fit. Example: disease width 300
        // with text 280 fits, but purpose width 300 with text 320 overflows, so the result stays
        // true and the arrow shows.
        boolean isShowArrow = true;
        TextPaint mTextPaint1 = mTvCommentDisease.getPaint();
        // Measures with the view's own paint so the font size matches what is drawn. The int cast
        // truncates, so a text width of 300.7 counts as 300 and fits a 300-pixel view.
        int diseaseStrWidth = (int) mTextPaint1.measureText(
                mContext.getString(R.string.brand_comment_list_disease_tag, contentEntity.getTag()));
        if (tvDiseaseWidth >= diseaseStrWidth) {
            TextPaint mTextPaint2 = mTvPurpose.getPaint();
            int purposeStrWidth = (int) mTextPaint2.measureText(
                    mContext.getString(R.string.brand_comment_list_treatment_purpose, contentEntity.getPurpose()));
            if (tvPurposeWidth >= purposeStrWidth) {
                TextPaint mTextPaint3 = mTvRemedy.getPaint();
                int remedyStrWidth = (int) mTextPaint3.measureText(
                        mContext.getString(R.string.brand_comment_list_treatment_method, contentEntity.getRemedy()));
                if (tvRemedyWidth >= remedyStrWidth) {
                    isShowArrow = false;
                }
            }
        }
        return isShowArrow;
    }
}
