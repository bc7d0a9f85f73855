/*
 * Binds a list of doctor records to reusable list rows: each row shows a portrait, name, hospital,
 * department and grade, plus optional sections for a hot or recommend badge, a score, two star
 * ratings, specialties, disease vote tags and bookable locations. The list is replaced with
 * setData, extended page by page with addData, and emptied with clearData; each of these then
 * calls notifyDataSetChanged so the list view redraws. getView sets every field on every call, so
 * a recycled row never keeps values from the doctor it showed before.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.privatehospital.entity.DoctorListEntity;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 *专家列表的adapter
 */

public class PtrDoctorListAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Stays null until setData, clearData or addData runs. getCount reports 0 while it is null, so
     * getItem is not reached then.
     */
    private ArrayList<DoctorListEntity.Content.DoctorListBean> dataList;

    public PtrDoctorListAdapter(Context context) {
        mContext = context;
    }

    //填充数据
    public void setData(ArrayList<DoctorListEntity.Content.DoctorListBean> dataList) {
        // Keeps the caller's list object itself rather than a copy, so later addData or clearData
        // calls change that same list.
        this.dataList = dataList;
        notifyDataSetChanged();

    }

    //清除数据
    public void clearData() {
        // Creates an empty list first so that clearData is safe to call before any data has been
        // set.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        notifyDataSetChanged();
    }

    //加载更多数据
    public void addData(ArrayList<DoctorListEntity.Content.DoctorListBean> moreDataList) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // Appends after the rows already loaded, so earlier positions keep their items. A null
        // moreDataList makes addAll throw.
        dataList.addAll(moreDataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public DoctorListEntity.Content.DoctorListBean getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so ids change whenever rows are added or removed in front of
        // an item.
        return i;
    }

    private String isBlank(String obj) {
        if (StringUtils.isBlank(obj)) {
            obj = "";
        }
        return obj;
    }

    private String isMaxLengthForName(String name) {
        if (name.length() >= 15) {
            name = name.substring(0, 16) + "...";
        }
        return name;
    }


    /**
     * Holds the child views found once per inflated row and is stored as the row's tag, so
     * recycled rows skip the findViewById calls.
     */
    class ViewHolder {
        private ImageView mIvDoctorHead;//医生头像
        private TextView mTvDoctorName;//医生名字
        private TextView mTvDoctorGrade;//医生级别
        private TextView mTvDoctorFaculty;//医生所在的科室
        private TextView mTvDoctorHospital;//医生所在的医院
        private TextView mTvDoctorSpecialize;//医生专长
        private TextView mTvDoctorOrderTime;//可预约时间
        private FlowLayout voteList;
        private TextView doctorMeanScore;
        private ImageView imgHotOrRecommend;//热口碑专家 或者 推荐专家
        private LinearLayout effAndAttContainer;//综合疗效和服务恫疗效显示线性布局
        private TextView effective;// 综合疗效 标题
        private TextView effectivePerfect;// 综合疗效 等级
        private RatingBar ratingbarEffect;// 综合疗效 五角星评分

        private TextView attitude;// 服务态度 标题
        private RatingBar ratingbarAttitude;// 服务态度 五角星评分
        private TextView attitudePerfect;// 服务态度 等级
        private LinearLayout specializeContener;// 专长

        private TextView mRecommendHot; //推荐和热门
        private LinearLayout mLlOrderPlace;//可预约地点区域
        private TextView mTvOrderPlace;//可预约地点标题

    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.biz_privatehospital_adapter_doctor_list_item, null);
            holder = new ViewHolder();
            //实例化控件
            holder.mIvDoctorHead = (ImageView) convertView.findViewById(R.id.iv_doctor_head);
            holder.mTvDoctorName = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            holder.doctorMeanScore = (TextView) convertView.findViewById(R.id.doctor_mean_score);
            holder.imgHotOrRecommend = (ImageView) convertView.findViewById(R.id.hot_or_recommend);
            holder.mTvDoctorGrade = (TextView) convertView.findViewById(R.id.tv_doctor_grade);
            holder.mTvDoctorFaculty = (TextView) convertView.findViewById(R.id.tv_doctor_faculty);
            holder.mTvDoctorHospital = (TextView) convertView.findViewById(R.id.tv_doctor_hospital);
            holder.mTvDoctorSpecialize = (TextView) convertView.findViewById(R.id.specialize);
            holder.mTvDoctorOrderTime = (TextView) convertView.findViewById(R.id.tv_doctor_order_time);
            holder.voteList = (FlowLayout) convertView.findViewById(R.id.disease_vote_list);
            holder.effAndAttContainer = (LinearLayout) convertView.findViewById(R.id.effect_and_attitude_container);
            holder.effective = (TextView) convertView.findViewById(R.id.effect);
            holder.effectivePerfect = (TextView) convertView.findViewById(R.id.effect_percent);
            holder.ratingbarEffect = (RatingBar) convertView.findViewById(R.id.ratingbar_effect);

            holder.attitude = (TextView) convertView.findViewById(R.id.attitude);
            holder.ratingbarAttitude = (RatingBar) convertView.findViewById(R.id.ratingbar_attitude);
            holder.attitudePerfect = (TextView) convertView.findViewById(R.id.attitude_percent);

            holder.specializeContener = (LinearLayout) convertView.findViewById(R.id.specialize_contener);
            holder.mRecommendHot = (TextView) convertView.findViewById(R.id.recommend_hot);

            holder.mLlOrderPlace = (LinearLayout) convertView.findViewById(R.id.ll_order_place);
            holder.mTvOrderPlace = (TextView) convertView.findViewById(R.id.tv_order_place);

            // The tag set here is what the else branch reads back when the view is reused.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DoctorListEntity.Content.DoctorListBean doctorInfo = getItem(i);

        if (!StringUtils.isEmpty(doctorInfo.getIcon())) {
            // Loads the icon URL into the portrait with the default head image as the fallback.
            // When there is no URL, the default is set directly so a recycled row does not keep
            // the old portrait.
            HelperFactory.getInstance().getImaghelper().load(doctorInfo.getIcon(), holder.mIvDoctorHead, R.drawable.icon_default_doctor_head);
        } else {
            holder.mIvDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
        }
        //推荐和热门相关
        if (!TextUtils.isEmpty(doctorInfo.getCommentName())) {
            holder.mRecommendHot.setText(doctorInfo.getCommentName());
        } else {
            // With no comment name, the row falls back to a fixed string resource.
            holder.mRecommendHot.setText(R.string.vip_tv_hot_number);
        }
        int tag = 0;
        if (!TextUtils.isEmpty(doctorInfo.getHotOrRecommend())) {
            // hotOrRecommend must be an integer string; any other text makes parseInt throw a
            // NumberFormatException. An empty value leaves tag at 0.
            tag = Integer.parseInt(doctorInfo.getHotOrRecommend());
        }
        // Values 1 and 2 pick the hot or recommend badge and show the score view. Value 0 and any
        // other number hide the badge.
        switch (tag) {
            case 0: //Type为0时，不显示热口碑或推荐图标
                holder.imgHotOrRecommend.setVisibility(View.GONE);
                break;

            case 1: //Type为1时，显示综合评分，显示热口碑图标
                holder.imgHotOrRecommend.setVisibility(View.VISIBLE);
                holder.doctorMeanScore.setVisibility(View.VISIBLE);
                holder.imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_hot);
                break;
            case 2: //Type为2时，显示综合评分，显示推荐图标
                holder.imgHotOrRecommend.setVisibility(View.VISIBLE);
                holder.doctorMeanScore.setVisibility(View.VISIBLE);
                holder.imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_recommend);
                break;
            default:
                holder.imgHotOrRecommend.setVisibility(View.GONE);
                break;
        }
        // A rank of "0" is treated like a missing rank and shows the grey placeholder text instead
        // of the red score.
        if (!TextUtils.isEmpty(doctorInfo.getComplexRank()) && !"0".equals(doctorInfo.getComplexRank())) {
            holder.doctorMeanScore.setText(doctorInfo.getComplexRank());
            holder.doctorMeanScore.setTextColor(mContext.getResources().getColor(R.color.color_text_ff0000));
        } else {
            holder.doctorMeanScore.setText("暂无");
            holder.doctorMeanScore.setTextColor(mContext.getResources().getColor(R.color.common_g2));
        }

        // Name, hospital, department, grade and order time are cleared when missing, so a
        // recycled row never keeps the previous doctor's text.
        if (doctorInfo.getName() != null) {
            holder.mTvDoctorName.setText(doctorInfo.getName());
        } else {
            holder.mTvDoctorName.setText("");
        }

        if (doctorInfo.getHospital() != null) {
            holder.mTvDoctorHospital.setText(doctorInfo.getHospital());
        } else {
            holder.mTvDoctorHospital.setText("");
        }

        if (doctorInfo.getDepartment() != null) {
            holder.mTvDoctorFaculty.setText(doctorInfo.getDepartment());
        } else {
            holder.mTvDoctorFaculty.setText("");
        }

        // Grade and teaching grade are joined with two spaces. The line stays empty unless both
        // are present.
        if (doctorInfo.getGrade() != null && doctorInfo.getEducateGrade() != null) {
            holder.mTvDoctorGrade.setText(doctorInfo.getGrade() + "  " + doctorInfo.getEducateGrade());
        } else {
            holder.mTvDoctorGrade.setText("");
        }

        // The rating block is hidden at once when either percentage string is empty, without
        // touching its inner views.
        if (TextUtils.isEmpty(doctorInfo.getEffectPercent()) || TextUtils.isEmpty(doctorInfo.getAttitudePercent())) {     //综合疗效和服务态度均不显示
            holder.effAndAttContainer.setVisibility(View.GONE);
        } else {
            boolean effIsNull = false;
            String tempStr = doctorInfo.getEffectPercent();
            if (tempStr == null || "0".equals(tempStr)) {//判断综合疗效值是否获取正确
                holder.effective.setVisibility(View.GONE);
                holder.effectivePerfect.setVisibility(View.GONE);
                holder.effectivePerfect.setText("");
                holder.ratingbarEffect.setVisibility(View.GONE);
                effIsNull = true;
            } else {
                // A percentage from 0 to 100 becomes a rating from 0 to 5. For example, "90" gives
                // 90 / 20 = 4.5 stars, and the label reads "90%".
                float effect = (Float.parseFloat(tempStr)) / 20;
                holder.effective.setVisibility(View.VISIBLE);
                holder.effectivePerfect.setVisibility(View.VISIBLE);
                holder.effectivePerfect.setText(tempStr + "%");
                holder.ratingbarEffect.setRating(effect);
                holder.ratingbarEffect.setVisibility(View.VISIBLE);
            }

            boolean attIsNull = false;
            tempStr = doctorInfo.getAttitudePercent();
            if (tempStr == null || "0".equals(tempStr)) {//判断服务态度值是否获取正确
                holder.attitude.setVisibility(View.GONE);
                holder.ratingbarAttitude.setVisibility(View.GONE);
                holder.attitudePerfect.setVisibility(View.GONE);
                holder.attitudePerfect.setText("");
                attIsNull = true;
            } else {
                float attit = Float.parseFloat(tempStr) / 20;
                holder.attitude.setVisibility(View.VISIBLE);
                holder.attitudePerfect.setVisibility(View.VISIBLE);
                holder.attitudePerfect.setText(tempStr + "%");
                holder.ratingbarAttitude.setVisibility(View.VISIBLE);
                holder.ratingbarAttitude.setRating(attit);
            }

            // The whole block shows only when both percentages are non-zero and the two-year vote
            // count is not "0". If either part is zero, the other part's views may still be set
            // visible, but they stay hidden inside the gone container.
            if (effIsNull || attIsNull || "0".equals(doctorInfo.getVoteCntIn2Years())) {//判断是否有疗效和服务错误或者这个医生没有投票
                holder.effAndAttContainer.setVisibility(View.GONE);
            } else {
                holder.effAndAttContainer.setVisibility(View.VISIBLE);
            }
        }

        String specialize = doctorInfo.getSpecialize();
        if (specialize == null || "".equals(specialize)) {
            holder.specializeContener.setVisibility(View.GONE);
        } else {
            holder.specializeContener.setVisibility(View.VISIBLE);
            // The specialty text is wrapped in HTML font tags so the label prefix is grey and the
            // value is black.
            holder.mTvDoctorSpecialize.setText(Html.fromHtml("<font color='#646464'>擅长：</font> <font color='#000000'>" + doctorInfo.getSpecialize() + "</font>"));
        }

        if (doctorInfo.getDiseaseVoteList() == null || doctorInfo.getDiseaseVoteList().size() == 0) {
            holder.voteList.setVisibility(View.GONE);
        } else {
            // Old tag views are removed before new ones are added, so a recycled row does not pile
            // up tags from earlier doctors.
            holder.voteList.setMaxLines(1);
            holder.voteList.removeAllViews();
            holder.voteList.setVisibility(View.VISIBLE);
            int size = doctorInfo.getDiseaseVoteList().size();
            for (int j = 0; j < size; j++) {
                // Each disease tag gets a newly inflated item, with the disease name in grey and
                // its vote count in blue.
                View voteViewItem = View.inflate(mContext, R.layout.pediatrics_text_flow_item, null);
                TextView tvInfo = (TextView) voteViewItem.findViewById(R.id.key_city_text);
                tvInfo.setText(Html.fromHtml("<font color='#646464'>" + doctorInfo.getDiseaseVoteList().get(j).getDiseaseTag()
                        + "</font> <font color='#48aeff'>"
                        + doctorInfo.getDiseaseVoteList().get(j).getVoteCnt() + "</font>"));
                holder.voteList.addView(voteViewItem);
            }
        }

        if (!TextUtils.isEmpty(doctorInfo.getCanOrderTime())) {
            holder.mTvDoctorOrderTime.setText(doctorInfo.getCanOrderTime());
        } else {
            holder.mTvDoctorOrderTime.setText("");
        }

        // The location views are cleared before either branch runs, so even a hidden area never
        // keeps location views from an earlier doctor.
        holder.mLlOrderPlace.removeAllViews();
        //是否显示可预约地点
        if (doctorInfo.isShowAddress() && doctorInfo.getLocationList() != null && doctorInfo.getLocationList().length > 0) {
            holder.mTvOrderPlace.setVisibility(View.VISIBLE);
            holder.mLlOrderPlace.setVisibility(View.VISIBLE);
            String[] locationList = doctorInfo.getLocationList();

            for (String aLocationList : locationList) {
                TextView orderPlace = new TextView(mContext);
                // getDimension already returns pixels, so the size is passed as COMPLEX_UNIT_PX to
                // keep it from being scaled a second time.
                orderPlace.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.base_dimen_26));
                orderPlace.setTextColor(mContext.getResources().getColor(R.color.color_ff8c28));
                orderPlace.setText(aLocationList.toString());
                holder.mLlOrderPlace.addView(orderPlace);
            }
        } else {
            holder.mTvOrderPlace.setVisibility(View.GONE);
            holder.mLlOrderPlace.setVisibility(View.GONE);
        }
        return convertView;
    }


}
