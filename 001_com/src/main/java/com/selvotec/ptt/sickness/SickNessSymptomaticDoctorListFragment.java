/*
 * Shows a paged, filterable list of doctors recommended for one disease, with an optional hotline
 * row mixed in. A location-driven load starts in loadData, which rereads the filters from the host
 * activity and builds the province filter. It then asks for hotline info, and onHotlineInfoBack
 * issues the doctor page request whose reply reaches dealSuccessContent or dealErrorContent. The
 * host activity is cast in init and used by almost every method, so init must run before any load.
 * onNextPage advances pages, dealContent merges them, and mPageId, mTempPageId and mPageCount
 * together track paging.
 */
package com.selvotec.ptt.sickness;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.QuicknessPhoneActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.ptt.section.SectionDoctorListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * <p> 症状对应的推荐医生的列表
 */

public class SickNessSymptomaticDoctorListFragment extends AbsBaseDragListFragment {
    /**
     * Host activity, set in init; it supplies the disease id, province, phone and filter values,
     * and receives the count reply and empty-state switches.
     */
    private SickNessSymptomaticDoctorListActivity activity;
    /**
     * Last non-null hotline reply; it survives reloads because onHotlineInfoBack ignores null.
     */
    private HotlineInfoEntity mHotlineInfo;
    //第一页
    private static final int FIRST_PAGE = 1;
    //每页的数量
    private static final int PAGE_SIZE = 10;
    //当前的页数
    private int mPageId = FIRST_PAGE;
    //保存当前的页数
    private int mTempPageId = FIRST_PAGE;
    //页数数量
    private int mPageCount;
    //疾病id
    String diseaseId;
    //省份列表
    String provinceArr;
    //服务类型列表
    String serviceArr;
    //医生职称列表
    String doctorGrade;
    //医院等级列表
    String hospitalGrade;
    //看病时间
    String doctorTime;
    /**
     * Rows shown by the list: doctor entries plus at most one hotline entry, replaced on page one
     * and appended to on later pages.
     */
    private ArrayList doctorEntity = new ArrayList<>();
    //是否是第一次请求
    private boolean isFirstRequest = true;
    //开始的时候是否有数据
    private boolean beginExistData = true;

    /**
     * Item的类型为2种
     */
    private static final int DOCTOR_ITEM_TYPE = 0;
    /**
     * Both view types must stay below ITEM_TYPE_COUNT, which the adapter uses as the number of row
     * kinds.
     */
    private static final int HOTLINE_ITEM_TYPE = 1;
    private static final int ITEM_TYPE_COUNT = 2;

    /**
     * Makes the next reply count as the first again, so an empty reply decides anew whether the
     * activity swaps to its empty fragment.
     */
    public void reFreshFirstRequestFlag() {
        isFirstRequest = true;
    }

