/*
 * Loads the signed-in user's patients from the server into a grid, mirrors them in the local
 * database and lets the user pick one. Picking a patient stores it as the default. Then, depending
 * on the host's entry type, it either returns the patient and closes the activity or posts it for
 * opening the record behind a wait dialog. Database writes from item clicks, list loads and the
 * host's new-patient path all run on one background executor.
 */
package com.selvotec.ptt.medical.diary;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.platform.Patient;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.ptt.medical.diary.entity.DrugDiaryEntity;
import com.selvotec.ptt.medical.diary.entity.SelectPatientCallBack;
import com.selvotec.ptt.medical.diary.view.WaitDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelectMyPatientFragment extends AbsBaseFragment{
	
	private SelectPatientAdapter mAdapter;

	@InjectView(R.id.gv_select_my_patient_list)
	public XGridView gridView;
	
	private List<PatientEntity.PatientEntityInfo> mPatientList;
	private PatientEntity.PatientEntityInfo patientInfo;
	private WaitDialog mDialog;
	/**
	 * Single-threaded and static, so writes from every instance run one at a time in submission
	 * order; a list refresh's delete-then-insert cannot interleave with a default-patient update.
	 */
	private static final ExecutorService sSaveExecutor = Executors.newSingleThreadExecutor();

	@Override
	protected int getContentLayout() {
		return R.layout.a_fragment_select_my_patient;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		
		ButterKnife.inject(this, contentView);
		mPatientList = new ArrayList<PatientEntity.PatientEntityInfo>();
		// The adapter holds this same list object, so later clear and addAll calls on mPatientList
		// appear after notifyDataSetChanged.
		mAdapter = new SelectPatientAdapter(mPatientList, getContext());
		gridView.setAdapter(mAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The default is queued for saving before the entry-type branch, so it is stored
				// even when neither branch matches.
				saveDefaultPatientToSQL(mPatientList.get(position));

				patientInfo = mPatientList.get(position);

				//如果是切换患者
				switch (((SelectMyPatientActivity)getActivity()).mEnterType){
					case SelectMyPatientActivity.ENTRY_TYPE_CHANGE_PATIENT://切换患者
						EventBus.getDefault().post(new SelectPatientCallBack(patientInfo));

						Intent intent = new Intent();
						intent.putExtra("patientEntityInfo",patientInfo);
						getActivity().setResult(Activity.RESULT_OK,intent);

						getActivity().finish();
						break;
					case SelectMyPatientActivity.ENTRY_TYPE_OPEN_RECORD://打开本人的病历
						mDialog = new WaitDialog(getActivity());
					mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							if(keyCode == KeyEvent.KEYCODE_BACK){
								getActivity().finish();
							}
							// Returning false leaves the back key to the dialog's own handling
							// after the activity is told to finish.
							return false;
						}
					});
					mDialog.showDialog(getActivity(),"正在获取患者信息");

						// This mutates the list element itself, so the flag stays on that entry
						// for as long as the list keeps it.
						patientInfo.jumpType = SelectMyPatientActivity.ENTRY_TYPE_OPEN_RECORD;

						EventBus.getDefault().post(new SelectPatientCallBack(patientInfo));


						break;

				}

			}
		});

		getPatientList();
	}

	@OnClick({R.id.ll_select_my_add_patient})
	public void onClick(View v){
		
		switch (v.getId()) {
		case R.id.ll_select_my_add_patient:
			DiaryAddPatientActivity.startDiaryAddPatientActivity(getActivity(),
					((SelectMyPatientActivity)getActivity()).mEnterType);
			break;

		default:
			break;
		}
	}

	public class SelectPatientAdapter extends BaseAdapter {

		public Context context ;
		public List<PatientEntity.PatientEntityInfo> list;

		public SelectPatientAdapter(List<PatientEntity.PatientEntityInfo> list ,Context context){
			this.list = list;
			this.context = context;
		}
		@Override
		public int getCount() {
				return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = View.inflate(getActivity(), R.layout.ptt_select_my_patient_item, null);
			TextView patientNameTv = (TextView)convertView.findViewById(R.id.tv_patient_name);
			patientNameTv.setText(list.get(position).patientName);
			return convertView;
		}
	}

	/**
	 * 保存默认患者信息到本地数据库
	 */
	public void saveDefaultPatientToSQL(final PatientEntity.PatientEntityInfo info){
		sSaveExecutor.execute(new Runnable() {
			@Override
			public void run() {

				// patientId must parse as a long; otherwise NumberFormatException is thrown inside
				// the task and nothing is written. A false return is not logged.
				if(Patient.newInstance().setDefaultPatient(User.newInstance().getUserId(),Long.parseLong(info.patientId))){
					UtilLog.i("---->save default patient to SQL success:"+"patientId "+ info.patientId +",patientName "+info.patientName);
				}
			}
		});
	}

	/**
	 * 保存最后一个刚添加的患者信息为默认患者
	 * @param info
	 */
	public void saveNewPatientForDefault(final PatientEntity.PatientEntityInfo info){
		sSaveExecutor.execute(new Runnable() {
			@Override
			public void run() {

				// The default is set only after the insert reports success, and both writes share
				// the executor queue with the other saves.
				if (Patient.newInstance().addPatientRecord(User.newInstance().getUserId(), Long.parseLong(info.patientId),info.patientName,false)){
					UtilLog.i("---->add new patient to SQL success:"+"patientId "+ info.patientId +",patientName "+info.patientName);

					if(Patient.newInstance().setDefaultPatient(User.newInstance().getUserId(),Long.parseLong(info.patientId))){
						UtilLog.i("---->save new patient for default to SQL success:"+"patientId "+ info.patientId +",patientName "+info.patientName);
					}
				}


			}
		});
	}

	/**
	 * 保存患者列表信息到本地数据库
	 */
	public void savePatientListToSQL(){
		final List<PatientEntity.PatientEntityInfo> listCopy = new ArrayList<PatientEntity.PatientEntityInfo>(mPatientList);
		sSaveExecutor.execute(new Runnable() {
			@Override
			public void run() {
				//每次获取到患者列表，本地数据库先清空
				Patient.newInstance().deleteAllPatientByUserId(User.newInstance().getUserId());
				int i = 0;
				// Reads a copy taken on the calling thread, so a refresh may clear and refill
				// mPatientList meanwhile.
				for (PatientEntity.PatientEntityInfo info : listCopy) {
					if(Patient.newInstance().addPatientRecord(User.newInstance().getUserId(), Long.parseLong(info.patientId),info.patientName,false)){
						// i counts successful inserts only; with three rows where the second
						// fails, the log shows entries 1 and 2.
						i++;
						UtilLog.i("---->save patient to SQL successs:"+"第"+i+"条，"+"patient ID---->"+info.patientId+",patient name---->"+info.patientName);
					}
				}
			}
		});
	}
	
	/**
	 * 获取患者列表
	 */
	public void getPatientList(){
		// Without a login only a toast appears; no request is queued and the grid keeps its
		// current rows.
		if (!User.newInstance().isLogined()) {
			ToastUtil.longShow("请先登陆");
		}else{
			GetPatientListAPI api = new GetPatientListAPI(this);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
		}
	}
	
	public static class GetPatientListAPI extends AbsAPIRequestNew<SelectMyPatientFragment, PatientEntity>{

		public GetPatientListAPI(SelectMyPatientFragment reference) {
			super(reference);
			// The user id is read once, when the request is built.
			putParams("currentUserId", String.valueOf(User.newInstance().getUserId()));
		}

		@Override
		public Class<PatientEntity> getClazz() {
			return PatientEntity.class;
		}

		@Override
		public String getApi() {
			return "proposal_showMyPatients";
		}

		@Override
		public void onSuccess(SelectMyPatientFragment patientFragment, PatientEntity patientEntity) {
			// A null entity leaves the fragment status unchanged. A non-null entity with null
			// content marks success but keeps the old rows and saves nothing.
			if (patientEntity != null) {
				patientFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				if(patientEntity.content != null){
					patientFragment.mPatientList.clear();
					patientFragment.mPatientList.addAll(patientEntity.content);
					patientFragment.mAdapter.notifyDataSetChanged();
					
					//患者列表有新数据，则存到数据库
					patientFragment.savePatientListToSQL();
					
				}

			}
		}

		@Override
		public void onError(SelectMyPatientFragment patientFragment, int errorCode, String msg){
			patientFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
			patientFragment.defaultErrorHandle(errorCode, msg);
		}
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		// Reissues the same load as init; its success replaces the rows and rewrites the local
		// table.
		getPatientList();
	}

	public void jumpToDiary(DrugDiaryEntity.DayInfo dayInfo) {
		// Only an isCanEdit of 0 acts, by showing a toast and closing the host activity; any other
		// value does nothing here.
		if (dayInfo.isCanEdit == 0) {
			ToastUtil.longShow("不允许编辑");

			getActivity().finish();
		}
	}

}
