/*
 * Renders a doctor's basic information as label/value rows, switching to button rows from the
 * "可咨询" key onward. Labels come from the Doctor's ordered key list and values from its map. Plain
 * rows show the value's toString, while button rows expect a String[] and give the caller's click
 * listener a tag that identifies which button was pressed. The inherited fields are refreshed
 * through notifyDataSetInvalidatedByFetch.
 */
package com.selvotec.android.platform.data.adapter.doctor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.datasource.doctor.Doctor;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.List;
import java.util.Map;

/**
 * 医生详情_基本信息_adapter
 */
public class DoctorBaseDetailAdapter extends SelvotecBaseAdapter {

    private Map<String, Object> doctorBaseMapData;
    private List<String> keys;
    private View.OnClickListener btn_clickListener;

    /**
     * Index of the first button row. It starts at 10000 so every row is a plain row until the
     * "可咨询" key is drawn, and once set it keeps that index for all later binds.
     */
    int btnLayout = 10000;

    public DoctorBaseDetailAdapter(Activity context, ListView lv, View.OnClickListener clickListener, Doctor doctor, PageEntity pageEntity, int ResLayout,
                                   String theme, boolean fetchNext, boolean senseLogin) {
        this.senseLogin = senseLogin;
        this.ResLayout = ResLayout;
        this.context = context;
        this.btn_clickListener = clickListener;
        this.doctorBaseMapData = doctor.getDoctorBaseInfo();
        this.keys = doctor.getDoctorBasicKey();
        this.listView = lv;
        this.fetched = fetchNext;
        this.theme = theme;
        this.page = pageEntity;

        EUtil.LogInit(this);
    }

    @Override
    public View getResView(int pos, View convertView, ViewGroup parent) {

        ((TextView) convertView.findViewById(R.id.doctorbase_name)).setText(keys.get(pos));

        // Example: if "可咨询" is at index 4, drawing that row sets btnLayout to 4, and rows 4 and
        // later are then bound as button rows.
        if (keys.get(pos).equals("可咨询")) {
            btnLayout = pos;
        }

        // Both layouts get their visibility set on every bind because convertView may be a
        // recycled row that was showing the other layout.
        if (pos < btnLayout) {
            convertView.findViewById(R.id.doctor_oprate_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.doctorbase_info).setVisibility(View.VISIBLE);

            ((TextView) convertView.findViewById(R.id.doctorbase_info)).setText(doctorBaseMapData.get(keys.get(pos)).toString());
        } else {
            // A button row's value must be a String[] of at least three items: the button text,
            // the side text, and the tag used to identify the click.
            String[] btnValues = (String[]) doctorBaseMapData.get(keys.get(pos));
            //进行文字赋值
            ((Button) convertView.findViewById(R.id.btn_doctor)).setText(btnValues[0]);
            ((TextView) convertView.findViewById(R.id.doctorbase_info2)).setText(btnValues[1]);
            //进行tag赋值,用于区分点击的对象
            ((Button) convertView.findViewById(R.id.btn_doctor)).setTag(btnValues[2]);
            ((Button) convertView.findViewById(R.id.btn_doctor)).setOnClickListener(btn_clickListener);
            //如果是操作的布局,显示这个布局,隐藏另外一个布局
            convertView.findViewById(R.id.doctorbase_info).setVisibility(View.GONE);
            convertView.findViewById(R.id.doctor_oprate_layout).setVisibility(View.VISIBLE);
        }


        convertView.setId(-2);//统一的条目id
        return convertView;
    }

    @Override
    public int getSourceCount() {
        // The row count comes from the map size while labels come from keys, so the two need the
        // same length; 1 is reported when the map is null or empty.
        return (doctorBaseMapData == null || doctorBaseMapData.size() == 0) ? 1 : doctorBaseMapData.size();
    }

    @Override
    public void notifyDataSetInvalidatedByFetch(boolean fetch) {
        // isNull is true for a null or empty map, and dataSize takes the map size only on a fetch.
        super.isNull = !(doctorBaseMapData != null && doctorBaseMapData.size() != 0);
        super.dataSize = (doctorBaseMapData != null ? (fetch ? doctorBaseMapData.size() : super.dataSize) : super.dataSize);

        super.fetched = fetch;

        notifyDataSetChanged();
    }

    @Override
    public void release() {
        this.doctorBaseMapData = null;

        EUtil.LogDestroy(this);
    }
}
