/*
 * Lists appointment time slots as single-choice rows, keeping one selection flag per slot in a
 * list parallel to the slots. The constructor marks slot 0 as selected. A row click goes through
 * resetAdapter, which moves the flag, records the chosen slot in public fields, calls back into
 * the owning fragment and redraws the list. The treatmentPackage flag picks both the row layout
 * mode, time text only or prices and tips, and which fragment callback runs.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.privatehospital.PteAppointScheduleFragment;
import com.selvotec.biz.privatehospital.entity.AppointmentTimeListEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AppointTimeAdapter extends BaseAdapter {
    public PteAppointScheduleFragment mFragment;
    private Context mContext;
    private List<AppointmentTimeListEntity.AppointmentTime> mAppointmentTimes;
    /**
     * Holds one entry per slot, and at most one entry is true, the one at curPosition; getView
     * reads it to style a row as selected.
     */
    private List<Boolean> mClickFlagList;
    /**
     * The slot at curPosition. It stays null when the constructor gets a null or empty list.
     */
    public AppointmentTimeListEntity.AppointmentTime mCurAppointmentTime;
    public int curPosition = 0;

    private String showGray = "<font color=\"#323232\">";
    private String showOrange = "<font color=\"#ff8c28\">";
    private String showBlue = "<font color=\"#46a0f0\">";
    private String fontEnd = "</font>";
    /**
     * True switches getView to the time-only display and makes selection changes call
     * setSelectedData instead of initTopData.
     */
    public Boolean treatmentPackage = false;

    /**
     * Logs an analytics event on each construction. Because curPosition is 0 here, the loop flags
     * the first slot true and the rest false. For example, 3 slots give [true, false, false], and
     * mCurAppointmentTime is the first slot.
     */
    public AppointTimeAdapter(PteAppointScheduleFragment fragment, Context context, List<AppointmentTimeListEntity.AppointmentTime> times) {
        mFragment = fragment;
        mContext = context;
        MobclickAgent.onEvent(mContext, "UMengPrivateHospitalDoctorAppointPopViewItemSelect");
        mAppointmentTimes = times;
        mClickFlagList = new ArrayList<>();
        if (mAppointmentTimes != null && mAppointmentTimes.size() > 0) {
            for (int i = 0; i < mAppointmentTimes.size(); i++) {
                if (i != curPosition) {
                    mClickFlagList.add(false);
                } else {
                    mCurAppointmentTime = mAppointmentTimes.get(i);
                    mClickFlagList.add(true);
                }
            }
        }
    }

    /**
     * Same setup as the three-argument constructor, but it also stores the package flag before the
     * flags are built.
     */
    public AppointTimeAdapter(PteAppointScheduleFragment fragment, Context context, List<AppointmentTimeListEntity.AppointmentTime> times, boolean PackageFlag) {
        mFragment = fragment;
        mContext = context;
        treatmentPackage = PackageFlag;
        MobclickAgent.onEvent(mContext, "UMengPrivateHospitalDoctorAppointPopViewItemSelect");
        mAppointmentTimes = times;
        mClickFlagList = new ArrayList<>();
        if (mAppointmentTimes != null && mAppointmentTimes.size() > 0) {
            for (int i = 0; i < mAppointmentTimes.size(); i++) {
                if (i != curPosition) {
                    mClickFlagList.add(false);
                } else {
                    mCurAppointmentTime = mAppointmentTimes.get(i);
                    mClickFlagList.add(true);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mAppointmentTimes == null ? 0 : mAppointmentTimes.size();
    }

    @Override
    public AppointmentTimeListEntity.AppointmentTime getItem(int position) {
        return mAppointmentTimes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.biz_pte_appoint_time_item, null);
            ButterKnife.inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AppointmentTimeListEntity.AppointmentTime time = getItem(position);


        final boolean isFuzhen;
        // Package mode shows only scheductTime and switches just the background, the checkbox icon
        // and the time colour between the selected and unselected styles.
        if (treatmentPackage) {


            viewHolder.tvAppointTime.setText(time.scheductTime);
            if (mClickFlagList.get(position)) {
                viewHolder.parentView.setBackgroundResource(R.drawable.shape_item_guahaoshijian_selected);
                viewHolder.ivCheckbox.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                viewHolder.tvAppointTime.setTextColor(mContext.getResources().getColor(R.color.common_46a0f0));

            } else {
                viewHolder.parentView.setBackgroundResource(R.drawable.shape_item_guahaoshijian_unselected);
                viewHolder.ivCheckbox.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                viewHolder.tvAppointTime.setTextColor(mContext.getResources().getColor(R.color.color_text_323232));
            }


        } else {

            // A slot counts as a revisit slot when returnPrice is non-empty and parses above zero,
            // so "15" gives two prices while "" or "0" gives one. A non-numeric returnPrice makes
            // Float.parseFloat throw NumberFormatException.
            if ((TextUtils.isEmpty(time.returnPrice) || Float.parseFloat(time.returnPrice) <= 0)) {
                isFuzhen = false;
            } else { //判断是否需要显示两价的挂号时间
                isFuzhen = true;
            }
            if (TextUtils.isEmpty(time.alertText)) {
                viewHolder.tvAppointTips.setVisibility(View.GONE);
            } else {
                viewHolder.tvAppointTips.setVisibility(View.VISIBLE);
                viewHolder.tvAppointTips.setText(time.alertText);

            }


            // The selected and unselected branches set the same texts and differ only in colours
            // and drawables.
            if (mClickFlagList.get(position)) {
                viewHolder.parentView.setBackgroundResource(R.drawable.shape_item_guahaoshijian_selected);
                viewHolder.ivCheckbox.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                viewHolder.tvAppointTime.setTextColor(mContext.getResources().getColor(R.color.common_46a0f0));
                viewHolder.tvAppointTips.setTextColor(mContext.getResources().getColor(R.color.common_46a0f0));
                viewHolder.chuzhenPrice.setTextColor(mContext.getResources().getColor(R.color.common_46a0f0));
                viewHolder.fuzhenPrice.setTextColor(mContext.getResources().getColor(R.color.common_46a0f0));

                String showContent;
                if (isFuzhen) {
                    //复诊挂号显示两个价格
                    viewHolder.twoPriceLayout.setVisibility(View.VISIBLE);
                    // Two-price rows put orderTime and treatType, joined by a full-width space, on
                    // the main line and move both fees into the separate price views.
                    showContent = "" + time.orderTime + "　" + time.treatType;
                    viewHolder.chuzhenPrice.setText("初诊挂号费 ¥" + time.truePayPrice);
                    viewHolder.fuzhenPrice.setText("复诊挂号费 ¥" + time.returnPrice);
                } else {
                    viewHolder.twoPriceLayout.setVisibility(View.GONE);
                    showContent = "" + time.orderTime + "　" + time.treatType + "　¥" + time.truePayPrice;
                }

                viewHolder.tvAppointTime.setText(showContent);

            } else {
                viewHolder.parentView.setBackgroundResource(R.drawable.shape_item_guahaoshijian_unselected);
                viewHolder.ivCheckbox.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                viewHolder.tvAppointTime.setTextColor(mContext.getResources().getColor(R.color.color_text_323232));
                viewHolder.tvAppointTips.setTextColor(mContext.getResources().getColor(R.color.common_646464));
                viewHolder.chuzhenPrice.setTextColor(mContext.getResources().getColor(R.color.color_text_323232));
                viewHolder.fuzhenPrice.setTextColor(mContext.getResources().getColor(R.color.color_text_323232));

                String showContent;
                if (isFuzhen) {
                    //复诊挂号显示两个价格
                    viewHolder.twoPriceLayout.setVisibility(View.VISIBLE);
                    showContent = "" + time.orderTime + "　" + time.treatType;
                    viewHolder.chuzhenPrice.setText("初诊挂号费 ¥" + time.truePayPrice);
                    viewHolder.fuzhenPrice.setText("复诊挂号费 ¥" + time.returnPrice);
                } else {
                    viewHolder.twoPriceLayout.setVisibility(View.GONE);
                    showContent = "" + time.orderTime + "　" + time.treatType + "　¥" + time.truePayPrice;
                }
                viewHolder.tvAppointTime.setText(showContent);


            }
        }
        // The listener is set again on every bind, so the position it captures matches the row's
        // current position even when the view is recycled.
        viewHolder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/adapter/AppointTimeAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                MobclickAgent.onEvent(mContext, "UMengPrivateHospitalDoctorAppointPopViewItemSelect");
                resetAdapter(position);

            }
        });

        return convertView;
    }

    /**
     * Clicking the row that is already selected does nothing. Otherwise the old flag is cleared
     * before the new one is set. curPosition and mCurAppointmentTime are updated before the
     * fragment callback, so these public fields already hold the new slot while the callback runs.
     * notifyDataSetChanged then rebinds every visible row with the new styles.
     */
    private void resetAdapter(int position) {
        if (position != curPosition) {
            mCurAppointmentTime = mAppointmentTimes.get(position);
            mClickFlagList.set(curPosition, false);
            mClickFlagList.set(position, true);
            curPosition = position;
            if (treatmentPackage) {
                mFragment.setSelectedData();

            } else {
                mFragment.initTopData();
            }

            notifyDataSetChanged();

        }
    }

    /**
     * Filled by ButterKnife.inject through the generated injector, which matches each field to its
     * annotated view id.
     */
    protected class ViewHolder {

        @InjectView(R.id.ll_parent)
        LinearLayout parentView;

        @InjectView(R.id.iv_checkbox)
        ImageView ivCheckbox;

        @InjectView(R.id.tv_appoint_time)
        TextView tvAppointTime;

        @InjectView(R.id.tv_appoint_time_tips)
        TextView tvAppointTips;

        @InjectView(R.id.two_price_layout)
        LinearLayout twoPriceLayout;

        @InjectView(R.id.chuzhen_price_show)
        TextView chuzhenPrice;

        @InjectView(R.id.fuzhen_price_show)
        TextView fuzhenPrice;
    }
}
