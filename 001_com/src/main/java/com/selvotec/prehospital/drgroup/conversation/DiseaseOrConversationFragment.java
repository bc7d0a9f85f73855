/*
 * Collects a disease name, a disease description and photos for an application, or shows an
 * existing conversation instead of the form. init restores the pending camera path and registers
 * with EventBus. When ApplyDao holds a non-empty space id, init queues ConversationRelationApi,
 * whose onSuccess switches between the conversation layout and the form and stores the
 * conversation id in ApplyDao. Photos are picked through a bottom dialog that starts the camera,
 * album or previous-upload screens for a result. A camera result is posted back as a PhotoCallBack
 * through the host activity. submitApply checks the text, saves images and text into ApplyDao and
 * opens ApplyFinishActivity.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.IntentionSpeech;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.DialogFragmentSelectMode;
import com.selvotec.android.base.recording.FragmentSelectMode;
import com.selvotec.android.base.recording.FragmentShowData;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.recording.location.ShowDataCallBack;
import com.selvotec.android.base.recording.photo.SelectPhotoAlbumActivity;
import com.selvotec.android.base.utils.CameraUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.drgroup.entity.ConversationRelationEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the selection and select-mode interfaces, but onItemSelected, onNothingSelected and
 * setFragmentType are empty, and the title getters return null.
 */
