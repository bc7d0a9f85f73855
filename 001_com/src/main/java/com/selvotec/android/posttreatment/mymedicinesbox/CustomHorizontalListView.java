/*
 * A horizontal list of mixed recorded entries, with photos, voice clips and text inputs held in
 * one list behind the inner ListAdapter. Each entry's class picks its view type and adapter-item
 * class, and that item inflates and binds the row and calls back into this view to delete, open a
 * photo or stop playback. Each add or delete notifies the adapter and then posts a StateCallBack
 * on the default EventBus, with one code for an empty list and another otherwise. The
 * delete-button flag and the big-photo list opened from a photo are set from outside.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsHorizontalAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.horizontallistview.library.widget.HListView;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.entity.VoiceEntity;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.recording.adapter.InputAdapterItem;
import com.selvotec.android.base.recording.adapter.PhotoAdapterItem;
import com.selvotec.android.base.recording.adapter.VoiceAdapterItem;
import com.selvotec.android.base.recording.location.StateCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CustomHorizontalListView extends HListView implements InputAdapterItem.IInputAdapterItem, VoiceAdapterItem.IVoiceAdapterItem, PhotoAdapterItem.IPhotoAdapterItem {
    private static final int TYPE_ITEM_PHOTO = 0;
    private static final int TYPE_ITEM_VOICE = 1;
    private static final int TYPE_ITEM_INPUT = 2;
    private static final int TYPE_COUNT = 3;
    private boolean isOpenSmoothEnd = false;
    public ImageView imageView;
    private ListAdapter<BaseEntity> mListAdapter;
    private ArrayList<PhotoEntity> mBigPhotoList; //大图图片集合
    private int position;
    /**
     * Read by each item through getShowDeleteBtn when it binds; set by setOpenDeleteBtn.
     */
    private boolean isOpen;

    /**
     * 适用于xml
     */
    public CustomHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    /**
     * 适用于在代码里自己创建
     */
    public CustomHorizontalListView(Context context) {
        super(context);
        initData();
    }

    public CustomHorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }

    private void initData() {
        // The adapter starts with no list, so isListNull is true and getCount is 0 until setList
        // or add(list) supplies one.
        mListAdapter = new ListAdapter<BaseEntity>();
        setAdapter(mListAdapter);
    }

    public void setBigPhotoList(List<PhotoEntity> list) {
        // Copies the entries into a new list; null leaves it empty.
        mBigPhotoList = new ArrayList<>();
        if (list != null) {
            mBigPhotoList.addAll(list);
        }
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void add(ArrayList<BaseEntity> list) {
        // On an empty list the given list itself becomes the backing list, so later adds, deletes
        // and clear also change the caller's list; otherwise the batch is inserted at index 0 in
        // its own order, so existing [C] plus [A, B] gives [A, B, C].
        if (isListNull()) {
            setList(list);
        } else {
            mListAdapter.mList.addAll(0, list);//默认会放到0这个位置
        }
        mListAdapter.notifyDataSetChanged();
        isPostListViewEmpty();
    }

    /**
     * 添加数据
     */
    public void add(BaseEntity item) {
        if (!isListNull()) {//如果已经有数据了，就添加一个，如果没有数据就不添加
            mListAdapter.mList.add(0, item);
            mListAdapter.notifyDataSetChanged();
            isPostListViewEmpty();
        }
    }


    /**
     * 当前数据是否为空
     */
    public boolean isListNull() {
        // True for a missing backing list as well as an empty one.
        return mListAdapter == null || mListAdapter.mList == null || mListAdapter.mList.size() < 1;
    }

    public void setList(ArrayList<BaseEntity> list) {
        mListAdapter.setList(list);
    }

    public void setIsOpenSmoothEnd(boolean isOpen) {
        this.isOpenSmoothEnd = isOpen;
    }

    public void clear() {
        if (mListAdapter != null && mListAdapter.mList != null) {
            // Empties the backing list in place and, unlike add and the delete callbacks, posts no
            // empty-state event.
            mListAdapter.mList.clear();
            mListAdapter.notifyDataSetChanged();
        }

    }

    public List<BaseEntity> getData() {
        return mListAdapter.mList;
    }

    protected int getAbsViewTypeCount() {
        return TYPE_COUNT;
    }

    protected int getAbsItemViewType(int position) {
        // Picks the view type by the entry's class; an entry of any other class maps to -1.
        BaseEntity item = (BaseEntity) getItemAtPosition(position);

        return item instanceof PhotoEntity ? TYPE_ITEM_PHOTO :
                item instanceof VoiceEntity ? TYPE_ITEM_VOICE :
                        item instanceof InputEntity ? TYPE_ITEM_INPUT : -1;
    }

    /**
     * Builds a fresh adapter item that gets this view as its callback; types other than the three
     * return null.
     */
    protected AbsHorizontalAdapterItem getAbsAdapterItem(int type) {
        AbsHorizontalAdapterItem absHorizontalAdapterItem = null;
        switch (type) {
            case TYPE_ITEM_PHOTO:
                absHorizontalAdapterItem = new PhotoAdapterItem(this);
                break;
            case TYPE_ITEM_VOICE:
                absHorizontalAdapterItem = new VoiceAdapterItem(this);
                break;
            case TYPE_ITEM_INPUT:
                absHorizontalAdapterItem = new InputAdapterItem(this);
                break;
        }
        return absHorizontalAdapterItem;
    }

    protected AbsHorizontalAdapterItem getAbsAdapterItem() {
        return null;
    }

    @Override
    public void onDelete(PhotoEntity item) {
        mListAdapter.mList.remove(item);
        mListAdapter.notifyDataSetChanged();
        isPostListViewEmpty();
    }

    @Override
    public void onShowImg(PhotoEntity item) {

        // Only photo entries are counted, so for [voice, photo A, input, photo B] a click on B
        // gives pagerIndex 1; a later equal entry overwrites an earlier match, and no match leaves
        // 0.
        int count = 0;
        int pagerIndex = 0;
        //计算点击的图片在所有图片中的位置
        for (BaseEntity baseEntity : mListAdapter.mList) {
            if (baseEntity instanceof PhotoEntity) {
                if (item.equals(baseEntity)) {
                    pagerIndex = count;
                }
                count++;

            }
        }
        // The browser opens at pagerIndex within mBigPhotoList, so that list must hold the photos
        // in the same order as the photo entries here.
        BrowsePicturesActivity.startBrowsePicturesActivity(HelperFactory.getInstance().getTopActivity(), pagerIndex, mBigPhotoList);
    }

    @Override
    public void onDelete(VoiceEntity item) {
        mListAdapter.mList.remove(item);
        mListAdapter.notifyDataSetChanged();
        isPostListViewEmpty();
    }

    @Override
    public void onDelete(InputEntity item) {
        mListAdapter.mList.remove(item);
        mListAdapter.notifyDataSetChanged();
        isPostListViewEmpty();
    }

    @Override
    public boolean getShowDeleteBtn() {
        return isOpen;
    }

    @Override
    public void stopVoice(ImageView imageView) {
        // A null image skips the icon reset but is still stored in imageView.
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setImageResource(R.drawable.a_icon_voice_play_left_3);
        }
        this.imageView = imageView;
    }

    /**
     * 判断ListView的数据是否为空 然后控制显示隐藏状态
     */
    public void isPostListViewEmpty() {
        // Posted after every change whether or not emptiness changed, so subscribers always
        // receive the current state.
        if (getCount() < 1) {
            EventBus.getDefault().post(new StateCallBack(1044481));
        } else {
            EventBus.getDefault().post(new StateCallBack(1044482));
        }
    }


    /**
     * Holds the list by reference; the outer view reads and changes mList directly and calls
     * notifyDataSetChanged itself.
     */
    private class ListAdapter<T> extends BaseAdapter {
        private List<T> mList;

        private void setList(List<T> list) {
            mList = list;
        }

        private void addList(List<T> list) {
            if (mList != null) {
                mList.addAll(list);
            }
        }

        private void add(T item) {
            if (mList != null) {
                mList.add(item);
            }

        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public T getItem(int position) {
            // Returns null for a missing list or a position past the end.
            return (mList == null || position > getCount() - 1) ? null : mList.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            return getAbsItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return getAbsViewTypeCount();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AbsHorizontalAdapterItem adapterItem = null;
            if (convertView == null) {
                // With the three declared view types, the row's item is chosen by its entry type
                // here.
                if (getViewTypeCount() != 1) {//判断是不是返回类型多样化
                    int type = getItemViewType(position);
                    adapterItem = getAbsAdapterItem(type);
                } else {
                    adapterItem = getAbsAdapterItem();
                }
                convertView = LayoutInflater.from(getContext()).inflate(adapterItem.getItemLayout(), null, false);
                adapterItem.init(convertView);
                // The item is kept as the row's tag, so a recycled row reuses it and only rebinds
                // its data.
                convertView.setTag(adapterItem);
            } else {
                adapterItem = (AbsHorizontalAdapterItem) convertView.getTag();
            }
            adapterItem.bindData(mList.get(position), position);
            return convertView;
        }

    }


    /**
     * Notifying makes the rows rebind, and each item then rereads getShowDeleteBtn.
     */
    public void setOpenDeleteBtn(boolean isOpen) {
        this.isOpen = isOpen;
        mListAdapter.notifyDataSetChanged();
    }
}
