/*
 * Base for a request bound to a fragment through a weak reference; it gathers parameters and
 * decodes the JSON reply into a ResponseData subclass. onResponse drops the reply when the
 * fragment's activity is gone, strips an empty "content" array, and parses with Gson. Then it
 * calls onSuccess or onError, and any parse or runtime failure becomes ERROR_DATA_PARSE.
 */
package com.selvotec.android.base.api;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selvotec.android.base.api.ResponseData;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class AbsAPIRequestNew<T extends Fragment, K extends ResponseData> {

    public static final int ERROR_DATA_PARSE = 0xff10;
    public static final String ERROR_OTHER_MSG = "好像有问题了，请联系网站医生助理";
    /**
     * The map accumulates across putParams calls and getParams returns this same instance, so a
     * repeated key keeps its last value.
     */
    private Map<String, String> map = new HashMap<>();


    public WeakReference<T> mReference;

    protected Map putParams(String key, String value) {
        map.put(key,value);
        return map;
    }
    protected Map putParams(Map<String, String> params) {
        map.putAll(params);
        return map;
    }

    public AbsAPIRequestNew(T reference) {
        mReference = new WeakReference<>(reference);
    }

    /**
     * Override to return false when the reply should be handled even after the fragment or its
     * activity is gone; then fragment may be null in the callbacks.
     */
    public boolean isNeedReference(){
        return true;
    };

    abstract public String getApi();

    private final APITag mTag = new APITag();

    /**
     * Tag the request is sent under.
     */
    public APITag getTag() {
        return mTag;
    }

    /**
     * httpheader头文件，添加在此
     *
     * @return
     */
    public Map<String, String> getHeader() {
        Map<String, String> map = Constans.getHeader();

        return map;
    }

    /**
     * 请求状态
     */
    private int mStatus;

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * 返回构建好的查询参数
     *
     * @return
     */
    public Map<String, String> getParams() {
        return map;
    }

    public void onResponse(String data) {
        T fragment = mReference.get();

        if(isNeedReference()){
            if (fragment==null||fragment.getActivity()==null||fragment.getActivity().isFinishing())return;
        }

        try {
            // Example: {"errorCode":0,"msg":"ok","content":[]} becomes {"errorCode":0,"msg":"ok"},
            // so content stays at its default instead of being parsed from an empty array.
            String realData = data.replace(",\"content\":[]", "");

            Gson gson = new Gson();
            K t = gson.fromJson(realData, getClazz());
            // A null reply or empty JSON makes replace or this field access throw; the catch below
            // turns that into ERROR_DATA_PARSE.
            if (t.errorCode != 0) {
                onError(fragment, t.errorCode, t.msg);
            } else {
                onSuccess(fragment, t);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            onError(fragment, ERROR_DATA_PARSE, ERROR_OTHER_MSG);
        } catch (Exception e) {
            e.printStackTrace();
            onError(fragment, ERROR_DATA_PARSE, ERROR_OTHER_MSG);
        }


    }

    public abstract Class<K> getClazz();

    public abstract void onError(T fragment, int errorCode, String msg);

    public abstract void onSuccess(T fragment, K data);
}
