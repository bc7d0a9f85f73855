/*
 * Renders one doctor in the search results. It shows grade and hospital lines, name, specialty,
 * portrait, a comment score, a rank icon chosen from that score, and effect and attitude
 * satisfaction shown as rating bars. The view fields are filled by ButterKnife in init, and
 * bindData writes every one of them on each call, so reused rows carry nothing over. Percent
 * strings become a 0–5 star rating by dividing by 100 and multiplying by 5.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.IntentionSearchDocResultInfo;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class IntentionSearchDoctorListItem extends AbsAdapterItem<IntentionSearchDocResultInfo.DoctorListBean> {

    @InjectView(R.id.iv_mydoctor_portrait)
    ImageView mIvPortrait;

    @InjectView(R.id.tv_mydoctor_name)
    TextView mTvName;

    @InjectView(R.id.tv_mydoctor_grade)
    TextView mTvGrade;

    @InjectView(R.id.tv_mydoctor_hospital_info)
    TextView mTvHospitalInfo;

    @InjectView(R.id.tv_mydoctor_skilled_content)
    TextView tvDoctorCommentContent;

    @InjectView(R.id.tv_attitude_percent)
    TextView attitudePercent;

    @InjectView(R.id.tv_effect_percent)
    TextView effectPercent;

    @InjectView(R.id.iv_rank_show)
    ImageView mIvRankShow;                      // 表示排名rank_recommend,或者hot

    @InjectView(R.id.tv_recommend_hot_title)
    TextView tvRecommendHotTitle;

    @InjectView(R.id.tv_recommend_hot_value)
    TextView tvRecommendHotValue;

    @InjectView(R.id.rb_ratingbar_effect)
    RatingBar rbRatingbarEffect;

    @InjectView(R.id.rb_ratingbar_attitude)
    RatingBar rbRatingbarAttitude;

    /**
     * Context passed in by the creator. It is used only to resolve text colours in bindData.
     */
    private Context mContext;

    public IntentionSearchDoctorListItem(Context mConext) {
        this.mContext = mConext;
    }

    @Override
    public int getItemLayout() {
        return R.layout.intention_all_doc_search_result_item;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(IntentionSearchDocResultInfo.DoctorListBean doctorContent) {
        if (doctorContent != null) {
            // The same two-value template formats both the grade line and the hospital line. Blank
            // values are turned into "" first, and trim strips whitespace left at either end when
            // a value is empty.
            String doctorHospitalTemplate = HelperFactory.getInstance().getContext().getResources().getString(R.string.mydocotor_item_two_replace);
            mTvGrade.setText(String.format(doctorHospitalTemplate,
                    isBlank(doctorContent.grade), isBlank(doctorContent.educateGrade))
                    .trim());
            mTvHospitalInfo.setText(String.format(doctorHospitalTemplate,
                    isBlank(doctorContent.hospitalName), isBlank(doctorContent.hospitalFacultyName)).trim());
            tvDoctorCommentContent.setText(isBlank(doctorContent.specialize));
            mTvName.setText(isBlank(doctorContent.name));
            if (StringUtils.isBlank(doctorContent.headImgUrl)) {
                // The loader matches a late load against the URL it was last given for this view,
                // so it is given the blank URL too.
                HelperFactory.getInstance().getImaghelper()
                        .forceOrderLoad(doctorContent.headImgUrl, mIvPortrait, R.drawable.icon_default_doctor_head);
                // The default head drawable is set right after the load call, so the row shows it
                // whatever the loader does with the blank URL.
                mIvPortrait.setImageResource(R.drawable.icon_default_doctor_head);
            } else {
                // The view is tagged with the URL it is about to show before the load is
                // requested.
                mIvPortrait.setTag(doctorContent.headImgUrl);

                HelperFactory.getInstance().getImaghelper()
                        .forceOrderLoad(doctorContent.headImgUrl, mIvPortrait, R.drawable.icon_default_doctor_head);
            }
            tvRecommendHotTitle.setText(doctorContent.commentName + ":");
            // A score of exactly "0", or an empty or null score, shows the placeholder text
            // instead of a number.
            if (("0".equals(doctorContent.commentScore)) || TextUtils.isEmpty(doctorContent.commentScore)) {
                tvRecommendHotValue.setText("暂无");
            } else {
                tvRecommendHotValue.setText(doctorContent.commentScore);
            }
            // An empty score counts as 0 and hides the rank icon. Any non-empty score must parse
            // as a float, or parseFloat throws. For example, "4.3" shows the hot icon.
            dealRankShow(TextUtils.isEmpty(doctorContent.commentScore) ? 0F : Float.parseFloat(doctorContent.commentScore));
            // 判断是否有百分比数字，若有则进行显示，若没有，则统一显示“暂无统计”
            if (hasDigital(doctorContent.effectPercent) && hasDigital(doctorContent.attitudePercent)) {
                // Example: an effectPercent of "80" gives 80 / 100 * 5 = 4.0 stars.
                float effectIndex = Percent2Float(doctorContent.effectPercent) * 5;
                rbRatingbarEffect.setVisibility(View.VISIBLE);
                rbRatingbarEffect.setRating(effectIndex);
                effectPercent.setText(doctorContent.effectPercent + "%满意");
                effectPercent.setTextColor(mContext.getResources().getColor(R.color.color_red_ff7973));

                float attitudeIndex = Percent2Float(doctorContent.attitudePercent) * 5;
                rbRatingbarAttitude.setVisibility(View.VISIBLE);
                rbRatingbarAttitude.setRating(attitudeIndex);
                attitudePercent.setText(doctorContent.attitudePercent + "%满意");
                attitudePercent.setTextColor(mContext.getResources().getColor(R.color.color_red_ff7973));
            } else {
                effectPercent.setText("暂无统计");
                effectPercent.setTextColor(mContext.getResources().getColor(R.color.common_g2));
                rbRatingbarEffect.setVisibility(View.GONE);

                attitudePercent.setText("暂无统计");
                attitudePercent.setTextColor(mContext.getResources().getColor(R.color.common_g2));
                rbRatingbarAttitude.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns "" for null, empty or whitespace-only input, and returns the input unchanged
     * otherwise.
     */
    private String isBlank(String left) {
        return StringUtils.isBlank(left) ? "" : left;
    }

    /**
     * True only if the string contains a digit from 1 to 9. "0" and "00" fail, so a zero
     * percentage shows the no-statistics text. The argument must not be null.
     */
    private boolean hasDigital(String str) {
        Pattern pattern = Pattern.compile("[1-9]+");
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    /**
     * Parses the percent string and scales it to a fraction, so "85.5" gives 0.855. The string
     * must parse as a float, or valueOf throws.
     */
    private float Percent2Float(String per) {
        Float p = Float.valueOf(per);
        return p / 100;
    }

    /**
     * 推荐排名显示
     */
    public void dealRankShow(float rankScore) {
        // Three bands: up to 4.0 hides the icon, above 4.0 up to 4.5 shows the hot icon, and above
        // 4.5 shows the recommend icon. A NaN score matches no branch and leaves the icon as it
        // was.
        if (rankScore <= 4.0) {
            mIvRankShow.setVisibility(View.GONE);
        } else if (rankScore > 4.0 && rankScore <= 4.5) {
            mIvRankShow.setVisibility(View.VISIBLE);
            mIvRankShow.setImageResource(R.drawable.ptt_rank_show_hot);
        } else if (rankScore > 4.5) {
            mIvRankShow.setVisibility(View.VISIBLE);
            mIvRankShow.setImageResource(R.drawable.ptt_rank_show_recommend);
        }
    }

}
