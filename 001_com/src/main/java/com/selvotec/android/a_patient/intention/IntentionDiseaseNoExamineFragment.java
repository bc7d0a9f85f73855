/*
 * Collects a disease name, a disease description, a medication description and photos for each
 * description, which it gets from two child AddPhotoFragment instances. All of this state lives in
 * the shared IntentionDto. init reads that DTO, or a copy restored from the saved bundle, to fill
 * in the title, the text fields and the photo lists. saveTreatment and setCheckupArrByFragment
 * write text and photo entries back before the activity finishes or RequestActivity starts. When
 * the DTO has a doctor id, init also queues a ZiXunFirstRequestAPI whose callbacks set the
 * fragment status; without a doctor id, the status is set to success at once.
 */
package com.selvotec.android.a_patient.intention;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.a_patient.view.SimpleDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.AddPhotoFragment;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.DialogFragmentSelectMode;
import com.selvotec.android.base.recording.FragmentSelectMode;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.intenttion.activity.RequestActivity;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 意向就诊（无检查单）
 */
public class IntentionDiseaseNoExamineFragment extends AbsBaseFragment implements AdapterView.OnItemSelectedListener, DialogFragmentSelectMode.IDialogFragmentSelectMode, FragmentSelectMode.IFragmentSelectMode {
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.btn_title_left)
    TextView mTitleLeft;
    @InjectView(R.id.btn_title_right)
    TextView mTitleRight;
    @InjectView(R.id.sv_intention_disease_treatment)
    ScrollView sv_intention_disease_treatment;
    @InjectView(R.id.tv_third_step_title)
    TextView tvThirdStepTitle;
    @InjectView(R.id.et_disease_data)
    EditText diseaseDescription;//疾病描述
    @InjectView(R.id.et_disease_treatment_data)
    EditText medicineDescription;//服药情况；
    /**
     * Kept as a field so the dialog's own button callbacks can dismiss it. Each showDialog call
     * overwrites it.
     */
    BaseDialog isOutDialog;
    private boolean mEventBusOpened;
    @InjectView(R.id.et_disease_name)
    TextView diseaseName;//插入要诊断疾病；
    @InjectView(R.id.pre_et_disease_describe_title)
    TextView diseaseDescribeTitle;

    BaseDialog dialog;
    /**
     * Filled from the DTO in getDiseaseTreatmentList, where the name of the first checked entry is
     * shown.
     */
    ArrayList<IntentionDto.DiseaseDto> diseaseList;
    IntentionDto.ContentDto diseaseDescriptionDto;
    IntentionDto.ContentDto medicineDescriptionDto;

    /**
     * Looked up by layout id in init. Fragment 1 holds the disease description photos and fragment
     * 2 the medication photos.
     */
    AddPhotoFragment mAddPhotoFragment1;
    AddPhotoFragment mAddPhotoFragment2;

    UploadCheckDataActivity uploadCheckDataActivity;

    /**
     * Set only through setid. getDataListView compares it with the two id strings declared below.
     */
    private String id;
    public final static int CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE = 252;
    public final static int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE = 254;
    public final static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 255;

    public static final int RESULT_OK = -1;

    private String imgeDir = "/A_SelvoTec_Photo/";
    /**
     * onActivityResult builds a PhotoEntity from this only when it is non-null.
     */
    private String takePhonePath;
    /**
     * Computed when the fragment is constructed from the external storage root plus imgeDir; for
     * example, a root of /sdcard gives /sdcard/A_SelvoTec_Photo/.
     */
    private String saveImageDir = Environment.getExternalStorageDirectory().toString() + imgeDir;


    private PhotoEntity photoEntity;

    /**
     * After a successful camera result, a one-item list holding the captured photo.
     */
    private ArrayList<PhotoEntity> result;

    /**
     * Starts as the shared singleton. On recreation, init replaces it with the restored copy and
     * installs that copy as the singleton, so this field and getInstance agree again.
     */
    private IntentionDto intentionDto = IntentionDto.getInstance();

    private boolean mIsInputedPhoto;

    /**
     * Given to the two photo fragments in init as their ids.
     */
    private String UPLOADCHECKDATAFRAGMENT_ID_100 = "1000";
    private String UPLOADCHECKDATAFRAGMENT_ID_101 = "1001";

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_intention_disease_noexamine;
    }

    /**
     * Writes the three text inputs into the DTO. Each description becomes a list of at most one
     * "text" entry, and a blank field passes an empty list. The trimmed value decides whether a
     * field is blank, but the untrimmed text is what gets stored, so " pain " is saved with its
     * spaces. The disease name is added only when it is not blank.
     */
    public void saveTreatment() {
        ArrayList<IntentionDto.ContentDto> diseaseDescriptionList = new ArrayList<>();
        String mDiseaseDescription = diseaseDescription.getText().toString().trim();
        if (mDiseaseDescription.length() > 0) {
            diseaseDescriptionList.add(new IntentionDto.ContentDto(diseaseDescription.getText().toString(), "text"));
        }

        intentionDto.setDiseaseDescriptionArr(diseaseDescriptionList, "text");

        String mDiseaseName = diseaseName.getText().toString().trim();
        if (mDiseaseName.length() > 0) {
            setDiseaseName();
        }


        ArrayList<IntentionDto.ContentDto> medicineDescriptionList = new ArrayList<>();
        String mMedicineDescription = medicineDescription.getText().toString().trim();
        if (mMedicineDescription.length() > 0) {
            medicineDescriptionList.add(new IntentionDto.ContentDto(medicineDescription.getText().toString(), "text"));
        }
        intentionDto.setMedicineDescriptionArr(medicineDescriptionList, "text");
    }


    public void setid(String createFragmentId) {
        id = createFragmentId;
    }

    public String getid() {

        return id;
    }

    /**
     * Order matters here. The restored DTO is installed before anything reads intentionDto, and
     * ButterKnife.inject runs before the title, text fields or diseaseName are touched.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The DTO that onSaveInstanceState saved under "intentionDao" is read back and becomes the
        // shared instance again.
        if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable("intentionDao");
            intentionDto = (IntentionDto) serializable;
            IntentionDto.setDtoInstance(intentionDto);
        }

        //有医生id时才请求接口
        if (TextUtils.isEmpty(intentionDto.getDoctorId()) || intentionDto.getDoctorId().equals("")) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else {

            // The request is queued on the shared API helper and not run here. Its onSuccess or
            // onError callback sets the fragment status later.
            ZiXunFirstRequestAPI ziXunFirstRequestAPI = new ZiXunFirstRequestAPI(this, intentionDto.getDoctorId());
            HelperFactory.getInstance().getAPIHelper().putNewAPI(ziXunFirstRequestAPI);
        }

        ButterKnife.inject(this, contentView);
        mEventBusOpened = true;
        mTitleRight.setText("下一步");
        if (intentionDto != null) {
            {
                /**0:在线咨询 1：免费咨询*/

                String freeIntention = intentionDto.getFreeIntention();
                // The title is chosen from freeIntention. When it is empty, isAskForDoctor decides
                // whether the title doctor name is added. "1" gives a free consultation with the
                // doctor name. "0" gives an online consultation and also relabels the third step
                // to pay and submit. Any other value leaves the title as it is.
                if (TextUtils.isEmpty(freeIntention)) {
                    if (!intentionDto.isAskForDoctor()) {
                        tv_title.setText("免费咨询");
                    } else {
                        tv_title.setText("免费咨询" + intentionDto.getDoctorNameForTitle() + "医生");
                    }
                } else if (TextUtils.equals(freeIntention, "1")) {
                    tv_title.setText("免费咨询" + intentionDto.getDoctorName() + "医生");
                } else if (TextUtils.equals(freeIntention, "0")) {
                    tv_title.setText("在线咨询" + intentionDto.getDoctorName() + "医生");
                    tvThirdStepTitle.setText("支付并提交");
                }
            }
        }

        // Runs after inject because it writes to diseaseName.
        getDiseaseTreatmentList();

        // Both child fragments must be declared in the layout; a null lookup would fail at the
        // setId call below.
        mAddPhotoFragment1 = (AddPhotoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_choose_input_method1);
        mAddPhotoFragment1.setId(UPLOADCHECKDATAFRAGMENT_ID_100);
        mAddPhotoFragment1.setTvBelowHint(getString(R.string.pre_disease_describe_bottom_text));
        mAddPhotoFragment1.setNetAlbumStyle(getResources().getColor(R.color.light_gray), 0);


        mAddPhotoFragment2 = (AddPhotoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_choose_input_method2);
        mAddPhotoFragment2.setId(UPLOADCHECKDATAFRAGMENT_ID_101);
        mAddPhotoFragment2.setTvBelowHint(getString(R.string.pre_medicine));
        mAddPhotoFragment2.setNetAlbumStyle(getResources().getColor(R.color.light_gray), 0);

        // Runs after both fragments are fetched because getImg hands data to each of them.
        getImg();

    }


    /**
     * Shows only the first checked disease; for example, the list [A unchecked, B checked, C
     * checked] shows B. The description and medication texts are found through the activity's view
     * tree, not the injected fields, and are set only when the stored content is not blank.
     */
    public void getDiseaseTreatmentList() {

        diseaseDescriptionDto = intentionDto.getTextDiseaseDescriptionDto();
        medicineDescriptionDto = intentionDto.getTextMedicineDescriptionDto();

        diseaseList = intentionDto.getDiseaseList();
        if (diseaseList != null && diseaseList.size() > 0) {
            for (IntentionDto.DiseaseDto disease : diseaseList) {
                if (disease.getIsChecked() == true) {

                    diseaseName.setText(disease.getName());
                    break;
                }

            }
        }
        if (diseaseDescriptionDto != null && diseaseDescriptionDto.getContent().toString().trim().length() > 0) {
            TextView editText = (TextView) getActivity().findViewById(R.id.et_disease_data);
            editText.setText(diseaseDescriptionDto.getContent());
        }

        if (medicineDescriptionDto != null && medicineDescriptionDto.getContent().toString().trim().length() > 0) {

            TextView editText = (TextView) getActivity().findViewById(R.id.et_disease_treatment_data);
            editText.setText(medicineDescriptionDto.getContent());

        }
    }

    /**
     * 提示信息的弹出框
     */
    private void showDialog(String text) {
        isOutDialog = SimpleDialog.showDialog(getActivity(), text, "确定", null, new SimpleDialog.IOnYanDialogCilck() {
            @Override
            public void onLeft() {
                isOutDialog.dismiss();
            }

            @Override
            public void onRight() {
                isOutDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE) {
            SystemClock.sleep(500);
            if (resultCode == RESULT_OK) {
                if (takePhonePath != null) {
                    newScanFile(takePhonePath);
                    photoEntity = new PhotoEntity();
                    photoEntity.url = takePhonePath;
                    result = new ArrayList<PhotoEntity>();
                    result.add(photoEntity);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Asks the system media scanner to index the file as a JPEG so other apps can see it. The
     * callback only logs the scanned path and the content Uri it produced.
     */
    public void newScanFile(String fName) {
        MediaScannerConnection.scanFile(getActivity(),
                new String[]{fName},
                new String[]{"image/jpeg"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        UtilLog.i("ExternalStorage", "Scanned " + path + ":");
                        UtilLog.i("ExternalStorage", "-> uri=" + uri);

                    }
                }
        );
    }


    /**
     * Does no selection work itself. It boxes the four callback arguments in order and passes them
     * to MobileDispatcher.monitorListener, along with this class's internal name, the method name
     * and the method's JVM descriptor.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        List<Object> args = new ArrayList<>();
        args.add(parent);
        args.add(view);
        args.add(Integer.valueOf(position));
        args.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(args,
                "com/selvotec/android/a_patient/intention/IntentionDiseaseNoExamineFragment", "onItemSelected",
                "onItemSelected(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
    }

    /**
     * Forwards the single argument in the same way as onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        List<Object> args = new ArrayList<>();
        args.add(arg0);
        MobileDispatcher.monitorListener(args,
                "com/selvotec/android/a_patient/intention/IntentionDiseaseNoExamineFragment", "onNothingSelected",
                "onNothingSelected(Landroid/widget/AdapterView;)V");
    }


    /**
     * Inner class, so each request holds a reference to this fragment. Success sets status FRAGMENT_STATUS_SUCCESS,
     * the same value used when there is no doctor. Error sets FRAGMENT_STATUS_ERROR and then runs the default
     * error handling.
     */
    public class ZiXunFirstRequestAPI extends AbsAPIRequestNew<IntentionDiseaseNoExamineFragment, ResponseData> {

        /**
         * The doctor id is sent as the "doctorId" parameter of the "user_addHist4Space" api.
         */
        public ZiXunFirstRequestAPI(IntentionDiseaseNoExamineFragment reference, String doctorId) {
            super(reference);
            putParams("doctorId", doctorId);
        }

        @Override
        public Class<ResponseData> getClazz() {
            return ResponseData.class;
        }

        @Override
        public String getApi() {
            return "user_addHist4Space";
        }

        @Override
        public void onSuccess(IntentionDiseaseNoExamineFragment requestFragment, ResponseData spaceQuestionConsultInfo) {
            requestFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(IntentionDiseaseNoExamineFragment requestFragment, int errorCode, String msg) {
            requestFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            requestFragment.defaultErrorHandle(errorCode, msg);
        }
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
     * Returns the same type value that MyPhotoData reports.
     */
    public int getType() {
        return 56577;
    }

    /**
     * Passes a fixed photo list to an AddPhotoFragment through the FragmentShowData interface.
     * initData returns the stored list object itself, through an unchecked cast to
     * ArrayList<BaseEntity>.
     */
    class MyPhotoData implements FragmentShowData.IFragmentShowData {

        private ArrayList<? extends BaseEntity> list;

        MyPhotoData(ArrayList<? extends BaseEntity> list) {
            this.list = list;
        }

        @Override
        public int getType() {
            return 56577;
        }

        @Override
        public ArrayList<BaseEntity> initData() {
            return (ArrayList<BaseEntity>) list;
        }
    }


    /**
     * Saves under "intentionDao", the key init reads back. getInstance is static, so the bundle
     * gets the shared instance at that moment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putSerializable("intentionDao", intentionDto.getInstance());
        }

        super.onSaveInstanceState(outState);

    }

    /**
     * Both branches read the same data from the child fragment manager. When id equals neither
     * string, null is returned.
     */
    private List<BaseEntity> getDataListView() {
        List<BaseEntity> data = null;
        if (id == UPLOADCHECKDATAFRAGMENT_ID_100) {
            data = FragmentShowData.getListData(getChildFragmentManager());
        } else if (id == UPLOADCHECKDATAFRAGMENT_ID_101) {
            data = FragmentShowData.getListData(getChildFragmentManager());
        }
        return data;
    }

    /**
     * Hands fragment 1's current items to the DTO as "file" disease description entries; an empty
     * fragment passes an empty list.
     */
    public void setIntentionCheckupArr1() {
        List<BaseEntity> list = mAddPhotoFragment1.getListData();
        ArrayList<IntentionDto.ContentDto> contentDtos = getSaveImgCheckupList(list);
        intentionDto.setDiseaseDescriptionArr(contentDtos, "file");
    }

    /**
     * Hands fragment 2's current items to the DTO as "file" medication entries.
     */
    public void setIntentionCheckupArr2() {
        List<BaseEntity> list = mAddPhotoFragment2.getListData();
        ArrayList<IntentionDto.ContentDto> contentDtos = getSaveImgCheckupList(list);
        intentionDto.setMedicineDescriptionArr(contentDtos, "file");
    }


    /**
     * Each entity becomes one "file" entry. Its content is server_id, or an empty string when that
     * is null, and its file path is the local url, or net_url when the local url is empty. For
     * example, an entity with an empty url, an http net_url and a null server_id gives content ""
     * with the net_url as its path. Null or empty input gives an empty list.
     */
    private ArrayList<IntentionDto.ContentDto> getSaveImgCheckupList(List<BaseEntity> listDatas) {
        ArrayList<IntentionDto.ContentDto> contentDtos;
        contentDtos = new ArrayList<>();
        if (listDatas != null && !listDatas.isEmpty()) {
            for (int i = 0; i < listDatas.size(); i++) {
                BaseEntity commonImgEntity = listDatas.get(i);
                String Url = "";
                if (TextUtils.isEmpty(commonImgEntity.url)) {
                    Url = commonImgEntity.net_url;
                } else {
                    Url = commonImgEntity.url;
                }
                String content = commonImgEntity.server_id == null ? "" : commonImgEntity.server_id;
                IntentionDto.ContentDto tmpContentDto = new IntentionDto.ContentDto(content, "file");
                tmpContentDto.setFilePath(Url);
                contentDtos.add(tmpContentDto);
            }
        }
        return contentDtos;
    }

    /**
     * Fragment 1 feeds the disease description photos and fragment 2 the medication photos.
     */
    private void setCheckupArrByFragment() {
        setIntentionCheckupArr1();
        setIntentionCheckupArr2();
    }

    public void setDiseaseName() {
        String disease = diseaseName.getText().toString().trim();
        // The name is added as a checked DiseaseDto with id "0".
        IntentionDto.DiseaseDto dto = new IntentionDto.DiseaseDto("0", disease, true);
        intentionDto.addDisease(dto);
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick() {
        saveTreatment();
        setCheckupArrByFragment();
        getActivity().finish();
    }

    @OnClick(R.id.btn_title_right)
    public void onRightClick() {
        if (TextUtils.isEmpty(diseaseName.getText().toString().trim())) {
            showDialog("请填写疾病／症状");
        } else if (diseaseName.getText().toString().trim().length() >= 2 && diseaseName.getText().toString().trim().length() <= 20) {
            if (TextUtils.isEmpty(diseaseDescription.getText().toString().trim())) {
                showDialog("请填写病情描述");
            } else if (diseaseDescription.getText().toString().trim().length() < 20) {
                showDialog("请至少填写20个字的病情描述");
            } else {
                saveTreatment();
                //保存检查单与病情数据
                setCheckupArrByFragment();
                // Stays empty when there is no activity or intent, and becomes null when the
                // intent lacks the extra.
                String availableClickFrom = "";
                if (getActivity() != null && getActivity().getIntent() != null) {
                    availableClickFrom = getActivity().getIntent().getStringExtra("availableClickFrom");
                }
                // Defaults to -1 when the launching intent has no requestCode extra.
                int requestCode = getActivity().getIntent().getIntExtra("requestCode", -1);
                RequestActivity.startActivity(getActivity(), requestCode, availableClickFrom);
            }

        } else {
            showDialog("疾病/症状在2-20个字以内");
        }
    }

    /**
     * Rebuilds photo entities from stored "file" entries. A path starting with "http" becomes a
     * network photo whose server_id is the entry's content; any other path becomes a local photo
     * with only url set. Each new entity is also written to the photoEntity field, which ends up
     * holding the last one.
     */
    public ArrayList<PhotoEntity> getImgByDto(ArrayList<IntentionDto.ContentDto> fileDiseaseDescriptionDtoList) {
        ArrayList<PhotoEntity> imgresult;
        imgresult = new ArrayList<PhotoEntity>();
        if (fileDiseaseDescriptionDtoList != null && !fileDiseaseDescriptionDtoList.isEmpty()) {
            for (IntentionDto.ContentDto dto : fileDiseaseDescriptionDtoList) {
                photoEntity = new PhotoEntity();
                String filePath = dto.getFilePath();
                boolean isNet = filePath.startsWith("http");
                if (isNet) {
                    photoEntity.thumbnailUrl = filePath;
                    photoEntity.net_url = filePath;
                    photoEntity.server_id = dto.getContent();
                } else {
                    photoEntity.url = filePath;
                }
                imgresult.add(photoEntity);
            }
        }
        return imgresult;

    }

    /**
     * Loads the saved photos back into the two child fragments: disease description files go to
     * fragment 1 and medication files to fragment 2, each wrapped in MyPhotoData.
     */
    public void getImg() {
        ArrayList<IntentionDto.ContentDto> fileDiseaseDescriptionDtoList = intentionDto.getFileDiseaseDescriptionDtoList();
        ArrayList<PhotoEntity> DiseaseDescriptionList = getImgByDto(fileDiseaseDescriptionDtoList);
        ArrayList<IntentionDto.ContentDto> fileMedicineDescriptionDtoList = intentionDto.getFileMedicineDescriptionDtoList();
        ArrayList<PhotoEntity> medicineDescriptionList = getImgByDto(fileMedicineDescriptionDtoList);
        MyPhotoData diseaseData = new MyPhotoData(DiseaseDescriptionList);         //病情描述
        MyPhotoData medicineData = new MyPhotoData(medicineDescriptionList);        //服药情况
        mAddPhotoFragment1.setIFragmentShowData(diseaseData);
        mAddPhotoFragment2.setIFragmentShowData(medicineData);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Resume and pause report the same "ask_step_2" page name, so the two analytics calls form
        // a pair.
        UmengUtil.umengOnFragmentResume(this, "ask_step_2");
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        UmengUtil.umengOnFragmentPause(this, "ask_step_2");
    }
}
