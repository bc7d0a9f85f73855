/*
 * Shows an automatic-response message as a card. After ButterKnife binds tvContent from the
 * card_item_auto_response layout, each bind writes the post template's text into it.
 */
package com.selvotec.feedback.cards;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.feedback.ItemMessage;
import com.selvotec.feedback.entities.CustomerListEntity;

public class ItemCardAutoResponse extends ListViewItem {
    @InjectView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.card_item_auto_response;
    }

    @Override
    protected void onViewCreated(View view) {
        // Must run before onDataBind, which writes into tvContent.
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object itemObj, int pos) {
        // Items that are not an ItemMessage are ignored, so the card keeps its previous text.
        if (itemObj instanceof ItemMessage) {
            ItemMessage itemMessage = (ItemMessage) itemObj;
            // The cast assumes a PostEntity; without tplData the text is cleared.
            CustomerListEntity.PostEntity entity = (CustomerListEntity.PostEntity) itemMessage.itemObj;
            CustomerListEntity.TPLData data = entity.tplData;
            if (data != null) {
                tvContent.setText(data.text);
            } else {
                tvContent.setText("");
            }
        }
    }
}
