/*
 * Key names for VIP location entries kept in shared preferences.
 */
package com.selvotec.reservation.vip.utils;

public class SharedPreferencesConsts {
    public static final String SPC_VIP_BD_LOCATION="vip_bd_location";
    public static final String SPC_VIP_DEFAULT_LOCATION="vip_default_location";


}
