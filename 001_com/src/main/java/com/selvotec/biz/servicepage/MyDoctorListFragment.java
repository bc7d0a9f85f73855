/*
 * Shows the logged-in user's doctors in a pull-to-refresh, paged list: a header holds family
 * doctors, the adapter holds the other valid doctors, and a footer links to invalid ones. onResume
 * chooses between the not-logged-in panel, a fresh load, or keeping the data already shown.
 * refreshData and loadMore set pageId, isLoadMore and isRefreshing, then getMyDoctorInfo queues
 * GetMyDoctorInfoApi. initData rebuilds or appends rows from the response and switches among the
 * list, empty and error panels, while setErrorView handles failures. The static isRequest and
 * isRequestToTop flags, set before other screens are opened, tell the next onResume whether to
 * reload.
 */
package com.selvotec.biz.servicepage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.SelectPatientActivity;
import com.selvotec.biz.familydoctor.SelectPatientNewActivity;
import com.selvotec.biz.servicepage.adapter.MyDoctorAdapter;
import com.selvotec.biz.servicepage.api.GetMyDoctorInfoApi;
import com.selvotec.biz.servicepage.entity.MyDoctorListEntity;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;
import com.selvotec.prehospital.booking.detail.BookingDetailV1Activity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.FindDoctorActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MyDoctorListFragment extends AbsBaseFragment implements ScrollMonitorListView.OnLoadMoreListener, AdapterView.OnItemClickListener {

    /**
     * Static, so every instance shares it and it survives view recreation. Click handlers set it
     * false before opening another screen, so the return trip reuses the shown data. onResume and
     * onDestroyView set it back to true.
     */
    public static boolean isRequest = true;//如果是true就会重新请求，否则用历史数据
    /**
     * Set true only together with isRequest = false. The next onResume then scrolls to the top and
     * refreshes in place, using the swipe spinner rather than the full loading panel, and clears
     * it.
     */
    public static boolean isRequestToTop = false;

    @InjectView(R.id.tv_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @InjectView(R.id.list)
    ScrollMonitorListView listView;
    @InjectView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @InjectView(R.id.layout_unlogin)
    FrameLayout layoutUnlogin;
    @InjectView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.tv_goto_invalid_list)
    TextView tvGotoInvalidList;
    @InjectView(R.id.tv_goto_find_doctor)
    TextView tvGotoFindDoctor;
    @InjectView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @InjectView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @InjectView(R.id.giv_loading)
    GifImageView gifImageView;
    @InjectView(R.id.btn_reload)
    Button btnReload;
    @InjectView(R.id.layout_error)
    RelativeLayout layoutError;
    LinearLayout headerFamilyDoctorView;//服务中的家庭医生列表父View，滑动列表的view
    LinearLayout familyDoctorLayout;//服务中的家庭医生列表，滑动列表的view
    /**
     * Inflated once in initFooter and attached or detached by initMyDoctor. removeFooterView
     * always runs before addFooterView, so the footer is never attached twice.
     */
    private View footerView;
    /**
     * 1-based. refreshData resets it to 1, and loadMore increments it before the request.
     * initMyDoctor or setErrorView step it back when a later page comes back empty or fails.
     */
    private int pageId = 1;//当前的页码
    private int invalidDoctorCount = 0;//失效服务中医生的个数
    /**
     * Covers both refresh and load-more requests; while it is true, refreshData and loadMore do
     * nothing.
     */
    private boolean isRefreshing = false;//是否正在刷新
    /**
     * Chooses between replacing (false) and appending (true) in initData, initFamilyDoctor and
     * initMyDoctor.
     */
    private boolean isLoadMore = false;
    /**
     * Guards scrollTopAndRefreshData, which is public and touches listView, against running before
     * init has bound the views.
     */
    private boolean isInitFinished = false;
    MyDoctorAdapter myDoctorAdapter;
    /**
     * Parsed from the response's page info. It keeps its previous value when that field is blank.
     */
    private int pageCount = 0;//总的页数
    public static final int INTENT_SOURCE = 1001;//打开病例详情页时的请求码
    /**
     * Kept in step with the adapter's data by initMyDoctor. onItemClick reads rows from this list,
     * not from the adapter.
     */
    List<MyDoctorListEntity.ContentBean.ValidDoctorListBean> myDoctorList = new ArrayList<>();//适配器的数据源

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_my_doctor_page;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run before the init* helpers, which all use injected views. initHeader must also
        // precede initListView, so the header is added before setAdapter, as ListView requires on
        // older platform versions.
        ButterKnife.inject(this, contentView);
        initSwipeLayout();
        initHeader();
        initFooter();
        initListView();
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/MyDoctorListFragment$2", "onClick", "onClick(Landroid/view/View;)V");
                // This skips the full reload but asks for scroll-to-top, so on return onResume
                // refreshes in place through scrollTopAndRefreshData.
                isRequest = false;
                isRequestToTop = true;
                MyOrderIntegrateV2Activity.startActivity(getActivity(), "");
            }
        });
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/MyDoctorListFragment$3", "onClick", "onClick(Landroid/view/View;)V");
                // Re-running onResume repeats the login check. With isRequest still true, it shows
                // the loading panel and reloads page 1.
                onResume();
            }
        });
        isInitFinished = true;
        // Status is set to success at once; the list, empty, error and loading panels inside the
        // content show the real state.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        try {
            // The GIF is read from assets. On IOException only the stack trace is printed, and the
            // loading panel shows without this background.
            Drawable gifFromAssets = new GifDrawable(getResources().getAssets(), "niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifFromAssets);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login is checked on every resume, so logging in or out elsewhere is picked up when the
        // user comes back.
        if (!User.newInstance().isLogined()) {
            //没有登录成功的状态
            hiddenLoading();
            hiddenLoadingView();
            showUnlogin();
        } else {
            // The list stays hidden until initData makes it visible; the no-reload branch below
            // shows it again at once.
            swipeLayout.setVisibility(View.GONE);
            hiddenUnlogin();
            if (isRequest) {
                showLoadingView();
                refreshData();
            } else {
                swipeLayout.setVisibility(View.VISIBLE);
                // One-shot: the flag is restored, so a later resume reloads unless another handler
                // clears it first.
                isRequest = true;
                //需要时滚动到顶部并刷新
                if (isRequestToTop) {
                    scrollTopAndRefreshData();
                    isRequestToTop = false;
                }
            }
        }
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initSwipeLayout() {
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeLayout.setOnRefreshListener(onRefreshListener);
    }

    private void initHeader() {
        //添加家庭医生
        View headerView = View.inflate(getContext(), R.layout.biz_header_my_doctor_list, null);
        headerFamilyDoctorView = (LinearLayout) headerView.findViewById(R.id.ll_family_doctor);
        familyDoctorLayout = (LinearLayout) headerView.findViewById(R.id.ll_family_doctor_list);
        // Position 0 of the list is now this header, which is why onItemClick subtracts one.
        listView.addHeaderView(headerView);
    }

    /**
     * 初始化footView
     */
    private void initFooter() {
        // Inflated but not attached here; initMyDoctor decides when the footer appears.
        footerView = View.inflate(getContext(), R.layout.biz_footer_my_doctor_list, null);
        TextView tvInvalidList = (TextView) footerView.findViewById(R.id.tv_invalid_list);
        tvInvalidList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/MyDoctorListFragment$4", "onClick", "onClick(Landroid/view/View;)V");
                // Unlike the title button, this return keeps the data and scroll position as they
                // were.
                isRequest = false;
                InvalidDoctorListActivity.startActivity(getActivity());
            }
        });
    }

    private void initListView() {
        myDoctorAdapter = new MyDoctorAdapter(getActivity());
        listView.setAdapter(myDoctorAdapter);
        listView.setLoadMorePosition(0);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * 获取网络数据
     */
    private void getMyDoctorInfo() {
        // Login is re-checked at request time. Clearing isRefreshing on this path keeps a
        // logged-out state from blocking later refreshes.
        if (!User.newInstance().isLogined()) {
            hiddenLoading();
            hiddenLoadingView();
            showUnlogin();
            isRefreshing = false;
        } else {
            // Only the page number is sent. Whether this page replaces or extends the list is
            // decided later from isLoadMore.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetMyDoctorInfoApi(this, pageId));
        }
    }

    /**
     * 请求网络数据后处理
     *
     * @param myDoctorListEntity 接口返回的数据
     */
    public void initData(MyDoctorListEntity myDoctorListEntity) {
        // Cleared before the visibility check, so a response that arrives while the fragment is
        // hidden still unblocks later requests; its data is then dropped.
        isRefreshing = false;
        if (isVisible()) {
            hiddenLoadingView();
            if (myDoctorListEntity != null && myDoctorListEntity.getContent() != null) {
                // A blank count is treated as 0, which picks the plain empty message and keeps the
                // invalid-doctor footer off.
                if (!TextUtils.isEmpty(myDoctorListEntity.getContent().getInvalidDoctorCount())) {
                    invalidDoctorCount = Integer.parseInt(myDoctorListEntity.getContent().getInvalidDoctorCount());
                } else {
                    invalidDoctorCount = 0;
                }
                // The empty panel is used only for a first-page load where both lists are null or
                // empty. An empty load-more page goes to initMyDoctor instead, which shows a
                // toast.
                if (!isLoadMore && (myDoctorListEntity.getContent().getFamilyDoctorList() == null || myDoctorListEntity.getContent().getFamilyDoctorList().size() == 0) && (myDoctorListEntity.getContent().getValidDoctorList() == null || myDoctorListEntity.getContent().getValidDoctorList().size() == 0)) {
                    showEmptyView();
                } else {
                    swipeLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(myDoctorListEntity.getPageInfo().getPageCount())) {
                        pageCount = Integer.parseInt(myDoctorListEntity.getPageInfo().getPageCount());
                    }
                    if (myDoctorListEntity.getContent().getFamilyDoctorList() != null && myDoctorListEntity.getContent().getFamilyDoctorList().size() > 0) {
                        initFamilyDoctor(myDoctorListEntity.getContent().getFamilyDoctorList());
                        headerFamilyDoctorView.setVisibility(View.VISIBLE);
                        hiddenEmptyView();
                    } else {
                        headerFamilyDoctorView.setVisibility(View.GONE);
                    }
                    // A non-null but empty list is still passed on, so initMyDoctor can clear old
                    // rows or handle the end of paging.
                    if (myDoctorListEntity.getContent().getValidDoctorList() != null) {
                        initMyDoctor(myDoctorListEntity.getContent().getValidDoctorList());
                        hiddenEmptyView();
                    }
                    hiddenLoading();
                }
            } else {
                // A null entity or null content counts as failure and shows the error panel, even
                // during load more, unlike setErrorView.
                showErrorView();
            }
        }
    }

    /**
     * 初始化家庭医生
     */
    private void initFamilyDoctor(List<MyDoctorListEntity.ContentBean.FamilyDoctorListBean> familyDoctorList) {
        // Family doctors are built only on a first-page load; load-more responses leave the header
        // rows as they are. The container is emptied first, so a refresh does not duplicate rows.
        if (!isLoadMore) {
            familyDoctorLayout.removeAllViews();
            int size = familyDoctorList.size();
            for (int i = 0; i < size; i++) {
                final MyDoctorListEntity.ContentBean.FamilyDoctorListBean familyDoctorListBean = familyDoctorList.get(i);
                View familyDoctorItem = View.inflate(getContext(), R.layout.biz_item_family_doctor, null);
                ImageView ivDoctorFace = (ImageView) familyDoctorItem.findViewById(R.id.iv_doctor_face);
                TextView tvDoctorName = (TextView) familyDoctorItem.findViewById(R.id.tv_doctor_name);
                TextView tvGrade = (TextView) familyDoctorItem.findViewById(R.id.tv_grade);
                TextView tvHospital = (TextView) familyDoctorItem.findViewById(R.id.tv_hospital);
                LinearLayout effectAndAttitudeContainer = (LinearLayout) familyDoctorItem.findViewById(R.id.effect_and_attitude_container);
                RatingBar ratingbarEffect = (RatingBar) familyDoctorItem.findViewById(R.id.ratingbar_effect);
                TextView effectPercent = (TextView) familyDoctorItem.findViewById(R.id.effect_percent);
                RatingBar ratingbarAttitude = (RatingBar) familyDoctorItem.findViewById(R.id.ratingbar_attitude);
                TextView attitudePercent = (TextView) familyDoctorItem.findViewById(R.id.attitude_percent);
                TextView tv_bind_patient = (TextView) familyDoctorItem.findViewById(R.id.tv_bind_patient);
                HelperFactory.getInstance().getImaghelper().load(familyDoctorListBean.getHeadImgUrl(), ivDoctorFace, R.drawable.icon_default_doctor_head);
                tvDoctorName.setText(familyDoctorListBean.getDoctorName());
                tvGrade.setText(familyDoctorListBean.getGrade() + " " + familyDoctorListBean.getEducateGrade());
                tvHospital.setText(familyDoctorListBean.getHospitalName() + " " + familyDoctorListBean.getHospitalFacultyName());
                // Indices arrive as percentages, with or without a trailing %. Dividing by 20 maps
                // 100 to a rating of 5: for example, "85%" gives 4.25 and the label "85%". An
                // index of "0" hides the rating row.
                if (!TextUtils.isEmpty(familyDoctorListBean.getEffectIndex()) && !TextUtils.isEmpty(familyDoctorListBean.getAttitudeIndex())) {
                    String tempStr = familyDoctorListBean.getEffectIndex();
                    if (!TextUtils.isEmpty(tempStr) && !"0".equals(tempStr)) {
                        effectAndAttitudeContainer.setVisibility(View.VISIBLE);
                        float effect = Float.parseFloat(tempStr.replaceAll("%", "")) / 20f;
                        effectPercent.setText(tempStr.replaceAll("%", "") + "%");
                        ratingbarEffect.setRating(effect);
                    } else {
                        effectAndAttitudeContainer.setVisibility(View.GONE);
                    }
                    tempStr = familyDoctorListBean.getAttitudeIndex();
                    if (!TextUtils.isEmpty(tempStr) && !"0".equals(tempStr)) {
                        effectAndAttitudeContainer.setVisibility(View.VISIBLE);
                        float attit = Float.parseFloat(tempStr.replaceAll("%", "")) / 20f;
                        attitudePercent.setText(tempStr.replaceAll("%", "") + "%");
                        ratingbarAttitude.setRating(attit);
                    } else {
                        effectAndAttitudeContainer.setVisibility(View.GONE);
                    }
                } else {
                    effectAndAttitudeContainer.setVisibility(View.GONE);
                }
                // The patient label appears only when orderType and isBindPatient are both "1" and
                // a first patient exists. INVISIBLE keeps the card height the same either way.
                if ("1".equals(familyDoctorListBean.getOrderType())) {
                    if ("1".equals(familyDoctorListBean.getIsBindPatient())) {
                        if (familyDoctorListBean.getPatientList() != null && familyDoctorListBean.getPatientList().size() > 0 && familyDoctorListBean.getPatientList().get(0) != null) {
                            tv_bind_patient.setVisibility(View.VISIBLE);
                            tv_bind_patient.setText("患者:" + familyDoctorListBean.getPatientList().get(0).getPatientName());
                        } else {
                            tv_bind_patient.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tv_bind_patient.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_bind_patient.setVisibility(View.INVISIBLE);
                }
                // Copied into finals so the click listener below can capture them.
                final String spaceId = familyDoctorListBean.getSpaceId();
                final String doctorName = familyDoctorListBean.getDoctorName();
                final String orderId = familyDoctorListBean.getFdOrderId();
                familyDoctorItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/MyDoctorListFragment$5", "onClick", "onClick(Landroid/view/View;)V");
                        // The click follows the same checks as the label. A bound patient opens
                        // that patient's flow, and an unbound order of type "1" opens patient
                        // selection with the doctor name. Any other order type uses
                        // SelectPatientActivity.
                        if ("1".equals(familyDoctorListBean.getOrderType())) {
                            if ("1".equals(familyDoctorListBean.getIsBindPatient())) {
                                if (familyDoctorListBean.getPatientList() != null && familyDoctorListBean.getPatientList().size() > 0) {
                                    MultiFlowActivity.startActivity(HelperFactory.getInstance().getTopActivity(), familyDoctorListBean.getPatientList().get(0).baseFlowId);
                                } else {
                                    ToastUtil.longShow("数据异常");
                                }
                            } else {
                                SelectPatientNewActivity.startActivityBySpaceId(HelperFactory.getInstance().getTopActivity(), spaceId, orderId, doctorName);
                            }
                        } else {
                            SelectPatientActivity.startActivityBySpaceId(HelperFactory.getInstance().getTopActivity(), spaceId, orderId);
                        }
                    }
                });
                familyDoctorLayout.addView(familyDoctorItem);
            }
        }
    }


    /**
     * 初始化常日医生列表
     */
    private void initMyDoctor(List<MyDoctorListEntity.ContentBean.ValidDoctorListBean> validDoctorList) {
        // Example: a first page with 10 rows replaces both the adapter data and myDoctorList; page
        // 2 with 10 more appends to both, giving 20.
        if (validDoctorList.size() > 0) {
            if (!isLoadMore) {
                myDoctorAdapter.setData(validDoctorList);
                myDoctorList.clear();
                myDoctorList.addAll(validDoctorList);
            } else {
                myDoctorAdapter.addData(validDoctorList);
                myDoctorList.addAll(validDoctorList);
            }
        } else {
            // An empty load-more page means the end was passed. pageId goes back to the last page
            // that had rows, and the footer is left as it was.
            if (isLoadMore) {
                ToastUtil.longShow("没有更多数据了");
                pageId--;
                return;
            } else {
                myDoctorAdapter.clear();
                myDoctorList.clear();
            }
        }
        // The footer shows only on the last page and only when invalid doctors exist. For example,
        // pageId 3 with pageCount 3 and invalidDoctorCount 2 attaches it, while pageId 2 of 3
        // detaches it.
        if (pageId >= pageCount) {
            if (invalidDoctorCount > 0) {
                listView.removeFooterView(footerView);
                listView.addFooterView(footerView);
            } else {
                listView.removeFooterView(footerView);
            }
        } else {
            listView.removeFooterView(footerView);
        }
    }

    /**
     * 请求网络失败后处理方法
     */
    public void setErrorView() {
        // Failure counterpart of initData, with the same isRefreshing reset and visibility check.
        isRefreshing = false;
        if (isVisible()) {
            hiddenLoading();
            hiddenLoadingView();
            // A failed first page replaces the list with the error panel. A failed later page
            // keeps the shown rows and rolls back: a failed request for page 3 leaves pageId at 2,
            // so the next loadMore asks for page 3 again.
            if (pageId == 1) {
                // 发生网络问题
                showErrorView();
            } else {
                pageId--;
            }
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Guards against overlapping requests: while a refresh or load-more is in flight, another
        // refresh or a load-more is ignored until initData, setErrorView or the not-logged-in path
        // clears the flag.
        if (!isRefreshing) {
            pageId = 1;
            isLoadMore = false;
            isRefreshing = true;
            // Jumps to the top so the reloaded first page is in view.
            listView.setSelection(0);
            hiddenErrorView();
            // Starts the swipe spinner, which hiddenLoading stops once a result is handled.
            showLoading();
            hiddenEmptyView();
            getMyDoctorInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view always starts with a full load, even if a handler had cleared the flag.
        isRequest = true;
        // Sets the injected view fields to null, which is why the loading helpers check for null.
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/MyDoctorListFragment", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        //listView有headerView
        int realPosition = position - 1;
        if (realPosition >= 0 && realPosition < myDoctorList.size()) {
            MyDoctorListEntity.ContentBean.ValidDoctorListBean validDoctorListBean = myDoctorList.get(realPosition);
            String type = "";
            if (validDoctorListBean.getType() != null) {
                type = validDoctorListBean.getType();
            }
            final String typeId = validDoctorListBean.getTypeId();
            String hasDoctor = validDoctorListBean.getHasDoctor(); //是否有专属医生，"1"为有
            String hrefType = validDoctorListBean.getHrefType();
            String doctorId = validDoctorListBean.getDoctorId();
            String doctorName = validDoctorListBean.getDoctorName();
            // Set for every row tap before the screen is chosen, so returning keeps the list as
            // shown.
            isRequest = false;
            // A row with its own doctor always opens the doctor's home page, whatever its type.
            if ("1".equals(hasDoctor)) {
                DoctorHomeActivity.startActivity(getActivity(), doctorId, doctorName);
                return;
            }
            // A null type becomes "", so the switch does not throw. Unknown types, and hrefType
            // values not listed below, open nothing.
            switch (type) {
                case "TEAMHOTFLOW":
                    MultiFlowActivity.startActivity(getActivity(), typeId);
                    break;
                case "INTENTION":
                    if ("0".equals(hrefType)) {
                        if (TextUtils.isEmpty(validDoctorListBean.getOrderId())) {
                            // Without an order id, the case detail opens for a result, with
                            // INTENT_SOURCE as the request code.
                            NetCaseDetailActivity.startNetCaseDetailActivityForResult(getActivity(), 241, validDoctorListBean.getTypeId(), INTENT_SOURCE);
                        } else {
                            TuwenOrderDetailActivity.startActivity(getActivity(), validDoctorListBean.getOrderId(), "TeamCaseOrder");
                        }
                    } else if ("1".equals(hrefType)) {
                        BookingDetailV1Activity.startBookingDetailActivity(getActivity(), validDoctorListBean.getTypeId());
                    } else if ("3".equals(hrefType)) {
                        TuwenOrderDetailActivity.startActivity(getActivity(), validDoctorListBean.getOrderId(), "TeamCaseOrder");
                    }
                    break;
                case "PROPOSAL":
                    if ("1".equals(hrefType)) {//挂号
                        BookingDetailV1Activity.startBookingDetailActivity(getActivity(), validDoctorListBean.getTypeId());
                    } else if ("3".equals(hrefType)) {//图文
                        TuwenOrderDetailActivity.startActivity(getActivity(), validDoctorListBean.getOrderId(), "TeamCaseOrder");
                    } else if ("4".equals(hrefType)) {
                        TuwenOrderDetailActivity.startActivity(getActivity(), validDoctorListBean.getOrderId(), "TeamCaseOrder");
                    } else {
                        // Any other PROPOSAL hrefType goes through CheckHasFlowHelper with the
                        // patient, space and type ids.
                        CheckHasFlowHelper.checkHasFlow(validDoctorListBean.getPatientId(), validDoctorListBean.getSpaceId(), validDoctorListBean.getTypeId(), type, getActivity());
                    }
                    break;
                case "TeamReceptionOrder":
                case "TeamCaseOrder":
                    if (validDoctorListBean.isVirtualTeam()) {
                        MultiFlowActivity.startActivity(getActivity(), typeId);
                    } else {
                        TuwenOrderDetailActivity.startActivity(getActivity(), validDoctorListBean.orderId, "TeamCaseOrder");
                    }
                    break;
            }
        }
    }

    @Override
    public void loadMore() {
        // Skipped while any request is running. Otherwise the next page is requested, and initData
        // appends it because isLoadMore is set.
        if (!isRefreshing) {
            pageId++;
            isLoadMore = true;
            isRefreshing = true;
            getMyDoctorInfo();
        }

    }

    /**
     * 滚动到顶部并刷新
     */
    public void scrollTopAndRefreshData() {
        // Does nothing before init finishes; refreshData may also ignore the call if a request is
        // already running.
        if(isInitFinished) {
            listView.smoothScrollToPosition(0);
            refreshData();
        }
    }

    /**
     * 下拉刷新监听
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh shares refreshData, so it is also ignored while a request is
            // running.
            refreshData();
        }
    };

    /**
     * 没有登录的状态
     */
    private void showUnlogin() {
        // The title-right button is hidden with the not-logged-in panel and shown again by
        // hiddenUnlogin.
        tvTitleRight.setVisibility(View.GONE);
        layoutUnlogin.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏没有登录的状态
     */
    private void hiddenUnlogin() {
        tvTitleRight.setVisibility(View.VISIBLE);
        layoutUnlogin.setVisibility(View.GONE);
    }

    /**
     * 显示失败的状态页面
     */
    private void showErrorView() {
        swipeLayout.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏失败的状态
     */
    private void hiddenErrorView() {
        layoutError.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        // invalidDoctorCount from the latest response picks one of two variants. Listeners are set
        // anew on each call, replacing the previous ones.
        if (invalidDoctorCount == 0) {
            //没有失效的医生
            ivEmptyIcon.setImageResource(R.drawable.icon_default_empty);
            tvEmpty.setText("当前没有服务医生");
            tvGotoInvalidList.setVisibility(View.GONE);
            tvGotoFindDoctor.setText("去申请医生");
            tvGotoFindDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/MyDoctorListFragment$6", "onClick", "onClick(Landroid/view/View;)V");
                    FindDoctorActivity.startActivity(getActivity());
                }
            });
        } else {
            //有失效的医生
            ivEmptyIcon.setImageResource(R.drawable.icon_default_empty);
            tvEmpty.setText("您申请的服务已失效");
            tvGotoInvalidList.setVisibility(View.VISIBLE);
            tvGotoFindDoctor.setText("申请其他医生");
            tvGotoInvalidList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/MyDoctorListFragment$7", "onClick", "onClick(Landroid/view/View;)V");
                    InvalidDoctorListActivity.startActivity(getActivity());
                }
            });
            tvGotoFindDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/MyDoctorListFragment$8", "onClick", "onClick(Landroid/view/View;)V");
                    FindDoctorActivity.startActivity(getActivity());
                }
            });
        }
        swipeLayout.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    private void hiddenEmptyView() {
        layoutEmpty.setVisibility(View.GONE);
    }

    /**
     * 显示Loading
     */
    public void showLoading() {
        //当没有处于打开状态
        if (!swipeLayout.isRefreshing()) {
            swipeLayout.setProgressViewOffset(false, 0, 100);
            swipeLayout.setRefreshing(true);
        }
    }

    /**
     * 隐藏Loading
     */
    public void hiddenLoading() {
        //关闭加载更多
        if (listView != null) {
            // Stops both indicators, because the same result handling ends either a load-more or a
            // refresh.
            listView.setLoadingMoreFinished();
        }
        //关闭下拉刷新
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    public void showLoadingView() {
        // The null check lets these public methods run after onDestroyView has cleared the views.
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.VISIBLE);
        }
    }

    public void hiddenLoadingView() {
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.GONE);
        }

    }

}
