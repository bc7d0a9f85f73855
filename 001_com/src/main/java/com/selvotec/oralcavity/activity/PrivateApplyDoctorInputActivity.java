/*
 * Collects one doctor's details for a private-hospital cooperation application, in add mode or,
 * when the intent carries a DoctorEntity, in edit mode. onViewCreated reads the extras, injects
 * views and pre-fills the form when editing. The faculty list is fetched on the first tap and then
 * shown from a cached dialog. Public-hospital rows are kept both in doctorEntity and in
 * layoutGovHospitalList in the same order, so a list index is also a row index. Next step
 * validates the form, uploads a newly picked avatar if there is one, then returns the entity
 * through setResult; delete returns RESULT_CODE_DELETE instead.
 */
package com.selvotec.oralcavity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.album.LocalPhotoWallActivity;
import com.android.comm.utils.ImageUtils;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout.TitleBar;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.oralcavity.ImageUploadHelper;
import com.selvotec.oralcavity.entity.PrivateApplySubmitEntity.DoctorEntity;
import com.selvotec.oralcavity.entity.PrivateApplySubmitEntity.GovHospitalInfo;
import com.selvotec.oralcavity.entity.PrivateHospitalFacultyEntity;
import com.selvotec.oralcavity.view.OrientationDialog;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.MyScrollView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 私立医院合作申请
 * 添加/修改医生
 */
public class PrivateApplyDoctorInputActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, TextWatcher, MyScrollView.OnScrollListener {

    /**
     * Extra key for the incoming entity and for the returned one; in edit mode the result uses it
     * for the unedited copy.
     */
    public static final String KEY_DOCTOR_ENTITY = "keyDoctorEntity";
    /**
     * Set only in edit-mode results, carrying the entity with this screen's changes.
     */
    public static final String KEY_DOCTOR_ENTITY_EDITED = "keyDoctorEntityEdited";
    /**
     * Request code for DoctorAddHospitalActivity; onActivityResult matches it together with
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_ADD_HOSPITAL = 257;
    /**
     * Distinct from RESULT_OK so the caller can tell a deletion from a saved doctor.
     */
    public static final int RESULT_CODE_DELETE = 258;

    @InjectView(com.fenratia.zhumu.R.id.scrollView)
    public MyScrollView scrollView;
    @InjectView(R.id.edtDoctorName)
    public EditText edtDoctorName;
    @InjectView(R.id.iv_doctor_head)
    public RoundImageView ivDoctorHeader;
    @InjectView(R.id.edtPhoneName)
    public EditText edtPhoneNum;
    @InjectView(R.id.tvOrientation)
    public TextView tvOrientation;
    @InjectView(R.id.radioGroupWorkdGovHospital)
    public RadioGroup radioGroupWorkdGovHospital;
    @InjectView(R.id.radioIsWorkedGovHospital)
    public RadioButton radioIsWorkedGovHospital;
    @InjectView(R.id.radioNoWorkedGovHospital)
    public RadioButton radioNoWorkedGovHospital;
    @InjectView(R.id.layoutGovHospital)
    public View layoutGovHospital;
    @InjectView(R.id.layoutGovHospitalList)
    public LinearLayout layoutGovHospitalList;
    @InjectView(R.id.btnAddHospital)
    public TextView btnAddHospital;
    @InjectView(com.fenratia.zhumu.R.id.btnDelete)
    Button btnDelete;
    @InjectView(R.id.layoutBottom)
    LinearLayout layoutBottom;

    /**
     * Set only by getExtras when the intent carries an entity. It selects the title, the delete
     * button, the back-key check and which extras the result carries.
     */
    private boolean isEdit;//是否为修改操作
    private DoctorEntity doctorEntity;//医生实体对象
    /**
     * Copied before any edit. onBackKeyPressed compares against it, and edit results return it so
     * the caller can find the original record.
     */
    private DoctorEntity doctorEntitySource;//编辑时，为未编辑前数据对象
    /**
     * Holds the id returned by builder.request(); onRequestSuccess compares it to recognise the
     * faculty-list response.
     */
    private long getFacultyListRequestId;//专业方向列表请求
    private Dialog loadingDialog;
    private OrientationDialog orientationDialog;

