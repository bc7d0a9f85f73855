/*
 * Routes to the family doctor entry point. Logged-out users, and calls with any request code other
 * than REQUEST_CODE_NEW_HOME, go straight to the all-scenes screen. A logged-in call with that
 * code first asks the server which route to open. The answer arrives asynchronously in the request
 * callback, which either opens the all-scenes screen itself or hands the returned route to
 * Router.go.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.AllSceneActivity;
import com.selvotec.libs.router.BaseRouter;
import com.selvotec.libs.router.Router;
import com.selvotec.memberclub.entity.IsMemberClubBuyedEntity;

/**
 * 家庭医生
 * 新首页亲属帐户进入
 */
public class HomePageFamilyDoctor extends BaseRouter {
    /**
     * 0X101 is 257, and only this exact request code selects the server lookup.
     */
    public static final int REQUEST_CODE_NEW_HOME = 0X101;//新首页发起的请求

    @Override
    protected void onStartActivity(final Activity activity, Uri uri, int requestCode) {
        // Either condition alone skips the lookup, so the lookup only runs with a logged-in user
        // whose id can be sent.
        if (!User.newInstance().isLogined() || requestCode != REQUEST_CODE_NEW_HOME) {
            AllSceneActivity.startActivity(activity);
            return;
        }
        goToMemberClub(activity);
    }

    private void goToMemberClub(final Activity activity) {
        // Without a network the method returns and nothing opens.
        if (NetWorkUtils.checkNetWork()) {
            BaseRequest.Builder builder = new BaseRequest.Builder();
            builder.api("patientmemberclub_isUserBuyedFd");
            builder.put("userId", "" + User.newInstance().getUserId());
            builder.clazz(IsMemberClubBuyedEntity.class);
            builder.callback(new RequestCallbackV2<IsMemberClubBuyedEntity>() {
                @Override
                public void onSuccess(long id, BaseRequest request, IsMemberClubBuyedEntity entity) {
                    // A successful response with no content does nothing.
                    if (entity.content == null) {
                        return;
                    }
                    if ("hdf://homePage/familyDoctor".equals(entity.content.familyDoctorUrl)) {
                        AllSceneActivity.startActivity(activity);
                    } else {
                        // The returned route is passed with request type -1, which is not
                        // REQUEST_CODE_NEW_HOME.
                        Router.go(activity, null, entity.content.familyDoctorUrl, -1);
                    }
                }

                @Override
                public void onFailed(long id, BaseRequest request, IsMemberClubBuyedEntity entity) {
                    ToastUtil.longShow(entity.msg);
                }
            });
            builder.request();
        }
    }
}
