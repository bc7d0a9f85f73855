/*
 * Two requests feed one DoctorDetailFragment for the same space id. The top request loads the info
 * entity and passes it to setInfoData, and the bottom request loads comments and votes and passes
 * them to initBottomInfo. The shared DOCTOR_DETAIL_CLOSED code lets the top request tell a closed
 * page from other failures and show an empty state instead of an error. A failed bottom request
 * still leaves the page in its success status.
 */
package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.doctor.DoctorDetailFragment;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailCommentAndVoteEntity;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailInfoEntity;

public class DoctorDetailApi {

    /**
     * Server error code checked in DoctorDetailTopApi.onError; only this exact value leads to the
     * empty status rather than the error page.
     */
    private static final int DOCTOR_DETAIL_CLOSED = 14025;

    public static class DoctorDetailTopApi extends AbsAPIRequestNew<DoctorDetailFragment, DoctorDetailInfoEntity> {

        /**
         * The caller's province and city are sent along with spaceId; all three values are put as
         * given, without any checks.
         */
        public DoctorDetailTopApi(DoctorDetailFragment fragment, String spaceId, String lbsProvince, String lbsCity) {
            super(fragment);
            putParams("spaceId", spaceId);
            putParams("lbsProvince",lbsProvince);
            putParams("lbsCity",lbsCity);
        }

        @Override
        public Class<DoctorDetailInfoEntity> getClazz() {
            return DoctorDetailInfoEntity.class;
        }

        @Override
        public String getApi() {
            return "vipdiagnosis_showSpaceVipProductInfo";
        }

        @Override
        public void onSuccess(DoctorDetailFragment doctorDetailFragment, DoctorDetailInfoEntity doctorDetailInfoEntity) {
            doctorDetailFragment.setInfoData(doctorDetailInfoEntity);
        }

        /**
         * The closed code changes the fragment to status FRAGMENT_STATUS_EMPTY; every other error shows the
         * error page with the message.
         */
        @Override
        public void onError(DoctorDetailFragment doctorDetailFragment, int errorCode, String msg) {
            if (DOCTOR_DETAIL_CLOSED == errorCode) {
                doctorDetailFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
            } else {
                doctorDetailFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
                doctorDetailFragment.defaultErrorHandle(errorCode, msg);
            }
        }
    }

    public static class DoctorDetailBottomApi extends AbsAPIRequestNew<DoctorDetailFragment,
            DoctorDetailCommentAndVoteEntity> {

        /**
         * Only spaceId is sent here; the bottom request does not carry the province and city that
         * the top request sends.
         */
        public DoctorDetailBottomApi(DoctorDetailFragment fragment, String spaceId) {
            super(fragment);
            putParams("spaceId", spaceId);
        }

        @Override
        public Class<DoctorDetailCommentAndVoteEntity> getClazz() {
            return DoctorDetailCommentAndVoteEntity.class;
        }

        @Override
        public String getApi() {
            return "vipdiagnosis_showDocExInfo";
        }

        @Override
        public void onSuccess(DoctorDetailFragment fragment, DoctorDetailCommentAndVoteEntity mainResp) {
            fragment.initBottomInfo(mainResp);

        }

        /**
         * A failure shows the top part of the page, with the comments and votes unfilled.
         */
        @Override
        public void onError(DoctorDetailFragment fragment, int errorCode, String msg) {
            fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        }
    }


}
