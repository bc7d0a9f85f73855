/*
 * Fragment that shows a consultation order's doctor and consultation details, collects the patient
 * and disease data, uploads attached files and commits the order before opening payment. init
 * reads an order id, or a passed detail object, from the host intent, clears the shared
 * PatientOrderInfo singleton and requests order detail; dealNetDataOnSuccess then fills the views.
 * Patient and disease data live in that singleton, which other activities also edit, and onResume
 * redisplays it on every return. Submission runs startUpload, then uploadResorce and the
 * UploadManager callbacks, then commitOrder, then commitCallBack, which launches payment.
 * checkPatientInfo is a separate check that startUpload does not call.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadManager;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.prehospital.booking.components.ProgressDialog;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.AddNewPatientActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.AddPatientConditionActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.LocalConsultPatientListActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.CommitOrderApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.GetConsultOrderDetailApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.GetPatientListApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.CommitOrderEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderDetailInfo;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.PatientOrderInfo;
import com.selvotec.ptt.frontproduct.doctorbusiness.view.BookingInfoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class FillPatientInfoFragment extends AbsBaseFragment implements UploadManager.UploadRequest {

    /**
     * Comes from the "orderid" intent extra. It is set to an empty string when absent, and the
     * detail request is still sent with it.
     */
    private String mOrderId;
    /**
     * Process-wide singleton store for patient, disease and photo data, shared with the patient
     * and condition screens.
     */
    private PatientOrderInfo patientOrderInfoDto;
    /**
     * Either taken from the intent or built from the detail response. setDoctorInfo,
     * setConsultInfo, commitOrder and getPhoneNumber all dereference it.
     */
    private ConsultOrderDetailInfo mOrderDetailInfo;
    /**
     * Created anew in startUpload. uploadResorce and the upload callbacks assume it already
     * exists.
     */
    private ProgressDialog mProgressDialog;
    GeneralDialog mFailureDialog;
    private String mPhoneNum;
    /**
     * Comma-joined attachment ids. commitOrder always overwrites it from the singleton before
     * sending.
     */
    private String attachmentIds = "";
    /**
     * Files queued for upload, rebuilt by setResList. Its size is the divisor for upload progress.
     */
    private ArrayList<BaseEntity> baseEntities;

    @InjectView(R.id.iv_doctor_head)
    RoundImageView mImgvDoctorHead;
    @InjectView(R.id.tv_doctor_name)
    TextView mTvDoctorName;
    @InjectView(R.id.tv_doctor_full_grade)
    TextView mTvDoctorGrade;
    @InjectView(R.id.tv_doctor_hospital)
    TextView mTvDoctorHospital;

    @InjectView(R.id.order_price)
    TextView mTvConsultPrice;
    @InjectView(R.id.ll_consult_time)
    LinearLayout mLlConsultTime;
    @InjectView(R.id.order_time)
    TextView mTvConsultTime;
    @InjectView(R.id.order_city)
    TextView mTvConsultCity;


    @InjectView(R.id.ll_appoint_notice_parent)
    LinearLayout mLlAppointNoticeParent;
    @InjectView(R.id.book_info_detail)
    BookingInfoView mBookingInfo;

    @InjectView(R.id.rl_choose_patient)
    RelativeLayout mRlChoosePatient;
    @InjectView(R.id.rl_patient_detail_info)
    RelativeLayout mRlPatientDetailInfo;
    @InjectView(R.id.tv_patient_name)
    TextView mTvPatientName;
    @InjectView(R.id.tv_patient_mobile)
    TextView mTvPatientMobile;
    @InjectView(R.id.tv_disease_hint)
    TextView mTvDiseaseHint;


    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_fill_patient_info;
    }

    /**
     * Views are injected before anything touches them. The store is cleared before the detail
     * request, so the response fills an empty store.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        mOrderId = getActivity().getIntent().getStringExtra("orderid");
        if (TextUtils.isEmpty(mOrderId)) {
            // Without an order id, the detail must arrive as the serializable "orderDetailInfo"
            // extra. dealNetDataOnSuccess then keeps it instead of rebuilding it.
            mOrderDetailInfo = (ConsultOrderDetailInfo) getActivity().getIntent().getExtras().getSerializable("orderDetailInfo");
            mOrderId = "";
        }
        patientOrderInfoDto = PatientOrderInfo.getInstance();
        baseEntities = new ArrayList<BaseEntity>();
        patientOrderInfoDto.cleanContent();
        patientOrderInfoDto.setIsDiseaseNameEmpty(true);
        getOrderDetail();
    }


    /**
     * Re-reads the singleton so edits made in the patient or condition screens show on return. It
     * also closes the loading dialog that onClick opens before leaving.
     */
    @Override
    public void onResume() {
        super.onResume();
        setPatientDiseaseInfo();
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRefresh() {
        getOrderDetail();
    }

    /**
     * 创建新单前，删除患者信息和病情信息
     */
    public void resetPatientOrderInfo() {
        patientOrderInfoDto.cleanAll();
    }

    /**
     * Loads the head image when the URL is non-blank, else shows the default drawable. It prefers
     * fullGrade and falls back to "grade educateGrade".
     */
    private void setDoctorInfo(ConsultOrderDetailInfo.DoctorInfo doctorInfo) {
        if (!TextUtils.isEmpty(doctorInfo.headImgUrl) && !TextUtils.isEmpty(doctorInfo.headImgUrl.trim())) {
            HelperFactory.getInstance().getImaghelper().load(doctorInfo.headImgUrl, mImgvDoctorHead, R.drawable.icon_default_doctor_head);
        } else {
            mImgvDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
        }

        if (!TextUtils.isEmpty(doctorInfo.name)) {
            // Names longer than seven characters are cut. A nine-character name shows its first
            // seven characters plus "...".
            if (doctorInfo.name.length() > 7) {
                mTvDoctorName.setText(doctorInfo.name.substring(0, 7) + "...");
            } else {
                mTvDoctorName.setText(doctorInfo.name);
            }
        } else {
            mTvDoctorName.setText("");
        }
        // A null part counts as an empty string, so missing grades leave the view unset.
        String grade = StringUtils.defaultString(doctorInfo.grade) + " " + StringUtils.defaultString(doctorInfo.educateGrade);
        if (!TextUtils.isEmpty(doctorInfo.fullGrade)) {
            mTvDoctorGrade.setText(doctorInfo.fullGrade);
        } else if (!TextUtils.isEmpty(grade.trim())) {
            mTvDoctorGrade.setText(grade);
        }

        String workPlace = doctorInfo.hospitalName + " " + doctorInfo.hospitalFacultyName;
        if (!TextUtils.isEmpty(workPlace)) {
            mTvDoctorHospital.setText(workPlace);
        }
    }

    /**
     * The price is followed by the currency string. The time row is hidden when the time is blank.
     */
    private void setConsultInfo() {
        mTvConsultPrice.setText(StrUtils.setBlankStr(mOrderDetailInfo.getPrice()) + getString(R.string.yuan));
        if (StringUtils.isBlank(mOrderDetailInfo.getNetInfo().getTime())) {
            mLlConsultTime.setVisibility(View.GONE);
        } else {
            mLlConsultTime.setVisibility(View.VISIBLE);
            mTvConsultTime.setText(mOrderDetailInfo.getNetInfo().getTime());
        }

        if (!TextUtils.isEmpty(mOrderDetailInfo.getNetInfo().getEvectionNet())) {
            mTvConsultCity.setText(mOrderDetailInfo.getNetInfo().getEvectionNet());
        } else {
            // Falls back to "province city", trimmed. With a null province and city "X" this gives
            // "X".
            mTvConsultCity.setText((StringUtils.defaultString(mOrderDetailInfo.getNetInfo().getProvince()) + " " + StringUtils.defaultString(mOrderDetailInfo.getNetInfo().getCity())).trim());
        }
    }

    /**
     * A view is only overwritten when the stored value is non-empty, so an empty store leaves
     * earlier text in place.
     */
    private void setPatientDiseaseInfo() {
        //展示患者信息
        if (!TextUtils.isEmpty(patientOrderInfoDto.getPatientName())) {
            mTvPatientName.setText(patientOrderInfoDto.getPatientName());
        }

        String phone = patientOrderInfoDto.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three and last three characters, so the value must have at least
            // three. For example, "12345678901" becomes "123*****901".
            phone = phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3);
            mTvPatientMobile.setText(phone);
        }

        if (!TextUtils.isEmpty(patientOrderInfoDto.getDiseaseName())) {
            mTvDiseaseHint.setText(patientOrderInfoDto.getDiseaseName());
        }
    }

    /**
     * Queues the detail request with this fragment and mOrderId, which may be empty.
     */
    private void getOrderDetail() {
        GetConsultOrderDetailApi orderDetail = new GetConsultOrderDetailApi(this, mOrderId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(orderDetail);
    }
    /**
     * The appointment notice block is shown only when both the entity and its tips are non-null.
     */
    public void dealNetDataOnSuccess(ConsultOrderEntity consultOrderEntity){
        if (consultOrderEntity != null && consultOrderEntity.getContent().getAppointmentTips() != null) {
            mLlAppointNoticeParent.setVisibility(View.VISIBLE);
            mBookingInfo.setData(consultOrderEntity.getContent().getAppointmentTips());
        } else {
            mLlAppointNoticeParent.setVisibility(View.GONE);
        }
        if (mOrderDetailInfo == null) {
            // Only runs when no detail came through the intent. That path also copies patient and
            // case data into the singleton.
            setOrderDetailInfo(consultOrderEntity.getContent());
        }
        setDoctorInfo(mOrderDetailInfo.getDoctorInfo());
        setConsultInfo();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }
    /**
     * Maps the response into a ConsultOrderDetailInfo. Price comes from the contract price, and
     * the net info carries only id, evection net and time, so setConsultInfo's province and city
     * fallback gets nulls here.
     */
    private void setOrderDetailInfo(ConsultOrderEntity.OrderInfo orderInfo) {
        mOrderDetailInfo = new ConsultOrderDetailInfo();
        mOrderDetailInfo.setPrice(orderInfo.getNetInfo().getContractPrice());
        mOrderDetailInfo.helperPhoneNumber = orderInfo.helperPhoneNumber;
        ConsultOrderDetailInfo.DoctorInfo docInfo = new ConsultOrderDetailInfo.DoctorInfo();
        docInfo.doctorId = orderInfo.getDoctorId();
        docInfo.spaceId = orderInfo.getSpaceId();
        docInfo.name = orderInfo.getDoctorName();
        docInfo.headImgUrl = orderInfo.getHeadImage();
        docInfo.hospitalName = orderInfo.getHospitalName();
        docInfo.hospitalFacultyName = orderInfo.getHospitalFacultyName();
        docInfo.fullGrade = orderInfo.getFullGrade();
        mOrderDetailInfo.setDoctorInfo(docInfo);

        ConsultOrderDetailInfo.NetList4OrderItem netInfo = new ConsultOrderDetailInfo.NetList4OrderItem();
        netInfo.setNetId(orderInfo.getNetInfo().getNetId());
        netInfo.setEvectionNet(orderInfo.getNetInfo().getEvectionNet());
        netInfo.setTime(orderInfo.getNetInfo().getNetTime());
        mOrderDetailInfo.setNetInfo(netInfo);

        // Writes the order's existing patient and case into the store that init cleared, so the
        // form opens pre-filled.
        patientOrderInfoDto.setPatientId(orderInfo.getPatientInfo().getPatientId());
        patientOrderInfoDto.setPatientName(orderInfo.getPatientInfo().getPatientName());
        patientOrderInfoDto.setPhone(orderInfo.getPatientInfo().getPatientMobile());
        patientOrderInfoDto.setDiseaseName(orderInfo.getCaseInfo().getTitle());
        patientOrderInfoDto.setDiseaseDetail(orderInfo.getCaseInfo().getCaseDescription());

        // Computed here, but commitOrder replaces it with the store's own ids before sending.
        attachmentIds = getAttachmentIds(orderInfo.getCaseInfo().getAttachment());

        setPhotoArr(orderInfo);
        setPatientDiseaseInfo();
    }

    /**
     * Converts each attachment to a "file" ContentDto, turning null URL, id or thumbnail into "".
     * The store is rewritten and flagged as changed only when this list is not equal to the
     * current photo list.
     */
    private void setPhotoArr(ConsultOrderEntity.OrderInfo orderInfo) {
        ArrayList<PatientOrderInfo.ContentDto> otherTypeArr = new ArrayList<PatientOrderInfo.ContentDto>();
        List<ConsultOrderEntity.AttachMent> imgList = orderInfo.getCaseInfo().getAttachment();
        for (int i = 0; i < imgList.size(); i++) {
            String url = imgList.get(i).getUrl() == null ? "" : imgList.get(i).getUrl();
            String id = imgList.get(i).getAttachmentId() == null ? "" : imgList.get(i).getAttachmentId();
            PatientOrderInfo.ContentDto patientOrderInfoDto = new PatientOrderInfo.ContentDto(id, "file");
            patientOrderInfoDto.setFilePath(url);
            patientOrderInfoDto.thumbnailUrl = imgList.get(i).getThumbnailUrl() == null ? "" : imgList.get(i).getThumbnailUrl();
            otherTypeArr.add(patientOrderInfoDto);
        }

        if (!otherTypeArr.equals(this.patientOrderInfoDto.getPhotoList())) {
            this.patientOrderInfoDto.setIsChange(true);
            this.patientOrderInfoDto.savePhotoArr(otherTypeArr, "file");
        }
    }

    /**
     * Joins the non-empty ids with commas and drops the trailing one. Ids "a", "" and "b" give
     * "a,b,", which becomes "a,b". A list with no ids gives "".
     */
    private String getAttachmentIds(List<ConsultOrderEntity.AttachMent> attachment) {
        StringBuilder tmp = new StringBuilder();
        for (ConsultOrderEntity.AttachMent data : attachment
                ) {
            if (!TextUtils.isEmpty(data.getAttachmentId())) {
                tmp.append(data.getAttachmentId() + ",");
            }
        }
        return tmp.toString().length() <= 0 ? "" : tmp.substring(0, tmp.length() - 1);
    }

    /**
     * Choosing a patient requires login, otherwise the login screen opens. Fast repeat clicks are
     * ignored, and the loading dialog is shown before the list request.
     */
    @OnClick({R.id.rl_choose_patient, R.id.rl_patient_detail_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_patient:
                if (User.newInstance().isLogined()) {
                    if (Utils.isFastClick()) {
                        return;
                    }
                    LoadingDialog.getLoadingDialogInstance().show(getActivity().getSupportFragmentManager(), getString(R.string.biz_loading_str));
                    goToPatientList();

                } else {
                    LoginActivity.start(getActivity(), -1, null, null);
                    return;
                }
                break;
            case R.id.rl_patient_detail_info:
                // Opening patient details needs a selected patient id. The empty-disease flag is
                // taken from the displayed hint text, not from the store.
                if (TextUtils.isEmpty(patientOrderInfoDto.getPatientId())) {
                    ToastUtil.customSquareShow(R.drawable.toast_info, getString(R.string.toast_fill_patient), 1);
                    return;
                } else if (TextUtils.isEmpty(mTvDiseaseHint.getText().toString())) {
                    patientOrderInfoDto.setIsDiseaseNameEmpty(true);
                } else {
                    patientOrderInfoDto.setIsDiseaseNameEmpty(false);
                }
                String patientId = patientOrderInfoDto.getPatientId();
                AddPatientConditionActivity.startActivity(getActivity(), patientId);
        }
    }

    /**
     * 拉取患者列表
     */
    private void goToPatientList() {
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetPatientListApi(new GetPatientListApi.Request() {
            @Override
            public Map<String, String> getParams() {
                return super.getParams();
            }
        }, new GetPatientListApi.Response() {
            @Override
            public void onSuccess(PatientInfoEntity mainResp) {
                if (mainResp != null && mainResp.content != null && mainResp.content.size() > 0) { //判断是否有效
                    LocalConsultPatientListActivity.startActivity(getActivity());
                } else {//没有填任何患者信息，跳转到添加新患者
                    AddNewPatientActivity.startActivity(getActivity());
                }
                //清空就单的数据
                patientOrderInfoDto.cleanContent();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.longShow(msg);
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            }
        }));
    }

    /**
     * Combines order data from mOrderDetailInfo with patient and case data from the singleton.
     * Attachment ids are read from the store after any uploads have written server ids into it,
     * and are "" when there are none.
     */
    private void commitOrder() {
        String spaceId = mOrderDetailInfo.getDoctorInfo().spaceId;
        String patientId = patientOrderInfoDto.getPatientId();
        String diseaseName = patientOrderInfoDto.getDiseaseName();
        String diseaseDesc = patientOrderInfoDto.getDiseaseDetail();
        String netId = mOrderDetailInfo.getNetInfo().getNetId();
        if (TextUtils.isEmpty(patientOrderInfoDto.getAttachmentIds())) {
            attachmentIds = "";
        } else {
            attachmentIds = patientOrderInfoDto.getAttachmentIds();
        }
        CommitOrderApi commitOrderApi = new CommitOrderApi(this, mOrderDetailInfo.getPrice(), spaceId, patientId, netId, diseaseName, diseaseDesc, attachmentIds);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(commitOrderApi);

    }

    /**
     * Closes the progress dialog and passes the order fields to the payment screen. maxPayTime
     * must be a numeric string because Long.valueOf throws otherwise. The activity, not the
     * fragment, starts the payment screen, so it receives the result.
     */
    public void commitCallBack(CommitOrderEntity commitOrderEntity) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        Intent intent = new Intent(getActivity(), CommonPayActivity.class);
        intent.putExtra("OrderNumber", commitOrderEntity.content.orderId);
        intent.putExtra("OrderName", commitOrderEntity.content.orderName);
        intent.putExtra("ServiceType", commitOrderEntity.content.orderType);
        intent.putExtra("DrName", commitOrderEntity.content.docName);
        intent.putExtra("TotalPayment", stringParseDouble(commitOrderEntity.content.price));
        intent.putExtra("PayTime", Long.valueOf(commitOrderEntity.content.maxPayTime));
        intent.putExtra("ClassName", commitOrderEntity.content.className);
        intent.putExtra("Instruction", commitOrderEntity.content.tip);
        getActivity().startActivityForResult(intent, 4353);
    }

    /**
     * Unparseable text yields 0: "12.50" gives 12.5 and "abc" gives 0.
     */
    private static double stringParseDouble(String value) {
        double price = 0;
        try {
            price = Double.parseDouble(value);
        } catch (NumberFormatException e) {
        }
        return price;
    }

    /**
     * Progress starts at 10 with a step of 2. Upload callbacks later move it toward 90.
     */
    private void uploadResorce() {
        setResList();
        mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        // Divides by the number of existing non-empty files. When none survived the filter in
        // setResList, the order is committed without uploading.
        if (baseEntities.isEmpty()) {
            commitOrder();
            return;
        }
        // Integer division: with three files the value is 80 / 3, which is 26.
        mProgressDialog.setmProgress(80 / baseEntities.size());
        UploadResManager urm = new UploadResManager();
        // This fragment is the upload callback target, receiving onSuccess, onNext, onComplete and
        // onError.
        urm.upload(new UploadManager(FillPatientInfoFragment.this, baseEntities, urm));
    }

    /**
     * Collects the store's upload file paths and keeps only files whose length is above zero.
     * File.length returns 0 for a missing file, so missing paths are dropped too.
     */
    private ArrayList<BaseEntity> setResList() {
        baseEntities.clear();
        for (int i = 0; i < PatientOrderInfo.getUploadFilePathList(patientOrderInfoDto.getPhotoList()).size(); i++) {
            PhotoEntity bse = new PhotoEntity();
            bse.url = PatientOrderInfo.getUploadFilePathList(patientOrderInfoDto.getPhotoList()).get(i);
            if (new File(bse.url).length() > 0) {
                baseEntities.add(bse);
            }
        }
        return baseEntities;
    }

    /**
     * Upload failure closes progress and offers a retry dialog.
     */
    @Override
    public void onError() {
        mProgressDialog.dismiss();
        showUploadFailDialog();
    }

    /**
     * Rewrites the store's photo list, replacing the entry for the uploaded URL with its server
     * id, so the commit can send real attachment ids.
     */
    @Override
    public void onSuccess(List<BaseEntity> list, int position) {
        ArrayList<PatientOrderInfo.ContentDto> newPhotoDtoList = PatientOrderInfo.getSetAttachmentDtoList(patientOrderInfoDto.getPhotoList(), list.get(position).url, list.get(position).server_id);
        patientOrderInfoDto.savePhotoArr(newPhotoDtoList, "file");
    }

    @Override
    public void onNext(int completedCnt) {
        // Multiplying before dividing keeps precision. Two of three files done gives 2 * 80 / 3,
        // which is 53.
        mProgressDialog.setmProgress(completedCnt * 80 / baseEntities.size());
    }

    /**
     * All files are uploaded, so progress jumps to 90 and the order is committed.
     */
    @Override
    public void onComplete() {
        mProgressDialog.setmProgress(90);
        mProgressDialog.setStepLong(2);
        commitOrder();
    }

    /**
     * Checks patient id, then disease name, then disease detail, and stops at the first one
     * missing. Whitespace-only values count as missing, and a missing detail shows the disease
     * toast.
     */
    public boolean checkPatientInfo() {
        boolean isValid = true;
        String patientId = patientOrderInfoDto.getPatientId();
        if (TextUtils.isEmpty(patientId) || TextUtils.isEmpty(patientId.trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, getString(R.string.toast_fill_patient), 1);
            isValid = false;
        } else {
            String diseaseName = patientOrderInfoDto.getDiseaseName();
            if (TextUtils.isEmpty(diseaseName) || TextUtils.isEmpty(diseaseName.trim())) {
                ToastUtil.customSquareShow(R.drawable.toast_info, getString(R.string.toast_fill_disease), 1);
                isValid = false;
            } else {
                String diseaseDetail = patientOrderInfoDto.getDiseaseDetail();
                if (TextUtils.isEmpty(diseaseDetail) || TextUtils.isEmpty(diseaseDetail.trim())) {
                    ToastUtil.customSquareShow(R.drawable.toast_info, getString(R.string.toast_fill_disease), 1);
                    isValid = false;
                }
            }
        }

        return isValid;
    }

    /**
     * Nothing happens when the network check fails. A new progress dialog is made on each call,
     * including retries.
     */
    public void startUpload() {
        if (NetWorkUtils.checkNetWork()) {//判断网络
            mProgressDialog = new ProgressDialog();
            // 从患者那获取已经设置好的附件
            ArrayList<String> uploadList = PatientOrderInfo.generatorUploadFilePostList();
            // With nothing to upload, progress goes straight from 10 to 99 and the order is
            // committed.
            if (uploadList.size() <= 0) {//没有上传文件直接提交就单
                mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
                mProgressDialog.setStepLong(2);
                mProgressDialog.setmProgress(10);
                mProgressDialog.setmProgress(99);

                commitOrder();
            } else {
                uploadResorce();
            }
        }
    }

    /**
     * 消息框
     */
    public void showUploadFailDialog() {
        // A dialog is only built when none is showing, so repeated failures do not stack dialogs.
        // Each button passes its view to MobileDispatcher.monitorListener. The positive button
        // then reruns the whole startUpload path, while the negative button does nothing further.
        if (mFailureDialog == null || !mFailureDialog.isShowing()) {
            mFailureDialog = new GeneralDialog(getActivity()).builder()
                    .setMsg(getString(R.string.toast_choose_apply))
                    .setTitle(getString(R.string.toast_apply_failed))
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton(getString(R.string.toast_reapply), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<Object> list = new ArrayList<>();
                            list.add(view);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/frontproduct/doctorbusiness/fragment/FillPatientInfoFragment$4", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            startUpload();
                        }
                    })
                    .setNegativeButton(getString(R.string.pediatrics_orderdetail_cancel_left), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<Object> list = new ArrayList<>();
                            list.add(view);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/frontproduct/doctorbusiness/fragment/FillPatientInfoFragment$3", "onClick",
                                    "onClick(Landroid/view/View;)V");
                        }
                    });
            mFailureDialog.show();
        }

    }


    /**
     * Only closes the progress dialog. No retry is offered for a failed commit.
     */
    public void onErrorForCommitOrder() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();

    }

    /**
     * Reads the displayed name and disease text, not the store. It is true when either shows
     * non-blank text.
     */
    public boolean isNeedShowDialog() {
        return !StringUtils.isBlank(mTvPatientName.getText().toString()) || !StringUtils.isBlank(mTvDiseaseHint.getText().toString());
    }

    /**
     * mOrderDetailInfo must already exist, either from the intent or from the detail response.
     */
    public String getPhoneNumber() {
        return mOrderDetailInfo.helperPhoneNumber;
    }

}
