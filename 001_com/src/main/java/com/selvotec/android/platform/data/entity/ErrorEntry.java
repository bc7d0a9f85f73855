package com.selvotec.android.platform.data.entity;

/**
 * The errorCode and msg of a reply to a platform request (Entrance); a non-zero code is an error.
 */
public class ErrorEntry {
    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isError() {
        return errorCode != 0;
    }

    @Override
    public String toString() {
        return "errorCode=" + errorCode + ", msg=" + errorMsg;
    }
}
