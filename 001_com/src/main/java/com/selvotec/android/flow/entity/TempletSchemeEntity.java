package com.selvotec.android.flow.entity;

/**
 * Where a tap on a flow message or its sender leads: a type that TempletRouter dispatches on, and
 * its parameters.
 */
public class TempletSchemeEntity {
    public String type;
    public Params params;

    public static class Params {
        public String doctorId;
        public String spaceId;
        public String spaceUserName;
        public String articleId;
        public String articleType;
        public String appUrl;
        public String routerUrl;
        public String recipeDetailUrl;
        public String flowToken;
        public String isFree;
    }
}
