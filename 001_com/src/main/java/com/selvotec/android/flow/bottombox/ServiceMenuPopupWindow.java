/*
 * Vertical pop-up menu that lists sub-buttons as fixed-size text items with 1-pixel dividers
 * between them. It reports a fixed width and a height derived from the item count, so a caller can
 * place it before it is laid out. setContent wires each new item with whatever listener is set at
 * that moment, and setOnItemClickListener reapplies its listener to every existing child. Either
 * call order therefore ends with all items wired to the last listener given.
 */
package com.selvotec.android.flow.bottombox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.flow.entity.BaseButtonEntity;
import com.selvotec.android.flow.entity.ServiceDeskEntity;

import java.util.ArrayList;

public class ServiceMenuPopupWindow extends PopupWindow {
    private LinearLayout mContentView;

    private ArrayList<BaseButtonEntity<ServiceDeskEntity.Scheme>> mButtons;
    private View.OnClickListener mOnItemClickListener;

    private final int mItemWidth;
    private final Context mContext;
    private final Resources mResource;

    private final int itemHeight;

    public ServiceMenuPopupWindow(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        mResource = mContext.getResources();

        // Item width and height come from dimension resources as whole pixels and stay fixed for
        // the window's life.
        mItemWidth = mResource.getDimensionPixelSize(R.dimen.dimen_86);
        itemHeight = mResource.getDimensionPixelSize(R.dimen.dimen_37);
        initView();

        // A background drawable together with outside touch lets a tap outside the menu dismiss
        // it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    private void initView() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        mContentView = linearLayout;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setBackgroundResource(R.drawable.bg_flow_service_menu);

        setContentView(linearLayout);
    }

    /**
     * Keeps the list even when it is null or empty, so getHeight then reports 0; items are
     * appended, so a second call adds to those already shown.
     */
    public void setContent(ArrayList<BaseButtonEntity<ServiceDeskEntity.Scheme>> subButtons) {
        mButtons = subButtons;
        if (subButtons == null || subButtons.isEmpty()) {
            return;
        }

        int size = subButtons.size();
        for (int i = 0; i < size; i++) {
            BaseButtonEntity<ServiceDeskEntity.Scheme> serviceDeskEntity = subButtons.get(i);
            TextView tvItem = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth, itemHeight);
            tvItem.setLayoutParams(params);
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            ColorStateList colorStateList = mResource.getColorStateList(R.color.clickable_text_blue_selector);
            tvItem.setTextColor(colorStateList);

            tvItem.setGravity(Gravity.CENTER);
            tvItem.setEnabled(serviceDeskEntity.isEnabled());
            tvItem.setText(serviceDeskEntity.text);
            tvItem.setBackgroundResource(R.drawable.pre_selector_defult_trans_to_gray);

            tvItem.setTag(serviceDeskEntity);
            // Uses the listener current at this moment; a null one leaves the item unwired until
            // setOnItemClickListener runs.
            tvItem.setOnClickListener(mOnItemClickListener);
            mContentView.addView(tvItem);

            // Dividers go only between items, so n items give n - 1 dividers.
            if (i < size - 1) {
                View item = getLineView();
                mContentView.addView(item);
            }
        }
    }

    /**
     * Reports the item width instead of a measured value so placement works before layout.
     */
    @Override
    public int getWidth() {
        return mItemWidth;
    }

    /**
     * Example: with an item height of 74 pixels, three items give 3 × 74 = 222; dividers add
     * nothing to the sum.
     */
    @Override
    public int getHeight() {
        if (mButtons == null || mButtons.isEmpty()) {
            return 0;
        }
        int size = mButtons.size();
        return size * itemHeight;
    }

    private View getLineView() {
        View divider = new View(mContext);
        // One pixel tall and matching the menu's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(0xFFDCDCDC);
        return divider;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;


        // Walks every child, dividers included, so items already created by setContent pick up the
        // new listener.
        int count = mContentView.getChildCount();

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View child = mContentView.getChildAt(i);
                child.setOnClickListener(onItemClickListener);
            }
        }
    }
}
