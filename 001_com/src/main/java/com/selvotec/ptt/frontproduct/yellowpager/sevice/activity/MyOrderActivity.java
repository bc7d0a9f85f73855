/*
 * Lists the user's orders in one pull-to-refresh list whose header holds six tabs: three switch
 * the list in place between image-ask, inquiry and family-doctor orders, and three open other
 * order screens. The field orderType decides which of three adapters is shown and paged, which
 * request name is posted and which empty-list text appears. getOrderData posts the next page for
 * the current type; refreshData first resets that adapter's page and rows, loadMore asks for the
 * following page, and onResume reloads from page one. A global helper flag remembers that the
 * inquiry tab was chosen; the other tabs and leaving the screen clear it.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.OrderPaySuccessActivity;
import com.selvotec.biz.privatehospital.PrivateOrderListActivity;
import com.selvotec.biz.servicepage.adapter.FamilyDoctorOrderAdapter;
import com.selvotec.biz.servicepage.adapter.ImageAskOrderAdapter;
import com.selvotec.biz.servicepage.adapter.OrderAdapter;
import com.selvotec.biz.servicepage.entity.FamilyDoctorOrderEntity;
import com.selvotec.biz.servicepage.entity.ServicePageOrderEntity;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;
import com.selvotec.biz.vip.order.OrderListActivity;
import com.selvotec.onlineprescribe.activity.OrderDetailActivity;
import com.selvotec.onlineprescribe.activity.PayResultActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.me.booking.BookOrderActivity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.selvotec.ptt.me.netcase.NetCaseIntentionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人中心，我的订单页面
 */
