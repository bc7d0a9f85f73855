/*
 * Shows a paged, pullable list of doctors for one disease. It is filtered by location, schedule,
 * doctor and hospital grade, faculty and service type, all read from the hosting
 * SickNessSymptomaticDoctorListActivity. loadData resets to page 1, reloads the filters, builds
 * provinceArr from a location and requests hotline info. onHotlineInfoBack then sends
 * GetSymptomaticDoctorListApi, whose result returns through dealSuccessContent or
 * dealErrorContent. Page 1 replaces the rows and may insert the hotline entry, while later pages
 * append. The first response decides whether a later empty result shows this fragment's empty
 * layout or makes the activity switch to its empty fragment.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.QuicknessPhoneActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.SickNessSymptomaticDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api.GetSymptomaticDoctorListApi;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.item.SickNessSymptomaticDoctorListItem;
import com.selvotec.ptt.section.SickNessSymptomaticDoctorEntity;
import com.selvotec.ptt.section.SickNessSymptomaticDoctorEntity.SickNessSymptomaticDoctorInfo;
import com.selvotec.ptt.section.SickNessSymptomaticDoctorEntity.FacultyListEntity;
import com.selvotec.ptt.section.SickNessSymptomaticDoctorEntity.SymptomaticDoctorListEntity;
import com.selvotec.ptt.sickness.GetDiseaseDocCntApi;
import com.selvotec.ptt.sickness.GetDiseaseDocCntEntity;
import com.selvotec.ptt.sickness.GetHotlineInfoItem4DoctorListAPI;
import com.selvotec.ptt.sickness.HotlineInfoEntity;
import com.selvotec.ptt.sickness.SickNessHotlineItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Description   : 症状页列表doctorId页面fragment
 */
public class SickNessSymptomaticDoctorListFragment extends AbsBaseDragListFragment {
    private static final int ITEM_TYPE_COUNT = 2;
    private static final int PAGE_SIZE = 10;
    private static final int FIRST_PAGE = 1;
    /**
     * Set in init from getActivity(). Most methods here dereference it, so init has to run first.
     */
    private SickNessSymptomaticDoctorListActivity activity;
    /**
     * The 1-based page sent with each list request. It is advanced before a next-page request and
     * restored by dealErrorContent if that request fails.
     */
    private int mPageId = 1;
    /**
     * The last page that loaded successfully, saved by dealSuccessContent. For example, after page
     * 3 succeeds, a failed request for page 4 sets mPageId back to 3.
     */
    private int mTempPageId = FIRST_PAGE;
    /**
     * The total page count reported by the server. It stays 0 until a response carries a count
     * other than -1.
     */
    private int mPageCount;
    /**
     * Request parameters shared by initData and onHotlineInfoBack. provinceArr is computed only in
     * initData(HospitalLocation); filter changes, refreshes and paging reuse it.
     */
    String diseaseId;
    String doctorTime;
    String doctorGrade;
    String hospitalGrade;
    String facultyId;
    String serviceArr;
    String provinceArr;
    /**
     * The rows on screen: doctor entries plus the optional hotline entry. After page 1 it is the
     * response's own list object.
     */
    private ArrayList doctorEntity = new ArrayList();
    private ArrayList facultyListEntity = new ArrayList();
    /**
     * True until the first list response is handled. beginExistData records whether that response
     * had doctors.
     */
    private boolean isFirstRequest = true;
    private boolean beginExistData = true;
    private static final int DOCTOR_ITEM_TYPE = 0;
    private static final int HOTLINE_ITEM_TYPE = 1;

    /**
     * Lets the next list response decide beginExistData again.
     */
    public void reFreshFirstRequestFlag() {
        this.isFirstRequest = true;
    }

    /**
     * Reloads page 1 with the current filters and provinceArr, then asks for the disease's doctor
     * counts. It passes an empty province when the activity's location failed.
     */
    @Override
    protected void onFresh() {
        mPageId = 1;
        ((SickNessSymptomaticDoctorListActivity) getActivity()).setCurrentSectionFilterStatus(2);
        initData();
        getDiseaseDoctorCnt(activity.getDiseaseId(), activity.mIsLocationFailed ? "" : activity.getProvince(), activity.getPhoneNum());
    }


