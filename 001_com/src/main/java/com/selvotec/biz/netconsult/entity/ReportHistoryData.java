package com.selvotec.biz.netconsult.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A report the patient wrote before (netcase_getPatientWritereportList); one without an id was
 * written in this submit and may still be changed.
 */
public class ReportHistoryData implements Serializable {
    public String id;
    public String title;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public boolean canModify() {
        return TextUtils.isEmpty(id);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
