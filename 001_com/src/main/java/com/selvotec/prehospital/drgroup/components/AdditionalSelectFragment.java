/*
 * Collects photo attachments in a horizontal list and lets the user add more. The add image opens
 * a bottom dialog with four choices: camera, phone album, previous uploads, or cancel. Each of the
 * first three starts an activity for a result, and onActivityResult adds what comes back to the
 * list. The list view is injected in init, so add and getData only work after init. isEdit must be
 * called before init for its delete-button setting to apply.
 */
package com.selvotec.prehospital.drgroup.components;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.horizontallistview.library.widget.AdapterView;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.entity.VoiceEntity;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.recording.FragmentShowData;
import com.selvotec.android.base.recording.photo.SelectPhotoAlbumActivity;
import com.selvotec.android.base.utils.CameraUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.base.components.customhlist.PreCustomHListView;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.prehospital.base.utils.PreAudioPlayUtil;
import com.selvotec.prehospital.drgroup.conversation.PreviousUpPhotosActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdditionalSelectFragment extends AbsPreBaseFragment implements View.OnClickListener {

    @InjectView(R.id.pre_select_add)
    ImageView pre_select_add;
    @InjectView(R.id.pre_select_add_customHListView)
    PreCustomHListView customHListView;//加载附件的列表
    /**
     * The three request codes tell onActivityResult which picker a result comes from. Each value
     * must be distinct.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 255;// 本地相册上传
    private static final int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE = 254;// 照相
    private static final int CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE = 252;//之前的上传记录

    private BaseDialog dialog;
    private TextView mTv_take_photos, mTv_phone_photos, mTv_previous_photos, mTv_cancel;
    /**
     * Set by cameraMethod just before the camera is launched and read back in onActivityResult. It
     * keeps its value after the result is handled.
     */
    String cameraImagePath;// 照相后的图片路径(照相是返回独拿不到)
    /**
     * Read only in init, so changing it after init does not change the delete buttons on the list.
     */
    private boolean isEdit;


    private String imgeDir = "/A_SelvoTec_Photo/";
    /**
     * Built when the field is initialised: the external storage root plus imgeDir. It ends with a
     * slash, so cameraMethod can append a file name directly to form a full path.
     */
    private String saveImageDir = Environment.getExternalStorageDirectory().toString() + imgeDir;

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_selectadd;
    }

    @Override
    protected void init(Bundle arg0, View root) {
        // ButterKnife.inject must run before customHListView is touched, because the field is null
        // until injection fills it.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        ButterKnife.inject(this, root);
        customHListView.setOpenDeleteBtn(isEdit);//设置编辑打开
        // The listener is a static nested class that holds the fragment explicitly instead of
        // capturing it implicitly.
        customHListView.setOnItemClickListener(new MyOnItemClick(this));
    }

    @Override
    public void setFragmentType(int type) {

    }

    /**
     * Has an effect only when called before init, which copies the flag into the list view.
     */
    public void isEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @OnClick(R.id.pre_select_add)
    public void onAdd(View view) {
        showSelectUploadPhotosDialog();
    }

    /*添加数据*/
    public void add(BaseEntity baseEntity){
        // Delegates to the list view, so it needs init to have run first.
        customHListView.add(baseEntity);
    }
    /*添加数据*/
    public void add(ArrayList<BaseEntity> baseEntities){
        customHListView.add(baseEntities);
    }

    /*返回最后的数据*/
    public List<BaseEntity> getData(){
        // Returns null both before injection and when the list has no data, so callers must check
        // for null.
        if(customHListView == null || customHListView.getData() == null){
            return null;
        }
        return customHListView.getData();
    }

    /*点击事件*/
    private static class MyOnItemClick implements AdapterView.OnItemClickListener{
        AdditionalSelectFragment additionalSelectFragment;
        MyOnItemClick(AdditionalSelectFragment additionalSelectFragment){
            this.additionalSelectFragment = additionalSelectFragment;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position from the adapter view is used directly as an index into the list's
            // data.
            BaseEntity baseEntity = additionalSelectFragment.customHListView.getData().get(position);


            if (baseEntity instanceof PhotoEntity) {
            } else if (baseEntity instanceof VoiceEntity) {
            }
            //TODO 语音信息暂且只是列表中添加  未实现播放
        }


        /*展示大图*/
        private void showImage(List<BaseEntity> list,BaseEntity clickItemEntity){
            int d=0;
            int clickItem=0;
            ArrayList<PhotoEntity> photos = new ArrayList<>();
            for (BaseEntity baseEntity :list){
                if(baseEntity instanceof PhotoEntity){
                    if(clickItemEntity.equals(baseEntity)){
                        clickItem = d;
                    }
                    photos.add((PhotoEntity)baseEntity);
                    photos.add((PhotoEntity)baseEntity);
                    d++;
                }
            }
            BrowsePicturesActivity.startBrowsePicturesActivity(HelperFactory.getInstance().getTopActivity(), clickItem,photos);
        }

        /*语音播放*/
        int imagds[];
        private void startVoice(ImageView imageView,BaseEntity voiceEntity){
            String url =null;
            int is_local=-1;
            if(imagds == null){
                imagds = new int[]{
                        R.drawable.icon_voice_play_1
                        ,R.drawable.icon_voice_play_2
                        ,R.drawable.icon_voice_play_3
                };
            }
            if(voiceEntity.url!=null && !voiceEntity.url.equals("")){
                url=voiceEntity.url;
                is_local=0;
            }else if(voiceEntity.net_url !=null &&!voiceEntity.net_url.equals("")){
                url=voiceEntity.net_url;
                is_local=1;
            }
            if(url != null){
                PreAudioPlayUtil.getInstance().playAudio(imageView,url,imagds,R.drawable.icon_voice_play_3,is_local);
            }
        }
    }


    /**
     * 显示选择上传照片方式对话框
     */
    public void showSelectUploadPhotosDialog() {
        // The dialog and its text views are built on the first call and reused afterwards. All
        // four options report to this fragment's onClick.
        if (dialog == null) {
            dialog = new BaseDialog(getActivity(), R.style.dialog_down);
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
            // Bottom gravity, together with the dialog_down style, makes the dialog appear at the
            // bottom of the screen.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        // Runs on every call, so the cached dialog is shown again each time the add image is
        // tapped.
        dialog.showAllFill();
    }

    @Override
    public void onClick(View view) {
        // Records the click with the NBS tracing agent before dispatching on the view id. Ids not
        // listed in the switch are ignored.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.tv_dialog_take_photos:
                // 相机
                cameraMethod();
                break;
            case R.id.tv_dialog_select_phone_photos:
                // 本地手机相册
                startIntentImage();
                break;
            case R.id.tv_dialog_select_previous_upload_photos:
                // 之前的上传附件
                startIntentAttachmentList();
                break;
            case R.id.tv_dialog_upload_photos_cancel:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Asks the media scanner to index the file as a JPEG so other apps can see the new photo. The
     * completion callback does nothing.
     */
    public void newScanFile(String fName) {
        MediaScannerConnection.scanFile(getActivity(), new String[]{fName}, new String[]{"image/jpeg"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相机
        if (requestCode == CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (cameraImagePath != null) {
                    newScanFile(cameraImagePath);//刷新照片缓存
                    PhotoEntity photoEntity = new PhotoEntity();
                    photoEntity.url = cameraImagePath;
                    customHListView.add(photoEntity);
                }
            }
            // 本地图片
        } else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The album and previous-upload branches do not check resultCode. They add whatever
            // ArrayList of entities is in the "photos" extra whenever data is non-null.
            if (data != null) {
                ArrayList<BaseEntity> fileName = (ArrayList<BaseEntity>) data.getSerializableExtra("photos");
                customHListView.add(fileName);
            }
            // 之前的上传附件
        } else if (requestCode == CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE) {
            if (data != null) {
                ArrayList<BaseEntity> fileName = (ArrayList<BaseEntity>) data.getSerializableExtra("photos");
                customHListView.add(fileName);
            }
        }
        // The superclass is notified after this fragment has handled the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 本地相册
     */
    public void startIntentImage() {
        List<BaseEntity> imgList = customHListView.getData();
        // The cap is 9 entries. For example, 9 entries already in the list shows a toast and
        // returns without opening the album. A null or empty list passes the check.
        if (null != imgList && !imgList.isEmpty() && imgList.size() >= 9) {
            ToastUtil.shortShow("最多只能选择9张图片");
            return;
        }
        Intent intent = new Intent(getActivity(),
                SelectPhotoAlbumActivity.class);
        // The "max" extra is based on FragmentShowData's list for this fragment manager, not on
        // customHListView. For example, 3 entries there gives max 6. If that list is null, no
        // "max" is sent.
        List<BaseEntity> listData = FragmentShowData.getListData(getFragmentManager());
        if (listData != null)
            intent.putExtra("max", 9 - listData.size());
        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);// 上传照片返回
    }

    /**
     * 之前的上传附件
     */
    public void startIntentAttachmentList() {
        Intent intent = new Intent(getActivity(),
                PreviousUpPhotosActivity.class);
        // Has no up-front cap check. For example, 4 entries gives max 5, and 9 entries gives max
        // 0.
        List<BaseEntity> listData = customHListView.getData();
        if (listData != null)
            intent.putExtra("max", 9 - listData.size());

        startActivityForResult(intent, CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE);// 之前的上传附件返回
    }

    /**
     * 打开照相机
     */
    public void cameraMethod() {
        // Shows a toast and does not send the camera intent.
        if (CameraUtil.isCameraInUse()) {
            // The camera-in-use check comes before the count check, so a busy camera always
            // reports its own message first.
            Toast.makeText(getActivity(), "摄像头已禁用,或其他应用在使用!",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        List<BaseEntity> imgList = customHListView.getData();
        // Uses the same 9-entry limit as startIntentImage, based on this fragment's list.
        if (null != imgList && !imgList.isEmpty() && imgList.size() >= 9) {
            ToastUtil.shortShow("最多只能选择9张图片");
            return;
        }
        Intent imageCaptureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // Create the File where the photo should go
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");
        // The file name follows the pattern IMG_yyyyMMdd_HHmmss.jpg. Two captures within the same
        // second get the same name and therefore the same path.
        String date = dateFormat.format(new Date());
        String photoFile = "IMG_" + date + ".jpg";
        File dir = new File(saveImageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(saveImageDir, photoFile);
        // The path must be stored before startActivityForResult, since onActivityResult can only
        // find the photo through this field.
        cameraImagePath = saveImageDir + photoFile;
        Uri cameraImageUri = Uri.fromFile(file);
        // Passing the file URI as EXTRA_OUTPUT makes the camera save the full image to that file
        // rather than returning it in the result intent.
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(imageCaptureIntent, CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE);// 上传照片返回

    }

}
