/*
 * Screen for adding supplementary material, a text description plus optional photos, to an
 * existing team consultation order whose id and type come from the launching Intent. The title-bar
 * button checks the text. It then either submits at once, when there are no new local photos, or
 * first uploads the local photos through UploadManager and adds the returned attachment ids before
 * submitting. Photos already on the server contribute only their server ids, which setResList
 * collects and setAttachmentIds joins. A successful submit returns RESULT_OK to the caller, and an
 * upload error offers a retry dialog. EventBus and the connectivity receiver are registered in
 * onViewCreated and released in onDestroy.
 */
package com.selvotec.teamnetcase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.IntentionSimpleDialog;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.components.resource.photoRes.callback.BaseEntityCallBack;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.PhotoSelectorFragment;
import com.selvotec.biz.netconsult.entity.NetIntentionDetailInfo;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.ptt.base.ConnectivityChangedReceiver;
import com.selvotec.ptt.base.UploadManager;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.base.callback.ConnectivityChangedCallBack;
import com.selvotec.teamnetcase.entity.TeamSupplySubmitEntity;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 功能：补充资料
 */
public class TeamConsultSupplyActivity extends BaseActivity implements FragmentShowData.IFragmentShowData {

    /**
     * Launch helper. Order id and type travel as extras that getExtras reads back, and the caller
     * gets RESULT_OK for reqCode only after a successful submit.
     */
    public static void startActivityForResult(Activity activity, String orderId, String orderType, int reqCode) {
        Intent intent = new Intent(activity, TeamConsultSupplyActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        activity.startActivityForResult(intent, reqCode);
    }

    @InjectView(R.id.edtSupplyContent)
    EditText edtSupplyContent;
    public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    public static final String KEY_ORDER_TYPE = "KEY_ORDER_TYPE";

    /**
     * Starts as "0", but getExtras overwrites it, so it becomes null when the Intent has no
     * KEY_ORDER_ID.
     */
    private String mOrderId = "0";
    /**
     * mAttachmentIds is the comma-separated id list sent with the submit. It is built from
     * server-side photo ids, extended with newly uploaded ids in the upload callback, and set to
     * null when no photos are attached.
     */
    private String mOrderType, mAttachmentIds;
    /**
     * 补充咨询提交 Request id
     */
    private long mSupplySubmitRequestId;

    /**
     * 图片/附件列表
     */
    private List<String> attachmentIdList = new ArrayList<>();
    private NetIntentionDetailInfo mTelOrderData;
    private GeneralDialog generalDialog;
    /**
     * Photos that still need uploading, meaning items with a URL or without a server id.
     * setResList rebuilds this list on each call, and it is then handed to UploadManager.
     */
    private ArrayList<BaseEntity> baseEntities;

    /**
     * 网络改变监听
     */
    private ConnectivityChangedReceiver mReceiver;
    private WifiManager.MulticastLock mMulticastLock;
    private IntentionSimpleDialog mDialog = new IntentionSimpleDialog();
    private IFlyTekDialog iFlyTekDialog;
    private UploadResManager mUploadResManager;
    private UploadManager mUploadManager;
    /**
     * Created anew for each submit attempt by initmProgressDialog, and dismissed on request
     * success, request failure or upload error.
     */
    private UploadProgressDialog mProgressDialog;
    /**
     * Built lazily on the first upload failure and reused afterwards.
     */
    private GeneralDialog mFailureDialog;

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle(getString(R.string.supply_data));
        TitleBarItem rightItem = titleBar.newRightItem();
        rightItem.setText("完成");
        rightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                // Each click listener in this class first passes its view, along with an
                // identifying class path and method signature string, to
                // MobileDispatcher.monitorListener, and only then runs its own logic.
                MobileDispatcher.monitorListener(list, "com/selvotec/teamnetcase/TeamConsultSupplyActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The text check runs before any network or upload work, so a description shorter
                // than two characters stops here with a dialog.
                if (isInputOk()) {
                    startUpload();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_consult_supply;
    }

    @Override
    protected void onViewCreated(View rootView) {
        // Injection must come first because addTextWatcher and showSoftInputDelay below use
        // edtSupplyContent.
        ButterKnife.inject(this);
        getExtras();
        registerConnectivityReceiver();
        // Registers for ConnectivityChangedCallBack events handled by onEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        addTextWatcher();
        // The photo picker fragment comes from the layout, and the cast assumes the fragment at
        // that id is a FragmentShowData.
        FragmentShowData fragmentShowData = (FragmentShowData) getSupportFragmentManager().findFragmentById(R.id.fragment_choose_input_method);
        fragmentShowData.setOnItemLickListener(new PhotoSelectorFragment.OnItemLickListener() {
            @Override
            public boolean onClick(List<BaseEntity> data, int picNum) {
                if (picNum >= 9) {
                    if (generalDialog == null) {
                        generalDialog = new GeneralDialog(TeamConsultSupplyActivity.this).builder()
                                .setMsg("当前最多可添加9张图片。如您需上传更多，可再次补充资料")
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(view);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/teamnetcase/TeamConsultSupplyActivity$2$1", "onClick",
                                                "onClick(Landroid/view/View;)V");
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
        fragmentShowData.setid("supplyData");

        KeyboardUtils.showSoftInputDelay(this, edtSupplyContent);

    }

    /**
     * Acts only when the network is now down. Before any upload has started, mUploadManager is
     * still null, so nothing happens.
     */
    @SuppressWarnings("unused")
    public void onEvent(ConnectivityChangedCallBack connectivityChangedCallBack) {
        if (!checkNetwork()) {
            if (mUploadManager != null) {
                mUploadManager.cancelUpload();
            }
        }
    }

    /**
     * Only enables vertical scrolling on the description field, and only when the field is bound.
     */
    private void addTextWatcher() {
        if (edtSupplyContent != null) {
            edtSupplyContent.setVerticalScrollBarEnabled(true);
        }

    }

    /**
     * A missing extra yields null, which is then sent unchanged in the submit request.
     */
    private void getExtras() {
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mOrderType = getIntent().getStringExtra(KEY_ORDER_TYPE);
    }

    /**
     * 是否输入OK
     */
    public boolean isInputOk() {
        // Length is measured after trim, so " a " fails while "ab" passes.
        String input = edtSupplyContent.getText().toString().trim();
        if (input.length() < 2) {
            mDialog.showDialog(this, "病情描述太短，请修改为至少2个字");
            return false;
        }
        return true;
    }

    /**
     * Serves both the first submit and the retry button. With no network it only shows a toast.
     * Otherwise it shows a fresh progress dialog and either submits now or uploads local photos
     * first and submits from the upload callback.
     */
    public void startUpload() {
        if (!checkNetwork()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        initmProgressDialog();
        // isNoLocalPhoto also rebuilds baseEntities and mAttachmentIds, and both branches below
        // rely on them.
        if (isNoLocalPhoto()) {
            supplySubmitRequest();
        } else {
            uploadResorce();
        }

    }

    private void initmProgressDialog() {
        mProgressDialog = new UploadProgressDialog();
        mProgressDialog.showDialog(TeamConsultSupplyActivity.this);
    }

    /**
     * 是否未选择本地图片(有可能全是服务器端图片)
     */
    public boolean isNoLocalPhoto() {
        // Returns true when nothing is attached, clearing mAttachmentIds to null, or when every
        // attached item has only a server id. Example: one item with only server id S1 and one
        // with a URL give mAttachmentIds "S1", baseEntities of size 1, and a result of false.
        boolean isNoLocalPhoto = true;
        if (!isAttachmentNull()) {// 图片未空
            setResList();
            setAttachmentIds();
            if (baseEntities.size() > 0) {
                isNoLocalPhoto = false;
            }
        } else {
            mAttachmentIds = null;
        }
        return isNoLocalPhoto;
    }

    /**
     * 补充咨询提交
     */
    private void supplySubmitRequest() {
        // The id returned by request() is kept so onRequestSuccess can tell this submit apart from
        // other requests. diseaseDesc carries the raw field text, not the trimmed text that
        // isInputOk measured.
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("teamreception_replenishTeamReception");
        builder.put("orderId", mOrderId);
        builder.put("orderType", mOrderType);
        builder.put("diseaseDesc", edtSupplyContent.getText().toString());
        builder.put("attachmentIds", mAttachmentIds);
        builder.clazz(TeamSupplySubmitEntity.class);
        mSupplySubmitRequestId = builder.request();
    }

    @Override
    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity responseEntity) {
        // The progress dialog is hidden for any successful request, but only the submit's id
        // closes the screen with RESULT_OK.
        hideLoadingDialog();
        if (requestId == mSupplySubmitRequestId) {// 提交成功
            ToastUtil.shortShow("提交成功");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected boolean onRequestFailed(long requestId, BaseRequest request, ResponseEntity responseEntity) {
        // Shows the server's message and leaves the screen open for another attempt, passing on
        // the base class's return value.
        hideLoadingDialog();
        ToastUtil.shortShow(responseEntity.msg);
        return super.onRequestFailed(requestId, request, responseEntity);
    }

    private void hideLoadingDialog() {
        mProgressDialog.dismiss();
    }

    /**
     * Creates a new UploadResManager and UploadManager pair for each attempt, and the upload
     * starts immediately. On error, the progress dialog is hidden unless the activity is
     * finishing, and the retry dialog appears.
     */
    private void uploadResorce() {
        mUploadResManager = new UploadResManager();
        mUploadManager = new UploadManager(mUploadResManager, baseEntities, new UploadManager.UploadRequest() {
            @Override
            public void onSuccess(String attachmentIds) {
                UtilLog.e("上传附件成功接口  onSuccess attachmentIds = " + attachmentIds);
                // isEmpty covers both null (no server ids) and "" (an empty join), so no leading
                // comma appears. Existing "S1" plus a returned "U1" gives "S1,U1".
                if (StringUtils.isEmpty(mAttachmentIds)) {
                    mAttachmentIds = attachmentIds;
                } else {
                    mAttachmentIds = mAttachmentIds + "," + attachmentIds;
                }
                supplySubmitRequest();
            }

            @Override
            public void onError() {
                UtilLog.e("上传附件失败接口  onError!!!!!!!!!");
                if (!isFinishing()) {
                    hideLoadingDialog();
                }
                showUploadFailureDialog();
            }
        });
        mUploadResManager.upload(mUploadManager);
    }

    /**
     * 上传失败 显示对话框
     */
    private void showUploadFailureDialog() {
        // Uses the network-error text when offline and the submit-failure text when the network is
        // up.
        String errorMsg = getString(R.string.ptt_network_error);
        UtilLog.e("上传失败对话框  checkNetwork() = " + checkNetwork());
        if (checkNetwork()) {
            errorMsg = getString(R.string.ptt_submit_failure);
        }
        showUploadFailDialog(errorMsg);
    }

    /**
     * The dialog cannot be closed by touching outside it. Retry reruns startUpload from the start,
     * which re-reads the current photo selection. The isShowing check avoids showing the dialog a
     * second time on top of itself.
     */
    public void showUploadFailDialog(String msg) {
        if (mFailureDialog == null) {
            mFailureDialog = new GeneralDialog(this).builder().setMsg("是否重新提交").setTitle(msg).setCancelableOnTouchOutside(false).setPositiveButton("重新提交", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list, "com/selvotec/teamnetcase/TeamConsultSupplyActivity$5",
                            "onClick", "onClick(Landroid/view/View;)V");
                    startUpload();
                }
            }).setNegativeButton("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list, "com/selvotec/teamnetcase/TeamConsultSupplyActivity$4",
                            "onClick", "onClick(Landroid/view/View;)V");
                }
            });
        }
        if (!mFailureDialog.isShowing()) {
            mFailureDialog.show();
        }
    }


    /**
     * 设置资源列表
     */
    private void setResList() {
        // Splits the fragment's list. Items with no URL but a server id are already on the server,
        // so only their id goes into attachmentIdList, and every other item goes into baseEntities
        // for upload. Both collections are reset first so repeated attempts don't duplicate
        // entries. This is called only after isAttachmentNull returned false, so the list is
        // non-null.
        baseEntities = new ArrayList<BaseEntity>();
        FragmentManager fragmentManager = getSupportFragmentManager();
        ArrayList<BaseEntity> mList = (ArrayList<BaseEntity>) FragmentShowData.getListData(fragmentManager);
        attachmentIdList.clear();
        for (int i = 0; i < mList.size(); i++) {

            if (StringUtils.isEmpty(mList.get(i).getUrl()) && StringUtils.isNotEmpty(mList.get(i).getServer_id())) {
                attachmentIdList.add(mList.get(i).getServer_id());
            } else {
                BaseEntity entity = mList.get(i);
                baseEntities.add(entity);
            }
        }

    }

    /**
     * 设置附件id
     */
    private void setAttachmentIds() {
        // Joins the ids with commas and no trailing comma: ["S1","S2"] becomes "S1,S2", and an
        // empty list gives "", not null.
        StringBuilder str = new StringBuilder();
        mAttachmentIds = "";
        if (attachmentIdList != null && attachmentIdList.size() > 0) {
            for (int i = 0; i < attachmentIdList.size(); i++) {
                if (i < attachmentIdList.size() - 1) {
                    str.append(attachmentIdList.get(i) + ",");
                } else {
                    str.append(attachmentIdList.get(i));
                }
            }
        }
        mAttachmentIds = str.toString();
    }

    private boolean checkNetwork() {
        return NetWorkUtils.isNetworkConnected();
    }

    @Override
    protected void onBackKeyPressed() {
        exitJudge();
    }

    /**
     * 判断是否退出
     */
    public void exitJudge() {
        if (isNoInput()) {
            finish();
        } else {
            showExitDialog();
        }
    }

    @OnClick(R.id.iv_add_patientcourse_record)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_patientcourse_record:
                showTalkDialog();
                break;

            default:
                break;
        }
    }

