/*
 * Shows one hospital's details as tabs picked from a radio group, with the hospital id at index 0
 * and its name at index 1 of a params list taken from the back-entry info. onCreate saves the
 * incoming back entry in a static per-tab slot, reads params, and sends request 4 through a
 * Hospital data source. When that reply arrives, the callback handler shows the announcement tab
 * if there is text, reveals the layout and checks the faculty-list tab. Checking a tab runs
 * onCheckedChanged, which swaps in a new data source and adapter pair and sends that tab's
 * request. Item clicks open the faculty screen or a dialog that leads to the disease doctor or
 * faculty lists, and the back key pushes the saved slot entry back.
 */
package com.selvotec.android.selvotec.activity.hospital;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.activity.SelvotecTabBar;
import com.selvotec.android.selvotec.activity.hospitalfaculty.HospitalFacultyActivity;
import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.adapter.faculty.HospitalFacultylAdapter;
import com.selvotec.android.platform.data.adapter.hospital.AheadDiseaseAdapater;
import com.selvotec.android.platform.data.adapter.hospital.HospitalAnnounceAdapter;
import com.selvotec.android.platform.data.adapter.hospital.HospitalBaseInfoAdapter;
import com.selvotec.android.platform.data.adapter.hospital.HospitalIntroAdapter;
import com.selvotec.android.platform.data.datasource.favorite.Favorite;
import com.selvotec.android.platform.data.datasource.hospital.Hospital;
import com.selvotec.android.platform.data.datasource.hospital.HospitalDiseaseList;
import com.selvotec.android.platform.data.datasource.hospital.HospitalIntro;
import com.selvotec.android.platform.data.datasource.hospitalfaculty.HospitalFacultyList;
import com.selvotec.android.platform.data.entity.AheadDiseaseEntity;
import com.selvotec.android.platform.data.entity.HospitalFacultyListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院页面
 * 
 */

