/*
 * Lets the user pick a refund reason for an order, optionally with typed detail, and then submits
 * the refund. The launch intent carries the source, order id and order type; onRecyclerViewCreated
 * reads them, loads the reason rows into mEeasonInfos and adds a confirm footer. Row taps record
 * selectPosition and set each entry's isSelect, while text typed in a row is written back into
 * that entry's editTextStr. On confirm, the chosen entry is checked; the FREOM_TEL path first asks
 * the server whether to show a warning before cancelling, and the FREOM_TUWEN path refunds
 * directly. Success opens a result screen or URL and finishes with RESULT_OK.
 */
package com.selvotec.biz.telorder

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.selvotec.android.R
import com.selvotec.android.base.components.dialog.GeneralDialog
import com.selvotec.android.base.frameworks.BaseListActivity
import com.selvotec.android.base.frameworks.divider.RecycleViewDivider
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.android.base.utils.NetWorkUtils
import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.medicine.widget.ClickUtils
import com.selvotec.biz.telorder.adapter.RefundResonItem
import com.selvotec.biz.telorder.entity.CancelTelOrderEntity
import com.selvotec.biz.telorder.entity.CheckCancelTelOrderEntity
import com.selvotec.biz.telorder.entity.RefuseResonListEntity
import com.selvotec.biz.yizhen.widget.LoadingDialog
import com.selvotec.common.utils.KeyboardUtils
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3
import com.selvotec.libs.router.Router
import com.selvotec.teamnetcase.TuwenOrderDetailActivity

class RefundReasonActivity : BaseListActivity() {
    var mTitlebar: TitleBarLayout.TitleBar? = null
    /**
     * Filled by fetchData and changed in place by row taps and text edits; dealCommit reads the
     * chosen entry from here by selectPosition.
     */
    var mEeasonInfos: MutableList<RefuseResonListEntity.ResonInfo> = mutableListOf()
    /**
     * -1 means no row is chosen yet; dealCommit returns silently for any value outside the list's
     * range.
     */
    var selectPosition = -1
    var footerView: View? = null
    /**
     * These three are overwritten from the launch intent, so each becomes null if its extra is
     * missing; a null or empty mFrom makes fetchData do nothing.
     */
    var mFrom: String? = ""
    var orderId: String? = ""
    var orderType: String? = ""

    override fun onTitleBarCreated(titlebar: TitleBarLayout.TitleBar?) {
        mTitlebar = titlebar
    }

