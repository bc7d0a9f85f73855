/*
 * Shows one case record and lets the user switch it into editing and save it. The hosted
 * MedicalDataFragment holds the fields and does validation and saving. The right action bar button
 * goes from Edit to Save, and the public isEditable flag, read by the fragment on every resume,
 * decides whether leaving asks for confirmation. Photo picker results from onActivityResult are
 * reposted as PhotoCallBack events on EventBus; this activity also receives them to refresh the
 * button state. A connectivity receiver and a Wi-Fi multicast lock are taken in init and released
 * in onDestroy.
 */
package com.selvotec.android.a_patient.intention.medical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.AllMedicalEntity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.Dialog;
import com.selvotec.android.base.components.dialog.IDialog;
import com.selvotec.android.base.components.dialog.base.DialogHorizontalButton;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.ptt.base.ConnectivityChangedReceiver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MedicalDataActivity extends AbsBaseActivity implements
        FragmentShowData.IFragmentShowData {

    /**
	 * 编辑完返回消息命名
	 */
	public static final String NEW_MEDICAL = "newMedical";

	/**
	 * RequestCode
	 */
	public static final int REQUEST_CODE_MEDITCAL_EDIT = 0xff02;
	/**
	 * ResultCode
	 */
	public static final int RESULT_CODE_MEDITCAL_EDIT = 0xff03;

	@InjectView(R.id.action_bar_right)
	TextView mActionBarRight;

	@InjectView(R.id.action_bar_title)
	TextView mActionBatTitle;

    /**
     * Starts false and becomes true on the first Edit tap. No shown code resets it, so once
     * editing has begun every back press goes through the discard dialog.
     */
    public boolean isEditable = false;

	/**
	 * Looked up in init, so it is null before init runs; every method that calls into it must run
	 * after init.
	 */
	private MedicalDataFragment mMedicalFragment;

    private ConnectivityChangedReceiver mReceiver;

    private WifiManager.MulticastLock mMulticastLock;

	@Override
	protected int getLayoutID() {
		return R.layout.biz_activity_medical_netcase_data_layout;
	}

	@Override
	protected void init() {
		// Views must be injected before initTitle, which writes to the title and right button
		// fields.
		ButterKnife.inject(this);
		// This registration is what delivers PhotoCallBack events to onEvent; onDestroy undoes it.
		EventBus.getDefault().register(this);
		// The fragment must be found before initTitle, because changeActionBarRightValue reaches
		// it through isContentNull.
		mMedicalFragment = (MedicalDataFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_supply_data);
		initTitle();
        registerConnectivityReceiver();
	}

    private void initTitle() {
        mActionBatTitle.setText("编辑病例");
        mActionBarRight.setText("编辑");
        mActionBarRight.setVisibility(View.VISIBLE);
        // Derives the button's initial state from whether any description text or attachment
        // exists yet.
        changeActionBarRightValue();
    }

	@OnClick({ R.id.action_bar_right, R.id.action_bar_left })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.action_bar_right:
				// The button's own label carries the state. Edit relabels it Save and enables
				// editing in the fragment. Save runs the fragment's validation and save. The label
				// is trimmed, so padding around it does not break the match.
				if ("编辑".equals(mActionBarRight.getText().toString().trim())) {
					mActionBarRight.setText("保存");
                    isEditable = true;
                    mMedicalFragment.setEditable(isEditable);
				} else if ("保存".equals(mActionBarRight.getText().toString().trim())) {
                    // isEditable stays set during upload so that if startUpload fails validation
                    // and shows a dialog, back press still shows the discard prompt.
					mMedicalFragment.startUpload();
				}
				break;
			case R.id.action_bar_left:
				// The left action bar button behaves exactly like the back key.
				exitJudge();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key so the default finish does not run; exitJudge
		// decides instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitJudge();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    public void exitJudge() {
        // The user is asked before leaving only after Edit was tapped; otherwise the screen closes
        // at once.
        if (isEditable) {
            showExitDialog();
        } else {
            finish();
        }
    }

    public void showExitDialog() {
        final DialogHorizontalButton mDialogExit = Dialog.getDialogHorizontalButton()
                .setDPosition(1);

        mDialogExit.setContent("返回后当前编辑内容将会丢失，真的要返回？")
                .setTitle("温馨提示").setButtonOne("确认返回")
                .setButtonTwo("继续编辑").setLeftButtonBackground(R.drawable.shape_stroke_gray_content_transparent)
                .setLeftButtonTextColor(getResources().getColor(R.color.common_g2));

        mDialogExit.setDOnClick(new IDialog() {
            @Override
            public void onClickButton(View view) {
                // The left button confirms leaving and finishes the activity, dropping unsaved
                // edits. The right button only closes the dialog, so editing continues.
                switch (view.getId()) {
                    case R.id.tv_dialog_horizontal_left:
                        finish();
                        break;
                    case R.id.tv_dialog_horizontal_right:
                        mDialogExit.closeDialog();
                        break;
                }
            }

            @Override
            public boolean onKeyBack() {
                mDialogExit.dismiss();
                return true;
            }
        }).showD();
    }

	public void changeActionBarRightValue() {
		// Holds a resolved color value, not a resource id. For example, with a blank description
		// and no attachments, the gray line color and isClickable false are chosen; any text or a
		// single photo keeps white and true.
		int colorId = getResources().getColor(R.color.color_text_white);
		boolean isClickable = true;
        if (isContentNull()) {
            colorId = getResources().getColor(R.color.line_dcdcdc);
            isClickable = false;
        }

		changeActionBarRightValue(colorId, isClickable);
	}

	private void changeActionBarRightValue(int colorId, boolean isClickable) {
		
	}

	private boolean isContentNull() {

		// True only when both parts are empty; one photo or any non-blank description makes the
		// content count as present.
		return isAttachmentNull()
				&& mMedicalFragment.isContentNull();
	}

	public boolean isAttachmentNull() {
        // The attachment list lives in the FragmentShowData nested inside the medical fragment, so
        // it is read through that fragment's child fragment manager.
        List<BaseEntity> list = FragmentShowData.getListData(
                mMedicalFragment.getChildFragmentManager());
		return list == null || list.size() == 0;
	}

	public void onEvent(PhotoCallBack callBack) {
		// A null event is ignored. Otherwise the refresh is posted 200 ms later through a Handler
		// bound to the current thread's Looper, rather than run inline.
		if (callBack != null) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					MobileDispatcher.IxnodorThreadStart();
					changeActionBarRightValue();
					MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
				}
			}, 200);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in init; without it the bus would keep a reference to the
		// destroyed activity.
		EventBus.getDefault().unregister(this);
        unRegisterConnectivityReceiver();
	}

	/**
	 * Called once from init. A second call would create another lock and receiver and lose the
	 * references to the first ones.
	 */
	private void registerConnectivityReceiver() {
		// Acquires a multicast lock that is released in unRegisterConnectivityReceiver.
		WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		mMulticastLock = manager
				.createMulticastLock("multicastLock");
		mMulticastLock.acquire();

		mReceiver = new ConnectivityChangedReceiver();
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.setPriority(1000);
		registerReceiver(mReceiver, filter);
	}

    private void unRegisterConnectivityReceiver() {
        // The null checks cover a destroy that happens before registration ran. isHeld keeps
        // release from running on a lock that is not held.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        if (mMulticastLock != null && mMulticastLock.isHeld()) {
            mMulticastLock.release();
        }
    }

	/**
	 * Opens the screen for one record passed as the "medical" extra, which the fragment reads back
	 * with getParcelableExtra. The caller receives the saved record under NEW_MEDICAL with
	 * RESULT_CODE_MEDITCAL_EDIT, in reply to REQUEST_CODE_MEDITCAL_EDIT.
	 */
	public static void startActivity(Activity context, AllMedicalEntity.Content medical) {
		Intent intent = new Intent(context, MedicalDataActivity.class);
		intent.putExtra("medical", medical);
		context.startActivityForResult(intent, REQUEST_CODE_MEDITCAL_EDIT);
	}

    @Override
    public int getType() {
        return 56577;
    }

    /**
     * The activity supplies no initial photos; the fragment installs its own OldPhotoData provider
     * on the photo fragment instead.
     */
    @Override
    public ArrayList<BaseEntity> initData() {
        return null;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Two request codes are handled by separate ifs with different extra keys. 289 reads
		// "photos" and "pageSource"; 17 reads "selected_photos" and "flag". Each becomes a
		// PhotoCallBack posted to EventBus, which reaches onEvent here and any other subscriber.
		// Only the presence of data is checked, not the result code.
		if (requestCode == 289 && data != null) {
			@SuppressWarnings("unchecked")
			ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data
					.getSerializableExtra("photos");
			String pageSource = data.getStringExtra("pageSource");
			EventBus.getDefault().post(new PhotoCallBack(photoEntities, pageSource));
		}
		if (requestCode == 17 &&
				data != null) {
			String pageSource = data.getStringExtra(
					"flag");

			@SuppressWarnings("unchecked")
			ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra(
					"selected_photos");
			EventBus.getDefault().post(new PhotoCallBack(photoEntities, pageSource));
		}
	}
}
