/*
 * Fills list rows with post activity: a head image, HTML-formatted dynamic text and a time string.
 * getCount is Integer.MAX_VALUE and every position is reduced modulo the list size, so the rows
 * cycle through the posts without end. setData replaces the list and asks the list view to
 * refresh. getView inflates a row only when no recycled view is passed, keeps its child views in a
 * ViewHolder tag, and then always calls bindData.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomePageEntity;

import java.util.List;

/**
 * 患者医生就诊动态的adapter
 */

public class DocVisitDynamicAdapter extends BaseAdapter {

    private List<HomePageEntity.Content.PostList> flowInfoList;



    public void setData(List<HomePageEntity.Content.PostList> flowInfoList) {
        this.flowInfoList = flowInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With the count fixed this high, getItem needs a non-empty list from setData: a null list
        // throws, and an empty one makes the modulo divide by zero.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // For example, with 5 posts, position 12 maps to index 12 % 5 = 2.
        return flowInfoList.get(position % flowInfoList.size());
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The parent's context is cast to Activity, so this adapter only works in a list hosted by
        // an Activity.
        Activity mActivity = (Activity) viewGroup.getContext();
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mActivity).inflate(R.layout.home_doctor_reply_item, null);

            viewHolder.ivDoctorIcon = (RoundImageView)view.findViewById(R.id.doctor_icon);
            // Corner radius and border are set once, when the row is created, so recycled rows
            // keep them without being set again.
            viewHolder.ivDoctorIcon.setRectAdius(6);
            viewHolder.ivDoctorIcon.setPaintStyle(Color.parseColor("#e6e6e6"), 3);
            viewHolder.tvHospitalName = (TextView)view.findViewById(R.id.hospital_name);
            viewHolder.tvTime = (TextView)view.findViewById(R.id.reply_time);
            viewHolder.llLayoutHospital = (LinearLayout) view.findViewById(R.id.layout_hospital);
            view.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)view.getTag();
        }
        // Runs for new and recycled rows alike, because a recycled row still holds the data of
        // whichever position it showed last.
        bindData(position, viewHolder);
        return view;

    }

    /**
     * Fields that are empty are cleared, so a recycled row does not keep the text of the post it
     * last showed.
     */
    private void bindData(int position, ViewHolder viewHolder) {
        // With a null or empty list nothing is bound, and a recycled row keeps its old content.
        if (flowInfoList!=null&&flowInfoList.size()>0){
            if (flowInfoList.get(position % flowInfoList.size())!=null){
                if (!TextUtils.isEmpty(flowInfoList.get(position % flowInfoList.size()).headImgUrl)) {
                    HelperFactory.getInstance().getImaghelper()
                            .forceOrderLoadNoFade(flowInfoList.get(position % flowInfoList.size()).headImgUrl, viewHolder.ivDoctorIcon,
                                    R.drawable.icon_default_doctor_head);
                }else{
                    // Without a URL the default head is set directly, so a recycled row does not
                    // keep the previous doctor's picture.
                    viewHolder.ivDoctorIcon.setImageResource(R.drawable.icon_default_doctor_head);
                }
                if (!TextUtils.isEmpty(flowInfoList.get(position % flowInfoList.size()).dynamic)){
                    // The dynamic text is parsed as HTML, so markup in it shows as styled text
                    // instead of raw tags.
                    viewHolder.tvHospitalName.setText(Html.fromHtml(flowInfoList.get(position % flowInfoList.size()).dynamic));
                }else{
                    viewHolder.tvHospitalName.setText("");
                }
                if (!TextUtils.isEmpty(flowInfoList.get(position % flowInfoList.size()).time)){
                    // Shows the display string in time, not dateTime.
                    viewHolder.tvTime.setText(flowInfoList.get(position % flowInfoList.size()).time);
                }else{
                    viewHolder.tvTime.setText("");
                }
            }
        }
    }

    private static class ViewHolder {
        public RoundImageView ivDoctorIcon;
        public TextView tvHospitalName;
        public TextView tvTime;
        public LinearLayout llLayoutHospital;

    }

}
