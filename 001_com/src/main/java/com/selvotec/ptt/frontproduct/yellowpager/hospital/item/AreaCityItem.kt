/*
 * Binds one area row: it shows the area name and builds a fresh AreaAdapter over that area's
 * cities for the nested grid. The views are looked up once in onViewCreated and cached, so
 * onDataBind relies on it having run first.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.item

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.selvotec.android.R
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem
import com.selvotec.android.base.components.customlistviews.XGridView
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.AreaAdapter
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.AreaCityListEntity

/**
 * 预约挂号-城市item
 */
class AreaCityItem(private val activity: Activity) : ListViewItem() {
    private var tv_type: TextView? = null
    private var gv_city: XGridView? = null
    override fun onViewCreated(itemView: View) {
        tv_type = itemView.findViewById(R.id.tv_type) as TextView
        gv_city = itemView.findViewById(R.id.gv_city) as XGridView
    }

    override fun getLayoutId(): Int {
        return R.layout.item_area_list
    }

    override fun onDataBind(dataObject: Any, position: Int) {
        // The cast needs each list element to be an AreaCityList, as in AreaListActivity's
        // mDataList.
        val entity = dataObject as AreaCityListEntity.AreaCityList
        tv_type!!.text = entity.areaName
        val gridView = gv_city!!
        val cityList = entity.cityList
        // With no city list, the adapter is cleared so the grid shows no cities.
        if (cityList != null) {
            // A new adapter is made on every bind, so a reused row shows only the current area's
            // cities.
            gridView.adapter = AreaAdapter(activity, cityList)
        } else {
            gridView.adapter = null
        }
    }

}
