/*
 * Turns a server JSON reply into one object holding an error code, an error message, optional
 * paging data and a content part. parse reads the text into a generic map and hands its errorCode,
 * msg, pageInfo and content values to the four-argument constructor, which normalises each and
 * sets type from the content's shape: 1 for an object, 3 for an array, 2 for a string, 0
 * otherwise. Callers then read getEntity or getEntitys according to getType. The static
 * getErroResponse helpers build a failure reply either as JSON text or as an entity.
 */
package com.selvotec.base.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.selvotec.base.http.HTTPRuequestURLConnection;
import com.selvotec.base.utils.Assertion;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * http网络返回实体
 * 提供若干基本类型对象进行解析，统一返回ResponsetEntity对象，根据不同的类型返回到本地进行二次定义解析
 *
 */
public class ResponseEntity extends NullEntity {

    public int getType() {
        return type;
    }

    public static final int TYPE_RESPONSE_ENTITY = 1;

    public static final int TYPE_RESPONSE_ACTION = 2;

    public static final int TYPE_RESPONSE_LISTENTITY = 3;

    public static final String ERROR_MSG = "数据错误了";

    /**
     * 错误码，默认为-1
     */
    private int errCode;

    /**
     * 错误信息
     */
    private String errMsg;

    /**
     * 对应解析返回值为entity实体 <Bean>
     */
    private Map<String, Object> entity;

    /**
     * 对应解析返回值为 entity实体数组 List<Bean>
     */
    private List<Map<String, Object>> entitys;

    private PageEntity page;

    private int type = 0;

    public ResponseEntity() {

    }

    public int getErrorCode() {
        return errCode;
    }

    /**
     * Gson reads untyped JSON numbers as doubles, so a code arrives as text like "0.0"; integer
     * parsing fails and the fallback truncates the double, giving 0. A missing code becomes -1.
     */
    private void setErrCode(Object erroCode) {
        try {
            errCode = erroCode == null ? -1 : Integer.parseInt(erroCode.toString());
        } catch (Exception e) {
            errCode = erroCode == null ? -1 : (int) Double.parseDouble(erroCode.toString());
        }
    }

    public String getErrMsg() {
        return errMsg;
    }

    private void setErrMsg(Object errMsg) {
        this.errMsg = errMsg == null ? "" : errMsg.toString();
    }

    public Map<String, Object> getEntity() {
        return entity;
    }

    /**
     * A later map is merged into the stored one with putAll, new keys overwriting old ones; the
     * first call stores the given map itself.
     */
    private void setEntity(Map<String, Object> entity) {
        type = TYPE_RESPONSE_ENTITY;
        if (this.entity == null) {
            this.entity = entity;
        } else {
            if (entity != null) {
                this.entity.putAll(entity);
            }
        }

    }

    public List<Map<String, Object>> getEntitys() {
        return entitys;
    }

    /**
     * An existing list is emptied and refilled, so a list reference handed out earlier by
     * getEntitys sees the new rows; with no list yet the given list is kept as is.
     */
    private void setEntitys(List<Map<String, Object>> entitys) {
        type = TYPE_RESPONSE_LISTENTITY;
        if (this.entitys != null) {
            this.entitys.clear();
        }
        if (this.entitys == null) {
            this.entitys = entitys;
        } else {
            if (entitys != null) {
                this.entitys.addAll(entitys);
            }
        }

    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * Round-trips the map through JSON so Gson maps pageInfo keys onto PageEntity field names; a
     * non-map value leaves page null.
     */
    private void setPage(Object object) {
        if (object != null && object instanceof Map) {
            Gson gson = new Gson();
            Gson gson2 = new Gson();
            String json = NBSGsonInstrumentation.toJson(gson2, object);
            page = NBSGsonInstrumentation.fromJson(gson, json, PageEntity.class);
        }
    }

    private void setContent(Object content) {
        if (content != null) {
            if (content instanceof String) {
                type = TYPE_RESPONSE_ACTION;
            }
            if (content instanceof Map) {
                setEntity((Map<String, Object>) content);
            }
            if (content instanceof List) {
                setEntitys((List<Map<String, Object>>) content);
            }
        }
    }

    public ResponseEntity(Object errCode, Object errMsg, Object page, Object content) {
        setPage(page);
        setErrMsg(errMsg);
        setErrCode(errCode);
        // 解析不同的类型
        setContent(content);
    }

    /**
     * Returns null when the text parses to nothing or to an empty object; malformed JSON is
     * reported with the current browse URL and turned into a reply with code -1 and string
     * content, so its type is 2.
     */
    public static ResponseEntity parse(String jsonStr) {
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            Map<String, Object> result = NBSGsonInstrumentation.fromJson(gson, jsonStr, type);
            if (result != null && result.size() > 0) {
                return new ResponseEntity(result.get("errorCode"), result.get("msg"), result.get("pageInfo"), result.get("content"));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Assertion.myException(e, HTTPRuequestURLConnection.webBrowseUrl != null ? HTTPRuequestURLConnection.webBrowseUrl : "");
            return new ResponseEntity(-1, null, null, "服务器数据错误");
        }
        return null;
    }

    private static Map<String, String> errReponse;

    /**
     * The cached map is filled only while empty, so the code and message from the first call are
     * kept and later arguments are ignored.
     */
    private static Map<String, String> getErrResponseStructure(int errCode, String errMsg) {
        if (errReponse == null) {
            errReponse = new HashMap<String, String>();
        }
        if (errReponse.size() == 0) {
            errReponse.put("msg", errMsg);
            errReponse.put("errorCode", errCode + "");
        }
        return errReponse;
    }

    public static String getErroResponse(int errCode, String errMsg) {
        Map<String, String> response = getErrResponseStructure(errCode, errMsg);
        if (response == null) {
            return "";
        }
        JSONObject object = new JSONObject(response);
        return NBSJSONObjectInstrumentation.toString(object);
    }

    public static ResponseEntity getErroResponse() {
        return new ResponseEntity(-1, "解析错误", null, null);
    }


    @Override
    public String toString() {

        return "errCode:" + errCode + "\n" + " errMsg:" + errMsg + "\n" + " type:" + type + "\n" + (entity == null ? "" : (" entity:" + entity)) + "\n " + (entitys == null ? "" : (" entitys:" + entitys)) + " page:" + page
                + "\n";
    }

}
