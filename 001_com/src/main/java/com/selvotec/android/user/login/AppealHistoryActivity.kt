/*
 * Shows a paged list of one user's past appeals, fetched from a remote API using the userId extra
 * that startActivity puts on the Intent. Creating the list view starts the first fetch. Pulling up
 * asks for the next page, using the last row's postId as a cursor; pulling down resets the cursor
 * to "0" and clears the list. Each response updates mHasMore, adds rows to dataList and tells the
 * list to redraw, and AppealListItem draws each row. A lastPostId of "0" marks a first-page
 * request, which decides between the empty or error layouts and a toast.
 */
package com.selvotec.android.user.login

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.selvotec.android.R
import com.selvotec.android.base.frameworks.BaseListActivity
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.android.base.http.ResponseEntity
import com.selvotec.android.base.utils.NetWorkUtils
import com.selvotec.android.utils.ToastUtil
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3

class AppealHistoryActivity : BaseListActivity() {

    /**
     * Server-reported flag; pull-up fetches only when it equals "1", so this empty initial value
     * blocks paging until a response has set it.
     */
    var mHasMore: String = ""
    /**
     * Cursor sent with each request; "0" asks for the first page.
     */
    var lastPostId = "0"

    override fun getData(): MutableList<*> {
    return dataList
    }

    override fun onRecyclerViewCreated(parent: View?) {
        setStatus(2)
        // 获取数据
        getOrderList()
        // 上拉加载
        setCanPullUp(object : ListViewLayout.PullUpListener {
            override fun onPullUp() {
                if (NetWorkUtils.checkNetWork()) {
                    if ("1" == mHasMore) {
                        if (dataList.size > 0) {
                            // For example, with 20 rows loaded, the 20th row's postId becomes the
                            // cursor for the next request.
                            lastPostId = dataList[dataList.size - 1].postId
                        }
                        getOrderList()
                    } else {
                        // refreshComplete must still be called to end the pull gesture even though
                        // no request is sent.
                        refreshComplete()
                        ToastUtil.longShow("无更多申诉记录")
                    }
                } else {
                    refreshComplete()
                }
            }
        })
        // 下拉刷新
        setCanPullDown(object : ListViewLayout.PullDownListener {
            override fun onPullDown() {
                if (NetWorkUtils.checkNetWork()) {
                    // The cursor is reset and the list cleared before fetching, because
                    // getOrderList appends and the refreshed first page would otherwise follow the
                    // old rows.
                    lastPostId = "0"
                    dataList.clear()
                    getOrderList()
                } else {
                    refreshComplete()
                }
            }
        })
    }

    override fun onTitleBarCreated(titleBar: TitleBarLayout.TitleBar?) {
        titleBar?.setTitle("历史申诉")
    }

    override fun getAdapterItem(type: Int): ListViewItem {
        return AppealListItem()
    }

    override fun onItemClickListener(position: Int, t: Any?) {
        // Offline taps return early; online taps do nothing either.
        if (!NetWorkUtils.checkNetWork()) return
    }

    override fun getListViewItemDivider(): RecyclerView.ItemDecoration? {
        return null
    }

    //region data
    var dataList = mutableListOf<AppealEntity.Appeal>()

    /**
     * Requests up to 20 appeals after lastPostId for the userId extra. Results are appended to
     * dataList, so callers that want a fresh list must clear it first.
     */
    fun getOrderList() {
    RequestBuilder().apply {
        api("patientcustomer_getCreditCustomerList")
        put("userId", intent.getStringExtra("userId"))
        put("lastPostId", lastPostId)
        put("pageSize", "20")
        request(object : RequestCallbackV3<AppealEntity>() {
            override fun getClazz(): Class<AppealEntity> {
                return AppealEntity::class.java
            }

            override fun onSuccess(request: APIRequest, entity: AppealEntity) {
                setStatus(3)
                refreshComplete()
                // When content is null, mHasMore and dataList stay unchanged, but the adapter is
                // still notified.
                entity.content?.let {
                    mHasMore = it.hasMore
                    if (it.creditCustomerList != null && !it.creditCustomerList.isEmpty()) {
                        dataList.addAll(it.creditCustomerList)
                    } else {
                        // An empty first page switches to the empty layout, while an empty later
                        // page only shows a no-more-records toast.
                        if ("0" == lastPostId) {
                            setStatus(1)
                        } else {
                            ToastUtil.longShow("无更多申诉记录")
                        }
                    }
                }
                notifyDataSetChanged()
            }

            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                refreshComplete()
                // first page failed: show the error layout instead of a toast
                if ("0" == lastPostId) {
                    setStatus(4)
                } else {
                    ToastUtil.longShow(message)
                }
            }
        })
    }
}

    /**
     * Response type handed to the callback through getClazz; hasMore is a string compared against
     * "1", not a boolean.
     */
    data class AppealEntity(var content: Content?) : ResponseEntity() {
    data class Content(var hasMore: String,
                       var creditCustomerList: List<Appeal>)

    data class Appeal(var index: String,
                      var postId: String,
                      var userName: String,
                      var content: String,
                      var attachments: String,
                      var createTime: String)
}
    //endregion
    //region view
    override fun onReload() {
        // Retries with the current cursor, which is still "0" after a first-page failure.
        getOrderList()
    }

    override fun onEmptyLayoutCreated(emptyView: View?, state: Int, reason: String?, extra: Any?) {
        super.onEmptyLayoutCreated(emptyView, state, reason, extra)
        // Runs after the base setup so this text replaces the default empty-state text.
        emptyView?.findViewById<TextView>(R.id.tv_empty)?.text = "暂无历史申诉"
    }

    /**
     * Keeps the view from onViewCreated so onDataBind can fill tv_content and tv_time; the cast
     * expects every bound item to be an Appeal.
     */
    class AppealListItem : ListViewItem() {

        private var itemView: View? = null
        override fun getLayoutId(): Int = R.layout.item_appeal_history

        override fun onViewCreated(view: View?) {
            itemView = view
        }

        override fun onDataBind(any: Any?, position: Int) {
            val appeal = any as AppealEntity.Appeal
            itemView?.let {
                it.findViewById<TextView>(R.id.tv_content).text = appeal.content
                it.findViewById<TextView>(R.id.tv_time).text = appeal.createTime
            }
        }

    }
    //endregion

    companion object {
        fun startActivity(context: Activity, userId: String) {
            val intent = Intent(context, AppealHistoryActivity::class.java)
            // getOrderList reads this extra again on every request.
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }
}
