/*
 * Binds a list of consultation doctors to list rows. Each getView call inflates a fresh row, fills
 * it from the DoctorInfo at that position, and attaches a click listener. The listener records the
 * click for analytics and opens the doctor detail screen by spaceId. Which parts of a row show
 * depends on string flags in the entry, where only "1" means on, and on the static
 * VipConsultStatusInfo.SHOW_STATUS. The constructor keeps the caller's list reference, and
 * getCount and getItem read it directly.
 */
package com.selvotec.ptt.section;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.biz.vip.member.entity.VipConsultStatusInfo;
import com.selvotec.prehospital.base.components.flowlayout.TextFlowLayout;
import com.selvotec.ptt.consulting.entity.ConsultationDoctorListEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SectionConsultationDoctorAdapter extends BaseAdapter {
    /**
     * Used for analytics events and cast to Activity when a row is clicked. The adapter must
     * therefore be built with an Activity context, or the click fails with a ClassCastException.
     */
    private Context mContext;
    private LayoutInflater inflater;
    private List<ConsultationDoctorListEntity.DoctorInfo> content;

    public SectionConsultationDoctorAdapter(Context context, List<ConsultationDoctorListEntity.DoctorInfo> list) {
        this.mContext = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.content = list;
    }

    @Override
    public int getCount() {
        return content.size();
    }

    @Override
    public Object getItem(int position) {
        return content.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChildViewHolder mChildViewHolder;
        final ConsultationDoctorListEntity.DoctorInfo info = content.get(position);

        // 每次都重新加载布局，不复用convertView
        if (true) {
            convertView = inflater.inflate(R.layout.ptt_hospital_consultation_doctorlist_item, null);
            mChildViewHolder = new ChildViewHolder();
            mChildViewHolder.mIvDoctorHead = (ImageView) convertView.findViewById(R.id.iv_doctor_head);
            mChildViewHolder.mTvDoctorName = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            mChildViewHolder.ivSanjiaTag = (ImageView) convertView.findViewById(R.id.iv_sanjia_tag);
            mChildViewHolder.doctorMeanScore = (TextView) convertView.findViewById(R.id.doctor_mean_score);
            mChildViewHolder.imgHotOrRecommend = (ImageView) convertView.findViewById(R.id.hot_or_recommend);
            mChildViewHolder.mTvDoctorGrade = (TextView) convertView.findViewById(R.id.tv_doctor_grade);
            mChildViewHolder.mTvDoctorFaculty = (TextView) convertView.findViewById(R.id.tv_doctor_faculty);
            mChildViewHolder.mTvDoctorHospital = (TextView) convertView.findViewById(R.id.tv_hospitalname);
            mChildViewHolder.mTvDoctorSpecialize = (TextView) convertView.findViewById(R.id.specialize);
            mChildViewHolder.mTvDoctorOrderInfo = (TextView) convertView.findViewById(R.id.order_info);
            mChildViewHolder.mTvDocCanOrder = (TextView) convertView.findViewById(R.id.tv_can_order);
            mChildViewHolder.voteList = (TextFlowLayout) convertView.findViewById(R.id.disease_vote_list);
            mChildViewHolder.effAndAttContainer = (LinearLayout) convertView.findViewById(R.id.effect_and_attitude_container);
            mChildViewHolder.effective = (TextView) convertView.findViewById(R.id.effect);
            mChildViewHolder.effectivePerfect = (TextView) convertView.findViewById(R.id.effect_percent);
            mChildViewHolder.ratingbarEffect = (RatingBar) convertView.findViewById(R.id.ratingbar_effect);

            mChildViewHolder.attitude = (TextView) convertView.findViewById(R.id.attitude);
            mChildViewHolder.ratingbarAttitude = (RatingBar) convertView.findViewById(R.id.ratingbar_attitude);
            mChildViewHolder.attitudePerfect = (TextView) convertView.findViewById(R.id.attitude_percent);
            mChildViewHolder.specializeContener = (LinearLayout) convertView.findViewById(R.id.specialize_contener);
            mChildViewHolder.llPriceVipPriceOrder = (LinearLayout) convertView.findViewById(R.id.ll_price_vip_order);
            mChildViewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            mChildViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            mChildViewHolder.mRecommendHot = (TextView) convertView.findViewById(R.id.recommend_hot);

            convertView.setTag(mChildViewHolder);
        } else {
            mChildViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // The head image is loaded from info.icon with the default head drawable as placeholder.
        // An empty icon sets that default drawable directly.
        if (!XString.isEmpty(info.icon)) {
            HelperFactory.getInstance().getImaghelper().load(info.icon, mChildViewHolder.mIvDoctorHead, R.drawable.icon_default_doctor_head);
        } else {
            mChildViewHolder.mIvDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
        }

        // Flags are compared with "1".equals, so null or any other value counts as off; the same
        // rule holds for isShowEffect, isShowDiseaseList and canOrder below.
        if ("1".equals(info.isSanJiaTag)) {
            mChildViewHolder.ivSanjiaTag.setVisibility(View.VISIBLE);
        } else {
            mChildViewHolder.ivSanjiaTag.setVisibility(View.GONE);
        }

        //推荐与热度排名
        if (!TextUtils.isEmpty(info.rankName)) {
            mChildViewHolder.mRecommendHot.setText(info.rankName);
        } else {
            mChildViewHolder.mRecommendHot.setText(R.string.vip_tv_hot_number);
        }

        // An empty or null hotOrRecommend stays 0, and a non-empty value is parsed as an integer.
        // Value 1 shows the hot badge and 2 the recommend badge, both together with the mean
        // score. Value 0 or any other number hides badge and score. For example, "2" shows the
        // recommend image and the score.
        int hotOrRecommend = 0;
        if (!TextUtils.isEmpty(info.hotOrRecommend)) {
            hotOrRecommend = Integer.parseInt(info.hotOrRecommend);
        }
        switch (hotOrRecommend) {
            case 0:
                mChildViewHolder.imgHotOrRecommend.setVisibility(View.GONE);
                mChildViewHolder.doctorMeanScore.setVisibility(View.GONE);
                break;

            case 1:
                mChildViewHolder.imgHotOrRecommend.setVisibility(View.VISIBLE);
                mChildViewHolder.doctorMeanScore.setVisibility(View.VISIBLE);
                mChildViewHolder.imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_hot);
                break;

            case 2:
                mChildViewHolder.imgHotOrRecommend.setVisibility(View.VISIBLE);
                mChildViewHolder.doctorMeanScore.setVisibility(View.VISIBLE);
                mChildViewHolder.imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_recommend);
                break;

            default:
                mChildViewHolder.imgHotOrRecommend.setVisibility(View.GONE);
                mChildViewHolder.doctorMeanScore.setVisibility(View.GONE);
                break;
        }

        // Each text is set only when its field is non-null. Because the row is freshly inflated, a
        // null field leaves the layout's default text in place.
        if (info.complexRank != null) {
            mChildViewHolder.doctorMeanScore.setText(info.complexRank);
        }
        if (info.name != null) {
            mChildViewHolder.mTvDoctorName.setText(info.name);
        }
        if (info.hospital != null) {
            mChildViewHolder.mTvDoctorHospital.setText(info.hospital);
        }
        if (info.department != null) {
            mChildViewHolder.mTvDoctorFaculty.setText(info.department);
        }
        // Grade and educateGrade are joined with two spaces, so "A" and "B" become "A  B". The
        // line is filled only when both are non-null.
        if (info.grade != null && info.educateGrade != null) {
            mChildViewHolder.mTvDoctorGrade.setText(info.grade + "  " + info.educateGrade);
        }
        //是否显示疗效和态度信息
        String tempStr;
        // These record which of the two ratings was hidden, so the shared container can be hidden
        // when both are.
        boolean effIsNull = false;
        boolean attIsNull = false;
        if ("1".equals(info.isShowEffect)) {
            tempStr = info.effectPercent;
            if (tempStr != null && !"0".equals(tempStr)) {
                // The percentage is turned into a five-star rating by dividing by 20. For example,
                // "90" gives 4.5 stars with the text "90%满意", and "100" gives 5. A null or "0"
                // value hides this rating instead.
                float effect = Float.parseFloat(tempStr) / 20;

                mChildViewHolder.effective.setVisibility(View.VISIBLE);
                mChildViewHolder.effectivePerfect.setVisibility(View.VISIBLE);
                mChildViewHolder.effectivePerfect.setText(tempStr + "%" + "满意");
                mChildViewHolder.ratingbarEffect.setRating(effect);
                mChildViewHolder.ratingbarEffect.setVisibility(View.VISIBLE);
            } else {
                mChildViewHolder.effective.setVisibility(View.GONE);
                mChildViewHolder.effectivePerfect.setVisibility(View.GONE);
                mChildViewHolder.effectivePerfect
                        .setText("");
                mChildViewHolder.ratingbarEffect.setVisibility(View.GONE);
                effIsNull = true;
            }
            tempStr = info.attitudePercent;
            if (tempStr != null && !"0".equals(tempStr)) {
                // Same conversion as the effect rating: "80" gives 4 stars.
                float attit = Float.parseFloat(tempStr) / 20;

                mChildViewHolder.attitude.setVisibility(View.VISIBLE);
                mChildViewHolder.attitudePerfect.setVisibility(View.VISIBLE);
                mChildViewHolder.attitudePerfect.setText(tempStr + "%"
                        + "满意");
                mChildViewHolder.ratingbarAttitude
                        .setVisibility(View.VISIBLE);
                mChildViewHolder.ratingbarAttitude.setRating(attit);
            } else {
                mChildViewHolder.attitude.setVisibility(View.GONE);
                mChildViewHolder.ratingbarAttitude
                        .setVisibility(View.GONE);
                mChildViewHolder.attitudePerfect.setVisibility(View.GONE);
                mChildViewHolder.attitudePerfect
                        .setText("");
                attIsNull = true;
            }
            //疗效或者态度都为空时
            if (effIsNull & attIsNull) {
                mChildViewHolder.effAndAttContainer.setVisibility(View.GONE);
            } else {
                mChildViewHolder.effAndAttContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // With isShowEffect off, the whole ratings block is hidden without looking at the
            // percentages.
            mChildViewHolder.effAndAttContainer.setVisibility(View.GONE);
        }
        //是否显示投票疾病标签
        if ("1".equals(info.isShowDiseaseList)) {
            List<Spanned> list = new ArrayList<Spanned>();
            if (info.diseaseVoteList != null && info.diseaseVoteList.size() != 0) {
                mChildViewHolder.specializeContener.setVisibility(View.GONE);
                // Existing tags are cleared before setSpannedData adds the new ones, so the flow
                // layout shows only this entry's diseases.
                mChildViewHolder.voteList.removeAllViews();
                mChildViewHolder.voteList.setVisibility(View.VISIBLE);
                int size = info.diseaseVoteList.size();
                // Shows at most three tags: five entries give 3, and two entries give 2.
                if (size > 2) {
                    size = 3;
                }
                for (int i = 0; i < size; i++) {
                    // Each tag is HTML with the disease name and the vote count in two font
                    // colours, turned into a Spanned by Html.fromHtml.
                    list.add(Html.fromHtml("<font color='#646464'>" + info.diseaseVoteList.get(i).diseaseName
                            + "</font> <font color='#48aeff'>" + info.diseaseVoteList.get(i).voteCount
                            + "</font>"));
                }
                mChildViewHolder.voteList.setSpannedData(R.layout.ptt_hospital_home_text_flow_item,
                        list);

            } else {
                mChildViewHolder.voteList.setVisibility(View.GONE);
            }
        } else {
            mChildViewHolder.voteList.setVisibility(View.GONE);
        }
        // Checks the vote list's resulting visibility rather than the flag. The specialty line
        // therefore appears whenever the tags ended up hidden, whether the flag was off or the
        // list was null or empty. It hides again when specialize is null or empty.
        if (View.GONE == mChildViewHolder.voteList.getVisibility()) {
            mChildViewHolder.specializeContener.setVisibility(View.VISIBLE);
            String special = info.specialize;
            if (special != null && !"".equals(special)) {
                mChildViewHolder.mTvDoctorSpecialize.setText(info.specialize);
            } else {
                mChildViewHolder.specializeContener.setVisibility(View.GONE);
            }
        }

        //是否可预约
        if ("1".equals(info.canOrder)) {
            mChildViewHolder.mTvDocCanOrder.setVisibility(View.VISIBLE);
            mChildViewHolder.mTvDocCanOrder.setText("可预约：");
            // A null businessInfo counts as zero entries. The evectionInfo strings are joined with
            // no separator and the fixed suffix is appended: entries "X" and "Y" give "XY"
            // followed by the suffix.
            int orderInfoSize = info.businessInfo == null ? 0 : info.businessInfo.size();
            String doctorOrderInfo = "";
            for (int i = 0; i < orderInfoSize; i++) {
                doctorOrderInfo += info.businessInfo.get(i).evectionInfo;
            }
            mChildViewHolder.mTvDoctorOrderInfo.setText(doctorOrderInfo + "当地患者可找我看病");
            // The listener captures the final info of this position. On click it passes the view
            // to MobileDispatcher.monitorListener, sends an analytics event, and opens
            // DoctorDetailActivity with info.spaceId.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list1 = new ArrayList<Object>();
                    list1.add(v);
                    MobileDispatcher.monitorListener(list1, "com/selvotec/ptt/section/SectionConsultationDoctorAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    MobclickAgent.onEvent(mContext,
                            "UMengVipHospitalFacultyConsulationDocList");
                    DoctorListEntity.DoctorInfo doctorInfo = new DoctorListEntity.DoctorInfo();
                    doctorInfo.spaceId = info.spaceId;
                    doctorInfo.doctorId = info.doctorId;
                    doctorInfo.name = info.name;
                    String locationId = "";
                    if (info.businessInfo != null && !info.businessInfo.isEmpty()) {
                        if (!TextUtils.isEmpty(info.businessInfo.get(0).locationId)) {
                            locationId = info.businessInfo.get(0).locationId;
                        }
                    }
                    // Navigation uses only spaceId, and the cast requires mContext to be an
                    // Activity.
                    DoctorDetailActivity.startActivity((Activity) mContext,
                            info.spaceId);
                }
            });
        } else {
            // Without canOrder, the "可预约" label is hidden and a fixed no-availability text is
            // shown. The click listener below reports, logs and navigates exactly like the one
            // above.
            mChildViewHolder.mTvDocCanOrder.setVisibility(View.GONE);
            mChildViewHolder.mTvDoctorOrderInfo.setText("暂无可约时间");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list1 = new ArrayList<Object>();
                    list1.add(v);
                    MobileDispatcher.monitorListener(list1, "com/selvotec/ptt/section/SectionConsultationDoctorAdapter$2",
                            "onClick", "onClick(Landroid/view/View;)V");
                    MobclickAgent.onEvent(mContext,
                            "UMengVipHospitalFacultyConsulationDocList");
                    DoctorListEntity.DoctorInfo doctorInfo = new DoctorListEntity.DoctorInfo();
                    doctorInfo.spaceId = info.spaceId;
                    doctorInfo.doctorId = info.doctorId;
                    doctorInfo.name = info.name;
                    DoctorDetailActivity.startActivity((Activity) mContext,
                            info.spaceId);
                }
            });
        }

        //价格和时间
        if ("1".equals(VipConsultStatusInfo.SHOW_STATUS)) {
            if (!TextUtils.isEmpty(info.price) && !TextUtils.isEmpty(info.duration)) {
                mChildViewHolder.llPriceVipPriceOrder.setVisibility(View.VISIBLE);
                mChildViewHolder.tvPrice.setText("￥" + info.price);
                mChildViewHolder.tvTime.setText("/" + info.duration + "分钟");
            } else {
                mChildViewHolder.llPriceVipPriceOrder.setVisibility(View.GONE);
            }
        } else {
            mChildViewHolder.llPriceVipPriceOrder.setVisibility(View.GONE);
        }


        // Returns the newly inflated, fully bound row.
        return convertView;
    }

    /**
     * Holds references to the row's child views, looked up once by findViewById in getView and
     * stored as the row's tag.
     */
    static class ChildViewHolder {
        ImageView mIvDoctorHead;
        TextView mTvDoctorName;
        ImageView ivSanjiaTag;
        TextView doctorMeanScore;
        ImageView imgHotOrRecommend;
        TextView mTvDoctorGrade;
        TextView mTvDoctorFaculty;
        TextView mTvDoctorHospital;
        TextView mTvDoctorSpecialize;
        TextView mTvDoctorOrderInfo;
        TextView mTvDocCanOrder;
        TextFlowLayout voteList;
        LinearLayout effAndAttContainer;
        TextView effective;
        TextView effectivePerfect;
        RatingBar ratingbarEffect;
        TextView attitude;
        RatingBar ratingbarAttitude;
        TextView attitudePerfect;
        LinearLayout specializeContener;
        LinearLayout llPriceVipPriceOrder;
        TextView tvPrice;
        TextView tvTime;
        TextView mRecommendHot;
    }


}
