/*
 * Runs a two-step refund of the order in mPurchaseOrderId: a check request tells the client
 * whether and how to warn the user, and then a cancel request does the refund. The check answer
 * selects one of four paths: a generic confirm dialog, a one-button notice that ends in failure, a
 * two-button warning, or a direct cancel request. Each outcome reaches the RefundLisner passed to
 * refund() as one of its type codes, but some errors only show a toast. The check request uses the
 * shared LoadingDialog, while the cancel request uses this class's own wait dialog.
 */
package com.selvotec.biz.telorder.uitls

import android.app.Dialog
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View

import com.selvotec.android.R
import com.selvotec.android.base.components.dialog.GeneralDialog
import com.selvotec.android.base.utils.NetWorkUtils
import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.telorder.entity.CancelTelOrderEntity
import com.selvotec.biz.telorder.entity.CheckCancelTelOrderEntity
import com.selvotec.biz.vip.utils.DialogUtils
import com.selvotec.libs.dialog.LoadingDialog
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3

/**
 * The same purchaseOrderId goes to both requests. isShowBomBox matters only when the server
 * returns a non-empty alertMsg and isShowAnotherBox is not "1"; in that case "1", in any letter
 * case, shows the two-button warning and any other value cancels with no dialog.
 */
class RefundHelper(var mActivity: FragmentActivity, var mPurchaseOrderId: String?, var isShowBomBox: String?) {

    /**
     * Null until refund(listener) runs, and replaced on each call; while null, results are
     * dropped.
     */
    private var mRefundListener: RefundLisner? = null
    /**
     * The two-button warning, built on first need and reused after that, so it keeps the alertMsg
     * it was first built with.
     */
    private var cancelAlertDialog: Dialog? = null
    /**
     * The one-button notice, lazily built and reused the same way as cancelAlertDialog.
     */
    private var cancelAlertDialog1: Dialog? = null
    private var loadingDialog: Dialog? = null

    /**
     * Codes 0 to 2 are passed to onRefundFailed and codes 3 and 4 to onRefundSuccess.
     */
    interface RefundLisner {
        companion object {
            //24小时内不允许退款
            const val FAILED_TYPE_IN_24 = 0
            //24小时外，已经退款过了
            const val FAILED_TYPE_HAVE_REFUNDED = 1
            //24小时外，其他原因失败
            const val FAILED_TYPE_FAILED = 2
            //退款成功
            const val SUCCESS_REFUND = 3
            //退款成功，但是已经退款过了
            const val SUCCESS_HAVE_REFUNDED = 4
        }

        fun onRefundSuccess(successType: Int)
        fun onRefundFailed(failedType: Int)
    }

    fun refund(mRefundListener: RefundLisner) {
        this.mRefundListener = mRefundListener
        refund()
    }

    private fun refund() {
        // When offline, it shows a toast and returns, so the listener gets no callback.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet)
            return
        }

