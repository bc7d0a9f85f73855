package com.selvotec.ptt.base;

/**
 * The input helpers of the supply-data pages (fast double-click guard, age and input checks) under
 * the name the patient pages import.
 */
public class SupplyDataHelper extends com.selvotec.base.upload_photo.SupplyDataHelper {
}
