/*
 * Fills one conversation row for another sender's picture message: a strip of images, the send
 * time, an avatar, the sender's name and a hospital-plus-faculty line. The row uses
 * R.layout.pre_expertsdoctor_type5_item. init binds the fields through the generated injector.
 * bindData then copies one ConversationInfo into those views, clearing the image strip before
 * refilling it so that images from an earlier bind are dropped.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.base.components.customhlist.PreCustomHListView;

import java.util.ArrayList;

public class MyConversationAdapterItemOtherSendPic extends
		AbsAdapterItem<ConversationInfo> {

	String hospitalname;
	String faculty;
	Context context;

	public MyConversationAdapterItemOtherSendPic(Context context) {
		this.context = context;
	}

	@Override
	public int getItemLayout() {
		return R.layout.pre_expertsdoctor_type5_item;
	}

	@InjectView(R.id.pre_type5_item1_time)
	TextView pre_type5_item1_time;

	@InjectView(R.id.pre_type5_item3_photo)
	ImageView pre_type5_item3_photo;

	@InjectView(R.id.pre_type5_item4)
	PreCustomHListView customHListView;

	@InjectView(R.id.pre_type5_item1_name)
	TextView pre_type5_item1_name;
	@InjectView(R.id.pre_type5_item2_hospital)
	TextView pre_type5_item2_hospital;

	@Override
	public void init(View contentView) {
		// Must run before bindData, because the five @InjectView fields stay null until this call
		// sets them.
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(final ConversationInfo conversationInfo) {

		ArrayList<BaseEntity> result = new ArrayList<BaseEntity>();
		customHListView.clear();
		// Each image pair becomes a PhotoEntity, with smallUrl as the thumbnail and bigUrl as
		// net_url. imgUrlArr is read without a null check, so it must be non-null here. An empty
		// list leaves the strip empty.
		for (int i = 0; i < conversationInfo.imgUrlArr.size(); i++) {
			PhotoEntity baseEntity = new PhotoEntity();
			baseEntity.thumbnailUrl = conversationInfo.imgUrlArr.get(i).smallUrl;
			baseEntity.net_url = conversationInfo.imgUrlArr.get(i).bigUrl;
			UtilLog.d("baseEntity.net_url====" + baseEntity.net_url);
			result.add(baseEntity);

		}
		customHListView.setList(result);

		pre_type5_item1_time.setText(conversationInfo.ctime);

		// A null or empty headImgUrl picks a local drawable by role. Otherwise the URL is loaded,
		// with the same role drawable passed to the loader. roleType must be non-null, and any
		// value other than "0" or "1" leaves the photo as it was.
		if (conversationInfo.headImgUrl == null
				|| conversationInfo.headImgUrl.equals("")) {
			if (conversationInfo.roleType.equals("0")) {
				pre_type5_item3_photo
						.setImageResource(R.drawable.pre_doctor_photo);
			}
			if (conversationInfo.roleType.equals("1")) {
				pre_type5_item3_photo
						.setImageResource(R.drawable.pre_patient_photo);
			}
		} else {
			if (conversationInfo.roleType.equals("0")) {
				HelperFactory
						.getInstance()
						.getImaghelper()
						.load(conversationInfo.headImgUrl,
								pre_type5_item3_photo,
								R.drawable.pre_doctor_photo);

			}
			if (conversationInfo.roleType.equals("1")) {
				HelperFactory
						.getInstance()
						.getImaghelper()
						.load(conversationInfo.headImgUrl,
								pre_type5_item3_photo,
								R.drawable.pre_patient_photo);

			}
		}
		pre_type5_item1_name.setText(conversationInfo.name);
		// Null parts become empty strings before they are joined with a space. For example,
		// hospitalName "X" with faculty null gives "X ", and both null gives " ".
		if (conversationInfo.hospitalName == null) {
			hospitalname = "";
		} else {
			hospitalname = conversationInfo.hospitalName;
		}
		if (conversationInfo.faculty == null) {
			faculty = "";
		} else {
			faculty = conversationInfo.faculty;
		}
		pre_type5_item2_hospital.setText(hospitalname + " " + faculty);

	}

}
