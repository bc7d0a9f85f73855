package com.selvotec.biz.netconsult.entity;

import java.io.Serializable;

/**
 * A description of the illness the patient gave before, with its time; isSelected is the
 * history list's check.
 */
public class DiseaseDescEntity implements Serializable {
    public String conditionDesc;
    public String ctime;
    public boolean isSelected;
}
