/*
 * Edits the check-data section of the shared IntentionDto singleton. init restores the DTO from
 * saved state when there is one, puts the stored text entry into the text field and tags the child
 * AddPhotoFragment with id 99. Both title buttons, and the host activity's back key, call
 * savePhotoAndText: it stores the trimmed text as "text" entries, rebuilds the "file" entries from
 * the photo fragment's list and then finishes the activity. getImg turns the stored file entries
 * back into PhotoEntity objects for the host activity. Camera results come in through
 * onActivityResult, and ShowDataCallBack events come in through EventBus.
 */
package com.selvotec.android.a_patient.intention;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.components.resource.photoRes.AddPhotoFragment;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.components.resource.photoRes.PhotographTipClickableSpan;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.DialogFragmentSelectMode;
import com.selvotec.android.base.recording.FragmentSelectMode;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.recording.location.ShowDataCallBack;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UploadCheckDataFragment extends AbsBaseFragment implements AdapterView.OnItemSelectedListener,DialogFragmentSelectMode.IDialogFragmentSelectMode, FragmentSelectMode.IFragmentSelectMode  {

    /**
     * The same value is given to the child photo fragment as its id string and goes into the
     * PhotoCallBack posted after a camera capture.
     */
    private Integer UPLOADCHECKDATAFRAGMENT_ID_99 = 99;
    @InjectView(R.id.tv_title)
    TextView titleView; //标题
    @InjectView(R.id.btn_title_right)
    TextView titleRightView;
    @InjectView(R.id.btn_title_left)
    TextView titleLeftView;
    @InjectView(R.id.voice_icon)
    ImageView mVoiceView;
    @InjectView(R.id.et_check_data)
    EditText checkData;
    @InjectView(R.id.tv_photograph_tip)
    TextView mTvPhotographTip;

    private AddPhotoFragment mAddPhotoFragment;
    private IntentionDto intentionDto = IntentionDto.getInstance();
    ArrayList<IntentionDto.ContentDto> checkupFileDto;
    private List<BaseEntity> imgList;
    private PhotoEntity photoEntity;
    private boolean mIsInputedPhoto;
    private ArrayList<BaseEntity> imgresult;
    IntentionDto.ContentDto checkupDto;
    private boolean mIsInputedContent = false;
    public List<BaseEntity> baseEntities;
    public int num = 0;
    private HashMap<String, IntentionDto.ContentDto> mCheckupMap;
    public int position;
    private boolean mEventBusOpened;
    private static final int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE=0x000000FE;
    private String imgeDir = "/A_SelvoTec_Photo/";
    public static final int RESULT_OK   = -1;
    private String takePhonePath;
    private ArrayList<PhotoEntity> result;
    /**
     * Built when the fragment is constructed, from the external storage root plus imgeDir; camera
     * file names are made under this folder.
     */
    private String saveImageDir = Environment.getExternalStorageDirectory().toString()+ imgeDir;

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_upload_check_data;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        mEventBusOpened = true;
        // Registering with EventBus lets onEvent(ShowDataCallBack) receive posted callbacks.
        EventBus.getDefault().register(this);
        if(savedInstanceState!=null){
            // The saved DTO is installed as the singleton, and the next line reads it back, so
            // both the restore path and the first-launch path end up using getInstance.
            intentionDto = (IntentionDto) savedInstanceState.getSerializable("intentionDao");
            IntentionDto.setDtoInstance(intentionDto);
        }
        intentionDto = IntentionDto.getInstance();

        titleView.setText("上传检查资料");
        titleRightView.setText("添加");

        mCheckupMap = new HashMap<>();
        getCheckup();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        // The photo fragment is nested in this fragment's layout, so it is looked up through the
        // child fragment manager.
        mAddPhotoFragment = (AddPhotoFragment)getChildFragmentManager().findFragmentById(R.id.fragment_choose_input_method);
        mAddPhotoFragment.setId(UPLOADCHECKDATAFRAGMENT_ID_99 + "");

        setPhotographTipSpan();
    }

    private void setPhotographTipSpan() {
        String tips = getString(R.string.photograph_tip);
        SpannableString spannableString = new SpannableString(tips);
        // Only the last six characters get the clickable span and the colour, so the string must
        // be at least six characters long; a tip of length 20, for example, is styled from index
        // 14 to 20.
        int start = tips.length() - 6;
        int end = tips.length();
        spannableString.setSpan(new PhotographTipClickableSpan(getActivity()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_46a0f0)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPhotographTip.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        mTvPhotographTip.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @OnClick(R.id.btn_title_left)
    public void onBackClick() {
        savePhotoAndText();
    }

    @OnClick(R.id.btn_title_right)
    public void onRightClick() {
        savePhotoAndText();
    }

    private void savePhotoAndText() {
        // The text is saved and then the files; finish comes last so that both updates reach the
        // DTO before the screen closes.
        saveCheckup();
        setIntentionCheckupArr();
        getActivity().finish();
    }


    public void getCheckup() {
        checkupDto = intentionDto.getTextCheckupDto();
        if (checkupDto != null ) {
            // Only non-blank stored text is put into the field; blank content leaves the field as
            // the layout set it.
            if (checkupDto.getContent().toString().trim().length() > 0) {
                checkData.setText(checkupDto.getContent());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {

        switch (requestCode) {
            case CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE:
                // With no path set, a name is built in the form IMG_ followed by the
                // yyyyMMdd_HHmmss timestamp and .jpg, inside saveImageDir.
                if (takePhonePath == null) {
                    takePhonePath = saveImageDir + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                }
                // RESULT_OK is -1, the same value as Activity.RESULT_OK, so only a completed
                // capture is used.
                if (resultCode == RESULT_OK && takePhonePath != null) {
                    newScanFile(takePhonePath);
                    photoEntity = new PhotoEntity();
                    photoEntity.url=takePhonePath;
                    result=new ArrayList<PhotoEntity>();
                    result.add(photoEntity);

                    ((UploadCheckDataActivity)getActivity()).eventPost(new PhotoCallBack(result, UPLOADCHECKDATAFRAGMENT_ID_99.intValue()));
                }
                // Cleared after every camera result, so the next capture gets a fresh name.
                takePhonePath = null;
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Asks the media scanner to index the file as image/jpeg; the callback only logs the scanned
     * path and the resulting uri.
     */
    public void newScanFile(String path) {
        MediaScannerConnection.scanFile(getActivity(),new String[] { path }, new String[] { "image/jpeg" },
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        UtilLog.i("ExternalStorage", "Scanned " + path + ":");
                        UtilLog.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The selection is only reported to MobileDispatcher.monitorListener; nothing else
        // happens.
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(pos));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/UploadCheckDataFragment",
                "onItemSelected", "onItemSelected(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/UploadCheckDataFragment",
                "onNothingSelected", "onNothingSelected(Landroid/widget/AdapterView;)V");
    }

    /**
     * These selection-mode callbacks give no titles or content; each of them returns null.
     */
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

    public void onEvent(ShowDataCallBack callBack) {
        // A callback carrying 1044481 marks the photo input as empty and hides the
        // FragmentShowData view; any other value marks both photo and content as entered and shows
        // it.
        if(callBack.getData().intValue()==1044481){
            mIsInputedPhoto = false;
            FragmentShowData.setShowAndHide(getFragmentManager(),false);
        }else {
            mIsInputedPhoto = true;
            mIsInputedContent = true;
            FragmentShowData.setShowAndHide(getFragmentManager(), true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(outState!=null){
            // Stored under "intentionDao", the key that init reads back.
            outState.putSerializable("intentionDao", IntentionDto.getInstance());
        }
        super.onSaveInstanceState(outState);
    }

    public void setIntentionCheckupArr() {
        // Each image becomes a "file" ContentDto whose path is the local url, or net_url when url
        // is empty; a null server_id becomes "". When there are no images, an empty list is still
        // passed to setCheckupArr.
        imgList = mAddPhotoFragment.getListData();
        ArrayList<IntentionDto.ContentDto> checkupList = new ArrayList<>();
        if (imgList != null && !imgList.isEmpty()) {

            for (int i = 0; i < imgList.size(); i++) {
                BaseEntity imgEntity = imgList.get(i);
                String url;
                if (TextUtils.isEmpty(imgEntity.url)) {
                    url = imgEntity.net_url;
                } else {
                    url = imgEntity.url;
                }
                String server_id = imgEntity.server_id==null? "":imgEntity.server_id;
                IntentionDto.ContentDto tmpContentDto = new IntentionDto.ContentDto(server_id, "file");
                tmpContentDto.setFilePath(url);
                checkupList.add(tmpContentDto);
            }
        }
        intentionDto.setCheckupArr(checkupList, "file");

    }

    public ArrayList<BaseEntity> getImg() {
        checkupFileDto = intentionDto.getFileCheckupDtoList();
        imgresult = new ArrayList<>();
        for(IntentionDto.ContentDto dto : checkupFileDto){
            photoEntity = new PhotoEntity();
            String url = dto.getFilePath();
            // A path starting with "http" (this also covers "https") is treated as a remote image:
            // it fills thumbnailUrl and net_url, and the DTO content becomes server_id. Any other
            // path is used as a local url.
            boolean is_net = url.startsWith("http");
            if(is_net){
                photoEntity.thumbnailUrl = url;
                photoEntity.net_url = url;
                photoEntity.server_id = dto.getContent();
            }
            else{
                photoEntity.url = url;
            }

            imgresult.add(photoEntity);
        }
        return imgresult;
    }
    public void saveCheckup() {
        ArrayList<IntentionDto.ContentDto> checkupList = new ArrayList<>();
        // Text that is blank or only whitespace produces an empty list, which is still passed on
        // as the "text" entries.
        if (checkData.getText().toString().trim().length() > 0) {
            // The untrimmed text is stored; the trim is used only to decide whether anything was
            // entered.
            IntentionDto.ContentDto tmpContentDto = new IntentionDto.ContentDto(checkData.getText().toString(), "text");
            checkupList.add(tmpContentDto);
        }
        intentionDto.setCheckupArr(checkupList, "text");
    }

}
