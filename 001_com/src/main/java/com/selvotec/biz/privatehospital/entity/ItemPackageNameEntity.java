package com.selvotec.biz.privatehospital.entity;

/**
 * The title row of one faculty's treatment packages.
 */
public class ItemPackageNameEntity {
    private final String packageName;

    public ItemPackageNameEntity(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