    override fun onRecyclerViewCreated(view: View?) {
        // The extras must be read before fetchData, because fetchData picks its endpoint from
        // mFrom and sends orderId.
        mFrom = intent?.getStringExtra(FROM)
        orderId = intent?.getStringExtra(ORDERID)
        orderType = intent?.getStringExtra(ORDERTYPE)
        fetchData()
        // Inflating with a null parent drops the root's XML layout params, which is why full-width
        // params are set by hand below.
        footerView = LayoutInflater.from(this).inflate(R.layout.refund_reson_footer, null, false)?.apply {
            val view1 = findViewById<TextView>(R.id.tvConfirm)
            view1?.setOnClickListener() {
                // Taps that ClickUtils.isFastClick flags are dropped, so a quick double tap cannot
                // start two submits.
                if (!ClickUtils.isFastClick()) {
                    dealCommit()
                }
            }
            this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        addFooterView(footerView)
    }

    /**
     * A divider of size zero with no padding, so rows sit flush against each other.
     */
    override fun getListViewItemDivider(): RecyclerView.ItemDecoration {
        val builder = RecycleViewDivider.newDivider(this)
        builder.setDividerSize(0)
        builder.setPadding(0, 0, 0, 0)
        builder.setHorizontal()
        return builder
    }

    fun fetchData() {
        if (mFrom.isNullOrEmpty()) return
        // When offline, no request is sent and the error status is set; onReload calls this again
        // to retry.
        if (!NetWorkUtils.isNetworkConnected()) {
            setStatus(4)
            return
        } else {
            setStatus(2)
            val requestBuilder: RequestBuilder = RequestBuilder()
            // The source is matched ignoring case: FREOM_TEL asks for reasons by purchaseOrderId,
            // and FREOM_TUWEN asks for them by teamCaseOrderId.
            if (mFrom.equals(FREOM_TEL, ignoreCase = true)) {
                //电话接口
                requestBuilder.api("telOrder_getRefundReasons")
                requestBuilder.put("purchaseOrderId", orderId)
            } else if (mFrom.equals(FREOM_TUWEN, ignoreCase = true)) {
                //图文接口
                requestBuilder.api("teamreception_getRefundDisplayReasons")
                requestBuilder.put("teamCaseOrderId", orderId)
            }
            requestBuilder.request(object : RequestCallbackV3<RefuseResonListEntity>() {
                override fun onSuccess(request: APIRequest, entity: RefuseResonListEntity) {
                    // When content or reasonInfo is null, the status is set to error (4), so
                    // the reload view is shown.
                    if (entity.content != null
                            && entity.content!!.reasonInfo != null) {
                        val reasonInfo = entity.content!!.reasonInfo
                        // An empty reason list keeps the old rows and title but still sets status
                        // 3.
                        if (!reasonInfo.isNullOrEmpty()) {
                            // Clearing first makes a reload replace the rows instead of appending
                            // duplicates.
                            if (!mEeasonInfos.isNullOrEmpty()) {
                                mEeasonInfos.clear()
                            }
                            mEeasonInfos.addAll(reasonInfo!!)
                            mTitlebar?.setTitle(entity.content!!.title)
                            notifyDataSetChanged()
                        }
                        setStatus(3)
                    } else {
                        setStatus(4)
                    }
                }

                // On a network or server failure, the error status is set and the server message
                // is shown.
                override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                    setStatus(4)
                    ToastUtil.longShow(message)
                }

                override fun getClazz(): Class<RefuseResonListEntity> {
                    return RefuseResonListEntity::class.java
                }
            })
        }
    }

    override fun onReload() {
        fetchData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_refund_reason
    }