public class HospitalActivity extends SelvotecActivity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * One saved back entry per tab, indexed by SelvotecTabBar.radioButtonId, so the index must stay
	 * below 30. Because the array is static, it outlives any single instance of this screen.
	 */
	private static SelvotecBackACInfo[] defaultACinfos = new SelvotecBackACInfo[30];

	/**
	 * Hospital id from params index 0, sent as "hospitalId" with every request this screen makes.
	 */
	private String requestKey;
	/**
	 * Current data source. It is replaced on each tab change, and the handler reads its results
	 * and its errorObject.
	 */
	private Entrance instance;
	private SelvotecBaseAdapter adapter;
	private int requestId;
	/**
	 * At creation this holds [hospital id, display name]. onItemClick overwrites it with the list
	 * meant for the next screen, and backDialog passes whatever list was built last.
	 */
	private List<String> params = null;
	private View dialogView;
	private String hospitalName;
	/**
	 * True only while the first announcement request is pending. It lets the handler tell that
	 * reply apart from the announcement tab's own request 4, which clears the flag.
	 */
	private boolean isLayout;

	/**
	 * Item 0 opens HospitalDiseaseDoctorListActivity and any other item opens
	 * HospitalFacutlyListActivity. Both get a back entry pointing to this class that carries
	 * params, which the disease tab fills with five entries just before showing this dialog.
	 */
	private Dialog backDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("请您选择");
		String[] items = new String[] { "推荐医生", "推荐科室" };
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					Intent it = new Intent(HospitalActivity.this,
							HospitalDiseaseDoctorListActivity.class);
					it.putExtra("defaultAc",  new SelvotecBackACInfo(
							HospitalActivity.class, "医院列表",true,params));
					selvotecStartActivity(it);
					
				} else {
					Intent it = new Intent(HospitalActivity.this,
							 HospitalFacutlyListActivity.class);
					it.putExtra("defaultAc",  new SelvotecBackACInfo(
							HospitalActivity.class, "医院列表",true,params));
					selvotecStartActivity(it);
					
				}
			}
		});
		return builder.create();
	}

	/**
	 * The flag is set before asyncRequest so the callback can tell this is the layout request. The
	 * handler makes layout_hospital visible only once this reply arrives.
	 */
	private void requestLayoutByAnnounce() {
		instance = new Hospital();
		instance.setOnRequestCallBack(selvotecCallBack);
		instance.putRequestParams("hospitalId", requestKey);
		showProgress();
		isLayout = true;
		instance.asyncRequest(4); // 先请求公告，据结果显示布局
	}

	/**
	 * Builds a confirmation view that names hospitalName. Each call inflates a new dialogView, and
	 * the positive button only closes the dialog.
	 */
	public Dialog HintDialog(Context mcontext) {
		LayoutInflater factory = getLayoutInflater();
		dialogView = factory.inflate(R.layout.dialogview, null);
		TextView textView2 = (TextView) dialogView.findViewById(R.id.dialogText1);
		textView2.setText("添加收藏成功!");
		TextView textView = (TextView) dialogView.findViewById(R.id.dialogText2);
		textView.setText("你可以在[我的收藏]里快速访问" + hospitalName + "了！");
		AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("好大夫在线");
		builder.setView(dialogView);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		return builder.create();
	}

	@Override
	protected void onCallBackHandler() {
		// Progress is removed first on every reply, whatever branch runs afterwards.
		callBackHandler = new Handler() {
			public void handleMessage(Message msg) {
				removeProgress();
				// After onCreate, a reply with what 4 and isLayout true takes this branch. After
				// the announcement tab is picked, isLayout is false, so the same code 4 goes to
				// the adapter refresh instead. Checking the faculty-list button below fires
				// onCheckedChanged, which sends request 2.
				if (msg.what == 4 && isLayout) {
					List<String> hospitalAnnounce = ((Hospital) instance)
							.getHospitalAnnounce();
					if (hospitalAnnounce != null && hospitalAnnounce.size() > 0) {
						// The announcement button is shown only when the first announcement string
						// is non-null and not empty.
						if (null != hospitalAnnounce.get(0)
								&& hospitalAnnounce.get(0).length() > 0)
							HospitalActivity.this
									.findViewById(R.id.rb_hostpital_Announce)
									.setVisibility(View.VISIBLE);
					}
					HospitalActivity.this.findViewById(R.id.layout_hospital)
							.setVisibility(View.VISIBLE);
					((RadioButton) HospitalActivity.this
							.findViewById(R.id.rb_hospital_facultyList))
							.setChecked(true);
				} else if (msg.what > 0 && adapter != null) {
					// Any other positive request id with a bound adapter refreshes the list. A
					// what of 0 or less, or a null adapter, falls through to the error dialog.
					adapter.notifyDataSetInvalidatedByFetch(true);
				} else {
					EUtil.showRequestDialog(HospitalActivity.this, instance.errorObject.getErrorMsg());
				}
			}
		};
		super.onCallBackHandler();
	}

	/**
	 * The previous data source and adapter are released before being replaced. Each case pairs a
	 * new data source with an adapter built on that source's own list and page entity, and sets
	 * the request id to send.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (instance != null) {
			instance.release();

		}
		if (adapter != null) {
			adapter.release();
		}
		switch (checkedId) {
		case R.id.rb_hospital_basic:
			requestId = 1;
			instance = new Hospital();
			adapter = new HospitalBaseInfoAdapter(this, listView,
					((Hospital) instance).getHospitalInfo(), instance
							.getPageEntity(),
					R.layout.item_hospital_baseinfo, "", false, false);
			listView.setAdapter(adapter);
			break;
		case R.id.rb_hospital_facultyList:
			requestId = 2;
			instance = new HospitalFacultyList();
			adapter = new HospitalFacultylAdapter(this, listView,
					((HospitalFacultyList) instance).getHosptialList(),
					instance.getPageEntity(),
					R.layout.item_hospitalfacultlist, "", false, false);
			listView.setAdapter(adapter);
			break;
		case R.id.rb_hospital_info:
			requestId = 3;
			instance = new HospitalIntro();
			adapter = new HospitalIntroAdapter(this, listView,
					((HospitalIntro) instance).getHospitalIntro(), instance
							.getPageEntity(), R.layout.item_hospital_intro, "",
					false, false);
			listView.setAdapter(adapter);
			break;
		case R.id.rb_hospital_array_disese:
			requestId = 58;
			instance = new HospitalDiseaseList();
			adapter = new AheadDiseaseAdapater(this, listView,
					((HospitalDiseaseList) instance).getAheadDiseasesItems(),
					instance.getPageEntity(),
					R.layout.ahead_disease_listitem, "", false, false);
			listView.setAdapter(adapter);
			break;
		case R.id.rb_hostpital_Announce:
			// Clearing the flag sends this tab's reply to request 4 to the adapter-refresh branch,
			// not the layout branch.
			isLayout = false;
			requestId = 4;
			instance = new Hospital();
			adapter = new HospitalAnnounceAdapter(this, listView,
					((Hospital) instance).getHospitalAnnounce(), instance
							.getPageEntity(), R.layout.item_hospital_intro, "",
					false, false);
			listView.setAdapter(adapter);
			break;
		default:
			break;
		}
		// The announcement, basic and intro tabs get 8/8/8/10 margins and the list shape
		// background. The faculty and disease tabs get zero margins and a clear background.
		if (null != listView) {
			if (checkedId == R.id.rb_hostpital_Announce
					|| checkedId == R.id.rb_hospital_basic
					|| checkedId == R.id.rb_hospital_info) {
				lp.setMargins(8, 8, 8, 10);
				listView.setLayoutParams(lp);
				listView.setBackgroundResource(R.drawable.shape_list);
			} else {
				lp.setMargins(0, 0, 0, 0);
				listView.setBackgroundResource(R.color.clear);
			}
		}
		// The listener and hospitalId are set on the fresh data source before asyncRequest, so the
		// reply reaches the handler.
		instance.setOnRequestCallBack(selvotecCallBack);
		instance.putRequestParams("hospitalId", requestKey);
		showProgress();
		instance.asyncRequest(requestId);
	}

	/**
	 * Only the favorite button is registered with this listener. It stores the hospital id, the
	 * type string, the name and the current time in milliseconds as a string. A failure is only
	 * printed, and the hint dialog is shown either way.
	 */
	@Override
	public void onClick(View arg0) {
		String id = requestKey;
		String name = hospitalName;
		String date = System.currentTimeMillis() + "";
		try {
			Favorite.newInstance().addFavorite(id, "医院", name, date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		HintDialog(HospitalActivity.this).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup, such as missing params, ends up checking the home tab
		// button.
		try {
			setSelvotecContentView(R.layout.layout_hospital);
			//保存上级界面的相关信息
			if(currentAcInfo!=null&&currentAcInfo.isFromParent()){
				// The entry from the parent screen is kept in this tab's static slot and its
				// fromParent flag is cleared, so the slot is filled only once.
				defaultACinfos[SelvotecTabBar.radioButtonId]=currentAcInfo;
				defaultACinfos[SelvotecTabBar.radioButtonId].setFromParent(false);
				params = currentAcInfo.getParams();
				if(defaultACinfos[SelvotecTabBar.radioButtonId].getActivityCls()!=HospitalListActivity.class) {
				}
			}else{
				params=getRadioIndexAcInfo().getParams();
			}
			// With no current entry, params come from the entry saved in the static slot earlier.
			if(currentAcInfo==null){
				params = defaultACinfos[SelvotecTabBar.radioButtonId].getParams();
			}
			//将radio的返回activity设置本身
			setRadioIndexAcInfo(new SelvotecBackACInfo(HospitalActivity.class, params.get(1),params));


			((Button) findViewById(R.id.hospital_favorite))
					.setOnClickListener(this);
			// The title is set only when there are exactly two params, but the name and id are
			// still read from indices 1 and 0 below.
			if (params != null && params.size() == 2) {
				((TextView) findViewById(R.id.TitleName))
						.setText(params.get(1));
			}
			hospitalName = params.get(1);
			listView = (ListView) findViewById(R.id.listView_hostpital);
			listView.setOnItemClickListener(this);
			requestKey = params.get(0);
			
			((RadioGroup) findViewById(R.id.rg_hospital_segemnt)).setOnCheckedChangeListener(this);
			// This comes last because the handler and onCheckedChanged need listView and
			// requestKey already set.
			requestLayoutByAnnounce();
		} catch (Exception e) {
			((CustomRadioButton) findViewById(R.id.radio_home)).setChecked(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only views with an id above -1 are treated as data rows.
		if (view.getId() > -1) {
			switch (((RadioGroup) findViewById(R.id.rg_hospital_segemnt))
					.getCheckedRadioButtonId()) {
			case R.id.rb_hospital_facultyList:
				// Example: faculty "X" in hospital "Y" gives [facultyId, "X(Y)"] for
				// HospitalFacultyActivity.
				params = new ArrayList<String>();
				params.add(
						0,
						((HospitalFacultyListEntity) ((HospitalFacultyList) instance)
								.getHosptialList().get(position)).getId());
				params.add(
						1,
						((HospitalFacultyListEntity) ((HospitalFacultyList) instance)
								.getHosptialList().get(position)).getName()
								+ "(" + hospitalName + ")");
				SelvotecBackACInfo acinfo = new SelvotecBackACInfo(HospitalActivity.class, "医院",true,params);
				Intent intent = new Intent(this, HospitalFacultyActivity.class);
				intent.putExtra("defaultAc", acinfo);
				this.selvotecStartActivity(intent);
				
				break;
			case R.id.rb_hospital_array_disese:
				// Builds [hospital id, diseaseKey, "hospital", hospital name, diseaseName], with
				// id and name taken from the static slot. HospitalDiseaseDoctorListActivity reads
				// exactly indices 0–4, and "hospital" at index 2 picks its hospital-mode request.
				params = new ArrayList<String>();
				params.add(defaultACinfos[SelvotecTabBar.radioButtonId].getParams().get(0));
				params.add((((HospitalDiseaseList) instance)
						.getAheadDiseasesItems().get(position)).getDiseaseKey());
				params.add("hospital");
				params.add(defaultACinfos[SelvotecTabBar.radioButtonId].getParams().get(1));
				params.add((((HospitalDiseaseList) instance)
						.getAheadDiseasesItems().get(position)).getDiseaseName());
				backDialog().show();
				break;
			default:
				break;
			}
		}
	}


	
	public void release() {
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back puts this tab's saved entry at the front of the back list, then lets the base class
		// handle the key. Other keys return false without calling the base class.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			addDefaultBackACinfoToFirstIndex(defaultACinfos[SelvotecTabBar.radioButtonId]);
		}else{
			return false;
		}
		return super.onKeyDown( keyCode, event);
	}
}
