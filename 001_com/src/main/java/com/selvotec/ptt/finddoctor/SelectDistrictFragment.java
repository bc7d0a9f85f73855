/*
 * Region picker screen built from a flat list of six region headers, each followed by its province
 * names from Consts arrays. A header above the list holds a located-city button and a grid of hot
 * cities. init and onRefresh queue a hot-city request and fill the list at once. When the request
 * succeeds, the response is stored, a location is requested and the grid is built; a null response
 * or an error hides the grid instead. A pick posts a CityInfoCallBack on EventBus and, unless
 * isTelConsultation is set, closes the activity.
 */
package com.selvotec.ptt.finddoctor;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SelectDistrictFragment extends AbsBaseListFragment {
    @Override
    protected int getHeaderLayout() {
        return R.layout.ptt_select_district_header;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    /**
     * Returns null; the row items for each type come from the getAbsAdapterItem(int viewType)
     * overload below.
     */
    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_layout_listview;
    }

    private Button mLocationCity;

    private List<DistrictEntity> mList;

    private GridView mGridView;

    /**
     * The last successful hot-city response. It stays null until GetHotCityRequest succeeds and is
     * read by initGridView and by the grid buttons' click handler.
     */
    private HotCityEntity entity;

    /**
     * Set by the first failed location result. While it is true, the location button posts nothing
     * and a repeated failure shows no second toast.
     */
    private boolean isLocationFaild = false;
    public LinearLayout ll_hot_city;

    /**
     * When true, picks are posted without finishing the activity. ProvinceItem copies the value
     * when it is created, so it must be set through setTelConsultation before the rows are built.
     */
    private boolean isTelConsultation = false;

    @Override
    protected void onInitHeader(View headView) {
        mGridView = (GridView) headView.findViewById(R.id.gv_hot_city);
        ll_hot_city = (LinearLayout) headView.findViewById(R.id.ll_hot_city);
        mLocationCity = (Button) headView.findViewById(R.id.btn_location_city);
        mLocationCity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/finddoctor/SelectDistrictFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The button's current text is sent as the city name. Once location has failed the
                // text is the failure label, so the pick is skipped.
                if (!isLocationFaild) {
                    CityInfoCallBack cityInfoCallBack = new CityInfoCallBack();
                    cityInfoCallBack.isTelConsultation = isTelConsultation;
                    cityInfoCallBack.setName(mLocationCity.getText()
                            .toString());
                    EventBus.getDefault().post(cityInfoCallBack);
                    if(!isTelConsultation){
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The status is set to success first so that the offline branch can replace it with the
        // error state and skip both the request and the list.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        if(!NetWorkUtils.isNetworkConnected()){
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        // The request runs asynchronously while the static region list is built and shown at once;
        // the hot-city grid fills in later from onSuccess.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHotCityRequest(this));
        initList();
        setData(mList);
    }

    @Override
    protected void onRefresh() {
        // When offline, a refresh leaves the current status and data unchanged.
        if(!NetWorkUtils.isNetworkConnected()){
            return;
        }
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHotCityRequest(this));
        initList();
        setData(mList);
    }

    public void initBDLocationArgs() {
        if (!NetWorkUtils.isNetworkConnected()) {
            return;
        }
        // This is called from the request callback, which can arrive after the fragment is
        // detached, so a null activity skips the location request.
        if (getActivity() == null) {
            return;
        }
        LocationHelper.getInstance().requestLocation(
                getActivity(), new LocationListener() {
                    @Override
                    public void onReceiveLocation(HospitalLocation result) {
                        onLocation(result);
                    }
                }

        );
    }

    /**
     * Requires entity to be set; onSuccess assigns it just before calling this method.
     */
    public void initGridView() {
        MyGridViewAdapter gridViewAdapter = new MyGridViewAdapter(
                entity.getContent());
        mGridView.setAdapter(gridViewAdapter);
    }

    public void setGridViewGone() {
        mGridView.setVisibility(View.GONE);
        ll_hot_city.setVisibility(View.GONE);
    }

    /**
     * Builds the flattened list in order. For example, the first region header (type 1) is
     * followed by one type-2 entry per name in Consts.HuabeiAddress, then the next header follows,
     * so the position of each header depends on the lengths of the arrays before it.
     */
    private void initList() {
        mList = new ArrayList<DistrictEntity>();
        mList.add(new DistrictEntity("华北地区", 1));
        transToList(Consts.HuabeiAddress);
        mList.add(new DistrictEntity("东北地区", 1));
        transToList(Consts.DongbeiAddress);
        mList.add(new DistrictEntity("华东地区", 1));
        transToList(Consts.HuadongAddress);
        mList.add(new DistrictEntity("中南地区", 1));
        transToList(Consts.ZhongnanAdress);
        mList.add(new DistrictEntity("西南地区", 1));
        transToList(Consts.XinanAdress);
        mList.add(new DistrictEntity("西北地区", 1));
        transToList(Consts.XibeiAdress);
    }

    /**
     * Appends each name as a type-2 entry in array order; an empty array adds nothing after its
     * header.
     */
    private void transToList(String[] Adress) {
        for (int i = 0; i < Adress.length; i++) {
            DistrictEntity districtEntity = new DistrictEntity(Adress[i], 2);
            mList.add(districtEntity);
        }
    }

    @Override
    protected int getAbsViewTypeCount() {
        // A count of 3 covers the type values 1 and 2 if they are used directly as view-type
        // indices, which Android adapters require to be below the count.
        return 2 + 1;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int viewType) {

        // Type 1 (region header) maps to DistrictItem; any other type, here 2, maps to a
        // ProvinceItem carrying the current consultation flag.
        if (viewType == 1) {
            return new DistrictItem();
        }
        return new ProvinceItem(isTelConsultation);
    }

    public void setTelConsultation(boolean isTelConsultation) {
        this.isTelConsultation = isTelConsultation;
    }

    @Override
    protected int getAbsItemViewType(int position) {

        // mList must already be built when this runs; init and onRefresh both call initList before
        // setData.
        return mList.get(position).getType();
    }

    public interface OnAreaClickListener {

        void onAreaClick(CityInfoCallBack callBack);

    }

    /**
     * Optional. Only the hot-city grid notifies it, after the event has been posted.
     */
    private OnAreaClickListener onAreaClickListener;

    public void setOnAreaClickListener(OnAreaClickListener onAreaClickListener) {
        this.onAreaClickListener = onAreaClickListener;
    }

    class MyGridViewAdapter extends BaseAdapter {
        private List<String> mListCity;

        public MyGridViewAdapter(List<String> lists) {
            mListCity = lists;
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View view = View.inflate(getActivity(),
                    R.layout.ptt_hot_city_item, null);
            Button button = (Button) view
                    .findViewById(R.id.btn_hot_city);
            button.setText(mListCity.get(position));
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/finddoctor/SelectDistrictFragment$MyGridViewAdapter$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // The name is read from entity.getContent(), the same list the adapter was
                    // built from, so position indexes the button's own city.
                    if (position >= 0) {
                        CityInfoCallBack cityInfoCallBack = new CityInfoCallBack();
                        cityInfoCallBack.isTelConsultation = isTelConsultation;
                        cityInfoCallBack
                                .setName(entity.getContent().get(position));
                        EventBus.getDefault().post(cityInfoCallBack);
                        if (SelectDistrictFragment.this.onAreaClickListener != null) {
                            onAreaClickListener.onAreaClick(cityInfoCallBack);
                        }
                        if(!isTelConsultation){
                            getActivity().finish();
                        }
                    }

                }
            });
            return view;
        }

    }

    private void onLocation(HospitalLocation hospitalLocation) {
        // Only the first failure shows the toast and disables the button with the failure label;
        // later failures find the flag already set and do nothing.
        if (hospitalLocation.isFail()) {
            if (!isLocationFaild) {
                isLocationFaild = true;
                ToastUtil.customRectangleShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开");
                mLocationCity.setText("定位失败");
                mLocationCity.setEnabled(false);
            }
        } else {
            String province = hospitalLocation.getProvince();
            String city = hospitalLocation.getCity();

            // An empty province falls back to the city. For example, province "" and city X pass X
            // as both values, together with the hotcity resource array, to getCityName.
            if (StringUtils.isEmpty(province)) {
                province = city;
            }
            isLocationFaild = false;
            // The activity can be gone by the time the location arrives; in that case the button
            // text is left as it was.
            if (getActivity() != null) {
                Resources res = getActivity().getResources();
                String[] hotcity = res.getStringArray(R.array.hotcity);
                String name = BdLocationHelpter.getCityName(city, province,
                        hotcity);
                mLocationCity.setText(name);
            }
        }
    }

    class GetHotCityRequest extends
            AbsAPIRequestNew<SelectDistrictFragment, HotCityEntity> {
        public GetHotCityRequest(SelectDistrictFragment fragment) {
            super(fragment);
        }

        @Override
        public Class<HotCityEntity> getClazz() {
            return HotCityEntity.class;
        }

        @Override
        public String getApi() {

            return "hospital_getHotCity";
        }

        @Override
        public void onSuccess(SelectDistrictFragment fragment,
                              HotCityEntity ret) {
            // A null body hides the hot-city section. In this class, location is requested only
            // from this branch, after a non-null response has been stored.
            if (ret == null) {
                fragment.setGridViewGone();
            } else {
                fragment.entity = ret;
                fragment.initBDLocationArgs();
                fragment.initGridView();
            }
        }

        @Override
        public void onError(SelectDistrictFragment fragment, int errorCode,
                            String errorMessage) {
            // An error hides the grid and its container and leaves the location button untouched.
            fragment.setGridViewGone();
        }
    }
}
