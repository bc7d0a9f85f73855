/*
 * Screen where the user picks prescription or medicine-box pictures and submits them, hosting a
 * PictureChooseFragment that does the upload and the request. Entities passed in the
 * "baseEntities" extra are handed to FragmentShowData through initData. Back and submit both ask
 * the fragment's child fragment manager for the current picture list through isAttachmentNull. The
 * list is saved under "image" and reposted on the EventBus after a restore. Photo-picker results
 * are forwarded as PhotoCallBack events.
 */
package com.selvotec.ptt.qrscan.codescan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.components.resource.photoRes.callback.BaseEntityCallBack;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.track.TechTrack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureChooseActivity extends AbsBaseActivity implements FragmentShowData.IFragmentShowData
{
	public static final int INDEX = 1;
	public static final int REQUESTCODE = 0x01;
	/**
	 * Entities read from the "baseEntities" extra in init and returned by initData; null when the
	 * extra is absent.
	 */
	private ArrayList<BaseEntity> list;
	@InjectView(R.id.action_bar_left)
	ImageView back;
	@InjectView(com.example.payui.R.id.action_bar_title)
	TextView title;
	@InjectView(R.id.action_bar_right)
	TextView addDrug;
	private PictureChooseFragment mPictureChooseFragment;
	private String patientId;
	private String patientName;

	@Override
	protected int getLayoutID()
	{
		return R.layout.ptt_picture_choose_activity;
	}

	@Override
	protected void init()
	{
		ButterKnife.inject(this);
		// Must be set before any click handler runs, since isAttachmentNull and submit both go
		// through this fragment.
		mPictureChooseFragment = (PictureChooseFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_choose_pictrue);
		list = (ArrayList)getIntent().getSerializableExtra("baseEntities");
		patientId = getIntent().getStringExtra("patientId");
		patientName = getIntent().getStringExtra("patientName");
		// Runs after ButterKnife.inject because both methods touch the bound views.
		initTitle();
		setClick();
	}

	private void setClick()
	{
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before its own handling, each listener passes the clicked view and a listener
				// descriptor to MobileDispatcher.monitorListener.
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/PictureChooseActivity$1",
						"onClick", "onClick(Landroid/view/View;)V");
				// With no pictures the screen closes at once; otherwise a confirmation dialog
				// keeps chosen pictures from being dropped silently.
				if (isAttachmentNull()) {
					PictureChooseActivity.this.finish();
				} else {
					showBackDialog();
				}
			}
		});

		addDrug.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/PictureChooseActivity$2",
						"onClick", "onClick(Landroid/view/View;)V");
				// An empty selection only shows a toast asking the user to choose a picture;
				// otherwise the fragment checks the network, uploads and submits.
				if (isAttachmentNull()) {
					ToastUtil.longShow("请选择图片");
				} else {
					mPictureChooseFragment.addToMedicineChest();
				}
			}
		});
	}

	private void initTitle() {
		title.setText("上传处方或药盒图片");
		addDrug.setText("提交");
		addDrug.setVisibility(View.VISIBLE);
	}

	/**
	 * Touching outside does not dismiss the dialog; cancel only reports the click, while confirm
	 * finishes the activity and discards the pictures.
	 */
	public void showBackDialog() {
		GeneralDialog dialog = new GeneralDialog(PictureChooseActivity.this).builder()
			.setTitle("是否放弃已记录的信息?")
			.setCancelableOnTouchOutside(false)
			.setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/PictureChooseActivity$4",
							"onClick", "onClick(Landroid/view/View;)V");
				}
			}).setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/PictureChooseActivity$3",
							"onClick", "onClick(Landroid/view/View;)V");
					PictureChooseActivity.this.finish();
				}
			});
		dialog.show();
	}

	/**
	 * True when FragmentShowData returns null or an empty list, false for, say, a list of two
	 * entities.
	 */
	public boolean isAttachmentNull() {
	List<BaseEntity> baseEntities = FragmentShowData
        .getListData(mPictureChooseFragment.getChildFragmentManager());
    return !(baseEntities != null && baseEntities.size() != 0);
	}

	/**
	 * The list is cast to Serializable, so callers must pass a serializable list such as an
	 * ArrayList; the extra keys match those read here and in the fragment's init.
	 */
	public static void startActivity(Activity context, List<BaseEntity> baseEntities, String patientId, String patinetName) {
		Intent intent = new Intent(context, PictureChooseActivity.class);
		intent.putExtra("baseEntities", (Serializable)baseEntities);
		intent.putExtra("patientId", patientId);
		intent.putExtra("patientName", patinetName);
		context.startActivity(intent);
	}

	@Override
	public int getType()
	{
		return 56577;
	}

	/**
	 * Supplies FragmentShowData with the entities this screen was started with, possibly null.
	 */
	@Override
	public ArrayList<BaseEntity> initData()
	{
		return list;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Reads the list stored under "image" by onSaveInstanceState and posts it as a
		// BaseEntityCallBack only when it is non-empty, so subscribers can refill the pictures.
		if (savedInstanceState != null)
		{
			Serializable serializable = savedInstanceState.getSerializable("image");
			if (serializable != null)
			{
				ArrayList<BaseEntity> list = (ArrayList<BaseEntity>)serializable;
				if (list != null && !list.isEmpty())
					EventBus.getDefault().post(new BaseEntityCallBack(list));
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// The current picture list is cast to Serializable and stored under "image" before super
		// saves its own state.
		outState.putSerializable("image",
				(Serializable)FragmentShowData.getListData(mPictureChooseFragment.getChildFragmentManager()));
		super.onSaveInstanceState(outState);
		// Called after super, so the bundle it receives also holds the state super added.
		TechTrack.trackBundle(outState, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked: any result with data is forwarded. Request 289 reads
		// "photos" and "pageSource", and request 17 reads "selected_photos" and "flag". Both post
		// the same PhotoCallBack type.
		if (requestCode == 289 && data != null)
		{
            ArrayList<PhotoEntity> photos = (ArrayList)data.getSerializableExtra("photos");
            String flag = data.getStringExtra("pageSource");
            EventBus.getDefault().post(new PhotoCallBack(photos, flag));
		}
		if (requestCode == 17 && data != null)
		{
            String flag = data.getStringExtra("flag");
            ArrayList<PhotoEntity> photos = (ArrayList) data.getSerializableExtra("selected_photos");
			EventBus.getDefault().post(new PhotoCallBack(photos, flag));
		}

	}
}
