/*
 * Hosts DiaryWritePrescriptionFragment under a title bar. Its back control checks for unsaved
 * input and its right control tells the fragment to save. startDiaryWritePrescriptionActivity puts
 * the patient id, patient name, enter type and index into the intent. init reads them, builds the
 * title, then finds the fragment and passes it the enter type and a success status. Backing out
 * with input shows a confirm dialog that clears the shared MedicineList before finishing, and a
 * touch outside the focused EditText hides the soft keyboard.
 */
package com.selvotec.ptt.medical.diary;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.qrscan.entity.MedicineList;

import java.util.ArrayList;
import java.util.List;

public class DiaryWritePrescriptionActivity extends AbsBaseActivity
{
	public static String PATIENT_ID = "patientId";
	public String patientId;
	private int mEnterType;
	private int mIndex;
	private DiaryWritePrescriptionFragment diaryWritePrescriptionFragment;

	@Override
	protected int getLayoutID()
	{
		return R.layout.ptt_activity_diary_write_prescription;
	}

	@Override
	protected void init()
	{
		ButterKnife.inject(this);
		// getIntents must run before the fragment setup below, because setEnterType receives
		// mEnterType, which is -1 when the extra is missing.
		getIntents();
		initTitle();
		// The title listeners read diaryWritePrescriptionFragment only when clicked, by which time
		// this lookup has set it.
		diaryWritePrescriptionFragment = (DiaryWritePrescriptionFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_diary_write_prescription);

		diaryWritePrescriptionFragment.setEnterType(mEnterType);
		// The fragment is marked successful here without any request being made.
		diaryWritePrescriptionFragment
				.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
	}

	public static void startDiaryWritePrescriptionActivity(Activity activity,
			String patientId, String patientName, int enterType, int index)
	{
		Intent intent = new Intent(activity,
				DiaryWritePrescriptionActivity.class);
		intent.putExtra("patientId", patientId);
		intent.putExtra("patientName", patientName);
		intent.putExtra("enterType", enterType);
		intent.putExtra("Index", index);
		activity.startActivity(intent);
	}

	private void getIntents()
	{
		patientId = getIntent().getStringExtra(PATIENT_ID);
		mEnterType = getIntent().getIntExtra("enterType", -1);
		// Falls back to 0 when the Index extra is absent.
		mIndex = getIntent().getIntExtra("Index", 0);
	}

	private void initTitle()
	{
		TextView backTv = (TextView) findViewById(R.id.diary_title_back);
		backTv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryWritePrescriptionActivity$1",
						"onClick", "onClick(Landroid/view/View;)V");
				// With nothing written the screen closes at once; otherwise the user must confirm
				// in showBackDialog before the input is dropped.
				if (diaryWritePrescriptionFragment.isNotWriteContent())
				{
					finish();
					UtilLog.d("::diary::backTv->after finish");
				}
				else
				{
					showBackDialog();
				}
			}
		});

		TextView contentTv = (TextView) findViewById(R.id.diary_title_content);
		contentTv
				.setText(getString(R.string.ptt_diary_write_prescription));

		TextView rightTv = (TextView) findViewById(R.id.diary_title_right);
		rightTv.setText(getString(R.string.ptt_diary_write_prescription_right));
		rightTv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryWritePrescriptionActivity$2",
						"onClick", "onClick(Landroid/view/View;)V");
				UtilLog.d("::diary::initTitle->right->onclick");
				UmengUtil.umengClick(DiaryWritePrescriptionActivity.this,
						"Prescriptionfillfinished");
				// Saving is left to the fragment; this activity does not finish itself here.
				diaryWritePrescriptionFragment.savePrescription();
			}
		});
	}


	private void showBackDialog()
	{
		// Touching outside the dialog does not close it, so the user has to pick one of the two
		// buttons.
		GeneralDialog dialog = new GeneralDialog(this)
				.builder()
				.setMsg("是否放弃已记录的信息")
				.setCancelableOnTouchOutside(false)
				.setNegativeButton("取消", new View.OnClickListener()
				{
					// The negative button only reports the click, so the dialog closes and the
					// entries stay in place.
					@Override
					public void onClick(View view)
					{
						List<Object> list = new ArrayList<>();
						list.add(view);
						MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryWritePrescriptionActivity$4",
								"onClick", "onClick(Landroid/view/View;)V");
					}
				})
				.setPositiveButton("确定", new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						List<Object> list = new ArrayList<>();
						list.add(view);
						MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryWritePrescriptionActivity$3",
								"onClick", "onClick(Landroid/view/View;)V");
						// MedicineList is a single shared instance, so it is cleared before
						// finishing to keep the dropped entries out of later reads.
						MedicineList.getInstance().clearMedicineList();
						finish();
					}
				});
		dialog.show();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Only on ACTION_DOWN, and only when the focused view is an EditText and the touch lands
		// outside it, is the keyboard hidden. The event always goes on to super.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			View v = getCurrentFocus();
			if (isShouldHideSoftInput(v, event))
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm.isActive())
				{
					UtilLog.v("dispatchTouchEvent： hide soft key");
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(getCurrentFocus()
									.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public boolean isShouldHideSoftInput(View v, MotionEvent event)
	{
		// Returns false when nothing has focus or the focus is not an EditText, so such touches
		// leave the keyboard alone. The bounds are strict: with the field's left at 10, a touch at
		// x 10 counts as outside and hides the keyboard.
		if (v != null && (v instanceof EditText))
		{
			int[] l = new int[2];
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			if (event.getX() > left && event.getY() > top
					&& event.getX() < v.getWidth() + left
					&& event.getY() < v.getHeight() + top)
				return false;
			else
				return true;
		}
		return false;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Resume and pause use the same page name, Prescriptionfilling, so the two calls form a
		// matched pair.
		UmengUtil.umengOnActivityResume(this, "Prescriptionfilling");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		UmengUtil.umengOnActivityPause(this, "Prescriptionfilling");
	}
}
