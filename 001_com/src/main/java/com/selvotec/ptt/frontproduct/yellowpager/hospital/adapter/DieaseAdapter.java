/*
 * List adapter that shows a hospital's diseases, one row per entry with its name and
 * recommended-doctor count. Each row gets a click listener that logs an analytics event and opens
 * the doctor list for that disease at the hospital given to the constructor. The event key comes
 * from umengString when the five-argument constructor supplies a non-blank one, and from a fixed
 * default otherwise.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.HospitalDiseaseDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.DieaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DieaseAdapter extends BaseAdapter {

    /**
     * Holds the row's two text views and is stored as the row's tag.
     */
    static class ChildViewHolder {
        TextView childName;
        TextView doctorCount;
    }

    private Context context;
    private String hospitalName;
    private String hospitalId;
    private String umengString;//友盟统计参数
    /**
     * Refers to the caller's own list, so it must be non-null, and later changes to it appear once
     * the adapter is notified.
     */
    private List<DieaseEntity.ContentEntity> content;
    private LayoutInflater inflater;

    public DieaseAdapter(final Context context, List<DieaseEntity.ContentEntity> ChildList, String hospitalName,
                         String hospitalId) {
        super();
        this.context = context;
        content = new ArrayList<DieaseEntity.ContentEntity>();
        content = ChildList;
        // The inflater comes from context, which must also be an Activity because the row click
        // casts it.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.hospitalName = hospitalName;
        this.hospitalId = hospitalId;
    }
    public DieaseAdapter(final Context context, List<DieaseEntity.ContentEntity> ChildList, String hospitalName,
                         String hospitalId,String umengString) {
        super();
        this.context = context;
        content = new ArrayList<DieaseEntity.ContentEntity>();
        content = ChildList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.hospitalName = hospitalName;
        this.hospitalId = hospitalId;
        this.umengString=umengString;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DieaseEntity.ContentEntity contentEntity = content.get(position);
        ChildViewHolder childViewHolder = null;
        // 每次都重新创建条目视图
        if (true) {
            // Inflating with a null parent means the layout params of the XML root are not applied
            // to the row.
            convertView = inflater
                    .inflate(R.layout.ptt_division_list_item_children, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.childName = (TextView) convertView
                    .findViewById(R.id.division_child_name);
            childViewHolder.doctorCount = (TextView) convertView
                    .findViewById(R.id.division_doctor_count);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The count is followed by a unit suffix; a count of 5 is shown as "5位".
        childViewHolder.doctorCount.setText(contentEntity.getRecommendDoctorCount()
                + "位");
        childViewHolder.childName.setText(contentEntity.getDiseaseName());
        // The listener captures contentEntity, the entry read for this position when the row was
        // built.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/adapter/DieaseAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // isNotBlank treats null as blank, so the four-argument constructor, which leaves
                // umengString null, always logs the default key.
                if(StringUtils.isNotBlank(umengString)) {
                    UmengUtil.umengClick(context, umengString);
                }else{
                    UmengUtil.umengClick(context, "hospitalpage_recommenddoctorareaclick");
                }
                // Passes the disease name, hospital name, disease key, hospital id and disease id
                // to the doctor list screen; the cast throws if context is not an Activity.
                HospitalDiseaseDoctorListActivity
                        .startHospitalDiseaseDoctorListActivity((Activity) context,
                                contentEntity.getDiseaseName(), hospitalName,
                                contentEntity.getDiseaseKey(), hospitalId, contentEntity.getDiseaseId
                                        ());
            }
        });

        return convertView;
    }

}
