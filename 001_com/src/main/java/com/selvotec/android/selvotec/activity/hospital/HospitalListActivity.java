/*
 * Lists hospitals in one of two modes chosen by the "type" extra. Mode 0 lists one region's
 * hospitals, using the first params entry as the "province" value. Mode 1 lists nearby hospitals
 * from fixed coordinates. onCreate resolves the params and back entries, builds the layout and
 * search bar, and calls requestHospitalList. Results reach the handler built in onCallBackHandler,
 * which fills or refreshes the list on codes 0 and 77 and shows the error on -1. A row tap opens
 * HospitalActivity in region mode or the map screen in nearby mode, and the back key restores
 * defaultBack in region mode.
 */
package com.selvotec.android.selvotec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.activity.hospitalmap.HospitalMapMarkActivity;
import com.selvotec.android.selvotec.view.SearchBar;
import com.selvotec.android.platform.data.adapter.hospital.HospitalListAdapter;
import com.selvotec.android.platform.data.datasource.hospital.HospitalList;
import com.selvotec.android.platform.data.entity.HospitalListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 本地医院列表界面
 * 
 */
public class HospitalListActivity extends SelvotecActivity implements View.OnClickListener {
    // 用来判断地图模式是按区域找还是按位置找
    private static final int PROVINCE_HOSPITAL_LIST = 0x0000;

    /**
     * Value 1 matches the "type" extra HospitalHomeActivity sends for its map redirect. A type
     * other than 0 or 1 makes requestHospitalList send nothing.
     */
    private static final int LOCATION_HOSPITAL_LIST = 0x0001;

    /**
     * Static, so it outlives this instance. It is saved when region mode is opened from a parent,
     * used as the params source when currentAcInfo is null, and put back at the front of the back
     * entries by the back key.
     */
    private static SelvotecBackACInfo defaultBack; // 返回数据备份

    private HospitalListAdapter hospitalListAdapter; // adapter

    private HospitalList hospitalList; // net

    private ListView hospitalListListView; // listview

    private int type; // hospitallist's type

    /**
     * Set only in region mode, from params entry 0. It is both the province request value and the
     * subtitle prefix.
     */
    private String requestKey = null; // requestkey

    /**
     * Created on first use and reused afterwards; each intentMap call overwrites its three extras.
     */
    private Intent mMapIntent; // 地理位置intent

    private Button buttonSearch;

    private boolean searchBarState = true;

    private LinearLayout linearLayout;

    private List<String> params;

