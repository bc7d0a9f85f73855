package com.selvotec.base.frameworks;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.http.HTTP;
import com.selvotec.android.utils.UtilLog;

/**
 * Fills a page's error area with what went wrong (network, server, or the server's message);
 * tapping it asks the page to load again.
 */
public class ErrorPageHelper {

    public static final String MSG_NET = "网络不给力，请检查网络设置";
    public static final String MSG_SERVER = "服务暂时不可用，请稍后再试";

    public static int getAbsFragmentErrorPageLayoutID() {
        return R.layout.a_fragment_error;
    }

    public static int getErrorPageWithTitleBarLayoutID() {
        return R.layout.a_error;
    }

    /**
     * @param data the failed reply, if any; only logged
     */
    public static void displayErrorPage(final IErrorPage page, int errorCode, String message, Object data) {
        UtilLog.e("ErrorPage", page.getPageSource() + ": " + errorCode + " " + message + " " + data);
        View area = page.getErrorViewLayout();
        if (!(area instanceof ViewGroup)) {
            return;
        }
        String text;
        if (HTTP.isNetError(errorCode)) {
            text = MSG_NET;
        } else if (HTTP.isServerError(errorCode) || message == null || message.length() == 0) {
            text = MSG_SERVER;
        } else {
            text = message;
        }
        ViewGroup group = (ViewGroup) area;
        group.removeAllViews();
        TextView tip = new TextView(group.getContext());
        tip.setGravity(Gravity.CENTER);
        tip.setText(text);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.onErrorRefresh();
            }
        });
        group.addView(tip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
