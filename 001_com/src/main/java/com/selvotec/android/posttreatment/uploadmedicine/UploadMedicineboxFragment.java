/*
 * Lets a patient attach up to nine medicine-box photos plus optional text and submit them as one
 * record. Photos come from the camera or an album picker. Camera shots go back to the shared
 * FragmentShowData list as a PhotoCallBack tagged with id 99. On submit, getLocalPhotoLit splits
 * the listed photos into newList (no server id yet) and urlList (ids already known). If new photos
 * exist, UploadResManager uploads them through the mUploadResManager callback, which appends each
 * returned id to urlList and then starts UploadMedicineboxAPI. The API sends getPostMap's fields
 * and, on success, returns the medicine id and name to the calling activity and closes it.
 */
package com.selvotec.android.posttreatment.uploadmedicine;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.PreviousUploadPhotosAcitivity;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.a_patient.view.SimpleDialog;
import com.selvotec.android.a_patient.view.UploadFailDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.log.L;
import com.selvotec.android.base.recording.DialogFragmentSelectMode;
import com.selvotec.android.base.recording.FragmentSelectMode;
import com.selvotec.android.base.recording.FragmentShowData;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.recording.location.ShowDataCallBack;
import com.selvotec.android.base.recording.photo.SelectPhotoAlbumActivity;
import com.selvotec.android.base.utils.CameraUtil;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.posttreatment.mymedicinesbox.ProgressDialogNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

/**
 * 描述:药盒信息上传界面
 */
