/*
 * Loads a paged list of hospitals for one disease from the server and shows them in a
 * pull-to-refresh list inside SickNessSymptomaticHospitalListActivity. The host activity calls
 * loadData with a location, which captures the disease id, a region filter string and the sort
 * order, then queues a GetSymptomaticHospitalListApi request. Later refreshes, next-page pulls and
 * sort changes reuse the captured disease id and region and only re-read the sort order. The
 * request's results come back through dealSuccessContent or dealErrorContent, which adjust the
 * page counters and either replace or extend the shown list.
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
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.HospitalDiseaseDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.SickNessSymptomaticHospitalListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api.GetSymptomaticHospitalListApi;
import com.selvotec.ptt.sickness.SickNessRecommondHospitalEntity;
import com.selvotec.ptt.sickness.SickNessSymptomaticHospitalListItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SickNessSymptomaticHospitalListFragment extends AbsBaseDragListFragment
{
	private SickNessSymptomaticHospitalListActivity activity;
    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 10;
    private int mPageId = 1;
    /**
     * Last page number that a successful response was handled for; dealErrorContent restores
     * mPageId to this so a failed next-page pull can be retried from the same place.
     */
    private int mTempPageId = 1;
    /**
     * diseaseId and provinceArr are only set by initData(HospitalLocation), so that path must run
     * before any no-argument initData call.
     */
    String diseaseId;
    String provinceArr;
    String orderBy;
    /**
     * Stays 0 until a response reports a page count other than -1, so until then onNextPage never
     * stops on the last-page check.
     */
    private int mPageCount;
    /**
     * Backs the list adapter; clicked positions index into it.
     */
    private ArrayList<SickNessRecommondHospitalEntity.RecommondHospitalInfo> hospitalEntity = new ArrayList <> ();

    @Override
    protected void onFresh()
    {
        mPageId = FIRST_PAGE;
        initData();
    }

    /**
     * Offline refresh shows the error state and keeps the current page number; online it restarts
     * from the first page.
     */
    @Override
    protected void onRefresh()
    {
        super.onRefresh();
        if (!NetWorkUtils.isNetworkConnected())
        {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        onFresh();
    }

    @Override
    protected void onNextPage()
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
            return;
        }
        // Example: with 3 pages reported and page 3 showing, the pull ends with a no-more-data
        // toast and no request.
        if (mPageId == mPageCount)
        {
            ToastUtil.longShow(R.string.ptt_no_data_more);
            pullDone();
            return;
        }
        // Advanced before the request; if it fails, dealErrorContent moves it back.
        ++mPageId;
        initData();
    }
    public void loadData(HospitalLocation hospitalLocation){
        mPageId = FIRST_PAGE;
        initData(hospitalLocation);
    }

    private void initData(HospitalLocation hospitalLocation)
    {
        diseaseId = activity.getDiseaseId();
        provinceArr = getProvinceArr(hospitalLocation);
        orderBy = activity.getOrderBy();
        // Offline with the message "post传参" only shows the toast and leaves the status as it is;
        // any other message also switches to the error state.
        if (!NetWorkUtils.isNetworkConnected())
        {
            String msg = hospitalLocation.getMsg();
            if (!StringUtils.equals(msg, "post传参")) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetSymptomaticHospitalListApi(this, diseaseId,""+ mPageId , provinceArr, orderBy));
    }

    /**
     * Builds a one-element array string used as the region filter. It falls back to ["全国"] unless
     * the message is one of the two accepted values and the city is not "全国".
     */
    private String getProvinceArr(HospitalLocation hospitalLocation) {
        String provinceArr="[\"全国\"]";
        String msg = hospitalLocation.getMsg();
        if (StringUtils.equals(msg, "post传参")||StringUtils.equals(msg, "定位成功")){
            if (!StringUtils.equals(hospitalLocation.getCity(), "全国")){
                String province = hospitalLocation.getProvince();
                String city = hospitalLocation.getCity();
                String district = hospitalLocation.getDistrict();
                // For a city that BdLocationHelpter treats as direct, the result is city plus
                // district with "区" removed, e.g. city A and district "B区" give ["A,B"].
                if (BdLocationHelpter.isDirectCity(city)){
                    if (StringUtils.isNotBlank(district)){
                        provinceArr = "["+"\""+city+","+StringUtils.replace(district,"区","")+"\"]";
                    }else {
                        provinceArr="["+"\""+city+"\"]";
                    }
                }else{
                    // A blank province is filled from the city's looked-up province before
                    // building ["province,city"].
                    if (StringUtils.isBlank(province)){
                        province = BdLocationHelpter.getImportantCityProvince(city);
                    }
                    if (StringUtils.isBlank(city)){
                        provinceArr="["+"\""+province+"\"]";
                    }else {
                        provinceArr = "["+"\""+province+","+city+"\"]";
                    }
                }
            }
        }
        return provinceArr;
    }

    /**
     * Sends the request with the last captured disease and region; only the sort order is read
     * again.
     */
    public void initData(){
         orderBy = activity.getOrderBy();
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetSymptomaticHospitalListApi(this, diseaseId,""+ mPageId,provinceArr,orderBy));

    }
    /**
     * Restarts paging from page 1 after the sort type changes.
     */
    public void initDataByType(){
        mPageId = FIRST_PAGE;
        initData();
    }
    public void setLoading(){
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
    }
    @Override
    protected int getHeaderLayout()
    {
        return 0;
    }


    @Override
    protected int getFooterLayout()
    {
        return 0;
    }


    @Override
    protected AbsAdapterItem getAbsAdapterItem()
    {
        return new SickNessSymptomaticHospitalListItem();
    }

    /**
     * The host activity is kept for its disease and sort getters; if the fragment has no activity
     * yet, the field stays null.
     */
    @Override
    protected void init(Bundle savedInstanceState)
    {
        setDivider(null);
        if (getActivity() != null) {
            activity = (SickNessSymptomaticHospitalListActivity) getActivity();
        }
    }


    @Override
    protected int getEmptyLayout()
    {
        return R.layout.ptt_layout_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View view)
    {
        ((TextView) (view.findViewById(R.id.tv_empty_content))).setText("暂无对症医院");
    }

    @Override
    public void onItemClick(AdapterView <?> parent, View view, int position, long id)
    {
        if (hospitalEntity != null)
        {
            UmengUtil.umengClick(activity, "diseasepage_recommendhospitalareaclick");
            // The clicked row's name and id are passed to the doctor list along with the disease
            // fields of the host activity.
            HospitalDiseaseDoctorListActivity.startHospitalDiseaseDoctorListActivity(activity,activity.getDisease(),hospitalEntity.get(position).getName(),activity.getDiseaseKey(),hospitalEntity.get(position).getId(),activity.getDiseaseId());
        }
    }



    public void dealSuccessContent(SickNessRecommondHospitalEntity entity)
    {
        pullDone();
        mTempPageId = mPageId;
        if (entity == null || (entity.getContent() == null || entity.getContent().isEmpty()))
        {
            // An empty reply for a later page while rows are already shown means paging ran past
            // the end: the page number steps back one and the list stays.
            if (mPageId != FIRST_PAGE && !hospitalEntity.isEmpty())
            {
                mPageId--;
                mTempPageId = mPageId;
                ToastUtil.longShow(R.string.ptt_no_data_more);
                return;
            }
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            return;
        }
        // A page count of -1 keeps the previously known count.
        if (entity.getPageCount() != -1)
        {
            mPageCount = entity.getPageCount();
        }
        dealContent(entity.getContent());
    }
    public void dealContent(List<SickNessRecommondHospitalEntity.RecommondHospitalInfo> content){
        // The first page replaces the list with the received content, which must be an ArrayList
        // for the cast to succeed.
        if (mPageId == FIRST_PAGE)
        {
            hospitalEntity.clear();
            hospitalEntity= (ArrayList <SickNessRecommondHospitalEntity.RecommondHospitalInfo>) content;
        }
        else if (!hospitalEntity.containsAll(content)){
            hospitalEntity.addAll(content);
        }
        setData(hospitalEntity);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }
    public void dealErrorContent(String msg){
        mPageId = mTempPageId;
        pullDone();
        // With nothing shown the error state appears; otherwise the existing rows stay visible and
        // only the message is shown.
        if (hospitalEntity == null||hospitalEntity.isEmpty())
        {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(msg);
            return;
        }
        setData(hospitalEntity);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        ToastUtil.longShow(msg);
    }
}
