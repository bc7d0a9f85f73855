/*
 * Shows a mixed list of photo, voice and text entities as grid cells, always followed by one extra
 * cell built from show_item_layout. The inner ListAdapter holds the list. The view's own add,
 * remove, setList and clear methods change it and refresh the grid, and most of them post a
 * StateCallBack saying whether the grid counts as empty. Each real cell is drawn by an item object
 * chosen by entity type, which calls back into this view to open the photo browser, delete an
 * entry or stop voice playback. Entries passed to setOldList and later deleted as voice items are
 * collected in mDeleteList for getDeleteList.
 */
package com.selvotec.base.upload_photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsHorizontalAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.entity.VoiceEntity;
import com.support.v7a.appcompat.utils.log.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CustomGridView extends GridView implements InputAdapterItem.IInputAdapterItem, VoiceAdapterItem.IVoiceAdapterItem, PhotoAdapterItem.IPhotoAdapterItem {
    private static final int TYPE_ITEM_PHOTO = 0;//图片
    private static final int TYPE_ITEM_VOICE = 1;//音频
    private static final int TYPE_ITEM_INPUT = 2;//文本
    private static final int TYPE_COUNT = 3;//总的类型
    /**
     * Adapter count when there is no list: just the extra cell.
     */
    private final int DEFAULT_COUNT = 1;
    protected ListAdapter<BaseEntity> mListAdapter;
    private boolean isOpenSmoothEnd = false;
    public List<BaseEntity> mDeleteList;
    public List<BaseEntity> mOldList;
    private boolean isOpen;
    public ImageView imageView;
    private int position;

    public CustomGridView(Context context) {
        super(context);
        initData();
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }

    private void initData(){
        mDeleteList = new ArrayList<BaseEntity>();
        mOldList = new ArrayList<BaseEntity>();
        mListAdapter = new ListAdapter<BaseEntity>();
        setAdapter(mListAdapter);
    }
    /**
     * On an empty or missing list, the given list object itself becomes the adapter's storage;
     * otherwise its items are appended.
     */
    public void add(ArrayList<BaseEntity> baseEntities) {
        if (isListNull()) {
            setList(baseEntities);
        } else {
            mListAdapter.mList.addAll(baseEntities);
        }
        mListAdapter.notifyDataSetChanged();
        smoothEnd();
        isPostListViewEmpty();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec. With AT_MOST, the grid measures tall enough for all its rows rather than
        // scrolling within a bounded height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Only appends when the list already has entries; on a null or empty list the entity is
     * dropped and nothing is posted.
     */
    public void add(BaseEntity baseEntity) {
        if (!isListNull()) {
            mListAdapter.mList.add(baseEntity);
            mListAdapter.notifyDataSetChanged();
            smoothEnd();
            isPostListViewEmpty();
        }
    }

    /**
     * index must lie in 0..size-1 of the entity list; the extra cell has no index here.
     */
    public void removeAtIndex(int index) {
        if (!isListNull()) {
            mListAdapter.mList.remove(index);
            mListAdapter.notifyDataSetChanged();
            smoothEnd();
            isPostListViewEmpty();
        }
    }

    public void smoothEnd() {
        if (null != mListAdapter.mList && mListAdapter.mList.size() > 0) {
            if (isOpenSmoothEnd) {
                this.smoothScrollToPosition(mListAdapter.mList.size() - 1);
            }
        }
    }

    /**
     * True for a missing adapter, a missing list or a list with no entries.
     */
    public boolean isListNull() {
        if (null == mListAdapter || null == mListAdapter.mList || mListAdapter.mList.size() < 1) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the list by reference without posting a StateCallBack.
     */
    public void setList(ArrayList<BaseEntity> baseEntities) {
        mListAdapter.setList(baseEntities);
        mListAdapter.notifyDataSetChanged();
        smoothEnd();
    }

    public void clear() {
        if (mListAdapter != null && mListAdapter.mList != null) {
            mListAdapter.mList.clear();
            mListAdapter.notifyDataSetChanged();
        }
    }
    public List<BaseEntity> getData(){
        Log.d("CustomGridView",""+mListAdapter.mList);
        return mListAdapter.mList;
    }
    protected int getAbsViewTypeCount() {
        return TYPE_COUNT;
    }

    protected int getAbsItemViewType(int i) {
        // getItemAtPosition goes through ListAdapter.getItem, which returns null for the extra
        // cell, so that cell gets -1; Android treats -1 as a view type that is not recycled.
        BaseEntity baseEntity = (BaseEntity)getItemAtPosition(i);
        if(baseEntity instanceof PhotoEntity){
            return TYPE_ITEM_PHOTO;
        }else if(baseEntity instanceof VoiceEntity){
            return TYPE_ITEM_VOICE;
        }else if(baseEntity instanceof InputEntity){
            return TYPE_ITEM_INPUT;
        }else{
            return -1;
        }
    }

    /**
     * Returns null for any type outside the three constants.
     */
    protected AbsHorizontalAdapterItem getAbsAdapterItem(int type) {
        AbsHorizontalAdapterItem absHorizontalAdapterItem = null;
        switch (type){
            case TYPE_ITEM_PHOTO:
                absHorizontalAdapterItem = new PhotoAdapterItem(this);
                break;
            case TYPE_ITEM_VOICE:
                absHorizontalAdapterItem = new VoiceAdapterItem(this);
                break;
            case TYPE_ITEM_INPUT:
                absHorizontalAdapterItem = new InputAdapterItem(this);
                break;
            default:break;
        }
        return absHorizontalAdapterItem;
    }

    protected AbsHorizontalAdapterItem getAbsAdapterItem() {
        return null;
    }

    @Override
    public void onShowImg(int position) {
        // Casts each entry to PhotoEntity and passes the grid position as the browser's start
        // index.
        ArrayList<PhotoEntity> photos = new ArrayList<PhotoEntity>();
        for (BaseEntity baseEntity : mListAdapter.mList) {
            photos.add((PhotoEntity) baseEntity);
        }
        BrowsePicturesActivity.startBrowsePicturesActivity(HelperFactory.getInstance().getTopActivity(), position, photos);
    }

    @Override
    public void onDelete(VoiceEntity voiceEntity) {
        mListAdapter.mList.remove(voiceEntity);
        // Only entities that came from setOldList are recorded, once each; entries added later are
        // just removed.
        if(mOldList.contains(voiceEntity) && !mDeleteList.contains(voiceEntity)){
            mDeleteList.add(voiceEntity);
        }
        mListAdapter.notifyDataSetChanged();
        isPostListViewEmpty();
    }

    @Override
    public void onDelete(InputEntity inputEntity) {
        mListAdapter.mList.remove(inputEntity);
        mListAdapter.notifyDataSetChanged();
        isPostListViewEmpty();
    }


    @Override
    public boolean getShowDeleteBtn() {
        return isOpen;
    }

    @Override
    public void stopVoice(ImageView imageView) {
        // Resets the icon to its idle frame and remembers the view, which may be null.
        if (imageView != null){
            imageView.clearAnimation();
            imageView.setImageResource(R.drawable.a_icon_voice_play_left_3);
        }
        this.imageView = imageView;
    }

    /**
     * The list it holds is exposed as mList to the enclosing view, which edits it directly and
     * then calls notifyDataSetChanged.
     */
    private class ListAdapter<T> extends BaseAdapter {
        private List<T> mList;

        public ListAdapter() {
        }

        public List<T> getList() {
            if (mList != null) {
                return mList;
            }
            return null;
        }

        private void setList(List<T> list) {
            mList = list;
        }

        private void addList(List<T> list) {
            if (mList != null) {
                mList.addAll(list);
            }
        }

        private void add(T t) {
            if (mList != null) {
                mList.add(t);
            }
        }

        @Override
        public int getCount() {
            if (mList == null) {
                return DEFAULT_COUNT;
            } else {
                // One cell more than the entries, for the trailing extra cell; for example, 3
                // entries give a count of 4.
                return mList.size() + 1;
            }
        }

        @Override
        public T getItem(int position) {
            // Positions at or past the extra cell give null.
            if (null != mList && position < getCount() - 1) {
                return mList.get(position);
            }
            return null;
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
            // With no entries, every position (here only position 0) gets a fresh extra cell.
            if(null == mList || mList.size() == 0){
                convertView = createPlusContentView();
                return convertView;
            }
            if (position == getCount() - 1) {
                convertView = createPlusContentView();
            } else {
                AbsHorizontalAdapterItem item;
                // A new cell inflates the layout of the item chosen by type and keeps the item in
                // the view tag; a recycled cell reuses that tag and only rebinds data.
                if(null == convertView){
                    if(getViewTypeCount() != 1){
                        int type = getItemViewType(position);
                        item = getAbsAdapterItem(type);
                    }else{
                        item = getAbsAdapterItem();
                    }
                    convertView = LayoutInflater.from(getContext()).inflate(item.getItemLayout(),null,false);
                    item.init(convertView);
                    convertView.setTag(item);
                }else{
                    item = (AbsHorizontalAdapterItem) convertView.getTag();
                }
                item.bindData(mList.get(position), position);
            }
            return convertView;
        }

        private View createPlusContentView() {
            View convertView;
            convertView =  LayoutInflater.from(getContext()).inflate(R.layout.show_item_layout,null,false);
            return convertView;
        }
    }

    public void isPostListViewEmpty(){
        // isOpen is cleared here so item views stop offering delete buttons via getShowDeleteBtn;
        // the two StateCallBack codes tell listeners which case applies.
        if(getCount() < 1){
            isOpen = false;
            EventBus.getDefault().post(new StateCallBack(1044481));
        }else{
            EventBus.getDefault().post(new StateCallBack(1044482));
        }
    }

    public void setOldList(List<BaseEntity> list){
        if(null != list && list.size() > 0){
            // Appends, so calling it twice keeps both sets; null or empty input is ignored.
            mOldList.addAll(list);
        }
    }
    public List<BaseEntity> getDeleteList(){
        return mDeleteList;
    }
}
