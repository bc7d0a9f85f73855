package com.selvotec.android.base.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * Request whose reply goes to any reference object (activity, dialog or callback), held strongly
 * and without a lifecycle check: a reference that may go away checks itself in onSuccess/onError.
 */
public abstract class AbsAPIRequestUltra<T, K extends ResponseData> {

    public static final int ERROR_DATA_PARSE = 0xff10;
    public static final String ERROR_OTHER_MSG = "好像有问题了，请联系网站医生助理";
    private Map<String, String> map = new HashMap<>();

    public T mReference;

    private final APITag mTag = new APITag();

    public AbsAPIRequestUltra(T reference) {
        mReference = reference;
    }

    protected Map putParams(String key, String value) {
        map.put(key, value);
        return map;
    }

    protected Map putParams(Map<String, String> params) {
        map.putAll(params);
        return map;
    }

    abstract public String getApi();

    public APITag getTag() {
        return mTag;
    }

    public Map<String, String> getParams() {
        return map;
    }

    public void onResponse(String data) {
        try {
            // An empty "content" array is cut before parsing, as in AbsAPIRequestNew.
            String realData = data.replace(",\"content\":[]", "");
            K t = new Gson().fromJson(realData, getClazz());
            if (t.errorCode != 0) {
                onError(mReference, t.errorCode, t.msg);
            } else {
                onSuccess(mReference, t);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            onError(mReference, ERROR_DATA_PARSE, ERROR_OTHER_MSG);
        } catch (Exception e) {
            e.printStackTrace();
            onError(mReference, ERROR_DATA_PARSE, ERROR_OTHER_MSG);
        }
    }

    public abstract Class<K> getClazz();

    public abstract void onError(T reference, int errorCode, String msg);

    public abstract void onSuccess(T reference, K data);
}
