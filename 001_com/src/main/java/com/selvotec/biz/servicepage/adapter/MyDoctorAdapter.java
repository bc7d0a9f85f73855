/*
 * Backs a list of doctor entries: it holds the rows in its own list and keeps paging state (pageId
 * and isNoMoreData) for the caller. getView builds a fresh row for each position. Team
 * consultations get a TeamItem; other rows get a NormalDoctorItem or a NoDoctorItem depending on
 * the hasDoctor flag. The chosen item's layout is then inflated, its views bound and its data
 * filled.
 */
package com.selvotec.biz.servicepage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.biz.servicepage.entity.MyDoctorListEntity;

import java.util.ArrayList;
import java.util.Collection;

public class MyDoctorAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; setData and addData copy elements into it, so later changes to the
     * caller's collection do not show up here.
     */
    private final ArrayList<MyDoctorListEntity.ContentBean.ValidDoctorListBean> data;
    private int pageId = 0;
    private Activity activity;
    private enum ViewType {
        HAVE_DOCTOR, NO_DOCTOR
    }
    /**
     * Two view types, matching the ordinals returned by getItemViewType.
     */
    private static final int VIEW_TYPE_COUNT = ViewType.values().length;
    private boolean isNoMoreData = false;
    public boolean isNoMoreData() {
        return isNoMoreData;
    }
    public void setIsNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
    }

    public MyDoctorAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.data = new ArrayList<>();
    }

    /**
     * Moves paging back to the first page but keeps the rows; clear is the method that empties
     * them.
     */
    public void resetPageId() {
        pageId = 0;
        isNoMoreData = false;
    }

    @Override
    public int getItemViewType(int position) {
        //1为有主治医生---正常列表   其他为 无主治医生----待选消息
        boolean haveDoctor = "1".equals(getItem(position).getHasDoctor());
        ViewType viewType;
        // An out-of-range position gives a null item, so reading hasDoctor above throws
        // NullPointerException.
        if (haveDoctor)
            viewType = ViewType.HAVE_DOCTOR;
        else
            viewType = ViewType.NO_DOCTOR;
        // Ordinal 0 for HAVE_DOCTOR and 1 for NO_DOCTOR.
        return viewType.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }


    public void setData(Collection<MyDoctorListEntity.ContentBean.ValidDoctorListBean> data) {
        if (!this.data.isEmpty()) {
            this.data.clear();
        }
        this.data.addAll(data);
        // Invalidated rather than changed, so the list treats the old rows as gone after a full
        // replace.
        notifyDataSetInvalidated();
    }

    public void addData(Collection<MyDoctorListEntity.ContentBean.ValidDoctorListBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(MyDoctorListEntity.ContentBean.ValidDoctorListBean data) {
        this.data.add(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MyDoctorListEntity.ContentBean.ValidDoctorListBean getItem(int position) {
        int count = data.size();
        MyDoctorListEntity.ContentBean.ValidDoctorListBean result = null;
        // Out-of-range positions return null instead of throwing.
        if (position >= 0 && position < count) {
            result = data.get(position);
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AbsAdapterItem item = getAdapterItem(position);

        // convertView is never reused: each call inflates a new row and creates a new item object.
        View view = inflater.inflate(item.getItemLayout(), null);
        item.init(view);
        view.setTag(item);
        if (null != item)
            item.bindData(getItem(position));
        return view;
    }

    private AbsAdapterItem getAdapterItem(int position) {
        MyDoctorListEntity.ContentBean.ValidDoctorListBean item;
        AbsAdapterItem result = null;
        item = getItem(position);
        // A team consultation takes priority over the hasDoctor flag, even though its view type
        // still comes from hasDoctor.
        if (item.isTeamConsult()) {
            result = new TeamItem(activity);
        } else {
            ViewType type = ViewType.values()[getItemViewType(position)];
            switch (type) {
                case NO_DOCTOR:
                    result = new NoDoctorItem(activity);
                    break;
                case HAVE_DOCTOR:
                    result = new NormalDoctorItem(activity);
                    break;
            }
        }

        return result;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /**
     * Unlike resetPageId, clear leaves isNoMoreData as it was.
     */
    public void clear() {
        if (data != null) {
            data.clear();
        }
        pageId = 0;
        notifyDataSetInvalidated();
    }

}
