/*
 * Shows a paged list of doctors for one hospital faculty, whose id is read from the host
 * activity's intent. A service-type popup and a filter popup both restart the list from page one.
 * init binds the views and starts the first request. GetDoctorListAPI reads the shared params map
 * and currentPagerId when it is built, and its onSuccess and onError then update the page counter,
 * entity, adapter and list status. Both popups come from one lazily created PopupWindowManager,
 * whose dismiss listener rolls back the selection unless a user choice set isFromUser first. Touch
 * and scroll callbacks track upward drags and pass scroll positions to an optional
 * OnListViewScrollListener.
 */
package com.selvotec.ptt.frontproduct.yellowpager.section.fragment;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.consulting.hospitalmessage.DieaseEmptyAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.FilterUtil;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.ItemDoctorLayoutHelper;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.PopupWindowManager;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.FilterView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.ServiceTypeView;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;
import com.selvotec.ptt.section.SectionDoctorListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.interfaces.OnListViewScrollListener;
import com.selvotec.ptt.frontproduct.yellowpager.section.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionDoctorListFragment extends AbsBaseFragment
        implements AbsListView.OnScrollListener, RefreshListView.OnRefreshListener, View.OnTouchListener {
    /**
     * Means no service-type radio id has been chosen yet; currentServiceTypeId starts at this
     * value, and changeFilterUI matches it.
     */
    private static final int DEFAULT_SERVICE_TYPE = 0;
    @InjectView(R.id.mylistview)
    public RefreshListView listView;
    @InjectView(R.id.rl_service_type)
    RelativeLayout rlServiceType;
    @InjectView(R.id.tv_service_type)
    TextView tvServiceType;
    @InjectView(R.id.iv_service_type)
    ImageView ivServiceType;
    @InjectView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @InjectView(R.id.tv_filter)
    TextView tvFilter;
    @InjectView(R.id.iv_filter)
    ImageView ivFilter;
    @InjectView(R.id.rl_filter_bar)
    RelativeLayout filterLayout;
    /**
     * Set by refreshByCondition so that the next page-one response replaces the list instead of
     * building it for the first time. Cleared on that success or on an error while currentPagerId
     * is still 0.
     */
    private boolean isSelectFresh = false;
    private DoctorListAdapter adapter;
    //列表状态：FRAGMENT_STATUS_EMPTY 为空列表，FRAGMENT_STATUS_SUCCESS 为正常
    private int currentFragmentStatus;
    private String hospitalFacultyId;
    /**
     * Holds the accumulated rows. Later pages are appended into its getContent() list, which the
     * adapter wraps directly.
     */
    private SectionDoctorListEntity mEntity;
    /**
     * Filter values under the keys doctor_time, doctor_grade and service_type. The
     * GetDoctorListAPI constructor reads them, and generateParams replaces the whole map.
     */
    private Map<String, String> params;
    /**
     * Count of pages loaded so far. Each request asks for currentPagerId + 1, refreshByCondition
     * resets it to 0, and loadMore compares it with the entity's page count.
     */
    private int currentPagerId;
    /**
     * Set by both popup listeners just before they dismiss, so that onDismiss consumes it instead
     * of rolling back.
     */
    private boolean isFromUser;
    /**
     * Holds the radio-button resource id picked in the service-type view, or DEFAULT_SERVICE_TYPE.
     */
    private int currentServiceTypeId = 0;
    private View mBlankView;
    private OnListViewScrollListener listener;
    /**
     * Y of the last ACTION_DOWN. onTouch compares it with each move to decide isMoveUp.
     */
    private float mDownY;
    private boolean isMoveUp = false;
    /**
     * Clears the activity shadow on every dismiss. A dismiss not caused by a choice, such as
     * tapping outside, restores the previous selection; the flag is then reset, so the next plain
     * dismiss rolls back again.
     */
    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setShadow(false);
            if (isFromUser) {
                isFromUser = false;
            } // 点击非切换项，弹回原先选中的筛选条件
            else {
                mPopupWindowManager.rollBack();
            }
        }
    };
    private PopupWindowManager mPopupWindowManager;
    /**
     * Sets isFromUser before dismissing so onDismiss does not roll back. For that reason a missing
     * network needs its own rollBack call here.
     */
    private ServiceTypeView.ServiceTypeListener serviceTypeListener = new ServiceTypeView.ServiceTypeListener() {
        @Override
        public void onServiceTypeClick(int checkedId) {
            isFromUser = true;
            mPopupWindowManager.dismiss();
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                mPopupWindowManager.rollBack();
                return;
            }
            // Only after the network check is the new id stored and the label changed, so an
            // offline tap leaves the UI on the old choice.
            currentServiceTypeId = checkedId;
            FilterUtil.changeServiceTypeText(tvServiceType, checkedId);
            FilterUtil.setWidgetToHighLight(getActivity(), tvServiceType, ivServiceType);
            FilterUtil.setWidgetToDefault(getActivity(), tvFilter, ivFilter);
            // A new service type resets the filter popup to default, matching the tvFilter
            // highlight cleared just above.
            mPopupWindowManager.changeFilterViewToDefault();
            refreshByFilter();
        }

        @Override
        public void onUmengClick() {

        }
    };
    /**
     * Handles the filter popup's buttons. A completed choice highlights the filter row and
     * reloads, using the same flag and network sequence as the service-type listener.
     */
    private FilterView.OnWidgetClickListener onWidgetClickListener = new FilterView.OnWidgetClickListener() {
        @Override
        public void dealUmengClick() {
            UmengUtil.umengClick(getActivity(), "hospital_departmentpage_dorctorlistscreenareaclick");
        }

        @Override
        public void dealCompleteClick(Map<String, String> params) {
            isFromUser = true;
            mPopupWindowManager.dismiss();
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                mPopupWindowManager.rollBack();
                return;
            }
            FilterUtil.setWidgetToHighLight(getActivity(), tvFilter, ivFilter);
            // refreshByFilter reads the filter values back from the popup manager.
            refreshByFilter();
        }
    };

    @OnClick({R.id.rl_service_type, R.id.rl_filter})
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/section/fragment/SectionDoctorListFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.rl_service_type:
                // The manager is created on first use, so both rows share one popup instance and
                // dismiss listener.
                generatePopupWindowManager();
                mPopupWindowManager.showServiceTypeView(serviceTypeListener, filterLayout);
                setShadow(true);
                break;
            case R.id.rl_filter:
                UmengUtil.umengClick(getActivity(), "hospital_departmentpage_dorctorlistscreenbuttonclick");
                generatePopupWindowManager();
                mPopupWindowManager.showFilterView(onWidgetClickListener, filterLayout);
                // Runs after the filter view is shown, to fit its options to the current service
                // type.
                changeFilterUI();
                setShadow(true);
                break;
            default:
                break;
        }
    }

    //初始化筛选弹窗
    private void generatePopupWindowManager() {
        // Created once per fragment and recycled in onDestroy.
        if (mPopupWindowManager == null) {
            mPopupWindowManager = new PopupWindowManager(getActivity());
            mPopupWindowManager.initPopupWindow(onDismissListener);
        }
    }

    //根据筛选刷新
    private void refreshByFilter() {
        generateParams();
        refreshByCondition();
    }

    private void generateParams() {
        // A null filter map becomes an empty one. service_type is only added when non-null; when
        // it is absent, the request sends an empty serviceArr. Example: filter gives
        // {doctor_grade: g} and service type "2", so the request carries doctorGrade g, serviceArr
        // "2" and an empty doctorScheduleArr.
        params = mPopupWindowManager.getFilterViewParams();
        if (params == null) {
            params = new HashMap<>();
        }
        String serviceType = mPopupWindowManager.getServiceTypeParams();
        if (serviceType != null) {
            params.put("service_type", serviceType);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come first, because every later step touches the bound views.
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        hospitalFacultyId = getActivity().getIntent().getStringExtra("hospitalFacultyId");
        // With an empty map, the first request sends empty strings for all three filter keys.
        params = new HashMap<>();
        getDoctorListData();
    }

    public void getDoctorListData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            // No network: shows a toast, sets status FRAGMENT_STATUS_ERROR and sends no request.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        // The request object captures currentPagerId + 1 and the params map at construction.
        // Callers must therefore set both before calling this.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorListAPI(this, hospitalFacultyId));
    }

    /**
     * Needs mEntity with content and is only called from onSuccess after mEntity is set. The
     * adapter wraps mEntity's own list, so rows appended later show after notifyDataSetChanged.
     */
    public void initListView() {
        listView.setOnRefreshListener(this);
        listView.setOnScrollListener(this);
        listView.setOnTouchListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/section/fragment/SectionDoctorListFragment$4",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Ignores clicks while the empty-state adapter is shown or before any data has
                // arrived. The position is used directly as an index into the content list.
                if (currentFragmentStatus != FRAGMENT_STATUS_EMPTY && mEntity != null &&
                        mEntity.getContent() != null && position <= mEntity.getContent().size()) {
                    UmengUtil.umengClick(getActivity(), "departmentpage_doctorlistareaclick");
                    DoctorHomeActivity
                            .startActivity(getActivity(), mEntity.getContent().get(position).getDoctorId(),
                                    mEntity.getContent().get(position).getName());
                }
            }
        });
        adapter = new DoctorListAdapter(mEntity.getContent());
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.layout_listview_temp;
    }

    /**
     * Resetting the page to 0 makes the next request ask for page 1, and the flag makes onSuccess
     * replace the list rather than append to it.
     */
    public void refreshByCondition() {
        isSelectFresh = true;
        currentPagerId = 0;
        getDoctorListData();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        UtilLog.d("scroll  fragment onScrollStateChanged");
        // Forwards a scroll-state change to the list only after an upward drag on a non-empty
        // list. The flag is then cleared, so each drag forwards at most once.
        if (!isMoveUp || currentFragmentStatus == FRAGMENT_STATUS_EMPTY) {
            return;
        }
        isMoveUp = false;
        ((RefreshListView) absListView).onScrollStateChanged(absListView, scrollState);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        list.add(event);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/section/fragment/SectionDoctorListFragment", "onTouch",
                "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        UtilLog.d("scroll  fragment onTouch");
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Up means the finger is above where it went down. Example: down at 500, move to
                // 420 gives 80 > 0, so isMoveUp is true. The method returns false so the list
                // still handles the touch itself.
                isMoveUp = mDownY - event.getY() > 0;
                break;
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            default:
                break;
        }
        return false;
    }

    @TargetApi(21)
    public void scrollTo(int scrollTo) {
        UtilLog.d("scroll  fragment scrollTo");
        // Puts item 1 at offset scrollTo from the top. With scrollTo 0 it only acts while item 0
        // is still first visible, so a list already scrolled past item 1 is not pulled back.
        if (scrollTo != 0 || listView.getFirstVisiblePosition() < 1) {
            listView.setSelectionFromTop(1, scrollTo);
        }
    }

    public void setListViewOnScrollListener(OnListViewScrollListener listener) {
        this.listener = listener;
    }

    public void setHeader(int height) {

    }

    public void notifyActivityGetDataStatus() {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        UtilLog.d("scroll  fragment onScroll");
        // The listener is optional, and the trailing argument is always 0 here.
        if (listener == null) {
            return;
        }
        listener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount, 0);
    }

    @Override
    public void pullRefresh() {

    }

    @Override
    public void loadMore() {
        UtilLog.d("scroll  fragment loadMore");
        // Stops when the pages loaded equal the page count from the first response. Example: page
        // count 3 after three loads gives the no-more-data toast. Each path that sends no request
        // ends the list's loading state here; otherwise the response handlers do it.
        if (currentPagerId == mEntity.getPageCount()) {
            ToastUtil.longShow(R.string.no_more_data);
            listView.onfinish();
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            listView.onfinish();
        } else {
            getDoctorListData();
        }
    }

    private void setShadow(boolean isShow) {
        // The host activity must be a SectionDetailNewNewActivity, or this cast throws.
        SectionDetailNewNewActivity activity = (SectionDetailNewNewActivity) getActivity();
        activity.setShadow(isShow);
    }

    // 根据选中的服务类型，更新筛选页面
    private void changeFilterUI() {
        // Maps the chosen radio id to a filter-view variant. The online, booking, remote and order
        // types all use the online variant, while pre-order and phone have their own.
        switch (currentServiceTypeId) {
            case DEFAULT_SERVICE_TYPE:
                mPopupWindowManager.changeFilterDefaultWithoutHospital();
                break;
            case R.id.rb_all_service:
                mPopupWindowManager.changeFilterByAllSrviceWithoutHospital();
                break;
            case R.id.rb_online_doctor:
                mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
            case R.id.rb_service_doctor_book:
                mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
                break;
            case R.id.rb_service_remote_book:
                mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
                break;
            case R.id.rb_service_online:
                mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
                break;
            case R.id.rb_service_order:
                mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
                break;
            case R.id.rb_service_pre_order:
                mPopupWindowManager.changeFilterByServicePreWithoutHospital();
                break;
            case R.id.rb_service_phone:
                mPopupWindowManager.changeFilterByServicePhoneWithoutHospital();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The popup manager exists only if a filter row was clicked, so it is recycled only then.
        if (mPopupWindowManager != null) {
            mPopupWindowManager.recycle();
        }
        super.onDestroy();
    }

    /**
     * An inner class, so it reads and writes the fragment's fields directly as well as through the
     * fragment argument.
     */
    class GetDoctorListAPI extends AbsAPIRequestNew<SectionDoctorListFragment, SectionDoctorListEntity> {
        private int pageId = 0;

        public GetDoctorListAPI(SectionDoctorListFragment reference, String hospitalFacultyId) {
            super(reference);
            // Example: with two pages loaded, currentPagerId is 2 and this request asks for page
            // 3, ten rows per page.
            pageId = currentPagerId + 1;
            Map<String, String> params = SectionDoctorListFragment.this.params;
            putParams("doctorScheduleArr",
                    params.containsKey("doctor_time") ? params.get("doctor_time") : "");
            putParams("doctorGrade",
                    params.containsKey("doctor_grade") ? params.get("doctor_grade") :
                            "");
            putParams("serviceArr",
                    params.containsKey("service_type") ? params.get("service_type") :
                            "");
            putParams("hospitalFacultyId", hospitalFacultyId);
            putParams("pageId", pageId + "");
            putParams("pageSize", "10");
            // Sends an empty userId when the user id is not positive.
            putParams("userId", User.newInstance().getUserId() > 0 ? User.newInstance().getUserId() + "" : "");
        }

        @Override
        public Class<SectionDoctorListEntity> getClazz() {
            return SectionDoctorListEntity.class;
        }

        @Override
        public String getApi() {
            return "hospital_getDoctorListByHospitalFacultyV2";
        }

        @Override
        public void onSuccess(SectionDoctorListFragment fragment, SectionDoctorListEntity entity) {
            // Counted before any check, so a value of 1 marks the first page of a fresh load.
            // Example: after refreshByCondition, 0 becomes 1.
            currentPagerId++;
            // 第一次返回就是空，或者列表为空
            if ((currentPagerId == 1) && ((entity == null) || (entity.getContent() == null))) {
                fragment.currentFragmentStatus = FRAGMENT_STATUS_EMPTY;
                listView.setOnScrollListener(fragment);
                DieaseEmptyAdapter emptyAdapter = new DieaseEmptyAdapter(HelperFactory.getInstance().getContext());
                listView.setAdapter(emptyAdapter);
                fragment.notifyActivityGetDataStatus();
                return;
            }

            fragment.currentFragmentStatus = FRAGMENT_STATUS_SUCCESS;
            if ((currentPagerId == 1) && (!isSelectFresh)) {
                // first time
                fragment.mEntity = entity;
                fragment.initListView();
            } else if ((currentPagerId == 1) && isSelectFresh) {
                isSelectFresh = false;
                fragment.mEntity = entity;
                if (fragment.adapter == null) {
                    fragment.initListView();
                } else {
                    fragment.adapter = new DoctorListAdapter(fragment.mEntity.getContent());
                    fragment.listView.setAdapter(fragment.adapter);
                }

            } else {
                // 返回结果列表为空，认为最后一页结束了
                if (entity.getContent() == null) {
                    ToastUtil.longShow(R.string.no_more_data);
                    fragment.listView.onfinish();
                    return;
                }
                // Appends into the list the current adapter wraps, so notifyDataSetChanged below
                // shows the new rows.
                fragment.mEntity.getContent().addAll(entity.getContent());
                fragment.listView.onfinish();
            }
            // Reached by both page-one branches and by a successful append.
            fragment.adapter.notifyDataSetChanged();
            fragment.notifyActivityGetDataStatus();
        }

        @Override
        public void onError(SectionDoctorListFragment fragment, int errorCode, String msg) {
            ToastUtil.longShow(msg);
            fragment.notifyActivityGetDataStatus();
            // A positive page count means a load-more was pending, so its loading state is ended.
            // A failed refresh has currentPagerId 0 and skips this.
            if (currentPagerId > 0) {
                fragment.listView.onfinish();
            }
            // A failed filter reload empties the shown list in place and rebinds it. A failed
            // initial load only shows the toast.
            if ((currentPagerId == 0) && isSelectFresh) {
                fragment.currentFragmentStatus = FRAGMENT_STATUS_EMPTY;
                isSelectFresh = false;
                if (fragment.mEntity != null) {
                    fragment.mEntity.getContent().clear();
                    fragment.adapter = new DoctorListAdapter(fragment.mEntity.getContent());
                    fragment.listView.setAdapter(fragment.adapter);
                }
            }
        }
    }

    /**
     * Wraps the given list without copying it, so changes to mEntity's content show here after a
     * notify. Item ids are positions.
     */
    class DoctorListAdapter extends BaseAdapter {
        private List<SectionDoctorListEntity.SectionDoctorInfo> list;

        public DoctorListAdapter(List<SectionDoctorListEntity.SectionDoctorInfo> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            AbsAdapterItem absAdapterItem = getAbsAdapterItem(position);
            // A recycled view is reused only when it carries this row tag; otherwise a new row is
            // inflated without a parent.
            if (convertView == null || !"SectionDoctorListItem".equals(convertView.getTag())) {
                convertView = LayoutInflater.from(getContext()).inflate(absAdapterItem.getItemLayout(), null, false);
                convertView.setTag("SectionDoctorListItem");
            }
            // Each call builds a fresh item and layout helper bound to the row view, then fills
            // it.
            absAdapterItem.init(convertView);
            absAdapterItem.bindData(list.get(position));
            return convertView;
        }

        public AbsAdapterItem getAbsAdapterItem(int position) {
            return new SectionDoctorListItem();
        }
    }

    class SectionDoctorListItem extends AbsAdapterItem<SectionDoctorListEntity.SectionDoctorInfo> {
        private String RANK_TYPE_DOCTOR = "0";
        ItemDoctorLayoutHelper mItemDoctorLayoutHelper;
        private ImageView ivHonor;

        @Override
        public int getItemLayout() {
            return R.layout.ptt_item_doctor_list;
        }

        @Override
        public void init(View contentView) {
            mItemDoctorLayoutHelper = new ItemDoctorLayoutHelper(contentView, "UmengeventTelonDepart", "综合");
            ivHonor = (ImageView) contentView.findViewById(R.id.iv_honor);
        }

        @Override
        public void bindData(final SectionDoctorListEntity.SectionDoctorInfo entity) {
            // A null row only shows a toast, so a recycled view keeps its earlier bindings.
            if (entity == null) {
                ToastUtil.longShow("数据有误");
                return;
            }

            setDoctorLayout(entity);
        }

        private void setDoctorLayout(SectionDoctorListEntity.SectionDoctorInfo entity) {
            //是否显示服务之星icon
            mItemDoctorLayoutHelper.setServiceStarShow(entity.isServiceStar);
            //医生logo
            mItemDoctorLayoutHelper.setDoctorLogo(entity.getLogoUrl());
            //医生名字
            mItemDoctorLayoutHelper.setDoctorName(entity.getName());
            //医生等级
            mItemDoctorLayoutHelper.setDoctorGrade(entity.getFullGrade());
            //所属医院和科室
            mItemDoctorLayoutHelper.setDoctorHospital(entity.getHospitalFacultyFullName());
            //擅长
            mItemDoctorLayoutHelper.setDoctorSpecialize(entity.getSpecialize());

            //近两周回复
            mItemDoctorLayoutHelper.setDoctorResentReplay(entity.getCasePostCount2Week());
            //已有近期预约
            mItemDoctorLayoutHelper.hasBookingVisible(entity.isShowAppointmentTag);
            //推荐度
            mItemDoctorLayoutHelper.setRating(entity.getRecommendStatus(), entity.getRecommendIndex());
            //排名
            mItemDoctorLayoutHelper.setRankShow(Integer.valueOf(entity.getStatus4RankShow()));
            //态度、效果
            mItemDoctorLayoutHelper.setAttitude(entity.getAttitude());
            mItemDoctorLayoutHelper.setEffect(entity.getEffect());
            //患者投票
            mItemDoctorLayoutHelper.setVoteCount(entity.getVoteCnt(), entity.getVoteCntIn2Years(), entity.getRankType());
            //电话在线
            mItemDoctorLayoutHelper.setOnlinePhoneClick(entity.isPhoneOnline(), entity.getSpaceId());

            //手术预约
            mItemDoctorLayoutHelper.setIsShowSurgeryAppointment("1".equals(entity.isShowSurgeryAppointment));

            //回复TIPS
            mItemDoctorLayoutHelper.setReplaDesc(entity.replyTips);
            //回复时效
            mItemDoctorLayoutHelper.setRepla(entity.replyValue);

            List<SectionDoctorListEntity.SectionDoctorInfo.ProductPriceList> priceList = entity.productPriceList;
            // Each price entry is passed with its index, so the helper fills price slot i. A null
            // or empty list hides the price area instead.
            if (priceList != null && priceList.size() > 0) {
                int size = priceList.size();
                for (int i = 0; i < size; i++) {
                    SectionDoctorListEntity.SectionDoctorInfo.ProductPriceList priceEntity = priceList.get(i);
                    mItemDoctorLayoutHelper
                            .setPriceView(i, priceEntity.productType, priceEntity.isOpen, priceEntity.price,
                                    priceEntity.text, priceEntity.isConsult, priceEntity.isShowPlatformCharge);
                }
            } else {
                mItemDoctorLayoutHelper.hiddenPriceView();
            }

            // The honor icon is shown only for a non-empty URL, loaded with a white placeholder.
            // Otherwise it is hidden so a recycled row does not keep another doctor's icon.
            if (!TextUtils.isEmpty(entity.medalHonorUrl)) {
                ivHonor.setVisibility(View.VISIBLE);
                HelperFactory.getInstance().getImaghelper()
                        .load(entity.medalHonorUrl, ivHonor, R.drawable.shape_white);
            } else {
                ivHonor.setVisibility(View.GONE);
            }
        }
    }
}
