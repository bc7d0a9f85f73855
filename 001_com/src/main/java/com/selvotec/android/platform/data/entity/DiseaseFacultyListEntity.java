package com.selvotec.android.platform.data.entity;

/**
 * One disease faculty (disease category) of the list.
 */
public class DiseaseFacultyListEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
