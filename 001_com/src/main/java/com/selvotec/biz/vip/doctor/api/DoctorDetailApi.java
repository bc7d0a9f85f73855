/*
 * Groups the two requests that fill DoctorDetailFragment for one spaceId. The top request loads
 * the doctor's VIP product info and also sends the located province and city. The bottom request
 * loads comments and votes. Their failures are handled differently: a failed top request leaves
 * the page empty or in error, while a failed bottom request still marks the page as loaded.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.doctor.DoctorDetailFragment;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailCommentAndVoteEntity;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailInfoEntity;

/**
 * Serves only as a holder for the nested request classes and the closed code they share.
 */
public class DoctorDetailApi {


    /**
     * Server error code checked by the top request; it shows the empty page instead of the error page.
     */
    private static final int DOCTOR_DETAIL_CLOSED = 14025;

    /**
     * Sends spaceId, lbsProvince and lbsCity as request parameters, and passes the parsed
     * DoctorDetailInfoEntity to setInfoData on success.
     */
    public static class DoctorDetailTopApi extends AbsAPIRequestNew<DoctorDetailFragment, DoctorDetailInfoEntity> {

        public DoctorDetailTopApi(DoctorDetailFragment doctorDetailFragment, String spaceId, String lbsProvince, String lbsCity) {
            super(doctorDetailFragment);
            putParams("spaceId", spaceId);
            putParams("lbsProvince", lbsProvince);
            putParams("lbsCity", lbsCity);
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
         * DOCTOR_DETAIL_CLOSED sets status FRAGMENT_STATUS_EMPTY. Any other error code shows the
         * error page with the message.
         */
        @Override
        public void onError(DoctorDetailFragment doctorDetailFragment, int errorCode, String msg) {
            if (DOCTOR_DETAIL_CLOSED == errorCode){
                doctorDetailFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
            } else {
                // On this branch the status is set before defaultErrorHandle runs.
                doctorDetailFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
                doctorDetailFragment.defaultErrorHandle(errorCode, msg);
            }
        }
    }

    /**
     * 医生底部评价和投票信息
     */
    public static class DoctorDetailBottomApi extends AbsAPIRequestNew<DoctorDetailFragment, DoctorDetailCommentAndVoteEntity> {

        /**
         * Sends only spaceId; on success the comment and vote entity goes to initBottomInfo to
         * fill the lower part of the page.
         */
        public DoctorDetailBottomApi(DoctorDetailFragment doctorDetailFragment, String spaceId) {
            super(doctorDetailFragment);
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
        public void onSuccess(DoctorDetailFragment doctorDetailFragment, DoctorDetailCommentAndVoteEntity mainResp) {
            doctorDetailFragment.initBottomInfo(mainResp);
        }

        /**
         * A failure shows the page with the bottom comment and vote area unfilled.
         */
        @Override
        public void onError(DoctorDetailFragment doctorDetailFragment, int errorCode, String msg) {
            // The error code and message are not used here, so this request shows no toast and
            // runs no default error handling.
            doctorDetailFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        }
    }
}
