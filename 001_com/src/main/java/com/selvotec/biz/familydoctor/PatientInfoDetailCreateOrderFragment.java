/*
 * A patient form used in an order flow. When the host activity has no patient id, the form starts
 * blank for a new patient. Otherwise it asks the server for the patient and fills read-only
 * labels, leaving editable only the parts that came back blank. The sex, relationship, birthday
 * and location pickers write straight into their labels and set isChange. On save, commitable
 * validates the form, and then either an add request or a modify request is queued. That request's
 * constructor reads the current view text and the stored birthTime, province and city. After a
 * successful response there is a 2.5 s pause, then the activity finishes and the next screen
 * opens. The activity field is set in onAttach and is read by init, the pickers and the request
 * constructors.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.patientmanagement.UpdateTelephoneActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.AddNewPatientEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.ModifyTelephoneEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.PatientDetailEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.view.dialog.DateSelectDialog;
import com.selvotec.biz.vip.order.LocationSelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PatientInfoDetailCreateOrderFragment extends AbsBaseFragment{
	@InjectView(R.id.iv_delete_name)
	ImageView mIvDeleteName;
	@InjectView(R.id.iv_delete_tel)
	ImageView mIvDeleteTel;
	@InjectView(R.id.et_patient_telephone)
	EditText mEtPatientTelephone;
	@InjectView(R.id.tv_telephone)
	TextView mTvTelephone;
	@InjectView(R.id.tv_patient_name)
	TextView mTvPatientName;
	@InjectView(R.id.tv_name)
	TextView mTvName;
	@InjectView(R.id.et_patient_name)
	EditText mEtPatientName;
	@InjectView(R.id.tv_patient_sex)
	TextView mTvPatientSex;
	@InjectView(R.id.arrow_sex)
	ImageView mArrowSex;
	@InjectView(R.id.tv_patient_birthday)
	TextView mTvPatientBirthday;
	@InjectView(R.id.arrow_birghday)
	ImageView mArrowBirghday;
	@InjectView(R.id.tv_patient_relationship)
	TextView mTvPatientRelationship;
	@InjectView(R.id.arrow_relationship)
	ImageView mArrowRelationship;
	@InjectView(R.id.tv_patient_location)
	TextView mTvPatientLocation;
	@InjectView(R.id.arrow_location)
	ImageView mArrowLocation;
	@InjectView(R.id.tv_patient_telephone)
	TextView mTvPatientTelephone;
	@InjectView(R.id.arrow_telephone)
	ImageView mArrowTelephone;

	/**
	 * True when the name came in blank, so the edit text rather than the label holds the name.
	 * commitable, cancelable and ModifyPatientInfoAPI read it.
	 */
	private boolean mIsNameEmpty = false;
	/**
	 * Same rule as mIsNameEmpty, for the telephone edit text versus the telephone label.
	 */
	private boolean mIsPhoneEmpty = false;
	/**
	 * Set by any init* method that finds its field blank. initView(entity) reads it to decide
	 * whether the title shows the save text.
	 */
	private boolean mIsShow = false;
	/**
	 * Picks AddNewPatientAPI over ModifyPatientInfoAPI in commit. Only the no-argument initView
	 * sets it, and onRefresh clears it.
	 */
	private boolean mIsAddNew = false;
	private boolean mIsSuccess = false;
	/**
	 * The last picked list positions, passed back to the location dialog so it reopens where the
	 * user left it.
	 */
	private int mCurrentProvincePosition = 0;
	private int mCurrentCityPosition = 0;
	private String mProvinceName;
	private String mCityName;
	/**
	 * Starting point for the date dialog. These are stored unpadded, e.g. "3", not "03".
	 */
	private String currentYear = "1980";
	private String currentMonth = "1";
	private String currentDay = "1";

	private UploadProgressDialog uploadDialog;
	private PatientInfoDetailCreateOrderActivity activity;
	/**
	 * Stops a second save while a request is in flight. It is cleared on failure, on error and in
	 * onRefresh. After a success it stays true, so nothing can be sent again during the 2.5 s
	 * wait.
	 */
	private boolean isCommiting = false;
	private boolean isNew = false;
	/**
	 * Set to true by every edit path in this class. This class never sets it back to false.
	 */
	public boolean isChange = false;
	/**
	 * spaceId, productId, serviceName and doctorName are read from the activity's intent in init,
	 * and passed on unchanged to PatientMoreInfoCreateOrderActivity.
	 */
	private String spaceId;
	private String productId;
	private String serviceName;
	private String doctorName;
	/**
	 * Epoch milliseconds of the birthday: the loaded one, or the chosen one once a valid date is
	 * confirmed; stays 0 while neither is there, so saving then sends "0" as the birthday.
	 */
	private long birthTime = 0l;



	@OnClick({R.id.tv_patient_location, R.id.arrow_location, R.id.iv_delete_name, R.id.tv_patient_sex, R.id.arrow_sex, R.id.tv_patient_birthday,
			R.id.arrow_birghday, R.id.tv_patient_relationship, R.id.arrow_relationship, R.id.tv_patient_telephone, R.id.arrow_telephone,
			R.id.iv_delete_tel, R.id.btn_confirm_info})
	public void onClick(View view){
		// Each label shares a case with its arrow icon. The confirm button goes through commit,
		// which runs the validation.
		switch(view.getId()){
			case R.id.tv_patient_sex:
			case R.id.arrow_sex:
				showChooseDialog(new String[]{"男", "女"}, mTvPatientSex);
				break;
			case R.id.tv_patient_birthday:
			case R.id.arrow_birghday:
				showDataSelecterDialog();
				break;
			case R.id.tv_patient_relationship:
			case R.id.arrow_relationship:
				showChooseDialog(new String[]{"本人", "家庭成员", "亲戚", "朋友", "其他"}, mTvPatientRelationship);
				break;
			case R.id.tv_patient_telephone:
			case R.id.arrow_telephone:
				//修改手机号码
				UpdateTelephoneActivity.startActivityForResult(activity, 1,activity.getPatientId());
				break;
			case R.id.tv_patient_location:
			case R.id.arrow_location:
				showLocationDialog();
				break;
			case R.id.btn_confirm_info:
				commit();
				break;
			case R.id.iv_delete_name:
				// Setting empty text runs the name watcher with length 0, which hides the delete
				// icon.
				mEtPatientName.setText("");
				isChange = true;
				break;
			case R.id.iv_delete_tel:
				mEtPatientTelephone.setText("");
				isChange = true;
				break;
		}
	}

	private void showDataSelecterDialog(){
		DateSelectDialog dateSelectDialog = new DateSelectDialog();
		// Integer.valueOf turns the stored strings back into numbers; with the defaults the dialog
		// opens at 1980, 1, 1.
		dateSelectDialog.setCurrentItem(Integer.valueOf(currentYear), Integer.valueOf(currentMonth), Integer.valueOf(currentDay));
		dateSelectDialog.setConfirmClickListener(new DateSelectDialog.OnConfirmClickListener(){
			@Override
			public void onConfirm(String year, String month, String day){
				// These locals shadow the fields of the same name. They hold the zero-padded forms
				// used for parsing and for the label. For example, month "3" and day "12" give
				// "1990-03-12".
				String currentMonth = month;
				String currentDay = day;
				if(Integer.valueOf(month) <= 9){
					currentMonth = "0" + month;
				}
				if(Integer.valueOf(day) <= 9){
					currentDay = "0" + day;
				}
				try{
					//格式化时间
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String dateString = year + "-" + currentMonth + "-" + currentDay;
					Date date = sdf.parse(dateString);
					long selectedTime = date.getTime();
					long currentTime = System.currentTimeMillis();
					// A date later than now shows a toast and returns before anything is stored,
					// so the label and the previous date stay as they were.
					if(currentTime < selectedTime){
						ToastUtil.longShow("请选择正确的出生日期");
						return;
					}
					// Stored in epoch milliseconds. The request constructors later divide it by
					// 1000.
					birthTime = selectedTime;
				} catch(Exception e){
					e.printStackTrace();
				}
				// The outer-class prefix reaches the fields past the shadowing locals. The
				// unpadded values are stored so the next setCurrentItem gets plain numbers.
				PatientInfoDetailCreateOrderFragment.this.currentYear = year;
				PatientInfoDetailCreateOrderFragment.this.currentMonth = month;
				PatientInfoDetailCreateOrderFragment.this.currentDay = day;
				mTvPatientBirthday.setText(year + "-" + currentMonth + "-" + currentDay);
				isChange = true;
			}
		});
		dateSelectDialog.show(getFragmentManager(), "date");
	}

	private void showLocationDialog(){
		LocationSelectDialog locationSelectDialog = new LocationSelectDialog();
		// Reopens the dialog at the positions confirmed last time, which are 0 and 0 before any
		// pick.
		locationSelectDialog.setCurrentItem(mCurrentProvincePosition, mCurrentCityPosition);
		locationSelectDialog.setConfirmClickListener(new LocationSelectDialog.OnConfirmClickListener(){
			@Override
			public void onConfirm(int provincePosition, String provinceName, int cityPosition, String cityName){
				mCurrentProvincePosition = provincePosition;
				mCurrentCityPosition = cityPosition;
				// Positions 0 and 0 together are treated as no choice, and the label is cleared.
				if(provincePosition == 0 && cityPosition == 0){
					mTvPatientLocation.setText("");
				}else{
					mProvinceName = provinceName;
					mCityName = cityName;
					// When province and city have the same name, that name is shown once.
					// Otherwise both are shown, separated by two spaces.
					if(StringUtils.isNotBlank(provinceName) && provinceName.equals(cityName)){
						mTvPatientLocation.setText(cityName);
					}else{
						mTvPatientLocation.setText(provinceName + "  " + cityName);
						isChange = true;
					}
				}
			}
		});
		locationSelectDialog.show(getFragmentManager(), "location");
	}

	/**
	 * 性别，关系 选择弹窗
	 *
	 * @param itemsTextViewpHome
	 */
	private void showChooseDialog(String[] items, final TextView itemsTextViewpHome){
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		View custumView = LayoutInflater.from(activity).inflate(R.layout.ptt_dialog_choose_list, null);
		// Sets the dialog's minimum width to 85% of the screen width. For example, a 1080 px wide
		// screen gives (int) 918.0 = 918 px.
		custumView.setMinimumWidth((int) (display.getWidth() * 0.85));
		final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
		ListView listView = (ListView) custumView.findViewById(R.id.list);
		listView.setSelector(android.R.color.transparent);
		// An adapter over the items array that reuses convertView rows. Rows are read by position,
		// so getItemId can return 0 for every row.
		listView.setAdapter(new BaseAdapter(){
			@Override
			public int getCount(){
				return items.length;
			}

			@Override
			public Object getItem(int position){
				return items[position];
			}

			@Override
			public long getItemId(int position){
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent){
				if(convertView == null){
					convertView = View.inflate(activity, R.layout.ptt_item_choose, null);
				}
				TextView itemTextView = (TextView) convertView.findViewById(R.id.tv_item_choose);
				itemTextView.setText(items[position]);
				return convertView;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				// Hands the four callback arguments, plus this listener's class and method
				// descriptors, to MobileDispatcher.monitorListener before the choice is applied.
				List<Object> list = new ArrayList<>();
				list.add(parent);
				list.add(view);
				list.add(Integer.valueOf(position));
				list.add(Long.valueOf(id));
				MobileDispatcher.monitorListener(list,
						"com/selvotec/biz/familydoctor/PatientInfoDetailCreateOrderFragment$4", "onItemClick",
						"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				// The chosen text is what gets saved. The request classes map these exact label
				// strings to codes, so the item strings here must match theirs.
				itemsTextViewpHome.setText(items[position]);
				dialog.dismiss();
				isChange = true;
			}
		});

		dialog.setContentView(custumView);
		Window dialogWindow = dialog.getWindow();
		// Centers the dialog with no x or y offset.
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}


	@Override
	protected int getContentLayout(){
		return R.layout.biz_family_doctor_fragment_patient_detail;
	}

	@Override
	protected void init(Bundle bundle, View contentView){
		// Must come first, because every later step reads the injected views.
		ButterKnife.inject(this, contentView);
		spaceId = getActivity().getIntent().getStringExtra("spaceId");
		isNew = getActivity().getIntent().getBooleanExtra("isNew", false);
		productId = getActivity().getIntent().getStringExtra("productId");
		serviceName = getActivity().getIntent().getStringExtra("serviceName");
		doctorName = getActivity().getIntent().getStringExtra("doctorName");
		//无患者ID时为新增患者
		if(StringUtils.isBlank(activity.getPatientId())){
			initView();
		}
		else{
			// The pickers are made non-clickable first. Each init* method makes clickable again
			// only the ones that come back blank.
			initUnClickable();
			initData();
		}
	}

	@Override
	protected void onRefresh(){
		mIsAddNew = false;
		isCommiting = false;
	}

	private void initUnClickable(){
		mTvPatientSex.setClickable(false);
		mTvPatientBirthday.setClickable(false);
		mTvPatientRelationship.setClickable(false);
		mTvPatientLocation.setClickable(false);
	}

	private void initData(){
		// Queues the fetch. The form is filled, or the error status is set, only when
		// GetPatientInfoAPI calls back.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetPatientInfoAPI(this));
	}


	private void initView(){
		// Every field except relationship starts blank, so each init* switches its view to
		// editable and sets mIsShow. Sex "2" means not chosen, and relationship is preset to the
		// family-member label.
		initName("");
		initSex("2");
		initBirthday("");
		initRelationship("家庭成员");
		initLocation("", "");
		initTelephone("");
		mIsAddNew = true;
		// FRAGMENT_STATUS_SUCCESS is passed once the form is filled; FRAGMENT_STATUS_ERROR is
		// passed when loading fails.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	private void initView(PatientDetailEntity patientDetailEntity){
		PatientDetailEntity.ContentEntity patientDetail = patientDetailEntity.getContent();
		initName(patientDetail.getName());
		initSex(patientDetail.getSex());
		initBirthday(patientDetail.getBirthday());
		initRelationship(patientDetail.getRelation());
		initLocation(patientDetail.getProvince(), patientDetail.getCity());
		initTelephone(patientDetail.getMobile());
		// The title shows the save text only if at least one field came back blank and can still
		// be edited.
		if(mIsShow){
			activity.initTitle("", "保存", "患者信息");
		}else{
			activity.initTitle("", "", "患者信息");
		}
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	private void initTelephone(String phone){
		// A blank phone gets the digit filter, the watcher and the focus rule on the edit text. A
		// known phone is shown as a label with a caption and an arrow, which opens the
		// phone-change screen through onClick.
		if(StringUtils.isBlank(phone)){
			mEtPatientTelephone.setVisibility(View.VISIBLE);
			setLimitAndWatcher();
			setFoucusChange(mEtPatientTelephone, mIvDeleteTel);
			mIsPhoneEmpty = true;
			mIsShow = true;
		}else{
			mTvPatientTelephone.setText(phone);
			mTvPatientTelephone.setVisibility(View.VISIBLE);
			mTvTelephone.setVisibility(View.VISIBLE);
			mArrowTelephone.setVisibility(View.VISIBLE);
		}
	}
	private void setLimitAndWatcher(){
		mEtPatientTelephone.setFilters(new InputFilter[]{new InputFilter(){
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
				// Each inserted chunk is judged by its first character. '/' is just below '0' and
				// ':' just above '9', so a chunk starting with a non-digit is replaced by "" and
				// dropped.
				if(source.length() != 0){
					char c = source.charAt(0);
					if('/' >= c || c >= ':') return "";
				}
				return source;
			}
		}});
		mEtPatientTelephone.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){

			}

			@Override
			public void afterTextChanged(Editable s){
				// The delete icon follows whether the field is empty. Any non-empty text counts as
				// a change.
				if(s.length() == 0){
					mIvDeleteTel.setVisibility(View.GONE);
				}else{
					isChange = true;
					mIvDeleteTel.setVisibility(View.VISIBLE);
				}
			}
		});
	}


	private void initLocation(String provinceName, String cityName){
		mProvinceName = provinceName;
		mCityName = cityName;
		// If either name is blank, the arrow is shown and the label becomes clickable so the user
		// can pick a location.
		if(StringUtils.isBlank(cityName) || StringUtils.isBlank(provinceName)){
			mArrowLocation.setVisibility(View.VISIBLE);
			mTvPatientLocation.setClickable(true);
			mIsShow = true;
		}
		if("省份".equals(provinceName)){
			provinceName = "";
		}
		// Equal names are shown once. With a blank city only the province is shown; otherwise the
		// names are joined by one space.
		if(StringUtils.isNotBlank(provinceName) && provinceName.equals(cityName)){
			mTvPatientLocation.setText(cityName);
			mTvPatientLocation.setVisibility(View.VISIBLE);
		}else{
			if(StringUtils.isBlank(cityName)){
				mTvPatientLocation.setText(provinceName);
			}else{
				mTvPatientLocation.setText(provinceName + " " + cityName);
			}
			mTvPatientLocation.setVisibility(View.VISIBLE);
		}
	}

	private void initRelationship(String relationship){
		if(StringUtils.isBlank(relationship)){
			mArrowRelationship.setVisibility(View.VISIBLE);
			mTvPatientRelationship.setClickable(true);
			mIsShow = true;
		}else{
			mTvPatientRelationship.setText(relationship);
			mTvPatientRelationship.setVisibility(View.VISIBLE);
		}
	}

	private void initBirthday(String birthday){
		if(StringUtils.isBlank(birthday)){
			mArrowBirghday.setVisibility(View.VISIBLE);
			mTvPatientBirthday.setClickable(true);
			mIsShow = true;
		}else{
			try{
				// Parses the server date as yyyy-MM-dd into milliseconds. If parsing fails,
				// birthTime keeps its earlier value and the raw string is still shown.
				birthTime = new SimpleDateFormat("yyyy-MM-dd").parse(birthday).getTime();
			} catch(Exception e){
				e.printStackTrace();
			}
			mTvPatientBirthday.setText(birthday);
			mTvPatientBirthday.setVisibility(View.VISIBLE);
		}
	}

	private void initSex(String sex){
		// "0" and "1" are turned into the two sex labels. ModifyPatientInfoAPI and
		// AddNewPatientAPI send the male label as "1" and anything else as "0".
		if("0".equals(sex)){
			mTvPatientSex.setText("女");
			mTvPatientSex.setVisibility(View.VISIBLE);
		}
		if("1".equals(sex)){
			mTvPatientSex.setText("男");
			mTvPatientSex.setVisibility(View.VISIBLE);
		}
		// "2" leaves the label empty and opens it for choosing. A value other than "0", "1" or "2"
		// changes nothing.
		if("2".equals(sex)){
			mArrowSex.setVisibility(View.VISIBLE);
			mTvPatientSex.setClickable(true);
			mIsShow = true;
		}
	}

	private void initName(String name){
		if(StringUtils.isBlank(name)){
			mEtPatientName.setVisibility(View.VISIBLE);
			mEtPatientName.addTextChangedListener(new TextWatcher(){
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after){

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count){
					// Text longer than 20 characters is cut to its first 20 and the cursor is put
					// at the end. For example, a 25-character paste keeps 20. The setText call
					// runs this watcher again with length 20, which passes.
					if(s.length() > 20){
						ToastUtil.longShow("姓名长度控制在20位以内");
						mEtPatientName.setText(s.toString().substring(0, 20));
						mEtPatientName.setSelection(20);
					}
				}

				@Override
				public void afterTextChanged(Editable s){
					if(s.length() == 0){
						mIvDeleteName.setVisibility(View.GONE);
					}else{
						mIvDeleteName.setVisibility(View.VISIBLE);
						isChange = true;
					}
				}
			});
			setFoucusChange(mEtPatientName, mIvDeleteName);
			mIsNameEmpty = true;
			mIsShow = true;
		}else{
			// The trimmed server name goes through Html.fromHtml, so markup in it is rendered
			// rather than shown as raw tags.
			mTvPatientName.setText(Html.fromHtml(name.trim()));
			mTvPatientName.setVisibility(View.VISIBLE);
			mTvName.setVisibility(View.VISIBLE);
		}
	}

	private void setFoucusChange(final EditText mEt, final ImageView mIv){
		mEt.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus){
				// The delete icon is shown on gaining focus only if the field has non-blank text,
				// and is always hidden on losing focus.
				if(hasFocus){
					if(StringUtils.isNotBlank(mEt.getText().toString())){
						mIv.setVisibility(View.VISIBLE);
					}
				}else{
					mIv.setVisibility(View.GONE);
				}
			}
		});
	}

	public class GetPatientInfoAPI extends AbsAPIRequestNew<PatientInfoDetailCreateOrderFragment, PatientDetailEntity>{

		public GetPatientInfoAPI(PatientInfoDetailCreateOrderFragment reference){
			super(reference);
			// As an inner class, it reads the fragment's activity field, so the patient id is
			// taken when the request is built.
			putParams("patientId", activity.getPatientId());
		}

		@Override
		public Class<PatientDetailEntity> getClazz(){
			return PatientDetailEntity.class;
		}

		@Override
		public String getApi(){
			return "user_getPatientInfo";
		}

		@Override
		public void onSuccess(PatientInfoDetailCreateOrderFragment patientInfoDetailFragment, PatientDetailEntity patientDetailEntity){
			// A response with no content is treated the same as a failed request: the error status
			// is shown.
			if(patientDetailEntity.getContent() == null){
				setFragmentStatus(FRAGMENT_STATUS_ERROR);
			}else{
				patientInfoDetailFragment.initView(patientDetailEntity);
			}
		}

		@Override
		public void onError(PatientInfoDetailCreateOrderFragment patientInfoDetailFragment, int errorCode, String errorMsg){
			ToastUtil.longShow(errorMsg);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}
	}

	/**
	 * 修改患者信息API类
	 */
	public class ModifyPatientInfoAPI extends AbsAPIRequestNew<PatientInfoDetailCreateOrderFragment, ModifyTelephoneEntity>{
		public ModifyPatientInfoAPI(PatientInfoDetailCreateOrderFragment reference){
			super(reference);
			putParams("patientId", activity.getPatientId());
			// For name and mobile, the edit text is used when the field came in blank; otherwise
			// the read-only label is used.
			putParams("name", mIsNameEmpty ? mEtPatientName.getText().toString().trim() : mTvPatientName.getText().toString().trim());
			// Sends the birthday in whole seconds. For example, 123456789000 ms becomes
			// "123456789".
			putParams("birthday", birthTime/1000 + "");
			putParams("province", mProvinceName);
			putParams("city", mCityName);
			putParams("mobile", mIsPhoneEmpty ? mEtPatientTelephone.getText().toString().trim() : mTvPatientTelephone.getText().toString().trim());
			// Any sex text other than the male label, including empty, is sent as "0".
			putParams("sex", "男".equals(mTvPatientSex.getText().toString()) ? "1" : "0");
			String relation = mTvPatientRelationship.getText().toString();
			//本人(0)/家庭成员(1)/亲戚(2)/朋友(3)/其他(4)
			String param = "0";
			if("本人".equals(relation)){
				param = "0";
			}else if("家庭成员".equals(relation)){
				param = "1";
			}else if("亲戚".equals(relation)){
				param = "2";
			}else if("朋友".equals(relation)){
				param = "3";
			}else if("其他".equals(relation)){
				param = "4";
			}
			putParams("relation", param);

		}

		@Override
		public Class<ModifyTelephoneEntity> getClazz(){
			return ModifyTelephoneEntity.class;
		}

		@Override
		public String getApi(){
			return "user_modifyPatientInfo";
		}

		@Override
		public void onSuccess(PatientInfoDetailCreateOrderFragment patientInfoDetailFragment, ModifyTelephoneEntity modifyTelephoneEntity){
			// Success needs content whose isSuccess is not "0". Any other response closes the
			// progress dialog, shows a message and allows saving again.
			if(modifyTelephoneEntity.getContent() != null && !"0".equals(modifyTelephoneEntity.getContent().getIsSuccess())){
				uploadDialog.dismiss();
				mIsSuccess = true;
				patientInfoDetailFragment.toastSuccess("修改成功");
				// After 2.5 s the activity is finished and the more-info screen is opened for the
				// same patient. If the fragment has been detached by then, getActivity is null and
				// the runnable exits early. Every exit calls IxnodorThreadEnd after
				// IxnodorThreadStart.
				new Handler().postDelayed(new Runnable(){

					@Override
					public void run(){
						MobileDispatcher.IxnodorThreadStart();
						if(getActivity() == null){
							MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
							return;
						}
						getActivity().finish();
						PatientMoreInfoCreateOrderActivity.startActivityForResult(activity,activity.getPatientId(),spaceId,false, productId, serviceName, doctorName);
						MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
					}
				}, 2500);
			}else{
				uploadDialog.dismiss();
				ToastUtil.longShow("修改失败");
				isCommiting = false;
			}
		}

		@Override
		public void onError(PatientInfoDetailCreateOrderFragment patientInfoDetailFragment, int errorCode, String errorMsg){
			uploadDialog.dismiss();
			ToastUtil.longShow(errorMsg);
			isCommiting = false;
		}
	}

	/**
	 * 新增患者API类
	 */
	public class AddNewPatientAPI extends AbsAPIRequestNew<PatientInfoDetailCreateOrderFragment, AddNewPatientEntity>{
		public AddNewPatientAPI(PatientInfoDetailCreateOrderFragment reference){
			super(reference);
			// The edit texts are always used here, because on the new-patient path both the name
			// and the phone start blank and editable.
			putParams("name", mEtPatientName.getText().toString().trim());
			putParams("birthday", birthTime/1000 + "");
			putParams("province", mProvinceName);
			putParams("city", mCityName);
			putParams("mobile", mEtPatientTelephone.getText().toString().trim());
			putParams("sex", "男".equals(mTvPatientSex.getText().toString()) ? "1" : "0");
			String relation = mTvPatientRelationship.getText().toString();
			//本人(0)/家庭成员(1)/亲戚(2)/朋友(3)/其他(4)
			String param = "0";
			if("本人".equals(relation)){
				param = "0";
			}else if("家庭成员".equals(relation)){
				param = "1";
			}else if("亲戚".equals(relation)){
				param = "2";
			}else if("朋友".equals(relation)){
				param = "3";
			}else if("其他".equals(relation)){
				param = "4";
			}
			putParams("relation", param);

		}

		@Override
		public Class<AddNewPatientEntity> getClazz(){
			return AddNewPatientEntity.class;
		}

		@Override
		public String getApi(){
			return "intention_newPatient";
		}

		@Override
		public void onSuccess(PatientInfoDetailCreateOrderFragment patientInfoDetailFragment, final AddNewPatientEntity addNewPatientEntity){
			// Any non-null content counts as success; when content is null the dialog is closed,
			// a message is shown and saving is allowed again.
			if(addNewPatientEntity.getContent() != null){
				uploadDialog.dismiss();
				mIsSuccess = true;
				patientInfoDetailFragment.toastSuccess("添加成功");
				new Handler().postDelayed(new Runnable(){

					@Override
					public void run(){
						MobileDispatcher.IxnodorThreadStart();
						if(getActivity() == null){
							MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
							return;
						}
						// isNew comes from the intent. When it is true, the new patient id is
						// returned to the caller with result code 2; otherwise the flow continues
						// to the more-info screen with that id.
						if(isNew){
							Intent intent = new Intent();
							intent.putExtra("patiendId", addNewPatientEntity.getContent().getPatientId());
							activity.setResult(2, intent);
							getActivity().finish();
							MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
						}else{
							getActivity().finish();
							PatientMoreInfoCreateOrderActivity.startActivityForResult(getActivity(), addNewPatientEntity.getContent().getPatientId(),spaceId, false, productId, serviceName, doctorName);
							MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
						}
					}
				}, 2500);
			}else{
				uploadDialog.dismiss();
				ToastUtil.longShow("添加失败");
				isCommiting = false;
			}
		}

		@Override
		public void onError(PatientInfoDetailCreateOrderFragment patientInfoDetailFragment, int errorCode, String errorMsg){
			uploadDialog.dismiss();
			ToastUtil.longShow(errorMsg);
			isCommiting = false;
		}
	}


	public void cancel(){
		// Both branches finish the host activity.
		if(mIsSuccess){
			activity.finish();
		}else{
			activity.finish();
		}
	}

	/**
	 * 判断是否未填写姓名和电话
	 */
	private boolean cancelable(){
		// Returns false only if the name or the phone came in blank and now has non-blank text.
		// For example, after typing a name the result is false.
		boolean isNameCancelable = true;
		boolean isTelCancelable = true;
		if(mIsNameEmpty && !StringUtils.isBlank(mEtPatientName.getText().toString())){
			isNameCancelable = false;
		}
		if(mIsPhoneEmpty && !StringUtils.isBlank(mEtPatientTelephone.getText().toString())){
			isTelCancelable = false;
		}
		return !(!isNameCancelable || !isTelCancelable);
	}

	public void commit(){
		//可提交 且第一次点击保存
		if(!isCommiting && commitable()){
			isCommiting = true;
			// A new dialog is shown before the request is queued, so the request callbacks always
			// have an uploadDialog to dismiss.
			uploadDialog = new UploadProgressDialog();
			uploadDialog.showDialog(getActivity());
			if(mIsAddNew){
				UmengUtil.umengClick(activity, "myNumberofnewpatients");
				HelperFactory.getInstance().getAPIHelper().putNewAPI(new AddNewPatientAPI(this));
			}else{
				HelperFactory.getInstance().getAPIHelper().putNewAPI(new ModifyPatientInfoAPI(this));
			}
		}
	}

	/**
	 * 判断保存按钮是否可提交
	 */
	private boolean commitable(){
		boolean isNameCommitable = false;
		boolean isSexCommitable = false;
		boolean isCityCommitable = false;
		boolean isTelCommitable = false;
		boolean isLengthLessCommitable = false;
		boolean isBirthdayCommitable = false;
		boolean isRelationCommitable = false;
		// The checks run in order and stop at the first failure, so one toast is shown at most.
		// Name and phone are checked only when their edit texts are in use.
		if(mIsNameEmpty && StringUtils.isBlank(mEtPatientName.getText().toString().trim())){
			ToastUtil.longShow(R.string.ptt_name_empty);
		}else if(StringUtils.isBlank(mTvPatientSex.getText().toString().trim())){
			ToastUtil.longShow(R.string.ptt_sex_empty);
		}
		else if(StringUtils.isBlank(mTvPatientBirthday.getText().toString().trim())){
			ToastUtil.longShow(R.string.ptt_birthday_empty);
		}
		else if(StringUtils.isBlank(mTvPatientRelationship.getText().toString().trim())){
			ToastUtil.longShow(R.string.ptt_relation_empty);
		}
		else if(StringUtils.isBlank(mTvPatientLocation.getText().toString().trim())){
			ToastUtil.longShow(R.string.ptt_city_empty);
		}
		else if(mIsPhoneEmpty && StringUtils.isBlank(mEtPatientTelephone.getText().toString().trim())){
			ToastUtil.longShow(R.string.ptt_telephone_empty);
		}else if(mIsPhoneEmpty && mEtPatientTelephone.getText().toString().length() != 11){
			ToastUtil.longShow(R.string.ptt_telephone_error);
		}else{
			isNameCommitable = true;
			isSexCommitable = true;
			isBirthdayCommitable = true;
			isRelationCommitable = true;
			isCityCommitable = true;
			isTelCommitable = true;
			isLengthLessCommitable = true;
		}
		return (isCityCommitable && isTelCommitable && isNameCommitable && isBirthdayCommitable && isRelationCommitable && isSexCommitable && isLengthLessCommitable);
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast fails if this fragment is attached to any other activity type. The cast result
		// is the activity that provides getPatientId and initTitle.
		this.activity = (PatientInfoDetailCreateOrderActivity)activity;
	}

	private void toastSuccess(String msg){
		ToastUtil.customSquareShow(R.drawable.ptt_notation, msg, 1);
	}
}
