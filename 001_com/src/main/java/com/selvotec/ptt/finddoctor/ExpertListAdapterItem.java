/*
 * Fills one row of the expert list from an ExpertInfo. init binds the row's widgets through
 * ButterKnife, then bindData runs for each item and writes every text, portrait, disease tag list
 * and rating. Most widgets are set in both the shown and the hidden branch, so a reused row does
 * not keep the previous item's values there. Small helpers turn blank strings into empty ones,
 * shorten long hospital names and convert percentage strings into star ratings.
 */
package com.selvotec.ptt.finddoctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.utils.TextUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class ExpertListAdapterItem extends AbsAdapterItem<ExpertListEntity.ExpertInfo> {
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The inflater built from this context creates the disease tag views inside bindData.
     */
    public ExpertListAdapterItem(Context mConext) {
        this.mContext = mConext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_item_expert_list;
    }


    /**
     * Must run before bindData: the widget fields below stay null until ButterKnife.inject fills
     * them from contentView.
     */
    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @InjectView(R.id.iv_mydoctor_portrait)
    ImageView mIvPortrarit;
    @InjectView(R.id.iv_sanjia_tag)
    ImageView sanJiaTag;
    @InjectView(R.id.tv_mydoctor_name)
    TextView mTvName;
    @InjectView(R.id.tv_mydoctor_businessinfo)
    TextView mTvBusinessInfo;
    @InjectView(R.id.tv_mydoctor_grade)
    TextView mTvGrade;
    @InjectView(R.id.tv_mydoctor_technical)
    TextView mTvTechGrade;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_recommend_cnt)
    TextView tvRecommendCnt;
    @InjectView(R.id.tv_mydoctor_hospital_faculty_name)
    TextView mTvHospitalInfo;
    @InjectView(R.id.tv_mydoctor_hospital_keshi_info)
    TextView tvMydoctorHospitalKeshiInfo;
    @InjectView(R.id.ll_diseaseTag)
    LinearLayout ll_diseaseTag;
    @InjectView(R.id.tv_diseaseTag)
    TagFlowLayout diseaseTag;
    @InjectView(R.id.ll_vote_module_head)
    RelativeLayout ll_vote_module_head;
    @InjectView(R.id.tv_vote_cnt)
    TextView tvVoteCnt;
    @InjectView(R.id.tv_patient_recommend)
    TextView tvPatientRecommend;
    @InjectView(R.id.tv_effect_value)
    TextView tvEffectValue;
    @InjectView(R.id.rb_ratingbar_effect)
    RatingBar rbRatingbarEffect;
    @InjectView(R.id.tv_attitude_value)
    TextView tvAttitudeValue;
    @InjectView(R.id.rb_ratingbar_attitude)
    RatingBar rbRatingbarAttitude;
    @InjectView(R.id.tv_mydoctor_skilled_content)
    TextView tvMydoctorSkilledContent;
    @InjectView(R.id.tv_line_below)
    TextView tvLineBelow;
    @InjectView(R.id.tv_attitude_percent)
    TextView attitudePercent;
    @InjectView(R.id.tv_effect_percent)
    TextView effectPercent;
    @InjectView(R.id.tv_vote_num)
    TextView voteNum;

    @Override
    public void bindData(final ExpertListEntity.ExpertInfo doctorContent) {
        if (doctorContent == null) {
            UtilLog.e("bindData: ExpertListEntity is null");
        } else {
            //判断职称与型号是否为空
            String tempGradeContent = isBlank(doctorContent.fullGrade) + "  " + isBlank(doctorContent.hosTechnical);
            this.mTvGrade.setText(tempGradeContent);

            String temptechnicalContent = isBlank(doctorContent.hosTechnical);
            this.mTvTechGrade.setText(temptechnicalContent);

            // Names longer than 16 characters are cut after the fixed prefix. For example, a
            // 20-character name becomes its first 16 characters plus three dots.
            this.mTvHospitalInfo.setText("来自:" + isMaxLengthForName(isBlank(doctorContent.hospitalName)));
            this.tvMydoctorHospitalKeshiInfo.setText(isBlank(doctorContent.hospitalFacultyName));
            this.mTvName.setText(isBlank(doctorContent.name));
            // A null or empty outInfo clears the text left by the reused row.
            if (doctorContent.outInfo != null && !"".equals(doctorContent.outInfo)) {
                this.mTvBusinessInfo.setText(doctorContent.outInfo);
            } else {
                this.mTvBusinessInfo.setText("");
            }
            // StringUtils.isBlank treats null, empty and whitespace-only URLs alike and shows the
            // default portrait for all of them.
            if (StringUtils.isBlank(doctorContent.headImg)) {
                mIvPortrarit.setImageResource(R.drawable.icon_default_doctor_head);
            } else {
                //防止图片错位
                mIvPortrarit.setTag(doctorContent.headImg);
                HelperFactory.getInstance().getImaghelper().forceOrderLoad(doctorContent.headImg,
                        mIvPortrarit, R.drawable.icon_default_doctor_head);
            }
            //如果是三驾马车    显示三角标
            if (doctorContent.isSanjiaTag()) {
                sanJiaTag.setVisibility(View.VISIBLE);
            } else {
                sanJiaTag.setVisibility(View.GONE);
            }
            //处理投过票的疾病标签(流标签)
            if (doctorContent.diseaseVoteList != null && doctorContent.diseaseVoteList.size() > 0) {
                ll_diseaseTag.setVisibility(View.VISIBLE);
                // Limits the tag area to one line before the adapter is set. The one-shot layout
                // listener then calls initShowState after the next layout pass.
                diseaseTag.setMaxShowLineNumber(1);
                // A listener is added on every bind and removes itself after its first run.
                diseaseTag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.
                        OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        diseaseTag.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        diseaseTag.initShowState();
                    }
                });
                // Each tag shows diseaseName followed directly by voteCount, and only the count
                // part is highlighted. The span runs from diseaseName.length() to the text's
                // length, so "Flu" with count "12" gives "Flu12" with characters 3 to 5 colored.
                diseaseTag.setAdapter(new TagAdapter<ExpertListEntity.DiseaseTag>(doctorContent.diseaseVoteList) {
                    @Override
                    public View getView(FlowLayout parent, int position, ExpertListEntity.DiseaseTag o) {
                        TextView tv = (TextView) mInflater.inflate(R.layout
                                .biz_normal_flowtag_item, diseaseTag, false);
                        tv.setText(doctorContent.diseaseVoteList.get(position).diseaseName +
                                doctorContent.diseaseVoteList.get(position).voteCount);

                        //设置里面的投票数为蓝色
                        TextUtil.setHeighLightTextView(
                                tv, doctorContent.diseaseVoteList.get(position).diseaseName.length(),
                                tv.length(), HelperFactory.getInstance().getContext().getResources().getColor(R.color.color_blue_46a0f0));
                        return tv;
                    }
                });
                // The listener does nothing except return true for every tag.
                diseaseTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        return true;
                    }
                });
            } else {
                ll_diseaseTag.setVisibility(View.GONE);
            }

            // getVoteNum and the percent getters already swap empty or zero values for a
            // placeholder string; the digit checks below use that to hide the ratings.
            tvPrice.setText(doctorContent.price);
            tvVoteCnt.setText(doctorContent.getVoteNum());
            tvPatientRecommend.setText(doctorContent.getCommentScoreNumber());
            tvEffectValue.setText(doctorContent.getEffectPercent() + "%");
            tvAttitudeValue.setText(doctorContent.getAttitudePercent() + "%");
            // Example: a percent of "85" is shown as "85%", and Percent2Float gives 0.85, times 5,
            // for a rating of 4.25. A value with no digit replaces the text with a placeholder and
            // hides the bar.
            if (hasDigital(doctorContent.getEffectPercent())) {
                float attitudeIndex = Percent2Float(doctorContent.getEffectPercent()) * 5;
                rbRatingbarEffect.setVisibility(View.VISIBLE);
                rbRatingbarEffect.setRating(attitudeIndex);
            }else{
                tvEffectValue.setText("暂无");
                rbRatingbarEffect.setVisibility(View.GONE);
            }

            if (hasDigital(doctorContent.getAttitudePercent())) {
                float effectIndex = Percent2Float(doctorContent.getAttitudePercent()) * 5;
                rbRatingbarAttitude.setVisibility(View.VISIBLE);
                rbRatingbarAttitude.setRating(effectIndex);
            }else{
                tvAttitudeValue.setText("暂无");
                rbRatingbarAttitude.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Returns the string itself or an empty one, not a boolean; blank means null, empty or only
     * whitespace.
     */
    private String isBlank(String str){
        return StringUtils.isBlank(str)?"":str;
    }
    private String isMaxLengthForName(String str){
        // str must be non-null; bindData passes it through isBlank first.
        if (str.length() > 16){
            str = str.substring(0,16)+"...";
        }
        return str;
    }

    /**
     * True when any run of digits appears anywhere, so "abc1" counts too. Percent2Float is only
     * called after this check passes.
     */
    private boolean hasDigital(String str){
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(str);
        return  matcher.find();
    }

    /**
     * Strips every "%" and divides by 100. Text that still isn't a number after that makes
     * Float.valueOf throw NumberFormatException.
     */
    private float Percent2Float(String str){
        Float a = Float.valueOf(str.replaceAll("%",""));
        return (a/100);
    }

}
