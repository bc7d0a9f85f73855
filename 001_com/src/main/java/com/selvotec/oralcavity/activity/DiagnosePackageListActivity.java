/*
 * Shows a paged list of DoctorListBean entries that the user can filter by area and reorder by a
 * sort option, with the filter controls present twice: inside the list header and in a bar pinned
 * above the list. onViewCreated binds views, builds the header, footer and area popup, then
 * requests the first page and the sort options; the sort popup is built only once those options
 * arrive. getListData asks for page mPagerID + 1 and its callback hands the result to
 * dealListData, which advances mPagerID and appends rows; changing area or sort resets mPagerID to
 * 0 so the next response replaces the list. onScroll shows the pinned bar once the list passes
 * mHeaderHeight, and label, arrow and colour changes are applied to both copies.
 */
package com.selvotec.oralcavity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.privatehospital.widget.ScrollMonitorListView;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.oralcavity.adapter.DiagnosePackageSortAdapter;
import com.selvotec.oralcavity.entity.DiagnosePackageListEntity;
import com.selvotec.biz.yizhen.bean.SortEntity;
import com.selvotec.oralcavity.item.DiagnosePackageListAdapter;
import com.selvotec.oralcavity.listener.IAreaSelectListener;
import com.selvotec.prehospital.doctorhome.ServiceListActivity;
import com.tencent.open.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 诊疗套餐列表
 */
public class DiagnosePackageListActivity extends BaseActivity implements ScrollMonitorListView.OnScrollChangedListener, ScrollMonitorListView.OnLoadMoreListener, AdapterView.OnItemClickListener,IAreaSelectListener {

    /**
     * Cleared when the first page has zero or one entry; while false, loadMore ends at once
     * without a request.
     */
    private boolean canLoadMore = true;//true 可以加载更多
    public View mFooterView;
    private DiagnosePackageListAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; dealListData clears it on page 1 and appends every page
     * after.
     */
    private List<DiagnosePackageListEntity.ContentBean.DoctorListBean> mList = new ArrayList<>();

    private static final String ALL_AREA = "全国";//全国字符串
    private ListView mSortListView;//排序菜单list
    private PopupWindow mDistrictMenu;//地区分类筛选
    private PopupWindow mSortMenu;//排序方式
    private List<SortEntity.doctorSort> mSortData;//排序方式
    private Dialog mDialog;
    /**
     * Sort value sent as the sort parameter until refresh_sort replaces it with the chosen
     * option's value.
     */
    private String mSortID = "3";
    /**
     * Area sent with each list request; empty until setArea supplies one, and setArea labels an
     * empty area with ALL_AREA.
     */
    private String mArea = "";
    private String mFirstFacultyId;
    /**
     * Scroll offset at which the header's own menu reaches the top: header height minus header
     * menu height, measured lazily; stays 0 until the first scroll change after layout.
     */
    private int mHeaderHeight;
    /**
     * Total pages reported by the last response; loadMore stops requesting when mPagerID equals
     * it.
     */
    private int mPagerCount;
    /**
     * Count of pages already received: requests ask for mPagerID + 1 and dealListData increments
     * it on success, e.g. after two pages it is 2 and the next request asks for page 3.
     */
    private int mPagerID;
    private View mEmptyView;
    private View mHeaderView;
    private View mHeaderMenu;
    /**
     * Content of the latest successful list response, read by dealListData.
     */
    private DiagnosePackageListEntity.ContentBean mEntity;

