/*
 * Binds a notice row with an optional time, an optional title row, and one TextView per string in
 * the entity's contentList. The content lines are rebuilt from scratch on each bind.
 */
package com.selvotec.android.flow.templet;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.flow.entity.TempletEntity;

import java.util.List;

public class ImportantNoticeItem extends BaseItem {

    @InjectView(R.id.tv_time)
    TextView tvTime;

    @InjectView(R.id.ll_content_container)
    LinearLayout llContentContainer;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_important_notice;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object entity, int position) {
        TempletEntity contentEntity = (TempletEntity) entity;

        //时间
        if (TextUtils.isEmpty(contentEntity.formatTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(contentEntity.formatTime);
        }

        //标题
        if (TextUtils.isEmpty(contentEntity.title)) {
            // The whole title row is hidden, not just the text, when the title is null or empty.
            rlTitle.setVisibility(View.GONE);
        } else {
            rlTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(contentEntity.title);
        }

        //动态添加content列表
        llContentContainer.removeAllViews();
        // The container was just emptied, so a reused row does not keep lines from its previous
        // notice. A null or empty list leaves it empty.
        List<String> contentList = contentEntity.contentList;
        if (contentList != null && contentList.size() > 0) {
            for (String content : contentList) {
                // Example: three strings inflate three TextViews, appended in list order.
                // Inflating against the container with attach false takes layout params from it,
                // and the cast needs the sub-item layout's root to be a TextView.
                TextView tvContent = (TextView) LayoutInflater.from(activity).inflate(R.layout.newflow_sub_item_important_content, llContentContainer, false);
                tvContent.setText(content);
                llContentContainer.addView(tvContent);
            }
        }
    }

}
