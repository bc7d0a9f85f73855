/*
 * Runs keyword searches over hospitals, doctors, diseases and faculties. checkTextNull validates
 * the typed keyword. requestSearchList then replaces the Search data source and SearchAdapter with
 * fresh ones for the chosen radio tab, sets the "key" and "targetType" parameters, and sends the
 * matching request ID. Results return through the handler built in onCallBackHandler.
 * requestNextPage repeats the request for the remembered tab while the page entity reports more
 * pages. The tab and keyword sit in static fields, so they carry over to the next SearchActivity
 * instance in the same process.
 */
package com.selvotec.android.selvotec.activity.search;

import static com.selvotec.android.platform.Const.SELVOTEC_SEARCH_ALL;
import static com.selvotec.android.platform.Const.SELVOTEC_SEARCH_DISEASE_LIST;
import static com.selvotec.android.platform.Const.SELVOTEC_SEARCH_DOCTOR_LIST;
import static com.selvotec.android.platform.Const.SELVOTEC_SEARCH_HOSPITALFACULTY_LIST;
import static com.selvotec.android.platform.Const.SELVOTEC_SEARCH_HOSPITAL_LIST;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.activity.disease.DiseaseActivity;
import com.selvotec.android.selvotec.activity.doctor.DoctorActivity;
import com.selvotec.android.selvotec.activity.hospital.HospitalActivity;
import com.selvotec.android.selvotec.activity.hospitalfaculty.HospitalFacultyActivity;
import com.selvotec.android.platform.data.adapter.search.SearchAdapter;
import com.selvotec.android.platform.data.datasource.Search;

import java.util.List;