    // listener
    private View.OnClickListener mapTagClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            EUtil.LogError("vMapTag:", "" + view.getTag().toString());
            // A tag that is not a HospitalListEntity leaves tag null, and intentMap ignores null.
            HospitalListEntity tag = null;
            if (view.getTag() instanceof HospitalListEntity) {
                tag = (HospitalListEntity) view.getTag();
            }
            intentMap(tag);
        }
    };

    private AdapterView.OnItemClickListener hospitalListViewListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

            // The position indexes hospitalList's entity list directly, the same getter the
            // adapter was built from.
            if (type == LOCATION_HOSPITAL_LIST) {
                // 附近的医院
                Object mapTag = hospitalList.getHospitalEntityList().get(position);
                HospitalListEntity entity = null;
                if (mapTag instanceof HospitalListEntity) { // 可能获取到的是空字符串
                    entity = (HospitalListEntity) mapTag;
                }
                intentMap(entity);

            }
            else {
                // 地区医院
                intentHospital(position);

            }
        }
    };

    // 跳转到医院界面（地区医院）
    private void intentHospital(int position) {
        // 动态跳转到医院Activity

        List<String> params = new ArrayList<String>();
        // Nothing happens for a null or empty list, or for a row that is not a HospitalListEntity.
        // Otherwise the id goes into slot 0 and the name into slot 1 of the params
        // HospitalActivity receives.
        if (null != hospitalList.getHospitalEntityList()
                && hospitalList.getHospitalEntityList().size() > 0) {
            if (hospitalList.getHospitalEntityList().get(position) instanceof HospitalListEntity) {
                params.add(0, ((HospitalListEntity) hospitalList.getHospitalEntityList().get(position)).getId()); // 医院ID
                params.add(1,
                        ((HospitalListEntity) hospitalList.getHospitalEntityList().get(position)).getName()); // 医院名称

                SelvotecBackACInfo mSelvotecBackACInfo = new SelvotecBackACInfo(HospitalListActivity.class, "医院列表", true, params);

                Intent patientIntent = new Intent(HospitalListActivity.this, HospitalActivity.class);
                patientIntent.putExtra("defaultAc", mSelvotecBackACInfo);
                this.selvotecStartActivity(patientIntent);

            }
        }
    }

    // 点击地址图标，跳转到地图界面
    private void intentMap(HospitalListEntity entity) {
        if (null != entity) {
            if (mMapIntent == null) {
                mMapIntent = new Intent(HospitalListActivity.this, HospitalMapMarkActivity.class);
            }

            // Degrees are scaled to millionths and truncated toward zero; for example, 12.3456789
            // becomes 12345678.
            mMapIntent.putExtra("hospitalLongitude", (int) (entity.getLongitude() * 1E6)); // 经度乘以1.0E6为整型
            mMapIntent.putExtra("hospitalLatitude", (int) (entity.getLatitude() * 1E6)); // 纬度乘以1.0E6为整型
            mMapIntent.putExtra("hospitalName", entity.getName()); // 地址名称

            // Plain startActivity, not selvotecStartActivity, so the map screen is kept off the app's
            // own back-entry chain.
            startActivity(mMapIntent);
        }
    }

    // notifi list adapter
    private void notifyAdapter() {
        // 更新Adapter
        if (hospitalListAdapter == null) {
            // The first call builds the adapter from the current entity list and type, and wires
            // up the map button and row listeners. Later calls only invalidate, so the adapter
            // keeps the list object it was built with.
            hospitalListAdapter = new HospitalListAdapter(this, hospitalList.getHospitalEntityList(), type);
            hospitalListAdapter.setMapBtnListener(mapTagClickListener);
            if (hospitalListListView == null) {
                hospitalListListView = (ListView) findViewById(R.id.listView_hospitalList);
            }
            hospitalListListView.setOnItemClickListener(hospitalListViewListener);
            hospitalListListView.setAdapter(hospitalListAdapter);
        }
        else {
            hospitalListAdapter.notifyDataSetInvalidated();
        }
    }

    // request hospital list data
    private void requestHospitalList() {
        // onCreate has already created and wired hospitalList, so this branch runs only when it is
        // null at call time.
        if (hospitalList == null) {
            hospitalList = new HospitalList();
            hospitalList.setOnRequestCallBack(selvotecCallBack);
        }
        switch (type) {
        case PROVINCE_HOSPITAL_LIST:
            hospitalList.putRequestParams("province", requestKey); // 地区医院列表
            // The handler removes this progress whatever message code arrives.
            showProgress();
            hospitalList.asyncRequest(0);
            break;
        case LOCATION_HOSPITAL_LIST:
            // 附近的医院
            hospitalList.putRequestParams("latitude", "39.90923"); // 纬度
            hospitalList.putRequestParams("longitude", "116.357428"); // 经度
            showProgress();
            hospitalList.asyncRequest(77);
            break;

        default:
            break;
        }

    }

    @Override
    protected void onCallBackHandler() {
        callBackHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                removeProgress();
                switch (msg.what) {
                // 0 and 77 are the request codes passed to asyncRequest in the two modes, so both
                // refresh the same list.
                case 0:
                case 77:
                    // UI显示过程
                    notifyAdapter();
                    break;
                case -1:
                    EUtil.showRequestDialog(HospitalListActivity.this, hospitalList.errorObject.getErrorMsg());
                    break;
                default:
                    break;
                }
                super.handleMessage(msg);
            }
        };
        super.onCallBackHandler();
    }

    @Override
    public void onClick(View v) {
        // Same toggle as on the region screen: true means the search bar is hidden.
        if (searchBarState) {
            searchBarState = false;
            findViewById(R.id.Search_all_bar).setVisibility(View.VISIBLE);
            if (buttonSearch != null) {
                buttonSearch.setText("搜索  ▲");
            }
        }
        else {
            searchBarState = true;
            findViewById(R.id.Search_all_bar).setVisibility(View.GONE);
            if (buttonSearch != null) {
                buttonSearch.setText("搜索  ▼");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0); // 默认地区医院列表模式
        try {
            if (type == PROVINCE_HOSPITAL_LIST) {
                // Opened from a parent: the info is kept in the static defaultBack with its
                // from-parent flag cleared, and its params become this screen's params.
                if (currentAcInfo != null && currentAcInfo.isFromParent()) {
                    defaultBack = currentAcInfo;
                    defaultBack.setFromParent(false);
                    params = currentAcInfo.getParams();
                    // 如果不是从医院首页进入的（从搜索列表），需加一个AC
                    if (defaultBack.getActivityCls() != HospitalHomeActivity.class) {
                        addBackAcivityInfo(new SelvotecBackACInfo(HospitalHomeActivity.class, "医院列表"));
                    }
                }
                else {
                    params = getRadioIndexAcInfo().getParams();
                }
                // With no incoming info, params saved by an earlier instance in defaultBack
                // replace the radio-index params read just above. A null defaultBack throws into
                // the catch.
                if (currentAcInfo == null) {
                    params = defaultBack.getParams();
                }

                // Stores this screen and the resolved params as the radio-index entry, the same
                // entry the else branch above reads its params from.
                setRadioIndexAcInfo(new SelvotecBackACInfo(HospitalListActivity.class, "医院列表", params));

                if (null != params && params.size() > 0) {
                    requestKey = params.get(0);
                }
            }
            setSelvotecContentView(R.layout.layout_hospital_list);

            hospitalListListView = (ListView) findViewById(R.id.listView_hospitalList);

            TextView textViewSubTitle = (TextView) findViewById(R.id.hospital_secondtitle);
            textViewSubTitle.setText(type == LOCATION_HOSPITAL_LIST ? "附近医院" : requestKey + "地区医院");

            // 添加按钮Btt
            Button buttonSubBtt = (Button) findViewById(R.id.DiseaseSearch_button);
            // DiseaseSearch_button is also the search toggle bound below, so nearby mode hides the
            // toggle as well.
            buttonSubBtt.setVisibility(type == LOCATION_HOSPITAL_LIST ? View.GONE : View.VISIBLE); // 附近医院模式不需要搜索

            hospitalList = new HospitalList();
            hospitalList.setOnRequestCallBack(selvotecCallBack);

            buttonSearch = (Button) findViewById(R.id.DiseaseSearch_button);
            // This local shadows the params field, which is no longer needed once requestKey is
            // set.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout = (LinearLayout) findViewById(R.id.searchBar_disease);
            linearLayout.addView(new SearchBar(this).getSearchView(), params);
            linearLayout.findViewById(R.id.Search_all_bar).setVisibility(View.GONE);

            buttonSearch.setOnClickListener(this);
            requestHospitalList();
        }
        catch (Exception e) {
            e.printStackTrace();
            ((CustomRadioButton) this.findViewById(R.id.radio_home)).setChecked(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Region mode puts defaultBack at the front of the back entries before the default
            // back handling. Nearby mode selects the home tab and finishes without passing the key
            // on.
            if (type != LOCATION_HOSPITAL_LIST) {
                // 需切换类别，提前返回
                addDefaultBackACinfoToFirstIndex(defaultBack);

                return super.onKeyDown(keyCode, event);
            }
            else {
                // 最近医院兼容
                ((CustomRadioButton) this.findViewById(R.id.radio_home)).setChecked(true);
                finish();
            }
        }

        // Keys other than back, and back in nearby mode, return false without reaching
        // super.onKeyDown.
        return false;
    }

    public void release() {
        requestKey = null;
        // The adapter and the data source each get their own release call before their references
        // are dropped.
        if (hospitalListAdapter != null) {
            hospitalListAdapter.release();
        }
        hospitalListAdapter = null;
        if (hospitalList != null) {
            hospitalList.release();
        }
        hospitalList = null;
        hospitalListListView = null;

        hospitalListViewListener = null;
        buttonSearch = null;
        linearLayout = null;
    }
}
