package com.selvotec.android.posttreatment.mymedicinesbox;

//手动填写的药品
public class ManualWriteMedicineEntity {

    public String name;  //药品名称
    public String method; //用法
    public String value;  //用量
    public String unit;   //用量单位
    public String frequency; //频率
    public String instructions; //使用说明
    public String drugId;  //药品Id
}
