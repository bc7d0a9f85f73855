/*
 * Lets the user add a text note and photos to an existing record, then submits them to one of
 * three server requests chosen by the host activity's page type. startUpload is the entry point.
 * It checks connectivity, shows a progress dialog, and splits the photo list into photos already
 * on the server and photos still to upload. It uploads the latter through UploadManager, whose
 * onSuccess callback merges the new ids into attachmentIds before startAPIRequest sends the
 * request. Each request callback dismisses the shared progress dialog and then shows either a
 * success dialog that finishes the activity with RESULT_OK or a failure dialog whose retry button
 * runs startUpload again. Loss of connectivity, delivered through EventBus, cancels a running
 * upload.
 */
package com.selvotec.ptt.me.telcase;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.PhotoSelectorFragment;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.base.UploadManager;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.base.callback.ConnectivityChangedCallBack;
import com.selvotec.ptt.catamnesticregister.patientdetiail.patiententity.PatientsDetailsSupplyEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONStringer;

/**
 * Implements UploadManager.UploadRequest so that the photo upload reports back through
 * onSuccess(String) and onError().
 */
public class SupplyDataFragment extends AbsBaseFragment implements UploadManager.UploadRequest {

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_supply_data;
    }

    /**
     * The generated injector fills this from et_supply_data. Its text is the content sent by all
     * three request types.
     */
    @InjectView(R.id.et_supply_data)
    EditText et_condition_desc;
    private SupplyDataActivity mActivity;
    /**
     * Sent under a key that depends on the page: intentionId, proposalId, id or surgeryId.
     */
    private String mIntentionId;
    private IFlyTekDialog iFlyTekDialog;
    /**
     * Photos that still need uploading. setResList rebuilds it on each submit, and it is handed to
     * UploadManager.
     */
    private ArrayList<BaseEntity> baseEntities;
    private UploadManager mUploadManager;
    private UploadResManager mUploadResManager;
    /**
     * showPatientUploadFailDialog and showUploadFailDialog reuse this one instance and only update
     * its title and text. showServiceFail replaces it with a new dialog, which the other two then
     * reuse.
     */
    private GeneralDialog mFailureDialog;
    /**
     * Comma-separated server ids sent with the request. setAttachmentIds fills it from photos
     * already on the server, and onSuccess extends it with newly uploaded ids.
     */
    private String attachmentIds;
    /**
     * Server ids of photos that need no upload, collected by setResList and joined by
     * setAttachmentIds.
     */
    private List<String> attachmentIdList = new ArrayList<>();
    private GeneralDialog generalDialog;
    /**
     * Empty until init copies it from the host activity. It selects the request in startAPIRequest
     * and the event name in showSuccessDialog.
     */
    private String pageType = "";
    /**
     * Created anew by every startUpload. Each success and failure path dismisses it.
     */
    private UploadProgressDialog mProgressDialog;
    private Dialog mStatusChangeDialog;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run before anything touches et_condition_desc, which stays null until it is
        // injected.
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        EventBus.getDefault().register(this);
        // Relies on onAttach having already stored the host activity, because the fragment
        // lifecycle attaches before it builds its view.
        mIntentionId = mActivity.getIntentionId();
        pageType = mActivity.getPageType();
        addTextWatcher();
        // The layout must already hold a child fragment tagged FragmentShowData, or the following
        // setid call throws a NullPointerException.
        FragmentShowData showData = (FragmentShowData) getChildFragmentManager().findFragmentByTag("FragmentShowData");
        showData.setid("supplyData");
        showData.setOnItemLickListener(new PhotoSelectorFragment.OnItemLickListener() {

            @Override
            public boolean onClick(List<BaseEntity> data, int position) {
                // Positions count from 0, so a click at position 9 or beyond means nine slots are
                // in use. The limit dialog is shown and true is returned; every other position
                // returns false.
                if (position >= 9) {
                    // The limit dialog is built on first need and reused after that.
                    if (generalDialog == null) {
                        generalDialog = new GeneralDialog(getActivity()).builder()
                                .setMsg("当前最多可添加9张图片。如您需上传更多，可再次补充资料")
                                .setPositiveButton("我知道了", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        generalDialog.dissmiss();

                                    }
                                });
                    }
                    generalDialog.show();
                    return true;
                }
                return false;
            }
        });

        // Opens the soft keyboard on the text field after a delay.
        KeyboardUtils.showSoftInputDelay(getActivity(), et_condition_desc);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (SupplyDataActivity) activity;
    }

    /**
     * If the field was not bound, no watcher is added and the host's action bar is never refreshed
     * by typing.
     */
    private void addTextWatcher() {
        if (null != et_condition_desc) {
            et_condition_desc.setVerticalScrollBarEnabled(true);
            et_condition_desc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    ((SupplyDataActivity) getActivity()).changeActionBarRightValue();
                }
            });
        }
    }

    @OnClick({R.id.iv_add_patientcourse_record})
    public void onClick(View v) {
        // Only the add-record button is wired here. It starts listening input for the text field.
        switch (v.getId()) {
            case R.id.iv_add_patientcourse_record:
                showTalkDialog();
                break;
        }
    }

    /**
     * 获取当前输入内容
     */
    public String getInputContent() {
        // Returns the text with leading and trailing whitespace removed.
        return et_condition_desc.getText().toString().trim();
    }

    /**
     * 设置输入内容
     */
    public void setInputContent(String inputContent) {
        // Null or empty input leaves the current text unchanged instead of clearing it.
        if (!StringUtils.isEmpty(inputContent)) {
            et_condition_desc.setText(inputContent);
        }
    }


    /**
     * 显示讯飞输入框
     */
    private void showTalkDialog() {
        // Created once and bound to the text field, so later clicks reuse the same dialog.
        if (null == iFlyTekDialog) {
            iFlyTekDialog = new IFlyTekDialog(getActivity(), et_condition_desc);
        }
        iFlyTekDialog.beginListen();
    }

    /**
     * 设置意向单id
     */
    public void setIntentionId(String mIntentionId) {
        this.mIntentionId = mIntentionId;
    }

    /**
     * 输入框内容是否为空
     */
    public boolean isContentNull() {
        // An unbound field counts as empty. Whitespace-only text also counts as empty because it
        // is trimmed first.
        return null == et_condition_desc || StringUtils.isEmpty(et_condition_desc.getText().toString().trim());
    }

    public boolean isAttachmentNull() {
        // True when the photo fragment returns null or an empty list.
        return FragmentShowData.getListData(getChildFragmentManager()) == null || FragmentShowData.getListData(getChildFragmentManager()).size() == 0;
    }

    public boolean isNoLocalPhoto() {
        // Besides answering the question, this rebuilds baseEntities and attachmentIds as a side
        // effect. With no photos at all it returns true at once, and attachmentIds keeps whatever
        // value it had before.
        if (!isAttachmentNull()) {
            setResList();
            setAttachmentIds();
            // True only when every photo was already on the server.
            return baseEntities.size() > 0 ? false : true;
        }
        return true;
    }


    private void setResList() {
        // Both collections are rebuilt from scratch, so calling this again does not duplicate
        // entries.
        baseEntities = new ArrayList<BaseEntity>();
        List<BaseEntity> tempEntities = FragmentShowData.getListData(getChildFragmentManager());
        if (tempEntities == null) {
            tempEntities = new ArrayList<BaseEntity>();
        }

        attachmentIdList.clear();
        for (int i = 0; i < tempEntities.size(); i++) {
            // 先筛选出不需要上传的
            if (StringUtils.isEmpty(tempEntities.get(i).getUrl()) && StringUtils.isNotEmpty(tempEntities.get(i).getServer_id())) {
                attachmentIdList.add(tempEntities.get(i).getServer_id());// 附件ID
            } else {
                BaseEntity entity = tempEntities.get(i);
                baseEntities.add(entity);
            }
        }
    }


    private void setAttachmentIds() {
        // Joins the ids with commas and no trailing comma. Example: ids 11 and 12 give "11,12"; an
        // empty list gives "".
        StringBuilder sb = new StringBuilder();
        attachmentIds = "";
        if (attachmentIdList != null && attachmentIdList.size() > 0) {
            for (int i = 0; i < attachmentIdList.size(); i++) {
                if (i < (attachmentIdList.size() - 1)) {
                    sb.append(attachmentIdList.get(i)).append(",");
                } else {
                    sb.append(attachmentIdList.get(i));
                }
            }
        }
        attachmentIds = sb.toString();
    }

    public void startUpload() {
        // With no connection it shows a toast and returns before any dialog or request is created.
        if (!checkNetwork()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        // The progress dialog is shown before the branch, so both the upload path and the direct
        // request path must dismiss it.
        initmProgressDialog();
        // Local photos are uploaded first, and startAPIRequest then runs from onSuccess. Otherwise
        // the request is sent at once with the ids already collected.
        if (!isNoLocalPhoto()) {
            uploadResorce();
        } else {
            startAPIRequest();
        }

    }

    private void initmProgressDialog() {
        mProgressDialog = new UploadProgressDialog();
        mProgressDialog.showDialog(getActivity());
    }

    private boolean checkNetwork() {
        return NetWorkUtils.isNetworkConnected();

    }

    /**
     * Each request reads the text, mIntentionId and attachmentIds when it is constructed, so
     * attachmentIds must be final before this runs.
     */
    private void startAPIRequest() {
        String params;
        // Switching on a String throws a NullPointerException if pageType is null.
        switch (pageType) {
            case "INTENTION":
                params = "intentionId";
                SupplyDataRequestAPI api = new SupplyDataRequestAPI(this, params);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
                break;
            case "SurgeryAppointmentOrderDetailActivity":
                SupplySurgeryDataRequestApi supplySurgeryDataRequestApi = new SupplySurgeryDataRequestApi(this);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(supplySurgeryDataRequestApi);
                break;
            // Java matches case labels exactly wherever default sits, so default only handles page
            // types that match no case. It sends mIntentionId under proposalId.
            default:
                params = "proposalId";
                SupplyDataRequestAPI api2 = new SupplyDataRequestAPI(this, params);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(api2);
                break;
            // The patient check-in page sends mIntentionId under id, with the text and ids wrapped
            // in one JSON string.
            case "PatientsDetailsActivity":
                String params1;
                params1 = "id";
                SupplyPatientDataRequestApi api3 = new SupplyPatientDataRequestApi(this, params1);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(api3);
                UtilLog.e("过了");
                break;
        }

    }


    /**
     * Fresh managers are made for each upload. The outcome arrives through this fragment's
     * onSuccess or onError.
     */
    private void uploadResorce() {
        mUploadResManager = new UploadResManager();
        mUploadManager = new UploadManager(mUploadResManager, baseEntities, this);
        mUploadResManager.upload(mUploadManager);
    }

    /**
     * Inner class, so it reads mIntentionId, pageType and mProgressDialog from the enclosing
     * fragment.
     */
    public class SupplyDataRequestAPI extends AbsAPIRequestNew<SupplyDataFragment, GetHelpForIntentionEntity> {

        public SupplyDataRequestAPI(SupplyDataFragment reference, String params) {
            super(reference);
            putParams(params, mIntentionId);
            // The user id is converted to a string by concatenation.
            putParams("userId", "" + User.newInstance().getUserId());
            putParams("content", reference.et_condition_desc.getText().toString());
            putParams("attachmentIds", reference.attachmentIds);
        }

        @Override
        public String getApi() {
            // INTENTION pages go to intention_replenish. Every other page using this class, which
            // is the default branch, goes to proposal_replenish.
            return pageType.equals("INTENTION")
                    ? "intention_replenish"
                    : "proposal_replenish";
        }

        @Override
        public void onSuccess(SupplyDataFragment requestFragment, GetHelpForIntentionEntity getHelpForIntentionEntity) {
            UtilLog.e("API  success !!!!!!!!!!!!");
            // The progress dialog is dismissed before the success dialog, which finishes the
            // activity.
            mProgressDialog.dismiss();
            showSuccessDialog();
        }

        @Override
        public void onError(SupplyDataFragment requestFragment, int errorCode, String msg) {
            UtilLog.e("API  error !!!!!!!!!!!!!!");
            // Failures go through showUploadFailureDialog, where the error code decides between
            // the retry dialog and the status-change dialog.
            mProgressDialog.dismiss();
            showUploadFailureDialog(errorCode, msg);
        }

        @Override
        public Class<GetHelpForIntentionEntity> getClazz() {
            return GetHelpForIntentionEntity.class;
        }
    }

    /**
     * 报到资料补充请求
     */
    public class SupplyPatientDataRequestApi extends AbsAPIRequestNew<SupplyDataFragment, PatientsDetailsSupplyEntity> {

        /**
         * Sends only the record id and the attachmentInfos JSON. No userId or separate content
         * parameter is sent.
         */
        public SupplyPatientDataRequestApi(SupplyDataFragment reference, String params) {
            super(reference);
            putParams(params, mIntentionId);
            putParams("attachmentInfos", getAttachmentInfos(reference.attachmentIds, reference.et_condition_desc.getText().toString()));
        }

        /**
         * 获取json
         */
        private String getAttachmentInfos(String attachmentids, String text) {
            // Returns "" if building the JSON throws. Example result:
            // {"attachmentIds":"11,12","text":"note"}; null or empty ids are written as "".
            String json = "";
            try {
                final JSONStringer object = new JSONStringer().object();
                object.key("attachmentIds").value(TextUtils.isEmpty(attachmentids) ? "" : attachmentids);
                object.key("text").value(text);
                object.endObject();
                json = object.toString();
            } catch (Exception e) {
                UtilLog.e("===> " + this.getClass().getSimpleName() + "---" + e.toString());
            }
            return json;
        }

        @Override
        public Class<PatientsDetailsSupplyEntity> getClazz() {
            return PatientsDetailsSupplyEntity.class;
        }

        @Override
        public String getApi() {
            return "patientsignin_updatePatientSigninInfo";
        }

        @Override
        public void onSuccess(SupplyDataFragment supplyDataFragment, PatientsDetailsSupplyEntity patientsDetailsSupplyEntity) {
            // A response counts as success only when isSuccess parses to 1. Any other value, or no
            // content, leads to the service-failure dialog.
            PatientsDetailsSupplyEntity.ContentEntity content = patientsDetailsSupplyEntity.getContent();
            if (null != content) {
                // parseInt throws if isSuccess is not a number; a null content is treated as a
                // service failure.
                if (Integer.parseInt(content.getIsSuccess()) == 1) {
                    mProgressDialog.dismiss();
                    // Passes a success event name to UmengUtil before showing the dialog.
                    UmengUtil.umengClick(getActivity(), "Additional information on success");

                    showPatientSuccessDialog();
                } else {
                    mProgressDialog.dismiss();
                    showServiceFail();
                }
            } else {
                mProgressDialog.dismiss();
                showServiceFail();
            }
        }

        @Override
        public void onError(SupplyDataFragment supplyDataFragment, int errorCode, String msg) {
            UtilLog.e("===> API  error !!!!!!!!!!!!!! error++++");
            // Network and request errors share the patient failure dialog, whose text depends on
            // the current connectivity.
            mProgressDialog.dismiss();
            showPatientUploadFailureDialog();
        }
    }


    public class SupplySurgeryDataRequestApi extends AbsAPIRequestNew<SupplyDataFragment, PatientsDetailsSupplyEntity> {

        public SupplySurgeryDataRequestApi(SupplyDataFragment reference) {
            super(reference);
            // Sends mIntentionId under surgeryId, together with the text and the comma-separated
            // ids.
            putParams("surgeryId", mIntentionId);
            putParams("supplyDesc", reference.et_condition_desc.getText().toString());
            putParams("supplyAttachemntIds", reference.attachmentIds);
        }

        @Override
        public Class<PatientsDetailsSupplyEntity> getClazz() {
            return PatientsDetailsSupplyEntity.class;
        }

        @Override
        public String getApi() {
            return "patientsurgery_supplyInfo";
        }

        @Override
        public void onSuccess(SupplyDataFragment supplyDataFragment, PatientsDetailsSupplyEntity patientsDetailsSupplyEntity) {
            PatientsDetailsSupplyEntity.ContentEntity content = patientsDetailsSupplyEntity.getContent();
            // Compares strings, so a missing or non-"1" isSuccess is treated as failure without
            // throwing.
            if (content != null && "1".equals(content.getIsSuccess())) {
                mProgressDialog.dismiss();
                showSurgerySuccessDialog();
            } else {
                mProgressDialog.dismiss();
                showServiceFail();
            }
        }

        @Override
        public void onError(SupplyDataFragment supplyDataFragment, int errorCode, String msg) {
            UtilLog.e("===> API  error !!!!!!!!!!!!!! error++++");
            mProgressDialog.dismiss();
            showPatientUploadFailureDialog();
        }
    }


    /**
     * 网络状态变化时回调
     */
    public void onEvent(ConnectivityChangedCallBack callBack) {

        // EventBus delivers ConnectivityChangedCallBack events here. Only the loss of a connection
        // acts, cancelling an upload in progress; a regained connection does nothing.
        if (!checkNetwork()) {
            if (mUploadManager != null) {
                mUploadManager.cancelUpload();
            }
        }
    }

    /**
     * 上传失败时候的对话框
     */
    private void showUploadFailureDialog(int errorCode, String msg) {
        UtilLog.e("上传失败对话框  checkNetwork() = " + checkNetwork());
        // No dialog is shown once the fragment is detached from its activity.
        if (!isDetached()) {
            // Error code 4012 or 4013 goes to the status-change dialog, which ends the activity.
            // Any other code, including the -1 passed from onError, gets a retry dialog.
            if (errorCode != 4012
                    && errorCode != 4013) {
                String title = getString(R.string.ptt_network_error);
                // The title depends on connectivity at the moment the dialog is shown, not at the
                // moment the request failed.
                if (checkNetwork()) {
                    title = getString(R.string.ptt_submit_failure);
                }
                showUploadFailDialog(title, msg);
            } else {
                showStatusChangeDialog(msg);
                return;
            }

        }
    }

    private void showStatusChangeDialog(String msg) {

        // Built once, so its message stays the one from the first call. It is not cancelable, so
        // only its button closes it, and that button also finishes the activity with RESULT_OK.
        if (mStatusChangeDialog == null) {
            mStatusChangeDialog = DialogUtils.get1BtnDialog(mActivity, "提示", msg, "我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStatusChangeDialog != null && mStatusChangeDialog.isShowing()) {
                        mStatusChangeDialog.cancel();
                    }
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                }
            });
            mStatusChangeDialog.setCancelable(false);
        }
        if (!mStatusChangeDialog.isShowing()) {
            mStatusChangeDialog.show();
        }
    }


    private void showPatientUploadFailureDialog() {
        UtilLog.e("上传失败对话框  checkNetwork() = " + checkNetwork());
        // Offline text is the default and is replaced with submit-failure text when a connection
        // is present.
        String title = "网络异常";
        String msg = "检查网络后重新提交";
        if (checkNetwork()) {
            title = "提交失败";
            msg = "提交失败，您可以重新提交";
        }
        showPatientUploadFailDialog(title, msg);
    }

    /**
     * 上传失败时候的对话框
     */
    public void showPatientUploadFailDialog(String title, String msg) {
        // The retry button calls startUpload, which checks the network again. The close button
        // only dismisses the dialog.
        if (null == mFailureDialog) {

            mFailureDialog = new GeneralDialog(mActivity).builder()
                    .setMsg(msg)
                    .setTitle(title)
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            startUpload();

                        }
                    })
                    .setNegativeButton("关闭", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });

        }
        // Title and message are refreshed on every call, so a reused dialog shows the latest
        // failure.
        mFailureDialog.setMsg(msg).setTitle(title);
        if (!mFailureDialog.isShowing()) {
            mFailureDialog.show();
        }
    }

    /**
     * Builds a new dialog on each call and stores it in mFailureDialog. Its retry button calls
     * startUpload only when a connection exists.
     */
    private void showServiceFail() {
        String title = "提交失败";
        mFailureDialog = new GeneralDialog(mActivity).builder()
                .setMsg("您可以重新提交")
                .setTitle(title)
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("重新提交", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (checkNetwork()) {
                            startUpload();
                        }


                    }
                })
                .setNegativeButton("关闭", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });

        mFailureDialog.show();
    }


    /**
     * 上传失败时候的对话框
     */
    public void showUploadFailDialog(String title, final String msg) {
        // Same build-once and refresh pattern as showPatientUploadFailDialog. It is used for
        // non-patient pages and for upload errors.
        if (null == mFailureDialog) {

            mFailureDialog = new GeneralDialog(mActivity).builder()
                    .setMsg(msg)
                    .setTitle(title)
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            startUpload();

                        }
                    })
                    .setNegativeButton("关闭", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });

        }
        mFailureDialog.setMsg(msg).setTitle(title);
        if (!mFailureDialog.isShowing()) {
            mFailureDialog.show();
        }
    }

    /**
     * The event name depends on pageType and the activity's source. Combinations not matched here
     * pass an empty name.
     */
    private void showSuccessDialog() {
        String umengName = "";
        if (pageType.equals("INTENTION")) {
            if (mActivity.getSource().equals("flow")) {
                umengName = "Online submission of applications - Supplementary information";
            } else if (mActivity.getSource().equals("tel")) {
                umengName = "Submission of applications - additional information on success";
            }
        } else if (pageType.equals("PROPOSAL")) {
            umengName = "Online waiting for reply - Supplementary information to succeed";
        }
        UmengUtil.umengClick(getActivity(), umengName);
        // Cannot be cancelled by touch or the back key, so closing it always finishes the activity
        // with RESULT_OK.
        GeneralDialog dialog = new GeneralDialog(mActivity).builder()
                .setMsg(getResources().getString(R.string.ptt_supply_success_msg))
                .setTitle(getResources().getString(R.string.ptt_supply_success_title))
                .setCancelableOnTouchOutside(false)
                .setCancelable(false)
                .setNegativeButton("知道了", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mActivity.setResult(Activity.RESULT_OK);
                                mActivity.finish();
                            }
                        }
                );

        dialog.show();
    }


    /**
     * Surgery success dialog: it has a title only and ends the activity with RESULT_OK.
     */
    private void showSurgerySuccessDialog() {
        GeneralDialog dialog = new GeneralDialog(mActivity).builder()
                .setTitle(getResources().getString(R.string.ptt_supply_success_title))
                .setCancelableOnTouchOutside(false)
                .setCancelable(false)
                .setNegativeButton("我知道了", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mActivity.setResult(Activity.RESULT_OK);
                                mActivity.finish();
                            }
                        }
                );
        dialog.show();
    }


    /**
     * Patient success dialog: it has a fixed message and ends the activity with RESULT_OK.
     */
    private void showPatientSuccessDialog() {
        GeneralDialog dialog = new GeneralDialog(mActivity).builder()
                .setMsg("医生助理会帮您重新整理报到病历")
                .setTitle(getResources().getString(R.string.ptt_supply_success_title))
                .setCancelableOnTouchOutside(false)
                .setCancelable(false)
                .setNegativeButton("我知道了", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mActivity.setResult(Activity.RESULT_OK);
                                mActivity.finish();
                            }
                        }
                );
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(String attachmentIds) {
        UtilLog.e("上传附件成功接口  onSuccess attachmentIds = " + attachmentIds);
        // Appends the new upload ids to the ids of photos already on the server. Example: "11,12"
        // plus "31" gives "11,12,31"; an empty value becomes just "31".
        if (StringUtils.isEmpty(this.attachmentIds)) {
            this.attachmentIds = attachmentIds;
        } else {
            this.attachmentIds = this.attachmentIds + "," + attachmentIds;
        }
        // The request is sent only after the upload succeeds, so it carries the merged ids.
        startAPIRequest();
    }

    @Override
    public void onError() {
        UtilLog.e("上传附件失败接口  onError!!!!!!!!!");
        mProgressDialog.dismiss();
        // Patient pages use the patient dialog. Every other page passes -1, which never matches
        // the status-change codes, so the retry dialog is shown.
        if (pageType.equals("PatientsDetailsActivity")) {
            showPatientUploadFailureDialog();
        } else {
            String msg;
            if (checkNetwork()) {
                msg = "是否重新提交";
            } else {
                msg = "检查网络后重新提交";
            }
            showUploadFailureDialog(-1, msg);
        }
    }


}
