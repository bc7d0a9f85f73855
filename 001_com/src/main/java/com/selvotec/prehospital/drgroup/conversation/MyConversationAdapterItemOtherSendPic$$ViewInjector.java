/*
 * Binds the five view fields of MyConversationAdapterItemOtherSendPic to the views in its row and
 * clears them again. ButterKnife.inject on that item calls inject here with the row view as the
 * source. Each id is looked up, cast to the field's type and stored. reset sets the same fields
 * back to null.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.components.customhlist.PreCustomHListView;

public class MyConversationAdapterItemOtherSendPic$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.drgroup.conversation.MyConversationAdapterItemOtherSendPic target, Object source)
	{
		View view;
		// findRequiredView throws if the id is absent from the source, naming the field from the
		// quoted text. A layout missing any of these ids therefore fails here rather than in
		// bindData.
		view = finder.findRequiredView(source, R.id.pre_type5_item1_time, "field 'pre_type5_item1_time'");
		target.pre_type5_item1_time = (TextView) (view);
		view = finder.findRequiredView(source, R.id.pre_type5_item3_photo, "field 'pre_type5_item3_photo'");
		target.pre_type5_item3_photo = (ImageView) (view);
		// The id and the field name differ here: pre_type5_item4 fills customHListView.
		view = finder.findRequiredView(source, R.id.pre_type5_item4, "field 'customHListView'");
		target.customHListView = (PreCustomHListView) (view);
		view = finder.findRequiredView(source, R.id.pre_type5_item1_name, "field 'pre_type5_item1_name'");
		target.pre_type5_item1_name = (TextView) (view);
		view = finder.findRequiredView(source, R.id.pre_type5_item2_hospital, "field 'pre_type5_item2_hospital'");
		target.pre_type5_item2_hospital = (TextView) (view);
	}
	public static void reset(com.selvotec.prehospital.drgroup.conversation.MyConversationAdapterItemOtherSendPic target)
	{
		target.pre_type5_item1_time = null;
		target.pre_type5_item3_photo = null;
		target.customHListView = null;
		target.pre_type5_item1_name = null;
		target.pre_type5_item2_hospital = null;
	}
}
