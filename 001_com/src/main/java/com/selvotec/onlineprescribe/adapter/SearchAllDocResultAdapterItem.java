/*
 * Fills one row of a doctor search result list from a SerachResultEntity.doctorContent. init binds
 * the annotated views through ButterKnife, and bindData, which needs init first, writes the texts
 * and shows each consult icon only for a "1" flag. It also loads the portrait through the shared
 * image helper and builds a one-line tag flow from the disease tags. Effect and attitude percent
 * strings become fractions times 5 for the rating bars, or "暂无" when they hold no digit.
 */
package com.selvotec.onlineprescribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.selvotec.onlineprescribe.activity.DiagnoseNewActivity;
import com.selvotec.onlineprescribe.entity.SerachResultEntity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class SearchAllDocResultAdapterItem extends AbsAdapterItem<SerachResultEntity.doctorContent> {


    @InjectView(R.id.iv_mydoctor_portrait)
    ImageView mIvPortrarit;
    @InjectView(R.id.tv_mydoctor_name)
    TextView mTvName;
    @InjectView(R.id.tv_mydoctor_grade)
    TextView mTvGrade;
    @InjectView(R.id.tv_mydoctor_hospital_info)
    TextView mTvHospitalInfo;
    @InjectView(R.id.tv_mydoctor_hospital_keshi_info)
    TextView tvMydoctorHospitalKeshiInfo;
    @InjectView(R.id.tv_mydoctor_skilled_content)
    TextView tvMydoctorSkilledContent;
    @InjectView(R.id.tv_children_tag)
    TextView tvChildrenTag;
    @InjectView(R.id.tv_tcm_tag)
    TextView tvTcmTag;
    @InjectView(R.id.tv_line_below)
    TextView tvLineBelow;
    @InjectView(R.id.tv_attitude_percent)
    TextView attitudePercent;
    @InjectView(R.id.tv_effect_percent)
    TextView effectPercent;
    @InjectView(R.id.tv_vote_num)
    TextView voteNum;
    @InjectView(R.id.tv_diseaseTag)
    TagFlowLayout diseaseTag;
    @InjectView(R.id.iv_sanjia_tag)
    ImageView sanJiaTag;
    @InjectView(R.id.ll_diseaseTag)
    LinearLayout ll_diseaseTag;
    @InjectView(R.id.tv_number)
    TextView tvNumber;
    @InjectView(R.id.iv_image_prescribe)
    ImageView ivImagePrescribe;
    @InjectView(R.id.iv_tel_prescribe)
    ImageView ivTelPrescribe;
    @InjectView(R.id.iv_video_prescribe)
    ImageView ivVideoPrescribe;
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
    @InjectView(R.id.iv_online_three)
    TextView ivOnlineThree;//在线图文复诊图标
    @InjectView(R.id.ll_mydoctor_title)
    LinearLayout layoutdoctortitle;

    /**
     * Kept for the tag click listener, which casts it to Activity, so a non-Activity context makes
     * a tag tap throw ClassCastException.
     */
    private Context mContext;
    /**
     * Built once from mContext and reused to inflate each disease tag view.
     */
    private LayoutInflater mInflater;

    public SearchAllDocResultAdapterItem(Context mConext) {
        this.mContext = mConext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemLayout() {
        return R.layout.onlineprescribe_item_all_doc_search_result;
    }

    @Override
    public void init(View view) {
        // Must run on the row view before bindData, whose view accesses would otherwise hit null
        // fields.
        ButterKnife.inject(this, view);
    }


    /**
     * Returns the start index and end-exclusive index of each digit run in s, as pairs in one flat
     * list. Every non-digit becomes a comma before the split, empty pieces are skipped, and each
     * run is placed with indexOf. For example, "ab12c345" yields the pieces "12" and "345", which
     * give [2, 4, 5, 8].
     */
    private ArrayList<Integer> getNumLists(final String s) {
        ArrayList<Integer> result = new ArrayList<>();

        String[] splitArrays = s.replaceAll("[^0-9]", ",").split(",");
        for (String sss : splitArrays) {
            if (sss.length() > 0) {
                int start = s.indexOf(sss);
                int len = sss.length();
                result.add(start);
                result.add(start + len);
            }
        }
        return result;
    }

    /**
     * The value a consult-mode flag must equal for its icon to show. equalsIgnoreCase returns
     * false for null, so a missing flag hides the icon.
     */
    private final String CAN_SHOW = "1";
    private int showNum = 0;


    @Override
    public void bindData(final SerachResultEntity.doctorContent item) {

        // A null item only logs, and the views keep whatever an earlier bind wrote into them.
        if (item == null) {
            UtilLog.e("bindData: myDoctorEntity is null");
            return;
        }

        String defaultString = HelperFactory.getInstance().getContext().getResources().getString(R.string.mydocotor_item_two_replace);

        // isBlank turns each null or blank value into an empty string, so no "null" text appears,
        // and trim strips whitespace left at the ends.
        mTvGrade.setText(String.format(defaultString, isBlank(item.grade), isBlank(item.educateGrade)).trim());
        mTvHospitalInfo.setText(String.format(defaultString, isBlank(item.hospitalName), isBlank(item.hospitalFacultyName)).trim());
        // Replaces the text set one line up right away, so this view ends up showing only the
        // hospital name, cut to 16 characters; the department goes into its own view next.
        mTvHospitalInfo.setText(isMaxLengthForName(isBlank(item.hospitalName)));

        tvMydoctorHospitalKeshiInfo.setText(isBlank(item.hospitalFacultyName));
        tvMydoctorSkilledContent.setText(isBlank(item.specialize));
        tvNumber.setText(isBlank(item.getRecipeCount()));

        // Each of the three consult icons is VISIBLE only when its flag is "1" and GONE otherwise,
        // so a hidden icon takes no room in the row.
        if (CAN_SHOW.equalsIgnoreCase(item.getTextRecipeOk())) {
            ivImagePrescribe.setVisibility(View.VISIBLE);
        } else {
            ivImagePrescribe.setVisibility(View.GONE);
        }

        if (CAN_SHOW.equalsIgnoreCase(item.getTelRecipeOk())) {
            ivTelPrescribe.setVisibility(View.VISIBLE);
        } else {
            ivTelPrescribe.setVisibility(View.GONE);
        }
        if (CAN_SHOW.equalsIgnoreCase(item.getVideoRecipeOk())) {
            ivVideoPrescribe.setVisibility(View.VISIBLE);
        } else {
            ivVideoPrescribe.setVisibility(View.GONE);
        }
        //处理下医生名字的问题
        if (!TextUtils.isEmpty(item.name) && item.name.length() > 6) {//大于6则显示前面6位
            mTvName.setText(item.name.substring(0, 6) + "...");
        } else {
            mTvName.setText(isBlank(item.name));
        }

        UtilLog.v("bindData: headImageUrl==" + item.headImgUrl);

        if (StringUtils.isBlank(item.headImgUrl)) {
            // The loader matches a late load against the URL it was last given for this view, so
            // it is given the blank URL too.
            HelperFactory.getInstance().getImaghelper().forceOrderLoad(item.headImgUrl, mIvPortrarit, R.drawable.icon_default_doctor_head);
            // The default head is also set directly, so the placeholder shows whatever the loader
            // does with a blank URL.
            mIvPortrarit.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            // Only a non-blank URL is stored as the view's tag; the blank branch leaves any
            // earlier tag in place.
            mIvPortrarit.setTag(item.headImgUrl);
            HelperFactory.getInstance().getImaghelper().forceOrderLoad(item.headImgUrl, mIvPortrarit, R.drawable.icon_default_doctor_head);
        }

        if (item.isSanjiaTag()) {
            sanJiaTag.setVisibility(View.VISIBLE);
        } else {
            sanJiaTag.setVisibility(View.GONE);
        }

        // A null or empty tag list hides the whole tag row with GONE. Otherwise the flow is
        // limited to one line of tags.
        if (item.diseaseTagList != null && item.diseaseTagList.size() > 0) {
            ll_diseaseTag.setVisibility(View.VISIBLE);
            diseaseTag.setMaxShowLineNumber(1);

            // A listener is added on every bind and removes itself after its first call to
            // initShowState.
            diseaseTag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    diseaseTag.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    diseaseTag.initShowState();
                }
            });
            // A new adapter is built over this item's list on each bind. Its getView parameter
            // diseaseTag shadows the field of the same name, which is why the inflate parent is
            // reached as SearchAllDocResultAdapterItem.this.diseaseTag.
            diseaseTag.setAdapter(new TagAdapter<SerachResultEntity.DiseaseTag>(item.diseaseTagList) {
                @Override
                public View getView(FlowLayout parent, int position, SerachResultEntity.DiseaseTag diseaseTag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.onlineprescribe_normal_flowtag_item, SearchAllDocResultAdapterItem.this.diseaseTag, false);
                    // Tag name and vote count are joined into one text. The range from the end of
                    // the name to the end of the text is passed to the highlight helper with the
                    // blue colour, so tag "cough" with count 12 gives "cough12" and the range 5 to
                    // 7.
                    tv.setText(item.diseaseTagList.get(position).diseaseTag + item.diseaseTagList.get(position).voteCnt);
                    TextUtil.setHeighLightTextView(tv, item.diseaseTagList.get(position).diseaseTag.length(), tv.length(), HelperFactory.getInstance().getContext().getResources().getColor(R.color.color_blue_46a0f0));
                    return tv;
                }
            });

            diseaseTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Any tag opens the same diagnose screen for this doctor, whatever its
                    // position; returning true reports the click as handled.
                    DiagnoseNewActivity.startActivity((Activity) mContext, item.getDoctorId(), item.getName());
                    return true;
                }
            });

        } else {
            ll_diseaseTag.setVisibility(View.GONE);
        }


        attitudePercent.setText(item.getAttitudePercent());
        effectPercent.setText(item.getEffectPercent());
        voteNum.setText((item.getVoteNum()));

        tvVoteCnt.setText(item.getVoteNum());
        tvPatientRecommend.setText(item.getCommentScoreNumber());
        tvEffectValue.setText(item.getEffectPercent());
        tvAttitudeValue.setText(item.getAttitudePercent());
        // hasDigital passes if a digit appears anywhere. Percent2Float then turns the value into a
        // fraction that is scaled by 5, so "92%" gives 0.92 and a rating of 4.6.
        if (hasDigital(item.getEffectPercent())) {
            float effect = Percent2Float(item.getEffectPercent()) * 5;
            rbRatingbarEffect.setVisibility(View.VISIBLE);
            rbRatingbarEffect.setRating(effect);
        } else {
            // With no digit, "暂无" replaces the value text set above and the bar is hidden.
            tvEffectValue.setText("暂无");
            rbRatingbarEffect.setVisibility(View.GONE);
        }
        if (hasDigital(item.getAttitudePercent())) {
            float attitude = Percent2Float(item.getAttitudePercent()) * 5;
            rbRatingbarAttitude.setVisibility(View.VISIBLE);
            rbRatingbarAttitude.setRating(attitude);
        } else {
            tvAttitudeValue.setText("暂无");
            rbRatingbarAttitude.setVisibility(View.GONE);
        }
    }


    /**
     * Null, empty or whitespace-only input becomes an empty string; any other value comes back
     * unchanged and is not trimmed.
     */
    private String isBlank(String s) {
        return StringUtils.isBlank(s) ? "" : s;
    }

    /**
     * Over 16 characters keeps the first 16 and adds "..."; 16 characters or fewer come back
     * whole.
     */
    private String isMaxLengthForName(String hospital) {
        // hospital must not be null, which the caller ensures by passing it through isBlank first.
        if (hospital.length() > 16) {
            return hospital.substring(0, 16) + "...";
        } else {
            return hospital;
        }
    }

    private boolean hasDigital(String str) {
        // The pattern is compiled on every call. find looks for a digit run anywhere, so "4.5分"
        // passes and "暂无" does not.
        Pattern p = Pattern.compile("[0-9]+");
        Matcher m = p.matcher(str);
        return m.find();

    }


    private float Percent2Float(String effect) {
        // Only "%" is removed before parsing, so the rest must be a number Float.valueOf accepts;
        // "92%" becomes 92 and then 0.92.
        Float f = Float.valueOf(effect.replaceAll("%", ""));
        return f / 100;
    }
}
