package com.selvotec.android.flow.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The hint laid over a flow the first time one is opened, telling where to write and add pictures
 * or a video; a tap anywhere closes it.
 */
public class FirstInputOverlayDialog extends Dialog {

    public FirstInputOverlayDialog(Context context, int themeResId) {
        super(context, themeResId);
        TextView hint = new TextView(context);
        hint.setText("在下方输入框给医生留言，点“+”可以补充图片和视频");
        hint.setTextColor(Color.WHITE);
        hint.setBackgroundColor(Color.parseColor("#99000000"));
        hint.setGravity(Gravity.CENTER);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(hint, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
