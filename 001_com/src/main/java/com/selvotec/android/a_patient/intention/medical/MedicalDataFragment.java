/*
 * Edits one case record. The title and description fields are filled from the record in the
 * activity's intent, and its image attachments go to the nested photo fragment. On save the fields
 * are validated, written back into the same record object, and returned to the caller as the
 * activity result. Edit mode is switched by the activity through setEditable and reapplied from
 * its isEditable flag on every resume. Description edits call back into the activity so its action
 * bar button follows whether any content exists.
 */
package com.selvotec.android.a_patient.intention.medical;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.AllMedicalEntity;
import com.selvotec.android.a_patient.view.IntentionSimpleDialog;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public class MedicalDataFragment extends AbsBaseFragment {

    @InjectView(R.id.iv_add_patientcourse_record)
    ImageView iv_add_patientcourse_record;
    @InjectView(R.id.et_supply_data)
    EditText et_condition_desc;
    @InjectView(R.id.et_netcase_title)
    EditText et_netcase_title;
    @InjectView(R.id.ll_supple_picture)
    LinearLayout ll_supple_picture;
    @InjectView(R.id.rl_diseaseDec_title)
    RelativeLayout rl_diseaseDec_title;
    @InjectView(R.id.rl_supple_picture_title)
    RelativeLayout rl_supple_picture_title;
    @InjectView(R.id.sv_create_patient)
    ScrollView sv_create_patient;

    /**
     * Shows the validation messages from startUpload; one instance serves every message.
     */
    private IntentionSimpleDialog mDialog = new IntentionSimpleDialog();
    //讯飞语音
    private IFlyTekDialog iFlyTekDialog;
    //显示图片资源
    private FragmentShowData showData;
    /**
     * Filled once by setPicShow from the record. setEditable uses it to keep the picture area
     * visible in read mode when the record has images. Photos added later are read from the photo
     * fragment, not from this list.
     */
    private ArrayList<PhotoEntity> mAttachments;

    /**
     * Set in onAttach by casting the host, so this fragment can only attach to a
     * MedicalDataActivity; any other host throws ClassCastException.
     */
    private MedicalDataActivity mActivity;

    /**
     * The record being edited. saveNewMedical and getNeedUploadAttachs change it in place, and
     * this same object is sent back in the result.
     */
    private AllMedicalEntity.Content mMedical;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_medical_netcase_data;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come first, because every later step uses the bound fields.
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        addTextWatcher();
        // The photo fragment sits in this fragment's layout, so it is found through the child
        // fragment manager rather than the activity's.
        showData = (FragmentShowData) getChildFragmentManager().findFragmentById(R.id.fragment_choose_input_method);
        showData.setid("supplyData");
        KeyboardUtils.showSoftInputDelay(getActivity(), et_condition_desc);

        // initDate must run before setPicShow, which reads the record's attachments.
        initDate();
        setPicShow();

        sv_create_patient.smoothScrollTo(0, 10);
    }

    private void setPicShow() {
        // Converts the record's image attachments to PhotoEntity items and installs them through
        // OldPhotoData as the photo fragment's data provider, replacing any provider set before.
        mAttachments = getAllAttachments();
        OldPhotoData date = new OldPhotoData(mAttachments);
        showData.mIFragmentShowData = date;
    }

    private void initDate() {
        // A missing extra, or a record without bingliInfo, leaves both fields empty.
        mMedical = getActivity().getIntent().getParcelableExtra("medical");
        if (mMedical == null || mMedical.bingliInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(AllMedicalEntity.listToString(mMedical.bingliInfo.getTitle())) &&
                !TextUtils.isEmpty(AllMedicalEntity.listToString(mMedical.bingliInfo.getConditiondesc()))) {
            String et_title = AllMedicalEntity.listToString(mMedical.bingliInfo.getTitle()).replace('　', ' ');
            et_netcase_title.setText(et_title.trim());
            String et_des = AllMedicalEntity.listToString(mMedical.bingliInfo.getConditiondesc()).replace('　', ' ');
            et_condition_desc.setText(et_des.trim());
        }
    }

    public void setEditable(boolean isEditable) {
        // With focusable-in-touch-mode off, a tap cannot focus the fields, so they act read-only
        // outside edit mode.
        et_netcase_title.setFocusableInTouchMode(isEditable);
        et_condition_desc.setFocusableInTouchMode(isEditable);
        // In edit mode the picture area always shows so photos can be added. In read mode it shows
        // only if the record came with images. For example, a record without images shows no
        // picture area until Edit is tapped.
        if (isEditable) {
            ll_supple_picture.setVisibility(View.VISIBLE);
        } else {
            if (mAttachments != null && !mAttachments.isEmpty()) {
                ll_supple_picture.setVisibility(View.VISIBLE);
            } else {
                ll_supple_picture.setVisibility(View.GONE);
            }
        }

        // The photo grid's add tile is enabled only while editing.
        showData.gd_content.setIsEnablePlusView(isEditable);
        setViewVisible(isEditable);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MedicalDataActivity) activity;
    }

    private void addTextWatcher() {
        if (et_condition_desc != null) {
            et_condition_desc.setVerticalScrollBarEnabled(true);
            et_condition_desc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Each change to the description re-evaluates the activity's action bar button,
                // since the activity's isContentNull depends on this text.
                @Override
                public void afterTextChanged(Editable s) {
                    ((MedicalDataActivity) getActivity()).changeActionBarRightValue();
                }
            });
        }
    }

    @OnClick({R.id.iv_add_patientcourse_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_patientcourse_record:
                //显示语音输入的dialog
                showTalkDialog();
                break;
            default:
                break;
        }

    }

    public String getInputContent() {
        // Returns the description trimmed, so surrounding blanks never count toward its length.
        return et_condition_desc.getText().toString().trim();
    }

    public void setInputContent(String inputContent) {
        // Null or empty input is ignored and the current text is kept. Any other text, even only
        // blanks, replaces it.
        if (!StringUtils.isEmpty(inputContent)) {
            et_condition_desc.setText(inputContent);
        }
    }

    /***
     * show「讯飞语音」的Dialog
     */
    private void showTalkDialog() {
        //显示
        if (iFlyTekDialog == null) {
            // Created on the first tap with the description field as its target, then reused;
            // every tap starts a new listening session.
            iFlyTekDialog = new IFlyTekDialog(getActivity(), et_condition_desc);
        }
        iFlyTekDialog.beginListen();
    }

    public boolean isContentNull() {
        // A null field counts as empty. Whitespace-only text also counts as empty because it is
        // trimmed first.
        return et_condition_desc == null ||
                StringUtils.isEmpty(et_condition_desc.getText().toString().trim());

    }


    public boolean isAttachmentNull() {
        // Delegates to the activity, which reads the photo fragment nested in this fragment.
        return ((MedicalDataActivity) getActivity()).isAttachmentNull();
    }

    public void startUpload() {

        // Checks run in this order and stop at the first failure, each showing one message:
        // network, empty title, title under 5 characters, title over 10, description under 20.
        // Lengths count UTF-16 chars after trim, so a 4-character title is too short and an
        // 11-character one too long. Nothing is written to the record until every check passes.
        if (!checkNetwork()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        //标题
        String titleText = et_netcase_title.getText().toString().trim();
        if (titleText.isEmpty()) {
            mDialog.showDialog(mActivity, "请填写标题");
            return;
        }
        if (titleText.length() < 5) {
            mDialog.showDialog(mActivity, "标题太简单请补充");
            return;
        }
        if (titleText.length() > 10) {
            mDialog.showDialog(mActivity, "标题长度不能超过10个字");
            return;
        }
        //病情描述内容
        String contentText = et_condition_desc.getText().toString().trim();
        // Only a minimum applies to the description: 19 characters after trim fails, 20 passes.
        if (contentText.length() < 20) {
            mDialog.showDialog(mActivity, "病情描述太短，请修改为至少20个字");
            return;
        }
        saveNewMedical(titleText, contentText);
    }

    private void saveNewMedical(String titleText, String contentText) {
        // Overwrites the title and description lists with exactly one entry each, dropping any
        // extra entries. Without bingliInfo, only the attachments are updated.
        if (mMedical != null && mMedical.bingliInfo != null) {
            mMedical.bingliInfo.getTitle().clear();
            mMedical.bingliInfo.getTitle().add(titleText);
            mMedical.bingliInfo.getConditiondesc().clear();
            mMedical.bingliInfo.getConditiondesc().add(contentText);
        }
        //获取附件信息
        getNeedUploadAttachs();

        // Setting the result also finishes the activity, so this must stay the last step.
        setResultDate();
    }

    /**
     * 获取附件信息
     */
    private void getNeedUploadAttachs() {
        // Rebuilds the record's attachment list from the photo fragment's current items. Because
        // the list is cleared first, removed photos drop out and the order follows the grid. Every
        // item is cast to PhotoEntity.
        List<BaseEntity> attachList = FragmentShowData.getListData(
                getChildFragmentManager());
        mMedical.classifiedAttachmentInfo.conditiondesc.clear();
        if (attachList != null && !attachList.isEmpty()) {
            for (int i = 0; i < attachList.size(); i++) {
                PhotoEntity photoEntity = (PhotoEntity) attachList.get(i);
                AllMedicalEntity.ClassifiedAttachmentInfo.ConditiondescAttachment attache;
                // An item with a net URL keeps its server id and thumbnail. Any other item gets a
                // new id of 32 uppercase hex characters, a random UUID with its four hyphens
                // removed, and no thumbnail.
                if (!TextUtils.isEmpty(photoEntity.getNet_url())) {
                    attache = new AllMedicalEntity.ClassifiedAttachmentInfo.ConditiondescAttachment(photoEntity.getServer_id(), photoEntity.getThumbnailUrl(), photoEntity.getNet_url(), photoEntity.getUrl(), "image", "");
                } else {
                    String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                    attache = new AllMedicalEntity.ClassifiedAttachmentInfo.ConditiondescAttachment(id, null, photoEntity.getNet_url(), photoEntity.getUrl(), "image", "");
                }
                mMedical.classifiedAttachmentInfo.conditiondesc.add(attache);
            }
        }
    }

    private void setResultDate() {
        Intent intent = new Intent();
        // The edited record goes back under NEW_MEDICAL with RESULT_CODE_MEDITCAL_EDIT, matching
        // the request made by MedicalDataActivity.startActivity. Finishing here closes the screen
        // without the discard dialog.
        intent.putExtra(MedicalDataActivity.NEW_MEDICAL, mMedical);
        getActivity().setResult(MedicalDataActivity.RESULT_CODE_MEDITCAL_EDIT, intent);
        getActivity().finish();
    }

    private boolean checkNetwork() {
        return NetWorkUtils.isNetworkConnected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Supplies the photo fragment with the record's existing images; initData returns the very
     * list passed to the constructor.
     */
    static class OldPhotoData implements FragmentShowData.IFragmentShowData {

        private ArrayList<? extends BaseEntity> list;

        public OldPhotoData(ArrayList<? extends BaseEntity> list) {
            this.list = list;
        }

        @Override
        public int getType() {
            // Returns the same value as MedicalDataActivity.getType.
            return 56577;
        }

        @Override
        public ArrayList<BaseEntity> initData() {
            return (ArrayList<BaseEntity>) list;
        }
    }

    public ArrayList<PhotoEntity> getAllAttachments() {
        ArrayList<PhotoEntity> imgList = new ArrayList<>();
        // Only attachments of type "image" are converted; others are skipped. mMedical and its
        // classifiedAttachmentInfo must be non-null here.
        for (AllMedicalEntity.ClassifiedAttachmentInfo.ConditiondescAttachment conditiondescAttachment : mMedical.classifiedAttachmentInfo.conditiondesc) {
            if (TextUtils.equals(conditiondescAttachment.type, "image")) {
                PhotoEntity baseEntity = new PhotoEntity();
                baseEntity.setServer_id(conditiondescAttachment.id);
                baseEntity.setType(conditiondescAttachment.type);
                // Without a thumbnail, url serves as both thumbnail and local path, and net_url is
                // blank. With a thumbnail, the local url is blank and net_url takes url when set,
                // else net_url, because url is assigned last. For example, thumbnail and url both
                // set gives net_url equal to url.
                if (TextUtils.isEmpty(conditiondescAttachment.thumbnailUrl)) {
                    baseEntity.setNet_url("");
                    baseEntity.setThumbnailUrl(conditiondescAttachment.url);
                    baseEntity.setUrl(conditiondescAttachment.url);
                } else {
                    if (!TextUtils.isEmpty(conditiondescAttachment.net_url)) {
                        baseEntity.setNet_url(conditiondescAttachment.net_url);
                    }
                    if (!TextUtils.isEmpty(conditiondescAttachment.url)) {
                        baseEntity.setNet_url(conditiondescAttachment.url);
                    }
                    baseEntity.setThumbnailUrl(conditiondescAttachment.thumbnailUrl);
                    baseEntity.setUrl("");
                }
                imgList.add(baseEntity);
            }
        }
        return imgList;
    }

    private void setViewVisible(boolean isEnable) {
        // The voice button and both section headers show only in edit mode.
        if (isEnable) {
            iv_add_patientcourse_record.setVisibility(View.VISIBLE);
            rl_diseaseDec_title.setVisibility(View.VISIBLE);
            rl_supple_picture_title.setVisibility(View.VISIBLE);
        } else {
            iv_add_patientcourse_record.setVisibility(View.GONE);
            rl_diseaseDec_title.setVisibility(View.GONE);
            rl_supple_picture_title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the activity's flag on every resume, so returning from the photo picker keeps
        // the current mode. On first display the flag is false, leaving the fields read-only.
        setEditable(mActivity.isEditable);
    }
}
