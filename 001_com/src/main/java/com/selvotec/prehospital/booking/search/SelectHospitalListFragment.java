/*
 * Hospital list tab that fetches hospitals grouped by sub-area for one area and hands them to the
 * map-list base class for display. The area comes from the activity through loadHospitalData after
 * locating, or through refreshData after a manual pick. Both store it, so onRefresh and the error
 * page's retry request the same area again. Each response either fills the list or tells the host
 * activity to show its empty layout. A manual pick is saved as a recent city after its first
 * non-empty response.
 */
package com.selvotec.prehospital.booking.search;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.SharePreUtil;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.expand.base.TZMapListBaseFragment;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;

public class SelectHospitalListFragment extends TZMapListBaseFragment implements IErrorPage {

    private String districtName;
    private String type;
    public Boolean areaShouldBeRecord = false;

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // Without a network the error state is shown at once instead of loading.
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setShowHit(true);
        }
    }

    @Override
    public void onValuesClick(int keyPosition, int position, Object obj) {
        UmengUtil.umengClick(getActivity(), "plusHospitalListPage_hospital");
        // obj is the tapped hospital. The booking-pool variant is used only when the host was
        // started with "from" set to "action_from_home".
        HospitalInfo.Hospital entity = (HospitalInfo.Hospital) obj;
        if (getActivity()!=null&&getActivity().getIntent()!=null&&"action_from_home".equals(getActivity().getIntent().getStringExtra("from"))){
            SelectFacultyActivity.startActivityForBookingPool(getActivity(), entity.hospitalName, entity.hospitalId,"action_from_home");
        }else{
            SelectFacultyActivity.startActivity(getActivity(), entity.hospitalName, entity.hospitalId);
        }
    }


    /**
     * 从外部获取数据
     */
    public void loadHospitalData(String districtName, String type) {
        // Ignored while the fragment is not attached, so the area is neither stored nor requested.
        if (isAdded()) {
            this.districtName = districtName;
            this.type = type;
            requestAPI(districtName, type);
        }
    }


    @Override
    protected void onRefresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        // Uses the area saved by refreshData or loadHospitalData. Until one is set, Beijing is used
        // as type "2".
        if (districtName != null && type != null) {
            requestAPI(districtName, type);
        } else {
            requestAPI("北京", "2");
        }
    }

    private void requestAPI(String districtName, String type) {
        RequestBuilder builder = new RequestBuilder();
        builder.api("booking_getBookingHospitalListByArea");
        builder.put("areaName", districtName);
        builder.put("type", type);
        builder.request(new RequestCallbackV3<HospitalInfo>() {
            @Override
            public void onSuccess(APIRequest request, HospitalInfo entity) {
                // The host must be SelectHospitalActivity. A response that arrives after the
                // fragment is detached is dropped.
                SelectHospitalActivity activity = (SelectHospitalActivity) getActivity();
                if (activity == null) {
                    return;
                }
                // A null entity, null content or zero groups all count as empty.
                if (entity != null && entity.content != null && entity.content.size() != 0) {
                    activity.setEmtyLayoutStust(false);
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    List<MapListDataItem> list = parsingData(entity);
                    updateUI(list);
                    if(areaShouldBeRecord){
                        // Saves the area passed to requestAPI, not the field. Clearing the flag
                        // means only the first non-empty response after a pick is recorded.
                        SharePreUtil.setRecentlyCity(activity,districtName,"RECENTLY_CITY_FILE");
                        areaShouldBeRecord=false;
                    }
                } else {
                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                    activity.setEmtyLayoutStust(true);
                }
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                ErrorPageHelper.displayErrorPage(SelectHospitalListFragment.this, errorCode, message, null);
            }

            @Override
            public Class<HospitalInfo> getClazz() {
                return HospitalInfo.class;
            }

            private List<MapListDataItem> parsingData(HospitalInfo entity) {
                List<MapListDataItem> dataItems = new ArrayList<MapListDataItem>();
                List<HospitalInfo.HospitalContent> contents = entity.content;
                for (HospitalInfo.HospitalContent hospitalContent : contents) {
                    MapListDataItem item = new MapListDataItem<String, HospitalInfo.Hospital>();
                    // Each content group becomes one keyed section whose items are that group's
                    // hospitals.
                    String t = getItemKeyName(hospitalContent.areaName, hospitalContent.hospitalCnt);
                    item.t = t;
                    item.list = hospitalContent.hospitals;
                    dataItems.add(item);
                }
                return dataItems;
            }

            private String getItemKeyName(String hpName, String hpCnt) {
                String name = hpName;
                // Names longer than three characters are cut: "Minhang" with count "12" becomes
                // "Min...(12)". A three-character name such as "Pud" with "4" stays "Pud(4)".
                if (hpName.length() > 3) {
                    name = hpName.substring(0, 3) + "...";
                }
                return name + "(" + hpCnt + ")";
            }
        });
    }


    /**
     * 根据地区刷新数据
     *
     * @param bundle 含地区名和地区类型
     */
    public void refreshData(Bundle bundle) {
        if (isAdded()) {
            districtName = bundle.getString("areaName");
            type = bundle.getString("type");
            // The activity's overridden setTitle shows the area name in its title bar.
            getActivity().setTitle(districtName);
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing calls are paired with onPause under the same page name.
        UmengUtil.umengOnFragmentResume(this, "plusHospitalListPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "plusHospitalListPage");
    }

    @Override
    protected int getErrorLayout() {
        return ErrorPageHelper.getAbsFragmentErrorPageLayoutID();
    }

    @Override
    protected void onErrorLayoutInit(View view) {
    }

    @Override
    public void onErrorRefresh() {
        // The retry reloads the area that was stored last.
        onRefresh();
    }

    @Override
    public View getErrorViewLayout() {
        return getErrorPageLayout();
    }

    @Override
    public String getPageSource() {
        return "预约转诊--首页点击后的医院/疾病列表页";
    }
}
