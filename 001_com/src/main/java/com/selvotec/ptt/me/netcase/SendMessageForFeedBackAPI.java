/*
 * Describes the feedback-sending call as a BaseAPI that pairs a Request with a Response. Request
 * subclasses supply the suggestion, name, tel, email and from values through abstract getters.
 * getParams gathers these into a map for message_sendSuggestion. Response subclasses inherit
 * UserAccountEntity as the type the reply is parsed into.
 */
package com.selvotec.ptt.me.netcase;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.me.telcase.UserAccountEntity;

import java.util.HashMap;
import java.util.Map;

public class SendMessageForFeedBackAPI extends BaseAPI {

    public SendMessageForFeedBackAPI(Request request, Response response) {
        super(request, response);
    }


    public abstract static class Request extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "message_sendSuggestion";
        }

        @Override
        public Map<String, String> getParams() {
            // A fresh map is built on each call. A null getter result is stored as a null value,
            // since HashMap allows nulls.
            Map<String, String> map = new HashMap<>();
            map.put("suggestion", getSuggestion());
            map.put("name", getName());
            map.put("tel",getTel());
            map.put("email",getEmail());
            map.put("from",getFrom());
            return map;
        }

        public abstract String getSuggestion();
        public abstract String getName();
        public abstract String getTel();
        public abstract String getEmail();
        public abstract String getFrom();
    }

    /**
     * Fixes only the parse type. Whatever else AbsAPIResponse requires is left to subclasses.
     */
    public abstract static class Response extends AbsAPIResponse<UserAccountEntity> {
        @Override
        public Class<UserAccountEntity> getClazz() {
            return UserAccountEntity.class;
        }
    }
  }
