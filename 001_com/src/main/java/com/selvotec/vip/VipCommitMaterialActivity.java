/*
 * Lets a member write a message to an advisor, attach photos and submit both. Submission runs in
 * order: canCommit checks the text length, startUpload collects photos still lacking a server id
 * from the picture fragment, and uploadResorce sends them behind a progress dialog.
 * commitInfoToWeb then posts the member id, the text and the comma-joined attachment ids. Photo
 * picker results arriving in onActivityResult are posted on EventBus as PhotoCallBack events.
 * isRequestFailed and mProgressDialog are shared by the upload and submit steps, and taps outside
 * a focused EditText close the soft keyboard.
 */
package com.selvotec.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadManager;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.UploadImageFragment;
import com.selvotec.android.base.components.resource.photoRes.UploadImageFragmentShell;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.vip.entity.VipAddMessageBoardEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VipCommitMaterialActivity extends BaseActivity implements UploadImageFragment.IFragmentShowData {


    /**
     * This value is given to the picture fragment shell as its type in onViewCreated.
     */
    public static final String VIP_COMMIT_MATERIAL="VipCommitMaterialActivity";
    /**
     * The member id travels as the "vipMemberId" extra. commitInfoToWeb reads it again, and it is
     * passed on when the success screen opens.
     */
    public static void startActivity(Activity activity,String vipMemberId) {
        Intent intent = new Intent();
        intent.setClass(activity, VipCommitMaterialActivity.class);
        intent.putExtra("vipMemberId", vipMemberId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_commit_material;
    }

    @InjectView(R.id.edit_disease_desc)
    EditTextPlus edtDiseaseDesc;
    /**
     * This fragment is found in the layout. Its list data is the source of both the upload queue
     * and the attachment ids.
     */
    private UploadImageFragmentShell mUploadImageFragmentShell;
    /**
     * A fresh dialog is created by each startUpload call that finds a network.
     */
    private ProgressDialog mProgressDialog;
    
    
    @Override
    protected void onViewCreated(View rootView) {
        ButterKnife.inject(this);
        KeyboardUtils.hideSoftInput(this);
        edtDiseaseDesc.initVoiceInput(this);
        edtDiseaseDesc.setHint("");
        // The alert length of 2 is the same minimum that canCommit enforces.
        edtDiseaseDesc.setMinAlertLength(2);

        // The cast expects the layout's fragment_choose_pictrue slot to hold an
        // UploadImageFragmentShell, which must exist before the setters below run.
        mUploadImageFragmentShell = (UploadImageFragmentShell) getSupportFragmentManager().findFragmentById(R.id.fragment_choose_pictrue);
        mUploadImageFragmentShell.setId("telconsulation");
       mUploadImageFragmentShell.setType(VIP_COMMIT_MATERIAL);
        mUploadImageFragmentShell.hideRightTexts();
        //显示拍照提示
        mUploadImageFragmentShell.showPhotographTip();
        

    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("给顾问留言");
    }

    @Override
    public int getType() {
        return 56577;
    }

    /**
     * Part of IFragmentShowData; it supplies no initial data.
     */
    @Override
    public ArrayList<BaseEntity> initData() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker result is forwarded only when data is present. The camera result keys its
        // page source as "pageSource", while both gallery results use "flag" and read the same
        // "selected_photos" extra.
        if (requestCode == 289 && data != null) {
            //调用Camera
            ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
            String pageSource = data.getStringExtra("pageSource");
            EventBus.getDefault().post(new PhotoCallBack(photoEntities, pageSource));
        } else if (requestCode == 17 && data != null) {
            //从图库多选
            String pageSource = data.getStringExtra("flag");
            ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(photoEntities, pageSource));
        } else if (requestCode == 4 && data != null) {
            //从图库单选
            String pageSource = data.getStringExtra("flag");
            ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(photoEntities, pageSource));
        }
    }
    
    @OnClick(R.id.btn_commit)
    public void onClick(View v) {
        // Only a description of at least two characters after trimming reaches doCommit.
        if (canCommit())
            doCommit();
    }

    private boolean canCommit() {
        //1.是否填写描述
        if (edtDiseaseDesc.getText().toString().trim().length() >= 2) {
            return true;
        } else {
            ToastUtil.longShow("请至少输入2个汉字");
            return false;
        }
    }

    private void doCommit() {
        /**
         * 1.查询是否有已上传的资源
         * 2.如果已经全部上传，或是没有资源，提交内容信息
         * 3.如果没有全部上传，提交资源，提交内容信息
         */
        startUpload();

    }

    private void startUpload() {
        // Without a network the method does nothing further.
        if (NetWorkUtils.checkNetWork()) {
            //初始化Dialog
            initmProgressDialog();
            //有网传网络
            //得到资源列表（本地），待上传资源，从fragment拿
            ArrayList<BaseEntity> uploadList = getResList();


            // After a failed submit (isRequestFailed true) the retry skips uploading and goes
            // straight to commitInfoToWeb. This branch is also taken when no photo lacks a server
            // id.
            if (!isRequestFailed && uploadList.size() > 0) {
                uploadResorce();
            } else {
                //如果已经上传了所有资源直接进行病历提交
                mProgressDialog.showDialog(this, getString(R.string.tel_submit_tip));
                // With no upload to report, progress goes from 10 straight to 99.
                mProgressDialog.setStepLong(2);
                mProgressDialog.setmProgress(10);
                mProgressDialog.setmProgress(99);
                commitInfoToWeb();
            }
        }
    }

    /**
     * Returns a new list of fragment items whose server id is empty. Null or empty fragment data
     * gives an empty list, not null.
     */
    private ArrayList<BaseEntity> getResList() {

        List<BaseEntity> imgList = mUploadImageFragmentShell.getListData();
        ArrayList<BaseEntity> baseEntities = new ArrayList<>();
        if (imgList != null && !imgList.isEmpty()) {
            for (int i = 0; i < imgList.size(); i++) {
                BaseEntity imgItem = imgList.get(i);
                if (imgItem.getServer_id().isEmpty()) {
                    //serverid为空，需要上传
                    baseEntities.add(imgItem);
                }
            }
        }
        return baseEntities;
    }


    private void initmProgressDialog() {
        mProgressDialog = new ProgressDialog();
    }


    /**
     * 上传资源
     */
    private void uploadResorce() {
        // Re-reads the pending list instead of reusing startUpload's list, so both reads must see
        // the same fragment data.
        final ArrayList<BaseEntity> uploadList = getResList();

        //显示dialog
        mProgressDialog.showDialog(this, getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        // Progress steps split 80 over the upload count: with 4 photos this sets 80/4 = 20, and
        // onNext(3) later sets 3*80/4 = 60. startUpload calls this only after finding a non-empty
        // list.
        mProgressDialog.setmProgress(80 / uploadList.size());
        UploadResManager urm = new UploadResManager();
        urm.upload(new UploadManager(new UploadManager.UploadRequest() {
            @Override
            public void onError() {
                // A failed upload closes the progress dialog and offers a retry that reruns
                // startUpload.
                mProgressDialog.dismiss();
                showUploadFailDialog();

            }

            @Override
            public void onSuccess(List<BaseEntity> list, int position) {

            }

            @Override
            public void onNext(int position) {
                mProgressDialog.setmProgress(position * 80 / uploadList.size());
            }

            @Override
            public void onComplete() {
                // After the last upload, progress moves to 90 and the text and ids are submitted.
                mProgressDialog.setmProgress(90);
                mProgressDialog.setStepLong(2);
                commitInfoToWeb();
            }
        }, uploadList, urm));


    }
    
    
    /**
     * commitInfoToWeb sets this to true after a failed submit and to false after success;
     * startUpload reads it to skip re-uploading.
     */
    boolean isRequestFailed = false; //标记是否因提交失败，导致重复提交

    @SuppressWarnings("deprecation")
    GeneralDialog mFailureDialog;

    /**
     * 资源上传失败弹出框
     */
    public void showUploadFailDialog() {
        // A new dialog is built only when none is showing, so repeated errors do not stack
        // dialogs.
        if (mFailureDialog == null || !mFailureDialog.isShowing()) {
            mFailureDialog = new GeneralDialog(this).builder().setMsg("是否重新提交")
                    .setTitle("申请提交失败")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startUpload();
                        }
                    }).setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            mFailureDialog.show();
        }
    }
    
    
    //获得拼接好的上传资源ID
    private String getRequestAttachIdStr() {
        // Joins the server id of every fragment item, not just the newly uploaded ones, with
        // commas: ids a, b, c give "a,b,c", and no items give an empty string.
        String requestAttachIdStr = "";
        StringBuilder idBuilder = new StringBuilder();
        final List<BaseEntity> baseEntities = mUploadImageFragmentShell.getListData();
        if (baseEntities != null && !baseEntities.isEmpty()) {
            final int fragmentPicSize = baseEntities.size();
            for (int i = 0; i < fragmentPicSize; i++) {
                // A comma goes before every item except the first, so there is no trailing
                // separator.
                if (i > 0) {
                    idBuilder.append(",");
                }
                final BaseEntity imgEntity = baseEntities.get(i);
                idBuilder.append(imgEntity.server_id);
            }
            requestAttachIdStr = idBuilder.toString();
        }
        return requestAttachIdStr;
    }
    
    /**
     * 异步传入web服务器
     */
    private void commitInfoToWeb() {
        // The content is sent untrimmed, even though canCommit checked the trimmed length.
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("vipmember_addMessageBoard");
        builder.put("vipMemberId", getIntent().getStringExtra("vipMemberId"));
        builder.put("content", edtDiseaseDesc.getText().toString());
        String requestAttachIdStr = getRequestAttachIdStr();
        builder.put("attachmentIds", requestAttachIdStr);

        builder.clazz(VipAddMessageBoardEntity.class);
        
        builder.callback(new RequestCallbackV2<VipAddMessageBoardEntity>() {
            
            @Override
            public void onSuccess(long id, BaseRequest request, VipAddMessageBoardEntity entity) {
                // Success always closes the dialog and clears isRequestFailed. Only a reply with
                // content opens the success screen and finishes this one.
                mProgressDialog.dismiss();
                isRequestFailed = false;
                if(entity!=null&&entity.content!=null) {
                    VipCommitMaterialSuccessActivity.startActivity(VipCommitMaterialActivity.this,entity.content.tips,getIntent().getStringExtra("vipMemberId"));
                    finish();
                }else {
                    ToastUtil.longShow("数据出错啦~");
                }
                
            }
            
            @Override
            public void onFailed(long id, BaseRequest request, VipAddMessageBoardEntity entity) {
                ToastUtil.longShow(entity.msg);
                mProgressDialog.dismiss();
                isRequestFailed = true;
            }
        });
        builder.request();
        
    }
    
    
    
    /**
     * 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is examined; the event is passed on to normal dispatch in
        // every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    UtilLog.v("dispatchTouchEvent： hide soft key");
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // With no focus, or focus on a view that is not an EditText, the keyboard is never closed.
        return false;
    }


}
