/*
 * Field-only reply type whose content carries systemCaller, teleLogId, and assistant and doctor
 * name and mobile fields, all as strings.
 */
package com.selvotec.feedback.entities;

import com.selvotec.android.base.http.ResponseEntity;

public class CustomerMobileEntity extends ResponseEntity{

  public ContentEntity content;


  public static class ContentEntity{
    public String systemCaller;
    public String teleLogId;
    public String assistantMobile;
    public String assistantName;
    public String doctorMobile;
  }
}
