/*
 * Shows a paged list of doctors offering online consultation, filtered by area, faculty, disease
 * and sort order. Filter state lives in the m-prefixed fields, and every change goes through
 * refreshList. refreshList resets to the first page and calls requestDoctorList, whose callback
 * feeds dealSuccess and dealContent to fill mDatas and the adapter, or to show the empty or error
 * view. Each filter has a popup holding a fragment whose select listener updates the labels and
 * reloads. The filter bar exists twice, inside the list header and pinned above the list, and
 * onScroll shows the pinned copy once the header copy scrolls off.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.DoctorPersonalDetailsActivity;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.entity.NewClinicDoctorEntity;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.event.ClearFilterConditionEvent;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SectionDiseaseSortFragment;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SeeDoctorCompositeSortFragment;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SeeDoctorDistrictionFragment;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SeeDoctorFacultyFragment;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.search.OnlineSeeDoctorSearchActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OnlineSeeDoctorListActivityNew extends AbsBaseActivity implements View.OnClickListener, ScrollMonitorListView.OnScrollChangedListener, ScrollMonitorListView.OnLoadMoreListener, IErrorPage {

    /**
     * Intent extra keys written by startActivity and startActivityWithFaculty and read in init and
     * initialize.
     */
    public static final String FACULTY_ID = "faculty_id";
    public static final String FIRST_FACULTY_NAME = "first_faculty_name";
    public static final String SECOND_FACULTY_NAME = "second_faculty_name";
    public static final String DISEASE_NAME = "disease_name";
    /**
     * Status codes for setEmptyContent: NODATA shows a fixed message with the 再搜搜 button, and
     * NOMATCH shows the HTML text that names the selected faculty and disease.
     */
    public static final int FRAGMENT_EMPTY_NODATA = 1;
    public static final int FRAGMENT_EMPTY_NOMATCH = 2;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_faculty)
    TextView tvTitleFaculty;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.lv_doctor)
    ScrollMonitorListView lvDoctor;
    @InjectView(R.id.error_message_icon)
    ImageView errorMessageIcon;
    @InjectView(R.id.error_message)
    TextView errorMessage;
    @InjectView(R.id.error_retry)
    TextView errorRetry;
    @InjectView(R.id.layout_error)
    FrameLayout layoutError;

    //区域
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.iv_arrow_area)
    ImageView ivArrowArea;
    @InjectView(R.id.ll_select_area_bind_top)
    LinearLayout llSelectAreaBindTop;

    //科室
    @InjectView(R.id.tv_faculty)
    TextView tvFaculty;
    @InjectView(R.id.iv_arrow_faculty)
    ImageView ivArrowFaculty;
    @InjectView(R.id.ll_select_faculty_bind_top)
    LinearLayout llSelectFacultyBindTop;

    //疾病
    @InjectView(R.id.tv_disease)
    TextView tvDisease;
    @InjectView(R.id.iv_arrow_disease)
    ImageView ivArrowDisease;
    @InjectView(R.id.ll_select_disease_bind_top)
    LinearLayout llSelectDiseaseBindTop;

    //排序
    @InjectView(R.id.tv_sort)
    TextView tvSort;
    @InjectView(R.id.iv_arrow_sort)
    ImageView ivArrowSort;
    @InjectView(R.id.ll_select_sort_bind_top)
    LinearLayout llSelectSortBindTop;

    /**
     * Pinned copy of the filter bar outside the list; onScroll toggles its visibility and all four
     * popups drop down below it.
     */
    @InjectView(R.id.ll_menu_bind_top)
    LinearLayout llMenuBindTop;
    private OnlineDoctorListAdapter doctorListAdapter;
    /**
     * Inflated list header holding the search entry, the frequent-faculty tiles, the header copy
     * of the filter bar and the empty-result area.
     */
    private View headerView;
    /**
     * Inner view of the list footer; the success path shows it only when a first page has two or
     * fewer doctors.
     */
    private View footerView;
    private LinearLayout headerEmptyView;
    private TextView mEmptyContent;
    private Button mBtnGoSee;

    /**
     * One filter fragment per popup, fetched by id in the init*Menu methods; setSelectListener
     * wires their callbacks and clearFilterCondition resets all four.
     */
    private SeeDoctorDistrictionFragment mDistrictionFragment;
    private SeeDoctorFacultyFragment mFacultyFragment;
    private SectionDiseaseSortFragment mDiseaseSortFragment;
    private SeeDoctorCompositeSortFragment mCompositeSortFragment;

    /**
     * Popups that host those fragments, built once in initFilterView and anchored under
     * llMenuBindTop when opened.
     */
    private PopupWindow mAreaMenu;
    private PopupWindow mFacultyMenu;
    private PopupWindow mDiseaseMenu;
    private PopupWindow mSortMenu;

    private Dialog loadingDialog;
    private LinearLayout llSearch;
    private LinearLayout headerFrequentFaculty;

    /**
     * Pixel heights captured in initHeaderHeight. They stay 0 until the header's first
     * scroll-changed event, and onScroll ignores scroll positions while carViewHeight is still 0.
     */
    private int searchHeight;
    private int carViewHeight;
    private int headerViewHeight;
    /**
     * Holds the height of the header's filter bar, which scrollToMenuTop uses as its top offset.
     */
    private int menuPosition;


    /**
     * One-based page index sent with each request; refreshList resets it to FIRST_PAGE and
     * loadMore increments it.
     */
    private int pageId = 1;
    private static final int FIRST_PAGE = 1;
    /**
     * Page count parsed from the last non-empty response. While it is still 0, loadMore treats
     * every page as the last one.
     */
    private int maxPageSize;

    /**
     * Filter values sent with every request and replaced as a whole by refreshList. 全国, is the
     * nationwide location, written in the same province-comma-city form that generateLocation
     * produces. Sort 2 is the default, which getCompsiteTabTxt labels 综合口碑.
     */
    private String mLocation = "全国,";
    private String mDiseaseId = "";
    private String mFacultyId = "";
    private String mKeyWord = "";
    private String mSort = "2";

    /**
     * Display names passed to dealSuccess to fill the no-match message.
     */
    private String mDiseaseName = "";
    private String mFacultyName = "";

    /**
     * Header copies of the filter tabs; every label and color change is applied to both these and
     * the pinned ones.
     */
    private LinearLayout llHeaderMenuBindTop;
    private LinearLayout llHeaderSelectAreaBindTop;
    private TextView tvHeaderArea;
    private ImageView ivHeaderArrowArea;

    private LinearLayout llHeaderSelectFacultyBindTop;
    private TextView tvHeaderFaculty;
    private ImageView ivHeaderArrowFaculty;

    private LinearLayout llHeaderSelectDiseaseBindTop;
    private TextView tvHeaderDisease;
    private ImageView ivHeaderArrowDisease;

    private LinearLayout llHeaderSelectSortBindTop;
    private TextView tvHeaderSort;
    private ImageView ivHeaderArrowSort;
    private TextView tvSearch;

    /**
     * Decides whether a first-page load scrolls the doctors up to just below the filter bar.
     * dealContent skips the scroll on the first such load and sets this to true, so only later
     * first-page loads scroll. init presets it when a faculty arrives with the intent, and
     * clearFilterCondition clears it.
     */
    private boolean isNeedToScorll = false;
    /**
     * Rows for all pages loaded so far. The adapter receives this list, and a list position maps
     * to an index here after subtracting the header.
     */
    private ArrayList<NewClinicDoctorEntity.ContentEntity.DoctorListEntity> mDatas = new ArrayList<NewClinicDoctorEntity.ContentEntity.DoctorListEntity>();

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_online_see_doctor_list_new;
    }

    @Override
    protected void init() {
        // Removes the window background so only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        // The view fields must be bound before any of the init steps below touch them.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        // The faculty name and id come from startActivityWithFaculty. They must be read before
        // initFilterView, because initDiseaseMenu checks mFacultyId.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(SECOND_FACULTY_NAME))) {
            mFacultyName = getIntent().getStringExtra(SECOND_FACULTY_NAME);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(FACULTY_ID))) {
            mFacultyId = getIntent().getStringExtra(FACULTY_ID);
        }

        // Order matters here. The dialog must exist before showRefreshView. initListViewHeader
        // must add the header before initListView sets the adapter, which older ListView versions
        // require. initHeaderHeight and setListener use views created by the header step.
        initLoadingDialog();
        initListViewHeader();
        initListView();
        initHeaderHeight();
        initFilterView();
        setListener();

        initialize();
        showRefreshView();

        // Without both a faculty name and an id, the unfiltered list loads directly. Otherwise
        // refreshFacultyInfo applies the faculty and issues the request itself, and presetting
        // isNeedToScorll makes that first page scroll to the filter bar.
        if (TextUtils.isEmpty(mFacultyName) || TextUtils.isEmpty(mFacultyId)) {
            requestDoctorList();
        } else {
            isNeedToScorll = true;

            refreshFacultyInfo(mFacultyId, getIntent().getStringExtra(FIRST_FACULTY_NAME), mFacultyName);
        }
    }

    private void initListView() {
        doctorListAdapter = new OnlineDoctorListAdapter(this);
        lvDoctor.setAdapter(doctorListAdapter);
        lvDoctor.setOnScrollChangedListener(this);
        lvDoctor.setOnLoadMoreListener(this);

        lvDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                // Hands the click arguments and this listener's class and method descriptor to
                // MobileDispatcher before handling the click; the other listeners below open the
                // same way.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/activity/OnlineSeeDoctorListActivityNew$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Position 0 is the header, so position 3 maps to mDatas index 2. The bounds check
                // also drops taps on the header and on the footer, whose index comes out as
                // mDatas.size().
                int localPosition = position - 1;//加上头部的一个headerView
                if (localPosition >= 0 && localPosition < mDatas.size()) {
                    String doctorId = mDatas.get(localPosition).getDoctorId();
                    String spaceId = mDatas.get(localPosition).getSpaceId();
                    DoctorPersonalDetailsActivity.startActivity(OnlineSeeDoctorListActivityNew.this, doctorId, spaceId, "netcase");
                }
            }
        });

        // The footer is added once and stays in the list; only its inner foot_view is toggled, and
        // it starts hidden.
        View fView = View.inflate(this, R.layout.ptt_doctor_list_footer, null);
        footerView = fView.findViewById(R.id.foot_view);
        lvDoctor.addFooterView(fView);
        footerView.setVisibility(View.GONE);
    }

    private void initListViewHeader() {
        headerView = View.inflate(this, R.layout.ptt_header_online_see_doctor_list, null);
        headerEmptyView = (LinearLayout) headerView.findViewById(R.id.header_empty_view);
        llSearch = (LinearLayout) headerView.findViewById(R.id.ll_search);
        tvSearch = (TextView) llSearch.findViewById(R.id.tv_search);
        // Placeholder text for the search entry; tapping llSearch opens the search screen through
        // onClick.
        tvSearch.setText("疾病 医生 科室 医院");
        // The empty-result area starts hidden and appears only through showEmptyView.
        hiddenEmptyView();
        mEmptyContent = (TextView) headerView.findViewById(R.id.tv_empty_content);
        mBtnGoSee = (Button) headerView.findViewById(R.id.btn_go_and_see);
        mBtnGoSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/activity/OnlineSeeDoctorListActivityNew$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The analytics label depends on the button's current caption, which
                // setEmptyContent switches between 再搜搜 and 重新搜索. Either way, all filters are then
                // cleared with an empty keyword.
                if (mBtnGoSee.getText().toString().equals("去看看")) {
                    UmengUtil.umengClick(OnlineSeeDoctorListActivityNew.this, "app_zxkbliebiao", "click", "qukankan");
                } else {
                    UmengUtil.umengClick(OnlineSeeDoctorListActivityNew.this, "app_zxkbliebiao", "click", "chongxinsou");
                }
                clearFilterCondition("");
            }
        });


        headerFrequentFaculty = (LinearLayout) headerView.findViewById(R.id.layout_frequent_faculty);
        llHeaderMenuBindTop = (LinearLayout) headerView.findViewById(R.id.ll_header_menu_bind_top);
        llHeaderSelectAreaBindTop = (LinearLayout) headerView.findViewById(R.id.ll_header_select_area_bind_top);
        tvHeaderArea = (TextView) headerView.findViewById(R.id.tv_header_area);
        ivHeaderArrowArea = (ImageView) headerView.findViewById(R.id.iv_header_arrow_area);

        llHeaderSelectFacultyBindTop = (LinearLayout) headerView.findViewById(R.id.ll_header_select_faculty_bind_top);
        tvHeaderFaculty = (TextView) headerView.findViewById(R.id.tv_header_faculty);
        ivHeaderArrowFaculty = (ImageView) headerView.findViewById(R.id.iv_header_arrow_faculty);

        llHeaderSelectDiseaseBindTop = (LinearLayout) headerView.findViewById(R.id.ll_header_select_disease_bind_top);
        tvHeaderDisease = (TextView) headerView.findViewById(R.id.tv_header_disease);
        ivHeaderArrowDisease = (ImageView) headerView.findViewById(R.id.iv_header_arrow_disease);

        llHeaderSelectSortBindTop = (LinearLayout) headerView.findViewById(R.id.ll_header_select_sort_bind_top);
        tvHeaderSort = (TextView) headerView.findViewById(R.id.tv_header_sort);
        ivHeaderArrowSort = (ImageView) headerView.findViewById(R.id.iv_header_arrow_sort);

        // Header filter items and the eight frequent-faculty tiles all route to onClick, which
        // tells them apart by view id.
        llHeaderSelectAreaBindTop.setOnClickListener(this);
        llHeaderSelectFacultyBindTop.setOnClickListener(this);
        llHeaderSelectDiseaseBindTop.setOnClickListener(this);
        llHeaderSelectSortBindTop.setOnClickListener(this);

        headerView.findViewById(R.id.llayout_faculty_1).setOnClickListener(this);
        headerView.findViewById(R.id.llayout_faculty_2).setOnClickListener(this);
        headerView.findViewById(R.id.llayout_faculty_3).setOnClickListener(this);
        headerView.findViewById(R.id.llayout_faculty_4).setOnClickListener(this);
        headerView.findViewById(R.id.llayout_faculty_5).setOnClickListener(this);
        headerView.findViewById(R.id.llayout_faculty_6).setOnClickListener(this);
        headerView.findViewById(R.id.llayout_faculty_7).setOnClickListener(this);
        headerView.findViewById(R.id.llayout_faculty_8).setOnClickListener(this);


        lvDoctor.addHeaderView(headerView);
    }

    private void initHeaderHeight() {
        // Heights are re-read on every scroll change of the header's view tree, so they follow
        // layout changes such as the empty area appearing; before the first event they remain 0.
        headerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // While the empty-result area is visible, its height is left out of the header
                // height.
                if (headerEmptyView.getVisibility() == View.VISIBLE) {
                    headerViewHeight = headerView.getHeight() - headerEmptyView.getHeight();
                } else {
                    headerViewHeight = headerView.getHeight();
                }
                // carViewHeight plus searchHeight is the scroll offset at which the header's
                // filter bar reaches the top; onScroll and scrollToLisTop both rely on that sum.
                carViewHeight = headerFrequentFaculty.getHeight();
                searchHeight = llSearch.getHeight();
                menuPosition = llHeaderMenuBindTop.getHeight();
            }
        });
    }

    private void initLoadingDialog() {
        loadingDialog = DialogUtils.getWaitDialog(this);
    }

    /**
     * Requests one page of 10 doctors built from the current filter fields and pageId. Both
     * callback paths end by hiding the loading dialog.
     */
    private void requestDoctorList() {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.api("disease_getNewClinicDoctorList");
        requestBuilder.put("userId", String.valueOf(User.newInstance().getUserId()));
        requestBuilder.put("pageSize", "10");
        requestBuilder.put("keyWord", mKeyWord);
        requestBuilder.put("provinceArr", mLocation);
        requestBuilder.put("diseaseId", mDiseaseId);
        requestBuilder.put("facultyId", mFacultyId);
        requestBuilder.put("pageId", String.valueOf(pageId));
        requestBuilder.put("sort", mSort);
        requestBuilder.request(new RequestCallbackV3<NewClinicDoctorEntity>() {
            @Override
            public Class<NewClinicDoctorEntity> getClazz() {
                return NewClinicDoctorEntity.class;
            }

            @Override
            public void onSuccess(APIRequest request, NewClinicDoctorEntity entity) {
                hiddenErrorView();
                // The footer is hidden before dealSuccess, which shows it again only when a first
                // page has two or fewer rows.
                footerView.setVisibility(View.GONE);
                dealSuccess(entity, mKeyWord, mFacultyName, mDiseaseName);
                hiddenRefreshView();
            }

            @Override
            public void onFailed(APIRequest request, int errCode, String errMsg) {
                // On failure the error page is displayed and the load-more state is released so
                // another attempt can start. showErrorView then clears the adapter's rows.
                ErrorPageHelper.displayErrorPage(OnlineSeeDoctorListActivityNew.this, errCode, errMsg, null);
                lvDoctor.setLoadingMoreFinished();
                showErrorView();
                hiddenRefreshView();
            }

        });
    }

    /**
     * Replaces mDatas on the first page and appends to it on later pages, then hands mDatas to the
     * adapter. A later page is appended only if at least one of its rows is not already in mDatas
     * by equals. If every row is present the page is dropped; otherwise the whole page is added.
     */
    private void dealContent(List<NewClinicDoctorEntity.ContentEntity.DoctorListEntity> doctorInfos) {
        if (pageId == FIRST_PAGE) {
            mDatas.clear();
            mDatas.addAll(doctorInfos);
            // A first page of two or fewer doctors shows the footer; for example, 2 rows show it
            // and 3 leave it hidden.
            if (mDatas.size() <= 2) {
                footerView.setVisibility(View.VISIBLE);
            }

            // The first first-page load after start, or after clearing filters, keeps its position
            // and arms the flag. Each later first-page load scrolls to the filter bar.
            if (!isNeedToScorll) {
                isNeedToScorll = true;
            } else {
                scrollToMenuTop();
            }
        } else {
            if (!mDatas.containsAll(doctorInfos)) {
                mDatas.addAll(doctorInfos);
            }
        }
        doctorListAdapter.setData(mDatas);
    }

    /**
     * Chooses among three outcomes. A missing entity or content shows the plain empty view. A null
     * or empty doctor list shows one of two empty messages, chosen by isMatch. Otherwise the rows
     * are merged and the page count is stored.
     */
    public void dealSuccess(NewClinicDoctorEntity entity, String keyWord, String facultyName, String diseaseName) {
        if (entity != null && entity.getContent() != null) {
            boolean noDate;
            if (entity.getContent().getDoctorList() == null) {
                noDate = true;
            } else {
                noDate = entity.getContent().getDoctorList().size() == 0;
            }
            if (noDate) {
                // isMatch 0 marks an empty faculty-and-disease combination, so the message names
                // both. Any other value gets the generic no-data message.
                if (entity.getContent().getIsMatch().equals("0")) {
                    //科室和疾病组合查询为空
                    setEmptyContent("在您所选的<font color='#ff8c28'>" + facultyName + "</font>" + "科室、<font color='#ff8c28'>" + diseaseName + "</font>"
                            + "疾病中，暂时还没有医生开通看病服务，换个条件再搜搜吧。", FRAGMENT_EMPTY_NOMATCH);
                } else {
                    setEmptyContent("", FRAGMENT_EMPTY_NODATA);
                }
            } else {
                // Clears a no-more-data flag left by an earlier empty result and ends any
                // load-more in progress before merging.
                lvDoctor.setIsNoMoreData(false);
                hiddenEmptyView();
                lvDoctor.setLoadingMoreFinished();
                dealContent(entity.getContent().getDoctorList());
                // The page count arrives as a string in pageInfo; a count of 5, for example, lets
                // loadMore request pages 2 through 5.
                maxPageSize = Integer.parseInt(entity.getPageInfo().getPageCount());
            }
        } else {
            // With no content at all, the list scrolls back, stops offering more pages and shows
            // the empty area.
            scrollToLisTop();
            lvDoctor.setIsNoMoreData(true);
            showEmptyView();
        }
    }

    /**
     * NODATA ignores the text argument and shows a fixed, centered message. NOMATCH renders text
     * as HTML, left-aligned, so the font tags color the names. Both cases then mark the list as
     * having no more data, clear the adapter rows through showEmptyView and scroll back.
     */
    private void setEmptyContent(String text, int status) {
        switch (status) {
            case FRAGMENT_EMPTY_NODATA:
                if (mBtnGoSee != null && mEmptyContent != null) {
                    mEmptyContent.setGravity(Gravity.CENTER);
                    mEmptyContent.setText("您搜索的条件中，还没有医生开通看病服务，换个关键词再搜搜吧");
                    mBtnGoSee.setText("再搜搜");
                    mBtnGoSee.setVisibility(View.VISIBLE);
                }
                break;
            case FRAGMENT_EMPTY_NOMATCH:
                if (mBtnGoSee != null && mEmptyContent != null) {
                    mEmptyContent.setGravity(Gravity.LEFT);
                    mEmptyContent.setText(Html.fromHtml(text));
                    mBtnGoSee.setVisibility(View.VISIBLE);
                    mBtnGoSee.setText("重新搜索");
                }
                break;
        }
        lvDoctor.setIsNoMoreData(true);
        showEmptyView();
        scrollToLisTop();
    }

    /**
     * Builds the four popups before wiring the pinned bar's clicks and the fragments' select
     * listeners; setSelectListener needs the fragments that the init*Menu methods fetch.
     */
    private void initFilterView() {
        initAreaMenu();
        initFacultyMenu();
        initDiseaseMenu();
        initSortMenu();
        llSelectAreaBindTop.setOnClickListener(this);
        llSelectFacultyBindTop.setOnClickListener(this);
        llSelectDiseaseBindTop.setOnClickListener(this);
        llSelectSortBindTop.setOnClickListener(this);

        setSelectListener();
    }

    /**
     * Inflates the popup content, fetches the area fragment and makes a touch on v_alpha_area
     * close the popup.
     */
    private void initAreaMenu() {
        View menuDiseaseArea = View.inflate(this, R.layout.ptt_top_menu_area, null);
        View vAlphaArea = getViewById(menuDiseaseArea, R.id.v_alpha_area);
        mDistrictionFragment = (SeeDoctorDistrictionFragment) getFragmentById(R.id.f_menu_area_department);
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/activity/OnlineSeeDoctorListActivityNew$5",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                dismissPopupWindow(mAreaMenu);
                // Returning false leaves the touch unconsumed after closing the menu.
                return false;
            }
        });

        mAreaMenu = new SupportPopupWindow(menuDiseaseArea, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // However the popup closes, both arrows reset to down and isMenuOpen is cleared, which
        // lets onScroll hide the pinned bar again.
        mAreaMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isMenuOpen = false;
                ivHeaderArrowArea.setBackgroundResource(R.drawable.icon_tuwen_arrow_down);
                ivArrowArea.setBackgroundResource(R.drawable.icon_tuwen_arrow_down);
            }
        });
    }

    private void initFacultyMenu() {
        View menuDiseaseFaculty = View.inflate(this, R.layout.ptt_top_menu_faculty, null);
        View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);
        mFacultyFragment = (SeeDoctorFacultyFragment) getFragmentById(R.id.f_menu_faculty_department);
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/activity/OnlineSeeDoctorListActivityNew$7",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                dismissPopupWindow(mFacultyMenu);
                return false;
            }
        });

        mFacultyMenu = new SupportPopupWindow(menuDiseaseFaculty, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mFacultyMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isMenuOpen = false;
                ivHeaderArrowFaculty.setBackgroundResource(R.drawable.icon_tuwen_arrow_down);
                ivArrowFaculty.setBackgroundResource(R.drawable.icon_tuwen_arrow_down);
            }
        });
    }

    private void initDiseaseMenu() {
        View menuDiseaseDisease = View.inflate(this, R.layout.ptt_top_menu_disease, null);
        View vAlphaArea = getViewById(menuDiseaseDisease, R.id.v_alpha_area);
        mDiseaseSortFragment = (SectionDiseaseSortFragment) getFragmentById(R.id.f_menu_disease_department);
        // The disease list loads unfiltered only when no starting faculty was given. With one,
        // init's call to refreshFacultyInfo loads it for that faculty through
        // dealFacultySelectAction, since no disease is chosen yet.
        if(TextUtils.isEmpty(mFacultyId)){
            mDiseaseSortFragment.loadData("","");
        }
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/activity/OnlineSeeDoctorListActivityNew$9",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                dismissPopupWindow(mDiseaseMenu);
                return false;
            }
        });

        mDiseaseMenu = new SupportPopupWindow(menuDiseaseDisease, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mDiseaseMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isMenuOpen = false;
                ivHeaderArrowDisease.setBackgroundResource(R.drawable.icon_tuwen_arrow_down);
                ivArrowDisease.setBackgroundResource(R.drawable.icon_tuwen_arrow_down);
            }
        });
    }

    private void initSortMenu() {
        View menuDiseaseSort = View.inflate(this, R.layout.ptt_top_menu_sort, null);
        View vAlphaArea = getViewById(menuDiseaseSort, R.id.v_alpha_area);
        mCompositeSortFragment = (SeeDoctorCompositeSortFragment) getFragmentById(R.id.f_menu_sort_department);
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/activity/OnlineSeeDoctorListActivityNew$11",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                dismissPopupWindow(mSortMenu);
                return false;
            }
        });

        mSortMenu = new SupportPopupWindow(menuDiseaseSort, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mSortMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isMenuOpen = false;
                ivHeaderArrowSort.setBackgroundResource(R.drawable.icon_tuwen_arrow_down);
                ivArrowSort.setBackgroundResource(R.drawable.icon_tuwen_arrow_down);
            }
        });
    }

    /**
     * True from a show*Menu call until the popup's dismiss listener runs. While it is set,
     * onScroll keeps the pinned bar visible, because the popup hangs from it.
     */
    private boolean isMenuOpen;

    /**
     * The null check matters only if the popup was never built, since initFilterView normally
     * builds it. isMenuOpen is set at once, but the popup appears after 100 ms, drops down from
     * llMenuBindTop and flips both area arrows up.
     */
    public void showAreaMenu() {
        if (mAreaMenu == null) {
            initAreaMenu();
        }
        if (mAreaMenu != null) {
            isMenuOpen = true;
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    // MobileDispatcher start and end calls bracket the delayed work.
                    MobileDispatcher.IxnodorThreadStart();
                    mAreaMenu.setFocusable(true);
                    mAreaMenu.setOutsideTouchable(true);
                    // Focusable, outside-touchable and a background drawable together let a tap
                    // outside the popup, or the back key, dismiss it. Color 0 is fully
                    // transparent.
                    mAreaMenu.setBackgroundDrawable(new ColorDrawable(0x000));
                    mAreaMenu.showAsDropDown(llMenuBindTop, 0, 0);
                    ivHeaderArrowArea.setBackgroundResource(R.drawable.icon_tuwen_arrow_up);
                    ivArrowArea.setBackgroundResource(R.drawable.icon_tuwen_arrow_up);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 100);
        }
    }

    /**
     * Same flow as showAreaMenu, for the faculty popup and its arrows.
     */
    public void showFacultyMenu() {
        if (mFacultyMenu == null) {
            initFacultyMenu();
        }
        if (mFacultyMenu != null) {
            isMenuOpen = true;
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    mFacultyMenu.setFocusable(true);
                    mFacultyMenu.setOutsideTouchable(true);
                    mFacultyMenu.setBackgroundDrawable(new ColorDrawable(0x000));
                    mFacultyMenu.showAsDropDown(llMenuBindTop, 0, 0);
                    ivHeaderArrowFaculty.setBackgroundResource(R.drawable.icon_tuwen_arrow_up);
                    ivArrowFaculty.setBackgroundResource(R.drawable.icon_tuwen_arrow_up);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 100);
        }
    }

    /**
     * Same flow as showAreaMenu, for the disease popup and its arrows.
     */
    public void showDiseaseMenu() {
        if (mDiseaseMenu == null) {
            initDiseaseMenu();
        }
        if (mDiseaseMenu != null) {
            isMenuOpen = true;
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    mDiseaseMenu.setFocusable(true);
                    mDiseaseMenu.setOutsideTouchable(true);
                    mDiseaseMenu.setBackgroundDrawable(new ColorDrawable(0x000));
                    mDiseaseMenu.showAsDropDown(llMenuBindTop, 0, 0);
                    ivHeaderArrowDisease.setBackgroundResource(R.drawable.icon_tuwen_arrow_up);
                    ivArrowDisease.setBackgroundResource(R.drawable.icon_tuwen_arrow_up);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 100);
        }
    }

    /**
     * Same flow as showAreaMenu, for the sort popup and its arrows.
     */
    public void showSortMenu() {
        if (mSortMenu == null) {
            initSortMenu();
        }
        if (mSortMenu != null) {
            isMenuOpen = true;
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    mSortMenu.setFocusable(true);
                    mSortMenu.setOutsideTouchable(true);
                    mSortMenu.setBackgroundDrawable(new ColorDrawable(0x000));
                    mSortMenu.showAsDropDown(llMenuBindTop, 0, 0);
                    ivHeaderArrowSort.setBackgroundResource(R.drawable.icon_tuwen_arrow_up);
                    ivArrowSort.setBackgroundResource(R.drawable.icon_tuwen_arrow_up);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 100);
        }
    }

    /**
     * Acts only on a popup that exists and is showing, so calling it for a closed menu does
     * nothing.
     */
    private void dismissPopupWindow(PopupWindow popWindow) {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    /**
     * Central reload: stores every filter value, resets to the first page and requests it under
     * the loading dialog. Callers that already set a field pass that field back, which just
     * reassigns it.
     */
    private void refreshList(String location, String keyWord, String diseaseId, String facultyId, String sort, String diseaseName, String facultyName) {
        showRefreshView();
        mLocation = location;
        mKeyWord = keyWord;
        mDiseaseId = diseaseId;
        mFacultyId = facultyId;
        mSort = sort;
        mDiseaseName = diseaseName;
        mFacultyName = facultyName;

        pageId = FIRST_PAGE;
        requestDoctorList();
    }

    /**
     * Places list position 1, the first doctor row after the header, menuPosition pixels below the
     * top, just under a filter bar of that height. smoothScrollToPositionFromTop needs API 11, so
     * older devices fall back to scrollToLisTop.
     */
    private void scrollToMenuTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lvDoctor.smoothScrollToPositionFromTop(1, menuPosition);
        } else {
            scrollToLisTop();
        }
    }

    /**
     * Builds the provinceArr value as province comma city, or as city comma district. Province 广东
     * with city 深圳 gives 广东,深圳. No province, city 深圳 and district 南山区 give 深圳,南山, after the
     * trailing 区 is dropped. A province alone gives 广东,. With neither province nor district,
     * BdLocationHelpter looks up the province from the city; if it finds none, the result is the
     * city plus a comma.
     */
    private String generateLocation(HospitalLocation hospitalLocation) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(hospitalLocation.getProvince())) {
            if (TextUtils.isEmpty(hospitalLocation.getDistrict())) {
                String province = BdLocationHelpter.getImportantCityProvince(hospitalLocation.getCity());
                if (TextUtils.isEmpty(province)) {
                    builder.append(hospitalLocation.getCity()).append(",");
                } else {
                    builder.append(province).append(",").append(hospitalLocation.getCity());
                }
            } else {
                String district = hospitalLocation.getDistrict();
                if (district.endsWith("区")) {
                    district = district.substring(0, district.length() - 1);
                }
                builder.append(hospitalLocation.getCity()).append(",").append(district);
            }
        } else {
            if (TextUtils.isEmpty(hospitalLocation.getCity())) {
                builder.append(hospitalLocation.getProvince()).append(",");
            } else {
                builder.append(hospitalLocation.getProvince()).append(",").append(hospitalLocation.getCity());
            }
        }
        return builder.toString();
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);

    }

    /**
     * Shows the DISEASE_NAME extra as the screen title.
     */
    private void initialize() {
        Intent intent = getIntent();
        tvTitleFaculty.setText(intent.getStringExtra(DISEASE_NAME));
    }

    /**
     * Scrolls by the distance from the current offset to carViewHeight plus searchHeight, where
     * the header's filter bar meets the top. With heights 300 and 60, a scroll of 100 moves down
     * by 260, and a scroll of 500 gives -140, which moves back up.
     */
    private void scrollToLisTop() {
        int curScrollY = lvDoctor.getScrollV();
        int scrollBy = carViewHeight + searchHeight - curScrollY;
        lvDoctor.smoothScrollBy(scrollBy, 0);
    }

    /**
     * Scrolls back to position 0, the header, so the search entry and frequent faculties show
     * again.
     */
    private void scrollToViewTop() {
        lvDoctor.smoothScrollToPosition(0);
    }

    private void setSelectListener() {
        // Area choice: relabels the area tabs, converts the location into the provinceArr string,
        // closes the popup and reloads.
        mDistrictionFragment.setISelectListener(new SeeDoctorDistrictionFragment.ISelectListener() {
            @Override
            public void onSelect(HospitalLocation location) {
                UmengUtil.umengClick(OnlineSeeDoctorListActivityNew.this, "app_zxkbliebiao", "click", "diqu");
                updateLocationTxt(location);
                mLocation = generateLocation(location);
                dismissPopupWindow(mAreaMenu);
                refreshList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mSort, mDiseaseName, mFacultyName);
            }
        });

        // Faculty choice: stores the id and second-level name and marks both faculty labels blue.
        // It then closes the popup and lets dealFacultySelectAction refresh the disease list if
        // needed before reloading.
        mFacultyFragment.setISelectListener(new SeeDoctorFacultyFragment.ISelectListener() {
            @Override
            public void onSelect(String firstFaucltyName, String secondFacultyName, String facultyId) {
                UmengUtil.umengClick(OnlineSeeDoctorListActivityNew.this, "app_zxkbliebiao", "click", "keshi");
                mFacultyId = facultyId;
                mFacultyName = secondFacultyName;
                tvFaculty.setText(secondFacultyName);
                tvHeaderFaculty.setText(secondFacultyName);
                tvFaculty.setTextColor(getResources().getColor(R.color.blue_title));
                tvHeaderFaculty.setTextColor(getResources().getColor(R.color.blue_title));
                dismissPopupWindow(mFacultyMenu);
                dealFacultySelectAction(firstFaucltyName, secondFacultyName);
            }
        });

        // Disease choice follows the same pattern and reloads with the new disease id.
        mDiseaseSortFragment.setISelectListener(new SectionDiseaseSortFragment.ISelectListener() {
            @Override
            public void onSelect(String diseaseName, String diseaseId) {
                UmengUtil.umengClick(OnlineSeeDoctorListActivityNew.this, "app_zxkbliebiao", "click", "jibing");
                mDiseaseId = diseaseId;
                mDiseaseName = diseaseName;
                tvDisease.setText(diseaseName);
                tvHeaderDisease.setText(diseaseName);
                tvDisease.setTextColor(getResources().getColor(R.color.blue_title));
                tvHeaderDisease.setTextColor(getResources().getColor(R.color.blue_title));
                dismissPopupWindow(mDiseaseMenu);
                dealDiseaseSelectAction();
            }

        });

        // Sort choice stores the code and relabels both sort tabs from it before reloading; the
        // sort labels keep their default color.
        mCompositeSortFragment.setISelectListener(new SeeDoctorCompositeSortFragment.ISelectListener() {
            @Override
            public void onSelect(String sort) {
                UmengUtil.umengClick(OnlineSeeDoctorListActivityNew.this, "app_zxkbliebiao", "click", "paixu");
                mSort = sort;
                tvSort.setText(getCompsiteTabTxt());
                tvHeaderSort.setText(getCompsiteTabTxt());
                dismissPopupWindow(mSortMenu);
                refreshList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mSort, mDiseaseName, mFacultyName);
            }
        });
    }

    /**
     * Maps sort codes to tab text. Codes 1, 2 and 3 each have their own label, and any other code
     * gets the last label, 价格最低.
     */
    private String getCompsiteTabTxt() {
        return mSort.equals("1") ? "最近在线" : mSort.equals("2") ? "综合口碑" : mSort.equals("3") ? "价格最高" : "价格最低";
    }

    private void dealDiseaseSelectAction() {
        refreshList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mSort, mDiseaseName, mFacultyName);
    }

    /**
     * When no disease is chosen, the disease tabs reset to their placeholder and the disease
     * fragment reloads for the new faculty. A chosen disease is kept and sent along with the new
     * faculty.
     */
    private void dealFacultySelectAction(String firstFaucltyName, String secondFacultyName) {
        if (StringUtils.isBlank(mDiseaseId)) {
            tvDisease.setText("疾病");
            tvHeaderDisease.setText("疾病");
            mDiseaseSortFragment.loadData(firstFaucltyName, secondFacultyName);
        }
        refreshList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mSort, mDiseaseName, mFacultyName);
    }

    /**
     * City 全国 shows the nationwide string resource. Otherwise the checks run in order and later
     * matches win: province with city gives the city, province alone gives the province, city with
     * district gives the district, and city with neither province nor district gives the city.
     * Province 广东, city 深圳 and district 南山区 show 南山区. If none match, the tabs get empty text.
     */
    private void updateLocationTxt(HospitalLocation hospitalLocation) {
        if (hospitalLocation.getCity().equals("全国")) {
            tvArea.setText(getString(R.string.location_nationwide));
            tvHeaderArea.setText(getString(R.string.location_nationwide));
            tvArea.setTextColor(getResources().getColor(R.color.blue_title));
            tvHeaderArea.setTextColor(getResources().getColor(R.color.blue_title));
        } else {
            String txt = "";

            String province = hospitalLocation.getProvince();
            String city = hospitalLocation.getCity();
            String district = hospitalLocation.getDistrict();
            if (StringUtils.isNotBlank(province) && StringUtils.isNotBlank(city)) {
                txt = city;
            }
            if (StringUtils.isNotBlank(province) && StringUtils.isBlank(city)) {
                txt = province;
            }
            if (StringUtils.isNotBlank(city) && StringUtils.isNotBlank(district)) {
                txt = district;
            }
            if (StringUtils.isBlank(province) && StringUtils.isNotBlank(city) && StringUtils.isBlank(district)) {
                txt = city;
            }

            tvArea.setText(txt);
            tvHeaderArea.setText(txt);
            tvArea.setTextColor(getResources().getColor(R.color.blue_title));
            tvHeaderArea.setTextColor(getResources().getColor(R.color.blue_title));
        }
    }

    /**
     * EventBus delivers ClearFilterConditionEvent here because init registered this activity;
     * onDestroy unregisters it.
     */
    public void onEvent(ClearFilterConditionEvent event) {
        clearFilterCondition("");
    }

    /**
     * 全部筛选恢复方法
     */
    public void clearFilterCondition(String keyWord) {

        // Resets tab texts and colors on both bars and reloads all four fragments to their
        // defaults. It then scrolls to the header, restores the default filters with the given
        // keyword and reloads.
        tvArea.setText("全国");
        tvFaculty.setText("科室");
        tvDisease.setText("疾病");
        tvSort.setText("综合口碑");

        tvHeaderArea.setText("全国");
        tvHeaderFaculty.setText("科室");
        tvHeaderDisease.setText("疾病");
        tvHeaderSort.setText("综合口碑");

        // The sort labels keep their color, since no select path recolors them.
        resetTextColor(tvArea);
        resetTextColor(tvFaculty);
        resetTextColor(tvDisease);

        resetTextColor(tvHeaderArea);
        resetTextColor(tvHeaderFaculty);
        resetTextColor(tvHeaderDisease);

        mDiseaseSortFragment.loadData("", "");
        mFacultyFragment.loadData();
        mCompositeSortFragment.resetViews();
        mDistrictionFragment.loadData();

        scrollToViewTop();

        // Clearing the flag keeps the upcoming first page at the header instead of jumping to the
        // filter bar; dealContent sets it again.
        isNeedToScorll = false;
        mLocation = "全国,";
        mDiseaseId = "";
        mFacultyId = "";
        mKeyWord = keyWord;
        mSort = "2";
        mDiseaseName = "";
        mFacultyName = "";

        refreshList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mSort, mDiseaseName, mFacultyName);
    }

    private void resetTextColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.common_g2));
    }

    /**
     * Unregisters from EventBus and dismisses a still-showing wait dialog so it is not left
     * attached to a destroyed window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the wait dialog unless the activity is finishing or the dialog is already up. Repeated
     * calls, as when init and refreshList both call it, show it once.
     */
    private void showRefreshView() {
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hiddenRefreshView() {
        if (!isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Clears the adapter's rows and shows the error layout; mDatas keeps its rows.
     */
    public void showErrorView() {
        if (doctorListAdapter != null) {
            doctorListAdapter.clearData();
        }
        layoutError.setVisibility(View.VISIBLE);
    }

    public void hiddenErrorView() {
        layoutError.setVisibility(View.GONE);
    }

    /**
     * The empty area lives inside the list header, so it stays visible while the adapter's rows
     * are cleared.
     */
    private void showEmptyView() {
        if (doctorListAdapter != null) {
            doctorListAdapter.clearData();
        }
        headerEmptyView.setVisibility(View.VISIBLE);
    }

    private void hiddenEmptyView() {
        headerEmptyView.setVisibility(View.GONE);
    }

    /**
     * Retrying from the error page reloads the current filters from page one.
     */
    @Override
    public void onErrorRefresh() {
        refreshList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mSort, mDiseaseName, mFacultyName);
    }

    @Override
    public View getErrorViewLayout() {
        return layoutError;
    }

    @Override
    public String getPageSource() {
        return "在线看病列表-首页点击在线看病";
    }

    /**
     * Called when the list reaches its end. When pageId has reached maxPageSize, as with page 3 of
     * 3, loading stops and the no-more toast shows. Otherwise the footer is hidden, unless this is
     * the first page and the footer is showing for a short result, and the next page is requested.
     */
    @Override
    public void loadMore() {
        if (pageId >= maxPageSize) {
            lvDoctor.setLoadingMoreFinished();
            ToastUtil.longShow(R.string.ptt_no_data_more);
        } else {
            if (pageId != FIRST_PAGE || footerView.getVisibility() != View.VISIBLE) {
                footerView.setVisibility(View.GONE);
            }
            ++pageId;
            requestDoctorList();
        }
    }

    /**
     * Once scrollY reaches carViewHeight plus searchHeight, the header's filter bar has scrolled
     * off and the pinned copy is shown; for example, 300 + 60 = 360, so a scroll of 400 shows it.
     * Below that the copy is hidden. Both branches wait until carViewHeight has been measured, and
     * an open menu always forces the pinned bar visible.
     */
    @Override
    public void onScroll(int scrollY) {
        if (carViewHeight > 0 && (scrollY >= carViewHeight + searchHeight)) {
            menuViewBindTop();
        } else if (carViewHeight > 0 && scrollY < carViewHeight + searchHeight) {
            menuViewDebindTop();
        }

        if (isMenuOpen) {
            menuViewBindTop();
        }
    }

    private void menuViewBindTop() {
        llMenuBindTop.setVisibility(View.VISIBLE);
    }

    private void menuViewDebindTop() {
        llMenuBindTop.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/activity/OnlineSeeDoctorListActivityNew",
                "onClick", "onClick(Landroid/view/View;)V");
        // Header filter items scroll the list first and then fall through to the matching
        // pinned-bar case, which opens the same menu.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_header_select_area_bind_top:
                scrollToLisTop();
            case R.id.ll_select_area_bind_top:
                showAreaMenu();
                break;
            case R.id.ll_header_select_disease_bind_top:
                scrollToLisTop();
            case R.id.ll_select_disease_bind_top:
                showDiseaseMenu();
                break;
            case R.id.ll_header_select_faculty_bind_top:
                scrollToLisTop();
            case R.id.ll_select_faculty_bind_top:
                showFacultyMenu();
                break;
            case R.id.ll_header_select_sort_bind_top:
                scrollToLisTop();
            case R.id.ll_select_sort_bind_top:
                showSortMenu();
                break;
            case R.id.ll_search:
                UmengUtil.umengClick(this, "app_zxkbliebiao", "click", "kanbingsousuo");
                OnlineSeeDoctorSearchActivity.startActivity(this);
                // Fades into the search screen instead of using the default transition.
                overridePendingTransition(com.example.payui.R.anim.abc_fade_in, com.example.payui.R.anim.abc_fade_out);
                break;
            // The first seven frequent-faculty tiles each apply a fixed faculty id with its first-
            // and second-level names; the eighth opens the full faculty menu instead.
            case R.id.llayout_faculty_1:
                UmengUtil.umengClick(this, "app_kanbingremenmenzhen", "click", "pifu");
                refreshFacultyInfo("12001000", "皮肤性病科", "皮肤科");
                break;
            case R.id.llayout_faculty_2:
                UmengUtil.umengClick(this, "app_kanbingremenmenzhen", "click", "fuke");
                refreshFacultyInfo("6002000", "妇产科学", "妇科");
                break;
            case R.id.llayout_faculty_3:
                UmengUtil.umengClick(this, "app_kanbingremenmenzhen", "click", "erke");
                refreshFacultyInfo("3030000", "儿科学", "儿科");
                break;
            case R.id.llayout_faculty_4:
                UmengUtil.umengClick(this, "app_kanbingremenmenzhen", "click", "miniaowai");
                refreshFacultyInfo("2003000", "外科", "泌尿外科");
                break;
            case R.id.llayout_faculty_5:
                UmengUtil.umengClick(this, "app_kanbingremenmenzhen", "click", "shengzhizhongxin");
                refreshFacultyInfo("32000000", "生殖中心", "生殖中心");
                break;
            case R.id.llayout_faculty_6:
                UmengUtil.umengClick(this, "app_kanbingremenmenzhen", "click", "shenjingnei");
                refreshFacultyInfo("1007000", "内科", "神经内科");
                break;
            case R.id.llayout_faculty_7:
                UmengUtil.umengClick(this, "app_kanbingremenmenzhen", "click", "guke");
                refreshFacultyInfo("43007000", "骨外科", "骨科");
                break;
            case R.id.llayout_faculty_8:
                scrollToLisTop();
                showFacultyMenu();
                break;
        }
    }

    /**
     * Applies a faculty without the popup: stores the id and name, marks both labels and runs
     * dealFacultySelectAction, which reloads. It then asks the faculty fragment to move to the
     * first-level name.
     */
    private void refreshFacultyInfo(String facultyId, String firstFacultyName, String secondFacultyName) {

        mFacultyId = facultyId;
        mFacultyName = secondFacultyName;

        tvFaculty.setText(secondFacultyName);
        tvHeaderFaculty.setText(secondFacultyName);
        tvFaculty.setTextColor(getResources().getColor(R.color.blue_title));
        tvHeaderFaculty.setTextColor(getResources().getColor(R.color.blue_title));

        dealFacultySelectAction(firstFacultyName, secondFacultyName);

        mFacultyFragment.locationKeyPosition(firstFacultyName);
    }

    /**
     * Opens the list with only a title, so no filter is preset.
     */
    public static void startActivity(Context context, String diseaseName) {
        Intent intent = new Intent(context, OnlineSeeDoctorListActivityNew.class);
        intent.putExtra(DISEASE_NAME, diseaseName);
        context.startActivity(intent);
    }

    /**
     * Also passes the faculty extras. init presets the faculty only when both the second-level
     * name and the id are non-empty. The extra keyed faculty is added only when isSelectFaculty is
     * true.
     */
    public static void startActivityWithFaculty(Context context, String diseaseName, String firstFacultyName, String secondFacultyName,
                                                String facultyId, boolean isSelectFaculty) {
        Intent intent = new Intent(context, OnlineSeeDoctorListActivityNew.class);
        intent.putExtra(DISEASE_NAME, diseaseName);
        intent.putExtra(FIRST_FACULTY_NAME, firstFacultyName);
        intent.putExtra(SECOND_FACULTY_NAME, secondFacultyName);
        intent.putExtra(FACULTY_ID, facultyId);//初始的faculty_id，用作进入页面展示
        if (isSelectFaculty) {
            intent.putExtra("faculty", firstFacultyName);
        }
        context.startActivity(intent);
    }

}
