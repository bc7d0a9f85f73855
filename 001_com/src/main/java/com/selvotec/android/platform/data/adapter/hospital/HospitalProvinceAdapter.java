/*
 * Feeds a list of address names from the static array Utiles.ZhongdianAddress into a list view.
 * Positions listed in HospitalHomeActivity.sectionPostions render as section titles, and all other
 * positions render as province rows. The inflater taken from the activity is held until release()
 * clears it.
 */
package com.selvotec.android.platform.data.adapter.hospital;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.framework.utils.Utiles;
import com.selvotec.android.selvotec.activity.hospital.HospitalHomeActivity;

import java.util.Arrays;

public class HospitalProvinceAdapter extends BaseAdapter implements
        ReleaseObj {
    private LayoutInflater li;

    public HospitalProvinceAdapter(Activity context) {
        li = context.getLayoutInflater();
        EUtil.LogInit(this);
    }
    public void release() {
        li = null;
        EUtil.LogDestroy(this);
    }
    /**
     * Reports one row when the array is null or empty, otherwise its length; getView indexes the
     * same array by that position.
     */
    public int getCount() {
        return Utiles.ZhongdianAddress == null ? 1
                : Utiles.ZhongdianAddress.length == 0 ? 1
                        : Utiles.ZhongdianAddress.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {

        // The position is boxed for the contains lookup, so a section row is chosen only when an
        // equal value appears in sectionPostions.
        if (Arrays.asList(HospitalHomeActivity.sectionPostions).contains(
                position)) {
            TextView tv = (TextView) li.inflate(
                    R.layout.item_section_title, null);
            tv.setText(Utiles.ZhongdianAddress[position]);
            return tv;
        } else {
            // A new row is inflated on every call; the incoming convertView is overwritten, not
            // reused.
            convertView= li.inflate(
                    R.layout.item_province, null);
            TextView t1=(TextView) convertView.findViewById(R.id.tv_province_name);
            t1.setText(Utiles.ZhongdianAddress[position]);
            return convertView;
        }

    }

}
