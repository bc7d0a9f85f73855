/*
 * Lists check records one row each, showing date, hospital, an edit label and a nested grid of
 * that record's photos. getView reuses rows through a ViewHolder kept as the row's tag, writes
 * each entity's current position into its index, and builds a new CheckDataPhotoAdapter for every
 * bind from the photo entries alone. When the context is a TelSeeRayFillInDataActivity, taps on
 * the edit label go to that activity's content fragment, which can read the record from the
 * label's tag.
 */
package com.selvotec.biz.telorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.biz.telorder.TelSeeRayFillInDataActivity;
import com.selvotec.biz.telorder.entity.SeeRayAddEntity;

import java.util.ArrayList;
import java.util.List;

public class CheckDataAdapter extends BaseAdapter {
    private LayoutInflater         mInflater;
    /**
     * The caller's list is kept as passed; getCount and getView read it directly.
     */
    private List<SeeRayAddEntity> mCheckDataList;
    private Context                mContext;

    public CheckDataAdapter(Context context, List<SeeRayAddEntity> list) {
        this.mContext = context;
        this.mCheckDataList = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mCheckDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCheckDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and given a holder; a recycled row reuses the holder stored
        // in its tag, which skips the findById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tel_see_ray_check_data, parent, false);
            holder = new ViewHolder();
            holder.tvCheckDate = (TextView) ButterKnife.findById(convertView, R.id.tv_check_date);
            holder.tvCheckHospital = (TextView) ButterKnife.findById(convertView, R.id.tv_check_hospital);
            holder.tvEdit = (TextView) ButterKnife.findById(convertView, R.id.tv_edit);
            holder.xgvCheckData = (XGridView) ButterKnife.findById(convertView, R.id.xgv_check_data);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SeeRayAddEntity seeRayAddEntity = mCheckDataList.get(position);
        // Set on every bind, so the record attached to the edit label below always carries its
        // current row position.
        seeRayAddEntity.index = position;
        holder.tvCheckDate.setText(seeRayAddEntity.checkTime);
        holder.tvCheckHospital.setText(seeRayAddEntity.checkHospital);

        // The edit click handler gets the whole record through this tag.
        holder.tvEdit.setTag(seeRayAddEntity);
        if (mContext instanceof TelSeeRayFillInDataActivity) {
            holder.tvEdit.setOnClickListener(((TelSeeRayFillInDataActivity) mContext).getContentFragment());
        }
        //只保留照片实体
        List<PhotoEntity> photoEntityList = new ArrayList<PhotoEntity>();
        // Keeps only photo entries; for example, a record holding [photo, other entry, photo]
        // shows two thumbnails.
        for (BaseEntity baseEntity : seeRayAddEntity.getBaseEntityList()) {
            if (baseEntity instanceof PhotoEntity) {
                photoEntityList.add((PhotoEntity) baseEntity);
            }
        }
        // A fresh adapter per bind, so a recycled row never shows the previous record's photos.
        holder.xgvCheckData.setAdapter(new CheckDataPhotoAdapter(mContext, photoEntityList));
        return convertView;
    }

    private static class ViewHolder {
        public TextView  tvCheckDate;//检查日期
        public TextView  tvCheckHospital;//检查医院
        public TextView  tvEdit;//编辑
        public XGridView xgvCheckData;//检查资料
    }
}
