/*
 * Binds one row of the product list. onViewCreated injects the row's views. onDataBind reads the
 * ProductInfo at the row position from the list shared with PayAgainActivity, shows its title and
 * price, and checks the box when ischeck is "1". Because the list is shared, a selection the
 * activity makes shows up once the activity asks for a rebind.
 */
package com.selvotec.teamnetcase;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.libs.utils.Str;
import com.selvotec.teamnetcase.entity.CheckSpeedAndFreeEntity.ProductInfo;

import java.util.ArrayList;

public class PayAgainAdapter extends ListViewItem {
    private Context mContext;

    @InjectView(R.id.cb_payadain)
    CheckBox cb_payadain;
    @InjectView(R.id.tv_payadain)
    TextView tv_payadain;
    @InjectView(R.id.ll_item)
    LinearLayout ll_item;
    ArrayList<ProductInfo> mCommentList;

    public PayAgainAdapter(Context context, ArrayList<ProductInfo> lastestCommentList) {
        mContext = context;
        // Keeps the caller's list by reference, so changes the activity makes to it are seen here.
        mCommentList = lastestCommentList;

    }

    /**
     * Replaces the list that onDataBind reads from.
     */
    public void SetData(ArrayList<ProductInfo> data) {
        mCommentList = data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_payagain;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object entity, int pos) {
        if (mCommentList != null) {
            // The entity argument is not used; the row data comes from mCommentList at pos.
            ProductInfo productInfo = mCommentList.get(pos);
            // Example: titleDesc "Consult" and price "30" give "Consult (30)". If either is empty,
            // the text is not set in this bind.
            if (!Str.isEmpty(productInfo.titleDesc) && !Str.isEmpty(productInfo.price)) {
                tv_payadain.setText(productInfo.titleDesc+ " (" + productInfo.price+")");
            }
            // Any ischeck other than "1", null included, clears the box.
            if ("1".equals(productInfo.ischeck)) {
                cb_payadain.setChecked(true);
            } else
                cb_payadain.setChecked(false);
        }
    }
}
