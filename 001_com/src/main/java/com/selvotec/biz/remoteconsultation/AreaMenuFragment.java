/*
 * Shows an area picker for the doctor list: a header with a grid of hot-city buttons above a list
 * of area headings, each followed by its provinces. init and onRefresh send a GetHotCityRequest
 * when the network is up. Its onSuccess stores the hot cities, shows or hides the grid, and
 * flattens the regions into mList, which also supplies each row's view type. Tapping a hot city or
 * a province row passes that name to the host activity's setArea. The header views found in
 * onInitHeader must exist before the request reports back, because the callbacks show or hide
 * them.
 */
package com.selvotec.biz.remoteconsultation;

import android.os.Bundle;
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
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.finddoctor.AreaAndHotCityEntity;
import com.selvotec.ptt.finddoctor.DistrictEntity;
import com.selvotec.ptt.finddoctor.DistrictItem;
import com.selvotec.ptt.finddoctor.HotCityEntity;

import java.util.ArrayList;
import java.util.List;

public class AreaMenuFragment extends AbsBaseListFragment
{

    private GridView mGridView;
    /**
     * Receives every area choice through setArea, from both the grid buttons and the province
     * rows.
     */
    RemoteConsulationDoctorListActivity doctorListActivity;
    /**
     * Hot cities from the last successful response; initGridView wraps this list in a new grid
     * adapter.
     */
    private List<HotCityEntity> entityList;
    /**
     * Flat row list handed to setData: each type-1 area heading is followed by its type-2
     * provinces, in response order.
     */
    private List<DistrictEntity> mList = new ArrayList<DistrictEntity>();
    private boolean isLocationFailed = false;//定位失败

    public LinearLayout ll_hot_city;
    /**
     * Copied into each ProvinceItem when getAbsAdapterItem creates it, so setTelConsultation only
     * affects rows created afterwards.
     */
    private boolean isTelConsultation = false;

    @Override
    protected int getHeaderLayout()
    {
        return R.layout.remote_clinic_area_header;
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
        return R.layout.ptt_layout_listview;
    }

    @Override
    protected void onInitHeader(View view)
    {
        // initGridView and setGridViewGone dereference these header views, so the header must be
        // inflated before any request callback runs.
        mGridView = (GridView) view.findViewById(R.id.gv_hot_city);
        ll_hot_city = (LinearLayout) view.findViewById(R.id.ll_hot_city);
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        // loading
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // An offline start shows the error state and sends no request; a later onRefresh retries.
        if (!NetWorkUtils.isNetworkConnected())
        {
            // network error
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
        else
        {
            // Assumes the host is a RemoteConsulationDoctorListActivity; any other host fails this
            // cast. The field stays null when init ran offline until an online refresh assigns it.
            doctorListActivity = (RemoteConsulationDoctorListActivity) getActivity();
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHotCityRequest(this));
        }
    }

