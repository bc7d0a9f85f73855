/*
 * Shows a notice when a consult order's product or price has changed and turns the user's choice
 * into either a continue callback carrying the order id or a cancel-intention request. show picks
 * the dialog variant from the pay-info content, checking a price change first, then a disabled
 * product, then a product change without a price change; if none of these holds, no new dialog is
 * built. Cancel requests go to the shared API helper, and the public onCancelOrderSuccess and
 * onCancelOrderError methods pass a cancel result on to the registered callback. Backing out of
 * the dialog, rather than pressing a button, finishes the host activity.
 */
package com.selvotec.biz.netconsult.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.netconsult.api.CancelIntentionAPI;
import com.selvotec.biz.netconsult.entity.NetConsultPayInfoData;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.me.netcase.CancelIntentionEntity;

import java.util.ArrayList;
import java.util.List;

public class IntentionPruductChangedDialog {

    private Activity activity;

    /**
     * Holds the dialog that show built most recently; all three variants share this one field, so
     * the button handlers can dismiss whichever one is on screen.
     */
    private Dialog priceChangedDialog;

    /**
     * Optional; when it is unset, cancel results reported through onCancelOrderSuccess and
     * onCancelOrderError are dropped.
     */
    private OnIntentionCancelResponseCallback intentionCancelResponseCallback;

    private ProductChangedContinueCallback productChangedContinueCallback;

    private String orderId;

    private String intentionId;

    /**
     * Runs only on a real cancel, such as the back key. The button paths call dismiss(), which
     * does not fire an OnCancelListener, so they leave the activity open. The isFinishing check
     * avoids a second finish() call.
     */
    private DialogInterface.OnCancelListener onPriceChangeDlgCancel = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    };

    /**
     * Handler for the single-button variant shown when the product is disabled, where cancelling
     * the order is the only choice offered.
     */
    private View.OnClickListener onSingleCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Reports the click view to MobileDispatcher before the dialog is handled.
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/utils/IntentionPruductChangedDialog$2",
                    "onClick", "onClick(Landroid/view/View;)V");
            // Dismisses only a dialog that is still showing, then sends the cancel request whether
            // or not the dialog was visible.
            if (priceChangedDialog != null && priceChangedDialog.isShowing()) {
                priceChangedDialog.dismiss();
            }
            cancelOrderRequest();

        }
    };

    /**
     * Shared by both two-button variants. Left always cancels the order. Right is labelled "继续支付"
     * or "重新购买" depending on the variant, but in both cases it reports onProductChangedContinue
     * with the stored order id.
     */
    private DialogUtils.OnBtnClickListener onPriceChangedDialogButtonClick = new DialogUtils.OnBtnClickListener() {

        @Override
        public void onRightClick() {
            // 继续支付
            if (priceChangedDialog != null && priceChangedDialog.isShowing()) {
                priceChangedDialog.dismiss();
            }
            // When no continue callback is set, the right button only closes the dialog.
            if (productChangedContinueCallback != null) {
                productChangedContinueCallback.onProductChangedContinue(orderId);
            }
        }

        @Override
        public void onLeftClick() {
            // 确定取消
            if (priceChangedDialog != null && priceChangedDialog.isShowing()) {
                priceChangedDialog.dismiss();
            }
            cancelOrderRequest();
        }
    };

    /**
     * The order id is only handed back through the continue callback; the intention id is only
     * used to build the cancel request.
     */
    public IntentionPruductChangedDialog(Activity activity, String orderId, String intentionId) {
        this.activity = activity;
        this.orderId = orderId;
        this.intentionId = intentionId;
    }

    public void setIntentionCancelResponseCallback(OnIntentionCancelResponseCallback intentionCancelResponseCallback) {
        this.intentionCancelResponseCallback = intentionCancelResponseCallback;
    }

    public void setProductChangedContinueCallback(ProductChangedContinueCallback productChangedContinueCallback) {
        this.productChangedContinueCallback = productChangedContinueCallback;
    }

    /**
     * content must be non-null. Its flags are tested in a fixed order, so if both a price change
     * and a disabled product are flagged, the two-button price dialog wins.
     */
    public void show(NetConsultPayInfoData.Content content) {
        if (content.isPriceChanged()) {
            priceChangedDialog = DialogUtils.get2BtnDialog(activity, content.productChangeTxt, "取消订单", "继续支付",
                    onPriceChangedDialogButtonClick);
        } else if (content.isProductDisabled()) {
            priceChangedDialog = DialogUtils.get1BtnDialog(activity, content.productChangeTxt, "", "取消订单",
                    onSingleCancelClick);
        } else if (content.isProductChangedWithoutPrice()) {
            priceChangedDialog = DialogUtils.get2BtnDialog(activity, content.productChangeTxt, "取消订单", "重新购买",
                    onPriceChangedDialogButtonClick);
        }

        // The cancel listener is attached before show so that a back press on any variant finishes
        // the activity.
        if (priceChangedDialog != null) {
            priceChangedDialog.setOnCancelListener(onPriceChangeDlgCancel);
            priceChangedDialog.show();
        }
    }

    private void cancelOrderRequest() {
        // Builds a CancelIntentionAPI from this instance and the intention id and queues it on the
        // API helper from HelperFactory; the user gets no result here.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new CancelIntentionAPI(this,intentionId));
    }


    /**
     * Public so that the request side can report a successful cancel; the entity is forwarded
     * unchanged.
     */
    public void onCancelOrderSuccess(CancelIntentionEntity entity){
        if (intentionCancelResponseCallback != null){
            intentionCancelResponseCallback.onCancelOrderSuccess(entity);
        }
    }

    /**
     * Forwards the error code and message unchanged to the registered callback.
     */
    public void onCancelOrderError(int errorResponse,String errorMsg){
        if (intentionCancelResponseCallback != null){
            intentionCancelResponseCallback.onCancelOrderError(errorResponse,errorMsg);
        }
    }

    public interface OnIntentionCancelResponseCallback {

        void onCancelOrderSuccess(CancelIntentionEntity entity);

        void onCancelOrderError(int errorCode,String msg);
    }

    /**
     * Called with the order id given to the constructor when the user chooses the right-hand
     * button instead of cancelling.
     */
    public interface ProductChangedContinueCallback {

        /**
         * 不取消支付
         *
         * @param orderId 订单id
         */
        void onProductChangedContinue(String orderId);

    }
}
