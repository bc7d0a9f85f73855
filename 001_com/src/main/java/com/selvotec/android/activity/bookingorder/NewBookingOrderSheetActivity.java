/*
 * Collects a booking request's medical details and a list of uploaded attachment ids, then hands
 * them to BookingOrderPatientActivity. The form's state lives in the bookingOrder Bundle.
 * pauseBookingOrder copies the views into it, resumeBookingOrder fills the views back from it and
 * from a per-user SharedPreferences draft, and onDestroy saves it unless the patient step reported
 * success. Attachments come from the camera, the gallery or earlier uploads. Camera and gallery
 * images go through a single PostFileClient, whose callback appends the returned attachmentId to
 * attachIds, and GridAdapter renders that list.
 */
package com.selvotec.android.activity.bookingorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.PostFileClient;
import com.android.comm.utils.ImageUtils;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.activity.attachment.MyAttachmentActivity;
import com.selvotec.android.activity.attachment.MyAttachmentListActivity;
import com.selvotec.android.activity.patient.BookingOrderPatientActivity;
import com.selvotec.android.adapter.attachment.AttachmentAdapter;
import com.selvotec.android.entity.User;
import com.selvotec.android.platform.AsyncImageLoader;
import com.selvotec.android.platform.AsyncImageLoader.ImageCallback;
import com.selvotec.android.utils.Eutils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Overrides hooks of ProfileActivity (title, top-right button, dialogs, lifecycle) and keeps all
 * form and upload state in instance fields.
 */
public class NewBookingOrderSheetActivity extends ProfileActivity {

    /**
     * Holds every form value as a String under the keys disease, userCategory, bookingGoal,
     * hospital, description and attachmentIds, plus doctorId and schedule once Next is pressed;
     * saveBookingOrder writes every key it holds.
     */
    private Bundle bookingOrder;
    private String doctorId;
    private String schedule;
    /**
     * Request codes are distinct, so each result in onActivityResult matches at most one branch.
     */
    private static final int INTENT_PHOTO_REQUEST_CODE = 241;
    private static final int INTENT_CAMERA_REQUEST_CODE = 242;
    private static final int INTENT_PATIENT_REQUEST_CODE = 243;
    private static final int INTENT_ATTACHMENT_REQUEST_CODE = 244;
    private static final int INTENT_ATTACHMENTLIST_REQUEST_CODE = 245;
    /**
     * Dialog ids for showDialog; any other id, such as the 4 used in addAttachmentClick, falls to
     * super.onCreateDialog.
     */
    private static final int DIALOG_ATTAHCMENT = 252;
    private static final int DILAOG_SWITCH_ATTCHMENT = 254;
    private static final int DIALOG_NOTICE = 255;
    /**
     * The camera target: imageName is saved across recreation so onCreate can rebuild imageFile,
     * and imageFile is also replaced by the gallery pick before upload.
     */
    private File directory;
    private File imageFile;
    private String imageName;
    /**
     * Validation order in checkBookingOrder; the first key that fails decides which message is
     * shown.
     */
    private static final String[] checkKeys = {"disease", "bookingGoal",
            "hospital", "description"};

    private PostFileClient postFileClient;
    private ProgressBar progressBar;
    /**
     * Server attachment ids in grid order; a grid position indexes straight into this list.
     */
    private List<String> attachIds = new ArrayList<String>();

    private GridView gridView;
    private GridAdapter gridAdapter;
    /**
     * Set by attachmentItemClick and read later by the photo dialog and by the viewer's result, so
     * it must still hold the clicked position when those run.
     */
    private int attachmentPosition; // 选中照片的位置

    /**
     * Cleared only after a successful booking, so onDestroy does not write back the draft that was
     * just cleared.
     */
    private boolean isSave = true;

    @Override
    protected void onUpperActivityargs() {
        super.onUpperActivityargs();
        // The caller may pass no bundle; an empty one keeps later putString and putAll calls
        // valid.
        bookingOrder = getIntent().getBundleExtra("bookingOrder");
        if (bookingOrder == null) {
            bookingOrder = new Bundle();
        }
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
    }

    @Override
    protected int applyPattern() {
        return 5;
    }

