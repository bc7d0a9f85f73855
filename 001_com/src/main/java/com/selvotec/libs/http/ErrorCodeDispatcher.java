/*
 * Reacts to server codes defined in HTTP: 800 logs the user out and opens the login screen, 999999
 * routes the top activity to an update page carrying the server message, and any other code is
 * ignored. Each reaction is a static BaseDispatcher, and the single instance is created lazily
 * through the Inner holder.
 */
package com.selvotec.libs.http;

import android.app.Activity;
import android.support.annotation.UiThread;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.libs.router.Router;

/**
 * For Mobile API Error Codes
 * <p/>
 * Response错误响应处理分类
 */
class ErrorCodeDispatcher {

    private static interface BaseDispatcher {
        void onDispatch(APIRequest apiRequest, int code, String msg);
    }

    private static final BaseDispatcher CODE_800 = new BaseDispatcher() {
        @Override
        public void onDispatch(APIRequest apiRequest, int code, String msg) {
            User.newInstance().logoutUser();
            // A failure to start the login screen is printed and dropped, after the logout above
            // has already happened.
            try {
                LoginActivity.start(SelvotecApplication.getInstance().getTopActivity(), -1, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private static final BaseDispatcher CODE_999999 = new BaseDispatcher() {
        @Override
        public void onDispatch(APIRequest apiRequest, int code, String msg) {
            Activity activity = HelperFactory.getInstance().getTopActivity();
            // With no top activity, or one that is finishing, the message is dropped.
            if (null != activity && !activity.isFinishing()) {
                //存在当前页，并且是打开的
                String url = "hdf://common/updateWithParams?updateTip=" + msg;
                Router.go(activity, null, url, -1);
            }
        }
    };

    private ErrorCodeDispatcher() {

    }

    public static ErrorCodeDispatcher getInstance() {
        return Inner.instance;
    }

    private static class Inner {
        private static final ErrorCodeDispatcher instance = new ErrorCodeDispatcher();
    }

    @UiThread
    public void dispatch(APIRequest request, int code, String msg) {
        switch (code) {
            case HTTP.ERROR_CODE_800:
                CODE_800.onDispatch(request, code, msg);
                break;
            case HTTP.ERROE_CODE_999999:
                CODE_999999.onDispatch(request, code, msg);
                break;
            default:
                break;
        }
    }
}
