package com.selvotec.ptt.notification.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationDetailListActivity;
import com.selvotec.ptt.notification.adapter.NotificationDetailAdapterItem;
import com.selvotec.ptt.notification.entity.NotificationDetailListEntity;

/**
 * The text of a notice, folded to three lines with a toggle. While the notice list is being
 * edited, a tap selects the notice instead of folding or unfolding it.
 */
public class ExpandableTextView extends BaseExpandableTextView {

    private static final int CLOSE_MAX_LINES = 3;
    private Activity activity;
    private ImageView ivSelect;
    private NotificationDetailListEntity.NotificationDetailEntity entity;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(CLOSE_MAX_LINES);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setIvSelect(ImageView ivSelect) {
        this.ivSelect = ivSelect;
    }

    public void setEntity(NotificationDetailListEntity.NotificationDetailEntity entity) {
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (NotificationDetailAdapterItem.isEdited && activity instanceof NotificationDetailListActivity) {
            NotificationDetailListActivity.mFragment.outClickItem(ivSelect, entity);
        } else {
            super.onClick(v);
        }
    }
}
