/*
 * Renders a card with a styled title above a horizontal list of attachments. initView runs from
 * BaseCard.init after the fields are bound. It applies the card's bold flag, size and colour to
 * the title, then attaches an AttachmentAdapter that shows the card's content as the tip under the
 * last attachment.
 */
package com.selvotec.ptt.flow.item.card;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.InjectView;

import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.fenratia.zhumu.R;

import java.util.List;

public class AttachmentCard extends BaseCard {


    @InjectView(R.id.title)
    TextView content;

    @InjectView(com.selvotec.android.R.id.rv_attachments)
    RecyclerView rvAttachments;

    @Override
    public int getCardLayoutId() {
        return com.selvotec.android.R.layout.item_flowcard_attachment;
    }

    @Override
    public void initView(FlowDetailEntity.FlowContentEntity.ContentEntity.Card card) {
        content.setText(card.getTitle());

        if ("1".equals(card.getTitleOverstriking())) {
            content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // The title size is halved and applied in dp; for example, "32" gives 16dp. A null or
        // unparsable size makes parseFloat throw, and the exception is ignored, so the 16dp
        // default stays.
        float textSize = 16.0f;
        try {
            textSize = Float.parseFloat(card.getTitleSize()) / 2.0f;
        } catch (Exception ignored) {

        }
        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        // Only values starting with '#' are parsed, but Color.parseColor still throws
        // IllegalArgumentException for malformed values such as "#zz".
        if (!TextUtils.isEmpty(card.getTitleColor()) && card.getTitleColor().startsWith("#")) {
            content.setTextColor(Color.parseColor(card.getTitleColor()));
        }

        List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> attachmentEntities = card.getAttachments();
        // With a null or empty list, the RecyclerView gets neither a layout manager nor an adapter
        // and shows nothing.
        if (attachmentEntities != null && attachmentEntities.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvAttachments.setLayoutManager(manager);
            AttachmentAdapter attachmentAdapter = new AttachmentAdapter(context, attachmentEntities, card.getContent());
            rvAttachments.setAdapter(attachmentAdapter);
        }

    }
}
