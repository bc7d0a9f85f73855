/*
 * Serializable holder for a SIP device record: a meeting number, a send time as text, an integer
 * device type and an IP string, each read and written through a plain getter and setter. The
 * fields start as 0 or empty strings, so an instance whose setters were never called returns no
 * nulls.
 */
package com.fenratia.zhumu.auther;

import java.io.Serializable;

public class SipDeviceInfo implements Serializable {

    public SipDeviceInfo() {

    }

    private long meetingNo = 0;
    private String sendTime = "";
    private int deviceType = 0;
    private String ip = "";

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setDeviceType(int devicetype) {
        this.deviceType = devicetype;
    }

    public int getDeviceType() {
        return deviceType;
    }


    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setMeetingNo(long meetingNo) {
        this.meetingNo = meetingNo;
    }

    public long getMeetingNo() {
        return meetingNo;
    }

}
