/*
 * Shows a region picker: a header grid of hot-city buttons above a list that mixes area header
 * rows and province rows. init and onRefresh fetch one GetAreaEntity from the
 * "registration_getHotCity" API when the network is up. On success the response is stored in
 * entity, the grid is filled from content.important, and content.province is flattened into mList.
 * A tap on a hot-city button or a province row passes the name, with true, to the host activity's
 * IAreaSelectListener.setArea. The host activity must implement that listener, because onAttach
 * casts it.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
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
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.biz.familydoctor.entity.GetAreaEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.oralcavity.listener.IAreaSelectListener;
import com.selvotec.ptt.finddoctor.DistrictEntity;
import com.selvotec.ptt.finddoctor.DistrictItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class AreaMenuFragment extends AbsBaseListFragment implements IErrorPage {

    /**
     * Set in onAttach by casting the host activity, so an activity that does not implement
     * IAreaSelectListener throws ClassCastException there; both click handlers check it for null.
     */
    private IAreaSelectListener mListener;
    public LinearLayout ll_hot_city;
    /**
     * Flattened rows for the list; getAbsItemViewType reads each row's type from here.
     */
    private List<DistrictEntity> mList;
    private GridView mGridView;
    /**
     * Last non-null response from requestHotCity; initGridView and initList read it.
     */
    private GetAreaEntity entity;

    @Override
    public String getPageSource() {
        return "名医挂号--首页点击名医挂号";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mListener = (IAreaSelectListener) activity;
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
    protected int getHeaderLayout() {
        return R.layout.biz_select_district_header;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected void onInitHeader(View header) {
        mGridView = (GridView) header.findViewById(R.id.gv_hot_city);
        ll_hot_city = (LinearLayout) header.findViewById(R.id.ll_hot_city);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Starts in the success state and switches to the error page only when offline; the error
        // page's refresh goes through onErrorRefresh.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        if (NetWorkUtils.isNetworkConnected()) {
            requestHotCity();
        } else {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    @Override
    protected void onRefresh() {
        // When offline this does nothing, so the fragment keeps whatever state it already shows.
        if (NetWorkUtils.isNetworkConnected()) {
            requestHotCity();
        }
    }

    /**
     * getClazz tells the callback to parse the reply into GetAreaEntity. A null response or a
     * failure hides only the hot-city block and leaves the list as it was.
     */
    private void requestHotCity() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("registration_getHotCity");
        builder.request(new RequestCallbackV3<GetAreaEntity>() {

            @Override
            public void onSuccess(APIRequest request, GetAreaEntity response) {
                if (response == null) {
                    setGridViewGone();
                } else {
                    // Stored before the two init calls, since both read the field rather than take
                    // a parameter.
                    entity = response;
                    initGridView();
                    initList();
                }
            }

            @Override
            public void onFailed(APIRequest request, int code, String message) {
                setGridViewGone();
            }

            @Override
            public Class<GetAreaEntity> getClazz() {
                return GetAreaEntity.class;
            }

        });
    }

    public void initGridView() {
        // Hides the hot-city block when content or content.important is null; initList checks
        // content for null on its own.
        if (entity.content == null || entity.content.important == null) {
            setGridViewGone();
            return;
        }
        // The adapter keeps a reference to content.important and reads it on every getCount and
        // getView.
        mGridView.setAdapter(new MyGridViewAdapter(entity.content.important));
    }

    /**
     * Hides the grid and also the layout around it, so no empty hot-city section is left in the
     * header.
     */
    public void setGridViewGone() {
        mGridView.setVisibility(View.GONE);
        ll_hot_city.setVisibility(View.GONE);
    }

    /**
     * Each province entry with an areaName or a provinceList adds a type 1 header row, followed by
     * its names as type 2 rows. For example, [{areaName "A", provinceList ["p1","p2"]}, {both
     * null}] gives [A(1), p1(2), p2(2)] and skips the second entry. An entry with a null areaName
     * but a list still adds a header with a null name. An empty province list still passes a new,
     * empty mList to setData.
     */
    private void initList() {

        if (entity == null) {
            return;
        } else if (entity.content == null) {
            return;
        } else if (entity.content.province == null) {
            return;
        } else {
            int size = entity.content.province.size();
            if (size >= 0) {
                mList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    if (entity.content.province.get(i).areaName != null
                            || entity.content.province.get(i).provinceList != null) {
                        // type 1: area header row, type 2: province row
                        mList.add(new DistrictEntity(
                                entity.content.province.get(i).areaName,
                                1));
                        transToList(entity.content.province.get(i).provinceList);
                    }
                }
                setData(mList);
            }
        }

    }

    /**
     * Appends the names in array order, each right after its area header, as type 2 rows; a null
     * array adds nothing.
     */
    private void transToList(String[] provinceList) {
        if (provinceList == null) {
            return;
        }
        int size = provinceList.length;
        for (int i = 0; i < size; i++) {
            DistrictEntity entity = new DistrictEntity(provinceList[i],
                    2);
            mList.add(entity);
        }
    }

    @Override
    protected int getAbsViewTypeCount() {
        // Android adapters need each item view type to lie in 0..count-1, so a count of 3 covers
        // the types 1 and 2 used here.
        return 3;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int viewType) {
        // Type 1 gives an area header row; any other type, which here is only 2, gives a clickable
        // ProvinceItem.
        if (viewType == 1) {
            return new DistrictItem();
        } else {
            return new ProvinceItem();
        }
    }

    @Override
    protected int getAbsItemViewType(int position) {
        return mList.get(position).getType();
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
        // Retries through onRefresh, so it fetches again only when the network is connected.
        onRefresh();
    }

    @Override
    public View getErrorViewLayout() {
        return getErrorPageLayout();
    }

    /**
     * Holds one Button per hot-city name; tapping it reports that name to the listener.
     */
    class MyGridViewAdapter extends BaseAdapter {

        private List<String> mListCity;

        public MyGridViewAdapter(List<String> list) {
            mListCity = list;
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

            // Inflates a new view on every call instead of reusing convertView.
            View view = View.inflate(getActivity(), R.layout.ptt_hot_city_item,
                    null);

            Button btn = (Button) view.findViewById(R.id.btn_hot_city);

            btn.setText(mListCity.get(position));

            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the clicked view, with the listener's class path, method name and JVM
                    // descriptor, to MobileDispatcher before the click is handled.
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/biz/privatehospital/AreaMenuFragment$MyGridViewAdapter$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    if (mListener != null) {
                        // position is captured as final, so each button reports the name it was
                        // built with.
                        mListener.setArea(mListCity.get(position), true);
                    }
                }
            });
            return view;
        }
    }

    /**
     * A list row for one province name, bound through the generated ViewInjector; the whole row is
     * clickable.
     */
    public class ProvinceItem extends AbsAdapterItem<DistrictEntity> implements
            View.OnClickListener {

        @InjectView(R.id.tv_province)
        public TextView tv_province;
        private DistrictEntity entity;

        @Override
        public int getItemLayout() {
            return R.layout.ptt_item_select_district_province;
        }

        @Override
        public void init(View contentView) {
            // Fills tv_province before bindData sets text on it.
            ButterKnife.inject(this, contentView);
            contentView.setOnClickListener(this);
        }

        @Override
        public void bindData(DistrictEntity entity) {
            // Kept so onClick reports the name of the entity bound last, because rows can be
            // rebound.
            this.entity = entity;
            tv_province.setText(entity.getName());
        }

        @Override
        public void onClick(View view) {
            List<Object> list = new ArrayList<>();
            list.add(view);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/AreaMenuFragment$ProvinceItem",
                    "onClick", "onClick(Landroid/view/View;)V");
            if (mListener != null) {
                mListener.setArea(entity.getName(), true);
            }
        }
    }

}
