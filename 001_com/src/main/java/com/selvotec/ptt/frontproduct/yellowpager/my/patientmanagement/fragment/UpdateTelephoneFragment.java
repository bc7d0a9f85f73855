/*
 * Lets the user enter a new mobile number for a patient and submit it to the server. init binds
 * the views, then sets up the delete icon's visibility rules and a digit-only input filter. commit
 * checks the number, shows a progress dialog and queues ModifyPatientMobileAPI. That request's
 * callbacks dismiss the dialog, then either report failure or pass the number to the activity and
 * close it after a delay. commit, cancel and the request callbacks share the telephone, activity,
 * uploadDialog and isSuccess fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.patientmanagement.UpdateTelephoneActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.ModifyTelephoneEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class UpdateTelephoneFragment extends AbsBaseFragment{

	@InjectView(R.id.et_input_tel)
	EditText mEtInputTel;
	@InjectView(R.id.iv_delete_tele)
	ImageView mIvDeleteTel;
	@InjectView(R.id.btn_forcus)
	Button mBtnForcus;
	/**
	 * The host activity, cast in init. The request and the dialogs use it to read the patient id,
	 * report the result and finish.
	 */
	private UpdateTelephoneActivity activity;
	/* 修改成功 */
	private boolean isSuccess = false;
	/**
	 * Created anew on each accepted commit and dismissed in every callback branch of the request.
	 */
	private UploadProgressDialog uploadDialog;
	/**
	 * Number captured by commit. The request constructor sends it and onSuccess passes it to the
	 * activity, so it must be set before the request is built.
	 */
	private String telephone;

	public Button getmBtnForcus() {
		return mBtnForcus;
	}

	@Override protected int getContentLayout()
	{
		return R.layout.ptt_fragment_update_telephone;
	}

	@Override protected void init(Bundle savedInstanceState, View view)
	{
		// Binding must come first, because the keyboard, listener and filter calls below all use
		// the injected fields.
		ButterKnife.inject(this, view);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		KeyboardUtils.showSoftInputDelay(getActivity(), mEtInputTel);
		// The cast throws ClassCastException if any other activity hosts this fragment.
		activity = (UpdateTelephoneActivity)getActivity();
		initListener();
		initFilter();
	}

	/**
	 * Accepts an inserted chunk only when every character is a digit '0' to '9', strictly
	 * between '/' and ':'. Typing "5" passes and typing "a" is dropped. A paste of "1a2" is
	 * dropped whole, because every character is checked.
	 */
	private void initFilter()
	{
		InputFilter inputFilter = new InputFilter() {
			@Override public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
			{
				// An empty source is a deletion or a cleared field, so it passes unchanged. This
				// is what lets setText("") in onClick through.
				if (source.length()!=0){
					char firstChar = source.charAt(0);
					if ('/' < firstChar && firstChar < ':' && isAllDigits(source)){
						return source;
					}else {
						return "";
					}
				}
				return source;
			}
		};
		mEtInputTel.setFilters(new InputFilter[]{inputFilter});
	}

	/**
	 * Returns true for an empty sequence, but filter only calls it with non-empty input.
	 */
	private static boolean isAllDigits(CharSequence source)
	{
		for (int i = 0; i < source.length(); i++){
			char c = source.charAt(i);
			if (c <= '/' || c >= ':'){
				return false;
			}
		}
		return true;
	}

	private void initListener()
	{
		mEtInputTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View v, boolean hasFocus)
			{
				// Shows the delete icon only while the field is focused and holds non-blank text,
				// so leaving the field hides it.
				if (hasFocus && StringUtils.isNotBlank(mEtInputTel.getText().toString())){
					mIvDeleteTel.setVisibility(View.VISIBLE);
				}else {
					mIvDeleteTel.setVisibility(View.GONE);
				}
			}
		});
		mEtInputTel.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override public void afterTextChanged(Editable s)
			{
				// Runs on every edit whether or not the field has focus, so clearing the field
				// through the icon hides the icon at once.
				if (s.length() == 0){
					mIvDeleteTel.setVisibility(View.GONE);
				}else {
					mIvDeleteTel.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@OnClick(R.id.iv_delete_tele)
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.iv_delete_tele:
				mEtInputTel.setText("");
				break;
		}
	}

	/**
	 * Closes at once after a successful change or when nothing was typed. Otherwise it asks, in a
	 * dialog that can't be dismissed by back or outside touch, whether to discard the entry.
	 */
	public void cancel() {
		if(isSuccess){
			activity.finish();
		}else {
			if (StringUtils.isBlank(mEtInputTel.getText().toString())){
				activity.finish();
			}else{
				GeneralDialog dialog = new GeneralDialog(getActivity())
						.builder()
						.setCancelable(false)
						.setCancelableOnTouchOutside(false)
						.setTitle("温馨提示")
						.setMsg("您要取消本次录入的内容？")
						.setNegativeButton("否", new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Reports the tap to MobileDispatcher's monitor. The "No" handler
								// does nothing else here.
								List<Object> list = new ArrayList<>();
								list.add(v);
								MobileDispatcher.monitorListener(list,
										"com/selvotec/ptt/frontproduct/yellowpager/my/patientmanagement/fragment/UpdateTelephoneFragment$5",
										"onClick", "onClick(Landroid/view/View;)V");
							}
						})
						.setPositiveButton("是", new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								List<Object> list = new ArrayList<>();
								list.add(v);
								MobileDispatcher.monitorListener(list,
										"com/selvotec/ptt/frontproduct/yellowpager/my/patientmanagement/fragment/UpdateTelephoneFragment$4",
										"onClick", "onClick(Landroid/view/View;)V");
								// "Yes" discards the typed number by finishing without sending it.
								activity.finish();
							}
						});
				dialog.show();
			}
		}
	}

	/**
	 * Validates before sending. A blank entry gives a prompt to fill it in. Any length other than
	 * 11 gives an error toast, so a 10-digit "1380013800" is rejected. The filter has already
	 * limited input to digits.
	 */
	public void commit()
	{
		telephone=mEtInputTel.getText().toString();
		if (StringUtils.isBlank(telephone)){
			ToastUtil.longShow("请填写手机号");
		}else if (telephone.length()!=11){
			ToastUtil.customSquareShow(R.drawable.ptt_failure,"手机号码有误","请您重新输入",1);
		}else {
			// Set before the request and cleared again on every failure path. On success it stays
			// set until the activity finishes.
			activity.setIsClicked(true);
			uploadDialog=new UploadProgressDialog();
			uploadDialog.showDialog(getActivity());
			HelperFactory.getInstance().getAPIHelper().putNewAPI(new ModifyPatientMobileAPI(this));
		}
	}

	/**
	 * An inner class, so it reads the enclosing fragment's activity and telephone directly. The
	 * constructor copies the patient id and number into the request parameters when the request is
	 * created.
	 */
	public class ModifyPatientMobileAPI extends AbsAPIRequestNew<UpdateTelephoneFragment,ModifyTelephoneEntity>
	{

		public ModifyPatientMobileAPI(UpdateTelephoneFragment updateTelephoneFragment)
		{
			super(updateTelephoneFragment);
			putParams("patientId", activity.getPatientId());
			putParams("mobile", telephone);
		}

		@Override public Class<ModifyTelephoneEntity> getClazz() { return ModifyTelephoneEntity.class;}

		@Override
		public String getApi() {
			return "user_modifyPatientMobile";
		}

		@Override public void onSuccess(UpdateTelephoneFragment updateTelephoneFragment, ModifyTelephoneEntity modifyTelephoneEntity)
		{
			// A null content or an isSuccess of "0" counts as failure. Any other value, such as
			// "1" or null, counts as success.
			if (modifyTelephoneEntity.getContent()!=null){
				if ("0".equals(modifyTelephoneEntity.getContent().getIsSuccess())){
					uploadDialog.dismiss();
					ToastUtil.longShow("修改失败");
					activity.setIsClicked(false);
				}else {
					// Marked first so that a cancel during the delay below closes without the
					// discard prompt.
					isSuccess=true;
					activity.setResult(telephone);
					uploadDialog.dismiss();
					ToastUtil.customSquareShow(R.drawable.ptt_notation,"修改成功",1);
					// Waits 2500 ms so the success toast stays visible before the activity closes.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							MobileDispatcher.IxnodorThreadStart();
							activity.finish();
							MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
						}
					}, 2500);
				}
			}else {
				uploadDialog.dismiss();
				ToastUtil.longShow("修改失败");
				activity.setIsClicked(false);
			}
		}

		/**
		 * Shows the message supplied by the request layer and clears the clicked flag, the same
		 * way a failed response does.
		 */
		@Override public void onError(UpdateTelephoneFragment updateTelephoneFragment, int errorCode, String msg)
		{
			uploadDialog.dismiss();
			ToastUtil.longShow(msg);
			activity.setIsClicked(false);
		}
	}
}
