package com.selvotec.prehospital.booking.diseasecondition;

import com.selvotec.android.base.api.ResponseData;

/**
 * Answer to the supplemented disease condition of a booking order; only its error code is read.
 */
public class SubmmitDetailsEntity extends ResponseData {
}
