package com.selvotec.biz.netconsult.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One allergy of the patient; one typed now has no id until the server keeps it.
 */
public class Allergy implements Serializable {
    public String id;
    public String allergyHistory;
    public String ctime;

    public Allergy() {
    }

    public Allergy(String allergyHistory) {
        this.allergyHistory = allergyHistory;
    }

    public boolean isNewAllergy() {
        return TextUtils.isEmpty(id);
    }
}
