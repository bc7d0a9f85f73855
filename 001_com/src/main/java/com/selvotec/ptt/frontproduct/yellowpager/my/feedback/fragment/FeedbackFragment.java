/*
 * Feedback form that sends the user's text, phone number and chosen pictures to the server. init
 * binds the views, reads the launch extras and wires the listeners; submit is enabled only while
 * the trimmed text is non-empty. startUpload checks the network, shows a progress dialog and then
 * either calls startAPIRequest directly or first uploads local pictures through UploadManager,
 * whose onSuccess and onError callbacks land back here. attachmentIds, built from pictures that
 * already have server ids plus ids returned by the upload, is the state that links the picture
 * step to the final request. Failures at any step end in a single reusable retry dialog that calls
 * startUpload again.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.feedback.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData_n;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.entity.SuggestEntity;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.entity.FeedBackEntity;
import com.selvotec.ptt.base.UploadManager;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.base.callback.ConnectivityChangedCallBack;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;
import com.selvotec.ptt.me.netcase.NetCaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as the UploadManager.UploadRequest callback, so the upload step reports back through
 * onSuccess and onError below.
 */
public class FeedbackFragment extends AbsBaseFragment implements UploadManager.UploadRequest {
    @InjectView(R.id.et_supply_data)
    EditText feedbackContent;
    @InjectView(R.id.et_feedback_phone)
    EditText feedbackPhone;
    @InjectView(R.id.submit_feedback_msg)
    Button feedbackSubmit;
    /**
     * Launch source from the intent; "checksheet" changes the pre-filled phone and tip, and
     * "groupflow" switches submission to submitForGroupFlow.
     */
    private String from;
    private String recipeOrderId;

    /**
     * 科大讯飞
     */
    private IFlyTekDialog iFlyTekDialog;
    @InjectView(R.id.input_by_voice_icon)
    ImageView iFlyTekIcon;
    @InjectView(R.id.tv_advice_tip)
    TextView mAdviceTip;
    private FeedbackActivity feedbackActivity;
    private String extId;
    private String extType;

    private UploadProgressDialog mProgressDialog;
    private UploadResManager mUploadResManager;
    private UploadManager mUploadManager;
    /**
     * Pictures that still need uploading, rebuilt by setResList on every submit.
     */
    private ArrayList<BaseEntity> baseEntities;
    /**
     * Server ids of pictures that were already uploaded; cleared and refilled by setResList.
     */
    private List<String> attachmentIdList = new ArrayList();
    /**
     * Comma-joined id list sent as the attachmentIds parameter; null when no pictures exist, and
     * extended by onSuccess after an upload.
     */
    private String attachmentIds;
    /**
     * Upper limit passed to the picture chooser in init.
     */
    private static int PHOTOCOUNT = 7;
    private String orderAdviceName;
    private String baseFlowId;

    //失败弹窗
    private GeneralDialog mFailureDialog;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run before getExtras, which reads the intent from feedbackActivity.
        feedbackActivity = (FeedbackActivity) getActivity();
        // Views must be bound before getExtras, which writes into feedbackPhone and mAdviceTip.
        ButterKnife.inject(this, contentView);

        getExtras();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Registration lets onEvent receive connectivity changes; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        //获取图片控件
        FragmentShowData_n data_n = (FragmentShowData_n) getChildFragmentManager().findFragmentById(R.id.fragment_choose_pictrue_fragment);
        // Configures the embedded picture chooser: id "supplyData", at most PHOTOCOUNT pictures,
        // no camera, no network pictures.
        data_n.setid("supplyData");
        data_n.setPhotoCount(PHOTOCOUNT);
        data_n.setCamera(false);
        data_n.setIsShowNetPicture(false);

        setOnClick();

