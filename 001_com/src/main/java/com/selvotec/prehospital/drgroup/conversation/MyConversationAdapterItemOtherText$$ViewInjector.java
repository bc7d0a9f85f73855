/*
 * Binds the five view fields of MyConversationAdapterItemOtherText to its row and nulls them in
 * reset. inject finds each id in the source view, casts it to the field's type and stores it.
 * ButterKnife.inject on the item is what calls it.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MyConversationAdapterItemOtherText$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.drgroup.conversation.MyConversationAdapterItemOtherText target, Object source)
	{
		View view;
		// The pre_type2_time view goes into the field ctime. findRequiredView throws, naming that
		// field, if the id is missing.
		view = finder.findRequiredView(source, R.id.pre_type2_time, "field 'ctime'");
		target.ctime = (TextView) (view);
		view = finder.findRequiredView(source, R.id.pre_type2_item2_hospital, "field 'pre_type2_item2_hospital'");
		target.pre_type2_item2_hospital = (TextView) (view);
		view = finder.findRequiredView(source, R.id.pre_type2_item1_name, "field 'pre_type2_item1_name'");
		target.pre_type2_item1_name = (TextView) (view);
		view = finder.findRequiredView(source, R.id.pre_type2_item3_photo, "field 'pre_type2_item3_photo'");
		target.pre_type2_item3_photo = (ImageView) (view);
		view = finder.findRequiredView(source, R.id.pre_type2_item3_text, "field 'pre_type2_item3_text'");
		target.pre_type2_item3_text = (TextView) (view);
	}
	public static void reset(com.selvotec.prehospital.drgroup.conversation.MyConversationAdapterItemOtherText target)
	{
		target.ctime = null;
		target.pre_type2_item2_hospital = null;
		target.pre_type2_item1_name = null;
		target.pre_type2_item3_photo = null;
		target.pre_type2_item3_text = null;
	}
}