    @Override
    protected void onFresh() {
        // Restarts at page one with the stored filter fields unchanged, and also reloads the
        // recommendation count; the province is sent empty when location failed.
        mPageId = FIRST_PAGE;
        initData();
        getDiseaseDoctorCnt(activity.getDiseaseId(), activity.mIsLocationFailed ? "" : activity.getProvince(), activity.getPhoneNum());

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Without a network nothing is requested; only the status code and a toast are set.
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(65284);
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            //刷新列表
            onFresh();
        }
    }


    /**
     * 获得疾病对应的推荐数
     */

    public void getDiseaseDoctorCnt(String diseaseId, String province, String phone) {
        // Queues the count request; its reply comes back through onGetDiseaseDoctorCntBack.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDiseaseDocCntApi(this, diseaseId, province, phone));
    }

    public void onGetDiseaseDoctorCntBack(GetDiseaseDocCntEntity getDiseaseDocCntEntity, String message) {
        // Acts only when the message is blank, meaning no error text, and both activity and entity
        // exist; the returned province is stored and cached on the activity and drives its tip.
        if (!StringUtils.isNotBlank(message) && activity != null && getDiseaseDocCntEntity != null) {
            String provinceName = getDiseaseDocCntEntity.getContent().getProvince();
            activity.setDiseaseDocCntEntity(getDiseaseDocCntEntity);
            activity.setmProvince(provinceName);
            activity.savePrivince2Catch(provinceName);
            activity.setRecommendTipStatus(getDiseaseDocCntEntity, activity.getFilterProvince());
        }
    }

    /**
     * Resets to page one and rereads filters before building the location-based province filter.
     */
    public void loadData(HospitalLocation location) {
        mPageId = FIRST_PAGE;
        initFilterParams();
        initData(location);
    }

    private void initData(HospitalLocation location) {
        diseaseId = activity.getDiseaseId();
        provinceArr = getProvinceArr(location);
        if (!NetWorkUtils.isNetworkConnected()) {
            String msg = location.getMsg();
            // With no network, the status is set only when the location message differs from that
            // literal; the toast and re-enabling of filter widgets happen either way.
            if (!"post传参".equals(msg)) {
                setFragmentStatus(65284);
            }
            ToastUtil.shortShow(R.string.no_internet);
            setFilterWidgetClickAble();
        } else {
            setFragmentStatus(65281);
            // Hotline info is requested first and its callback requests the doctor list, so the
            // hotline is known before page one is merged.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHotlineInfoItem4DoctorListAPI(this, diseaseId));
        }
    }

    /**
     * Builds a one-element JSON-style array string, nationwide by default. The location is used
     * only when its message is one of the two accepted values and the city is not nationwide. For
     * a city accepted by isDirectCity with district D, the result is ["C,D"] with every 区 removed
     * from D, or ["C"] if D is blank; otherwise ["P,C"], or ["P"] when the city is blank, where a
     * blank P is looked up from the city.
     */
    private String getProvinceArr(HospitalLocation location) {
        String query_province = "[\"全国\"]";
        String msg = location.getMsg();
        if (("post传参".equals(msg) || "定位成功".equals(msg)) && !"全国".equals(location.getCity())) {
            String province = location.getProvince();
            String city = location.getCity();
            String district = location.getDistrict();
            if (BdLocationHelpter.isDirectCity(city)) {
                if (StringUtils.isNotBlank(district)) {
                    query_province = "[\"" + city + "," + district.replace("区", "") + "\"]";
                } else {
                    query_province = "[\"" + city + "\"]";
                }
            } else {
                if (StringUtils.isBlank(province)) {
                    province = BdLocationHelpter.getImportantCityProvince(city);
                }
                if (!StringUtils.isBlank(city)) {
                    query_province = "[\"" + province + "," + city + "\"]";
                } else {
                    query_province = "[\"" + province + "\"]";
                }
            }
        }
        return query_province;
    }

    public void initData() {
        // Requests the current page from the stored fields; it rereads neither filters nor
        // location.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetSymptomaticDoctorListApi(this, diseaseId, mPageId + "", provinceArr, serviceArr, doctorGrade, hospitalGrade, doctorTime));
    }

    //按照选的城市、服务类型等筛选数据
    public void initDataByType() {
        // Keeps the provinceArr from the last location load; only the page and the other filters
        // are reset.
        mPageId = FIRST_PAGE;
        initFilterParams();
        initData();
    }

    private void initFilterParams() {
        // A null map empties all three fields; a present map with a missing key leaves that field
        // null.
        Map<String, String> params = activity.getFilterViewParams();
        if (params == null) {
            doctorTime = "";
            doctorGrade = "";
            hospitalGrade = "";
        } else {
            doctorTime = params.get("doctor_time");
            doctorGrade = params.get("doctor_grade");
            hospitalGrade = params.get("hospital_grade");
        }

        String serviceType = activity.getServiceTypeParams();
        if (serviceType == null) {
            serviceArr = "";
        } else {
            serviceArr = serviceType;
        }
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {

        // Default row item is the doctor item.
        return new SickNessSymptomaticDoctorListItem();
    }

    @Override
    protected int getAbsItemViewType(int position) {
        // Any other row class gets -1, which matches neither type handled in getAbsAdapterItem.
        if (getData().get(position) instanceof SectionDoctorListEntity.SectionDoctorInfo) {
            return DOCTOR_ITEM_TYPE;
        } else if (getData().get(position) instanceof HotlineInfoEntity) {
            return HOTLINE_ITEM_TYPE;
        }
        return -1;
    }

    @Override
    protected int getAbsViewTypeCount() {
        return ITEM_TYPE_COUNT;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int AdapterItem) {
        if (DOCTOR_ITEM_TYPE == AdapterItem) {//医生
            return new SickNessSymptomaticDoctorListItem();
        } else if (HOTLINE_ITEM_TYPE == AdapterItem) {//推广热线
            return new SickNessHotlineItem();
        }
        // Unknown types get no item.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDivider(null);
        if (getActivity() != null) {
            // The cast expects SickNessSymptomaticDoctorListActivity as host; any other host
            // throws ClassCastException.
            activity = (SickNessSymptomaticDoctorListActivity) getActivity();
        }

    }

    @Override
    public void setFragmentType(int type) {

    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyLayout) {
        TextView textView = (TextView) emptyLayout.findViewById(R.id.tv_empty_content);
        textView.setText(R.string.ptt_yellow_page_no_doctor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the clicked row in doctorEntity by position, so that list must match the rows
        // shown; doctors open their home page and the hotline row opens the quick phone screen.
        if (doctorEntity != null) {
            if (doctorEntity.get(position) instanceof SectionDoctorListEntity.SectionDoctorInfo) {
                SectionDoctorListEntity.SectionDoctorInfo entity = (SectionDoctorListEntity.SectionDoctorInfo) doctorEntity.get(position);
                // Service-star doctors log an extra event before the common one.
                if (entity.isServiceStar == 1) {
                    UmengUtil.umengClick(activity, "doctor_servicestar_listclick");
                }
                UmengUtil.umengClick(activity, "diseasepage_recommenddoctorareaclick");
                DoctorHomeActivity.startActivity(activity, entity.getDoctorId(), entity.getName());
            } else if (doctorEntity.get(position) instanceof HotlineInfoEntity) {
                UmengUtil.umengClick(activity, "UMengEventDiseaselistHotlinePhonelistpageButtonClick");
                QuicknessPhoneActivity.startActivity(getActivity());
            }
        }
    }

    public void dealSuccessContent(SectionDoctorListEntity entity) {
        // Re-enables filters, ends the pull and records mPageId as the last good page. The first
        // reply of a cycle sets beginExistData by whether it had rows, and a page count of -1
        // keeps the previous mPageCount.
        setFilterWidgetClickAble();
        pullDone();
        mTempPageId = mPageId;
        if (entity == null || entity.getContent() == null || entity.getContent().isEmpty()) {
            if (isFirstRequest) {
                UmengUtil.umengClick(getActivity(), "diseasePage_symptomaticdoctor_listblank_relateddeseasepage");
                beginExistData = false;
                isFirstRequest = false;
            }
            dispatchToEmptyView();
        } else {
            if (isFirstRequest) {
                beginExistData = true;
                isFirstRequest = false;
            }
            if (entity.getPageCount() != -1) {
                mPageCount = entity.getPageCount();
            }
            dealContent(entity.getContent());
        }
    }

    private void dispatchToEmptyView() {
        // If the first reply had rows, a later empty reply only changes this fragment's status; if
        // the first was empty, the activity swaps to its empty fragment.
        if (beginExistData) {
            setFragmentStatus(65282);
        } else {
            ((SickNessSymptomaticDoctorListActivity) getActivity()).changedToEmptyFragment();
        }
    }

    /**
     * 获取推广热线的数据之后
     *
     * @param entity
     */
    public void onHotlineInfoBack(HotlineInfoEntity entity) {
        // Whether or not this succeeds, the doctor list request below still goes out.
        if (entity != null) {
            mHotlineInfo = entity;
        }
        //不管成功或者是失败，都要请求医生列表
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetSymptomaticDoctorListApi(this, diseaseId, mPageId + "", provinceArr, serviceArr, doctorGrade, hospitalGrade, doctorTime));

    }

    /**
     * 拼接医生列表
     *
     * @param content
     */
    public void dealContent(List<SectionDoctorListEntity.SectionDoctorInfo> content) {
        // Page one replaces the list with the reply, then inserts the hotline at index 2 when it
        // is enabled, or at the end of shorter lists: with 1 doctor it lands at index 1, with 5 it
        // becomes the third row. Later pages are appended unless every item is already present,
        // which drops a repeated reply.
        if (mPageId == FIRST_PAGE) {
            toTopRequetFocus();
            doctorEntity.clear();
            // The cast requires the reply to be an ArrayList at runtime, and that list is then
            // changed here by the hotline insert and later appends.
            doctorEntity = (ArrayList<SectionDoctorListEntity.SectionDoctorInfo>) content;
            if (mHotlineInfo != null) {
                if (mHotlineInfo.content != null && mHotlineInfo.content.isShowHotline()) {
                    int hotlineIndex = 2;
                    if (hotlineIndex >= content.size()) {
                        hotlineIndex = content.size();
                    }
                    doctorEntity.add(hotlineIndex, mHotlineInfo);
                }
            }
        } else {
            if (!doctorEntity.containsAll(content)) {
                doctorEntity.addAll(content);
            }
        }
        setData(doctorEntity);
        setFragmentStatus(65283);
    }

    public void dealErrorContent(String message) {
        setFilterWidgetClickAble();
        // Rolls back to the last good page: after page 2 succeeds and onNextPage moves to 3, a
        // failure restores 2 so the next scroll asks for page 3 again. Existing rows stay shown;
        // with none, only the status code is set. The message is toasted either way.
        mPageId = mTempPageId;
        pullDone();
        if (doctorEntity == null || doctorEntity.isEmpty()) {
            setFragmentStatus(65284);
            ToastUtil.shortShow(message);
        } else {
            setData(doctorEntity);
            setFragmentStatus(65283);
            ToastUtil.shortShow(message);
        }
    }

    @Override
    protected void onNextPage() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
            pullDone();
        } else if (mPageId == mPageCount) {
            ToastUtil.shortShow(R.string.ptt_no_data_more);
            pullDone();
        } else {
            mPageId++;
            initData();
        }
    }

    /**
     * 设置底部的选择栏为可以点击
     */
    private void setFilterWidgetClickAble() {
        ((SickNessSymptomaticDoctorListActivity) getActivity()).setBottomViewclick();
    }

    public void setLoading() {
        // Same status code that initData sets when a request starts.
        setFragmentStatus(65281);
    }

}
