/*
 * Lets the user extend an existing net consultation intention with a description, a title and up
 * to nine photos, then submits them. init loads the intention's current detail by id and prefills
 * both text fields, so mActivity must already be set by onAttach. startUpload checks the network,
 * shows a progress dialog, and splits the chosen photos into ones already on the server and local
 * ones. If no local photos remain, the commit request is sent directly; otherwise UploadManager
 * uploads them and its onSuccess callback appends the new ids before sending the request. The
 * response's errorCode selects a success, flow-redirect or plain failure dialog. Upload or request
 * failures open a retry dialog that runs startUpload again from the start.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.IntentionSimpleDialog;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.api.GetNetIntentionDetailInfoApi;
import com.selvotec.biz.netconsult.entity.NetIntentionDetailInfo;
import com.selvotec.biz.netconsult.entity.NetIntentionDetailUpdataInfo;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.base.UploadManager;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.base.callback.ConnectivityChangedCallBack;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Implementing UploadManager.UploadRequest is what routes the photo upload result back into
 * onSuccess(String) and onError() at the end of this class.
 */
public class SupplyNetCaseDataFragment extends AbsBaseFragment implements UploadManager.UploadRequest {
    @InjectView(R.id.et_supply_data)
    EditText et_condition_desc;
    @InjectView(R.id.et_netcase_title)
    EditText et_netcase_title;

