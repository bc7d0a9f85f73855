package com.selvotec.biz.pediatrics.doctor.entity;

/**
 * An area name with an isKey flag; the one-argument constructor leaves isKey at its default false.
 */
public class AreaEntity {
    public String name;
    public boolean isKey;

    public AreaEntity(String name){
        this.name = name;
    }

    public AreaEntity(String name, boolean isKey)
    {
        this.name = name;
        this.isKey = isKey;
    }
}
