/*
 * Binds recommended-hospital rows for a disease detail list on top of SelvotecBaseAdapter, which
 * holds the paging and login fields that the first constructor fills. getResView reads a
 * HospitalListEntity from the shared list. It writes the name, city, grade, doctor count and vote
 * count into one row layout. After loading data, the caller refreshes the inherited isNull,
 * dataSize and fetched fields through notifyDataSetInvalidatedByFetch, and release drops the list.
 */
package com.selvotec.android.platform.data.adapter.disease;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.Const;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.HospitalListEntity;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.List;

/**
 * 疾病详情_推荐医院_adapter
 */
public class DiseaseCommendHospitalAdapter extends SelvotecBaseAdapter {

    private List<Object> hospitalList;
    /**
     * Holds the entity bound most recently in getResView; release sets it back to null.
     */
    private HospitalListEntity hostpitalEntity;

    /**
     * Fills the fields inherited from SelvotecBaseAdapter, which drives paging, login and the empty
     * state from them.
     */
    public DiseaseCommendHospitalAdapter(Activity context, ListView lv, List<Object> list, PageEntity pageEntity, int ResLayout, String theme,
                                         boolean fetch, boolean senseLogin) {
        this.senseLogin = senseLogin;
        this.ResLayout = ResLayout;
        this.context = context;
        this.hospitalList = list;
        this.listView = lv;
        this.fetched = fetch;
        this.theme = theme;
        this.page = pageEntity;

        EUtil.LogInit(this);
    }

    public DiseaseCommendHospitalAdapter(Activity activity, List<Object> list, PageEntity page) {
        this.hospitalList = list;
    }

    @Override
    public View getResView(int pos, View convertView, ViewGroup parent) {
        // The list is typed Object, so every element at a drawn position must be a
        // HospitalListEntity or this cast fails. The grade string below is parsed as an int and
        // used as an index into Const.hospitalGrade, so "2" reads hospitalGrade[2] and must be in
        // range. City, grade and doctor count each end with "/" so the fields read as one
        // slash-separated line.
        hostpitalEntity = (HospitalListEntity) hospitalList.get(pos);

        ((TextView) convertView.findViewById(R.id.hospital_name1)).setText(hostpitalEntity.getName());
        ((TextView) convertView.findViewById(R.id.distrit)).setText(hostpitalEntity.getCity() + "/");
        ((TextView) convertView.findViewById(R.id.order)).setText(Const.hospitalGrade[Integer.parseInt(hostpitalEntity.getGrade())] + "/");
        ((TextView) convertView.findViewById(R.id.doctor_count1)).setText("大夫" + hostpitalEntity.getDoctorCount() + "人/");
        ((TextView) convertView.findViewById(R.id.user)).setText("用户" + hostpitalEntity.getGoodVoteCount() + "投票");

        return convertView;
    }

    @Override
    public String getNullNotice() {
        // An empty string is given as the empty-state notice.
        return "";
    }

    @Override
    public int getSourceCount() {
        // Reports 1 rather than 0 when the list is null or empty, so the list keeps one row while
        // isNull marks it as empty.
        return (hospitalList == null || hospitalList.size() == 0) ? 1 : hospitalList.size();
    }

    @Override
    public void notifyDataSetInvalidatedByFetch(boolean fetch) {
        // isNull is true for a null or empty list. dataSize takes the list size only when fetch is
        // true: with 8 hospitals and fetch=true it becomes 8, with fetch=false it keeps its old
        // value, and a null list never changes it.
        super.isNull = !(hospitalList != null && hospitalList.size() != 0);
        super.dataSize = (hospitalList != null ? (fetch ? hospitalList.size() : super.dataSize) : super.dataSize);

        super.fetched = fetch;

        // Runs after the fields are updated so the redraw sees the new values.
        notifyDataSetChanged();
    }

    @Override
    public void release() {
        this.hostpitalEntity = null;
        this.hospitalList = null;
        EUtil.LogDestroy(this);
    }

}