    @Override
    protected void onRefresh() {
        super.onRefresh();

        // Offline, the refresh shows the error state and a toast instead of sending a request.
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
        } else {
            onFresh();
        }
    }

    @Override
    protected void onNextPage() {

        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else if (mPageId == mPageCount) {
            ToastUtil.longShow(R.string.ptt_no_data_more);
            pullDone();
        } else {
            ((SickNessSymptomaticDoctorListActivity) getActivity()).setCurrentSectionFilterStatus(2);
            mPageId++;
            initData();
        }
    }

    //得到症状下的医生数和当前位置下的医生数
    public void getDiseaseDoctorCnt(String diseaseId, String province, String phoneNum) {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDiseaseDocCntApi(this, diseaseId, province, phoneNum));
    }

    /**
     * Ignores the result when there is an error message, no activity or no entity. Otherwise it
     * stores the count entity and the returned province in the activity, caches that province, and
     * updates the recommendation tip against the activity's filter province.
     */
    public void onGetDiseaseDoctorCntBack(GetDiseaseDocCntEntity getDiseaseDocCntEntity, String errorMsg) {
        //有错误信息
        if (StringUtils.isNotBlank(errorMsg)) {
            return;
        } else {
            if (activity == null || getDiseaseDocCntEntity == null) {
                return;
            }
            String locationProvince = getDiseaseDocCntEntity.getContent().getProvince();

            //保存医生数和定位省份
            activity.setDiseaseDocCntEntity(getDiseaseDocCntEntity);
            activity.setmProvince(locationProvince);
            //缓存定位省份
            activity.savePrivince2Catch(locationProvince);
            //更新推荐提示
            activity.setRecommendTipStatus(getDiseaseDocCntEntity, activity.getFilterProvince());
        }
    }

    /**
     * The entry point for a new location: it resets to page 1, rereads the filters, recomputes
     * provinceArr and starts the hotline-then-list chain.
     */
    public void loadData(HospitalLocation hospitalLocation) {
        mPageId = 1;
        // 初始化筛选内容
        initFilterParams();
        initData(hospitalLocation);
    }

    private void initData(HospitalLocation hospitalLocation) {
        diseaseId = activity.getDiseaseId();
        provinceArr = getProvinceArr(hospitalLocation);

        if (!NetWorkUtils.isNetworkConnected()) {
            String msg = hospitalLocation.getMsg();
            // Offline, the error state is skipped when the location message is "post传参". The
            // no-internet toast is still shown and the filter widgets are re-enabled.
            if (!"post传参".equals(msg)) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
            ToastUtil.longShow(R.string.no_internet);
            setFilterWidgetClickAble();
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            //初始化hotline条目数据
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHotlineInfoItem4DoctorListAPI(this, diseaseId));
        }
    }

    /**
     * 获取地址数组。
     */
    private String getProvinceArr(HospitalLocation hospitalLocation) {
        // Builds a one-element JSON string array from the location. Only the messages "post传参" and
        // "定位成功" use the location. Any other message, or a city of "全国", gives ["全国"].
        String province;
        String msg = hospitalLocation.getMsg();
        String provinceArr;
        if ("post传参".equals(msg)
                || "定位成功".equals(msg)) {// 定位成功

            if (!"全国".equals(hospitalLocation.getCity())) {

                province = hospitalLocation.getProvince(); // bd返回的province数据
                String city = hospitalLocation.getCity();
                String district = hospitalLocation.getDistrict();
                // For a direct-controlled city, the entry is the city and the district joined by a
                // comma, with every "区" removed from the district. A blank district gives the city
                // alone.
                if (BdLocationHelpter.isDirectCity(city)) { // 如果定位到的是直辖市

                    if (StringUtils.isNotBlank(district)) {
                        // 数据格式: ["北京,朝阳"]
                        provinceArr = "[\"" + city + "," + district.replace("区", "") + "\"]";
                    } else { // "北京"
                        provinceArr = "[\"" + city + "\"]";
                    }
                } else { // 普通城市

                    // For other cities, a blank province is looked up from the city through
                    // BdLocationHelpter. A blank city then yields only the province; otherwise the
                    // entry is "province,city".
                    if (StringUtils.isBlank(province)) { // province为空时根据城市补全
                        province = BdLocationHelpter.getImportantCityProvince(city);
                    }
                    if (StringUtils.isBlank(city)) { // 没返回市,取到省
                        provinceArr = "[\"" + province + "\"]";
                    } else {
                        provinceArr = "[\"" + province + "," + city + "\"]";
                    }
                }
            } else {
                provinceArr = "[\"全国\"]";
            }
        } else {
            provinceArr = "[\"全国\"]";
        }
        return provinceArr;
    }

    /**
     * Sends the list request for mPageId using whichever filter fields and provinceArr are already
     * set; it does not reread the filters. onFresh, onNextPage and initDataByType rely on this.
     */
    public void initData() {
        HelperFactory
                .getInstance()
                .getAPIHelper()
                .putNewAPI(
                        new GetSymptomaticDoctorListApi(this, diseaseId, "" + mPageId, provinceArr,
                                serviceArr, doctorGrade, hospitalGrade, doctorTime, facultyId));
    }


    /**
     * 根据筛选数据改变医生列表
     */
    public void initDataByType() {
        // Unlike loadData, this skips the hotline request, so page 1 reuses mHotlineInfo from the
        // last hotline response.
        mPageId = 1;
        // 初始化筛选内容
        initFilterParams();
        //复用已赋值的provinceArr
        initData();
    }

    /**
     * 初始化筛选类
     */
    private void initFilterParams() {
        Map<String, String> filterParams = activity.getSectionFilterParams();
        // A null map sets all four filters to empty strings. A map without a key leaves that
        // filter null, since Map.get returns null.
        if (filterParams == null) {
            doctorTime = "";
            doctorGrade = "";
            hospitalGrade = "";
            facultyId = "";
        } else {
            doctorTime = filterParams.get("doctor_time");
            doctorGrade = filterParams.get("doctor_grade");
            hospitalGrade = filterParams.get("hospital_grade");
            facultyId = filterParams.get("facultyId");
        }
        String serviceStr = activity.getServiceTypeParams();
        // A null service string is sent as an empty string.
        if (serviceStr == null) {
            serviceArr = "";
        } else {
            serviceArr = serviceStr;
        }
    }

    public void setLoading() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    /**
     * The untyped variant returns the doctor item every time.
     */
    @Override
    protected AbsAdapterItem getAbsAdapterItem() {

        return new SickNessSymptomaticDoctorListItem();
    }

    /**
     * Maps doctor rows to 0 and hotline rows to 1, matching ITEM_TYPE_COUNT of 2. A row of any
     * other class gets -1.
     */
    @Override
    protected int getAbsItemViewType(int position) {
        if (getData().get(position) instanceof SickNessSymptomaticDoctorEntity.SymptomaticDoctorListEntity) {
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
    protected AbsAdapterItem getAbsAdapterItem(int type) {
        // Returns the row view for a type from getAbsItemViewType, and null for any other value.
        if (DOCTOR_ITEM_TYPE == type) {
            return new SickNessSymptomaticDoctorListItem();
        } else if (HOTLINE_ITEM_TYPE == type) {
            return new SickNessHotlineItem();
        }
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDivider(null);
        // activity stays null if the fragment has no host when init runs.
        if (getActivity() != null) {
            activity = (SickNessSymptomaticDoctorListActivity) getActivity();
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View empty) {
        TextView textView = (TextView) empty.findViewById(R.id.tv_empty_content);
        textView.setText(R.string.ptt_yellow_page_no_doctor);
    }

    /**
     * Reads the clicked row from doctorEntity, the list last passed to setData. A doctor row logs
     * click events, plus a service-star event when isServiceStar is 1, and opens the doctor's home
     * page. The hotline row logs an event and opens QuicknessPhoneActivity.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (doctorEntity != null) {
            if (doctorEntity.get(position) instanceof SickNessSymptomaticDoctorEntity.SymptomaticDoctorListEntity) {

                SymptomaticDoctorListEntity sectionDoctorInfo =
                        (SymptomaticDoctorListEntity) doctorEntity.get(position);
                if (sectionDoctorInfo.isServiceStar == 1) {
                    UmengUtil.umengClick(activity, "doctor_servicestar_listclick");
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("click_sickName", activity.getDisease());
                UmengUtil.umengClick(activity, "diseasepage_recommenddoctorareaclick", map);

                DoctorHomeActivity.startActivity(activity, sectionDoctorInfo.getDoctorId(), sectionDoctorInfo.getName());
            } else if (doctorEntity.get(position) instanceof HotlineInfoEntity) {
                UmengUtil.umengClick(activity, "UMengEventDiseaselistHotlinePhonelistpageButtonClick");
                QuicknessPhoneActivity.startActivity(getActivity());
            }
        }
    }

    /**
     * 成功请求数据
     *
     * @param sickNessSymptomaticDoctorEntity
     */
    public void dealSuccessContent(SickNessSymptomaticDoctorEntity sickNessSymptomaticDoctorEntity) {
        // Runs before the data is examined: it re-enables the filters, ends the pull and records
        // mPageId as the last good page.
        setFilterWidgetClickAble();
        pullDone();
        mTempPageId = mPageId;
        // The response counts as data only if its content and a non-empty doctor list exist.
        // Otherwise, on the first response, it logs an event and sets beginExistData false before
        // choosing the empty view.
        if (sickNessSymptomaticDoctorEntity != null
                && sickNessSymptomaticDoctorEntity.getContent() != null
                && sickNessSymptomaticDoctorEntity.getContent().getDoctorList() != null
                && !sickNessSymptomaticDoctorEntity.getContent().getDoctorList().isEmpty()) {
            if (isFirstRequest) {
                beginExistData = true;
                isFirstRequest = false;
            }
            // A page count of -1 keeps the previous mPageCount.
            if (sickNessSymptomaticDoctorEntity.getPageCount() != -1) {
                mPageCount = sickNessSymptomaticDoctorEntity.getPageCount();
            }
            dealDoctorListContent(sickNessSymptomaticDoctorEntity.getContent().getDoctorList());
            dealFacultyListContent(sickNessSymptomaticDoctorEntity.getContent().getFacultyList());
        } else {
            if (isFirstRequest) {
                UmengUtil.umengClick(getActivity(), "diseasePage_symptomaticdoctor_listblank_relateddeseasepage");
                beginExistData = false;
                isFirstRequest = false;
            }
            dispatchToEmptyView();
        }
    }

    /**
     * 根据首次请求医生列表是否有数据选择空页面
     */
    private void dispatchToEmptyView() {
        // If the first response had doctors, a later empty result, such as after narrowing
        // filters, shows this fragment's empty layout. If the first response was empty, the
        // activity swaps in its empty fragment.
        if (beginExistData) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            ((SickNessSymptomaticDoctorListActivity) getActivity()).changedToEmptyFragment();
        }
    }

    /**
     * The last non-null hotline info; a null response keeps the previous value.
     */
    private HotlineInfoEntity mHotlineInfo;

    public void onHotlineInfoBack(HotlineInfoEntity hotlineInfo) {
        if (hotlineInfo != null) {
            mHotlineInfo = hotlineInfo;
        }
        // Sends the list request for the current page whether or not hotline info arrived.
        HelperFactory
                .getInstance()
                .getAPIHelper()
                .putNewAPI(
                        new GetSymptomaticDoctorListApi(this, diseaseId, "" + mPageId, provinceArr,
                                serviceArr, doctorGrade, hospitalGrade, doctorTime, facultyId));
    }

    /**
     * 筛选科室列表
     */
    private void dealFacultyListContent(List<FacultyListEntity> entity) {
        // A null or empty faculty list keeps the previous facultyListEntity.
        if (entity == null || entity.size() <= 0) {
            return;
        }
        //添加全部科室按钮
        FacultyListEntity allSection = new FacultyListEntity();
        allSection.setSelected(true);
        allSection.setFacultyId("");
        allSection.setFacultyName("全部");
        // The response's own list becomes the faculty list, with a selected "全部" entry with an
        // empty faculty ID added at index 0. For example, three faculties become four entries.
        facultyListEntity = (ArrayList) entity;
        facultyListEntity.add(0, allSection);
    }

    public ArrayList getSectionData() {
        return facultyListEntity;
    }

    public void dealDoctorListContent(List<SymptomaticDoctorListEntity> content) {
        // Page 1 scrolls to the top and swaps in the response list. The hotline entry goes at
        // index 2, or at the end when fewer than two doctors came back; for example, one doctor
        // puts it at index 1.
        if (mPageId == 1) {
            // 根据筛选条件切换页数到第一页时，直接置空
            toTopRequetFocus();
            doctorEntity.clear();
            doctorEntity = (ArrayList) content;
            if ((mHotlineInfo != null) && (mHotlineInfo.content != null) && (mHotlineInfo.content.isShowHotline())) {
                int position = 2;
                if (position >= content.size()) {
                    position = content.size();
                }
                doctorEntity.add(position, mHotlineInfo);
            }
        } else {
            // Later pages append the response only when doctorEntity does not already contain all
            // of its entries, so a repeated page is not added twice.
            if (!doctorEntity.containsAll(content)) {
                doctorEntity.addAll(content);
            }
        }
        setData(doctorEntity);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    public void dealErrorContent(String msg) {
        setFilterWidgetClickAble();
        // Restores the last good page so the next page request repeats the failed one.
        mPageId = mTempPageId;
        pullDone();
        // With rows already shown, it keeps them in the success state and only shows the message.
        // Otherwise the error state appears.
        if (doctorEntity == null || doctorEntity.isEmpty()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(msg);
        } else {
            setData(doctorEntity);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            ToastUtil.longShow(msg);
        }
    }

    /**
     * Re-enables the activity's bottom filter views. It is called on each list success and error,
     * and on offline location loads.
     */
    private void setFilterWidgetClickAble() {
        ((SickNessSymptomaticDoctorListActivity) getActivity()).setBottomViewclick();
    }
}
