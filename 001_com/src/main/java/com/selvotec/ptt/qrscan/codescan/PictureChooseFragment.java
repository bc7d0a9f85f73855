/*
 * Submits the chosen pictures to the "medicinediary_addTempMedicine" API for the patient named in
 * the host activity's intent. addToMedicineChest checks the network and shows a progress dialog.
 * It splits the entities into ones that already have a server id and ones still to upload. With
 * nothing to upload it sends AddMedicineToChest at once. Otherwise UploadResManager uploads them
 * and calls back onSuccess, which appends the returned string to the ids and sends the request, or
 * onError, which offers a retry. attachmentIds is the state shared along this path and is read
 * when the request is constructed.
 */
package com.selvotec.ptt.qrscan.codescan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.UploadManager;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.qrscan.entity.AddMedicineToChestEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PictureChooseFragment extends AbsBaseFragment implements UploadManager.UploadRequest {
    private String patientId;
    private String patientName;
    /**
     * Comma-joined server ids sent as patientAttachmentIds; set to null when no picture is chosen,
     * rebuilt by setAttachmentIds and extended in onSuccess.
     */
    private String attachmentIds;
    private List<String> attachmentIdList = new ArrayList<>();
    public UploadResManager mUploadResManager;
    /**
     * Entities that still need uploading; assigned only in setResList.
     */
    private ArrayList<BaseEntity> baseEntities;
    private GeneralDialog dialog;
    private UploadProgressDialog mProgressDialog;

    @Override
    protected void init(Bundle savedInstanceState, View content) {
        patientId = getActivity().getIntent().getStringExtra("patientId");
        patientName = getActivity().getIntent().getStringExtra("patientName");
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_picture_choose_fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void addToMedicineChest() {
        // Returns before the progress dialog is created, so nothing needs dismissing when offline.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        mProgressDialog = new UploadProgressDialog();
        mProgressDialog.showDialog(getActivity());
        // isNoLocalPhoto fills attachmentIdList, baseEntities and attachmentIds, which the request
        // constructor and uploadResorce read, so it must run before either.
        if (isNoLocalPhoto()) {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new AddMedicineToChest(this));
        } else {
            uploadResorce();
        }
    }

    /**
     * Example: entities A and B with empty URLs and server ids 7 and 9, plus C with a URL. This
     * gives attachmentIds "7,9" and baseEntities [C], so it returns false and C is uploaded. If
     * all three had ids it would return true, and with no pictures attachmentIds becomes null and
     * it also returns true.
     */
    public boolean isNoLocalPhoto() {
        if (!isAttachmentNull()) {
            setResList();
            setAttachmentIds();
            if (baseEntities.size() > 0) {
                return false;
            }
        } else {
            attachmentIds = null;
        }
        return true;
    }

    /**
     * The cast requires the host to be a PictureChooseActivity.
     */
    public boolean isAttachmentNull() {
        return ((PictureChooseActivity) getActivity()).isAttachmentNull();
    }

    private void setResList() {
        baseEntities = new ArrayList<>();
        attachmentIdList.clear();
        ArrayList<BaseEntity> tempEntities = (ArrayList<BaseEntity>) FragmentShowData
                .getListData(getChildFragmentManager());
        attachmentIdList.clear();
        for (int i = 0; i < tempEntities.size(); i++) {
            // An entity counts as already on the server only when it has an empty URL and a
            // non-empty server id; every other entity is queued for upload.
            if (StringUtils.isEmpty(tempEntities.get(i).getUrl())
                    && StringUtils.isNotEmpty(tempEntities.get(i).getServer_id())) {
                attachmentIdList.add(tempEntities.get(i).getServer_id());
            } else {
                BaseEntity entity = tempEntities.get(i);
                baseEntities.add(entity);
            }
        }
    }

    /**
     * Example: ids ["7","9","12"] join to "7,9,12", and an empty list gives "".
     */
    private void setAttachmentIds() {
        StringBuilder stringBuilder = new StringBuilder();
        attachmentIds = "";
        if (attachmentIdList != null && attachmentIdList.size() > 0) {
            for (int i = 0; i < attachmentIdList.size(); i++) {
                if (i < attachmentIdList.size() - 1) {
                    stringBuilder.append(attachmentIdList.get(i) + ",");
                } else {
                    stringBuilder.append(attachmentIdList.get(i));
                }
            }
        }
        attachmentIds = stringBuilder.toString();
    }

    private void uploadResorce() {
        // A new manager is made for each attempt; this fragment is passed as the UploadRequest
        // that receives onSuccess or onError.
        mUploadResManager = new UploadResManager();
        mUploadResManager.upload(new UploadManager(mUploadResManager, baseEntities, PictureChooseFragment.this));
    }

    public void showUploadFailDialog() {
        // Built once and reused. The isShowing check keeps repeated failures from stacking
        // dialogs. Resubmitting reruns addToMedicineChest, which rebuilds the id list from the
        // current pictures.
        if (dialog == null) {
            dialog = new GeneralDialog(getActivity()).builder()
                    .setTitle("提交失败，是否重新提交")
                    .setCancelableOnTouchOutside(false)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/PictureChooseFragment$2",
                                    "onClick", "onClick(Landroid/view/View;)V");
                        }
                    }).setPositiveButton("提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/PictureChooseFragment$1",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            addToMedicineChest();
                        }
                    });
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onSuccess(String s) {
        // Example: attachmentIds "7,9" and s "15" give "7,9,15"; a null or empty value becomes
        // just "15".
        if (StringUtils.isEmpty(attachmentIds)) {
            attachmentIds = s;
        } else {
            attachmentIds += "," + s;
        }
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new AddMedicineToChest(this));
    }

    @Override
    public void onError() {
        // The progress dialog is dismissed before the retry dialog appears.
        mProgressDialog.dismiss();
        showUploadFailDialog();
    }

    /**
     * Inner class, so the constructor reads the fragment's current patientId and attachmentIds;
     * values changed after construction are not sent.
     */
    public class AddMedicineToChest extends AbsAPIRequestNew<PictureChooseFragment, AddMedicineToChestEntity> {

        public AddMedicineToChest(PictureChooseFragment reference) {
            super(reference);
            putParams("patientId", patientId);
            putParams("doctorName", "");
            putParams("content", "");
            putParams("type", "BOX");
            putParams("patientAttachmentIds", attachmentIds);
            // doTime is whole seconds since the epoch; for example, 5250 ms gives "5".
            putParams("doTime", String.valueOf(System.currentTimeMillis() / 1000));
        }

        @Override
        public Class<AddMedicineToChestEntity> getClazz() {
            return AddMedicineToChestEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_addTempMedicine";
        }

        @Override
        public void onSuccess(PictureChooseFragment pictureChooseFragment, AddMedicineToChestEntity addMedicineToChestEntity) {
            mProgressDialog.dismiss();
            if (addMedicineToChestEntity.content == null) {
                ToastUtil.longShow("提交失败");
            } else {
                if (addMedicineToChestEntity.content.isSuccess.equals("1")) {
                    EventBus.getDefault().post(new ShowDialogCallBack());
                    PictureChooseFragment.this.getActivity().finish();
                }
            }

        }

        @Override
        public void onError(PictureChooseFragment pictureChooseFragment, int errorCode, String msg) {
            mProgressDialog.dismiss();
            ToastUtil.longShow(msg);
        }
    }
}
