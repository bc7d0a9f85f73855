/*
 * Runs a screen for adding or editing a group of check photos with a check date and a hospital
 * name, for a tel order. init reads the mode and a SeeRayAddEntity from the intent, binds views
 * and fills a four-column drag-sortable grid whose adapter owns the photo list. Photos come in
 * from the album picker, from the browser and from EventBus events. On save, checkSave validates
 * the form, uploads new files through UploadSeeRayPhotoUtil and moves a progress dialog through
 * its callbacks. savePhotoToTelOrder then maps the grid order to server ids and either posts them
 * to the server or hands the entity back over EventBus. needUploadList is shared between the
 * change check, the upload and that final mapping.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.album.LocalPhotoWallActivity;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.components.resource.photoRes.callback.DeletePhotoCallBack;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.adapter.TelSeeRayAddAdapter;
import com.selvotec.biz.telorder.entity.SeeRayAddEntity;
import com.selvotec.biz.telorder.uitls.UploadSeeRayPhotoUtil;
import com.selvotec.biz.telorder.widget.ItemDragHelperCallback;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.biz.yizhen.bean.TelConsultationHelper;
import com.selvotec.common.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * Works as the click target for bound views, as the date picker's listener and as the callback for
 * UploadSeeRayPhotoUtil uploads (onNext, onSuccess, onComplete, onError).
 */
public class TelSeeRayAddActivity extends AbsBaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, UploadSeeRayPhotoUtil.UploadRequest {


    @InjectView(R.id.recy)
    RecyclerView mRecy;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mTitle;
    @InjectView(R.id.action_bar_right)
    TextView mRightBtn;
    @InjectView(R.id.upload)
    TextView mUploadTitle;
    @InjectView(R.id.action_bar_left)
    ImageView actionBarLeft;
    @InjectView(com.example.payui.R.id.time)
    LinearLayout time;
    @InjectView(R.id.check_hospital)
    LinearLayout checkHospital;
    @InjectView(R.id.check_hospital_name)
    EditText mHospitalName;
    @InjectView(R.id.biz_expert_slice_main)
    RelativeLayout bizExpertSliceMain;
    /**
     * Most photos the album picker may return. It starts at 20 and enterToAlbumList replaces it
     * with seeRayAddEntity.imagesNum when that is set.
     */
    private int photoCount = 20;
    /**
     * Created once as a random UUID in enterToAlbumList, then reused for every album launch and
     * for the ADD-mode photo browser.
     */
    public String id = null;

    ItemDragHelperCallback callback;
    private boolean showCamera = true;
    private boolean showOldPicture = true;
    TelSeeRayAddAdapter adapter;
    private SeeRayAddEntity seeRayAddEntity;
    /**
     * Mode codes read from the "type" extra. They are not final, so any code can reassign them.
     */
    public static int TEL_SEERAY_EDIT = 1001;
    public static int TEL_SEERAY_ADD = 1002;
    private int type;
    public static final int REQUEST_CODE_PHOTO = 17;
    /**
     * Cleared when a future date is picked, which makes checkSave refuse to save. It is set again
     * whenever the date picker opens, even if the dialog is then cancelled.
     */
    private boolean canPopBirthdayToast = true;
    /**
     * In EDIT mode it starts as a copy of the original photos, so checkIsEdit can compare counts.
     * needUpLoadList then adds one entry per local file to upload, and savePhotoToTelOrder matches
     * grid items against it.
     */
    private ArrayList<BaseEntity> needUploadList;
    /**
     * Set from outside through setIsMove. It makes leaving in EDIT mode ask for confirmation even
     * when the photo count is unchanged.
     */
    private boolean isMove = false;
    /**
     * Passed to the adapter. It is false in ADD mode, and in EDIT mode when the entity has an
     * intentionId and editableNum is 1.
     */
    private boolean isVisibleDeleteBtn = true;

