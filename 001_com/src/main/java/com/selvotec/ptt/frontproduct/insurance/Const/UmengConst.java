/*
 * Holds the page and click event keys that InsuranceDescFragment passes to UmengUtil, one pair for
 * each insurance type.
 */
package com.selvotec.ptt.frontproduct.insurance.Const;

public class UmengConst {

    public static final String PAGE_OPERATION = "insurance_practice";
    public static final String CLICK_OPERATION = "insurance_practice_sendclick";

    public static final String PAGE_ACCIDENT = "insurance_accident";
    public static final String CLICK_ACCIDENT = "insurance_accident_sendclick";
}
