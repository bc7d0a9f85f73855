/*
 * Edits one prescription diary entry and submits it. The header holds diagnosis, doctor and
 * hospital; the list shows medicines kept in the shared MedicineList singleton; the footer holds
 * photos and manually typed medicine text. Other screens report back through the EventBus onEvent
 * handlers, which fill in the doctor, reload medicines, add or delete photos and set the manual
 * text. savePrescription validates the form, then either uploads pending photos first or goes
 * straight to the create request; photo server ids collect in attachmentIds and are packed with
 * drug ids and manual text into JSON string params. On failure a shared retry dialog calls
 * savePrescription again.
 */
package com.selvotec.ptt.medical.diary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.components.resource.photoRes.callback.DeletePhotoCallBack;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.medical.diary.entity.DiaryAddPrescriptionEntity;
import com.selvotec.ptt.medical.diary.entity.DiarySearchDoctorEntity;
import com.selvotec.ptt.medical.diary.entity.FinishDiaryHomeActivityCallBack;
import com.selvotec.biz.familydoctor.widget.MyGridView;
import com.selvotec.ptt.qrscan.codescan.ManualInputCallBack;
import com.selvotec.ptt.qrscan.codescan.ManualInputMedicineActivity;
import com.selvotec.ptt.qrscan.codescan.QrDrugsDetailsActivity;
import com.selvotec.ptt.qrscan.entity.MedicineInfo;
import com.selvotec.ptt.qrscan.entity.MedicineList;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * 药单处方编辑
 */
public class DiaryWritePrescriptionFragment extends AbsBaseListFragment implements AdapterView.OnItemClickListener,View.OnTouchListener {
    private TextView tvDoctorName;
    private TextView tvInputByHand;
    /**
     * Id of the doctor picked in the search screen; an empty id is stored as an empty string, and
     * it stays null until a doctor event arrives.
     */
    private String doctorId;
    private EditText etHospital,etSickness;
    private LinearLayout llInputByHandLine;
    private UploadProgressDialog mProgressDialog;
    private GeneralDialog dialog;
    /**
     * Every photo shown in the footer grid, in grid order; grid click indexes and
     * DeletePhotoCallBack indexes refer to this list.
     */
    private ArrayList<BaseEntity> photoBackList;
    /**
     * Rebuilt from photoBackList by setPhotoBackListNeedUpload and handed to the upload manager
     * through getResList.
     */
    private ArrayList<BaseEntity> photoBackListNeedUpload;
    private MyGridView mgvPhoto;
    /**
     * Reset to false whenever the photo list changes, so a retry skips the upload only while the
     * photos stay the same as those last uploaded.
     */
    private boolean isUploadSuccess = false; //是否上传成功
    /**
     * Comma-joined photo server ids sent as BOX: ids of photos already on the server are added on
     * each rebuild, freshly uploaded ids on upload success.
     */
    private StringBuilder attachmentIds;
    /**
     * Like medicineInfos, a JSON string built just before the create request and read by its
     * constructor.
     */
    private String binds;
    private View root;
    /**
     * Which header field was touched last: 0 none, 1 diagnosis, 2 hospital; the layout listener
     * gives focus back to that field.
     */
    private int currfocu = 0;
    private String medicineInfos;
    /**
     * Chooses what follows a successful save: 2 restarts the diary home screen, 3 posts a
     * back-to-list event, any other value only finishes.
     */
    private int mEnterType;

    @Override
    protected int getHeaderLayout() {
        return R.layout.ptt_fragment_diary_write_prescription_header;
    }

    @Override
    protected void onInitHeader(View contentView) {
        super.onInitHeader(contentView);
        initHeaderView(contentView);
    }

