/*
 * Fetches the faculty list for one area from "registration_getDiseaseFacultyList" for a
 * SelectFacultyFragment. On success the parsed GetFacultyListEntity goes to the fragment's
 * initData. On failure the fragment shows its error status and then runs its default error
 * handling.
 */
package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.SelectFacultyFragment;
import com.selvotec.biz.familydoctor.entity.GetFacultyListEntity;

public class GetFacultyListApi extends AbsAPIRequestNew<SelectFacultyFragment, GetFacultyListEntity> {

    public GetFacultyListApi(SelectFacultyFragment selectFacultyFragment, String city) {
        super(selectFacultyFragment);
        // The city argument is sent under the key "area".
        putParams("area", city);
    }

    @Override
    public Class<GetFacultyListEntity> getClazz() {
        return GetFacultyListEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_getDiseaseFacultyList";
    }

    @Override
    public void onSuccess(SelectFacultyFragment selectFacultyFragment, GetFacultyListEntity getFacultyListEntity) {
        selectFacultyFragment.initData(getFacultyListEntity);
    }

    @Override
    public void onError(SelectFacultyFragment selectFacultyFragment, int errorCode, String msg) {
        // The status is set before the default handler runs, so the handler sees the fragment
        // already in its error state.
        selectFacultyFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        selectFacultyFragment.defaultErrorHandle(errorCode, msg);
    }
}
