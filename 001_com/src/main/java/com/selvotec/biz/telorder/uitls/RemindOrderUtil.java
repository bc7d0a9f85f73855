/*
 * Sends an urge request for one purchase order to the "telorder_doUrge" API and, when the server
 * returns content, shows a full-screen dialog built from that content. remindOrder stores the
 * order id and listener in fields, then request checks connectivity, shows the shared loading
 * dialog and sends the call. The callback hides the loading dialog on both outcomes and then
 * either toasts the error message or hands the entity to showDialog. The listener runs only when
 * the dialog's button is tapped, just before the dialog closes.
 */
package com.selvotec.biz.telorder.uitls;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.entity.RemindOrderEntity;
import com.selvotec.libs.dialog.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;

import java.util.ArrayList;
import java.util.List;

public class RemindOrderUtil {

    /**
     * Host activity for the loading dialog, the reminder dialog and every view created inside it.
     */
    private FragmentActivity mActivity;
    private String mPurchaseOrderId;

    public interface BtnClickListener {
        void onBtnClick();
    }

    /**
     * Set by remindOrder and read only when the dialog button is tapped, so a later remindOrder
     * call on the same instance decides which listener runs, and mPurchaseOrderId is replaced the
     * same way.
     */
    private BtnClickListener listener;

    public RemindOrderUtil(FragmentActivity activity) {
        mActivity = activity;
    }

    public void remindOrder(String purchaseOrderId, BtnClickListener listener) {
        mPurchaseOrderId = purchaseOrderId;
        this.listener = listener;
        request();
    }

    /**
     * Without a network only a toast appears: no loading dialog, no request, and the listener is
     * never called.
     */
    private void request() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        LoadingDialog.getInstance().show(mActivity);
        // The user id is sent in its string form, so an id of 42 goes out as "42".
        new RequestBuilder().api("telorder_doUrge")
                .put("purchaseOrderId", mPurchaseOrderId)
                .put("userId", String.valueOf(User.newInstance().getUserId()))
                .request(new RequestCallbackV3<RemindOrderEntity>() {

                    // Tells the callback which class the response content is parsed into.
                    @Override
                    @NonNull
                    public Class<RemindOrderEntity> getClazz() {
                        return RemindOrderEntity.class;
                    }


                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull RemindOrderEntity content) {
                        // Dismissed before the reminder dialog is built, so the loading dialog
                        // never sits on top of it.
                        LoadingDialog.getInstance().dismiss();
                        showDialog(content);
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {
                        LoadingDialog.getInstance().dismiss();
                        // A failure shows the server message and never reaches showDialog or the
                        // listener.
                        ToastUtil.longShow(errorMessage);
                    }
                });
    }

    /**
     * Nothing is shown when the entity or its content is null, so such a success leaves the
     * listener uncalled.
     */
    private void showDialog(RemindOrderEntity entity) {
        if (entity != null && entity.content != null) {
            final Dialog dialog = new Dialog(mActivity, R.style.health_confirm_dialog);
            View contentView = View.inflate(mActivity, R.layout.dailog_remind_order, null);
            TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
            final LinearLayout llDesc = (LinearLayout) contentView.findViewById(R.id.ll_desc);
            TextView ok_tv = (TextView) contentView.findViewById(R.id.ok_tv);
            title_tv.setText(entity.content.title);
            ok_tv.setText(entity.content.btnTitle);
            // Emptied first so the container holds only the lines added below.
            llDesc.removeAllViews();
            if (entity.content.text != null && entity.content.text.size() > 0) {
                // One centered TextView per text entry, each parsed as HTML, at 17 sp in grey;
                // every line after the first gets a 10 dp top margin, so three entries give two 10
                // dp gaps.
                for (int i = 0; i < entity.content.text.size(); i++) {
                    TextView tv = new TextView(mActivity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i != 0) {
                        layoutParams.topMargin = DensityUtils.dp2px(mActivity, 10);
                    }
                    tv.setLayoutParams(layoutParams);
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setText(Html.fromHtml(entity.content.text.get(i)));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    tv.setTextColor(0xff666666);
                    llDesc.addView(tv);
                }
            }
            ok_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // Passes the clicked view to MobileDispatcher before the click is handled.
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/uitls/RemindOrderUtil$2", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // The listener runs before the dialog is dismissed.
                    if (listener != null) {
                        listener.onBtnClick();
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(contentView);
            // Neither outside touches nor the back key close the dialog, so the button is its only
            // exit.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            // After show(), the dialog window is set to match its parent in both width and height.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
        }
    }

}
