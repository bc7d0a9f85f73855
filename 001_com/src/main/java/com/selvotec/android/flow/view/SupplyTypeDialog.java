package com.selvotec.android.flow.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks what to add to a flow message: pictures or a video; the choice goes to the listener.
 */
public class SupplyTypeDialog extends Dialog {

    private OnSupplyTypeClickListener mListener;

    public interface OnSupplyTypeClickListener {
        void onSupplyImageClick();

        void onSupplyVideoClick();
    }

    public SupplyTypeDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(newItem(context, "图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onSupplyImageClick();
                }
            }
        }));
        layout.addView(newItem(context, "视频", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onSupplyVideoClick();
                }
            }
        }));
        layout.addView(newItem(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(layout);
    }

    public void setOnSupplyTypeClickListener(OnSupplyTypeClickListener listener) {
        mListener = listener;
    }

    private static TextView newItem(Context context, String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        item.setPadding(padding, padding, padding, padding);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.parseColor("#333333"));
        item.setText(text);
        item.setOnClickListener(listener);
        return item;
    }
}
