/*
 * Lists doctors page by page under a stretchable header image, with a title bar that fades in as
 * the list scrolls. init binds the views, prepares a wait dialog, adds the header, wires the list
 * callbacks and requests page one; each response or error reaches setListData or the error page
 * through getDocList's callbacks. mCurrentPage is shared state: refreshData resets it to the first
 * page, loadMore increments it before the request, and empty or failed later pages step it back.
 * Dragging the header past a fifth of its normal height and releasing refreshes; tapping a doctor
 * opens SeeRayBuyServiceActivity with that doctor's id.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.base.http.BaseRequest;
import com.selvotec.base.http.HttpHelper;
import com.selvotec.base.http.ParamsMap;
import com.selvotec.biz.telorder.adapter.SeeRayDocListAdapter;
import com.selvotec.biz.telorder.entity.SeeRayDoctorListEntity;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.base.nineoldandroids.view.ViewHelper;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateActivity;

import java.util.ArrayList;
import java.util.List;

public class SeeRayDocListActivity extends AbsBaseActivity implements AdapterView.OnItemClickListener, ScrollMonitorListView.OnScrollChangedListener, ScrollMonitorListView.OnLoadMoreListener, ScrollMonitorListView.OnOverScrollTopListener, IErrorPage {

    @InjectView(R.id.lv_doctor)
    ScrollMonitorListView lvDoctor;
    @InjectView(R.id.title_bg)
    View titleBackground;
    @InjectView(R.id.layout_error)
    RelativeLayout layoutError;

    private SeeRayDocListAdapter adapter;

    private Dialog loadingDialog;
    /**
     * Set from the response's page count and true when that count is above 1; later pages are
     * appended only while it is true.
     */
    private boolean isMore = false;
    private int mCurrentPage;
    private View headerView;
    private ImageView ivHeaderBg;
    private ImageView ivHeaderText;
    /**
     * Resting height of the header image, read on a focus change after layout; setTitleAlpha does
     * nothing while it is still zero.
     */
    private int headerNormalHeight;
    private final int PAGE_SIZE = 10;
    private final int FIRST_PAGE = 1;
    private int titleHeight;
    /**
     * Recomputed on every over-scroll move and read on release to decide whether to refresh.
     */
    private boolean isOverScrollRefresh;
    /**
     * Extra stretch in pixels that must be exceeded to refresh; for a 500 px header it is 100.
     */
    private int OVER_SCROLL_CHECK_HEIGHT;

    public static void startSeeRayDocListActivity(Activity activity) {
        Intent intent = new Intent(activity, SeeRayDocListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_seeray_doctorlist;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Heights are zero before layout, so they are read here rather than in init; the zero
        // checks let a later focus change retry, then keep the first nonzero value even after the
        // header stretches.
        if (headerNormalHeight == 0) {
            headerNormalHeight = ivHeaderBg.getHeight();
            //超出规定高度，触发刷新数据
            OVER_SCROLL_CHECK_HEIGHT = headerNormalHeight / 5;
        }
        if (titleHeight == 0) {
            titleHeight = titleBackground.getHeight();
        }
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        initLoadingDialog();
        initHeader();
        // The header is added before the adapter is set, and both must exist before refreshData's
        // response reaches setListData.
        initList();
        refreshData();
    }

    private void initLoadingDialog() {
        loadingDialog = DialogUtils.getWaitDialog(this);
    }

    private void initList() {
        adapter = new SeeRayDocListAdapter(this);
        lvDoctor.setOnItemClickListener(this);
        lvDoctor.setOverScrollTopListener(this);
        lvDoctor.setOnLoadMoreListener(this);
        lvDoctor.setOnScrollChangedListener(this);
        lvDoctor.setAdapter(adapter);
    }

    private void initHeader() {
        headerView = View.inflate(this, R.layout.biz_seeray_doctorlist_header, null);
        ivHeaderBg = (ImageView) headerView.findViewById(R.id.iv_header_bg);
        ivHeaderText = (ImageView) headerView.findViewById(R.id.iv_head);
        lvDoctor.addHeaderView(headerView);
    }

    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/SeeRayDocListActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                gotoMyOrders();
                break;
            default:
                break;
        }
    }

    private void gotoMyOrders() {
        // Only a logged-in user reaches the order screen; anyone else is sent to the login screen
        // instead.
        if (User.newInstance().isLogined()) {
            MyOrderIntegrateActivity.startActivity(this, 0);
        } else {
            LoginActivity.start(this, -1, null, null);
        }
    }

    private void showLoading() {
        // The dialog is recreated if missing, and the isShowing checks make a repeated show or
        // hide call do nothing more.
        if (loadingDialog == null) {
            initLoadingDialog();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hiddenLoading() {
        if (loadingDialog == null) {
            initLoadingDialog();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showErrorView() {
        layoutError.setVisibility(View.VISIBLE);
    }

    private void hiddenErrorView(){
        layoutError.setVisibility(View.GONE);
    }

    /**
     * Applies one page response: it updates isMore, replaces the list on page one and scrolls to
     * the top, or appends on later pages, then loads the header text image from getMainTitle.
     */
    public void setListData(SeeRayDoctorListEntity entity) {
        if (entity != null && entity.getContent() != null && entity.getContent().getPageInfo() != null) {
            // pageCount arrives as a string, and parseInt throws NumberFormatException on
            // non-numeric text; a count of 3 sets isMore true, 1 sets it false, and a missing
            // pageInfo keeps the previous value.
            if (Integer.parseInt(entity.getContent().getPageInfo().getPageCount()) > 1) {
                isMore = true;
            } else {
                isMore = false;
            }
        }
        // An empty later page ends paging: if page 4 returns nothing, mCurrentPage goes back to 3
        // and the next loadMore asks for 4 again. An empty first page leaves the adapter
        // unchanged.
        if (entity == null || entity.getContent() == null || entity.getContent().getDoctorList().size() == 0) {
            if (mCurrentPage != FIRST_PAGE) {
                mCurrentPage--;
                ToastUtil.customRectangleShow("没有更多数据了");
            }
        } else {
            if (mCurrentPage == FIRST_PAGE) {
                adapter.setData(entity.getContent().getDoctorList());
                toTop();
            } else {
                // isMore = true
                if (isMore) {
                    adapter.addData(entity.getContent().getDoctorList());
                }
            }
        }
        // The header image is loaded whenever content exists, even if the doctor list is empty.
        if (entity != null && entity.getContent() != null) {
            HelperFactory.getInstance().getImaghelper().load(entity.getContent().getMainTitle(), ivHeaderText, R.drawable.icon_seeray_title_bk_txt);
        }
    }

    /**
     * Posts telorder_seeRayGetDoctorList with pageId and a pageSize of 10, both as strings; both
     * callbacks hide the wait dialog and end the list's load-more state before handling the
     * result.
     */
    private void getDocList(final int pageId) {
        HttpHelper.getInstance().post(new BaseRequest<SeeRayDoctorListEntity>() {
            @Override
            protected String getAPI() {
                return "telorder_seeRayGetDoctorList";
            }

            @Override
            protected void onParams(ParamsMap params) {
                params.put("pageId", String.valueOf(pageId));
                params.put("pageSize", String.valueOf(PAGE_SIZE));
            }

            @Override
            protected Class getClazz() {
                return SeeRayDoctorListEntity.class;
            }

            @Override
            protected void onResponse(SeeRayDoctorListEntity entity) {
                hiddenLoading();
                lvDoctor.setLoadingMoreFinished();
                setListData(entity);
            }

            @Override
            protected void onError(int errorCode, String message, Object data) {
                hiddenLoading();
                lvDoctor.setLoadingMoreFinished();
                //只在首页显示错误信息
                if (mCurrentPage == FIRST_PAGE) {
                    ErrorPageHelper.displayErrorPage(SeeRayDocListActivity.this, errorCode, message, data);
                    showErrorView();
                } else {
                    // A failed later page steps the counter back, so the next loadMore retries the
                    // same page number.
                    mCurrentPage--;
                }

            }
        });
    }

    /**
     * Shows the wait dialog, hides any error layout and restarts from page one. It runs at start,
     * on an over-scroll release past the threshold, and on a retry from the error page.
     */
    private void refreshData() {
        showLoading();
        hiddenErrorView();
        mCurrentPage = FIRST_PAGE;
        getDocList(mCurrentPage);
    }

    private void toTop() {
        lvDoctor.setSelection(0);
    }

    /**
     * Stretches the header by half the drag distance, never below its normal height and capped at
     * 1.3 times it. For a 500 px header, dy 400 gives 700: that is 200 px over normal, which sets
     * the refresh flag, and the height is then capped at 650.
     */
    @Override
    public boolean onOverScrollTop(MotionEvent ev, float dx, float dy) {
        ViewGroup.LayoutParams params = ivHeaderBg.getLayoutParams();
        int currentHeaderBGHeight = ivHeaderBg.getHeight();
        currentHeaderBGHeight = (int) (currentHeaderBGHeight + dy / 2);
        if (currentHeaderBGHeight < headerNormalHeight) {
            currentHeaderBGHeight = headerNormalHeight;
        }
        // Evaluated on the uncapped height; the flag keeps the latest move's result until release.
        isOverScrollRefresh = checkOverScrollRefresh(currentHeaderBGHeight);
        int MAX_HEADER_HEIGHT = (int) (1.3f * headerNormalHeight);
        if (currentHeaderBGHeight > MAX_HEADER_HEIGHT) {
            currentHeaderBGHeight = MAX_HEADER_HEIGHT;
        }
        params.height = currentHeaderBGHeight;
        ivHeaderBg.setLayoutParams(params);
        return true;
    }

    /**
     * 当前header高度减去正常高度，用相减的结果与指定基准（OVER_SCROLL_CHECK_HEIGHT，默认=headerHeight/5）比较，超过就刷新数据
     */
    private boolean checkOverScrollRefresh(int curHeaderHeight) {
        return curHeaderHeight - headerNormalHeight > OVER_SCROLL_CHECK_HEIGHT;
    }

    /**
     * Snaps the header back to its normal height, then refreshes if the last drag move passed the
     * threshold.
     */
    @Override
    public boolean onOverScrollRelease() {
        ViewGroup.LayoutParams params = ivHeaderBg.getLayoutParams();
        params.height = headerNormalHeight;
        ivHeaderBg.setLayoutParams(params);
        if (isOverScrollRefresh) {
            refreshData();
        }
        return true;
    }

    /**
     * The title fades only while scrollY is within the header's height; past that, the last alpha
     * set stays.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY <= headerNormalHeight) {
            setTitleAlpha(scrollY);
        }
    }

    /**
     * headerHeight要大于titleHeight, 所以需要 headerHeight-titleHeight 的距离,
     * 设置透明度由 0 到 1
     */
    private void setTitleAlpha(int scrollY) {
        if (headerNormalHeight == 0 || titleHeight == 0) {
            return;
        }
        // 开始显示title的高度
        int titleAlphaPosition = headerNormalHeight - titleHeight;
        // For a 500 px header and a 100 px title bar, fading spans 400 px: scrollY 200 gives alpha
        // 0.5, and 400 or more gives 1.
        float alphaPercent = (float) scrollY / titleAlphaPosition;
        if (alphaPercent > 1) {
            alphaPercent = 1;
        }
        ViewHelper.setAlpha(titleBackground, alphaPercent);
        titleBackground.setVisibility(View.VISIBLE);
    }

    /**
     * The pre-increment means the request uses the next page, and mCurrentPage already names that
     * page when the response arrives.
     */
    @Override
    public void loadMore() {
        getDocList(++mCurrentPage);
    }

    /**
     * Visit reporting under experts_image_list_visit starts here and stops in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "experts_image_list_visit");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "experts_image_list_visit");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/SeeRayDocListActivity", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // Header rows shift list positions, so the header count is subtracted; a tap on the header
        // gives a negative index and is ignored.
        int headViewSize = lvDoctor.getHeaderViewsCount();
        int realPosition = position - headViewSize;
        if (realPosition >= 0) {
            SeeRayDoctorListEntity.SeeRayDoctorListInfo.DoctorInfo entity = adapter.getItem(realPosition);
            if (entity != null) {
                SeeRayBuyServiceActivity.startSeeRayBuyServiceActivity(this, entity.getDoctorId());
            }
        }
    }

    @Override
    public void onErrorRefresh() {
        refreshData();
    }

    @Override
    public View getErrorViewLayout() {
        return layoutError;
    }

    @Override
    public String getPageSource() {
        return "专家看片--专家看片";
    }
}
