/*
 * Builds two red-packet dialogs from their layouts with FloatNormalDialogStyle, wires the caller's
 * listener to their clickable views, and returns them without showing them. When one listener
 * serves two views, the caller must tell them apart by view id.
 */
package com.selvotec.biz.telorder.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvotec.android.R;

public class RedPacketDialogUtils{

    /**
     * Only the get_red_packets_dialog container gets the listener, and a tap outside the dialog
     * cancels it.
     */
    public static Dialog GetRedPacketDialog(Activity activity,View.OnClickListener listener) {
        LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.biz_fragment_get_red_packet_dialog, null);
        LinearLayout mGetRedPacketDialog = (LinearLayout) view.findViewById(R.id.get_red_packets_dialog);
        mGetRedPacketDialog.setOnClickListener(listener);
        Dialog dialog =  new Dialog(activity, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * One listener serves both the close icon and the red_packets_dialog_intent area. Taps outside
     * do not cancel this dialog.
     */
    public static Dialog RedPacketDialog(Activity activity,View.OnClickListener listener) {
        LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.biz_fragment_red_packet_dialog, null);
        ImageView mRedPacketDialogClose = (ImageView) view.findViewById(R.id.red_packets_dialog_close);
        LinearLayout mRedPacketDialogIntent = (LinearLayout) view.findViewById(R.id.red_packets_dialog_intent);
        mRedPacketDialogIntent.setOnClickListener(listener);
        mRedPacketDialogClose.setOnClickListener(listener);
        Dialog dialog =  new Dialog(activity, R.style.FloatNormalDialogStyle);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The HeartbeatAnimationDialog style is set on the window attributes, and the changed
        // attributes are passed to onWindowAttributesChanged.
        lp.windowAnimations = R.style.HeartbeatAnimationDialog;
        dialog.onWindowAttributesChanged( lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return dialog;
    }

}
