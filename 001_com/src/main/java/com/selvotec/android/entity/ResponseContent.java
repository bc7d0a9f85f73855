/*
 * Gathers one API response: an error code and message, a body set through setContent as either a
 * map (entity) or a list of maps (entitys), paging built by setPage, and an owner flag. Setters
 * take Object so raw parsed values can be passed in and normalised. reset empties the object for
 * reuse, and onRelease also drops the collections.
 */
package com.selvotec.android.entity;

import com.google.gson.Gson;
import com.selvotec.android.protocol.Relase;

import java.util.List;
import java.util.Map;

public class ResponseContent implements Relase {
    public final static String ERROR_NET_MSG = "网络不给力，请检查您的网络设置";
    public final static String ERROR_SERVICE_MSG = "服务暂时不可用，请稍后再试";
    /**
     * Starts at 0, but reset and setErrorCode(null) both give -1.
     */
    private int errorCode = 0;
    private String errMsg = "";
    private Map<String, Object> entity;// 接口返回的底层对象
    private List<Map<String, Object>> entitys;
    private PageEntity page;
    private String isOwner;

    public ResponseContent() {
    }

    public ResponseContent(final int errCode, final String errMsg) {
        this.errMsg = errMsg;
        this.errorCode = errCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * A null code becomes -1; a number (Gson reads 0 as 0.0) gives its int value. Text that is not
     * an integer throws NumberFormatException.
     */
    public void setErrorCode(Object errorCode) {
        this.errorCode = (errorCode == null ? -1 : errorCode instanceof Number ? ((Number) errorCode).intValue()
                : Integer.parseInt(errorCode.toString()));
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(Object errMsg) {
        this.errMsg = (errMsg == null ? "" : errMsg.toString());
    }

    public Map<String, Object> getEntity() {
        return entity;
    }

    /**
     * The first map is kept by reference. Later maps are merged into it, so their keys overwrite,
     * and the caller's first map is changed.
     */
    public void setEntity(Map<String, Object> entity) {
        if (this.entity == null) {
            this.entity = entity;
        } else if (entity != null) {
            this.entity.putAll(entity);
        }
    }

    public List<Map<String, Object>> getEntitys() {
        return entitys;
    }

    /**
     * If a list is already held, it is emptied and refilled in place, so a null argument leaves it
     * empty. Otherwise the argument itself is adopted.
     */
    public void setEntitys(List<Map<String, Object>> entitys) {
        if (this.entitys != null)
            this.entitys.clear();
        if (this.entitys == null) {
            this.entitys = entitys;
        } else if (entitys != null) {
            this.entitys.addAll(entitys);
        }
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * Builds a PageEntity through a Gson round trip to JSON. A non-map argument leaves page
     * unchanged.
     */
    public void setPage(Object page) {
        if (page != null && page instanceof Map) {
            this.page = new Gson().fromJson(new Gson().toJson(page), PageEntity.class);
        }
    }

    /**
     * A page object exists whenever either argument is non-null. hasMore is true only for the
     * exact string "1", so a number 1 gives false.
     */
    public void setPage(Object page, Object hasMore) {
        if (page != null || hasMore != null) {
            setPage(page);
            if (this.page == null) {
                this.page = new PageEntity();
            }
            if (hasMore != null) {
                this.page.setHasMore("1".equals(hasMore));
            }
        }
    }

    /**
     * Maps go to setEntity and lists to setEntitys. Other types are ignored.
     */
    public void setContent(Object content) {
        if (content != null) {
            if (content instanceof Map) {
                setEntity((Map<String, Object>) content);
            }
            if (content instanceof List) {
                setEntitys((List<Map<String, Object>>) content);
            }
        }
    }

    public void setOwner(Object isOwner) {
        if (isOwner == null)
            this.isOwner = "";
        else
            this.isOwner = String.valueOf(isOwner);
    }

    public String isOwner() {
        return isOwner;
    }

    /**
     * The collections are cleared in place, so any caller holding them also sees them empty.
     */
    public void reset() {
        this.errorCode = -1;
        this.errMsg = "";
        if (this.entity != null)
            this.entity.clear();
        if (entitys != null)
            this.entitys.clear();
        this.page = null;
        this.isOwner = "";
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * After reset the references are dropped, so the next setEntity or setEntitys adopts the
     * passed collection.
     */
    @Override
    public void onRelease() {
        reset();
        errMsg = null;
        entity = null;
        entitys = null;
    }
}
