/*
 * Area picker fragment with a hot-city grid, a located-city button and a list of regions and
 * provinces. Any pick goes to the hosting DoctorListActivity through setArea. init requires a
 * network connection, then sends GetHotCityRequest. On success it fills the grid, flattens regions
 * into header rows followed by province rows, and only then requests the location whose result
 * updates the button. On error or an empty response the grid section is hidden. The host must be a
 * DoctorListActivity, because getActivity is cast to it.
 */
package com.selvotec.biz.familydoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.finddoctor.AreaAndHotCityEntity;
import com.selvotec.ptt.finddoctor.DistrictEntity;
import com.selvotec.ptt.finddoctor.DistrictItem;
import com.selvotec.ptt.finddoctor.HotCityEntity;

import java.util.ArrayList;
import java.util.List;

public class AreaMenuFragment extends AbsBaseListFragment {

    private GridView mGridView;
    private Button mLocationCity;
    /**
     * Flattened rows: type 1 is a region header and type 2 a province. Indexes match list
     * positions, which getAbsItemViewType relies on.
     */
    private List<DistrictEntity> mList = new ArrayList<>();
    /**
     * Set on the first location failure; it blocks clicks on the location button and stops the
     * failure toast repeating.
     */
    private boolean isLocationFailed;
    /**
     * Assigned in init only when a network connection exists.
     */
    DoctorListActivity doctorListActivity;
    private List<HotCityEntity> entityList;
    public LinearLayout ll_hot_city;
    /**
     * Handed to each ProvinceItem at creation time.
     */
    private boolean isTelConsultation;

    public AreaMenuFragment() {
        isLocationFailed = false;
        isTelConsultation = false;
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.ptt_select_district_header;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_layout_listview;
    }

    @Override
    protected void onInitHeader(View view) {
        // These header views must be found here, before initGridView, setGridViewGone or
        // onLocation use them.
        mGridView = (GridView) view.findViewById(R.id.gv_hot_city);
        ll_hot_city = (LinearLayout) view.findViewById(R.id.ll_hot_city);
        mLocationCity = (Button) view.findViewById(R.id.btn_location_city);
        mLocationCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AreaMenuFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // After a failure the button shows failure text, so the click is ignored rather
                // than sending that text as an area.
                if (!isLocationFailed) {
                    doctorListActivity.setArea(mLocationCity.getText().toString());
                }
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Success is set first and replaced by error when offline; the early return skips both the
        // host lookup and the request.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        if (NetWorkUtils.isNetworkConnected() == false) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        doctorListActivity = (DoctorListActivity) getActivity();
        // The fragment is the request's reference, and its callbacks receive it back.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHotCityRequest(this));
    }

