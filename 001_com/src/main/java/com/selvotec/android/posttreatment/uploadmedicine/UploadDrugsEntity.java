/*
 * Response payload for a medicine upload, holding a content object with a success flag, medicine
 * name and id, all as strings.
 */
package com.selvotec.android.posttreatment.uploadmedicine;

import com.selvotec.android.base.api.ResponseData;

public class UploadDrugsEntity extends ResponseData {
   public SubmitInfo content;

    public class SubmitInfo{
        public String isSuccess;
        public String patientMedicineName;
        public String patientMedicineId;
    }
}
