/*
 * Holds one public string constant used as a flow button type code.
 */
package com.selvotec.android.flow.bottombox;

public class FlowButtonTypeCode {
    public static final String FAMILY_DOCTOR = "familydoctor";
}
