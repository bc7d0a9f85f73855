package com.selvotec.ptt.base.collection.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of a collect (add) or uncollect (cancel) request: the id of what was collected.
 */
public class CollectionEntity extends ResponseData {

    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        public String collectionId;
    }
}
