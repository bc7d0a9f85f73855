/*
 * Lets a user report a treatment for a task: a visit date, a note of at most 200 trimmed
 * characters and photo attachments, then posts them to the server. On start it queues
 * GetTreatInfoApi, whose response fills the date, the note and the photo grid (through an EventBus
 * PhotoCallBack) and records the server's attachments in photoEntityOnline. submitTask compares
 * that list with the grid to find removed server photos and uploads only new local photos through
 * UploadResManager. MyUploadRes then calls submit with the joined server ids. submit picks
 * SubmitTaskNewApi or SubmitTaskApi by the intent's type, and a reported success closes the
 * activity with RESULT_OK.
 */
package com.selvotec.prehospital.senddoctormission;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.prehospital.drgroup.conversation.WaitDialog;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.base.components.dialog.SimpleDialog;
import com.selvotec.prehospital.senddoctormission.entity.TreatInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.view.dialog.DateSelectDialog;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubmitTaskFragment extends AbsPreBaseFragment implements View.OnClickListener {
	private EditText yizhuEdt;
	private TextView checkTime;
	private FragmentShowData fragmentShowData;
	private WaitDialog waitDialog;
	/**
	 * Attachments the server returned when the screen loaded; null until GetTreatInfoApi finds at
	 * least one. uploadPic compares the grid against it to find removed photos.
	 */
	private ArrayList<PhotoEntity> photoEntityOnline;
	/**
	 * Grid entries that already carry a server_id, rebuilt by removeOnlinePhoto on each upload;
	 * MyUploadRes appends the newly uploaded entries to it to build attachIds.
	 */
	private ArrayList<BaseEntity> onlinePhotoEntity;
	/**
	 * Server attachments no longer matched by any grid entry, rebuilt by getDeletePhotos; their
	 * ids are sent as feedBackIds.
	 */
	private ArrayList<BaseEntity> deletePhotoEntity;
	private TextView titleRightText;
	/**
	 * Task type read from the intent as a string; "6" and "7" route the submit through
	 * SubmitTaskNewApi.
	 */
	private String type;
	/**
	 * Intent flag isFromFlow; when set, the loaded startTime fills the date if no treatTime was
	 * saved.
	 */
	private boolean mIsFromFlow =false;

	@Override
	protected int getContentLayout() {
		return R.layout.fragment_submit_task;
	}

	@Override protected void init(Bundle savedInstanceState, View contentView) {
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		RelativeLayout checkTimeRl = (RelativeLayout) contentView.findViewById(R.id.check_time_rl);
		checkTimeRl.setOnClickListener(this);
		// The photo grid is looked up by tag in the child fragment manager, so the layout must
		// provide a FragmentShowData under that tag or the next call throws. Its id is set to this
		// class's simple name, which GetTreatInfoApi reuses so its PhotoCallBack reaches this
		// grid.
		fragmentShowData = (FragmentShowData) getChildFragmentManager().findFragmentByTag("FragmentShowData");
		fragmentShowData.setIsShowNetPicture(true);
		fragmentShowData.setid(SubmitTaskFragment.class.getSimpleName());
		checkTime = (TextView) contentView.findViewById(R.id.check_time);
		yizhuEdt = (EditText) contentView.findViewById(R.id.yizhu_edt);
		// Every edit re-runs checkAttachments to enable or grey out the title's submit text; past
		// 200 trimmed characters that check also shows its toast on each change.
		yizhuEdt.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override public void afterTextChanged(Editable s) {
				changeTitleRightTextColor();
			}
		});
		// The cast requires the host to be SubmitTaskActivity. The title text is fetched before
		// the request below is queued, because that request's response calls setText on the note,
		// which fires the watcher that uses it.
		titleRightText = (TextView) ((SubmitTaskActivity) getActivity()).getTitleView().findViewById(R.id.pre_title_right_text);
		mIsFromFlow = getActivity().getIntent().getBooleanExtra("isFromFlow",false);
		type = getActivity().getIntent().getStringExtra("type");
		// Loads the saved treatment for this task; results arrive in GetTreatInfoApi.onSuccess,
		// and its onError does nothing, so on failure the form stays empty.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetTreatInfoApi(this, getActivity().getIntent().getStringExtra("taskId"), User.newInstance().getUserId() + ""));
	}

	@Override public void onResume() {
		super.onResume();
		// Photo changes don't fire the text watcher, so the button state is also refreshed on each
		// resume.
		changeTitleRightTextColor();
	}

	@Override public void onClick(View view) {
		List<Object> list = new ArrayList<>();
		list.add(view);
		// Reports the click, with this method's name and descriptor, to MobileDispatcher before
		// acting on it.
		MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/senddoctormission/SubmitTaskFragment", "onClick", "onClick(Landroid/view/View;)V");
		if (view.getId() == R.id.check_time_rl) {
			selectDate();
		}
	}

	@Override public void setFragmentType(int fragmentType) {

	}

	private void selectDate() {
		final DateSelectDialog dateSelectDialog = new DateSelectDialog();
		final Calendar c = Calendar.getInstance();
		// Calendar months are 0-based and the dialog's are 1-based, so the current month is passed
		// plus one.
		dateSelectDialog.setCurrentItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, c.get(Calendar.DAY_OF_MONTH));
		dateSelectDialog.setConfirmClickListener(new DateSelectDialog.OnConfirmClickListener() {
			@Override public void onConfirm(String year, String month, String day) {
				Calendar calendar = Calendar.getInstance();
				// The dialog month is 1-based, so it is turned back into a 0-based month here, and
				// the day is one lower so that today is accepted. Any date after today is rejected.
				calendar.set(Integer.parseInt(year),Integer.parseInt(month)-1,Integer.parseInt(day)-1);
				// Setting c's fields to their own values changes nothing; c keeps the moment the
				// dialog opened. calendar is created later, so it carries a later time of day:
				// with today being day 10, picking 10 becomes day 9 and passes, while picking 11
				// becomes day 10 a little later than c and is rejected.
				c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				if(calendar.getTimeInMillis()>c.getTimeInMillis()){
					ToastUtil.longShow("请选择正确的就诊时间");
				}else {
					// SimpleDateFormat ignores the letter count when parsing numbers separated by
					// dots, so submit still parses an unpadded month such as 3 with yyyy.MM.dd.
					String dateTime = year + "." + month + "." + day;
					checkTime.setText(dateTime);
				}
			}
		});
		dateSelectDialog.show(getFragmentManager(), "dateSelectDialog");
	}

	/**
	 * With no network type reported it only shows a toast; otherwise the same check that drives
	 * the title button must pass before uploadPic starts.
	 */
	public void submitTask() {
		if (HelperFactory.getInstance().getAppInfoHelper().getNetType() == null) {
			ToastUtil.longShow("您的互联网好像没有连接，请连接之后再试");
		} else {
			//附件和医嘱至少有一个不为空
			if (checkAttachments()) {
				uploadPic();
			}
		}
	}

	/**
	 * Returns true only when the trimmed note is at most 200 characters and either the grid has at
	 * least one photo or the trimmed note is not empty. A note over 200 shows a toast and fails
	 * even when photos exist; an all-space note with no photos fails without a message.
	 */
	private boolean checkAttachments() {
		boolean isPass = false;
		String treatDesc = yizhuEdt.getText().toString();
		if (treatDesc.trim().length() > 200) {
			ToastUtil.longShow("请填写在200字以内");
		} else {
			List<BaseEntity> listData = FragmentShowData.getListData(getChildFragmentManager());
			if ((listData != null && listData.size() > 0) || !TextUtils.isEmpty(treatDesc.trim())) {
				isPass = true;
			}
		}
		return isPass;
	}

	/**
	 * Called from the text watcher, onResume and the load response; titleRightText must already be
	 * set, which init does before queuing the load.
	 */
	private void changeTitleRightTextColor() {
		if (checkAttachments()) {
			titleRightText.setClickable(true);
			titleRightText.setTextColor(getActivity().getResources().getColor(android.R.color.white));
		} else {
			titleRightText.setClickable(false);
			titleRightText.setTextColor(getActivity().getResources().getColor(R.color.gray_G5));
		}
	}

	/**
	 * Creates and shows the dialog only on the first call; the field is never cleared, so later
	 * calls leave the existing dialog as it is, even after it was dismissed.
	 */
	private void showWaitDialog() {
		if (waitDialog == null) {
			waitDialog = new WaitDialog(getActivity());
			waitDialog.show();
		}
	}

	private void uploadPic() {
		// The grid list holds both server photos (with server_id) and new local ones. The calls
		// below remove entries from a copy of it, so the grid list itself stays intact.
		final List<BaseEntity> gridData = FragmentShowData.getListData(getChildFragmentManager());
		final List<BaseEntity> listData = gridData == null ? null : new ArrayList<>(gridData);
		showWaitDialog();
		// Example: the server had A and B, and the grid now holds A and a new local photo C with
		// no server_id. getDeletePhotos removes A from the copy and collects B, so feedBackIds
		// holds B's id and the copy is [C]; C is uploaded, and attachIds then carries C's new
		// server id.
		if (listData != null && listData.size() > 0) {
			if (photoEntityOnline != null && photoEntityOnline.size() > 0) {
				// getDeletePhotos also removes every kept server photo from listData, so
				// afterwards it holds only entries not equal to any loaded attachment.
				List<BaseEntity> deletePhotos = getDeletePhotos(listData);
				if (deletePhotos.size() > 0) {
					String feedBackIds = listBaseEntity2Array(deletePhotoEntity);
					if (listData.size() > 0) {
						//先上传添加的图片
						uploadAddPhoto(listData, feedBackIds);
					} else {
						//没有添加的图片，直接提交
						submit(null, feedBackIds);
					}
				} else {
					//没有删除的图片,添加
					if (listData.size() > 0) {
						// No loaded photo was removed, so all of them were taken out of listData
						// and any remainder is new.
						uploadAddPhoto(listData, null);
					} else {
						submit(null, null);
					}
				}
			} else {
				// No server photos were loaded, so the whole grid goes to uploadAddPhoto, which
				// still sets aside entries that have a server_id.
				uploadAddPhoto(listData, null);
			}
		} else {//没有添加的图片,则提交删除的图片
			// The grid is empty, so every loaded server photo is reported as deleted through
			// feedBackIds and attachIds stays null.
			if (photoEntityOnline != null && photoEntityOnline.size() > 0) {
				String feedBackIds = listBaseEntity2Array((List) photoEntityOnline);
				submit(null, feedBackIds);
			} else {
				//没有添加也没有删除
				submit(null, null);
			}
		}
	}

	/**
	 * Splits server-backed entries out of listData; if any were found and nothing local is left,
	 * it submits their ids directly, otherwise it uploads the remaining entries and MyUploadRes
	 * submits when the upload completes.
	 */
	private void uploadAddPhoto(List<BaseEntity> listData, String feedBackIds) {
		boolean removeOnlinePhoto = removeOnlinePhoto(listData);
		if (removeOnlinePhoto) {//有网络图片
			if (listData.size() > 0) {//有本地图片
				UploadResManager uploadResManager = new UploadResManager();
				uploadResManager.upload(new MyUploadRes(this, listData), "main_uploadAttach");
			} else {
				//没有本地图片，直接提交网络图片
				submit(listBaseEntity2Array(onlinePhotoEntity), feedBackIds);
			}
		} else {
			UploadResManager uploadResManager = new UploadResManager();
			uploadResManager.upload(new MyUploadRes(this, listData), "main_uploadAttach");
		}
	}

	/**
	 * Collects entries with a non-empty server_id into onlinePhotoEntity and removes them from
	 * listData in place; the result is true only when at least one entry was removed.
	 */
	private boolean removeOnlinePhoto(List<BaseEntity> listData) {
		//删除网络图片，不需要上传
		onlinePhotoEntity = new ArrayList<>();
		for (BaseEntity baseEntity : listData) {
			if (!TextUtils.isEmpty(baseEntity.server_id)) {
				onlinePhotoEntity.add(baseEntity);
			}
		}
		boolean isSucc = listData.removeAll(onlinePhotoEntity);
		return isSucc;
	}

	private List<BaseEntity> getDeletePhotos(List<BaseEntity> allPhotos) {
		deletePhotoEntity = new ArrayList<>();
		for (BaseEntity baseEntity : photoEntityOnline) {
			// List.remove matches by equals and drops one occurrence; a loaded photo that no grid
			// entry matches was deleted by the user.
			if (!allPhotos.remove(baseEntity)) {//已删除的网络图片，需要传feedBackIds
				deletePhotoEntity.add(baseEntity);
			}
		}
		return deletePhotoEntity;
	}

	/**
	 * Bridges UploadResManager to this fragment: it supplies the local photos to upload and, once
	 * the manager reports completion, joins the ids and calls submit.
	 */
	private static class MyUploadRes implements UploadResManager.UploadResRequest {
		private List<BaseEntity> listData;
		private SubmitTaskFragment submitTaskFragment;

		public MyUploadRes(SubmitTaskFragment submitTaskFragment, List<BaseEntity> listData) {
			this.listData = listData;
			this.submitTaskFragment = submitTaskFragment;
		}

		@Override public List<BaseEntity> getResList() {
			return listData;
		}

		@Override public String getPatientId() {
			return User.newInstance().getUserId() + "";
		}

		@Override public void onProgress(long total, long current) {

		}

		/**
		 * Intermediate callbacks are ignored. On completion the uploaded entries are appended to
		 * the entries removeOnlinePhoto set aside, so attachIds covers both; feedBackIds comes
		 * from the last getDeletePhotos result, and an empty list turns into null.
		 */
		@Override public void onResponse(int status, List<BaseEntity> list, int position, boolean isComplete) {
			if (isComplete) {
				String attachIds;
				if (submitTaskFragment.onlinePhotoEntity != null) {
					submitTaskFragment.onlinePhotoEntity.addAll(list);
					attachIds = submitTaskFragment.listBaseEntity2Array(submitTaskFragment.onlinePhotoEntity);
				} else {
					attachIds = submitTaskFragment.listBaseEntity2Array(list);
				}
				String feedBackIds = null;
				if (submitTaskFragment.deletePhotoEntity != null) {
					feedBackIds = submitTaskFragment.listBaseEntity2Array(submitTaskFragment.deletePhotoEntity);
				}
				submitTaskFragment.submit(attachIds,feedBackIds);
			}
		}

		@Override public void onCancel() {

		}

		/**
		 * Dismisses the wait dialog and offers a non-cancelable retry; retry re-runs uploadPic
		 * from the current grid, so removals are recomputed as well.
		 */
		@Override public void onError(int status, String msg) {
			if (submitTaskFragment.waitDialog != null && submitTaskFragment.waitDialog.isShowing()) {
				submitTaskFragment.waitDialog.dismiss();
			}
			final SimpleDialog simpleDialog = SimpleDialog.getDialog(submitTaskFragment.getActivity())
					.setCotnentText("上传资源失败，是否重试？")
					.setButton1Text("取消")
					.setButton2Text("重试");
			simpleDialog.setDialogClick(new SimpleDialog.IOnSimpleDialogCilck() {
				@Override public void onButton1Click() {
					simpleDialog.dismissDialog();
				}

				@Override public void onButton2Click() {
					simpleDialog.dismissDialog();
					submitTaskFragment.uploadPic();
				}
			});
			simpleDialog.showDialog();
			simpleDialog.isCancelable(false);
		}
	}

	/**
	 * Submits through xfollowup_uploadAttachments. The ids are kept so a retry after an error
	 * resends them without uploading again, while submit re-reads the date and note.
	 */
	private static class SubmitTaskApi extends AbsAPIRequestNew<SubmitTaskFragment, SubmitEntity> {
		private String attachIds;
		private String feedBackIds;

		private SubmitTaskApi(SubmitTaskFragment commitGoodsFragment, String userId, String taskId, String attachIds, String feedBackIds, String treatTime, String treatDesc) {
			super(commitGoodsFragment);
			this.attachIds = attachIds;
			this.feedBackIds = feedBackIds;
			putParams("userId",userId);
			putParams("taskId",taskId);
			putParams("attachIds",attachIds);
			putParams("feedBackIds",feedBackIds);
			putParams("treatTime",treatTime);
			putParams("treatDesc",treatDesc);
		}

		@Override
		public Class<SubmitEntity> getClazz() {
			return SubmitEntity.class;
		}

		@Override
		public String getApi() {
			return "xfollowup_uploadAttachments";
		}

		@Override
		public void onSuccess(SubmitTaskFragment commitGoodsFragment, SubmitEntity commitGoodEntity) {
			// The screen closes only when isSuccess is "1". Any other value dismisses the wait
			// dialog and shows a failure message.
			if ("1".equals(commitGoodEntity.content.isSuccess)) {
				ToastUtil.longShow("提交成功");
				commitGoodsFragment.getActivity().setResult(Activity.RESULT_OK);
				commitGoodsFragment.getActivity().finish();
			} else {
				if (commitGoodsFragment.waitDialog != null && commitGoodsFragment.waitDialog.isShowing()) {
					commitGoodsFragment.waitDialog.dismiss();
				}
				ToastUtil.longShow("提交失败");
			}
		}

		@Override
		public void onError(final SubmitTaskFragment commitGoodsFragment, int errorCode, String message) {
			if (commitGoodsFragment.waitDialog != null && commitGoodsFragment.waitDialog.isShowing()) {
				commitGoodsFragment.waitDialog.dismiss();
			}
			final SimpleDialog simpleDialog = SimpleDialog.getDialog(commitGoodsFragment.getActivity())
					.setCotnentText("提交失败，确定重试")
					.setButton1Text("取消")
					.setButton2Text("重试");
			simpleDialog.setDialogClick(new SimpleDialog.IOnSimpleDialogCilck() {
				@Override public void onButton1Click() {
					simpleDialog.dismissDialog();
				}

				@Override public void onButton2Click() {
					simpleDialog.dismissDialog();
					commitGoodsFragment.submit(attachIds,feedBackIds);
				}
			});
			simpleDialog.showDialog();
			simpleDialog.isCancelable(false);
		}
	}

	/**
	 * Same flow as SubmitTaskApi for types 6 and 7, but posting to xfollowup_submitNoticeFeedback
	 * with the task id as issueId and the note as content.
	 */
	private static class SubmitTaskNewApi extends AbsAPIRequestNew<SubmitTaskFragment, SubmitEntity> {
		private String attachIds;
		private String feedBackIds;

		private SubmitTaskNewApi(SubmitTaskFragment commitGoodsFragment, String userId, String taskId, String attachIds, String feedBackIds, String treatTime, String treatDesc) {
			super(commitGoodsFragment);
			this.attachIds = attachIds;
			this.feedBackIds = feedBackIds;
			putParams("userId",userId);
			putParams("issueId",taskId);
			putParams("attachIds",attachIds);
			putParams("feedBackIds",feedBackIds);
			putParams("treatTime",treatTime);
			putParams("content",treatDesc);
		}

		@Override
		public Class<SubmitEntity> getClazz() {
			return SubmitEntity.class;
		}

		@Override
		public String getApi() {
			return "xfollowup_submitNoticeFeedback";
		}

		@Override
		public void onSuccess(SubmitTaskFragment commitGoodsFragment, SubmitEntity commitGoodEntity) {
			if ("1".equals(commitGoodEntity.content.isSuccess)) {
				ToastUtil.longShow("提交成功");
				commitGoodsFragment.getActivity().setResult(Activity.RESULT_OK);
				commitGoodsFragment.getActivity().finish();
			} else {
				if (commitGoodsFragment.waitDialog != null && commitGoodsFragment.waitDialog.isShowing()) {
					commitGoodsFragment.waitDialog.dismiss();
				}
				ToastUtil.longShow("提交失败");
			}
		}

		@Override
		public void onError(final SubmitTaskFragment commitGoodsFragment, int errorCode, String message) {
			if (commitGoodsFragment.waitDialog != null && commitGoodsFragment.waitDialog.isShowing()) {
				commitGoodsFragment.waitDialog.dismiss();
			}
			final SimpleDialog simpleDialog = SimpleDialog.getDialog(commitGoodsFragment.getActivity())
					.setCotnentText("提交失败，确定重试")
					.setButton1Text("取消")
					.setButton2Text("重试");
			simpleDialog.setDialogClick(new SimpleDialog.IOnSimpleDialogCilck() {
				@Override public void onButton1Click() {
					simpleDialog.dismissDialog();
				}

				@Override public void onButton2Click() {
					simpleDialog.dismissDialog();
					commitGoodsFragment.submit(attachIds,feedBackIds);
				}
			});
			simpleDialog.showDialog();
			simpleDialog.isCancelable(false);
		}
	}

	/**
	 * Reply of both submit requests; only content.isSuccess is read, and only the value "1" counts
	 * as success.
	 */
	public static class SubmitEntity extends ResponseData {

		public ContentEntity content;

		public static class ContentEntity {

			public String isSuccess;

			public String isShowHaodou;
		}
	}

	/**
	 * treatTime is the picked date at midnight in the device's default time zone, in seconds since
	 * the epoch, or null when no date is set or it fails to parse.
	 */
	private void submit(String attachIds, String feedBackIds) {
		String taskId = getActivity().getIntent().getStringExtra("taskId");
		String userId = User.newInstance().getUserId() + "";
		String checkTimeStr = checkTime.getText().toString();
		String treatTime = null;
		if (!TextUtils.isEmpty(checkTimeStr)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
			try {
				Date date = sdf.parse(checkTimeStr);
				treatTime = date.getTime() / 1000 + "";
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		String treatDesc = yizhuEdt.getText().toString();
		//类型6、7调用新接口
		if ("6".equals(type) || "7".equals(type)) {
			HelperFactory.getInstance().getAPIHelper().putNewAPI(new SubmitTaskNewApi(this, userId, taskId, attachIds, feedBackIds, treatTime, treatDesc));
		} else {
			HelperFactory.getInstance().getAPIHelper().putNewAPI(new SubmitTaskApi(this, userId, taskId, attachIds, feedBackIds, treatTime, treatDesc));
		}
	}

	/**
	 * Turns entities into a JSON-style array of quoted server ids: two entities with ids a and b
	 * give ["a","b"]; a null or empty list gives null, which leaves that request parameter null.
	 */
	private String listBaseEntity2Array(List<BaseEntity> list) {
		String keys = null;
		if (list != null && list.size() > 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("[");
			for (int i = 0; i < list.size(); i++) {
				sb.append("\"").append(list.get(i).getServer_id()).append("\"");
				if (i != list.size() - 1) {
					sb.append(",");
				}
			}
			sb.append("]");
			keys = sb.toString();
		}
		return keys;
	}

	/**
	 * Loads the saved treatment for a task: date, note and attachment list.
	 */
	private static class GetTreatInfoApi extends AbsAPIRequestNew<SubmitTaskFragment, TreatInfoEntity> {
		private GetTreatInfoApi(SubmitTaskFragment submitTaskFragment, String taskId, String userId) {
			super(submitTaskFragment);
			putParams("taskId",taskId);
			putParams("userId",userId);
		}

		@Override
		public Class<TreatInfoEntity> getClazz() {
			return TreatInfoEntity.class;
		}

		@Override
		public String getApi() {
			return "xfollowup_getAttachmentListByTaskId";
		}

		@Override
		public void onSuccess(SubmitTaskFragment submitTaskFragment, TreatInfoEntity treatInfoEntity) {
			// treatTime and startTime arrive in seconds, hence the multiplication by 1000 before
			// formatting; a saved treatTime wins, and startTime is used only when the screen was
			// opened with isFromFlow.
			TreatInfoEntity.ContentEntity.TreatInfo treatInfo = treatInfoEntity.content.treatInfo;
			if(!TextUtils.isEmpty(treatInfo.treatTime)){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
				String checkTimeStr = sdf.format(Long.parseLong(treatInfo.treatTime) * 1000);
				submitTaskFragment.checkTime.setText(checkTimeStr);
			} else if (!TextUtils.isEmpty(treatInfoEntity.content.startTime) && submitTaskFragment.mIsFromFlow) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
				String checkTimeStr = sdf.format(Long.parseLong(treatInfoEntity.content.startTime) * 1000);
				submitTaskFragment.checkTime.setText(checkTimeStr);
			}
			if(!TextUtils.isEmpty(treatInfo.treatment)){
				submitTaskFragment.yizhuEdt.setText(treatInfo.treatment);
				submitTaskFragment.yizhuEdt.setSelection(treatInfo.treatment.length());
			}
			// Only a non-empty list is stored and posted; the PhotoCallBack carries the grid's id
			// so the matching FragmentShowData shows the photos, and photoEntityOnline becomes the
			// baseline uploadPic compares against.
			if(treatInfo.attachmentList!= null && treatInfo.attachmentList.size() > 0){
				submitTaskFragment.photoEntityOnline = treatInfo.attachmentList;
				EventBus.getDefault().post(new PhotoCallBack(treatInfo.attachmentList, submitTaskFragment.fragmentShowData.getid()));
			}
			submitTaskFragment.changeTitleRightTextColor();
		}

		@Override
		public void onError(SubmitTaskFragment submitTaskFragment, int errorCode, String message) {

		}

	}
}
