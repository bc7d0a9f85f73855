/*
 * Drives the last step of adding a doctor comment. The user picks proof photos in an embedded
 * picture fragment, picks a front and a reverse identity-card image, keeps the clause toggle on,
 * and submits. setResList, checkIdCard and checkArgee gate the submit. Proof photos upload first,
 * their ids trigger the identity-card upload, and those ids trigger request, which posts both id
 * strings with the activity's draft id. A successful post opens AfterCommentDialog, whose buttons
 * either close the flow or load presents, then pay a free one directly or fetch cashier parameters
 * and open CommonPayActivity. Each step reads fields stored by the step before it.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.album.LocalPhotoWallActivity;
import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPICallback;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData_n;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.view.InsuranceViewFactory;
import com.selvotec.biz.present.api.FreePresentCreateAndPayApi;
import com.selvotec.biz.present.api.GetPresentListAPI;
import com.selvotec.biz.present.entity.FreePresentPayResponseEntity;
import com.selvotec.biz.present.entity.GetPresentListResponseEntity;
import com.selvotec.biz.present.entity.PresentCommonPayEntity;
import com.selvotec.biz.present.entity.PresentInfo;
import com.selvotec.biz.present.view.PresentDialogUtils;
import com.selvotec.biz.servicepage.MyAttentionActivity;
import com.selvotec.common.utils.ACommonHelper;
import com.selvotec.ptt.base.UploadManager;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAddActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentClauseActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.TreatmentEffectActivity;
import com.selvotec.ptt.doctorbrand.comment.dialog.AfterCommentDialog;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddSubmitEntity;
import com.selvotec.ptt.doctorcomment.entity.RefreshCommentEvent;
import com.selvotec.ptt.doctorbrand.comment.helper.CommentAddHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as the UploadRequest for the proof-photo upload, the listener for AfterCommentDialog
 * buttons, and the close and select listener for the present dialog. onAttach casts the host, so
 * the host must be a CommentAddActivity.
 */
public class CommentAddThirdV1Fragment extends AbsBaseFragment implements UploadManager.UploadRequest, AfterCommentDialog.OnButtonClickListener, PresentDialogUtils.OnPresentDialogCloseListener, PresentDialogUtils.OnPresentSelectListener {


    /**
     * Maximum number of proof photos, handed to the picture fragment in init.
     */
    private static final int PHOTO_COUNT = 9;

    /**
     * These bindings are filled when init calls ButterKnife.inject, so they are null until init
     * has run.
     */
    @InjectView(R.id.tv_submit)
    TextView tv_submit;

    @InjectView(R.id.tv_not_upload)
    TextView tv_not_upload;

    @InjectView(R.id.tv_check_example)
    TextView tv_check_example;
    @InjectView(R.id.ll_argee)
    LinearLayout ll_argee;
    @InjectView(R.id.iv_check)
    ImageView iv_check;
    @InjectView(R.id.tv_zhiqingtongyi)
    TextView tv_zhiqingtongyi;

    @InjectView(R.id.iv_idcard_front)
    ImageView ivIdCardFront;

    @InjectView(R.id.iv_idcard_reverse)
    ImageView ivIdCardReverse;

    @InjectView(R.id.iv_idcard_front_watermark)
    ImageView ivIdCardFrontWatermark;

    @InjectView(R.id.iv_idcard_reverse_watermark)
    ImageView ivIdCardReverseWatermark;

