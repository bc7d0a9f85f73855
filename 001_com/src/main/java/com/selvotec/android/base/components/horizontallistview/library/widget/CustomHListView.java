/*
 * Horizontal list that owns its adapter and shows a mixed list of photo, voice and input entities,
 * each row built by the matching adapter item class with this view as its callback. New entries
 * are put at the front, and every change made through add or the onDelete callbacks ends in
 * isPostListViewEmpty, which posts a StateCallBack over EventBus so other code learns whether the
 * list is empty. The delete-button flag isOpen is shared with all rows through getShowDeleteBtn
 * and refreshed by setOpenDeleteBtn.
 */
package com.selvotec.android.base.components.horizontallistview.library.widget;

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

/**
 * 自定义HListView
 */
public class CustomHListView extends HListView implements PhotoAdapterItem.IPhotoAdapterItem,
        VoiceAdapterItem.IVoiceAdapterItem,
        InputAdapterItem.IInputAdapterItem {
    /**
     * These values must match the literals 0, 1 and 2 returned by getAbsItemViewType, and
     * TYPE_COUNT must cover them all, since the adapter uses them as view-type ids for row
     * recycling.
     */
    private static final int TYPE_ITEM_PHOTO = 0;
    private static final int TYPE_ITEM_VOICE = 1;
    private static final int TYPE_ITEM_INPUT = 2;
    private static final int TYPE_COUNT = 3;
    /**
     * Read by the rows through getShowDeleteBtn to decide whether delete buttons appear.
     */
    private boolean isOpen;
    private ListAdapter<BaseEntity> mListAdapter;

    private boolean isOpenSmoothEnd = false;

    public CustomHListView(Context context) {
        super(context);
        initData();
    }

    public CustomHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public CustomHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }

    private void initData() {
        // Created in every constructor, so mListAdapter is non-null once construction ends; its
        // list stays null until setList or add(ArrayList) supplies one.
        mListAdapter = new ListAdapter<BaseEntity>();
        setAdapter(mListAdapter);
    }

    public void add(ArrayList<BaseEntity> result) {
        // An empty or missing list is replaced by the given list object itself, not a copy, so
        // later edits here change the caller's list; otherwise the entries are inserted at the
        // front in their order, e.g. [X] plus [A, B] gives [A, B, X].
        if (isListNull()) {
            setList(result);
        } else {
            mListAdapter.mList.addAll(0,result);
        }
        mListAdapter.notifyDataSetChanged();
        isPostListViewEmpty();
    }
    public void add(BaseEntity result) {
        if (!isListNull()) {
            mListAdapter.mList.add(0,result);
            mListAdapter.notifyDataSetChanged();
            isPostListViewEmpty();
        }
    }

    /**
     * 判断List是否为空
     *
     * @return
     */
    public boolean isListNull() {
        return mListAdapter == null || mListAdapter.mList == null || mListAdapter.mList.size() < 1;
    }

    public void setList(ArrayList<BaseEntity> result) {
         mListAdapter.setList(result);
    }

    public void setIsOpenSmoothEnd(boolean isOpenSmoothEnd) {
        this.isOpenSmoothEnd = isOpenSmoothEnd;
    }

    public void clear() {
        if (mListAdapter != null && mListAdapter.mList != null) {
            mListAdapter.mList.clear();
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's live list, or null before any list was set; edits made to it bypass
     * notifyDataSetChanged.
     */
    public List<BaseEntity> getData() {
        return mListAdapter.mList;
    }

    /**
     * Adapter holding the entities; the outer view reads and edits mList directly and calls
     * notifyDataSetChanged itself.
     */
    private class ListAdapter<T> extends BaseAdapter {
        private List<T> mList;

        private void setList(List<T> mList) {
            this.mList = mList;
        }

        private void addList(List<T> mList) {
            if (this.mList != null) {
                this.mList.addAll(mList);
            }
        }

        private void add(T t) {
            if (mList != null) {
                this.mList.add(t);
            }
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public T getItem(int position) {
            // Positions past the end give null instead of an exception.
            return mList == null || position > getCount() - 1 ? null : mList.get(position);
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
            AbsHorizontalAdapterItem adapter;
            if (convertView == null) {
                // A fresh row gets a new adapter item chosen by view type; the item inflates its
                // layout, keeps its child views and is stored as the tag, so a recycled
                // convertView of the same type reuses it, and data is bound again on every call.
                if (getViewTypeCount() != 1) {
                    int type = getItemViewType(position);
                    adapter = getAbsAdapterItem(type);
                } else {
                    adapter = getAbsAdapterItem();
                }
                convertView = LayoutInflater.from(getContext()).inflate(adapter.getItemLayout(), null, false);
                adapter.init(convertView);
                convertView.setTag(adapter);
            } else {
                adapter = (AbsHorizontalAdapterItem) convertView.getTag();
            }
            // set data
            adapter.bindData(mList.get(position), position);
            return convertView;
        }

    }

    protected int getAbsViewTypeCount() {
        return TYPE_COUNT;
    }

    protected int getAbsItemViewType(int position) {
        BaseEntity item = (BaseEntity) getItemAtPosition(position);
        return item instanceof PhotoEntity ? 0 :
                item instanceof VoiceEntity ? 1 :
                        item instanceof InputEntity ? 2 : -1;
    }

    protected AbsHorizontalAdapterItem getAbsAdapterItem(int type) {
        AbsHorizontalAdapterItem adapterItem = null;
        switch (type) {
            case TYPE_ITEM_PHOTO:
                adapterItem = new PhotoAdapterItem(this);
                break;
            case TYPE_ITEM_VOICE:
                adapterItem = new VoiceAdapterItem(this);
                break;
            case TYPE_ITEM_INPUT:
                adapterItem = new InputAdapterItem(this);
                break;
        }
        return adapterItem;
    }

    /**
     * Used by getView only when getViewTypeCount returns 1, which this class never does because it
     * returns TYPE_COUNT.
     */
    protected AbsHorizontalAdapterItem getAbsAdapterItem() {
        return null;
    }


    @Override
    public void onDelete(PhotoEntity entity) {
        // Removal matches by the entity's equals; the empty-state event is posted afterwards so
        // listeners see the new count.
        mListAdapter.mList.remove(entity);
        mListAdapter.notifyDataSetChanged();
        isPostListViewEmpty();
    }

    @Override
    public void onShowImg(PhotoEntity entity) {
        // index counts only photo entries, so it is the tapped photo's place in photoEntities;
        // e.g. [Voice, Photo A, Input, Photo B] with B tapped gives photoEntities [A, B] and index
        // 1. An entity that is not found leaves index at 0.
        int index = 0,index2=0;
        ArrayList<PhotoEntity> photoEntities = new ArrayList<PhotoEntity>();
        for (BaseEntity baseEntity : mListAdapter.mList) {
            if (baseEntity instanceof PhotoEntity) {
                if(entity.equals(baseEntity)){
                    index =index2;
                }
                photoEntities.add((PhotoEntity) baseEntity);
                index2++;
            }
        }
        // The browser is started from the activity that HelperFactory reports as topmost, not from
        // this view's context.
        BrowsePicturesActivity.startBrowsePicturesActivity(HelperFactory.getInstance().getTopActivity(), index, photoEntities);
    }

    public ImageView imageView;

    @Override
    public void onDelete(VoiceEntity entity) {
        mListAdapter.mList.remove(entity);
        mListAdapter.notifyDataSetChanged();
        isPostListViewEmpty();
    }

    @Override
    public void onDelete(InputEntity entity) {
        mListAdapter.mList.remove(entity);
        mListAdapter.notifyDataSetChanged();
        isPostListViewEmpty();
    }

    @Override
    public boolean getShowDeleteBtn() {
        //删除按钮是否打开
        return isOpen;
    }

    @Override
    public void stopVoice(ImageView i) {
        // Resets the icon to its idle drawable after clearing the animation, and keeps the last
        // stopped view in imageView even when it is null.
        if (i != null) {
            i.clearAnimation();
            i.setImageResource(R.drawable.a_icon_voice_play_left_3);
        }
        imageView = i;
    }

    private int position;

    /**
     * 判断ListView是否为空，跳状态行1044481为空，1044482为不为空
     */
    public void isPostListViewEmpty() {
        // Counts rows through the attached adapter and posts one of the two StateCallBack codes
        // named above on the default EventBus.
        if (this.getCount() < 1) {
            EventBus.getDefault().post(new StateCallBack(1044481));
        } else {
            EventBus.getDefault().post(new StateCallBack(1044482));
        }
    }

    /**
     * 设置listview里所有删除按钮的状态，isOpen：true为显示，false为否
     * @param isOpen
     */
    public void setOpenDeleteBtn(boolean isOpen) {
        // Refreshing the adapter rebinds the visible rows so they can pick up the new flag.
        this.isOpen = isOpen;
        mListAdapter.notifyDataSetChanged();
    }
}
