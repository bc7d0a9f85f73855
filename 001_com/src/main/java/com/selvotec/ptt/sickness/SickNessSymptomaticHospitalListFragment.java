/*
 * Pages the recommended hospitals for the host activity's disease into a pull-to-refresh list.
 * Location-driven loads through loadData turn a HospitalLocation into provinceArr and cache it
 * with diseaseId; sort changes, refreshes and next-page loads reuse those cached values and only
 * re-read orderBy from the activity. Requests go to the shared API helper as
 * GetSymptomaticHospitalListApi, and results return through dealSuccessContent or
 * dealErrorContent, which keep the page counters and shown list in step. init must have captured
 * the host activity before any load.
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
import com.selvotec.ptt.consulting.hospitaldiseasedoctor.HospitalDiseaseDoctorListActivity;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 推荐医院页
 *
 */
public class SickNessSymptomaticHospitalListFragment extends AbsBaseDragListFragment {

    private static final int PAGE_SIZE = 10;
    private static final int FIRST_PAGE = 1;

    /**
     * mPageId is the page being requested; mTempPageId is the last page a response confirmed,
     * restored on error.
     */
    private int mPageId = FIRST_PAGE;
    private int mTempPageId = FIRST_PAGE;
    /**
     * Taken from responses; onNextPage stops when mPageId equals it.
     */
    private int mPageCount;
    /**
     * 传入参数
     */
    String diseaseId; // 疾病ID
    String provinceArr; //全国/省/省市/直辖市市/直辖市区/省市区
    String orderBy; //默认为空 | votenum 疾病得票数

    private SickNessSymptomaticHospitalListActivity activity;

    /**
     * Replaced by the response list on page one and appended to on later pages.
     */
    private ArrayList<SickNessRecommondHospitalEntity.RecommondHospitalInfo> hospitalEntity = new ArrayList<SickNessRecommondHospitalEntity.RecommondHospitalInfo>();

    @Override
    protected void onFresh() {
        // Refresh reloads page one with the cached disease, area and current sort.
        mPageId = FIRST_PAGE;
        initData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // With no network the list switches to its error state instead of requesting.
        if (!NetWorkUtils.isNetworkConnected()){
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            onFresh();
        }
    }

    @Override
    protected void onNextPage() {
        if (!NetWorkUtils.isNetworkConnected()){
            ToastUtil.shortShow(R.string.no_internet);
            pullDone();
        } else {
            // At the last known page only a "no more" toast is shown; otherwise the page is
            // advanced before the request.
            if (mPageId == mPageCount){
                ToastUtil.shortShow(R.string.ptt_no_data_more);
                pullDone();
            } else {
                mPageId++;
                initData();
            }
        }
    }

    /**
     * Activity刷新地址时
     * @param hospitalLocation
     */
    public void loadData(HospitalLocation hospitalLocation){
        mPageId = FIRST_PAGE;
        initData(hospitalLocation);
    }

    private void initData(HospitalLocation hospitalLocation){
        // Caches the disease and area so later initData calls without a location reuse them.
        diseaseId = activity.getDiseaseId();
        provinceArr = getProvinceArr(hospitalLocation);
        orderBy = activity.getOrderBy();
        // Offline, a location passed in by post keeps the current list state and only toasts; any
        // other location also switches to the error state.
        if (!NetWorkUtils.isNetworkConnected()){
            String msg = hospitalLocation.getMsg();
            // 不是post传递过来的定位信息, 则需要显示无网络
            if (!"post传参".equals(msg)){
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            // The page number is sent as a string; the response comes back through
            // dealSuccessContent or dealErrorContent.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(
                    new GetSymptomaticHospitalListApi(this,diseaseId,mPageId + "",provinceArr,orderBy));
        }
    }

