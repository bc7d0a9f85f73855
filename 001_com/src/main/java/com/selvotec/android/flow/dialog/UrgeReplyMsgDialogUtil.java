/*
 * Shows a one- or two-button dialog built by DialogUtils and routes the tapped button's type to an
 * UrgeMsgCallback. A single static field holds the current dialog. Both show methods do nothing
 * while isDialogShowing reports that dialog visible, unless its owner Activity is finishing or
 * destroyed. Each button dismisses the dialog before dealUrgeReplyMsg sends "noAdvice" to
 * dealForNoAdvice and any other type to dealForAddAdvice.
 */
package com.selvotec.android.flow.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.flow.entity.UrgeReplyMsgEntity;
import com.selvotec.biz.vip.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class UrgeReplyMsgDialogUtil {
    /**
     * Shared by both show methods and read by the click handlers when tapped, so a handler
     * dismisses whichever dialog is stored at that moment.
     */
    private static Dialog dialog;

    public static void showOneBtnDialog(Context context, String titleStr, final String msgStr,
                                        final UrgeReplyMsgEntity.ButtonType buttonTypes, final UrgeMsgCallback callback) {
        if (!isDialogShowing()) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/dialog/UrgeReplyMsgDialogUtil$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Dismissing first means isDialogShowing is false by the time the callback
                    // runs, so the callback can open another dialog through this class.
                    dialog.dismiss();
                    dealUrgeReplyMsg(buttonTypes.type, callback);
                }
            };
            // An empty or null title selects the variant without a title; the button label comes
            // from the ButtonType's text.
            if (TextUtils.isEmpty(titleStr)) {
                dialog = DialogUtils.get1BtnDialogWithoutMsg(context, msgStr, buttonTypes.text, onClickListener);
            } else {
                dialog = DialogUtils.get1BtnDialog(context, titleStr, msgStr, buttonTypes.text, onClickListener);

            }
            dialog.show();
        }
    }

    public static void showTwoBtnDialog(Context context, String titleStr, final String msgStr,
                                        final List<UrgeReplyMsgEntity.ButtonType> buttonTypes, final UrgeMsgCallback callback) {
        // buttonTypes needs at least two entries: index 0 labels and handles the left button and
        // index 1 the right, while later entries are ignored.
        if (!isDialogShowing()) {
            if (TextUtils.isEmpty(titleStr)) {
                dialog = DialogUtils.get2BtnDialog(context, msgStr, buttonTypes.get(0).text, buttonTypes.get(1).text,
                        new DialogUtils.OnBtnClickListener() {
                            @Override
                            public void onRightClick() {
                                dialog.dismiss();
                                dealUrgeReplyMsg(buttonTypes.get(1).type, callback);
                            }

                            @Override
                            public void onLeftClick() {
                                dialog.dismiss();
                                dealUrgeReplyMsg(buttonTypes.get(0).type, callback);
                            }
                        });
            } else {
                dialog = DialogUtils.get2BtnDialog(context, titleStr, msgStr, buttonTypes.get(0).text, buttonTypes.get(1).text,
                        new DialogUtils.OnBtnClickListener() {
                            @Override
                            public void onRightClick() {
                                dialog.dismiss();
                                dealUrgeReplyMsg(buttonTypes.get(1).type, callback);
                            }

                            @Override
                            public void onLeftClick() {
                                dialog.dismiss();
                                dealUrgeReplyMsg(buttonTypes.get(0).type, callback);
                            }
                        });
            }
            dialog.show();
        }
    }

    /**
     * A dialog whose owner Activity is finishing or destroyed counts as not showing, so a new one
     * can replace it; with no owner set, only the dialog's own state decides.
     */
    private static boolean isDialogShowing() {
        if (dialog == null) {
            return false;
        }
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && (owner.isFinishing() || owner.isDestroyed())) {
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * type must be non-null, since a switch on a null String throws NullPointerException; only the
     * exact string "noAdvice" takes the first branch.
     */
    private static void dealUrgeReplyMsg(String type, UrgeMsgCallback callback) {
        switch (type) {
            case "noAdvice":
                callback.dealForNoAdvice();
                break;
            default:
                callback.dealForAddAdvice(type);

        }
    }

    public interface UrgeMsgCallback {
        void dealForNoAdvice();

        void dealForAddAdvice(String type);
    }
}
