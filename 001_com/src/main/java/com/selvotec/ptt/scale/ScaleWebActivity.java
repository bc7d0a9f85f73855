/*
 * Shows a URL in a WebView and intercepts the page's links. Links with the interface scheme are
 * commands: goflow closes with mUpdateCode as the result, uploadAttachImageUrl opens the local
 * photo picker, and fillScaleSheetUrl makes back ask before leaving. getAttachImageUrl links open
 * a picture viewer, and other links open a new instance of this activity. Picked photos arrive
 * through onActivityResult or an EventBus PhotoCallBack, are uploaded, and the attachment list is
 * passed to the page's getAttachImage function. mUpdateCode is each child's request code and also
 * the result a child returns, so a child that closes with it closes its parent too.
 */
package com.selvotec.ptt.scale;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.album.LocalPhotoWallActivity;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.common.paramutils.EncodeParasUtils;
import com.selvotec.prehospital.drgroup.conversation.WaitDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ScaleWebActivity extends AbsBaseActivity {

    /**
     * Intent extra keys, written by the startActivity overloads and read in init and addResForWeb.
     */
    private static final String WEBVIEW_URL = "webViewUrl";
    private static final String IS_REDIRECT = "isRedirect";
    private static final String UPDATE_CODE = "updateCode";
    private static final String PATIENT_ID = "patientId";

    @InjectView(R.id.wb_showweb)
    WebView mWebView; //WebView实例

    @InjectView(R.id.layout_reload_dynamic)
    RelativeLayout mError; //加载失败视图

    /**标题**/
    @InjectView(R.id.action_bar_title)
    TextView mTitle;

    private String mLoadUrl;
    /**
     * Set only by a fillScaleSheetUrl command and cleared at every page start, so it stays true
     * only while the page that sent it is shown.
     */
    private boolean mIsInFillScaleSheet;
    /**
     * When true, the first intercepted link is loaded inside this WebView and the flag is cleared;
     * later links go through normal handling.
     */
    private Boolean mIsRedirect;
    /**
     * Serves both as the request code for child pages and as the result code sent back; it is -1
     * when the extra is absent.
     */
    private int mUpdateCode;
    /**
     * Set false by onReceivedError and back to true only by onReloadClick, so after one failure
     * onPageFinished keeps showing the error view until the user taps reload.
     */
    private boolean isSuccess = true;

    private static final String JS_REQUEST_GO_FLOW = "goflow";
    private static final String JS_REQUEST_IN_FILL_SHEET = "fillScaleSheetUrl";
    private static final String JS_REQUEST_SELECT_PHOTO = "uploadAttachImageUrl";


    @OnClick(R.id.layout_reload_dynamic)
    public void onReloadClick(View view) {
        mWebView.loadUrl(EncodeParasUtils.generateWebViewUrl(mLoadUrl));
        isSuccess = true;
    }

    @OnClick(R.id.btn_title_left)
    public void onBack() {
        // While a form is marked in progress, back asks for confirmation. Otherwise an mUpdateCode
        // of 253 or 1 is returned as the result before closing, and any other value closes with no
        // result set.
        if (mIsInFillScaleSheet) {
            showExitDialog();
        } else if (mUpdateCode == 253 || mUpdateCode == 1) {
            setResult(mUpdateCode);
            finish();
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(false);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(false);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_scale_web;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        mTitle.setText(""); //先初始化为空, 得到实际的标题后在显示
        mWebView.getSettings().setSavePassword(false);
        // JavaScript must stay on for the javascript:getAttachImage call made after uploads.
        mWebView.getSettings().setJavaScriptEnabled(true);  //启用javaScript
        mWebView.setWebChromeClient(new DefaultChromeClient());
        mWebView.setWebViewClient(new DefaultWebViewClient());
        mLoadUrl = getIntent().getStringExtra(WEBVIEW_URL);
        mIsRedirect = getIntent().getBooleanExtra(IS_REDIRECT, false);
        mUpdateCode = getIntent().getIntExtra(UPDATE_CODE, -1);
        mWebView.loadUrl(EncodeParasUtils.generateWebViewUrl(mLoadUrl));

        // Registering lets onEvent receive PhotoCallBack posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    private class DefaultChromeClient extends WebChromeClient{

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            UtilLog.d("onReceivedTitle:" + title);
            if(StringUtils.isNotBlank(title)) {
                setMyTitle(title); //设置标题栏需要显示的标题
            }else {
                UtilLog.e("server have not supply title or something wrong...");
            }
        }
    }

    private class DefaultWebViewClient extends CWWebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            UtilLog.d("shouldOverrideUrlLoading: url== " + url);
            boolean result;
            if (mIsRedirect) {
                mIsRedirect = false;
                result = false;
            }else {
                if (url == null) {
                    result = false;
                } else if (url.contains("interface://getAttachImageUrl")) {
                    // Everything from index 44 onward is taken as the image address and shown as a
                    // one-picture gallery that starts at position 0.
                    String imageurl = url.substring(44, url.length());
                    UtilLog.d("imageurl====" + imageurl);
                    PhotoEntity photoEntity = new PhotoEntity();
                    photoEntity.net_url = imageurl;
                    photoEntity.thumbnailUrl = imageurl;
                    ArrayList<PhotoEntity> list = new ArrayList<>();
                    list.add(photoEntity);
                    BrowsePicturesActivity.startBrowsePicturesActivity(
                            HelperFactory.getInstance().getTopActivity(),
                            0, list, 21);
                    result = true;
                } else {
                    Uri uri = Uri.parse(url);
                    // Commands go to dealJsRequest. Its return value is not used, so a link with
                    // an unknown command host is still consumed here.
                    if (uri.getScheme().equals(SCHEME_JS)) {
                        dealJsRequest(uri);
                        result = true;
                    } else { //默认
                        // mIsRedirect is always false in this branch, so the new page intercepts
                        // its very first link. The child also gets this page's mUpdateCode but no
                        // patient id.
                        startActivity(ScaleWebActivity.this, url, mUpdateCode, mIsRedirect);
                        result = true;
                    }
                }
            }
            // true means the WebView does not load the link itself.
            return result;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Only the flag is set here; onPageFinished decides which view to show.
            isSuccess = false;
            UtilLog.e("onReceivedError: " + description);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isSuccess) {
                mError.setVisibility(View.GONE);
            } else {
                mError.setVisibility(View.VISIBLE);
                mTitle.setText("获取页面失败"); //页面加载出错时显示
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page clears the in-progress flag, so back exits without a dialog unless
            // that page sends fillScaleSheetUrl again.
            mIsInFillScaleSheet = false;
        }
    }

    private boolean dealJsRequest(Uri uri) {
        String host = uri.getHost();
        if (host.equals(JS_REQUEST_GO_FLOW)) {
            // Closing with mUpdateCode makes the parent page, which holds the same code, close as
            // well in its onActivityResult.
            setResult(mUpdateCode);
            finish();
            return true;
        } else if (host.equals(JS_REQUEST_SELECT_PHOTO)) {
            // questionId is kept for the JSON later sent to the page. It stays null if the link
            // has no such parameter, and Gson then leaves it out of the JSON.
            questionId = uri.getQueryParameter("questionId"); //保存,本地需要
            // A missing or non-numeric attachCount makes Integer.parseInt throw
            // NumberFormatException.
            int attachCount = Integer.parseInt(uri.getQueryParameter("attachCount")); //已经上传的图片数目
            // The picker gets the count already uploaded and the cap of 9. The selection is read
            // back in onActivityResult under REQUEST_CODE_PHOTO, and onEvent accepts callbacks
            // tagged with PHOTO_TAG.
            LocalPhotoWallActivity.startActivityForResult(this, attachCount, mMaxSelectedCount, REQUEST_CODE_PHOTO,PHOTO_TAG);
            return true;
        }else if (host.equals(JS_REQUEST_IN_FILL_SHEET)) {
            mIsInFillScaleSheet = true; //设置进入量表填写界面
            return true;
        }

        return false;
    }
        /**
         * A null activity or a blank URL only logs. updateCode is passed both as the extra and as
         * the request code, and a negative value such as -1 makes Android start the page without
         * returning a result.
         */
        public static void startActivity(Activity activity, String url, int updateCode, Boolean isRedirect) {
        if (activity != null && !StringUtils.isBlank(url)) {
            UtilLog.d("startActivity: " + activity.getLocalClassName() + ";load url==" + url);
            Intent intent = new Intent(activity, ScaleWebActivity.class);
            intent.putExtra(WEBVIEW_URL, url);
            intent.putExtra(UPDATE_CODE, updateCode);
            intent.putExtra(IS_REDIRECT, isRedirect);
            activity.startActivityForResult(intent, updateCode);
        } else {
            UtilLog.e("startActivity: activity or url is invalid.");
        }
    }

    public static void startActivity(Activity activity, String url, int updateCode, Boolean isRedirect,String patientId) {
        if (activity != null && !StringUtils.isBlank(url)) {
            UtilLog.d("startActivity: " + activity.getLocalClassName() + ";load url==" + url);
            Intent intent = new Intent(activity, ScaleWebActivity.class);
            // Only this overload supplies a patient id for uploads. Pages opened by the other
            // overload read null here, and uploads from them send an empty id.
            intent.putExtra(PATIENT_ID,patientId);
            intent.putExtra(WEBVIEW_URL, url);
            intent.putExtra(UPDATE_CODE, updateCode);
            intent.putExtra(IS_REDIRECT, isRedirect);
            activity.startActivityForResult(intent, updateCode);
        } else {
            UtilLog.e("startActivity: activity or url is invalid.");
        }
    }

    private void setMyTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * The negative button closes the activity without setting a result; the positive button only
     * dismisses the dialog.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("你的调查表还没有填写完成，确定要退出吗？");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that closes with this page's update code closes this page too; this page sets no
        // result of its own here.
        if (resultCode == mUpdateCode) {
            finish();
        }

        // Request code 289 reads a list under photos, and REQUEST_CODE_PHOTO reads one under
        // selected_photos. Both go to the same upload path, and a null Intent skips it.
        if (requestCode == 289 && data != null) {
            ArrayList<BaseEntity> list = (ArrayList<BaseEntity>) data.getSerializableExtra("photos");
            addResForWeb(list);
        }

        if (requestCode == REQUEST_CODE_PHOTO && data != null) {
            ArrayList<PhotoEntity> list = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            addResForWeb(list);
        }

    }


    private static final String SCHEME_JS = "interface";

    private void addResForWeb(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Each call uses a fresh UploadResManager and wait dialog. MyUploadRequest closes the
        // dialog when the upload finishes or fails.
        UploadResManager upres = new UploadResManager();
        WaitDialog wait = new WaitDialog(this);
        wait.show();

        upres.upload(new MyUploadRequest(upres, list, getIntent().getStringExtra(PATIENT_ID), wait));
    }


    /**
     * Callback for one upload batch. It owns the wait dialog and, once the batch completes, pushes
     * the uploaded attachments into the page.
     */
    class MyUploadRequest implements UploadResManager.UploadResRequest {
        UploadResManager manager;
        List<BaseEntity> list;
        String patientId;
        WaitDialog wait;
        MyUploadRequest(UploadResManager manager, List<BaseEntity> list, String patientId,WaitDialog wait) {
            this.manager = manager;
            this.list = list;
            this.patientId = patientId;
            this.wait = wait;
        }

        public List<BaseEntity> getResList() {
            return list;
        }
        public String getPatientId() {

            return patientId != null ? patientId : "";
        }
        public void onProgress(long totalSize, long complete) {
        }

        public void onResponse(int status, List<BaseEntity> list, int picNum, boolean isFinish) {
            // Progress-only responses are ignored. The final one closes the dialog and calls the
            // page's getAttachImage with the attachment JSON.
            if (isFinish) {
                wait.dismiss();
                mWebView.loadUrl(EncodeParasUtils.generateWebViewUrl("javascript:getAttachImage(" + getAttachments(list) + ")"));
                ToastUtil.longShow("上传完了");
            }
        }

        class ResponseEntity {
            class AttachmentEntity {
                public String attachmentId;
                public String url;
                public String thumbnailUrl;

                AttachmentEntity(String attachmentId, String url, String thumbnailUrl) {
                    this.attachmentId = attachmentId;
                    this.thumbnailUrl = thumbnailUrl;
                    this.url = url;
                }
            }

            public AttachmentEntity[] attachments;
            public String questionId;
        }

        /**
         * Builds one AttachmentEntity per list item, in order, from server_id, net_url and
         * thumbnailUrl; for example, two uploaded photos give an attachments array of length 2.
         * Each item is cast to PhotoEntity, so any other BaseEntity subtype throws
         * ClassCastException.
         */
        private  String getAttachments(List<BaseEntity> list) {
            ResponseEntity responseEntity = new ResponseEntity();
            responseEntity.attachments = new ResponseEntity.AttachmentEntity[list.size()];
            for (int i=0;i < list.size();i++) {
                PhotoEntity photoEntity = (PhotoEntity) list.get(i);
                responseEntity.attachments[ i] = responseEntity.new AttachmentEntity(photoEntity.server_id, photoEntity.net_url, photoEntity.thumbnailUrl);
            }
            responseEntity.questionId = questionId;
            String json = new Gson().toJson(responseEntity);

            return json;
        }

        public void onCancel() {


        }

        /**
         * Errors close the dialog and show a network toast; the page is not called.
         */
        public void onError(int resultCode, String errorMsg) {
            wait.dismiss();
            ToastUtil.longShow("网络好像出问题了，请检查你的网络设置");
        }
    }

    private int mMaxSelectedCount = 9;

//    questionId:might be null!!! as param
    String questionId;

    /**
     * Tag passed to the picker and matched against PhotoCallBack.pageSource, so callbacks from
     * other pages are ignored.
     */
    private final String PHOTO_TAG = "ScaleWebActivity";
    public static final int REQUEST_CODE_PHOTO = 17;

    /**
     * The list is uploaded the same way as a selection returned through onActivityResult.
     */
    public void onEvent(PhotoCallBack photoCallBack) {
        if(photoCallBack.pageSource.equals(PHOTO_TAG)) {
            List list = photoCallBack.getData();
            addResForWeb(list);
        }
    }

}
