/*
 * Edits a patient's condition (disease name, description and attached photos) kept in the
 * PatientOrderInfo instance. init copies the stored name and detail into the inputs, tags the
 * photo child fragment, and requests whether the patient has a disease history. That answer
 * arrives in callBack and shows or hides the enter-disease link. Voice input fills the description
 * through IFlyTekDialog, and addDisaseStrs appends picked text. completeDetailInfo validates and
 * writes everything back before finishing, while saveDiseaseInfo compares the inputs with the
 * stored values and asks through BackConfirmDialog whether to save.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.HistoryDiseaseActivity;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.GethasHistoryDiseaselApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.HistoryDiseaseStatusInfo;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.PatientOrderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddPatientConditionFragment extends AbsBaseFragment {
    @InjectView(R.id.iv_disease_voice_icon)
    ImageView ivDiseaseIcon;
    @InjectView(R.id.et_disease_desc)
     EditText etDiseaseDesc;
    @InjectView(R.id.tv_enter_disease)
    TextView tvEnterDisease;
    @InjectView(R.id.et_disease_name)
    EditText etDiseaseName;

    /**
     * Instance from PatientOrderInfo.getInstance(); it is read in init and written by
     * completeDetailInfo and savePhotoArr.
     */
    PatientOrderInfo patientOrderInfoDto;

    public static final int SHOW_DIESEASE = 9;

    BackConfirmDialog backConfirmDialog;

    private IFlyTekDialog iFlyTekDialog;
    private String patientId;

    private final String reg = "^[a-zA-Z0-9_\\+\\=\\~\\p{P}\\s\\u4e00-\\u9fa5]+$";
    private Pattern pattern = Pattern.compile(reg);
    /**
     * Reused by checkPatientInfo, first for the name and then for the detail.
     */
    Matcher matcher;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_docbusiness_fragment_add_condition;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        patientOrderInfoDto = PatientOrderInfo.getInstance();
        // The intent's patientId drives the history query below, while HistoryDiseaseActivity is
        // opened with the id stored in PatientOrderInfo instead.
        patientId = getActivity().getIntent().getStringExtra("patientId");
        backConfirmDialog = new BackConfirmDialog();
        // Only non-empty stored values overwrite the inputs.
        if (!TextUtils.isEmpty(patientOrderInfoDto.getDiseaseName())) {
            etDiseaseName.setText(patientOrderInfoDto.getDiseaseName());
        }
        if (!TextUtils.isEmpty(patientOrderInfoDto.getDiseaseDetail())) {
            etDiseaseDesc.setText(patientOrderInfoDto.getDiseaseDetail());
        }
        // The photo picker is a child fragment declared in the layout, and the cast requires it to
        // be a FragmentShowData.
        FragmentShowData frag = (FragmentShowData) getChildFragmentManager().findFragmentById(R.id.fragment_choose_pictrue);
        frag.setid("source");
        // The answer comes back asynchronously through callBack.
        getHistoryDisease();
    }

    @OnClick({R.id.tv_enter_disease, R.id.iv_disease_voice_icon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enter_disease:
                if (getActivity() != null) {
                    HistoryDiseaseActivity.startActivity(getActivity(), patientOrderInfoDto.getPatientId(), SHOW_DIESEASE);
                }
                break;
            case R.id.iv_disease_voice_icon:
                // The soft keyboard is hidden before the voice dialog starts listening.
                KeyboardUtils.hideSoftInput(getActivity());
                showTalkDialog();
                break;
            default:
                break;
        }
    }

    private void getHistoryDisease() {
        GethasHistoryDiseaselApi gethasHistoryDiseaselApi = new GethasHistoryDiseaselApi(this, patientId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(gethasHistoryDiseaselApi);
    }

    private void showTalkDialog() {
        // Created on first use, bound to the description field, and reused on later taps.
        if (null == iFlyTekDialog) {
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

    /**
     * Only the exact string "1" counts as having history; null, "0" or any other value hides the
     * link.
     */
    private boolean isHasHistoryDisease(String hasHistoryDisease){
        return hasHistoryDisease != null && hasHistoryDisease.equals("1");
    }

    /**
     * Appends each given string, in order, to the current description and writes the result back.
     * E.g. "cough" plus ["fever", ", 3 days"] gives "coughfever, 3 days". A null list leaves the
     * text as it was but still refocuses the field.
     */
    public void addDisaseStrs(ArrayList<String> Diseasestrs) {
        StringBuffer temp = new StringBuffer();
        if (etDiseaseDesc.getText() != null) {
            temp.append(etDiseaseDesc.getText());
        }
        if (Diseasestrs != null) {
            for (int i = 0; i < Diseasestrs.size(); i++) {
                temp.append(Diseasestrs.get(i));
            }
        }
        etDiseaseDesc.requestFocus();
        etDiseaseDesc.setText(temp.toString());
        // The cursor moves to the end only when the text is at most 2000 chars; for longer text no
        // selection call is made.
        if (etDiseaseDesc.getText() != null && etDiseaseDesc.getText().length() <= 2000) {
            etDiseaseDesc.setSelection(etDiseaseDesc.getText().length());
        }
    }

    /**
     * Runs only when checkPatientInfo passes. It stores name and detail as typed (not trimmed),
     * saves the photos, finishes the activity, and then sets the change flag to false, including
     * after savePhotoArr has set it true.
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

    /**
     * Checks in this order and stops at the first failure with its own toast: blank name, blank
     * detail, name over 20 chars, name outside the pattern, detail over 500 chars, detail outside
     * the pattern. E.g. a 21-char name containing '$' gets only the length toast.
     */
    private boolean checkPatientInfo() {
        String diseaseName = etDiseaseName.getText().toString();
        if (TextUtils.isEmpty(diseaseName) || TextUtils.isEmpty(diseaseName.trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, getString(R.string.toast_fill_disease_name), 1);
            return false;
        }
        String diseaseDetail = etDiseaseDesc.getText().toString();
        if (TextUtils.isEmpty(diseaseDetail) || TextUtils.isEmpty(diseaseDetail.trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, getString(R.string.toast_fill_disease_detail), 1);
            return false;
        }
        if (diseaseName.toCharArray().length > 20) {
            ToastUtil.customSquareShow(R.drawable.toast_info, getString(R.string.toast_limit_disease_name), 1);
            return false;
        }
        matcher = pattern.matcher(diseaseName);
        if (!matcher.matches()){
            ToastUtil.customSquareShow(R.drawable.toast_info, getString(R.string.toast_name_limit_special_symbol), 1);
            return false;
        }

        if (diseaseDetail.toCharArray().length > 500) {
            ToastUtil.customSquareShow(R.drawable.toast_info, getString(R.string.toast_limit_disease_detail), 1);
            return false;
        }
        matcher = pattern.matcher(diseaseDetail);
        if (!matcher.matches()){
            ToastUtil.customSquareShow(R.drawable.toast_info, getString(R.string.toast_detail_limit_special_symbol), 1);
            return false;
        }
        return true;
    }

    public void callBack(HistoryDiseaseStatusInfo historyDiseaseStatusInfo) {
        // A null entity, null content or empty flag leaves the link's visibility unchanged.
        if (historyDiseaseStatusInfo != null && historyDiseaseStatusInfo.content != null && !TextUtils.isEmpty(historyDiseaseStatusInfo.content.hasHistoryDisease)) {

            setVisibleHasDisease(historyDiseaseStatusInfo.content.hasHistoryDisease);
        }

    }

    public void savePhotoArr() {
        // Rebuilds the photo list from the child fragment. It saves the list and marks a change
        // only when the list is not equal to the stored one.
        List<BaseEntity> imgList = FragmentShowData.getListData(getChildFragmentManager(), "FragmentShowData");
        ArrayList<PatientOrderInfo.ContentDto> photoList = getSaveImgCheckupList(imgList);
        if (!photoList.equals(patientOrderInfoDto.getPhotoList())) {
            patientOrderInfoDto.setIsChange(true);
            patientOrderInfoDto.savePhotoArr(photoList, "file");
        }
    }

    /**
     * Maps each image to a ContentDto of type "file". The path is url, or net_url when url is
     * null, and a null server_id becomes "". A null or empty input yields an empty list, not null.
     */
    private ArrayList<PatientOrderInfo.ContentDto> getSaveImgCheckupList(List<BaseEntity> imgList) {
        ArrayList<PatientOrderInfo.ContentDto> checkupList = new ArrayList<PatientOrderInfo.ContentDto>();
        if (imgList != null && !imgList.isEmpty()) {
            for (int i = 0; i < imgList.size(); i++) {
                String url;
                if (imgList.get(i).url == null) {
                    url = imgList.get(i).net_url;
                } else {
                    url = imgList.get(i).url;
                }
                String s = imgList.get(i).server_id == null ? "" : imgList.get(i).server_id;
                PatientOrderInfo.ContentDto contentDto = new PatientOrderInfo.ContentDto(s, "file");
                contentDto.setFilePath(url);
                checkupList.add(contentDto);
            }
        }
        return checkupList;
    }

    /**
     * With unsaved changes the user is asked whether to save; without them the activity finishes
     * at once.
     */
    public void saveDiseaseInfo() {
        if (isPatientChangeInfo()) {
            showDialog();
        } else {
            getActivity().finish();
        }
    }

    /**
     * With no stored disease name, any entered name, detail or picture counts as a change.
     * Otherwise a change is any difference from the stored name, detail or photo paths.
     */
    private boolean isPatientChangeInfo() {
        if (patientOrderInfoDto.getIsDiseaseNameEmpty()) {
            if (!isPatientInfoEmpty()) {
                return true;
            }
        } else {
            if (!isSameInfo()) {
                return true;
            }
        }
        return false;
    }

    private boolean isPatientInfoEmpty() {
        return !getIsHasPic() && TextUtils.isEmpty(etDiseaseName.getText().toString().trim()) && TextUtils.isEmpty(etDiseaseDesc.getText().toString().trim());
    }

    /**
     * Trimmed inputs are compared with the stored strings exactly as stored, so a stored value
     * with surrounding spaces never matches.
     */
    private boolean isSameInfo() {
        return etDiseaseName.getText().toString().trim().equals(patientOrderInfoDto.getDiseaseName()) && etDiseaseDesc.getText().toString().trim().equals(patientOrderInfoDto.getDiseaseDetail()) && !isPictureChange() ;
    }

    /**
     * The left button (think_again, labelled no-save in showDialog) leaves without saving. The
     * right button (back, labelled save) runs completeDetailInfo, which finishes only if
     * validation passes; otherwise the toast shows and the screen stays.
     */
    private View.OnClickListener backConfirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.think_again:
                    backConfirmDialog.getDialog().dismiss();
                    getActivity().finish();
                    break;
                case R.id.back:
                    backConfirmDialog.getDialog().dismiss();
                    completeDetailInfo();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Listener and labels must be set before show, because BackConfirmDialog reads them when it
     * builds its view.
     */
    private void showDialog() {
        backConfirmDialog.setOnclickListener(backConfirmClickListener);
        backConfirmDialog.setTitle(getString(R.string.toast_choose_save_modify));
        backConfirmDialog.setLeft(getString(R.string.toast_no_save));
        backConfirmDialog.setRight(getString(R.string.toast_save));
        backConfirmDialog.show(getActivity().getSupportFragmentManager(), "backConfirmDialog");
    }

    /**
     * True when the photo child fragment holds at least one item.
     */
    public boolean getIsHasPic() {
        List<BaseEntity> imgList = FragmentShowData.getListData(getChildFragmentManager(), "FragmentShowData");
        return  imgList != null && imgList.size()> 0;
    }

    /**
     * Compares file paths position by position, so a different count or a different order counts
     * as a change. E.g. stored [a, b] against current [b, a] returns true.
     */
    private boolean isPictureChange(){
        List<BaseEntity> imgList = FragmentShowData.getListData(getChildFragmentManager(), "FragmentShowData");
        ArrayList<PatientOrderInfo.ContentDto> photoList = getSaveImgCheckupList(imgList);
        if (photoList.size() == patientOrderInfoDto.getPhotoList().size()){
            for (int i = 0 ; i < photoList.size() ; i++){
                if (!photoList.get(i).getFilePath().equals(patientOrderInfoDto.getPhotoList().get(i).getFilePath())){
                    return true;
                }
            }
        }else {
            return true;
        }
        return false;
    }
}