    @InjectView(R.id.select_date)
    TextView selectDate;
    @InjectView(R.id.line)
    TextView line;
    @InjectView(com.example.payui.R.id.line1)
    TextView line1;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_tel_seeray_add;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters. Views must be injected and getExtIntent must set type before initTitle
     * uses them, and needUploadList must exist before the EDIT branch fills it.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        ButterKnife.inject(this);
        needUploadList = new ArrayList<>();
        getExtIntent();
        initTitle();
        // Four columns. The span lookup below gives the adapter's bottom view all four, so it sits
        // alone on a full row.
        final GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecy.setLayoutManager(manager);
        callback = new ItemDragHelperCallback();
        // The drag helper is attached to the grid and also passed to the adapter.
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecy);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.base_dimen_15);
        int spacingInPixelsleft = getResources().getDimensionPixelSize(R.dimen.base_dimen_5);
        mRecy.addItemDecoration(new SpaceItemDecoration(spacingInPixels, spacingInPixelsleft));
        if (type == TEL_SEERAY_ADD) {
            isVisibleDeleteBtn = false;
            // ADD mode starts with an empty list.
            adapter = new TelSeeRayAddAdapter(this, helper, new ArrayList<BaseEntity>(), findViewById(R.id.biz_expert_slice_main), type, isVisibleDeleteBtn);
        } else {
            // EDIT mode seeds needUploadList with the existing photos before the adapter gets
            // seeRayAddEntity.showList.
            needUploadList.addAll(seeRayAddEntity.showList);
            adapter = new TelSeeRayAddAdapter(this, helper, seeRayAddEntity.showList, findViewById(R.id.biz_expert_slice_main), type, isVisibleDeleteBtn);
        }
        mRecy.setAdapter(adapter);
        adapter.setOnMyChannelItemClickListener(new TelSeeRayAddAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //跳转到大图页
                if (type == TEL_SEERAY_ADD) {
                    ArrayList<PhotoEntity> photos = new ArrayList<PhotoEntity>();

                    for (BaseEntity baseEntity : adapter.getmMyChannelItems()) {
                        PhotoEntity phoeoEntity = (PhotoEntity) baseEntity;
                        photos.add(phoeoEntity);
                    }
                    BrowsePicturesActivity.startBrowsePicturesActivity(HelperFactory.getInstance().getTopActivity(), position, id, photos);
                } else {
                    ArrayList<PhotoEntity> mPhotos = new ArrayList<PhotoEntity>();
                    for (BaseEntity item : adapter.getmMyChannelItems()) {
                        PhotoEntity phoeoEntity = new PhotoEntity();
                        phoeoEntity.net_url = item.net_url;
                        phoeoEntity.server_id = item.server_id;
                        mPhotos.add(phoeoEntity);
                    }
                    BrowsePicturesActivity.startBrowsePicturesActivity(TelSeeRayAddActivity.this, position, mPhotos, 21);
                }
            }
        });

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isBottomView(position) ? manager.getSpanCount() : 1;
            }
        });

    }

    /**
     * Called by EventBus for a posted DeletePhotoCallBack. It removes the item at the given index,
     * so the index must still match the adapter's current order.
     */
    public void onEvent(DeletePhotoCallBack deletePhotoCallBack) {
        adapter.getmMyChannelItems().remove(deletePhotoCallBack.getIndex());
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by EventBus for a posted PhotoCallBack. It appends the delivered photos to the end of
     * the grid list.
     */
    public void onEvent(PhotoCallBack photoCallBack) {
        adapter.getmMyChannelItems().addAll(photoCallBack.getData());
        adapter.notifyDataSetChanged();
    }

    /**
     * type defaults to TEL_SEERAY_ADD when the extra is missing. seeRayAddEntity stays null when
     * its extra is absent.
     */
    public void getExtIntent() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", TEL_SEERAY_ADD);
        if (intent.hasExtra("seeRayAddEntity")) {
            seeRayAddEntity = (SeeRayAddEntity) intent.getSerializableExtra("seeRayAddEntity");
            if (type == TEL_SEERAY_EDIT && !TextUtils.isEmpty(seeRayAddEntity.intentionId) && seeRayAddEntity.editableNum == 1) {
                isVisibleDeleteBtn = false;
            }
        }
    }

    private void initTitle() {
        // In EDIT mode the date and hospital fields are filled from the entity, if there is one.
        if (type == TEL_SEERAY_EDIT) {
            mTitle.setText(getResources().getString(R.string.biz_expert_slice_edit_data));
            if (seeRayAddEntity != null) {
                selectDate.setText(seeRayAddEntity.checkTime);
                mHospitalName.setText(seeRayAddEntity.checkHospital);
            }
        } else {
            mTitle.setText(R.string.biz_expert_slice_add_data);
        }
        mRightBtn.setText(getResources().getString(R.string.save));
        //上传图片两个文字需要不同的颜色
        SpannableString sp = new SpannableString(getResources().getString(R.string.biz_expert_slice_upload_data));
        // Colours the first four characters of the upload label black and the rest gray, so the
        // label string must have at least four characters.
        sp.setSpan(new ForegroundColorSpan(this.getResources().getColor(com.example.payui.R.color.black)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.ptt_color_969696)), 4, sp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mUploadTitle.setText(sp);
    }

    private Calendar mCalendar;

    /**
     * Hides the keyboard, then opens the picker at the date already in the field. If the field is
     * blank it opens at today. Both cases go through the same "yyyy年MM月dd日" pattern.
     */
    private void showDatePicker() {
        KeyboardUtils.hide(TelSeeRayAddActivity.this);
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        // mCalendar is reused, so it is reset to now before it is set from the text.
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        long time = System.currentTimeMillis();
        Date currentDate = new Date(time);
        String dateStr = new SimpleDateFormat("yyyy年MM月dd日").format(currentDate);
        if (selectDate.getText().toString().trim().length() > 0) {
            dateStr = selectDate.getText().toString();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        ParsePosition pos = new ParsePosition(0);
        Date date = simpleDateFormat.parse(dateStr, pos);
        mCalendar.setTime(date);

        DatePickerDialog dialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, this, mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
        dialog.setCancelable(true);
        dialog.show();
        canPopBirthdayToast = true;
    }

    /**
     * If the picked day is later than now, the field is left unchanged and the flag stops
     * checkSave. Picking tomorrow, for example, makes now minus the picked time negative, so the
     * toast shows once and canPopBirthdayToast becomes false. Any earlier day is formatted back
     * into the field.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (mCalendar != null) {
            mCalendar.set(year, monthOfYear, dayOfMonth);
            if (System.currentTimeMillis() - mCalendar.getTimeInMillis() < 0) {
                if (canPopBirthdayToast) {
                    canPopBirthdayToast = false;
                    ToastUtil.customRectangleShow(getString(R.string.biz_see_ray_select_date));
                }
            } else {
                String dateFormat = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(mCalendar.getTimeInMillis()));
                selectDate.setText(dateFormat);
            }
        }
    }

    /**
     * Passes the view to MobileDispatcher.monitorListener first, then chooses the action by id:
     * back asks checkIsEdit, the right button saves, and the time row opens the date picker.
     */
    @Override
    @OnClick({R.id.action_bar_left, R.id.action_bar_right, com.example.payui.R.id.time})
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayAddActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.action_bar_left:
                checkIsEdit();
                break;
            case R.id.action_bar_right:
                checkSave();
                break;
            case com.example.payui.R.id.time:
                showDatePicker();
                break;
        }

    }

    /**
     * ADD mode asks for confirmation when any photo is present. EDIT mode asks when the photo
     * count differs from the count at open or the order was moved. Otherwise the screen just
     * closes.
     */
    private void checkIsEdit() {
        if (type == TEL_SEERAY_ADD) {
            if (adapter.getmMyChannelItems().size() > 0) {
                showEditDialog();
            } else {
                finish();
            }
        } else {
            if (adapter.getmMyChannelItems().size() != needUploadList.size()) {
                showEditDialog();
            } else if (isMove) {
                showEditDialog();
            } else {
                finish();
            }
        }
    }

    public void setIsMove(boolean isMove) {
        this.isMove = isMove;
    }

    /**
     * The checks run in order and stop at the first failure: future date, empty date, empty
     * hospital, no photos, too many photos, bad photo.
     */
    public void checkSave() {
        if (!canPopBirthdayToast) {
            ToastUtil.customRectangleShow(getString(R.string.biz_see_ray_select_date));
            return;
        } else if (TextUtils.isEmpty(selectDate.getText().toString().trim())) {
            ToastUtil.customRectangleShow(getString(R.string.biz_expert_slice_check_data_hint));
            return;
        } else if (TextUtils.isEmpty(mHospitalName.getText().toString().trim())) {
            ToastUtil.customRectangleShow(getResources().getString(R.string.biz_seeray_please_input_name));
            return;
        } else {
            if (adapter.getmMyChannelItems() != null) {
                if (adapter.getmMyChannelItems().size() <= 0) {
                    ToastUtil.customRectangleShow("请您添加上传资料");
                } else if (adapter.getItemCount() - 2 > 20) {
                    ToastUtil.customRectangleShow("照片最多添加20张");
                } else if (adapter.hasErrorPhoto()) {
                    ToastUtil.customRectangleShow("图片格式有误，请检查");
                } else {
                    // Date and hospital are written into the entity before any upload, so the
                    // server request and the EventBus result both carry them.
                    seeRayAddEntity.checkTime = selectDate.getText().toString().trim();
                    seeRayAddEntity.checkHospital = mHospitalName.getText().toString().trim();
                    if (type == TEL_SEERAY_ADD) {
                        // Builds upload descriptors from the grid and drops any equal to entries
                        // already in needUploadList. If descriptors remain, they are stored on the
                        // entity, their file paths are added to needUploadList and the upload
                        // starts. If none remain, the current grid is saved at once.
                        ArrayList<TelConsultationDto.ContentDto> listDao = getSaveImgCheckupList(adapter.getmMyChannelItems());
                        if (needUploadList.size() > 0) listDao.removeAll(needUploadList);
                        if (listDao.size() > 0) {
                            seeRayAddEntity.setIsChange(true);
                            seeRayAddEntity.savePhotoArr(listDao, "file");
                            needUpLoadList();
                            startUpload();
                        } else {
                            savePhotoToTelOrder();
                            finish();
                        }
                    } else {
                        // EDIT mode follows the same steps as ADD.
                        ArrayList<TelConsultationDto.ContentDto> listDao = getSaveImgCheckupList(adapter.getmMyChannelItems());
                        if (needUploadList.size() > 0) listDao.removeAll(needUploadList);
                        if (listDao.size() > 0) {
                            seeRayAddEntity.setIsChange(true);
                            seeRayAddEntity.savePhotoArr(listDao, "file");
                            needUpLoadList();
                            startUpload();
                        } else {
                            //不更换图片
                            savePhotoToTelOrder();
                            finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns each item into a "file" descriptor. It uses the local url when there is one and
     * net_url otherwise, and a null server_id becomes an empty string. An item with url null,
     * net_url "n1" and server_id "7" gives a descriptor with id "7" and path "n1". A null or empty
     * input gives an empty list.
     */
    private ArrayList<TelConsultationDto.ContentDto> getSaveImgCheckupList(List<BaseEntity> imgList) {
        ArrayList<TelConsultationDto.ContentDto> checkupList = new ArrayList<>();
        if (imgList == null || imgList.isEmpty()) {
            return checkupList;
        }
        for (int i = 0; i < imgList.size(); i++) {
            String url;
            if (imgList.get(i).url == null) {
                url = imgList.get(i).net_url;
            } else {
                url = imgList.get(i).url;
            }

            String s = imgList.get(i).server_id == null ? "" : imgList.get(i).server_id;
            TelConsultationDto.ContentDto tmpContentDto = new TelConsultationDto.ContentDto(s, "file");
            tmpContentDto.setFilePath(url);
            checkupList.add(tmpContentDto);
        }
        return checkupList;
    }

    /**
     * Appends a new PhotoEntity for each path that the entity reports as still to upload. It
     * returns needUploadList itself, and checkSave does not use the return value.
     */
    private ArrayList<BaseEntity> needUpLoadList() {
        for (int i = 0; i < seeRayAddEntity.getUploadFilePathList(seeRayAddEntity.getPhotoList()).size(); i++) {
            PhotoEntity baseEntity = new PhotoEntity();
            baseEntity.url = seeRayAddEntity.getUploadFilePathList(seeRayAddEntity.getPhotoList()).get(i);
            needUploadList.add(baseEntity);
        }
        return needUploadList;
    }

    /**
     * Does nothing when NetWorkUtils.checkNetWork is false. Each call makes a new progress dialog.
     * When the entity has no files to post, progress jumps to 10 then 99 and the photos are saved
     * without uploading.
     */
    public void startUpload() {
        if (NetWorkUtils.checkNetWork()) {
            initmProgressDialog();
            ArrayList<String> uploadList = seeRayAddEntity.generatorUploadFilePostList();
            if (uploadList.size() <= 0) {
                mProgressDialog.showDialog(this, getString(R.string.tel_submit_tip));
                mProgressDialog.setStepLong(2);
                mProgressDialog.setmProgress(10);
                mProgressDialog.setmProgress(99);
                savePhotoToTelOrder();
            } else {
                uploadResorce();
            }
        }
    }

    private ProgressDialog mProgressDialog;

    private void initmProgressDialog() {
        mProgressDialog = new ProgressDialog();
    }

    /**
     * The first step is 80 divided by the number of entries, so four entries give 20. The manager
     * then runs UploadSeeRayPhotoUtil over needUploadList and reports back through this activity's
     * upload callbacks.
     */
    private void uploadResorce() {
        mProgressDialog.showDialog(this, getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        mProgressDialog.setmProgress(80 / needUploadList.size());
        final UploadResManager urm = new UploadResManager();
        urm.upload(new UploadSeeRayPhotoUtil(TelSeeRayAddActivity.this, needUploadList, urm));
    }

    /**
     * An imagesNum set on the entity overrides the photo limit. The picker is launched the same
     * way in both branches, with an already-selected count of 0. Its result returns to
     * onActivityResult under REQUEST_CODE_PHOTO.
     */
    public void enterToAlbumList() {
        if (!TextUtils.isEmpty(seeRayAddEntity.imagesNum)) {
            photoCount = Integer.valueOf(seeRayAddEntity.imagesNum);
        }
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        //跳转到相册列表页
        int selectImageCounts = 0;
        List<BaseEntity> data = adapter.getmMyChannelItems();
        if (data == null || data.size() == 0) {
            selectImageCounts = 0;
            LocalPhotoWallActivity.startActivityForResult(TelSeeRayAddActivity.this, selectImageCounts, photoCount, REQUEST_CODE_PHOTO, id);
        } else {
            LocalPhotoWallActivity.startActivityForResult(TelSeeRayAddActivity.this, selectImageCounts, photoCount, REQUEST_CODE_PHOTO, id);
        }
    }

    /**
     * The delete confirmation is shown only when the grid has at least one photo.
     */
    public void delete() {
        //删除此次上传详情
        if (adapter.getmMyChannelItems().size() > 0) {
            showDialog();
        }

    }

    /**
     * "放弃编辑" closes the screen. "继续编辑" only passes the view to the monitor and leaves the screen
     * open.
     */
    public void showEditDialog() {
        GeneralDialog generalDialog = new GeneralDialog(this)
                .builder()
                .setTitle("温馨提示")
                .setMsg("是否放弃当前编辑的内容")
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("放弃编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayAddActivity$4", "onClick",
                                "onClick(Landroid/view/View;)V");
                        finish();
                    }
                }).setPositiveButton("继续编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayAddActivity$3", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                });
        generalDialog.show();
    }

    /**
     * On confirm, an EDIT entity with an intentionId is deleted on the server. Any other entity
     * gets type 1 and is posted on EventBus before the screen closes. Cancel only passes the view
     * to the monitor.
     */
    public void showDialog() {
        GeneralDialog generalDialog = new GeneralDialog(this)
                .builder()
                .setTitle("提示")
                .setMsg("是否将本次上传的资料全部删除？")
                .setCancelableOnTouchOutside(false)
                .setNegativeButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayAddActivity$6", "onClick",
                                "onClick(Landroid/view/View;)V");
                        if (type == TEL_SEERAY_EDIT) {
                            if (!TextUtils.isEmpty(seeRayAddEntity.intentionId)) {
                                deleteCheckData();
                            } else {
                                seeRayAddEntity.setType(1);
                                EventBus.getDefault().post(seeRayAddEntity);
                                finish();
                            }
                        } else {
                            seeRayAddEntity.setType(1);
                            EventBus.getDefault().post(seeRayAddEntity);
                            finish();
                        }
                    }
                }).setPositiveButton(getResources().getString(com.example.payui.R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayAddActivity$5", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                });
        generalDialog.show();
    }

    /**
     * Request 289 reads the "photos" extra and REQUEST_CODE_PHOTO reads "selected_photos". Both
     * append to the grid whenever data is non-null, whatever the resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 289
                && data != null) {
            final ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
            adapter.getmMyChannelItems().addAll(photoEntities);
            adapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_PHOTO
                && data != null) {
            final ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            adapter.getmMyChannelItems().addAll(photoEntities);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkIsEdit();
            return true;
        }
        // The back press is consumed above, so checkIsEdit alone decides whether the screen
        // closes or the dialog is shown.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts the mode and entity in extras for getExtIntent. The activity is not started for a
     * result; its results come back over EventBus.
     */
    public static void startActivity(Activity activity, int type, SeeRayAddEntity seeRayAddEntity) {
        Intent intent = new Intent(activity, TelSeeRayAddActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("seeRayAddEntity", seeRayAddEntity);
        activity.startActivity(intent);
    }

    /**
     * Gives every grid item a top inset of space pixels, set from base_dimen_15 in init. The left
     * spacing value is kept alongside it.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int spacingInPixelsleft;

        public SpaceItemDecoration(int space, int spacingInPixelsleft) {
            this.space = space;
            this.spacingInPixelsleft = spacingInPixelsleft;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.top = space;
            int position = parent.getChildPosition(view);
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            if (viewHolder instanceof TelSeeRayAddAdapter.MyViewHolder) {

            }
        }
    }

    /**
     * An upload failure closes the progress dialog and offers a retry.
     */
    @Override
    public void onError() {
        mProgressDialog.dismiss();
        showUploadFailDialog();
    }

    /**
     * Takes the uploaded item at position and passes its url and server_id to
     * TelConsultationHelper, which returns a new attachment list. That list replaces the entity's
     * stored "file" photos.
     */
    @Override
    public void onSuccess(List<BaseEntity> list, int position) {
        ArrayList<TelConsultationDto.ContentDto> newPhotoDtoList = TelConsultationHelper.getSetAttachmentDtoList(seeRayAddEntity.getPhotoList(), list.get(position).url, list.get(position).server_id);
        seeRayAddEntity.savePhotoArr(newPhotoDtoList, "file");
    }

    /**
     * Multiplying before dividing keeps small steps from truncating to zero. With 3 entries, one
     * finished upload gives 1 * 80 / 3 = 26.
     */
    @Override
    public void onNext(int completedCnt) {
        mProgressDialog.setmProgress(completedCnt * 80 / needUploadList.size());
    }

    /**
     * Progress goes to 90 after all uploads, then the final mapping and save run.
     */
    @Override
    public void onComplete() {
        mProgressDialog.setmProgress(90);
        mProgressDialog.setStepLong(2);
        savePhotoToTelOrder();
    }

    /**
     * Rebuilds the entity's showList in grid order. Items with a net_url are kept as they are.
     * Items without one are replaced by the needUploadList entry with the same local url, and an
     * item with no match is left out.
     */
    public void savePhotoToTelOrder() {
        ArrayList<BaseEntity> showList = new ArrayList<>();
        ArrayList<BaseEntity> list = adapter.getmMyChannelItems();

        for (int i = 0; i < list.size(); i++) {
            final String local = list.get(i).getUrl();
            final String urlService = list.get(i).getNet_url();
            if (TextUtils.isEmpty(urlService)) {
                for (int j = 0; j < needUploadList.size(); j++) {
                    if (local != null && local.equals(needUploadList.get(j).getUrl())) {
                        BaseEntity entity = needUploadList.get(j);
                        showList.add(needUploadList.get(j));
                        break;
                    } else if (urlService != null && urlService.equals(needUploadList.get(j).getNet_url())) {
                        BaseEntity entity = needUploadList.get(j);
                        showList.add(needUploadList.get(j));
                        break;
                    }
                }
            } else {
                showList.add(list.get(i));
            }
        }
        seeRayAddEntity.setShowList(showList);

        // photoList is rebuilt from the same matching in the same order, but holds server ids. It
        // becomes the picIds sent by saveEditCheckData.
        seeRayAddEntity.photoList.clear();
        for (int i = 0; i < list.size(); i++) {
            final String localUrl = list.get(i).getUrl();
            final String urlService = list.get(i).getNet_url();
            if (TextUtils.isEmpty(urlService)) {
                for (int j = 0; j < needUploadList.size(); j++) {
                    if (localUrl != null && localUrl.equals(needUploadList.get(j).getUrl())) {
                        seeRayAddEntity.photoList.add(needUploadList.get(j).server_id);
                        break;
                    } else if (urlService != null && urlService.equals(needUploadList.get(j).getNet_url())) {
                        seeRayAddEntity.photoList.add(needUploadList.get(j).server_id);
                        break;
                    }
                }
            } else {
                seeRayAddEntity.photoList.add(list.get(i).getServer_id());
            }
        }
        saveEditCheckData();
    }

    /**
     * With an intentionId the edit goes to the server. Success and failure both toast, post an
     * empty SeeRayAddEntity and close. Without one, the filled entity is posted on EventBus for
     * the caller and the screen closes.
     */
    private void saveEditCheckData() {
        if (!TextUtils.isEmpty(seeRayAddEntity.intentionId)) {
            Map<String, String> map = new HashMap<String, String>() {
            };
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < seeRayAddEntity.photoList.size(); j++) {
                stringBuilder.append(seeRayAddEntity.photoList.get(j)).append(",");
            }
            // Removes the trailing comma, so ids "a" and "b" become "a,b".
            String pictures = stringBuilder.substring(0, stringBuilder.length() - 1);
            map.put("intentionId", seeRayAddEntity.intentionId);
            map.put("nodeObjId", seeRayAddEntity.nodeObjId);
            map.put("checkTime", seeRayAddEntity.checkTime);
            map.put("checkHospital", seeRayAddEntity.checkHospital);
            map.put("picIds", pictures);
            OkHttpClientManager.postAsynRequest("telorder_seeRayEditCheckData", map, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int errorcode) {
                    ToastUtil.customRectangleShow("提交失败");
                    EventBus.getDefault().post(new SeeRayAddEntity());
                    finish();
                }

                @Override
                public void onResponse(String response) {
                    ToastUtil.customRectangleShow("提交成功");
                    EventBus.getDefault().post(new SeeRayAddEntity());
                    finish();
                }
            });
        } else {
            EventBus.getDefault().post(seeRayAddEntity);
            finish();
        }
    }

    /**
     * Success and failure both post an empty SeeRayAddEntity and close the screen, so listeners
     * cannot tell the two results apart from the event.
     */
    private void deleteCheckData() {
        Map<String, String> map = new HashMap<String, String>() {
        };
        map.put("intentionId", seeRayAddEntity.intentionId);
        map.put("nodeObjId", seeRayAddEntity.nodeObjId);
        OkHttpClientManager.postAsynRequest("telorder_removeCheckData", map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int errorcode) {
                ToastUtil.customRectangleShow("删除失败");
                EventBus.getDefault().post(new SeeRayAddEntity());
                finish();
            }

            @Override
            public void onResponse(String response) {
                ToastUtil.customRectangleShow("删除成功");
                EventBus.getDefault().post(new SeeRayAddEntity());
                finish();
            }
        });
    }

    GeneralDialog mFailureDialog;

    /**
     * A new dialog is built only when none is showing, so repeated failures do not stack dialogs.
     * Retry runs startUpload again, which makes a fresh progress dialog.
     */
    public void showUploadFailDialog() {
        if (mFailureDialog == null || !mFailureDialog.isShowing()) {
            mFailureDialog = new GeneralDialog(this)
                    .builder()
                    .setMsg("是否重新上传")
                    .setTitle("上传图片失败")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新上传", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayAddActivity$12", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            startUpload();
                        }
                    })
                    .setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayAddActivity$11", "onClick",
                                    "onClick(Landroid/view/View;)V");
                        }
                    });
            mFailureDialog.show();
        }
    }

    /**
     * On each touch down, hides the keyboard when it is open and isShouldHideSoftInput agrees for
     * the focused view. The event is still passed to super, so the touch itself goes through.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideSoftInput(view, ev)) {
                if (KeyboardUtils.isActive(this)) {
                    KeyboardUtils.hide(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
