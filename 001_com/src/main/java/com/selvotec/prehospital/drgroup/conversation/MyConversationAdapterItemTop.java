/*
 * Fills a conversation row showing the disease name, time, detail text and name, plus an optional
 * strip of images with its companion text view. init binds the views through the generated
 * injector before bindData runs. bindData builds PhotoEntity items from imgUrlArr. It shows the
 * strip and pre_type1_item4 only when there is at least one image, and hides both otherwise.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.prehospital.base.components.customhlist.PreCustomHListView;

import java.util.ArrayList;

/**
 * 首次携带的资料
 * 
 */
public class MyConversationAdapterItemTop extends AbsAdapterItem<ConversationInfo> {

	@Override
	public int getItemLayout() {
		return R.layout.pre_expertsdoctor_type1_item;
	}

	@InjectView(R.id.pre_type1_time)
	TextView pre_type1_time;

	@InjectView(R.id.pre_type1_item7_detail)
	TextView pre_type1_item7_detail;

	@InjectView(R.id.pre_type1_item4_pic)
	PreCustomHListView customHListView;

	@InjectView(R.id.pre_type1_item1_name)
	TextView pre_type1_item1_name;
	@InjectView(R.id.pre_type1_item3_disease)
	TextView pre_type1_item3_disease;
	@InjectView(R.id.pre_type1_item4)
	TextView pre_type1_item4;

	@Override
	public void init(View contentView) {
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(ConversationInfo conversationInfo) {
		ArrayList<BaseEntity> result = new ArrayList<BaseEntity>();
		// A null list and an empty list both skip this branch. With three image pairs, for
		// example, three PhotoEntity items are built, the strip gets all three, and both views
		// become visible.
		if (conversationInfo.imgUrlArr != null && conversationInfo.imgUrlArr.size() > 0) {
			for (int i = 0; i < conversationInfo.imgUrlArr.size(); i++) {
				PhotoEntity baseEntity = new PhotoEntity();
				baseEntity.thumbnailUrl = conversationInfo.imgUrlArr.get(i).smallUrl;
				baseEntity.net_url = conversationInfo.imgUrlArr.get(i).bigUrl;
				result.add(baseEntity);
			}
			// setList is reached only when images exist, so with none the strip keeps whatever
			// list it had but is hidden below.
			customHListView.setList(result);
			customHListView.setVisibility(View.VISIBLE);
			pre_type1_item4.setVisibility(View.VISIBLE);

		}

		// 去掉空的图片占位图
		if (conversationInfo.imgUrlArr == null || conversationInfo.imgUrlArr.size() == 0) {

			// Hidden here; the branch above makes both visible again if the row is reused for a
			// message with images.
			customHListView.setVisibility(View.GONE);
			pre_type1_item4.setVisibility(View.GONE);
		}

		// These four fields are set on every call, whichever image branch ran.
		pre_type1_item3_disease.setText(conversationInfo.diseaseName);
		pre_type1_time.setText(conversationInfo.ctime);
		pre_type1_item7_detail.setText(conversationInfo.content);
		pre_type1_item1_name.setText(conversationInfo.name);
	}

}
