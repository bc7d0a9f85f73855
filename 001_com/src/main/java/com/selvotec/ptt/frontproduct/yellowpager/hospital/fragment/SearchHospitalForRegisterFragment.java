/*
 * Lists the hospitals near a location so the user can pick one for registration, and reports the
 * tapped hospital. loadData stores the location and the preselected hospital id, sets the loading
 * status and queues a GetHospitalByLocationForRegisterAPI request.
 * dealGetHospitalByLocationSuccess fills the shared mHospitalList from the first group of the
 * returned data and sets the empty or success status. dealGetHospitalByLocationError shows the
 * error status and a toast. onRefresh repeats the last request, or uses a location whose city is
 * the location_beijing string if nothing was loaded yet, and HospitalListAdapter draws the rows,
 * colours the preselected one and passes taps to the ISelectListener as an id and a name.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.api.GetHospitalByLocationForRegisterAPI;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalSearchByLocListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约挂号选择医院界面
 */
public class SearchHospitalForRegisterFragment extends AbsBaseFragment {
    @InjectView(R.id.lv_search_hoapital)
    ListView lv_search_hoapital;
    /**
     * Groups of hospitals from the last successful response; only the group at index 0 is ever
     * displayed.
     */
    private List<ArrayList<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity>> mHospitalData;
    // 当前位置
    private HospitalLocation mCurrentLocation;
    /**
     * Id of the already chosen hospital, compared with each row's id to pick its colour; kept so
     * onRefresh repeats the same request.
     */
    private String mHospitalId = "";

    /**
     * 当前展示的医院列表
     */
    private List<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity> mHospitalList = new ArrayList<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity>();
    /**
     * Created anew on every successful load and null before it, so notifyList works only after the
     * first successful load.
     */
    private HospitalListAdapter mHospitalAdapter;

    /**
     * Receives the id and name of a tapped row; while it is null, taps do nothing beyond the
     * dispatcher call.
     */
    private ISelectListener mISelectListener;

    public void setISelectListener(ISelectListener listener) {
        this.mISelectListener = listener;
    }

