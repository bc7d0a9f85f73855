package com.selvotec.android.a_patient.utils;

import android.app.Activity;
import android.content.Context;

import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.update.UpdateActivity;

/**
 * 检查客户端更新：需要更新时打开更新提示页。type "1" 为用户手动检查，此时也提示已是最新版本或失败原因
 */
public class AppUpateNew {

    private static AppUpateNew instance;

    private AppUpateNew() {
    }

    public static synchronized AppUpateNew getInstance() {
        if (instance == null) {
            instance = new AppUpateNew();
        }
        return instance;
    }

    public void checkUpdate(final Context context, final String type) {
        new CheckupdateRequestBuilder(type).request(new RequestCallbackV2<CheckUpdateStatus>() {
            @Override
            public void onSuccess(long id, BaseRequest request, CheckUpdateStatus entity) {
                String needUpdate = entity.content == null ? null : entity.content.needUpdate;
                if (("1".equals(needUpdate) || "2".equals(needUpdate) || "3".equals(needUpdate))
                        && context instanceof Activity) {
                    UpdateActivity.startActivity((Activity) context, "");
                } else if ("1".equals(type)) {
                    ToastUtil.shortShow("您已经是最新版本啦！");
                }
            }

            @Override
            public void onFailed(long id, BaseRequest request, CheckUpdateStatus entity) {
                if ("1".equals(type)) {
                    ToastUtil.shortShow(entity.msg);
                }
            }
        });
    }
}