    /**
     * Set by the cast in onAttach. Most dialogs, activity launches and finish calls here go
     * through it.
     */
    private CommentAddActivity mCommentAddActivity;
    private CommentAddEntity.CommentInfo mCommentInfo;
    private UploadProgressDialog progressDialog;//上传进度对话框
    /**
     * Found in init through the child fragment manager. The data of its gd_content grid is the
     * list of chosen proof photos.
     */
    private FragmentShowData_n showData;//图片对象
    private UploadManager mUploadManager;
    private UploadResManager mUploadResManager;
    /**
     * Filled by setResList just before uploadPic hands it to the UploadManager.
     */
    private ArrayList<BaseEntity> baseEntities;
    /**
     * 上传的就医凭证图片attachmentIds
     */
    private String attachmentIds;
    /**
     * 上传的身份证attachmentIds
     */
    private String idCardAttachmentIds;
    /**
     * 选择身份证照片的请求码
     */
    public static final int REQUEST_IDCARD_FRONT = 1;
    /**
     * Request codes passed to LocalPhotoWallActivity, with the host activity as the caller.
     */
    public static final int REQUEST_IDCARD_REVERSE = 2;

    /**
     * Set only by selectIdcardFront and selectIdcardReverse. checkIdCard blocks submit until both
     * are non-null, and uploadIdCard sends them front first.
     */
    private PhotoEntity idCardFrontEntity;
    private PhotoEntity idCardReverseEntity;

