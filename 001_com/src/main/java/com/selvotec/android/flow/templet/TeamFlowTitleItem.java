/*
 * Shows a title row: views are injected once when created, and each bind writes a fixed label
 * followed by the entity's content into the title.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.flow.entity.TempletEntity;

public class TeamFlowTitleItem extends BaseItem {

    @InjectView(R.id.tv_head_content)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_title;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object data, int position) {
        TempletEntity templetEntity = (TempletEntity) data;
        // String concatenation turns a null content into the text "null" after the label.
        tvTitle.setText("标题：" + templetEntity.content);
    }
}
