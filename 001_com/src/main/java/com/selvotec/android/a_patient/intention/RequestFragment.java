/*
 * Runs a free-consultation request form backed by the shared IntentionDto draft: it restores saved
 * input, filters and validates it, uploads attached images, and then posts the request. init
 * injects the views, restores the draft through initContent and attaches the title filter. The
 * submit button runs startUpload, which stores the checkbox choices and checks network and input.
 * It then either chains the per-category upload callbacks or posts at once through
 * PostMedicalRequestAPI. isFirstRequest and canPostIntention keep one attempt from posting twice
 * until a failure reopens them, and onStop writes unsent input back into the DTO.
 */
package com.selvotec.android.a_patient.intention;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.selvotec.android.a_patient.intention.entity.IntentionHelper;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.a_patient.view.IntentionSimpleDialog;
import com.selvotec.android.a_patient.view.UploadFailDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.Config;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RequestFragment extends AbsBaseFragment {
    /**
     * Shared draft for the request, fetched from IntentionDto.getInstance() in initContent. Values
     * written here outlive this fragment, which is why onStop saves into it and onSuccess clears
     * it.
     */
    private IntentionDto mIntentionDto;
    /**
     * Built on the first failure by showUploadFailDialog and re-shown on later failures, so its
     * retry handler is the one created that first time.
     */
    BaseDialog uploadFailDialog;
    /**
     * Replaced with a fresh instance by initmProgressDialog at the start of each submit and each
     * image upload. The upload callbacks and PostMedicalRequestAPI dismiss whichever instance is
     * current when they fire.
     */
    private ProgressDialog mProgressDialog;
    private IntentionSimpleDialog mDialog;
    /**
     * Holds scope codes "1", "2" and "3" with no duplicates. initContent swaps in the DTO's list
     * when it has one. checkTextAndSet and onStop write it back only when it is non-empty.
     */
    private ArrayList<String> mHopeReplyDoctorArr;//我希望的回复方
    /**
     * Alias of pre_help_describequestion, set in initContent. getContentText reads the help text
     * through it.
     */
    private EditText mEtContent;
    public static final int MSG_CLOSE_DIALOG = 0x1233;
    /**
     * Speech input helpers: one feeds the description field and one the title field. onClick
     * starts them from the two voice icons.
     */
    private IntentionSpeech mContentSpeech;
    private IntentionSpeech mTitleSpeech;
    /**
     * Display size as "width*height", for example "1080*1920", set once by getScreen during init.
     */
    private String screen;

    @InjectView(R.id.ll_reply_doctor)
    LinearLayout ll_reply_doctor;
    @InjectView(R.id.sv_intention_request)
    ScrollView sv_intention_request;
    @InjectView(R.id.tv_title)//标题
            TextView tvTitle;
    @InjectView(R.id.btn_title_right)//右侧提交按钮
            TextView tvTitleRight;
    @InjectView(R.id.et_request_title)//问题标题
            EditText etTitle;
    /**
     * resetText, cursorPos and tmp are shared by the title TextWatcher callbacks. tmp keeps the
     * text from before each accepted edit so a rejected insert can be rolled back. resetText marks
     * the rollback's own setText.
     */
    private boolean resetText;
    private int cursorPos;
    private String tmp;
    @InjectView(R.id.iv_visit_guidance)//就诊指导问题
            ImageView ivGuidance;
    @InjectView(R.id.iv_request_title_voice_icon)//标题语音
            ImageView ivRequestTitle;
    @InjectView(R.id.ll_intention_request_have_doctor)//向已添加医生请求时显示
            LinearLayout llHaveDoctor;
    @InjectView(R.id.ll_intention_request_unselect_doctor)//未选择医生时显示--上方模块显示为选择其他回复方
            LinearLayout llUnselectDoctor;

    @InjectView(R.id.ll_intention_request_tab1)//说说你的病症
            LinearLayout llTabText;
    @InjectView(R.id.ll_intention_request_tab2)//上传图片
            LinearLayout llTabImage;
    @InjectView(R.id.iv_allow_change_doctor)
    ImageView ivAllowChangeDoctor;//选择此项时
    @InjectView(R.id.ll_allow_change_doctor)
    LinearLayout llAllowChangeDoctor;//允许更换医生点击区

    @InjectView(R.id.tv_professional_advice)
    TextView tvProfessionalAdvice;
    @InjectView(R.id.tv_visit_guidance)
    TextView tvVisitGuidance;

    //关于回复医生的选择按钮
    @InjectView(R.id.ll_intention_local_doctor)
    LinearLayout llIntentionLocalDoctor;
    @InjectView(R.id.ll_intention_near_area_doctor)
    LinearLayout llIntentionAreaDoctor;
    @InjectView(R.id.ll_intention_country_doctor)
    LinearLayout llIntentionCountryDoctor;

    @InjectView(R.id.pre_help_check1)
    LinearLayout pre_help_check1;
    @InjectView(R.id.pre_help_check2)
    LinearLayout pre_help_check2;
    @InjectView(R.id.pre_help_check3)
    LinearLayout pre_help_check3;

    @InjectView(R.id.pre_help_add)
    LinearLayout pre_help_add;
    @InjectView(R.id.pre_help_addcontent)
    LinearLayout pre_help_addcontent;

    @InjectView(R.id.pre_help_describequestion)
    EditText pre_help_describequestion;
    @InjectView(R.id.pre_helop_myVoiceicon)
    ImageView pre_helop_myVoiceicon;

    @InjectView(R.id.iv_no_change_doctor)
    ImageView iv_no_change_doctor;//选择不更换医生
    @InjectView(R.id.ll_no_change_doctor)
    LinearLayout ll_no_change_doctor;
    @InjectView(R.id.pre_check1)
    CheckBox pre_check1;
    @InjectView(R.id.pre_check2)
    CheckBox pre_check2;
    @InjectView(R.id.pre_check3)
    CheckBox pre_check3;

    ImageView ivAdvice;

    /**
     * Whole-string pattern of one or more ASCII letters, digits, underscore, plus, equals, tilde,
     * Unicode punctuation (\p{P}), whitespace or CJK ideographs U+4E00 to U+9FA5. A pasted "ab¥"
     * fails because ¥ is a currency symbol, not punctuation, and an emoji fails as well.
     */
    private final String reg = "^[a-zA-Z0-9_\\+\\=\\~\\p{P}\\s\\u4e00-\\u9fa5]+$";
    /**
     * Compiled once per fragment instance and reused by every title edit check.
     */
    private Pattern pattern = Pattern.compile(reg);
    View keyboardView;
    /**
     * A second reference from IntentionDto.getInstance(). doup1 and the upload callbacks read this
     * one, while the other methods use mIntentionDto.
     */
    IntentionDto intentionDto = IntentionDto.getInstance();
    /**
     * Gate for startAPIRequest. onRightClick and the failure dialog's retry set it true, and
     * queuing the API sets it false. As a result, several upload callbacks reaching their end on
     * one attempt post at most once.
     */
    private Boolean canPostIntention = true;
    int postCount = 0;
    /**
     * True until startUpload passes validation, and while it is false further submits do nothing.
     * initContent and showUploadFailDialog set it back to true.
     */
    private boolean isFirstRequest;
    /**
     * Set by PostMedicalRequestAPI.onSuccess so that onStop does not write the form back into the
     * just-cleared DTO.
     */
    private boolean mRequestSucceeded;

    /**
     * The layout supplies every id the generated injector looks up, and a missing one makes
     * ButterKnife.inject throw in init.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_request;
    }

    /**
     * Order matters here. Views are injected before initContent reads them. The title watcher is
     * attached after initContent has restored the saved title, so that restore skips the character
     * check. The soft input mode resizes the window around the keyboard and keeps the keyboard
     * closed on entry.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        initContent();

        //让fragment中的弹出键盘的布局顶到上面去
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setFragmentStatus(65283);
        // The analytics event is sent only when Config.RELEASE is set.
        if (Config.RELEASE) {
            MobclickAgent.onEvent(getContext(), "PatientHelp");
        }
        //设备尺寸
        getScreen();
        //初始化各种点击事件
        initClick();
        etTitleListenter();

    }

    //对填写标题进行限制
    private void etTitleListenter() {
        // Rejects a title edit whose inserted characters do not all match pattern, rolling back to
        // the text seen before the edit.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The snapshot is skipped while the rollback itself runs, so tmp keeps the last
                // accepted text.
                if (!resetText) {
                    cursorPos = etTitle.getSelectionEnd();
                    tmp = s.toString();
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A chunk is checked whenever characters are inserted, and only when this change
                // was not caused by the reset below. On a match
                // failure the whole pre-edit text comes back, and resetText makes the reentrant
                // callback from setText skip the check and clear the flag instead of looping.
                if (!resetText && count > 0) { // 避免陷入死循环
                    // The inserted span is [start, start + count). For example, with
                    // start 3 and a paste of 4 characters, characters 3 to 6 are tested
                    // against the pattern as one string, so a single bad character rejects the
                    // whole paste.
                    CharSequence tmpCutStr = s.subSequence(start, start + count);
                    Matcher matcher = pattern.matcher(tmpCutStr.toString());
                    if (!matcher.matches()) { // 还原字符串的长度
                        resetText = true;
                        // The caret goes to the end of the restored text, and the toast below
                        // tells the user why the input disappeared.
                        etTitle.setText(tmp);
                        etTitle.invalidate();
                        etTitle.setSelection(etTitle.getText().length());
                        Toast.makeText(getActivity(), "不支持特殊字符输入", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Also reached for pure deletions (count 0), where clearing an already false
                    // flag changes nothing.
                    resetText = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Restores the form from the DTO draft: which doctor blocks show, the title, the help text,
     * the ticked help options, the change-doctor choice and the reply scopes. It runs before the
     * title watcher exists, so restored values are not filtered.
     */
    private void initContent() {
        keyboardView = getActivity().getWindow().peekDecorView();//获取窗口根视图,用于隐藏软键盘
        mDialog = new IntentionSimpleDialog();
        mHopeReplyDoctorArr = new ArrayList<>();
        mIntentionDto = IntentionDto.getInstance();
        // Opens the submit gate for this fragment instance, and startUpload closes it after
        // validation.
        isFirstRequest = true;
        initTitleBar();
        //选择要列表显示
        if (mIntentionDto.isAskForDoctor()) {
            // When asking a doctor, a getIsOwnDorctor of "1" hides the have-doctor block, and the
            // third help option is shown in either case. Without a target doctor the reply-scope
            // picker block is shown instead.
            if ("1".equals(mIntentionDto.getIsOwnDorctor())) {
                llHaveDoctor.setVisibility(View.GONE);
            } else {
                llHaveDoctor.setVisibility(View.VISIBLE);
            }

            pre_help_check3.setVisibility(View.VISIBLE);
        } else {
            llUnselectDoctor.setVisibility(View.VISIBLE);
        }
        mEtContent = pre_help_describequestion;
        mContentSpeech = new IntentionSpeech(getActivity(), mEtContent);
        mTitleSpeech = new IntentionSpeech(getActivity(), etTitle);
        // Defaults to "0" so the equals call below and later reads never meet null.
        if (mIntentionDto.getOpinionOrGuide() == null) {
            mIntentionDto.setOpinionOrGuide("0");
        }
        if (mIntentionDto.getOpinionOrGuide().equals("1")) {
        }

        // Non-empty saved help text opens the content block directly. Null or "" shows the add
        // prompt, which initClick swaps for the content block on tap.
        if (mIntentionDto.getNeedHelpContent() != null) {
            if (!mIntentionDto.getNeedHelpContent().equals("")) {
                pre_help_add.setVisibility(View.GONE);
                pre_help_addcontent.setVisibility(View.VISIBLE);
            } else {
                pre_help_add.setVisibility(View.VISIBLE);
                pre_help_addcontent.setVisibility(View.GONE);
            }
        } else {
            pre_help_add.setVisibility(View.VISIBLE);
            pre_help_addcontent.setVisibility(View.GONE);
        }
        if (mIntentionDto.getTitle() != null) {
            etTitle.setText(mIntentionDto.getTitle());
        } else {
            etTitle.setText("");
        }

        // Each saved entry is compared with the three checkbox labels and ticks the one it equals.
        // Entries that match no label, such as free text, tick nothing.
        if (mIntentionDto.newmyneedcontent != null) {
            for (int i = 0; i < mIntentionDto.newmyneedcontent.size(); i++) {
                if (pre_check1.getText().equals(mIntentionDto.newmyneedcontent.get(i))) {
                    pre_check1.setChecked(true);
                }
                if (pre_check2.getText().equals(mIntentionDto.newmyneedcontent.get(i))) {
                    pre_check2.setChecked(true);
                }
                if (pre_check3.getText() != null) {
                    if (pre_check3.getText().equals(mIntentionDto.newmyneedcontent.get(i))) {
                        pre_check3.setChecked(true);
                    }
                }


            }
        }
        if (mIntentionDto.getNeedHelpContent() != null) {
            mEtContent.setText(mIntentionDto.getNeedHelpContent());
        } else {
            mEtContent.setText("");
        }
        // "1" ticks allow and hides the no-change tick, and any other non-null value does the
        // reverse. Null leaves both icons as the layout set them.
        if (mIntentionDto.getIsChangeDoctor() != null) {
            if (mIntentionDto.getIsChangeDoctor().equals("1")) {
                ivAllowChangeDoctor.setImageResource(R.drawable.pre_help_xuanze);
                iv_no_change_doctor.setVisibility(View.INVISIBLE);
            } else {
                iv_no_change_doctor.setImageResource(R.drawable.pre_help_xuanze);
                ivAllowChangeDoctor.setVisibility(View.INVISIBLE);
            }
        }

        // Each stored scope code repaints its row as selected, and codes other than "1", "2" and
        // "3" are ignored.
        if (mIntentionDto.getHopeReplyDoctorArr() != null) {
            mHopeReplyDoctorArr = mIntentionDto.getHopeReplyDoctorArr();
            //1 是本地（同城），2 是当地（同省），3 是全国,可以同时选择多个
            for (String doctor : mHopeReplyDoctorArr) {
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

    /**
     * The title names the doctor only when a specific doctor is being asked, and the right button
     * becomes the submit button.
     */
    private void initTitleBar() {
        if (mIntentionDto.isAskForDoctor()) {
            tvTitle.setText("免费咨询" + mIntentionDto.getDoctorNameForTitle() + "医生");
        } else {
            tvTitle.setText("免费咨询");
        }
        tvTitleRight.setText("提交");
    }

    /**
     * 是否显示更换医生
     *
     * @return
     */
    private boolean isAllowChangeDoctorVisible() {
        // Returns true only when both getIsOwnDorctor and getIsChecked are "1". A null own-doctor
        // flag gives false before getIsChecked is read.
        if (mIntentionDto.getIsOwnDorctor() == null) {
            return false;
        } else {
            if (mIntentionDto.getIsOwnDorctor().equals("1") && mIntentionDto.getIsChecked().equals("1")) {
                return true;
            } else {
                return false;
            }
        }
    }

    //发起意向请求 网络请求
    @OnClick(R.id.btn_title_right)
    public void onRightClick(View v) {
        // Reopens the API gate for this attempt, but isFirstRequest still decides whether
        // startUpload proceeds.
        canPostIntention = true;
        startUpload();
    }

    /**
     * Steps run in order. A new progress dialog is created, then dostoreopionorguide rebuilds
     * newmyneedcontent from the checkboxes and text, and checkTextAndSet then reads that list.
     * Only with network, valid input and an open isFirstRequest gate does it go on, and it closes
     * that gate first so taps during the upload do nothing.
     */
    private void startUpload() {
        initmProgressDialog();
        dostoreopionorguide();
        if (checkNetwork()) {
            if (checkTextAndSet() && isFirstRequest) {
                isFirstRequest = false;
                //多图时
                if (!IntentionHelper.generatorUploadFilePostList().isEmpty()) {
                    // Pending images go through doup1, which uploads them category by category
                    // before posting.
                    uplodResorce();
                } else {
                    // With no images, the bar moves straight to 99 and the post is queued. The
                    // dialog stays until onSuccess or onError dismisses it.
                    mProgressDialog.showDialog(getContext());
                    mProgressDialog.setStepLong(2);
                    mProgressDialog.setmProgress(49);
                    mProgressDialog.setmProgress(99);
                    startAPIRequest();
                }
            }
        }
    }

    private void initmProgressDialog() {
        mProgressDialog = new ProgressDialog();
    }

    /**
     * Creating the API object also builds its body from IntentionHelper.generatorPostBody, so it
     * must happen after the uploads have stored their server ids.
     */
    private void startAPIRequest() {
        //在这里判断是否能够发起请求
        if (canPostIntention) {
            PostMedicalRequestAPI api = new PostMedicalRequestAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
            // Closing the gate after queuing means a second completion callback on the same
            // attempt posts nothing.
            canPostIntention = false;
        }
    }

    //负责检查标题跟希望得到的帮助的输入是否合法,并将其复制到Dto中
    private boolean checkTextAndSet() {
        // Rules run in order, and the first failure shows its message and returns false. Only a
        // full pass copies the title, help text and scope list into the DTO.
        boolean valid = false;
        String titleText = getTitleText();
        // Title length counts chars of the trimmed text and must be 5 to 10. "头痛三天了" has 5 and
        // passes, while 4 or 11 fail with their own messages.
        if (titleText.isEmpty()) {
            mDialog.showDialog(getActivity(), "请填写标题");
        } else if (titleText.length() < 5) {
            mDialog.showDialog(getActivity(), "标题太简单请补充");

        } else if (titleText.length() > 10) {
            mDialog.showDialog(getActivity(), "标题长度不能超过10个字");
        } else if (mIntentionDto.newmyneedcontent.size() == 0 && getContentText().isEmpty()) {
            // Reached only when no box is ticked and no text is entered, because
            // dostoreopionorguide has just put the ticked labels and any non-empty text into
            // newmyneedcontent.
            mDialog.showDialog(getActivity(), "请填写需要获得的帮助");
        } else if (!mIntentionDto.isAskForDoctor() && mHopeReplyDoctorArr.isEmpty()) {
            // A reply scope is required only when no specific doctor is being asked.
            mDialog.showDialog(getActivity(), "请选择希望回复的医生");
        } else {
            // An empty selection leaves the DTO's stored scope list as it was.
            if (!mHopeReplyDoctorArr.isEmpty()) {
                mIntentionDto.setHopeReplyDoctorArr(mHopeReplyDoctorArr);
            }
            mIntentionDto.setTitle(titleText);
            mIntentionDto.setNeedHelpContent(getContentText());
            valid = true;
        }
        return valid;
    }


    /**
     * Shared click handler for the ids bound in the injector. The voice icons start speech into
     * the title or the description. Each allow/no-change row and icon pair sets isChangeDoctor to
     * "1" or "0" and shows only the chosen tick. The three scope rows toggle codes "1", "2" and
     * "3".
     */
    @OnClick({R.id.iv_visit_guidance, R.id.iv_request_title_voice_icon, R.id.iv_allow_change_doctor, R.id.ll_allow_change_doctor,
            R.id.tv_professional_advice, R.id.tv_visit_guidance, R.id.ll_intention_local_doctor, R.id.ll_intention_near_area_doctor,
            R.id.ll_intention_country_doctor, R.id.pre_helop_myVoiceicon, R.id.iv_no_change_doctor, R.id.ll_no_change_doctor,
            R.id.iv_professional_advice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_request_title_voice_icon:

                mTitleSpeech.getSpeech();
                break;
            case R.id.ll_allow_change_doctor:
            case R.id.iv_allow_change_doctor:
                // The chosen tick is made visible again, because choosing the other option earlier
                // set it INVISIBLE.
                ivAllowChangeDoctor.setVisibility(View.VISIBLE);
                mIntentionDto.setIsChangeDoctor("1");
                ivAllowChangeDoctor.setImageResource(R.drawable.pre_help_xuanze);
                iv_no_change_doctor.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_no_change_doctor:
            case R.id.iv_no_change_doctor:
                iv_no_change_doctor.setVisibility(View.VISIBLE);
                mIntentionDto.setIsChangeDoctor("0");
                iv_no_change_doctor.setImageResource(R.drawable.pre_help_xuanze);
                ivAllowChangeDoctor.setVisibility(View.INVISIBLE);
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
            case R.id.pre_helop_myVoiceicon:
                mContentSpeech.getSpeech();
                break;
        }
    }

    /**
     * Toggles the change-doctor choice from the DTO's current isChangeDoctor value, with the same
     * icon swap that onClick performs.
     */
    private void chageAllow() {
        if (mIntentionDto.isChangeDoctor()) {
            mIntentionDto.setIsChangeDoctor("0");
            ivAllowChangeDoctor.setVisibility(View.INVISIBLE);
            iv_no_change_doctor.setImageResource(R.drawable.pre_help_xuanze);
        } else {
            mIntentionDto.setIsChangeDoctor("1");
            ivAllowChangeDoctor.setImageResource(R.drawable.pre_help_xuanze);
            iv_no_change_doctor.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Toggles code membership and repaints the row: tapping the country row twice turns [] into
     * ["3"] and back to []. Adding only when absent keeps the list free of duplicates, so
     * remove(Object) clears the code fully.
     */
    private void changeHopeReplyDoctor(View v, String hopeReplyDoctor) {
        if (mHopeReplyDoctorArr.contains(hopeReplyDoctor)) {
            mHopeReplyDoctorArr.remove(hopeReplyDoctor);
            setBackgroundUnselected(v);
        } else {
            setBackgroundSelected(v);
            mHopeReplyDoctorArr.add(hopeReplyDoctor);
        }
    }


    /**
     * Finds the row's icon and label by the tags "selectableCircle" and "selectWhiteColor". Every
     * row passed in must contain both, because findViewWithTag returns null when no child carries
     * the tag.
     */
    private void setBackgroundUnselected(View v) {
        v.setBackgroundResource(R.drawable.selector_shape_gray_green);
        ImageView im = (ImageView) v.findViewWithTag("selectableCircle");
        TextView tv = (TextView) v.findViewWithTag("selectWhiteColor");
        tv.getPaint().setFakeBoldText(false);
        tv.setTextColor(getResources().getColor(R.color.color_text_black));
        im.setImageResource(R.drawable.icon_noselect);

    }

    /**
     * Selected style is a white-blue background, a bold white label and the finished icon, the
     * mirror of setBackgroundUnselected.
     */
    private void setBackgroundSelected(View v) {
        v.setBackgroundResource(R.drawable.selector_shape_white_blue);
        ImageView im = (ImageView) v.findViewWithTag("selectableCircle");
        TextView tv = (TextView) v.findViewWithTag("selectWhiteColor");
        tv.getPaint().setFakeBoldText(true);
        tv.setTextColor(Color.WHITE); //白色
        im.setImageResource(R.drawable.icon_finish_new);

    }

    private void setUnSelectDrawable(ImageView v) {
        v.setBackgroundResource(R.drawable.icon_line_dark);
    }

    private void setSelectDrawable(ImageView v) {
        v.setBackgroundResource(R.drawable.icon_draw_end_of_selected_text);
    }

    /**
     * Saves unsent input into the DTO so reopening the form restores it, and initContent reads
     * these same values back.
     */
    @Override
    public void onStop() {
        super.onStop();
        // After a successful post the DTO has been cleared, and writing the form back would refill
        // it.
        if (mRequestSucceeded) {
            return;
        }
        mIntentionDto.setTitle(getTitleText());
        mIntentionDto.setNeedHelpContent(getContentText());
        // newmyneedcontent is rebuilt from scratch: ticked labels first, then the trimmed
        // description if it is non-empty. mEtContent is the same view as
        // pre_help_describequestion, so that field's raw text is appended after it as well.
        mIntentionDto.newmyneedcontent.clear();
        if (pre_check1.isChecked()) {
            mIntentionDto.newmyneedcontent.add(pre_check1.getText().toString());
        }
        if (pre_check2.isChecked()) {
            mIntentionDto.newmyneedcontent.add(pre_check2.getText().toString());
        }
        if (pre_check3.isChecked()) {
            mIntentionDto.newmyneedcontent.add(pre_check3.getText().toString());
        }
        if (!getContentText().equals("")) {
            mIntentionDto.newmyneedcontent.add(getContentText());
        }
        if (pre_help_describequestion.getText() != null) {
            mIntentionDto.newmyneedcontent.add(pre_help_describequestion.getText().toString());
        }

        if (!mHopeReplyDoctorArr.isEmpty()) {
            mIntentionDto.setHopeReplyDoctorArr(mHopeReplyDoctorArr);
        }
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View view) {
        // Hides the keyboard before the activity finishes.
        hiddenKeyBoard();
        getActivity().finish();
    }

    /**
     * 获取输入的标题,去除空格后的
     *
     * @return
     */
    private String getTitleText() {
        // Trimmed, so a title of only spaces counts as empty in checkTextAndSet.
        return etTitle.getText().toString().trim();
    }

    /**
     * 获取输入的文本,希望得到的帮助
     *
     * @return
     */
    private String getContentText() {
        // Trimmed as well. onStop and dostoreopionorguide append it to newmyneedcontent only when
        // it is non-empty.
        return mEtContent.getText().toString().trim();
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    /**
     * Uses the decor view captured in initContent, and makes no keyboard call if that view was
     * null.
     */
    public void hiddenKeyBoard() {
        if (keyboardView != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(keyboardView.getWindowToken(), 0);
        }
    }


    /**
     * Static, so it keeps no implicit outer reference. The fragment goes to the base class and
     * comes back as the first argument of each callback.
     */
    public static class PostMedicalRequestAPI extends AbsAPIRequestNew<RequestFragment, GetHelpForIntentionEntity> {

        public PostMedicalRequestAPI(RequestFragment reference) {
            super(reference);
            // The body is built at construction, so any server ids must already be in the DTO when
            // startAPIRequest creates this object.
            putParams(IntentionHelper.generatorPostBody());
        }

        @Override
        public String getApi() {
            return "intention_commitIntention";
        }

        @Override
        public void onSuccess(RequestFragment requestFragment, GetHelpForIntentionEntity getHelpForIntentionEntity) {
            requestFragment.mRequestSucceeded = true;
            requestFragment.mIntentionDto.newmyneedcontent.clear();
            requestFragment.mProgressDialog.dismiss();
            IntentionSuccessActivity.startActivity(requestFragment.mIntentionDto.getDoctorId(),
                    requestFragment.mIntentionDto.getDoctorName(), getHelpForIntentionEntity, requestFragment.getActivity());
            requestFragment.mIntentionDto.clear();
        }

        @Override
        public void onError(RequestFragment requestFragment, int errorCode, String msg) {
            requestFragment.mProgressDialog.dismiss();
            requestFragment.showUploadFailDialog();
        }

        @Override
        public Class<GetHelpForIntentionEntity> getClazz() {
            return GetHelpForIntentionEntity.class;
        }
    }

    /**
     * Starts the image path with a shown progress dialog, and doup1 chooses the first category
     * with pending files.
     */
    private void uplodResorce() {
        initmProgressDialog();
        mProgressDialog.showDialog(getActivity());
        doup1();
    }

    /**
     * Reopens the submit gate, then shows the failure dialog. Its retry button checks the network
     * first and leaves the dialog up with a toast when offline. Otherwise it closes the dialog,
     * reopens the API gate and reruns startUpload, which validates again and restarts uploads from
     * the first pending category.
     */
    public void showUploadFailDialog() {
        isFirstRequest = true;
        if (uploadFailDialog == null) {
            String text = "咨询提交失败";
            uploadFailDialog = UploadFailDialog.showDialog(getContext(), text, new UploadFailDialog.IOnYanDialogCilck() {
                @Override
                public void onRight() {
                    //用户将要上传资源输入前再检查一次网络,如果能连接,那么则进行上传
                    if (checkNetwork()) {
                        uploadFailDialog.dismiss();
                        canPostIntention = true;
                        startUpload();
                    }
                }

            });

        } else {
            uploadFailDialog.show();
        }
    }

    /**
     * Shows the no-internet toast as a side effect whenever it returns false.
     */
    private boolean checkNetwork() {
        if (NetWorkUtils.isNetworkConnected()) {
            return true;
        }
        //没有网络的提示语
        Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        return false;
    }

    //获取设备尺寸
    public void getScreen() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        screen = width + "*" + height;
    }

    //初始化各点击事件
    public void initClick() {
        // Tapping the add prompt swaps it for the content block, and nothing swaps it back.
        pre_help_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pre_help_add.setVisibility(View.GONE);
                pre_help_addcontent.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Rebuilds newmyneedcontent from the ticked labels and the non-empty description, then sets
     * the opinion-or-guide code.
     */
    public void dostoreopionorguide() {
        mIntentionDto.newmyneedcontent.clear();
        if (pre_check1.isChecked()) {
            mIntentionDto.newmyneedcontent.add(pre_check1.getText().toString());
        }
        if (pre_check2.isChecked()) {
            mIntentionDto.newmyneedcontent.add(pre_check2.getText().toString());
        }
        if (pre_check3.isChecked()) {
            mIntentionDto.newmyneedcontent.add(pre_check3.getText().toString());
        }
        if (!getContentText().equals("")) {
            mIntentionDto.newmyneedcontent.add(getContentText());
        }

        // Code rules: with no target doctor the code is "0". With a target doctor, any description
        // gives "2", box 3 alone gives "1", box 3 with box 1 or 2 gives "2", and box 1 or 2
        // without 3 gives "0". Nothing ticked and no text keeps the previous value, which is "0"
        // by initContent's default.
        if (mIntentionDto.isAskForDoctor()) {
            if (!getContentText().equals("")) {
                mIntentionDto.setOpinionOrGuide("2");
            } else {
                if (pre_check3.isChecked()) {
                    //包含征求意见和指导就医
                    if (pre_check1.isChecked() || pre_check2.isChecked()) {
                        mIntentionDto.setOpinionOrGuide("2");
                    }
                    //只包含指导就医
                    if (!pre_check1.isChecked() && !pre_check2.isChecked()) {
                        mIntentionDto.setOpinionOrGuide("1");
                    }
                } else {
                    if (pre_check1.isChecked() || pre_check2.isChecked()) {
                        mIntentionDto.setOpinionOrGuide("0");
                    }
                }
            }
        } else {
            mIntentionDto.setOpinionOrGuide("0");
        }
    }

    /**
     * Removes later duplicates of each entry. For each i, j walks down from the end to i+1, so a
     * removal never shifts an index still to be checked. ["a","b","a","a"] becomes ["a","b"], and
     * null or empty later entries are never removed.
     */
    public void removerepeat() {
        for (int i = 0; i < mIntentionDto.newmyneedcontent.size(); i++) {
            for (int j = mIntentionDto.newmyneedcontent.size() - 1; j > i; j--) {
                if (mIntentionDto.newmyneedcontent.get(j) != null && !mIntentionDto.newmyneedcontent.get(j).equals("")) {
                    if (mIntentionDto.newmyneedcontent.get(j).equals(mIntentionDto.newmyneedcontent.get(i))) {
                        mIntentionDto.newmyneedcontent.remove(j);
                    }
                }


            }
        }
    }

    /**
     * Uploads run as a chain, one UploadResManager per category, in the order checkup (only when
     * isChecked is "1"), disease description, medicine description, major treatment. Each callback
     * starts the next category with pending files when it completes, and the last one posts. With
     * nothing pending, the post is queued directly.
     */
    public void doup1() {
        final ArrayList<String> outputList = new ArrayList<String>();
        if (intentionDto.getIsChecked().equals("1")) {
            outputList.addAll(IntentionHelper.getUploadFilePathList(intentionDto.getFileCheckupDtoList()));
            if (IntentionHelper.getUploadFilePathList(intentionDto.getFileCheckupDtoList()).size() > 0) {
                UploadResManager urm = new UploadResManager();
                // The manager is handed to its callback so the callback's timer can cancel that
                // upload.
                urm.upload(new mUploadResManager1(this, urm));
            } else if (IntentionHelper.getUploadFilePathList(intentionDto.getFileDiseaseDescriptionDtoList()).size() > 0) {
                UploadResManager urm = new UploadResManager();
                urm.upload(new mUploadResManager2(this, urm));
            } else if (IntentionHelper.getUploadFilePathList(intentionDto.getFileMedicineDescriptionDtoList()).size() > 0) {
                UploadResManager urm = new UploadResManager();
                urm.upload(new mUploadResManager3(this, urm));
            } else if (IntentionHelper.getUploadFilePathList(intentionDto.getFileMajorTreatmentDtoList()).size() > 0) {
                UploadResManager urm = new UploadResManager();
                urm.upload(new mUploadResManager4(this, urm));
            } else {
                startAPIRequest();
                mProgressDialog.setmProgress(99);
            }


        } else {
            if (IntentionHelper.getUploadFilePathList(intentionDto.getFileDiseaseDescriptionDtoList()).size() > 0) {
                UploadResManager urm = new UploadResManager();
                urm.upload(new mUploadResManager2(this, urm));
            } else if (IntentionHelper.getUploadFilePathList(intentionDto.getFileMedicineDescriptionDtoList()).size() > 0) {
                UploadResManager urm = new UploadResManager();
                urm.upload(new mUploadResManager3(this, urm));
            } else if (IntentionHelper.getUploadFilePathList(intentionDto.getFileMajorTreatmentDtoList()).size() > 0) {
                UploadResManager urm = new UploadResManager();
                urm.upload(new mUploadResManager4(this, urm));
            } else {
                startAPIRequest();
                mProgressDialog.setmProgress(99);
            }

        }


    }

    /**
     * Callback for major-treatment files, the last step of the chain, so completion always leads
     * to the post.
     */
    class mUploadResManager4 implements UploadResManager.UploadResRequest {
        private static final int PROGRESS_TOTAL = 99;//进度条最大值
        private static final int PROGRESS_IMAGE_TOTAL = 90;//图片上传部分进度条最大值
        private RequestFragment mRequestFragment;
        private Timer timer;

        mUploadResManager4(RequestFragment mRequestFragment, UploadResManager urm) {
            this.mRequestFragment = mRequestFragment;
            timer = new Timer();
            // Timeout: after 300 * 10000 ms, which is 3,000,000 ms or 50 minutes, the manager is
            // asked to cancel this request. Completion and onError cancel the timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    urm.cancle(mUploadResManager4.this);
                }
            }, 300 * 10000);

        }

        /**
         * Creates one PhotoEntity per pending local path, and the manager reports on these entries
         * by position in onResponse.
         */
        @Override
        public List<BaseEntity> getResList() {
            List<BaseEntity> baseEntities = new ArrayList<BaseEntity>();
            for (int i = 0; i < IntentionHelper.getUploadFilePathList(intentionDto.getFileMajorTreatmentDtoList()).size(); i++) {
                PhotoEntity baseEntity = new PhotoEntity();
                baseEntity.url = IntentionHelper.getUploadFilePathList(intentionDto.getFileMajorTreatmentDtoList()).get(i);
                baseEntities.add(baseEntity);
            }
            return baseEntities;
        }

        @Override
        public String getPatientId() {
            return mIntentionDto.getPatientId();
        }

        @Override
        public void onProgress(long totalSize, long transferredSize) {

        }

        @Override
        public void onResponse(int requestCode, List<BaseEntity> resList, final int position, boolean isComplete) {
            // A response with both url and server_id writes the server id into the matching
            // attachment and stores the list back as "file" entries. Progress uses integer
            // division: position 0 of 3 gives (0 + 2) * 90 / 3 = 60, position 1 gives 90, and
            // completion sets 99.
            if (resList.get(position).url != null && resList.get(position).server_id != null) {
                ArrayList<IntentionDto.ContentDto> newMajorTreatmentDtoList = IntentionHelper.getSetAttachmentDtoList(
                        intentionDto.getFileMajorTreatmentDtoList(),
                        resList.get(position).url,
                        resList.get(position).server_id
                );
                intentionDto.setMajorTreatmentArr(newMajorTreatmentDtoList, "file");
                if (isComplete) {
                    mRequestFragment.startAPIRequest();
                    mProgressDialog.setmProgress(PROGRESS_TOTAL);
                    timer.cancel();
                } else {
                    mProgressDialog.setmProgress((position + 2) * PROGRESS_IMAGE_TOTAL / resList.size());
                }
            } else {
                // A response lacking url or server_id ends this step and queues the post.
                mRequestFragment.startAPIRequest();
                mProgressDialog.setmProgress(PROGRESS_TOTAL);
                timer.cancel();

            }
        }

        /**
         * A cancel, such as the timer's, shows the same retry dialog as onError.
         */
        @Override
        public void onCancel() {
            mProgressDialog.dismiss();
            showUploadFailDialog();
        }

        @Override
        public void onError(int requestCode, String errorMsg) {
            mProgressDialog.dismiss();
            showUploadFailDialog();
            timer.cancel();
        }

    }

    /**
     * Callback for medicine-description files. On completion it hands off to the major-treatment
     * step when that step has pending files, and otherwise it posts.
     */
    class mUploadResManager3 implements UploadResManager.UploadResRequest {
        private static final int PROGRESS_TOTAL = 99;//进度条最大值
        private static final int PROGRESS_IMAGE_TOTAL = 90;//图片上传部分进度条最大值
        private RequestFragment mRequestFragment;
        private Timer timer;

        mUploadResManager3(RequestFragment mRequestFragment, UploadResManager urm) {
            this.mRequestFragment = mRequestFragment;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    urm.cancle(mUploadResManager3.this);
                }
            }, 300 * 10000);
        }

        @Override
        public List<BaseEntity> getResList() {
            List<BaseEntity> baseEntities = new ArrayList<BaseEntity>();
            for (int i = 0; i < IntentionHelper.getUploadFilePathList(intentionDto.getFileMedicineDescriptionDtoList()).size(); i++) {
                PhotoEntity baseEntity = new PhotoEntity();
                baseEntity.url = IntentionHelper.getUploadFilePathList(intentionDto.getFileMedicineDescriptionDtoList()).get(i);
                baseEntities.add(baseEntity);
            }
            return baseEntities;

        }

        @Override
        public String getPatientId() {
            return mIntentionDto.getPatientId();
        }

        @Override
        public void onProgress(long totalSize, long transferredSize) {

        }

        @Override
        public void onResponse(int requestCode, List<BaseEntity> resList, final int position, boolean isComplete) {
            if (resList.get(position).url != null && resList.get(position).server_id != null) {
                ArrayList<IntentionDto.ContentDto> newMedicineDescriptionDtoList = IntentionHelper.getSetAttachmentDtoList(
                        intentionDto.getFileMedicineDescriptionDtoList(),
                        resList.get(position).url,
                        resList.get(position).server_id
                );
                intentionDto.setMedicineDescriptionArr(newMedicineDescriptionDtoList, "file");
                if (isComplete) {
                    if (IntentionHelper.getUploadFilePathList(intentionDto.getFileMajorTreatmentDtoList()).size() > 0) {
                        UploadResManager urm = new UploadResManager();
                        urm.upload(new mUploadResManager4(RequestFragment.this, urm));
                        timer.cancel();
                    } else {
                        mRequestFragment.startAPIRequest();
                        mProgressDialog.setmProgress(PROGRESS_TOTAL);
                        timer.cancel();
                    }
                } else {
                    mProgressDialog.setmProgress((position + 2) * PROGRESS_IMAGE_TOTAL / resList.size());
                }
            } else {
                // A response lacking url or server_id ends this step and starts the
                // major-treatment step.
                UploadResManager urm = new UploadResManager();
                urm.upload(new mUploadResManager4(RequestFragment.this, urm));
                timer.cancel();
            }
        }

        @Override
        public void onCancel() {
            mProgressDialog.dismiss();
            showUploadFailDialog();
        }

        @Override
        public void onError(int requestCode, String errorMsg) {
            mProgressDialog.dismiss();
            showUploadFailDialog();
            timer.cancel();
        }

    }

    /**
     * Callback for disease-description files. On completion it starts whichever of medicine
     * description or major treatment comes first with pending files, and otherwise it posts.
     * Intermediate responses only record the server id and leave the bar unchanged.
     */
    class mUploadResManager2 implements UploadResManager.UploadResRequest {
        private static final int PROGRESS_TOTAL = 99;//进度条最大值
        private static final int PROGRESS_IMAGE_TOTAL = 90;//图片上传部分进度条最大值
        private RequestFragment mRequestFragment;
        private Timer timer;

        mUploadResManager2(RequestFragment mRequestFragment, UploadResManager urm) {
            this.mRequestFragment = mRequestFragment;
            if (IntentionHelper.generatorUploadFilePostList() != null && IntentionHelper.generatorUploadFilePostList().size() > 0) {
            }

            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    urm.cancle(mUploadResManager2.this);
                }
            }, 300 * 10000);
        }

        @Override
        public List<BaseEntity> getResList() {
            List<BaseEntity> baseEntities = new ArrayList<BaseEntity>();
            for (int i = 0; i < IntentionHelper.getUploadFilePathList(intentionDto.getFileDiseaseDescriptionDtoList()).size(); i++) {
                PhotoEntity baseEntity = new PhotoEntity();
                baseEntity.url = IntentionHelper.getUploadFilePathList(intentionDto.getFileDiseaseDescriptionDtoList()).get(i);
                baseEntities.add(baseEntity);
            }
            return baseEntities;
        }

        @Override
        public String getPatientId() {
            return mIntentionDto.getPatientId();
        }

        @Override
        public void onProgress(long totalSize, long transferredSize) {

        }

        @Override
        public void onResponse(int requestCode, List<BaseEntity> resList, final int position, boolean isComplete) {
            if (resList.get(position).url != null && resList.get(position).server_id != null) {
                ArrayList<IntentionDto.ContentDto> newDiseaseDescriptionDtoList = IntentionHelper.getSetAttachmentDtoList(
                        intentionDto.getFileDiseaseDescriptionDtoList(),
                        resList.get(position).url,
                        resList.get(position).server_id
                );
                intentionDto.setDiseaseDescriptionArr(newDiseaseDescriptionDtoList, "file");
                if (isComplete) {
                    if (IntentionHelper.getUploadFilePathList(intentionDto.getFileMedicineDescriptionDtoList()).size() > 0) {
                        UploadResManager urm = new UploadResManager();
                        urm.upload(new mUploadResManager3(RequestFragment.this, urm));
                        timer.cancel();
                    } else if (IntentionHelper.getUploadFilePathList(intentionDto.getFileMajorTreatmentDtoList()).size() > 0) {
                        UploadResManager urm = new UploadResManager();
                        urm.upload(new mUploadResManager4(RequestFragment.this, urm));
                        timer.cancel();
                    } else {
                        mRequestFragment.startAPIRequest();
                        mProgressDialog.setmProgress(PROGRESS_TOTAL);
                        timer.cancel();
                    }
                }

            } else {
                // A response lacking url or server_id ends this step and starts the
                // medicine-description step.
                UploadResManager urm = new UploadResManager();
                urm.upload(new mUploadResManager3(RequestFragment.this, urm));
                timer.cancel();
            }
        }

        @Override
        public void onCancel() {
            mProgressDialog.dismiss();
            showUploadFailDialog();
        }

        @Override
        public void onError(int requestCode, String errorMsg) {
            mProgressDialog.dismiss();
            showUploadFailDialog();
            timer.cancel();
        }

    }

    /**
     * First step of the chain, for checkup files, which doup1 starts only when isChecked is "1".
     */
    class mUploadResManager1 implements UploadResManager.UploadResRequest {
        private static final int PROGRESS_TOTAL = 99;//进度条最大值
        private static final int PROGRESS_IMAGE_TOTAL = 90;//图片上传部分进度条最大值
        private RequestFragment mRequestFragment;
        private Timer timer;

        mUploadResManager1(RequestFragment mRequestFragment, UploadResManager urm) {

            this.mRequestFragment = mRequestFragment;
            if (IntentionHelper.generatorUploadFilePostList() != null && IntentionHelper.generatorUploadFilePostList().size() > 0) {
            }

            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    urm.cancle(mUploadResManager1.this);
                }
            }, 300 * 10000);
        }

        @Override
        public List<BaseEntity> getResList() {
            List<BaseEntity> baseEntities = new ArrayList<BaseEntity>();
            for (int i = 0; i < IntentionHelper.getUploadFilePathList(intentionDto.getFileCheckupDtoList()).size(); i++) {
                PhotoEntity baseEntity = new PhotoEntity();
                baseEntity.url = IntentionHelper.getUploadFilePathList(intentionDto.getFileCheckupDtoList()).get(i);
                baseEntities.add(baseEntity);
            }
            return baseEntities;
        }

        @Override
        public String getPatientId() {
            return mIntentionDto.getPatientId();
        }

        @Override
        public void onProgress(long totalSize, long transferredSize) {

        }

        @Override
        public void onResponse(int requestCode, List<BaseEntity> resList, int position, boolean isComplete) {
            if (resList.get(position).url != null && resList.get(position).server_id != null) {
                ArrayList<IntentionDto.ContentDto> newCheckupDtoList = IntentionHelper.getSetAttachmentDtoList(
                        intentionDto.getFileCheckupDtoList(),
                        resList.get(position).url,
                        resList.get(position).server_id
                );
                intentionDto.setCheckupArr(newCheckupDtoList, "file");
                // On completion the next category with pending files is started or the post is
                // queued, and the timer is cancelled in each case.
                if (isComplete) {
                    if (IntentionHelper.getUploadFilePathList(intentionDto.getFileDiseaseDescriptionDtoList()).size() > 0) {
                        UploadResManager urm = new UploadResManager();
                        urm.upload(new mUploadResManager2(RequestFragment.this, urm));

                    } else if (IntentionHelper.getUploadFilePathList(intentionDto.getFileMedicineDescriptionDtoList()).size() > 0) {
                        UploadResManager urm = new UploadResManager();
                        urm.upload(new mUploadResManager3(RequestFragment.this, urm));
                    } else if (IntentionHelper.getUploadFilePathList(intentionDto.getFileMajorTreatmentDtoList()).size() > 0) {
                        UploadResManager urm = new UploadResManager();
                        urm.upload(new mUploadResManager4(RequestFragment.this, urm));
                    } else {
                        RequestFragment.this.startAPIRequest();
                        mProgressDialog.setmProgress(PROGRESS_TOTAL);
                    }
                    timer.cancel();
                }
            } else {

                // A response lacking url or server_id cancels the timer and moves to the
                // disease-description step.
                timer.cancel();
                UploadResManager urm = new UploadResManager();
                urm.upload(new mUploadResManager2(RequestFragment.this, urm));
            }

        }

        @Override
        public void onCancel() {
            mProgressDialog.dismiss();
            showUploadFailDialog();
        }

        @Override
        public void onError(int requestCode, String errorMsg) {
            mProgressDialog.dismiss();
            showUploadFailDialog();
            timer.cancel();
        }

    }

    /**
     * Uploads every path from generatorUploadFilePostList in one pass rather than per category,
     * and records each server id through setAttachmentIdForCallBack. The list must be non-empty,
     * because the constructor divides by its size and zero throws ArithmeticException.
     */
    class mUploadResManager implements UploadResManager.UploadResRequest {
        private static final int PROGRESS_TOTAL = 99;//进度条最大值
        private static final int PROGRESS_IMAGE_TOTAL = 90;//图片上传部分进度条最大值
        private RequestFragment mRequestFragment;
        private Timer timer;

        mUploadResManager(RequestFragment mRequestFragment, UploadResManager urm) {
            this.mRequestFragment = mRequestFragment;
            initmProgressDialog();
            mProgressDialog.showDialog(mRequestFragment.getContext());
            // The initial step is 90 / size. With 3 files the bar starts at 30, responses at
            // positions 0 and 1 set 60 and 90, and completion sets 99.
            mProgressDialog.setmProgress(PROGRESS_IMAGE_TOTAL / IntentionHelper.generatorUploadFilePostList().size());
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    urm.cancle(mUploadResManager.this);
                }
            }, 300 * 10000);
        }

        @Override
        public List<BaseEntity> getResList() {
            List<BaseEntity> baseEntities = new ArrayList<BaseEntity>();
            for (int i = 0; i < IntentionHelper.generatorUploadFilePostList().size(); i++) {
                PhotoEntity baseEntity = new PhotoEntity();
                baseEntity.url = IntentionHelper.generatorUploadFilePostList().get(i);
                baseEntities.add(baseEntity);
            }
            return baseEntities;
        }

        @Override
        public String getPatientId() {
            return mIntentionDto.getPatientId();
        }

        @Override
        public void onProgress(long totalSize, long transferredSize) {

        }

        @Override
        public void onResponse(int requestCode, List<BaseEntity> resList, int position, boolean isComplete) {
            IntentionHelper.setAttachmentIdForCallBack(resList.get(position).url, resList.get(position).server_id);

            if (isComplete) {
                mRequestFragment.startAPIRequest();
                mProgressDialog.setmProgress(PROGRESS_TOTAL);
                timer.cancel();
            } else {
                mProgressDialog.setmProgress((position + 2) * PROGRESS_IMAGE_TOTAL / resList.size());
            }
        }

        @Override
        public void onCancel() {
            mProgressDialog.dismiss();
            showUploadFailDialog();
        }

        @Override
        public void onError(int requestCode, String errorMsg) {
            mProgressDialog.dismiss();
            showUploadFailDialog();
            timer.cancel();
        }

    }
}
