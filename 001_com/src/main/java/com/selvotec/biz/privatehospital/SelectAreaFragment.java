/*
 * Area list shown inside SelectAreaActivity. init, or onRefresh when online, sends
 * GetHotCityRequest; on success the response is stored in entity, the header grid shows the hot
 * cities from content.important, and the province data is flattened into mList as type-1 group
 * rows followed by their type-2 entries. Tapping a hot-city button or a ProvinceItem row passes
 * the name to SelectAreaActivity.setAreaData, which returns it to the caller and closes.
 * selectAreaActivity is set just before each request, and the click handlers depend on it.
 */
package com.selvotec.biz.privatehospital;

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

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.entity.GetAreaEntity;
import com.selvotec.ptt.finddoctor.DistrictEntity;
import com.selvotec.ptt.finddoctor.DistrictItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaFragment extends AbsBaseListFragment
{
    /**
     * The last successful response, which the grid's click handler reads at click time.
     */
    private GetAreaEntity          entity;
    public LinearLayout ll_hot_city;
    private GridView               mGridView;
    /**
     * Flat list of rows; getAbsItemViewType indexes it by position, so it must match the data
     * given to setData.
     */
    private List<DistrictEntity>   mList;
    /**
     * Set only when a request is sent, so after an offline init it stays null until an online
     * onRefresh.
     */
    SelectAreaActivity selectAreaActivity;



    @Override
    protected int getHeaderLayout()
    {
        return R.layout.biz_select_district_header;
    }

    @Override
    protected int getFooterLayout()
    {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem()
    {
        // Items for each row type come from getAbsAdapterItem(int) further down.
        return null;
    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.ptt_layout_listview;
    }

    @Override
    protected void onInitHeader(View headerView)
    {
        // initGridView and setGridViewGone use these header views.
        mGridView = (GridView) headerView.findViewById(R.id.gv_hot_city);
        ll_hot_city = (LinearLayout) headerView.findViewById(R.id.ll_hot_city);
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        // Success is set first so the content shows; it is replaced by the error status when there
        // is no network.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        if (!NetWorkUtils.checkNetWork())
        {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
        else
        {
            selectAreaActivity = (SelectAreaActivity) getActivity();
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHotCityRequest(this));
        }
    }

    @Override
    protected void onRefresh()
    {
        if (NetWorkUtils.checkNetWork())
        {
            // init skips this when started offline
            selectAreaActivity = (SelectAreaActivity) getActivity();
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHotCityRequest(this));
        }
    }


    public void initGridView() {
        // A missing level anywhere in the path hides both the grid and its heading.
        if (entity == null || entity.content == null || entity.content.important == null) {
            setGridViewGone();
            return;
        }
        mGridView.setAdapter(new MyGridViewAdapter(entity.content.important));
        mGridView.setVisibility(View.VISIBLE);
        ll_hot_city.setVisibility(View.VISIBLE);
    }

    public void setGridViewGone() {
        mGridView.setVisibility(View.GONE);
        ll_hot_city.setVisibility(View.GONE);
    }

    private void initList()
    {
        // Example: provinces [{A, [x, y]}, {B, [z]}] produce mList A(1), x(2), y(2), B(1), z(2).
        if (entity != null && entity.content != null && entity.content.province != null)
        {
            int areaSize = entity.content.province.size();
            if (areaSize < 0)
            {
                return;
            }
            // A new list is built for each response, so rows are replaced rather than added.
            mList = new ArrayList<>();
            for (int i = 0; i < areaSize; i++)
            {
                mList.add(new DistrictEntity(entity.content.province.get(i).areaName, 1));
                transToList(entity.content.province.get(i).provinceList);
            }

            setData(mList);

        }
    }

    /**
     * Each string in arr is appended to mList as a type-2 row, directly after its group row.
     */
    private void transToList(String[] arr)
    {
        for (int i = 0; i < arr.length; i++)
        {
            DistrictEntity entity = new DistrictEntity(arr[i], 2);
            mList.add(entity);
        }
    }

    @Override
    public void setFragmentType(int fragmentType)
    {

    }

    class MyGridViewAdapter extends BaseAdapter
    {

        /**
         * City names shown in the grid, which is the same list as entity.content.important when
         * the adapter is built.
         */
        private List<String> mListCity;

        public MyGridViewAdapter(List<String> areas)
        {
            this.mListCity = areas;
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

            // A fresh view is inflated on every call; convertView is not reused.
            View v = View.inflate(getActivity(), R.layout.ptt_hot_city_item, null);
            Button btnHotCity = (Button) v.findViewById(R.id.btn_hot_city);
            btnHotCity.setText(mListCity.get(position));

            btnHotCity.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    NBSEventTrace.onClickEvent(v);
                    // The name is looked up in the fragment's entity at click time by position,
                    // which matches mListCity until a new response replaces both.
                    selectAreaActivity.setAreaData(entity.content.important.get(position));
                }
            });
            return v;
        }

    }


    class GetHotCityRequest extends AbsAPIRequestNew<SelectAreaFragment, GetAreaEntity>
    {

        public GetHotCityRequest(SelectAreaFragment callback)
        {
            super(callback);
        }


        @Override
        public Class<GetAreaEntity> getClazz()
        {
            return GetAreaEntity.class;
        }

        @Override
        public String getApi()
        {
            // API name handed to the base request class.
            return "registration_getHotCity";
        }


        @Override
        public void onSuccess(SelectAreaFragment reference, GetAreaEntity entity)
        {
            // A null entity hides the grid and leaves the list and the stored entity unchanged.
            if(entity ==  null) {
                reference.setGridViewGone();
            } else {
                reference.entity = entity;
                reference.initGridView();
                // initList belongs to the enclosing fragment, which is the same fragment as
                // reference because the request is built with this.
                initList();
            }
        }

        @Override
        public void onError(SelectAreaFragment reference, int errorCode, String msg)
        {
            // An error hides the grid, shows the server's message and leaves the list untouched.
            reference.setGridViewGone();
            ToastUtil.customRectangleShow(msg, 0);
        }
    }

    @Override
    protected int getAbsViewTypeCount()
    {
        // Returning 3 keeps view types 1 and 2 within the valid range of 0 to 2.
        return 3;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int type)
    {
        // Type 1 gets a DistrictItem for group rows, and any other type gets a clickable
        // ProvinceItem.
        return type == 1 ? new DistrictItem() : new ProvinceItem();
    }

    @Override
    protected int getAbsItemViewType(int position)
    {
        // Each row's type is 1 or 2, as assigned in initList.
        return mList.get(position).getType();
    }

    /**
     * Row for a single area name; the whole row view takes the click.
     */
    public class ProvinceItem extends AbsAdapterItem<DistrictEntity> implements View.OnClickListener
    {
        @InjectView(R.id.tv_province)
        public TextView tv_province;

        /**
         * Kept by bindData so that a click reports the entity currently bound to this recycled
         * row.
         */
        private DistrictEntity entity;

        @Override
        public int getItemLayout()
        {
            return R.layout.ptt_item_select_district_province;
        }

        @Override
        public void init(View convertView)
        {
            // Binds tv_province from the row view before the click listener is attached.
            ButterKnife.inject(this, convertView);
            convertView.setOnClickListener(this);
        }

        @Override
        public void bindData(DistrictEntity entity)
        {
            this.entity = entity;
            tv_province.setText(entity.getName());
        }

        @Override
        public void onClick(View v)
        {
            NBSEventTrace.onClickEvent(v);
            // Passes the row's name to the activity, which returns it as the result and closes.
            selectAreaActivity.setAreaData(entity.getName());
        }
    }
}