    @Override
    protected void onRefresh() {
        // Offline refreshes return quietly without changing the status.
        if (NetWorkUtils.isNetworkConnected() == false) {
            return;
        }
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHotCityRequest(this));
    }

    /**
     * The location result is routed to onLocation.
     */
    public void initBDLocationArgs() {
        LocationHelper.getInstance().requestLocation(getActivity(), new LocationListener() {
            @Override
            public void onReceiveLocation(HospitalLocation result) {
                onLocation(result);
            }
        });
    }

    public void initGridView() {
        // Builds a new adapter over entityList from the latest response, then shows the grid and
        // its section.
        mGridView.setAdapter(new MyGridViewAdapter(entityList));
        mGridView.setVisibility(View.VISIBLE);
        ll_hot_city.setVisibility(View.VISIBLE);
    }

    public void setGridViewGone() {
        mGridView.setVisibility(View.GONE);
        ll_hot_city.setVisibility(View.GONE);
    }

    /**
     * Null or empty content keeps the previous list. Example: one region named A with provinces P
     * and Q gives rows "A地区" (type 1), P (type 2), Q (type 2).
     */
    private void initList(List<AreaAndHotCityEntity.AreaProvinceListEntity> content) {
        if (content == null || content.size() == 0) {
            return;
        }
        // Cleared before rebuilding, so a refresh does not duplicate rows.
        mList.clear();
        for (int i = 0; i < content.size(); i++) {
            mList.add(new DistrictEntity(content.get(i).getAreaName() + "地区", 1));
            transToList(content.get(i).getProvinceList());
        }
        setData(mList);
    }

    private void transToList(List<String> list) {
        // A region with no provinces contributes only its header row.
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            DistrictEntity e = new DistrictEntity(list.get(i), 2);
            mList.add(e);
        }
    }

    @Override
    protected int getAbsViewTypeCount() {
        // Declares three view types; the rows themselves use types 1 and 2.
        return 3;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int position) {
        // A value of 1 yields a DistrictItem; any other value yields a ProvinceItem with the
        // current isTelConsultation flag.
        return position == 1 ? new DistrictItem() : new ProvinceItem(isTelConsultation);
    }

    /**
     * Affects only ProvinceItems created after this call.
     */
    public void setTelConsultation(boolean telConsultation) {
        isTelConsultation = telConsultation;
    }

    @Override
    protected int getAbsItemViewType(int position) {
        return mList.get(position).getType();
    }

    /**
     * Hot-city grid adapter; each cell is a button that reports its city name to the host.
     */
    class MyGridViewAdapter extends BaseAdapter {
        private List<HotCityEntity> mListCity;

        public MyGridViewAdapter(List<HotCityEntity> listCity) {
            mListCity = listCity;
        }

        @Override
        public int getCount() {
            return mListCity.size();
        }

        @Override
        public Object getItem(int position) {
            return mListCity.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh view on every call without reusing convertView.
            View view = View.inflate(getActivity(), R.layout.ptt_hot_city_item, null);
            Button btn_hot_city = (Button) view.findViewById(R.id.btn_hot_city);
            btn_hot_city.setText(mListCity.get(position).getImportantAreaName());
            btn_hot_city.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/biz/familydoctor/AreaMenuFragment$MyGridViewAdapter$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // The captured position ties each button to its own city.
                    doctorListActivity.setArea(mListCity.get(position).getImportantAreaName());
                }
            });
            return view;
        }
    }

    /**
     * Inner, non-static row class, so onClick can reach the fragment's doctorListActivity.
     */
    class ProvinceItem extends AbsAdapterItem<DistrictEntity> implements View.OnClickListener {
        @InjectView(R.id.tv_province)
        public TextView tv_province;
        private DistrictEntity entity;
        private boolean isTelConsultation;

        public ProvinceItem() {
            this(false);
        }

        public ProvinceItem(boolean isTelConsultation) {
            this.isTelConsultation = isTelConsultation;
        }

        @Override
        public int getItemLayout() {
            return R.layout.ptt_item_select_district_province;
        }

        @Override
        public void init(View convertView) {
            // Binds tv_province through ProvinceItem's view injector and makes this item the row's
            // click handler.
            ButterKnife.inject(this, convertView);
            convertView.setOnClickListener(this);
        }

        @Override
        public void bindData(DistrictEntity item) {
            // Stores the bound entity, so a click reports the row's current name even after
            // rebinding.
            entity = item;
            tv_province.setText(item.getName());
        }

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AreaMenuFragment$ProvinceItem",
                    "onClick", "onClick(Landroid/view/View;)V");
            doctorListActivity.setArea(entity.getName());
        }
    }

    /**
     * Loads hot cities and regions; its callbacks receive the fragment passed at construction.
     */
    class GetHotCityRequest extends AbsAPIRequestNew<AreaMenuFragment, AreaAndHotCityEntity> {
        public GetHotCityRequest(AreaMenuFragment reference) {
            super(reference);
        }

        @Override
        public Class<AreaAndHotCityEntity> getClazz() {
            return AreaAndHotCityEntity.class;
        }

        @Override
        public String getApi() {
            return "familydoctor_getArea4Case";
        }

        @Override
        public void onSuccess(AreaMenuFragment reference, AreaAndHotCityEntity response) {
            // A null response or content hides the grid and stops, leaving the list and location
            // untouched.
            if (response == null || response.getContent() == null) {
                reference.setGridViewGone();
                return;
            }
            // entityList must be set before initGridView reads it, and the location is requested
            // only after a successful load.
            entityList = response.getContent().getImportantCity();
            reference.initGridView();
            initList(response.getContent().getRegions());
            initBDLocationArgs();
        }

        @Override
        public void onError(AreaMenuFragment reference, int errorCode, String msg) {
            // Hides the grid section and shows the server's message.
            reference.setGridViewGone();
            ToastUtil.customRectangleShow(msg);
        }
    }

    private void onLocation(HospitalLocation location) {
        // Failure is handled once until a success resets the flag, so repeated failures do not
        // toast again.
        if (location.isFail()) {
            if (!isLocationFailed) {
                isLocationFailed = true;
                ToastUtil.customRectangleShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开");
                mLocationCity.setText("定位失败");
                doctorListActivity.onLocationFailed();
            }
        } else {
            String location_province = location.getProvince();
            String location_city = location.getCity();
            String lbsProvince;
            // Prefers the province and falls back to the city when the province is empty; for
            // example, province "" and city X shows X.
            if (TextUtils.isEmpty(location_province)) {
                lbsProvince = location_city;
            } else {
                lbsProvince = location_province;
            }
            // Clearing the flag lets later button clicks send the shown name.
            isLocationFailed = false;
            mLocationCity.setText(lbsProvince);
            doctorListActivity.onLocationSuccess(lbsProvince);
        }
    }
}
