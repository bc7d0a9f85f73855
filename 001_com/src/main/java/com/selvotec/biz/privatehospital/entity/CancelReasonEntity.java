package com.selvotec.biz.privatehospital.entity;

/**
 * A reason offered for cancelling an order, and whether the user ticked it.
 */
public class CancelReasonEntity {
    public String resonText;
    public boolean isSelect;
}
