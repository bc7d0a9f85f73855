/*
 * Maps bridge method names from JavaScript to handler classes and keeps the handler instances
 * created for the current page. A call looks up the class, creates a fresh instance, stores it
 * under the name and runs it. Stored instances then receive activity results and back presses. A
 * URL change removes the handlers that allow it, and onDestroy releases them all.
 */
package com.selvotec.android.webview;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.android.comm.utils.GsonUtil;
import com.selvotec.libs.webview.HdfBridge;
import com.selvotec.android.utils.webviewbridge.JavaScriptResponseEntity;
import com.selvotec.android.webview.methods.MethodGoBack;
import com.selvotec.android.webview.methods.MethodGoOrderSubmission;
import com.selvotec.android.webview.methods.MethodGoVipDetail;
import com.selvotec.android.webview.methods.MethodLogin;
import com.selvotec.android.webview.methods.MethodPay;
import com.selvotec.android.webview.methods.MethodPayBackToFlow;
import com.selvotec.android.webview.methods.MethodSetTitleBar;
import com.selvotec.android.webview.methods.MethodUploadPhotos;
import com.selvotec.android.webview.methods.MethodVolunteer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class MethodMap {

    /**
     * Static registry shared by every instance, mapping a JavaScript method name to a handler
     * class; a name must be added here to be callable from a page.
     */
    private static final HashMap<String, Class<? extends AbsMethod>> map = new HashMap<>();

    /**
     * Distinct request codes, so handlers, which all receive every activity result, can tell their
     * own results apart.
     */
    public interface RequestCode {
        int LOGIN = 101;
        int COMMON_PAY = 102;
        int UPLOAD_IMAGE = 103;
    }

    static {
        map.put("goBack", MethodGoBack.class);
        map.put("login", MethodLogin.class);
        map.put("goCash", MethodPay.class);
        map.put("goVipDetail", MethodGoVipDetail.class);
        map.put("customNavigation", MethodSetTitleBar.class);
        map.put("uploadImage", MethodUploadPhotos.class);
        map.put("goCashBackToFlow", MethodPayBackToFlow.class);
        map.put("volunteerIntroduce", MethodVolunteer.class);
        map.put("goOrderSubmission", MethodGoOrderSubmission.class);
    }

    /**
     * Live handlers keyed by method name; a second call with the same name replaces the stored
     * instance.
     */
    private final HashMap<String, AbsMethod> methods = new HashMap<>();

    protected MethodMap() {
    }
    /**
     * URL被改变时通知对应的Method处理相应逻辑
     */
    public void onUrlChanged(String url) {
        Iterator<Map.Entry<String, AbsMethod>> iterator = methods.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, AbsMethod> entry = iterator.next();
            String key = entry.getKey();
            AbsMethod method = entry.getValue();
            // Removal goes through the iterator, which is what allows entries to be deleted while
            // looping over the map.
            if (method.isCanRemoveWhenUrlChanged()) {
                // 所有可以在URL被改变时被移除的
                method.release();
                iterator.remove();
            }
        }
    }

    /**
     * 所有Method释放
     */
    public void onDestroy() {
        Iterator<Map.Entry<String, AbsMethod>> iterator = methods.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, AbsMethod> entry = iterator.next();
            AbsMethod method = entry.getValue();
            String key = entry.getKey();
            method.release();
            iterator.remove();
        }
    }

    public boolean onBackKeyPressed() {
        // HashMap order is unspecified, so when several handlers would intercept the key, which
        // one gets it is not fixed; the first to return true stops the loop.
        for (Map.Entry<String, AbsMethod> entry : methods.entrySet()) {
            AbsMethod method = entry.getValue();
            if (method.onBackKeyPressed()) {
                return true;
            }
        }

        return false;
    }
    /**
     * 取HashMap中对应的方法执行
     */
    public void onMethodCall(BridgeWebviewActivity activity, @NonNull String methodName, JSONObject json, HdfBridge.WVJBResponseCallback callback) {
        Class<? extends AbsMethod> cls = map.get(methodName);
        // Unknown names are answered at once with error code 410 and a version-not-supported
        // message.
        if (cls == null) {
            JavaScriptResponseEntity entity = new JavaScriptResponseEntity();
            entity.errorCode = "410";
            entity.msg = "版本不支持";
            callback.callback(GsonUtil.toJson(entity));
            return;
        }
        AbsMethod method = null;
        try {
            // newInstance needs an accessible no-argument constructor; if it fails, the error is
            // only logged and the page gets no answer.
            method = cls.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (method != null) {
            // The handler is stored before doCall so it is already registered for the activity
            // results and back presses its work may trigger.
            methods.put(methodName, method);
            method.doCall(activity, json, callback);
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, AbsMethod> entry : methods.entrySet()) {
            AbsMethod method = entry.getValue();
            method.onActivityResult(requestCode, resultCode, data);
        }
    }
}