    /**
     * Avatar state: url is a local compressed file waiting for upload, while server_id and net_url
     * hold an uploaded image. In edit mode it is seeded from the existing avatar.
     */
    private PhotoEntity mHeaderEntity = new PhotoEntity();
    private ImageUploadHelper imageUploadHelper;
    /**
     * On success the first returned entity's server id and URL replace the local avatar, and the
     * result is sent. An empty list only closes the loading dialog, so the screen stays open.
     */
    ImageUploadHelper.ImageUploadCallback imageUploadCallback = new ImageUploadHelper.ImageUploadCallback() {
        @Override
        public void onSuccess(List<BaseEntity> list) {
            hideLoading();
            if (list != null && list.size() > 0) {
                mHeaderEntity.setServer_id(list.get(0).getServer_id());
                mHeaderEntity.setNet_url(list.get(0).getNet_url());

                gotoNextStep();
            }
        }
        @Override
        public void onError(int errorCode, String msg) {
            hideLoading();
            ToastUtil.shortShow("图片上传失败，请重新上传");
        }
    };
    public static final int REQUEST_CODE_SELECT_HEAD_IMAGE = 0x9527;

    /**
     * 跳转到添加医生信息界面
     *
     * @param activity
     * @param requestCode
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PrivateApplyDoctorInputActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到修改医生信息界面
     *
     * @param activity
     * @param doctorEntity
     * @param requestCode
     */
    public static void startActivityForResult(Activity activity, DoctorEntity doctorEntity, int requestCode) {
        Intent intent = new Intent(activity, PrivateApplyDoctorInputActivity.class);
        // Edit mode: getExtras finds this extra and switches the screen to editing.
        intent.putExtra(KEY_DOCTOR_ENTITY, doctorEntity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_apply_doctor_input;
    }

    @Override
    protected void onTitleBarCreated(TitleBar titlebar) {
        if (isEdit)
            titlebar.setTitle("修改医生信息");
        else
            titlebar.setTitle("填写医生信息");
    }

    @Override
    protected void onViewCreated(View view) {
        // getExtras must run first because it sets isEdit and doctorEntity, which the edit branch
        // below reads; views must be injected before any field is touched.
        getExtras();
        ButterKnife.inject(this);
        imageUploadHelper = new ImageUploadHelper(this);
        imageUploadHelper.setImageUploadCallback(imageUploadCallback);
        loadingDialog = DialogUtils.getWaitDialog(this, "请稍候");
        // Registered before setDoctorInfoViews, so the setChecked calls there also run
        // onCheckedChanged.
        radioGroupWorkdGovHospital.setOnCheckedChangeListener(this);
        if (isEdit) {
            //编辑
            setDoctorInfoViews();
            btnDelete.setVisibility(View.VISIBLE);
        }
        // Added after the name is pre-filled, so filling it in does not run the 20-character
        // check.
        edtDoctorName.addTextChangedListener(this);
    }

    // Injected in onViewCreated, before the hospital rows (each with its own btnDelete) are added.
    @Override
    protected void injectViews() {
    }

    private void getExtras() {
        Serializable doctorEntityObj = getIntent().getSerializableExtra(KEY_DOCTOR_ENTITY);
        if (doctorEntityObj == null) {
            doctorEntity = new DoctorEntity();
        } else {
            doctorEntity = (DoctorEntity) doctorEntityObj;
            // Copy constructor snapshot taken before any change reaches doctorEntity.
            doctorEntitySource = new DoctorEntity(doctorEntity);
            isEdit = true;
        }
    }

    private void setDoctorInfoViews() {
        //医生姓名
        edtDoctorName.setText(doctorEntity.doctorName);
        //手机号码
        edtPhoneNum.setText(doctorEntity.phone);
        //专业方向
        tvOrientation.setText(doctorEntity.facultyName);
        //医生头像
        if (StringUtils.isNotEmpty(doctorEntity.avatarUrl)) {
            // Seeding mHeaderEntity keeps the existing avatar ids if no new photo is picked. Its
            // url stays empty, so next step does not upload again.
            HelperFactory.getInstance().getImaghelper().load(doctorEntity.avatarUrl, ivDoctorHeader, R.drawable.icon_default_doctor_head);
            mHeaderEntity.setServer_id(doctorEntity.avatarId);
            mHeaderEntity.setNet_url(doctorEntity.avatarUrl);
        }
        //是否有公立医院执业经历
        boolean isHaveGovHospital = doctorEntity.isHaveGovHospital();
        if (isHaveGovHospital) {
            layoutGovHospital.setVisibility(View.VISIBLE);
            radioIsWorkedGovHospital.setChecked(true);
            // The flag can be set with an empty list: the radio is checked and the section shown,
            // but no rows are added.
            if (doctorEntity.pubHospitalInfo == null || doctorEntity.pubHospitalInfo.isEmpty())
                return;
            // Rows are appended in list order, which keeps each view index equal to its list
            // index.
            for (GovHospitalInfo hospitalInfo : doctorEntity.pubHospitalInfo) {
                //循环添加执业过的医院
                addHospitalView(hospitalInfo);
            }
        } else {
            radioNoWorkedGovHospital.setChecked(true);
            layoutGovHospital.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tvOrientation, R.id.btnAddHospital, com.fenratia.zhumu.R.id.btnDelete, R.id.btnNextStep, R.id.rl_select_head_photo})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tvOrientation:
                // The first tap requests the list; the dialog is built in onRequestSuccess and
                // reused afterwards. Until a request succeeds, each tap sends a new request.
                if (orientationDialog == null) {
                    getFacultyListRequest();
                } else {
                    showOrientationDialog();
                }
                break;
            case R.id.btnAddHospital:
                gotoAddHospital();
                break;
            case com.fenratia.zhumu.R.id.btnDelete:
                showDeleteDialog();
                break;
            case R.id.btnNextStep:
                if (isInputOk()) {
                    // A non-empty local url means a photo was picked but not uploaded. In that
                    // case gotoNextStep runs from the upload callback; otherwise it runs at once
                    // with the ids already held.
                    if (StringUtils.isNotEmpty(mHeaderEntity.getUrl())) {
                        showLoading();
                        // Upload payload is a fresh PhotoEntity that carries only the local path.
                        BaseEntity entity = new PhotoEntity();
                        entity.url = mHeaderEntity.getUrl();
                        ArrayList<BaseEntity> list = new ArrayList<>();
                        list.add(entity);
                        uploadImages(list);
                    } else {
                        gotoNextStep();
                    }
                }
                break;
            case R.id.rl_select_head_photo:
                selectImage(ivDoctorHeader);
                break;
        }
    }

    private void uploadImages(ArrayList<BaseEntity> uploadList) {
        if (uploadList == null || uploadList.isEmpty()) {
            hideLoading();
            return;
        }
        imageUploadHelper.startUpload(uploadList);
    }

    private void showDeleteDialog() {
        // Only the right-hand button (confirm) acts: it returns the working entity with
        // RESULT_CODE_DELETE and closes.
        DialogUtils.get2BtnDialog(this, "是否删除医生信息？", "删除后会丢失医生信息内容", "取消", "确认", new DialogUtils.OnDialogButtonsClickListener() {
            @Override
            public void onRightClick() {
                Intent data = new Intent();
                data.putExtra(KEY_DOCTOR_ENTITY, doctorEntity);
                setResult(RESULT_CODE_DELETE, data);
                finish();
            }

            @Override
            public void onLeftClick() {

            }
        }).show();
    }

    private boolean isInputOk() {
        // Checks run in order and stop at the first failure with a toast. Example: a 10-digit
        // phone passes the name check and stops at the phone message. The phone check only
        // requires exactly 11 characters after trimming.
        if (edtDoctorName.getText().toString().trim().length() == 0) {
            ToastUtil.shortShow("请输入医生姓名");
            return false;
        } else if (edtPhoneNum.getText().toString().trim().length() != 11) {
            ToastUtil.shortShow("请输入正确手机号码");
            return false;
        } else if (tvOrientation.getText().toString().trim().length() == 0) {
            ToastUtil.shortShow("请选择专业方向");
            return false;
        } else if (radioGroupWorkdGovHospital.getCheckedRadioButtonId() == -1) {
            ToastUtil.shortShow("请选择是否有公立医院执业经历");
            return false;
        } else if (radioIsWorkedGovHospital.isChecked() && doctorEntity.getGovHospitalSize() == 0) {
            ToastUtil.shortShow("请输入公立医院执业经历");
            return false;
        } else {
            return true;
        }
    }

    private void getFacultyListRequest() {
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("oral_facultyList");
        builder.clazz(PrivateHospitalFacultyEntity.class);
        getFacultyListRequestId = builder.request();
    }

    @Override
    protected void onRequestSuccess(long id, BaseRequest request, ResponseEntity entity) {
        // Responses to any other request id are ignored here.
        if (getFacultyListRequestId == id) {
            PrivateHospitalFacultyEntity responseEntity = (PrivateHospitalFacultyEntity) entity;
            ArrayList<PrivateHospitalFacultyEntity.Faculty> facultyList = responseEntity.content;
            initOrientationDialog(facultyList);
            showOrientationDialog();
        }
    }

    private void initOrientationDialog(ArrayList<PrivateHospitalFacultyEntity.Faculty> facultyList) {
        orientationDialog = new OrientationDialog(this, facultyList);
        orientationDialog.setOnItemClickListener(onOrientationItemClick);
    }

    /**
     * Writes the choice into both doctorEntity and the label; isInputOk checks the label text.
     */
    private OrientationDialog.OnItemClickListener onOrientationItemClick = new OrientationDialog.OnItemClickListener() {
        @Override
        public void onItemClick(PrivateHospitalFacultyEntity.Faculty faculty) {
            doctorEntity.facultyId = faculty.id;
            doctorEntity.facultyName = faculty.facultyName;
            tvOrientation.setText(faculty.facultyName);
        }
    };

    @Override
    protected boolean onRequestFailed(long id, BaseRequest request, ResponseEntity entity) {
        // Shows the server message for any failed request, then defers to the base handling.
        ToastUtil.shortShow(entity.msg);
        return super.onRequestFailed(id, request, entity);
    }

    private void showOrientationDialog() {
        orientationDialog.show();
    }

    private void gotoAddHospital() {
        DoctorAddHospitalActivity.startActivityForResult(this, REQUEST_CODE_ADD_HOSPITAL);
    }

    private void gotoNextStep() {
        if (doctorEntity == null)
            doctorEntity = new DoctorEntity();
        doctorEntity.doctorName = edtDoctorName.getText().toString().trim();
        doctorEntity.phone = edtPhoneNum.getText().toString().trim();
        // After an upload these are the new ids. Otherwise they are the seeded edit-mode values or
        // whatever a new PhotoEntity holds.
        doctorEntity.avatarId = mHeaderEntity.getServer_id();
        doctorEntity.avatarUrl = mHeaderEntity.getNet_url();
        if (radioIsWorkedGovHospital.isChecked()) {
            doctorEntity.hasPubHospitalExp = "1";
        } else {
            doctorEntity.hasPubHospitalExp = "0";
            // Answering "no" drops any hospitals added earlier, so the result carries none.
            doctorEntity.clearHospital();
        }
        Intent data = new Intent();
        // Edit mode returns the original and the edited entity side by side; add mode returns only
        // the new one.
        if (isEdit) {
            data.putExtra(KEY_DOCTOR_ENTITY, doctorEntitySource);
            data.putExtra(KEY_DOCTOR_ENTITY_EDITED, doctorEntity);
        } else {
            data.putExtra(KEY_DOCTOR_ENTITY, doctorEntity);

        }
        setResult(RESULT_OK, data);
        finish();
    }

    private void showLoading() {
        // Checking isShowing avoids showing twice when both a compression and an upload open the
        // dialog.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADD_HOSPITAL && resultCode == RESULT_OK) {
            GovHospitalInfo hospital = (GovHospitalInfo) data.getSerializableExtra("hospital");
            // Appending to both the entity and the view list keeps their indexes aligned.
            doctorEntity.addHospital(hospital);
            addHospitalView(hospital);
        } else if (requestCode == REQUEST_CODE_SELECT_HEAD_IMAGE && data != null) {
            onSelectImageResult(data);
        }
    }

    private void onSelectImageResult(Intent data) {
        //相册图片选择回调
        ArrayList<PhotoEntity> photoList = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
        if (photoList == null || photoList.isEmpty())
            return;
        final PhotoEntity photoEntity = photoList.get(0);
        // No server id means a local file: it is compressed off the main thread with 1280 by 1280
        // limits, then passed to the handler. A photo that already has a server id is adopted
        // directly and needs no upload.
        if (TextUtils.isEmpty(photoEntity.server_id)) {
            showLoading();
            new Thread() {
                @Override
                public void run() {
                    File compressedImage = ImageUtils.compressImageFile(photoEntity.url, 1280, 1280);
                    photoEntity.url = compressedImage.getAbsolutePath();
                    Message msg = new Message();
                    msg.obj = photoEntity;
                    loadImageHandler.sendMessage(msg);
                }
            }.start();

        } else {
            mHeaderEntity.setServer_id(photoEntity.getServer_id());
            mHeaderEntity.setNet_url(photoEntity.getNet_url());
            loadImage(ivDoctorHeader, photoEntity);
        }
    }

    /**
     * Created on the thread that builds the activity, so handleMessage closes the dialog and shows
     * the image on that thread.
     */
    private Handler loadImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            PhotoEntity photoEntity = (PhotoEntity) msg.obj;
            loadImage(ivDoctorHeader, photoEntity);
        }
    };

    private void loadImage(ImageView iv, final PhotoEntity photoEntity) {
        // 显示本地图片，无本地路径时显示缩略图
        if (!TextUtils.isEmpty(photoEntity.url)) {
            File imgFile = new File(photoEntity.url);
            HelperFactory.getInstance().getImaghelper().load(iv, imgFile);
            mHeaderEntity.setUrl(photoEntity.url);
        } else {
            HelperFactory.getInstance().getImaghelper().load(photoEntity.thumbnailUrl, iv);
        }
    }

    private void addHospitalView(GovHospitalInfo hospital) {
        // Each row's delete button carries its GovHospitalInfo as a tag so one shared listener can
        // tell the rows apart.
        View itemView = View.inflate(this, R.layout.item_private_apply_doctor_gov_hospital, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        TextView tvHospitalName = (TextView) itemView.findViewById(R.id.tvHospitalAndFaculty);
        tvHospitalName.setText(hospital.hospitalName + " " + hospital.hospitalFacultyName);
        View btnDelete = itemView.findViewById(com.fenratia.zhumu.R.id.btnDelete);
        btnDelete.setTag(hospital);
        btnDelete.setOnClickListener(onHospitalDeleteClick);
        layoutGovHospitalList.addView(itemView);
        // After the first row the add button reads as "continue adding".
        btnAddHospital.setText("+ 继续添加执业或执业过的医院信息");
    }

    private View.OnClickListener onHospitalDeleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            // Only tagged hospital buttons open the dialog.
            if (tag instanceof GovHospitalInfo) {
                showDeleteHospitalDialog((GovHospitalInfo) tag);
            }
        }
    };

    private void showDeleteHospitalDialog(final GovHospitalInfo govHospitalInfo) {
        DialogUtils.get2BtnDialog(this, "确定要删除吗？", "", "不删了", "删除", new DialogUtils.OnDialogButtonsClickListener() {
            @Override
            public void onRightClick() {
                // removeHospital returns the list index or -1, and that index is also the row's
                // view index. Example: with rows A, B, C, deleting B returns 1 and removes the
                // second child.
                int position = doctorEntity.removeHospital(govHospitalInfo);
                if (position != -1) {
                    layoutGovHospitalList.removeViewAt(position);
                    int childCount = layoutGovHospitalList.getChildCount();
                    // When no rows are left, the button goes back to its first-add text.
                    if (childCount == 0) {
                        //如果删除的最后一个子view
                        btnAddHospital.setText("+ 添加公立医院执业经历");
                    }
                }
            }
            @Override
            public void onLeftClick() {

            }
        }).show();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only visibility changes here. Hospitals stay in the entity while hidden until
        // gotoNextStep clears them.
        switch (checkedId) {
            case R.id.radioIsWorkedGovHospital:
                layoutGovHospital.setVisibility(View.VISIBLE);
                break;
            case R.id.radioNoWorkedGovHospital:
                layoutGovHospital.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        // Example: pasting 25 characters shows the toast and deletes positions 20 to 25, leaving
        // 20. The delete runs afterTextChanged again, now with length 20, which does nothing.
        if (length > 20) {
            ToastUtil.shortShow("姓名字数需在20字内");
            s.delete(20, length);
        }
    }

    @Override
    protected void onBackKeyPressed() {
        // Current name, phone and radio state are copied into the entity before equals runs, so
        // unsaved typing counts as a change. Faculty and hospital edits are already in the entity.
        if (isEdit) {
            doctorEntity.doctorName = edtDoctorName.getText().toString().trim();
            doctorEntity.phone = edtPhoneNum.getText().toString().trim();
            if (radioIsWorkedGovHospital.isChecked()) {
                doctorEntity.hasPubHospitalExp = "1";
            } else {
                doctorEntity.hasPubHospitalExp = "0";
            }
            if (doctorEntity.equals(doctorEntitySource)) {
                finish();
            } else {
                DialogUtils.get2BtnDialog(this, "是否退出修改？", "退出会丢失修改内容", "取消", "退出", new DialogUtils.OnDialogButtonsClickListener() {
                    @Override
                    public void onRightClick() {
                        finish();
                    }

                    @Override
                    public void onLeftClick() {

                    }
                }).show();
            }
        } else {
            // In add mode any entered data prompts the same confirmation before leaving.
            if (isHaveInput()) {
                DialogUtils.get2BtnDialog(this, "是否退出修改？", "退出会丢失修改内容", "取消", "退出", new DialogUtils.OnDialogButtonsClickListener() {
                    @Override
                    public void onRightClick() {
                        finish();
                    }

                    @Override
                    public void onLeftClick() {

                    }
                }).show();
            } else {
                finish();
            }
        }
    }

    private boolean isHaveInput() {
        int nameLength = edtDoctorName.getText().toString().trim().length();
        int phoneLength = edtPhoneNum.getText().toString().trim().length();
        int orientationLength = tvOrientation.getText().toString().trim().length();
        int childCount = layoutGovHospitalList.getChildCount();

        // Any avatar, any non-blank text, or either radio selection counts as input.
        return StringUtils.isNotEmpty(mHeaderEntity.getUrl()) || StringUtils.isNotEmpty(mHeaderEntity.getServer_id())
                || nameLength > 0 || phoneLength > 0 || orientationLength > 0
                || radioIsWorkedGovHospital.isChecked() || radioNoWorkedGovHospital.isChecked();
    }

    @Override
    public void onScroll(int scrollY) {
        // Scrolling the form hides the soft keyboard.
        KeyboardUtils.hide(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, the keyboard is hidden if the focused view is an EditText and the
        // touch lands outside it. The event is still passed on either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideSoftInput(view, ev)) {
                if (KeyboardUtils.isActive(this))
                    KeyboardUtils.hide(this);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            // Strict comparisons, so a touch exactly on an edge counts as outside. A null or
            // non-EditText focus returns false.
            if ((event.getX() > left && event.getY() > top && event.getX() < v
                    .getWidth() + left && event.getY() < v.getHeight() + top)) {
                return false;
            } else {
                return true;
            }

        }

        return false;
    }

    private void selectImage(ImageView ivMedicalLicense) {
        // Opens the photo picker with the head-image request code and passes the image view's id
        // as a string.
        LocalPhotoWallActivity.startActivityForResult(this, 0, 1, true, false, REQUEST_CODE_SELECT_HEAD_IMAGE, String.valueOf(ivMedicalLicense.getId()));
    }
}