public class SearchActivity extends SelvotecActivity implements OnClickListener,
		OnCheckedChangeListener {

	private ListView listView;
	/**
	 * This field holds the radio button id of the last validated search. A value of 0 means none
	 * yet, so onCreate then checks SearchAll.
	 */
	private static int checkedId = 0;
	private Search search;
	private SearchAdapter searchAdapter;
	/**
	 * SearchName holds the trimmed keyword from the edit box, and requestNextPage reuses it as
	 * "key". It is separate from searchName, which only pre-fills the box.
	 */
	private static String SearchName = "";

	/**
	 * This array is indexed by section minus 1 in onItemClick. Section 1 opens HospitalActivity, 2
	 * DoctorActivity, 3 DiseaseActivity and 4 HospitalFacultyActivity.
	 */
	private static final Class<?>[] intentClasses = { HospitalActivity.class,
			DoctorActivity.class, DiseaseActivity.class,
			HospitalFacultyActivity.class };

	public static String searchName = null;

	private Intent intent = null;

	/**
	 * The method reads and trims the edit text into SearchName. It returns true only if the text
	 * is non-empty and has no "%". For example, " 50% " becomes "50%" and is rejected with a
	 * toast, and "   " becomes "" and gets "请输入关键词".
	 */
	private boolean checkTextNull() {
		SearchName = ((EditText) findViewById(R.id.Edit_search)).getText()
				.toString().trim();
		if (SearchName.indexOf("%") != -1) {
			showRequestDialog("含有非法字符%,请更正！");
			return false;
		} else if (SearchName == null || SearchName.equals("")) {
			EUtil.LogError("searchName", "" + (searchName == null ? "null"
					: searchName));
			showRequestDialog("请输入关键词");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The parameter shadows the static field. The static field is updated only after the keyword
	 * passes, so invalid input leaves the previous tab in place for paging.
	 */
	private void requestSearchList(int checkedId) {
		if (!checkTextNull()) {
			return;
		}
		SearchActivity.checkedId = checkedId;
		// 加自定义的载入动画
		showProgress();
		// The old adapter and data source are released before replacements are built. Each search
		// therefore starts with a new Search and an empty page entity.
		if (searchAdapter != null) {
			searchAdapter.release();
		}
		if (search != null) {
			search.release();
		}
		search = new Search();
		search.setOnRequestCallBack(selvotecCallBack);
		search.putRequestParams("key", SearchName);

		// Each case pairs one Search list with a label string, a targetType value and its request
		// ID. The adapter is built before the request is sent, so it is already bound to the list
		// the response fills.
		switch (checkedId) {
		case R.id.SearchAll:
			searchAdapter = new SearchAdapter(this, listView, search
					.getSearchAllData(), search.getPageEntity(), 0, "", false,
					false);
			search.putRequestParams("targetType", "all");
			// 这是本请求的id
			search.asyncRequest(SELVOTEC_SEARCH_ALL);
			break;
		case R.id.SearchDiease:
			searchAdapter = new SearchAdapter(this, listView, search
					.getListDisease(), search.getPageEntity(), 0, "疾病", false,
					false);
			search.putRequestParams("targetType", "disease");
			// 这是本请求的id
			search.asyncRequest(SELVOTEC_SEARCH_DISEASE_LIST);
			break;
		case R.id.SearchHospital:
			searchAdapter = new SearchAdapter(this, listView, search
					.getListHopital(), search.getPageEntity(), 0, "医院", false,
					false);
			search.putRequestParams("targetType", "hospital");
			// 这是本请求的id
			search.asyncRequest(SELVOTEC_SEARCH_HOSPITAL_LIST);
			break;
		case R.id.SearchDoctor:
			searchAdapter = new SearchAdapter(this, listView,
					search.getListDoctor(), search.getPageEntity(), 0, "大夫",
					false, false);
			search.putRequestParams("targetType", "doctor");
			// 这是本请求的id
			search.asyncRequest(SELVOTEC_SEARCH_DOCTOR_LIST);
			break;
		case R.id.Searchfaculty:
			searchAdapter = new SearchAdapter(this, listView, search
					.getListFaculty(), search.getPageEntity(), 0, "科室", false,
					false);
			search.putRequestParams("targetType", "hospitalfaculty");
			// 这是本请求的id
			search.asyncRequest(SELVOTEC_SEARCH_HOSPITALFACULTY_LIST);
			break;
		}
		// 创建adapter
		listView.setAdapter(searchAdapter);
	}

	/**
	 * This local helper only shows a short Toast. The handler's error path uses
	 * EUtil.showRequestDialog instead.
	 */
	private void showRequestDialog(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 处理返回结果
	 */
	@Override
	protected void onCallBackHandler() {
		callBackHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 删除progress
				removeProgress();
				// 数据返回并且返回码正确
				if (msg.what != -1) {
					// 重新绘制列表
					searchAdapter.notifyDataSetInvalidatedByFetch(true);
				} else {
					EUtil.showRequestDialog(SearchActivity.this, search.errorObject
							.getErrorMsg());
				}
				super.handleMessage(msg);
			}
		};
		super.onCallBackHandler();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		requestSearchList(checkedId);
	}

	@Override
	public void onClick(View v) {
		if (!checkTextNull()) {
			return;
		}
		// The search runs for whichever tab is currently checked. Switching tabs also searches at
		// once through onCheckedChanged, using the text already in the box.
		requestSearchList(((RadioGroup) findViewById(R.id.home_navigate_rd_tmp_tmp))
				.getCheckedRadioButtonId());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSelvotecContentView(R.layout.layout_search);
		listView = (ListView) findViewById(R.id.listView_search_list);
		listView.setOnItemClickListener(this);
		// searchName, which SearchBar sets, pre-fills the box. The checked-change listener is
		// attached before the radio button is checked below. Whenever that setChecked changes the
		// group's selection, a search with this text starts immediately, or the empty-keyword
		// toast appears.
		if (searchName != null) {
			((EditText) findViewById(R.id.Edit_search)).setText(searchName);
		}
		((Button) findViewById(R.id.Search_img_btn_tmp)).setOnClickListener(this);

		setRadioIndexAcInfo(new SelvotecBackACInfo(SearchActivity.class, "搜索首页"));

		((RadioGroup) findViewById(R.id.home_navigate_rd_tmp_tmp))
				.setOnCheckedChangeListener(this);

		((RadioButton) findViewById(checkedId > 0 ? checkedId
				: R.id.SearchAll)).setChecked(true);
	}

	@Override
	protected void onDestroy() {

		// The data source is released before the adapter. Both are nulled so later calls cannot
		// reach released objects.
		if (search != null) {
			search.release();
		}
		search = null;

		if (searchAdapter != null) {
			searchAdapter.release();
		}
		searchAdapter = null;
		listView = null;

		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A section of 0 or less opens nothing. Sections 1 to 4 choose intentClasses[section - 1];
		// for example, section 2 opens DoctorActivity.
		int postion = searchAdapter.section(position);
		if (postion > 0) {
			intent = new Intent(this, intentClasses[postion - 1]);
			List<String> params = searchAdapter.postionParams(position);
			// Navigation happens only when the row has parameters; they go along in a
			// SelvotecBackACInfo under "defaultAc", so the target can return to search.
			if (params != null && params.size() > 0) {
				intent.putExtra("defaultAc", new SelvotecBackACInfo(
						SearchActivity.class, "搜索首页", true, params));
				selvotecStartActivity(intent);
			}
		}
		super.onItemClick(parent, view, position, id);
	}

	@Override
	protected void requestNextPage() {
		// 还有下一页
		if (search.getPageEntity().isNextPage()) {
			search.putRequestParams("key", SearchName);
			// 加自定义的载入动画
			showProgress();
			// The SearchAll tab sends no request: it removes the progress shown just above, so the
			// combined search never loads a further page. The other tabs resend "key" and their
			// targetType, so the next page uses the same query.
			switch (checkedId) {
			case R.id.SearchAll:
				removeProgress();
				break;
			case R.id.SearchDiease:
				search.putRequestParams("targetType", "disease");
				// 这是本请求的id
				search.asyncRequest(SELVOTEC_SEARCH_DISEASE_LIST);
				break;
			case R.id.SearchHospital:
				search.putRequestParams("targetType", "hospital");
				// 这是本请求的id
				search.asyncRequest(SELVOTEC_SEARCH_HOSPITAL_LIST);
				break;
			case R.id.SearchDoctor:
				search.putRequestParams("targetType", "doctor");
				// 这是本请求的id
				search.asyncRequest(SELVOTEC_SEARCH_DOCTOR_LIST);
				break;
			case R.id.Searchfaculty:
				search.putRequestParams("targetType", "hospitalfaculty");
				// 这是本请求的id
				search.asyncRequest(SELVOTEC_SEARCH_HOSPITALFACULTY_LIST);
				break;
			}
		}
	}

}
