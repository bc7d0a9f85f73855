/*
 * Plain data for one selectable appointment time, with its location and prompt texts.
 */
package com.selvotec.reservation.vip.doctor.entity;

public class SelectTimeInfo {
    public String address;

    public String isBusiness;

    public String locationId;

    public String time;

    public int timeStatus;

    public String tip;

    public String vipWareId;

    public String warmPromptContent;


    /**
     * Any nonzero timeStatus, not just 1, counts as orderable; only 0 returns false.
     */
    public boolean getIsCanOreder() {
        return this.timeStatus == 0 ? false : true;
    }
}
