package com.selvotec.android.flow.entity;

/**
 * An entry of the flow's top-right menu: its text and the operation type.
 */
public class TopRightDataEntity {
    public String type;
    public String text;
}
