package com.selvotec.internethospital.checklist;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.AddPhotoFragment;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.uploader.AttachmentResponse;
import com.selvotec.libs.uploader.FileRequest;
import com.selvotec.libs.uploader.UploaderManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Uploads the photos of a check sheet's results: the photos chosen in the photo picker are
 * uploaded one after another, then attached to the sheet; UploadCheckEvent tells the sheet's page
 * to reload.
 */
public class UploadCheckImageActivity extends AbsBaseActivity implements FragmentShowData.IFragmentShowData {
    private static final String CHECK_SHEET_ID = "checkSheetId";

    private AddPhotoFragment mAddPhotoFragment;

    public static void startActivity(Activity activity, String checkSheetId) {
        Intent intent = new Intent(activity, UploadCheckImageActivity.class);
        intent.putExtra(CHECK_SHEET_ID, checkSheetId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_upload_check_image;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "上传检查结果";
    }

    @Override
    protected void init() {
        mAddPhotoFragment = (AddPhotoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_upload_check_photo);
        mAddPhotoFragment.setId("uploadCheckImage");
        findViewById(R.id.btn_upload_check_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    @Override
    public int getType() {
        return FragmentShowData.TYPE_CREATE_ACCESS;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        return null;
    }

    /**
     * The photo wall and the net album answer this activity; their photos go to the photo
     * fragment whose id is the returned flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == FragmentShowData.REQUEST_CODE_PHOTO || requestCode == AddPhotoFragment.REQUEST_CODE_NET_PHOTO) && data != null) {
            ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(photos, data.getStringExtra("flag")));
        }
    }

    private void upload() {
        final List<BaseEntity> photos = mAddPhotoFragment.getListData();
        if (photos == null || photos.isEmpty()) {
            ToastUtil.shortShow("请选择检查结果照片");
            return;
        }
        final List<BaseEntity> toUpload = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (BaseEntity photo : photos) {
            if (TextUtils.isEmpty(photo.server_id) && !TextUtils.isEmpty(photo.url)) {
                toUpload.add(photo);
                paths.add(photo.url);
            }
        }
        if (paths.isEmpty()) {
            submit(photos);
            return;
        }
        UploaderManager.getInstance().uploadFile(new UploaderManager.Task(paths) {
            @Override
            public void onBuildRequest(FileRequest.Builder requestBuilder) {
            }

            @Override
            public void onSuccess(int index, AttachmentResponse cls) {
                if (cls.content != null) {
                    toUpload.get(index).server_id = cls.content.attachmentId;
                }
            }

            @Override
            public void onFailed(int index) {
                ToastUtil.shortShow("图片上传失败，请重试");
            }

            @Override
            public String getMimeType(File file) {
                return "image/*";
            }

            @Override
            public void onUploading(int index, int total, long uploaded, long totalSize) {
            }

            @Override
            public void onEnd() {
                submit(photos);
            }
        });
    }

    private void submit(List<BaseEntity> photos) {
        StringBuilder attachmentIds = new StringBuilder();
        for (BaseEntity photo : photos) {
            if (!TextUtils.isEmpty(photo.server_id)) {
                if (attachmentIds.length() > 0) {
                    attachmentIds.append(",");
                }
                attachmentIds.append(photo.server_id);
            }
        }
        new RequestBuilder(this).api("checkSheet_uploadCheckResult")
                .put(CHECK_SHEET_ID, getIntent().getStringExtra(CHECK_SHEET_ID))
                .put("attachmentIds", attachmentIds.toString())
                .request(new RequestCallbackV3<ResponseEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull ResponseEntity entity) {
                        EventBus.getDefault().post(new UploadCheckEvent());
                        finish();
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                        ToastUtil.shortShow(message);
                    }

                    @NonNull
                    @Override
                    public Class<ResponseEntity> getClazz() {
                        return ResponseEntity.class;
                    }
                });
    }
}
