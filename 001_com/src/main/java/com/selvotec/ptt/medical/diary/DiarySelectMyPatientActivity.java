/*
 * Hosts DiarySelectMyPatientFragment under a title bar with a back control and keeps it in step
 * with EventBus events. init injects views, registers this activity on EventBus and sets up the
 * title, then finds the fragment by its layout id. A FinishDiaryHomeActivityCallBack closes the
 * screen, and an AddPatientCallBack that carries info makes the fragment reload its patient list.
 * Page start and end are reported through UmengUtil in onResume and onPause.
 */
package com.selvotec.ptt.medical.diary;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.medical.diary.entity.AddPatientCallBack;
import com.selvotec.ptt.medical.diary.entity.FinishDiaryHomeActivityCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DiarySelectMyPatientActivity extends AbsBaseActivity
{
	public DiarySelectMyPatientFragment mDiarySelectMyPatientFragment;

	@Override
	protected int getLayoutID()
	{
		return R.layout.ptt_activity_diary_select_my_patient;
	}

	@Override
	protected void init()
	{
		ButterKnife.inject(this);
		EventBus.getDefault().register(this);
		initTitle();
		mDiarySelectMyPatientFragment = (DiarySelectMyPatientFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_diary_select_patient);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first press of a back key sequence finishes the activity and consumes the
		// event; held-down repeats fall through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			this.finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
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
				// The click is reported to MobileDispatcher before the activity finishes.
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiarySelectMyPatientActivity$1",
						"onClick", "onClick(Landroid/view/View;)V");
				finish();
			}

		});

		TextView contentTv = (TextView) findViewById(R.id.diary_title_content);
		contentTv.setText(getString(R.string.ptt_diary_select_my_patient));
	}

	public static void startDiarySelectMyPatientActivity(Context context)
	{
		Intent intent = new Intent(context, DiarySelectMyPatientActivity.class);
		context.startActivity(intent);
	}

	public void onEvent(FinishDiaryHomeActivityCallBack callBack)
	{
		finish();
	}

    public void onEvent(AddPatientCallBack callBack)
    {
		new PatientEntity.PatientEntityInfo();
        // A null event, or one without info, is ignored, so the list is fetched again only when a
        // patient comes with the event.
        if(callBack == null ||callBack.info == null)
        {

        }
        else
        {
        	mDiarySelectMyPatientFragment.getPatientList();
        }
    }

	@Override
	protected void onResume()
	{
		super.onResume();
		// Resume and pause use the same page name, drugdiarypatientselect, so the two calls form a
		// matched pair.
		UmengUtil.umengOnActivityResume(this, "drugdiarypatientselect");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		UmengUtil.umengOnActivityPause(this, "drugdiarypatientselect");
	}
}
