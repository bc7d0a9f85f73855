package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.doctor.SelectFacultyListFragment;
import com.selvotec.reservation.vip.doctor.entity.VipFacultyInfo;

/**
 * Loads the departments of one hospital for the faculty picker.
 */
public class FacultyApi {
    public static class SelectFacultyRequestAPI extends
            AbsAPIRequestNew<SelectFacultyListFragment, VipFacultyInfo> {

        public SelectFacultyRequestAPI(SelectFacultyListFragment reference, String hospitalId) {
            super(reference);
            putParams("hosId", hospitalId);
        }

        @Override
        public Class<VipFacultyInfo> getClazz() {
            return VipFacultyInfo.class;
        }

        @Override
        public String getApi() {
            return "vipdiagnosis_getDepartmentByHospital";
        }

        /**
         * A null body, null content, null list or empty list all end in status FRAGMENT_STATUS_EMPTY with no data
         * set.
         */
        @Override
        public void onSuccess(SelectFacultyListFragment target, VipFacultyInfo data) {
            // Data is handed over before the status becomes FRAGMENT_STATUS_SUCCESS, so the list already holds rows
            // when it is shown.
            if (data != null && data.content != null && data.content.departmentList != null && data.content.departmentList.size() != 0) {
                target.setData(data.content.departmentList);
                target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
            }else {
                target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
            }
        }

        /**
         * Network or server failure goes to status FRAGMENT_STATUS_ERROR, apart from the empty case above.
         */
        @Override
        public void onError(SelectFacultyListFragment target, int errorCode, String errorMsg) {
            target.defaultErrorHandle(errorCode, errorMsg);
            target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}
