package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.PteAppointScheduleFragment;
import com.selvotec.biz.privatehospital.PteDoctorAppointFragment;
import com.selvotec.biz.privatehospital.PteDoctorAppointV1Fragment;
import com.selvotec.biz.privatehospital.entity.AppointmentTimeListEntity;
import com.selvotec.biz.privatehospital.entity.DoctorDetailCommentEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailInfoEntity;

/**
 * A doctor's booking details.
 */
public class AppointDoctorDetailApi {

    /**
     * The doctor's clinic times to book a registration at.
     */
    public static class AppointScheduleApi extends AbsAPIRequestNew<PteAppointScheduleFragment, AppointmentTimeListEntity> {

        public AppointScheduleApi(PteAppointScheduleFragment reference, String doctorId) {
            super(reference);
            putParams("doctorId", doctorId);
        }

        @Override
        public Class<AppointmentTimeListEntity> getClazz() {
            return AppointmentTimeListEntity.class;
        }

        @Override
        public String getApi() {
            return "registration_getAppointmentTimeList";
        }

        @Override
        public void onSuccess(PteAppointScheduleFragment fragment, AppointmentTimeListEntity entity) {
            fragment.setInfoData(entity);
        }

        @Override
        public void onError(PteAppointScheduleFragment fragment, int errorCode, String msg) {
            fragment.getInfoDataError(msg);
        }
    }

    /**
     * One page of the doctor's patient comments, at one hospital or all.
     */
    public static class DoctorDetailCommentListNewApi extends AbsAPIRequestNew<PteDoctorAppointV1Fragment, DoctorDetailCommentEntity> {

        public DoctorDetailCommentListNewApi(PteDoctorAppointV1Fragment reference, String spaceId, String hospitalId,
                                             String pageId, String pageSize) {
            super(reference);
            putParams("spaceId", spaceId);
            putParams("hospitalId", hospitalId);
            putParams("pageId", pageId);
            putParams("pageSize", pageSize);
        }

        @Override
        public Class<DoctorDetailCommentEntity> getClazz() {
            return DoctorDetailCommentEntity.class;
        }

        @Override
        public String getApi() {
            return "registration_commentListByDoctor";
        }

        @Override
        public void onSuccess(PteDoctorAppointV1Fragment fragment, DoctorDetailCommentEntity entity) {
            fragment.setCommentList(entity);
        }

        @Override
        public void onError(PteDoctorAppointV1Fragment fragment, int errorCode, String msg) {
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        }
    }

    /**
     * The private-hospital doctor, his work places, visit places and registration notes.
     */
    public static class DoctorDetailTopApi extends AbsAPIRequestNew<PteDoctorAppointFragment, DoctorDetailInfoEntity> {

        public DoctorDetailTopApi(PteDoctorAppointFragment reference, String doctorId, String fromType) {
            super(reference);
            putParams("doctorId", doctorId);
            putParams("fromType", fromType);
        }

        @Override
        public Class<DoctorDetailInfoEntity> getClazz() {
            return DoctorDetailInfoEntity.class;
        }

        @Override
        public String getApi() {
            return "registration_getExpertAppointDoctoInfoByDoctorId";
        }

        @Override
        public void onSuccess(PteDoctorAppointFragment fragment, DoctorDetailInfoEntity entity) {
            fragment.setInfoData(entity);
        }

        @Override
        public void onError(PteDoctorAppointFragment fragment, int errorCode, String msg) {
            fragment.setInfoData(null);
        }
    }

    /**
     * One page of the comments the doctor got at one of his hospitals, or at all.
     */
    public static class DoctorDetailCommentListApi extends AbsAPIRequestNew<PteDoctorAppointFragment, DoctorDetailCommentEntity> {

        public DoctorDetailCommentListApi(PteDoctorAppointFragment reference, String spaceId, String hospitalId,
                                          String pageId, String pageSize) {
            super(reference);
            putParams("spaceId", spaceId);
            putParams("hospitalId", hospitalId);
            putParams("pageId", pageId);
            putParams("pageSize", pageSize);
        }

        @Override
        public Class<DoctorDetailCommentEntity> getClazz() {
            return DoctorDetailCommentEntity.class;
        }

        @Override
        public String getApi() {
            return "registration_commentListByDocAndHos";
        }

        @Override
        public void onSuccess(PteDoctorAppointFragment fragment, DoctorDetailCommentEntity entity) {
            fragment.setCommentList(entity);
        }

        @Override
        public void onError(PteDoctorAppointFragment fragment, int errorCode, String msg) {
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        }
    }
}
