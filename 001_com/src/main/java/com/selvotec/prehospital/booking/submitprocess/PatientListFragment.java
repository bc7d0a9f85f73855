/*
 * Shows the user's patients in a selectable list for a booking flow, lets the user add a new
 * patient, and then checks the chosen patient on the server to decide which screen opens next. The
 * list either arrives as the "patientList" extra or, when "from" is "POOL_TO_PATIENTLIST", is
 * fetched with DataPatientsRequest, whose results come back through requestSucess and
 * requestError. The selection is shared state: initSelectedState, onItemClick and
 * PatientItem.bindData set mPatientId and selectorId, and nextRequest and OldPatientRequest read
 * them. OldPatientRequest then shows an alert, opens AddPatientActivity to complete the patient's
 * data, or builds a PlusOrderEntity for FillDiseaseActivity.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.comm.utils.TextUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseListFragment;
import com.selvotec.prehospital.booking.diseasecondition.OrderInfosEntity;
import com.selvotec.prehospital.booking.entity.CheckPatientEntity;
import com.selvotec.prehospital.booking.entity.PatientEntity;
import com.selvotec.prehospital.booking.entity.PlusOrderEntity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.FillDiseaseActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class PatientListFragment extends AbsPreBaseListFragment implements DataPatientsRequest.DataPatientsRequestListener{
	
	/**
	 * Id of the selected patient; PatientItem.bindData compares each row's trimmed id against it
	 * to mark the selected row.
	 */
	private String mPatientId = "";
	private Activity activity;
	private List<PatientEntity.PatientList> mList = new ArrayList<PatientEntity.PatientList>();
	public String isOldPatient;
	public boolean hasSelectPatient = false;//是否选中了就诊人
	/**
	 * Index into mList of the selected patient; it stays 0 until a match or a click sets it, so
	 * getSelectorPatient returns the first entry by default.
	 */
	private int selectorId;
	/**
	 * Order content passed as "contentEntity"; when its patientId matches the selection, its
	 * disease, notes and photos prefill the next screen.
	 */
	private OrderInfosEntity.Content content;
	/**
	 * Lets the first onResume skip the reload when a non-empty list was already supplied.
	 */
	private boolean isFirst = true;//是否是第一回来
	private String from = "";

	@Override
	protected int getHeaderLayout() {
		return 0;
	}

	@Override
	protected int getFooterLayout() {
		return R.layout.pre_patient_add_footer_layout;
	}

	@Override
	protected void onInitFooter(View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/prehospital/booking/submitprocess/PatientListFragment$1", "onClick",
						"onClick(Landroid/view/View;)V");

				// init may store null here when the intent has no "from" extra, so the value is
				// normalised before it is forwarded.
				from = from == null ? "" : from;
				Intent intent = new Intent(getActivity(),AddPatientActivity.class);
				// Copies this activity's extras so the add screen gets the same booking context,
				// then sets the add-specific extras.
				intent.putExtras(getActivity().getIntent().getExtras());
				intent.putExtra("isOldPatient", "0");
				intent.putExtra("isAddPatient", true);
				intent.putExtra("from", from);
				startActivityForResult(intent, 0);

			}
		});
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new PatientItem(this);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		activity = getActivity();
		from=activity.getIntent().getStringExtra("from");
		mPatientId = activity.getIntent().getStringExtra("patientId");
		// A patientId from the order content takes precedence over the plain "patientId" extra.
		content = activity.getIntent().getParcelableExtra("contentEntity");
		if (content != null) {
			mPatientId = content.patientId;
		}
		setListDividerHeight(0);

		// Only this source loads the list from the server; every other caller must supply
		// "patientList".
		if("POOL_TO_PATIENTLIST".equals(from)){
			// 拉取新数据
			DataPatientsRequest request = new DataPatientsRequest(this, this);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
		}else{
			// 其他页面过来
			mList = activity.getIntent().getParcelableArrayListExtra("patientList");
			// Without order content the index is not resolved here; bindData still marks the row
			// whose id matches mPatientId when that row is drawn.
			if (mPatientId != null && content != null) {
				initSelectedState(mList); // 将id转成selectorId
			}
			setListDividerHeight(0);
			patientListIsEmpty();
		}
	}

	// 无就诊人数据时，展示添加就诊人界面，否则展示列表界面。
	private void patientListIsEmpty() {
		// The status is set to success even for an empty or null list, in which case the adapter
		// gets no data.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		if (mList != null && mList.size() != 0) {
			setData(mList);
		}
	}

	// 给定id, 确定selectorId;
	private void initSelectedState(List<PatientEntity.PatientList> list) {
		if (list != null && list.size() != 0) {
			for (int i = 0; i < list.size(); i++) {
				// Ids are trimmed before comparing. If several entries match, the last one wins,
				// and hasSelectPatient is not reset when none matches.
				if ((list.get(i) != null && list.get(i).id != null)
						&& list.get(i).id.trim().equals(mPatientId)) {
					hasSelectPatient = true;
					selectorId = i;
				}
			}
		}
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		super.init(savedInstanceState, contentView);
		contentView.setBackgroundColor(0xfff0f0f0);
	}

	/**
	 * The fragment type passed in is ignored.
	 */
	@Override
	public void setFragmentType(int mFragmentType) {
	}

	public void patientListNotfiyChanger(String patientId) {
		// Only the id changes here; selectorId is recomputed by bindData when the matching row is
		// bound.
		this.mPatientId = patientId;
		updata();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions past the last patient, such as 3 in a three-item list, are ignored.
		if (mList != null && position <= (mList.size() - 1)) {
			mPatientId = mList.get(position).id.trim();
			selectorId = position;
			hasSelectPatient = true;
			updata();
			super.onItemClick(parent, view, position, id);
		}
	}

	public PatientEntity.PatientList getSelectorPatient() {
		// On an empty list this get throws IndexOutOfBoundsException, because selectorId still
		// points at index 0.
		return mList.get(selectorId);
	}

	public void nextRequest() {
		String doctorId = activity.getIntent().getStringExtra("doctorId");
		// Sends the doctor from the launch intent and the current mPatientId;
		// OldPatientRequest.checkPatient handles the reply.
		OldPatientRequest request = new OldPatientRequest(this,doctorId,mPatientId);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
	}

	@Override
	public void onResume() {
		UmengUtil.umengOnFragmentResume(this,"plusSelectPatientPage");
		// When there is nothing to show yet, the first resume also reloads instead of being
		// skipped.
		if (mList == null || mList.size() == 0) {
			isFirst = false;
		}
		// Every later resume reloads, for example after returning from AddPatientActivity, so new
		// or edited patients appear.
		if (!isFirst) {
			// 不是第一次，刷新接口
			setFragmentStatus(FRAGMENT_STATUS_LOADING);
			DataPatientsRequest request = new DataPatientsRequest(this, this);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
		} else {
			isFirst = false;
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		UmengUtil.umengOnFragmentPause(this,"plusSelectPatientPage");
		super.onPause();
	}

	@Override
	public void requestSucess(Fragment fragment, PatientEntity entity) {
		mList = entity.content;
		patientListIsEmpty();
		// Selection is recomputed after the new list is set, so selectorId indexes the new list
		// and not the old one.
		initSelectedState(mList);
	}

	@Override
	public void requestError(Fragment fragment, int error_code, String msg) {
		setFragmentStatus(FRAGMENT_STATUS_ERROR);
		defaultErrorHandle(error_code, msg);
	}

	private static class PatientItem extends AbsAdapterItem<PatientEntity.PatientList> {
		private PatientListFragment fragment;
		private TextView left_select,item_name,item_relation;
		PatientItem(PatientListFragment fragment){
			this.fragment = fragment;
		}

		@Override
		public int getItemLayout() {
			return R.layout.pre_item_patient_layout;
		}

		@Override
		public void init(View contentView) {
			left_select = (TextView) contentView.findViewById(R.id.left_select);
			item_name = (TextView)contentView.findViewById(R.id.item_name);
			item_relation = (TextView)contentView.findViewById(R.id.item_relation);
		}

		@Override
		public void bindData(PatientEntity.PatientList info) {
			String replace ;
			if (info.realName == null || info.realName.equals("")) {
				replace = "姓名无";
			} else {
				replace = info.realName;
			}
			// Length of the name before any suffix is added; the highlight starts here. A
			// two-character name gives 2, so characters 2 up to 5 are highlighted.
			int indexOf = replace.length();
			// Sex "0" and "1" add a bracketed label from string resources; any other value adds
			// none.
			if(info.sex.equals("0")){
				replace = replace+"（" +fragment.getResources().getString(R.string.rb_woman)+ "）";
			}else if(info.sex.equals("1")){
				replace = replace+"（" + fragment.getResources().getString(R.string.rb_man) + "）";
			}
			if(!TextUtils.isEmpty(info.type)){
				replace = replace + " " + info.getTypeRelation().trim();
			}
			item_name.setText(replace);

			// The check runs on the composed text, so a bracket inside the name also triggers
			// highlighting. The three highlighted characters cover the whole bracketed label only
			// when that label is one character long.
			if (replace.contains("（")) {
				item_name.setText(TextUtil.getHeighLightText(replace,indexOf,indexOf+3,fragment.getResources().getColor(R.color.common_g2)));
			}
			// 与当前就诊人id一致的条目标记为选中
			if (info.id.trim().equals(fragment.mPatientId)) {
				fragment.hasSelectPatient = true;
				// The index comes from the adapter's data, so selectorId follows the row's
				// position in what is displayed.
				fragment.selectorId = fragment.getData().indexOf(info);
				left_select.setSelected(true);

			} else {
				left_select.setSelected(false);
			}
		}
	}

	/**
	 * 判断老就诊人，并且下个页面是什么
	 */
	private static class OldPatientRequest extends AbsAPIRequestNew<PatientListFragment, CheckPatientEntity> {
		PatientListFragment reference;
		PatientListActivity activity;

		public OldPatientRequest(PatientListFragment entity, String doctorId,String patientId) {
			super(entity);
			reference = entity;
			// The host activity must be a PatientListActivity; its intent supplies "type", and its
			// wait object is dismissed when the request completes.
			activity = (PatientListActivity) entity.getActivity();
			putParams("doctorId", doctorId);
			putParams("patientId", patientId);
		}

		@Override
		public Class<CheckPatientEntity> getClazz() {
			return CheckPatientEntity.class;
		}

		@Override
		public String getApi() {
			return "booking_checkPatient4Space";
		}

		@Override
		public void onSuccess(PatientListFragment patientListFragment, CheckPatientEntity entity) {
			if (entity != null) {
				String type = activity.getIntent().getStringExtra("type");
				if (type == null) {
					type = "";
				}
				checkPatient(entity,type);
			}
			// Dismissed after every success, including one with a null body, just as onError
			// dismisses it on failure.
			activity.wait.dismissDialog();
		}

		@Override
		public void onError(PatientListFragment patientListFragment, int error_code, String msg) {
			activity.wait.dismissDialog();
			ToastUtil.shortShow(msg);
		}

		private void checkPatient(CheckPatientEntity entity, String type) {
			// In the "bookingQueue" flow, a patient with an unfinished order only sees an alert;
			// isOldPatient is not updated and no screen opens.
			if(type.equals("bookingQueue")&&entity.content.isHasUnFinishedOrder.equals("1")){
				CustomToast.getDialog(activity).showAlertMessage(
						activity.getResources().getString(R.string.pre_unfinishedCant_line_up));
			}else{
				reference.isOldPatient = entity.content.isOldPatient;
				// 资料未完善时进入完善就诊人信息页面
				if (entity.content.isDataCompleted.equals("0")) {
					PatientEntity.PatientList p = reference.mList.get(reference.selectorId);
					String availableClickFrom = activity.getIntent().getStringExtra("availableClickFrom");
					// When the order content is absent or belongs to another patient, the
					// "contentEntity" extra is cleared from the host intent first, so later reads
					// of that intent find no content; both branches pass the selected entry p.
					if (reference.content == null || !reference.content.patientId.equals(reference.mPatientId)) {
						activity.getIntent().putExtra("contentEntity",((Parcelable) null));
						AddPatientActivity.startAddPatientActivity(activity, reference.isOldPatient, false, p, availableClickFrom);
					} else {
						AddPatientActivity.startAddPatientActivity(activity, reference.isOldPatient, false, p, availableClickFrom);
					}
				} else {
					patientStartActivity();
				}
			}
		}
		/**
		 * entity.content.isDataCompleted.equals("1")跳转填写病情界面
		 */
		private void patientStartActivity() {
			Intent intent = new Intent();
			PlusOrderEntity entity = new PlusOrderEntity();
			Intent aIntent = activity.getIntent();
			entity.setDoctorName(aIntent.getStringExtra("doctorName"));
			entity.setUserId(User.newInstance().getUserId()+"");
			entity.setDoctorId(aIntent.getStringExtra("doctorId"));
			entity.setType(aIntent.getStringExtra("type"));
			entity.setAvailableClickFrom(aIntent.getStringExtra("availableClickFrom"));
			entity.setIsOldPatient(reference.isOldPatient);
			entity.setSchedule(aIntent.getStringExtra("schedule"));
			entity.setPatientId(reference.mPatientId);
			// Earlier order details are copied only when isOldPatient is not "1" and the order
			// content belongs to this patient; checkPatient sets isOldPatient before this runs.
			if (!reference.isOldPatient.equals("1") && reference.content != null &&reference.content.patientId.equals(reference.mPatientId)) {
				// 病情描述
				entity.setDisease(reference.content.diseaseName);
				// 就诊备注
				entity.setDescription(reference.content.lastCheck);
				// 就诊图片
				ArrayList<OrderInfosEntity.AttachmentList> attachmentLists = reference.content.attachmentList;
				ArrayList<BaseEntity> photoentities = new ArrayList<BaseEntity>();
				// Each attachment becomes a PhotoEntity carrying its thumbnail, full url and photo
				// id.
				for (OrderInfosEntity.AttachmentList attachmentList : attachmentLists) {
					PhotoEntity photoEntity = new PhotoEntity();
					photoEntity.thumbnailUrl = attachmentList.thumbnailUrl;
					photoEntity.net_url = attachmentList.url;
					photoEntity.server_id = attachmentList.photoId;
					photoentities.add(photoEntity);
				}
				entity.setPhotoEntities(photoentities);
			}
			intent.setClass(activity, FillDiseaseActivity.class);
			//生成订单实体类
			intent.putExtra("orderEntity", entity);
			activity.startActivity(intent);
		}
	}
}
