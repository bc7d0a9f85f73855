/*
 * Lists the doctors recommended for one disease, within either a hospital or a hospital faculty.
 * onCreate resolves a five-entry params list [id, diseaseKey, mode, hospital name, disease name].
 * A mode of "hospital" sends request 60 with hospitalId, and any other mode sends 61 with
 * hospitalFacultyId. The request callback posts 0 or -1 to handler, which builds the adapter on
 * the first success and refreshes it after that. A click on a view with id -1 repeats the request,
 * and any other row opens DoctorActivity with a seven-entry params list.
 */
package com.selvotec.android.selvotec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ActivityRequestCallBack;
import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.activity.SelvotecTabBar;
import com.selvotec.android.selvotec.activity.doctor.DoctorActivity;
import com.selvotec.android.platform.data.adapter.hospital.AheadDiseaseDoctorAdapter;
import com.selvotec.android.platform.data.datasource.hospital.HospitalDiseaseDoctor;
import com.selvotec.android.platform.data.entity.DoctorListEntity;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 1. 通过疾病条目列表中相应节点进入 2. 调用服务器数据 3.以条目的形式展现获取到的信息 4.根据数据跳转页面
 * 
 */
public class HospitalDiseaseDoctorListActivity extends SelvotecActivity implements
		ReleaseObj,AdapterView.OnItemClickListener {
	/**
	 * 医生列表
	 */
	private ListView listView;
	/**
	 * 分页对象
	 */
	private PageEntity pageInfo;

	/**
	 * This is params index 0, the hospital id or faculty id depending on mode, not the numeric
	 * request code.
	 */
	private String requestId;
	private String diseaseKey;

	private LinearLayout layout;

	private AheadDiseaseDoctorAdapter aheadDiseaseDoctorAdapter;
	/**
	 * After the first showView this is the data source's own list, the same one given to the
	 * adapter and indexed by item clicks.
	 */
	private List<DoctorListEntity> aheadDiseaseDoctorItems;

	private HospitalDiseaseDoctor hospitalDiseaseDoctor;
	
	/**
	 * A static back entry per tab, indexed by SelvotecTabBar.radioButtonId, which must stay below 30.
	 * It is separate from HospitalActivity's array.
	 */
	private static SelvotecBackACInfo[] defaultACinfos=new SelvotecBackACInfo[30];
	
	private TextView textViewDiseaseName;
	
	private TextView textViewListName;
	
	private String diseaseName;
	
	private String hospitalName;
	
	private List<String> params;
	private List<String> paramsTmp;
	/**
	 * Message 0 means success and -1 means failure, matching what getServerData's callback sends.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			removeProgress();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showView();
				break;
			case -1:
				EUtil.showRequestDialog(HospitalDiseaseDoctorListActivity.this, hospitalDiseaseDoctor.errorObject.getErrorMsg());
			default:
				break;

			}
		}
	};

	/**
	 * The data source is created once and reused, so later requests keep its parameters. Keys 0
	 * and 1 choose the parameter name and the request code, 60 or 61. Any other key stores
	 * parameters but sends nothing.
	 */
	private void getServerData(int requestkey) {
		if (hospitalDiseaseDoctor == null) {
			hospitalDiseaseDoctor = new HospitalDiseaseDoctor();
		}
		if (requestkey == 0) {
			hospitalDiseaseDoctor.putRequestParams("hospitalId", requestId);
			hospitalDiseaseDoctor.putRequestParams("diseaseKey", diseaseKey);
		} else {
			hospitalDiseaseDoctor
					.putRequestParams("hospitalFacultyId", requestId);
			hospitalDiseaseDoctor.putRequestParams("diseaseKey", diseaseKey);
		}
		showProgress();
		hospitalDiseaseDoctor
				.setOnRequestCallBack(new ActivityRequestCallBack() {
					@Override
					public void requestFetched(int requestId, Boolean success) {
						// release nulls handler, so a reply that arrives after release is dropped.
						if (handler == null) {
							return;
						}
						if (success) {
							handler.sendEmptyMessage(0);
						} else {
							handler.sendEmptyMessage(-1);
						}
					}
				});
		switch (requestkey) {
		case 0: {
			hospitalDiseaseDoctor.asyncRequest(60);
			break;
		}
		case 1: {
			hospitalDiseaseDoctor.asyncRequest(61);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * The first success builds and binds the adapter, and later successes only notify it. pageInfo
	 * is read again every time.
	 */
	private void showView() {
		if (aheadDiseaseDoctorItems == null) {
			aheadDiseaseDoctorItems = new ArrayList<DoctorListEntity>();
		}
		pageInfo = hospitalDiseaseDoctor.getPageEntity();
		if (aheadDiseaseDoctorAdapter == null) {
			aheadDiseaseDoctorItems = hospitalDiseaseDoctor
					.getAheadDiseaseDoctorItems();
			aheadDiseaseDoctorAdapter = new AheadDiseaseDoctorAdapter(this,
					aheadDiseaseDoctorItems, pageInfo);
			listView.setAdapter(aheadDiseaseDoctorAdapter);
		} else {
			aheadDiseaseDoctorAdapter.notifyDataSetChanged();
		}
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {

			setSelvotecContentView(R.layout.layout_hospital_disease_doctor);
			//保存上级界面的相关信息
			if(currentAcInfo!=null&&currentAcInfo.isFromParent()){
				// The parent's entry goes into this tab's static slot and onto the back list. The
				// tab's return entry then points at this screen with the same params.
				defaultACinfos[SelvotecTabBar.radioButtonId]=currentAcInfo;
				addBackAcivityInfo(defaultACinfos[SelvotecTabBar.radioButtonId]);
				setRadioIndexAcInfo(new SelvotecBackACInfo(
						HospitalDiseaseDoctorListActivity.class, "病例推荐医生",true,currentAcInfo.getParams()));
			}else{
				// Re-entering without a parent entry pushes the entry saved in the slot earlier.
				addBackAcivityInfo(defaultACinfos[SelvotecTabBar.radioButtonId]);
			}
			
			
			//获取参数
			if(currentAcInfo!=null&&currentAcInfo.isFromParent()){
				params = defaultACinfos[SelvotecTabBar.radioButtonId].getParams();
			}else{
				// A longer list is cut down to indices 2–6. Example: the seven-entry list from
				// hospitalDoctorGoto, [doctorId, doctorName, id, diseaseKey, mode, hospital name,
				// disease name], becomes [id, diseaseKey, mode, hospital name, disease name].
				if(getRadioIndexAcInfo().getParams().size()>5){
					paramsTmp = getRadioIndexAcInfo().getParams();
					this.params = new ArrayList<String>();
					this.params.add(paramsTmp.get(2));
					this.params.add(paramsTmp.get(3));
					this.params.add(paramsTmp.get(4));
					this.params.add(paramsTmp.get(5));
					this.params.add(paramsTmp.get(6));
				}else{
					params = getRadioIndexAcInfo().getParams();
				}
				//将RadioGroup的返回界面改为自身
				setRadioIndexAcInfo(new SelvotecBackACInfo(
						HospitalDiseaseDoctorListActivity.class, "病例推荐医生",true,params));
			}
			
			// Index 2, the mode, is read below to choose the request.
			requestId = params.get(0);
			diseaseKey = params.get(1);
			hospitalName = params.get(3);
			diseaseName = params.get(4);
			layout = (LinearLayout) findViewById(R.id.aheadDiseaseDoctorLayout);
			layout.setVisibility(View.VISIBLE);
			listView = (ListView) layout
					.findViewById(R.id.aheadDiseaseDoctorListView);
			listView.setDivider(null);
			textViewDiseaseName=(TextView) layout
					.findViewById(R.id.aheadDiseaseName);
			textViewListName=(TextView)layout
					.findViewById(R.id.aheadCommend);
			
			textViewDiseaseName.setText(diseaseName);
			textViewListName.setText(hospitalName+"为您推荐:");  

			// Only the exact string "hospital" picks hospital mode; "facutly" or any other value
			// picks faculty mode.
			if (params.get(2).equals("hospital")) {
				getServerData(0);
			} else {
				getServerData(1);
			}
		} catch (Exception e) {
			((CustomRadioButton) findViewById(R.id.radio_home)).setChecked(true);
		}
		
	}

	/**
	 * Drops list, adapter and page references. Nulling handler also stops the request callback
	 * from posting.
	 */
	@Override
	public void release() {
		this.listView = null;
		this.handler = null;
		if (this.aheadDiseaseDoctorItems != null)
			this.aheadDiseaseDoctorItems.clear();
		this.aheadDiseaseDoctorItems = null;
		this.aheadDiseaseDoctorAdapter = null;
		this.pageInfo = null;
	}

	/**
	 * A view with id -1 resends the last request code on the same data source, whose parameters
	 * are already set. Any other position opens that doctor.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (params.get(2).equals("hospital")) {
			if (view.getId() == -1) {
				showProgress();
				hospitalDiseaseDoctor.asyncRequest(60);
			} else {
				hospitalDoctorGoto(position);
			}
		} else {
			if (view.getId() == -1) {
				showProgress();
				hospitalDiseaseDoctor.asyncRequest(61);
			} else {
				facutlyDoctorGoto(position);
			}
		}
	}

	/**
	 * Passes on the five resolved values after the doctor's id and name, with "hospital" at index
	 * 4, so the list can be cut back to five entries later.
	 */
	private void hospitalDoctorGoto(int position) {
		List<String> params = new ArrayList<String>();
		params.add(aheadDiseaseDoctorItems.get(position).getId());
		params.add(aheadDiseaseDoctorItems.get(position).getName());
		params.add(requestId);
		params.add(this.diseaseKey);
		params.add("hospital");
		params.add(this.hospitalName);
		params.add(this.diseaseName);
		Intent intent = new Intent(this, DoctorActivity.class);
		intent.putExtra("defaultAc",  new SelvotecBackACInfo(
				HospitalDiseaseDoctorListActivity.class, "推荐医生列表",true,params));
		this.selvotecStartActivity(intent);
		
	}

	/**
	 * Same as hospitalDoctorGoto except for the mode string at index 4, which sends a later return
	 * to this screen into faculty mode.
	 */
	private void facutlyDoctorGoto(int position) {
		List<String> params = new ArrayList<String>();
		params.add(aheadDiseaseDoctorItems.get(position).getId());
		params.add(aheadDiseaseDoctorItems.get(position).getName());
		params.add(requestId);
		params.add(this.diseaseKey);
		params.add("facutly");
		params.add(this.hospitalName);
		params.add(this.diseaseName);
		Intent intent = new Intent(this, DoctorActivity.class);
		intent.putExtra("defaultAc",  new SelvotecBackACInfo(
				HospitalDiseaseDoctorListActivity.class, "推荐医生列表",true,params));
		this.selvotecStartActivity(intent);
	}
}
