/*
 * Shows one doctor comment as a folded list row and, for vote entries, decides whether the row
 * gets a fold icon by measuring three labelled lines against the widths of their views. init binds
 * the views and registers pre-draw listeners that cache each view's width the first time it is
 * non-zero. bindData records the entry, sets the icon and fills the text fields. Because bindData
 * may run before layout, refreshFold repeats the fold decision once all three widths are cached
 * and writes it back onto the entry through setIsCanFold. Entries of any other type always show
 * the icon.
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
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.doctorcomment.entity.CommentEntity.ContentEntity;

import org.apache.commons.lang.StringUtils;

/**
 * Adapter item for ContentEntity rows; the bound entry, its type and the three cached widths are
 * state shared between bindData and the pre-draw listeners.
 */
public class DoctorCommentItem extends AbsAdapterItem<ContentEntity> {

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
     * Context used to format string resources, taken from the shared HelperFactory when the item
     * is constructed.
     */
    private Context mContext = HelperFactory.getInstance().getContext();
    /**
     * Type code of the bound entry, compared against EXPERIENCE, THANKS and VOTE; refreshFold
     * reads it from inside the listeners.
     */
    private String type;
    private ContentEntity mContentEntity;

    /**
     * isIp value that selects the "IP：" prefix in getPatientName.
     */
    private final String ISIP = "1";// “患者”or “IP”

    @Override
    public int getItemLayout() {
        return R.layout.yspp_item_comment_fold;
    }

