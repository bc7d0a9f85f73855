/*
 * Collects the last step of a consultation request: a title, the kinds of help wanted and the
 * doctor scopes that may reply. It validates the form, posts it to the
 * "intention_commitIntentionWithDisease" API, uploads any attached images and then opens a success
 * or payment screen. State shared with earlier steps lives in the IntentionDto instance;
 * initContent restores the widgets from it and onStop writes them back. A submit runs startUpload,
 * then dostoreopionorguide, checkNetwork and checkTextAndSet, startRealUpload and startAPIRequest.
 * PostMedicalRequestAPI.onSuccess then calls either finallyOptions or uploadPic, whose
 * IntentionRequest callbacks end in finallyOptions or a failure dialog. One Timer bounds the whole
 * submission and reports a timeout through MyHandler.
 */
package com.selvotec.prehospital.intenttion.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.FreeconslutIntentionSuccessActivity;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.a_patient.view.IntentionSimpleDialog;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.APITag;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.NetConsultCallCheckStandActivity;
import com.selvotec.biz.netconsult.event.ClosePayEvent;
import com.selvotec.biz.telorder.entity.QuicknessPhoneParam;
import com.selvotec.prehospital.intenttion.api.ZiXunFirstRequestAPI;
import com.selvotec.biz.netconsult.entity.IntentionPhotoEntity;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.selvotec.prehospital.intenttion.utils.IntentionDto.ContentDto;
import com.selvotec.prehospital.intenttion.utils.IntentionHelper;
import com.selvotec.prehospital.intenttion.utils.UploadIntentionManager;
import com.selvotec.prehospital.intenttion.utils.UploadIntentionRequest;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.FConSucWithDoctorBusinessActivity;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RequestFragment extends AbsBaseFragment {

    @InjectView(R.id.tv_title)
    TextView tvTitle;// 整个提交资料的标题
    @InjectView(R.id.btn_title_right)
    TextView tvTitleRight; // 右上角提交
    @InjectView(R.id.tv_third_step_title)
    TextView tvThirdStepTitle; // 第三步标题

    @InjectView(R.id.et_request_title)
    EditText etTitle;// 输入的标题
    @InjectView(R.id.iv_allow_change_doctor)
    ImageView ivAllowChangeDoctor;

    @InjectView(R.id.ll_intention_local_doctor)
    LinearLayout llIntentionLocalDoctor;
    @InjectView(R.id.ll_intention_near_area_doctor)
    LinearLayout llIntentionAreaDoctor;
    @InjectView(R.id.ll_intention_country_doctor)
    LinearLayout llIntentionCountryDoctor;
    @InjectView(R.id.pre_help_check3)
    LinearLayout pre_help_check3;

    @InjectView(R.id.pre_help_addcontent)
    LinearLayout pre_help_addcontent;

    @InjectView(R.id.pre_help_describequestion)
    EditText pre_help_describequestion;//您是否想要补充其他帮助
    @InjectView(R.id.iv_no_change_doctor)
    ImageView iv_no_change_doctor;

    @InjectView(R.id.pre_check1)
    CheckBox pre_check1;
    @InjectView(R.id.pre_check2)
    CheckBox pre_check2;
    @InjectView(R.id.pre_check3)
    CheckBox pre_check3;


    private IntentionSimpleDialog mDialog;
    private GetHelpForIntentionEntity mGetHelpForIntentionEntity;
    private ProgressDialog mProgressDialog;
    private EditText mEtContent;// 输入内容

    private IFlyTekDialog mContentSpeech;
    private IFlyTekDialog mTitleSpeech;
    /**
     * Draft obtained from IntentionDto.getInstance(). This fragment reads the earlier steps' data
     * from it and writes the title, help text, help entries, reply scopes and opinionOrGuide back
     * to it.
     */
    private IntentionDto mIntentionDto = IntentionDto.getInstance();
    /**
     * Allowed title characters are ASCII letters, digits, underscore, +, =, ~, any Unicode
     * punctuation (\p{P}), whitespace and CJK ideographs U+4E00 to U+9FA5. The + quantifier means
     * an empty string never matches.
     */
    private final String reg = "^[a-zA-Z0-9_\\+\\=\\~\\p{P}\\s\\u4e00-\\u9fa5]+$";
    private Pattern pattern = Pattern.compile(reg);

    /**
     * While afterTextChanged restores tmp, resetText is true so the watcher callbacks fired by
     * that setText do not overwrite the snapshot. cursorPos holds the selection end as it was
     * before the user's edit.
     */
    private boolean resetText;
    private int cursorPos;
    private String tmp;
    View keyboradView;

    /* requset 字段 */

    String userId = "";
    /**
     * Request fields are filled once by initParams from the draft and read by generatorPostBody
     * when PostMedicalRequestAPI is built. Null or empty values are left out of the body by
     * shouldPost, except for the keys posted unconditionally.
     */
    String doctorId = "";
    String patientId = "";
    String productId = "";
    String productCnt = "";
    String patientCourseTime = "";
    String attachNum = "";
    String availableClickFrom = "";

    // 已经明确疾病的检查
    boolean isChecked;
    /**
     * Holds the checked-disease list when isChecked is true and the plain disease list otherwise;
     * both come from the draft.
     */
    ArrayList<IntentionDto.DiseaseDto> diseaseArr = new ArrayList<IntentionDto.DiseaseDto>();
    ArrayList<IntentionDto.HospitalDto> hospitalArr = new ArrayList<IntentionDto.HospitalDto>();
    ArrayList<IntentionDto.ContentDto> checkupArr = new ArrayList<IntentionDto.ContentDto>();
    String isOwnDorctor = "";
    ArrayList<IntentionDto.ContentDto> majorTreatmentArr = new ArrayList<IntentionDto.ContentDto>();

    // 无明确自行检查
    ArrayList<IntentionDto.ContentDto> diseaseDescArr = new ArrayList<IntentionDto.ContentDto>();
    ArrayList<IntentionDto.ContentDto> medicineDescArr = new ArrayList<IntentionDto.ContentDto>();

    String needHelpContent = "";
    /**
     * Labels of the ticked checkboxes followed by the trimmed free-text help. It is rebuilt by
     * dostoreopionorguide and onStop, and posted as a JSON array under the key needHelpContent.
     */
    ArrayList<String> newmyneedcontent = new ArrayList<String>();
    String title = "";
    /**
     * Holds "1", "2" or "3" for the local, nearby-area and nationwide doctor options. After
     * initContent it can be the very list held by the draft, so toggles then change the draft too.
     */
    ArrayList<String> hopeReplyDoctorArr = new ArrayList<String>();

    String isChangeDoctor = "";
    String opinionOrGuide = "";
    /**
     * Set from the submit response before images upload. Each IntentionRequest puts it into its
     * photo entity, and MyHandler uses it to tell a failed text submit from failed image uploads.
     */
    String intentionId = "";

    /**
     * Bounds one whole submission. startAPIRequest replaces it because a cancelled Timer cannot
     * schedule again; success, error paths and onDestroy cancel it.
     */
    Timer intentionTimer = new Timer();

    // 上传图片

    UploadIntentionManager uim = new UploadIntentionManager();

    // 提交失败

    GeneralDialog mFailureDialog;

    /**
     * Returned by PostMedicalRequestAPI.getTag so the timeout task can cancel that request through
     * the API helper.
     */
    APITag tag = new APITag();
    /**
     * Receives the timeout message. sendTimeOut is that message's what code, also used by
     * removeMessages; it is not a duration.
     */
    final MyHandler mHandler = new MyHandler(this);
    int sendTimeOut = 10;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come first, because initContent, etTitleListenter and initParams all read
        // the bound views.
        ButterKnife.inject(this, contentView);
        initContent();
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With a doctor id, a ZiXunFirstRequestAPI for that doctor is queued on the API helper.
        // Without one, the fragment is marked loaded at once with FRAGMENT_STATUS_SUCCESS.
        if (mIntentionDto.getDoctorId() != null && !mIntentionDto.getDoctorId().equals("")) {
            ZiXunFirstRequestAPI mZiXunFirstRequestAPI = new ZiXunFirstRequestAPI(this, mIntentionDto.getDoctorId());
            HelperFactory.getInstance().getAPIHelper().putNewAPI(mZiXunFirstRequestAPI);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
        etTitleListenter();
        // initParams runs after initContent, so hopeReplyDoctorArr already reflects the draft when
        // the request fields are snapshotted.
        initParams();
    }

    private void etTitleListenter() {
        // The title watcher rolls back any edit that makes the whole title fail the pattern.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshots the text and cursor before each user edit; it is skipped while the
                // watcher's own restore is running.
                if (!resetText) {
                    cursorPos = etTitle.getSelectionEnd();
                    tmp = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UtilLog.i("onTextChanged s = " + s + ",start = " + start + ",before = " + before + ",count = " + count);
                if (!resetText) {
                    // Only logs what was typed. start >= cursorPos means the edit began at or
                    // after the old cursor, and subSequence(cursorPos, cursorPos + count) selects
                    // the inserted characters.
                    if (start >= cursorPos) {
                        CharSequence input = s.subSequence(cursorPos, cursorPos + count);
                        UtilLog.i("input = " + input.toString());
                        char[] c = input.toString().toCharArray();
                        UtilLog.i("char = " + Arrays.toString(c));
                    }
                } else {
                    // Reached by the change that setText(tmp) causes. Clearing the flag here lets
                    // the next user edit be snapshotted again.
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Matcher matcher = pattern.matcher(s.toString());
                // Example: typing a disallowed symbol after "abcd" fails the match, so "abcd" is
                // restored with the cursor at its end and a toast is shown. A failing text of
                // length 0 or 1 is left as is, and resetText then stays true until the next
                // onTextChanged clears it.
                if (!matcher.matches()) {
                    resetText = true;
                    if (!etTitle.getText().equals("") && etTitle.getText().length() > 1) {
                        etTitle.setText(tmp);
                        etTitle.invalidate();
                        etTitle.setSelection(tmp.length());
                        ToastUtil.longShow("不支持特殊字符输入");
                    }
                }
            }
        });

    }

    private void initContent() {
        // The decor view supplies the window token that hiddenKeyBoard needs.
        keyboradView = getActivity().getWindow().peekDecorView();
        mDialog = new IntentionSimpleDialog();
        initTitleBar();
        mEtContent = pre_help_describequestion;
        // Each speech dialog writes recognized text into its own field: the help box and the
        // title.
        mContentSpeech = new IFlyTekDialog(getActivity(), mEtContent);
        mTitleSpeech = new IFlyTekDialog(getActivity(), etTitle);
        // A draft without opinionOrGuide defaults to "0", both in the draft and in the posted
        // field.
        if (mIntentionDto.getOpinionOrGuide() == null) {
            mIntentionDto.setOpinionOrGuide("0");
            opinionOrGuide = "0";
        }
        if (mIntentionDto.getOpinionOrGuide().equals("1")) {

        }
        if (mIntentionDto.getTitle() != null) {
            etTitle.setText(mIntentionDto.getTitle());
        } else {
            etTitle.setText("");
        }
        // A checkbox is ticked again when its label text equals a saved entry; entries matching no
        // label are skipped here.
        if (mIntentionDto.newmyneedcontent != null) {
            for (int i = 0; i < mIntentionDto.newmyneedcontent.size(); i++) {
                if (pre_check1.getText().equals(mIntentionDto.newmyneedcontent.get(i))) {
                    pre_check1.setChecked(true);
                }
                if (pre_check2.getText().equals(mIntentionDto.newmyneedcontent.get(i))) {
                    pre_check2.setChecked(true);
                }
                if (pre_check3.getText() != null && pre_check3.getText().equals(mIntentionDto.newmyneedcontent.get(i))) {
                    pre_check3.setChecked(true);
                }
            }
        }
        if (mIntentionDto.getNeedHelpContent() != null) {
            mEtContent.setText(mIntentionDto.getNeedHelpContent());
        } else {
            mEtContent.setText("");
        }

        // Re-selects each saved scope; values other than "1", "2" and "3" are ignored.
        if (mIntentionDto.getHopeReplyDoctorArr() != null) {
            hopeReplyDoctorArr = mIntentionDto.getHopeReplyDoctorArr();
            for (String doctor : hopeReplyDoctorArr) {
                if (doctor.equals("1")) {
                    setBackgroundSelected(llIntentionLocalDoctor);
                } else if (doctor.equals("2")) {
                    setBackgroundSelected(llIntentionAreaDoctor);
                } else if (doctor.equals("3")) {
                    setBackgroundSelected(llIntentionCountryDoctor);
                }
            }

        }
    }

    private void initTitleBar() {
        // An empty freeIntention gives a free-consult title that names the doctor only when asking
        // a specific doctor. "1" gives a free title with the doctor name, and "0" gives an
        // online-consult title and renames the third step to pay and submit. Any other value
        // leaves tvTitle as the layout set it.
        String freeIntention = mIntentionDto.getFreeIntention();
        if (TextUtils.isEmpty(freeIntention)) {
            if (mIntentionDto.isAskForDoctor()) {
                tvTitle.setText("免费咨询" + mIntentionDto.getDoctorNameForTitle() + "医生");
            } else {
                tvTitle.setText("免费咨询");
            }

        } else if (TextUtils.equals(freeIntention, "1")) {
            tvTitle.setText("免费咨询" + mIntentionDto.getDoctorName() + "医生");

        } else if (TextUtils.equals(freeIntention, "0")) {
            tvTitle.setText("在线咨询" + mIntentionDto.getDoctorName() + "医生");
            tvThirdStepTitle.setText("支付并提交");
        }

        tvTitleRight.setText("提交");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_request1;
    }

    /**
     * Checks rules in order, and the first failing rule shows its message and returns false. It
     * counts mIntentionDto.newmyneedcontent, so dostoreopionorguide must have rebuilt that list
     * just before. Examples: nothing ticked and no text gives the fill-in-help message; 1
     * character of help is too short; 51 is too long; a title "abc" of 3 characters is too short.
     * Lengths are of trimmed text in UTF-16 chars. On success, the title, help text and non-empty
     * scopes are written to the draft.
     */
    private boolean checkTextAndSet() {

        String title = getTitleText();
        String content = getContentText();

        if (mIntentionDto.newmyneedcontent.size() == 0 && content.isEmpty()) {
            mDialog.showDialog(getActivity(), "请填写要获得的帮助");
            return false;
        } else if (!content.isEmpty() && content.length() < 2) {

            mDialog.showDialog(getActivity(), "帮助太简单请补充");
            return false;
        } else if (content.length() > 50) {
            mDialog.showDialog(getActivity(), "帮助不能超过50字");
            return false;
        } else if (title.isEmpty()) {
            mDialog.showDialog(getActivity(), "请填写标题");
            return false;
        } else if (title.length() < 5) {
            mDialog.showDialog(getActivity(), "标题太简单请补充");
            return false;
        } else if (title.length() > 50) {
            mDialog.showDialog(getActivity(), "标题长度不能超过50个字");
            return false;
        } else {
            if (!hopeReplyDoctorArr.isEmpty()) {
                mIntentionDto.setHopeReplyDoctorArr(hopeReplyDoctorArr);
            }
            mIntentionDto.setTitle(title);
            this.title = title;
            mIntentionDto.setNeedHelpContent(content);
            return true;
        }

    }

    @OnClick({R.id.tv_professional_advice, R.id.tv_visit_guidance, R.id.pre_helop_myVoiceicon,
            R.id.ll_intention_local_doctor, R.id.ll_intention_near_area_doctor, R.id.ll_intention_country_doctor
            , R.id.iv_professional_advice, R.id.iv_visit_guidance, R.id.iv_request_title_voice_icon})
    public void onClick(View v) {
        // Only four kinds of id have a case; the advice and guidance ids arrive here and do
        // nothing.
        switch (v.getId()) {
            case R.id.pre_helop_myVoiceicon:
                mContentSpeech.beginListen();
                break;
            case R.id.ll_intention_local_doctor:
                changeHopeReplyDoctor(v, "1");
                break;
            case R.id.ll_intention_near_area_doctor:
                changeHopeReplyDoctor(v, "2");
                break;
            case R.id.ll_intention_country_doctor:
                changeHopeReplyDoctor(v, "3");
                break;
            case R.id.iv_request_title_voice_icon:
                mTitleSpeech.beginListen();
                break;
        }

    }

    /**
     * Toggles both list membership and the option's look. A value is added only when absent, so
     * the list holds each scope at most once and remove(Object) clears it fully.
     */
    private void changeHopeReplyDoctor(View v, String hopeReplyDoctor) {
        if (hopeReplyDoctorArr.contains(hopeReplyDoctor)) {
            hopeReplyDoctorArr.remove(hopeReplyDoctor);
            setBackgroundUnselected(v);
        } else {
            setBackgroundSelected(v);
            hopeReplyDoctorArr.add(hopeReplyDoctor);
        }
    }

    /**
     * The option layout must contain an ImageView tagged "selectableCircle" and a TextView tagged
     * "selectWhiteColor"; without them getPaint or setImageResource fails. setBackgroundSelected
     * below has the same requirement.
     */
    private void setBackgroundUnselected(View v) {
        v.setBackgroundResource(R.drawable.selector_shape_gray_green);
        ImageView im = (ImageView) v.findViewWithTag("selectableCircle");
        TextView tv = (TextView) v.findViewWithTag("selectWhiteColor");
        TextPaint tp = tv.getPaint();
        tp.setFakeBoldText(false);
        tv.setTextColor(getResources().getColor(R.color.color_text_black));
        im.setImageResource(R.drawable.icon_noselect);
    }

    private void setBackgroundSelected(View v) {
        v.setBackgroundResource(R.drawable.selector_shape_white_blue);
        ImageView im = (ImageView) v.findViewWithTag("selectableCircle");
        TextView tv = (TextView) v.findViewWithTag("selectWhiteColor");
        TextPaint tp = tv.getPaint();
        tp.setFakeBoldText(true);
        tv.setTextColor(Color.WHITE);
        im.setImageResource(R.drawable.icon_finish_new);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the edits so initContent can restore them when the user returns. The help text is
        // stored both as the content and as the last entry of newmyneedcontent, as in
        // dostoreopionorguide.
        mIntentionDto.setTitle(getTitleText());
        mIntentionDto.setNeedHelpContent(getContentText());
        mIntentionDto.newmyneedcontent.clear();
        newmyneedcontent.clear();
        if (pre_check1.isChecked()) {
            mIntentionDto.newmyneedcontent.add(pre_check1.getText().toString());
            newmyneedcontent.add(pre_check1.getText().toString());
        }
        if (pre_check2.isChecked()) {
            mIntentionDto.newmyneedcontent.add(pre_check2.getText().toString());
            newmyneedcontent.add(pre_check2.getText().toString());
        }
        if (pre_check3.isChecked()) {
            mIntentionDto.newmyneedcontent.add(pre_check3.getText().toString());
            newmyneedcontent.add(pre_check3.getText().toString());
        }
        if (!getContentText().equals("")) {
            mIntentionDto.newmyneedcontent.add(getContentText());
            newmyneedcontent.add(getContentText());
        }

        if (!hopeReplyDoctorArr.isEmpty()) {
            mIntentionDto.setHopeReplyDoctorArr(hopeReplyDoctorArr);
        }


    }

    @Override
    public void onDestroy() {
        // Drops a queued timeout message and cancels the submission timer so no new timeout is
        // scheduled after destruction.
        mHandler.removeMessages(sendTimeOut);
        intentionTimer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View view) {
        hiddenKeyBoard();
        getActivity().finish();
    }

    private String getTitleText() {
        // Trimmed, so both validation and the posted title ignore leading and trailing spaces.
        return etTitle.getText().toString().trim();
    }

    private String getContentText() {
        return mEtContent.getText().toString().trim();
    }

    public void hiddenKeyBoard() {
        // Does nothing until initContent has captured the decor view.
        if (keyboradView != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(keyboradView.getWindowToken(), 0);
        }

    }

    private boolean checkNetwork() {
        if (NetWorkUtils.isNetworkConnected()) {
            return true;
        }
        ToastUtil.longShow(R.string.no_internet);
        return false;
    }

    /**
     * Rebuilds the help-entry lists from the checkboxes and free text, then derives opinionOrGuide
     * from them.
     */
    public void dostoreopionorguide() {

        mIntentionDto.newmyneedcontent.clear();
        newmyneedcontent.clear();
        if (pre_check1.isChecked()) {
            mIntentionDto.newmyneedcontent.add(pre_check1.getText().toString());
            newmyneedcontent.add(pre_check1.getText().toString());
        }
        if (pre_check2.isChecked()) {
            mIntentionDto.newmyneedcontent.add(pre_check2.getText().toString());
            newmyneedcontent.add(pre_check2.getText().toString());
        }
        if (pre_check3.isChecked()) {
            mIntentionDto.newmyneedcontent.add(pre_check3.getText().toString());
            newmyneedcontent.add(pre_check3.getText().toString());
        }
        if (!getContentText().equals("")) {
            mIntentionDto.newmyneedcontent.add(getContentText());
            newmyneedcontent.add(getContentText());
        }


        // Without a specific doctor the value is "0". With one: any free text gives "2"; otherwise
        // box 3 with box 1 or 2 gives "2", and box 3 alone gives "1". Box 1 or 2 without box 3
        // gives "0", and no box ticked keeps the previous value.
        if (mIntentionDto.isAskForDoctor()) {
            if (!getContentText().equals("")) {

                mIntentionDto.setOpinionOrGuide("2");
                opinionOrGuide = "2";
            } else {
                if (pre_check3.isChecked()) {

                    if (pre_check1.isChecked() || pre_check2.isChecked())
                    {
                        mIntentionDto.setOpinionOrGuide("2");
                        opinionOrGuide = "2";

                    }

                    if (!pre_check1.isChecked() && !pre_check2.isChecked()) {
                        mIntentionDto.setOpinionOrGuide("1");
                        opinionOrGuide = "1";
                    }
                } else {
                    if (pre_check1.isChecked() || pre_check2.isChecked()) {
                        mIntentionDto.setOpinionOrGuide("0");
                        opinionOrGuide = "0";
                    }
                }
            }

        } else {
            mIntentionDto.setOpinionOrGuide("0");
            opinionOrGuide = "0";
        }

    }

    public void uploadTextErrorDialog() {
        // Shown only while attached and when no failure dialog is already up. Retry checks the
        // network and goes straight to startRealUpload, reusing the values validated on the first
        // attempt; the close handler does nothing.
        if (isAdded() && (mFailureDialog == null || !mFailureDialog.isShowing())) {
            mFailureDialog =
                    new GeneralDialog(getActivity()).builder().setMsg("是否重新提交")
                            .setTitle("网速不给力,咨询提交失败：（")
                            .setCancelableOnTouchOutside(false).setPositiveButton("重新提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkNetwork()) {
                                startRealUpload();
                            }
                        }
                    }).setNegativeButton("关闭", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
            mFailureDialog.show();
        }
    }

    public void uploadPicErrorDialog() {
        // The text request has already been stored at this point, so confirming still moves on
        // through finallyOptions despite the missing images.
        if (isAdded() && (mFailureDialog == null || !mFailureDialog.isShowing())) {
            mFailureDialog =
                    new GeneralDialog(getActivity()).builder()
                            .setMsg("建议您稍后通过WiFi补充资料")
                            .setTitle("网速不给力,部分图片未能上传:（")
                            .setCancelableOnTouchOutside(false)
                            .setNegativeButton("确定", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    finallyOptions();
                                }
                            });
            mFailureDialog.show();
        }
    }

    @OnClick(R.id.btn_title_right)
    public void onRightClick(View v) {
        startUpload();
    }

    private void startUpload() {
        // dostoreopionorguide runs first because checkTextAndSet counts the help list it fills. It
        // runs even when the network check then fails, and when offline, validation is skipped.
        dostoreopionorguide();
        if (checkNetwork() && checkTextAndSet()) {
            startRealUpload();
        }
    }

    private void startRealUpload() {
        // Each attempt gets a new progress dialog. Without images, progress goes straight to 99
        // because the API call is the only work left. With images it sits at 20, leaving 20 to 100
        // for the upload callbacks.
        initmProgressDialog();
        mProgressDialog.showDialog(getActivity());
        mProgressDialog.setStepLong(2);
        mProgressDialog.setmProgress(10);
        if (IntentionHelper.generatorUploadFilePostList().isEmpty()) {
            // 如果不用图片
            mProgressDialog.setmProgress(49);
            mProgressDialog.setmProgress(99);
        } else {
            mProgressDialog.showDialog(getActivity());
            mProgressDialog.setStepLong(2);
            mProgressDialog.setmProgress(20);
        }
        startAPIRequest();
    }

    private void initmProgressDialog() {
        mProgressDialog = new ProgressDialog();
    }

    private void startAPIRequest() {
        // The body is fixed when the API object is constructed. It is created before the timer so
        // the timer task can flag it.
        PostMedicalRequestAPI api = new PostMedicalRequestAPI(this);
        //任务超时取消请求，上传失败重新上传！
        intentionTimer.cancel();
        intentionTimer = new Timer();
        // After 500000 ms (500 s), the task marks the request stopped so a late onSuccess shows
        // the retry dialog instead of moving on. It then cancels the request by tag and the image
        // uploads. The task runs on the Timer's thread, so the dialog is reached through mHandler.
        intentionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                UtilLog.e("任务超时取消上传任务!");
                api.isStoped = true;
                HelperFactory.getInstance().getAPIHelper().cancelAPI(tag);
                uim.cancleAll();
                mHandler.sendEmptyMessage(sendTimeOut);

            }
        }, 500000);

        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    public void uploadPic() {
        // A fresh manager replaces uim so the timeout task cancels this batch. Checkup images are
        // included only when isChecked, matching generatorUploadFilePostList. Images are queued as
        // checkup, disease, medicine, then treatment, and start together.
        uim = new UploadIntentionManager();
        ArrayList<String> checkupList = IntentionHelper.getUploadFilePathList(mIntentionDto.getFileCheckupDtoList());
        ArrayList<String> diseaseList = IntentionHelper
                .getUploadFilePathList(mIntentionDto.getFileDiseaseDescriptionDtoList());
        ArrayList<String> medicineList = IntentionHelper.getUploadFilePathList(mIntentionDto
                .getFileMedicineDescriptionDtoList());
        ArrayList<String> treatmentList = IntentionHelper.getUploadFilePathList(mIntentionDto
                .getFileMajorTreatmentDtoList());
        if (isChecked) {
            addTask(uim, checkupList, "checkup");
        }
        addTask(uim, diseaseList, "disease");
        addTask(uim, medicineList, "medicine");
        addTask(uim, treatmentList, "treatment");
        uim.start();
    }

    public void addTask(UploadIntentionManager uim, ArrayList<String> list, String type) {
        // One IntentionRequest per path, each carrying the type; an empty list adds nothing.
        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i);
            UploadIntentionRequest request = new IntentionRequest(uim, type, url);
            uim.add(request);
        }
    }

    /**
     * One image upload. Each request arms its own 300000 ms (5 minute) timer that cancels it
     * unless its own response or error stops the timer first.
     */
    class IntentionRequest implements UploadIntentionRequest {
        IntentionPhotoEntity baseEntity;
        //检查任务是否完成
        boolean complete = false;
        String imgType;
        String url;
        private Timer timer;

        public IntentionRequest(final UploadIntentionManager uim, String type, String url) {
            this.imgType = type;
            this.url = url;
            // The timer starts when addTask creates the request, before uim.start(), so time spent
            // waiting in the queue counts toward it.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    uim.cancle(IntentionRequest.this);
                }
            }, 300000);
        }

        @Override
        public IntentionPhotoEntity getIntentionEntity() {
            // Built when the manager asks for it, using intentionId as set by the submit response.
            baseEntity = new IntentionPhotoEntity();
            baseEntity.sourceId = intentionId;
            baseEntity.setType(imgType);
            baseEntity.url = url;
            return baseEntity;
        }

        @Override
        public String getPatientId() {
            return mIntentionDto.getPatientId();
        }

        @Override
        public void onProgress(long total, long current) {

        }

        @Override
        public void onResponse(int status, int position, int total, boolean isComplete, int failNum) {
            // The status 2 check comes first, so a failed response shows the failure dialog even
            // when it completes the batch. A complete batch with failNum above 0 also shows it;
            // otherwise finallyOptions runs.
            timer.cancel();
            if (isComplete) {
                intentionTimer.cancel();
            }
            // 状态为2时上传失败
            if (status == 2) {
                uploadPicErrorDialog();
            } else if (isComplete) {
                this.complete = isComplete;
                timer.cancel();
                if (failNum > 0) {
                    uploadPicErrorDialog();
                } else {
                    finallyOptions();
                }
            } else if (status != 2 && total > 0) {
                // Progress maps into 20 to 100 with integer division. For total 4: position 0
                // gives 1*80/4+20 = 40, and position 3 gives 100. For total 3, position 0 gives
                // 80/3 = 26, so 46.
                mProgressDialog.setmProgress((position + 1) * 80 / total + 20);
            }
        }

        @Override
        public void onCancel() {
            // Only dismisses the progress dialog; a timeout reports its own dialog through
            // mHandler.
            mProgressDialog.dismiss();
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // Shows the failure dialog only if this request had already recorded a completed
            // response; otherwise only its own timer stops.
            timer.cancel();
            if (complete) {
                mProgressDialog.dismiss();
                uploadPicErrorDialog();
            }
        }

    }

    public void finallyOptions() {
        // Needs the submit response. An orderId that is empty or "0" marks a free consultation.
        if (mGetHelpForIntentionEntity == null || mGetHelpForIntentionEntity.content == null) {
            return;
        }
        boolean isFreeIntention = false;
        if (TextUtils.isEmpty(mGetHelpForIntentionEntity.content.orderId)
                || TextUtils.equals("0", mGetHelpForIntentionEntity.content.orderId)) {

            isFreeIntention = true;
        }

        if (isFreeIntention) {
            // The host activity's requestCode extra, -1 when absent, is passed on to the success
            // screen.
            int requestCode = getActivity().getIntent().getIntExtra("requestCode", -1);
            if (mGetHelpForIntentionEntity.content.net != null
                    && !TextUtils.isEmpty(mGetHelpForIntentionEntity.content.net.netId)) {
                FConSucWithDoctorBusinessActivity.startActivity(getActivity(), mIntentionDto.getDoctorId(),
                        mIntentionDto.getDoctorName(), mIntentionDto.getLatestDiseaseDto().getName(),
                        mGetHelpForIntentionEntity.content.intentionId, mGetHelpForIntentionEntity.content.net,
                        requestCode);
            } else {
                FreeconslutIntentionSuccessActivity.startActivity(mIntentionDto.getDoctorId(),
                        mIntentionDto.getDoctorName(), mIntentionDto.getLatestDiseaseDto().getName(),
                        mGetHelpForIntentionEntity, getActivity(), requestCode);
            }
        } else {
            // Paid path: the payment screen gets the institution's id and address only when a net
            // with a non-empty netId came back. ClosePayEvent is posted after the screen starts.
            if (mGetHelpForIntentionEntity.content.net != null
                    && !TextUtils.isEmpty(mGetHelpForIntentionEntity.content.net.netId)) {
                // 设定机构的
                NetConsultCallCheckStandActivity.startActivity(getActivity(),
                        mGetHelpForIntentionEntity.content.orderId,
                        mGetHelpForIntentionEntity.content.intentionId, mGetHelpForIntentionEntity.content.net.netId,
                        mGetHelpForIntentionEntity.content.net.address, true);

            } else {
                // 未设定机构的
                NetConsultCallCheckStandActivity.startActivity(getActivity(),
                        mGetHelpForIntentionEntity.content.orderId,
                        mGetHelpForIntentionEntity.content.intentionId);

            }
            EventBus.getDefault().post(new ClosePayEvent());

        }
    }

    /**
     * Inner class, so its callbacks read and set the fragment's fields directly. The post body is
     * built once in the constructor from the values current at that moment.
     */
    public class PostMedicalRequestAPI extends AbsAPIRequestNew<RequestFragment, GetHelpForIntentionEntity> {
        public boolean isStoped;


        public PostMedicalRequestAPI(RequestFragment reference) {
            super(reference);
            putParams(generatorPostBody());
        }

        @Override
        public APITag getTag() {
            return tag;
        }

        @Override
        public String getApi() {
            return "intention_commitIntentionWithDisease";
        }


        @Override
        public void onSuccess(RequestFragment ref, GetHelpForIntentionEntity response) {
            mGetHelpForIntentionEntity = response;
            // When the response offers fast telephone forwarding, the patient's id, name, phone
            // and disease text from the draft are attached for later screens.
            if (mGetHelpForIntentionEntity.hasSpeedTelForward()) {
                QuicknessPhoneParam quicknessPhoneParam = new QuicknessPhoneParam();
                quicknessPhoneParam.patientId = mIntentionDto.getPatientId();
                quicknessPhoneParam.patientName = mIntentionDto.getPatientName();
                quicknessPhoneParam.phoneNumber = mIntentionDto.getMobilePhone();
                quicknessPhoneParam.diseaseDesc = mIntentionDto.getTextDiseaseDescriptionDto().getContent();
                mGetHelpForIntentionEntity.quicknessPhoneParam = quicknessPhoneParam;
            }
            // isStoped is set by the timeout task, so a response arriving after it is treated as a
            // failed submit.
            if (!isStoped) {
                if (generatorUploadFilePostList().size() > 0) {
                    // The images must be linked to the new intention. An empty intentionId stops
                    // the upload and shows the text retry dialog.
                    intentionId = response.content.intentionId;
                    mProgressDialog.setmProgress(20);
                    if (!TextUtils.isEmpty(intentionId)) {
                        uploadPic();
                    } else {
                        intentionTimer.cancel();
                        uploadTextErrorDialog();
                        mProgressDialog.dismiss();
                        UtilLog.e("意向接口返回的intentionId为空!");
                    }
                } else {
                    // No images: the submission is complete, so the timer stops, the help lists
                    // are cleared and the next screen opens.
                    intentionTimer.cancel();
                    mProgressDialog.setmProgress(100);
                    mProgressDialog.dismiss();
                    mIntentionDto.newmyneedcontent.clear();
                    newmyneedcontent.clear();

                    finallyOptions();

                }
            } else {
                uploadTextErrorDialog();
                //未完成的任务取消
                intentionTimer.cancel();
            }

        }

        @Override
        public Class<GetHelpForIntentionEntity> getClazz() {
            return GetHelpForIntentionEntity.class;
        }

        @Override
        public void onError(RequestFragment ref, int what, String msg) {
            // Any request error stops the timer and offers a retry of the text submission.
            intentionTimer.cancel();
            mProgressDialog.dismiss();
            uploadTextErrorDialog();
        }

    }

    private void initParams() {
        // Runs once from init; later edits to the draft are not seen by these fields.
        userId = String.valueOf(User.newInstance().getUserId());
        doctorId = mIntentionDto.getDoctorId();
        patientId = mIntentionDto.getPatientId();
        productId = mIntentionDto.getProductId();
        productCnt = mIntentionDto.getProductCnt();
        patientCourseTime = mIntentionDto.getPatientCourseTime();
        isChecked = mIntentionDto.isChecked();

        // The count of files to upload, as a string; three images give "3".
        attachNum = generatorUploadFilePostList().size() + "";

        if (isChecked) {
            diseaseArr = mIntentionDto.getCheckedDiseaseList();
            hospitalArr = mIntentionDto.getCheckedHospitalList();
            checkupArr = mIntentionDto.getCheckupArr();
            isOwnDorctor = mIntentionDto.getIsOwnDorctor();
            majorTreatmentArr = mIntentionDto.getMajorTreatmentArr();
        } else {
            diseaseArr = mIntentionDto.getDiseaseList();
        }
        diseaseDescArr = mIntentionDto.getDiseaseDescriptionArr();
        medicineDescArr = mIntentionDto.getMedicineDescriptionArr();

        if (getActivity() != null && getActivity().getIntent() != null) {
            // The intent extra may be missing; shouldPost then leaves the key out.
            availableClickFrom = getActivity().getIntent().getStringExtra("availableClickFrom");
        }
    }

    /**
     * Always posts userId, patientId, patientCourseTime, isChecked ("1" or "0"), attachNum and
     * title; other keys appear only when non-empty. Lists are sent as JSON strings made by Gson.
     * Example: with isChecked false, the only disease list sent is diseaseArr, and the hospital,
     * checkup, own-doctor and treatment keys are absent.
     */
    public Map<String, String> generatorPostBody() {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("userId", userId);
        if (shouldPost(doctorId)) {
            postMap.put("doctorId", doctorId);
        }
        postMap.put("patientId", patientId);
        if (shouldPost(productId)) {
            postMap.put("productId", productId);
        }
        if (shouldPost(productCnt)) {
            postMap.put("productCnt", productCnt);
        }
        postMap.put("patientCourseTime", patientCourseTime);
        postMap.put("isChecked", isChecked ? "1" : "0");
        postMap.put("attachNum", attachNum);

        if (isChecked) {
            if (shouldPost(diseaseArr)) {
                Gson gson = new Gson();
                String temp = gson.toJson(diseaseArr);
                postMap.put("diseaseArr", temp);
            }
            if (shouldPost(hospitalArr)) {
                Gson gson = new Gson();
                String temp = gson.toJson(hospitalArr);
                postMap.put("hospitalArr", temp);
            }
            if (shouldPost(checkupArr)) {
                // The key is posted only if entries remain after filterIntention.
                ArrayList<ContentDto> filterIntention = filterIntention(checkupArr);
                if (filterIntention.size() > 0) {
                    Gson gson = new Gson();
                    String temp = gson.toJson(filterIntention);
                    postMap.put("checkupArr", temp);
                }
            }

            if (shouldPost(isOwnDorctor)) {
                postMap.put("isOwnDorctor", isOwnDorctor);
            }
            if (shouldPost(majorTreatmentArr)) {
                ArrayList<ContentDto> filterIntention = filterIntention(majorTreatmentArr);
                if (filterIntention.size() > 0) {
                    Gson gson = new Gson();
                    String temp = gson.toJson(filterIntention);
                    postMap.put("majorTreatmentArr", temp);
                }
            }
        } else if (shouldPost(diseaseArr)) {
            Gson gson = new Gson();
            String temp = gson.toJson(diseaseArr);
            postMap.put("diseaseArr", temp);
        }

        if (shouldPost(diseaseDescArr)) {
            ArrayList<ContentDto> filterIntention = filterIntention(diseaseDescArr);
            if (filterIntention.size() > 0) {
                Gson gson = new Gson();
                String temp = gson.toJson(filterIntention);
                postMap.put("diseaseDescArr", temp);
            }
        }
        if (shouldPost(medicineDescArr)) {
            ArrayList<ContentDto> filterIntention = filterIntention(medicineDescArr);
            if (filterIntention.size() > 0) {
                Gson gson = new Gson();
                String temp = gson.toJson(filterIntention);
                postMap.put("medicineDescArr", temp);
            }
        }
        // needHelpContent is a JSON array of newmyneedcontent, such as ["label","free text"],
        // rather than the needHelpContent string field.
        if (shouldPost(newmyneedcontent)) {
            Gson gson = new Gson();
            String temp = gson.toJson(newmyneedcontent);
            postMap.put("needHelpContent", temp);
        }
        // Read live from the field rather than from this.title.
        postMap.put("title", getTitleText());
        if (shouldPost(hopeReplyDoctorArr)) {
            Gson gson = new Gson();
            String temp = gson.toJson(hopeReplyDoctorArr);
            postMap.put("hopeReplyDoctorArr", temp);
        }

        if (shouldPost(isChangeDoctor)) {
            postMap.put("isChangeDoctor", isChangeDoctor);
        }
        if (shouldPost(opinionOrGuide)) {
            postMap.put("opinionOrGuide", opinionOrGuide);
        }
        if (shouldPost(availableClickFrom)) {
            postMap.put("availableClickFrom", availableClickFrom);
        }

        return postMap;
    }

    /**
     * Works on a copy, so the caller's list is untouched. It drops only entries whose type is
     * "file" and whose content is empty. Example: [{file,""}, {text,"x"}, {file,"a.jpg"}] keeps
     * the last two.
     */
    private ArrayList<ContentDto> filterIntention(ArrayList<ContentDto> previous) {
        ArrayList<ContentDto> filted = new ArrayList<ContentDto>();
        filted.addAll(previous);
        Iterator<ContentDto> iterator = filted.iterator();
        while (iterator.hasNext()) {
            ContentDto dto = iterator.next();
            boolean type = dto.getType().equals("file");
            boolean content = dto.getContent().equals("");
            if (type && content) {
                iterator.remove();
            }
        }
        return filted;
    }

    private boolean shouldPost(String string) {
        return string != null && !string.isEmpty();
    }

    private boolean shouldPost(@SuppressWarnings("rawtypes") ArrayList list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Paths in the same order uploadPic queues them. Its size sets attachNum and decides whether a
     * submit uploads images or finishes at once.
     */
    public ArrayList<String> generatorUploadFilePostList() {
        ArrayList<String> outputList = new ArrayList<>();
        if (isChecked) {
            outputList.addAll(IntentionHelper.getUploadFilePathList(mIntentionDto.getFileCheckupDtoList()));
        }
        outputList
                .addAll(IntentionHelper.getUploadFilePathList(mIntentionDto.getFileDiseaseDescriptionDtoList()));
        outputList.addAll(IntentionHelper
                .getUploadFilePathList(mIntentionDto.getFileMedicineDescriptionDtoList()));
        outputList.addAll(IntentionHelper.getUploadFilePathList(mIntentionDto
                .getFileMajorTreatmentDtoList()));
        return outputList;
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Reports the page under the name "ask_step_3" to the Umeng analytics service;
        // onFragmentResume reports the same name.
        UmengUtil.umengOnFragmentPause(this, "ask_step_3");
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        UmengUtil.umengOnFragmentResume(this, "ask_step_3");
    }

    //上传超时的handler处理
    static class MyHandler extends Handler {
        /**
         * Weak reference, so a queued timeout message does not keep a destroyed fragment alive.
         */
        private WeakReference<RequestFragment> mOuter;

        public MyHandler(RequestFragment outer) {
            mOuter = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            RequestFragment outer = mOuter.get();
            if (outer != null) {
                if (!TextUtils.isEmpty(outer.intentionId)) {
                    outer.uploadPicErrorDialog();
                } else {
                    outer.uploadTextErrorDialog();
                }
            }
        }
    }

}
