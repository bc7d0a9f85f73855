/*
 * Lists a doctor's business places, each row holding an address and a grid of dates run by a
 * DoctorBusinessBookTimeAdapter that getView creates anew on every call. Tapping a bookable date
 * stores it in itemTime and marks it in that grid. It then refreshes this list, so every grid is
 * rebuilt with the same itemTime, and opens DoctorBookingDayActivity with that date's time slots
 * and the doctor details held here. Launches are throttled to at most one per second. setHeight
 * must be called before a tap if the activity is to get a height other than 0.
 */
package com.selvotec.biz.vip.doctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.vip.doctor.DoctorBookingDayActivity;
import com.selvotec.reservation.vip.doctor.entity.DoctorBusinessPlaceListEntity;
import com.selvotec.reservation.vip.doctor.entity.DoctorTimeListEntity;

import java.util.ArrayList;
import java.util.List;

public class DoctorBusinessPlaceAdapter extends BaseAdapter {

    private Context context;
    private List<DoctorBusinessPlaceListEntity> mPlaceList;
    private String doctorId;
    private String doctorName;
    /**
     * Default button label; the constructor overwrites it with the value passed in, even when that
     * is null.
     */
    private String btnStr = "立即预约";
    private String availableClickFrom;


    public DoctorBusinessPlaceAdapter(Context context, List<DoctorBusinessPlaceListEntity> mPlaceList, String doctorId,
                                      String doctorName, String btnStr, String availableClickFrom) {
        this.context = context;
        this.mPlaceList = mPlaceList;
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.btnStr = btnStr;
        this.availableClickFrom = availableClickFrom;
    }

    @Override
    public int getCount() {
        return (null == mPlaceList) ? 0 : mPlaceList.size();
    }

    @Override
    public Object getItem(int i) {
        return (null == mPlaceList) ? null : mPlaceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Last clicked bookable date, shared by all places; every grid is rebuilt with it so that date stays
     * highlighted after the refresh.
     */
    private DoctorTimeListEntity itemTime = null;
    /**
     * Time of the last launch in epoch milliseconds. Because it starts at 0, the first tap always
     * passes the one-second check.
     */
    private long time = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_item_doctor_business_place, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mAddress.setText(StrUtils.isBlank(mPlaceList.get(position).adress));
        // The inner adapter is rebuilt on every bind, so the selection lives in itemTime and not
        // in the grid. Because the inner adapter matches by reference, only the grid whose
        // timeList holds that exact object shows a highlight.
        viewHolder.mAdapter = new DoctorBusinessBookTimeAdapter(context, mPlaceList.get(position).timeList, itemTime);
        viewHolder.mGridView.setAdapter(viewHolder.mAdapter);
        final ViewHolder holder = viewHolder;
        // The listener is replaced on each bind and captures this holder, so it reads items from
        // the adapter this bind created.
        viewHolder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<Object> list = new ArrayList<>();
                list.add(adapterView);
                list.add(view);
                list.add(Integer.valueOf(i));
                list.add(Long.valueOf(l));
                // Passes the click arguments, the listener's class, the method name and its JVM
                // signature to MobileDispatcher.monitorListener before the booking logic runs.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/adapter/DoctorBusinessPlaceAdapter$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                DoctorTimeListEntity clicked = (DoctorTimeListEntity) holder.mAdapter.getItem(i);
                // A tap on a date whose isCanOrder is not "1" does nothing beyond the monitor
                // call.
                if (clicked.isCanOrder != null && clicked.isCanOrder.equals("1")) {
                    itemTime = clicked;
                    holder.mAdapter.clickStatus(i);//更新状态
                    notifyDataSetChanged();//刷新界面

                    // Example: a tap at t=5000 launches the activity and sets time to 5000.
                    // Another tap at 5600 differs by 600, so the selection updates but no second
                    // activity opens.
                    if (System.currentTimeMillis() - time > 1000) {
                        time = System.currentTimeMillis();
                        // The context is cast to Activity, so this adapter must be built with an
                        // Activity context.
                        DoctorBookingDayActivity.startDoctorBookingDayActivity((Activity) context, itemTime.dayList, doctorId,
                                itemTime.date, itemTime.year, itemTime.weekDay, btnStr ,height,doctorName,availableClickFrom);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Height handed to DoctorBookingDayActivity; it stays 0 until setHeight is called.
     */
    private int height;

    public void setHeight(int height_) {
        this.height = height_;
    }

    static class ViewHolder {
        public GridView mGridView;
        public TextView mAddress;
        public View mLine;
        public DoctorBusinessBookTimeAdapter mAdapter;

        public ViewHolder(View v) {
            mGridView = (GridView) v.findViewById(R.id.doctor_booking_business_place_grid);
            mAddress = (TextView) v.findViewById(R.id.doctor_booking_business_place_tv);
            mLine = v.findViewById(R.id.doctor_booking_business_place_line);
        }
    }
}
