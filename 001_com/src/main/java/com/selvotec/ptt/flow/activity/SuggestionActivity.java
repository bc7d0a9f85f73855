/*
 * Lets a user pick one complaint category from a server-provided list, type a description, attach
 * up to nine pictures, and submit it as advice. On creation the activity reads its intent extras,
 * requests the category list, and adds a footer holding the text box and the picture picker;
 * tapping a row stores the chosen category and decides whether submit is enabled. Submitting first
 * separates pictures already on the server from local ones, uploads the local ones through
 * UploadManager, whose onSuccess or onError calls come back here, and then posts the form with the
 * collected attachment ids. The reply decides which confirmation dialog appears, and a local
 * broadcast can also close the page.
 */
package com.selvotec.ptt.flow.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData_n;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.HTTP;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.base.UploadManager;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.flow.entity.SuggestCommitEntity;
import com.selvotec.ptt.flow.entity.SuggestionListEntity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 意见投诉页面
 * */
public class SuggestionActivity extends BaseListActivity implements FragmentShowData_n.IFragmentShowData,UploadManager.UploadRequest{
    /**
     * Kept from onTitleBarCreated so onRecyclerViewCreated can set the title again once srcType is
     * known.
     */
    private TitleBarLayout.TitleBar titleBar;
    /**
     * Compared case-insensitively with srcType, not fromType, to choose the feedback-box title and
     * success-dialog wording instead of the advice/complaint ones.
     */
    public static final String FLOW = "flow";
    public static final String DOCTOR = "doctor";
    public static final String PROPOSAL = "proposal";
    /**
     * Read from the "type" extra and sent to the server as the "type" field of the submission.
     */
    private String fromType;
    //流程单id或属医生端订单id
    private String paramId;
    /**
     * Sent with the list request and with the submission, where it goes out twice, as sourceId and
     * as srcId.
     */
    private String sourceId;
    private String srcType;
    //当前订单id
    private String mOrderId;
    //订单类型
    private String orderType;
    /**
     * The category the user last tapped; its type is passed as complainType on submit and on
     * retry.
     */
    private SuggestionListEntity.Complain currentComplain;
    private List<SuggestionListEntity.Complain> mData = new ArrayList<>();
    /**
     * Adapter position of the tapped row, or -1 before any tap; onDataBind checks only the row
     * whose position matches.
     */
    private int selectPosition = -1;
    /**
     * Copied from the list response together with mOrderId, pageType and orderType; isTimeRange
     * and pageType are echoed back in the submission.
     */
    private String isTimeRange;
    private EditText content;
    private Button submit;
    private View footerView;
    private View footerLayout;
    private UploadProgressDialog mProgressDialog;
    /**
     * Server ids of pictures that are already uploaded, collected by setResList and joined by
     * setAttachmentIds.
     */
    private List<String> attachmentIdList = new ArrayList<>();
    /**
     * Comma-separated attachment ids sent with the submission; onSuccess appends each uploaded url
     * to it.
     */
    private String attachmentIds = "";
    /**
     * Built once and reused by showPatientUploadFailDialog.
     */
    private  GeneralDialog mFailureDialog;
    private String pageType;
    /**
     * Holds the success dialog so its button listeners can dismiss it after it has been shown.
     */
    private Dialog dialog = null;
    private String extId;
    private String extType;
    /**
     * Used here only for its double-click guard on the submit button.
     */
    private SupplyDataHelper supplyDataHelper;
    private BroadcastReceiver successReceiver;
    /**
     * 选中的投诉类型在未填写内容时是否可提交
     * 字段"1"可以提交，其他值需填写内容后提交
     * */
    private String isSubmitSelect;
    /**
     * Reads every extra first, because the title choice and the list request depend on srcType and
     * sourceId. The title is chosen again here because if onTitleBarCreated ran earlier it saw
     * srcType still null and picked the advice/complaint title. The footer stays hidden until a
     * category is tapped.
     */
    protected void onRecyclerViewCreated(View view) {
        setStatus(2);
        fromType = getIntent().getStringExtra("type");
        paramId = getIntent().getStringExtra("paramId");
        sourceId = getIntent().getStringExtra("sourceId");
        srcType= getIntent().getStringExtra("srcType");
        extId= getIntent().getStringExtra("extId");
        extType= getIntent().getStringExtra("extType");
        if(titleBar!=null){
            if(FLOW.equalsIgnoreCase(srcType)){
                titleBar.setTitle("反馈箱");
            }else{
                titleBar.setTitle("意见/投诉");
            }
        }
        getSuggestionList();
        registerSuccessReceiver();
        supplyDataHelper = new SupplyDataHelper();
        submit = (Button)findViewById(R.id.commit);
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_suggestion_box_footer,null);
        addFooterView(footerView);
        initFooterView(footerView);
        footerLayout.setVisibility(View.GONE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick filters repeated taps; the button is disabled before the
                // upload starts and re-enabled by the failure paths: no network, upload error, or
                // a failed submission reply.
                if (!supplyDataHelper.isFastDoubleClick()) {
                    submit.setEnabled(false);
                    startUpload(currentComplain.getType());
                }
            }
        });

    }
    /**
     * 提交成功接收
     * */
    private void registerSuccessReceiver(){
        // Any local broadcast with this action closes the page; the receiver is removed in
        // onDestroy so the LocalBroadcastManager singleton stops holding the destroyed activity.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        successReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        lbm.registerReceiver(successReceiver,new IntentFilter("com.selvotec.suggestion_box"));

    }
    @Override
    protected void onDestroy() {
        if (successReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(successReceiver);
            successReceiver = null;
        }
        super.onDestroy();
    }
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titleBar = titlebar;
        if(FLOW.equalsIgnoreCase(srcType)){
            titlebar.setTitle("反馈箱");
        }else{
            titlebar.setTitle("意见/投诉");
        }
    }
    /***
     * 对应适配器的添加条目数据
     ***/
    @Override
    public List getData() {
        // mData is replaced wholesale by getSuggestionList, so this returns whichever list the
        // last successful response supplied.
        return mData;
    }
    /***布局设置*/
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }
    /***添加条目*/
    public ListViewItem getAdapterItem(int viewType) {
        // Every row uses the same item type regardless of viewType.
        return new SuggestionListViewItem();
    }
    /***条目点击事件*/
    public void onItemClickListener(int position, Object itemData) {
        // A category whose isSubmit is "1" can be sent with an empty description; any other value
        // needs non-blank text, the same rule the footer TextWatcher applies while typing.
        // Example: isSubmit "0" with text "  " trims to length 0, so submit stays disabled.
        selectPosition = position;
        SuggestionListEntity.Complain t = (SuggestionListEntity.Complain)itemData;
        currentComplain = t;
        isSubmitSelect = t.getIsSubmit();
        if("1".equals(t.getIsSubmit())){
            submit.setEnabled(true);
            footerLayout.setVisibility(View.VISIBLE);
        }else{
            submit.setEnabled(false);
            footerLayout.setVisibility(View.VISIBLE);
            if(content.getText().toString().trim().length()>0){
                submit.setEnabled(true);
            }
        }
        String desc = t.getDesc();
        // The hint names the tapped category's desc.
        content.setHint("请输入"+desc+"的具体内容");
        // Redraw all rows so only the new selectPosition shows a checked box.
        notifyDataSetChanged();
    }

    /***获取投诉类型列表*/
    private void getSuggestionList() {
        // Without a network the list is not requested and the page takes status 4, the same status
        // every failed response below sets; onReload retries.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setStatus(4);
            return;
        }
        BaseRequest.Builder requestBuilder = new BaseRequest.Builder();
        requestBuilder.put("sourceId",sourceId);
        requestBuilder.put("srcType",srcType);
        requestBuilder.api("message_getComplainList")
                .clazz(SuggestionListEntity.class)
                .callback(new RequestCallback() {
                    @Override
                    public void onReceived(long typeId, BaseRequest request, ResponseEntity response) {
                        // On errorCode 0 the response is cast to SuggestionListEntity; if its
                        // content is null nothing changes and the status set in
                        // onRecyclerViewCreated remains.
                        if (response != null && response.errorCode == 0) {
                            SuggestionListEntity.Content list = ((SuggestionListEntity) response).getContent();
                            if (list!=null) {
                                mData = list.getComplainList();
                                isTimeRange = list.isTimeRange;
                                mOrderId = list.orderId;
                                pageType = list.pageType;
                                orderType = list.orderType;
                                // Status 1 for an empty or missing category list, 3 when there are
                                // rows to show.
                                if (mData==null || mData.size()==0) {
                                    setStatus(1);
                                }else {
                                    setStatus(3);
                                    notifyDataSetChanged();
                                }
                            }

                        } else if(null == response){
                            setStatus(4);
                        } else {
                            int code = response.errorCode;
                            // Every failure ends in status 4; only codes that are not server,
                            // network or 12289 errors also show the server's message.
                            if (HTTP.isServerError(code) || HTTP.isNetError(code)|| 12289 == code) {
                                setStatus(4);
                            } else {
                                ToastUtil.longShow(response.msg);
                                setStatus(4);
                            }
                        }
                    }
                });
        requestBuilder.request();
    }
    /**
     * 从新加载
     * */
    public void onReload() {
        // Re-runs the full list request, including its network check.
        getSuggestionList();
    }
    /**
     * 启动意见投诉页面
     * @param context
     * @param type 提交类型
     * @param paramId 流程单id或属医生端订单id
     */
    public static void startActivity(Context context, String type,String paramId,String extId,String extType) {
        // Both launchers show a toast and return without starting anything when offline. This
        // overload sends no sourceId or srcType, so the page then requests the list and picks its
        // title with those extras null.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        Intent intent = new Intent(context, SuggestionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("paramId", paramId);
        intent.putExtra("extId", extId);
        intent.putExtra("extType", extType);
        context.startActivity(intent);
    }
    /**
     * 启动意见投诉页面
     * @param context
     * @param type 提交类型
     * @param paramId 流程单id或属医生端订单id
     * @param sourceId 来源id
     * @param srcType 模块来源
     */
    public static void startActivity(Context context, String type,String paramId,
                                     String sourceId,String srcType, String extId, String extType) {
        // Same as the overload above, but also passes sourceId and srcType, which drive the
        // category request and the feedback-box title.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        Intent intent = new Intent(context, SuggestionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("paramId", paramId);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("srcType", srcType);
        intent.putExtra("extId", extId);
        intent.putExtra("extType", extType);
        context.startActivity(intent);
    }

    @Override
    public int getType() {
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        return null;
    }

    @Override
    public void onSuccess(String url) {
        // Example: attachmentIds "a,b" plus url "u" becomes "a,b,u"; an empty value becomes just
        // "u". The form is then submitted with the accumulated ids.
        if (StringUtils.isEmpty(attachmentIds)){
            attachmentIds = url;
        }else{
            attachmentIds = attachmentIds+","+url;
        }
        withOutPicCommit(currentComplain.getType());
    }

    @Override
    public void onError() {
        // Closes the progress dialog opened by startUpload, offers a retry, and re-enables submit
        // so the user can also retry by hand.
        mProgressDialog.dismiss();
        showPatientUploadFailureDialog();
        submit.setEnabled(true);
    }
    /**
     * 弹出dialog
     */
    private void showPatientUploadFailureDialog() {
        String title = "网络异常";
        String msg = "是否重新提交";
        showPatientUploadFailDialog(title, msg);
    }
    public void showPatientUploadFailDialog( final String title, String msg) {
        // The dialog is built only on the first call, so a title and msg passed on later calls are
        // ignored; its retry button reruns the whole upload with the current category.
        if(mFailureDialog == null) {
            mFailureDialog = new GeneralDialog(this).builder().setMsg(msg).setTitle(title).setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startUpload(currentComplain.getType());
                        }
                    })
                    .setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    });
        }
        if(!mFailureDialog.isShowing()) {
            mFailureDialog.show();
        }
    }

    /**
     * Row view for one category: shows its content text and a checkbox driven by selectPosition
     * rather than by the CheckBox's own state.
     */
    private  class SuggestionListViewItem extends ListViewItem {
        private  TextView tv;
        private  CheckBox chooseButton;
        @Override
        protected int getLayoutId() {
            return R.layout.item_suggestion_box;
        }

        @Override
        protected void onViewCreated(View itemView) {
            tv = (TextView) itemView.findViewById(R.id.content);
            chooseButton = (CheckBox) itemView.findViewById(R.id.choose_icon);
        }

        @Override
        protected void onDataBind(Object itemData, int itemPostion) {
            SuggestionListEntity.Complain po=(SuggestionListEntity.Complain)itemData;
            if (po != null) {
                String content = po.getContent();
                tv.setText(content);
            }
            // Rows are recycled, so the box is set both ways on each bind.
            if(selectPosition == itemPostion){
                chooseButton.setChecked(true);
            }else{
                chooseButton.setChecked(false);
            }
        }
    }
    private void initFooterView(View footerView){
        footerLayout = footerView.findViewById(R.id.all_layout);
        content = (EditText)footerView.findViewById(R.id.content);
        // Applies the same rule as onItemClickListener on every edit. Before any category is
        // tapped isSubmitSelect is null, so the button then follows the text alone.
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().trim().length()<=0&&!"1".equalsIgnoreCase(isSubmitSelect)){
                    submit.setEnabled(false);
                }else{
                    submit.setEnabled(true);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Configures the picture picker embedded in the footer: storage id "supplyData", at most 9
        // photos, no camera, no network pictures.
        FragmentShowData_n fragmentShowData =
                (FragmentShowData_n)this.getSupportFragmentManager().findFragmentById(R.id.fragment_choose_pictrue_fragment);
        fragmentShowData.setid("supplyData");
        fragmentShowData.setPhotoCount(9);
        fragmentShowData.setCamera(false);
        fragmentShowData.setIsShowNetPicture(false);
    }

    //提交按钮
    public void startUpload(String type) {
        // Offline: re-enable submit and stop before any progress dialog appears. Otherwise the
        // dialog stays up until the submission reply, a failed network check in withOutPicCommit,
        // or onError dismisses it.
        if(!NetWorkUtils.isNetworkConnected()){
            ToastUtil.longShow(R.string.no_internet);
            submit.setEnabled(true);
            return;
        }
        mProgressDialog = new UploadProgressDialog();
        mProgressDialog.showDialog(this);
        /**
         * 上传图片过程
         */
        if (isNoLocalPhoto()) {
            // isNoLocalPhoto has already filled attachmentIds and baseEntities as side effects,
            // which both branches rely on.
            withOutPicCommit(type);
        } else {
            uploadResorce();
        }
    }
    public boolean isNoLocalPhoto(){
        // Returns true when nothing needs uploading: either there are no pictures, and
        // attachmentIds is cleared, or every picture already has a server id, and attachmentIds
        // holds those ids. Example: two server pictures and one local picture give attachmentIds
        // "id1,id2", one entry in baseEntities, and false.
        boolean flag = true;
        if (!isAttachmentNull()){
            setResList();
            setAttachmentIds();
            if (baseEntities.size()>0){
                flag = false;
            }
        }else{
            attachmentIds = "";
        }
        return flag;
    }
    public boolean isAttachmentNull(){
        // Also true when the fragment or its grid is missing, so the form is then submitted
        // without pictures.
        boolean flag = true;
        FragmentShowData_n fragmentShowData = (FragmentShowData_n) this.getSupportFragmentManager().findFragmentById(R.id.fragment_choose_pictrue_fragment);
        if (fragmentShowData!=null && fragmentShowData.gd_content!=null){
            List<BaseEntity> tempList = fragmentShowData.gd_content.getData();
            if (tempList==null || tempList.size()==0){
                flag = true;
            }else{
                flag = false;
            }
        }
        return flag;
    }
    /**
     * Pictures still to upload, rebuilt by each setResList call and handed to UploadManager.
     */
    private ArrayList<BaseEntity> baseEntities;
    private void setResList(){
        baseEntities = new ArrayList<>();
        FragmentShowData_n fragmentShowData = (FragmentShowData_n) this.getSupportFragmentManager().findFragmentById(R.id.fragment_choose_pictrue_fragment);
        List<BaseEntity> tempEntities = Collections.emptyList();
        if(fragmentShowData!=null && fragmentShowData.gd_content!=null){
            tempEntities = fragmentShowData.gd_content.getData();
        }
        // A picture with an empty url but a server id counts as already uploaded and contributes
        // only its id; every other entry, including one with neither value, is queued for upload.
        attachmentIdList.clear();
        for (int i = 0 ;i < tempEntities.size(); i ++){
            if (StringUtils.isEmpty(tempEntities.get(i).getUrl())&&
                    StringUtils.isNotEmpty(tempEntities.get(i).getServer_id())) {
                attachmentIdList.add(tempEntities.get(i).getServer_id());
            }else{
                BaseEntity base = tempEntities.get(i);
                baseEntities.add(base);
            }
        }
    }
    private void setAttachmentIds(){
        // Joins the ids with commas and no trailing comma; an empty list yields an empty string.
        // Example: [a, b, c] gives "a,b,c".
        StringBuilder sb = new StringBuilder();
        attachmentIds = "";
        if (attachmentIdList!=null && attachmentIdList.size()>0) {
            for (int i = 0; i < attachmentIdList.size(); i++) {
                if (i < attachmentIdList.size() - 1) {
                    sb.append(attachmentIdList.get(i) + ",");
                } else
                    sb.append(attachmentIdList.get(i));
            }
        }
        attachmentIds =sb.toString();
    }
    private void withOutPicCommit(String type){
        // Reached from startUpload and again after each upload success, so it repeats the network
        // check and must close the progress dialog and re-enable the button itself.
        if(!NetWorkUtils.isNetworkConnected()){
            ToastUtil.longShow(R.string.no_internet);
            mProgressDialog.dismiss();
            submit.setEnabled(true);
            return;
        }
        String strContent = content.getText().toString().trim();
        // The request reports network as WLAN on Wi-Fi and GPRS otherwise, and carries the trimmed
        // text, the category type and all ids gathered from the intent and the list response.
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("message_submitAdvice")
                .clazz(SuggestCommitEntity.class)
                .put("content", strContent)
                .put("complainType", type)
                .put("network", NetWorkUtils.isWifiConnected()?"WLAN":"GPRS")
                .put("attachmentIds",attachmentIds)
                .put("type", fromType)
                .put("paramId", paramId)
                .put("sourceId", sourceId)
                .put("srcType", srcType)
                .put("isTimeRange",isTimeRange)
                .put("pageType", pageType)
                .put("srcId", sourceId)
                .put("extId", extId)
                .put("extType", extType);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long typeId, BaseRequest request, ResponseEntity response) {
                // The progress dialog is closed before the reply is inspected, whatever the
                // outcome.
                mProgressDialog.dismiss();
                if (response != null && response.errorCode == 0) {
                    if(response instanceof SuggestCommitEntity){
                       String title;
                       if (FLOW.equalsIgnoreCase(srcType)){
                           title = "您的反馈已收到";
                       }else{
                           title = "您的意见/投诉已收到";
                       }
                       // pageType "0" uses the fixed advice/complaint title and one button that
                       // closes the page; otherwise btnCnt picks the layout: "1" gives the same
                       // single button with the srcType-based title, "2" adds a first button that
                       // opens the order detail for mOrderId while the second closes the page.
                       if ("0".equalsIgnoreCase(pageType)){
                           dialog = DialogUtils.getSuggestionBoxDialog(SuggestionActivity.this, "您的意见/投诉已收到", "尊敬的用户："+"\n"+((SuggestCommitEntity)response).content.textType, "知道了", "", new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   dialog.dismiss();
                                   finish();
                               }
                           }, new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                               }
                           });
                       }else{
                        if("1".equalsIgnoreCase(((SuggestCommitEntity)response).content.btnCnt)){
                            dialog =  DialogUtils.getSuggestionBoxDialog(SuggestionActivity.this, title, "尊敬的用户："+"\n"+((SuggestCommitEntity)response).content.textType, "知道了", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                        if("2".equalsIgnoreCase(((SuggestCommitEntity)response).content.btnCnt)){
                            dialog = DialogUtils.getSuggestionBoxDialog(SuggestionActivity.this, title, "尊敬的用户："+"\n"+((SuggestCommitEntity)response).content.textType, "取消订单", "知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This button neither dismisses the dialog nor finishes the
                                    // page, so the dialog is still there when the user comes back.
                                    TuwenOrderDetailActivity.startActivity(SuggestionActivity.this,mOrderId, "TeamCaseOrder");
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            }
                       }
                        // Back and outside touches are disabled, so only the dialog's buttons end
                        // it.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } else {
                    // A null or non-zero reply keeps the page open and re-enables submit for
                    // another try.
                    ToastUtil.longShow("提交失败");
                    submit.setEnabled(true);
                }
            }
        });
        builder.request();
    }
    /**
     * 上传图片事件
     */
    private UploadResManager mUploadResManager;
    private UploadManager mUploadManager;
    private void uploadResorce() {
    	// A fresh manager pair per attempt; UploadManager receives this activity as its
    	// UploadRequest, so results arrive through onSuccess and onError.
    	mUploadResManager = new UploadResManager();
    	mUploadManager = new UploadManager(mUploadResManager, baseEntities, this);
    	mUploadResManager.upload(mUploadManager);
    }
    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On finger lift, hide the keyboard when the focused view is an EditText and the touch
		// ended outside it.
		if(ev.getAction()==MotionEvent.ACTION_UP){//隐藏软键盘
			View v=getCurrentFocus();
			if(isShouldHideInput(v, ev)){
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		// The rest mirrors the usual Activity dispatch: report user interaction on down, let the
		// window handle the event, and fall back to onTouchEvent.
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			onUserInteraction();
		}
		if(getWindow().superDispatchTouchEvent(ev)){
			return true;
		}
		return onTouchEvent(ev);
	}
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Builds the EditText's rectangle in window coordinates and reports whether the touch
            // lies outside it. Example: a field at (0, 100) sized 300 by 50 spans y 100 to 150, so
            // a touch at y 200 returns true. The comparisons are strict, so a touch exactly on an
            // edge counts as outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results with request code 17 are repackaged as a PhotoCallBack and posted on the
        // default EventBus for its subscribers; a null data intent is ignored.
        if (requestCode == 17) {
            if (data != null) {
                String type = data.getStringExtra("flag");
                ArrayList<PhotoEntity> selectedPhoto = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
	            PhotoCallBack photo = new PhotoCallBack(selectedPhoto, type) ;
	            EventBus.getDefault().post(photo);
            }
        }
    }

}