    /**
     * The voice dialog is created once, bound to the description field, and reused for later taps.
     */
    private void showTalkDialog() {
        if (iFlyTekDialog == null) {
            iFlyTekDialog = new IFlyTekDialog(this, edtSupplyContent);
        }
        iFlyTekDialog.beginListen();
    }

    /**
     * 显示退出对话框
     */
    public void showExitDialog() {
        // Only the right button finishes the activity, and it sets no result; the left button's
        // handler is empty.
        DialogUtils.get2BtnDialog(this, "温馨提示",
                "您要取消本次录入的内容？", "否", "是",
                new DialogUtils.OnDialogButtonsClickListener() {

                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        finish();
                    }
                }).show();
    }

    /**
     * 是否未输入(附件和描述都未输入)
     */
    private boolean isNoInput() {
        // True only when the photo list is empty and the trimmed text is empty, so a lone space
        // counts as no input.
        return isAttachmentNull() && isContentNull();
    }

    /**
     * 是否未输入描述
     */
    private boolean isContentNull() {
        String inputContent = edtSupplyContent.getText().toString().trim();
        return (inputContent.length() == 0);
    }

    /**
     * 是否为空
     */
    public boolean isAttachmentNull() {
        // Treats a null list from the fragment the same as an empty one.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (FragmentShowData.getListData(fragmentManager) != null && FragmentShowData.getListData(fragmentManager).size() != 0) {

            return false;
        } else {
            return true;

        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus and receiver registrations made in onViewCreated.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unRegisterConnectivityReceiver();
    }

    /**
     * 注册网络状态变化广播
     */
    private void registerConnectivityReceiver() {
        WifiManager wifi_service = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // A Wi-Fi multicast lock is acquired here, kept in a field and released in unRegisterConnectivityReceiver.
        mMulticastLock = wifi_service.createMulticastLock("multicastLock");
        mMulticastLock.acquire();
        mReceiver = new ConnectivityChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);
        registerReceiver(mReceiver, filter);
    }

    private void unRegisterConnectivityReceiver() {
        // Each release is guarded, so it is skipped when registration never happened or the lock
        // is no longer held.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        if (mMulticastLock != null && mMulticastLock.isHeld()) {
            mMulticastLock.release();
        }
    }

    @Override
    public int getType() {
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        // Supplies no initial data through the FragmentShowData interface.
        return null;
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores what onSaveInstanceState stored under "inputContent" and "image". The photos
        // are not set directly but posted over EventBus as a BaseEntityCallBack, and empty text or
        // an empty list is skipped.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            String inputContent = savedInstanceState.getString("inputContent");
            if (StringUtils.isNotEmpty(inputContent)) {
                setInputContent(inputContent);
            }
            ArrayList<BaseEntity> data = (ArrayList<BaseEntity>) savedInstanceState.getSerializable("image");
            if (data != null && !data.isEmpty()) {
                EventBus.getDefault().post(new BaseEntityCallBack(data));
            }
        }
    }

    public void setInputContent(String content) {
        if (!StringUtils.isEmpty(content)) {
            edtSupplyContent.setText(content);
        }
    }

    public String getInputContent() {
        return edtSupplyContent.getText().toString().trim();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The fragment's list is cast to Serializable, so the list getListData returns must be
        // serializable. The keys match those read in onRestoreInstanceState.
        outState.putSerializable("image", (Serializable) FragmentShowData.getListData(getSupportFragmentManager()));
        outState.putString("inputContent", getInputContent());
        super.onSaveInstanceState(outState);
        TechTrack.trackBundle(outState, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two picker request codes, each with its own extra names, are both rebroadcast as
        // PhotoCallBack events carrying the chosen photos and their source tag. Results that
        // arrive without data are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 289) {
            if (data != null) {
                ArrayList<PhotoEntity> results = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
                String source = data.getStringExtra("pageSource");
                EventBus.getDefault().post(new PhotoCallBack(results, source));
            }
        }

        if (requestCode == 17) {
            if (data != null) {
                String source = data.getStringExtra("flag");
                ArrayList<PhotoEntity> results = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
                EventBus.getDefault().post(new PhotoCallBack(results, source));
            }
        }
    }
}
