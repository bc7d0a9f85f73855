/*
 * Drives the first step of a see-ray order: the user picks a patient, enters an answer phone, a
 * sick part and a disease, and adds up to 10 check-data entries before going on. refresh queues an
 * InitSeeRaySubmitDataApi, and bindData takes its InitSeeRaySubmitDataEntity response. After that,
 * patient selection, the text fields and mCheckDataList change through clicks, text watchers and
 * event-bus onEvent calls, and most of these are followed by a silent checkUserInput. Each change
 * to the check data, and each onStop, snapshots the form into a draft file keyed by the user id on
 * a TOperateDraft thread. When bindData finds such a draft it offers recovery, and recoveryDraft
 * refills the form through mHandler.
 */
package com.selvotec.biz.telorder;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.adapter.CheckDataAdapter;
import com.selvotec.biz.telorder.adapter.SeeRayPatientAdapter;
import com.selvotec.biz.telorder.api.InitSeeRaySubmitDataApi;
import com.selvotec.biz.telorder.entity.InitSeeRaySubmitDataEntity;
import com.selvotec.biz.telorder.entity.SeeRayAddEntity;
import com.selvotec.biz.telorder.entity.TelSeeRayDraftEntity;
import com.selvotec.biz.telorder.uitls.CloseTelSeeRayFillInDataEvent;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientInfoDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.AddNewPatientSuccessEvent;
import com.selvotec.ptt.video.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class TelSeeRayFillInDataFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, TextWatcher
{
	/**
	 * Id of the patient shown as selected. It is set by refreshPatient, onItemClick and
	 * recoveryDraft, and copied into the draft and into TelConsultationDto.
	 */
	private String mPatientId;
	@InjectView(R.id.hlv_patient)
	HorizontalListView hlvPatient;
	@InjectView(R.id.et_answer_phone_no)
	EditText etAnswerPhoneNo;
	@InjectView(R.id.et_sick_part)
	EditText etSickPart;
	@InjectView(R.id.et_disease)
	EditText etDisease;
	/**
	 * 上传检查资料
	 */
	@InjectView(R.id.lv_check_data)
	ListView lvCheckData;
	@InjectView(R.id.v_divider_upload_data)
	View vDividerUploadData;
	/**
	 * Check-data entries in display order. The same list object backs mCheckDataAdapter and is
	 * assigned to the draft snapshot. It stays null until the first entry arrives.
	 */
	private List<SeeRayAddEntity> mCheckDataList;
	private SeeRayPatientAdapter mSeeRayPatientAdapter;
	private InitSeeRaySubmitDataEntity.Content mResponseData;
	private CheckDataAdapter mCheckDataAdapter;
	private String mProductId;
	/**
	 * Draft file key: the current user id as a string, so a user has at most one draft at a time,
	 * replaced by saveDraft.
	 */
	private String mDraftFileName;
	private Dialog mDialog;
	public static final int MSG_RECOVERY_DRAFT = 0xf01;
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms. A draft older than this is deleted instead of
	 * recovered.
	 */
	public static final long ONE_DAY = 24 * 60 * 60 * 1000;

	@Override
	protected int getContentLayout()
	{
		return R.layout.fragment_tel_see_ray_fill_in_data;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		ButterKnife.inject(this, contentView);
		openEventBus();
		// The product id comes from the hosting activity's intent and is only passed on to
		// TelConsultationDto.
		mProductId = getActivity().getIntent().getStringExtra("productId");
		mDraftFileName = String.valueOf(User.newInstance().getUserId());

		// Both lists stay hidden until bindData or a check-data event has data to show.
		hlvPatient.setVisibility(View.GONE);
		lvCheckData.setVisibility(View.GONE);

		refresh();
	}

	@Override
	protected void onRefresh()
	{
		refresh();
	}

	private void refresh()
	{
		// 正在加载界面
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		{
			// The API is given this fragment and queued on the shared API helper. The loading
			// status stays until bindData sets success.
			InitSeeRaySubmitDataApi api = new InitSeeRaySubmitDataApi(this);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
		}
	}

	public void bindData(InitSeeRaySubmitDataEntity responseData)
	{
		// The content is stored before the activity check, so later events still see it even when
		// the view is not updated.
		mResponseData = responseData.content;
		if (!hasActivity())
			return;

		// With no patients, the patient strip and check-data list stay hidden, and checkUserInput
		// fails on its first rule until a patient is added.
		if (checkResponseData())
		{
			refreshPatient();
		} else
		{
			hlvPatient.setVisibility(View.GONE);
			lvCheckData.setVisibility(View.GONE);
		}

		// Watchers are added after refreshPatient has filled the phone field, so that first
		// setText triggers no validation.
		etAnswerPhoneNo.addTextChangedListener(this);
		etSickPart.addTextChangedListener(this);
		etDisease.addTextChangedListener(this);

		// 这儿设置展示数据页面
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

		// The offer comes only once the page is shown. The dialog cannot be dismissed without
		// choosing yes or no.
		if (isExistDraft())
		{
			showRecoveryDraftDialog();
		}
	}

	private void refreshPatient()
	{
		// Selects the first patient and prefills its phone with the cursor at the end. Callers
		// must first check that patientList is non-empty.
		InitSeeRaySubmitDataEntity.Patient firstPatient = mResponseData.patientList.get(0);
		firstPatient.isSelected = true;
		mPatientId = firstPatient.patientId;
		mSeeRayPatientAdapter = new SeeRayPatientAdapter(getActivity(), mResponseData.patientList);
		hlvPatient.setAdapter(mSeeRayPatientAdapter);

		etAnswerPhoneNo.setText(firstPatient.phoneNumber);
		Selection.setSelection(etAnswerPhoneNo.getText(), firstPatient.phoneNumber.length());
		etAnswerPhoneNo.requestFocus();

		hlvPatient.setOnItemClickListener(this);
		hlvPatient.setVisibility(View.VISIBLE);
	}

	private boolean checkResponseData()
	{
		// True only for non-null content with at least one patient.
		return mResponseData != null && mResponseData.patientList != null && mResponseData.patientList.size() >= 1;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Runs validation silently after every edit of the three fields.
		checkUserInput(false);
	}

	@OnClick({ R.id.ll_add_patient, R.id.ll_upload_data, R.id.btn_next_step })
	@Override
	public void onClick(View view)
	{
		List<Object> list = new ArrayList<>();
		list.add(view);
		MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayFillInDataFragment", "onClick", "onClick(Landroid/view/View;)V");
		switch (view.getId())
		{
		case R.id.ll_add_patient:
			PatientInfoDetailActivity.startActivity(getActivity());
			break;
		// showRecoveryDraftDialog passes this fragment to the dialog as its listener. btn_left
		// (yes) recovers the draft and btn_right (no) deletes it.
		case R.id.btn_left:
			closeDialog();
			prepareRecoveryDraft();
			break;
		case R.id.btn_right:
			closeDialog();
			FileUtils.deleteObject(mDraftFileName);
			break;
		case R.id.btn_next_step:
			// checkUserInput(true) toasts the first failing rule. Only a fully valid form is
			// copied into TelConsultationDto before moving on.
			if (checkUserInput(true))
			{
				saveUserInput();
				TelSeeRayCommitActivity.startActivity(getActivity());
			}
			break;
		case R.id.tv_edit:
			// The clicked view's tag must hold the SeeRayAddEntity being edited.
			TelSeeRayAddActivity.startActivity(getActivity(), TelSeeRayAddActivity.TEL_SEERAY_EDIT, (SeeRayAddEntity) view.getTag());
			break;
		case R.id.ll_upload_data:
			UmengUtil.umengClick(getActivity(), "experts_image_submit", "click", "uploadinfos");
			// A new entry gets an index equal to the current list size, which makes onEvent append
			// it. For example, it gets 3 when three entries exist. imagesNum carries imagesMax
			// from the init response.
			if (!isCheckDataOverLimit())
			{
				int i = mCheckDataList != null ? mCheckDataList.size() : 0;
				SeeRayAddEntity entity = new SeeRayAddEntity();
				entity.index = i;
				entity.imagesNum = mResponseData.imagesMax;
				TelSeeRayAddActivity.startActivity(getActivity(), TelSeeRayAddActivity.TEL_SEERAY_ADD, entity);
			}
			break;
		case R.id.iv_check_data_photo:
			// The photo view carries its position and its PhotoEntity list in tags.
			viewLargeImage(view);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		List<Object> list = new ArrayList<>();
		list.add(parent);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayFillInDataFragment", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		// position indexes patientList directly, which matches the adapter built on that same
		// list.
		InitSeeRaySubmitDataEntity.Patient tempPatient = mResponseData.patientList.get(position);
		mPatientId = tempPatient.patientId;
		// Clicking the already-selected patient does nothing. Otherwise selection moves by id, and
		// the phone field is reset to that patient's number, which fires the text watcher.
		if (!tempPatient.isSelected)
		{
			for (InitSeeRaySubmitDataEntity.Patient patient : mResponseData.patientList)
			{
				patient.isSelected = TextUtils.equals(patient.patientId, tempPatient.patientId);
			}
			mSeeRayPatientAdapter.notifyDataSetChanged();
			etAnswerPhoneNo.setText(tempPatient.phoneNumber);
			Selection.setSelection(etAnswerPhoneNo.getText(), tempPatient.phoneNumber.length());
			etAnswerPhoneNo.requestFocus();
		}
	}

	/**
	 * Puts a newly added patient at the front of the list and selects it, creating the content
	 * first when there were no patients.
	 */
	public void onEvent(AddNewPatientSuccessEvent event)
	{
		if (!checkResponseData()) // 之前就没有就诊人
		{
			mResponseData = new InitSeeRaySubmitDataEntity.Content();
			mResponseData.patientList = new ArrayList<>();
		}

		// Only one patient may be selected, so all others are cleared first.
		for (InitSeeRaySubmitDataEntity.Patient patient : mResponseData.patientList)
		{
			patient.isSelected = false;
		}

		InitSeeRaySubmitDataEntity.Patient newPatient = new InitSeeRaySubmitDataEntity.Patient();
		newPatient.patientId = event.patientId;
		newPatient.patientName = event.patientName;
		newPatient.relationship = event.relationship;
		newPatient.phoneNumber = event.phoneNumber;
		newPatient.isSelected = true;
		mResponseData.patientList.add(0, newPatient);
		// With no adapter yet, refreshPatient builds one and selects position 0, which is now the
		// new patient. Otherwise only the strip and the phone field are updated.
		if (mSeeRayPatientAdapter == null)
		{
			refreshPatient();
		} else
		{
			mSeeRayPatientAdapter.notifyDataSetChanged();
			etAnswerPhoneNo.setText(newPatient.phoneNumber);
			Selection.setSelection(etAnswerPhoneNo.getText(), newPatient.phoneNumber.length());
			etAnswerPhoneNo.requestFocus();
		}

		// Scrolls the strip back to the front, where the new patient now sits.
		hlvPatient.scrollTo(0);

		checkUserInput(false);
	}

	/**
	 * Applies a check-data change: type 1 deletes, and any other type adds or replaces depending
	 * on entity.index.
	 */
	public void onEvent(SeeRayAddEntity entity)
	{
		if (entity.type == 1) // 删除
		{
			// For a delete (type 1), entity.index is used directly as the list position. The
			// stored index fields of the remaining items are then renumbered to their positions.
			mCheckDataList.remove(entity.index);
			for (int i = 0; i < mCheckDataList.size(); i++)
			{
				mCheckDataList.get(i).index = i;
			}
			mCheckDataAdapter.notifyDataSetChanged();
		} else
		{
			// The first entry creates the list and its adapter.
			if (mCheckDataList == null || mCheckDataList.size() < 1)
			{
				mCheckDataList = new ArrayList<>();
				mCheckDataList.add(entity);
				mCheckDataAdapter = new CheckDataAdapter(getActivity(), mCheckDataList);
				lvCheckData.setAdapter(mCheckDataAdapter);
			} else if (entity.index <= mCheckDataList.size() - 1)
			{
				int replaceIndex = 0;
				for (int i = 0; i < mCheckDataList.size(); i++)
				{
					SeeRayAddEntity seeRayAddEntity = mCheckDataList.get(i);
					if (entity.index == seeRayAddEntity.index)
					{
						replaceIndex = i;
						break;
					}
				}
				mCheckDataList.remove(replaceIndex);
				mCheckDataList.add(replaceIndex, entity);
				mCheckDataAdapter.notifyDataSetChanged();
			} else
			{
				mCheckDataList.add(entity);
				mCheckDataAdapter.notifyDataSetChanged();
			}
		}

		// The divider and list are shown only while at least one entry exists, so deleting the
		// last one hides them.
		if (mCheckDataList != null && mCheckDataList.size() >= 1)
		{
			vDividerUploadData.setVisibility(View.VISIBLE);
			lvCheckData.setVisibility(View.VISIBLE);
		} else
		{
			vDividerUploadData.setVisibility(View.GONE);
			lvCheckData.setVisibility(View.GONE);
		}

		checkUserInput(false);

		// Every check-data change is written to the draft on a background thread.
		doDraft();
	}

	/**
	 * 关闭当前页面
	 */
	public void onEvent(final CloseTelSeeRayFillInDataEvent closeTelSeeRayFillInDataEvent)
	{
		// The hasActivity guard covers an event arriving after the fragment is detached.
		if (hasActivity())
			getActivity().finish();
	}

	private void viewLargeImage(View v)
	{
		// Reads the start position and the photo list from the view's tags. Nothing opens when the
		// list is missing or empty.
		Integer index = (Integer) v.getTag(R.id.key_index);
		ArrayList<PhotoEntity> photoEntityList = (ArrayList<PhotoEntity>) v.getTag(R.id.key_telorder_images);
		if (photoEntityList != null && !photoEntityList.isEmpty())
		{
			BrowsePicturesActivity.startBrowsePicturesActivity(getActivity(), index, photoEntityList, 21);
		}
	}

	private boolean isCheckDataOverLimit()
	{
		boolean overLimit = false;
		// At 10 entries the add is refused with a toast, so this button never grows the list past
		// 10.
		if (mCheckDataList != null && mCheckDataList.size() >= 10)
		{
			ToastUtil.customRectangleShow(R.string.can_upload_10_time_photo);
			overLimit = true;
		}
		return overLimit;
	}

	/**
	 * The rules are checked in order and only the first failing one gives a toast. Text made only
	 * of whitespace counts as empty. The phone check uses the trimmed length, which must be
	 * exactly 11 characters.
	 */
	private boolean checkUserInput(boolean isShowToast)
	{
		boolean isValid = false;

		String answerPhoneNo = etAnswerPhoneNo.getText().toString();
		String sickPart = etSickPart.getText().toString();
		String disease = etDisease.getText().toString();

		// A null adapter means no patient list was ever built, and this is the first rule checked.
		if (mSeeRayPatientAdapter == null ) // 没有就诊人
		{
			if (isShowToast)
			{
				ToastUtil.customRectangleShow(R.string.please_select_patient);
			}
		} else if (TextUtils.isEmpty(answerPhoneNo) || TextUtils.isEmpty(answerPhoneNo.trim()))
		{
			if (isShowToast)
			{
				ToastUtil.customRectangleShow(R.string.please_fill_answer_phone);
			}
		} else if (answerPhoneNo.trim().length() != 11)
		{
			if (isShowToast)
			{
				ToastUtil.customRectangleShow(R.string.answer_phone_incrrect_format);
			}
		} else if (TextUtils.isEmpty(sickPart) || TextUtils.isEmpty(sickPart.trim()))
		{
			if (isShowToast)
			{
				ToastUtil.customRectangleShow(R.string.please_fill_sick_part);
			}
		} else if (TextUtils.isEmpty(disease) || TextUtils.isEmpty(disease.trim()))
		{
			if (isShowToast)
			{
				ToastUtil.customRectangleShow(R.string.please_fill_disease);
			}
		}
		// 还没有上传检查资料
		else if (mCheckDataList == null || mCheckDataList.size() < 1)
		{
			if (isShowToast)
			{
				ToastUtil.customRectangleShow(R.string.please_upload_check_data);
			}
		} else
		{
			isValid = true;
		}
		return isValid;
	}

	private void saveUserInput()
	{
		// The shared DTO is reset first so fields from an earlier order do not carry over. Text
		// values are trimmed, as in the draft.
		TelConsultationDto.reset();
		TelConsultationDto telConsultationDto = TelConsultationDto.getInstance();
		telConsultationDto.setProductId(mProductId);
		telConsultationDto.setPatientId(mPatientId);
		telConsultationDto.setPhoneNum(etAnswerPhoneNo.getText().toString().trim());
		telConsultationDto.setSickPart(etSickPart.getText().toString().trim());
		telConsultationDto.setDiseaseName(etDisease.getText().toString().trim());
		telConsultationDto.setSeeRayAddEntityList(mCheckDataList);
	}

	/**
	 * Snapshots the form on the calling thread, then hands it to TOperateDraft, which saves or
	 * deletes the file in the background.
	 */
	private void doDraft()
	{
		TelSeeRayDraftEntity telSeeRayDraftEntity = new TelSeeRayDraftEntity();
		telSeeRayDraftEntity.timestamp = String.valueOf(System.currentTimeMillis());
		telSeeRayDraftEntity.patientId = mPatientId;
		// The views may already be null if this runs after onDestroyView has reset them.
		if (etAnswerPhoneNo != null)
		{
			telSeeRayDraftEntity.phoneNumber = etAnswerPhoneNo.getText().toString().trim();
		}
		if (etSickPart != null)
		{
			telSeeRayDraftEntity.sickPart = etSickPart.getText().toString().trim();
		}
		if (etDisease != null)
		{
			telSeeRayDraftEntity.disease = etDisease.getText().toString().trim();
		}
		telSeeRayDraftEntity.checkDataList = mCheckDataList;

		TOperateDraft tOperateDraft = new TOperateDraft(telSeeRayDraftEntity);
		tOperateDraft.start();
	}

	private void operateDraft(TelSeeRayDraftEntity telSeeRayDraftEntity)
	{
		// Only a form with at least one check-data entry is kept as a draft. Otherwise any
		// existing draft is deleted.
		if (mCheckDataList != null && mCheckDataList.size() >= 1)
		{
			saveDraft(telSeeRayDraftEntity);
		} else
		{
			if (isExistDraft())
			{
				FileUtils.deleteObject(mDraftFileName);
			}
		}
	}

	private void saveDraft(TelSeeRayDraftEntity telSeeRayDraftEntity)
	{
		// The old draft is removed before writing, so the file holds only the latest snapshot.
		if (isExistDraft())
		{
			FileUtils.deleteObject(mDraftFileName);
		}
		FileUtils.writeObject(mDraftFileName, telSeeRayDraftEntity);
	}

	/**
	 * Estimates the strip offset that brings item index near the left edge, using the first
	 * visible child's left and width. For example, left -30 and width 100 give 30 + 2 * 100 = 230
	 * for index 3, and -70 for index 0. With no child it returns 0.
	 */
	public int getScrollX(int index)
	{
		View child = hlvPatient.getChildAt(0);
		return child != null ? -child.getLeft() + (index - 1) * child.getWidth() : 0;
	}

	private boolean isExistDraft()
	{
		return FileUtils.isExistObject(mDraftFileName);
	}

	private void showRecoveryDraftDialog()
	{
		String title = getString(R.string.kindly_reminder);
		String msg = getString(R.string.is_recovery_draft);
		String leftBtnStr = getString(R.string.hint_yes);
		String rightBtnStr = getString(R.string.hint_no);
		mDialog = DialogUtils.get2BtnDialog(getActivity(), title, msg, leftBtnStr, rightBtnStr, this);
		// Both flags force an explicit choice, so the draft ends up either recovered or deleted.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setCancelable(false);
		mDialog.show();
	}

	private void closeDialog()
	{
		if (mDialog != null)
		{
			mDialog.dismiss();
			mDialog = null;
		}
	}

	/**
	 * Created with the no-argument constructor, so it delivers on the looper of the thread that
	 * builds the fragment. recoveryDraft runs only when the message carries a draft.
	 */
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case MSG_RECOVERY_DRAFT:
				if (msg.obj != null && msg.obj instanceof TelSeeRayDraftEntity)
				{
					recoveryDraft((TelSeeRayDraftEntity) msg.obj);
				}
				break;
			default:
				break;
			}
		}
	};

	private void prepareRecoveryDraft()
	{
		// run() is called directly, so the file read happens on the calling thread and the result
		// is delivered through mHandler.
		new Runnable()
		{

			@Override
			public void run()
			{
				MobileDispatcher.IxnodorThreadStart();
				Message message = mHandler.obtainMessage(MSG_RECOVERY_DRAFT);
				TelSeeRayDraftEntity telSeeRayDraftEntity = (TelSeeRayDraftEntity) FileUtils.readObject(mDraftFileName);
				// A draft older than ONE_DAY is deleted and the message carries null, which
				// handleMessage ignores. A draft with no timestamp is recovered as is.
				if (telSeeRayDraftEntity != null && !TextUtils.isEmpty(telSeeRayDraftEntity.timestamp) && isDraftOver1Day(Long.parseLong(telSeeRayDraftEntity.timestamp)))
				{
					// 草稿已过期，删除且不恢复
					FileUtils.deleteObject(mDraftFileName);
					message.obj = null;
				} else
				{
					message.obj = telSeeRayDraftEntity;
				}
				message.sendToTarget();
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}

		}.run();
	}

	private void recoveryDraft(TelSeeRayDraftEntity telSeeRayDraftEntity)
	{
		// If the draft's patient is not in the current list, the first patient is shown as
		// selected. mPatientId is set to that patient's id, and the scroll goes to index 0.
		mPatientId = telSeeRayDraftEntity.patientId;
		// Without patients, the draft's patient cannot be shown, so the id is cleared and the
		// strip hidden.
		if (!checkResponseData())
		{
			mPatientId = "";
			hlvPatient.setVisibility(View.GONE);
		} else
		{
			if (TextUtils.isEmpty(mPatientId))
			{
				mPatientId = "";
				hlvPatient.setVisibility(View.VISIBLE);
			} else
			{
				boolean hasSelected = false; // 是否有选中的就诊人
				int selectedIndex = 0; // 选中的就诊人所对应的下标
				// Marks the matching patient and records its position for scrolling.
				for (int i = 0; i < mResponseData.patientList.size(); i++)
				{
					InitSeeRaySubmitDataEntity.Patient patient = mResponseData.patientList.get(i);
					patient.isSelected = TextUtils.equals(patient.patientId, mPatientId);
					if (patient.isSelected)
					{
						hasSelected = true;
						selectedIndex = i;
					}
				}
				if (!hasSelected)
				{
					mResponseData.patientList.get(0).isSelected = true;
					mPatientId = mResponseData.patientList.get(0).patientId;
				}
				mSeeRayPatientAdapter.notifyDataSetChanged();
				hlvPatient.setVisibility(View.VISIBLE);
				hlvPatient.scrollTo(getScrollX(selectedIndex));
			}
		}

		// Only non-empty draft fields overwrite the form, and each setText fires the text watcher.
		if (!TextUtils.isEmpty(telSeeRayDraftEntity.phoneNumber))
		{
			etAnswerPhoneNo.setText(telSeeRayDraftEntity.phoneNumber);
		}
		if (!TextUtils.isEmpty(telSeeRayDraftEntity.sickPart))
		{
			etSickPart.setText(telSeeRayDraftEntity.sickPart);
		}
		if (!TextUtils.isEmpty(telSeeRayDraftEntity.disease))
		{
			etDisease.setText(telSeeRayDraftEntity.disease);
		}
		// 得到用户上次输入的位置
		if (TextUtils.isEmpty(telSeeRayDraftEntity.phoneNumber))
		{
			// Focus goes to the first empty field in the order phone, sick part, disease. When all
			// are filled, the cursor goes to the end of the phone.
			etAnswerPhoneNo.requestFocus();
		} else if (TextUtils.isEmpty(telSeeRayDraftEntity.sickPart))
		{
			etSickPart.requestFocus();
		} else if (TextUtils.isEmpty(telSeeRayDraftEntity.disease))
		{
			etDisease.requestFocus();
		} else
		{
			etAnswerPhoneNo.requestFocus();
			Selection.setSelection(etAnswerPhoneNo.getText(), etAnswerPhoneNo.getText().length());
		}

		// The draft's list becomes mCheckDataList. A new adapter is built and the list shown only
		// when it has entries.
		mCheckDataList = telSeeRayDraftEntity.checkDataList;
		if (mCheckDataList != null && mCheckDataList.size() > 0)
		{
			mCheckDataAdapter = new CheckDataAdapter(getActivity(), mCheckDataList);
			lvCheckData.setAdapter(mCheckDataAdapter);
			lvCheckData.setVisibility(View.VISIBLE);
			vDividerUploadData.setVisibility(View.VISIBLE);
		}

		checkUserInput(false);
	}

	/**
	 * True when the draft is more than 86,400,000 ms old, so exactly one day still counts as
	 * fresh.
	 */
	private boolean isDraftOver1Day(long timestamp)
	{
		return (System.currentTimeMillis() - timestamp) > ONE_DAY;
	}

	@Override
	protected void onFragmentResume()
	{
		super.onFragmentResume();
		UmengUtil.umengOnFragmentResume(this, "experts_image_submit_visit");
	}

	@Override
	protected void onFragmentPause()
	{
		super.onFragmentPause();
		UmengUtil.umengOnFragmentPause(this, "experts_image_submit_visit");
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Saves or deletes the draft each time the page stops.
		doDraft();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.reset(this);
		// Drops any pending recovery message so recoveryDraft does not run against the cleared
		// views.
		mHandler.removeMessages(MSG_RECOVERY_DRAFT);
	}

	/**
	 * Background thread that runs operateDraft on the single snapshot it was built with.
	 */
	class TOperateDraft extends Thread
	{
		TelSeeRayDraftEntity mTelSeeRayDraftEntity;

		public TOperateDraft(TelSeeRayDraftEntity telSeeRayDraftEntity)
		{
			this.mTelSeeRayDraftEntity = telSeeRayDraftEntity;
		}

		@Override
		public void run()
		{
			MobileDispatcher.IxnodorThreadStart();
			operateDraft(mTelSeeRayDraftEntity);
			MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
		}

		@Override
		public synchronized void start()
		{
			MobileDispatcher.IxnodorThreadStart(this);
			super.start();
		}
	}

}
