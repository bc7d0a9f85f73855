/*
 * Static helpers for a filter bar. They enable or disable groups of views, map a service radio
 * button id to its label, and switch a filter tab's text colour and arrow between a highlighted
 * look and a default look.
 */
package com.selvotec.ptt.consulting.hospitalmessage.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;

public class FilterUtil {

    public final static String SERVICE_ALL = "全部服务";
    public final static String SERVICE_ONLINE = "在线咨询";
    public final static String SERVICE_PHONE = "电话咨询";
    public final static String SERVICE_PRE = "预约就诊";

    /**
     * Disables every view passed in; with no arguments nothing happens.
     */
    public static void setWidgetToUnClick(View... views) {
        for (View view : views) {
            view.setEnabled(false);
        }
    }

    public static void setWidgetToClick(View... views) {
        for (View view : views) {
            view.setEnabled(true);
        }
    }

    /**
     * Maps the checked radio id to one of the SERVICE_ labels, so rb_service_phone gives
     * SERVICE_PHONE; any other id leaves the text empty.
     */
    public static void changeServiceTypeText(TextView tv, int checkId) {
        String result = "";
        switch (checkId) {
            case R.id.rb_all_service:
                result = SERVICE_ALL;
                break;
            case R.id.rb_service_online:
                result = SERVICE_ONLINE;
                break;
            case R.id.rb_service_phone:
                result = SERVICE_PHONE;
                break;
            case R.id.rb_service_pre_order:
                result = SERVICE_PRE;
                break;
            default:
                break;
        }
        tv.setText(result);
    }

    /**
     * Pairs with setWidgetToDefault. Each sets both the text colour and the arrow image, so
     * switching between them never leaves the tab half-styled.
     */
    public static void setWidgetToHighLight(Context activity, TextView textView, ImageView imageView) {
        textView.setTextColor(activity.getResources().getColor(R.color.ptt_text_color_64a0f0));
        imageView.setImageResource(R.drawable.ptt_drawable_down);
    }

    public static void setWidgetToDefault(Context activity, TextView textView, ImageView imageView) {
        textView.setTextColor(activity.getResources().getColor(R.color.ptt_text_color_646464));
        imageView.setImageResource(R.drawable.ptt_drawable_down_gray);
    }
}
