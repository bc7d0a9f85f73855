/*
 * Shows a full-screen picker that loads the user's orders page by page from the
 * "patientcustomer_getOrderList" API and hands the chosen order back to the activity that opened
 * it. getOrderList fills datalist, which getData exposes to the base list. It also stores the
 * server's current and total page numbers, which the pull-up listener and onReload read to decide
 * what to fetch. Result codes tell the caller how the screen closed: 1001 with the order under
 * "orderInfo", 1002 for closing or choosing "other", and 1003 for the back key. A loading panel
 * with a GIF covers the list until a request succeeds.
 */
package com.selvotec.feedback.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.selvotec.android.R
import com.selvotec.android.base.frameworks.BaseListActivity
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.android.base.utils.NetWorkUtils
import com.selvotec.android.utils.ToastUtil
import com.selvotec.feedback.entities.CustomerListEntity
import com.selvotec.feedback.entities.OrderListEntity
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3
import com.selvotec.libs.utils.Str
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class SelectOrderActivity : BaseListActivity() {

    /**
     * Last page number the server reported; currentpages holds the total page count, and both fall
     * back to 1 when the server's value cannot be parsed.
     */
    var currentpageId = 1
    var currentpages = 1
    /**
     * getData returns this field itself, so when page 1 swaps in a new list, the next getData call
     * sees the new list.
     */
    var datalist: MutableList<CustomerListEntity.OrderInfo> = ArrayList()

    override fun onRecyclerViewCreated(view: View?) {
        showLoading()
        getOrderList(currentpageId)
        setCanPullUp(object : ListViewLayout.PullUpListener {
            override fun onPullUp() {
                // Worked example: with nowpage "2" and pages "2", pulling up only shows a toast.
                // With pages "3", it requests page 3.
                if (currentpageId >= currentpages) {
                    refreshComplete()
                    ToastUtil.longShow("没有更多数据了")
                } else {
                    getOrderList(currentpageId + 1)
                }
            }
        })
        setUpRefreshingLabel("正在加载")

        findViewById<RelativeLayout>(R.id.rl_container).setOnClickListener {
            selectOtherQuestion()
        }
        // This empty listener takes clicks on the content panel, so they are not handled as clicks
        // on rl_container, which closes the picker.
        findViewById<LinearLayout>(R.id.ll_content).setOnClickListener { }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            selectOtherQuestion()
        }
        findViewById<TextView>(R.id.tv_other).setOnClickListener {
            selectOtherQuestion()
        }
    }

    override fun onTitleBarCreated(titlebar: TitleBarLayout.TitleBar?) {
        titlebar?.hide()
    }

    override fun getData(): List<CustomerListEntity.OrderInfo> {
        return datalist
    }

    override fun getAdapterItem(type: Int): ListViewItem {
        return SelectOrderListItem()
    }

    override fun onItemClickListener(position: Int, data: Any?) {
        // Without a network connection, tapping a row does nothing.
        if (NetWorkUtils.checkNetWork()) {
            val orderInfo = data as CustomerListEntity.OrderInfo
            val intent = Intent()
            intent.putExtra("orderInfo", orderInfo)
            setResult(1001, intent)
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_order
    }

    override fun getListViewItemDivider(): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * Row binder for one order; the fields cache the views found in onViewCreated so that
     * onDataBind can reuse them.
     */
    class SelectOrderListItem : ListViewItem() {

        var tvOrderNameAndHospital: TextView? = null
        var tvOrderType: TextView? = null
        var tvOrderStatus: TextView? = null
        var tvOrderTime: TextView? = null
        var tvChoose: TextView? = null
        var rlContainer: RelativeLayout? = null

        override fun getLayoutId(): Int {
            return R.layout.item_feedback_order
        }

        override fun onViewCreated(view: View?) {
            tvOrderNameAndHospital = view?.findViewById(R.id.tv_order_name_hospital)
            tvOrderType = view?.findViewById(R.id.tv_order_type)
            tvOrderStatus = view?.findViewById(R.id.tv_order_status)
            tvOrderTime = view?.findViewById(R.id.tv_order_time)
            tvChoose = view?.findViewById(R.id.tv_choose)
            rlContainer = view?.findViewById(R.id.rl_container)
        }

        override fun onDataBind(data: Any?, position: Int) {
            data as CustomerListEntity.OrderInfo
            tvOrderNameAndHospital?.text = data.teamInfo
            // Produces text such as "type | amount" from the order's type string and amount.
            tvOrderType?.text = "${data.orderTypeStr} | ${data.amount}"
            if (!TextUtils.isEmpty(data.orderStatus)) {
                tvOrderStatus?.visibility = View.VISIBLE
                tvOrderStatus?.text = data.orderStatus
            } else {
                tvOrderStatus?.visibility = View.GONE
            }

            // Orders with the status "待支付" (awaiting payment) get orange text and an orange
            // outline. Every other status gets grey.
            if("待支付" == data.orderStatus) {
                tvOrderStatus?.setTextColor(Color.parseColor("#ff8c28"))
                tvOrderStatus?.setBackgroundResource(R.drawable.shape_rect_b_ffffff_s_0_5dp_ff8c28_r_2dp)
            } else {
                tvOrderStatus?.setTextColor(Color.parseColor("#9b9b9b"))
                tvOrderStatus?.setBackgroundResource(R.drawable.shape_rect_b_ffffff_s_0_5dp_bababa_r_2dp)
            }

            tvOrderTime?.text = data.createTime
            // The action button appears only when isShow is exactly "1". A null button hides it.
            if ("1" == data.button?.isShow) {
                tvChoose?.text = data.button?.text
                tvChoose?.visibility = View.VISIBLE
            } else {
                tvChoose?.visibility = View.GONE  //移除按钮控件
            }
        }

    }

    fun getOrderList(pageId: Int) {
        val builder = RequestBuilder()
        builder.api("patientcustomer_getOrderList")
        // Pages are requested as decimal strings, with a fixed page size of 10.
        builder.put("pageId", Str.toString(pageId))
        builder.put("pageSize", "10")
        builder.request(object : RequestCallbackV3<OrderListEntity>() {
            override fun getClazz(): Class<OrderListEntity> {
                return OrderListEntity::class.java
            }

            override fun onSuccess(request: APIRequest, response: OrderListEntity) {
                hideLoading()
                refreshComplete()
                // Only the first entry of postList is read.
                val postEntity = response.content?.postList?.get(0)
                // Page 1 replaces the list, for the first load and for reloads, and later pages
                // are appended. If orderList is null, the current list stays as it is.
                if (pageId == 1) {
                    postEntity?.tplData?.orderList?.let {
                        datalist = it
                    }
                } else {
                    postEntity?.tplData?.orderList?.let {
                        datalist.addAll(it)
                    }
                }
                notifyDataSetChanged()
                // Page info is read after the list is updated. If it is missing, the old page
                // numbers are kept, so a later pull-up may ask for the same page again.
                postEntity?.tplData?.pageInfo?.let {
                    currentpageId = Str.toInt(it.nowpage, 1)
                    currentpages = Str.toInt(it.pages, 1)
                }

            }

            override fun onFailed(request: APIRequest, errorCode: Int, errorMsg: String?) {
                refreshComplete()
                // A failure on page 1 puts the base list into status 4. A failure on a later page
                // only shows a toast and keeps the rows already loaded.
                if (pageId == 1) {
                    setStatus(4)
                } else {
                    ToastUtil.longShow(errorMsg)
                }
            }
        })
    }

    override fun onReload() {
        // Requests again the page held in currentpageId; after a failed first load this is still
        // 1, so the list is replaced.
        getOrderList(currentpageId)
    }

    /**
     * 选择问题
     */
    fun selectOtherQuestion() {
        // Result 1002 tells the caller that no order was picked and another question was chosen.
        setResult(1002)
        finish()
    }

    /**
     * 显示加载页面
     */
    fun showLoading() {
        findViewById<ListViewLayout>(R.id.base_libs_list_view).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_loading).visibility = View.VISIBLE;
        // Loads the GIF from the assets. Errors are ignored, so the loading panel still appears,
        // only without animation.
        try {
            var gifDrawable = GifDrawable(resources.assets, "niudefu_loading.gif")
            findViewById<GifImageView>(R.id.giv).background = gifDrawable
        } catch (e: Exception) {
        }
    }

    /**
     * 隐藏加载页面
     */
    fun hideLoading() {
        findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
        findViewById<ListViewLayout>(R.id.base_libs_list_view).visibility = View.VISIBLE
        try {
            // Clearing the background drops the panel's reference to the GIF drawable once loading
            // ends.
            findViewById<GifImageView>(R.id.giv).background = null
        } catch (e: Exception) {
        }
    }

    companion object {
        fun startActivity(context: Activity) {
            var intent = Intent(context, SelectOrderActivity::class.java)
            // The caller must handle request code 105 in onActivityResult to receive results 1001,
            // 1002 or 1003.
            context.startActivityForResult(intent, 105)
        }
    }

    override fun onBackKeyPressed() {
        // The back key closes the picker with result 1003 and no data.
        setResult(1003)
        finish()
    }

}
