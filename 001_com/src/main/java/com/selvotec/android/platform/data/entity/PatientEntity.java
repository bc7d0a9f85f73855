package com.selvotec.android.platform.data.entity;

/**
 * 患者信息
 */
public class PatientEntity {
}
