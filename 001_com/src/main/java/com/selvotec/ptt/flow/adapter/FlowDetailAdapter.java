/*
 * Feeds flow-detail content entities to a list whose rows are built by ItemViewFactory. Each
 * entity's view-type string from FlowDetailHelper chooses both the row class to create and the
 * recycling bucket. getView then hands the entity, its position and the shared ItemCommonEntity to
 * the BaseItemView, which renders itself.
 */
package com.selvotec.ptt.flow.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.item.BaseItemView;
import com.selvotec.ptt.flow.item.ItemViewFactory;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;

import java.util.List;

public class FlowDetailAdapter extends BaseAdapter {
    private List<FlowDetailEntity.FlowContentEntity.ContentEntity> mContentEntities;
    private Context mContext;
    private ItemCommonEntity mItemCommonEntity;

    public FlowDetailAdapter(List<FlowDetailEntity.FlowContentEntity.ContentEntity> contentEntities,
                             ItemCommonEntity itemCommonEntity, Context context) {
        mContentEntities = contentEntities;
        mContext = context;
        mItemCommonEntity = itemCommonEntity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        int ret = 0;
        if (mContentEntities != null) {
            ret = mContentEntities.size();
        }
        return ret;
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the type string's index within ItemViewFactory.ViewType; the list reuses views
        // only between rows with the same index, so a recycled view matches its entity's kind.
        String viewType = FlowDetailHelper.getViewType(mContentEntities.get(position));
        return ItemViewFactory.ViewType.getIndex(viewType);
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every index getItemViewType can return; here there is one bucket per
        // ViewType constant.
        return ItemViewFactory.ViewType.values().length;
    }

    @Override
    public Object getItem(int position) {
        Object ret = null;
        if (mContentEntities != null) {
            ret = mContentEntities.get(position);
        }
        return ret;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity = mContentEntities.get(position);
        // The entity records its own row position before it is bound.
        contentEntity.setPosition(position);
        // A view is created only when none is recycled; a recycled one already matches this row's
        // type through getItemViewType.
        if (convertView == null) {
            //通过viewType创建对应的itemview
            String viewType = FlowDetailHelper.getViewType(contentEntity);
            convertView = ItemViewFactory.createBaseItemView(viewType, mContext);
        }
        BaseItemView itemView = (BaseItemView) convertView;
        // The ItemCommonEntity passed here is the same object for every row.
        itemView.setData(contentEntity,mItemCommonEntity);
        itemView.setPosition(position);
        return itemView;
    }
}
