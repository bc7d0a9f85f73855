package com.selvotec.ptt.finddoctor;

/**
 * One row of the district picker: a region heading (type 1) or a selectable province (type 2).
 */
public class DistrictEntity {
    private final String name;
    private final int type;

    public DistrictEntity(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
