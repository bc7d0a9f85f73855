/*
 * Searches medicine names page by page for AddMedicinesFragment, sending the search text, page id
 * and page size as strings. The reply is parsed as MedicineNamesEntity. Success logs it and sets
 * the fragment to its success status without passing the names on, and an error is only logged.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.util.Log;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;

public class QueryMedicineSimpleNameAPIRequest extends AbsAPIRequestNew<AddMedicinesFragment, MedicineNamesEntity> {

    public QueryMedicineSimpleNameAPIRequest(AddMedicinesFragment myFragment, String medicineName, String pageId, String pageSize) {
        super(myFragment);
        putParams("medicineName", medicineName);
        putParams("pageId", pageId);
        putParams("pageSize", pageSize);
    }

    @Override
    public Class getClazz() {
        return MedicineNamesEntity.class;
    }

    @Override
    public String getApi() {
        return "medicinediary_queryMedicineSimpleName";
    }

    @Override
    public void onSuccess(AddMedicinesFragment myFragment, MedicineNamesEntity medicineNamesEntity) {
        // The reply's toString needs its content and its name list to be present.
        Log.d("treatdiary=======AddMedicinesApiRequest:", "submit " + medicineNamesEntity.toString());
        myFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(AddMedicinesFragment myFragment, int errorCode, String msg) {
        Log.d("treatdiary=======AddMedicinesApiRequest:", "errorCode " + errorCode);
    }
}
