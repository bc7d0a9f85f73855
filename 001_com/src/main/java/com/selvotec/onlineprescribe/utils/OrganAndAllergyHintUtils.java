/*
 * Builds two-colour styled text from two concatenated strings and puts it on a view. One method
 * sets it as an EditText hint with an orange prefix and a gray remainder. The other sets it as a
 * TextView's text with a black prefix and a resource-coloured remainder.
 */
package com.selvotec.onlineprescribe.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotec.android.R;

public class OrganAndAllergyHintUtils {
    public static void setOrganHintText(final Activity context,EditText editText,String orangeStr,String hintText){
        String hintTextStr = orangeStr+hintText;
        SpannableStringBuilder sb = new SpannableStringBuilder(hintTextStr);

        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(255, 140, 40));//橙色
        ForegroundColorSpan fcsGray = new ForegroundColorSpan(Color.rgb(150, 150, 150));//灰色色
        // The spans split at the prefix length; for example, prefix "*" and hint "请输入" give the
        // orange span 0–1 and the gray span 1–4 over the four-character hint.
        sb.setSpan(fcs, 0, orangeStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );// 设置前景色为橙色0-orangeStr.length()的文字
        sb.setSpan(fcsGray, orangeStr.length(), hintTextStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE ); // 设置前景色为灰色orangeStr.length()-hintTextStr.length()的文字
        editText.setHint(sb);
    }

    public static void setBlackAndGrayText(final Activity context,TextView textView,String grayColor,String blackStr,String grayStr){
        String hintTextStr = blackStr+grayStr;
        SpannableStringBuilder sb = new SpannableStringBuilder(hintTextStr);

        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK);//黑色
        // The second colour is read from the app's colour resources through the activity, so
        // context must be a live Activity.
        int numberColor = context.getResources().getColor(R.color.color_3c3c3c);
        ForegroundColorSpan fcsGray = new ForegroundColorSpan(numberColor);//灰色色
        sb.setSpan(fcs, 0, blackStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );// 设置前景色为黑色0-blackStr.length()的文字
        sb.setSpan(fcsGray, blackStr.length(), hintTextStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE ); // 设置前景色为灰色blackStr.length()-hintTextStr.length()的文字
        textView.setText(sb);
    }
}
