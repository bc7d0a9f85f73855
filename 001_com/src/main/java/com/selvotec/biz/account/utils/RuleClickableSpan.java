/*
 * A text span whose tap opens the stored rule URL in WebViewActivity under the title 提现规则; the
 * span is drawn in a fixed colour with no underline.
 */
package com.selvotec.biz.account.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.account.WebViewActivity;

public class RuleClickableSpan extends ClickableSpan {

    private String ruleUrl;
    private Activity context;

    public RuleClickableSpan(String ruleUrl, Activity context) {
        this.ruleUrl = ruleUrl;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link look: a fixed colour, no underline and no shadow.
        ds.setColor(Color.parseColor("#46a0f0"));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }

    @Override
    public void onClick(View widget) {
        UtilLog.e("bx", "===================提现规则==============" + ruleUrl);
        // An empty or null URL makes the tap only log, and nothing is opened.
        if (!TextUtils.isEmpty(ruleUrl)) {
            WebViewActivity.startActivity(context, "提现规则", ruleUrl);
        }
    }
}
