package com.selvotec.ptt.register;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.register.entity.SelvotecServiceItemEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The terms of service shown from the login and register screens, as the HTML the server sends.
 */
public class SelvotecServiceItemActivity extends AbsBaseActivity {

    private WebView mWebView;

    public static void startSelvotecServiceItemActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SelvotecServiceItemActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_selvotec_service_item;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "服务条款";
    }

    @Override
    protected void init() {
        mWebView = (WebView) findViewById(R.id.wv_service_item);
        HelperFactory.getInstance().getAPIHelper().putAPI(new AbsAPIRequest() {
            @Override
            public Map<String, String> getParams() {
                return new HashMap<>();
            }

            @Override
            public String getApi() {
                return "user_getServiceItem";
            }
        }, new AbsAPIResponse<SelvotecServiceItemEntity>() {
            @Override
            public void onSuccess(SelvotecServiceItemEntity entity) {
                if (!isFinishing() && entity.getContent() != null) {
                    mWebView.loadDataWithBaseURL(null, entity.getContent().getHtml(), "text/html", "utf-8", null);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.longShow(msg);
            }

            @Override
            public Class<SelvotecServiceItemEntity> getClazz() {
                return SelvotecServiceItemEntity.class;
            }
        });
    }
}