    @InjectView(R.id.listview)
    public ScrollMonitorListView mListView;
    @InjectView(R.id.ll_menu_bind_top)
    public LinearLayout mFilterMenu;
    @InjectView(R.id.iv_arrow_area)
    public ImageView mArrowArea;
    @InjectView(R.id.iv_arrow_sort)
    public ImageView mArrowSort;
    @InjectView(R.id.tv_sort)
    public TextView mTvSort;
    @InjectView(R.id.tv_area)
    public TextView mTvArea;
    /**
     * Header copies of the sort and area labels and arrows, kept in step with the injected
     * pinned-bar views.
     */
    public ImageView mArrowSortHeader;
    public ImageView mArrowAreaHeader;
    public TextView mTvSortHeader;
    public TextView mTvAreaHeader;
    @Override
    protected void onViewCreated(View contentView) {
        ButterKnife.inject(this);
        // mFirstFacultyId stays null when the extra is absent or empty.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("firstFacultyId"))) {
            mFirstFacultyId = getIntent().getStringExtra("firstFacultyId");
        }
        // Order matters: the dialog must exist before getListData shows it, and initListView must
        // set mAdapter and mFooterView before a response reaches dealListData.
        initLoadingDialog();
        initListView();
        initAreaMenu();//地区筛选菜单
        getListData();//创建请求
        getSortData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnose_package_list_layout;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("诊疗套餐");
    }

    /**
     * 刷新列表
     */
    private void dealListData() {
        // mPagerID counts pages received, so reaching 1 here means the first page of a new query,
        // whether at startup or after a filter reset.
        mPagerID++;
        if (mPagerID == 1) {
            mList.clear();
            // An empty first page shows the empty view inside the header and the footer, and
            // blocks loadMore.
            if (mEntity.getDoctorList().size() == 0) {// 数据为空时
                canLoadMore = false;
                showFooterView();
                showEmptyView();
            } else {
                hideEmptyView();
                // A first page with exactly one entry also disables loadMore and shows the footer;
                // any larger first page re-enables loading and hides the footer.
                if (mEntity.getDoctorList().size() == 1) {// 数据为1个，不能加载更多
                    canLoadMore = false;
                    showFooterView();
                } else {
                    canLoadMore = true;
                    hideFooterView();
                }
            }
        }
        // Page count and rows are taken from every page, not only the first; notifyDataSetChanged
        // redraws and setLoadingMoreFinished releases the list's load-more state.
        mPagerCount = Integer.valueOf(mEntity.getPageInfo().getPages());
        mList.addAll(mEntity.getDoctorList());
        mAdapter.notifyDataSetChanged();
        mListView.setLoadingMoreFinished();
    }

    private void initLoadingDialog() {
        mDialog = DialogUtils.getWaitDialog(this);
    }

    private void initListView() {
        // The header holds the empty view and a second copy of the sort and area controls; each
        // control scrolls the list toward mHeaderHeight before opening its popup.
        mHeaderView = View.inflate(this, R.layout.header_diagnose_package_list, null);
        mEmptyView = mHeaderView.findViewById(R.id.layout_empty_header);
        mHeaderView.findViewById(R.id.rl_select_sort_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each listener first passes its arguments and a descriptor of itself to
                // MobileDispatcher.monitorListener, then does its own work.
                MobileDispatcher.monitorListener(list, "com/selvotec/oralcavity/activity/DiagnosePackageListActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                scrollToLisTop();
                openSortMenu();
            }
        });
        mHeaderView.findViewById(R.id.rl_select_area_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/oralcavity/activity/DiagnosePackageListActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                scrollToLisTop();
                openAreaMenu();
            }
        });
        mHeaderMenu = mHeaderView.findViewById(R.id.ll_menu_header);
        mArrowSortHeader = (ImageView) mHeaderView.findViewById(R.id.iv_arrow_area_header);
        // mHeaderHeight cannot be read before layout, so it is taken on a scroll change while it
        // is still 0; e.g. a 400 px header with a 100 px menu gives 300.
        mHeaderView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int height = mHeaderHeight;
                if (height == 0) {
                    mHeaderHeight = mHeaderView.getHeight() - mHeaderMenu.getHeight();
                }
            }
        });
        mTvSortHeader = (TextView) mHeaderView.findViewById(R.id.tv_sort_header);
        mArrowSortHeader = (ImageView) mHeaderView.findViewById(R.id.iv_arrow_sort_header);
        mTvAreaHeader = (TextView) mHeaderView.findViewById(R.id.tv_area_header);
        mArrowAreaHeader = (ImageView) mHeaderView.findViewById(R.id.iv_arrow_area_header);
        // The header is added before setAdapter, so list positions are shifted by one; onItemClick
        // undoes this.
        mListView.addHeaderView(mHeaderView);
        View footerLayout = View.inflate(this, R.layout.layout_packagelist_footer, null);
        mFooterView = footerLayout.findViewById(R.id.foot_view);
        mListView.addFooterView(footerLayout);
        // Only the inner foot_view is hidden while footerLayout stays in the list; showFooterView
        // and hideFooterView toggle foot_view alone.
        mFooterView.setVisibility(View.GONE);
        mAdapter = new DiagnosePackageListAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollChangedListener(this);
        mListView.setOnLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
    }


    private void getListData() {
        // The wait dialog shows on every request, load-more pages included; the callback dismisses
        // it.
        mDialog.show();
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("registration_getDoctorListByScreen4Oral");
        // nowPage is one past the pages already held, so after a reset to 0 it asks for page 1;
        // each page is 10 rows.
        builder.put("firstFacultyId", mFirstFacultyId)
                .put("sort", mSortID)
                .put("nowPage", (mPagerID + 1) + "")
                .put("area", mArea)
                .put("pageSize", "10");
        builder.clazz(DiagnosePackageListEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest baseRequest, final ResponseEntity entity) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Loading is released before any early return, so a null or failed response leaves
                // the list ready for another loadMore.
                mListView.setLoadingMoreFinished();
                if (entity == null) {
                    return;
                }
                switch (entity.errorCode) {
                    case 0:
                        // A success with no content shows a parse-error toast and leaves the rows
                        // and mPagerID unchanged.
                        mEntity = ((DiagnosePackageListEntity) entity).getContent();
                        if (mEntity == null) {
                            ToastUtil.longShow("解析错误");
                            return;
                        }
                        dealListData();
                        break;
                    default:
                        // Any non-zero errorCode only shows the server's message.
                        ToastUtil.longShow(entity.msg);
                        break;
                }
            }
        });
        builder.request();
    }

    private void showFooterView() {
        if (mFooterView != null) {
            mFooterView.setVisibility(View.VISIBLE);
        }
    }

    private void hideFooterView() {
        if (mFooterView != null) {
            UtilLog.i("footerview -----" + mFooterView.getVisibility());
            mFooterView.setVisibility(View.GONE);
            UtilLog.i("footerview -----gone" + mFooterView.getVisibility());
        }
    }

    private void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取排序信息
     */
    private void getSortData() {
        // The sort popup is built here once the options arrive; until then mSortMenu is null and
        // showSortMenu tries to build it on demand.
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("registration_getSortListInfo");
        builder.clazz(SortEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest baseRequest, ResponseEntity entity) {
                if (entity == null) {
                    ToastUtil.longShow("解析错误");
                    return;
                }
                switch (entity.errorCode) {
                    case 0:
                        SortEntity entity1 = (SortEntity) entity;
                        // A missing content block, like a null response, shows a parse-error toast
                        // and leaves mSortData and the sort popup unset.
                        if (entity1.content == null) {
                            ToastUtil.longShow("解析错误");
                            return;
                        }
                        mSortData = ((SortEntity) entity).content.sortInfo;
                        initSortMenu();
                        break;
                    default:
                        ToastUtil.longShow(entity.msg);
                        break;
                }
            }
        });
        builder.request();//创建请求
    }

    /**
     * 更新排序
     */
    public void refresh_sort(SortEntity.doctorSort doctorSort) {
        // Called when a sort option is tapped: closes the popup, resets both arrows, relabels both
        // bars, then restarts paging with the new sort value.
        mSortMenu.dismiss();
        mArrowSortHeader.setBackgroundResource(R.drawable.biz_arrow_down);
        mArrowSort.setBackgroundResource(R.drawable.biz_arrow_down);
        if (!Util.isEmpty(doctorSort.showName)) {
            String sortContent = doctorSort.showName;
            // Names longer than 5 characters are cut to their first 4 plus an ellipsis, e.g. a
            // 7-character name shows 4 characters and "..."; a 5-character name shows whole. When
            // Util.isEmpty reports showName empty the labels stay as they were, but the value is
            // still applied.
            if (sortContent.length() > 5) {
                sortContent = sortContent.substring(0, 4) + "...";
                mTvSort.setText(sortContent);
                mTvSortHeader.setText(sortContent);
            } else {
                mTvSort.setText(doctorSort.showName);
                mTvSortHeader.setText(doctorSort.showName);
            }
        }
        mSortID = doctorSort.value;
        // Resetting mPagerID makes the next response count as page 1, which clears the current
        // rows before adding the new ones.
        mPagerID = 0;
        getListData();
    }

    private void scrollToLisTop() {
        // Scrolls forward by the gap between mHeaderHeight and the offset from getScrollV, e.g.
        // 300 and 120 scroll by 180; at or past mHeaderHeight nothing moves.
        int curScrollY = mListView.getScrollV();
        if (mHeaderHeight - curScrollY > 0)
            mListView.smoothScrollBy(mHeaderHeight - curScrollY, 0);
    }

    /**
     * 地区筛选菜单
     */
    private void initAreaMenu() {
        // Without a network connection the popup is not built and mDistrictMenu stays null;
        // showAreaMenu calls this again on the next tap.
        if (NetWorkUtils.isNetworkConnected()) {
            View menuDistrict = View.inflate(this, R.layout.biz_privatehospital_menu_area, null);
            View vAlphaArea = menuDistrict.findViewById(R.id.v_alpha_area);
            // Touching the dimmed area beside the menu dismisses the popup; returning false leaves
            // the touch unconsumed.
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/oralcavity/activity/DiagnosePackageListActivity$6", "onTouch",
                            "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
                        mDistrictMenu.dismiss();
                    }
                    return false;
                }
            });
            mDistrictMenu = new SupportPopupWindow(menuDistrict, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // However the popup closes, both arrows and both area labels return to their resting
            // state.
            mDistrictMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mArrowAreaHeader.setBackgroundResource(R.drawable.biz_arrow_down);
                    mArrowArea.setBackgroundResource(R.drawable.biz_arrow_down);
                    //弹窗关闭时，文字的颜色也要跟着变化
                    mTvArea.setTextColor(getResources().getColor(R.color.common_g2));
                    mTvAreaHeader.setTextColor(getResources().getColor(R.color.common_g2));

                }
            });
        }
    }

    /**
     * 初始化排序Menu
     */
    private void initSortMenu() {
        // Needs mSortData set first, as both the adapter rows and the click handler read it;
        // without network nothing is built and mSortMenu stays null.
        if (NetWorkUtils.isNetworkConnected()) {
            View menuSort = View.inflate(this, R.layout.biz_menu_sort, null);
            mSortListView = (ListView) menuSort.findViewById(R.id.f_menu_sort);
            mSortListView.setAdapter(new DiagnosePackageSortAdapter(this, mSortData));
            View vAlphaArea = menuSort.findViewById(R.id.v_alpha_area_sort);
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/oralcavity/activity/DiagnosePackageListActivity$8", "onTouch",
                            "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (mSortMenu != null && mSortMenu.isShowing()) {
                        mSortMenu.dismiss();
                    }
                    return false;
                }
            });
            mSortMenu = new SupportPopupWindow(menuSort, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mSortMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mArrowSort.setBackgroundResource(R.drawable.biz_arrow_down);
                    mArrowSortHeader.setBackgroundResource(R.drawable.biz_arrow_down);
                    //弹窗关闭时，文字的颜色也要跟着变化
                    mTvSort.setTextColor(getResources().getColor(R.color.common_g2));
                    mTvSortHeader.setTextColor(getResources().getColor(R.color.common_g2));

                }
            });
            // The tapped position indexes mSortData directly, since this list has no header.
            mSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<Object> list = new ArrayList<>();
                    list.add(parent);
                    list.add(view);
                    list.add(Integer.valueOf(position));
                    list.add(Long.valueOf(id));
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/oralcavity/activity/DiagnosePackageListActivity$10", "onItemClick",
                            "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    refresh_sort(mSortData.get(position));
                }
            });
        }
    }

    /**
     * 显示排序Menu
     */
    public void showSortMenu() {
        // The popup opens 100 ms later through a Handler on the calling thread, focusable and
        // outside-touchable with a transparent ColorDrawable background so a tap outside dismisses
        // it, anchored under the pinned mFilterMenu.
        if (mSortMenu == null) {
            initSortMenu();
        }
        if (mSortMenu != null) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    mSortMenu.setFocusable(true);
                    mSortMenu.setOutsideTouchable(true);
                    mSortMenu.setBackgroundDrawable(new ColorDrawable(0));
                    mSortMenu.showAsDropDown(mFilterMenu, 0, 0);
                    mArrowSort.setBackgroundResource(R.drawable.biz_arrow_up);
                    mArrowSortHeader.setBackgroundResource(R.drawable.biz_arrow_up);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 100);
        }
    }

    private void openAreaMenu() {
        // Toggles: a showing area popup is closed, otherwise both area labels turn blue_title and
        // the popup opens; the dismiss listener restores common_g2.
        if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
            mArrowAreaHeader.setBackgroundResource(R.drawable.biz_arrow_down);
            mArrowArea.setBackgroundResource(R.drawable.biz_arrow_down);
            mDistrictMenu.dismiss();
        } else {
            mTvArea.setTextColor(getResources().getColor(R.color.blue_title));
            mTvAreaHeader.setTextColor(getResources().getColor(R.color.blue_title));
            showAreaMenu();
        }
    }

    /**
     * 显示地区筛选Menu
     */
    public void showAreaMenu() {
        // Builds the popup on demand when initAreaMenu found no network earlier; if it still
        // cannot, nothing is shown.
        if (mDistrictMenu == null) {
            initAreaMenu();
        }
        if (mDistrictMenu != null) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    mDistrictMenu.setFocusable(true);
                    mDistrictMenu.setOutsideTouchable(true);
                    mDistrictMenu.setBackgroundDrawable(new ColorDrawable(0));
                    mDistrictMenu.showAsDropDown(mFilterMenu, 0, 0);
                    mArrowAreaHeader.setBackgroundResource(R.drawable.biz_arrow_up);
                    mArrowArea.setBackgroundResource(R.drawable.biz_arrow_up);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 100);
        }
    }

    private void openSortMenu() {
        if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
            mArrowSort.setBackgroundResource(R.drawable.biz_arrow_down);
            mArrowSortHeader.setBackgroundResource(R.drawable.biz_arrow_down);
            mDistrictMenu.dismiss();
        } else {
            // Highlights both sort labels before showing; the sort popup's dismiss listener
            // restores their colour.
            mTvSort.setTextColor(getResources().getColor(R.color.blue_title));
            mTvSortHeader.setTextColor(getResources().getColor(R.color.blue_title));
            showSortMenu();
        }
    }

    /**
     * Starts the list for a faculty with request code 0; onViewCreated reads the extra back.
     */
    public static void startActivityForResult(Activity context, String firstFacultyId) {
        Intent intent = new Intent(context, DiagnosePackageListActivity.class);
        intent.putExtra("firstFacultyId", firstFacultyId);
        context.startActivityForResult(intent, 0);
    }

    @Override
    public void onScroll(int scrollY) {
        // The pinned bar shows only when the offset is positive and at least mHeaderHeight; while
        // mHeaderHeight is still 0, any positive offset shows it.
        if (scrollY <= 0)
            mFilterMenu.setVisibility(View.GONE);
        else if (scrollY >= mHeaderHeight) {
            mFilterMenu.setVisibility(View.VISIBLE);
        } else {
            mFilterMenu.setVisibility(View.GONE);

        }
    }

    /**
     * Handles the pinned bar's two controls, wired by the view injector, doing the same as the
     * header listeners set in initListView.
     */
    @OnClick({R.id.rl_select_area, R.id.rl_select_sort})
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/oralcavity/activity/DiagnosePackageListActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.rl_select_area:
                scrollToLisTop();
                openAreaMenu();
                break;
            case R.id.rl_select_sort:
                scrollToLisTop();
                openSortMenu();
                break;
        }
    }

    @Override
    public void loadMore() {
        // The footer stays up only on page 1 when already visible, i.e. after an empty or
        // one-entry first page; otherwise it is hidden before another page is tried.
        if (mPagerID == 1 && mFooterView.getVisibility() == View.VISIBLE) {
            //不做处理
        } else {
            mFooterView.setVisibility(View.GONE);
        }
        // Each path ends the list's loading state, either here or in the getListData callback.
        if (!canLoadMore) {
            mListView.setLoadingMoreFinished();
            return;
        }
        if (NetWorkUtils.checkNetWork()) {
            // All pages loaded: e.g. with 3 pages, after the third response mPagerID is 3 and
            // further scrolling only shows the no-more-data toast.
            if (mPagerID == mPagerCount) {// 已经加载全部
                ToastUtil.longShow(getString(R.string.no_more_data));
                mListView.setLoadingMoreFinished();
                hideFooterView();
            } else {
                getListData();
            }
        } else {
            // Without network the attempt ends with no request and no toast from this method.
            mListView.setLoadingMoreFinished();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/oralcavity/activity/DiagnosePackageListActivity",
                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // Position 0 is the header and mList.size() + 1 the footer, so only 1 to size map to rows;
        // e.g. position 3 opens mList entry 2.
        if (position > 0 && position <= mList.size()) {// 跳过header
            position = position - 1;
            DiagnosePackageListEntity.ContentBean.DoctorListBean docListEntity = mList.get(position);
            // Opens the doctor's service list with the doctor id, empty strings for the next six
            // arguments and the tag "oral".
            ServiceListActivity.startActivity(this, docListEntity.getDoctorId(), "", "", "", "", "", "","oral");
        }
    }

    /**
     * Called through IAreaSelectListener when an area is picked: closes the popup, stores the area
     * and relabels both bars with it, or with ALL_AREA when empty.
     */
    @Override
    public void setArea(String area, boolean isRefresh) {
        if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
            mDistrictMenu.dismiss();
        }
        mArea = area;
        if (TextUtils.isEmpty(area)) {
            mTvArea.setText(ALL_AREA);
            mTvAreaHeader.setText(ALL_AREA);
        } else {
            mTvArea.setText(area);
            mTvAreaHeader.setText(area);
        }
        // Like refresh_sort, restarts from page 1 so the response replaces the current rows.
        mPagerID = 0;
        getListData();
    }
}
