package com.selvotec.ptt.flow.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.selvotec.ptt.flow.adapter.FlowAttachmentHorizontalListviewAdapter;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.item.card.write.ViewWriteRerportActivity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of a flow message: a row of photo thumbnails that open the picture viewer, and a
 * row of written reports that open the report.
 */
public class AttachmentView extends LinearLayout {

    public AttachmentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        removeAllViews();
        if (FlowDetailHelper.hasPhotos(contentEntity)) {
            final List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> images = contentEntity.getAttachments().getImage();
            addRow(images, FlowAttachmentHorizontalListviewAdapter.ATTACHMENT_TYPE_HPOTO, new OnPositionClick() {
                @Override
                public void onClick(int position) {
                    FlowBrowsePictureActivity.startBrowsePicturesActivity((Activity) getContext(), position,
                            FlowDetailHelper.getBrowsePicturesEntity(images));
                }
            });
        }
        if (FlowDetailHelper.hasReport(contentEntity)) {
            final List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> reports = contentEntity.getAttachments().getWritereport();
            addRow(reports, FlowAttachmentHorizontalListviewAdapter.ATTACHMENT_TYPE_REPORT, new OnPositionClick() {
                @Override
                public void onClick(int position) {
                    Intent intent = new Intent(getContext(), ViewWriteRerportActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("attachment", (Serializable) new ArrayList<>(reports));
                    getContext().startActivity(intent);
                }
            });
        }
    }

    private void addRow(List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> attachments, String type,
                        final OnPositionClick click) {
        FlowAttachmentHorizontalListviewAdapter adapter = new FlowAttachmentHorizontalListviewAdapter(getContext(), attachments, type);
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View cell = adapter.getView(i, null, row);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onClick(position);
                }
            });
            row.addView(cell);
        }
        scrollView.addView(row);
        addView(scrollView);
    }

    private interface OnPositionClick {
        void onClick(int position);
    }
}