    /**
     * Builds a one-element JSON-style string array. City "全国" gives ["全国"]; a city isDirectCity
     * accepts with district "朝阳区" gives ["<city>,朝阳"]; province "广东省" and city "深圳市" give
     * ["广东省,深圳市"]; any unusable location gives ["全国"].
     */
    private String getProvinceArr(HospitalLocation hospitalLocation){
        String provinceArr = "";
        String msg = hospitalLocation.getMsg();
        if ("post传参".equals(msg) || "定位成功".equals(msg)) {
            if ("全国".equals(hospitalLocation.getCity())){ // 全国
                provinceArr = "[\"全国\"]";
            } else {
                String province = hospitalLocation.getProvince();
                String city = hospitalLocation.getCity();
                String district = hospitalLocation.getDistrict();
                if (BdLocationHelpter.isDirectCity(city)){ // 直辖市
                    if (StringUtils.isNotBlank(district)) { // 直辖市加区的情况
                        // replace removes every "区" character in the district, not only a trailing
                        // one.
                        provinceArr = "[\"" + city + "," + district.replace("区","") + "\"]";
                    } else { // 是直辖市，但是没有区信息，取直辖市本身
                        provinceArr = "[\"" + city+"\"]";
                    }
                } else { // 不是直辖市
                    if (StringUtils.isBlank(province)) { // 如果province没有值，根据city取省份
                        // When province is blank it is looked up from the city via
                        // getImportantCityProvince.
                        province = BdLocationHelpter.getImportantCityProvince(city);
                    }
                    if (StringUtils.isBlank(city)) { // 没有city请求全省
                        provinceArr = "[\"" + province+"\"]";
                    } else {
                        provinceArr = "[\"" + province + "," + city + "\"]";
                    }
                }
            }
        } else { // 定位获取不到默认全国显示
            provinceArr = "[\"全国\"]";
        }
        return provinceArr;
    }

    /**
     * Activity切换综合排序和地域限制时
     */
    public void initData() {
        // Re-reads only orderBy; diseaseId and provinceArr stay as the last loadData set them, so
        // a location load must have happened first.
        orderBy = activity.getOrderBy();
        HelperFactory.getInstance().getAPIHelper().putNewAPI(
                new GetSymptomaticHospitalListApi(this,diseaseId,mPageId + "",provinceArr,orderBy));
    }

    public void initDataByType() {
        // Used after a sort change, so results restart from page one.
        mPageId = FIRST_PAGE;
        initData();
    }

    public void setLoading(){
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

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new SickNessSymptomaticHospitalListItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDivider(null);
        // activity stays null if the fragment is not attached here, and later loads would then
        // fail on it.
        if (getActivity() != null){
            activity = (SickNessSymptomaticHospitalListActivity) getActivity();
        }

    }

    @Override
    public void setFragmentType(int fragmentType) {
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyView) {
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty_content);
        textView.setText("暂无对症医院");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (hospitalEntity != null){
            UmengUtil.umengClick(activity, "diseasepage_recommendhospitalareaclick");
            HospitalDiseaseDoctorListActivity.startHospitalDiseaseDoctorListActivity(
                    activity, activity.getDisease(), hospitalEntity.get(position).getName(), activity.getDiseaseKey(),
                    hospitalEntity.get(position).getId());
        }
    }

    public void dealSuccessContent(SickNessRecommondHospitalEntity sickNesshospitalEntity) {
        // mPageId is recorded as confirmed before the result is examined.
        pullDone();
        mTempPageId = mPageId;
        // 无数据 暂无推荐医院
        if (sickNesshospitalEntity == null || sickNesshospitalEntity.getContent() == null || sickNesshospitalEntity.getContent().isEmpty()) {
            // An empty page after the first with rows already shown steps back one page and toasts
            // "no more"; otherwise the empty layout is shown.
            if (mPageId != FIRST_PAGE && !hospitalEntity.isEmpty()) {
                mPageId--;
                mTempPageId = mPageId;
                ToastUtil.shortShow(R.string.ptt_no_data_more);
                return;
            }
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            return;
        }
        // A page count of -1 keeps the previously known count.
        if (sickNesshospitalEntity.getPageCount() != -1){
            mPageCount = sickNesshospitalEntity.getPageCount();
        }
        dealContent(sickNesshospitalEntity.getContent());
    }

    public void dealContent(List<SickNessRecommondHospitalEntity.RecommondHospitalInfo> hospitalEntityContent) {
        if (mPageId == FIRST_PAGE) {
            hospitalEntity.clear();
            // The old list is cleared, then the response list itself becomes the backing list, so
            // later pages append to it; the cast requires the response to be an ArrayList.
            hospitalEntity = (ArrayList<SickNessRecommondHospitalEntity.RecommondHospitalInfo>) hospitalEntityContent;
        } else {
            // A page whose rows are all already present is not appended again.
            if (!hospitalEntity.containsAll(hospitalEntityContent)) {
                hospitalEntity.addAll(hospitalEntityContent);
            }
        }
        setData(hospitalEntity);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    public void dealErrorContent(String errorMsg) {
        // Restores the last confirmed page so a retry asks for the same page.
        mPageId = mTempPageId;
        pullDone();
        // 有数据没更新成功的，直接给老数据setData，Toast错误信息
        if (hospitalEntity != null && !hospitalEntity.isEmpty()) {
            setData(hospitalEntity);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            ToastUtil.shortShow(errorMsg);
        } else { // 获取推荐医院失败，提示无网
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.shortShow(errorMsg);
        }
    }

}