        //提供点击离开EditText后，EditText可以滚动，其他View不能滚动。
        feedbackContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                // Passes the view and event to MobileDispatcher before the touch is handled.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/my/feedback/fragment/FeedbackFragment$1", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (v.getId() == R.id.et_supply_data) {
                    // Stops the parent from taking the gesture while the finger is on the text
                    // box, so a drag scrolls the box rather than the page; ACTION_UP hands
                    // interception back.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the EditText's own touch handling (cursor, selection,
                // scrolling) untouched.
                return false;
            }
        });

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    private void getExtras() {

        Intent intent = feedbackActivity.getIntent();
        from = intent.getStringExtra("from");
        recipeOrderId = intent.getStringExtra("recipeorderId");
        orderAdviceName = intent.getStringExtra("orderAdviceName");
        baseFlowId = intent.getStringExtra("baseflowId");
        extId = intent.getStringExtra("extId");
        extType = intent.getStringExtra("extType");

        if ("checksheet".equals(from)) {//检查单进入反馈页面，手机号自动填写，文字修改
            String phone = intent.getStringExtra("phone");
            // A missing "phone" extra becomes an empty field instead of passing null to setText.
            feedbackPhone.setText(phone == null ? "" : phone);
            mAdviceTip.setText("有问题可在此反馈，智慧互联网医院会尽快帮您解决。");
        }
    }

    /**
     * 点击事件集合
     */
    private void setOnClick() {

        iFlyTekIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/my/feedback/fragment/FeedbackFragment$2", "onClick", "onClick(Landroid/view/View;)V");
                showTalkDialog();
            }
        });
        feedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only text counts as empty: "   " disables submit and
                // greys the button, "a " enables it.
                final String service = s.toString().trim();
                if (service.length() > 0) {
                    feedbackSubmit.setClickable(true);
                    Drawable drawableConfirm = getActivity().getResources().getDrawable(R.drawable.medicinedairy_button_selector);
                    feedbackSubmit.setBackgroundDrawable(drawableConfirm);
                } else {
                    feedbackSubmit.setClickable(false);
                    Drawable drawableDefault = getActivity().getResources().getDrawable(R.drawable.ptt_shape_dcdcdc_round);
                    feedbackSubmit.setBackgroundDrawable(drawableDefault);
                }
            }
        });

        feedbackSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/my/feedback/fragment/FeedbackFragment$4", "onClick", "onClick(Landroid/view/View;)V");
                startUpload();
            }
        });
        // setOnClickListener on a View makes it clickable, so this line restores the disabled
        // start state until text is typed.
        feedbackSubmit.setClickable(false);
    }

    public void startUpload() {
        // Blocks a second tap while a submit is in progress; the no-network branch and the failure
        // dialog's close button turn it back on.
        feedbackSubmit.setClickable(false);
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            feedbackSubmit.setClickable(true);
        } else {
            initmProgressDialog();
            // isNoLocalPhoto also fills baseEntities and attachmentIds, so it has to run before
            // either branch.
            if (isNoLocalPhoto()) {
                startAPIRequest();
            } else {
                uploadResorce();
            }
        }
    }

    /**
     * 进入上传流程
     */
    private void uploadResorce() {
        // Fresh managers on each submit; UploadManager receives only the pictures without server
        // ids and reports back through this fragment.
        mUploadResManager = new UploadResManager();
        mUploadManager = new UploadManager(mUploadResManager, baseEntities, this);
        mUploadResManager.upload(mUploadManager);
    }

    private void initmProgressDialog() {
        mProgressDialog = new UploadProgressDialog();
        mProgressDialog.showDialog(getActivity());
    }

    /**
     * 显示对话框
     */
    private void showTalkDialog() {
        if (iFlyTekDialog == null) {
            // Created lazily and reused; the dialog is given feedbackContent as its target text
            // field.
            iFlyTekDialog = new IFlyTekDialog(getActivity(), feedbackContent);
        }
        iFlyTekDialog.beginListen();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_feedback_fragment;
    }


    @Override
    public void onSuccess(String disMsgs) {
        // disMsgs holds the id string returned for the newly uploaded pictures.
        UtilLog.e("上传附件成功接口  onSuccess attachmentIds = " + disMsgs);
        // Appends to the ids of already-uploaded pictures set by setAttachmentIds: "a,b" plus "c"
        // gives "a,b,c"; with none it is just "c".
        if (StringUtils.isEmpty(attachmentIds)) {
            attachmentIds = disMsgs;
        } else {
            attachmentIds += "," + disMsgs;
        }
        startAPIRequest();
    }

    @Override
    public void onError() {
        // Dismisses the progress dialog shown by startUpload before offering a retry.
        mProgressDialog.dismiss();
        showPatientUploadFailureDialog();
    }

    /**
     * 返回先判断
     */
    public void judgeExit() {
        // Trimmed like the submit check, so whitespace-only content leaves without asking.
        String content = feedbackContent.getText().toString().trim();
        if (content.length() > 0) {//内容不为空，发送弹窗询问是否放弃信息
            showBackDialog();
        } else {//退出
            feedbackActivity.finish();
        }
    }

    /**
     * 提交失败弹窗
     */
    private void showPatientUploadFailureDialog() {

        String msg = "是否重新提交";
        String title = "网络异常";
        showPatientUploadFailDialog(title, msg);

    }

    /**
     * 显示失败对话框
     */
    public void showPatientUploadFailDialog(String title, String msg) {
        // Title and message are fixed when the dialog is first built; later calls with other text
        // still show the first dialog.
        if (mFailureDialog == null) {
            mFailureDialog = new GeneralDialog(feedbackActivity)
                    .builder()
                    .setMsg(msg)
                    .setTitle(title)
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/my/feedback/fragment/FeedbackFragment$6", "onClick", "onClick(Landroid/view/View;)V");
                            // Retrying reruns the whole submit flow, including re-reading the
                            // pictures and rebuilding attachmentIds.
                            startUpload();
                        }
                    }).setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/my/feedback/fragment/FeedbackFragment$5", "onClick", "onClick(Landroid/view/View;)V");
                            // Closing only re-enables submit, which startUpload disabled.
                            feedbackSubmit.setClickable(true);
                        }
                    });
        }
        // Guards against showing the same dialog twice while it is already open.
        if (!mFailureDialog.isShowing()) {
            mFailureDialog.show();
        }
    }

    /**
     * Makes the characters from pos to pos + length (end exclusive) a blue, underlined link; for
     * "abcdef" with pos 2 and length 3, "cde" is linked.
     */
    private SpannableString makeSpannableStr(String originStr, int pos, int length) {
        SpannableString spStr = new SpannableString(originStr);
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getActivity().getResources().getColor(R.color.color_blue_46a0f0));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // Logged-in users go straight to NetCaseActivity; others go to login with the
                // "to_intention_net_case" tag.
                if (User.newInstance().isLogined()) {
                    Intent intent = new Intent(getActivity(), NetCaseActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("isFrom", "intentionHome");
                    startActivity(intent);
                } else {
                    LoginActivity.start(getActivity(), -1, "to_intention_net_case", null);
                }

            }
        }, pos, pos + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }


    /**
     * 有未提交的内容时，弹出是否放弃的提示框
     */
    public void showBackDialog() {
        // A new dialog is built each time; cancel only closes it, confirm finishes the activity
        // and drops the typed text.
        GeneralDialog dialog = new GeneralDialog(feedbackActivity).builder()
                .setTitle("是否放弃已记录的信息?")
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/my/feedback/fragment/FeedbackFragment$9", "onClick", "onClick(Landroid/view/View;)V");

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/my/feedback/fragment/FeedbackFragment$8", "onClick", "onClick(Landroid/view/View;)V");
                        feedbackActivity.finish();
                    }
                });
        dialog.show();
    }

    /**
     * 检查是否有需要上传的图片
     */
    public boolean isNoLocalPhoto() {
        // Returns true when nothing needs uploading: no pictures at all, or every picture already
        // has a server id.
        boolean flag = true;
        // Example: three pictures, two with a server id and an empty url, give attachmentIds
        // "id1,id2" and one entry in baseEntities, so the result is false and an upload follows.
        if (!isAttachmentNull()) {
            setResList();
            setAttachmentIds();
            if (baseEntities.size() > 0) {
                flag = false;
            }
        } else {
            // Clears ids from a previous attempt so a request without pictures sends none.
            attachmentIds = null;
        }
        return flag;
    }

    /**
     * 判断是否有附件资源
     */
    public boolean isAttachmentNull() {
        boolean flag = true;
        FragmentShowData_n data_n = (FragmentShowData_n) getChildFragmentManager().findFragmentById(R.id.fragment_choose_pictrue_fragment);
        // A missing chooser fragment, missing grid or null/empty data all count as no attachments.
        if (data_n != null && data_n.gd_content != null) {
            List<BaseEntity> temp = data_n.gd_content.getData();
            if (temp != null && temp.size() != 0) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 获取图片资源
     */
    private void setResList() {
        baseEntities = new ArrayList<BaseEntity>();
        FragmentShowData_n data_n = (FragmentShowData_n) getChildFragmentManager().findFragmentById(R.id.fragment_choose_pictrue_fragment);
        // Empty default keeps the loop safe when the chooser or its grid is missing.
        List<BaseEntity> temp = Collections.emptyList();
        if (data_n != null && data_n.gd_content != null) {
            temp = data_n.gd_content.getData();
        }
        attachmentIdList.clear();
        for (int i = 0; i < temp.size(); i++) {
            //已经上传了的图片，直接记录其服务端id
            if (StringUtils.isEmpty(temp.get(i).getUrl()) && StringUtils.isNotEmpty(temp.get(i).getServer_id())) {
                attachmentIdList.add(temp.get(i).getServer_id());
            } else {
                BaseEntity entity = temp.get(i);
                baseEntities.add(entity);
            }
        }
    }

    private void setAttachmentIds() {
        StringBuilder builder = new StringBuilder();
        // Reset to "" rather than null, so with an empty id list the request sends an empty
        // string.
        attachmentIds = "";
        if (attachmentIdList != null && attachmentIdList.size() > 0) {
            for (int i = 0; i < attachmentIdList.size(); i++) {
                // Comma after every id except the last: ["a","b","c"] gives "a,b,c".
                if (i < (attachmentIdList.size() - 1)) {
                    //加逗号
                    builder.append(attachmentIdList.get(i) + ",");
                } else {
                    builder.append(attachmentIdList.get(i));
                }
            }
        }

        attachmentIds = builder.toString();
    }

    /**
     * api请求
     */
    private void startAPIRequest() {
        // Group-flow launches use a separate endpoint and request builder; every other source goes
        // through SubmitFeedbackApi.
        if ("groupflow".equals(from)) {
            submitForGroupFlow();
            return;
        }
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new SubmitFeedbackApi(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers ConnectivityChangedCallBack here; an upload is cancelled only when the
     * network is now down and an upload has been started.
     */
    public void onEvent(ConnectivityChangedCallBack callBack) {//提供取消上传
        if (!NetWorkUtils.isNetworkConnected()) {
            if (mUploadManager != null) {
                mUploadManager.cancelUpload();
            }
        }
    }

    /**
     * 反馈协议
     */
    public class SubmitFeedbackApi extends AbsAPIRequestNew<FeedbackFragment, FeedBackEntity> {

        public SubmitFeedbackApi(FeedbackFragment reference) {
            super(reference);
            // Parameters are read when the request object is built, so values changed after
            // startAPIRequest are not sent.
            putParams("suggestion", feedbackContent.getText().toString());
            putParams("tel", feedbackPhone.getText().toString());
            putParams("from", from);
            putParams("attachmentIds", attachmentIds);
            putParams("recipeorderId", recipeOrderId);
            // orderAdviceName is sent only when non-empty; the other values are sent as they are,
            // even when null.
            if (!TextUtils.isEmpty(orderAdviceName))
                putParams("orderAdviceName", orderAdviceName);
            putParams("extId", extId);
            putParams("extType", extType);
            // Anything other than Wi-Fi, including no connection, is reported as "GPRS".
            putParams("network", NetWorkUtils.isWifiConnected() ? "WLAN" : "GPRS");
        }

        @Override
        public Class<FeedBackEntity> getClazz() {
            return FeedBackEntity.class;
        }

        @Override
        public String getApi() {
            return "message_sendSuggestion";
        }

        @Override
        public void onSuccess(FeedbackFragment reference, FeedBackEntity entity) {
            mProgressDialog.dismiss();
            // A reply without an id is treated as a failed submit even though the call itself
            // succeeded.
            if (StringUtils.isBlank(entity.getId())) {
                showPatientUploadFailureDialog();
            } else {
                UmengUtil.umengClick(getActivity(), "Submitbutton");
                ToastUtil.customSquareShow(R.drawable.ptt_notation, "提交成功", "感谢您的反馈，我们会尽快处理", 1);
                getActivity().finish();
            }
        }

        @Override
        public void onError(FeedbackFragment reference, int errorCode, String errorMsg) {
            // Same recovery as an upload failure, plus a toast with the server's message.
            mProgressDialog.dismiss();
            showPatientUploadFailureDialog();
            ToastUtil.longShow(errorMsg);
        }
    }

    /**
     * 针对任务流的处理
     */
    private void submitForGroupFlow(){
        // Sends the content and attachments against baseFlowId to the group-flow endpoint; the
        // phone number and order extras are not included.
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("patientbaseflow_complainAndSuggestByBaseFlowId");
        builder.clazz(SuggestEntity.class);
        builder.put("baseFlowId", baseFlowId);
        builder.put("content", feedbackContent.getText().toString());
        builder.put("attachmentIds", attachmentIds);
        builder.put("network", NetWorkUtils.isWifiConnected() ? "WLAN" : "GPRS");
        builder.request(new RequestCallbackV2<SuggestEntity>() {
            @Override
            public void onSuccess(long flag, BaseRequest request, SuggestEntity data) {
                // Unlike SubmitFeedbackApi, success here does not check a returned id.
                mProgressDialog.dismiss();
                ToastUtil.customSquareShow(R.drawable.ptt_notation, "提交成功", "感谢您的反馈，我们会尽快处理", 1);
                getActivity().finish();
            }

            @Override
            public void onFailed(long flag, BaseRequest request, SuggestEntity data) {
                mProgressDialog.dismiss();
                // Shows the shared retry dialog and the message carried in the failed response.
                showPatientUploadFailureDialog();
                ToastUtil.longShow(data.msg);
            }
        });
    }
}