    @Override
    public void init(View contentView) {
        // Views must be bound before the listeners are attached, since each listener reads its
        // view's width.
        ButterKnife.inject(this, contentView);
        // Each listener caches its view's width only while the cache is 0, so the width is taken
        // once and later draws skip the work. Returning true lets the draw go ahead.
        mTvCommentDisease.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (tvDiseaseWidth == 0) {
                    tvDiseaseWidth = mTvCommentDisease.getWidth();
                    // refreshFold does nothing until all three widths are non-zero, so only the
                    // listener that completes the set changes the fold state.
                    refreshFold();
                }
                return true;
            }
        });
        mTvPurpose.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (tvPurposeWidth == 0) {
                    tvPurposeWidth = mTvPurpose.getWidth();
                    refreshFold();
                }
                return true;
            }
        });
        mTvRemedy.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (tvRemedyWidth == 0) {
                    tvRemedyWidth = mTvRemedy.getWidth();
                    refreshFold();
                }
                return true;
            }
        });
    }

    @Override
    public void bindData(ContentEntity contentEntity) {
        if (contentEntity != null) {
            this.mContentEntity = contentEntity;
            type = mContentEntity.getType();

            // Only VOTE entries are measured; for every other type the icon is shown and the
            // entry's fold flag is left untouched.
            if (type.equals(VOTE)) {
                // If bindData runs before the first layout pass, all cached widths are 0, so any
                // non-empty text counts as too wide and the row is marked foldable until the
                // pre-draw listeners have all widths and decide again.
                if (!isCouldFold(mContentEntity)) {
                    mContentEntity.setIsCanFold(false);
                    mIvFoldicon.setVisibility(View.GONE);
                } else {
                    mContentEntity.setIsCanFold(true);
                    mIvFoldicon.setVisibility(View.VISIBLE);
                }

            } else {
                mIvFoldicon.setVisibility(View.VISIBLE);
            }
            // The icon visibility is settled before the fields are filled, and the text set below
            // does not affect the measurement, which formats the labelled tag, purpose and remedy
            // itself.
            mLayoutCommentFold.setVisibility(View.VISIBLE);
            // Attitude and effect visibility is decided before their text is set below.
            setAttitudeAndEffect(contentEntity);
            bindDataForFoldLayout(contentEntity);
        }
    }

    /**
     * The attitude-and-manner row is shown only when both values are non-blank; null, empty or
     * whitespace-only input in either one hides it.
     */
    private void setAttitudeAndEffect(ContentEntity contentEntity) {
        String attitude = contentEntity.getAttitude();
        String effect = contentEntity.getEffect();
        if (StringUtils.isBlank(attitude) || StringUtils.isBlank(effect)) {
            mLlAttitudeAndManner.setVisibility(View.GONE);
        } else {
            mLlAttitudeAndManner.setVisibility(View.VISIBLE);
        }
    }

    private void bindDataForFoldLayout(ContentEntity contentEntity) {
        // The disease, purpose and remedy strings here use the same resources and fields that
        // isCouldFold measures, so the fold decision matches what is displayed.
        mTvCommentDisease.setText(mContext.getString(R.string.comment_list_disease_tag, contentEntity.getTag()));
        mTvPurpose.setText(mContext.getString(R.string.comment_list_treatment_purpose, contentEntity.getPurpose()));
        mTvTreatementExperence.setText(getContent(contentEntity));
        mTvRemedy.setText(mContext.getString(R.string.comment_list_treatment_method, contentEntity.getRemedy()));
        mTvCommentAttitude.setText(contentEntity.getAttitude());
        mTvCommentEffect.setText(contentEntity.getEffect());
        mTvPatientName.setText(getPatientName(contentEntity));
        // An isIn2Years value of "0" replaces the time with a fixed string; any other value shows
        // the entity's time unchanged.
        if (contentEntity.getIsIn2Years().equals("0")) {
            mTvCommentTime.setText(mContext.getString(R.string.comment_before2years));
        } else {
            mTvCommentTime.setText(contentEntity.getTime());
        }

    }

    /**
     * Returns "" for a blank name. Otherwise it prefixes "IP：" when isIp equals ISIP, and the
     * other label in every other case, including a null isIp, because the constant is the receiver
     * of equals.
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
     * Type "0" formats the content as experience and "1" as thanks. Any other type, VOTE included,
     * yields the fixed vote string and ignores the content.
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
     * Type codes compared as strings against ContentEntity.getType(); DoctorCommentUnFoldItem
     * declares the same three values.
     */
    public static final String EXPERIENCE = "0";
    public static final String THANKS = "1";
    public static final String VOTE = "2";
    /**
     * Widths in pixels cached by the pre-draw listeners, where 0 means not yet measured.
     */
    private int tvDiseaseWidth = 0;
    private int tvPurposeWidth = 0;
    private int tvRemedyWidth = 0;

    // Decides the fold state again for a VOTE entry once all three widths are known.
    private void refreshFold() {
        // Also requires a bound vote entry, since a listener may fire before bindData or on a row
        // of another type.
        if (mContentEntity != null && VOTE.equals(type) && tvDiseaseWidth > 0 && tvPurposeWidth > 0
                && tvRemedyWidth > 0) {
            boolean canFold = isCouldFold(mContentEntity);
            mContentEntity.setIsCanFold(canFold);
            mIvFoldicon.setVisibility(canFold ? View.VISIBLE : View.GONE);
        }
    }

    // True when the tag, purpose or remedy text is wider than its view.
    private boolean isCouldFold(ContentEntity contentEntity) {
        // Measures each labelled string with its own view's paint and stops at the first one wider
        // than its cached width. For example, if the disease view is 300 px wide and its text
        // measures 280 px, the check moves on. If the purpose text then measures 320 px against a
        // 300 px view, the method returns true without measuring the remedy. It returns false only
        // when all three strings fit.
        TextPaint mTextPaint;
        mTextPaint = mTvCommentDisease.getPaint();
        // The measured width is truncated to int, so a string that overruns its view by less than
        // 1 px counts as fitting.
        int diseaseStrWidth = (int) mTextPaint.measureText(
                mContext.getString(R.string.comment_list_disease_tag, contentEntity.getTag()));
        // Logs the tag and both widths at error level on every measurement.
        UtilLog.e("所患疾病 ： " + contentEntity.getTag());
        UtilLog.e("diseaseStrWidth  = " + diseaseStrWidth);
        UtilLog.e("tvDiseaseWidth = " + tvDiseaseWidth);
        if (tvDiseaseWidth >= diseaseStrWidth) {
            mTextPaint = mTvPurpose.getPaint();
            int purposeStrWidth = (int) mTextPaint.measureText(
                    mContext.getString(R.string.comment_list_treatment_purpose, contentEntity.getPurpose()));

            if (tvPurposeWidth >= purposeStrWidth) {
                mTextPaint = mTvRemedy.getPaint();
                int remedyStrWidth = (int) mTextPaint.measureText(
                        mContext.getString(R.string.comment_list_treatment_method, contentEntity.getRemedy()));

                if (tvRemedyWidth >= remedyStrWidth) {
                    return false;
                }
            }

        }
        return true;
    }

}