    @Override
    protected void onRefresh()
    {
        // An offline refresh does nothing here, leaving the current rows and status as they were.
        if (NetWorkUtils.isNetworkConnected())
        {
            doctorListActivity = (RemoteConsulationDoctorListActivity) getActivity();
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHotCityRequest(this));
        }
    }

    class GetHotCityRequest extends AbsAPIRequestNew<AreaMenuFragment, AreaAndHotCityEntity>
    {

        public GetHotCityRequest(AreaMenuFragment reference)
        {
            super(reference);
        }

        @Override
        public Class<AreaAndHotCityEntity> getClazz()
        {
            return AreaAndHotCityEntity.class;
        }

        @Override
        public String getApi()
        {
            return "familydoctor_getArea4Case";
        }

        @Override
        public void onSuccess(AreaMenuFragment areaMenuFragment, AreaAndHotCityEntity areaAndHotCityEntity)
        {
            // A missing body or content hides the hot-city section and leaves the list rows
            // unchanged.
            if (areaAndHotCityEntity != null && areaAndHotCityEntity.getContent() != null)
            {
                // The grid adapter calls size() on this list, so a null important-city list hides
                // the hot-city section instead.
                entityList = areaAndHotCityEntity.getContent().getImportantCity();
                if (entityList == null)
                    areaMenuFragment.setGridViewGone();
                else
                    areaMenuFragment.initGridView();
                // Regions are flattened even when there are no hot cities, so the list can fill
                // while the grid stays hidden.
                initList(areaAndHotCityEntity.getContent().getRegions());

            }
            else
            {
                areaMenuFragment.setGridViewGone();
            }
        }

        @Override
        public void onError(AreaMenuFragment areaMenuFragment, int errorCode, String msg)
        {
            // On failure the hot-city section is hidden and the server message is toasted, while
            // the existing rows are kept.
            areaMenuFragment.setGridViewGone();
            ToastUtil.customRectangleShow(msg);
        }
    }

    public void initGridView()
    {
        // A new adapter wraps the current entityList, so each success rebuilds the grid from the
        // latest cities.
        mGridView.setAdapter(new MyGridViewAdapter(entityList));
        mGridView.setVisibility(View.VISIBLE);
        ll_hot_city.setVisibility(View.VISIBLE);
    }

    public void setGridViewGone()
    {
        mGridView.setVisibility(View.GONE);
        ll_hot_city.setVisibility(View.GONE);
    }

    class MyGridViewAdapter extends BaseAdapter
    {

        private List<HotCityEntity> mListCity;

        public MyGridViewAdapter(List<HotCityEntity> list)
        {
            this.mListCity = list;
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
            // Each call inflates a fresh button view, and the click handler captures position to
            // look up that city's name.
            View view = View.inflate(getActivity(), R.layout.ptt_hot_city_item, null);
            Button mButton = (Button) view.findViewById(R.id.btn_hot_city);
            mButton.setText(mListCity.get(position).getImportantAreaName());
            mButton.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    List<Object> list = new ArrayList<Object>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/biz/remoteconsultation/AreaMenuFragment$MyGridViewAdapter$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // doctorListActivity was assigned by the online init or refresh that sent the
                    // request behind this grid.
                    doctorListActivity.setArea(mListCity.get(position).getImportantAreaName());
                }
            });
            return view;
        }

    }


    private void initList(List<AreaAndHotCityEntity.AreaProvinceListEntity> list)
    {
        // A null or empty region list returns before clear(), so the rows from the previous
        // response stay shown.
        if (list == null || list.size() == 0)
            return;
        mList.clear();
        for (int i = 0; i < list.size(); i++)
        {
            // For example, regions [{areaName East, provinces [P1, P2]}] give mList = [East地区
            // (type 1), P1 (type 2), P2 (type 2)].
            mList.add(new DistrictEntity(list.get(i).getAreaName() + "地区", 1));
            transToList(list.get(i).getProvinceList());
        }
        // setData receives the same mList instance that getAbsItemViewType indexes by position.
        setData(mList);
    }

    private void transToList(List<String> list)
    {
        if (list == null || list.size() == 0)
            return;
        for (int i = 0; i < list.size(); i++)
        {
            DistrictEntity entity = new DistrictEntity(list.get(i), 2);
            mList.add(entity);
        }
    }

    @Override
    protected int getAbsViewTypeCount()
    {
        // initList produces only types 1 and 2, so a count of 3 keeps both values below the count.
        return 3;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int type)
    {
        // Type 1 gives a heading row; any other type gives a clickable ProvinceItem carrying the
        // current isTelConsultation value.
        return type == 1 ? new DistrictItem() : new ProvinceItem(isTelConsultation);
    }

    class ProvinceItem extends AbsAdapterItem<DistrictEntity>
            implements View.OnClickListener
    {
        @InjectView(R.id.tv_province)
        public TextView tv_province;
        private DistrictEntity entity;
        private boolean isTelConsultation;

        public ProvinceItem()
        {
            this(false);
        }

        public ProvinceItem(boolean isTelConsultation){
            this.isTelConsultation = isTelConsultation;
        }

        @Override
        public int getItemLayout()
        {
            return R.layout.ptt_item_select_district_province;
        }

        @Override
        public void init(View contentView)
        {
            // Injection binds tv_province before bindData writes to it, and the whole row becomes
            // the click target.
            ButterKnife.inject(this, contentView);
            contentView.setOnClickListener(this);
        }

        @Override
        public void bindData(DistrictEntity data)
        {
            // The bound entity is kept so that a click reports the name currently shown, even
            // after the row has been reused.
            entity = data;
            tv_province.setText(data.getName());
        }

        @Override
        public void onClick(View v)
        {
            List<Object> list = new ArrayList<Object>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/remoteconsultation/AreaMenuFragment$ProvinceItem",
                    "onClick", "onClick(Landroid/view/View;)V");
            // Passes the province name as shown, without the 地区 suffix that only the headings
            // carry.
            doctorListActivity.setArea(entity.getName());
        }
    }

    public void setTelConsultation(boolean isTelConsultation){
        this.isTelConsultation = isTelConsultation;
    }

    @Override
    protected int getAbsItemViewType(int position)
    {
        // The type comes straight from the DistrictEntity at that position: 1 for headings and 2
        // for provinces, as built in initList.
        return mList.get(position).getType();
    }
}
