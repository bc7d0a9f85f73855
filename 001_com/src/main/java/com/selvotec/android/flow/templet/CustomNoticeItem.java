/*
 * Renders a custom-notice row from a TempletEntity: onViewCreated binds the two text views through
 * ButterKnife, and onDataBind then fills them for each entity.
 */
package com.selvotec.android.flow.templet;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.flow.entity.TempletEntity;

public class CustomNoticeItem extends BaseItem {

    @InjectView(R.id.tvTime)
    TextView tvTime;

    @InjectView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_custom_notice;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object entity, int position) {
        // The cast assumes the bound object is a TempletEntity; any other type throws
        // ClassCastException.
        TempletEntity templetEntity = (TempletEntity) entity;
        // A null or empty formatTime hides the time view; the else branch sets VISIBLE again in
        // case an earlier bind hid it.
        if (TextUtils.isEmpty(templetEntity.formatTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(templetEntity.formatTime);
        }
        tvContent.setText(templetEntity.content);
    }
}