    /**
     * 示例图dialog
     */
    private Dialog mExampleDialog;
    /**
     * Both example dialogs are built on first show and reused afterwards.
     */
    private Dialog mExampleIdCardDialog;
    /**
     * 是否同意支情条款
     */
    private boolean isArgee = true;
    /**
     * 暖心礼物被限制
     */
    private static final int CODE_SEND_WARM_HEART_LIMIT = 2607;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_add_third_v1_layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a CommentAddActivity.
        mCommentAddActivity = (CommentAddActivity) activity;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mCommentInfo = CommentAddHelper.getInstance().getCommentInfo();
        //改变标题
        mCommentAddActivity.changeTitle();
        // Returns null if the layout lacks this fragment, and the three setter calls below would
        // then throw.
        showData = (FragmentShowData_n) getChildFragmentManager().findFragmentById(R.id.fragment_choose_pictrue_fragment);
        showData.setTipInfoVisible(View.GONE);
        showData.setPhotoCount(PHOTO_COUNT);
        showData.setCamera(true);
    }

    @Override
    public void onSuccess(String attachmentIds) {
        if (!StringUtils.isEmpty(attachmentIds)) {
            this.attachmentIds = attachmentIds;
            uploadIdCard();
        }
    }

    @Override
    public void onError() {
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }

    /**
     * 检查是否选择上传就医凭证
     */
    private boolean setResList() {
        boolean flag = true;

        if (showData != null && showData.gd_content != null
                && showData.gd_content.getData() != null
                && !showData.gd_content.getData().isEmpty()) {
            baseEntities = (ArrayList<BaseEntity>) showData.gd_content.getData();
        } else {
            flag = false;
            ToastUtil.longShow("未上传就医凭证");
        }
        return flag;
    }

    /**
     * Both identity images must be chosen; one missing side is enough to block the submit.
     */
    private boolean checkIdCard() {
        boolean flag = true;

        if (idCardFrontEntity == null || idCardReverseEntity == null) {
            flag = false;
            ToastUtil.longShow("未上传身份证");
        }
        return flag;
    }

    /**
     * 检查是否同意知情同意条款
     */
    private boolean checkArgee() {
        if (!isArgee) {
            ToastUtil.longShow(R.string.brand_comment_add_toast_agree);
        }
        return isArgee;
    }

    /**
     * Builds fresh managers on each submit. The loading status is set before upload starts, and
     * the result returns to this fragment's onSuccess or onError.
     */
    private void uploadPic() {
        mUploadResManager = new UploadResManager();
        mUploadManager = new UploadManager(mUploadResManager, baseEntities, this);
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        mUploadResManager.upload(mUploadManager);
    }

    /**
     * The list always holds exactly two entries, front then reverse. A separate anonymous callback
     * is used so this upload's ids do not re-enter the outer onSuccess and start another identity
     * upload. Status returns to success before request sends the comment.
     */
    private void uploadIdCard() {
        mUploadResManager = new UploadResManager();
        ArrayList<BaseEntity> idCardEntities = new ArrayList<BaseEntity>();
        idCardEntities.add(idCardFrontEntity);
        idCardEntities.add(idCardReverseEntity);

        mUploadManager = new UploadManager(mUploadResManager, idCardEntities, new UploadManager.UploadRequest() {
            @Override
            public void onSuccess(String idCardAttachmentIds) {
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                CommentAddThirdV1Fragment.this.idCardAttachmentIds = idCardAttachmentIds;
                request();
            }

            @Override
            public void onError() {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        });
        mUploadResManager.upload(mUploadManager);
    }

    /**
     * 提交到服务器
     */
    private void request() {
        // Sends only when the activity holds a non-empty mPinZhengPicId, which goes out as
        // draftId; otherwise nothing is sent and no message is shown. The proof ids and identity
        // ids come from the two earlier uploads.
        if (mCommentAddActivity != null && !Str.isEmpty(mCommentAddActivity.mPinZhengPicId)) {
            new BaseRequest.Builder()
                    .api("comment_addCommentbydraftid")
                    .clazz(CommentAddSubmitEntity.class)
                    .put("draftId", mCommentAddActivity.mPinZhengPicId)
                    .put("attachmentIds", attachmentIds)
                    .put("patientIDcardIds", idCardAttachmentIds)
                    .callback(new RequestCallbackV2<CommentAddSubmitEntity>() {
                        @Override
                        public void onSuccess(long id, BaseRequest request, CommentAddSubmitEntity entity) {
                            // The result dialog opens only when the server returns a non-empty
                            // commentId.
                            if (!Str.isEmpty(entity.content.commentId)) {
                                showHintDialog(entity.content);
                            }
                        }

                        @Override
                        public void onFailed(long id, BaseRequest request, CommentAddSubmitEntity entity) {
                            ToastUtil.longShow(entity.msg);
                        }
                    }).request();
        }
    }

    @OnClick({R.id.tv_submit, R.id.tv_check_example, R.id.tv_not_upload, R.id.ll_argee, R.id.iv_check, R.id.tv_zhiqingtongyi, R.id.iv_idcard_front, R.id.iv_idcard_reverse, R.id.tv_example_idcard})
    protected void clickBtn(View v) {
        switch (v.getId()) {
            case R.id.iv_idcard_front:  // 选择身份证人像面
                LocalPhotoWallActivity.startActivityForResult(mCommentAddActivity, 0, 1, REQUEST_IDCARD_FRONT, "");
                break;
            case R.id.iv_idcard_reverse:    // 选择身份证国徽面
                LocalPhotoWallActivity.startActivityForResult(mCommentAddActivity, 0, 1, REQUEST_IDCARD_REVERSE, "");
                break;
            case R.id.tv_submit://提交按钮
                submit();
                break;
            case R.id.iv_check://同意支情条款
                // Flips the flag and swaps the icon to match, so the icon always shows the state
                // that checkArgee will read.
                isArgee = !isArgee;
                if (isArgee) {
                    iv_check.setImageResource(R.drawable.argee_blue_cion);
                } else {
                    iv_check.setImageResource(R.drawable.argee_not_blue_cion);
                }
                break;
            case R.id.tv_zhiqingtongyi://支情条款
                CommentClauseActivity.startActivity(mCommentAddActivity);
                break;
            case R.id.tv_check_example://查看示例
                showExampleDialog();
                break;
            case R.id.tv_example_idcard:    // 身份证图示
                showExampleIdCardDialog();
                break;
            case R.id.tv_not_upload://暂不上传

                // Comparing on the literal avoids a NullPointerException when from is null. From
                // the detail entry the page just closes; otherwise a dialog shows first, and its
                // button opens the attention and treatment pages before finishing.
                if ("detail".equals(mCommentAddActivity.from)) {//从详情进入
                    mCommentAddActivity.finish();
                } else {
                    new GeneralDialog(mCommentAddActivity).builder()
                            .setNegativeButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(view);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/ptt/doctorbrand/comment/fragment/CommentAddThirdV1Fragment$3", "onClick",
                                            "onClick(Landroid/view/View;)V");
                                    MyAttentionActivity.startActivity(getActivity());
                                    TreatmentEffectActivity.startActivity(mCommentAddActivity, mCommentInfo.getDoctorIdString());
                                    //提交草稿时，需要关闭页面。
                                    mCommentAddActivity.finish();
                                }
                            })
                            .setMsg("找到凭证后，可到“我-我关注的医生-我的投票”中继续上传即可。")
                            .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The checks short-circuit in order, so only the first failure shows a toast. For example,
     * with no proof photos and no identity images, the user sees only the proof-photo message.
     */
    private void submit() {
        if (setResList() && checkIdCard() && checkArgee()) {
            uploadPic();
        }
    }

    /**
     * 显示示例dialog
     */
    private void showExampleDialog() {
        // Built once. The window gets 35dp horizontal padding on each side, full width with
        // wrapped height, and is centred.
        if (mExampleDialog == null) {
            mExampleDialog = new Dialog(mCommentAddActivity, R.style.AnimateDialogStyle);
            View v = LayoutInflater.from(mCommentAddActivity).inflate(R.layout.dialog_comment_add_third_example, null);
            ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/doctorbrand/comment/fragment/CommentAddThirdV1Fragment$4", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // Both the close icon and the acknowledge text dismiss the same dialog, which
                    // is kept for reuse.
                    mExampleDialog.dismiss();
                }
            });
            TextView tv_knowned = (TextView) v.findViewById(R.id.tv_konwned);
            tv_knowned.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/doctorbrand/comment/fragment/CommentAddThirdV1Fragment$5", "onClick",
                            "onClick(Landroid/view/View;)V");
                    mExampleDialog.dismiss();
                }
            });
            mExampleDialog.setContentView(v);
            Window win = mExampleDialog.getWindow();
            win.getDecorView().setPadding(ACommonHelper.dp2px(mCommentAddActivity, 35), 0, ACommonHelper.dp2px(mCommentAddActivity, 35), 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setGravity(Gravity.CENTER);
            win.setAttributes(lp);
        }
        mExampleDialog.show();
    }

    /**
     * 显示示例身份证dialog
     */
    private void showExampleIdCardDialog() {
        if (mExampleIdCardDialog == null) {
            mExampleIdCardDialog = new Dialog(mCommentAddActivity, R.style.FloatNormalDialogStyle);
            View view = LayoutInflater.from(mCommentAddActivity).inflate(R.layout.dialog_comment_example_idcard, null);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/doctorbrand/comment/fragment/CommentAddThirdV1Fragment$6", "onClick",
                            "onClick(Landroid/view/View;)V");
                    mExampleIdCardDialog.dismiss();
                }
            });
            mExampleIdCardDialog.setContentView(view);
            // Outside touches do not close it; tv_ok dismisses it.
            mExampleIdCardDialog.setCanceledOnTouchOutside(false);
        }
        mExampleIdCardDialog.show();
    }

    /**
     * 显示提示dialog
     */
    private AfterCommentDialog afterCommentDialog;

    /**
     * A new dialog is built for each successful submit and replaces the field. Its buttons call
     * back into onSingleButtonClick, onOkClick or onCancelClick.
     */
    private void showHintDialog(CommentAddSubmitEntity.ContentEntity contentEntity) {
        afterCommentDialog = new AfterCommentDialog(mCommentAddActivity, contentEntity);
        afterCommentDialog.setOnButtonClickListener(this);
        afterCommentDialog.show();
    }

    // 只显示一个按钮时的回调
    @Override
    public void onSingleButtonClick(CommentAddSubmitEntity.ContentEntity contentEntity) {
        // Skipped when the activity is already finishing. Otherwise it posts RefreshCommentEvent
        // so listeners reload, deletes the draft, finishes, and then opens the attention and
        // treatment pages.
        if (!mCommentAddActivity.isFinishing()) {
            EventBus.getDefault().post(new RefreshCommentEvent());
            //发表评论成功后，删除本次对该医生评论草稿信息
            CommentAddHelper.getInstance().deleteDraft();
            mCommentAddActivity.finish();
            MyAttentionActivity.startActivity(getActivity());
            TreatmentEffectActivity.startActivity(mCommentAddActivity, mCommentInfo.getDoctorIdString());
        }
    }

    /**
     * 领取礼包功能
     */
    private String spaceId;
    private String presentName;
    private String presentAmount;
    private Dialog presentDialog;
    /**
     * Each branch removes the progress only while the activity is alive, then shows the present
     * list or the error message.
     */
    private AbsAPICallback getGiftsListCallback = new AbsAPICallback() {
        @Override
        public void onSuccess(ResponseData entity) {
            if (!mCommentAddActivity.isFinishing()) {
                removeProgress();
                showPresentDialog((GetPresentListResponseEntity) entity);
            }
        }

        @Override
        public void onError(int errorCode, String msg) {
            if (!mCommentAddActivity.isFinishing()) {
                removeProgress();
                ToastUtil.longShow(msg);
            }
        }
    };

    @Override
    public void onOkClick(CommentAddSubmitEntity.ContentEntity contentEntity) {
        // 当评论成功时，删除发帖的草稿
        CommentAddHelper.getInstance().deleteDraft();
        // 领取礼品
        spaceId = contentEntity.spaceId;
        getPresentList(contentEntity);
    }

    @Override
    public void onCancelClick(CommentAddSubmitEntity.ContentEntity contentEntity) {
        // 当评论成功时，删除发帖的草稿
        CommentAddHelper.getInstance().deleteDraft();
        mCommentAddActivity.finish();
        MyAttentionActivity.startActivity(getActivity());
        TreatmentEffectActivity.startActivity(mCommentAddActivity, mCommentInfo.getDoctorIdString());
    }

    /**
     * 获取礼品列表
     */
    public void getPresentList(CommentAddSubmitEntity.ContentEntity contentEntity) {
        // With no network, only a toast appears. With a blank spaceId, nothing happens at all.
        // Otherwise a progress dialog shows until getGiftsListCallback removes it.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else if (!StringUtils.isBlank(contentEntity.spaceId)) {
            showProgress(getString(R.string.loading));
            GetPresentListAPI api = new GetPresentListAPI(mCommentInfo.getPatientId(), contentEntity.spaceId, "app_1flow", getGiftsListCallback);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    private void removeProgress() {
        // Does nothing when no dialog exists or it is not showing, so every result path can call
        // it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示数据
     */

    private void showPresentDialog(GetPresentListResponseEntity responseEntity) {
        // The caller has already removed the progress dialog. A null response or a null present
        // list simply ends the gift path with no dialog.
        if (responseEntity == null || responseEntity.content.presents == null) {
            return;
        }
        if (presentDialog != null && presentDialog.isShowing()) {
            PresentDialogUtils.dialogDisMiss(mCommentAddActivity, presentDialog);
        }
        // Any dialog still showing is dismissed before being replaced. The new one cannot be
        // cancelled, so it closes only through a selection or onPresentDialogClose.
        presentDialog = PresentDialogUtils.GetPresentDialogForAnyone(mCommentAddActivity, this, this, responseEntity.content, mCommentInfo.getDoctorName());
        presentDialog.setCancelable(false);
        presentDialog.show();
    }


    /**
     * 弹出对话框
     */
    private void showProgress(String msg) {
        // Created lazily and reused by every gift step.
        if (progressDialog == null) {
            progressDialog = new UploadProgressDialog();
        }
        progressDialog.showDialog(mCommentAddActivity, msg);
    }

    @Override
    public void onPresentDialogClose() {
        mCommentAddActivity.finish();
    }

    @Override
    public void getSelcetPreseent(int position, PresentInfo presentInfo) {
        if (presentInfo == null) {
            return;
        }
        if (presentDialog != null && presentDialog.isShowing()) {
            PresentDialogUtils.dialogDisMiss(mCommentAddActivity, presentDialog);
        }
        presentName = presentInfo.name;
        presentAmount = presentInfo.amount;
        if (presentInfo.isFree()) {
            payForZeroOrder(presentInfo);
        } else {
            createParesentOrder(presentInfo);
        }
    }

    /**
     * 支付0元单
     */
    private void payForZeroOrder(PresentInfo presentInfo) {
        // Once the request is sent, each callback branch finishes the activity while it is alive;
        // the success toast appears only when getIsSentSuccess is true.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            showProgress(getString(R.string.loading));
            FreePresentCreateAndPayApi zeroBalancePayNewApi = new FreePresentCreateAndPayApi(spaceId, presentInfo.presentId, mCommentInfo.getPatientId(), new FreePresentCreateAndPayApi.ZeroBalancePayNewApiResponse() {
                @Override
                public void onSuccess(FreePresentPayResponseEntity responseEntity) {
                    if (mCommentAddActivity != null && !mCommentAddActivity.isFinishing()) {
                        removeProgress();
                        if (responseEntity == null || responseEntity.content == null) {
                            mCommentAddActivity.finish();
                        } else {
                            if (responseEntity.content.getIsSentSuccess()) {
                                ToastUtil.longShow("赠送成功");
                            }
                            mCommentAddActivity.finish();
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (mCommentAddActivity != null && !mCommentAddActivity.isFinishing()) {
                        removeProgress();
                        ToastUtil.longShow(msg);
                        mCommentAddActivity.finish();
                    }
                }
            });
            HelperFactory.getInstance().getAPIHelper().putAPI(zeroBalancePayNewApi);
        }
    }

    private void createParesentOrder(PresentInfo presentInfo) {
        // removeProgress here also clears any progress left from an earlier step when there is no
        // network.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            removeProgress();
        } else {
            showProgress(getString(R.string.loading));
            HashMap<String, String> params = new HashMap<>();
            params.put("patientId", mCommentInfo.getPatientId());
            params.put("presentId", presentInfo.presentId);
            params.put("spaceId", spaceId);
            params.put("wish", "");
            params.put("source", "7");
            params.put("sourceId", "");
            OkHttpClientManager.postAsynRequest("present_getPresentPurchaseOrderCashierParams", params, new StringCallback() {
                @Override
                public void onError(String message, int errorCode) {
                    removeProgress();
                    if (errorCode == CODE_SEND_WARM_HEART_LIMIT) {
                        showWarmHeartLimitDialog(message);
                    } else {
                        ToastUtil.longShow(message);
                    }
                }

                @Override
                public void onResponse(String response) {
                    // A limit can also arrive inside a normal response, so the body is first
                    // parsed as ResponseData to check errorCode. Only then is it parsed again as
                    // PresentCommonPayEntity for the order content.
                    if (mCommentAddActivity != null) {
                        removeProgress();
                        ResponseData responseData = GsonUtil.fromJson(response, ResponseData.class);
                        if (CODE_SEND_WARM_HEART_LIMIT == responseData.errorCode) {
                            showWarmHeartLimitDialog(responseData.msg);
                        } else {
                            PresentCommonPayEntity presentCommonPayEntity = GsonUtil.fromJson(response, PresentCommonPayEntity.class);
                            if (presentCommonPayEntity != null && presentCommonPayEntity.getContent() != null) {
                                PresentCommonPayEntity.ContentBean presentCommonPayInfo = presentCommonPayEntity.getContent();
                                PresentCommonPayEntity.ContentBean.GiftModelBean giftModelBean = presentCommonPayInfo.getGiftModel();
                                InsuranceViewFactory.InsuranceViewEntity presentBusinessContent = new InsuranceViewFactory.InsuranceViewEntity(giftModelBean.getDoctorName(), giftModelBean.getGiftImageName(), giftModelBean.getGiftName());
                                Intent intent = new Intent(mCommentAddActivity, CommonPayActivity.class);
                                intent.putExtra("OrderNumber", presentCommonPayInfo.getOrderNumber());
                                intent.putExtra("OrderName", presentCommonPayInfo.getOrderName());
                                intent.putExtra("ServiceType", presentCommonPayInfo.getServiceType());
                                intent.putExtra("DrName", presentCommonPayInfo.getDrName());
                                intent.putExtra("doctorName", giftModelBean.getDoctorName());
                                // Both values arrive as strings and are parsed here; for example,
                                // "12.5" becomes 12.5. A non-numeric value throws
                                // NumberFormatException.
                                intent.putExtra("PayTime", Long.valueOf(presentCommonPayInfo.getPayTime()));
                                intent.putExtra("TotalPayment", Double.parseDouble(presentCommonPayInfo.getTotalPayment()));
                                intent.putExtra("ClassName", presentCommonPayInfo.getLastPageClassName());
                                intent.putExtra("Instruction", presentCommonPayInfo.getInstruction());
                                intent.putExtra("businessType", 1);
                                intent.putExtra("businessContent", presentBusinessContent);
                                // The cashier starts with request code 1 from the host activity,
                                // and the hosting activity is then finished.
                                mCommentAddActivity.startActivityForResult(intent, 1);
                                getActivity().finish();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 暖心礼支付异常
     *
     * @param msg
     */
    private void showWarmHeartLimitDialog(String msg) {
        // Built on the top activity from HelperFactory rather than on mCommentAddActivity. Outside
        // touches do not dismiss it, and its button finishes this fragment's activity unless it is
        // already finishing.
        GeneralDialog generalDialog = new GeneralDialog(HelperFactory.getInstance().getTopActivity()).builder()
                .setMsg(msg)
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/doctorbrand/comment/fragment/CommentAddThirdV1Fragment$10", "onClick",
                                "onClick(Landroid/view/View;)V");
                        FragmentActivity activity = getActivity();
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                });
        generalDialog.show();
    }

    /**
     * Uses only the first list element, so an empty list throws IndexOutOfBoundsException. The
     * image source is chosen in this order: local url file, then thumbnailUrl, then net_url with
     * the front placeholder. The entity and watermark are set even when all three are empty, so
     * checkIdCard still passes.
     */
    public void selectIdcardFront(ArrayList<PhotoEntity> list) {
        PhotoEntity photoEntity = list.get(0);
        idCardFrontEntity = photoEntity;
        if (!TextUtils.isEmpty(photoEntity.url)) {
            HelperFactory.getInstance().getImaghelper().load(ivIdCardFront, new File(photoEntity.url));
        } else if (!TextUtils.isEmpty(photoEntity.thumbnailUrl)) {
            HelperFactory.getInstance().getImaghelper().load(photoEntity.thumbnailUrl, ivIdCardFront, R.drawable.idcard_front);
        } else if (!TextUtils.isEmpty(photoEntity.net_url)) {
            HelperFactory.getInstance().getImaghelper().load(photoEntity.net_url, ivIdCardFront, R.drawable.idcard_front);
        }

        ivIdCardFrontWatermark.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors selectIdcardFront for the reverse side, with the reverse placeholder.
     */
    public void selectIdcardReverse(ArrayList<PhotoEntity> list) {
        PhotoEntity photoEntity = list.get(0);
        idCardReverseEntity = photoEntity;
        if (!TextUtils.isEmpty(photoEntity.url)) {
            HelperFactory.getInstance().getImaghelper().load(ivIdCardReverse, new File(photoEntity.url));
        } else if (!TextUtils.isEmpty(photoEntity.thumbnailUrl)) {
            HelperFactory.getInstance().getImaghelper().load(photoEntity.thumbnailUrl, ivIdCardReverse, R.drawable.idcard_reverse);
        } else if (!TextUtils.isEmpty(photoEntity.net_url)) {
            HelperFactory.getInstance().getImaghelper().load(photoEntity.net_url, ivIdCardReverse, R.drawable.idcard_reverse);
        }

        ivIdCardReverseWatermark.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRefresh() {
        submit();
    }

}
