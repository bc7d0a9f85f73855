/*
 * Lists the diseases a doctor treats together with their vote counts, on top of
 * SelvotecBaseAdapter. Each row comes from a list of strings whose second and third items hold
 * "label:value" pairs. notifyDataSetInvalidatedByFetch refreshes the inherited fields and release
 * drops the data.
 */
package com.selvotec.android.platform.data.adapter.doctor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.List;

/**
 * 医生详情_擅长疾病_adapter
 */
public class DoctorDiseaseVoteAdapter extends SelvotecBaseAdapter {

    private List<List<String>> listData;

    public DoctorDiseaseVoteAdapter(Activity context, ListView lv, List<List<String>> listData, PageEntity pageEntity, int ResLayout, String theme,
                                    boolean fetchNext, boolean senseLogin) {
        this.senseLogin = senseLogin;
        this.ResLayout = ResLayout;
        this.context = context;
        this.listData = listData;
        this.listView = lv;
        this.fetched = fetchNext;
        this.theme = theme;
        this.page = pageEntity;

        EUtil.LogInit(this);
    }


    /**
     * Each shown value is the second colon-separated piece, so a second item of "name:感冒" shows 感冒
     * and a third item of "count:12" shows 12票. Every inner list needs at least three items, and
     * both of those items must contain a colon.
     */
    @Override
    public View getResView(int pos, View convertView, ViewGroup parent) {
        //疾病名称，得票数
        ((TextView) convertView.findViewById(R.id.tv_vote_disease_name)).setText((listData.get(pos).get(1)).split(":")[1]);
        ((TextView) convertView.findViewById(R.id.tv_vote_count)).setText((listData.get(pos).get(2)).split(":")[1] + "票");

        convertView.setId(-2);//统一的条目id

        return convertView;
    }

    @Override
    public int getSourceCount() {
        // One row is reported for a null or empty list.
        return (listData == null || listData.size() == 0) ? 1 : listData.size();
    }

    @Override
    public void notifyDataSetInvalidatedByFetch(boolean fetch) {
        // dataSize tracks the list size only on a fetch; otherwise it keeps its earlier value.
        super.isNull = !(listData != null && listData.size() != 0);
        super.dataSize = (listData != null ? (fetch ? listData.size() : super.dataSize) : super.dataSize);

        super.fetched = fetch;

        notifyDataSetChanged();
    }

    @Override
    public void release() {
        this.listData = null;
        EUtil.LogDestroy(this);
    }
}
