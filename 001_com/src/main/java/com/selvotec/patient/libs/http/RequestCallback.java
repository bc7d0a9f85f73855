/*
 * Turns a response body into a typed entity with Gson and delivers either success or failure to a
 * subclass. performResponse parses and checks the entity, then goes through performSuccess or
 * performFailed. Those two first hand the result to the network config's hook, if a config is set,
 * and then call onSuccess or onFailed.
 */
package com.selvotec.patient.libs.http;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public abstract class RequestCallback<Entity extends ResponseEntity> {

    public interface ErrorMessage {
        String ERROR_MSG_SERVER = "抱歉，好像系统有异常！";
        String ERROR_MSG_SERVER_OR_NET = "抱歉，可能系统出现异常或网络质量不好";
        String ERROR_MSG_NET = "抱歉，好像网络出问题了，请检查您的网络设置";
    }

    public interface ErrorCode {

        /**
         * Local error codes, each distinct. Callers receive them, and the server's own nonzero
         * errorCode, through the same onFailed.
         */
        int ERROR_CODE_IO_EXCEPTION = 2147483641;
        int ERROR_CODE_STATUS_CODE_NOT_200 = 2147483643;
        int ERROR_CODE_RESPONSE_BODY_EMPTY = 2147483642;
        int ERROR_CODE_JSON_SYNTAX_ERROR = 2147483646;
        int ERROR_CODE_JSON_ERROR = 2147483647;
        int ERROR_CODE_ENTITY_EMPTY = 2147483645;
        int ERROR_CODE_UI_UPDATE = 2147483644;
    }

    void performFailed(BaseRequest request, int errCode, String errMsg) {
        BaseNetWorkConfig defConfig = HttpClientUtil.getInstance().getNetworkConfig();
        if (defConfig != null) {
            defConfig.onDispatchErrorCode(request, errCode, errMsg);
        }
        onFailed(request, errCode, errMsg);
    }

    void performSuccess(BaseRequest request, Entity entity) {
        BaseNetWorkConfig defConfig = HttpClientUtil.getInstance().getNetworkConfig();
        if (defConfig != null) {
            defConfig.onDispatchEntity(request, entity);
        }
        onSuccess(request, entity);
    }

    public abstract void onFailed(BaseRequest request, int errorCode, String errorMsg);

    public abstract void onSuccess(BaseRequest request, Entity entity);

    public abstract Class<Entity> getClazz();

    protected final void performResponse(@NonNull BaseRequest request, @NonNull String json) {
        Class<Entity> clazz = getClazz();
        // With no entity class nothing is delivered, neither success nor failure.
        if (clazz == null) {
            return;
        }
        // Removes an empty content array that follows another field. For example,
        // {"errorCode":0,"content":[]} becomes {"errorCode":0}, and the entity's content field
        // keeps its default.
        json = json.replace(",\"content\":[]", "");
        Gson gson = new Gson();
        Entity entity;
        try {
            entity = gson.fromJson(json, clazz);
        } catch (JsonSyntaxException jsonE) {
            performFailed(request, ErrorCode.ERROR_CODE_JSON_SYNTAX_ERROR, ErrorMessage.ERROR_MSG_SERVER);
            return;
        } catch (Exception e) {
            performFailed(request, ErrorCode.ERROR_CODE_JSON_ERROR, ErrorMessage.ERROR_MSG_SERVER);
            return;
        }
        if (entity == null) {
            performFailed(request, ErrorCode.ERROR_CODE_ENTITY_EMPTY, ErrorMessage.ERROR_MSG_SERVER);
            return;
        }
        // A parsed body with a nonzero errorCode is a failure reported with the server's own code
        // and msg.
        if (entity.errorCode != 0) {
            performFailed(request, entity.errorCode, entity.msg);
            return;
        }
        try {
            performSuccess(request, entity);
        } catch (Exception e) {
            performFailed(request, ErrorCode.ERROR_CODE_UI_UPDATE, ErrorMessage.ERROR_MSG_SERVER);
        }
    }
}
