/*
 * Patient picker: it fetches the current user's patients through PatientListAPI and shows their
 * names in a grid, with buttons to add a patient and to go on. The chosen patient is held as an id
 * in the shared ApplyDao rather than in the fragment. The adapter highlights whichever cell
 * matches that id, so a tap only changes the id and redraws. The list is requested in init and
 * again in onResume, which picks up a patient just created on the add screen, and onNext moves on
 * only when an id is set.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.base.components.dialog.SimpleDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class PrePatientFragment extends AbsPreBaseFragment implements View.OnClickListener {


	private TextView mTvSelectPatientTitle;
	private GridView mPatientGridView;
	private TextView mTvAddPatient;
	private List<PatientEntity.PatientEntityInfo> mPatientList;
	private PatientAdapter mPatientAdapter;
	private ApplyDao mApplyDao;
	private TextView mTvNext;
	/**
	 * Created lazily by showDialog and reused for later prompts.
	 */
	SimpleDialog isOutDialog;


	@Override
	protected int getContentLayout() {
		return R.layout.pre_fragment_drgroup_patient;
	}

	@Override
	public void setFragmentType(int fragmentType) {

	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		mApplyDao = ApplyDao.getInstance();
		mTvSelectPatientTitle = (TextView) contentView.findViewById(R.id.pre_tv_select_patient_title);
		mTvNext = (TextView) contentView.findViewById(R.id.pre_tv_next);
		mPatientGridView = (GridView) contentView.findViewById(R.id.pre_gv_patient_list);
		mTvAddPatient = (TextView) contentView.findViewById(R.id.pre_tv_add_patient);

		mTvAddPatient.setOnClickListener(this);
		mTvNext.setOnClickListener(this);
		getPatientList();
	}


	@Override
	public void onResume() {
		super.onResume();
		getPatientList();
	}

	public void getPatientList() {
		PatientListAPI patientListApi = new PatientListAPI(this);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(patientListApi);
	}

	public void bindPatientData(List<PatientEntity.PatientEntityInfo> list) {
		mPatientList = list;
		mPatientAdapter = new PatientAdapter(list);
		mPatientGridView.setAdapter(mPatientAdapter);
		mPatientGridView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
			case R.id.pre_tv_add_patient:
				PrePatientAddActivity.startActitity(getActivity());
				break;
			case R.id.pre_tv_next:
				onNext();
				break;
		}
	}


	private void onNext() {
		// An empty id means no patient is chosen, so the user gets a prompt instead of the next
		// screen.
		if (!mApplyDao.getPatientId().equals("") && mApplyDao.getPatientId() != null) {
			DiseaseOrConversationActivity.startActitity(getActivity());
		} else {
			showDialog("请选择患者");
		}
	}

	private void showDialog(String cotnent) {
		if (isOutDialog == null) {
			// Both buttons only dismiss the dialog, so it just informs the user.
			isOutDialog = SimpleDialog.getDialog(getActivity()).setButton1Text("确定").setDialogClick(new SimpleDialog.IOnSimpleDialogCilck() {
				@Override
				public void onButton1Click() {
					isOutDialog.dismissDialog();
				}

				@Override
				public void onButton2Click() {
					isOutDialog.dismissDialog();
				}
			});
		}
		isOutDialog.setCotnentText(cotnent);
		isOutDialog.showDialog();
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			PatientEntity.PatientEntityInfo patientEntity = mPatientList.get(position);
			TextView tvPatientName = (TextView) view.findViewById(R.id.pre_tv_patient_name);
			// getView set the cell's selected state from the stored id, so tapping a highlighted
			// patient clears the choice and tapping any other replaces it; a single id means at
			// most one patient is selected.
			if (tvPatientName.isSelected()) {
				mApplyDao.setPatientId("");
			} else {
				mApplyDao.setPatientId(patientEntity.patientId);
			}
			// The redraw moves the highlight to match the new id.
			mPatientAdapter.notifyDataSetChanged();
		}
	};


	/**
	 * 关系人列表请求
	 */
	public static class PatientListAPI extends AbsAPIRequestNew<PrePatientFragment, PatientEntity> {

		public PatientListAPI(PrePatientFragment reference) {
			super(reference);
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
		public void onSuccess(PrePatientFragment reference, PatientEntity patientEntity) {
			// A null content keeps whatever grid was bound before and only swaps the title to the
			// no-patient text; any errorCode other than 0 changes nothing on screen.
			if (patientEntity.errorCode == 0) {
				reference.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				if (patientEntity.content == null) {
					reference.mTvSelectPatientTitle.setText(R.string.pre_select_nopatient_title);
				} else {
					reference.mTvSelectPatientTitle.setText(R.string.pre_select_patient_title);
					reference.bindPatientData(patientEntity.content);
				}
			}
		}

		@Override
		public void onError(PrePatientFragment reference, int errorCode, String msg) {
			reference.setFragmentStatus(FRAGMENT_STATUS_ERROR);
			reference.defaultErrorHandle(errorCode, msg);
		}
	}

	class PatientAdapter extends BaseAdapter {

		List<PatientEntity.PatientEntityInfo> list;

		/**
		 * Holds the list as given, so the grid shows the same objects that itemClickListener
		 * indexes through mPatientList.
		 */
		public PatientAdapter(List list) {
			this.list = list;
		}


		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			PatientEntity.PatientEntityInfo patientEntityInfo = list.get(position);
			// A fresh cell is inflated on each call, so the bold white text set for the chosen
			// patient never carries over into a cell drawn for another.
			View inflate = View.inflate(getActivity(), R.layout.pre_item_drgroup_patient, null);
			TextView tvPatientName = (TextView) inflate.findViewById(R.id.pre_tv_patient_name);
			tvPatientName.setText(patientEntityInfo.patientName);
			// A cell is highlighted when its patientId equals the id in ApplyDao, and gets the
			// blue background with bold white text; every other cell gets the green background.
			if (patientEntityInfo.patientId.equals(mApplyDao.getPatientId())) {
				tvPatientName.setSelected(true);
				inflate.setBackgroundResource(R.drawable.selector_shape_white_blue);
				TextPaint tp = tvPatientName.getPaint();
				tp.setFakeBoldText(true);//加粗
				tvPatientName.setTextColor(Color.WHITE);
			} else {
				tvPatientName.setSelected(false);
				inflate.setBackgroundResource(R.drawable.selector_shape_white_green);
			}
			return inflate;
		}
	}

}