    fun dealCommit() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet)
        } else {
            // Without a loaded list and a selected row in range, the tap does nothing and shows no
            // message.
            if (mEeasonInfos.isNullOrEmpty() || selectPosition < 0 || selectPosition >= mEeasonInfos!!.size) return // 越界保护
            val reasonInfo = mEeasonInfos!![selectPosition]
            if (chechCanCommit(reasonInfo)) {
                commitRequest(reasonInfo)
            }
        }
    }

    /**
     * Only entries whose isShowTextBox is "1" need typed text. For example, with isShowTextBox
     * "1", editTextStr "" and emptyToast null, the fallback toast is shown and false is returned.
     */
    fun chechCanCommit(reasonInfo: RefuseResonListEntity.ResonInfo?): Boolean {
        if (reasonInfo == null) return false
        if ("1" == reasonInfo.isShowTextBox) {
            if (reasonInfo.editTextStr.isNullOrEmpty()) {
                if (!reasonInfo.emptyToast.isNullOrEmpty()) {
                    ToastUtil.shortShow(reasonInfo.emptyToast)
                } else {
                    ToastUtil.shortShow("请填写退款原因")
                }
                return false
            }
        }
        return true
    }

    fun commitRequest(reasonInfo: RefuseResonListEntity.ResonInfo?) {
        // Matches the two constants by exact string equality, so any other mFrom value submits
        // nothing.
        when (mFrom) {
            FREOM_TUWEN -> {
                commitForTuWen(reasonInfo)
            }

            FREOM_TEL -> {
                checkCommitForTel(reasonInfo)
            }
        }
    }

    fun commitForTuWen(reasonInfo: RefuseResonListEntity.ResonInfo?) {
        // The loading dialog opened here is dismissed in both callbacks below.
        LoadingDialog.getLoadingDialogInstance().show(supportFragmentManager, "加载中", false)
        val requestBuilder: RequestBuilder = RequestBuilder()
        requestBuilder.api("teamreception_refundTeamReceptionOrder")
        requestBuilder.put("orderId", orderId)
        requestBuilder.put("orderType", orderType)
        requestBuilder.put("refundReason", reasonInfo?.reasonType)
        // The detail is sent only when non-empty, and it is sent trimmed. Whitespace-only input
        // such as "  " passes this check and is sent as "".
        if (!reasonInfo?.editTextStr.isNullOrEmpty()) {
            requestBuilder.put("reasonDetail", reasonInfo?.editTextStr?.trim())
        }
        requestBuilder.request(object : RequestCallbackV3<TuwenOrderDetailActivity.CancelTuwenEntity>() {
            override fun onSuccess(request: APIRequest, entity: TuwenOrderDetailActivity.CancelTuwenEntity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss()
                // Only an isRefund of exactly "1" counts as success; anything else shows the
                // server msg and stays on this screen.
                if ("1" == entity.content.isRefund) {
                    ToastUtil.shortShow("退款成功")
                    gotoRefund(entity.content.refundUrl)
                } else {
                    ToastUtil.longShow(entity.msg)
                }
            }

            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss()

                // 订单状态已变化，弹窗提示后关闭页面
                if (errorCode == 350011) {
                    // The dialog's button finishes this screen with RESULT_OK.
                    showOrderStatusChangeDialog(message)
                } else {
                    ToastUtil.shortShow(message)
                }
            }

            override fun getClazz(): Class<TuwenOrderDetailActivity.CancelTuwenEntity> {
                return TuwenOrderDetailActivity.CancelTuwenEntity::class.java
            }
        })
    }

    /**
     * The first of two steps. The loading dialog opened here stays up on the proceed path, and
     * commitForTel dismisses it in its own callbacks.
     */
    fun checkCommitForTel(reasonInfo: RefuseResonListEntity.ResonInfo?) {
        LoadingDialog.getLoadingDialogInstance().show(supportFragmentManager, "加载中", false)
        val requestBuilder: RequestBuilder = RequestBuilder()
        requestBuilder.api("telorder_isCancelOrderBombBox")
        requestBuilder.put("purchaseOrderId", orderId)
        requestBuilder.request(object : RequestCallbackV3<CheckCancelTelOrderEntity>() {
            override fun onSuccess(request: APIRequest, entity: CheckCancelTelOrderEntity) {
                // The warning dialog is shown only when isShowAnotherBox is "1" and alertMsg is
                // non-empty. Otherwise the cancel request is sent at once.
                if (TextUtils.equals("1", entity.content.isShowAnotherBox)
                        && !TextUtils.isEmpty(entity.content.alertMsg)) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss()
                    showOrderStatusChangeDialog(entity.content.alertMsg)
                } else {
                    commitForTel(reasonInfo)
                }
            }

            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss()
                when (errorCode) {
                    // These codes show the closing dialog instead of a toast, so the screen
                    // finishes with RESULT_OK.
                    4014, 4015, 900008 -> showOrderStatusChangeDialog(message)
                    else -> ToastUtil.shortShow(message)
                }
            }

            override fun getClazz(): Class<CheckCancelTelOrderEntity> {
                return CheckCancelTelOrderEntity::class.java
            }
        })
    }

    /**
     * Opens no loading dialog of its own; it relies on the one that checkCommitForTel left
     * showing.
     */
    fun commitForTel(reasonInfo: RefuseResonListEntity.ResonInfo?) {
        val requestBuilder: RequestBuilder = RequestBuilder()
        requestBuilder.api("telorder_cancelOrderByUser")
        requestBuilder.put("purchaseOrderId", orderId)
        requestBuilder.put("reasonType", reasonInfo?.reasonType)
        // Same rule as the other path: the typed reason is sent trimmed, and only when non-empty.
        if (!reasonInfo?.editTextStr.isNullOrEmpty()) {
            requestBuilder.put("reason", reasonInfo?.editTextStr?.trim())
        }
        requestBuilder.request(object : RequestCallbackV3<CancelTelOrderEntity>() {
            override fun onSuccess(request: APIRequest, entity: CancelTelOrderEntity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss()
                // When isSuccess is false, the server's message is shown and the user stays here
                // and can submit again.
                if (entity.content.isSuccess) {
                    ToastUtil.shortShow("退款成功")
                    gotoRefund(entity.content.refundUrl)
                } else {
                    ToastUtil.shortShow(entity.content.message)
                }
            }

            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss()
                ToastUtil.shortShow(message)
            }

            override fun getClazz(): Class<CancelTelOrderEntity> {
                return CancelTelOrderEntity::class.java
            }
        })
    }

    /**
     * With no refundUrl, the local success screen opens with the source, order id and type.
     * Otherwise the URL is routed to with -1 as the request code.
     */
    fun gotoRefund(refundUrl: String?) {
        if (refundUrl.isNullOrEmpty()) {
            RefundSuccessActivity.startActivity(this, mFrom, orderId, orderType)
        } else {
            Router.go(this, null, refundUrl, -1)
        }
        // Activity.RESULT_OK is the same result the status-change dialog returns.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showOrderStatusChangeDialog(msg: String?) {
        // The dialog cannot be closed by touching outside it, so its button is the only way out
        // and it always returns RESULT_OK.
        val generalDialog: GeneralDialog = GeneralDialog(this).builder()
                .setTitle(msg)
                .setCancelableOnTouchOutside(false)
                .setPositiveButton(
                        "知道了"
                ) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
        generalDialog.show()
    }

    override fun onItemClickListener(position: Int, t: Any?) {
        // The selection flag is set on exactly one row and cleared on the others. The keyboard is
        // hidden unless the selected row shows a text box.
        for (i in mEeasonInfos.indices) {
            if (i == position) {
                selectPosition = position
                mEeasonInfos!![i]?.isSelect = true
                // 需要填写原因输入框时不隐藏键盘
                if ("1" != mEeasonInfos!![i]?.isShowTextBox) {
                    KeyboardUtils.hide(this)
                }
            } else {
                mEeasonInfos!![i]?.isSelect = false
                if ("1" != mEeasonInfos!![position]?.isShowTextBox) {
                    KeyboardUtils.hide(this)
                }
            }
        }
        notifyDataSetChanged()
        // The tapped entry was just marked selected, so the confirm button always gets its active
        // background here.
        dealConfirmBtn(mEeasonInfos!![position])
    }

    /**
     * Each row view gets a listener that stores typed text into the entry at pos, so
     * chechCanCommit later sees it; a pos past the list's end is ignored.
     */
    override fun getAdapterItem(type: Int): ListViewItem {
        val item = RefundResonItem(this)
        item.setOnTextChangeListener(object : RefundResonItem.onTextChangeListener {
            override fun onTextChanged(pos: Int, str: String) {
                if (mEeasonInfos!!.size > pos) {
                    mEeasonInfos!![pos]?.editTextStr = str
                }
            }
        })
        return item
    }

    override fun getData(): MutableList<Any> {
        // Returns a new list on each call, but it holds the same entry objects as mEeasonInfos.
        return mEeasonInfos.toMutableList<Any>()
    }

    fun dealConfirmBtn(reasonInfo: RefuseResonListEntity.ResonInfo?) {
        // A null entry and an unselected entry both get the inactive background.
        when (reasonInfo?.isSelect) {
            true -> footerView?.findViewById<TextView>(R.id.tvConfirm)?.setBackgroundResource(R.drawable.bg_48aeff_corners_3dp)
            false -> footerView?.findViewById<TextView>(R.id.tvConfirm)?.setBackgroundResource(R.drawable.shape_cccccc_3dp_0_stroke)
            null -> footerView?.findViewById<TextView>(R.id.tvConfirm)?.setBackgroundResource(R.drawable.shape_cccccc_3dp_0_stroke)
        }
    }

    companion object {
        private const val FROM = "from"
        private const val ORDERID = "orderId"
        private const val ORDERTYPE = "orderType"
        const val FREOM_TEL = "from_tel"
        const val FREOM_TUWEN = "from_tuwen"

        @JvmStatic
        fun startActivity4Result(activity: Activity, from: String,
                                 orderId: String,
                                 orderType: String,
                                 code: Int
        ) {
            val intent = Intent(activity, RefundReasonActivity::class.java)
            intent.putExtra(FROM, from)
            intent.putExtra(ORDERID, orderId)
            intent.putExtra(ORDERTYPE, orderType)
            activity.startActivityForResult(intent, code)
        }
    }
}
