/*
 * Shows, completes or creates a patient record: name, sex, birthday, relationship, location and
 * telephone. When the hosting activity has no patient id, every field starts editable and
 * committing sends AddNewPatientAPI. Otherwise GetPatientInfoAPI loads the record; each init*
 * helper then either shows the stored value as read-only text or, for a blank value, turns on the
 * editable widget and sets mIsShow. commit checks the inputs through commitable and queues one add
 * or modify request; isCommiting blocks a second request until a failure resets it. The request
 * constructors read the current widget text together with birthTime and the stored province and
 * city names.
 */
package com.selvotec.ptt.patientmanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.doctorbrand.comment.event.GetPatientIdEvent;
import com.selvotec.ptt.patientmanagement.dialog.DateSelectDialog;
import com.selvotec.biz.vip.order.LocationSelectDialog;
import com.selvotec.ptt.patientmanagement.entity.AddNewPatientEntity;
import com.selvotec.ptt.patientmanagement.entity.ModifyTelephoneEntity;
import com.selvotec.ptt.patientmanagement.entity.PatientDetailEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;

public class PatientInfoDetailFragment extends AbsBaseFragment
{
	/**
	 * Set in onAttach. It supplies the patient id, the title bar, the results handed back and the
	 * finishing of the screen.
	 */
	private PatientInfoDetailActivity activity;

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
	 * True when the name was blank at setup, so the value is read from mEtPatientName instead of
	 * mTvPatientName.
	 */
	private boolean mIsNameEmpty = false;
	/**
	 * True when the telephone was blank at setup, so validation and the modify request read
	 * mEtPatientTelephone.
	 */
	private boolean mIsPhoneEmpty = false;
	/**
	 * Set by any init* helper that found a blank field. initView(entity) then shows a save action
	 * in the title.
	 */
	private boolean mIsShow = false;
	/**
	 * Chooses AddNewPatientAPI over ModifyPatientInfoAPI in commit.
	 */
	private boolean mIsAddNew = false;
	private boolean mIsSuccess = false;
	/**
	 * Positions last confirmed in the location dialog; the next dialog opens at them.
	 */
	private int mCurrentProvincePosition = 0;
	private int mCurrentCityPosition = 0;
	/**
	 * Province and city names sent with the add and modify requests.
	 */
	private String mProvinceName;
	private String mCityName;
	/**
	 * Last confirmed date parts, without zero padding. The date dialog opens at them, so by
	 * default it starts at 1980-1-1.
	 */
	private String currentYear = "1980";
	private String currentMonth = "1";
	private String currentDay = "1";
	/**
	 * Epoch milliseconds of the loaded or chosen birthday. It stays 0 while neither is there, and it
	 * is sent to the server divided by 1000.
	 */
	private long birthTime = 0;
	/**
	 * Progress dialog created by each accepted commit. Every request callback dismisses it.
	 */
	private UploadProgressDialog uploadDialog;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The cast fails for any host other than PatientInfoDetailActivity.
		this.activity = (PatientInfoDetailActivity) activity;
	}

	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_fragment_patient_detail;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		// Views must be bound before the init* helpers below touch them.
		ButterKnife.inject(PatientInfoDetailFragment.this, contentView);
		if (StringUtils.isBlank(activity.getPatientId()))
		{
			initView();
		}
		else
		{
			// Read-only mode comes first. The init* helpers make blank fields clickable again once
			// the server data arrives.
			initUnClickable();
			initData();
		}
	}

	protected void onRefresh(String phone)
	{
		// Shows a new number in the read-only telephone text. commit and the modify request then
		// read this text, because mIsPhoneEmpty is false in that mode.
		mTvPatientTelephone.setText(phone);
	}

	@Override
	public void setFragmentType(int fragmentType)
	{
	}

	@OnClick(
	{ R.id.tv_patient_sex, R.id.arrow_sex, R.id.iv_delete_name, R.id.tv_patient_birthday, R.id.arrow_birghday,
			R.id.tv_patient_relationship, R.id.arrow_relationship, R.id.tv_patient_location, R.id.arrow_location,
			R.id.tv_patient_telephone, R.id.arrow_telephone, R.id.iv_delete_tel })
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		switch (view.getId())
		{
			case R.id.tv_patient_sex :
			case R.id.arrow_sex :
				// The chosen option is written into the TextView. The request constructors later
				// map "男" to sex "1" and anything else to "0".
				showChooseDialog(new String[] { "男", "女" }, mTvPatientSex);
				break;
			case R.id.iv_delete_name :
				mEtPatientName.setText("");
				break;
			case R.id.tv_patient_birthday :
			case R.id.arrow_birghday :
				showDataSelecterDialog();
				break;
			case R.id.tv_patient_relationship :
			case R.id.arrow_relationship :
				// The order of these options matches the relation codes 0 to 4 that the request
				// constructors send.
				showChooseDialog(new String[] { "本人", "家庭成员", "亲戚", "朋友", "其他" }, mTvPatientRelationship);
				break;
			case R.id.tv_patient_location :
			case R.id.arrow_location :
				showLocationDialog();
				break;
			case R.id.tv_patient_telephone :
			case R.id.arrow_telephone :
				// Request code 1 is passed to the telephone update screen together with the
				// current patient id.
				UpdateTelephoneActivity.startActivityForResult(activity, 1, activity.getPatientId());
				break;
			case R.id.iv_delete_tel :
				mEtPatientTelephone.setText("");
				break;
			default :
				break;
		}
	}

	private void showDataSelecterDialog()
	{
		DateSelectDialog dateSelectDialog = new DateSelectDialog();
		// Integer.valueOf on these fields works because they only ever hold the numeric strings
		// that the date dialog returns.
		dateSelectDialog
				.setCurrentItem(Integer.valueOf(currentYear), Integer.valueOf(currentMonth), Integer.valueOf(currentDay));
		dateSelectDialog.setConfirmClickListener(new DateSelectDialog.OnConfirmClickListener()
		{
			@Override
			public void onConfirm(String year, String month, String day)
			{
				String monthView, dayView;
				// The month and day are padded to two digits so the string matches yyyy-MM-dd. For
				// example, 1990, 3, 12 becomes "1990-03-12".
				if (Integer.valueOf(month) <= 9)
				{
					monthView = "0" + month;
				}
				else
				{
					monthView = month;
				}
				if (Integer.valueOf(day) <= 9)
				{
					dayView = "0" + day;
				}
				else
				{
					dayView = day;
				}
				try
				{
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					String time = year + "-" + monthView + "-" + dayView;
					long parsedTime = format.parse(time).getTime();
					// A date in the future is rejected: the method returns before the current date
					// parts or the displayed text change.
					if (System.currentTimeMillis() < parsedTime)
					{
						ToastUtil.shortShow("请选择正确的出生日期");
						return;
					}
					birthTime = parsedTime;
				}
				catch (Exception e)
				{
					// If parsing fails, birthTime keeps its earlier value, but the date parts and
					// the text below are still updated.
					e.printStackTrace();
				}
				currentYear = year;
				currentMonth = month;
				currentDay = day;
				mTvPatientBirthday.setText(year + "-" + monthView + "-" + dayView);
			}
		});
		dateSelectDialog.show(getFragmentManager(), "date");
	}

	private void showLocationDialog()
	{
		LocationSelectDialog locationSelectDialog = new LocationSelectDialog();
		locationSelectDialog.setCurrentItem(mCurrentProvincePosition, mCurrentCityPosition);
		locationSelectDialog.setConfirmClickListener(new LocationSelectDialog.OnConfirmClickListener()
		{
			@Override
			public void onConfirm(int provincePosition, String province, int cityPosition, String city)
			{
				mCurrentProvincePosition = provincePosition;
				mCurrentCityPosition = cityPosition;
				// Positions 0 and 0 clear the displayed text, and commitable then rejects the
				// empty location. mProvinceName and mCityName keep their earlier values.
				if (provincePosition == 0 && cityPosition == 0)
				{
					mTvPatientLocation.setText("");
				}
				else
				{
					mProvinceName = province;
					mCityName = city;
					// When the province and city are equal, the name is shown once; otherwise both
					// names are shown, separated by two spaces.
					if (StringUtils.isNotBlank(province) && province.equals(city))
					{
						mTvPatientLocation.setText(city);
					}
					else
					{
						mTvPatientLocation.setText(province + "  " + city);
					}
				}
			}
		});
		locationSelectDialog.show(getFragmentManager(), "location");
	}

	/**
	 * 弹出居中的选择框
	 */
	private void showChooseDialog(final String[] options, final TextView textView)
	{
		// 获取窗口管理实例
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		// The dialog view's minimum width is 85% of the default display's width.
		Display display = windowManager.getDefaultDisplay();

		// 自定义View
		View view = LayoutInflater.from(activity).inflate(R.layout.ptt_dialog_choose_list, null);
		// 设置该 view 的最小宽度
		view.setMinimumWidth((int) (display.getWidth() * 0.85));
		final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
		// 自定义View --- 添加的主要是菜单子项
		ListView list = (ListView) view.findViewById(R.id.list);
		// 取消listview的点击按压效果
		list.setSelector(android.R.color.transparent);
		list.setAdapter(new BaseAdapter()
		{
			@Override
			public int getCount()
			{
				return options.length;
			}

			@Override
			public Object getItem(int position)
			{
				return options[position];
			}

			@Override
			public long getItemId(int position)
			{
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				// Row views are reused when the list passes one back, and only the label text is
				// replaced.
				if (convertView == null)
					convertView = View.inflate(activity, R.layout.ptt_item_choose, null);
				TextView chooseItem = (TextView) convertView.findViewById(R.id.tv_item_choose);
				chooseItem.setText(options[position]);
				return convertView;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Picking an option only changes the target TextView's text and closes the dialog;
				// no other fragment state is touched.
				textView.setText(options[position]);
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		// 获取 Dialog 所在的窗体
		Window dialogWindow = dialog.getWindow();
		// 设置 Dialog 居中显示
		dialogWindow.setGravity(Gravity.CENTER);
		// 获得窗体的属性
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// 窗体的偏移量设置为0
		lp.x = 0;
		lp.y = 0;
		// 将属性设置给窗体
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	private void initUnClickable()
	{
		// Only the four TextViews are disabled here. The arrows and the telephone text keep their
		// click listeners.
		mTvPatientSex.setClickable(false);
		mTvPatientBirthday.setClickable(false);
		mTvPatientRelationship.setClickable(false);
		mTvPatientLocation.setClickable(false);
	}

	private void initData()
	{
		// The request is queued, and its onSuccess calls initView(entity), or marks the fragment
		// as failed.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetPatientInfoAPI(this));
	}

	private void initView()
	{
		// Blank values and sex "2" send every helper down its editable branch, so mIsShow,
		// mIsNameEmpty and mIsPhoneEmpty all become true.
		initName("");
		initSex("2");
		initBirthday("");
		initRelationship("");
		initLocation("", "");
		initTelephone("");
		mIsAddNew = true;
		// Status value passed to the base fragment. The same value follows a successful load, and
		// FRAGMENT_STATUS_ERROR follows a failed one.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	private void initView(PatientDetailEntity patientDetailEntity)
	{
		// Called only when getContent() is not null; onSuccess checks this first.
		PatientDetailEntity.ContentEntity patientDetail = patientDetailEntity.getContent();
		initName(patientDetail.getName());
		initSex(patientDetail.getSex());
		initBirthday(patientDetail.getBirthday());
		initRelationship(patientDetail.getRelation());
		initLocation(patientDetail.getProvince(), patientDetail.getCity());
		initTelephone(patientDetail.getMobile());
		// mIsShow must be final here, so this check comes after all the init* helpers.
		if (mIsShow)
		{
			activity.initTitle("", "保存", "患者信息");
		}
		else
		{
			activity.initTitle("", "", "患者信息");
		}
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	private void initTelephone(String telephone)
	{
		if (StringUtils.isBlank(telephone))
		{
			// Blank telephone: the digits-only EditText is shown instead of the read-only text.
			// The delete icon follows the typed text and the focus.
			mEtPatientTelephone.setVisibility(View.VISIBLE);
			// 限制只能输入数字
			this.setLimitAndWatcher();
			this.setFoucusChange(mEtPatientTelephone, mIvDeleteTel);
			mIsPhoneEmpty = true;
			mIsShow = true;
		}
		else
		{
			mTvPatientTelephone.setText(telephone);
			mTvPatientTelephone.setVisibility(View.VISIBLE);
			mTvTelephone.setVisibility(View.VISIBLE);
			mArrowTelephone.setVisibility(View.VISIBLE);
		}
	}

	private void setLimitAndWatcher()
	{
		// The filter rejects non-digits, but it sets no length limit; commitable enforces exactly
		// 11 characters.
		mEtPatientTelephone.setFilters(new InputFilter[]
		{ new InputFilter()
			{
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
				{
					// Every char of each inserted chunk is checked: anything outside '0'..'9'
					// drops the whole chunk.
					for (int i = start; i < end; i++)
					{
						char c = source.charAt(i);
						// Characters outside '0' to '9' fail this test, because '/' and ':' are
						// the neighbours of the digit range.
						if (c <= '/' || c >= ':')
						{
							source = "";
							break;
						}
					}
					return source;
				}
			} });
		mEtPatientTelephone.addTextChangedListener(new TextWatcher()
		{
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
				// The delete icon shows only while the field holds text.
				if (s.length() == 0)
				{
					mIvDeleteTel.setVisibility(View.GONE);
				}
				else
				{
					mIvDeleteTel.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void initLocation(String province, String city)
	{
		// The names are stored before the "省份" cleanup below, so the requests receive the raw
		// values.
		mProvinceName = province;
		mCityName = city;
		// A blank province or city makes location editable, but the text below is still set from
		// whatever parts are present.
		if (StringUtils.isBlank(city) || StringUtils.isBlank(province))
		{
			mArrowLocation.setVisibility(View.VISIBLE);
			mTvPatientLocation.setClickable(true);
			mIsShow = true;
		}
		if ("省份".equals(province))
		{
			province = "";
		}
		if (StringUtils.isNotBlank(province) && province.equals(city))
		{
			mTvPatientLocation.setText(city);
			mTvPatientLocation.setVisibility(View.VISIBLE);
		}
		else
		{
			// If only the province is known, it is shown alone. Otherwise the two names are joined
			// with one space, for example "A" and "B" give "A B".
			if (StringUtils.isBlank(city))
			{
				mTvPatientLocation.setText(province);
			}
			else
			{
				mTvPatientLocation.setText(province + " " + city);
			}
			mTvPatientLocation.setVisibility(View.VISIBLE);
		}
	}

	private void initRelationship(String relationship)
	{
		// A blank relationship enables the dialog; a stored one is shown as read-only text.
		if (StringUtils.isBlank(relationship))
		{
			mArrowRelationship.setVisibility(View.VISIBLE);
			mTvPatientRelationship.setClickable(true);
			mIsShow = true;
		}
		else
		{
			mTvPatientRelationship.setText(relationship);
			mTvPatientRelationship.setVisibility(View.VISIBLE);
		}
	}

	private void initBirthday(String birthday)
	{
		if (StringUtils.isBlank(birthday))
		{
			mArrowBirghday.setVisibility(View.VISIBLE);
			mTvPatientBirthday.setClickable(true);
			mIsShow = true;
		}
		else
		{
			try
			{
				// Converts the stored yyyy-MM-dd string into epoch milliseconds, so the modify
				// request resends the same date. If parsing fails, birthTime stays 0, but the text
				// is still shown.
				birthTime = new SimpleDateFormat("yyyy-MM-dd").parse(birthday).getTime();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			mTvPatientBirthday.setText(birthday);
			mTvPatientBirthday.setVisibility(View.VISIBLE);
		}
	}

	private void initSex(String sex)
	{
		// "0" shows female, "1" shows male, and "2" (unknown) enables the sex dialog. Any other
		// value changes nothing, so the text stays empty and commitable rejects it.
		if ("0".equals(sex))
		{
			mTvPatientSex.setText("女");
			mTvPatientSex.setVisibility(View.VISIBLE);
		}
		if ("1".equals(sex))
		{
			mTvPatientSex.setText("男");
			mTvPatientSex.setVisibility(View.VISIBLE);
		}
		if ("2".equals(sex))
		{
			mArrowSex.setVisibility(View.VISIBLE);
			mTvPatientSex.setClickable(true);
			mIsShow = true;
		}
	}

	private void initName(String name)
	{
		if (StringUtils.isBlank(name))
		{
			mEtPatientName.setVisibility(View.VISIBLE);
			mEtPatientName.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					// Input longer than 20 characters is cut back to 20, and the cursor is moved
					// to the end. The setText call runs this watcher again with length 20, which
					// passes the check, so there is no loop.
					if (s.length() > 20)
					{
						ToastUtil.shortShow("姓名长度控制在20位以内");
						mEtPatientName.setText(s.toString().substring(0, 20));
						mEtPatientName.setSelection(20);
					}
				}

				@Override
				public void afterTextChanged(Editable s)
				{
					if (s.length() == 0)
					{
						mIvDeleteName.setVisibility(View.GONE);
					}
					else
					{
						mIvDeleteName.setVisibility(View.VISIBLE);
					}
				}
			});
			setFoucusChange(mEtPatientName, mIvDeleteName);
			mIsNameEmpty = true;
			mIsShow = true;
		}
		else
		{
			// A stored name is rendered through Html.fromHtml, so markup or entities in it are
			// interpreted rather than shown literally.
			mTvPatientName.setText(Html.fromHtml(name.trim()));
			mTvPatientName.setVisibility(View.VISIBLE);
			mTvName.setVisibility(View.VISIBLE);
		}
	}

	private void setFoucusChange(final EditText mEt, final ImageView mIv)
	{
		mEt.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// On focus, the delete icon appears only if the field holds non-blank text. On
				// losing focus it is always hidden.
				if (hasFocus)
				{
					if (StringUtils.isNotBlank(mEt.getText().toString()))
					{
						mIv.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					mIv.setVisibility(View.GONE);
				}
			}
		});

	}

	public void cancel()
	{
		// Both branches finish the activity, whatever mIsSuccess says.
		if (mIsSuccess)
		{
			activity.finish();
		}
		else
		{
			activity.finish();
		}
	}

	private boolean cancelable()
	{
		boolean flagName;
		// Returns false once text has been typed into the name or phone field that started blank;
		// read-only fields never block it.
		if (mIsNameEmpty && !StringUtils.isBlank(mEtPatientName.getText().toString()))
		{
			flagName = false;
		}
		else
		{
			flagName = true;
		}
		boolean flagTel;
		if (mIsPhoneEmpty && !StringUtils.isBlank(mEtPatientTelephone.getText().toString()))
		{
			flagTel = false;
		}
		else
		{
			flagTel = true;
		}
		return flagName && flagTel;
	}

	private boolean isCommiting = false;

	public void commit()
	{
		// A request is still pending, or one has succeeded, so nothing new is sent. The flag is
		// reset only in the failure callbacks.
		if (isCommiting)
		{
			return;
		}
		if (commitable())
		{
			isCommiting = true;
			uploadDialog = new UploadProgressDialog();
			uploadDialog.showDialog(getActivity());
			// A new patient also records an analytics click event before the add request is
			// queued.
			if (mIsAddNew)
			{
				UmengUtil.umengClick(activity, "myNumberofnewpatients");
				HelperFactory.getInstance().getAPIHelper().putNewAPI(new AddNewPatientAPI(this));
			}
			else
			{
				HelperFactory.getInstance().getAPIHelper().putNewAPI(new ModifyPatientInfoAPI(this));
			}
		}
	}

	private boolean commitable()
	{
		boolean flag = false;
		// Checks run in screen order, and only the first failure shows its toast. The name and
		// phone are checked only when they are editable; read-only values were taken from the
		// server.
		if (mIsNameEmpty && StringUtils.isBlank(mEtPatientName.getText().toString().trim()))
		{
			ToastUtil.shortShow(R.string.ptt_name_empty);
		}
		else if (StringUtils.isBlank(mTvPatientSex.getText().toString().trim()))
		{
			ToastUtil.shortShow(R.string.ptt_sex_empty);
		}
		else if (StringUtils.isBlank(mTvPatientBirthday.getText().toString().trim()))
		{
			ToastUtil.shortShow(R.string.ptt_birthday_empty);
		}
		else if (StringUtils.isBlank(mTvPatientRelationship.getText().toString().trim()))
		{
			ToastUtil.shortShow(R.string.ptt_relation_empty);
		}
		else if (StringUtils.isBlank(mTvPatientLocation.getText().toString().trim()))
		{
			ToastUtil.shortShow(R.string.ptt_city_empty);
		}
		else if (mIsPhoneEmpty && StringUtils.isBlank(mEtPatientTelephone.getText().toString().trim()))
		{
			ToastUtil.shortShow(R.string.ptt_telephone_empty);
		}
		else if (mIsPhoneEmpty && mEtPatientTelephone.getText().toString().length() != 11)
		{
			ToastUtil.shortShow(R.string.ptt_telephone_error);
		}
		else
		{
			flag = true;
		}
		return flag;
	}

	public class GetPatientInfoAPI extends AbsAPIRequestNew<PatientInfoDetailFragment, PatientDetailEntity>
	{
		public GetPatientInfoAPI(PatientInfoDetailFragment reference)
		{
			super(reference);
			// The patient id is taken from the activity at construction, like all request
			// parameters here.
			putParams("patientId", activity.getPatientId());
		}

		@Override
		public Class<PatientDetailEntity> getClazz()
		{
			return PatientDetailEntity.class;
		}

		@Override
		public String getApi()
		{
			return "user_getPatientInfo";
		}

		@Override
		public void onSuccess(PatientInfoDetailFragment patientInfoDetailFragment, PatientDetailEntity patientDetailEntity)
		{
			if (patientDetailEntity.getContent() == null)
			{
				// A reply without content is treated as a load failure, the same as onError.
				setFragmentStatus(FRAGMENT_STATUS_ERROR);
			}
			else
			{
				patientInfoDetailFragment.initView(patientDetailEntity);
			}
		}

		@Override
		public void onError(PatientInfoDetailFragment patientInfoDetailFragment, int errorCode, String msg)
		{
			ToastUtil.shortShow(msg);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}
	}

	public class ModifyPatientInfoAPI extends AbsAPIRequestNew<PatientInfoDetailFragment, ModifyTelephoneEntity>
	{
		public ModifyPatientInfoAPI(PatientInfoDetailFragment reference)
		{
			// All parameters are a snapshot of the widgets at commit time; edits made after this
			// are not sent.
			super(reference);
			putParams("patientId", activity.getPatientId());
			putParams("name", mIsNameEmpty ? mEtPatientName.getText().toString().trim() : mTvPatientName.getText()
					.toString().trim());
			// birthTime is in milliseconds, and the server receives whole seconds. For example,
			// 1500 ms is sent as "1". While no date is set, "0" is sent.
			putParams("birthday", birthTime / 1000 + "");
			putParams("province", mProvinceName);
			putParams("city", mCityName);
			putParams("mobile", mIsPhoneEmpty ? mEtPatientTelephone.getText().toString().trim() : mTvPatientTelephone
					.getText().toString().trim());
			putParams("sex", "男".equals(mTvPatientSex.getText().toString()) ? "1" : "0");
			String relation = mTvPatientRelationship.getText().toString();
			// Relation codes follow the index in the relationship dialog's options. Any unmatched
			// text falls back to "0".
			String realRelation = "0";
			if ("本人".equals(relation))
			{
				realRelation = "0";
			}
			else if ("家庭成员".equals(relation))
			{
				realRelation = "1";
			}
			else if ("亲戚".equals(relation))
			{
				realRelation = "2";
			}
			else if ("朋友".equals(relation))
			{
				realRelation = "3";
			}
			else if ("其他".equals(relation))
			{
				realRelation = "4";
			}
			putParams("relation", realRelation);
		}

		@Override
		public Class<ModifyTelephoneEntity> getClazz()
		{
			return ModifyTelephoneEntity.class;
		}

		@Override
		public String getApi()
		{
			return "user_modifyPatientInfo";
		}

		@Override
		public void onSuccess(PatientInfoDetailFragment patientInfoDetailFragment, ModifyTelephoneEntity modifyTelephoneEntity)
		{
			// Success means content is present and isSuccess is not "0". Any other reply closes
			// the dialog and allows saving again.
			if (modifyTelephoneEntity.getContent() != null && !"0".equals(modifyTelephoneEntity.getContent().getIsSuccess()))
			{
				uploadDialog.dismiss();
				mIsSuccess = true;
				activity.setResult();
				patientInfoDetailFragment.toastSuccess("修改成功");
				// The toast stays up for 2.5 s, then the screen closes. isCommiting stays true, so
				// no second save can start in the meantime.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						activity.finish();
					}
				}, 2500);
			}
			else
			{
				uploadDialog.dismiss();
				isCommiting = false;
			}
		}

		@Override
		public void onError(PatientInfoDetailFragment patientInfoDetailFragment, int errorCode, String msg)
		{
			uploadDialog.dismiss();
			ToastUtil.shortShow(msg);
			isCommiting = false;
		}
	}

	public class AddNewPatientAPI extends AbsAPIRequestNew<PatientInfoDetailFragment, AddNewPatientEntity>
	{
		public AddNewPatientAPI(PatientInfoDetailFragment reference)
		{
			super(reference);
			// Add mode always has the editable name and phone fields, so only the EditTexts are
			// read.
			putParams("name", mEtPatientName.getText().toString().trim());
			putParams("birthday", birthTime / 1000 + "");
			putParams("province", mProvinceName);
			putParams("city", mCityName);
			putParams("mobile", mEtPatientTelephone.getText().toString().trim());
			putParams("sex", "男".equals(mTvPatientSex.getText().toString()) ? "1" : "0");
			String relation = mTvPatientRelationship.getText().toString();
			String realRelation = "0";
			if ("本人".equals(relation))
			{
				realRelation = "0";
			}
			else if ("家庭成员".equals(relation))
			{
				realRelation = "1";
			}
			else if ("亲戚".equals(relation))
			{
				realRelation = "2";
			}
			else if ("朋友".equals(relation))
			{
				realRelation = "3";
			}
			else if ("其他".equals(relation))
			{
				realRelation = "4";
			}
			putParams("relation", realRelation);
		}

		@Override
		public Class<AddNewPatientEntity> getClazz()
		{
			return AddNewPatientEntity.class;
		}

		@Override
		public String getApi()
		{
			return "intention_newPatient";
		}

		@Override
		public void onSuccess(PatientInfoDetailFragment patientInfoDetailFragment, AddNewPatientEntity addNewPatientEntity)
		{
			// Unlike the modify reply, only the presence of content is checked. Its getIsSuccess
			// value is then used as the new patient's id.
			if (addNewPatientEntity.getContent() != null)
			{
				uploadDialog.dismiss();
				mIsSuccess = true;
				// The caller recorded in activity.from decides where the new patient goes. Two
				// callers get a PatientInfoEntity built from the name, new id and phone, and for
				// any other caller the result is set and the new id is posted on the EventBus.
				if ("telorderAlterNew".equalsIgnoreCase(activity.from))
				{
					PatientInfoEntity patientInfo = new PatientInfoEntity();
					patientInfo.name = mEtPatientName.getText().toString().trim();
					patientInfo.id = addNewPatientEntity.getContent().getIsSuccess();
					patientInfo.mobile = mEtPatientTelephone.getText().toString().trim();
					activity.setResultToTelOrder(patientInfo);
				}
				else if ("online_diagnose".equalsIgnoreCase(activity.from))
				{
					PatientInfoEntity patientInfo = new PatientInfoEntity();
					patientInfo.name = mEtPatientName.getText().toString().trim();
					patientInfo.id = addNewPatientEntity.getContent().getIsSuccess();
					patientInfo.mobile = mEtPatientTelephone.getText().toString().trim();
					activity.setResultToTelDiagnose(patientInfo);
				}
				else
				{
					activity.setResult();
					EventBus.getDefault().post(new GetPatientIdEvent(addNewPatientEntity.getContent().getIsSuccess()));
				}
				patientInfoDetailFragment.toastSuccess("添加成功");
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						activity.finish();
					}
				}, 2500);
			}
			else
			{
				uploadDialog.dismiss();
				isCommiting = false;
			}
		}

		@Override
		public void onError(PatientInfoDetailFragment patientInfoDetailFragment, int errorCode, String msg)
		{
			uploadDialog.dismiss();
			ToastUtil.shortShow(msg);
			isCommiting = false;
		}
	}

	private void toastSuccess(String msg)
	{
		// Shows the message in a custom square toast with the ptt_notation drawable as its icon.
		ToastUtil.customSquareShow(R.drawable.ptt_notation, msg, 0);
	}

}
