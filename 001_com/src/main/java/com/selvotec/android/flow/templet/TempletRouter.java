/*
 * Turns a scheme type and its params into navigation from the held activity. dispatchClick ignores
 * an empty type or null params. It sends each known type constant to a prescription web view,
 * doctor home, article screen, Router link or service detail screen, and shows an upgrade dialog
 * for any other type. goArticle picks the article screen from articleType and carries flow extras
 * in a shared intent.
 */
package com.selvotec.android.flow.templet;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.flow.entity.TempletSchemeEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.DoctorServiceDetailActivity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.knowledge.activity.VideoListForTypeActivity;
import com.selvotec.libs.router.Router;
import com.selvotec.onlineprescribe.activity.PrescribeWebViewActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.update.AppUpdateService;

import java.util.ArrayList;
import java.util.List;

public class TempletRouter {
    /**
     * These values are matched against the scheme type in dispatchClick; a type missing from the
     * switch reaches the default upgrade prompt.
     */
    public static final String WE_SHOP_TO_DETAIL = "prescription_patientGoMiniShopRecipe";
    public static final String PRESCRIPTION_DETAIL = "prescription_patientGoRecipeDetail";
    public static final String DOCTOR = "doctor";
    public static final String SCALE_ISSUE = "commonType001";
    public static final String GO_ARTICLE = "Article";
    public static final String FD_ORDER_XUFEI = "FdOrderXuFei";
    private Activity activity;

    public TempletRouter(Activity activity) {
        this.activity = activity;
    }

    public void dispatchClick(String type, TempletSchemeEntity.Params params) {
        // TextUtils.isEmpty also catches null, which matters because switching on a null String
        // throws NullPointerException.
        if (TextUtils.isEmpty(type) || params == null) {
            return;
        }
        switch (type) {
            case PRESCRIPTION_DETAIL:
                // This type passes routerUrl on unchecked, while WE_SHOP_TO_DETAIL checks
                // recipeDetailUrl and shows a toast when it is empty.
                prescriptionDetail(params.routerUrl);
                break;
            case WE_SHOP_TO_DETAIL:
                if (!TextUtils.isEmpty(params.recipeDetailUrl)) {
                    prescriptionDetail(params.recipeDetailUrl);
                } else {
                    ToastUtil.shortShow("处方详情地址不存在");
                }
                break;
            case DOCTOR:
                DoctorHomeActivity.startActivity(activity, params.doctorId, "");
                break;
            case GO_ARTICLE:
                goArticle(params);
                break;
            case SCALE_ISSUE:
                // appUrl is handed to Router.go as given, with no emptiness check.
                Router.go(activity, null, params.appUrl, -1);
                break;
            case FD_ORDER_XUFEI:
                DoctorServiceDetailActivity.startActivity(activity, params.doctorId, params.spaceId, DoctorServiceDetailActivity.FROM_FLOW_DETAIL);
                break;
            default:
                // Any unrecognised type is treated as needing a newer client.
                showUpdateInfo();
                break;
        }
    }

    private void showUpdateInfo() {
        // With a null activity no dialog is shown and the tap does nothing.
        if (activity != null) {
            GeneralDialog generalDialog = new GeneralDialog(activity).builder().setTitle("您的客户端版本过低，该功能无法使用，请升级到最新版使用。").setCancelableOnTouchOutside(false).setPositiveButton("立即升级", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/TempletRouter$2", "onClick",
                            "onClick(Landroid/view/View;)V");
                    String downloadUrl;
                    // A stored download address wins, and with none stored the fallback constant
                    // is used, so the error toast below is reached only when the stored value
                    // turns into an empty string.
                    if (SharedPreferencesHelper.getInstace().getValue("downloadUrl") == null) {
                        downloadUrl = "https://apk.example/app/client.apk";
                    } else {
                        downloadUrl = SharedPreferencesHelper.getInstace().getValue("downloadUrl").toString();
                    }
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        String app_name = activity.getResources().getString(R.string.app_name);
                        AppUpdateService.startService(activity);
                    } else {
                        ToastUtil.longShow("下载地址有误！");
                    }
                }
            }).setNegativeButton("稍后升级", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/TempletRouter$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                }
            });
            generalDialog.show();
        }
    }

    private void prescriptionDetail(String url) {
        PrescribeWebViewActivity.startActivity(activity, url);
    }

    /**
     * One intent carries articleId and, when flowToken is non-empty, the token plus doctorId; the
     * branch chosen by articleType decides whether that intent is used.
     */
    private void goArticle(TempletSchemeEntity.Params params) {
        Intent intent = new Intent();
        intent.putExtra("articleId", params.articleId);
        if (!TextUtils.isEmpty(params.flowToken)) {
            intent.putExtra("flowToken", params.flowToken);
            intent.putExtra("flowDoctorId", params.doctorId);
        }
        // Type "5" with isFree "1" starts VideoListForTypeActivity through its own starter, so the
        // intent extras are not passed; otherwise the intent opens VideoArticleActivity.
        if ("5".equals(params.articleType)) {
            if ("1".equals(params.isFree)) {
                VideoListForTypeActivity.startActivity(activity, "25", "", params.articleId, "", "");
            } else {
                intent.setClass(activity, VideoArticleActivity.class);
                activity.startActivity(intent);
            }
        } else if ("3".equals(params.articleType)) {
            intent.setClass(activity, AudioExplainActivity.class);
            activity.startActivity(intent);
        } else if ("1".equals(params.articleType) || "0".equals(params.articleType)) {
            intent.putExtra("title", params.spaceUserName);
            intent.setClass(activity, ArticleDetailActivity.class);
            activity.startActivity(intent);
        } else {
            ToastUtil.longShow("不支持此项功能，请升级到最新客户端！");
        }
    }


}
