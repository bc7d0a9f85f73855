package com.selvotec.ptt.flow.entity;

/**
 * One praise/complaint entry: what it shows, the evaluation types it sends on, and the scheme
 * whose type tells where a tap leads ("Advice" opens the form).
 */
public class PriseItemEntity {
    public String iconUrl;
    public String title;
    public String content;
    public String evaluateType;
    public String evaluateItemType;
    public Scheme scheme;

    public static class Scheme {
        public String type;
    }
}
