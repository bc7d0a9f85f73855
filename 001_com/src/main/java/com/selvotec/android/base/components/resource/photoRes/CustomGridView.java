/*
 * Shows photo, voice and text entries in a grid that ends in a "plus" cell, and lets callers add,
 * remove and browse these resources. The inner ListAdapter owns the backing list. The public add,
 * remove and clear methods change that list directly, then notify the adapter, and most of them
 * also scroll to the end and post an EventBus state event saying whether the list is empty. Each
 * cell is drawn by a per-type adapter item chosen from the entity's class. Those items call back
 * into this view to browse photos, delete entries and stop voice playback. Voice entries that were
 * seeded through setOldList and are later deleted are collected for the caller to read.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsHorizontalAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.entity.VoiceEntity;
import com.selvotec.android.base.recording.adapter.InputAdapterItem;
import com.selvotec.android.base.recording.adapter.VoiceAdapterItem;
import com.selvotec.android.base.recording.location.StateCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加删除资源照片语音文本的自定义GridView(适配器通用)
 */
public class CustomGridView extends GridView implements InputAdapterItem.IInputAdapterItem, VoiceAdapterItem.IVoiceAdapterItem, PhotoAdapterItem.IPhotoAdapterItem {
    /**
     * Voice entities removed by the user that were also in mOldList; duplicates are not added
     * twice.
     */
    public List<BaseEntity> mDeleteList;
    public List<BaseEntity> mOldList;   //之前的语音资源集合
    protected ListAdapter<BaseEntity> mListAdapter;
    /**
     * Number of trailing plus cells added after the real entries, used in the count, item and view
     * lookups.
     */
    private final int DEFAULT_COUNT = 1;
    public ImageView imageView;
    private int position;
    //判断 资源列表是否打开
    private boolean isOpen;

    //gridView 是否 移动到尾部
    private boolean isOpenSmoothEnd = false;

    //gridview中加号是否显示
    private boolean isEnablePlusView = true;
    private String sourceId;

    //CustomGridView 可以多种类型条目的显示 条目的类型的总个数
    private static final int TYPE_COUNT = 3;
    //分别代表第0,1,2种type 类型的值
    private static final int TYPE_ITEM_PHOTO = 0;
    private static final int TYPE_ITEM_VOICE = 1;
    private static final int TYPE_ITEM_INPUT = 2;

    /**
     * Flag strings passed to the photo browser to say whether a photo may be deleted there.
     */
    private final String CAN_DELETE = "1";
    private final String NOT_CAN_DELETE = "0";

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

    private void initData() {
        mDeleteList = new ArrayList<>();
        mOldList = new ArrayList<>();
        mListAdapter = new ListAdapter<>();
        setAdapter(mListAdapter);
    }