public class DiseaseOrConversationFragment extends AbsBaseFragment implements
        View.OnClickListener, AdapterView.OnItemSelectedListener,
        DialogFragmentSelectMode.IDialogFragmentSelectMode, FragmentSelectMode.IFragmentSelectMode {

    public ImageView mIvPhoto;
    public EditText mDiseaseName;
    public EditText mDiseaseDescribe;
    public TextView mTvApply;
    public ImageView mIvNameSpeech;
    public ImageView mIvDescribeSpeech;
    public RelativeLayout mConversationLayout;
    public ScrollView mDiseaseScrollView;
    public TextView mTvLookConversation;

    /**
     * The three request codes let onActivityResult tell the camera, album and previous-upload
     * results apart.
     */
    private static final int CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE = 252;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 255;
    private static final int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE = 254;
    /**
     * -1 is the same value as Activity.RESULT_OK, so the camera result check compares against the
     * platform's success code.
     */
    public static final int RESULT_OK = -1;


    /**
     * Built lazily on the first showSelectUploadPhotosDialog call and then reused; the four dialog
     * cases in onClick dismiss this same instance.
     */
    Dialog dialog;
    public TextView mTv_take_photos;
    public TextView mTv_phone_photos;
    public TextView mTv_previous_photos;
    public TextView mTv_cancel;
    private PhotoEntity photoEntity;
    private IntentionSpeech diseaseNameSpeech;
    private IntentionSpeech diseaseDescribeSpeech;
    private String imgeDir = "/A_SelvoTec_Photo/";//图片存放的文件夹
    /**
     * Computed once, when the field is initialised, from the external storage root plus imgeDir;
     * camera photos are written into this folder.
     */
    private String saveImageDir = Environment.getExternalStorageDirectory().toString() + imgeDir;
    FragmentShowData mFragmentShowData;
    private ArrayList<BaseEntity> imgresult;
    /**
     * Holds the last photo list from any of the three result paths; each result replaces it.
     */
    private ArrayList<PhotoEntity> result;
    /**
     * Absolute path of the file handed to the camera, kept so onActivityResult can find the photo;
     * it survives recreation through onSaveInstanceState.
     */
    private String takePhonePath;
    /**
     * Shared ApplyDao instance that carries the application data (images, texts, space, patient
     * and conversation ids) to the other screens.
     */
    private ApplyDao mApplyDao;

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_drgroup_disease;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Restores the path only when the field is still null, so a value already set on this
        // instance is not overwritten.
        if (savedInstanceState != null && takePhonePath == null) {
            takePhonePath = savedInstanceState.getString("takePhonePath");
        }
        // Registration is what lets onEvent(ShowDataCallBack) receive posted events.
        EventBus.getDefault().register(this);
        mApplyDao = ApplyDao.getInstance();

        mIvPhoto = (ImageView) contentView.findViewById(R.id.pre_iv_disease_photo_icon);
        mTvApply = (TextView) contentView.findViewById(R.id.pre_tv_apply);
        mDiseaseName = (EditText) contentView.findViewById(R.id.pre_et_disease_name);
        mDiseaseDescribe = (EditText) contentView.findViewById(R.id.pre_et_disease_describe);
        mIvNameSpeech = (ImageView) contentView.findViewById(R.id.pre_iv_disease_name_voice_icon);
        mIvDescribeSpeech = (ImageView) contentView.findViewById(R.id.pre_iv_disease_describe_voice_icon);
        mConversationLayout = (RelativeLayout) contentView.findViewById(R.id.pre_rllayout_conversation);
        mDiseaseScrollView = (ScrollView) contentView.findViewById(R.id.pre_sv_disease);
        mTvLookConversation = (TextView) contentView.findViewById(R.id.pre_tv_look_conversation);


        mIvPhoto.setOnClickListener(this);
        mTvApply.setOnClickListener(this);
        mIvNameSpeech.setOnClickListener(this);
        mIvDescribeSpeech.setOnClickListener(this);
        mTvLookConversation.setOnClickListener(this);

        // Its customHListView holds the images chosen so far; the nine-image limit and submitApply
        // both read from it.
        mFragmentShowData = (FragmentShowData) getFragmentManager().findFragmentById(R.id.fragment_choose_input_method);
        // The relation request is sent only for a non-null, non-empty space id; otherwise both
        // layouts keep their inflated visibility.
        if(mApplyDao.getSpaceId()!=null&&!mApplyDao.getSpaceId().equals("")) {
            ConversationRelationApi request = new ConversationRelationApi(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        }
        // Success is set right away, without waiting for the request;
        // ConversationRelationApi.onError may later switch the status to error.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in init so a recreated fragment still knows which file the camera
        // was told to write.
        outState.putString("takePhonePath", takePhonePath);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to NBSEventTrace before dispatching by view id.
        NBSEventTrace.onClickEvent(v);
        // The four dialog ids only reach this switch after showSelectUploadPhotosDialog sets this
        // fragment as their listener.
        switch (v.getId()) {
            //点击查看会话
            case R.id.pre_tv_look_conversation:
                // Passes the id stored by ConversationRelationApi.onSuccess, which is "0" when no
                // conversation exists.
                MyConversationListActivity.startMyConversationListAcitity(getActivity(),mApplyDao.getConversationId());
                break;
            case R.id.pre_iv_disease_name_voice_icon:
                diseaseNameSpeech = new IntentionSpeech(getActivity(), mDiseaseName);
                diseaseNameSpeech.getSpeech();
                break;
            case R.id.pre_iv_disease_describe_voice_icon:
                diseaseDescribeSpeech = new IntentionSpeech(getActivity(), mDiseaseDescribe);
                diseaseDescribeSpeech.getSpeech();
                break;
            case R.id.pre_iv_disease_photo_icon:
                showSelectUploadPhotosDialog();
                break;
            case R.id.pre_tv_apply:

                submitApply();
                break;

            //dialog的拍照
            case R.id.tv_dialog_take_photos:
                cameraMethod();
                dialog.dismiss();
                break;

            //dialog相册图片
            case R.id.tv_dialog_select_phone_photos:
                startIntentImage();
                dialog.dismiss();

                break;

            //dialog从之前的图片
            case R.id.tv_dialog_select_previous_upload_photos:
                startIntentAttachmentList();
                dialog.dismiss();

                break;

            //dialog取消
            case R.id.tv_dialog_upload_photos_cancel:
                dialog.dismiss();
                break;
        }
    }

    /**
     * 显示上传照片的Dialog
     */
    public void showSelectUploadPhotosDialog() {
        // The views and listeners are set up only once; later calls just show the existing dialog.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.BaseDialog);
            dialog.getWindow().setWindowAnimations(R.style.dialog_down);
            View view = View.inflate(getActivity(), R.layout.a_dialog_select_upload_photos_mode, null);
            mTv_take_photos = (TextView) view.findViewById(R.id.tv_dialog_take_photos);
            mTv_phone_photos = (TextView) view.findViewById(R.id.tv_dialog_select_phone_photos);
            mTv_previous_photos = (TextView) view.findViewById(R.id.tv_dialog_select_previous_upload_photos);
            mTv_cancel = (TextView) view.findViewById(R.id.tv_dialog_upload_photos_cancel);
            mTv_take_photos.setOnClickListener(this);
            mTv_phone_photos.setOnClickListener(this);
            mTv_previous_photos.setOnClickListener(this);
            mTv_cancel.setOnClickListener(this);
            dialog.setContentView(view);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Uses the top activity's display width so the dialog, anchored at the bottom, spans
            // the full screen width.
            Display display = HelperFactory.getInstance().getTopActivity().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = display.getWidth();//设置宽度
            dialog.getWindow().setAttributes(lp);

        }
        dialog.show();

    }

    /**
     * 点击该调用，拍照上传图片
     */
    public void cameraMethod() {
        // Shows a toast and does not send the camera intent.
        if (CameraUtil.isCameraInUse()) {
            Toast.makeText(getActivity(), "摄像头已禁用,或其他应用在使用!", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null, empty or short list lets the capture proceed; 9 or more shows the limit toast.
        // For example, with 8 images the camera opens, and the captured photo makes 9.
        List<BaseEntity> imgList = mFragmentShowData.customHListView.getData();
        if (imgList != null
                && !imgList.isEmpty()
                && imgList.size() >= 9) {
            ToastUtil.shortShow("最多只能选择9张图片");
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The name has one-second resolution, so two captures within the same second map to
            // the same file.
            String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

            // Creates the photo folder if it is missing, before the file inside it is named.
            File out = new File(saveImageDir);
            if (!out.exists()) {
                out.mkdirs();
            }
            out = new File(saveImageDir, fileName);
            // Stored before the camera starts, because the camera reports back through
            // EXTRA_OUTPUT and not with a path in the result.
            takePhonePath = saveImageDir + fileName;
            Uri uri = Uri.fromFile(out);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(cameraIntent, CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE);

        }
    }


    /*
  *进入相册功能,文件上传功能
  */
    public void startIntentImage() {
        List<BaseEntity> imgList = mFragmentShowData.customHListView.getData();
        if (imgList != null
                && !imgList.isEmpty()
                && imgList.size() >= 9) {
            ToastUtil.shortShow("最多只能选择9张图片");
        } else {
            Intent intent = new Intent(getActivity(), SelectPhotoAlbumActivity.class);
            // max is the room left under nine. For example, 6 chosen images give max 3. If the
            // list is null, no max extra is sent.
            List<BaseEntity> listData = FragmentShowData.getListData(getFragmentManager());
            if (listData != null) {
                intent.putExtra("max", 9 - listData.size());
            }
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }

    }

    /*
*进入之前的图片,文件上传功能
*/
    public void startIntentAttachmentList() {
        // Unlike the camera and album paths, this starts without checking the count; the remaining
        // room goes only through the max extra.
        Intent intent = new Intent(getActivity(), PreviousUpPhotosActivity.class);
        List<BaseEntity> listData = FragmentShowData.getListData(getFragmentManager());
        if (listData != null) {
            intent.putExtra("max", 9 - listData.size());
        }
        startActivityForResult(intent, CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 根据上面发送过去的请求吗来区别
        switch (requestCode) {
            case CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE:
                // If the path is missing, a fresh timestamped path is built. It will not match
                // the file the camera actually wrote.
                if (takePhonePath == null) {
                    String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                    takePhonePath = saveImageDir + fileName;
                }
                // After the fallback above, takePhonePath is never null here, so the capture is
                // handled whenever resultCode is RESULT_OK.
                if (resultCode == RESULT_OK && takePhonePath != null) {
                    // The captured file is scanned, wrapped as a single PhotoEntity and posted
                    // through the host activity's eventPost as a PhotoCallBack.
                    newScanFile(takePhonePath);
                    photoEntity = new PhotoEntity();
                    photoEntity.url = takePhonePath;
                    result = new ArrayList<>();
                    result.add(photoEntity);
                    ((DiseaseOrConversationActivity) getActivity()).eventPost(new PhotoCallBack(result));
                }


                break;
            case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
                // A null intent, such as after cancelling, leaves result as it was; the new list
                // is only stored here and is not posted.
                if (data != null) {
                    result = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
                }
                break;
            case CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE:
                if (data != null) {
                    result = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
                }

                break;
        }
        // The superclass call comes after the switch, so the base class also sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
    *更新图片能够显示在相册中
     */
    public void newScanFile(String fName) {
        // Scans the single file with MIME type image/jpeg; the listener only logs the scanned path
        // and URI.
        MediaScannerConnection.scanFile(getActivity(),
                new String[]{fName}, new String[]{"image/jpeg"},
                new MediaScannerConnection.OnScanCompletedListener() {

                    public void onScanCompleted(String path, Uri uri) {
                        UtilLog.i("ExternalStorage", "Scanned " + path + ":");
                        UtilLog.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

    }

    /**
     * 点击提交申请后,跳转到新的Activity中
     */
    public void submitApply() {
        // The image list is saved to ApplyDao before any check, so it is stored even when the text
        // checks fail.
        imgresult = (ArrayList<BaseEntity>) mFragmentShowData.customHListView.getData();
        //当用户点击提交后，把这些数据保存
        mApplyDao.setImgresult(imgresult);
        String diseaseName = mDiseaseName.getText().toString().trim();
        String diseaseDescribe = mDiseaseDescribe.getText().toString().trim();

        // Checks trimmed lengths in order, so only the first failure is shown. For example, the
        // name "ab" with a 19-character description passes the name check and gets the description
        // toast.
        if (diseaseName.length() < 2) {
            ToastUtil.shortShow("疾病名称请填写2-20个字");
        } else if (diseaseDescribe.length() < 20) {
            ToastUtil.shortShow("病情描述最少需要20个字");
        } else {
            mApplyDao.setDiseaseName(diseaseName);
            mApplyDao.setDiseaseDetail(diseaseDescribe);
            // A null network type is taken as no connection; the names are still saved in ApplyDao
            // before this check.
            if (HelperFactory.getInstance().getAppInfoHelper().getNetType() != null) {
                ApplyFinishActivity.startActitity(getActivity());
            } else {
                ToastUtil.shortShow(R.string.no_internet);
            }

        }

    }

    public int getType() {
        return 56577;
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    /**
     * 判断FragmentShowData是否显示
     */
    public void onEvent(ShowDataCallBack callBack) {
        // Called by EventBus for each ShowDataCallBack. The value 1044481 hides FragmentShowData,
        // and any other value shows it.
        if (callBack.getData() == 1044481) {
            FragmentShowData.setShowAndHide(getFragmentManager(), false);
        } else {
            FragmentShowData.setShowAndHide(getFragmentManager(), true);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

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



    /**
     * Sends spaceId and patientId, read from the fragment's ApplyDao when the request is built, to
     * docgroup_hasConversationRelation and parses the reply as a ConversationRelationEntity.
     */
    public static class ConversationRelationApi extends AbsAPIRequestNew<DiseaseOrConversationFragment, ConversationRelationEntity> {
        public ConversationRelationApi(DiseaseOrConversationFragment attachTarget) {
            super(attachTarget);
            putParams("spaceId", attachTarget.mApplyDao.getSpaceId());
            putParams("patientId",attachTarget.mApplyDao.getPatientId());
        }

        @Override
        public Class<ConversationRelationEntity> getClazz() {
            return ConversationRelationEntity.class;
        }

        @Override
        public String getApi() {
            return "docgroup_hasConversationRelation";
        }

        @Override
        public void onSuccess(DiseaseOrConversationFragment diseaseOrConversationFragment, ConversationRelationEntity conversationRelationEntity) {
            // A non-zero errorCode changes nothing. A conversation id of "0" means there is no
            // conversation, so the form is shown; any other id shows the conversation layout. In
            // both cases the id is stored for the look-conversation click.
            if(conversationRelationEntity.errorCode==0){
                diseaseOrConversationFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                if(conversationRelationEntity.content.conversationId.equals("0")){
                    diseaseOrConversationFragment.mConversationLayout.setVisibility(View.GONE);
                    diseaseOrConversationFragment.mDiseaseScrollView.setVisibility(View.VISIBLE);
                    diseaseOrConversationFragment.mApplyDao.setConversationId("0");
                }else{

                    diseaseOrConversationFragment.mConversationLayout.setVisibility(View.VISIBLE);
                    diseaseOrConversationFragment.mDiseaseScrollView.setVisibility(View.GONE);
                    diseaseOrConversationFragment.mApplyDao.setConversationId(conversationRelationEntity.content.conversationId);
                }
            }
        }

        @Override
        public void onError(DiseaseOrConversationFragment diseaseOrConversationFragment, int errorCode, String msg) {
            // Marks the fragment as errored, then hands the code and message to the base class's
            // default handling.
            diseaseOrConversationFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            diseaseOrConversationFragment.defaultErrorHandle(errorCode,msg);
        }
    }
}
