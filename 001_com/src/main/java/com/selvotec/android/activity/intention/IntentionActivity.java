/*
 * Shows one intention loaded by the id passed in the "id" extra, lets the user reply with text and
 * attached images, and drives payment for it. onRequest clears all screen state and asks for
 * "intention_getIntentionDetail"; onEntityCallback then routes each reply by its action name,
 * filling the key list and value map for the detail list, the grid of server attachments, and the
 * visibility of the pay button. Images come from the camera, the gallery or a picker of earlier
 * uploads. Photos are sent through PostFileClient, and each attachment id it returns is added to
 * uplaodAttachmentIds, which backs the local grid and is sent with the reply. Payment first
 * fetches the account, then either pays from the balance or fetches a pay string for the inherited
 * pay() flow.
 */
package com.selvotec.android.activity.intention;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.comm.activity.ProfileAlipayActivity;
import com.android.comm.activity.ProfileLogicAlipayActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.PostFileClient;
import com.android.comm.utils.ImageUtils;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.attachment.MyAttachmentActivity;
import com.selvotec.android.activity.attachment.MyAttachmentListActivity;
import com.selvotec.android.activity.zase.HandwriteReport;
import com.selvotec.android.adapter.intention.AttachmentListAdapter;
import com.selvotec.android.adapter.intention.IntentionAdapter;
import com.selvotec.android.adapter.intention.LocalAttachmentListAdapter;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.view.XListView;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.UtilLog;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntentionActivity extends ProfileLogicAlipayActivity {

    /**
     * Request codes that let onActivityResult tell the picker, camera and gallery results apart.
     */
    private static final int CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE = 252;
    private static final int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE = 254;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 255;
    private EditText et_content;
    private XListView listView;
    private IntentionAdapter intentionAdapter;
    /**
     * 从附件中心获取附件id列表
     */
    private List<String> uplaodAttachmentIds = new ArrayList<String>();
    /**
     * ui Key
     */
    private List<String> keys = new ArrayList<String>();
    /**
     * ui map
     */

    private Map<String, Object> intention = new HashMap<String, Object>();
    private XGridView gridView;
    private AttachmentListAdapter attachmentListAdapter;
    /**
     * Attachments already stored on the server, filled by onAttachemnt; attachmentClickListener
     * reads "type", "url" and "innerHtml" from each map.
     */
    private List<Map<String, Object>> attachmentList = new ArrayList<Map<String, Object>>();
    /**
     * 意向id
     */
    private String intentionId;
    /**
     * Reply of "getAccountByUserIdAndOrderId"; requestAccount creates it, so the price and balance
     * getters must not run before that request.
     */
    private Map<String, Object> accountInfo;
    /**
     * Reply of "getPhoneOrderPayStringByOrderId", read field by field in getPayInfo when the
     * inherited pay() runs.
     */
    private Map<String, Object> secrectInfo;
    /**
     * File that uploadImage sends; set by startIntentCamera or a gallery result, rebuilt in
     * onCreate and reset to null by uploadClick.
     */
    private File imageFile;
    private static final int DIALOG_UPLOAD = 4081;
    private static final int DILAOG_PAY_CONFIRM = 4082;
    /**
     * Positive button of the pay dialog: when the balance covers the price it pays from the
     * balance, otherwise it fetches the pay string for the external payment.
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (isBlancePay()) {
                balancePay();
            } else {
                requestPayInfo();
            }
        }
    };
    /**
     * Each server attachment must carry a "type": "image" opens the viewer with its url,
     * "handWriter" opens HandwriteReport with its innerHtml, and any other type only shows a tip.
     */
    private AdapterView.OnItemClickListener attachmentClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, Object> item = attachmentList.get(position);
            String type = item.get("type").toString();
            if (type.equals("image")) {
                Intent intent = new Intent(IntentionActivity.this, MyAttachmentActivity.class);
                intent.putExtra("model", 65412);
                intent.putExtra("url", item.get("url").toString());
                IntentionActivity.this.startActivity(intent);

            } else if (type.equals("handWriter")) {
                Intent intent = new Intent(IntentionActivity.this, HandwriteReport.class);
                intent.putExtra("innerHtml", item.get("innerHtml").toString());
                IntentionActivity.this.startActivity(intent);

            } else {
                IntentionActivity.this.showTip("不支持附件类型的数据");
            }

        }
    };
    /**
     * The index follows the item order built in onCreateDialog for DIALOG_UPLOAD: 0 is the camera,
     * 1 the gallery, 2 the list of earlier uploads.
     */
    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == 0) {
                // 跳到摄像机拍摄界面
                startIntentCamera();
            }

            if (which == 1) {
                startIntentImage();
            }

            if (which == 2) {
                startIntentAttachmentList();
            }
        }
    };
    private LocalAttachmentListAdapter localAttachmentListAdapter;
    private GridView localGridView;
    /**
     * The local grid's adapter is built over uplaodAttachmentIds, so a clicked position is used
     * directly as an index into that list.
     */
    private AdapterView.OnItemClickListener localAttachmentClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(IntentionActivity.this, MyAttachmentActivity.class);
            intent.putExtra("model", 65412);
            intent.putExtra("attachmentId", uplaodAttachmentIds.get(position));
            IntentionActivity.this.startActivity(intent);
        }
    };
    private File directory;
    private String imageName;
    private PostFileClient postFileClient;
    /**
     * Upload progress callback: it disables the upload button while sending and shows the
     * percentage, e.g. 42 sets the text to "42%" and the bar to 42; the bar is looked up on the
     * first call only.
     */
    private PostFileClient.PostFileProgress postFileProgress = new PostFileClient.PostFileProgress() {
        @Override
        public void onPregress(int gress) {
            findViewById(R.id.tv_upload).setClickable(false);
            if (progressBar == null) {
                progressBar = (ProgressBar) findViewById(R.id.pb_progress);
            }

            TextView tv_progress = (TextView) findViewById(R.id.tv_progress);
            tv_progress.setText(gress + "%");
            progressBar.setProgress(gress);
        }
    };
    private ProgressBar progressBar;
    private boolean isFromHome;
    /**
     * Returned by getOnSuccessClick; after a successful payment it reloads the detail so the pay
     * button and status reflect the new state.
     */
    private DialogInterface.OnClickListener successClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            onRequest();
        }
    };


    //根据意向获取
    @Override
    protected void onUpperActivityargs() {
        super.onUpperActivityargs();
        // onRequest only loads the detail when this id is non-empty.
        intentionId = getIntent().getStringExtra("id");
    }

    @Override
    protected String onInitTitle() {
        return "详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //阻止键盘自动打开
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setChildContentView(R.layout.activity_intention_tel);
        // Restores attachment ids gathered before the activity was recreated; onSaveInstanceState
        // writes the key only when the list was non-empty.
        if (savedInstanceState != null && savedInstanceState.containsKey("postFileIds")) {
            List<String> ids = savedInstanceState.getStringArrayList("postFileIds");
            uplaodAttachmentIds.clear();
            if (ids != null && ids.size() > 0) {
                uplaodAttachmentIds.addAll(ids);
            }

            UtilLog.e("MyCasePostListActivity onCreate uploadIds", "---------------------------" + uplaodAttachmentIds);
        }


        // This rebuilds imageFile from the saved name, so a camera result that arrives after the
        // activity is recreated still has a File to upload. An existing file with that name is
        // kept as it is.
        if (savedInstanceState != null) {
            directory = ImageUtils.getDirctoryByName("attachment");
            imageName = savedInstanceState.getString("imageName");
            // 未拍过照时没有保存的文件名
            if (imageName != null) {
                imageFile = new File(directory, imageName);
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        UtilLog.e("MyCasePostListActivity onCreate", "---------------------------" + savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // An empty id list is not saved, so onCreate's containsKey check leaves the list as it is.
        if (outState != null && uplaodAttachmentIds != null && uplaodAttachmentIds.size() > 0) {
            ArrayList<String> ids = new ArrayList<String>();
            ids.addAll(uplaodAttachmentIds);
            outState.putStringArrayList("postFileIds", ids);
        }

        if (outState != null) {
            // Saved even when null; onCreate checks for null before rebuilding imageFile.
            outState.putString("imageName", imageName);
        }
        UtilLog.e("MyCasePostListActivityxxxxx  onSaveInstanceState", "-------------" + outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The local grid is refreshed on every resume, so ids added while another screen was open
        // appear on return.
        notifyLocalAttachmentChanged();
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        et_content = (EditText) findViewById(R.id.et_text);
        listView = (XListView) findViewById(R.id.listView);
        gridView = (XGridView) findViewById(R.id.gridview);

        // When a "type" extra is present, the adapter constructor that also takes that type is
        // used.
        if (getIntent().getStringExtra("type") != null) {
            isFromHome = true;
            intentionAdapter = new IntentionAdapter(IntentionActivity.this, intention, keys, getIntent().getStringExtra("type"));

        } else {
            isFromHome = false;
            intentionAdapter = new IntentionAdapter(IntentionActivity.this, intention, keys);
        }

        listView.setAdapter(intentionAdapter);


        // The grid is handed to the adapter as well as being given the adapter.
        attachmentListAdapter = new AttachmentListAdapter(IntentionActivity.this, attachmentList, gridView);

        gridView.setAdapter(attachmentListAdapter);
        gridView.setOnItemClickListener(attachmentClickListener);
    }

    @Override
    protected void onRightBtn(TextView tv_btn_right) {
        super.onRightBtn(tv_btn_right);
        tv_btn_right.setText("去支付");
        // The pay button starts hidden; refreshTopButton shows it only when the detail says
        // payment is needed.
        tv_btn_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onRequest() {
        // Everything is cleared before reloading, so after a reply or a payment the typed text and
        // the gathered attachment ids are dropped too.
        super.onRequest();
        if (accountInfo != null)
            accountInfo.clear();
        if (secrectInfo != null)
            secrectInfo.clear();
        keys.clear();
        intention.clear();
        attachmentList.clear();
        if (uplaodAttachmentIds != null)
            uplaodAttachmentIds.clear();
        if (localAttachmentListAdapter != null) {
            localAttachmentListAdapter.notifyDataSetChanged();
        }
        et_content.setText("");
        // With no id no request is sent, and the screen stays empty.
        if (intentionId != null && intentionId.length() > 0)
            requestTelIntention();
    }

    private void requestTelIntention() {
        HttpClient params = getHttpClient();
        params.setServiceName("intention_getIntentionDetail");
        params.setPostParams("intentionId", intentionId);
        showProgress();
        commit(params);
    }

    private void replyIntention() {
        HttpClient params = getHttpClient();
        params.setServiceName("intention_replenish");
        params.setPostParams("intentionId", intentionId);
        // Each "&" is sent as "%26", e.g. "a&b" is posted as "a%26b".
        params.setPostParams("content", et_content.getEditableText().toString().replaceAll("&", "%26"));
        params.setPostParams("attachmentIds", Eutils.listToString(uplaodAttachmentIds));
        showProgress();
        commit(params);
    }

    private void requestAccount() {
        if (accountInfo == null)
            accountInfo = new HashMap<String, Object>();

        // Cleared before the request because the callback merges the reply into this map with
        // putAll.
        accountInfo.clear();
        // Uses its own client rather than getHttpClient, with this activity as callback and the
        // order and user ids as secure params.
        HttpClient mHttpClient = new HttpClient();
        mHttpClient.setCallBack(this);
        mHttpClient.makeOld();
        mHttpClient.setServiceName("getAccountByUserIdAndOrderId");
        mHttpClient.setSecureParam("orderId", intentionId);
        mHttpClient.setSecureParam("userId", "" + User.newInstance().getUserId());
        mHttpClient.setCacheCycle(0L);
        commit(mHttpClient);

    }

    private void balancePay() {
        showProgress();
        HttpClient mHttpClient = new HttpClient();
        mHttpClient.setCallBack(this);
        mHttpClient.makeOld();
        mHttpClient.setServiceName("balancePay");
        mHttpClient.setSecureParam("orderId", intentionId);
        mHttpClient.setSecureParam("userId", "" + User.newInstance().getUserId());
        mHttpClient.setCacheCycle(0L);
        // This progress text replaces the default one shown two lines above.
        showProgress("支付中...");
        commit(mHttpClient);
    }

    private void requestPayInfo() {
        if (secrectInfo == null)
            secrectInfo = new HashMap<String, Object>();
        secrectInfo.clear();
        HttpClient mHttpClient = new HttpClient();
        mHttpClient.setCallBack(this);
        mHttpClient.makeOld();
        mHttpClient.setServiceName("getPhoneOrderPayStringByOrderId");
        mHttpClient.setSecureParam("orderId", intentionId);
        mHttpClient.setCacheCycle(0L);
        showProgress();
        commit(mHttpClient);
    }


    @Override
    public void onErrorCallBack(String action, int errorId, String errorMsg) {
        super.onErrorCallBack(action, errorId, errorMsg);
        removeProgress();
        showTip(errorMsg);

        // A failed upload hides the progress bar and re-enables the upload button.
        if (action.equals("uploadAttachment")) {
            setProgressLayoutVisible(false);
            findViewById(R.id.tv_upload).setClickable(true);
        }
    }

    @Override
    public void onEntityCallback(String action, int errorId, String errorMSg, Map<String, Object> entity) {
        super.onEntityCallback(action, errorId, errorMSg, entity);
        removeProgress();
        // Callbacks are matched by the service name each request set, so every name used when
        // sending needs a branch here.
        if (action.equals("intention_getIntentionDetail")) {
            onMetaIntention(entity);
            onAttachemnt(entity);
            // The pay button is shown only when "needPay" equals the string "1".
            refreshTopButton(entity.containsKey("needPay") && entity.get("needPay").equals("1"));
        } else if (action.equals("intention_replenish")) {
            // The reply returns the intention id; it is stored, RESULT_OK is set for the caller,
            // and the detail is reloaded.
            if (entity != null && entity.containsKey("intentionId")) {
                intentionId = entity.get("intentionId").toString();
                setResult(RESULT_OK);
                onRequest();
            }
        } else if (action.equals("uploadAttachment")) {
            // The upload button is re-enabled on any upload reply, but an id is added and the
            // progress hidden only when "attachmentId" is present.
            findViewById(R.id.tv_upload).setClickable(true);
            if (entity != null && entity.containsKey("attachmentId")) {
                addUploadAttachmentId(entity.get("attachmentId"));
                setProgressLayoutVisible(false);
                notifyLocalAttachmentChanged();
            }
        } else if (action.equals("getAccountByUserIdAndOrderId")) {
            // A positive balance opens the confirm dialog, e.g. balance 30 with price 50 shows it
            // and its button then requests the pay string; a balance of 0 or less goes straight to
            // requestPayInfo.
            accountInfo.putAll(entity);
            if (getAccountBlance() > 0) {
                showDialog(DILAOG_PAY_CONFIRM);
            } else {
                requestPayInfo();
            }
        } else if (action.equals("getPhoneOrderPayStringByOrderId")) {
            // pay() comes from the superclass and reads this map through getPayInfo.
            secrectInfo.putAll(entity);
            pay();
        } else if (action.equals("balancePay")) {
            showTip("支付成功");
            onRequest();
        }
    }


    @Override
    public void onEntityListCallback(String action, int errorId, String errorMSg, List<Map<String, Object>> entitys,
                                     PageEntity pageEntity) {
        super.onEntityListCallback(action, errorId, errorMSg, entitys, pageEntity);
        removeProgress();
        // A balance payment reply is handled the same way whether it arrives as an entity or as a
        // list.
        if (action.equals("balancePay")) {
            showTip("支付成功");
            onRequest();
        }
    }

    private void refreshTopButton(boolean needPay) {
        findViewById(R.id.btn_title_right).setVisibility(needPay ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 增加附件上传id
     */
    private void addUploadAttachmentId(Object object) {
        // Null or empty ids are skipped; duplicates are not filtered.
        if (uplaodAttachmentIds == null)
            uplaodAttachmentIds = new ArrayList<String>();

        if (object != null && object.toString().length() > 0) {
            uplaodAttachmentIds.add(object.toString());
        }
    }

    /**
     * Replaces the whole list with the picker's result rather than appending to it.
     */
    private void addAllUploadAttachmentId(List<String> object) {
        if (uplaodAttachmentIds == null)
            uplaodAttachmentIds = new ArrayList<String>();
        uplaodAttachmentIds.clear();
        if (object != null && object.size() > 0) {
            uplaodAttachmentIds.addAll(object);
        }
    }

    @SuppressWarnings("unchecked")
    private void onAttachemnt(Map<String, Object> entity) {
        // When "attachInfo" is absent or not a List, the server attachment list stays empty.
        attachmentList.clear();
        Object object = entity.get("attachInfo");
        if (object != null && object instanceof List) {
            List<Map<String, Object>> attachmentData = (List<Map<String, Object>>) object;
            attachmentList.addAll(attachmentData);
            attachmentListAdapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    private void onMetaIntention(Map<String, Object> entity) {
        keys.clear();
        intention.clear();

        // An empty reply leaves both collections cleared and returns without notifying the
        // adapter.
        if (entity == null || entity.size() == 0)
            return;

        intention.put("status", entity.get("status"));
        keys.add("status");

        // 如果有客服回复，显示客服回复
        if (entity.containsKey("adminDesc") && entity.get("adminDesc").toString().trim().length() > 0) {
            intention.put("adminDesc", entity.get("adminDesc"));
            keys.add("adminDesc");
        }

        keys.add("line");

        intention.put("serviceDesc", entity.get("serviceDesc"));
        keys.add("serviceDesc");
        if (entity.containsKey("servicePrice")) {
            intention.put("servicePrice", entity.get("servicePrice"));
            keys.add("servicePrice");
        }

        intention.put("serviceDoctorName", entity.get("serviceDoctorName"));
        keys.add("serviceDoctorName");

        keys.add("line");

        if (entity.containsKey("patientInfo")) {
            Object object = entity.get("patientInfo");
            if (object != null && object instanceof Map) {
                Map<String, Object> patient = (Map<String, Object>) object;
                intention.putAll(patient);
                keys.addAll(patient.keySet());
            }
        }

        keys.add("line");

        if (entity.containsKey("bingliInfo")) {
            Object object = entity.get("bingliInfo");
            if (object != null && object instanceof Map) {
                Map<String, Object> bingli = (Map<String, Object>) object;
                intention.putAll(bingli);
                keys.addAll(bingli.keySet());
            }
        }

        UtilLog.e("ENTITY:", "" + intention);

        intentionAdapter.notifyDataSetChanged();
    }

    /**
     * 检查有效性
     */
    private boolean checkContent() {
        // Whitespace-only text counts as empty and blocks sending.
        if (et_content.getEditableText().toString().trim().length() == 0) {
            showTip("请填写内容");
            return false;
        }
        return true;
    }

    /**
     * 上传图片
     */

    public void uploadClick(View v) {
        // Reset so that a path that fails to set a new file cannot upload an older one.
        imageFile = null;
        showDialog(DIALOG_UPLOAD);
    }

    public void sendClick(View v) {
        if (checkContent()) {
            replyIntention();
        }
    }

    /**
     * Hides the progress, cancels any running post and makes the upload button usable again.
     */
    public void cancelUploadClick(View v) {
        setProgressLayoutVisible(false);
        if (postFileClient != null) {
            postFileClient.cancel();
        }
        findViewById(R.id.tv_upload).setClickable(true);
    }

    /**
     * Payment starts with the account lookup; the rest runs from the callbacks.
     */
    public void onRightClick(View v) {
        requestAccount();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case DIALOG_UPLOAD:
                // The item order must match the indexes checked in dialogClickListener.
                dialog = new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从手机相册选择",
                        "从\"以前上传的图片中\"选择"}, dialogClickListener).create();
                break;
            case DILAOG_PAY_CONFIRM:
                // The message is computed when the dialog is first created. showDialog reuses that
                // dialog later, and onPrepareDialog refreshes its text each time.
                dialog = new AlertDialog.Builder(this).setTitle("支付").setMessage(getPayTip()).setPositiveButton("立即支付", onClickListener)
                        .setNeutralButton("取消支付", null).create();
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // Refreshes the text each time the reused dialog is shown, so it matches the latest
        // account data.
        if (id == DILAOG_PAY_CONFIRM)
            ((AlertDialog) dialog).setMessage(getPayTip());
    }

    private void startIntentCamera() {
        // The photo is written to external storage, so the camera is only opened when that storage
        // is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            directory = ImageUtils.getDirctoryByName("attachment");
            if (directory != null) {
                // The name is the current time in milliseconds plus ".jpg" and is kept in
                // imageName so it survives recreation.
                imageName = System.currentTimeMillis() + ".jpg";
                imageFile = new File(directory, imageName);
                // Any file with that name is deleted and an empty one created for the camera to
                // write into.
                if (imageFile.exists())
                    imageFile.delete();
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to this file; the result intent's data is not read, and
                // uploadImage sends imageFile.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                startActivityForResult(intent, CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE);
            } else
                showTip("打开相机失败");
        } else {
            showTip("您的sdcard不能读写，请确认您的sdcard是否是可写状态");
        }

    }

    private void startIntentImage() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void startIntentAttachmentList() {
        Intent intent = new Intent(IntentionActivity.this, MyAttachmentListActivity.class);
        intent.putExtra("model", 65409);
        // Passes the ids already gathered so the picker can show them.
        intent.putStringArrayListExtra("attachIds", uplaodAttachmentIds == null ? null : (ArrayList<String>) uplaodAttachmentIds);
        startActivityForResult(intent, CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE);

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // A single delete item is offered for the local grid registered in
        // notifyLocalAttachmentChanged.
        menu.add("删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuinfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The item at the pressed position is removed from the upload ids by value;
        // List.remove(Object) drops the first equal entry only.
        Object object = localAttachmentListAdapter.getItem(menuinfo.position);
        if (object != null) {
            uplaodAttachmentIds.remove(object);
            localAttachmentListAdapter.notifyDataSetChanged();
        }
        return true;
    }

    private void notifyLocalAttachmentChanged() {
        // The grid is looked up, wired and registered for the context menu once.
        if (localGridView == null) {
            localGridView = (GridView) findViewById(R.id.local_gridview);
            localGridView.setOnItemClickListener(localAttachmentClick);
            registerForContextMenu(localGridView);
        }

        // A new adapter is built when none exists yet.
        if (localAttachmentListAdapter == null || uplaodAttachmentIds == null) {
            localAttachmentListAdapter = new LocalAttachmentListAdapter(IntentionActivity.this, uplaodAttachmentIds, localGridView);
            localGridView.setAdapter(localAttachmentListAdapter);
        }
        localAttachmentListAdapter.notifyDataSetChanged();

    }

    private void uploadImage() {
        if (imageFile == null) {
            showTip("读取图片文件失败");
        } else {
            // One client is reused across uploads until onPause cancels it and sets it to null.
            if (postFileClient == null) {
                postFileClient = new PostFileClient();
                postFileClient.setCallBack(this);
                postFileClient.setFileProgress(postFileProgress);
            }

            postFileClient.setPostFile(imageFile);
            postFileClient.setPostParam("userId", "" + User.newInstance().getUserId());
            // The post runs asynchronously; progress arrives through postFileProgress, and the
            // outcome arrives in onEntityCallback or onErrorCallBack under "uploadAttachment".
            postFileClient.asyncPost();

            setProgressLayoutVisible(true);
        }
    }

    private void setProgressLayoutVisible(boolean isvisible) {
        findViewById(R.id.layout_upload).setVisibility(isvisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled camera leaves its empty file in
        // place without uploading.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE) {
                if (resultCode == RESULT_OK)
                    uploadImage();
            }

            if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The returned content URI is turned into a File, and it is uploaded only
                        // if it exists and is a regular file.
                        imageFile = ImageUtils.transUri(this, data.getData());
                        if (imageFile != null && imageFile.exists() && imageFile.isFile()) {
                            uploadImage();
                        } else {
                            showTip("读取图片失败");
                        }
                    } else {
                        showTip("读取图片失败");
                    }
                }
            }

            if (requestCode == CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE) {
                // The picker's "ids" list replaces the current ids; the grid is refreshed even
                // when no data came back.
                if (data != null && data.getExtras() != null) {
                    addAllUploadAttachmentId(data.getStringArrayListExtra("ids"));
                }
                notifyLocalAttachmentChanged();
            }
        }
    }

    /**
     * True when the balance covers the price, e.g. balance 60 with price 50 is true, balance 30
     * with price 50 is false.
     */
    private boolean isBlancePay() {
        double orderPrice = getPhoneOrderPrice();
        double banlance = getAccountBlance();
        return banlance - orderPrice >= 0;
    }

    private double getPhoneOrderPrice() {
        Object object = accountInfo.get("price");
        // A missing or empty price counts as 0; any other value must parse as a double or
        // parseDouble throws NumberFormatException.
        return (object != null && !object.equals("")) ? Double.parseDouble(object.toString()) : 0.00;
    }

    private double getAccountBlance() {
        // Reads the "banlance" key, with the same empty and parsing rules as the price.
        Object object = accountInfo.get("banlance");
        return (object != null && !object.equals("")) ? Double.parseDouble(object.toString()) : 0.00;
    }

    private String getCostMoney() {
        // Amount still owed with two decimals, e.g. price 50 and balance 30.5 give "19.50".
        return new DecimalFormat("#0.00").format(getPhoneOrderPrice() - getAccountBlance());
    }

    private String getPayTip() {
        // The balance is printed with Double's own text form, e.g. 30.5 shows as "30.5", while the
        // amount still owed uses two decimals.
        return "您的账户余额为" + getAccountBlance() + "元，" + (isBlancePay() ? "可直接使用余额支付.点击\"立即支付\"完成支付" : "只需再支付" + getCostMoney() + "元即可完成支付");
    }


    @Override
    protected ProfileAlipayActivity.PayInfo getPayInfo() {
        // Missing fields are passed on as empty strings through parseObj2String.
        return new ProfileAlipayActivity.PayInfo(parseObj2String(secrectInfo.get("string")), parseObj2String(secrectInfo.get("wapPayUrl")), parseObj2String(secrectInfo.get("wapPayReturnUrl")),
                parseObj2String(secrectInfo.get("wapPaySellerUrl")));
    }

    private String parseObj2String(Object object) {
        return object == null ? "" : object.toString();
    }

    @Override
    protected DialogInterface.OnClickListener getOnSuccessClick() {
        return successClickListener;
    }

    @Override
    public void onBackClick(View v) {
        super.onBackClick(v);
        // Leaving by the title back button runs HelperFactory's exit(false) and then opens
        // HomeActivity.
        HelperFactory.getInstance().exit(false);
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    public void onBackPressed() {
        // A caller that passed 4086 as "requestCode" gets 4086 back as the result; without that
        // extra the default 500 sends the user home as the title back button does.
        if (getIntent().getIntExtra("requestCode", 500) == 4086) {
            Intent intent = new Intent();
            intent.putExtra("resultCode", 4086);
            setResult(4086, intent);
            finish();
        } else {
            HelperFactory.getInstance().exit(false);
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    @Override
    protected void onPause() {
        // Any running upload is cancelled when the screen pauses, and the next upload builds a new
        // client.
        super.onPause();
        if (postFileClient != null) {
            postFileClient.cancel();
        }
        postFileClient = null;
    }
}
