/*
 * Shows a patient's supplementary health-information form and submits it. init reads ids from the
 * activity intent and fetches the patient's label data. initData then fills titles and hints from
 * seven server label groups, builds four local two-option lists, and wires eight TagFlowLayouts
 * and four EditTexts. Click and text listeners record choices in position fields, tagId strings,
 * isSelected flags on the server tag entities and the public isChange flag. The public
 * sendPatientInfo turns that state into a list of PatientHealthInfo, posts it as JSON, and on
 * success opens the flow detail screen and finishes the activity. isShowPop and sendPatientInfo
 * both need lableList, so they must not run before the fetch has succeeded.
 */
package com.selvotec.biz.familydoctor;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.api.GetPatientInfoTagApi;
import com.selvotec.biz.familydoctor.api.SendPatientInfoApi;
import com.selvotec.biz.familydoctor.entity.GetPatientInfoTagEntity;
import com.selvotec.biz.familydoctor.entity.PatientHealthInfo;
import com.selvotec.biz.familydoctor.entity.SendPatientInfoEntity;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.mydoctor.event.InteractionDoctorRefreshEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完善信息页
 */
public class PatientMoreInfoNewFragment extends AbsBaseFragment {


    /**
     * The view fields below are package-private, not private, so that
     * PatientMoreInfoNewFragment$$ViewInjector can assign and clear them directly. They stay null
     * until ButterKnife.inject runs in init.
     */
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_marriage_info)
    TextView tvMarriageInfo;
    @InjectView(R.id.marriage_tagFlow)
    TagFlowLayout marriageTagFlow;
    @InjectView(R.id.tv_reproduction_info)
    TextView tvReproductionInfo;
    @InjectView(R.id.reproduction_tagFlow)
    TagFlowLayout reproductionTagFlow;
    @InjectView(R.id.tv_info_title_truma)
    TextView tvInfoTitleTruma;
    @InjectView(R.id.ll_info_tag_truma)
    LinearLayout llInfoTagTruma;
    @InjectView(R.id.truma_tagFlow)
    TagFlowLayout trumaTagFlow;
    @InjectView(R.id.et_more_info_truma)
    EditText etMoreInfoTruma;
    @InjectView(R.id.tv_text_number_truma)
    TextView tvTextNumberTruma;
    @InjectView(R.id.rl_truma)
    RelativeLayout rlTruma;
    @InjectView(R.id.tv_info_title_family_disease_history)
    TextView tvInfoTitleFamilyDiseaseHistory;
    @InjectView(R.id.ll_info_tag_family_disease_history)
    LinearLayout llInfoTagFamilyDiseaseHistory;
    @InjectView(R.id.family_disease_history_tagFlow)
    TagFlowLayout familyDiseaseHistoryTagFlow;
    @InjectView(R.id.et_more_info_family_disease_history)
    EditText etMoreInfoFamilyDiseaseHistory;
    @InjectView(R.id.tv_text_number_family_disease_history)
    TextView tvTextNumberFamilyDiseaseHistory;
    @InjectView(R.id.rl_family_disease_history)
    RelativeLayout rlFamilyDiseaseHistory;
    @InjectView(R.id.tv_info_title_pill_allergy)
    TextView tvInfoTitlePillAllergy;
    @InjectView(R.id.ll_info_tag_pill_allergy)
    LinearLayout llInfoTagPillAllergy;
    @InjectView(R.id.pill_allergy_tagFlow)
    TagFlowLayout pillAllergyTagFlow;
    @InjectView(R.id.et_more_info_pill_allergy)
    EditText etMoreInfoPillAllergy;
    @InjectView(R.id.tv_text_number_pill_allergy)
    TextView tvTextNumberPillAllergy;
    @InjectView(R.id.rl_pill_allergy)
    RelativeLayout rlPillAllergy;
    @InjectView(R.id.tv_info_title_food_allergy)
    TextView tvInfoTitleFoodAllergy;
    @InjectView(R.id.ll_info_tag_food_allergy)
    LinearLayout llInfoTagFoodAllergy;
    @InjectView(R.id.food_allergy_tagFlow)
    TagFlowLayout foodAllergyTagFlow;
    @InjectView(R.id.et_more_info_food_allergy)
    EditText etMoreInfoFoodAllergy;
    @InjectView(R.id.tv_text_number_food_allergy)
    TextView tvTextNumberFoodAllergy;
    @InjectView(R.id.rl_food_allergy)
    RelativeLayout rlFoodAllergy;
    @InjectView(R.id.tv_info_title_working_conditions)
    TextView tvInfoTitleWorkingConditions;
    @InjectView(R.id.ll_info_tag_working_conditions)
    LinearLayout llInfoTagWorkingConditions;
    @InjectView(R.id.working_conditions_tagFlow)
    TagFlowLayout workingConditionsTagFlow;
    @InjectView(R.id.tv_info_title_habit)
    TextView tvInfoTitleHabit;
    @InjectView(R.id.ll_info_tag_habit)
    LinearLayout llInfoTagHabit;
    @InjectView(R.id.habit_tagFlow)
    TagFlowLayout habitTagFlow;
    @InjectView(R.id.btn_confirm_order)
    Button btnConfirmOrder;
    @InjectView(R.id.scroolview)
    ScrollView scroolview;

    /**
     * These four lists are not copies; they are assigned from lableList in initData. Toggling
     * isSelected on their elements therefore changes the same TagBody objects that
     * getProfessionalState and getHabitState later read through lableList.
     */
    private List<GetPatientInfoTagEntity.TagBody> marriedTagBodyList, bearTagBodyList, workConditionsTagBodyList, habitTagBodyList;
    /**
     * The four yes/no lists start empty and are filled locally with two entries each. Index 0 is
     * "是", which opens the free-text box, and index 1 is "否".
     */
    private List<GetPatientInfoTagEntity.TagBody> trumaTagBodyList = new ArrayList<GetPatientInfoTagEntity.TagBody>();
    private List<GetPatientInfoTagEntity.TagBody> familyDiseaseHistoryTagBodyList = new ArrayList<GetPatientInfoTagEntity.TagBody>();
    private List<GetPatientInfoTagEntity.TagBody> pillAllergyTagBodyList = new ArrayList<GetPatientInfoTagEntity.TagBody>();
    private List<GetPatientInfoTagEntity.TagBody> foodAllergyTagBodyList = new ArrayList<GetPatientInfoTagEntity.TagBody>();
    private List<GetPatientInfoTagEntity.LableList> lableList;
    /**
     * Each adapter is created once in its init*TagFlow method. A later call to that method reuses
     * it and only swaps the data and clears the checked positions.
     */
    private TagAdapter<GetPatientInfoTagEntity.TagBody> marriedTagAdapter, bearTagAdapter, workConditionTagAdapter, habitTagAdapter, trumaTagAdapter,
            familyDiseaseHistoryTagAdapter, pillAllergyTagAdapter, foodAllergyTagAdapter;

    private List<PatientHealthInfo> dataBody;
    private PatientHealthInfo patientHealthInfo;

    /**
     * The selected index in each single-choice flow, where -1 means nothing has been picked yet.
     * sendPatientInfo maps -1 to "未知", 0 to the typed text or "是", and 1 to "无".
     */
    private int marriedPosition = -1;
    private int bearPosition = -1;
    private int trumaPosition = -1;
    private int familyDiseaseHistoryPosition = -1;
    private int pillAllergyPosition = -1;
    private int foodAllergyPosition = -1;

    /**
     * marriedState and bearState hold the tagId of the chosen marriage and reproduction tag. An
     * empty value keeps that entry out of the submitted list, and both are also checked by
     * isShowPop.
     */
    private String marriedState = "";
    private String bearState = "";
    private String operationState = "";
    private String operationVariable = "";
    private String medicalHistory = "";
    private String medicalHistoryVariable = "";
    private String medicalAllergy = "";
    private String medicalAllergyVariable = "";
    private String foodAllergy = "";
    private String foodAllergyVariable = "";
    /**
     * professionalState and habitState are rebuilt by getProfessionalState and getHabitState on
     * each submit as comma-joined tagIds. The *Variable strings are sent as the content of those
     * two entries.
     */
    private String professionalState = "";
    private String professionalStateVariable = "";
    private String habitState = "";
    private String habitStateVariable = "";

    private UploadProgressDialog uploadDialog;

    /**
     * Read from the activity intent in init. patientId, spaceId and orderId are then sent as
     * request parameters, orderId under the key "fdOrderId".
     */
    private String spaceId;
    private String patientId;
    private boolean isNew;
    private String orderId;

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds the fragment. onResume uses it to post the delayed keyboard hide.
     */
    private Handler handler = new Handler();

    private String trumaStr = "";
    private String familyDoctorStr = "";
    private String pillAlegryStr = "";
    private String foodAllegry = "";
    /**
     * The length budget for each free-text box. The counter shows MAX_NUMBER minus the current
     * length, so 35 typed characters show "165".
     */
    private static final int MAX_NUMBER = 200;
    /**
     * Set true by any tag click. Each text watcher then overwrites it from its own field alone, so
     * whichever of the four boxes was edited last decides its value.
     */
    public boolean isChange = false;


    /**
     * Indexes into lableList. initData requires at least seven groups, so indexes 0 to 6 are valid
     * whenever initData has passed its size check.
     */
    public static final int OBSTETRICAL_HISTORY = 0;
    public static final int OPERATION_AND_TRAMUA = 1;
    public static final int FAMILY_HISTORY = 2;
    public static final int DRUG_ALLERGY = 3;
    public static final int FOOD_ALLERGY = 4;
    public static final int OCCUPATIONAL_ENVIRONMENT = 5;
    public static final int PERSONAL_HABITS = 6;
    /**
     * Rebuilt on each submit from the isSelected flags of the matching tag list. Each entry is an
     * index into that list, in ascending order.
     */
    private ArrayList<Integer> habitPositionList;
    private ArrayList<Integer> professionalPositionList;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_patient_health_info_new;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run before anything below, because the touch listener and every later step
        // dereference the injected view fields.
        ButterKnife.inject(this, contentView);
        spaceId = getActivity().getIntent().getStringExtra("spaceId");
        patientId = getActivity().getIntent().getStringExtra("patientId");
        // Defaults to false when the intent carries no "isNew" extra.
        isNew = getActivity().getIntent().getBooleanExtra("isNew", false);
        orderId = getActivity().getIntent().getStringExtra("orderId");
        // Hides the keyboard as soon as the user drags the scroll view.
        scroolview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                // Passes the view and event, together with a class and method descriptor string,
                // to MobileDispatcher before the handler's own logic runs.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/PatientMoreInfoNewFragment$1",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    KeyboardUtils.hideSoftInput(getActivity());//关闭键盘
                }
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls.
                // Returning true here would freeze scrolling.
                return false;
            }
        });

        // The form is built only after this request succeeds, so until then every tag flow,
        // adapter and lableList is unset.
        getPatientInfoData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is hidden 300 ms after resume rather than at once. The getActivity() check
        // skips the hide if the fragment has been detached in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The body is wrapped between MobileDispatcher.IxnodorThreadStart and
                // IxnodorThreadEnd.
                MobileDispatcher.IxnodorThreadStart();
                if (getActivity() != null) {
                    KeyboardUtils.hideSoftInput(getActivity());//关闭键盘
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }, 300);
    }

    /**
     * Shows the shared loading dialog and sends GetPatientInfoTagApi with patientId as its only
     * parameter. Both callbacks dismiss the dialog first.
     */
    private void getPatientInfoData() {
        LoadingDialog.getLoadingDialogInstance()
                .show(getActivity().getSupportFragmentManager(), getString(R.string.biz_loading_str));
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetPatientInfoTagApi(new GetPatientInfoTagApi.GetPatientInfoTagApiRequest() {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("patientId", patientId);
                return params;
            }
        }, new GetPatientInfoTagApi.GetPatientInfoTagApiResponse() {
            @Override
            public void onSuccess(GetPatientInfoTagEntity getPatientListEntity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // initData may finish the activity and return early when the content is
                // incomplete. setFragmentStatus still runs afterwards.
                initData(getPatientListEntity);
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }

            @Override
            public void onError(int errorCode, String msg) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // On error only a toast is shown. The fragment status is not set to success and
                // the form stays unbuilt.
                ToastUtil.longShow(msg);
            }
        }));
    }


    /**
     * Fills the form from the server entity. It exits with a toast and finishes the activity if
     * patientInfo is missing or fewer than seven label groups arrive. Otherwise it fills texts,
     * builds the lists, creates the tag flows and finally attaches the text listeners.
     */
    private void initData(GetPatientInfoTagEntity getPatientListEntity) {
        if(getPatientListEntity.content == null || getPatientListEntity.content.patientInfo == null){
            ToastUtil.longShow("没有数据");
            getActivity().finish();
            return;
        }
        GetPatientInfoTagEntity.PatientInfo patienInfo = getPatientListEntity.content.patientInfo;
        // The line is built as name, a space, then age and address with no separator. For example,
        // name "A", age "30" and address "B" give "A 30B".
        tvPatientName.setText(patienInfo.name + " " + patienInfo.age + patienInfo.address);

        if(getPatientListEntity.content.lableList == null || getPatientListEntity.content.lableList.size() < 7){
            ToastUtil.longShow("缺少数据");
            getActivity().finish();
            return;
        }
        lableList = getPatientListEntity.content.lableList;
        // Label group 0 must carry two content entries: index 0 is marriage and index 1 is
        // reproduction. Both the titles here and the tag lists below read those positions.
        tvMarriageInfo.setText(lableList.get(0).content.get(0).typeDesc);
        tvReproductionInfo.setText(lableList.get(0).content.get(1).typeDesc);
        tvInfoTitleTruma.setText(lableList.get(1).lableName);
        tvInfoTitleFamilyDiseaseHistory.setText(lableList.get(2).lableName);
        tvInfoTitlePillAllergy.setText(lableList.get(3).lableName);
        tvInfoTitleFoodAllergy.setText(lableList.get(4).lableName);
        tvInfoTitleWorkingConditions.setText(lableList.get(5).lableName);
        tvInfoTitleHabit.setText(lableList.get(6).lableName);
        // Only the four groups with a free-text box get a hint. Groups 5 and 6 are tag-only.
        etMoreInfoTruma.setHint(lableList.get(1).placeholderName);
        etMoreInfoFamilyDiseaseHistory.setHint(lableList.get(2).placeholderName);
        etMoreInfoPillAllergy.setHint(lableList.get(3).placeholderName);
        etMoreInfoFoodAllergy.setHint(lableList.get(4).placeholderName);

        // These lists must be filled before their tag flows are built, because each adapter is
        // constructed around the list reference as it is at that moment.
        initTrumaBodyList();
        initFamilyDiseaseHistoryBodyList();
        initPillAllergyBodyList();
        initFoodAllergyBodyList();

        // The server lists are assigned before initMarriedTagFlow and the others, for the same
        // reason the local lists are filled first.
        marriedTagBodyList = lableList.get(0).content.get(0).tagBody;
        bearTagBodyList = lableList.get(0).content.get(1).tagBody;
        workConditionsTagBodyList = lableList.get(5).content.get(0).tagBody;
        habitTagBodyList = lableList.get(6).content.get(0).tagBody;

        initMarriedTagFlow();
        initReproductionTagFlow();
        initTrumaTagFlow();
        initFDHFlow();
        initPillAllergyFlow();
        initFoodAllergyFlow();
        initWorkConditionTagFlow();
        initHabitTagFlow();

        // Attached last, after the views have their hints and flows, so no watcher fires for setup
        // work done above.
        initAllEditWatchListener();
    }


    /***
     * 添加editext监听
     */
    private void initAllEditWatchListener() {
        // The same Enter handling is set on all four free-text boxes.
        etMoreInfoTruma.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Treats Enter as "dismiss the keyboard" and consumes it, so the multi-line field
                // gets no newline. An IME action passes a null event, which is left to the editor.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(getActivity());
                    return true;
                }
                return false;
            }
        });

        etMoreInfoFamilyDiseaseHistory.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(getActivity());
                    return true;
                }
                return false;
            }
        });

        etMoreInfoPillAllergy.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(getActivity());
                    return true;
                }
                return false;
            }
        });

        etMoreInfoFoodAllergy.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(getActivity());
                    return true;
                }
                return false;
            }
        });

        // Each of the four watchers follows one pattern. onTextChanged refreshes the
        // remaining-character counter, and afterTextChanged sets isChange from this box only.
        // isChange becomes true when the box has text and its wrapper is visible, and false
        // otherwise.
        etMoreInfoTruma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    int textlength = s.length();
                    // The counter is MAX_NUMBER minus the current length and is not clamped in
                    // this code, so 210 characters would show "-10".
                    tvTextNumberTruma.setText("" + (MAX_NUMBER - textlength));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing this box, or typing while its wrapper is hidden, sets isChange to false
                // even if a tag was picked earlier.
                if (etMoreInfoTruma.getText().toString().length() > 0 && rlTruma.getVisibility() == View.VISIBLE) {
                    isChange = true;
                } else {
                    isChange = false;
                }
            }
        });

        etMoreInfoFamilyDiseaseHistory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    int textlength = s.length();
                    tvTextNumberFamilyDiseaseHistory.setText("" + (MAX_NUMBER - textlength));

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etMoreInfoFamilyDiseaseHistory.getText().toString().length() > 0 && rlFamilyDiseaseHistory.getVisibility() == View.VISIBLE) {
                    isChange = true;
                } else {
                    isChange = false;
                }
            }
        });

        etMoreInfoPillAllergy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    int textlength = s.length();
                    tvTextNumberPillAllergy.setText("" + (MAX_NUMBER - textlength));

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etMoreInfoPillAllergy.getText().toString().length() > 0 && rlPillAllergy.getVisibility() == View.VISIBLE) {
                    isChange = true;
                } else {
                    isChange = false;
                }
            }
        });

        etMoreInfoFoodAllergy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    int textlength = s.length();
                    tvTextNumberFoodAllergy.setText("" + (MAX_NUMBER - textlength));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etMoreInfoFoodAllergy.getText().toString().length() > 0 && rlFoodAllergy.getVisibility() == View.VISIBLE) {
                    isChange = true;
                } else {
                    isChange = false;
                }
            }
        });
    }


    /**
     * Adds the two fixed options with empty tagIds, which makes this flow index-driven.
     * sendPatientInfo uses trumaPosition, not a tagId, to pick what to send. Each call appends two
     * more entries.
     */
    private void initTrumaBodyList() {
        //手术创伤
        GetPatientInfoTagEntity.TagBody tag = new GetPatientInfoTagEntity.TagBody();
        tag.tagName = "是";
        tag.tagId = "";
        trumaTagBodyList.add(tag);
        GetPatientInfoTagEntity.TagBody tagNo = new GetPatientInfoTagEntity.TagBody();
        tagNo.tagName = "否";
        tagNo.tagId = "";
        trumaTagBodyList.add(tagNo);
    }

    private void initFamilyDiseaseHistoryBodyList() {
        //家族病史
        GetPatientInfoTagEntity.TagBody tag = new GetPatientInfoTagEntity.TagBody();
        tag.tagName = "是";
        tag.tagId = "";
        familyDiseaseHistoryTagBodyList.add(tag);
        GetPatientInfoTagEntity.TagBody tagNo = new GetPatientInfoTagEntity.TagBody();
        tagNo.tagName = "否";
        tagNo.tagId = "";
        familyDiseaseHistoryTagBodyList.add(tagNo);
    }

    private void initPillAllergyBodyList() {
        //药物过敏
        GetPatientInfoTagEntity.TagBody tag = new GetPatientInfoTagEntity.TagBody();

        tag.tagName = "是";
        tag.tagId = "";
        pillAllergyTagBodyList.add(tag);
        GetPatientInfoTagEntity.TagBody tagNo = new GetPatientInfoTagEntity.TagBody();
        tagNo.tagName = "否";
        tagNo.tagId = "";
        pillAllergyTagBodyList.add(tagNo);
    }

    private void initFoodAllergyBodyList() {
        //食物过敏
        GetPatientInfoTagEntity.TagBody tag = new GetPatientInfoTagEntity.TagBody();
        tag.tagName = "是";
        tag.tagId = "";
        foodAllergyTagBodyList.add(tag);
        GetPatientInfoTagEntity.TagBody tagNo = new GetPatientInfoTagEntity.TagBody();
        tagNo.tagName = "否";
        tagNo.tagId = "";
        foodAllergyTagBodyList.add(tagNo);
    }



    /**
     * 婚否
     */
    private void initMarriedTagFlow() {
        if (marriedTagAdapter == null) {
            // A limit of 1 and no reverse selection make the flow act like a radio group. Tapping
            // the chosen tag again does not clear it.
            marriageTagFlow.setMaxSelectCount(1);
            marriageTagFlow.setIsReverseSelected(false);
            marriageTagFlow.setExpandBtn(null);
            // The listener removes itself on the first layout pass and does nothing else. The same
            // pattern repeats in every tag flow.
            marriageTagFlow.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            PatientMoreInfoNewFragment.removeOnGlobalLayoutListener(marriageTagFlow,
                                    this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            marriageTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            marriageTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            marriedTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(
                    marriedTagBodyList) {
                @Override
                public View getView(FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {

                    // Inflated with the flow as parent but not attached, so the item's layout
                    // params come from the flow and the TagFlowLayout adds the view itself.
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item, marriageTagFlow, false);
                    tv.setText(tag.tagName);
                    return tv;
                }
            };
            marriageTagFlow.setAdapter(marriedTagAdapter);
            marriageTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    marriedPosition = position;

                    // The tagId is read through lableList rather than marriedTagBodyList. Both
                    // point to the same list, so position indexes either one.
                    marriedState = lableList.get(0).content.get(0).tagBody.get(marriedPosition).tagId;
                    isChange = true;
                    marriedTagAdapter.setSelectedPos(position);
                    // Returning true marks the click as consumed.
                    return true;
                }
            });
        } else {
            // The refresh path drops checked positions and redraws, and the block below then
            // restores marriedPosition if one was chosen.
            marriedTagAdapter.mTagDatas = marriedTagBodyList;
            marriedTagAdapter.mCheckedPosList.clear();
            marriedTagAdapter.notifyDataChanged();
        }
        if (marriedPosition >= 0) {
            marriedTagAdapter.setSelectedPos(marriedPosition);
        }
    }



    /**
     * Reports whether the user has entered anything. That is a chosen marriage or reproduction
     * tag, text in any visible free-text box, or at least one checked working-condition or habit
     * tag. The checks are short-circuited in this order, and the last one dereferences
     * habitTagAdapter without a null check, so it needs initData to have run.
     */
    public boolean isShowPop() {
        return !TextUtils.isEmpty(marriedState) ||
                !TextUtils.isEmpty(bearState) ||
                (!TextUtils.isEmpty(etMoreInfoTruma.getText().toString()) && rlTruma.getVisibility() == View.VISIBLE) ||
                (!TextUtils.isEmpty(etMoreInfoFamilyDiseaseHistory.getText().toString()) && rlFamilyDiseaseHistory.getVisibility() == View.VISIBLE) ||
                (!TextUtils.isEmpty(etMoreInfoPillAllergy.getText().toString()) && rlPillAllergy.getVisibility() == View.VISIBLE) ||
                (!TextUtils.isEmpty(etMoreInfoFoodAllergy.getText().toString()) && rlFoodAllergy.getVisibility() == View.VISIBLE) ||
                (workConditionTagAdapter != null && workConditionTagAdapter.mCheckedPosList != null && workConditionTagAdapter.mCheckedPosList.size() > 0) ||
                (habitTagAdapter.mCheckedPosList.size() > 0);
    }


    /**
     * 生育状况
     */
    private void initReproductionTagFlow() {
        if (bearTagAdapter == null) {
            reproductionTagFlow.setMaxSelectCount(1);
            reproductionTagFlow.setIsReverseSelected(false);
            reproductionTagFlow.setExpandBtn(null);
            reproductionTagFlow.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            PatientMoreInfoNewFragment.removeOnGlobalLayoutListener(reproductionTagFlow,
                                    this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            reproductionTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            reproductionTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            bearTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(
                    bearTagBodyList) {
                @Override
                public View getView(final FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item, reproductionTagFlow, false);
                    tv.setText(tag.tagName);

                    return tv;
                }
            };
            reproductionTagFlow.setAdapter(bearTagAdapter);
            reproductionTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    bearPosition = position;
                    bearState = lableList.get(0).content.get(1).tagBody.get(bearPosition).tagId;
                    isChange = true;

                    bearTagAdapter.setSelectedPos(position);
                    return true;
                }
            });
        } else {
            bearTagAdapter.mTagDatas = bearTagBodyList;
            bearTagAdapter.mCheckedPosList.clear();
            bearTagAdapter.notifyDataChanged();
        }
        if (bearPosition >= 0) {
            bearTagAdapter.setSelectedPos(bearPosition);
        }
    }

    /**
     * 手术创伤
     */
    private void initTrumaTagFlow() {
        if (trumaTagAdapter == null) {
            trumaTagFlow.setMaxSelectCount(1);
            trumaTagFlow.setIsReverseSelected(false);
            trumaTagFlow.setExpandBtn(null);
            trumaTagFlow.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            PatientMoreInfoNewFragment.removeOnGlobalLayoutListener(trumaTagFlow,
                                    this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            trumaTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            trumaTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            trumaTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(
                    trumaTagBodyList) {
                @Override
                public View getView(final FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item, trumaTagFlow, false);
                    tv.setText(tag.tagName);

                    return tv;
                }
            };

            trumaTagFlow.setAdapter(trumaTagAdapter);
            trumaTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    trumaPosition = position;

                    // Index 0 shows the detail box and index 1 hides it and closes the keyboard.
                    // Text already typed stays in the hidden EditText, but sendPatientInfo ignores
                    // it once position 1 is chosen.
                    if (trumaPosition == 0) {
                        rlTruma.setVisibility(View.VISIBLE);
                    } else {
                        rlTruma.setVisibility(View.GONE);
                        KeyboardUtils.hideSoftInput(getActivity());
                    }

                    trumaTagAdapter.setSelectedPos(position);

                    return true;
                }
            });
        } else {
            trumaTagAdapter.mTagDatas = trumaTagBodyList;
            trumaTagAdapter.mCheckedPosList.clear();
            trumaTagAdapter.notifyDataChanged();
        }
        if (trumaPosition >= 0) {
            trumaTagAdapter.setSelectedPos(trumaPosition);
        }
    }

    /**
     * 家族病史
     */
    private void initFDHFlow() {
        if (familyDiseaseHistoryTagAdapter == null) {
            familyDiseaseHistoryTagFlow.setMaxSelectCount(1);
            familyDiseaseHistoryTagFlow.setIsReverseSelected(false);
            familyDiseaseHistoryTagFlow.setExpandBtn(null);
            familyDiseaseHistoryTagFlow.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            PatientMoreInfoNewFragment.removeOnGlobalLayoutListener(familyDiseaseHistoryTagFlow,
                                    this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            familyDiseaseHistoryTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            familyDiseaseHistoryTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            familyDiseaseHistoryTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(
                    familyDiseaseHistoryTagBodyList) {
                @Override
                public View getView(final FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item, familyDiseaseHistoryTagFlow, false);
                    tv.setText(tag.tagName);
                    return tv;
                }
            };
            familyDiseaseHistoryTagFlow.setAdapter(familyDiseaseHistoryTagAdapter);
            familyDiseaseHistoryTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    familyDiseaseHistoryPosition = position;
                    if (familyDiseaseHistoryPosition == 0) {
                        rlFamilyDiseaseHistory.setVisibility(View.VISIBLE);
                    } else {
                        rlFamilyDiseaseHistory.setVisibility(View.GONE);
                        KeyboardUtils.hideSoftInput(getActivity());
                    }

                    familyDiseaseHistoryTagAdapter.setSelectedPos(position);
                    return true;
                }
            });
        } else {
            familyDiseaseHistoryTagAdapter.mTagDatas = familyDiseaseHistoryTagBodyList;
            familyDiseaseHistoryTagAdapter.mCheckedPosList.clear();
            familyDiseaseHistoryTagAdapter.notifyDataChanged();
        }
        if (familyDiseaseHistoryPosition >= 0) {
            familyDiseaseHistoryTagAdapter.setSelectedPos(familyDiseaseHistoryPosition);
        }
    }

    /**
     * 药物过敏
     */
    private void initPillAllergyFlow() {
        if (pillAllergyTagAdapter == null) {
            pillAllergyTagFlow.setMaxSelectCount(1);
            pillAllergyTagFlow.setIsReverseSelected(false);
            pillAllergyTagFlow.setExpandBtn(null);
            pillAllergyTagFlow.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            PatientMoreInfoNewFragment.removeOnGlobalLayoutListener(pillAllergyTagFlow,
                                    this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            pillAllergyTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            pillAllergyTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            pillAllergyTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(
                    pillAllergyTagBodyList) {
                @Override
                public View getView(final FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item, pillAllergyTagFlow, false);
                    tv.setText(tag.tagName);
                    return tv;
                }
            };
            pillAllergyTagFlow.setAdapter(pillAllergyTagAdapter);
            pillAllergyTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    pillAllergyPosition = position;
                    if (pillAllergyPosition == 0) {
                        rlPillAllergy.setVisibility(View.VISIBLE);
                    } else {
                        rlPillAllergy.setVisibility(View.GONE);
                        KeyboardUtils.hideSoftInput(getActivity());
                    }

                    pillAllergyTagAdapter.setSelectedPos(position);
                    return true;
                }
            });
        } else {
            pillAllergyTagAdapter.mTagDatas = pillAllergyTagBodyList;
            pillAllergyTagAdapter.mCheckedPosList.clear();
            pillAllergyTagAdapter.notifyDataChanged();
        }
        if (pillAllergyPosition >= 0) {
            pillAllergyTagAdapter.setSelectedPos(pillAllergyPosition);
        }
    }

    /**
     * 食物过敏
     */
    private void initFoodAllergyFlow() {
        if (foodAllergyTagAdapter == null) {
            foodAllergyTagFlow.setMaxSelectCount(1);
            foodAllergyTagFlow.setIsReverseSelected(false);
            foodAllergyTagFlow.setExpandBtn(null);
            foodAllergyTagFlow.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            PatientMoreInfoNewFragment.removeOnGlobalLayoutListener(foodAllergyTagFlow,
                                    this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            foodAllergyTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            foodAllergyTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            foodAllergyTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(
                    foodAllergyTagBodyList) {
                @Override
                public View getView(final FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item, foodAllergyTagFlow, false);
                    tv.setText(tag.tagName);
                    return tv;
                }
            };
            foodAllergyTagFlow.setAdapter(foodAllergyTagAdapter);
            foodAllergyTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    foodAllergyPosition = position;

                    if (foodAllergyPosition == 0) {
                        rlFoodAllergy.setVisibility(View.VISIBLE);
                    } else {
                        rlFoodAllergy.setVisibility(View.GONE);
                        KeyboardUtils.hideSoftInput(getActivity());
                    }

                    foodAllergyTagAdapter.setSelectedPos(position);
                    return true;
                }
            });
        } else {
            foodAllergyTagAdapter.mTagDatas = foodAllergyTagBodyList;
            foodAllergyTagAdapter.mCheckedPosList.clear();
            foodAllergyTagAdapter.notifyDataChanged();
        }
        if (foodAllergyPosition >= 0) {
            foodAllergyTagAdapter.setSelectedPos(foodAllergyPosition);
        }
    }

    /***
     * 工作状况
     */
    private void initWorkConditionTagFlow() {
        if (workConditionTagAdapter == null) {
            workingConditionsTagFlow.setIsReverseSelected(false);
            workingConditionsTagFlow.setExpandBtn(null);
            workingConditionsTagFlow.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            PatientMoreInfoNewFragment.removeOnGlobalLayoutListener(workingConditionsTagFlow,
                                    this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            workingConditionsTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            workingConditionsTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            workConditionTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(
                    workConditionsTagBodyList) {
                @Override
                public View getView(FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {

                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item, workingConditionsTagFlow, false);
                    tv.setText(tag.tagName);

                    return tv;
                }


            };
            workingConditionsTagFlow.setAdapter(workConditionTagAdapter);
            workingConditionsTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The selection is kept in two places: the TagBody isSelected flag and the
                    // adapter's checked list. The flag feeds getProfessionalPosition for
                    // submission, and the checked list feeds isShowPop.
                    if (workConditionsTagBodyList.get(position).isSelected) {
                        workConditionsTagBodyList.get(position).isSelected = false;
                        workConditionTagAdapter.removeSelectedList(position);
                    } else {
                        workConditionsTagBodyList.get(position).isSelected = true;
                        workConditionTagAdapter.setSelectedList(position);
                    }
                    isChange = true;
                    return true;
                }
            });
        } else {
            // The refresh path clears the adapter's checked list but leaves each entity's
            // isSelected flag as it was, and no position is re-applied afterwards.
            workConditionTagAdapter.mTagDatas = workConditionsTagBodyList;
            workConditionTagAdapter.mCheckedPosList.clear();
            workConditionTagAdapter.notifyDataChanged();
        }
    }

    /**
     * 个人习惯
     */
    private void initHabitTagFlow() {
        if (habitTagAdapter == null) {
            habitTagFlow.setIsReverseSelected(false);
            habitTagFlow.setExpandBtn(null);
            habitTagFlow.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            PatientMoreInfoNewFragment.removeOnGlobalLayoutListener(habitTagFlow,
                                    this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            habitTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            habitTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            habitTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(
                    habitTagBodyList) {
                @Override
                public View getView(FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item, habitTagFlow, false);
                    tv.setText(tag.tagName);

                    return tv;
                }
            };
            habitTagFlow.setAdapter(habitTagAdapter);
            habitTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (habitTagBodyList.get(position).isSelected) {
                        habitTagBodyList.get(position).isSelected = false;
                        habitTagAdapter.removeSelectedList(position);
                    } else {
                        habitTagBodyList.get(position).isSelected = true;
                        habitTagAdapter.setSelectedList(position);
                    }
                    isChange = true;
                    return true;
                }
            });
        } else {
            habitTagAdapter.mTagDatas = habitTagBodyList;
            habitTagAdapter.mCheckedPosList.clear();
            habitTagAdapter.notifyDataChanged();
        }
    }

    /**
     * Collects the indexes of habit tags whose isSelected flag is set, reusing the list across
     * calls. With a null habitTagBodyList the result is an empty list.
     */
    private void getHabitPosition() {
        if (habitPositionList == null) {
            habitPositionList = new ArrayList<>();
        } else {
            habitPositionList.clear();
        }
        if (habitTagBodyList != null) {
            for (int i = 0; i < habitTagBodyList.size(); i++) {
                if (habitTagBodyList.get(i).isSelected) {
                    habitPositionList.add(i);
                }
            }
        }
    }

    /**
     * The same as getHabitPosition, for the working-condition tags.
     */
    private void getProfessionalPosition() {
        if (professionalPositionList == null) {
            professionalPositionList = new ArrayList<>();
        } else {
            professionalPositionList.clear();
        }
        if (workConditionsTagBodyList != null) {
            for (int i = 0; i < workConditionsTagBodyList.size(); i++) {
                if (workConditionsTagBodyList.get(i).isSelected) {
                    professionalPositionList.add(i);
                }
            }
        }
    }

    /**
     * Joins the tagIds of the selected working-condition tags with commas. For example, selected
     * indexes [1, 3] with tagIds "11" and "14" give "11,14", and no selection gives "". The tag
     * names are also joined with "、" into content, but only the tagId string is returned and
     * stored in professionalState.
     */
    private String getProfessionalState() {
        getProfessionalPosition();
        professionalState = "";
        String content = "";
        if (professionalPositionList != null && professionalPositionList.size() > 0) {
            for (int i = 0; i < professionalPositionList.size(); i++) {
                // The last element gets no trailing separator, which is why it is handled apart
                // from the others.
                if (i == professionalPositionList.size() - 1) {
                    professionalState += lableList.get(PatientMoreInfoNewFragment.OCCUPATIONAL_ENVIRONMENT).content.get(0).tagBody.get(professionalPositionList.get(i)).tagId;
                    content +=lableList.get(PatientMoreInfoNewFragment.OCCUPATIONAL_ENVIRONMENT).content.get(0).tagBody.get(professionalPositionList.get(i)).tagName;
                } else {
                    professionalState += lableList.get(PatientMoreInfoNewFragment.OCCUPATIONAL_ENVIRONMENT).content.get(0).tagBody.get(professionalPositionList.get(i)).tagId + ",";
                    content +=lableList.get(PatientMoreInfoNewFragment.OCCUPATIONAL_ENVIRONMENT).content.get(0).tagBody.get(professionalPositionList.get(i)).tagName + "、";
                }
            }

        }


        return professionalState;
    }

    /**
     * The same joining as getProfessionalState, over the PERSONAL_HABITS group. The result is
     * stored in habitState and returned.
     */
    private String getHabitState() {
        getHabitPosition();
        habitState = "";
        String content = "";
        if (habitPositionList != null && habitPositionList.size() > 0) {
            for (int i = 0; i < habitPositionList.size(); i++) {
                if (i == habitPositionList.size() - 1) {
                    habitState += lableList.get(PatientMoreInfoNewFragment.PERSONAL_HABITS).content.get(0).tagBody.get(habitPositionList.get(i)).tagId;
                    content += lableList.get(PatientMoreInfoNewFragment.PERSONAL_HABITS).content.get(0).tagBody.get(habitPositionList.get(i)).tagName;
                } else {
                    habitState += lableList.get(PatientMoreInfoNewFragment.PERSONAL_HABITS).content.get(0).tagBody.get(habitPositionList.get(i)).tagId + ",";
                    content += lableList.get(PatientMoreInfoNewFragment.PERSONAL_HABITS).content.get(0).tagBody.get(habitPositionList.get(i)).tagName + "、";
                }
            }
        }


        return habitState;
    }

    /**
     * Removes a global layout listener on any API level. Below Jelly Bean only the older
     * removeGlobalOnLayoutListener name exists, and removeOnGlobalLayoutListener is used from API
     * 16 on.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * 提交
     */
    public void sendPatientInfo() {
        dataBody = new ArrayList<>();

        dataBody.clear();
        patientHealthInfo = new PatientHealthInfo();

        // The type of each entry comes from the server label group, so the server decides how each
        // entry is read.
        patientHealthInfo.type = lableList.get(PatientMoreInfoNewFragment.OBSTETRICAL_HISTORY).content.get(0).type;
        patientHealthInfo.tagIds = marriedState;
        patientHealthInfo.content = "";
        if (!TextUtils.isEmpty(marriedState)) {
            dataBody.add(patientHealthInfo);
        }
        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(PatientMoreInfoNewFragment.OBSTETRICAL_HISTORY).content.get(1).type;
        patientHealthInfo.tagIds = bearState;
        patientHealthInfo.content = "";
        if (!TextUtils.isEmpty(bearState)) {
            dataBody.add(patientHealthInfo);
        }
        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(PatientMoreInfoNewFragment.OPERATION_AND_TRAMUA).content.get(0).type;
        // tagIds comes from operationState, and the answer itself goes in content through the
        // switch below.
        patientHealthInfo.tagIds = operationState;

        // For example, position 0 with "knee surgery" typed sends that text, and position 0 with
        // an empty box sends "是". Position 1 sends "无", and -1 (never answered) sends "未知".
        switch (trumaPosition) {
            case 0:
                if (TextUtils.isEmpty(etMoreInfoTruma.getText().toString())) {
                    patientHealthInfo.content = "是";
                } else {
                    patientHealthInfo.content = etMoreInfoTruma.getText().toString();
                }

                break;
            case 1:
                patientHealthInfo.content = "无";
                break;

            default:
                patientHealthInfo.content = "未知";
                break;
        }
        dataBody.add(patientHealthInfo);

        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(PatientMoreInfoNewFragment.FAMILY_HISTORY).content.get(0).type;
        patientHealthInfo.tagIds = medicalHistory;

        // Same mapping as the trauma section, using familyDiseaseHistoryPosition and its box.
        switch (familyDiseaseHistoryPosition) {
            case 0:
                if (TextUtils.isEmpty(etMoreInfoFamilyDiseaseHistory.getText().toString())) {
                    patientHealthInfo.content = "是";
                } else {
                    patientHealthInfo.content = etMoreInfoFamilyDiseaseHistory.getText().toString();
                }

                break;
            case 1:
                patientHealthInfo.content = "无";
                break;

            default:
                patientHealthInfo.content = "未知";
                break;
        }
        dataBody.add(patientHealthInfo);

        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(PatientMoreInfoNewFragment.DRUG_ALLERGY).content.get(0).type;
        patientHealthInfo.tagIds = medicalAllergy;

        // Same mapping as the trauma section, using pillAllergyPosition and its box.
        switch (pillAllergyPosition) {
            case 0:
                if (TextUtils.isEmpty(etMoreInfoPillAllergy.getText().toString())) {
                    patientHealthInfo.content = "是";
                } else {
                    patientHealthInfo.content = etMoreInfoPillAllergy.getText().toString();
                }

                break;
            case 1:
                patientHealthInfo.content = "无";
                break;

            default:
                patientHealthInfo.content = "未知";
                break;
        }
        dataBody.add(patientHealthInfo);


        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(PatientMoreInfoNewFragment.FOOD_ALLERGY).content.get(0).type;
        patientHealthInfo.tagIds = foodAllergy;
        // Same mapping as the trauma section, using foodAllergyPosition and its box.
        switch (foodAllergyPosition) {
            case 0:
                if (TextUtils.isEmpty(etMoreInfoFoodAllergy.getText().toString())) {
                    patientHealthInfo.content = "是";
                } else {
                    patientHealthInfo.content = etMoreInfoFoodAllergy.getText().toString();
                }

                break;
            case 1:
                patientHealthInfo.content = "无";
                break;

            default:
                patientHealthInfo.content = "未知";
                break;
        }
        dataBody.add(patientHealthInfo);

        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(PatientMoreInfoNewFragment.OCCUPATIONAL_ENVIRONMENT).content.get(0).type;
        // getProfessionalState recomputes the selection from the isSelected flags at submit time,
        // and the entry is skipped when nothing is selected.
        patientHealthInfo.tagIds = getProfessionalState();
        patientHealthInfo.content = professionalStateVariable;
        if (!TextUtils.isEmpty(patientHealthInfo.tagIds)) {
            dataBody.add(patientHealthInfo);
        }
        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(PatientMoreInfoNewFragment.PERSONAL_HABITS).content.get(0).type;
        patientHealthInfo.tagIds = getHabitState();
        patientHealthInfo.content = habitStateVariable;
        if (!TextUtils.isEmpty(patientHealthInfo.tagIds)) {
            dataBody.add(patientHealthInfo);
        }

        // A new dialog is made for each submit and is dismissed in both callbacks.
        uploadDialog = new UploadProgressDialog();
        uploadDialog.showDialog(getActivity(), "保存中");

        HelperFactory.getInstance().getAPIHelper().putAPI(new SendPatientInfoApi(new SendPatientInfoApi.SendPatientInfoApiRequest() {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("patientId", patientId);
                // dataBody is serialized with Gson when getParams runs, so the list built above is
                // what gets sent.
                params.put("dataBody", new Gson().toJson(dataBody));
                params.put("spaceId", spaceId);
                params.put("fdOrderId", orderId);
                return params;
            }
        }, new SendPatientInfoApi.SendPatientInfoApiResponse() {
            @Override
            public void onSuccess(SendPatientInfoEntity sendPatientInfoEntity) {
                uploadDialog.dismiss();
                // Posts a refresh event so that other screens can reload, then opens the flow
                // detail screen for the returned refId before finishing this activity with result
                // code 201.
                EventBus.getDefault().post(new InteractionDoctorRefreshEvent());
                FlowDetailActivity.startActivity(getActivity(), sendPatientInfoEntity.content.refId, "");

                getActivity().setResult(201);
                getActivity().finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                uploadDialog.dismiss();
                // On failure the dialog is closed and the server message is shown. The form and
                // its state stay as they were, so the user can submit again.
                ToastUtil.longShow(msg);
            }
        }));
    }



}
