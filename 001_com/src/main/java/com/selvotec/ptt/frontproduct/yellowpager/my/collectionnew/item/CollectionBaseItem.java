/*
 * Abstract base for one row in a collection list. It inflates the shared row layout, binds the six
 * views through ButterKnife, and holds the bound entity plus a random uuid that identifies the row
 * to CollectionList. Subclasses fill the text views and then call bindData here. bindData stores
 * the entity, looks up the activity, registers the row with the fragment's CollectionList and
 * copies the entity's isChecked flag onto the checkbox.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.activity.CollectionActivity;
import com.selvotec.ptt.collectionnew.entity.CollectionContentBaseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.fragment.CollectionBaseFragment;

import java.util.UUID;

public abstract class CollectionBaseItem<T extends CollectionContentBaseEntity> extends
        AbsAdapterItem<T> {

    /**
     * Last entity bound; the edit click handler in CollectionList writes isChecked back onto it.
     */
    public CollectionContentBaseEntity contentEntity;

    /**
     * Random for each instance, so a row object is registered once however often it is rebound.
     */
    public UUID uuid;
    public CollectionActivity activity;
    public CollectionBaseFragment fragment;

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


    public CollectionBaseItem(){
        super();
        uuid = UUID.randomUUID();
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_collection_base_item;
    }

    /**
     * Must be called before bindData, which reads fragment for both the activity and
     * collectionList.
     */
    public void setFragment(CollectionBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindData(T contentEntity) {
        this.contentEntity = contentEntity;
        activity= (CollectionActivity)fragment.getActivity();
        // add ignores this row if its uuid is already registered, so a rebind only refreshes the
        // checkbox.
        fragment.collectionList.add(this);
        // The checkbox follows the entity, so a reused row does not keep the check of an earlier
        // entity.
        collection_checkbox.setChecked(this.contentEntity.isChecked);
        collection_checkbox.setSelected(this.contentEntity.isChecked);
    }
}