    @Override
    protected void onInitFooter(View contentView) {
        super.onInitFooter(contentView);
        initFooterView(contentView);
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.ptt_fragment_diary_write_prescription_footer;
    }


    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new DiaryWritePrescriptionFragmentAdapter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The bus is opened here so the onEvent handlers receive results from other screens; the
        // photo lists and id builder must exist before any photo event arrives.
        openEventBus();
        setBackgroundResource(R.color.bg_gray);
        setFooterDividersEnabled(false);
        photoBackList = new ArrayList<>();
        photoBackListNeedUpload = new ArrayList<>();
        attachmentIds = new StringBuilder();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        super.onItemClick(adapterView, view, i, l);
        UtilLog.d("::diary::onItemClick" + i);

        // Position 0 is the header row, so i-1 indexes the shared medicine list; tapping row 1
        // opens the details of the first medicine.
        QrDrugsDetailsActivity.startActivity(getActivity(),MedicineList.getInstance().getMedicineList().get(i-1).getMedicineCode());

    }

    private void initHeaderView(View parent) {

        root = parent.findViewById(R.id.root);

        parent.findViewById(R.id.fragment_diary_write_prescription_header_doctor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiarySearchDoctorActivity.startDiarySearchDoctorActivity(getActivity());
            }
        });
        etSickness=(EditText) parent.findViewById(R.id.fragment_diary_write_prescription_header_doctor_sickness);
        etSickness.setOnTouchListener(DiaryWritePrescriptionFragment.this);
        tvDoctorName = (TextView) parent.findViewById(R.id.fragment_diary_write_prescription_header_doctor_name);
        etHospital = (EditText) parent.findViewById(R.id.fragment_diary_write_prescription_header_doctor_hospital);
        etHospital.setOnTouchListener(DiaryWritePrescriptionFragment.this);
        parent.findViewById(R.id.fragment_diary_write_prescription_header_medical).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual text is passed on only while its row is visible, otherwise an empty
                // string; the count of photos still to upload goes along too.
                String manualInputMedicineContent = "" ;
                if (tvInputByHand.getVisibility()==View.VISIBLE) {
                    manualInputMedicineContent = tvInputByHand.getText().toString();
                }else {
                    manualInputMedicineContent = "";
                }

                DiarySelectAddMedicalOption.startDiarySelectAddMedicalOption(getActivity(), getActivity().getIntent().getStringExtra(DiaryWritePrescriptionActivity.PATIENT_ID), 242,manualInputMedicineContent,photoBackListNeedUpload.size());
            }
        });

         /* 监听Activity的布局调整 */
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Posting defers the focus change until after the current layout pass; it then
                // gives focus to the field named by currfocu and clears it from the other, so the
                // field the user touched keeps focus when the layout changes, such as when the
                // keyboard opens.
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        if (currfocu==1){

                            etHospital.clearFocus();
                            etSickness.setFocusable(true);
                            etSickness.setFocusableInTouchMode(true);
                            etSickness.requestFocus();

                        }else if (currfocu==2){

                            etSickness.clearFocus();
                            etHospital.setFocusable(true);
                            etHospital.setFocusableInTouchMode(true);
                            etHospital.requestFocus();

                        }

                    }
                });

            }
        });


    }


    //页面底部初始化
    private void initFooterView(View footerView) {
        mgvPhoto = (MyGridView) footerView.findViewById(R.id.fragment_diary_write_prescription_footer_gv);

        tvInputByHand = (TextView) footerView.findViewById(R.id.fragment_diary_write_prescription_footer_input);
        tvInputByHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String manualInputMedicineContent = "" ;
                if (tvInputByHand.getVisibility()==View.VISIBLE) {
                    manualInputMedicineContent = tvInputByHand.getText().toString();
                }else {
                    manualInputMedicineContent = "";
                }
                // Same visible-only rule as the header medicine button, but the patient id is read
                // from the plain patientId extra.
                ManualInputMedicineActivity.startActivityFromPrescrition(getActivity(),getActivity().getIntent().getStringExtra("patientId"),manualInputMedicineContent);
            }
        });
        llInputByHandLine = (LinearLayout) footerView.findViewById(R.id.fragment_diary_write_prescription_footer_input_line);

        // The grid, the manual text and its divider start hidden; initPhoto and initInputByHand
        // show them once there is content.
        mgvPhoto.setVisibility(View.GONE);
        tvInputByHand.setVisibility(View.GONE);
        llInputByHandLine.setVisibility(View.GONE);

    }

    public void onEvent(DiarySearchDoctorEntity.Content.DoctorInfos doctor) {
        if (doctor != null) {
            // When the doctor comes with a hospital name the hospital field is locked to it;
            // otherwise the user may type one.
            doctorId = StringUtils.isEmpty(doctor.id) ? "" : doctor.id;
            tvDoctorName.setText(doctor.doctorname);
            etHospital.setText(doctor.hospitalname);
            if (StringUtils.isNotEmpty(doctor.hospitalname)){
                etHospital.setEnabled(false);
            }else {
                etHospital.setEnabled(true);
            }
        }
    }
    //当从药品添加界面回来后，刷新药品列表
    public void onEvent(String callBackPageSource){
        // Only the EndToAddDrugs string reloads the list from MedicineList; any other string event
        // is ignored.
        if (callBackPageSource.equals("EndToAddDrugs")){

            UtilLog.d("::diary::onEvent::EndToAddDrugs");

            setData(MedicineList.getInstance().getMedicineList());
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }
    //监听图片选择返回
    public void onEvent(PhotoCallBack photoCallBack){
        // Photo results meant for other pages are ignored; only page source WritePrescription adds
        // photos here.
        if (isWritePrescriptionPhotoCallBack(photoCallBack))
            initPhoto(photoCallBack.getData());

    }

    private boolean isWritePrescriptionPhotoCallBack(PhotoCallBack photoCallBack) {
        return photoCallBack.getPageSource().equals("WritePrescription");
    }


    //初始化照片
    public  void initPhoto(ArrayList<BaseEntity> data){
        // New photos are appended to those already shown, then the upload list is rebuilt and a
        // fresh adapter set so the grid shows the whole list.
        mgvPhoto.setVisibility(View.VISIBLE);
        photoBackList.addAll(data);
        setPhotoBackListNeedUpload();
        mgvPhoto.setAdapter(new PhotoAdapter());

        mgvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                BrowsePicturesActivity.startBrowsePicturesActivity(getActivity(), i, transformToPhotoEntity());
            }
        });
    }
    //获得需要上传的图片
    private void setPhotoBackListNeedUpload(){
        // A new list object replaces the old one, and ids and the upload flag are reset, so any
        // photo change recomputes upload state. An entry with an empty url and a server id only
        // contributes its id; any other entry, including one with an empty url and a null server
        // id, is queued. Example: local photo A, server photo B with id s1, local photo C gives
        // upload list [A, C] and attachmentIds s1.
        photoBackListNeedUpload = new ArrayList<>();
        attachmentIds.setLength(0);
        isUploadSuccess = false;
        if (photoBackList != null && photoBackList.size() > 0) {
            for (BaseEntity entity : photoBackList) {
                if (StringUtils.isEmpty(entity.getUrl()) && entity.getServer_id() !=null){

                    // Ids are cleared at the start of each rebuild, so every id is listed once.
                    appendAttachmentIds(entity.getServer_id());
                } else
                    photoBackListNeedUpload.add(entity);
            }
        }
    }
    //手动输入completed,判断输入法
    public void onEvent(ManualInputCallBack manualInputCallBack){
        // The keyboard check runs for every manual input event, before the enter type is tested.
        judgeInput();
        if (manualInputCallBack.getEnterType().equals("WritePrescription")){
            initInputByHand(manualInputCallBack.getData());
        }

    }
    //手动输入页面回来，如果输入法处于活动状态就切换软键盘
    private void judgeInput(){
        // When the input method is active the soft keyboard is toggled, which flips its current
        // state rather than forcing it to one state.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive())
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    //删除图片
    public void onEvent(DeletePhotoCallBack deleteCallBack){
        // Removes the entry at the reported index and recomputes upload state; an empty list hides
        // the grid, otherwise a new adapter redraws it.
        photoBackList.remove(deleteCallBack.getIndex());
        setPhotoBackListNeedUpload();
        if (photoBackList.isEmpty()){
            mgvPhoto.setVisibility(View.GONE);
        }else mgvPhoto.setAdapter(new PhotoAdapter());
    }


    private void initInputByHand(String InputByHand){
        // Blank text hides the row and its divider and also clears the text, which matters because
        // validation and isNotWriteContent read the text, not the visibility.
        if (org.apache.commons.lang.StringUtils.isBlank(InputByHand)){
            tvInputByHand.setVisibility(View.GONE);
            llInputByHandLine.setVisibility(View.GONE);
            tvInputByHand.setText("");
        }else {
            tvInputByHand.setVisibility(View.VISIBLE);
            llInputByHandLine.setVisibility(View.VISIBLE);
            tvInputByHand.setText(InputByHand);
        }
    }
    //点击保存后可以执行的操作
    public void savePrescription() {
        UtilLog.d("::diary::savePrescription");
        // Checks run in order, form completeness then network, and the progress dialog is shown
        // only after both pass. Photos are uploaded first only when some are pending and none has
        // uploaded since the last photo change; otherwise the create request is sent at once, and
        // after an upload the success callback sends it.
        if (!isAllPrescriptionNotEmpty()) {
            ToastUtil.longShow(R.string.ptt_diary_write_prescription_toast);
        } else if (!NetWorkUtils.isNetworkConnected()){
            ToastUtil.longShow(R.string.no_internet);
        }
        else {
            mProgressDialog = new UploadProgressDialog();
            mProgressDialog.showDialog(getActivity());
            if ((photoBackListNeedUpload != null && photoBackListNeedUpload.size() > 0) && !isUploadSuccess) {
                uploadResorce();
            } else {
                startCreatePrescriptionAPIRequest();
            }
        }
    }

    //所有处方单的信息是否为空
    private boolean isAllPrescriptionNotEmpty() {
        // All three header values must be non-empty after trimming, and at least one medicine
        // source must be present. Example: diagnosis, doctor and hospital filled but no medicines,
        // no photos and blank manual text makes isMedicalInfoEmpty true, so this returns false and
        // the toast is shown.
        String strSickness = etSickness.getText().toString().trim();
        String strDoctorName = tvDoctorName.getText().toString().trim();
        String strHospital = etHospital.getText().toString().trim();
        return StringUtils.isNotEmpty(strSickness) && StringUtils.isNotEmpty(strDoctorName) && StringUtils.isNotEmpty(strHospital) && !isMedicalInfoEmpty();
    }

    //判断医嘱单里的信息是否都为空
    private boolean isMedicalInfoEmpty() {
        String strInputByHand = tvInputByHand.getText().toString().trim();
        // A null medicine list counts as empty here.
        boolean noMedicine =  MedicineList.getInstance().getMedicineList() == null || MedicineList.getInstance().getMedicineList().isEmpty();
        boolean noPhoto = photoBackList == null || photoBackList.isEmpty();
        return StringUtils.isEmpty(strInputByHand) && noMedicine && noPhoto ;
    }
    //向服务器发消息
    private void startCreatePrescriptionAPIRequest() {
        String sickness = etSickness.getText().toString();
        String doctorName = tvDoctorName.getText().toString();
        String hospitalName = etHospital.getText().toString();
        String writeMedicine = tvInputByHand.getText().toString();

        // Drug ids are comma-joined with no leading comma; drugs with ids 7 and 9 give 7,9.
        List<MedicineInfo> medicineList = MedicineList.getInstance().getMedicineList();
        StringBuilder drugId = new StringBuilder();
        for (MedicineInfo medicineInfo : medicineList) {
            if (drugId.length() > 0)
                drugId.append(",");
            drugId.append(medicineInfo.getDrugId());
        }
        // Both JSON params must be set before the request object is built, because its constructor
        // reads them.
        setMedicineInfosParam(attachmentIds.toString(),drugId.toString(),writeMedicine);
        setBindsParam(doctorName,hospitalName,sickness);

        HelperFactory.getInstance().getAPIHelper().putNewAPI(new CreatePrescriptionAPIRequest(this));
    }

    private void setMedicineInfosParam(String box, String code, String write){
        // JSONObject.quote escapes and wraps each value in quotes, and empty parts become empty
        // strings. Example: box 11,12, code 7 and empty write give
        // {"BOX":"11,12","CODE":"7","WRITE":""}.
        medicineInfos = "{" +
                "\"BOX\":"+ JSONObject.quote(StringUtils.isEmpty(box)? "" : box ) + "," +
                "\"CODE\":"+ JSONObject.quote(StringUtils.isEmpty(code)? "" : code ) + "," +
                "\"WRITE\":"+ JSONObject.quote(StringUtils.isEmpty(write)? "" : write ) +
                "}";

    }
    private void setBindsParam(String doctorName, String hospitalName, String diagnose){
        // Builds the doctor, hospital and diagnosis object the same way, with each value quoted
        // and escaped by JSONObject.quote.
        binds = "{" +
                "\"doctorName\":" +
                    JSONObject.quote(doctorName) +
                "," +
                "\"hospitalName\":"+
                    JSONObject.quote(hospitalName) + "," +
                "\"diagnose\":"+
                    JSONObject.quote(diagnose) +
                "}";
    }



    private void uploadResorce() {
        // A new manager per attempt; the callback object gets it too, so its timer can cancel this
        // very upload.
        UploadResManager urm = new UploadResManager();
        urm.upload(new MyUploadResManager(this, urm));
    }

    /**
     * Supplies the pending photos and patient id to the upload manager and drives the next step
     * from its callbacks; success, cancel and error each cancel the timer.
     */
    class MyUploadResManager implements UploadResManager.UploadResRequest{

        private static final int PROGRESS_TOTAL= 99;

        private DiaryWritePrescriptionFragment mRequestFragment;
        private Timer timer;
        MyUploadResManager(DiaryWritePrescriptionFragment mRequestFragment,final UploadResManager urm) {
            this.mRequestFragment = mRequestFragment;
            timer = new Timer();
            // 3000000 ms is 50 minutes; if the timer has not been cancelled by then, the task asks
            // the manager to cancel this upload.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    urm.cancle(MyUploadResManager.this);
                }
            }, 3000000L);
        }

        @Override
        public List<BaseEntity> getResList() {
            // Returns the field at call time, so the manager sees the list built by the latest
            // setPhotoBackListNeedUpload.
            return photoBackListNeedUpload;
        }

        @Override
        public String getPatientId() {
            return getActivity().getIntent().getStringExtra("patientId");
        }

        @Override
        public void onProgress(long total, long current) {
        }

        @Override
        public void onResponse(int filesize, List<BaseEntity> list, int failnum, boolean isSuccess) {
            // Only a successful response acts: uploaded server ids are appended after those of
            // photos already on the server, the flag stops a later retry from uploading again, and
            // the create request follows.
            if (isSuccess) {
                UtilLog.e("上传成功");
                timer.cancel();
                for (BaseEntity mEntity : list) {
                    appendAttachmentIds(mEntity.server_id);
                }
                isUploadSuccess = true;
                mRequestFragment.startCreatePrescriptionAPIRequest();
            }
        }

        @Override
        public void onCancel() {
            timer.cancel();
            // Cancel and error both end in the retry dialog, whose submit button calls
            // savePrescription again.
            showUploadFailDialog();
        }

        @Override
        public void onError(int status, String msg) {
            UtilLog.e("上传失败  msg = " + msg);
            timer.cancel();
            mProgressDialog.dismiss();
            showUploadFailDialog();
        }
    }

    public void showUploadFailDialog(){
        UtilLog.e("showUploadFailDialog");
        mProgressDialog.dismiss();
        // The dialog is built once and reused; later calls show it only if it is not already
        // showing, so repeated failures do not stack dialogs.
        if (dialog == null)
            dialog = new GeneralDialog(getActivity()).builder().setTitle("提交失败，是否重新提交").setCancelableOnTouchOutside(false)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            savePrescription();
                        }
                    });
        if (!dialog.isShowing())
            dialog.show();

    }
    /**
     * This shares the single dialog field with showUploadFailDialog. Both retry buttons call
     * savePrescription, so it does not matter which method builds it first.
     */
    public void showCommitDialog(){
        UtilLog.e("showUploadFailDialog");
        mProgressDialog.dismiss();
        if (dialog == null)
            dialog = new GeneralDialog(getActivity()).builder().setTitle("提交失败，是否重新提交").setCancelableOnTouchOutside(false)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            savePrescription();
                        }
                    });
        if (!dialog.isShowing())
            dialog.show();

    }

    //一条条加AttachmentIds
    private void appendAttachmentIds(String str) {
        // A comma goes only between ids: an empty builder plus s1 gives s1, then adding s2 gives
        // s1,s2.
        if (attachmentIds.length() > 0)
            attachmentIds.append(",");
        attachmentIds.append(str);
    }


    /**
     * Parameters are captured when the object is built, so field changes after that do not affect
     * a queued request.
     */
    private class CreatePrescriptionAPIRequest extends AbsAPIRequestNew<DiaryWritePrescriptionFragment, DiaryAddPrescriptionEntity> {


        public CreatePrescriptionAPIRequest(DiaryWritePrescriptionFragment reference) {
            super(reference);
            putParams("patientId",getActivity().getIntent().getStringExtra("patientId"));
            putParams("doctorId",doctorId);
            UtilLog.d("::diary::System.currentTimeMillis():" + System.currentTimeMillis());
            // Current time in whole seconds, dropping the remainder: 1234567 ms gives 1234.
            putParams("doTime",String.valueOf(System.currentTimeMillis()/1000));
            putParams("medicineInfos",medicineInfos);
            putParams("binds",binds);
        }
        @Override
        public Class<DiaryAddPrescriptionEntity> getClazz() {
            return DiaryAddPrescriptionEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_addPrescription";
        }

        @Override
        public void onSuccess(DiaryWritePrescriptionFragment diaryWritePrescriptionFragment, DiaryAddPrescriptionEntity diaryAddPrescriptionEntity) {
            UtilLog.d("::diary::CreatePrescriptionAPIRequest->onSuccess" + diaryAddPrescriptionEntity.content.isSuccess);
            // Nothing is touched if the activity is gone or already finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                mProgressDialog.dismiss();
                // An isSuccess of 0 means the server refused the input; the screen stays open and
                // the shared medicine list is kept so the user can correct and resubmit.
                if (diaryAddPrescriptionEntity.content.isSuccess.equals("0")) {
                    ToastUtil.longShow("您提交的内容不合法请重新填写");
                } else {
                    // Clearing the shared MedicineList singleton keeps these medicines out of the
                    // next prescription.
                    MedicineList.getInstance().clearMedicineList();
                    // Type 2 asks the diary home screen to finish through an event and starts it
                    // again with this intent's patient extras; type 3 tells the prescription list
                    // to go back.
                    switch (mEnterType) {
                        case 2:
                            EventBus.getDefault().post(new FinishDiaryHomeActivityCallBack());
                            Intent intent = getActivity().getIntent();
                            DiaryHomeActivity.startActivityForResult(getActivity(), 255,
                                    intent.getStringExtra("patientName"), intent.getStringExtra("patientId"),
                                    intent.getIntExtra("Index", 0),false);
                            break;
                        case 3:
                            EventBus.getDefault().post("backToPrescriptionList");
                            break;
                    }
                    getActivity().finish();
                }
            }
        }

        @Override
        public void onError(DiaryWritePrescriptionFragment diaryWritePrescriptionFragment, int status, String msg) {
            UtilLog.e("提交失败  onError = " + msg);
            mProgressDialog.dismiss();
            // Server failure uses the same retry dialog as upload failure; if photos were
            // uploaded, isUploadSuccess stays true, so the retry does not upload them again.
            showCommitDialog();
        }




    }

    private ArrayList<PhotoEntity> transformToPhotoEntity(){
        // Each photo entry must be a PhotoEntity, since the cast throws otherwise; grid order is
        // kept so the browser opens at the tapped index.
        ArrayList<PhotoEntity> PhotoEntityList = new ArrayList<>();
        for (BaseEntity entity:photoBackList) {
            PhotoEntity photoEntity = (PhotoEntity) entity;
            PhotoEntityList.add(photoEntity);
        }
        return PhotoEntityList;
    }


    public void setEnterType(int enterType) {
        mEnterType = enterType;
    }

    /**
     * Unlike validation, values are not trimmed, so a field holding only spaces counts as written
     * content; true only when every field, the photo list and the medicine list are empty.
     */
    public boolean isNotWriteContent() {

        String strSichness= etSickness.getText().toString();
        String strDoctorName = tvDoctorName.getText().toString();
        String strHospital = etHospital.getText().toString();
        String strInputByHand = tvInputByHand.getText().toString();

        return StringUtils.isEmpty(strSichness) && StringUtils.isEmpty(strDoctorName) && StringUtils.isEmpty(strHospital) && StringUtils.isEmpty(strInputByHand) && photoBackList.isEmpty() && MedicineList.getInstance().getMedicineList().isEmpty();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Records which field was touched and stops the parent from intercepting the gesture until
        // ACTION_UP, so the field gets the whole touch; returning false lets the EditText still
        // handle the event itself.
        switch (v.getId()){
            case R.id.fragment_diary_write_prescription_header_doctor_sickness:
                currfocu = 1;

                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;

                    default:
                        break;
                }

                break;
            case R.id.fragment_diary_write_prescription_header_doctor_hospital:
                currfocu = 2;

                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;

                    default:
                        break;
                }

                break;
            default:
                break;
        }


        return false;
    }


    /**
     * Binds one medicine row: init injects tvCodename through the generated view injector, and
     * bindData shows the medicine name.
     */
    public class DiaryWritePrescriptionFragmentAdapter extends AbsAdapterItem<MedicineInfo> {
        @InjectView(R.id.fragment_diary_write_prescription_item)
        TextView tvCodename;

        @Override
        public int getItemLayout() {
            return R.layout.ptt_fragment_diary_write_prescription_item;
        }

        @Override
        public void init(View contentView) {
            ButterKnife.inject(this, contentView);
        }

        @Override
        public void bindData(MedicineInfo entity) {
            tvCodename.setText(entity.getMedicineName());
        }
    }

    /**
     * Shows photoBackList in the grid, reusing each row view through the ViewHolder kept in its
     * tag.
     */
    public class PhotoAdapter extends android.widget.BaseAdapter {
        @Override
        public int getCount() {
            return photoBackList.size();
        }

        @Override
        public Object getItem(int i) {
            return photoBackList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.ptt_fragment_diary_write_prescription_photo_item, null);
                holder.ivPhoto = (ImageView) convertView.findViewById(R.id.fragment_diary_write_prescription_photo_item_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A non-empty url is loaded as a local file; otherwise a non-empty thumbnail url is
            // loaded, with a default image as placeholder.
            if (StringUtils.isNotEmpty(photoBackList.get(i).url)){
                HelperFactory.getInstance().getImaghelper().load(holder.ivPhoto , new File(photoBackList.get(i).url));

            }else if(StringUtils.isNotEmpty(transformToPhotoEntity().get(i).thumbnailUrl)){
                HelperFactory.getInstance().getImaghelper().load(transformToPhotoEntity().get(i).thumbnailUrl,holder.ivPhoto, R.drawable.ptt_diary_default);
            }



            return convertView;
        }

        class ViewHolder {
            ImageView ivPhoto;
        }
    }
}
