/*
 * Shows the logged-in user's patients in a grid loaded through GetPatientListAPI, and acts on the
 * tapped one according to the host SelectMyPatientActivity's mEnterType. A tap first queues that
 * patient as the user's default. It then posts a SelectPatientCallBack on EventBus and either
 * finishes at once or waits behind a dialog. Each successful load replaces mPatientList in place,
 * refreshes the adapter and rewrites the user's local patient table. All database writes go
 * through one static single-thread executor, so they run one at a time, in queue order, across
 * every instance of the fragment.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.content.Context;
import android.content.DialogInterface;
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
import com.selvotec.android.base.log.L;
import com.selvotec.android.entity.User;
import com.selvotec.android.platform.Patient;
import com.selvotec.android.posttreatment.recordinglog.RecordingMainFragmentActivity;
import com.selvotec.android.posttreatment.usedrug.diary.DrugDiaryEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.base.components.customlistviews.XGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelectMyPatientFragment extends AbsBaseFragment {

	/**
	 * Only the add-patient view is bound here. It opens AddPatientActivity with the host's
	 * mEnterType, which assumes the host is a SelectMyPatientActivity.
	 */
	@OnClick({R.id.ll_select_my_add_patient})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_select_my_add_patient:
				AddPatientActivity.startActivity(getActivity(), ((SelectMyPatientActivity)getActivity()).mEnterType);
				break;
		}
	}
	@InjectView(R.id.gv_select_my_patient_list) public XGridView gridView;
	private SelectPatientAdapter mAdapter;
	/**
	 * The adapter holds this same list object, so loads must change it in place with clear and
	 * addAll. Assigning a new list would leave the grid showing the old one.
	 */
	private List<PatientEntity.PatientEntityInfo> mPatientList;
	/**
	 * Last patient tapped. jumpToDiary reads its name and id, so it holds a value only after a
	 * grid item has been clicked.
	 */
	private PatientEntity.PatientEntityInfo patientInfo;
	private WaitDialog mDialog;
	/**
	 * Static and single-threaded, so the delete-then-add in savePatientListToSQL and the
	 * default-patient writes never overlap, even between fragment instances.
	 */
	private static final ExecutorService sSaveExecutor = Executors.newSingleThreadExecutor();
	@Override
	protected int getContentLayout() {
		return R.layout.a_fragment_select_my_patient;
	}

	@Override
	public void setFragmentType(int mFragmentType) {

	}

	@Override
	protected void init(Bundle mSavedInstanceState, View mContentView) {
		ButterKnife.inject(this, mContentView);
		mPatientList = new ArrayList<>();
		mAdapter = new SelectPatientAdapter(mPatientList, getContext());
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The default is queued before the event is posted. For an mEnterType other than 1
				// or 2, this save is the only thing that happens.
				saveDefaultPatientToSQL(mPatientList.get(position));
				patientInfo = mPatientList.get(position);
				switch (((SelectMyPatientActivity)getActivity()).mEnterType){
					case 1:
						// Case 1 hands the patient straight to EventBus subscribers and closes the
						// screen.
						EventBus.getDefault().post(new SelectPatientCallBack(patientInfo));
						getActivity().finish();
						break;
					case 2:
						// Case 2 keeps the screen open behind a wait dialog and marks the patient
						// with jumpType 2 for subscribers. Pressing back while the dialog shows
						// finishes the activity, and onKey returns false so the key is not
						// consumed.
						mDialog = new WaitDialog();
						mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								if(keyCode == KeyEvent.KEYCODE_BACK){
									getActivity().finish();
								}
								return false;
							}
						});
						mDialog.showDialog(getActivity(), "正在获取患者信息");
						patientInfo.jumpType = 2;
						EventBus.getDefault().post(new SelectPatientCallBack(patientInfo));
						break;
				}
			}
		});
		// Loads on creation; onRefresh repeats the same request.
		getPatientList();
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		getPatientList();
	}

	/**
	 * Adapter over the fragment's own patient list; item ids are simply positions.
	 */
	public class SelectPatientAdapter extends BaseAdapter {
		public List<PatientEntity.PatientEntityInfo> list;
		public Context context;

		public SelectPatientAdapter(List<PatientEntity.PatientEntityInfo> list, Context context) {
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call rather than reusing convertView, and fills in only
			// the patient name.
			convertView = View.inflate(getActivity(), R.layout.ptt_select_my_patient_item, null);
			TextView tvPatientName = (TextView)convertView.findViewById(R.id.tv_patient_name);
			tvPatientName.setText(list.get(position).patientName);
			return convertView;
		}
	}

	/**
	 * Runs on sSaveExecutor. patientId must parse as a long, or Long.parseLong throws on the
	 * executor thread and nothing is saved. Success is only logged.
	 */
	public void saveDefaultPatientToSQL(final PatientEntity.PatientEntityInfo info){
		sSaveExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if(Patient.newInstance().setDefaultPatient(User.newInstance().getUserId(), Long.parseLong(info.patientId))){
					L.i("---->save default patient to SQL success:patientId " + info.patientId + ",patientName " + info.patientName);
				}
			}
		});
	}

	/**
	 * Adds the patient for the current user and makes it the default only if that insert succeeds.
	 * Both steps run in one task, so no other queued write can fall between them.
	 */
	public void saveNewPatientForDefault(final PatientEntity.PatientEntityInfo info){
		sSaveExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if(Patient.newInstance().addPatientRecord(User.newInstance().getUserId(), Long.parseLong(info.patientId), info.patientName, false)){
					L.i("---->add new patient to SQL success:patientId " + info.patientId + ",patientName " + info.patientName);
					if(Patient.newInstance().setDefaultPatient(User.newInstance().getUserId(), Long.parseLong(info.patientId))){
						L.i("---->save new patient for default to SQL success:patientId " + info.patientId + ",patientName " + info.patientName);
					}
				}
			}
		});
	}

	/**
	 * Deletes every stored patient for the user, then adds the loaded list back. It copies
	 * mPatientList on the calling thread before the background write.
	 */
	public void savePatientListToSQL(){
		final List<PatientEntity.PatientEntityInfo> listCopy = new ArrayList<>(mPatientList);
		sSaveExecutor.execute(new Runnable() {
			@Override
			public void run() {
				Patient.newInstance().deleteAllPatientByUserId(User.newInstance().getUserId());
				int count = 0;
				for(PatientEntity.PatientEntityInfo info:listCopy){//持久化到本地库
					if(Patient.newInstance().addPatientRecord(User.newInstance().getUserId(), Long.parseLong(info.patientId), info.patientName, false)){
						// count grows only on successful inserts. If the second of three inserts
						// fails, the first and third are logged as 1 and 2.
						L.i("---->save patient to SQL successs:第" + (++count) + "条，patient ID---->" + info.patientId + ",patient name---->" + info.patientName);
					}
				}
			}
		});
	}

	/**
	 * With no login it only shows a toast and leaves the fragment status unchanged. Otherwise the
	 * request is queued on the shared API helper, which later calls onSuccess or onError with this
	 * fragment.
	 */
	public void getPatientList() {
		if (!User.newInstance().isLogined()){
			ToastUtil.shortShow("请先登陆");
		}else {
			GetPatientListAPI api = new GetPatientListAPI(this);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
		}
	}

	/**
	 * Static, so it reaches the fragment only through the reference passed to super, which comes
	 * back as the first argument of each callback.
	 */
	public static class GetPatientListAPI extends AbsAPIRequestNew<SelectMyPatientFragment, PatientEntity> {

		public GetPatientListAPI(SelectMyPatientFragment reference) {
			super(reference);
			// Sends the current user id as a decimal string.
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
		public void onSuccess(SelectMyPatientFragment t, PatientEntity patientEntity) {
			// A null entity changes nothing. A non-null one marks success even when content is
			// null, and in that case the previous list stays on screen.
			if (patientEntity != null){
				t.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				if (patientEntity.content != null){
					t.mPatientList.clear();
					t.mPatientList.addAll(patientEntity.content);
					t.mAdapter.notifyDataSetChanged();
					// Persists after the adapter update. The copy taken inside
					// savePatientListToSQL keeps the background write apart from later changes to
					// mPatientList.
					t.savePatientListToSQL();
				}
			}
		}

		@Override
		public void onError(SelectMyPatientFragment selectMyPatientFragment, int errorCode, String msg) {
			selectMyPatientFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
			selectMyPatientFragment.defaultErrorHandle(errorCode, msg);
		}
	}

	/**
	 * An isCanEdit of 0 shows a toast and closes. Any other value opens
	 * RecordingMainFragmentActivity for the last tapped patient, with the day's time as a string.
	 * Both paths finish this activity.
	 */
	public void jumpToDiary(DrugDiaryEntity.DayInfo mDayInfo){
		if (mDayInfo.isCanEdit == 0){
			ToastUtil.shortShow("不允许编辑");
			getActivity().finish();
		}else {
			RecordingMainFragmentActivity.startActivity(getActivity(), patientInfo.patientName, patientInfo.patientId, String.valueOf(mDayInfo.time));
			getActivity().finish();
		}
	}
}
