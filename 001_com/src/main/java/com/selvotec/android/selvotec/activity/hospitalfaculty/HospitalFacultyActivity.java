/*
 * Shows one hospital department as four radio tabs (room, doctor, illpoll, facutlyDisease). Each
 * tab gets a new data source and adapter whenever the radio selection changes. onCreate resolves
 * the department key and name from the incoming or stored back info. It then checks the doctor
 * tab, which triggers the first load through onCheckedChanged. Each load sets the key as a request
 * parameter, shows progress and starts an async request; the handler from onCallBackHandler then
 * refreshes the adapter or shows the error. Item taps, paging and the favorite button all branch
 * on the checked tab and read the shared params list.
 */
package com.selvotec.android.selvotec.activity.hospitalfaculty;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.exception.SelvotecException;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.activity.zase.NewCaseActivity;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.activity.SelvotecTabBar;
import com.selvotec.android.selvotec.activity.doctor.DoctorActivity;
import com.selvotec.android.selvotec.activity.hospital.HospitalDiseaseDoctorListActivity;
import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.adapter.hospital.AheadDiseaseAdapater;
import com.selvotec.android.platform.data.adapter.hospital.HospitalDiseaseVoteAdapter;
import com.selvotec.android.platform.data.adapter.hospital.HospitalDoctorAdapter;
import com.selvotec.android.platform.data.adapter.hospital.HospitalIntroAdapter;
import com.selvotec.android.platform.data.datasource.disease.DiseaseList;
import com.selvotec.android.platform.data.datasource.doctor.DoctorList;
import com.selvotec.android.platform.data.datasource.favorite.Favorite;
import com.selvotec.android.platform.data.datasource.hospital.HospitalDiseaseList;
import com.selvotec.android.platform.data.datasource.hospitalfaculty.HospitalFaculty;
import com.selvotec.android.platform.data.entity.AheadDiseaseEntity;
import com.selvotec.android.platform.data.entity.DoctorListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室
 */
