/*
 * Lists diseases grouped by faculty category in a map-list view and opens a doctor search for the
 * one tapped. initChild turns the hint off and calls loadData. Its callback converts the response
 * into MapListDataItem groups for updateUI, or shows the error page on failure. A tap reads the
 * district and area type from the hosting SelectHospitalActivity, so this fragment must live
 * inside that activity.
 */
package com.selvotec.prehospital.booking.search;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.expand.base.TZMapListBaseFragment;
import com.selvotec.expand.entity.DiseaseSearchEntity;
import com.selvotec.expand.entity.MapListBaseValueEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;

public class DiseaseSearchFragment extends TZMapListBaseFragment implements IErrorPage
{
    @Override
    protected void initChild(Bundle savedInstanceState)
    {
        setShowHit(false);
        loadData();
    }


    public void loadData()
    {
        RequestBuilder builder = new RequestBuilder();
        builder.api("booking_getDiseaseList");
        // Sends type=disease along with the API name; the callback's getClazz tells the request to
        // parse the reply as DiseaseSearchEntity.
        builder.put("type", "disease");
        builder.request(new RequestCallbackV3<DiseaseSearchEntity>()
        {
            @Override
            public void onSuccess(APIRequest APIRequest, DiseaseSearchEntity entity)
            {
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                List<MapListDataItem> list = parsingData(entity);
                updateUI(list);
            }

            @Override
            public void onFailed(APIRequest APIRequest, int code, String msg)
            {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                defaultErrorHandle(code, msg);
                // The shared error page is shown with a null last argument; onErrorRefresh does
                // nothing, so a refresh from that page does not call loadData again.
                ErrorPageHelper.displayErrorPage(DiseaseSearchFragment.this, code, msg, null);
            }

            @Override
            public Class<DiseaseSearchEntity> getClazz()
            {
                return DiseaseSearchEntity.class;
            }

            private List<MapListDataItem> parsingData(DiseaseSearchEntity entity)
            {
                List<MapListDataItem> dList = new ArrayList<>();
                List<DiseaseSearchEntity.DiseaseItem> kList = entity.content;
                // Each DiseaseItem becomes one group in response order, with facultyCategory as
                // the heading t and diseaseInfo as its rows; two categories give two groups.
                for (DiseaseSearchEntity.DiseaseItem  itemt:kList) {
                    MapListDataItem item =new MapListDataItem();
                    item.t = itemt.facultyCategory;
                    item.list = itemt.diseaseInfo;
                    dList.add(item);
                }
                return dList;
            }
        });
    }

    @Override
    public void onValuesClick(int keyPosition, int position, Object obj)
    {
        UmengUtil.umengClick(getActivity(), "plusHospitalListPage_disease");
        // The cast fails unless the host is SelectHospitalActivity. Its districtName and areatype,
        // plus the tapped value's name, are passed on with the tag "disease_activity".
        SelectHospitalActivity activity = (SelectHospitalActivity) getActivity();
        final String keyword = ((MapListBaseValueEntity) obj).getValueName();
        GetAllDoctorActivity.startActivity(activity, activity.districtName, activity.areatype, keyword, "disease_activity");
    }

    @Override
    protected void onErrorLayoutInit(View errorLayout)
    {

    }

    @Override
    protected int getErrorLayout()
    {
        return ErrorPageHelper.getAbsFragmentErrorPageLayoutID();
    }

    @Override
    public void onErrorRefresh()
    {
    }

    @Override
    public View getErrorViewLayout()
    {
        return getErrorPageLayout();
    }

    @Override
    public String getPageSource()
    {
        return "预约转诊--首页点击后的医院/疾病列表页";
    }
}
