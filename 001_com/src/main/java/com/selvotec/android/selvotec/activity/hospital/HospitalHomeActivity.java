/*
 * Shows the list of hospital regions and sends a tapped region to the hospital list screen. Rows
 * whose positions appear in sectionPostions act as section headers and do nothing. Any other row's
 * position indexes Utiles.ZhongdianAddress, and that one string becomes the params of the back
 * info passed to HospitalListActivity. The search button shows and hides a SearchBar added under
 * the header. The static isMap flag makes onCreate start HospitalListActivity in its nearby mode.
 */
package com.selvotec.android.selvotec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.Utiles;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.view.SearchBar;
import com.selvotec.android.platform.data.adapter.hospital.HospitalProvinceAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * function:医院全国区域界面
 * 
 */
public class HospitalHomeActivity extends SelvotecActivity implements View.OnClickListener {
    // 中点数据分类数组
    public static final Integer[] sectionPostions = new Integer[] { 0, 4, 10, 14, 22, 29, 34 };

    // 搜索条boolean
    private boolean searchBarState = true;

    private ListView lv = null;

    private Button buttonSearch;

    private LinearLayout linearLayout;

    // 控制是否加载地图
    public static boolean isMap = false;

    // 设置不可点击项
    public void SetNoEnableClick(int position, View arg1) {
        // The boxed position is matched against the header positions. Otherwise it is used
        // directly as the ZhongdianAddress index, so that array must line up with the adapter
        // rows, header slots included. Example: position 5 sends entry 5, while position 4 does
        // nothing.
        if (!Arrays.asList(sectionPostions).contains(position)) {
            int posCount = position;
            List<String> params = new ArrayList<String>();
            params.add(Utiles.ZhongdianAddress[posCount]);

            Intent patientIntent = new Intent(HospitalHomeActivity.this, HospitalListActivity.class);
            patientIntent.putExtra("defaultAc", new SelvotecBackACInfo(HospitalHomeActivity.class, "医院地区", true, params));
            this.selvotecStartActivity(patientIntent);
        }
    }

    @Override
    public void onClick(View v) {
        // searchBarState true means the bar is hidden. Each click flips the state, the visibility
        // of Search_all_bar and the arrow in the button text.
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

        // 根据搜索栏全局变量,切换至医院地图全局模式
        if (isMap) {
            // The flag is cleared first so the redirect happens once per setting. Type 1 selects
            // HospitalListActivity's nearby mode.
            isMap = false;
            Intent mapIntent = new Intent(this, HospitalListActivity.class);
            mapIntent.putExtra("type", 1);
            selvotecStartActivity(mapIntent);
            finish();
        }

        // 设置Content
        setSelvotecContentView(R.layout.layout_hospital_province);

        // 添加入口
        setRadioIndexAcInfo(new SelvotecBackACInfo(HospitalHomeActivity.class, "医院首页"));

        lv = (ListView) findViewById(R.id.listView_hospitalprovince);
        HospitalProvinceAdapter adapter = new HospitalProvinceAdapter(this);

        // 搜索框控制按钮
        buttonSearch = (Button) findViewById(R.id.Hospital_Search_Btton);
        buttonSearch.setOnClickListener(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout = (LinearLayout) findViewById(R.id.searchBar_hospital);
        linearLayout.addView(new SearchBar(this).getSearchView(), params);
        // The search view starts hidden to match searchBarState's initial true, so the first click
        // on the search button shows it.
        linearLayout.findViewById(R.id.Search_all_bar).setVisibility(View.GONE);

        lv.setAdapter(adapter);
        // 添加点击
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SetNoEnableClick(position, view);
            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.i("HospitalHome", "destroy......");
        super.onDestroy();
        // The view references are dropped after super.onDestroy(). The static isMap flag is left
        // as it is.
        this.buttonSearch = null;
        linearLayout = null;
        lv = null;
    }
}
