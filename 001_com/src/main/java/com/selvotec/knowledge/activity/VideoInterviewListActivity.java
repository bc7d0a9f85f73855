/*
 * Shows a paged list of video interviews from the article_getPaperList API, with pull-to-refresh,
 * load-more, a disease filter panel toggled from the title bar, and a back-to-top button. Every
 * fetch goes through getDataRequest, which sends pageId and the optional diseaseId. onRefresh
 * resets pageId to 1, and loadMore sends the value onGetDataSuccess already advanced. Replies are
 * handled in onRequestSuccess and onRequestFailed, and only the one whose id matches the latest
 * request updates the list. The first successful reply also fills the filter menu, and choosing a
 * disease stores its id and reloads from page 1.
 */
package com.selvotec.knowledge.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;
import com.selvotec.biz.yizhen.utils.BaseTools;
import com.selvotec.ptt.knowledge.entity.ViewInterviewDiseaseEntity;
import com.selvotec.knowledge.entity.ViewInterviewEntity;
import com.selvotec.knowledge.entity.ViewInterviewFacultyEntity;
import com.selvotec.knowledge.entity.ViewInterviewListEntity;
import com.selvotec.knowledge.fragment.DiseaseMenuFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 好大夫视频访谈
 */
public class VideoInterviewListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, ScrollMonitorListView.OnLoadMoreListener, ScrollMonitorListView.OnScrollChangedListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.topEmptyView)
    View topEmptyView;

    @InjectView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @InjectView(com.fenratia.zhumu.R.id.listView)
    ScrollMonitorListView listView;

    @InjectView(R.id.btnToTop)
    View btnToTop;

    @InjectView(R.id.layoutDiseaseMenu)
    View layoutDiseaseMenu;// 筛选菜单

    /**
     * The title bar item that toggles the filter panel; its text is replaced by the chosen disease
     * name.
     */
    private TitleBarItem titleRightTxt;
    private TextView titleRightTextView;

    /**
     * Kept in step with the panel's visibility by openDiseaseMenu and closeDiseaseMenu, and read
     * by the back key handler.
     */
    private boolean isMenuOpen = false;

    /**
     * Sent as the page size, and also used as the threshold: a page shorter than this turns
     * load-more off.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The next page to request, starting at 1. onGetDataSuccess increments it only after a
     * non-empty page is shown, so a failed or empty load asks for the same page again.
     */
    private int pageId = 1;
    /**
     * When null or empty, the diseaseId parameter is left out of the request.
     */
    private String diseaseId = null;

    private ViewInterviewAdapter adapter;

    /**
     * Set from the first successful reply. While it is null the title item does nothing, and once
     * it is set the menu is not filled again.
     */
    private ArrayList<ViewInterviewFacultyEntity> diseaseList;
    private SupportPopupWindow mDiseaseMenu;

    private Drawable arrowUp;
    private Drawable arrowDown;

    /**
     * Responses carrying any other id, such as a load-more superseded by a refresh, never reach
     * onGetDataSuccess.
     */
    private long getDataRequestId;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VideoInterviewListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_video_interview_list;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("视频访谈");

        titleRightTxt = titlebar.newRightItem();
        titleRightTxt.setText("疾病筛选");
        titleRightTextView = titleRightTxt.getTextView();

        // Bounds are set because setCompoundDrawables draws each drawable at its own bounds, and a
        // drawable with empty bounds would not appear.
        Resources resources = getResources();
        arrowDown = resources.getDrawable(R.drawable.biz_fd_white_arrow_down);
        arrowDown.setBounds(0, 0, arrowDown.getIntrinsicWidth(), arrowDown.getIntrinsicHeight());
        arrowUp = resources.getDrawable(R.drawable.biz_fd_white_arrow_up);
        arrowUp.setBounds(0, 0, arrowUp.getIntrinsicWidth(), arrowUp.getIntrinsicHeight());

        titleRightTextView.setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.base_dimen_10));
        setTitleRightIcon(arrowDown);

        titleRightTxt.setOnClickListener(onTitleRightClick);
    }

    /**
     * Initialized as a field, so it exists before onTitleBarCreated attaches it even though it is
     * declared later.
     */
    @NonNull
    private View.OnClickListener onTitleRightClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Hands the listener arguments and this method's class, name and signature strings to
            // MobileDispatcher before the click is handled. The touch and item click handlers
            // follow the same pattern.
            MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VideoInterviewListActivity$1",
                    "onClick", "onClick(Landroid/view/View;)V");
            UmengUtil.umengClick(VideoInterviewListActivity.this,"Video_jibingshaixuan");
            switchDiseaseMenu();

        }

    };

    private void setTitleRightIcon(Drawable drawable) {
        titleRightTextView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void onViewCreated(View view) {
        // This must run first, because the injected views below are null until it binds them.
        ButterKnife.inject(this);

        swipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeLayout.setOnRefreshListener(this);

        listView.setOnLoadMoreListener(this);
        listView.setOnScrollChangedListener(this);
        listView.setOnItemClickListener(this);

        adapter = new ViewInterviewAdapter(this);
        listView.setAdapter(adapter);

        layoutDiseaseMenu.setVisibility(View.GONE);

        // setRefreshing does not invoke the refresh listener, so the first load is started by
        // calling onRefresh directly.
        showLoadingView();
        onRefresh();
    }

    /**
     * Skips the call if a refresh is already showing. Otherwise it places the spinner to end 100
     * px from the top, so it is visible without a pull, and starts it.
     */
    private void showLoadingView() {
        if (!swipeLayout.isRefreshing()) {
            swipeLayout.setProgressViewOffset(false, 0, 100);
            swipeLayout.setRefreshing(true);
        }
    }

    private void hideLoadingView() {
        // Clears both indicators, because either a pull-to-refresh or a load-more may have started
        // the request.
        swipeLayout.setRefreshing(false);
        listView.setLoadingMoreFinished();
    }

    /**
     * Example: page 2 of a filtered list sends pageId=2, pageSize=20 and diseaseId. Storing the
     * returned id makes this the only request whose reply is processed.
     */
    private void getDataRequest() {
        //        {接口}article_getPaperList
        // diseaseId=xxx&pageId=1&pageSize=20
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("article_getPaperList");
        builder.clazz(ViewInterviewListEntity.class);

        builder.put("pageId", String.valueOf(pageId));
        builder.put("pageSize", String.valueOf(PAGE_SIZE));

        if (!TextUtils.isEmpty(diseaseId)) {
            builder.put("diseaseId", diseaseId);
        }
        getDataRequestId = builder.request();
    }

    @Override
    public void onReload() {
        showLoadingView();

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // This status code is set before each refresh; failures set 4 and an empty first page sets
        // 1.
        resetPageInfo();
        setStatus(3);

        listView.setIsNoMoreData(true);// 刷新时禁止加载更多事件
        // Load-more stays off until onGetDataSuccess receives a full page.
        getDataRequest();
    }

    /**
     * Sends pageId as already advanced by the last successful page, so no page number changes
     * here.
     */
    @Override
    public void loadMore() {
        // 加载更多
        getDataRequest();
    }

    private void resetPageInfo() {
        pageId = 1;
    }

    @Override
    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity response) {
        // Runs for every successful request, before the id check.
        hideLoadingView();

        if (requestId == getDataRequestId) {
            onGetDataSuccess((ViewInterviewListEntity) response);
        }
    }

    private void onGetDataSuccess(ViewInterviewListEntity response) {
        // A reply without content is ignored, leaving pageId and the list as they were.
        if (response == null || response.content == null) {
            return;
        }

        if (diseaseList == null) {
            // 第一次加载
            diseaseList = response.content.diseaseList;
            initFacultyMenu(diseaseList);
        }

        boolean dataEmpty = response.content.paperList == null || response.content.paperList.isEmpty();

        // Example: a first page of 20 items replaces the list, keeps load-more on and moves pageId
        // to 2. A later page of 7 is appended and turns load-more off. An empty first page sets
        // status 1 and returns before the adapter and pageId change.
        if (pageId == 1) {
            // 刷新加载
            if (dataEmpty) {
                // 数据为空
                setStatus(1);
                listView.setIsNoMoreData(true);
                return;
            } else {
                // setData keeps this response's list itself, and later pages are appended into
                // that same list.
                adapter.setData(response.content.paperList);
            }
        } else {
            // 更多加载
            if (dataEmpty) {
                // 没有更多数据
                listView.setIsNoMoreData(true);
                return;
            }

            adapter.addData(response.content.paperList);
        }

        if (response.content.paperList.size() < PAGE_SIZE) {
            // 加载完毕
            listView.setIsNoMoreData(true);
        } else {
            listView.setIsNoMoreData(false);
        }

        // 页码加1
        pageId++;
    }

    @Override
    protected boolean onRequestFailed(long requestId, BaseRequest request, ResponseEntity response) {
        // Only a failed data request changes the page status, but any failure still shows the
        // response message.
        if (requestId == getDataRequestId) {
            setStatus(4);
        }
        ToastUtil.shortShow(response.msg);
        return super.onRequestFailed(requestId, request, response);
    }


    /**
     * Toggles the panel. Taps are ignored until the first reply has filled diseaseList.
     */
    private void switchDiseaseMenu() {
        if (diseaseList == null) {
            return;
        }

        if (isMenuOpen) {
            closeDiseaseMenu();
        } else {
            isMenuOpen = true;
            openDiseaseMenu();
        }
    }

    private void openDiseaseMenu() {
        isMenuOpen = true;
        layoutDiseaseMenu.setVisibility(View.VISIBLE);
        setTitleRightIcon(arrowUp);
    }

    private void closeDiseaseMenu() {
        isMenuOpen = false;
        layoutDiseaseMenu.setVisibility(View.GONE);
        setTitleRightIcon(arrowDown);
    }

    @Override
    protected void onBackKeyPressed() {
        // Back first closes an open filter panel, and leaves the screen only when the panel is
        // closed.
        if (isMenuOpen) {
            closeDiseaseMenu();
        } else {
            super.onBackKeyPressed();
        }
    }

    /**
     * Fills the filter fragment declared in the layout and wires its callbacks. It is called once,
     * from the first successful reply, and with no network it returns without filling the
     * fragment.
     */
    private void initFacultyMenu(@NonNull ArrayList<ViewInterviewFacultyEntity> diseaseList) {
        if (!NetWorkUtils.isNetworkConnected()) {
            return;
        }

        final View vAlphaArea = findViewById(R.id.v_alpha_area);

        DiseaseMenuFragment diseaseMenuFragment = (DiseaseMenuFragment) getSupportFragmentManager().
                findFragmentById(R.id.diseaseMenuFragment);

        diseaseMenuFragment.setDataList(diseaseList);
        diseaseMenuFragment.setOnItemClickListener(new DiseaseMenuFragment.OnItemClickListener() {
            @Override
            public void onKeyClick(ViewInterviewFacultyEntity keyItem) {
                // 点击科室什么也不做
            }

            @Override
            public void onValueClick(ViewInterviewFacultyEntity keyItem, ViewInterviewDiseaseEntity valueItem) {
                // Closes the panel, shows the shortened name on the title item, stores the disease
                // id and reloads from page 1.
                closeDiseaseMenu();

                String name = valueItem.diseaseName;

                // 如果长度超过5个汉字则截取
                if (name.length() > 5) {
                    // Example: a 7-character name keeps its first 4 characters plus an ellipsis,
                    // so 5 show; a name of exactly 5 is kept whole.
                    name = valueItem.diseaseName.substring(0, 4) + "…";
                }

                titleRightTxt.setText(name);

                diseaseId = valueItem.diseaseId;

                // 刷新列表
                onReload();
            }
        });

        // 监听空白区域点击事件, 点击关闭列表
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VideoInterviewListActivity$3",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                closeDiseaseMenu();
                // Returning false leaves the event unconsumed. closeDiseaseMenu runs for each
                // touch event the area receives.
                return false;
            }
        });
    }

    @Override
    public void onScroll(int scroll) {
        int lastVisibleItem = listView.getLastVisiblePosition();

        // The button shows once the 10th item (index 9) or any later item is the last visible
        // one, and hides below that index.
        if (lastVisibleItem >= 9) {
            showToTopButton();
        } else if (lastVisibleItem < 10) {
            hideToTopButton();
        }
    }

    @OnClick(R.id.btnToTop)
    public void onToTopClick(View view) {
        listView.smoothScrollToPosition(0);
    }

    private void hideToTopButton() {
        btnToTop.setVisibility(View.GONE);
    }

    private void showToTopButton() {
        btnToTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VideoInterviewListActivity", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // Opens the detail web screen with the item's URL, a fixed title and its share info.
        ViewInterviewEntity entity = adapter.getItem(position);
        ViewInterviewDetailWebActivity.startActivity(this, entity.webUrl, "好大夫在线", entity.shareInfo, true);
    }

    /**
     * Caches a row's views in the row tag, so recycled rows skip the findViewById calls.
     */
    private static class ViewHolder {
        private View itemView;
        private ImageView iv;
        private TextView tvTitle;
        private TextView tvDoctorName;
        private TextView tvHospitalInfo;
        private TextView tvDate;

        public ViewHolder(View itemView, int screenWidth) {
            this.itemView = itemView;

            iv = (ImageView) itemView.findViewById(R.id.iv);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvDoctorName = (TextView) itemView.findViewById(R.id.tvDoctorName);
            tvHospitalInfo = (TextView) itemView.findViewById(R.id.tvHospitalInfo);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);

            // Example: a 1080 px wide screen gives a picture 1080 * 8 / 15 = 576 px high, a 15:8
            // width-to-height ratio. A width of 0 or less leaves the layout height unchanged.
            if (screenWidth > 0) {
                // 得到图片高度
                int pictureHigh = screenWidth * 8 / 15;
                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                layoutParams.height = pictureHigh;
                iv.setLayoutParams(layoutParams);
            }
        }

        /**
         * doctorInfo must not be null, because its fields are read directly.
         */
        public void setViewContent(ViewInterviewEntity itemData) {
            HelperFactory.getInstance().getImaghelper().load(itemData.picUrl, iv, R.drawable.video_default_icon);

            tvTitle.setText(itemData.title);

            ViewInterviewEntity.DoctorInfo docInfo = itemData.doctorInfo;
            tvDoctorName.setText(docInfo.name);

            // Joins the three parts with single spaces, so grade A, hospital B and faculty C show
            // as "A B C".
            tvHospitalInfo.setText(docInfo.grade + " " + docInfo.hospital + " " + docInfo.faculty);

            tvDate.setText(itemData.utime);
        }
    }

    /**
     * The screen width is read once in the constructor and passed to each new ViewHolder to size
     * its picture.
     */
    private static class ViewInterviewAdapter extends BaseAdapter {

        private BaseActivity activity;
        private LayoutInflater inflater;
        private int screenWidth;

        private ArrayList<ViewInterviewEntity> dataList;

        public ViewInterviewAdapter(BaseActivity activity) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
            this.screenWidth = BaseTools.getWindowsWidth(activity);
        }

        /**
         * Replaces the list and invalidates the data set, which a refresh uses to start over.
         */
        public void setData(ArrayList<ViewInterviewEntity> dataList) {
            this.dataList = dataList;
            notifyDataSetInvalidated();
        }

        /**
         * A null argument is ignored, and a missing list is created before appending.
         */
        public void addData(ArrayList<ViewInterviewEntity> dataList) {
            if (dataList != null) {
                if (this.dataList == null) {
                    this.dataList = new ArrayList<>();
                }

                this.dataList.addAll(dataList);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public ViewInterviewEntity getItem(int position) {
            // Returns null when no data is set; an index past the end throws from ArrayList.get.
            return dataList == null ? null : dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A new row is inflated and given its ViewHolder, while a recycled row takes the
            // holder from its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_knowledge_video_interview, null);
                holder = new ViewHolder(convertView, screenWidth);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ViewInterviewEntity itemData = this.getItem(position);
            holder.setViewContent(itemData);

            return convertView;
        }
    }
}
