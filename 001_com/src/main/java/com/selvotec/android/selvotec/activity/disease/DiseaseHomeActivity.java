/*
 * Entry page of the disease section: lists disease categories taken from two string resource
 * arrays, where keyName holds the labels shown and keyValue holds the matching request keys.
 * Tapping row i opens DiseaseFacutlyActivity with [keyValue[i], keyName[i]], the key-then-title
 * order that page reads. The search button toggles a search bar that starts hidden.
 */
package com.selvotec.android.selvotec.activity.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.view.SearchBar;
import com.selvotec.android.platform.data.adapter.disease.DiseaseCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/*************************************************************************
 * ClassName: DiseaseHomeActivity <br>
 * Description:疾病科室预约—首页 <br>
 *************************************************************************/
public class DiseaseHomeActivity extends SelvotecActivity implements View.OnClickListener {
	private ListView listView;
	private String[] diseaseName;
	private String[] diseaseValue;
	private Button buttonSearch;
	// 控制searchBar显示或隐藏
	private boolean searchBarState = true;
	private LinearLayout linearLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this page as the radio-index entry before the content view is set, with no
		// params because it needs none.
		setRadioIndexAcInfo(new SelvotecBackACInfo(DiseaseHomeActivity.class, "疾病首页"));
		setSelvotecContentView(R.layout.layout_diseasehome);
		listView = (ListView) findViewById(R.id.DiseasecatagoryListView);
		// keyName and keyValue must have the same length and line up by position. If keyValue were
		// shorter, tapping a trailing row would throw ArrayIndexOutOfBoundsException.
		diseaseName = getResources().getStringArray(R.array.keyName);
		diseaseValue = getResources().getStringArray(R.array.keyValue);
		buttonSearch = (Button) findViewById(R.id.DiseaseSearch_button);
		// 添加search view到layout
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout = (LinearLayout) findViewById(R.id.searchBar_disease);
		linearLayout.addView(new SearchBar(DiseaseHomeActivity.this).getSearchView(), params);
		(linearLayout.findViewById(R.id.Search_all_bar)).setVisibility(View.GONE);
		buttonSearch.setOnClickListener(this);
		setDiseaseCategoryAdapter();
	}

	/**
	 * <br>
	 * Title: setDiseaseCategoryAdapter description: 添加疾病分类列表 <br>
	 */
	private void setDiseaseCategoryAdapter() {
		// The adapter gets only the names; the values are looked up by position when a row is
		// tapped.
		DiseaseCategoryAdapter diseaseCategoryAdapter = new DiseaseCategoryAdapter(this, diseaseName);
		listView.setAdapter(diseaseCategoryAdapter);
		// 为列表设置点击监听器--adapter点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				List<String> params = new ArrayList<String>();
				// Key first, then name. The faculty page reads index 0 as its request key and
				// index 1 as its title.
				params.add(diseaseValue[position]);
				params.add(diseaseName[position]);
				Intent intent = new Intent(DiseaseHomeActivity.this, DiseaseFacutlyActivity.class);
				// The true flag marks the back-info as coming from a parent, the case
				// DiseaseFacutlyActivity checks with isFromParent.
				intent.putExtra("defaultAc", new SelvotecBackACInfo(DiseaseHomeActivity.class, "疾病1", true, params));
				selvotecStartActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// true means the bar is collapsed. Each click flips it, showing the bar with ▲ or hiding
		// it with ▼.
		if (searchBarState) {
			searchBarState = false;
			(findViewById(R.id.Search_all_bar)).setVisibility(View.VISIBLE);
			if (buttonSearch != null) {
				buttonSearch.setText("搜索" + "  ▲");
			}
		} else {
			searchBarState = true;
			(findViewById(R.id.Search_all_bar)).setVisibility(View.GONE);
			if (buttonSearch != null) {
				buttonSearch.setText("搜索" + "  ▼");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the resource arrays and view references before the base teardown.
		diseaseName = null;
		diseaseValue = null;
		buttonSearch = null;
		linearLayout = null;
		super.onDestroy();
	}
}
