package com.selvotec.biz.yizhen.bean;

import java.io.Serializable;

/**
 * One purpose of a phone consultation that the patient can tick; the ticked contents are posted.
 */
public class CallPurposeEntity implements Serializable {
    public String content;
    public boolean isChecked;
}
