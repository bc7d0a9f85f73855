package com.selvotec.android.flow.entity;

/**
 * The bar floating over the flow (e.g. type "advice"): its text and what a tap does.
 */
public class FloatDataEntity {
    public String type;
    public String text;
    public Params params;
}