    @Override
    protected String getActivityTitle() {
        return "填写病情资料";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the layout when it opens, so the lower
        // fields stay reachable.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContainerView(R.layout.activity_newbookingorder);

        // Values from the intent are read first and replaced by saved state when the activity is
        // being recreated.
        doctorId = getIntent().getStringExtra("doctorId");
        schedule = getIntent().getStringExtra("schedule");

        // A non-null state means the activity was recreated, for example while the camera app was
        // in front, so the camera target fields are restored here.
        if (savedInstanceState != null) {
            doctorId = savedInstanceState.getString("doctorId");
            schedule = savedInstanceState.getString("schedule");
            directory = ImageUtils.getDirctoryByName("attachment");
            imageName = savedInstanceState.getString("imageName");
            // 仅在之前拍过照时重建图片文件
            if (imageName != null) {
                imageFile = new File(directory, imageName);
                // An empty file is recreated at the same path the camera was told to write to, so
                // imageFile points where the camera result is expected when
                // INTENT_CAMERA_REQUEST_CODE returns. A photo already saved there is kept.
                if (imageFile.exists() && imageFile.length() == 0) {
                    imageFile.delete();
                }
                try {
                    // createNewFile returns false without error when the file exists, so a
                    // non-empty photo kept above is left untouched.
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // imageName may be null when no photo was taken; onCreate checks for that before
        // rebuilding the file.
        if (outState != null) {
            outState.putString("doctorId", doctorId);
            outState.putString("schedule", schedule);
            outState.putString("imageName", imageName);
        }
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        ((RadioGroup) findViewById(R.id.gb_whether))
                .setOnCheckedChangeListener(changeListener);
        ((Spinner) findViewById(R.id.sp_purpose))
                .setOnItemSelectedListener(itemPurposeSelect);
        String doctorName = getIntent().getStringExtra("doctorName");
        // With no doctor name, an empty string is formatted in so the hint still builds.
        SpannableString spannableString = new SpannableString(
                getString(R.string.hint_whether_schedule_doctor,
                        doctorName == null ? "" : doctorName));
        if (doctorName != null && doctorName.length() > 0) {
            // Colors indices 5 up to 5 plus the name length, so the name must start at index 5 of
            // the formatted hint; a three-character name colors indices 5 to 8.
            spannableString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(
                            R.color.blue)), 5, doctorName.length() + 5,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((EditText) findViewById(R.id.et_whether)).setHint(spannableString);

        // Position 0 of this spinner acts as a placeholder: itemPurposeSelect greys it and
        // checkBookingOrder rejects a stored bookingGoal of "0".
        ArrayAdapter<CharSequence> adapter = ArrayAdapter
                .createFromResource(this, R.array.sechdule_purpose,
                        android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        ((Spinner) findViewById(R.id.sp_purpose)).setAdapter(adapter);

        // The grid adapter must exist before resumeBookingOrder, because that calls
        // refreshThumbnailView, which notifies gridAdapter.
        findAttachmentView();

        // Runs last so every view it fills has been found and its adapter set.
        resumeBookingOrder();

    }

    /**
     * 设置附件视图
     */
    private void findAttachmentView() {
        gridView = (GridView) findViewById(R.id.gv_attachemnts);
        gridView.setOnItemClickListener(attachmentItemClick);
        gridAdapter = new GridAdapter();
        gridView.setAdapter(gridAdapter);
        refreshThumbnailView();
    }

    @Override
    protected void onSetTopRightButton(TextView topRightButton) {
        super.onSetTopRightButton(topRightButton);
        topRightButton.setText("下一步");
    }

    @Override
    public void onTopRightClick(View v) {
        super.onTopRightClick(v);
        // checkBookingOrder first runs pauseBookingOrder, so the bundle put into the intent
        // reflects the current views.
        if (checkBookingOrder()) {
            Intent intent = new Intent(NewBookingOrderSheetActivity.this,
                    BookingOrderPatientActivity.class);
            intent.putExtra("title", getIntent().getStringExtra("title"));
            // These keys stay in bookingOrder and are saved with the draft if the activity is
            // destroyed without a successful booking.
            bookingOrder.putString("doctorId", doctorId);
            bookingOrder.putString("schedule", schedule);
            intent.putExtras(bookingOrder);
            // A RESULT_OK from the patient step clears the draft and finishes this screen in
            // onActivityResult.
            startActivityForResultNoAnimation(intent, INTENT_PATIENT_REQUEST_CODE);
        }
    }

    /**
     * 添加附件，查询网络
     */
    public void addAttachmentClick(View v) {
        // On wifi, the source dialog opens only when no upload is running. Otherwise dialog 4 is
        // shown with its content, confirm and cancel texts in the bundle.
        if (isWifiConnected()) {
            if (postFileClient == null) {
                showDialog(DILAOG_SWITCH_ATTCHMENT, null);
            }
        } else {
            Bundle dialogBundle = new Bundle();
            dialogBundle.putString("content",
                    getResources().getString(R.string.upload_info));
            dialogBundle.putString("confirm",
                    getResources().getString(R.string.upload_go_on));
            dialogBundle.putString("cancel",
                    getResources().getString(R.string.upload_shut_down));
            showDialog(4, dialogBundle);
        }

    }

    @Override
    public void dialogHorizontalConfirmClick(View v) {
        super.dialogHorizontalConfirmClick(v);
        // Unlike the wifi branch of addAttachmentClick, this opens the source dialog without
        // checking postFileClient.
        showDialog(DILAOG_SWITCH_ATTCHMENT, null);
    }

    /**
     * 取消上传操作
     */
    public void cancelUploadClick(View v) {
        // Hides the progress layout before cancelling; nulling the client lets the next
        // uploadImage build a fresh one.
        setProgressLayoutVisible(false);
        if (postFileClient != null) {
            postFileClient.cancel();
        }
        postFileClient = null;
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // imageFile is null when neither the camera nor a gallery pick has produced a file.
        if (imageFile == null) {
            showTip("读取图片文件失败");
        } else {
            // The client is built lazily with both callbacks. It is nulled after each result,
            // cancel or pause, so in practice each upload gets a new one.
            if (postFileClient == null) {
                postFileClient = new PostFileClient();
                postFileClient.setCallBack(requestCallBack);
                postFileClient.setFileProgress(postFileProgress);
            }
            postFileClient.setPostFile(imageFile);
            // The user id is sent as a string form parameter next to the file.
            postFileClient.setPostParam("userId", "" + User.newInstance().getUserId());
            postFileClient.asyncPost();
            // The layout stays visible until a callback arrives or cancelUploadClick or onPause
            // ends the upload.
            setProgressLayoutVisible(true);
        }
    }

    /**
     * 是否显示progress布局
     */
    private void setProgressLayoutVisible(boolean visible) {
        findViewById(R.id.layout_upload).setVisibility(
                visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Both result paths hide the progress views, clear postFileClient and, on error, show the
     * server message.
     */
    private HttpClient.RequestCallBack requestCallBack = new HttpClient.RequestCallBack() {

        @Override
        public void onEntityCallback(String actionName, int errorCode,
                String errMsg, Map<String, Object> entity) {
            removeProgress();
            setProgressLayoutVisible(false);
            // An id of null or "0" counts as a failed upload even when errorCode is 0. The client
            // is cleared in that case too, so addAttachmentClick on wifi opens the source dialog
            // again.
            if (errorCode != 0 || entity == null
                    || entity.get("attachmentId") == null
                    || entity.get("attachmentId").equals("0")) {
                showTip(errMsg);
                postFileClient = null;
            } else {
                // attachIds starts as an empty list, but it is recreated here if it was ever null
                // so the add cannot fail.
                if (attachIds == null) {
                    attachIds = new ArrayList<String>();
                }
                // The entity value is an Object, so toString stores it as the String id the grid
                // and viewer use.
                attachIds.add(entity.get("attachmentId").toString());
                postFileClient = null;
            }
            // Redraws after failure too, which also refreshes the count label.
            refreshThumbnailView();
        }

        @Override
        public void onErrorCallBack(String actionName, int errorCode,
                String msg) {
            removeProgress();
            setProgressLayoutVisible(false);
            showTip(msg);
            postFileClient = null;
        }

        @Override
        public void onEntityListCallback(String actionName, int errorCode,
                String errMsg, List<Map<String, Object>> entitys,
                PageEntity page) {

        }

        @Override
        public void onActionCallBack(String actionName, int errorCode,
                String msg) {

        }
    };

    /**
     * Called with a percentage; the bar is looked up once and cached, and the label is set to the
     * same value, for example 42 gives "42%".
     */
    private PostFileClient.PostFileProgress postFileProgress = new PostFileClient.PostFileProgress() {

        @Override
        public void onPregress(int progress) {
            if (progressBar == null) {
                progressBar = (ProgressBar) findViewById(R.id.pb_progress);
            }
            ((TextView) findViewById(R.id.tv_progress)).setText(progress + "%");
            progressBar.setProgress(progress);
        }
    };

    /**
     * item is the index in the DILAOG_SWITCH_ATTCHMENT item array: 0 camera, 1 gallery, 2 earlier
     * uploads.
     */
    private DialogInterface.OnClickListener switchDialogClick = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int item) {
            if (item == 0) {
                intentCamera();// 相机
            } else if (item == 1) {
                intentPhotos();// 相册
            } else if (item == 2) {
                intentAttachmentList(); // 从我的病历资料列表中选择
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera writes to imageFile through EXTRA_OUTPUT, so data is not read here and may be
        // null.
        if (requestCode == INTENT_CAMERA_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            uploadImage();
        }

        if (requestCode == INTENT_PHOTO_REQUEST_CODE
                && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // Replaces imageFile with a file resolved from the gallery Uri; only an existing
                // regular file is uploaded.
                imageFile = ImageUtils.transUri(NewBookingOrderSheetActivity.this,
                        data.getData());
                if (imageFile != null && imageFile.exists()
                        && imageFile.isFile()) {
                    uploadImage();
                } else {
                    showTip("读取图片失败");
                }

            } else {
                showTip("读取图片失败");
            }
        }

        // 取消选中的照片
        if (requestCode == INTENT_ATTACHMENT_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            // The viewer was opened for the id at attachmentPosition, so a RESULT_OK drops that
            // same entry.
            removeAttachment();
        }

        // 预约成功跳转
        if (requestCode == INTENT_PATIENT_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            // The stored draft is wiped and isSave is cleared before finish, so onDestroy does not
            // save the form again.
            clearBookingOrder();
            isSave = false;
            setResult(Activity.RESULT_OK);
            finish();
        }

        // 附件列表选择照片
        if (requestCode == INTENT_ATTACHMENTLIST_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            // The list screen's selection replaces the current ids entirely; with no ids extra,
            // the list is left empty.
            if (attachIds != null) {
                attachIds.clear();
            }
            if (data != null && data.getExtras() != null
                    && data.getExtras().get("ids") != null) {
                attachIds.addAll(data.getStringArrayListExtra("ids"));
            }
            refreshThumbnailView();
        }

    }

    /**
     * onCreateDialog runs only the first time an id is shown; later shows reuse the cached dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = null;
        switch (id) {
        case DIALOG_ATTAHCMENT:
            dialog = new AlertDialog.Builder(NewBookingOrderSheetActivity.this)
                    .setTitle("照片")
                    .setItems(new String[] { "取消使用本照片", "查看照片" },
                            attachmentClick).create();
            break;
        case DILAOG_SWITCH_ATTCHMENT:
            dialog = new AlertDialog.Builder(NewBookingOrderSheetActivity.this)
                    .setItems(
                            new String[] { "拍照", "从手机相册选择",
                                    "从\"以前上传的图片\"选择" }, switchDialogClick)
                    .create();
            break;
        case DIALOG_NOTICE:
            dialog = new AlertDialog.Builder(NewBookingOrderSheetActivity.this)
                    .setIcon(R.drawable.icon)
                    .setMessage(args.getString("msg"))
                    .setPositiveButton("确定", null).create();
            break;
        default:
            dialog = super.onCreateDialog(id, args);
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        // Because the notice dialog is cached, its message is reset here on each show; otherwise
        // the first validation message would repeat.
        if (id == DIALOG_NOTICE && dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).setMessage(args.getString("msg"));
        }
        super.onPrepareDialog(id, dialog, args);
    }

    /**
     * which follows the DIALOG_ATTAHCMENT items: 0 drops the photo, any other index opens it in
     * MyAttachmentActivity.
     */
    private DialogInterface.OnClickListener attachmentClick = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            dismissDialog(DIALOG_ATTAHCMENT);
            if (which == 0) {
                removeAttachment();
            } else {
                Intent intent = new Intent(NewBookingOrderSheetActivity.this,
                        MyAttachmentActivity.class);
                intent.putExtra("attachmentId",
                        attachIds.get(NewBookingOrderSheetActivity.this.attachmentPosition));
                startActivityForResult(intent,
                        INTENT_ATTACHMENT_REQUEST_CODE);
            }
        }
    };

    // 点相册选择照片
    private void intentPhotos() {
        // Any image type can be picked; the returned Uri is turned into a File in
        // onActivityResult.
        Intent picIntent = new Intent(Intent.ACTION_GET_CONTENT);
        picIntent.setType("image/*");
        startActivityForResult(picIntent, INTENT_PHOTO_REQUEST_CODE);
    }

    // 点相机拍照
    private void intentCamera() {
        // Needs mounted external storage, because the photo is written to a file in the attachment
        // directory.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            directory = ImageUtils.getDirctoryByName("attachment");
            if (directory != null) {
                // A millisecond timestamp gives each shot its own name, and that name is what
                // onSaveInstanceState keeps.
                imageName = System.currentTimeMillis() + ".jpg";
                imageFile = new File(directory, imageName);
                // Starts from an empty file at the path handed to the camera; the same step is
                // repeated in onCreate after recreation.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent photoIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full image to imageFile, which
                // uploadImage then sends.
                photoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(imageFile));
                startActivityForResult(photoIntent, INTENT_CAMERA_REQUEST_CODE);
            } else {
                showTip("打开相机失败");
            }
        } else {
            showTip("您的sdcard不能读写，请确认您的sdcard是否是可写状态");
        }
    }

    /**
     * 附件列表
     */
    private void intentAttachmentList() {
        Intent intent = new Intent(NewBookingOrderSheetActivity.this,
                MyAttachmentListActivity.class);
        intent.putExtra("model", 65409);
        // Passes the current ids; the ids extra returned with RESULT_OK replaces attachIds.
        intent.putStringArrayListExtra("attachIds",
                attachIds == null ? null : (ArrayList<String>) attachIds);
        startActivityForResult(intent, INTENT_ATTACHMENTLIST_REQUEST_CODE);
    }

    /**
     * The count label and the grid both read attachIds, so both are refreshed after every change
     * to the list.
     */
    private void refreshThumbnailView() {
        refreshAttachmentCount();
        gridAdapter.notifyDataSetInvalidated();
    }

    /**
     * Shows a fixed text for zero ids, otherwise the count, for example 3 ids give "已添加3张".
     */
    private void refreshAttachmentCount() {
        ((TextView) findViewById(R.id.tv_attachment))
                .setText(attachIds.size() == 0 ? "未添加图片" : "已添加"
                        + attachIds.size() + "张");
    }

    private void resumeBookingOrder() {
        // The draft file name includes the user id, so each user has a separate draft.
        SharedPreferences save = getSharedPreferences("BookingOrder" + User.newInstance().getUserId(),
                Context.MODE_PRIVATE);
        Bundle bundle = Eutils.map2Bundle(save.getAll());
        if (bundle != null) {
            if (bookingOrder == null) {
                bookingOrder = new Bundle();
            }
            // Saved values overwrite keys of the same name that came in the intent bundle.
            bookingOrder.putAll(bundle);
        }
        String _v;
        if (bookingOrder != null && bookingOrder.size() != 0) {
            ((EditText) findViewById(R.id.et_disease)).setText((_v = bookingOrder
                    .getString("disease")) == null ? "" : _v);
            // "1" checks the yes button; any other stored value checks no.
            if ((_v = bookingOrder.getString("userCategory")) != null) {
                ((RadioButton) findViewById(_v.equals("1") ? R.id.yes
                        : R.id.no)).setChecked(true);
            }

            // Reverses the mapping in pauseBookingOrder: a stored "4" selects position 3, while
            // "0" to "2" select the same positions. A non-numeric value would throw
            // NumberFormatException.
            if ((_v = bookingOrder.getString("bookingGoal")) != null) {
                int i = Integer.valueOf(_v);
                if (i == 4)
                    i--;
                ((Spinner) findViewById(R.id.sp_purpose)).setSelection(i);
            }
            ((EditText) findViewById(R.id.et_hospital))
                    .setText((_v = bookingOrder.getString("hospital")) == null ? ""
                            : _v);
            ((EditText) findViewById(R.id.et_disease_descript))
                    .setText((_v = bookingOrder.getString("description")) == null ? ""
                            : _v);
            // The stored ids are split on commas and appended to attachIds; for example "11,12"
            // adds two grid cells.
            if ((_v = bookingOrder.getString("attachmentIds")) != null
                    && _v.length() > 0) {
                String[] idArray = null;
                if ((idArray = _v.split(",")) != null && idArray.length > 0) {
                    attachIds.addAll(Arrays.asList(idArray));
                }
            }
            // Only reached with a non-empty bundle; findAttachmentView has already drawn the empty
            // grid.
            refreshThumbnailView();
        }
    }

    /**
     * Copies the views into bookingOrder as trimmed strings; both checkBookingOrder and
     * saveBookingOrder depend on it running first.
     */
    private void pauseBookingOrder() {
        bookingOrder
                .putString(
                        "disease",
                        ((EditText) findViewById(R.id.et_disease)).getEditableText()
                                .toString().trim());

        // The radio state is stored as "1" for yes and "0" otherwise, which resumeBookingOrder
        // reads back.
        bookingOrder
                .putString(
                        "userCategory",
                        ((RadioButton) findViewById(R.id.yes)).isChecked() ? "1"
                                : "0");

        int _v;
        // Spinner position 3 is stored as 4 and positions 0 to 2 as themselves, for example
        // position 3 gives "4" and position 1 gives "1".
        if ((_v = ((Spinner) findViewById(R.id.sp_purpose))
                .getSelectedItemPosition()) == 3)
            _v++;
        bookingOrder.putString("bookingGoal", "" + _v);

        bookingOrder
                .putString(
                        "hospital",
                        ((EditText) findViewById(R.id.et_hospital)).getEditableText()
                                .toString().trim());

        bookingOrder
                .putString(
                        "description",
                        ((EditText) findViewById(R.id.et_disease_descript)).getEditableText()
                                .toString().trim());

        // An empty list removes any attachmentIds value from an earlier save from the bundle.
        if (attachIds != null && attachIds.size() > 0) {
            bookingOrder.putString("attachmentIds",
                    Eutils.listToString(attachIds));
        } else {
            bookingOrder.remove("attachmentIds");
        }
    }

    /**
     * Lets a separate arrow view open the purpose spinner's dropdown.
     */
    public void arrowClick(View v) {
        ((Spinner) findViewById(R.id.sp_purpose)).performClick();
    }

    // 保存数据
    private void saveBookingOrder() {
        // Refreshes bookingOrder from the views so the draft matches what is on screen.
        pauseBookingOrder();
        SharedPreferences sp = getSharedPreferences("BookingOrder" + User.newInstance().getUserId(),
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // Removing the stored ids first means a draft with no attachments no longer keeps the ids
        // saved earlier; every other key is overwritten below.
        editor.remove("attachmentIds");
        Set<String> keys = bookingOrder.keySet();
        Iterator<String> it = keys.iterator();
        String key;
        while (it.hasNext()) {
            key = it.next();
            editor.putString(key, bookingOrder.getString(key));
        }
        // commit writes synchronously, so the draft is on disk before the activity finishes being
        // destroyed.
        editor.commit();
        editor.clear();
    }

    /**
     * Checks the keys in checkKeys order and stops at the first empty or placeholder value. For
     * example, a filled disease with bookingGoal "0" fails with the purpose message. The hospital
     * message depends on the yes radio, matching the hint set by changeListener.
     */
    private boolean checkBookingOrder() {
        boolean checkOut = true;
        String _v = null;
        pauseBookingOrder();
        for (int i = 0; i < checkKeys.length; i++) {
            if (checkKeys[i].equals("disease")) {
                checkOut = (bookingOrder.getString(checkKeys[i]).length() > 0) ? true
                        : false;
                _v = "填写所患疾病";
                if (!checkOut)
                    break;
            } else if (checkKeys[i].equals("bookingGoal")) {
                checkOut = bookingOrder.getString(checkKeys[i]).equals("0") ? false
                        : true;
                _v = "请选择本次预约目的";
                if (!checkOut)
                    break;
            } else if (checkKeys[i].equals("hospital")) {
                checkOut = (bookingOrder.getString(checkKeys[i]).length() > 0) ? true
                        : false;
                if (((RadioButton) findViewById(R.id.yes)).isChecked()) {
                    _v = "请填写上次在大夫处就诊时间";
                } else {
                    _v = "请填写最后一次就诊的医院";
                }
                if (!checkOut)
                    break;
            } else if (checkKeys[i].equals("description")) {
                checkOut = (bookingOrder.getString(checkKeys[i]).length() > 0) ? true
                        : false;
                _v = "请填写最近做过的检查报告";
                if (!checkOut)
                    break;
            }
        }
        // The message travels in the args bundle; onPrepareDialog applies it to the cached notice
        // dialog.
        if (!checkOut) {
            Bundle msg = new Bundle();
            msg.putString("msg", _v);
            showDialog(DIALOG_NOTICE, msg);
        }
        return checkOut;
    }

    /**
     * Removes every key in this user's draft file, leaving bookingOrder itself unchanged.
     */
    private void clearBookingOrder() {
        SharedPreferences sp = getSharedPreferences("BookingOrder" + User.newInstance().getUserId(),
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        Set<String> keys = sp.getAll().keySet();
        Iterator<String> it = keys.iterator();
        String key;
        while (it.hasNext()) {
            key = it.next();
            editor.remove(key);
        }
        editor.commit();
        editor.clear();
    }

    /**
     * 取消选中的照片
     */
    private void removeAttachment() {
        // The bounds check guards against a position left over from a list that has since shrunk.
        if (attachIds != null && attachmentPosition < attachIds.size()) {
            attachIds.remove(attachmentPosition);
            refreshThumbnailView();
        }
    }

    /**
     * Switches the hospital hint to the text that matches the yes or no answer, as
     * checkBookingOrder does for its message.
     */
    private OnCheckedChangeListener changeListener = new OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int number) {
            ((EditText) findViewById(R.id.et_hospital)).setHint(number == R.id.yes ? "填写上次在大夫处就诊时间"
                    : "填写最后一次就诊的医院");
        }
    };

    /**
     * Shows position 0 in grey as a placeholder and other positions in black, and sets the
     * selected view's text to 18sp.
     */
    private OnItemSelectedListener itemPurposeSelect = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view,
                int positon, long id) {
            if (view != null) {
                if (view instanceof TextView) {
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            18.0f);
                }
                ((TextView) view)
                        .setTextColor(getResources().getColor(
                                positon == 0 ? R.color.aphagray : R.color.black));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Shows one cell per attachment id, with images loaded asynchronously by id.
     */
    class GridAdapter extends BaseAdapter {

        /**
         * Finds the cell by its id tag, so a late image is bound only if a cell still shows that
         * id.
         */
        private ImageCallback imageCallback = new ImageCallback() {
            public void imageLoaded(Drawable drawable, Object object) {
                View v = gridView.findViewWithTag(object);
                if (v != null && v instanceof ImageView) {
                    bindImageView((ImageView) v, drawable);
                }
            }
        };

        AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

        @Override
        public int getCount() {
            // Reads attachIds directly, so notifyDataSetInvalidated is enough to redraw after any
            // change to the list.
            return attachIds == null ? 0 : attachIds.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.item_newcase_attachment, null);
            }

            ImageView imageView = (ImageView) convertView
                    .findViewById(R.id.iv);
            // The tag is set before loading so imageCallback can find this view when the image
            // arrives.
            imageView.setTag(attachIds.get(position));
            // A null result shows the placeholder through bindImageView until imageCallback binds
            // the real image.
            Drawable drawable = asyncImageLoader.loadDrawableByImageId(
                    attachIds.get(position), imageCallback);
            bindImageView(imageView, drawable);

            // Each cell is a square of IMAGEVIEW_WIDTH_HEIGHT minus 10 on both sides.
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AttachmentAdapter.IMAGEVIEW_WIDTH_HEIGHT - 10, AttachmentAdapter.IMAGEVIEW_WIDTH_HEIGHT - 10));
            convertView.setId(position);
            return convertView;
        }

        /**
         * A null drawable falls back to the attachment placeholder background.
         */
        private void bindImageView(ImageView imageView, Drawable drawable) {
            if (drawable == null) {
                drawable = getResources().getDrawable(R.drawable.background_attachment);
            }
            imageView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Stores the clicked position before the dialog opens, since the dialog's actions read it
     * later.
     */
    private OnItemClickListener attachmentItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View v,
                int position, long id) {
            attachmentPosition = position;
            showDialog(DIALOG_ATTAHCMENT);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen cancels any running upload, and its result is then not added to
        // attachIds.
        if (postFileClient != null) {
            postFileClient.cancel();
            postFileClient = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Saves the draft on every destroy except after a successful booking, which set isSave to
        // false.
        if (isSave) {
            saveBookingOrder();
        }
        super.onDestroy();
    }
}