        LoadingDialog.getInstance().show(mActivity)
        RequestBuilder()
                .api("telorder_isCancelOrderBombBox")
                .put("purchaseOrderId", mPurchaseOrderId)
                .request(object : RequestCallbackV3<CheckCancelTelOrderEntity>() {
                    override fun onSuccess(request: APIRequest, entity: CheckCancelTelOrderEntity) {
                        LoadingDialog.getInstance().dismiss()
                        onCheckCancelOrderSuccess(entity)
                    }

                    override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                        LoadingDialog.getInstance().dismiss()
                        // Only 4014 and 4015 report a failure and only 900008 reports success;
                        // every other code shows the message as a toast and the listener hears
                        // nothing.
                        if (errorCode == 4014 || errorCode == 4015) {
                            onRefundFailed(RefundLisner.FAILED_TYPE_FAILED)
                        } else if (errorCode == 900008) {
                            onRefundSuccess(RefundLisner.SUCCESS_HAVE_REFUNDED)
                        } else {
                            ToastUtil.longShow(message)
                        }
                    }

                    override fun getClazz(): Class<CheckCancelTelOrderEntity> {
                        return CheckCancelTelOrderEntity::class.java
                    }
                })
    }

    private fun onCheckCancelOrderSuccess(entity: CheckCancelTelOrderEntity) {
        // A null content ends the flow with no dialog and no callback.
        entity.content ?: return
        // Branch order matters: an empty alertMsg wins over both flags. For example, alertMsg ""
        // with isShowAnotherBox "1" still shows the generic confirm dialog.
        if (TextUtils.isEmpty(entity.content.alertMsg)) {
            showConfirmDialog()
        } else if (TextUtils.equals("1", entity.content.isShowAnotherBox)) {
            // This path never sends the cancel request; its one button closes the notice and
            // reports FAILED_TYPE_IN_24.
            if (cancelAlertDialog1 == null) {
                cancelAlertDialog1 = DialogUtils.get1BtnDialog(
                        mActivity, entity.content.alertMsg,
                        "好的") {
                    if (cancelAlertDialog1 != null) {
                        cancelAlertDialog1!!.cancel()
                    }
                    onRefundFailed(RefundLisner.FAILED_TYPE_IN_24)
                }
            }
            if (cancelAlertDialog1 != null) {
                // The dialog is not cancelable and ignores outside touches, so its button is the
                // only way to close it.
                cancelAlertDialog1!!.setCancelable(false)
            }
            if (cancelAlertDialog1 != null) {
                cancelAlertDialog1!!.setCanceledOnTouchOutside(false)
            }
            if (cancelAlertDialog1 != null) {
                cancelAlertDialog1!!.show()
            }
        } else if ("1".equals(isShowBomBox, ignoreCase = true)) {
            if (cancelAlertDialog == null) {
                cancelAlertDialog = DialogUtils.get2BtnDialog(mActivity,
                        entity.content.alertMsg, "再想想", "确定", object : DialogUtils.OnBtnClickListener {
                    // "Think again" only closes the warning; no callback reaches the listener.
                    override fun onLeftClick() {
                        if (cancelAlertDialog!!.isShowing) {
                            cancelAlertDialog!!.cancel()
                        }
                    }

                    override fun onRightClick() {
                        if (cancelAlertDialog!!.isShowing) {
                            cancelAlertDialog!!.cancel()
                        }
                        // The dialog is closed before the request, so the wait dialog is not
                        // stacked on the warning.
                        cancelOrderRequest()
                    }
                })
            }
            if (cancelAlertDialog != null) {
                cancelAlertDialog!!.setCancelable(false)
            }
            if (cancelAlertDialog != null) {
                cancelAlertDialog!!.setCanceledOnTouchOutside(false)
            }
            if (cancelAlertDialog != null) {
                cancelAlertDialog!!.show()
            }
        } else {
            // With no alert box flag set, the refund goes ahead without asking the user.
            cancelOrderRequest()
        }
    }

    /**
     * A new dialog is built on each call. The negative listener is empty, so declining sends no
     * callback.
     */
    private fun showConfirmDialog() {
        val generalDialog = GeneralDialog(mActivity)
                .builder()
                .setTitle("提示")
                .setMsg("确认申请退款吗？")
                .setCancelable(false)
                .setNegativeButton("取消", View.OnClickListener { v -> })
                .setPositiveButton("确定", View.OnClickListener { v -> cancelOrderRequest() })

        generalDialog.show()
    }

    private fun cancelOrderRequest() {
        // This uses the class's own wait dialog rather than the LoadingDialog singleton used by
        // the check request.
        showLoadingDialog()

        RequestBuilder()
                .api("telorder_cancelOrderByUser")
                .put("purchaseOrderId", mPurchaseOrderId)
                .request(object : RequestCallbackV3<CancelTelOrderEntity>() {
                    override fun onSuccess(request: APIRequest, entity: CancelTelOrderEntity) {
                        hiddenLoadingDialog()
                        // A null content or a false isSuccess shows the server message, if any,
                        // and then reports FAILED_TYPE_FAILED.
                        if (entity.content?.isSuccess == true) {
                            onRefundSuccess(RefundLisner.SUCCESS_REFUND)
                        } else {
                            ToastUtil.shortShow(entity.content?.message)
                            onRefundFailed(RefundLisner.FAILED_TYPE_FAILED)
                        }
                    }

                    override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                        hiddenLoadingDialog()
                        // Any error code here reports FAILED_TYPE_FAILED, with no toast.
                        onRefundFailed(RefundLisner.FAILED_TYPE_FAILED)
                    }

                    override fun getClazz(): Class<CancelTelOrderEntity> {
                        return CancelTelOrderEntity::class.java
                    }
                })
    }

    private fun showLoadingDialog() {
        // Created once with empty text and reused. The isShowing check stops a second show() on a
        // dialog that is already visible.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getWaitDialog(mActivity, "")
        }
        if (!loadingDialog!!.isShowing) {
            if (loadingDialog != null) {
                loadingDialog!!.show()
            }
        }
    }

    private fun hiddenLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
        }
    }


    /**
     * Both forwarders use a safe call, so a missing listener silently drops the result.
     */
    private fun onRefundSuccess(successType: Int) {
        mRefundListener?.onRefundSuccess(successType);
    }

    private fun onRefundFailed(failedType: Int) {
        mRefundListener?.onRefundFailed(failedType);
    }

}
