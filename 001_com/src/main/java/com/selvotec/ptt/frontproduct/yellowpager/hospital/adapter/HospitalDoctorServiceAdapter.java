/*
 * Feeds a list of hospital doctor services into an AdapterView. Content is appended through
 * addContent, and getCount and getItem read the same backing list. getView reuses row views by
 * keeping a ViewHolder in each row's tag, then dealContent loads the service icon and sets the
 * title and description for the requested position. Changes from addContent appear only once
 * notifyDataSetChanged is called on the adapter.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalMessageNewEntity;

import java.util.ArrayList;
import java.util.List;

public class HospitalDoctorServiceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty and only grows. Nothing in this class removes entries, so existing positions
     * stay the same across appends.
     */
    private List<HospitalMessageNewEntity.DoctorService> doctorServiceList = new ArrayList<HospitalMessageNewEntity.DoctorService>();



    public HospitalDoctorServiceAdapter(Context context) {
        this.context = context;
    }

    public void addContent(List<HospitalMessageNewEntity.DoctorService> content) {
        // A null list makes addAll throw NullPointerException. Duplicates are kept as separate
        // rows.
        doctorServiceList.addAll(content);
    }

    @Override
    public int getCount() {
        return doctorServiceList.size();
    }

    @Override
    public Object getItem(int position) {
        return doctorServiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position; for example, the third row has id 2.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null view means no recycled row is available, so the layout is inflated and its holder
        // is stored as the tag. A recycled view already carries that ViewHolder, which the cast
        // below relies on.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ptt_item_hospital_home_doctor_service, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Binding runs on both paths, so a recycled row always gets the current position's
        // content.
        dealContent(viewHolder, position);
        return view;
    }

    private void dealContent(ViewHolder viewHolder, int position) {
        // position must be below getCount, or get throws IndexOutOfBoundsException.
        HospitalMessageNewEntity.DoctorService doctorService = doctorServiceList.get(position);
        HelperFactory.getInstance().getImaghelper().forceOrderLoad(doctorService.getIcon(), viewHolder.getDoctorServiceIcon(), R.drawable.shape_hispital_home_default_icon);
        viewHolder.getDoctorServiceTitle().setText(doctorService.getTitle());
        viewHolder.getDoctorServiceSubTitle().setText(doctorService.getDesc());
    }


    /**
     * Holds the three injected row views so that getView does not search the row again on reuse.
     */
    static public class ViewHolder {
        @InjectView(R.id.doctor_service_icon)
        ImageView doctorServiceIcon;
        @InjectView(R.id.doctor_service_title)
        TextView doctorServiceTitle;
        @InjectView(R.id.doctor_service_sub_title)
        TextView doctorServiceSubTitle;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public ImageView getDoctorServiceIcon() {
            return doctorServiceIcon;
        }

        public TextView getDoctorServiceTitle() {
            return doctorServiceTitle;
        }

        public TextView getDoctorServiceSubTitle() {
            return doctorServiceSubTitle;
        }
    }
}