    /**
     * Repeats the last loadData call with the stored location and id, and does nothing while the
     * fragment has no activity.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (getActivity() == null)
            return;
        if (mCurrentLocation != null) {
            loadData(mCurrentLocation, mHospitalId);
        } else {
            // Fallback when nothing was loaded yet: a fresh HospitalLocation with only the city
            // set, while mHospitalId keeps its current value (empty at first).
            HospitalLocation mLocalLocation = new HospitalLocation();
            mLocalLocation.setCity(getString(R.string.location_beijing));
            loadData(mLocalLocation, mHospitalId);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Binding must happen before any load result reaches lv_search_hoapital.
        ButterKnife.inject(this, view);
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_search_by_hospital;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyLayout) {
        TextView tv = (TextView) emptyLayout.findViewById(R.id.tv_empty_content);
        tv.setText("没有数据");
    }

    /**
     * @param location     位置实体
     * @param mHospitalId2 已选医院id，用于反显
     */
    public void loadData(HospitalLocation location, String mHospitalId2) {
        // 上次获取的位置
        mCurrentLocation = location;
        // Both values are stored before the request is queued, so onRefresh and the adapter built
        // on success use this call's location and id.
        mHospitalId = mHospitalId2;
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHospitalByLocationForRegisterAPI(this, location));
    }

    /**
     * Changes only the highlighted row without reloading; mHospitalAdapter must already exist.
     */
    public void notifyList(String mHospitalId2) {
        mHospitalAdapter.setHospitalId(mHospitalId2);
        mHospitalAdapter.notifyDataSetChanged();
    }


    /**
     * A null entity, a null hospital list or an empty one all lead to the empty status.
     * getContent() must be non-null whenever the entity is.
     */
    public void dealGetHospitalByLocationSuccess(HospitalSearchByLocListEntity hospitalLongList) {
        if (hospitalLongList != null && hospitalLongList.getContent().getHospital() != null
                && !hospitalLongList.getContent().getHospital().isEmpty()) {
            initHopitalListView(hospitalLongList);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
    }


    private void initHopitalListView(HospitalSearchByLocListEntity hospitalEntity) {
        // When detached, the views are left alone, but the status still moves to success so the
        // loading state ends.
        if (getActivity() == null) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            return;
        }
        mHospitalData = hospitalEntity.getContent().getHospital();

        // The list is cleared in place, not replaced, because the adapter below gets this same
        // list object and reads it on each getCount and getView.
        if (mHospitalList != null && !mHospitalList.isEmpty()) {
            mHospitalList.clear();
        }

        mHospitalAdapter = new HospitalListAdapter(getActivity(), mHospitalList, mHospitalId);
        lv_search_hoapital.setDivider(null);
        lv_search_hoapital.setAdapter(mHospitalAdapter);

        // Only the first group is shown: data [[a, b], [c]] gives rows a and b. The outer list
        // must hold at least one group, or get(0) throws.
        mHospitalList.addAll(mHospitalData.get(0));
        mHospitalAdapter.notifyDataSetChanged();
        // The first group can be empty even though the outer list was not, which ends here in the
        // empty status.
        if (mHospitalList.size() == 0) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    /**
     * The code i is ignored; msg is shown as a long toast.
     */
    public void dealGetHospitalByLocationError(int i, String msg) {
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        ToastUtil.longShow(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Keeps a reference to the list from its constructor, so changes to the fragment's
     * mHospitalList appear after notifyDataSetChanged.
     */
    public class HospitalListAdapter extends BaseAdapter {
        private String mHospitalId;
        private Context mContext;
        private List<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity> mHospitalList;

        public void setHospitalId(String mHospitalId) {
            this.mHospitalId = mHospitalId;
        }

        public HospitalListAdapter(Context context, List<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity> list, String mHospitalId) {
            this.mHospitalId = mHospitalId;
            mContext = context;
            mHospitalList = list;
        }

        @Override
        public int getCount() {
            return mHospitalList == null ? 0 : mHospitalList.size();
        }

        @Override
        public Object getItem(int i) {
            return mHospitalList == null ? null : mHospitalList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row inflates the item layout and caches its three child views in a ViewHolder
            // stored as the tag; recycled rows read the holder back.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.ptt_item_select_district_province, null);
                holder.rlParentLayout = (RelativeLayout) view.findViewById(R.id.rl_parent_layout);
                holder.tvHospitalName = (TextView) view.findViewById(R.id.tv_province);
                holder.tvHospitalGrade = (TextView) view.findViewById(R.id.tv_count);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Both colour branches set both texts on every bind, so a recycled row never keeps the
            // previous row's colours. mHospitalId must be non-null here.
            if (mHospitalId.equals(mHospitalList.get(i).getId())) {
                holder.tvHospitalName.setTextColor(getResources().getColor(R.color.blue_title));
                holder.tvHospitalGrade.setTextColor(getResources().getColor(R.color.blue_title));
            } else {
                holder.tvHospitalName.setTextColor(getResources().getColor(com.example.payui.R.color.black));
                holder.tvHospitalGrade.setTextColor(getResources().getColor(R.color.common_g2));
            }

            holder.tvHospitalName.setText(StrUtils.setBlankStr(mHospitalList.get(i).getName()));
            // Grade and category are joined with one space, each first passed through
            // StrUtils.setBlankStr.
            holder.tvHospitalGrade.setText(StrUtils.setBlankStr(mHospitalList.get(i).getGrade()) + " " + StrUtils.setBlankStr(mHospitalList.get(i).getCategory()));
            // The listener finds its row from this tag: row 2 gets tag 2, and a tap parses "2"
            // back to 2.
            holder.rlParentLayout.setTag(i);
            holder.rlParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/SearchHospitalForRegisterFragment$HospitalListAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // The list is read at tap time, so a reload between binding and tapping
                    // changes which hospital that index names.
                    int pos = Integer.parseInt(view.getTag().toString());
                    if (mISelectListener != null) {
                        mISelectListener.onSelect(mHospitalList.get(pos).getId(), mHospitalList.get(pos).getName());
                    }
                }
            });
            return view;
        }

        private class ViewHolder {
            public RelativeLayout rlParentLayout;
            public TextView tvHospitalName;
            public TextView tvHospitalGrade;
        }

    }

    public interface ISelectListener {
        void onSelect(String id, String name);
    }
}
