/*
 * Binds one doctor entry to a doctor list row. init looks up all child views once. bindData then
 * fills them from a DoctorListBean: avatar, hot or recommend badge, composite rank, name,
 * hospital, department, grade, effect and attitude ratings, vote tags or specialty, order time and
 * order places. Most fields set text or visibility in both branches, so a row bound to a new
 * doctor does not keep the previous doctor's values.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.privatehospital.entity.DoctorListEntity;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

import org.apache.commons.lang.StringUtils;

public class DoctorListAdapterItem extends AbsAdapterItem<DoctorListEntity.Content.DoctorListBean> {

    private Context mContext;
    private ImageView mIvDoctorHead, imgHotOrRecommend;
    private TextView mTvDoctorName, mTvDoctorGrade, mTvDoctorHospital, mTvDoctorSpecialize, mTvDoctorOrderTime,
            mRecommendHot,doctorMeanScore;//热度排名或者推荐排名前缀
    private TextView mTvDoctorFaculty;//科室信息
    private LinearLayout effAndAttContainer,specializeContener;//疗效和态度的容器
    private TextView effective,attitude,effectivePerfect,attitudePerfect;
    private RatingBar ratingbarEffect,ratingbarAttitude;
    private FlowLayout voteList;

    private LinearLayout mLlOrderPlace;
    private TextView mTvOrderPlace;

    @Override
    public int getItemLayout() {
        return R.layout.biz_privatehospital_adapter_doctor_list_item;
    }

    @Override
    public void init(View rootView) {
        // Context taken from HelperFactory. It is used for colours and to create the vote tag and
        // order place views.
        mContext = HelperFactory.getInstance().getContext();
        mIvDoctorHead = ButterKnife.findById(rootView, R.id.iv_doctor_head);
        mTvDoctorName = ButterKnife.findById(rootView, R.id.tv_doctor_name);
        doctorMeanScore=(TextView)rootView.findViewById(R.id.doctor_mean_score);
        imgHotOrRecommend=(ImageView)rootView.findViewById(R.id.hot_or_recommend);
        mTvDoctorGrade = ButterKnife.findById(rootView, R.id.tv_doctor_grade);
        mTvDoctorFaculty=(TextView)rootView.findViewById(R.id.tv_doctor_faculty);
        mTvDoctorHospital = ButterKnife.findById(rootView, R.id.tv_doctor_hospital);
        mTvDoctorSpecialize = ButterKnife.findById(rootView, R.id.specialize);
        mTvDoctorOrderTime = ButterKnife.findById(rootView, R.id.tv_doctor_order_time);
        voteList= (FlowLayout) rootView.findViewById(R.id.disease_vote_list);//盟主投票
        effAndAttContainer=(LinearLayout)rootView.findViewById(R.id.effect_and_attitude_container);
        effective=(TextView)rootView.findViewById(R.id.effect);
        effectivePerfect=(TextView)rootView.findViewById(R.id.effect_percent);
        ratingbarEffect=(RatingBar)rootView.findViewById(R.id.ratingbar_effect);
        attitude=(TextView)rootView.findViewById(R.id.attitude);
        ratingbarAttitude=(RatingBar)rootView.findViewById(R.id.ratingbar_attitude);
        attitudePerfect=(TextView)rootView.findViewById(R.id.attitude_percent);
        specializeContener=(LinearLayout)rootView.findViewById(R.id.specialize_contener);
        mRecommendHot = (TextView) rootView.findViewById(R.id.recommend_hot);
        mLlOrderPlace = (LinearLayout) rootView.findViewById(R.id.ll_order_place);
        mTvOrderPlace = (TextView) rootView.findViewById(R.id.tv_order_place);
    }

    @Override
    public void bindData(DoctorListEntity.Content.DoctorListBean doctorInfo) {
        // A null bean is only logged, and the views keep whatever was bound before.
        if (doctorInfo == null) {
            UtilLog.e("vip error", "bindData: doctorInfo is null");
        }else{
            // An empty icon URL sets the default head drawable directly. Otherwise the image
            // loader is given the URL along with the same default drawable.
            if(!StringUtils.isEmpty(doctorInfo.getIcon()))
                HelperFactory.getInstance().getImaghelper().load(doctorInfo.getIcon(), mIvDoctorHead, R.drawable.common_doctor_head);
            else
                mIvDoctorHead.setImageResource(R.drawable.common_doctor_head);
            // An empty comment name falls back to the string resource label.
            if (!TextUtils.isEmpty(doctorInfo.getCommentName())) {
                mRecommendHot.setText(doctorInfo.getCommentName());
            } else {
                mRecommendHot.setText(R.string.vip_tv_hot_number);
            }
            // hotOrRecommend is parsed as an int: 1 shows the hot badge, 2 the recommend badge,
            // and empty, 0 or any other number hides it. Integer.parseInt throws
            // NumberFormatException on non-numeric text.
            int flag = 0;
            if(!TextUtils.isEmpty(doctorInfo.getHotOrRecommend())) {
                flag = Integer.parseInt(doctorInfo.getHotOrRecommend());
            }
            switch(flag){
                case 0:
                    imgHotOrRecommend.setVisibility(View.GONE);
                    break;
                case 1:
                    imgHotOrRecommend.setVisibility(View.VISIBLE);
                    // The mean score is made visible only in cases 1 and 2; the other cases leave
                    // its visibility unchanged.
                    doctorMeanScore.setVisibility(View.VISIBLE);
                    imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_hot);
                    break;
                case 2:
                    imgHotOrRecommend.setVisibility(View.VISIBLE);
                    doctorMeanScore.setVisibility(View.VISIBLE);
                    imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_recommend);
                    break;
                default:
                    imgHotOrRecommend.setVisibility(View.GONE);
                    break;
            }
            // An empty or "0" rank shows the placeholder text in gray; any other rank shows its
            // own text in red.
            if (TextUtils.isEmpty(doctorInfo.getComplexRank()) || "0".equals(doctorInfo.getComplexRank())) {
                doctorMeanScore.setText("暂无");
                doctorMeanScore.setTextColor(mContext.getResources().getColor(R.color.common_g2));
            } else {
                doctorMeanScore.setText(doctorInfo.getComplexRank());
                doctorMeanScore.setTextColor(mContext.getResources().getColor(R.color.color_text_ff0000));
            }

            // A null name, hospital, department or grade clears the text, so the row does not keep
            // the text from the previously bound doctor.
            if(doctorInfo.getName() != null) {
                mTvDoctorName.setText(doctorInfo.getName());
            } else {
                mTvDoctorName.setText("");
            }
            if(doctorInfo.getHospital() != null) {
                mTvDoctorHospital.setText(doctorInfo.getHospital());
            } else {
                mTvDoctorHospital.setText("");
            }

            if(doctorInfo.getDepartment() != null) {
                mTvDoctorFaculty.setText(doctorInfo.getDepartment());
            } else {
                mTvDoctorFaculty.setText("");
            }

            // Grade text appears only when both grade and education grade are present, joined by
            // two spaces. For example, "X" and "Y" give "X  Y".
            if(doctorInfo.getGrade() != null && doctorInfo.getEducateGrade() != null) {
                mTvDoctorGrade.setText(doctorInfo.getGrade() + "  " + doctorInfo.getEducateGrade());
            } else {
                mTvDoctorGrade.setText("");
            }
            // The rating block is filled only when both percentages are non-empty. Otherwise the
            // whole effect and attitude container is hidden.
            if(!TextUtils.isEmpty(doctorInfo.getEffectPercent())
                    && !TextUtils.isEmpty(doctorInfo.getAttitudePercent())){
                boolean effectIsNull= false;
                String tempStr =doctorInfo.getEffectPercent();
                // A "0" effect hides its label, percent and stars, clears the percent text, and
                // flags the effect as absent for the container check below.
                if(tempStr == null || "0".equals(tempStr)){
                    effective.setVisibility(View.GONE);
                    effectivePerfect.setVisibility(View.GONE);
                    effectivePerfect.setText("");
                    ratingbarEffect.setVisibility(View.GONE);
                    effectIsNull= true;
                }else{
                    // The percentage maps to the star rating by dividing by 20. For example, "90"
                    // gives 4.5 stars and the text "90%".
                    float effectPercent = Float.parseFloat(tempStr)/20;
                    effective.setVisibility(View.VISIBLE);
                    effectivePerfect.setVisibility(View.VISIBLE);
                    effectivePerfect.setText(tempStr + "%");
                    ratingbarEffect.setRating(effectPercent);
                    ratingbarEffect.setVisibility(View.VISIBLE);

                }
                tempStr = doctorInfo.getAttitudePercent();
                boolean attitudeIsNull = false;
                if(tempStr == null || "0".equals(tempStr)){
                    attitude.setVisibility(View.GONE);
                    ratingbarAttitude.setVisibility(View.GONE);
                    attitudePerfect.setVisibility(View.GONE);
                    attitudePerfect.setText("");
                    attitudeIsNull = true;
                }else{
                    // Same mapping as for effect: "60" gives 3.0 stars and the text "60%".
                    float attitudePercent = Float.parseFloat(tempStr)/20;
                    attitude.setVisibility(View.VISIBLE);
                    attitudePerfect.setVisibility(View.VISIBLE);
                    attitudePerfect.setText(tempStr+"%");
                    ratingbarAttitude.setVisibility(View.VISIBLE);
                    ratingbarAttitude.setRating(attitudePercent);
                }
                // The container is hidden when both values are "0", or when the two-year vote
                // count is "0", even if one percentage is non-zero.
                if((effectIsNull&&attitudeIsNull) || "0".equals(doctorInfo.getVoteCntIn2Years())){
                    effAndAttContainer.setVisibility(View.GONE);
                }else{
                    effAndAttContainer.setVisibility(View.VISIBLE);
                }
            }else{
                effAndAttContainer.setVisibility(View.GONE);
            }
            //盟主投票数据,优先显示
            if(doctorInfo.getDiseaseVoteList()==null||doctorInfo.getDiseaseVoteList().size()==0){
                voteList.setVisibility(View.GONE);
            }else {
                specializeContener.setVisibility(View.GONE);
                voteList.setMaxLines(1);
                // Clears the previous bind's tags before adding this doctor's tags.
                voteList.removeAllViews();
                voteList.setVisibility(View.VISIBLE);
                int count=doctorInfo.getDiseaseVoteList().size();
                for (int i=0;i<count;i++){
                    View child = View.inflate(mContext, R.layout.pediatrics_text_flow_item,null);
                    TextView tvinfo= (TextView) child.findViewById(R.id.key_city_text);
                    // Each tag shows the disease tag in gray followed by its vote count in blue,
                    // using HTML font colours.
                    tvinfo.setText(Html.fromHtml("<font color='#646464'>"
                            +doctorInfo.getDiseaseVoteList().get(i).getDiseaseTag()
                            +"</font> <font color='#48aeff'>"
                            +doctorInfo.getDiseaseVoteList().get(i).getVoteCnt()
                            +"</font>"));
                    voteList.addView(child);
                }
            }

            // The specialty shows only when the vote list is hidden. An empty specialty falls back
            // to the department text.
            if(View.GONE==voteList.getVisibility()){
                specializeContener.setVisibility(View.VISIBLE);
                String specialize = doctorInfo.getSpecialize();
                if (specialize == null || "".equals(specialize)) {
                    mTvDoctorSpecialize.setText(doctorInfo.getDepartment());
                } else {
                    mTvDoctorSpecialize.setText(doctorInfo.getSpecialize());
                }
            }


            // An empty order time clears the text.
            if(!TextUtils.isEmpty(doctorInfo.getCanOrderTime())) {
                mTvDoctorOrderTime.setText(doctorInfo.getCanOrderTime());
            } else {
                mTvDoctorOrderTime.setText("");
            }

            // Cleared on every bind so that order places do not pile up across rebinds.
            mLlOrderPlace.removeAllViews();
            // This branch sets the views back to VISIBLE, since a doctor without places hides them
            // on a reused row.
            if (doctorInfo.getLocationList() != null && doctorInfo.getLocationList().length > 0) {
                mTvOrderPlace.setVisibility(View.VISIBLE);
                mLlOrderPlace.setVisibility(View.VISIBLE);
                String[] orderPlaceList = doctorInfo.getLocationList();
                // One TextView per location, added in array order. setTextSize(13) is in scaled
                // pixels.
                for (int i = 0, iMax = orderPlaceList.length; i < iMax; i++) {
                    TextView orderPlace = new TextView(mContext);
                    orderPlace.setTextSize(13);
                    orderPlace.setTextColor(mContext.getResources().getColor(R.color.black));
                    orderPlace.setText(orderPlaceList[i].toString());
                    mLlOrderPlace.addView(orderPlace);
                }
            } else {
                mTvOrderPlace.setVisibility(View.GONE);
                mLlOrderPlace.setVisibility(View.GONE);
            }
        }
    }
}