    /**
     * 添加来自外部不同item数据(语音文本)至GridView
     *
     * @param baseEntities
     */
    public void add(ArrayList<BaseEntity> baseEntities) {
        // A null or empty list is replaced by the given list object itself, so later adds go into
        // the caller's list.
        if (isListNull()) {
            setList(baseEntities);
        } else {
            (mListAdapter).addList(baseEntities);
        }
        mListAdapter.notifyDataSetChanged();
        smoothEnd();
        isPostListViewEmpty();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Top two bits of a MeasureSpec hold the mode, so the size is shifted right to fit.
        // AT_MOST with this huge size makes the grid measure to its full content height, for
        // example inside a scroll view.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * 外部调用添加数据
     */
    public void add(BaseEntity baseEntity) {
        // An unset list is started with a new list, so the first entity is kept as well.
        if (mListAdapter.mList == null) {
            mListAdapter.setList(new ArrayList<BaseEntity>());
        }
        (mListAdapter).add(baseEntity);
        mListAdapter.notifyDataSetChanged();
        smoothEnd();
        isPostListViewEmpty();
    }

    /**
     * 删除指定postion
     *
     * @param index
     */
    public void removeAtIndex(int index) {
        // Index must be valid in the backing list; the plus cell at index size() has no entry and
        // cannot be removed.
        if (!isListNull()) {
            mListAdapter.mList.remove(index);
            mListAdapter.notifyDataSetChanged();
            smoothEnd();
            isPostListViewEmpty();
        }
    }

    //滚动到尾部方法
    public void smoothEnd() {
        if (mListAdapter.mList != null && mListAdapter.mList.size() > 0) {
            // Scrolling only happens when isOpenSmoothEnd is true; otherwise the call does
            // nothing.
            if (isOpenSmoothEnd) {
                smoothScrollToPosition(mListAdapter.mList.size() - 1);
            }
        }
    }

    /**
     * 判断资源集合是否为空
     */
    public boolean isListNull() {
        // True for a missing adapter, an unset list or an empty one.
        return mListAdapter == null || mListAdapter.mList == null || mListAdapter.mList.size() < 1;
    }

    /**
     * 设置list
     */
    public void setList(ArrayList<BaseEntity> baseEntities) {
        // Unlike the add methods, this does not post the empty-state event.
        mListAdapter.setList(baseEntities);
        mListAdapter.notifyDataSetChanged();
        smoothEnd();
    }

    /**
     * 清空list
     */
    public void clear() {
        if (mListAdapter != null) {
            if (mListAdapter.mList != null) {
                mListAdapter.mList.clear();
                mListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 将数据集以集合形式获取
     *
     * @return list
     */
    public List<BaseEntity> getData() {
        // Returns the live backing list, not a copy, or null if no list has been set yet.
        return mListAdapter.getList();
    }

    protected int getAbsViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * Uses the adapter's getItem through the grid, so the plus position yields null and falls to
     * -1, which equals Adapter.IGNORE_ITEM_VIEW_TYPE and keeps plus cells out of recycling.
     */
    protected int getAbsItemViewType(int position) {
        //得到当前类型
        BaseEntity item = (BaseEntity) getItemAtPosition(position);

        if (item instanceof PhotoEntity) {
            return TYPE_ITEM_PHOTO;
        } else if (item instanceof VoiceEntity) {
            return TYPE_ITEM_VOICE;
        } else if (item instanceof InputEntity) {
            return TYPE_ITEM_INPUT;
        } else return -1;
    }

    /**
     * Returns null for any type outside 0 to 2; getView only calls this for real entries, which
     * have types 0 to 2.
     */
    protected AbsHorizontalAdapterItem getAbsAdapterItem(int itemViewType) {
        AbsHorizontalAdapterItem adapterItem = null;
        switch (itemViewType) {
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
     * Single-type hook, reached only when getAbsViewTypeCount reports one type.
     */
    protected AbsHorizontalAdapterItem getAbsAdapterItem() {
        return null;
    }

    //列表适配器
    private class ListAdapter<T> extends BaseAdapter {
        /**
         * Null until set; getCount still reports one cell so the plus cell shows.
         */
        private List<T> mList;

        public List<T> getList() {
            return mList != null ? mList : null;
        }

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
            int returnVal;
            if (mList == null) {
                returnVal = DEFAULT_COUNT;//有初始化占位加号
            } else {
                //最后一个加一个加号显示
                returnVal = mList.size() + DEFAULT_COUNT;
            }
            return returnVal;
        }

        @Override
        public T getItem(int position) {
            T returnVal = null;
            if (mList != null) {
                // Positions at or beyond the list size, such as the plus cell, return null.
                if (position < getCount() - DEFAULT_COUNT) {
                    returnVal = mList.get(position);
                }
            }
            return returnVal;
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
            View returnVal;
            // With no entries the only cell is the plus cell.
            if (mList == null || mList.size() == 0){
                returnVal = createPlusContentView();
            } else {
                if (position == getCount() - DEFAULT_COUNT) {
                    returnVal = createPlusContentView();
                } else {
                    AbsHorizontalAdapterItem horizontalAdapterItem;
                    if (convertView == null) {
                        // TYPE_COUNT makes this 3 here, so the branch by entity type is taken
                        // unless getAbsViewTypeCount is overridden.
                        if (getViewTypeCount() == DEFAULT_COUNT){
                            horizontalAdapterItem = getAbsAdapterItem();
                        } else {
                            int itemViewType = getItemViewType(position);
                            horizontalAdapterItem = getAbsAdapterItem(itemViewType);
                        }

                        // The holder built for this view is stored in the tag, so a recycled view
                        // of the same type can reuse it without inflating again.
                        convertView = LayoutInflater.from(getContext()).inflate(horizontalAdapterItem.getItemLayout(), null, false);
                        horizontalAdapterItem.init(convertView);
                        convertView.setTag(horizontalAdapterItem);
                    } else {
                        horizontalAdapterItem = (AbsHorizontalAdapterItem) convertView.getTag();
                    }

                    // Rebinds on every call, because a recycled view still shows its previous
                    // entry.
                    horizontalAdapterItem.bindData(mList.get(position), position);

                    returnVal = convertView;
                }
            }
            return returnVal;
        }

        /**
         * Inflated fresh on each call, and its visibility follows isEnablePlusView.
         */
        private View createPlusContentView() {
            //初始化时和列表最后一个位置添加加号
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.show_item_layout, null, false);
            setPlusViewVisible(inflate);
            return inflate;
        }

    }

    @Override
    public void onShowImg(int position) {
        ArrayList<PhotoEntity> photoEntityList = new ArrayList<>();
        //拿到主要数据进行转换
        int photoPosition = position;
        for (int i = 0; i < mListAdapter.mList.size(); i++) {
            BaseEntity baseEntity = mListAdapter.mList.get(i);
            // Only photo entities are passed on; voice and input entries before the tapped cell
            // shift the photo index down.
            if (baseEntity instanceof PhotoEntity) {
                photoEntityList.add((PhotoEntity) baseEntity);
            } else if (i < position) {
                photoPosition--;
            }
        }

        //根据加号是否显示判断图片是否可删除
        if (isEnablePlusView){
            BrowsePicturesActivity.startBrowsePicturesActivity(HelperFactory.getInstance().getTopActivity(), photoPosition, sourceId, photoEntityList, CAN_DELETE);
        } else {
            BrowsePicturesActivity.startBrowsePicturesActivity(HelperFactory.getInstance().getTopActivity(), photoPosition, sourceId, photoEntityList, NOT_CAN_DELETE);
        }

    }

    //点击item删除按钮
    @Override
    public void onDelete(VoiceEntity voiceEntity) {
        // Removes by equality; this must run before the empty check so that the event reflects the
        // new list.
        mListAdapter.mList.remove(voiceEntity);

        //获取删除的语音文本
        if (mOldList.contains(voiceEntity) && !mDeleteList.contains(voiceEntity)) {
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
        // Clears any running animation and shows the idle icon, then keeps the view in the public
        // imageView field.
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setImageResource(R.drawable.a_icon_voice_play_left_3);
        }
        this.imageView = imageView;
    }

    public void isPostListViewEmpty() {
        //判断删除按钮是否显示
        if (isListNull()) {
            isOpen = false;
            EventBus.getDefault().post(new StateCallBack(1044481));
        } else {
            EventBus.getDefault().post(new StateCallBack(1044482));
        }
    }

    //初始化oldList
    public void setOldList(List<BaseEntity> list) {
        // Appends rather than replaces; calling it twice with the same entries stores them twice,
        // while null or empty input is ignored.
        if (list != null && list.size() > 0) {
            mOldList.addAll(list);
        }
    }

    public List<BaseEntity> getDeleteList() {
        return mDeleteList;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }

    private void setPlusViewVisible(View inflate) {
        if (!isEnablePlusView) {
            // GONE also frees the cell's layout space, not just its drawing.
            inflate.setVisibility(GONE);
        } else inflate.setVisibility(VISIBLE);
    }

    public void setIsEnablePlusView(boolean isEditable) {
        isEnablePlusView = isEditable;
        // Redraws so every plus cell picks up the new visibility; the flag also sets the delete
        // permission passed to the photo browser.
        mListAdapter.notifyDataSetChanged();
    }
}
