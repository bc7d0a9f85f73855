/*
 * Searches full medicine details by name, page by page, for AddMedicinesFragment, with the same
 * three parameters as the simple name search. The reply is read as MedicineDetailEntity. On
 * success it is logged and the fragment switches to its success status without being given the
 * list, and an error only logs its code.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.util.Log;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;

public class SearchMedicineDetailAPIRequest extends AbsAPIRequestNew<AddMedicinesFragment, MedicineDetailEntity> {

    public SearchMedicineDetailAPIRequest(AddMedicinesFragment myFragment, String medicineName, String pageId, String pageSize) {
        super(myFragment);
        putParams("medicineName", medicineName);
        putParams("pageId", pageId);
        putParams("pageSize", pageSize);
    }

    @Override
    public Class getClazz() {
        return MedicineDetailEntity.class;
    }

    @Override
    public String getApi() {
        return "medicinediary_searchMedicineDetail";
    }

    @Override
    public void onSuccess(AddMedicinesFragment myFragment, MedicineDetailEntity medicineDetailEntity) {
        // The entity's toString reads content.medicineDetail, so a reply without content fails
        // here before the status is set.
        Log.d("treatdiary=======AddMedicinesApiRequest:", "submit " + medicineDetailEntity.toString());
        myFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(AddMedicinesFragment myFragment, int errorCode, String msg) {
        Log.d("treatdiary=======AddMedicinesApiRequest:", "errorCode " + errorCode);
    }
}
