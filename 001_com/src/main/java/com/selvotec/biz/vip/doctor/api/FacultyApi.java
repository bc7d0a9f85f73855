/*
 * Loads the departments of one hospital for SelectFacultyListFragment, sending the hospital id as
 * hosId. The success callback chooses between the empty page and the filled list, so the fragment
 * is only given a non-empty department list. Errors run the default handling and then show the
 * error page.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.doctor.SelectFacultyListFragment;
import com.selvotec.reservation.vip.doctor.entity.VipFacultyInfo;

public class FacultyApi {
    public static class SelectFacultyRequestAPI extends AbsAPIRequestNew<SelectFacultyListFragment, VipFacultyInfo> {

        public SelectFacultyRequestAPI(SelectFacultyListFragment selectFacultyListFragment, String hosId) {
            super(selectFacultyListFragment);
            putParams("hosId", hosId);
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
         * A null entity, null content, null list or empty list all count as "nothing to show".
         * Each of them sets status FRAGMENT_STATUS_EMPTY, and setData is skipped.
         */
        @Override
        public void onSuccess(SelectFacultyListFragment selectFacultyListFragment, VipFacultyInfo vipFacultyInfo) {
            // The checks are ordered so that each one only dereferences what the earlier ones
            // proved non-null. For example, a response whose content exists but whose
            // departmentList has size 0 stops at the last test.
            if (vipFacultyInfo == null || vipFacultyInfo.content == null || vipFacultyInfo.content.departmentList == null ||
                    vipFacultyInfo.content.departmentList.size() == 0) {
                selectFacultyListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
            } else {
                // setData is called before the status switch, so the data is handed over before
                // the success status is set.
                selectFacultyListFragment.setData(vipFacultyInfo.content.departmentList);
                selectFacultyListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
            }
        }

        /**
         * The default handling runs first, then status FRAGMENT_STATUS_ERROR is set.
         */
        @Override
        public void onError(SelectFacultyListFragment selectFacultyListFragment, int errorCode, String msg) {
            selectFacultyListFragment.defaultErrorHandle(errorCode, msg);
            selectFacultyListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}