public class HospitalFacultyActivity extends SelvotecActivity implements
		OnCheckedChangeListener, OnClickListener {

	/**
	 * Static, so entries outlive this activity: one stored back info per tab-bar index, read and
	 * written through SelvotecTabBar.radioButtonId, which must stay below 30.
	 */
	private static SelvotecBackACInfo[] defaultACinfos = new SelvotecBackACInfo[30]; // 默认ac
	/**
	 * Department key taken from params.get(0); sent as the hospitalFacultyId request parameter and
	 * used as the favorite key.
	 */
	private String key;
	
	/**
	 * Data source of the tab now shown; replaced on every tab change and released first.
	 */
	private Entrance instance;
	private View dialogView;
    
    //选定的项ID
    private int chooseId = 0;
	private SelvotecBaseAdapter adapter;
	/**
	 * Index 0 holds the department key and index 1 its display name; several methods read index 1
	 * directly, so a list shorter than two entries throws there.
	 */
	private List<String> params = null;
    /**
	 * 病例按钮事件
	 */
	private OnClickListener doctorCaseStusClickListner = new OnClickListener() {

		@Override
		public void onClick(View v) {
		    // Only views tagged with a DoctorListEntity open the case screen; the doctor id must
		    // be numeric text, or parseInt throws NumberFormatException.
		    if(v.getTag() != null && v.getTag() instanceof DoctorListEntity){
		    	
		    	DoctorListEntity entity = (DoctorListEntity)v.getTag();
		    	Intent intent = new Intent(HospitalFacultyActivity.this, NewCaseActivity.class);
		    	intent.putExtra("backIndex", 0);
		    	intent.putExtra("doctorId", Integer
						.parseInt(entity.getId()));
		    	// Builds a suffix from params.get(1), read as "prefix(inner)", rendered as
		    	// "(inner" + "prefix)". For example "A(B)" gives "(BA)". It needs both brackets in
		    	// params.get(1); without them no suffix is added.
		    	intent.putExtra("doctorName", entity.getName()+ (params!=null && params.size()==2 && params.get(1).indexOf("(")>=0 && params.get(1).indexOf(")")>params.get(1).indexOf("(") ?"("+params.get(1).substring(params.get(1).indexOf("(")+1, params.get(1).indexOf(")"))+params.get(1).substring(0, params.get(1).indexOf("("))+")":""));
		    	selvotecStartActivity(intent);
		      
		    } else {
		    	
		    	new SelvotecException(new Exception("HostpitalFacltyActivity caseDoctor viewTag NullOrCaseClassException"));
		    	
		    }
		}
	};
	/**
	 * 电话咨询按钮事件
	 */
	private OnClickListener doctoPhoneStusClickListner = new OnClickListener() {

		@Override
		public void onClick(View v) {
				// The phone, booking and website buttons all open the same not-yet-available
				// dialog and log the view's tag.
				Dialog dialog = backDialog();
				dialog.show();
			EUtil.LogError("vTag:", v.getTag().toString());
			
		}
	};
	/**
	 * 预约订单按钮事件
	 */
	private OnClickListener doctorBookingOrderStusClickListner = new OnClickListener() {

		@Override
		public void onClick(View v) {
			EUtil.LogError("vTag:", v.getTag().toString());
			Dialog dialog = backDialog();
			dialog.show();
		}
	};
	
	/**
	 * 个人网站按钮事件
	 */
	private OnClickListener doctorPersonalebsiteStusClickListner = new OnClickListener() {

		@Override
		public void onClick(View v) {
			EUtil.LogError("vTag:", v.getTag().toString());
			Dialog dialog = backDialog();
			dialog.show();
		}
	};
	
	
	
	/**
	 * Builds a new dialog on each call; the OK button has no listener, so tapping it only closes
	 * the dialog.
	 */
	private Dialog backDialog(){
		
		Builder builder = new Builder(this);
		builder.setTitle("功能暂未开通").setMessage(
				"该功能暂未开通，可以在好大夫网站使用此功能向医生电话咨询.").setPositiveButton(
				"确定", null);
		return builder.create();
	}
    
	
    public Dialog HintDialog(Context context) {
    	// Inflates a new view on each call and keeps it in dialogView, which onDestroy clears.
    	dialogView = getLayoutInflater().inflate(R.layout.dialogview, null);
		TextView dialogText1 = (TextView)dialogView.findViewById(R.id.dialogText1);
		dialogText1.setText("添加收藏成功!");
		TextView dialogText2 = (TextView)dialogView.findViewById(R.id.dialogText2);
	    // Shows the department name from params.get(1), as the favorite added in onClick stores
	    // it.
	    dialogText2.setText("你可以在[我的收藏]里快速访问该医院的"+params.get(1)+"了！");
	    Builder builder = new AlertDialog.Builder(context);
	    builder.setIcon(R.drawable.icon);
	    builder.setTitle("好大夫在线");
	    builder.setView(dialogView);
	    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	    	
	        @Override
	        public void onClick(DialogInterface dialog, int which) {

	        }
	    });
	    return builder.create();
    }
	
    @Override 
    protected void onCallBackHandler() {
		// The handler is assigned before the superclass hook runs.
		callBackHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {

        		// Always hides the progress that showProgress opened before the request, whatever
        		// the result.
        		removeProgress();
        		// A positive msg.what with an adapter present counts as success; any other case,
        		// including a positive result with no adapter, shows the data source's error
        		// message.
        		if(msg.what > 0  && adapter != null) {
        			
        			adapter.notifyDataSetInvalidatedByFetch(true);
        			
        		} else {
        			
        			EUtil.showRequestDialog(HospitalFacultyActivity.this, instance.errorObject.getErrorMsg());
        			
        		}
        		
                super.handleMessage(msg);
            }
		};
	    super.onCallBackHandler(); 
	};

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The previous tab's data source and adapter are released before new ones replace them.
		if(instance != null){
			instance.release();
		}
		if(adapter != null) adapter.release();
		switch(checkedId) {
		case R.id.room:
			// chooseId is the request id passed to asyncRequest: 6 for room, 7 for doctor, 8 for
			// illpoll, 59 for facutlyDisease; requestNextPage repeats 7 and 59.
			this.chooseId = 6;
			// The room case leaves the divider as the last tab set it.
			instance = new HospitalFaculty();
			adapter = new HospitalIntroAdapter(HospitalFacultyActivity.this, listView, ((HospitalFaculty)instance).getHospitalFacultyBaseInfo(), instance.getPageEntity(),R.layout.item_hospital_intro, "", false, false);
			break;
		case R.id.doctor:
			this.chooseId = 7;
			instance = new DoctorList();
			listView.setDivider(null);
			adapter = new HospitalDoctorAdapter(
					HospitalFacultyActivity.this, listView,
					doctorCaseStusClickListner, doctoPhoneStusClickListner,
					doctorBookingOrderStusClickListner,
					doctorPersonalebsiteStusClickListner,
					((DoctorList) instance)
							.getDiseaseDoctorEntityList(), instance
							.getPageEntity(), R.layout.item_doctorlist, "大夫", false, false);
			
			break;
		case R.id.illpoll:
			this.chooseId = 8;
			instance = new DiseaseList();
			listView.setDivider(getResources().getDrawable(
					R.drawable.new_icon_separate_2));
			adapter = new HospitalDiseaseVoteAdapter(this, listView,
					((DiseaseList) instance).getVoteDiseaseList(),
					instance.getPageEntity(), R.layout.item_vote_disease, "", false, false);
			
			break;
		case R.id.facutlyDisease:
			this.chooseId =59;
			instance = new HospitalDiseaseList();
			listView.setDivider(getResources().getDrawable(
					R.drawable.new_icon_separate_2));
			adapter = new AheadDiseaseAdapater(this, listView,
					((HospitalDiseaseList) instance).getAheadDiseasesItems(),
					instance.getPageEntity(), R.layout.ahead_disease_listitem, "", false, false);
			
			break;
		}
		
		if(listView != null){
			// The room tab gets 8,8,8,10 margins and the shape_list background; every other tab
			// resets the shared lp to zero margins and a clear background.
			if(checkedId == R.id.room){
				lp.setMargins(8, 8, 8, 10);
				listView.setLayoutParams(lp);
				this.listView.setBackgroundResource(R.drawable.shape_list);
			} else {
				lp.setMargins(0, 0, 0, 0);
				listView.setLayoutParams(lp);
				this.listView.setBackgroundResource(R.color.clear);
			}
		}
		
		listView.setAdapter(adapter);
		// The key and callback are set before the request starts, so the response reaches
		// selvotecCallBack and then the handler.
		instance.putRequestParams("hospitalFacultyId", key);
		instance.setOnRequestCallBack(selvotecCallBack);
		showProgress();
		instance.asyncRequest(chooseId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// On back, the stored back info for the current tab is passed to
			// addDefaultBackACinfoToFirstIndex before normal back handling; other keys return
			// false without calling super.
			addDefaultBackACinfoToFirstIndex(defaultACinfos[SelvotecTabBar.radioButtonId]);
			result = super.onKeyDown(keyCode, event);
		} else{
			result = false;
		}
		return result;
	}
	
	@Override
	public void onClick(View v) {
		try {
			// A failure while saving is only printed, and the success dialog is still shown.
			Favorite.newInstance().addFavorite(key,"科室",params.get(1),System.currentTimeMillis()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HintDialog(this).show();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// View.NO_ID is -1, so rows without an id launch nothing but still reach
		// super.onItemClick.
		if(view.getId()>-1){
		// Only the doctor and facutlyDisease tabs open a new screen; taps on room or illpoll rows
		// just fall through to the superclass.
		switch (((RadioGroup)findViewById(R.id.faculty_navigate_rd)).getCheckedRadioButtonId()) {
		case R.id.doctor:
			// Builds back-info params of doctor id then doctor name for the tapped row.
			List<String> pl2 = new ArrayList<String>();
			pl2.add(
					(((DoctorList) instance).getDiseaseDoctorEntityList().get(
									position)).getId());
			pl2.add((((DoctorList) instance).getDiseaseDoctorEntityList().get(
					position)).getName());
			Intent intent2 = new Intent(HospitalFacultyActivity.this,
					DoctorActivity.class);
			intent2.putExtra("defaultAc", new SelvotecBackACInfo(
					HospitalFacultyActivity.class, "科室信息", true, pl2));
			selvotecStartActivity(intent2);
			break;
		case R.id.facutlyDisease:
			// Builds five params in order: department key, disease key, the literal "facutly", the
			// department name from the stored back info, and the disease name. The fourth entry
			// needs defaultACinfos to hold an entry for the current tab.
			List<String> pl = new ArrayList<String>();
			pl.add(key);
			pl.add((((HospitalDiseaseList) instance)
					.getAheadDiseasesItems().get(position)).getDiseaseKey());
			pl.add("facutly");
			pl.add(defaultACinfos[SelvotecTabBar.radioButtonId].getParams().get(1));
			pl.add((((HospitalDiseaseList) instance)
					.getAheadDiseasesItems().get(position)).getDiseaseName());
			Intent intent = new Intent(
					this,
					HospitalDiseaseDoctorListActivity.class);
			intent.putExtra("defaultAc", new SelvotecBackACInfo(
					HospitalFacultyActivity.class,"医院列表", true, pl));
			selvotecStartActivity(intent);
			break;
		}
		}
		super.onItemClick(parent, view, position, id);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setSelvotecContentView(R.layout.layout_hospital_faculty);
			((Button)findViewById(R.id.faculty_favorite)).setOnClickListener(this);
			// A back info coming from a parent is stored in the static slot for this tab with its
			// flag cleared. Later entries with a null currentAcInfo then reuse its params.
			if (currentAcInfo != null
					&& currentAcInfo.isFromParent()) {
				defaultACinfos[SelvotecTabBar.radioButtonId] = currentAcInfo;
				defaultACinfos[SelvotecTabBar.radioButtonId]
						.setFromParent(false);
				params = currentAcInfo.getParams();
			}
			if (currentAcInfo == null) {
				params = defaultACinfos[SelvotecTabBar.radioButtonId]
						.getParams();
			}
			// Any exception during setup, such as params still being null here, goes to the catch,
			// which checks the home tab instead.
			SelvotecBackACInfo selvotecBackACInfo = new SelvotecBackACInfo(
					HospitalFacultyActivity.class, (params.get(1)), params);
			setRadioIndexAcInfo(selvotecBackACInfo);

			if (params != null && params.size() >= 2) {
				((TextView) findViewById(R.id.TextFacultyNames))
						.setText(params.get(1));
				this.key = params.get(0);
			}
			
			listView = (ListView)findViewById(R.id.listview_hospital_faculty);
			// The radio listener is registered before the doctor tab is checked, so that check
			// runs onCheckedChanged and starts the first load.
			listView.setOnItemClickListener(this);
			((RadioGroup)findViewById(R.id.faculty_navigate_rd)).setOnCheckedChangeListener(this);

			((RadioButton)findViewById(R.id.doctor)).setChecked(true);

		} catch (Exception e) {
			((CustomRadioButton) findViewById(R.id.radio_home)).setChecked(true);
		} 
	}
	
	@Override
	protected void onDestroy() {
		// Releases the data source; the static defaultACinfos entries are kept for the next time
		// the activity is created.
		if (instance != null) {
			instance.release();
		}
		instance = null;
		key = null;
		dialogView = null;
		super.onDestroy();
	}
	@Override
	protected void requestNextPage() {
		// Asks for more only while the current page entity reports a next page. The ids match
		// those from onCheckedChanged, so paging continues the same list; room and illpoll load no
		// further pages.
		if (instance.getPageEntity().isNextPage()) {
			switch (((RadioGroup)findViewById(R.id.faculty_navigate_rd)).getCheckedRadioButtonId()) {
			case R.id.doctor:
				showProgress();
				instance.asyncRequest(7);
				break;
			case R.id.facutlyDisease:
				showProgress();
				instance.asyncRequest(59);
				break;
			default:
				break;
			}
		}
		super.requestNextPage();
	}
}
