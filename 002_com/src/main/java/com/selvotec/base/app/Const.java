/*
 * String constants for business flags and entry sources, grouped under the nested Biz class.
 */
package com.selvotec.base.app;

/**
 * 
 * 常量
 *
 */
public class Const {


    /**
     * SHOW_PRAISE and SHOW_TEL_CONSULTATION_ACTIVITY share the value "1", so a compared value
     * cannot tell which of the two flags it came from.
     */
    public static class Biz {
        /** 是否显示我要点赞 */
        public static final String SHOW_PRAISE = "1";
        /**表示通过“阅读”进入*/
        public static final String FROM_ARTICLE = "appreciate";
        /** 推荐开通热线咨询儿科 */
        public static final String HOTLINE_PEDIATRIC = "hotlinepediatric";
        /** 推荐开通男科咨询*/
        public static final String HOTLINE_MALEDOCTORS = "maledoctors";
        /** 推荐开通热线咨询实习医生*/
        public static final String HOTLINE_PHYSICIANINTERN = "physicianintern"; 
        /** 推荐开通热线咨询精神科*/
        public static final String HOTLINE_MENTALPSYCHOLOG = "mentalpsycholog";
        /** 显示就诊通电话转接入口  0不显示 1显示 */
        public static final String SHOW_TEL_CONSULTATION_ACTIVITY = "1";
        /**
         * "0" switch value opposite to SHOW_TEL_CONSULTATION_ACTIVITY.
         */
        public static final String NOT_SHOW_TEL_CONSULTATION_ACTIVITY = "0";
    }

}
