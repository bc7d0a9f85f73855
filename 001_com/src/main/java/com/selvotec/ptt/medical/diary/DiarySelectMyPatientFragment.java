/*
 * Shows the current user's patients in a grid with one extra trailing cell for adding a patient,
 * and caches the fetched list in the local Patient store. init binds the grid to an adapter that
 * shares mPatientList, wires item clicks and starts the first fetch. onRefresh and the host
 * activity call getPatientList again later. The response lands in
 * GetDiaryPatientListAPI.onSuccess, which refills the shared list in place, notifies the adapter
 * and queues savePatientListToSQL on a single background thread.
 */
package com.selvotec.ptt.medical.diary;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.a_patient.intention.entity.PatientEntity.PatientEntityInfo;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.platform.Patient;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.base.components.customlistviews.XGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DiarySelectMyPatientFragment extends AbsBaseFragment
{
	/**
	 * Shared by reference with mAdapter.patientList, so clearing and refilling it changes what the
	 * grid shows once notifyDataSetChanged runs. Assigning a new list here would break that link.
	 */
	private List<PatientEntityInfo> mPatientList;
	/**
	 * One static single-thread executor serves every instance, so saves run one at a time in the
	 * order queued and one delete-and-insert cannot overlap another.
	 */
	private static final ExecutorService sSaveExecutor = Executors.newSingleThreadExecutor();

	@InjectView(R.id.xgv_diary_select_patient)
	public XGridView xGridView;

	// Extra grid cell for the "add patient" entry
	private int addPatientItemSize = 1;

	private DiarySelectPatientAdapter mAdapter;

	@Override
	protected void init(Bundle savedInstanceState, View view)
	{
		ButterKnife.inject(this, view);
		mPatientList = new ArrayList<PatientEntityInfo>();
		mAdapter = new DiarySelectPatientAdapter(mPatientList);
		xGridView.setAdapter(mAdapter);
		xGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id)
			{
				List<Object> list = new ArrayList<>();
				list.add(parent);
				list.add(view);
				list.add(Integer.valueOf(position));
				list.add(Long.valueOf(id));
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiarySelectMyPatientFragment$1",
						"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // The add cell sits at index mPatientList.size(). With 3 patients, positions 0 to
                // 2 are patients and position 3 adds one; with an empty list the only cell, at 0,
                // adds a patient.
                if(position == mPatientList.size())
                {
                    DiaryAddPatientActivity.startDiaryAddPatientActivity(getActivity(), 0);
                }
                else
                {
                    // Opens the prescription screen for the tapped patient with enterType 2 and
                    // index 0.
                    DiaryWritePrescriptionActivity.startDiaryWritePrescriptionActivity(getActivity(), mPatientList.get(position).patientId,
                            mPatientList.get(position).patientName,
                            2, 0);
                }
			}
		});
		getPatientList();
	}

	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_fragment_diary_select_my_patient;
	}

	@Override
	protected void onRefresh()
	{
		super.onRefresh();
		getPatientList();
	}

	public void getPatientList()
	{
		// With no network only a toast is shown; the grid keeps its current list and the fragment
		// status is left unchanged.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
		}
		else
		{
			GetDiaryPatientListAPI api = new GetDiaryPatientListAPI(this);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
		}
	}

	/**
	 * A static nested class that gets the fragment as an explicit reference, which each callback
	 * receives as its first argument, instead of holding the outer instance.
	 */
	public static class GetDiaryPatientListAPI extends
			AbsAPIRequestNew<DiarySelectMyPatientFragment, PatientEntity>
	{
		public GetDiaryPatientListAPI(DiarySelectMyPatientFragment reference)
		{
			super(reference);
			// The current user id, as a string, is the only parameter sent to
			// proposal_showMyPatients.
			putParams("currentUserId", String.valueOf(User.newInstance()
					.getUserId()));
		}

		@Override
		public Class<PatientEntity> getClazz()
		{
			return PatientEntity.class;
		}

		@Override
		public String getApi()
		{
			return "proposal_showMyPatients";
		}

		@Override
		public void onSuccess(
				DiarySelectMyPatientFragment diarySelectMyPatientFragment,
				PatientEntity entity)
		{
			if (null != entity)
			{
				// Status FRAGMENT_STATUS_SUCCESS is set for any non-null response, even one whose content is null,
				// which leaves the old list in place.
				diarySelectMyPatientFragment
						.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				if (null != entity.content)
				{
					diarySelectMyPatientFragment.mPatientList.clear();
					diarySelectMyPatientFragment.mPatientList
							.addAll(entity.content);
					diarySelectMyPatientFragment.mAdapter.notifyDataSetChanged();
					// Saved only after the adapter is refreshed; the save copies mPatientList
					// before its thread runs.
					diarySelectMyPatientFragment.savePatientListToSQL();
				}
			}
		}

		@Override
		public void onError(
				DiarySelectMyPatientFragment diarySelectMyPatientFragment,
				int code, String msg)
		{
			diarySelectMyPatientFragment
					.setFragmentStatus(FRAGMENT_STATUS_ERROR);
			// Marks the fragment as failed and passes the code and message to the base class's
			// default handling; the list stays as it was.
			diarySelectMyPatientFragment.defaultErrorHandle(code, msg);
		}
	}

	public class DiarySelectPatientAdapter extends BaseAdapter
	{
		public List<PatientEntityInfo> patientList;

		public DiarySelectPatientAdapter(List<PatientEntityInfo> patientList)
		{
			this.patientList = patientList;
		}

		@Override
		public int getCount()
		{
			// One more than the patient count to make room for the add cell, e.g. 4 for 3
			// patients.
			return patientList.size() + addPatientItemSize;
		}

		@Override
		public Object getItem(int position)
		{
			return patientList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Each call inflates a new item view; convertView is not reused.
			View inflateView = View.inflate(getActivity(),
					R.layout.ptt_xgridview_diary_select_my_patient_item, null);
			TextView tvPatientName = (TextView) inflateView
					.findViewById(R.id.tv_patient_name);
			if (position == patientList.size())
			{
				tvPatientName
						.setBackgroundResource(R.drawable.ptt_selector_diary_selected_no);
				Drawable drawable = getResources().getDrawable(
						R.drawable.ptt_diary_select_patient_add);
				// The add icon starts 30 pixels in from the left: for an icon 40 wide the bounds
				// run from 30 to 70 across and from 0 to its height down.
				drawable.setBounds(30, 0, 30 + drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				tvPatientName.setCompoundDrawables(drawable, null, null, null);
				tvPatientName.setText("添加新患者");
			}
			else
			{
				tvPatientName.setText(patientList.get(position).patientName);
			}
			return inflateView;
		}
	}

	/**
	 * Replaces the user's stored patients: deletes all of them, then inserts a copy of the current
	 * list on a background thread, one save after another.
	 */
	public void savePatientListToSQL()
	{
		// The copy is taken on the calling thread, so later clears or refills of mPatientList
		// cannot change what this save writes.
		final List<PatientEntityInfo> listCopy = new ArrayList<PatientEntityInfo>(mPatientList);
		sSaveExecutor.execute(new Runnable(){

			@Override
			public void run()
			{
				MobileDispatcher.IxnodorThreadStart();
				// All stored patients of the user are deleted before the inserts, so the store
				// ends up matching the latest fetch instead of growing with each refresh.
				Patient.newInstance().deleteAllPatientByUserId(User.newInstance().getUserId());
				for(PatientEntityInfo patientEntityInfo : listCopy)
				{
					// patientId is parsed as a long. A non-numeric id makes parseLong throw
					// NumberFormatException inside the task, after the delete has already run.
					Patient.newInstance().addPatientRecord(User.newInstance()
							.getUserId(), Long.parseLong(patientEntityInfo.patientId),patientEntityInfo.patientName,false);
					UtilLog.i("::diary::savePatientListToSQL:patient ID---->"+patientEntityInfo.patientId+",patient name---->"
							+patientEntityInfo.patientName);
				}
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		});
	}
}