    /**
     * Comma-joined server ids sent as the attachmentIds parameter; isNoLocalPhoto resets and
     * rebuilds it, and onSuccess appends ids of newly uploaded photos.
     */
    private String attachmentIds;
    /**
     * Photos that still need uploading, rebuilt by setResList on each submit and handed to
     * UploadManager.
     */
    private ArrayList<BaseEntity> baseEntities;
    /**
     * Assigned in onAttach, which must run before init because init reads the intention id and
     * page type from it.
     */
    private SupplyNetCaseDataActivity mActivity;
    private IFlyTekDialog iFlyTekDialog;
    private GeneralDialog generalDialog;
    private String mIntentionId;
    private NetIntentionDetailInfo mTelOrderData;
    private List<String> attachmentIdList = new ArrayList<>();
    private UploadResManager mUploadResManager;
    private UploadManager mUploadManager;
    private UploadProgressDialog mProgressDialog;
    private GeneralDialog mFailureDialog;
    /**
     * Replaced in init by the host's page type; onError compares it with "PatientsDetailsActivity"
     * to choose the failure dialog variant.
     */
    private String pageType = "";
    private IntentionSimpleDialog mDialog = new IntentionSimpleDialog();
    /**
     * These four ids are copied from the commit response in showSuccessDialog and read later by
     * the flow-redirect button.
     */
    private String case_id;
    private String doctorId;
    private String patientId;
    private String baseFlowId;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_supply_netcase_data;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // FRAGMENT_STATUS_LOADING and FRAGMENT_STATUS_SUCCESS are status codes passed to the base
        // fragment. The detail request below switches to FRAGMENT_STATUS_SUCCESS on both success
        // and error.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        EventBus.getDefault().register(this);
        mIntentionId = mActivity.getIntentionId();
        pageType = mActivity.getPageType();
        addTextWatcher();
        /***********************照片**************************/
        FragmentShowData showData = (FragmentShowData) getChildFragmentManager().findFragmentById(R.id.fragment_choose_input_method);
        showData.setOnItemLickListener(new PhotoSelectorFragment.OnItemLickListener() {

            @Override
            public boolean onClick(List<BaseEntity> entities, int size) {
                boolean isFull = false;
                if (size >= 9) {
                    if (generalDialog == null) {
                        generalDialog = new GeneralDialog(SupplyNetCaseDataFragment.this.getActivity()).builder().setMsg("当前最多可添加9张图片。如您需上传更多，可再次补充资料").setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                generalDialog.dissmiss();
                            }
                        });
                    }
                    generalDialog.show();
                    isFull = true;
                }
                return isFull;
            }
        });
        showData.setid("supplyData");
        KeyboardUtils.showSoftInputDelay(getActivity(), et_condition_desc);
        // Despite its name, this loads the intention detail used to prefill the title and
        // description.
        getCancleReasons(mIntentionId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a SupplyNetCaseDataActivity, otherwise this cast throws
        // ClassCastException.
        mActivity = (SupplyNetCaseDataActivity) activity;
    }

    private void addTextWatcher() {
        // Only enables the description field's vertical scroll bar; no listener is attached.
        if (et_condition_desc != null) {
            et_condition_desc.setVerticalScrollBarEnabled(true);
        }
    }

    @OnClick({R.id.iv_add_patientcourse_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_patientcourse_record:
                showTalkDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 获取输入框填写的内容
     *
     * @return
     */
    public String getInputContent() {

        return et_condition_desc.getText().toString().trim();
    }

    public void setInputContent(String inputContent) {
        //不能是空
        if (!StringUtils.isEmpty(inputContent)) {
            et_condition_desc.setText(inputContent);
        }
    }


    /**
     * 显示录音对话框
     */
    private void showTalkDialog() {
        if (iFlyTekDialog == null) {
            // Created once, bound to the description field, and reused on later clicks of the
            // voice button.
            iFlyTekDialog = new IFlyTekDialog(getActivity(), et_condition_desc);
        }
        iFlyTekDialog.beginListen();
    }

    public void setIntentionId(String intentionId) {
        mIntentionId = intentionId;
    }

    /**
     * 内容是否为空
     *
     * @return
     */
    public boolean isContentNull() {
        // A field that is not yet bound counts as empty, and so does whitespace-only text once it
        // is trimmed.
        return et_condition_desc == null || StringUtils.isEmpty(et_condition_desc.getText().toString().trim());
    }

    /**
     * 调用宿主Activity判断附件是否为空
     *
     * @return
     */
    public boolean isAttachmentNull() {
        // Delegates to the host activity, so the same cast rule as onAttach applies.
        return ((SupplyNetCaseDataActivity) getActivity()).isAttachmentNull();
    }

    /**
     * 是否没有本地图片
     *
     * @return
     */
    public boolean isNoLocalPhoto() {
        // Clearing attachmentIds first stops ids from an earlier attempt being sent twice. The two
        // calls below also fill baseEntities and attachmentIdList, which the upload and request
        // paths read afterwards. The method returns true when the host reports no attachments or
        // when every photo already has a server id.
        attachmentIds = "";
        if (!isAttachmentNull()) {
            setResList();
            setAttachmentIds();
            if (baseEntities.size() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 整理出一个全是本地图片的URL的集合和服务器图片ID集合数组
     */
    private void setResList() {
        baseEntities = new ArrayList<BaseEntity>();
        ArrayList<BaseEntity> tempEntities = (ArrayList<BaseEntity>) FragmentShowData.getListData(getChildFragmentManager());
        attachmentIdList.clear();

        for (int i = 0; i < tempEntities.size(); i++) {
            // 如果没有本地图片
            if (StringUtils.isEmpty(tempEntities.get(i).getUrl()) && StringUtils.isNotEmpty(tempEntities.get(i).getServer_id())) {
                attachmentIdList.add(tempEntities.get(i).getServer_id());
            } else {
                BaseEntity entity = tempEntities.get(i);
                baseEntities.add(entity);
            }
        }
    }

    /**
     * 组装成规定格式的图片ID，把 [c5f4a2f2afb1ffc844aa769a399ab5b2,daf4fbb11e81dc2fcd6f26883b3bf3f0] 变成 --> "c5f4a2f2afb1ffc844aa769a399ab5b2,daf4fbb11e81dc2fcd6f26883b3bf3f0"
     */
    private void setAttachmentIds() {

        StringBuilder builder = new StringBuilder();
        attachmentIds = "";
        if (attachmentIdList != null && attachmentIdList.size() > 0) {
            for (int i = 0; i < attachmentIdList.size(); i++) {
                // A comma is added after every id except the last, so [a, b, c] becomes "a,b,c",
                // and an empty list leaves "".
                if (i < attachmentIdList.size() - 1) {
                    builder.append(attachmentIdList.get(i) + ",");
                } else {
                    builder.append(attachmentIdList.get(i));
                }
            }
        }
        attachmentIds = builder.toString();
    }

    /**
     * 判断是否有触发提交,符不符合条件
     *
     * @return true 都是正常符合条件的
     */
    public boolean isInputOk() {
        boolean result = true;
        String contentText = et_condition_desc.getText().toString().trim();
        // The length is measured after trimming, so " x " becomes "x" with length 1, which shows
        // the too-short dialog and returns false.
        if (contentText.length() < 2) {
            mDialog.showDialog(mActivity, "病情描述太短，请修改为至少2个字");
            result = false;
        }
        return result;
    }

    public void startUpload() {

        // Without a network only a toast appears, and neither the progress dialog nor a request is
        // started.
        if (!checkNetwork()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // The progress dialog is created on both paths, and it is dismissed by the request
            // callbacks or by the upload's onError.
            initmProgressDialog();
            // isNoLocalPhoto must run here, because it builds the attachmentIds and baseEntities
            // that both branches depend on.
            if (isNoLocalPhoto()) {
                startAPIRequest();
            } else {
                uploadResorce();
            }
        }
    }

    private void initmProgressDialog() {
        mProgressDialog = new UploadProgressDialog();
        mProgressDialog.showDialog(getActivity());
    }

    /**
     * 检查网络
     *
     * @return
     */
    private boolean checkNetwork() {
        return NetWorkUtils.isNetworkConnected();
    }

    /**
     * 请求发送补充资料接口
     */
    private void startAPIRequest() {
        // The request constructor reads the fields at this moment, so attachmentIds must already
        // be complete.
        SupplyDataRequestAPI api = new SupplyDataRequestAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    private void uploadResorce() {
        mUploadResManager = new UploadResManager();
        // This fragment is passed as the callback, so the upload result arrives in
        // onSuccess(String) or onError() below.
        mUploadManager = new UploadManager(mUploadResManager, baseEntities, this);
        mUploadResManager.upload(mUploadManager);
    }

    /**
     * 网络监听
     *
     * @param event
     */
    public void onEvent(ConnectivityChangedCallBack event) {

        // Only a loss of network acts, by cancelling an upload started in uploadResorce;
        // reconnecting does not resume it.
        if (checkNetwork()) {
            // 有网络
        } else {
            // 没有网络
            if (mUploadManager != null) {
                mUploadManager.cancelUpload();
            }
        }
    }

    /**
     * 上传失败的下次重试type 提交资料的对话框
     */
    private void showUploadFailureDialog() {
        UtilLog.e("上传失败对话框  checkNetwork() = " + checkNetwork());

        String title = getString(R.string.ptt_network_error);
        // The network-error title is the default and is replaced by the submit-failure title when
        // the network is up.
        if (checkNetwork()) {
            title = getString(R.string.ptt_submit_failure);
        }
        showUploadFailDialog(title);
    }

    public void showPatientUploadFailDialog(String title, String msg) {

        // The dialog is rebuilt whenever it is not showing, so each call shows its own title and
        // msg. It is shared with showUploadFailDialog.
        if (mFailureDialog == null || !mFailureDialog.isShowing()) {
            mFailureDialog = new GeneralDialog(mActivity).builder().setMsg(msg).setTitle(title).setCancelableOnTouchOutside(false).setPositiveButton("重新提交", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startUpload();
                }
            }).setNegativeButton("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        if (!mFailureDialog.isShowing()) {
            mFailureDialog.show();
        }
    }

    private void showPatientUploadFailureDialog() {

        UtilLog.e("上传失败对话框  checkNetwork() = " + checkNetwork());
        // Same online/offline choice as showUploadFailureDialog, but with fixed Chinese title and
        // message texts.
        String title = "网络异常";
        String msg = "检查网络后重新提交";
        if (checkNetwork()) {
            title = "提交失败";
            msg = "提交失败，您可以重新提交";
        }
        showPatientUploadFailDialog(title, msg);

    }

    public void showUploadFailDialog(String title) {

        if (mFailureDialog == null || !mFailureDialog.isShowing()) {
            // The retry button reruns startUpload from the network check onward, and the close
            // button's handler is empty.
            mFailureDialog = new GeneralDialog(mActivity).builder().setMsg("是否重新提交").setTitle(title).setCancelableOnTouchOutside(false).setPositiveButton("重新提交", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startUpload();
                }
            }).setNegativeButton("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        if (!mFailureDialog.isShowing()) {
            mFailureDialog.show();
        }
    }


    /**
     * 提交成功对话框
     */
    private void showSuccessDialog(NetIntentionDetailUpdataInfo data) {
        // The ids are copied only when data and content are present. A response without content
        // is reported as a failure.
        if (data != null && data.content != null) {
            case_id = data.content.caseId;
            doctorId = data.content.doctorId;
            patientId = data.content.patientId;
            baseFlowId = data.content.baseFlowId;
        } else {
            showUploadFailureDialog();
            return;
        }

        // errorCode "0" shows an uncancellable success dialog whose button returns RESULT_OK and
        // finishes the host. "1" shows the server's message with a button that opens the flow
        // pages. Any other code shows the server's message and also finishes with RESULT_OK.
        if ("0".equals(data.content.errorCode)) {
            GeneralDialog dialog = new GeneralDialog(mActivity).builder().setMsg(getResources().getString(R.string.ptt_supply_success_msg)).setTitle(getResources().getString(R.string.ptt_supply_success_title)).setCancelableOnTouchOutside(false)
                    .setCancelable(false).setNegativeButton("知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        }
                    });
            dialog.show();
        } else if ("1".equals(data.content.errorCode)) {
            GeneralDialog dialog = new GeneralDialog(mActivity).builder().setMsg(data.content.msg)
                    .setTitle("提交失败").setCancelableOnTouchOutside(false).setCancelable(false).setNegativeButton(data.content.button_msg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //去多流程页面
                            if (baseFlowId == null || "".equals(baseFlowId) || "0".equals(baseFlowId)) {
                                Intent intent = new Intent(mActivity, FlowDetailActivity.class);
                                intent.putExtra("caseId", case_id);
                                intent.putExtra("patientId", patientId);
                                intent.putExtra("doctorId", doctorId);
                                startActivity(intent);
                                mActivity.setResult(Activity.RESULT_OK);
                                mActivity.finish();
                            } else {
                                MultiFlowActivity.startActivity(mActivity, baseFlowId);
                            }
                        }
                    });
            dialog.show();
        } else {
            GeneralDialog dialog = new GeneralDialog(mActivity).builder().setMsg(data.content.msg)
                    .setTitle("提交失败").setCancelableOnTouchOutside(false).setCancelable(false).setNegativeButton(data.content.button_msg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        }
                    });
            dialog.show();
        }

    }

    private void getCancleReasons(String intentionId) {

        // The request carries only the intention id, and the response prefills the title and
        // description.
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetNetIntentionDetailInfoApi(new GetNetIntentionDetailInfoApi.GetNetIntentionDetailInfoApiRequest(intentionId) {
        }, new GetNetIntentionDetailInfoApi.GetNetIntentionDetailInfoApiRespone() {
            @Override
            public void onSuccess(NetIntentionDetailInfo entity) {
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                // Missing content leaves the fields untouched, though the loading status has
                // already been cleared above.
                if (entity != null && entity.content != null) {
                    et_condition_desc.setText(entity.content.diseaseDesc);
                    et_netcase_title.setText(entity.content.title);
                    et_condition_desc.setFocusable(true);
                    et_condition_desc.requestFocus();
                    et_condition_desc.findFocus();
                    // Places the cursor after the prefilled text so typing continues at its end.
                    int length = et_condition_desc.getText().length();
                    et_condition_desc.setSelection(length);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                defaultErrorHandle(errorCode, msg);
            }
        }));
    }

    public class SupplyDataRequestAPI extends AbsAPIRequestNew<SupplyNetCaseDataFragment, NetIntentionDetailUpdataInfo> {

        public SupplyDataRequestAPI(SupplyNetCaseDataFragment reference) {
            super(reference);
            // mIntentionId is read from the enclosing fragment, while the other values come from
            // reference. The description is sent untrimmed, even though isInputOk checks its
            // trimmed length.
            putParams("intentionId", mIntentionId);
            putParams("userId", User.newInstance().getUserId() + "");
            putParams("diseaseDesc", reference.et_condition_desc.getText().toString());
            putParams("title",reference.et_netcase_title.getText().toString());
            putParams("attachmentIds", reference.attachmentIds);
        }

        @Override
        public String getApi() {
            return "intention_commitAppendCaseIntention";
        }

        @Override
        public Class<NetIntentionDetailUpdataInfo> getClazz() {
            return NetIntentionDetailUpdataInfo.class;
        }

        @Override
        public void onSuccess(SupplyNetCaseDataFragment requestFragment, NetIntentionDetailUpdataInfo serverEntity) {

            // mProgressDialog was created by initmProgressDialog in startUpload before this
            // request was queued.
            mProgressDialog.dismiss();
            showSuccessDialog(serverEntity);

        }

        @Override
        public void onError(SupplyNetCaseDataFragment requestFragment, int errType, String errorMsg) {
            UtilLog.e("API  error !!!!!!!!!!!!!!");
            mProgressDialog.dismiss();
            showUploadFailureDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so connectivity events stop after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(String attachmentIds) {

        UtilLog.e("上传附件成功接口  onSuccess attachmentIds = " + attachmentIds);

        // Ids of photos already on the server come first and the uploaded ids are appended; for
        // example "a" plus "b,c" gives "a,b,c", and an empty value gives just "b,c".
        if (StringUtils.isEmpty(this.attachmentIds)) {
            this.attachmentIds = attachmentIds;
        } else {
            this.attachmentIds = this.attachmentIds + "," + attachmentIds;
        }
        // res callback at the end!
        // Now we will upload the information data....
        startAPIRequest();

    }

    @Override
    public void onError() {

        UtilLog.e("上传附件失败接口  onError!!!!!!!!!");
        // The progress and failure dialogs are handled only while the activity is alive. pageType
        // decides which failure dialog variant appears.
        if (getActivity() != null && !getActivity().isFinishing()) {
            mProgressDialog.dismiss();
            // Hosts opened with this page type get the patient variant with fixed texts; all
            // others get the title-only variant.
            if (pageType.equals("PatientsDetailsActivity")) {
                showPatientUploadFailureDialog();
            } else {
                showUploadFailureDialog();
            }
        }
    }
}
