/*
 * Fills one conversation row for another sender's text message: the time, a hospital-plus-faculty
 * line, the name, the message body and an avatar. init binds the views through the generated
 * injector and must run before bindData. bindData then reads one ConversationInfo and writes each
 * value into those views. Unlike the picture row, it has no image strip and keeps no Context.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;

public class MyConversationAdapterItemOtherText extends
		AbsAdapterItem<ConversationInfo> {

	String hospitalname;
	String faculty;

	@Override
	public int getItemLayout() {
		return R.layout.pre_expertsdoctor_type2_item;
	}

	@InjectView(R.id.pre_type2_time)
	TextView ctime;
	@InjectView(R.id.pre_type2_item2_hospital)
	TextView pre_type2_item2_hospital;
	@InjectView(R.id.pre_type2_item1_name)
	TextView pre_type2_item1_name;
	@InjectView(R.id.pre_type2_item3_photo)
	ImageView pre_type2_item3_photo;
	@InjectView(R.id.pre_type2_item3_text)
	TextView pre_type2_item3_text;

	@Override
	public void init(View contentView) {
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(ConversationInfo conversationInfo) {
		ctime.setText(conversationInfo.ctime);
		// Null hospital or faculty values become empty strings, so the joined text is never
		// "null". For example, hospitalName "X" with faculty null shows "X ".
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
		pre_type2_item2_hospital.setText(hospitalname + " " + faculty);

		pre_type2_item1_name.setText(conversationInfo.name);
		pre_type2_item3_text.setText(conversationInfo.content);
		String con = conversationInfo.headImgUrl;
		// An empty or null URL shows the role's local drawable; a URL is loaded with that same
		// drawable handed to the loader. roleType is dereferenced in both branches, so it must be
		// non-null, and values other than "0" and "1" leave the photo unchanged.
		if (conversationInfo.headImgUrl == null
				|| conversationInfo.headImgUrl.equals("")) {
			String doctorheadimg = conversationInfo.roleType;
			if (conversationInfo.roleType.equals("0")) {
				pre_type2_item3_photo
						.setImageResource(R.drawable.pre_doctor_photo);
			}
			if (conversationInfo.roleType.equals("1")) {
				pre_type2_item3_photo
						.setImageResource(R.drawable.pre_patient_photo);
			}

		} else {
			if (conversationInfo.roleType.equals("0")) {

				HelperFactory
						.getInstance()
						.getImaghelper()
						.load(conversationInfo.headImgUrl,
								pre_type2_item3_photo,
								R.drawable.pre_doctor_photo);
			}
			if (conversationInfo.roleType.equals("1")) {
				HelperFactory
						.getInstance()
						.getImaghelper()
						.load(conversationInfo.headImgUrl,
								pre_type2_item3_photo,
								R.drawable.pre_patient_photo);

			}
		}

	}

}
