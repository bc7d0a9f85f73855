/*
 * Lets the user pick a city and publishes each pick as a CityInfoCallBack on the default EventBus.
 * initList builds the list body locally: six region header rows of type 1, each followed by its
 * province rows of type 2 from the Consts arrays, and the type decides whether DistrictItem or
 * ProvinceItem draws a row. The header holds a hot-city grid, filled from the
 * "hospital_getHotCity" API through GetHotCityRequest, and a button showing the city found by
 * MyLocationListenner. isLocationFaild links the listener and the button: after a failed fix the
 * button posts nothing and the listener posts the Beijing default.
 */
package com.selvotec.onlineprescribe.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.finddoctor.CityInfoCallBack;
import com.selvotec.ptt.finddoctor.DistrictEntity;
import com.selvotec.ptt.finddoctor.HotCityEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SelectDistrictFragment extends AbsBaseListFragment
{
    /**
     * Flat list behind the list view; getAbsItemViewType indexes it by position, so initList must
     * rebuild it before setData is called.
     */
    private List<DistrictEntity> mList;

    private LocationClient mLocClient;

    public MyLocationListenner myListener;
    /**
     * Set by the location listener's failure branch and cleared only in its success branch, which
     * is no longer reached once the flag is set.
     */
    private boolean isLocationFaild = false;
    private Button mLocationCity;
    /**
     * Last non-null hot-city response; initGridView and the grid's click handler both read its
     * content list.
     */
    private HotCityEntity entity;
    public LinearLayout ll_hot_city;
    private GridView mGridView;
    /**
     * Copied onto the event only when the located-city button is clicked; the posts from the
     * hot-city grid and the location listener leave it unset.
     */
    private boolean isTelConsultation = false;

    @Override
    protected int getHeaderLayout()
    {
        return R.layout.onlineprescribe_select_district_header;
    }

    @Override
    protected int getFooterLayout()
    {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem()
    {
        return null;
    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.onlineprescribe_layout_listview;
    }

    @Override
    protected void onInitHeader(View header)
    {
        mGridView = (GridView) header.findViewById(R.id.gv_hot_city);
        ll_hot_city = (LinearLayout) header.findViewById(R.id.ll_hot_city);
        // The button posts whatever text it shows, so after a successful fix it sends the name the
        // location listener set.
        mLocationCity = (Button) header.findViewById(R.id.btn_location_city);
        mLocationCity.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/onlineprescribe/activity/SelectDistrictFragment$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // After a failed fix the button reads "定位失败" (location failed), and a click posts
                // nothing.
                if (!isLocationFaild)
                {
                    CityInfoCallBack eb = new CityInfoCallBack();
                    eb.isTelConsultation = isTelConsultation;
                    eb.setName(mLocationCity.getText().toString());
                    EventBus.getDefault().post(eb);
                }
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        // Success is set first, so the list shows unless the network check below switches the
        // fragment to its error state.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        if (!NetWorkUtils.checkNetWork())
        {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
        else
        {
            // 获得热门城市数据
            GetHotCityRequest request = new GetHotCityRequest(this);
            // The list build does not wait for this request: the region list below shows at once,
            // and the hot-city grid fills in when onSuccess arrives.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
            initList();
            super.setData(mList);
        }
    }

    /**
     * Holds the fragment through the reference passed to the base request and calls back into it
     * on success or error.
     */
    class GetHotCityRequest extends AbsAPIRequestNew<SelectDistrictFragment, HotCityEntity>
    {
        public GetHotCityRequest(SelectDistrictFragment reference)
        {
            super(reference);
        }

        @Override
        public Class<HotCityEntity> getClazz()
        {
            return HotCityEntity.class;
        }

        @Override
        public String getApi()
        {
            return "hospital_getHotCity";
        }

        @Override
        public void onSuccess(SelectDistrictFragment reference, HotCityEntity mInfo)
        {
            // A null body is handled like an error, without the toast: the grid and its container
            // are hidden.
            if (mInfo == null)
            {
                reference.setGridViewGone();
            }
            else
            {
                reference.entity = mInfo;
                reference.initGridView();
            }

        }

        @Override
        public void onError(SelectDistrictFragment reference, int code, String errorMsg)
        {
            reference.setGridViewGone();
            ToastUtil.customRectangleShow(errorMsg);
        }

    }

    @Override
    protected void onRefresh()
    {
        // With no network a refresh does nothing and leaves the current list and status as they
        // are.
        if (NetWorkUtils.checkNetWork())
        {
            // 获得热门城市数据
            GetHotCityRequest request = new GetHotCityRequest(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
            initList();
            super.setData(mList);
        }
    }

    /**
     * 初始化热门城市
     */
    public void initGridView()
    {
        // Needs entity to be set, so it is called only from onSuccess after a non-null response;
        // each call replaces the grid's adapter.
        mGridView.setAdapter(new MyGridViewAdapter(entity.getContent()));
    }

    /**
     * 隐藏热门城市
     */
    public void setGridViewGone()
    {
        mGridView.setVisibility(View.GONE);
        ll_hot_city.setVisibility(View.GONE);
    }

    private void initList()
    {
        // Six headers are added, each directly followed by its provinces, so the row after a
        // header is its first province.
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

    private void transToList(String[] address)
    {
        // Each name becomes a type 2 row appended after the latest header; an empty array leaves
        // that header with no provinces.
        for (int i = 0; i < address.length; i++)
        {
            DistrictEntity entity = new DistrictEntity(address[i], 2);
            mList.add(entity);
        }
    }

    @Override
    protected int getAbsViewTypeCount()
    {
        // The row types used are 1 and 2, so a count of 3 covers the values 0 through 2.
        return 3;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int type)
    {
        // Type 1 gives a region header item; any other type, 2 included, gives a province item.
        return type == 1 ? new DistrictItem() : new ProvinceItem();
    }

    public void setTelConsultation(boolean isTelConsultation)
    {
        this.isTelConsultation = isTelConsultation;
    }

    @Override
    protected int getAbsItemViewType(int position)
    {
        return mList.get(position).getType();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // The location client is stopped only if it has been set.
        if (mLocClient != null)
        {
            mLocClient.stop();
        }

    }

    private void setLocationFaild()
    {
        CityInfoCallBack eb = new CityInfoCallBack();
        // Beijing is the fallback city posted whenever no usable fix is available.
        eb.setName("北京");
        EventBus.getDefault().post(eb);
    }

    public class MyLocationListenner implements BDLocationListener
    {

        @Override
        public void onReceiveLocation(BDLocation location)
        {
            // Once a fix has failed, every later callback lands here and posts the Beijing default
            // without touching the button.
            if (isLocationFaild)
            {
                setLocationFaild();
            }
            else if (location != null
                    && !((float) location.getLatitude() == 0.0 && (float) location.getLongitude() == 0.0)
                    && location.getCity() != null)
            {
                // Reached only for a non-null fix that has a city and is not at latitude and
                // longitude both 0; a fix at (0.0, 0.0) after the float casts counts as no fix and
                // goes to the failure branch.
                String provinceName = location.getProvince();
                String cityName = location.getCity();

                // If both names are empty, or the fragment is no longer attached to an activity,
                // it falls back to Beijing, because the hot-city array needs the activity's
                // resources.
                if ((StringUtils.isEmpty(provinceName) && StringUtils.isEmpty(cityName))
                        || getActivity() == null || getActivity().getResources() == null)
                {
                    setLocationFaild();

                }
                else
                {
                    // A fix with a city but no province uses the city name for both, e.g. city "X"
                    // with an empty province calls getCityName("X", "X", ...).
                    if (StringUtils.isEmpty(provinceName))
                    {
                        provinceName = cityName;
                    }
                    isLocationFaild = false;
                    // The resolved name is shown on the button and posted, so a later button click
                    // posts the same name again.
                    String areaName = BdLocationHelpter.getCityName(cityName, provinceName, getActivity()
                            .getResources().getStringArray(R.array.hotcity));
                    mLocationCity.setText(areaName);

                    CityInfoCallBack eb2 = new CityInfoCallBack();
                    eb2.setName(areaName);
                    EventBus.getDefault().post(eb2);
                }
            }
            else
            {
                // First failure: the flag is set, a toast asks the user to check location settings
                // and permissions, the button shows "定位失败", and Beijing is posted.
                isLocationFaild = true;
                ToastUtil.customRectangleShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开");
                mLocationCity.setText("定位失败");
                setLocationFaild();

            }
        }
    }

    class MyGridViewAdapter extends BaseAdapter
    {
        private List<String> mListCity;

        public MyGridViewAdapter(List<String> mListCity)
        {
            this.mListCity = mListCity;
        }

        @Override
        public int getCount()
        {
            return mListCity.size();
        }

        @Override
        public Object getItem(int position)
        {
            return mListCity.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {

            // A fresh item view is inflated on every call; convertView is not reused.
            View view = View.inflate(getActivity(), R.layout.onlineprescribe_hot_city_item, null);
            Button higt_city = (Button) view.findViewById(R.id.btn_hot_city);
            higt_city.setText(mListCity.get(position));
            higt_city.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    List<Object> list = new ArrayList<Object>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/onlineprescribe/activity/SelectDistrictFragment$MyGridViewAdapter$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    CityInfoCallBack eb2 = new CityInfoCallBack();
                    // Reads the city from entity rather than mListCity; both hold the same list,
                    // because initGridView builds the adapter from entity's content.
                    eb2.setName(entity.getContent().get(position));
                    EventBus.getDefault().post(eb2);

                }
            });
            return view;
        }

    }

}