public class UploadMedicineboxFragment extends AbsBaseFragment implements
        AdapterView.OnItemSelectedListener,
        DialogFragmentSelectMode.IDialogFragmentSelectMode,
        FragmentSelectMode.IFragmentSelectMode, View.OnClickListener {
    /**
     * These six fields are filled by ButterKnife.inject in init and must not be touched before it
     * runs.
     */
    @InjectView(R.id.btn_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_left)
    TextView titleLeftView;// 标题左侧按钮

    @InjectView(R.id.photo_icon)
    ImageView mPhotoView;
    @InjectView(R.id.voice_icon)
    ImageView mVoiceView;
    @InjectView(R.id.et_check_data)
    EditText checkData;
    /**
     * Tags this screen for the shared input fragment, the camera PhotoCallBack and the
     * previous-photos activity, so they can tell its data apart.
     */
    private Integer UPLOADCHECKDATAFRAGMENT_ID_99 = 99;
    FragmentShowData mFragmentShowData;

    /**
     * Created anew for each upload batch in the mUploadResManager constructor. The no-photo submit
     * path never creates it, which is why every callback null-checks it.
     */
    private ProgressDialogNew mProgressDialog;

    // 拍照
    private static final int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE = 254;
    // 选照片
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 255;
    // 该评论下所有图片
    private static final int CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE = 252;

    /**
     * Same value as Android's Activity.RESULT_OK, and compared with resultCode in
     * onActivityResult.
     */
    public static final int RESULT_OK = -1;

    public int num = 0;
    private String mPatentId;// 患者id

    private String imgeDir = "/A_SelvoTec_Photo/";
    /**
     * Worked out once when the fragment is built. cameraMethod creates the folder on demand and
     * writes each shot here.
     */
    private String saveImageDir = Environment.getExternalStorageDirectory()
            .toString() + imgeDir;

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_upload_medicinebox;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run before initTitle and the listener setup, which use the injected views.
        ButterKnife.inject(this, contentView);
        // Registration lets onEvent receive ShowDataCallBack posts, and onDestroyView undoes it.
        EventBus.getDefault().register(this);// 注册事件
        initTitle();
        // getLocalPhotoLit clears and refills both lists on every submit; the upload callbacks
        // then change them.
        newList = new ArrayList<BaseEntity>();
        urlList = new ArrayList<String>();

        // mFragmentShowData is assigned later in init; the listener reads it only when tapped,
        // after init has returned.
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BaseEntity> imgList = mFragmentShowData.customHListView
                        .getData();
                // Only the count decides. For example, 9 listed photos shows the toast, while 8
                // opens the picker dialog. The same check is repeated in startIntentImage and
                // cameraMethod.
                if (imgList != null && !imgList.isEmpty()
                        && imgList.size() >= 9) {
                    ToastUtil.shortShow("最多选择9张图片");
                    return;
                }
                showSelectUploadPhotosDialog();
            }
        });

        // FRAGMENT_STATUS_SUCCESS and the id 99 are passed to the shared input fragment; events and photo callbacks
        // are matched against id 99.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Throws a ClassCastException if this id holds another fragment type, and fails at setid
        // if nothing is found.
        mFragmentShowData = (FragmentShowData) getFragmentManager()
                .findFragmentById(R.id.fragment_choose_input_method);
        mFragmentShowData.setid(UPLOADCHECKDATAFRAGMENT_ID_99);// 设置当前界面的id
        // Throws a NullPointerException if the activity was started without extras.
        mPatentId = getActivity().getIntent().getExtras().getString("patientId");
    }

    private void initTitle() {
        tvTitle.setText("药盒信息");
        tvTitleRight.setText("提交");
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick() {
        // Leaves at once only when there are no photos and no text. Otherwise "确定" (onRight)
        // finishes the activity and "取消" (onLeft) keeps the user here.
        if (!checkInputNull()) {
            isOutDialog = SimpleDialog.showDialog(getActivity(),
                    "是否放弃上传的信息？", "取消", "确定", new SimpleDialog.IOnYanDialogCilck() {

                        @Override
                        public void onRight() {
                            getActivity().finish();
                        }

                        @Override
                        public void onLeft() {
                            isOutDialog.dismiss();
                        }
                    });

        } else {
            getActivity().finish();
        }

    }

    @OnClick(R.id.btn_title_right)
    public void onRightClick() {
        // checkInput demands at least one photo; the text may be empty.
        if (checkInput()) {
            // The submit button stays disabled until an upload or the request fails; a successful
            // request finishes the activity instead of re-enabling it.
            tvTitleRight.setClickable(false);
            // The upload gets a copy because onResponse removes finished entries from newList
            // while the upload is still working through its own list.
            if (getLocalPhotoLit().size() > 0) {
                List<BaseEntity> temp = new ArrayList<BaseEntity>();
                temp.addAll(newList);
                uploadResorce(temp);
            } else {
                // With no new photos, urlList already holds the ids that getLocalPhotoLit
                // collected, and getPostMap sends those.
                startAPIRequest();
            }
        }
    }

    /**
     * 初始化
     */
    private void initmProgressDialog() {
        mProgressDialog = new ProgressDialogNew();
    }

    /**
     * 上传图片
     */
    private void uploadResorce(List<BaseEntity> list) {
        UploadResManager urm = new UploadResManager();
        // Each call creates a new progress dialog and timeout timer in the callback's constructor.
        // The list must not be empty, or the progress division there throws an
        // ArithmeticException.
        urm.upload(new mUploadResManager(this, urm, list, mPatentId));
    }

    private void startAPIRequest() {
        // The API's constructor calls getPostMap at once, so the text and urlList are captured at
        // this moment.
        UploadMedicineboxAPI api = new UploadMedicineboxAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Being static, it holds no hidden link to the fragment; the fragment reaches each callback as
     * its first argument.
     */
    public static class UploadMedicineboxAPI extends
            AbsAPIRequestNew<UploadMedicineboxFragment, UploadDrugsEntity> {
        public UploadMedicineboxAPI(UploadMedicineboxFragment reference) {
            super(reference);
            putParams(reference.getPostMap());
        }

        @Override
        public Class<UploadDrugsEntity> getClazz() {
            return UploadDrugsEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_addTempMedicine";
        }

        @Override
        public void onSuccess(UploadMedicineboxFragment uploadMedicineboxFragment, UploadDrugsEntity uploadDrugsEntity) {
            // A reply without content closes the progress dialog and turns submit back on.
            if (uploadDrugsEntity != null
                    && uploadDrugsEntity.content != null) {
                L.i("///////" + uploadDrugsEntity.content.patientMedicineId);
                L.i("///////" + uploadDrugsEntity.content.patientMedicineName);
                if (uploadMedicineboxFragment.mProgressDialog != null
                        && uploadMedicineboxFragment.mProgressDialog.isShowing()) {
                    uploadMedicineboxFragment.mProgressDialog.dismiss();
                }
                // The reply is handed back with setResult, using the launching intent's
                // "requistCode" int extra as the result code, and then the activity finishes.
                Intent intent = new Intent(uploadMedicineboxFragment.getActivity(), UploadManuallyActivity.class);
                intent.putExtra("fingdrug_result_drugid", uploadDrugsEntity.content.patientMedicineId);
                intent.putExtra("fingdrug_result_medicinename", uploadDrugsEntity.content.patientMedicineName);
                // 回传药品id和药品名称
                uploadMedicineboxFragment.getActivity().setResult(uploadMedicineboxFragment.getActivity().getIntent().getExtras().getInt("requistCode"), intent);
                uploadMedicineboxFragment.getActivity().finish();
            } else {
                uploadMedicineboxFragment.tvTitleRight.setClickable(true);
                if (uploadMedicineboxFragment.mProgressDialog != null
                        && uploadMedicineboxFragment.mProgressDialog.isShowing()) {
                    uploadMedicineboxFragment.mProgressDialog.dismiss();
                }
            }
        }

        @Override
        public void onError(UploadMedicineboxFragment uploadMedicineboxFragment, int errorCode, String msg) {
            // Any request failure re-enables submit and shows the server's message.
            uploadMedicineboxFragment.tvTitleRight.setClickable(true);
            if (uploadMedicineboxFragment.mProgressDialog != null
                    && uploadMedicineboxFragment.mProgressDialog.isShowing()) {
                uploadMedicineboxFragment.mProgressDialog.dismiss();
            }
            ToastUtil.shortShow(msg);

        }
    }

    /**
     * Kept so the dialog's left button can dismiss it.
     */
    BaseDialog isOutDialog;

    @Override
    public void setFragmentType(int fragmentType) {

    }

    public int getType() {
        return 56577;
    }

    /**
     * Built once by showSelectUploadPhotosDialog and reused on later taps.
     */
    BaseDialog dialog;
    public TextView mTv_take_photos;
    public TextView mTv_previous_photos;
    public TextView mTv_phone_photos;
    public TextView mTv_cancel;

    @Override
    public void onClick(View v) {
        // Handles the rows of the bottom photo dialog. Only the cancel row dismisses it here.
        switch (v.getId()) {
            case R.id.tv_dialog_take_photos:// 拍照
                cameraMethod();
                break;
            case R.id.tv_dialog_select_phone_photos:// 从相册传图
                startIntentImage();
                break;
            case R.id.tv_dialog_upload_photos_cancel:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    public void showSelectUploadPhotosDialog() {
        // 显示对话框
        if (dialog == null) {
            dialog = new BaseDialog(R.style.dialog_down);
            View view = View.inflate(getActivity(),
                    R.layout.ptt_select_upload_photo_mode, null);

            mTv_take_photos = (TextView) view
                    .findViewById(R.id.tv_dialog_take_photos);
            mTv_phone_photos = (TextView) view
                    .findViewById(R.id.tv_dialog_select_phone_photos);
            mTv_cancel = (TextView) view
                    .findViewById(R.id.tv_dialog_upload_photos_cancel);

            mTv_take_photos.setOnClickListener(this);
            mTv_phone_photos.setOnClickListener(this);
            mTv_cancel.setOnClickListener(this);
            dialog.setContentView(view);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.showAllFill();
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    @Override
    public String getInputTitle() {
        return null;
    }

    @Override
    public String getInputContent() {
        return null;
    }

    @Override
    public String getInputTextHit() {
        return null;
    }

    BaseDialog uploadFailDialog;

    /**
     * 上传回调
     */
    class mUploadResManager implements UploadResManager.UploadResRequest {
        /**
         * Progress runs to 99, and photos share the first 90. With 3 photos, the start is 90/3 =
         * 30, a non-final response at position 0 gives (2+0)*90/3 = 60, position 1 gives 90, and
         * the final response sets 99. Integer division drops remainders, so 4 photos start at 22.
         */
        private static final int PROGRESS_TOTAL = 99;
        private static final int PROGRESS_IMAGE_TOTAL = PROGRESS_TOTAL - 9;
        private List<BaseEntity> list;
        private String patientId;
        private UploadMedicineboxFragment mRequestFragment;
        /**
         * Cancels the upload if it runs too long. It is stopped on success, cancel or error.
         */
        private Timer timer;

        mUploadResManager(UploadMedicineboxFragment mRequestFragment,
                          UploadResManager urm, List<BaseEntity> list, String patientId) {
            this.mRequestFragment = mRequestFragment;
            this.list = list;
            this.patientId = patientId;
            // Constructing this callback shows a new progress dialog straight away.
            initmProgressDialog();
            mProgressDialog.showDialog(mRequestFragment.getContext(),
                    "正在提交药盒信息");
            mProgressDialog.setmProgress(PROGRESS_IMAGE_TOTAL / this.list.size());
            timer = new Timer();
            // 超时后取消上传
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer's own background thread, 3,000,000 ms (50 minutes) after
                    // the upload starts.
                    urm.cancle(mUploadResManager.this);
                }
            }, 3000000);
        }

        @Override
        public List<BaseEntity> getResList() {
            return this.list;
        }

        @Override
        public String getPatientId() {
            return this.patientId;
        }

        @Override
        public void onProgress(long total, long current) {

        }

        @Override
        public void onResponse(int status, List<BaseEntity> list, int position,
                               boolean bsuccess) {

            // The list parameter hides the field of the same name. Ids are appended in response
            // order, and getPostMap joins them in that order.
            urlList.add(list.get(position).server_id);
            if (newList.contains(list.get(position))) {
                L.i("移除已经上传的图片");
                // Taking uploaded photos out of newList means a retry from the failure dialog
                // re-sends only what is left.
                newList.remove(list.get(position));
            }
            // A true bsuccess is treated as the end of the batch: it starts the record request and
            // stops the timer.
            if (bsuccess) {
                mRequestFragment.startAPIRequest();
                mProgressDialog.setmProgress(PROGRESS_TOTAL);
                timer.cancel();
            } else {
                mProgressDialog.setmProgress((2 + position) * PROGRESS_IMAGE_TOTAL
                        / list.size());
            }
        }

        @Override
        public void onCancel() {
            // Also reached through the timeout timer. It behaves like onError: dialog closed,
            // submit re-enabled, failure dialog shown.
            timer.cancel();
            mProgressDialog.dismiss();
            tvTitleRight.setClickable(true);
            showUploadFailDialog();
        }

        @Override
        public void onError(int errorCode, String msg) {
            timer.cancel();
            mProgressDialog.dismiss();
            tvTitleRight.setClickable(true);
            showUploadFailDialog();
        }

        public void showUploadFailDialog() {
            // The dialog is created once; later failures reshow the same instance.
            if (uploadFailDialog == null) {
                uploadFailDialog = UploadFailDialog.showDialog(
                        getContext(), "上传药盒提交失败", new UploadFailDialog.IOnYanDialogCilck() {
                            @Override
                            public void onRight() {
                                // Retry happens only when online. urlList is not cleared, so ids
                                // from the earlier attempt stay and new ones are added after them.
                                // If newList is empty, the tap only dismisses the dialog.
                                if (checkNetwork()) {
                                    uploadFailDialog.dismiss();
                                    if (newList.size() > 0) {
                                        List<BaseEntity> temp = new ArrayList<BaseEntity>();
                                        temp.addAll(newList);
                                        L.i("继续上传的剩余图片张数：" + newList.size());
                                        uploadResorce(temp);
                                    }
                                }
                            }
                        });

            } else {
                uploadFailDialog.show();
            }

        }
    }

    /**
     * 提交时，检查输入框合法性
     *
     * @return true 合法
     */
    private boolean checkInput() {
        List<BaseEntity> imgList = FragmentShowData
                .getListData(getFragmentManager());
        boolean result = true;
        // A null list counts as empty.
        if (imgList == null || imgList.size() == 0) {
            result = false;
            ToastUtil.shortShow("请添加药方图片");
        }
        if (!result) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查是否既没有图片也没有输入文字
     *
     * @return true 没有任何输入
     */
    private boolean checkInputNull() {
        List<BaseEntity> imgList = FragmentShowData
                .getListData(getFragmentManager());
        // True only when there are no photos and the text box is empty; either one alone makes it
        // false.
        if ((imgList == null || imgList.size() == 0)
                && checkData.getText().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    private Map<String, String> getPostMap() {
        // attachmentIds
        StringBuilder temp = new StringBuilder();
        // Joins the ids with commas, for example ["a","b","c"] becomes "a,b,c". An empty list
        // sends "".
        if (urlList.size() > 0) {
            for (int i = 0; i < urlList.size(); i++) {
                if (i == 0) {
                    temp.append(urlList.get(i));
                } else {
                    temp.append("," + urlList.get(i));
                }
            }
        }
        Map<String, String> postMap = new HashMap<String, String>();
        // "病患ID"
        String patientId = getActivity().getIntent().getExtras().getString("patientId");
        postMap.put("patientId", patientId);
        // "医生姓名"
        postMap.put("doctorName", "");
        // "内容"
        postMap.put("content", checkData.getText().toString());
        // 药单类型
        postMap.put("type", "BOX");
        // "图片id字符串"
        postMap.put("patientAttachmentIds", temp.toString());
        postMap.put("doTime", getActivity().getIntent().getExtras().getString("doTime"));
        return postMap;
    }

    private boolean checkNetwork() {
        boolean result;
        // Shows a toast when offline, so callers need not report it.
        if (NetWorkUtils.isNetworkConnected()) {
            result = true;
        } else {
            result = false;
            Toast.makeText(getActivity(), R.string.no_internet,
                    Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * 收起软键盘
     */
    public void hiddenKeyBoard() {
        // peekDecorView returns null before the window's decor exists; in that case nothing is
        // hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 描述：启动图片选择页面. <br>
     */
    public void startIntentImage() {
        List<BaseEntity> imgList = mFragmentShowData.customHListView
                .getData();
        if (imgList != null && !imgList.isEmpty()
                && imgList.size() >= 9) {
            ToastUtil.shortShow("最多选择9张图片");
            return;
        }
        Intent intent = new Intent(getActivity(),
                SelectPhotoAlbumActivity.class);
        List<BaseEntity> listData = FragmentShowData
                .getListData(getFragmentManager());
        if (listData != null) {
            intent.putExtra("max", 9 - listData.size());
        }
        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

    }


    public List<BaseEntity> newList;
    public List<String> urlList;
    public int position;

    /**
     * 得到本地新添加的照片
     *
     * @return
     */
    public List<BaseEntity> getLocalPhotoLit() {
        newList.clear();
        urlList.clear();
        List<BaseEntity> tempList = new ArrayList<BaseEntity>();
        tempList.addAll(FragmentShowData.getListData(getFragmentManager()));
        for (BaseEntity entity : tempList) {
            if (entity instanceof PhotoEntity) {
                if (entity.server_id == null
                        || StringUtils.isBlank(entity.server_id)) {
                    newList.add(entity);
                } else {
                    urlList.add(entity.server_id);
                }
            }
        }
        return newList;
    }

    /**
     * Passes id 99 so the picker can tag its results for this screen, plus the same remaining-slot
     * "max" as startIntentImage.
     */
    public void startIntentAttachmentList() {
        Intent intent = new Intent(getActivity(),
                PreviousUploadPhotosAcitivity.class);
        intent.putExtra("id", UPLOADCHECKDATAFRAGMENT_ID_99);
        List<BaseEntity> listData = FragmentShowData
                .getListData(getFragmentManager());
        if (listData != null) {
            intent.putExtra("max", 9 - listData.size());
        }
        startActivityForResult(intent, CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera result is handled here; every request code still reaches super below.
        if (requestCode == CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE) {
            // Pauses the calling thread for 500 ms before using the file.
            SystemClock.sleep(500);
            // takePhonePath is set by cameraMethod just before launching the camera; nothing is
            // posted when it is null.
            if (resultCode == RESULT_OK && takePhonePath != null) {
                newScanFile(takePhonePath);
                photoEntity = new PhotoEntity();
                photoEntity.url = takePhonePath;
                result = new ArrayList<PhotoEntity>();
                result.add(photoEntity);
                ((UploadMedicineboxActivity) getActivity())
                        .eventPost(new PhotoCallBack(result,
                                UPLOADCHECKDATAFRAGMENT_ID_99));
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void newScanFile(String fName) {
        // Asks the media scanner to index the new JPEG; the completion callback only logs the path
        // and uri.
        MediaScannerConnection.scanFile(getActivity(), new String[]{fName},
                new String[]{"image/jpeg"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        UtilLog.i("ExternalStorage", "Scanned " + path + ":");
                        UtilLog.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * EventBus delivers ShowDataCallBack posts here by the onEvent method name. Any value other
     * than 1044481 passes true.
     */
    public void onEvent(ShowDataCallBack callBack) {
        if (callBack.getData() == 1044481) {
            // 当前选择的是语音模式
            FragmentShowData.setShowAndHide(getFragmentManager(), false);
        } else {
            FragmentShowData.setShowAndHide(getFragmentManager(), true);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 描述：调用拍照功能，返回uri. <br>
     */
    public void cameraMethod() {
        // 判断摄像头是否使用
        if (CameraUtil.isCameraInUse()) {
            Toast.makeText(getActivity(), "摄像头已禁用,或其他应用在使用!", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        List<BaseEntity> imgList = mFragmentShowData.customHListView
                .getData();
        if (imgList != null && !imgList.isEmpty()
                && imgList.size() >= 9) {
            ToastUtil.shortShow("最多选择9张图片");
            return;
        }
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 将保存图片的路径作为即将拍摄的照片的存储位置
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String fileName = "IMG_" + format.format(new Date()) + ".jpg";
        File out = new File(saveImageDir);
        // mkdirs also creates any missing parent folders; its result is not checked.
        if (!out.exists())
            out.mkdirs();

        File out1 = new File(saveImageDir, fileName);
        // Stored so onActivityResult can find the photo, since the camera reply is not used to
        // locate the file.
        takePhonePath = saveImageDir + fileName;
        Uri uri = Uri.fromFile(out1);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        startActivityForResult(imageCaptureIntent, CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE);
    }
    /**
     * Written by cameraMethod and read in onActivityResult.
     */
    private String takePhonePath;
    /**
     * 照相返回的实体
     */
    private PhotoEntity photoEntity;
    /**
     * 照片回调返回的列表
     */
    private ArrayList<PhotoEntity> result;
}
