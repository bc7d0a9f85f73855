/*
 * Loads a paged list of hospitals for one area and type and shows them in VipSelectHospitalItem
 * rows. The first request is sent from init using the intent extras. Pull-to-refresh resets to
 * page one, and loading more asks for the next page. Each request goes to the API helper, and
 * results arrive through callbackBindData, which replaces or appends rows, sets the host
 * activity's banner and updates the fragment status.
 */
package com.selvotec.biz.vip.doctor;

import android.os.Bundle;
import android.text.TextUtils;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.doctor.api.HospitalApi;
import com.selvotec.reservation.vip.doctor.entity.VipHospitalInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectHospitalListFragment extends AbsBaseDragListFragment {

    private List<VipHospitalInfo.Hospital> hosInfo;
    String areaName;
    String type;
    /**
     * Page last requested; callbackBindData reads it to tell a first load from a later one.
     */
    private int mCurrentPage = 1;
    private final int FIRST_PAGE = 1;
    private final int DEFAULT_PAGE_SIZE = 20;

    @Override
    protected void onFresh() {
        mCurrentPage = FIRST_PAGE;
        getHospital(mCurrentPage);
    }

    @Override
    protected void onNextPage() {
        // The page is advanced before the request; if that page comes back empty, callbackBindData
        // steps it back.
        getHospital(++mCurrentPage);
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
    protected int getEmptyLayout() {
        return super.getEmptyLayout();
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new VipSelectHospitalItem(getActivity());
    }

    private void getHospital(int page) {
        // The page number and the fixed page size of 20 are sent as strings.
        HospitalApi.SelectHospitalRequestAPI request = new HospitalApi.SelectHospitalRequestAPI(this, areaName, type, String.valueOf(page), String.valueOf(DEFAULT_PAGE_SIZE));
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        hosInfo = new ArrayList<>();
        String tmpAreaName = getActivity().getIntent().getExtras().getString("areaName");
        String tmptype = getActivity().getIntent().getExtras().getString("type");

        // Only an empty area name triggers the fallback, which also forces type "2"; otherwise the
        // passed type is kept, even if it is null.
        if (TextUtils.isEmpty(tmpAreaName)) {
            tmpAreaName = "北京";
            tmptype = "2";
        }
        areaName = tmpAreaName;
        type = tmptype;
        //默认是北京的，如果有的话就去取。
        HospitalApi.SelectHospitalRequestAPI request = new HospitalApi.SelectHospitalRequestAPI(this, areaName, type, String.valueOf(FIRST_PAGE), String.valueOf(DEFAULT_PAGE_SIZE));
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);

    }

    public void callbackBindData(VipHospitalInfo vipHospitalInfo) {

        // Nothing is done once the fragment is detached from its activity.
        if (getActivity() != null) {
            SelectHospitalActivity selectHospitalActivity = (SelectHospitalActivity) getActivity();
            if (vipHospitalInfo == null || vipHospitalInfo.content == null || vipHospitalInfo.content.hosList == null || vipHospitalInfo.content.hosList.size() == 0) {
                // An empty first page shows the empty state with the server banner or the bundled
                // one. An empty later page undoes the page step: if page 3 is empty the counter
                // returns to 2, and the next load asks for 3 again.
                if (mCurrentPage == FIRST_PAGE) {
                    //使用的内置的图片，如果后台有返回的广告图片，则换成后台传递过来的图片。
                    if (vipHospitalInfo != null && vipHospitalInfo.content != null && !TextUtils.isEmpty(vipHospitalInfo.content.imgUrl)) {
                        selectHospitalActivity.setIvAdImage(vipHospitalInfo.content.imgUrl);
                    } else {
                        selectHospitalActivity.ivAdImage.setImageResource(R.drawable.hospitai_area_banner);
                    }
                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                } else {
                    --mCurrentPage;
                    ToastUtil.longShow("没有更多数据了");
                }
            } else {
                // The first page replaces both the kept list and the adapter data; later pages
                // append to both.
                if (mCurrentPage == FIRST_PAGE) {
                    hosInfo.clear();
                    hosInfo.addAll(vipHospitalInfo.content.hosList);
                    setData(vipHospitalInfo.content.hosList);
                } else {
                    hosInfo.addAll(vipHospitalInfo.content.hosList);
                    addData(vipHospitalInfo.content.hosList);
                }
                updata();
                //使用的内置的图片，如果后台有返回的广告图片，则换成后台传递过来的图片。
                if (!TextUtils.isEmpty(vipHospitalInfo.content.imgUrl)) {
                    selectHospitalActivity.setIvAdImage(vipHospitalInfo.content.imgUrl);
                } else {
                    selectHospitalActivity.ivAdImage.setImageResource(R.drawable.hospitai_area_banner);
                }
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
            // Ends the pull state in every branch, empty or not.
            pullDone();
        }

    }

    @Override
    protected void onRefresh() {
        // Shows the loading state, then reloads from the first page.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        onFresh();
    }
}
