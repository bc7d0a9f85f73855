/*
 * Lets the user enter a disease name, a disease description and attached pictures, kept in the
 * PatientOrderInfoDto instance. init binds the views and pre-fills both text fields from that
 * instance. It then asks the server whether the patient has a past disease history, and callBack
 * shows or hides the history link from the answer. The description can be dictated through a voice
 * dialog or extended from outside with addDisaseStrs. completeDetailInfo validates the entries and
 * writes the name, description and picture list back to the DTO before closing. saveDiseaseInfo
 * compares the screen with the DTO and asks whether to save when they differ.
 */
package com.selvotec.biz.vip.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.order.api.GethasHistoryDiseaselApi;
import com.selvotec.reservation.vip.order.entity.HistoryDiseaseStatusInfo;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;
import com.selvotec.common.utils.KeyboardUtils;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写疾病名称、疾病详情及图片资料
 */
public class PatientDetailInfoFragment extends AbsBaseFragment implements View.OnClickListener {
    @InjectView(com.selvotec.android.R.id.iv_disease_voice_icon)
    ImageView ivDiseaseIcon;
    @InjectView(com.selvotec.android.R.id.et_disease_desc)
    EditText etDiseaseDesc;
    @InjectView(com.selvotec.android.R.id.tv_enter_disease)
    TextView tvEnterDisease;
    @InjectView(com.selvotec.android.R.id.et_disease_name)
    EditText etDiseaseName;
    private IFlyTekDialog iFlyTekDialog;
    PatientOrderInfoDto patientOrderInfoDto;
    private String patientId;
    /**
     * Request code passed when HistoryDiseaseActivity is opened from the history link.
     */
    final public static int SHOW_DIESEASE = 9;
    BackConfirmDialog backConfirmDialog;

