/*
 * Builds two-colour text with SpannableStringBuilder. Two strings are joined, and each part gets
 * its own foreground colour span over its character range. setOrganHintText puts the result in an
 * EditText hint, coloured orange then gray. setBlackAndGrayText puts it in a TextView's text,
 * coloured black then a colour resource.
 */
package com.selvotec.biz.simpleclinic.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotec.android.R;

public class OrganAndAllergyHintUtils {

    /**
     * 设置提示文字
     *
     * @param activity
     * @param editText
     * @param orangeStr ：橙色提示
     * @param hintText  ：灰色字体提示
     */
    public static void setOrganHintText(Activity activity, EditText editText, String orangeStr, String hintText) {
        String hintTextStr = orangeStr + hintText;
        SpannableStringBuilder builder = new SpannableStringBuilder(hintTextStr);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.rgb(255, 140, 40));
        ForegroundColorSpan grayColor = new ForegroundColorSpan(Color.rgb(150, 150, 150));
        // The span ranges follow the concatenation. For example, a 2-character orangeStr and a
        // 3-character hintText give orange over 0–2 and gray over 2–5. orangeStr must be non-null
        // because its length sets the boundary.
        builder.setSpan(orangeSpan, 0, orangeStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(grayColor, orangeStr.length(), hintTextStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        editText.setHint(builder);
    }



    public static void setBlackAndGrayText(Activity activity, TextView textView,String grayColor, String blackStr, String grayStr) {
        String hintTextStr = blackStr + grayStr;
        SpannableStringBuilder builder = new SpannableStringBuilder(hintTextStr);
        ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(Color.BLACK);
        // The second part's colour is read from R.color.color_3c3c3c through the activity's
        // resources, so activity must be non-null here.
        int numberColor = activity.getResources().getColor(R.color.color_3c3c3c);
        ForegroundColorSpan grayColorSpan =  new ForegroundColorSpan(numberColor);
        builder.setSpan(blackColorSpan, 0, blackStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(grayColorSpan, blackStr.length(), hintTextStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(builder);
    }

}
