/*
 * Decodes a JSON reply into the ResponseData subclass from getClazz, then calls onSuccess when
 * errorCode is 0 and onError otherwise. Before parsing it removes an empty "content" array entry.
 * Any JSON syntax or other runtime failure becomes ERROR_DATA_PARSE with a fixed message. mStatus
 * holds a status copied in from the request.
 */
package com.selvotec.android.base.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selvotec.android.base.api.ResponseData;

public abstract class AbsAPIResponse<T extends ResponseData> {

    public static final int ERROR_DATA_PARSE = 0xff10;
    public static final String ERROR_OTHER_MSG = "好像有问题了，请联系网站医生助理";

    public AbsAPIResponse() {
        super();
    }

    public void setResponse(String data) {

        try {
            // A null data string throws here and is reported through the generic catch as
            // ERROR_DATA_PARSE.
            String realData = data.replace(",\"content\":[]", "");

            Gson gson = new Gson();
            T t = gson.fromJson(realData, getClazz());
            if (t.errorCode != 0) {
                onError(t.errorCode, t.msg);
            } else {
                onSuccess(t);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            onError(ERROR_DATA_PARSE, ERROR_OTHER_MSG);
        } catch (Exception e) {
            e.printStackTrace();
            onError(ERROR_DATA_PARSE, ERROR_OTHER_MSG);
        }


    }

    public abstract Class<T> getClazz();

    protected T beforeOnSuccess(T t) {
        return t;
    }

    public abstract void onError(int errorCode, String msg);

    public abstract void onSuccess(T data);

    /**
     * 请求状态
     */
    public int mStatus;

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
