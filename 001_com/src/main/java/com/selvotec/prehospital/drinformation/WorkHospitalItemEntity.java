/*
 * Response payload carrying a hospital's name, address and a faculty field as strings.
 */
package com.selvotec.prehospital.drinformation;

import com.selvotec.android.base.api.ResponseData;

public class WorkHospitalItemEntity extends ResponseData {
    public String hospitalName;

    public String hospitalAddress;

    public String Faculty;
}
