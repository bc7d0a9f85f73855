/*
 * Asks the server whether the user has opened VIP, then opens the screen that the answer selects.
 * A wait dialog is shown before the request and cancelled first in the callback, so it closes on
 * every response, including null or empty ones. With error code 0 the route is chosen and opened.
 * Any other code shows the server message as a toast.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;

import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.vip.IsOpenVipServiceEntity;
import com.selvotec.android.vip.VipBuyActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.libs.router.BaseRouter;
import com.selvotec.libs.router.Router;

/**
 * VIP服务首页
 */
public class HomePageVipService extends BaseRouter {
    @Override
    protected void onStartActivity(final Activity activity, Uri uri, int requestType) {
        // Without a network nothing happens: no dialog, no request and no message.
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }

        final Dialog loadingDlg = DialogUtils.getWaitDialog(activity, "请稍候...");
        loadingDlg.show();

        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("vipmember_isOpenVipService");
        builder.clazz(IsOpenVipServiceEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                loadingDlg.cancel();
                if (entity == null) {
                    return;
                }
                // The cast relies on builder.clazz naming IsOpenVipServiceEntity as the response
                // type.
                final IsOpenVipServiceEntity isOpenVipServiceEntity = (IsOpenVipServiceEntity) entity;
                if (isOpenVipServiceEntity.content == null) {
                    return;
                }

                switch (entity.errorCode) {
                    case 0:
                        String url;
                        // If isOpenVip is 1 in any letter case, the member info route is used.
                        // Otherwise the server's vip url is used, or, when that is empty, the
                        // intro route with isShowBuy=1. For example, isOpenVip 0 with an empty vip
                        // url gives the intro route.
                        if ("1".equalsIgnoreCase(isOpenVipServiceEntity.content.isOpenVip)) {
                            url = "hdf://homePage/vipmemberInfo";
                        } else {
                            if (TextUtils.isEmpty(isOpenVipServiceEntity.content.getVipUrl())) {
                                url = "hdf://homePage/vipmemberIntro?isShowBuy=1";
                            } else {
                                url = isOpenVipServiceEntity.content.getVipUrl();
                            }
                        }

                        // When the chosen route is the vipService route, the buy screen is opened
                        // directly with true instead of going through Router.go.
                        if ("hdf://homePage/vipService".equals(url)) {
                            VipBuyActivity.startActivity(activity, true);

                        } else {
                            Router.go(activity, null, url, -1);
                        }

                        break;
                    default:
                        ToastUtil.longShow(entity.msg);
                        break;
                }
            }
        });
        builder.request();
    }
}
