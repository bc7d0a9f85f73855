/*
 * Response data of grouped keywords: each KeyWordType pairs a first string with a second list of
 * keywords, and each keyword holds a subscriptId and a name.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class KeywordEntity extends ResponseData {

    public List<KeyWordType> content;

    public static class KeyWordType {
        public String first;
        public List<KeyWord> second;
    }

    public static class KeyWord {
        public String subscriptId;
        public String name;
    }
}
