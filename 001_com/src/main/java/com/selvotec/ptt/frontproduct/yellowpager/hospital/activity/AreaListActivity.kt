/*
 * Shows a screen for picking a city for appointment booking: a header shows the stored selected
 * city and a grid of hot areas, and below it one row per area, each drawn by AreaCityItem with its
 * own city grid. onRecyclerViewCreated builds the header first, which creates the hot-area adapter
 * and the label, and only then sends the datastatistic_getAreaList request. A successful response
 * refills mHotList and notifies the header adapter, then adds the area rows to mDataList, which
 * getData hands to the list. A failure shows the server message, and onReload sends the same
 * request again.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.selvotec.android.R
import com.selvotec.android.base.frameworks.BaseListActivity
import com.selvotec.android.base.frameworks.divider.RecycleViewDivider
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem
import com.selvotec.android.base.frameworks.titlebar.TitleBarImageItem
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.android.base.http.BaseRequest
import com.selvotec.android.base.http.RequestCallbackV2
import com.selvotec.android.base.http.ResponseEntity
import com.selvotec.android.utils.ToastUtil
import com.selvotec.android.base.components.customlistviews.XGridView
import com.selvotec.biz.vip.utils.SharedPreferencesHelper
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.AreaAdapter
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.AreaCityEntity
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.AreaCityListEntity
import com.selvotec.ptt.frontproduct.yellowpager.hospital.item.AreaCityItem

/**
 * 预约挂号-选择城市
 */
class AreaListActivity : BaseListActivity() {
    /**
     * Data for the header grid; it is handed to AreaAdapter in initHeaderView, then cleared and
     * refilled on each successful response.
     */
    private var mHotList: ArrayList<AreaCityEntity> = ArrayList()
    /**
     * Rows returned by getData, one AreaCityList per area; the success callback adds to this list
     * in place.
     */
    private var mDataList: MutableList<AreaCityListEntity.AreaCityList> = ArrayList()
    /**
     * Header label; it stays null until initHeaderView runs, so onSuccess checks it before
     * writing.
     */
    private var tv_type: TextView? = null
    var adapter: AreaAdapter? = null
    /**
     * titlebar is asserted non-null; the bar is cleared before the single left exit item is added.
     */
    override fun onTitleBarCreated(titlebar: TitleBarLayout.TitleBar?) {
        titlebar!!.setTitle("预约挂号")
        titlebar.clean()
        val left = TitleBarImageItem()
        titlebar.addLeftItem(left)
        left.setImageResource(R.drawable.btn_exit)
        left.setOnClickListener { onBackKeyPressed() }
    }

    /**
     * One-unit white divider with no padding between area rows.
     */
    override fun getListViewItemDivider(): RecyclerView.ItemDecoration {
        val decorationBuilder = RecycleViewDivider.newDivider(this)
        decorationBuilder.setDividerSize(1)
        decorationBuilder.setPadding(0, 0, 0, 0)
        decorationBuilder.setDividerColorRecource(com.fenratia.zhumu.R.color.white)
        decorationBuilder.setHorizontal()
        return decorationBuilder
    }

    /**
     * 点击返回按钮时调用此方法
     */
    override fun onBackKeyPressed() {
        super.onBackKeyPressed()
        // The exit animation is set after super so the screen slides out downward, matching the
        // slide-up entry in startActivity.
        overridePendingTransition(R.anim.biz_no_animation, R.anim.biz_push_bottom_out)
    }

    override fun onRecyclerViewCreated(view: View?) {
        // The header must exist before getCityData, because the response writes to tv_type and
        // adapter, which initHeaderView creates.
        setStatus(2)
        initHeaderView()
        getCityData()
    }

    override fun getAdapterItem(type: Int): ListViewItem {
        // Every row uses AreaCityItem whatever the type, since all elements of mDataList are
        // AreaCityList.
        return AreaCityItem(this)
    }

    override fun getData(): List<Any?> {
        return mDataList
    }

    override fun onItemClickListener(position: Int, bean: Any?) {
    }

    private fun initHeaderView() {
        val headerView = LayoutInflater.from(this).inflate(R.layout.view_area_header, null, false)
        val gv_city = headerView.findViewById<XGridView>(R.id.gv_city)
        tv_type = headerView.findViewById<TextView>(R.id.tv_type)
        adapter = AreaAdapter(this, mHotList)
        gv_city.setAdapter(adapter)
        val tv_current_loc = headerView.findViewById<TextView>(R.id.tv_current_loc)
        // Shows the value stored under selectedCity; nothing in this screen updates it.
        tv_current_loc.text = SharedPreferencesHelper.getInstace().getValue("selectedCity")
        addHeaderView(headerView)
    }

    fun getCityData() {
        val request = BaseRequest.Builder()
        request.api("datastatistic_getAreaList")
        // The area id comes from the stored lbsAreaId value.
        request.put("areaId", SharedPreferencesHelper.getInstace().getValue("lbsAreaId"))
        request.clazz(AreaCityListEntity::class.java)
        request.callback(object : RequestCallbackV2<ResponseEntity>() {
            override fun onSuccess(id: Long, request: BaseRequest, entity: ResponseEntity) {
                // The cast holds because clazz above asks for AreaCityListEntity.
                val cityListEntity = entity as AreaCityListEntity
                mHotList.clear()
                // Any stored lbsCityName other than "全国" gets the longer label, which includes
                // location.
                if ("全国" != SharedPreferencesHelper.getInstace().getValue("lbsCityName")) {
                    if (tv_type != null) {
                        tv_type!!.text = "定位/热门地区"
                    }
                } else {
                    if (tv_type != null) {
                        tv_type!!.text = "热门地区"
                    }
                }
                // If content or HotArea is null, the hot list stays empty after the clear above.
                cityListEntity.content?.HotArea?.let { mHotList.addAll(it) }
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
                // If content or areaList is null, the rows are left as they were.
                cityListEntity.content?.areaList?.let { mDataList.addAll(it) }
                notifyDataSetChanged()
                // Status changes only after both lists and adapters are updated.
                setStatus(3)
            }

            override fun onFailed(id: Long, request: BaseRequest, entity: ResponseEntity) {
                // Shows the message from the failed response before the status change.
                ToastUtil.longShow(entity.msg)
                setStatus(4)
            }

        })
        request.request()
    }

    override fun onReload() {
        getCityData()
    }

    companion object {
        /**
         * Opens the screen for a result under the given request code; the new screen slides up
         * from the bottom.
         */
        fun startActivity(activity: Activity, code: Int) {
            val intent = Intent(activity, AreaListActivity::class.java)
            activity.startActivityForResult(intent, code)
            activity.overridePendingTransition(R.anim.biz_push_bottom_in,
                    R.anim.biz_no_animation)
        }
    }
}