    @Override
    protected int getContentLayout() {
        return com.selvotec.android.R.layout.biz_patient_detail_info_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be bound before any listener or setText call below, or these fields are still
        // null.
        ButterKnife.inject(this, contentView);
        // 患者基本信息数据
        patientOrderInfoDto = PatientOrderInfoDto.getInstance();
        ivDiseaseIcon.setOnClickListener(this);
        tvEnterDisease.setOnClickListener(this);
        patientId = getActivity().getIntent().getStringExtra("patientId");
        backConfirmDialog = new BackConfirmDialog();
        // Only non-empty stored values are copied in, so a blank DTO leaves the layout's own text
        // in place.
        if (!TextUtils.isEmpty(patientOrderInfoDto.getDiseaseName())) {
            etDiseaseName.setText(patientOrderInfoDto.getDiseaseName());
        }
        if (!TextUtils.isEmpty(patientOrderInfoDto.getDiseaseDetail())) {
            etDiseaseDesc.setText(patientOrderInfoDto.getDiseaseDetail());
        }
        // Runs after patientId has been read from the intent, because the request is built with
        // it.
        getHistoryDisease();
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Every click is first reported to MobileDispatcher with this class and method
        // identifiers, then handled by view id.
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/PatientDetailInfoFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case com.selvotec.android.R.id.iv_disease_voice_icon:
                KeyboardUtils.hideSoftInput(getActivity());
                showTalkDialog();
                break;
            case com.selvotec.android.R.id.tv_enter_disease:
                if (getActivity() != null) {
                    // The patient id here comes from the DTO, while the history query uses the
                    // intent's patientId.
                    HistoryDiseaseActivity.startActivity(getActivity(), patientOrderInfoDto
                            .getPatientId(), SHOW_DIESEASE);
                }
                break;
        }
    }

    /**
     * 获取是否有既往病史
     */
    private void getHistoryDisease() {
        GethasHistoryDiseaselApi gethasHistoryDiseaselApi = new GethasHistoryDiseaselApi(this,
                patientId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(gethasHistoryDiseaselApi);
    }

    /**
     * 显示讯飞语音识别对话框
     */
    private void showTalkDialog() {
        // The dialog is created once, bound to etDiseaseDesc, and reused on later taps.
        if (iFlyTekDialog == null) {
            iFlyTekDialog = new IFlyTekDialog(getActivity(), etDiseaseDesc);
        }
        iFlyTekDialog.beginListen();
    }

    private void setVisibleHasDisease(String hasHistoryDisease) {
        if (isHasHistoryDisease(hasHistoryDisease)) {
            tvEnterDisease.setVisibility(View.VISIBLE);
        } else {
            tvEnterDisease.setVisibility(View.GONE);
        }
    }

    private boolean isHasHistoryDisease(String hasHistoryDisease) {
        // Only the exact string "1" counts as having a history; null, "0" or " 1" all give false,
        // which hides the link.
        return hasHistoryDisease == null ? false : hasHistoryDisease.equals("1") ? true : false;
    }

    /**
     * 追加疾病描述
     */
    public void addDisaseStrs(ArrayList<String> diseaseStrs) {
        // Existing text comes first and each new string is appended with no separator, e.g.
        // "cough" plus ["fever", "pain"] becomes "coughfeverpain".
        StringBuffer temp = new StringBuffer();
        if (etDiseaseDesc.getText() != null) {
            temp.append(etDiseaseDesc.getText());
        }
        if (diseaseStrs != null) {
            for (int i = 0; i < diseaseStrs.size(); i++) {
                temp.append(diseaseStrs.get(i));
            }
        }
        etDiseaseDesc.requestFocus();
        etDiseaseDesc.setText(temp.toString());
        // The cursor moves to the end only when the text has at most 2000 characters; longer text
        // gets no setSelection call.
        if ((etDiseaseDesc.getText() != null) && (etDiseaseDesc.getText().length() <=
                2000)) {
            etDiseaseDesc.setSelection(etDiseaseDesc.getText().length());
        }
    }

    /**
     * When validation fails, only the toast from checkPatientInfo is shown and the screen stays
     * open.
     */
    public void completeDetailInfo() {
        if (checkPatientInfo()) {
            patientOrderInfoDto.setDiseaseName(etDiseaseName.getText().toString());
            patientOrderInfoDto.setDiseaseDetail(etDiseaseDesc.getText().toString());
            savePhotoArr();
            getActivity().finish();
            patientOrderInfoDto.setIsChange(false);
        }
    }

    private boolean checkPatientInfo() {
        boolean result = true;
        String diseaseName = etDiseaseName.getText().toString();
        // A name of only spaces counts as empty. The name is checked first and the description
        // only if the name passes, so at most one toast is shown.
        if (TextUtils.isEmpty(diseaseName) || TextUtils.isEmpty(diseaseName.trim())) {
            ToastUtil.customSquareShow(com.selvotec.android.R.drawable.toast_info, "请输入疾病名称", 1);
            result = false;
        } else {
            String diseaseDetail = etDiseaseDesc.getText().toString();
            if (TextUtils.isEmpty(diseaseDetail) || TextUtils.isEmpty(diseaseDetail.trim())) {
                ToastUtil.customSquareShow(com.selvotec.android.R.drawable.toast_info, "请输入疾病详情", 1);
                result = false;
            }
        }
        return result;
    }

    /**
     * 既往病史回调方法
     */
    public void callBack(HistoryDiseaseStatusInfo historyDiseaseStatusInfo) {
        // A missing response, missing content or empty flag is ignored, which leaves the link's
        // visibility unchanged.
        if (historyDiseaseStatusInfo != null && historyDiseaseStatusInfo.content != null && !TextUtils.isEmpty
                (historyDiseaseStatusInfo.content.hasHistoryDisease)) {
            setVisibleHasDisease(historyDiseaseStatusInfo.content.hasHistoryDisease);
        }
    }

    /**
     * Reads pictures from the child fragment tagged "FragmentShowData", converts them with
     * getSaveImgCheckupList and stores them only when they differ from the DTO's list.
     */
    public void savePhotoArr() {
        // 获取图片列表
        List<BaseEntity> imgList = FragmentShowData.getListData(getChildFragmentManager(),
                "FragmentShowData");
        // 获取需要保存的图片列表
        ArrayList<PatientOrderInfoDto.ContentDto> photoList = getSaveImgCheckupList(imgList);
        // 判断图片是否有改变
        if (!photoList.equals(patientOrderInfoDto.getPhotoList())) {
            // Reached only when the rebuilt list is not equal to the stored one; the DTO is then
            // flagged as changed and given the new list.
            patientOrderInfoDto.setIsChange(true);
            patientOrderInfoDto.savePhotoArr(photoList, "file");
        }
    }

    /**
     * 把图片列表转换成待提交的数据
     */
    private ArrayList<PatientOrderInfoDto.ContentDto> getSaveImgCheckupList(List<BaseEntity>
                                                                                    imgList) {
        ArrayList<PatientOrderInfoDto.ContentDto> checkupList = new ArrayList<>();
        if (imgList != null && !imgList.isEmpty()) {
            for (int i = 0; i < imgList.size(); i++) {
                String url;
                // The local url is preferred, and net_url is used only when url is null.
                if (imgList.get(i).url == null) {
                    url = imgList.get(i).net_url;
                } else {
                    url = imgList.get(i).url;
                }
                // A null server_id becomes an empty string, and every entry is typed "file".
                String serverId = imgList.get(i).server_id == null ? "" : imgList.get(i).server_id;
                PatientOrderInfoDto.ContentDto
                        contentDto = new PatientOrderInfoDto.ContentDto(serverId,
                        "file");
                contentDto.setFilePath(url);
                checkupList.add(contentDto);
            }
        }
        return checkupList;
    }

    /**
     * 判断患者是否有修改疾病信息，如果有提示患者是否保存
     */
    public void saveDiseaseInfo() {
        if (isPatientChangeInfo()) {
            showDialog();
        } else {
            getActivity().finish();
        }
    }

    /**
     * With no stored disease name, any picture or any non-blank text counts as a change; otherwise
     * the screen is compared with the stored values.
     */
    private boolean isPatientChangeInfo() {
        boolean isChanged = false;
        if (patientOrderInfoDto.getIsDiseaseNameEmpty()) {
            if (!isPatientInfoEmpty()) {
                isChanged = true;
            }
        } else {
            if (!isSameInfo()) {
                isChanged = true;
            }
        }
        return isChanged;
    }

    /**
     * 图片、疾病名称和疾病详情是否都为空
     */
    private boolean isPatientInfoEmpty() {
        // True only when there is no picture and both fields are blank after trimming.
        return !(getIsHasPic() || !TextUtils.isEmpty(etDiseaseName.getText().toString().trim())
                || !TextUtils.isEmpty(etDiseaseDesc.getText().toString().trim()));
    }

    /**
     * 当前填写的疾病信息是否与传递过来的相同
     */
    private boolean isSameInfo() {
        // Typed text is trimmed before it is compared with the stored name and detail; name,
        // detail and pictures must all match for true.
        return etDiseaseName.getText().toString().trim().equals(patientOrderInfoDto
                .getDiseaseName()) && etDiseaseDesc.getText().toString().trim().equals
                (patientOrderInfoDto.getDiseaseDetail()) && !isPictureChange();
    }

    private void showDialog() {
        backConfirmDialog.setOnclickListener(onClickListener1);
        backConfirmDialog.setTitle("您的修改未保存，是否保存");
        backConfirmDialog.setLift("不保存");
        backConfirmDialog.setRight("保存");
        // This dialog's buttons are routed to onClickListener1.
        backConfirmDialog.show(getActivity().getSupportFragmentManager(), "backConfirmDialog");
    }

    private View.OnClickListener onClickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/PatientDetailInfoFragment$1", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                // Dismisses the dialog and leaves without writing anything to the DTO.
                case com.selvotec.android.R.id.think_again:
                    backConfirmDialog.getDialog().dismiss();
                    getActivity().finish();
                    break;
                case com.fenratia.zhumu.R.id.back:
                    // Dismisses the dialog, then tries to save; if validation fails, the toast
                    // appears and the screen stays open with the dialog gone.
                    backConfirmDialog.getDialog().dismiss();
                    completeDetailInfo();
                    break;
            }
        }
    };

    public boolean getIsHasPic() {
        List<BaseEntity> imgList = FragmentShowData.getListData
                (getChildFragmentManager(), "FragmentShowData");
        // True when the picture fragment reports at least one entry; a null list counts as none.
        return imgList != null && imgList.size() > 0 ? true : false;
    }

    /**
     * 判断患者上传的文件或者影像资料是否有改变
     */
    private boolean isPictureChange() {
        List<BaseEntity> imgList = FragmentShowData.getListData
                (getChildFragmentManager(), "FragmentShowData");
        ArrayList<PatientOrderInfoDto.ContentDto> currentPhotoArr = getSaveImgCheckupList
                (imgList);
        // A different count is treated as a change without comparing any paths.
        if (currentPhotoArr.size() != patientOrderInfoDto.getPhotoList().size()) {
            //数量不相等，直接判断为不同
            return true;
        }
        // With equal counts, paths are compared pairwise in order, so the same pictures in a new
        // order, e.g. [a, b] against [b, a], also count as changed.
        for (int i = 0; i < currentPhotoArr.size(); i++) {
            if (!(currentPhotoArr.get(i).getFilePath().equals
                    (patientOrderInfoDto.getPhotoList().get(i).getFilePath()))) {
                return true;
            }
        }
        return false;
    }


}
