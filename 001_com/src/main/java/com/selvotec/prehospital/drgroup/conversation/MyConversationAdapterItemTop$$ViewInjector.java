/*
 * Binds the six view fields of MyConversationAdapterItemTop to its row and nulls them in reset.
 * Two similar ids map to different fields: pre_type1_item4_pic fills customHListView, while
 * pre_type1_item4 fills a TextView of that same name.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.components.customhlist.PreCustomHListView;

public class MyConversationAdapterItemTop$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.drgroup.conversation.MyConversationAdapterItemTop target, Object source)
	{
		View view;
		// findRequiredView throws with the quoted field name when an id is missing, so all six ids
		// must exist in the inflated layout.
		view = finder.findRequiredView(source, R.id.pre_type1_time, "field 'pre_type1_time'");
		target.pre_type1_time = (TextView) (view);
		view = finder.findRequiredView(source, R.id.pre_type1_item7_detail, "field 'pre_type1_item7_detail'");
		target.pre_type1_item7_detail = (TextView) (view);
		view = finder.findRequiredView(source, R.id.pre_type1_item4_pic, "field 'customHListView'");
		target.customHListView = (PreCustomHListView) (view);
		view = finder.findRequiredView(source, R.id.pre_type1_item1_name, "field 'pre_type1_item1_name'");
		target.pre_type1_item1_name = (TextView) (view);
		view = finder.findRequiredView(source, R.id.pre_type1_item3_disease, "field 'pre_type1_item3_disease'");
		target.pre_type1_item3_disease = (TextView) (view);
		view = finder.findRequiredView(source, R.id.pre_type1_item4, "field 'pre_type1_item4'");
		target.pre_type1_item4 = (TextView) (view);
	}
	public static void reset(com.selvotec.prehospital.drgroup.conversation.MyConversationAdapterItemTop target)
	{
		target.pre_type1_time = null;
		target.pre_type1_item7_detail = null;
		target.customHListView = null;
		target.pre_type1_item1_name = null;
		target.pre_type1_item3_disease = null;
		target.pre_type1_item4 = null;
	}
}
