/*
 * Base row item for the collection lists: it owns the shared row layout with a checkbox and
 * header, body and foot views, and subclasses fill the text before calling its bindData. init
 * injects the views and setFragment supplies the owning fragment. bindData stores the entity,
 * resolves the hosting activity, registers the row with the fragment and mirrors the entity's
 * checked flag onto the checkbox. setFragment must run before bindData, because bindData
 * dereferences fragment.
 */
package com.selvotec.ptt.collectionnew.listfragments.listframentitemadapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.collectionnew.CollectionActivity;
import com.selvotec.ptt.collectionnew.entity.CollectionContentBaseEntity;
import com.selvotec.ptt.collectionnew.listfragments.CollectionBaseFragment;

import java.util.UUID;

public abstract class CollectionBaseItemAdapter<T extends CollectionContentBaseEntity> extends
        AbsAdapterItem<T> {
    @InjectView(R.id.collection_animation_linear_layout)
    public LinearLayout linearlayout_animation;
    @InjectView(R.id.collection_checkbox)
    public CheckBox collection_checkbox;
    @InjectView(R.id.collection_item_relative_layout_all)
    public RelativeLayout relativeLayout_all;
    @InjectView(R.id.collection_item_header)
    public TextView item_header;
    @InjectView(R.id.collection_item_body)
    public TextView item_body;
    @InjectView(R.id.collection_item_foot)
    public TextView item_foot;
    public CollectionActivity activity;
    public CollectionBaseFragment fragment;
    //当前绑定的数据
    public CollectionContentBaseEntity contentEntity;
    //每次生成都不同的uuid
    public UUID uuid = UUID.randomUUID();

    @Override
    public int getItemLayout() {
        return R.layout.ptt_collection_base_item;
    }

    public void setFragment(CollectionBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindData(T t) {
        contentEntity = t;
        // The fragment's host activity must be a CollectionActivity, or this cast throws
        // ClassCastException.
        activity = (CollectionActivity) fragment.getActivity();
        // Appends on every call; nothing here checks for or removes an existing entry.
        fragment.collectionList.add(this);
        collection_checkbox.setChecked(contentEntity.isChecked);
        collection_checkbox.setSelected(contentEntity.isChecked);
    }

    @Override
    public void init(View view) {
        ButterKnife.inject(this, view);
    }

}
