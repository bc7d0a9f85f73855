/*
 * Response type whose content field holds a PatientEntity.PatientList.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.prehospital.booking.entity.PatientEntity;

public class BookingDefaultPatientInfo extends ResponseData {
    public PatientEntity.PatientList content;
}
