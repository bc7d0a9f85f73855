/*
 * Builds a follow-up ("复查") submission from handwritten text and image attachments, then posts it.
 * Images come from the camera, the gallery or a list of earlier uploads. Each upload goes through
 * PostFileClient, and the server's attachmentId is added to uplaodAttachmentIds. The grid adapter
 * shares that same list object. A non-null postFileClient marks an upload as running: it blocks
 * the add-attachment dialog and is cleared on success, error or cancel. The right button sends
 * taskId, text and the joined ids to the "xfollowup_newTask" service, and a success dialog then
 * closes the screen. The id list is kept across recreation under "postFileIds".
 */
package com.selvotec.android.activity.visit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.PostFileClient;
import com.android.comm.utils.ImageUtils;
import com.selvotec.android.R;
import com.selvotec.android.activity.attachment.MyAttachmentActivity;
import com.selvotec.android.activity.attachment.MyAttachmentListActivity;
import com.selvotec.android.adapter.intention.LocalAttachmentListAdapter;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CounterCheckActivity extends ProfileLogicActivity implements HttpClient.RequestCallBack, View.OnClickListener {

    /**
     * The grid adapter gets this same list object, so any add or remove here must be followed by
     * notifyDataSetChanged() to refresh the grid.
     */
    private List<String> uplaodAttachmentIds = new ArrayList<String>(); // 上传中 和
                                                                        // 正常结束的
                                                                        // 附件ID
                                                                        // 队列
    private PostFileClient postFileClient; // 多媒体文件上传操作类
    private LocalAttachmentListAdapter localAttachmentListAdapter; // 本地附件列表Adapter
    private GridView localGridView; // 本地附件GridView
    /**
     * Fallback task id, replaced in onCreate when the launching intent carries a "taskId" extra.
     */
    private String taskId = "53252541";
    private TextView tv_hand_write;

    /**
     * Compared against the result code rather than the request code. A child that returns 201
     * makes this screen report RESULT_OK and close as well.
     */
    private static final int LOCAL_TEMP_ID = 201;
    private static final int CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE = 252; // 进入照片，附件列表activity时使用
    private static final int DIALOG_COMMIT_SUCCESS = 251;// 提交成功;
    private static final int DIALOG_CANCEL_CONFIRM = 253; // 放弃上传的确认提示
    private static final int DIALOG_UPLOAD = 4081; // 添加图片点击弹出的对话框
    private static final int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE = 254; // 调用照相机的request
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 255; // 打开相册的request

    // 上传图片
    private File imageFile; // 图片对象
    private ProgressBar progressBar; // 进度条
    /**
     * Taps on grid items do nothing here. Viewing and deleting go through onClickShowView,
     * onClickdelView and the long-press context menu.
     */
    private AdapterView.OnItemClickListener attachmentClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };
        private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the row index in the DIALOG_UPLOAD item list: 0 opens the camera, 1 the
            // gallery, and 2 the earlier-uploads list.
            if (which == 0) {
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.activity_visit);
        tv_hand_write = (TextView) findViewById(R.id.tv_handinput_result);
        if (getIntent().getStringExtra("taskId") != null) {
            taskId = getIntent().getStringExtra("taskId");
        }

        // Restores ids written by onSaveInstanceState. When no ids were saved, the key is missing
        // and the list stays empty.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("postFileIds")) {
                List<String> ids = savedInstanceState.getStringArrayList("postFileIds");
                uplaodAttachmentIds.clear();
                if (ids != null && ids.size() > 0) {
                    uplaodAttachmentIds.addAll(ids);
                }
            }
        }
    }

    @Override
    protected String onInitTitle() {
        return "复查提醒";
    }

    @Override
    protected void onRightBtn(TextView rightBtn) {
        rightBtn.setText("完成"); // 设置右上角按钮文字
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving happens only for a non-empty list. The values are copied into a new ArrayList
        // because putStringArrayList takes an ArrayList.
        if (outState != null && uplaodAttachmentIds != null && uplaodAttachmentIds.size() > 0) {
            ArrayList<String> sl = new ArrayList<String>();
            for (String s : uplaodAttachmentIds) {
                sl.add(s);
            }
            outState.putStringArrayList("postFileIds", sl);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a "text" extra on the current intent overwrites whatever the
        // field shows.
        if (getIntent().getStringExtra("text") != null) {
            ((TextView) findViewById(R.id.tv_handinput_result)).setText(getIntent().getStringExtra("text"));
        }
        if (localAttachmentListAdapter != null) {
            localAttachmentListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onFindViews() {
        super.onFindViews();
        findGridView(); // 本地附件GridView
    }


    /**
     * 增加附件
     * 
     * @param v
     */
    public void addAttachClick(View v) {
        // While an upload is running, the add-attachment tap is ignored, so only one file uploads
        // at a time.
        if (postFileClient == null) {
            showDialog(DIALOG_UPLOAD, null);
        }
    }

    private void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 检测输入项内容，如果没有填写则禁止提交
     * 
     * @return
     */
    private boolean checkContent() {
        // Blocks submission only when the text is empty and there are no attachments. Either one
        // alone is enough.
        if (tv_hand_write.getText().toString().equals("")) {
            if (uplaodAttachmentIds == null || uplaodAttachmentIds.size() == 0) {
                toast("您没有填写任何内容，请填写信息后提交");
                return false;
            }
        }
        return true;
    }

    // 打开照相机、系统相册、以前上传中的照片、附件列表后由 Activity传值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 is not RESULT_OK (-1), so after finish() none of the branches below run for this
        // result.
        if (resultCode == LOCAL_TEMP_ID)
        {
            setResult(Activity.RESULT_OK);
            finish();
        }
        // Only successful results are handled, and super.onActivityResult is called only on this
        // path.
        if (resultCode == Activity.RESULT_OK) // 根据返回值判断执行的操作
        {
            // 打开相机完成
            if (requestCode == CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE
                    && resultCode == Activity.RESULT_OK) {
                // The camera wrote into the imageFile created in startIntentCamera. That field is
                // not saved in state, so if it is null, uploadImage shows an error tip instead of
                // posting.
                uploadImage(); // 上传文件
            }
            // 通过相册上传
            if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
                    && resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // The gallery Uri is turned into a local File. A missing result, or a path
                    // that is not a regular file, shows a read-failure tip instead of uploading.
                    imageFile = ImageUtils.transUri(this, data.getData());
                    if (imageFile == null || !imageFile.exists() || !imageFile.isFile()) {
                        showTip("读取图片失败");
                    }
                    else {
                        uploadImage(); // 上传图片具体方法
                    }
                } else {
                    showTip("读取图片失败");
                }
            }
            // 附件列表返回的数据
            if (requestCode == CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE && data != null
                    && data.getExtras() != null) {
                // The list returned from the earlier-uploads screen replaces the current ids
                // rather than being merged with them.
                addAllUploadAttachmentId(data.getStringArrayListExtra("ids"));
                localAttachmentListAdapter.notifyDataSetChanged();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 提交复查
     */
    private void CounterCheck() {
        // The reply arrives in onEntityCallback under the same action name. attachmentIds is sent
        // only when at least one id exists.
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("xfollowup_newTask");
        httpClient.setPostParams("taskId", taskId);
        httpClient.setPostParams("text", tv_hand_write.getText().toString());
        if (uplaodAttachmentIds != null && uplaodAttachmentIds.size() > 0) {
            httpClient.setPostParams("attachmentIds", Eutils.listToString(uplaodAttachmentIds));
        }
        showProgress();
        commit(httpClient);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean k = false;
        // Back is consumed (returns true) and shows a confirm dialog instead of leaving, so an
        // accidental press does not drop the work.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog(DIALOG_CANCEL_CONFIRM);
            k = true;
        }
        else {
            k = super.onKeyDown(keyCode, event);
        }
        return k;
    }


    // =========================== 本地附件相关处理 =====================
    /**
     * 上传本地附件的GridView
     */
    private void findGridView() {
        // Registering the grid for a context menu gives long-press delete, handled in
        // onContextItemSelected.
        localGridView = (XGridView) findViewById(R.id.gv_attachments);
        localAttachmentListAdapter = new LocalAttachmentListAdapter(this, uplaodAttachmentIds,
                localGridView);
        localGridView.setAdapter(localAttachmentListAdapter);
        localGridView.setOnItemClickListener(attachmentClickListener);
        registerForContextMenu(localGridView); // 长按删除图片
    }

    /**
     * Position shared by onClickShowView, onClickdelView and the delete dialog. A click without a
     * tag reuses the last stored value.
     */
    int tempId = 100; // 图片id号

    // 查看照片
    public void onClickShowView(View v) {
        // The tag is looked up in the id list with indexOf, and its position picks the attachment
        // id to open in MyAttachmentActivity.
        Object is = v.getTag();

        if (is != null) {
            Log.v("abc1", "" + Integer.valueOf(uplaodAttachmentIds.indexOf(is)));
            tempId = Integer.valueOf(uplaodAttachmentIds.indexOf(is));
        }

        UtilLog.e(TAG, " -------view.getTag()---- " + v.getTag());
        String attachmentId = uplaodAttachmentIds.get(tempId);
        Intent intent = new Intent(this, MyAttachmentActivity.class);
        intent.putExtra("attachmentId", attachmentId);
        intent.putExtra("model", 65412);
        startActivity(intent);
    }

    // 删除
    public void onClickdelView(View v) {

        // Here the tag is cast to Integer and kept as a list position, which the confirm dialog
        // then removes.
        Object is = v.getTag();

        if (is != null) {
            Log.v("abc2", "" + (Integer) is);
            tempId = (Integer) is;
        }

        dialog();

        UtilLog.e(TAG, " -------view.getTag()---- " + v.getTag());

    }


    // 删除提示
    public void dialog() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("确认删除？");

        builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder1.setPositiveButton("好", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // tempId is an int, so this is remove(int): it deletes by position, unlike the
                // context menu, which deletes by value.
                uplaodAttachmentIds.remove(tempId);
                localAttachmentListAdapter.notifyDataSetChanged();
                dialogInterface.dismiss();
            }
        });

        builder1.create().show();

    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add("删除");
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // 长按删除view
        AdapterView.AdapterContextMenuInfo mi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The long-pressed grid position gives the adapter item. remove(Object) then deletes the
        // first matching id.
        Object o = localAttachmentListAdapter.getItem(mi.position);
        if (o != null) {
            uplaodAttachmentIds.remove(o);
            localAttachmentListAdapter.notifyDataSetChanged();
        }
        return true;
    }


    /**
     * Dialogs shown with showDialog(int) are created once by Activity and reused afterwards, so
     * these builders run at most once per id while the activity lives.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case DIALOG_COMMIT_SUCCESS:
                dialog = new AlertDialog.Builder(this).setMessage("恭喜您，提交成功!")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                CounterCheckActivity.this.finish();
                            }
                        })
                        .create();
                break;
            case DIALOG_CANCEL_CONFIRM:
                dialog = new AlertDialog.Builder(this).setMessage("确定放弃本次上传吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                CounterCheckActivity.this.finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .create();
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }


    /**
     * Finds the progress bar on the first update, then shows the percentage as both bar position
     * and "N%" text, e.g. 40 gives "40%".
     */
    private PostFileClient.PostFileProgress postFileProgress = new PostFileClient.PostFileProgress() {
        @Override
        public void onPregress(int gress) {
            if (progressBar == null) {
                progressBar = (ProgressBar) CounterCheckActivity.this
                        .findViewById(R.id.pb_progress);
            }
            TextView tv = (TextView) findViewById(R.id.tv_progress);
            tv.setText(gress + "%");
            progressBar.setProgress(gress);
        }
    };

    /**
     * Hides the progress panel, stops the transfer and drops the client, so the add-attachment
     * dialog can open again.
     */
    public void cancelUploadClick(View v) {
        setProgressLayoutVisible(false);
        if (postFileClient != null) {
            postFileClient.cancel();
        }
        postFileClient = null;
    }

    /**
     * 设置上传进度提示界面是否显示
     * 
     * @param visible
     */
    private void setProgressLayoutVisible(boolean visible) {
        findViewById(R.id.layout_upload).setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Reuses an existing client or creates one wired to this activity's callbacks and progress
     * listener. It then sets the file and userId, starts the async post and shows the progress
     * panel.
     */
    private void uploadImage() {
        if (imageFile == null) {
            showTip("读取图片文件失败");
        }
        else {
            if (postFileClient == null) {
                postFileClient = new PostFileClient();
                postFileClient.setCallBack(this);
                postFileClient.setFileProgress(postFileProgress);
            }
            postFileClient.setPostFile(imageFile);
            postFileClient.setPostParam("userId", User.newInstance().getUserId());

            postFileClient.asyncPost();
            setProgressLayoutVisible(true);
        }
    }


    @Override
    public void onErrorCallBack(String actionName, int errorCode, String msg) {
        removeProgress();
        showTip(msg);
        // endsWith is called on the literal, so this is true when actionName is a suffix of
        // "uploadAttachment", e.g. "uploadAttachment" itself. Clearing the client then allows a
        // new upload.
        if ("uploadAttachment".endsWith(actionName)) {
            postFileClient = null;
        }
    }


    @Override
    public void onActionCallBack(String actionName, int errorCode, String msg) {
    }


    @Override
    // 界面回调数据
    public void onEntityCallback(String actionName, int errorCode, String errMsg,
            Map<String, Object> entity) {
        // A reply with no data is ignored entirely, even when errorCode is 0.
        if (entity == null || entity.size() == 0) {
            return;
        }
        // Any action other than the submission is handled as an upload result. A non-zero
        // errorCode on either path leaves the screen unchanged here.
        if ("xfollowup_newTask".equals(actionName)) // 复查提醒任务提交
        {
            if (errorCode == 0) {
            	showDialog(DIALOG_COMMIT_SUCCESS); // 提交成功
            } 
        } else {
            if (errorCode == 0) {
                setProgressLayoutVisible(false);
                postFileClient = null;
                // The id is added only when non-null and non-empty, through addUploadAttachmentId.
                addUploadAttachmentId(entity.get("attachmentId"));
                if(localAttachmentListAdapter!=null){
                    localAttachmentListAdapter.notifyDataSetChanged();
                }

            }
        }
    }


    @Override
    public void onEntityListCallback(String actionName, int errorCode, String errMsg,
            List<Map<String, Object>> entitys, PageEntity page) {
    }


    // 将上传照片的ID写入本地附件中，以供查找
    private void addUploadAttachmentId(Object object) {
        if (object != null && object.toString().length() > 0) {
            uplaodAttachmentIds.add(object.toString());
        }
    }


    // 添加附近列表，在显示界面的时候所传递过来的数据
    private void addAllUploadAttachmentId(List<String> ids) {
        // Clears before adding, so a null or empty list leaves no attachments.
        uplaodAttachmentIds.clear();
        if (ids != null && ids.size() > 0) {
            uplaodAttachmentIds.addAll(ids);
        }
    }


    /**
     * Serves showDialog(DIALOG_UPLOAD, null) from addAttachClick. Other ids fall to super, whose
     * Activity default calls onCreateDialog(int) above.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog;
        switch (id) {
            case DIALOG_UPLOAD:
                AlertDialog.Builder builder0 = new AlertDialog.Builder(this);
                builder0.setItems(new String[] {
                        "拍照", "从手机相册选择", "从\"以前上传的图片中\"选择"
                }, dialogClickListener);
                dialog = builder0.create();
                dialog.setCanceledOnTouchOutside(true);
                break;
            default:
                dialog = super.onCreateDialog(id, args);
        }
        return dialog;
    }

    // 打开相机
    private void startIntentCamera() {
        // Needs mounted external storage. The photo goes to "<currentTimeMillis>.jpg" in the
        // "attachment" directory, and any same-named file is deleted first.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = ImageUtils.getDirctoryByName("attachment");
            if (dir != null) {
                imageFile = new File(dir, System.currentTimeMillis() + ".jpg");
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                try {
                    imageFile.createNewFile();
                } catch (IOException e1) {
                    // A failed createNewFile is only printed, and the camera is still started with
                    // this path.
                    e1.printStackTrace();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write into imageFile. That is why the camera
                // branch of onActivityResult does not read the returned Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                startActivityForResult(intent, CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE); // 启动相机

            } else {
                showTip("打开相机失败");
            }
        } else {
            showTip("您的sdcard不能读写，请确认您的sdcard是否是可写状态");
        }
    }


    // 打开相册
    private void startIntentImage() {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");// 过滤文件格式
        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }


    // 打开"以前上传中的照片"
    private void startIntentAttachmentList() {
        Intent intent = new Intent(this, MyAttachmentListActivity.class);
        // Passes the current ids so the list screen can show them. The cast holds because the
        // field is created as an ArrayList and never reassigned in this class.
        intent.putExtra("model", 65409);
        intent.putStringArrayListExtra("attachIds",
                uplaodAttachmentIds == null ? null : (ArrayList<String>) uplaodAttachmentIds);
        startActivityForResult(intent, CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground stops any transfer in progress.
        if (postFileClient != null) {
            postFileClient.cancel();
        }
    }
    
    

    @Override
    public void onClick(View v) {

        NBSEventTrace.onClickEvent(v);
        // Both the result text and the upload label open HandInputActivity, pre-filled with the
        // current text.
        switch (v.getId()) {
            case R.id.tv_handinput_result:
            case R.id.tv_hand_upload:
                Intent intent = new Intent(this, HandInputActivity.class);
                intent.putExtra("text", ((TextView) findViewById(R.id.tv_handinput_result))
                        .getText().toString());
                startActivity(intent);
                break;
        }
    }
    
    public void onRightClick(View v) {
        // With at least one attachment it submits directly; otherwise checkContent() requires
        // non-empty text first.
        if (uplaodAttachmentIds != null && uplaodAttachmentIds.size() != 0) {
            CounterCheck();
        } else if (checkContent()) {
            CounterCheck();
        }
    }
    
    
    @Override
    public void onBackClick(View v) {
        // Goes through the same discard confirmation as the hardware back key.
        showDialog(DIALOG_CANCEL_CONFIRM);
    }

}
