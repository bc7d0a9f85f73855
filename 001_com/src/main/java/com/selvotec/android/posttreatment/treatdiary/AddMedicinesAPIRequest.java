/*
 * Sends a manually entered set of medicines for one patient and, on success, switches
 * AddMedicinesFragment to its success status. The medicine list goes out as one JSON string, and
 * the patient id, doctor name and note go as plain parameters. A failure is only logged, so the
 * fragment keeps whatever status it had.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.util.Log;

import com.google.gson.Gson;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;

public class AddMedicinesAPIRequest extends AbsAPIRequestNew<AddMedicinesFragment, IsSubmitSuccess> {

    public AddMedicinesAPIRequest(AddMedicinesFragment myFragment, Medicines addMedicinesEntity) {
        super(myFragment);

        // Serialising first means the nested MedicineInfo objects reach the server as a single
        // "medicines" string rather than as separate fields.
        Gson g = new Gson();
        String drugs = g.toJson(addMedicinesEntity.medicinesInfo);

        putParams("patientId", addMedicinesEntity.patientId);
        putParams("medicines", drugs);
        putParams("doctorName", addMedicinesEntity.doctorName);
        putParams("content", addMedicinesEntity.content);
    }

    @Override
    public Class getClazz() {
        return IsSubmitSuccess.class;
    }

    @Override
    public String getApi() {
        return "medicinediary_addManualWriteMedicines";
    }

    @Override
    public void onSuccess(AddMedicinesFragment myFragment, IsSubmitSuccess isSubmitSuccess) {
        Log.d("treatdiary=======AddMedicinesApiRequest:", "submit " + isSubmitSuccess.toString());
        myFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(AddMedicinesFragment myFragment, int errorCode, String msg) {
        Log.d("treatdiary=======AddMedicinesApiRequest:", "errorCode " + errorCode);
    }
}
