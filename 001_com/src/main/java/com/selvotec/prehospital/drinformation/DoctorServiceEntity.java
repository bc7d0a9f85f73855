/*
 * Plain holder for one service entry: text, icon resource id, position and a flag.
 */
package com.selvotec.prehospital.drinformation;

public class DoctorServiceEntity {
    public String   serviceStr;    //接口返回文字
    public int      iconId;        //服务icon
    public int      position;      //服务位置
    public boolean  isShowYiZhen;  //是否是医真服务
}
