/*
 * Hosts a four-tab filter bar above a child doctor list and keeps the current query (location,
 * keyword, disease, faculty, sort and names) in string fields. Each of the four filter fragments
 * reports a pick through its listener, which updates a tab label, closes the bar, stores the value
 * and calls refreshList on the child list with all seven fields. init must run first: it binds the
 * bar, registers on EventBus and finds the list fragment before the filters are built.
 * clearFilterCondition resets both labels and fields, and is used by keyword search and by the
 * clear event.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.event.ClearFilterConditionEvent;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.CommonFragmentAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SectionDiseaseSortFragment;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SeeDoctorCompositeSortFragment;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SeeDoctorDistrictionFragment;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SeeDoctorFacultyFragment;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.view.ExpandTabView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class FilterAndDoctorListFragment extends AbsBaseFragment {
    /**
     * These defaults are the same values clearFilterCondition restores; mLocation uses the comma
     * form that generateLocation builds, and mSort "2" is the code whose label matches the initial
     * text of tab 3.
     */
    private String mLocation = "全国,";
    private String mDiseaseId = "";
    private String mFacultyId = "";
    private String mKeyWord = "";
    private String mSort = "2";
    private String mDiseaseName = "";
    private String mFacultyName = "";

    private SeeDoctorDistrictionFragment mDistrictionFragment;
    private SeeDoctorFacultyFragment mFacultyFragment;
    private SectionDiseaseSortFragment mDiseaseSortFragment;
    private SeeDoctorCompositeSortFragment mCompositeSortFragment;
    private CommonFragmentAdapter mCommonFragmentAdapter;

    @InjectView(R.id.expand_tabview)
    ExpandTabView mExpandTabView;
    /**
     * Found in init from the layout; every refresh path dereferences it, so none of them may run
     * before init.
     */
    private OnLineSeeDoctorListFragment onLineDoctorSeeListFragment;

    /**
     * Clears every other filter before searching, so a keyword search starts from the default
     * location and sort with no faculty or disease.
     */
    public void setKeyWord(String keyWord) {
        clearFilterCondition(keyWord);
        onLineDoctorSeeListFragment.refreshList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mSort, mDiseaseName, mFacultyName);
    }

    public void closeExpand() {
        // Guarded because the bar is only bound once init has run.
        if (mExpandTabView != null) {
            mExpandTabView.closeExpandAndClearColor();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binding comes first because initFilterView uses mExpandTabView; the registration below
        // is paired with the unregister in onDestroy.
        ButterKnife.inject(this, contentView);
        EventBus.getDefault().register(this);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Must be resolved before initFilterView, whose listeners call refreshList on it.
        onLineDoctorSeeListFragment = (OnLineSeeDoctorListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_online_doctor_see_list);
        initFilterView();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        onLineDoctorSeeListFragment.refreshList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mSort, mDiseaseName, mFacultyName);
    }

    /**
     * Builds the comma-joined location string passed to refreshList. Traces: province P with empty
     * city gives "P,"; P with city C gives "P,C"; empty province, city C and district "D区" gives
     * "C,D"; empty province and district with city C gives "Q,C" when getImportantCityProvince
     * returns Q, else "C,".
     */
    private String generateLocation(HospitalLocation hospitalLocation) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(hospitalLocation.getProvince())) {
            //只有城市部分
            if (TextUtils.isEmpty(hospitalLocation.getDistrict())) {
                String province = BdLocationHelpter.getImportantCityProvince(hospitalLocation.getCity());
                if (TextUtils.isEmpty(province)) {
                    sb.append(hospitalLocation.getCity()).append(",");
                } else {
                    sb.append(province).append(",").append(hospitalLocation.getCity());
                }
            } else {
                String district = hospitalLocation.getDistrict();
                // Only a trailing 区 is stripped, so "D区" becomes "D" and other district names pass
                // through unchanged.
                if (district.endsWith("区")) {
                    district = district.substring(0, district.length() - 1);
                }
                sb.append(hospitalLocation.getCity()).append(",").append(district);
            }
        } else if (TextUtils.isEmpty(hospitalLocation.getCity())) {//省级
            sb.append(hospitalLocation.getProvince()).append(",");
        } else {//城市类型
            sb.append(hospitalLocation.getProvince()).append(",").append(hospitalLocation.getCity());
        }
        return sb.toString();
    }

    /**
     * The order of fragments here, the order of tab names and the indexes 0 to 3 used with
     * setTabCheckTxt and setTabUnCheckTxt all line up: location, faculty, disease, sort.
     */
    private void initFilterView() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        mDistrictionFragment = new SeeDoctorDistrictionFragment();
        mDiseaseSortFragment = new SectionDiseaseSortFragment();
        mDiseaseSortFragment.setIsNeedToInitData(true);
        mCompositeSortFragment = new SeeDoctorCompositeSortFragment();
        mFacultyFragment = new SeeDoctorFacultyFragment();
        fragments.add(mDistrictionFragment);
        fragments.add(mFacultyFragment);
        fragments.add(mDiseaseSortFragment);
        fragments.add(mCompositeSortFragment);

        mCommonFragmentAdapter = new CommonFragmentAdapter(getChildFragmentManager(), fragments);
        mExpandTabView.setFilterAdapter(mCommonFragmentAdapter);
        ArrayList<String> nameList = new ArrayList<>();
        nameList.add("全国");
        nameList.add("科室");
        nameList.add("疾病");
        nameList.add("综合口碑");
        mExpandTabView.setNameList(nameList);
        // The sort tab starts checked with the label for the default mSort, unlike the other three
        // tabs, which start unchecked.
        mExpandTabView.setTabCheckTxt(3, "综合口碑");
        setSelectListener();
    }

    private void setSelectListener() {
        mDistrictionFragment.setISelectListener(new SeeDoctorDistrictionFragment.ISelectListener() {
            @Override
            public void onSelect(HospitalLocation location) {
                UmengUtil.umengClick(getActivity(), "app_zxkbliebiao", "click", "diqu");
                // The tab label is taken from the raw location, while mLocation gets the comma
                // form used in the query.
                updateLocationTxt(location);
                mExpandTabView.closeExpandIgnoreColor();
                mLocation = generateLocation(location);
                onLineDoctorSeeListFragment.refreshList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mSort, mDiseaseName, mFacultyName);
            }
        });
        mFacultyFragment.setISelectListener(new SeeDoctorFacultyFragment.ISelectListener() {
            @Override
            public void onSelect(String firstFaucltyName, String secondFacultyName, String facultyId) {
                UmengUtil.umengClick(getActivity(), "app_zxkbliebiao", "click", "keshi");
                // Stores the second-level faculty id and name; the first-level name is only passed
                // on, to narrow the disease list.
                mFacultyId = facultyId;
                mFacultyName = secondFacultyName;
                mExpandTabView.setTabCheckTxt(1, secondFacultyName);
                mExpandTabView.closeExpandIgnoreColor();
                dealFacultySelectAction(firstFaucltyName, secondFacultyName);
            }
        });
        mDiseaseSortFragment.setISelectListener(new SectionDiseaseSortFragment.ISelectListener() {

            @Override
            public void onSelect(String diseaseName, String diseaseId) {
                UmengUtil.umengClick(getActivity(), "app_zxkbliebiao", "click", "jibing");
                mExpandTabView.setTabCheckTxt(2, diseaseName);
                mExpandTabView.closeExpandIgnoreColor();
                mDiseaseId = diseaseId;
                mDiseaseName = diseaseName;
                dealDiseaseSelectAction();
            }
        });
        mCompositeSortFragment.setISelectListener(new SeeDoctorCompositeSortFragment.ISelectListener() {
            @Override
            public void onSelect(String sort) {
                UmengUtil.umengClick(getActivity(), "app_zxkbliebiao", "click", "paixu");
                mSort = sort;
                // The label is derived from the stored code rather than passed in, so it always
                // agrees with getCompsiteTabTxt.
                mExpandTabView.setTabCheckTxt(3, getCompsiteTabTxt());
                mExpandTabView.closeExpandIgnoreColor();
                onLineDoctorSeeListFragment.refreshList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mSort, mDiseaseName, mFacultyName);
            }
        });
    }

    private String getCompsiteTabTxt() {
        // Maps sort codes "1", "2" and "3" to their own labels; any other code falls through to
        // the last label.
        return mSort.equals("1") ? "最近在线" : mSort.equals("2") ? "综合口碑" : mSort.equals("3") ? "价格最高" : "价格最低";
    }

    private void dealDiseaseSelectAction() {
        onLineDoctorSeeListFragment.refreshList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mSort, mDiseaseName, mFacultyName);
    }

    private void dealFacultySelectAction(String firstFaucltyName, String secondFacultyName) {
        onLineDoctorSeeListFragment.refreshList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mSort, mDiseaseName, mFacultyName);
        // When no disease has been chosen, the disease tab is reset and its list reloaded for the
        // new faculty; a disease already chosen keeps its label and its list.
        if (StringUtils.isBlank(mDiseaseId)) {
            mExpandTabView.setTabUnCheckTxt(2, "疾病");
            mDiseaseSortFragment.loadData(firstFaucltyName, secondFacultyName);
        }
    }

    /**
     * Tab 0 shows the most specific non-blank part, and later checks override earlier ones.
     * Province P, city C and district D give D; P and C give C; P alone gives P; C alone gives C;
     * nothing set leaves an empty label.
     */
    private void updateLocationTxt(HospitalLocation hospitalLocation) {
        if (hospitalLocation.getCity().equals("全国")) {
            mExpandTabView.setTabCheckTxt(0, getString(R.string.location_nationwide));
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
            mExpandTabView.setTabCheckTxt(0, txt);
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_filter_doctorlist;
    }

    /**
     * EventBus delivers ClearFilterConditionEvent here because init registered this fragment; it
     * clears every filter including the keyword, then reloads the list.
     */
    public void onEvent(ClearFilterConditionEvent event) {
        clearFilterCondition("");
        onLineDoctorSeeListFragment.refreshList(mLocation, mKeyWord, mDiseaseId, mFacultyId, mSort, mDiseaseName, mFacultyName);
    }

    /**
     * Resets the labels, reloads each filter fragment and restores the field defaults, but does
     * not refresh the list; each caller does that afterwards.
     */
    public void clearFilterCondition(String keyWord) {
        mExpandTabView.setTabUnCheckTxt(0, "全国");
        mExpandTabView.setTabUnCheckTxt(1, "科室");
        mExpandTabView.setTabUnCheckTxt(2, "疾病");
        mExpandTabView.setTabCheckTxt(3, "综合口碑");
        mDiseaseSortFragment.loadData("", "");
        mFacultyFragment.loadData();
        mCompositeSortFragment.resetViews();
        mDistrictionFragment.loadData();
        mLocation = "全国,";
        mDiseaseId = "";
        mFacultyId = "";
        mKeyWord = keyWord;
        mSort = "2";
        mDiseaseName = "";
        mFacultyName = "";

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the bus stops delivering events to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only clears the field; the list is not refreshed until the next filter pick or onRefresh.
     */
    public void clearKeyWord() {
        mKeyWord = "";
    }

    /**
     * Compares the event's X and Y with the bar's on-screen rectangle, edges counted as inside; it
     * returns false when the bar is not bound.
     */
    public boolean isClickInExpandTabView(MotionEvent ev) {
        if (mExpandTabView != null) {
            int[] location = new int[2];
            mExpandTabView.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            if (ev.getX() < x
                    || ev.getX() > (x + mExpandTabView.getWidth())
                    || ev.getY() < y
                    || ev.getY() > (y + mExpandTabView.getHeight())) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
}
