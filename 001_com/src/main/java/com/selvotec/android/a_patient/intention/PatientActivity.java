/*
 * Hosts the patient step of asking a doctor. Every static starter clears the shared IntentionDto
 * singleton and launches this screen with request code 500, and init copies the non-empty launch
 * extras into that singleton. The title bar buttons and the back key hand control to the embedded
 * PatientFragment, which handles the back and right actions and shows the cancel dialog. Result
 * codes 500 and 4086 from screens started here are passed back to the caller before finishing. A
 * ClosePayEvent posted on the default EventBus also closes the screen, and that registration lasts
 * from init to onDestroy.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientMedicalEntity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.netconsult.event.ClosePayEvent;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PatientActivity extends AbsBaseActivity {

	/**
	 * Looked up from the layout in init rather than created here; the title buttons, the back key
	 * and the cancel dialog all call into it without a null check.
	 */
	PatientFragment patientFragment;

	/**
	 * The same process-wide instance that the starters clear; init fills it from the launch
	 * extras.
	 */
	private IntentionDto intentionDto;

	private TextView mTvBtnTitleLeft = null;
	private TextView mTvTitle = null;
	private TextView mTvBtnTitleRight = null;

	/**
	 * Each starter clears the singleton before building the intent, so values from an earlier
	 * question don't mix with the new extras. Keys a starter leaves out stay unset, because init
	 * copies only extras that are present and non-empty.
	 */
	public static void startActivity(Activity activity, String doctorId,
			String doctorName) {
		IntentionDto.getInstance().clear();
		Intent intent = new Intent(activity, PatientActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		// onActivityResult matches this same code 500, together with RESULT_OK, for screens that
		// this activity starts.
		activity.startActivityForResult(intent,
				500);
	}

	public static void startActivity(Activity activity, String doctorId,
			String doctorName, String productId, String freeIntention) {
		IntentionDto.getInstance().clear();
		Intent intent = new Intent(activity, PatientActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("productId", productId);
		intent.putExtra("freeIntention", freeIntention);
		activity.startActivityForResult(intent,
				500);
	}

	/**
	 * Adds productCnt, which only the payment starters pass; init stores it in the singleton when
	 * it is non-empty.
	 */
	public static void startActivityForPayment(Activity activity,
			String doctorId, String doctorName, String productId,
			String productCnt, String freeIntention, String availableClickFrom) {
		IntentionDto.getInstance().clear();
		Intent intent = new Intent(activity, PatientActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("productId", productId);
		intent.putExtra("productCnt", productCnt);
		intent.putExtra("freeIntention", freeIntention);
		intent.putExtra("availableClickFrom", availableClickFrom);
		activity.startActivityForResult(intent,
				500);
	}

	/**
	 * @param requestCode
	 *            仅作为extra传递，启动时仍使用固定的请求码
	 */
	public static void startActivityForResult(Activity activity,
			String doctorId, String doctorName, int requestCode) {
		IntentionDto.getInstance().clear();
		Intent intent = new Intent(activity, PatientActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("requestCode", requestCode);

		activity.startActivityForResult(intent,
				500);
	}

	public static void startActivity(Activity activity, String doctorId,
			String doctorName, String availableClickFrom) {
		IntentionDto.getInstance().clear();
		Intent intent = new Intent(activity, PatientActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("availableClickFrom", availableClickFrom);
		activity.startActivityForResult(intent,
				500);
	}

	public static void startActivity(Activity activity, String doctorId,
			String doctorName, String productId, String freeIntention,
			String availableClickFrom) {
		IntentionDto.getInstance().clear();
		Intent intent = new Intent(activity, PatientActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("productId", productId);
		intent.putExtra("freeIntention", freeIntention);
		intent.putExtra("availableClickFrom", availableClickFrom);
		activity.startActivityForResult(intent,
				500);
	}

	public static void startActivity(Activity activity, String doctorId,
			String doctorName, String productId, String freeIntention,
			String availableClickFrom, PatientMedicalEntity.Patient patient) {
		IntentionDto.getInstance().clear();
		Intent intent = new Intent(activity, PatientActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("productId", productId);
		intent.putExtra("freeIntention", freeIntention);
		intent.putExtra("availableClickFrom", availableClickFrom);
		// The patient is put as a Parcelable. init reads it back with getParcelable and copies
		// only its non-empty id, name and phone.
		intent.putExtra("patient", patient);
		activity.startActivityForResult(intent,
				500);
	}

	public static void startActivityForPayment(Activity activity,
			String doctorId, String doctorName, String productId,
			String productCnt, String freeIntention,
			String availableClickFrom, PatientMedicalEntity.Patient patient) {
		IntentionDto.getInstance().clear();
		Intent intent = new Intent(activity, PatientActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("productId", productId);
		intent.putExtra("productCnt", productCnt);
		intent.putExtra("freeIntention", freeIntention);
		intent.putExtra("availableClickFrom", availableClickFrom);
		intent.putExtra("patient", patient);
		activity.startActivityForResult(intent,
				500);
	}

	@Override
	protected boolean isOpenActionBar() {
		return false;
	}

	@Override
	protected int getLayoutID() {
		return R.layout.a_activity_intention_patient;
	}

	@Override
	protected void init() {
		// Registered first so that a ClosePayEvent can close the screen; onDestroy undoes this
		// registration.
		EventBus.getDefault().register(this);
		intentionDto = IntentionDto.getInstance();
		// getExtras() is dereferenced directly, so the screen relies on being opened through one
		// of the starters above, each of which puts at least doctorId and doctorName.
		String doctorId = getIntent().getExtras().getString("doctorId");
		// A non-empty doctorId both fills the singleton and picks the analytics event. For
		// example, "12" logs Patientinformationfromspace, while null or "" logs Patientinformation
		// and sets no doctor id.
		if (doctorId != null && doctorId.length() > 0) {
			intentionDto.setDoctorId(doctorId);
			MobclickAgent.onEvent(this, "Patientinformationfromspace");

		}else{
			MobclickAgent.onEvent(this, "Patientinformation");
		}

		String doctorName = getIntent().getExtras().getString("doctorName");
		if (doctorName != null && doctorName.length() > 0) {
			intentionDto.setDoctorName(doctorName);
		}

		String freeIntention = getIntent().getExtras().getString(
				"freeIntention");
		if (freeIntention != null && freeIntention.length() > 0) {
			intentionDto.setFreeIntention(freeIntention);
		}

		String productId = getIntent().getExtras().getString("productId");
		if (productId != null && productId.length() > 0) {
			intentionDto.setProductId(productId);
		}

		String productCnt = getIntent().getExtras().getString("productCnt");
		if (productCnt != null && productCnt.length() > 0) {
			intentionDto.setProductCnt(productCnt);
		}
		// Only the two starters that take a Patient put this extra. Otherwise getParcelable
		// returns null and the whole block is skipped.
		PatientMedicalEntity.Patient patient = (PatientMedicalEntity.Patient) getIntent().getExtras()
				.getParcelable("patient");
		if (patient != null) {
			if (!TextUtils.isEmpty(patient.patientId)) {
				intentionDto.setPatientId(patient.patientId);
			}
			if (!TextUtils.isEmpty(patient.patientName)) {
				intentionDto.setPatientName(patient.patientName);
			}
			if (!TextUtils.isEmpty(patient.mobilePhone)) {
				intentionDto.setMobilePhone(patient.mobilePhone);
			}
		}
		// The fragment comes from the layout's fragment_intention_patient container, so it must be
		// declared in the layout returned by getLayoutID.
		patientFragment = (PatientFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_intention_patient);
		mTvBtnTitleLeft = (TextView) findViewById(R.id.btn_title_left);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvBtnTitleRight = (TextView) findViewById(R.id.btn_title_right);

		mTvBtnTitleLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes the clicked view and this listener's class and method descriptor to
				// MobileDispatcher, then lets the fragment handle the back action.
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/PatientActivity$1",
						"onClick", "onClick(Landroid/view/View;)V");
				patientFragment.onBackClick(view);
			}
		});
		mTvBtnTitleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same reporting as the left button, then the fragment handles the right-button
				// action.
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/PatientActivity$2",
						"onClick", "onClick(Landroid/view/View;)V");
				patientFragment.onRightClick(view);
			}
		});

	}

	/**
	 * 设置标题栏标题
	 * 
	 * @param title
	 */
	protected void setTitleBarTitle(String title) {
		// The null check lets callers set the title before init has bound the views.
		if (mTvTitle != null) {
			mTvTitle.setText(title);
		}
	}

	/**
	 * 设置标题栏右边文字
	 * 
	 * @param rightTitle
	 */
	protected void setTitleBarRightTitle(String rightTitle) {
		if (mTvBtnTitleRight != null) {
			mTvBtnTitleRight.setText(rightTitle);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For example, a child started with 500 that returns RESULT_OK (-1) makes this screen
		// return 500 to its own caller. A result of 4086 is passed on whatever the request code,
		// and any other combination leaves the screen open.
		if(500==requestCode && Activity.RESULT_OK==resultCode) {
			setResult(500);
			finish();
		}
		else if (4086 == resultCode) {
			setResult(4086);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the first back event (repeat count 0) is intercepted. It shows the fragment's
		// cancel dialog with a message and two button labels, and returns true so the default
		// finish doesn't run. Held-key repeats and all other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			patientFragment.showCancelDialog(this, "\u60a8\u786e\u8ba4\u8981\u53d6\u6d88\u63d0\u95ee\u5417\uff1f",
					"\u53d6\u6d88", "\u786e\u8ba4");
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}


	/**
	 * EventBus calls this for a posted ClosePayEvent while the screen is registered; the screen
	 * finishes without setting a result.
	 */
	public void onEvent(ClosePayEvent closePayEvent) {
		finish();
	}



	@Override
	protected void onDestroy() {

		// The isRegistered guard keeps unregister from running when the screen is not registered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

		super.onDestroy();
	}
}
