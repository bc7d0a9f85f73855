/*
 * Renders the empty-state row of the followed-communities list; the only bound state is whether
 * the recommendation tip shows, taken from the entity's isEndView flag.
 */
package com.selvotec.ptt.frontproduct.yellowpager.community.adapter

import android.app.Activity
import android.view.View

import com.selvotec.android.R
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem
import com.selvotec.ptt.frontproduct.yellowpager.community.entity.CommunityInfoEntity

class MyCommunityEmptyItem : ListViewItem {
    private var activity: Activity? = null
    private var rl_recommend_tip: View? = null

    private var infoEntity: CommunityInfoEntity? = null

    constructor(activity: Activity) : super() {
        this.activity = activity
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_community_my_follow_header_empty
    }

    override fun onViewCreated(convertView: View?) {
        rl_recommend_tip = convertView?.findViewById(R.id.rl_recommend_tip) as View?
    }

    override fun onDataBind(entity: Any?, position: Int) {
        infoEntity = entity as CommunityInfoEntity
        // A null isEndView counts as false and hides the tip; the entity must be a non-null
        // CommunityInfoEntity, or the cast above throws.
        if (infoEntity?.isEndView?:false) {
            rl_recommend_tip?.visibility = View.VISIBLE
        } else {
            rl_recommend_tip?.visibility = View.GONE
        }
    }
}
