/*
 * Static helpers for the doctor filter bar. They enable or disable any number of views, write the
 * service label for a checked radio id into a TextView, and switch a filter header's text color
 * and arrow between highlight and default resources.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;

public class FilterUtil {

	public static final String SERVICE_ALL = "全部服务";
	public static final String SERVICE_BOOK = "名医挂号";
	public static final String SERVICE_PHONE = "电话咨询";
	public static final String SERVICE_ONLINE = "图文咨询";
	public static final String SERVICE_ORDER = "预约手术";
	public static final String SERVICE_REMOTE = "远程门诊";
	public static final String SERVICE_PRE = "预约加号";
    public static final String SERVICE_ONLINE_DISEASE = "在线看病";

	/**
	 * Disables every view passed; with no arguments the loop does nothing, and a null element
	 * throws a NullPointerException.
	 */
	public static void setWidgetToUnClick(View... views) {
		for (View v : views) {
			v.setEnabled(false);
		}
	}

	/**
	 * Counterpart of setWidgetToUnClick that enables each view again.
	 */
	public static void setWidgetToClick(View... views) {
		for (View v : views) {
			v.setEnabled(true);
		}
	}

	public static void changeServiceTypeText(TextView textView, int viewId) {
		// Starts empty, so an id with no matching case clears the text. For example,
		// rb_online_doctor writes SERVICE_ONLINE_DISEASE, while an unlisted id writes "".
		String serviceType = "";
		switch (viewId) {
		case R.id.rb_all_service:
			serviceType = SERVICE_ALL;
			break;
		case R.id.rb_service_doctor_book:
			serviceType = SERVICE_BOOK;
			break;
		case R.id.rb_service_phone:
			serviceType = SERVICE_PHONE;
			break;
		case R.id.rb_service_online:
			serviceType = SERVICE_ONLINE;
			break;
        case R.id.rb_online_doctor:
            serviceType = SERVICE_ONLINE_DISEASE;
            break;
		case R.id.rb_service_order:
			serviceType = SERVICE_ORDER;
			break;
		case R.id.rb_service_remote_book:
			serviceType = SERVICE_REMOTE;
			break;
		case R.id.rb_service_pre_order:
			serviceType = SERVICE_PRE;
			break;
		}
		textView.setText(serviceType);
	}

	/**
	 * Paired with setWidgetToDefault: each sets both the text color and the arrow image, so
	 * calling one or the other toggles a header fully.
	 */
	public static void setWidgetToHighLight(Context context, TextView tvFilter,
			ImageView ivDown) {
		tvFilter.setTextColor(context.getResources().getColor(
				R.color.ptt_text_color_64a0f0));
		ivDown.setImageResource(R.drawable.ptt_drawable_down);
	}

	public static void setWidgetToDefault(Context context, TextView tvFilter,
			ImageView ivDown) {
		tvFilter.setTextColor(context.getResources().getColor(
				R.color.ptt_text_color_646464));
		ivDown.setImageResource(R.drawable.ptt_drawable_down_gray);
	}

}