public class MyOrderActivity extends AbsBaseActivity implements View.OnClickListener,
		ScrollMonitorListView.OnLoadMoreListener, AdapterView.OnItemClickListener {

	/**
	 * Passed as the source value when the private order list screen is opened from this page.
	 */
	public static final String SOURCH_ORDER_LIST = "order_list";

	// 图文cae订单
	public static final int ORDER_TYPE_IMAGE_ASK = 1;
	// 问诊订单
	public static final int ORDER_TYPE_INQUIRY = 2;
	// 私人医生/全程管家订单
	public static final int ORDER_TYPE_FAMILY_DOCTOR = 3;

	/**
	 * Number of orders requested per page; it is sent as pageSize with each of the three list
	 * requests.
	 */
	private static final int PAGE_SIZE = 10;

	/**
	 * onActivityResult acts only on results that come back with this request code.
	 */
	public static final int PAY_REQUEST = 101;

	public static final int TAB_TYPE_ORDER = 2;

	@InjectView(R.id.btn_title_left)
	TextView btnTitleLeft;
	@InjectView(R.id.btn_title)
	TextView btnTitle;
	@InjectView(R.id.list)
	ScrollMonitorListView listView;
	@InjectView(R.id.swipeLayout)
	SwipeRefreshLayout swipeLayout;
	@InjectView(R.id.ptt_no_net_icon)
	ImageView pttNoNetIcon;
	@InjectView(R.id.tv_net_not_work)
	TextView tvNetNotWork;
	@InjectView(R.id.btn_reload)
	Button btnReload;
	@InjectView(R.id.layout_error)
	RelativeLayout layoutError;
	/**
	 * The tab views and the empty-list views belong to the list header built by initHeader, not to
	 * the injected layout, so they are null until that runs.
	 */
	private View layoutOrderTags;
	private TextView btnTabImageAsk;
	private TextView btnTabInquiry;
	private TextView btnTabFamilyDoctor;

	private View headerView;

	/**
	 * One adapter per in-page order type. Each keeps its own rows, current page number and
	 * no-more-data state, so switching tabs swaps adapters instead of refilling one.
	 */
	private ImageAskOrderAdapter imageAskOrderAdapter;
	private OrderAdapter inquiryOrderAdapter;
	private FamilyDoctorOrderAdapter familyDoctorAdapter;
	/**
	 * Current in-page type, one of the three ORDER_TYPE constants. Every response callback reads
	 * it again to drop results that arrive after the user switched tabs.
	 */
	private int orderType = ORDER_TYPE_IMAGE_ASK;

	private View layoutEmpty;
	private TextView tvEmptyHint;

	/**
	 * Set at the end of init. refreshData returns early until then, so a refresh cannot reach
	 * adapters that are still null.
	 */
	private boolean isInitFinished = false;
	/**
	 * True when the screen is started through startActivityFromMe. It forces the family-doctor
	 * type and makes the header collapse itself once it has been measured.
	 */
	private boolean isOpenFamilyDoctor = false;
	/**
	 * Header height captured on the first layout pass with a non-zero height. Because it stays 0
	 * until then, the collapse runs only once.
	 */
	private int mHeaderHeight;
	private String from;// 来源

	public void setFrom(String from) {
		this.from = from;
	}

	@Override
	protected int getLayoutID() {
		return R.layout.biz_activity_my_order_list;
	}

	/**
	 * Pull-to-refresh goes through refreshData, so it reloads page one of the current type only.
	 */
	private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh() {
			refreshData();
		}
	};

	/**
	 * 去订单列表看单
	 */
	public static void startActivity(Activity activity) {
        // Sets a global marker that init clears back to an empty string once the screen is set up.
        HelperFactory.getInstance().getGlobalHelper().putMyNewOrderList("MyOrderList");
		Intent intent = new Intent(activity, MyOrderActivity.class);
		activity.startActivity(intent);
	}
	
	
	/**
	 * Same launch as startActivity(Activity), plus an extra that makes init show only
	 * family-doctor orders under a fixed title.
	 */
	public static void startActivityFromMe(Activity activity) {
        HelperFactory.getInstance().getGlobalHelper().putMyNewOrderList("MyOrderList");
		Intent intent = new Intent(activity, MyOrderActivity.class);
		intent.putExtra("isOpenFamilyDoctor", true);
		activity.startActivity(intent);
	}
	
	
	/**
	 * 去订单列表看单
	 * 
	 * @param orderType
	 *            指定的订单类型
	 */
	public static void startActivity(Activity activity, int orderType) {
		// Unlike the two launchers above, this one does not set the global order-list marker. An
		// orderType outside the three constants leaves no tab highlighted and no adapter set.
		Intent intent = new Intent(activity, MyOrderActivity.class);
		intent.putExtra("orderType", orderType);
		activity.startActivity(intent);
	}

	@Override
	protected void init() {
		getWindow().setBackgroundDrawable(null);
		// Must run first, because every injected field is used by the steps below.
		ButterKnife.inject(this);
		// Defaults to the image-ask type when the intent carries no orderType.
		orderType = getIntent().getIntExtra("orderType", ORDER_TYPE_IMAGE_ASK);
		isOpenFamilyDoctor = getIntent().getBooleanExtra("isOpenFamilyDoctor", false);
		// Order matters. initHeader creates the tab views that changeOrderTagView styles, and it
		// adds the header before initListView sets an adapter; older ListView versions reject
		// addHeaderView after setAdapter.
		initSwipeLayout();
		initHeader();
		if(isOpenFamilyDoctor){
			// The family-doctor entry overrides both the title and any orderType passed in the
			// intent.
			btnTitle.setText("\u79c1\u4eba\u533b\u751f\u8ba2\u5355");
			orderType = MyOrderActivity.ORDER_TYPE_FAMILY_DOCTOR;
		}
		changeOrderTagView(orderType);
		initListView();
		btnTitleLeft.setOnClickListener(this);
		btnReload.setOnClickListener(this);
		isInitFinished = true;

        // Clears the marker that the first two launchers set.
        HelperFactory.getInstance().getGlobalHelper().putMyNewOrderList("");
        // If the inquiry tab was last chosen and the flag was not cleared, the screen starts on
        // inquiry instead and consumes the flag. The adapter set by initListView still belongs to
        // the earlier type, but a non-empty page-one inquiry response calls setAdapter itself.
        if(HelperFactory.getInstance().getGlobalHelper().getIsClickQuiryButton()){
            HelperFactory.getInstance().getGlobalHelper().putClickQuiryButton(false);
            orderType = ORDER_TYPE_INQUIRY;
            changeOrderTagView(orderType);
        }
	}
	@Override
	protected void onResume() {
		super.onResume();
		// onResume时 也要重置pageId
		resetOrderPageId();
		hiddenErrorView();
		
		// Every return to the screen therefore reloads page one of the current type, and page one
		// replaces the adapter's rows instead of appending to them.
		getOrderData();
	}

	private void initSwipeLayout() {
		swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
		swipeLayout.setOnRefreshListener(onRefreshListener);
	}

	private void initHeader() {
		headerView = View.inflate(this, R.layout.biz_header_my_order, null);
		layoutOrderTags = headerView.findViewById(R.id.layout_order_tags);
		btnTabImageAsk = (TextView) headerView.findViewById(R.id.btn_tag_image_ask);
		btnTabInquiry = (TextView) headerView.findViewById(R.id.btn_tag_inquiry);
		TextView btnTabBookOrder = (TextView) headerView.findViewById(R.id.btn_tag_book_order);
		// The booking tab's label comes from the global helper rather than from the layout.
		btnTabBookOrder.setText(HelperFactory.getInstance().getGlobalHelper().getBookingServiceName());
		View btnTabPrivateOrder = headerView.findViewById(R.id.btn_tag_private_order);
		btnTabFamilyDoctor = (TextView) headerView.findViewById(R.id.btn_tag_family_doctor);
		View btnTabQualityOrder = headerView.findViewById(R.id.btn_tag_quality_order);
		
		btnTabImageAsk.setOnClickListener(this);
		btnTabInquiry.setOnClickListener(this);
		btnTabBookOrder.setOnClickListener(this);
		btnTabPrivateOrder.setOnClickListener(this);
		btnTabFamilyDoctor.setOnClickListener(this);
		btnTabQualityOrder.setOnClickListener(this);

		layoutEmpty = headerView.findViewById(R.id.layout_empty);
		tvEmptyHint = (TextView) headerView.findViewById(R.id.tv_empty);
		// 私人医生订单入口时，隐藏订单类型标签头部
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Runs on every layout pass but acts only once: when the header has a real height,
				// the screen was opened through the family-doctor entry, and mHeaderHeight is
				// still 0. A negative top padding equal to the height pulls the header out of
				// view; for a 180-pixel header the padding becomes -180.
				if(headerView.getHeight() > 0 && mHeaderHeight == 0 && isOpenFamilyDoctor){
					mHeaderHeight = headerView.getHeight();
					headerView.setPadding(0, -mHeaderHeight, 0, 0);
				}
			}
		});

        listView.addHeaderView(headerView);
    }
	
	
	private void initListView(){
		imageAskOrderAdapter = new ImageAskOrderAdapter(this);
		inquiryOrderAdapter = new OrderAdapter(this);
		familyDoctorAdapter = new FamilyDoctorOrderAdapter(this);
		
		// This activity handles load-more and item clicks for all three adapters.
		listView.setOnLoadMoreListener(this);
		listView.setOnItemClickListener(this);
		setOrderListAdapter();
	}
	
	/**
	 * Shows the adapter that matches orderType; any other value leaves the current adapter in
	 * place.
	 */
	private void setOrderListAdapter(){
		switch (orderType) {
		case ORDER_TYPE_FAMILY_DOCTOR:
			listView.setAdapter(familyDoctorAdapter);
			break;
		case ORDER_TYPE_IMAGE_ASK:
			listView.setAdapter(imageAskOrderAdapter);
			break;
		case ORDER_TYPE_INQUIRY:
			listView.setAdapter(inquiryOrderAdapter);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// The clicked view is handed to MobileDispatcher.monitorListener, together with this class
		// and method signature, before the click is handled.
		List<Object> list = new ArrayList<>();
		list.add(view);
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/MyOrderActivity",
				"onClick", "onClick(Landroid/view/View;)V");
		switch (view.getId()) {
		case R.id.btn_title_left:
            // Leaving by the title button clears the inquiry flag, so the next init does not
            // switch to inquiry.
            HelperFactory.getInstance().getGlobalHelper().putClickQuiryButton(false);
			finish();
			break;
		case R.id.btn_tag_image_ask:
			changeOrderListToImageAsk();
			break;
		case R.id.btn_tag_inquiry:
			changeOrderListToInquiry();
			break;
		// These three tabs open separate screens and leave orderType and the list unchanged.
		case R.id.btn_tag_book_order:
			gotoBookOrder();
			break;
		case R.id.btn_tag_private_order:
			gotoPrivateOrder();
			break;
		case R.id.btn_tag_quality_order:
			gotoQualityOrder();
			break;
		case R.id.btn_tag_family_doctor:
			changeOrderListToFamilyDoctor();
			break;
		case R.id.btn_reload:
			refreshData();
			break;

		default:
			break;
		}
	}


	private void changeOrderListToFamilyDoctor() {
        // Each in-page tab switch follows the same order: set the inquiry flag (true only for
        // inquiry), store the type, restyle the tabs, then call refreshData to reset paging and
        // reload.
        HelperFactory.getInstance().getGlobalHelper().putClickQuiryButton(false);
		changeOrderType(ORDER_TYPE_FAMILY_DOCTOR);
		changeOrderTagView(orderType);
		refreshData();
	}
	

	private void changeOrderListToInquiry() {
        HelperFactory.getInstance().getGlobalHelper().putClickQuiryButton(true);
		changeOrderType(ORDER_TYPE_INQUIRY);
		changeOrderTagView(orderType);
		refreshData();
	}

	/**
	 * Highlights the tab for the given type and greys the other two in-page tabs. The three tabs
	 * that open other screens are never restyled.
	 */
	private void changeOrderTagView(int orderType) {
		switch (orderType) {
		case ORDER_TYPE_FAMILY_DOCTOR:
			setFocusedStyle(btnTabFamilyDoctor);
			setUnFocusedStyle(btnTabImageAsk);
			setUnFocusedStyle(btnTabInquiry);
			break;
		case ORDER_TYPE_IMAGE_ASK:
			setFocusedStyle(btnTabImageAsk);
			setUnFocusedStyle(btnTabInquiry);
			setUnFocusedStyle(btnTabFamilyDoctor);
			break;
		case ORDER_TYPE_INQUIRY:
			setFocusedStyle(btnTabInquiry);
			setUnFocusedStyle(btnTabImageAsk);
			setUnFocusedStyle(btnTabFamilyDoctor);
			break;

		default:
			break;
		}
	}

	private void setFocusedStyle(TextView tv){
		tv.setBackgroundResource(R.drawable.biz_servicepage_order_tag_bg_bule);
		tv.setTextColor(Color.WHITE);
	}

	private void setUnFocusedStyle(TextView tv){
		tv.setBackgroundResource(R.drawable.biz_servicepage_order_tag_bg_gray);
		// Opaque grey text; the leading FF byte is full alpha.
		tv.setTextColor(0xFF646464);
	}
	
	private void changeOrderListToImageAsk() {
        HelperFactory.getInstance().getGlobalHelper().putClickQuiryButton(false);
		changeOrderType(ORDER_TYPE_IMAGE_ASK);
		changeOrderTagView(orderType);
		refreshData();
	}

	private void gotoBookOrder() {
		BookOrderActivity.startBookOrderActivity(this);
	}

	private void gotoPrivateOrder() {
		PrivateOrderListActivity.startActivity(this, SOURCH_ORDER_LIST);
	}

	private void gotoQualityOrder() {
		OrderListActivity.startActivity(this);
	}

	private void changeOrderType(int orderType) {
		this.orderType = orderType;
	}

	/**
	 * Asks for the next page of the current type. First loads, refreshes and load-more all go
	 * through here.
	 */
	private void getOrderData() {
		switch (orderType) {
		case ORDER_TYPE_FAMILY_DOCTOR:
			getFamilyDoctorOrderData();
			break;
		case ORDER_TYPE_IMAGE_ASK:
			getImageAskOrderData();
			break;
		case ORDER_TYPE_INQUIRY:
			getInquiryOrderData();
			break;

		default:
			break;
		}
	}
	
	private void getFamilyDoctorOrderData() {
		// Once the adapter is marked as having no more data, a call only stops the load-more
		// indicator and sends nothing.
		if (familyDoctorAdapter.isNoMoreData()) {
			listView.setLoadingMoreFinished();
			return;
		}
		// The next page is one past the adapter's stored page: with page 2 stored, this asks for
		// page 3. Page 1 means a fresh load, so only page 1 starts the spinner and can show the
		// error or empty view.
		final int pageId = familyDoctorAdapter.getPageId() + 1;
		if (pageId == 1) {
			showLoading();
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageId", String.valueOf(pageId));
		params.put("pageSize", String.valueOf(PAGE_SIZE));
		// Callbacks can arrive after a tab switch, so each one checks orderType before touching
		// the shared list and views.
		OkHttpClientManager.postAsynRequest("familydoctor_getFamilyDoctorOrdersInfo", params, new StringCallback() {
			@Override
			public void onError(String message, int errorCode) {
				hiddenLoading();
				listView.setLoadingMoreFinished();
				// An error covers the screen only when it hit the first page of the type still
				// shown; a failed later page just ends load-more.
				if (pageId == 1 && orderType == ORDER_TYPE_FAMILY_DOCTOR) {
					showErrorView();
				}
			}
			
			@Override
			public void onResponse(String response) {
				// A response for a type that is no longer shown is dropped entirely, leaving the
				// spinner and indicators to the request for the current type.
				if (orderType != ORDER_TYPE_FAMILY_DOCTOR) {
					return;
				}
				hiddenLoading();
				listView.setLoadingMoreFinished();
				FamilyDoctorOrderEntity data = GsonUtil.fromJson(response, FamilyDoctorOrderEntity.class);
				// A null body, missing content, a missing list or an empty list all count as the
				// end of the data.
				if (data != null && data.getContent() != null && data.getContent().getMyOrderList() != null
						&& !data.getContent().getMyOrderList().isEmpty()) {
					hiddenEmptyView();
					if (pageId == 1) {
						// Page one clears the rows before adding, so a reload replaces them rather
						// than appending.
						familyDoctorAdapter.clear();
						familyDoctorAdapter.addData(data.getContent().getMyOrderList());
					} else {
						familyDoctorAdapter.addData(data.getContent().getMyOrderList());
					}
					// Stored only after a non-empty page, so after a failure the next load asks
					// for the same page number again.
					familyDoctorAdapter.setPageId(pageId);
				} else {
					// An empty page one shows the type's empty hint; an empty later page only
					// shows a no-more-data toast. Either way the adapter is then marked as having
					// no more data.
					if (pageId == 1) {
						familyDoctorAdapter.clear();
						showEmptyView();
					} else {
						ToastUtil.longShow(R.string.no_more_data);
					}
					familyDoctorAdapter.setIsNoMoreData(true);
				}
			}
		});
	}
	

	private void getImageAskOrderData() {
		// Same paging as the family-doctor loader, but it sends the request without checking the
		// no-more-data state.
		final int pageId = imageAskOrderAdapter.getPageId() + 1;
		if (pageId == 1) {
			showLoading();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageId", String.valueOf(pageId));
		params.put("pageSize", String.valueOf(PAGE_SIZE));
		OkHttpClientManager.postAsynRequest("intention_allNetConsultCaseListFixed", params, new StringCallback() {
			@Override
			public void onError(String message, int errorCode) {
				hiddenLoading();
				listView.setLoadingMoreFinished();
				if (pageId == 1 && orderType == ORDER_TYPE_IMAGE_ASK) {
					showErrorView();
				}
			}

			@Override
			public void onResponse(String response) {
				if (orderType != ORDER_TYPE_IMAGE_ASK) {
					return;
				}
				hiddenLoading();
				listView.setLoadingMoreFinished();
				// request success
				NetCaseIntentionData caseData = GsonUtil.fromJson(response, NetCaseIntentionData.class);
				if (caseData != null && caseData.content != null && caseData.content.list != null
						&& !caseData.content.list.isEmpty()) {
					hiddenEmptyView();
					if (pageId == 1) {
						// Page one replaces the rows with setData and reattaches this adapter.
						// That also puts it back when another type's adapter was still set on the
						// list.
						imageAskOrderAdapter.setData(caseData.content.list);
						listView.setAdapter(imageAskOrderAdapter);
					} else {
						imageAskOrderAdapter.addData(caseData.content.list);
					}
					imageAskOrderAdapter.setPageId(pageId);
				} else {
					if (pageId == 1) {
						imageAskOrderAdapter.clear();
						showEmptyView();
					} else {
						ToastUtil.longShow(R.string.no_more_data);
					}
					imageAskOrderAdapter.setIsNoMoreData(true);
				}
			}

		});
	}

	private void getInquiryOrderData() {
		// Mirrors getImageAskOrderData for inquiry orders, with its own request name and response
		// entity.
		final int pageId = inquiryOrderAdapter.getPageId() + 1;
		if (pageId == 1) {
			showLoading();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageId", String.valueOf(pageId));
		params.put("pageSize", String.valueOf(PAGE_SIZE));
		OkHttpClientManager.postAsynRequest("servicetab_getMyOrderList", params, new StringCallback() {
			@Override
			public void onError(String message, int errorCode) {
				hiddenLoading();
				listView.setLoadingMoreFinished();
				if (pageId == 1 && orderType == ORDER_TYPE_INQUIRY) {
					showErrorView();
				}
			}

			@Override
			public void onResponse(String response) {
				if (orderType != ORDER_TYPE_INQUIRY) {
					return;
				}
				hiddenLoading();
				listView.setLoadingMoreFinished();
				ServicePageOrderEntity entity = GsonUtil.fromJson(response, ServicePageOrderEntity.class);
				if (entity != null && entity.content != null && entity.content.myOrderList != null
						&& !entity.content.myOrderList.isEmpty()) {
					hiddenEmptyView();
					if (pageId == 1) {
						inquiryOrderAdapter.setData(entity.content.myOrderList);
						listView.setAdapter(inquiryOrderAdapter);
					} else {
						inquiryOrderAdapter.addData(entity.content.myOrderList);
					}
					inquiryOrderAdapter.setPageId(pageId);
				} else {
					if (pageId == 1) {
						inquiryOrderAdapter.clear();
						showEmptyView();
					} else {
						ToastUtil.longShow(R.string.no_more_data);
					}
					inquiryOrderAdapter.setIsNoMoreData(true);
				}
			}
		});
	}

	private void showErrorView(){
		layoutError.setVisibility(View.VISIBLE);
	}
	
	private void hiddenErrorView(){
		layoutError.setVisibility(View.GONE);
	}

	@Override
	public void loadMore() {
		// Called by the list when it needs more rows; the current adapter's stored page decides
		// which page comes next.
		getOrderData();
	}

	/**
	 * 当切换图文，问诊，订单时，要重置pageId，并清空列表
	 */
	public void refreshData() {
		if (!isInitFinished) {
			return;
		}
		// Hides both overlays, resets the page, and clears only the current type's adapter before
		// swapping it in. getOrderData then starts again at page one.
		hiddenErrorView();
		hiddenEmptyView();
		// 更换订单类型后，重置pageId
		resetOrderPageId();
		// 清空订单列表数据
		clearOrderData();
		// 更改listView的列表
		setOrderListAdapter();

		getOrderData();
	}

	private void resetOrderPageId() {
		// Only the current type's page is reset; the other adapters keep their pages until their
		// own tab is refreshed.
		switch (orderType) {
		case ORDER_TYPE_FAMILY_DOCTOR:
			familyDoctorAdapter.resetPageId();
			break;
		case ORDER_TYPE_IMAGE_ASK:
			imageAskOrderAdapter.resetPageId();
			break;
		case ORDER_TYPE_INQUIRY:
			inquiryOrderAdapter.resetPageId();
			break;

		default:
			break;
		}
	}

	private void clearOrderData() {
		switch (orderType) {
		case ORDER_TYPE_FAMILY_DOCTOR:
			familyDoctorAdapter.clear();
			break;
		case ORDER_TYPE_IMAGE_ASK:
			imageAskOrderAdapter.clear();
			break;
		case ORDER_TYPE_INQUIRY:
			inquiryOrderAdapter.clear();
			break;

		default:
			break;
		}
	}

	public void showLoading() {
		// Does nothing when a refresh is already running, for example during a pull-to-refresh, so
		// the spinner is not restarted. The offset range 0 to 100 places the spinner before it is
		// started from code.
		if (!swipeLayout.isRefreshing()) {
			swipeLayout.setProgressViewOffset(false, 0, 100);
			swipeLayout.setRefreshing(true);
		}
	}
	
	public void hiddenLoading() {
		// Also ends load-more, so callers do not need to end it separately.
		listView.setLoadingMoreFinished();
		swipeLayout.setRefreshing(false);
	}

	public void showEmptyView(){
		// Chooses the empty-list text by orderType; with an unknown type the previous text stays.
		switch (orderType) {
		case ORDER_TYPE_FAMILY_DOCTOR:
			tvEmptyHint.setText("\u60a8\u8fd8\u6ca1\u6709\u79c1\u4eba\u533b\u751f\u8ba2\u5355\u5462");
			break;
		case ORDER_TYPE_IMAGE_ASK:
			tvEmptyHint.setText("\u60a8\u8fd8\u6ca1\u6709\u56fe\u6587\u54a8\u8be2\u8ba2\u5355\u5462");
			break;
		case ORDER_TYPE_INQUIRY:
			tvEmptyHint.setText("\u60a8\u8fd8\u6ca1\u6709\u95ee\u8bca\u8ba2\u5355\u5462");
			break;
		default:
			break;
		}
		layoutEmpty.setVisibility(View.VISIBLE);
		tvEmptyHint.setVisibility(View.VISIBLE);
	}
	
	public void hiddenEmptyView(){
		layoutEmpty.setVisibility(View.GONE);
		tvEmptyHint.setVisibility(View.GONE);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<Object> list = new ArrayList<>();
		list.add(parent);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		// Like onClick, it passes all four arguments to monitorListener before handling the tap.
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/MyOrderActivity",
				"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		// Positions include header rows, so the header count is subtracted. With one header,
		// position 0 is the header, becomes -1 and is ignored, and position 3 becomes order 2.
		position = position - listView.getHeaderViewsCount();
		if (position >= 0) {
			onOrderItemClick(position);
		}
	}

	private void onOrderItemClick(int position) {
		// Only image-ask and inquiry orders open a detail screen here; tapping a family-doctor
		// order does nothing in this method.
		switch (orderType) {
		case ORDER_TYPE_IMAGE_ASK:
			Object item = imageAskOrderAdapter.getItem(position);
			if (item != null) {
				onImageAskOrderClick(item);
			}
			break;

		case ORDER_TYPE_INQUIRY:
			Object item1 = inquiryOrderAdapter.getItem(position);
			if (item1 != null) {
				onInquiryOrderClick(item1);
			}
			break;
		default:
			break;
		}

	}

	private void onInquiryOrderClick(Object item) {
		if (item instanceof ServicePageOrderEntity.OrderInfo) {
			// Stays 0 when bizTypeNumber is missing or not a number, and 0 matches no case, so
			// such an order opens nothing.
			int bizTypeNum = 0;
			try {
				bizTypeNum = Integer.parseInt(((ServicePageOrderEntity.OrderInfo) item).bizTypeNumber);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Business types 7, 6 and 8 map to detail modes 1, 2 and 3; onActivityResult uses the
			// same mapping for pay results.
			switch (bizTypeNum) {
			case 7:
				OrderDetailActivity.startActivity(this, ((ServicePageOrderEntity.OrderInfo) item).orderId, 1);
				break;
			case 6:
				OrderDetailActivity.startActivity(this, ((ServicePageOrderEntity.OrderInfo) item).orderId, 2);
				break;
			case 8:
				OrderDetailActivity.startActivity(this, ((ServicePageOrderEntity.OrderInfo) item).orderId, 3);
				break;
			default:
				break;
			}
		}
	}

	private void onImageAskOrderClick(Object item) {
		if (item instanceof NetCaseIntentionData.IntentionEntity) {
			NetCaseIntentionData.IntentionEntity entity = (NetCaseIntentionData.IntentionEntity) item;
			// The entry's type string is matched, ignoring case, against the adapter's TYPE table.
			// A match on the first entry opens the flow detail with the doctor, patient and flow
			// ids; an unmatched type opens nothing.
			if (ImageAskOrderAdapter.TYPE[0].equalsIgnoreCase(((NetCaseIntentionData.IntentionEntity) item).getType())) {
				UmengUtil.umengClick(this, "Alternatingcurrentpage");
				Intent intent = new Intent(this, FlowDetailActivity.class);
				intent.putExtra("doctorId", entity.getDoctorId());
				intent.putExtra("patientId", entity.getPatientId());
				intent.putExtra("caseId", entity.getFlowId());
				intent.putExtra("caseType", "flow");
				startActivity(intent);
			} else if (ImageAskOrderAdapter.TYPE[1].equalsIgnoreCase(((NetCaseIntentionData.IntentionEntity) item)
					.getType())) {
				UmengUtil.umengClick(this, "Submissionofapplicationfordetailsofapplication");

				String isShowPromotionIcon = entity.isShowPromotionIcon;
				String spaceId = entity.spaceId;

				// Opened for a result with request code 241 and the intention id. The third type
				// uses 242 and the proposal id, and all other arguments are the same.
				NetCaseDetailActivity.startNetCaseDetailActivityForResult(this, 241, entity.getIntentionId(), 1001,
						entity.getCaseId(), entity.getDoctorId(), entity.getPatientId(),
						entity.getIsShowCommunication(), entity.getIsShowAppend(), isShowPromotionIcon, spaceId,
						entity.getStatus());
			} else if (ImageAskOrderAdapter.TYPE[2].equalsIgnoreCase(((NetCaseIntentionData.IntentionEntity) item)
					.getType())) {
				UmengUtil.umengClick(this, "Waitingforreply-waitingforthereply.");

				String isShowPromotionIcon = entity.isShowPromotionIcon;
				String spaceId = entity.spaceId;

				NetCaseDetailActivity.startNetCaseDetailActivityForResult(this, 242, entity.getProposalId(), 1001,
						entity.getCaseId(), entity.getDoctorId(), entity.getPatientId(),
						entity.getIsShowCommunication(), entity.getIsShowAppend(), isShowPromotionIcon, spaceId,
						entity.getStatus());
			}
		}
	}



	// 上次支付的订单类型
	private int lastPayOrderType = -1;

	/**
	 * Has to be set before a payment returns under PAY_REQUEST. onActivityResult reads it to pick
	 * the success screen and then resets it to -1.
	 */
	public void setLastPayOrderType(int type) {
		this.lastPayOrderType = type;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case PAY_REQUEST:
				// Only result code 1 is handled; it reads the order id from the STRING_RESULT
				// extra.
				switch (resultCode) {
					
					case 1:
						String orderId = data.getStringExtra("STRING_RESULT");
	                    // Types 6, 7 and 8 open the pay result screen with modes 2, 1 and 3. Type
	                    // 9 opens the family-doctor success screen with the doctor name held by
	                    // familyDoctorAdapter. -1 or any other type opens nothing.
	                    switch (lastPayOrderType) {
	                    case 6:
	                    	//跳转到订单成功页面
	                    	PayResultActivity.startActivity(this, orderId, 2);
	                        break;
	                    case 7:
	                    	//跳转到订单成功页面
	                    	PayResultActivity.startActivity(this, orderId, 1);
	                        break;
	                    case 8:
	                    	//跳转到订单成功页面
	                    	PayResultActivity.startActivity(this, orderId, 3);
	                    	break;
	                    case 9:
	                    	String doctorName = familyDoctorAdapter.getDoctorName();
	                    	familyDoctorAdapter.getLastPaySpaceId();
	                        OrderPaySuccessActivity.startActivity(this, doctorName);
	                    	break;
	                    default:
	                        break;
	                    }

	                    // Reset so that a later result cannot reuse an earlier payment's type.
	                    lastPayOrderType = -1;
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}

	}


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaving by the back key clears the inquiry flag just as the title button does; the event
        // is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HelperFactory.getInstance().getGlobalHelper().putClickQuiryButton(false);
        }
        return super.onKeyDown(keyCode, event);
    }
}
