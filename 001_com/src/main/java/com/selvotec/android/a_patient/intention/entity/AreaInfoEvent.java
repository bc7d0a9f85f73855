package com.selvotec.android.a_patient.intention.entity;

/**
 * EventBus 事件：在地区列表里选中的地区（名称与类型 all/city/province）
 */
public class AreaInfoEvent {
    public boolean isNetConsult;
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
