/*
 * Carries a favorites response: a list of ContentEntity records and a signature, on top of
 * ResponseData, read and written through plain getters and setters.
 */
package com.selvotec.android.activity.favorite;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class FavoriteEntity extends ResponseData {
    /**
     * getContent returns null until setContent has been called.
     */
    private List<ContentEntity> content;
    private String errorCode;
    private String msg;
    private String signature;



    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * One favorite item, described by type, id, key and content strings. As a non-static inner
     * class, each instance is tied to an enclosing FavoriteEntity and cannot be created without
     * one.
     */
    public class ContentEntity {
        private String collectionType;
        private String collectionId;
        private String collectionKey;
        private String collectionContent;

        @Override
        public String toString() {
            // Quotes each field, and null fields print as the text null, e.g.
            // ContentEntity{collectionType='a', collectionId='null', ...}.
            return "ContentEntity{" +
                    "collectionType='" + collectionType + '\'' +
                    ", collectionId='" + collectionId + '\'' +
                    ", collectionKey='" + collectionKey + '\'' +
                    ", collectionContent='" + collectionContent + '\'' +
                    '}';
        }

        public void setCollectionType(String collectionType) {
            this.collectionType = collectionType;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public void setCollectionKey(String collectionKey) {
            this.collectionKey = collectionKey;
        }

        public void setCollectionContent(String collectionContent) {
            this.collectionContent = collectionContent;
        }

        public String getCollectionType() {
            return collectionType;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public String getCollectionKey() {
            return collectionKey;
        }

        public String getCollectionContent() {
            return collectionContent;
        }
    }
}
