package com.selvotec.knowledge.view.pointpopupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "not interested" popup of an article row: the user shields the article ("ARTICLE"), its
 * disease ("DISEASE") or its doctor ("SPACE").
 */
public class PointPopupUtil {

    private final Context mContext;
    private OnShieldClickListener mListener;

    public PointPopupUtil(Context context) {
        mContext = context;
    }

    public void setOnClickListener(OnShieldClickListener listener) {
        mListener = listener;
    }

    public void showPopup(View anchorView) {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addItem(content, popupWindow, "不感兴趣这篇文章", "ARTICLE");
        addItem(content, popupWindow, "不感兴趣这个疾病", "DISEASE");
        addItem(content, popupWindow, "不感兴趣这位医生", "SPACE");
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchorView);
    }

    private void addItem(LinearLayout content, final PopupWindow popupWindow, String text, final String type) {
        TextView item = new TextView(mContext);
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setTextColor(Color.parseColor("#333333"));
        item.setText(text);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (mListener != null) {
                    mListener.onClick(type);
                }
            }
        });
        content.addView(item);
    }

    public interface OnShieldClickListener {
        void onClick(String type);
    }
}
