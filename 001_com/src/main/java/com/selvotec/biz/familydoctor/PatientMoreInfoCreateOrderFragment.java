/*
 * Collects a patient's extra health details and submits them to create an order, then requests
 * payment data for that order. On start it reads order context from the host activity's intent and
 * loads a label list for the patient. That list supplies the titles, hints and tag choices for
 * seven sections, indexed 0 to 6, and the rest of the code indexes it by those positions. Tag
 * clicks and text edits record choices in fields such as marriedState, the position ints and the
 * TagBody isSelected flags. sendPatientInfo, called from outside, turns those fields into a list
 * of PatientHealthInfo sent as JSON; on success it chains into gotoPay.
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

import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.api.GetPatientInfoTagApi;
import com.selvotec.biz.familydoctor.api.RegistrPayInfoApi;
import com.selvotec.biz.familydoctor.api.SendPatientToCreateOrderInfoApi;
import com.selvotec.biz.familydoctor.entity.GetOrderPayMsgEntity;
import com.selvotec.biz.familydoctor.entity.GetPatientInfoTagEntity;
import com.selvotec.biz.familydoctor.entity.PatientHealthInfo;
import com.selvotec.biz.familydoctor.entity.SendPatientInfoEntity;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.frontproduct.yellowpager.mydoctor.event.InteractionDoctorRefreshEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc：填写病人其它信息并创建订单
 */

public class PatientMoreInfoCreateOrderFragment extends AbsBaseFragment {
    /**
     * Views bound by the generated ViewInjector when init calls ButterKnife.inject. Most sections
     * have a title TextView, a TagFlowLayout of choices, and for the yes/no questions an EditText
     * with a remaining-character counter inside a RelativeLayout panel.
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
    //标签
    private List<GetPatientInfoTagEntity.TagBody> marriedTagBodyList;
    //需提交的数据
    private List<PatientHealthInfo> dataBody;
    /**
     * These lists point straight at the tagBody lists inside lableList; they are not copies.
     * Toggling isSelected on an item therefore changes the object the adapter and the later state
     * builders both read.
     */
    private List<GetPatientInfoTagEntity.TagBody> bearTagBodyList;
    private List<GetPatientInfoTagEntity.TagBody> workConditionsTagBodyList;
    private List<GetPatientInfoTagEntity.TagBody> habitTagBodyList;
    /**
     * Each adapter is created once, on the first call of its init method. A later call reuses it
     * and only swaps its data.
     */
    private TagAdapter<GetPatientInfoTagEntity.TagBody> marriedTagAdapter;
    private TagAdapter<GetPatientInfoTagEntity.TagBody> bearTagAdapter;
    private TagAdapter<GetPatientInfoTagEntity.TagBody> workConditionTagAdapter;
    private TagAdapter<GetPatientInfoTagEntity.TagBody> habitTagAdapter;
    // 当前选择的 已婚状态 未婚状态
    private int marriedPosition = -1;
    // 生育状态 ： 已生 未生
    private int bearPosition = -1;
    /**
     * For the four yes/no sections, position 0 is the first tag and 1 the second. sendPatientInfo
     * maps -1, 0 and 1 to three different content strings.
     */
    private int trumaPosition = -1;
    private int familyDiseaseHistoryPosition = -1;
    private int pillAllergyPosition = -1;
    private int foodAllergyPosition = -1;
    //已婚状态 生育状态的状态tagId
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
    private String professionalState = "";
    private String professionalStateVariable = "";
    private String habitState = "";
    private String habitStateVariable = "";
    /**
     * Filled in initData by the initXxxBodyList methods with two locally built tags, rather than
     * from the server list. They are created eagerly so those methods can append to them.
     */
    private List<GetPatientInfoTagEntity.TagBody> trumaTagBodyList = new ArrayList<>();
    private List<GetPatientInfoTagEntity.TagBody> familyDiseaseHistoryTagBodyList = new ArrayList<>();
    private List<GetPatientInfoTagEntity.TagBody> pillAllergyTagBodyList = new ArrayList<>();
    private List<GetPatientInfoTagEntity.TagBody> foodAllergyTagBodyList = new ArrayList<>();
    private TagAdapter<GetPatientInfoTagEntity.TagBody> trumaTagAdapter;
    private TagAdapter<GetPatientInfoTagEntity.TagBody> familyDiseaseHistoryTagAdapter;
    private TagAdapter<GetPatientInfoTagEntity.TagBody> pillAllergyTagAdapter;
    private TagAdapter<GetPatientInfoTagEntity.TagBody> foodAllergyTagAdapter;
    private String patientId;
    private String spaceId;
    private String productId;
    private String serviceName;
    private String attachmentIds;
    private String patientProblem;
    private String conditionDesc;
    /**
     * Created with the fragment and used only to delay hiding the keyboard after onResume.
     */
    private Handler handler = new Handler();
    private String trumaStr = "";
    private String familyDoctorStr = "";
    private String pillAlegryStr = "";
    private String foodAllegry = "";
    /**
     * The host activity, kept so the request callbacks can make its tvTitleRight view clickable
     * again.
     */
    private PatientMoreInfoCreateOrderActivity patientMoreInfoCreateOrderActivity;
    private UploadProgressDialog uploadDialog;
    /**
     * Both lists are created on first use and cleared on each later use. They hold, in ascending
     * order, the indices of the tags whose isSelected flag is true.
     */
    private ArrayList<Integer> habitPositionList;
    private ArrayList<Integer> professionalPositionList;
    //是否发生改变过
    public boolean isChange = false;
    /**
     * The remaining-character counters show MAX_NUMBER minus the current text length.
     */
    private static final int MAX_NUMBER = 200;
    /**
     * Index layout used throughout: 0 holds two content groups (marriage at 0, reproduction at 1),
     * then 1 is the first yes/no section (the truma views), 2 family disease history, 3 pill
     * allergy, 4 food allergy, 5 working conditions and 6 habit. Sections 1 to 6 are read only
     * through content.get(0).
     */
    private List<GetPatientInfoTagEntity.LableList> lableList;
    private PatientHealthInfo patientHealthInfo;

    @Override
    protected int getContentLayout() {
        // Layout whose ids the ViewInjector looks up. Every id it requires must exist in this
        // layout.
        return R.layout.biz_fragment_patient_health_info_new;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come first; the listener below and everything started by
        // getPatientInfoData use the bound views.
        ButterKnife.inject(this, contentView);
        // The cast ties this fragment to PatientMoreInfoCreateOrderActivity; hosting it in any
        // other activity throws ClassCastException here.
        patientMoreInfoCreateOrderActivity = (PatientMoreInfoCreateOrderActivity) getActivity();
        // Order context is read from the host intent. Any missing extra stays null and is later
        // put into the request maps as a null value.
        spaceId = getActivity().getIntent().getStringExtra("spaceId");
        patientId = getActivity().getIntent().getStringExtra("patientId");
        productId = getActivity().getIntent().getStringExtra("productId");
        serviceName = getActivity().getIntent().getStringExtra("serviceName");
        attachmentIds = getActivity().getIntent().getStringExtra("attachmentIds");
        patientProblem = getActivity().getIntent().getStringExtra("patientProblem");
        conditionDesc = getActivity().getIntent().getStringExtra("conditionDesc");
        // On a drag inside the scroll view the keyboard is hidden. Returning false leaves the
        // event unconsumed, so the ScrollView still scrolls.
        scroolview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //滑动时隐藏键盘
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    KeyboardUtils.hideSoftInput(getActivity());
                }
                return false;
            }
        });
        // Starts the label request; the tag flows and watchers are only set up once that request
        // succeeds.
        getPatientInfoData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the keyboard 300 ms after resume. The getActivity() check covers the fragment
        // having been detached before the delay ran out.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null)
                    KeyboardUtils.hideSoftInput(getActivity());
            }
        }, 300);
    }

    private void getPatientInfoData() {
        // The shared loading dialog is shown here and dismissed in both callbacks. It uses
        // dismissAllowingStateLoss, so a response arriving after state is saved does not throw.
        LoadingDialog.getLoadingDialogInstance().show(getActivity().getSupportFragmentManager(), getString(R.string.biz_loading_str));
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetPatientInfoTagApi(new GetPatientInfoTagApi.GetPatientInfoTagApiRequest() {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // The only parameter sent is patientId, taken from the intent in init.
                map.put("patientId", patientId);
                return map;
            }
        }, new GetPatientInfoTagApi.GetPatientInfoTagApiResponse() {

            @Override
            public void onSuccess(GetPatientInfoTagEntity getPatientListEntity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // initData runs before the status is set to success. If initData finishes the
                // activity, the status is still set afterwards. On error only a toast is shown and
                // the status is left unchanged.
                initData(getPatientListEntity);
                PatientMoreInfoCreateOrderFragment.this.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }

            @Override
            public void onError(int errorCode, String msg) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                ToastUtil.longShow(msg);
            }
        }));
    }

    private void initData(GetPatientInfoTagEntity getPatientListEntity) {
        // A missing content or patientInfo toasts and finishes the host activity, so nothing else
        // in the form is set up.
        if (getPatientListEntity.content == null || getPatientListEntity.content.patientInfo == null) {
            ToastUtil.longShow("没有数据");
            getActivity().finish();
            return;
        }
        GetPatientInfoTagEntity.PatientInfo patienInfo = getPatientListEntity.content.patientInfo;
        // Name and age are separated by a space but age and address are not. For example, name
        // "N", age "30" and address "Addr" show as "N 30Addr".
        tvPatientName.setText(patienInfo.name + " " + patienInfo.age + patienInfo.address);
        // At least seven labels are required because indexes 0 through 6 are read below. Only the
        // list size is checked; the content lists inside each label are assumed to hold the
        // entries read here (two for label 0, one for the others).
        if (getPatientListEntity.content.lableList == null || getPatientListEntity.content.lableList.size() < 7) {
            ToastUtil.longShow("缺少数据");
            getActivity().finish();
            return;
        }
        lableList = getPatientListEntity.content.lableList;
        // Marriage and reproduction share label 0. Their subtitles come from its first and second
        // content groups, while the other sections use the label's own lableName.
        tvMarriageInfo.setText(lableList.get(0).content.get(0).typeDesc);
        tvReproductionInfo.setText(lableList.get(0).content.get(1).typeDesc);
        tvInfoTitleTruma.setText(lableList.get(1).lableName);
        tvInfoTitleFamilyDiseaseHistory.setText(lableList.get(2).lableName);
        tvInfoTitlePillAllergy.setText(lableList.get(3).lableName);
        tvInfoTitleFoodAllergy.setText(lableList.get(4).lableName);
        tvInfoTitleWorkingConditions.setText(lableList.get(5).lableName);
        tvInfoTitleHabit.setText(lableList.get(6).lableName);
        // Only the four yes/no sections have a free-text field, so only they get placeholder
        // hints.
        etMoreInfoTruma.setHint(lableList.get(1).placeholderName);
        etMoreInfoFamilyDiseaseHistory.setHint(lableList.get(2).placeholderName);
        etMoreInfoPillAllergy.setHint(lableList.get(3).placeholderName);
        etMoreInfoFoodAllergy.setHint(lableList.get(4).placeholderName);
        // The yes/no lists must be filled before the matching tag flows build adapters from them.
        // Each call appends two more tags to its list.
        initTrumaBodyList();
        initFamilyDiseaseHistoryBodyList();
        initPillAllergyBodyList();
        initFoodAllergyBodyList();
        // These four assignments must come before the init*TagFlow calls, because each adapter is
        // constructed from, or reset to, these lists.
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
        // Watchers are added last, after all tag flows exist. The text fields therefore start
        // tracking changes only once the form is built.
        initAllEditWatchListener();
    }

    private void initAllEditWatchListener() {
        // Only a real Enter key event is handled: the keyboard is hidden and true consumes the
        // action. IME actions arrive with a null event and fall through to false, leaving default
        // handling.
        etMoreInfoTruma.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //点击回车时隐藏软键盘
                    KeyboardUtils.hideSoftInput(getActivity());
                    return true;
                }
                return false;
            }
        });
        etMoreInfoFamilyDiseaseHistory.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //点击回车时隐藏软键盘
                    KeyboardUtils.hideSoftInput(getActivity());
                    return true;
                }
                return false;
            }
        });
        etMoreInfoPillAllergy.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //点击回车时隐藏软键盘
                    KeyboardUtils.hideSoftInput(getActivity());
                    return true;
                }
                return false;
            }
        });
        etMoreInfoFoodAllergy.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //点击回车时隐藏软键盘
                    KeyboardUtils.hideSoftInput(getActivity());
                    return true;
                }
                return false;
            }
        });
        // The counter is refreshed on every change. MAX_NUMBER - textLength is evaluated before +
        // "", so 15 typed characters show "185", not string concatenation.
        etMoreInfoTruma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    int textLength = s.length();
                    tvTextNumberTruma.setText(MAX_NUMBER - textLength + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // isChange follows this field alone: true only when it has text and its panel is
                // visible, otherwise false. Clearing this field therefore resets a true value set
                // by any earlier tag click or edit.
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
                    int textLength = s.length();
                    tvTextNumberFamilyDiseaseHistory.setText(MAX_NUMBER - textLength + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etMoreInfoFamilyDiseaseHistory.getText().toString().length() > 0 && rlFamilyDiseaseHistory.getVisibility() == View.VISIBLE) {
                    isChange = true;
                } else {
                    isChange = false;
                }
            }
        });
        etMoreInfoPillAllergy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s != null) {
                    int textLength = s.length();
                    tvTextNumberPillAllergy.setText(MAX_NUMBER - textLength + "");
                }
            }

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
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s != null) {
                    int textLength = s.length();
                    tvTextNumberFoodAllergy.setText(MAX_NUMBER - textLength + "");
                }
            }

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
     * Builds the fixed two-tag list for this section: index 0 is "是" and index 1 is "否", both with
     * an empty tagId. The click handler and sendPatientInfo rely on this order: position 0 opens
     * the text panel and takes the typed text.
     */
    private void initTrumaBodyList() {
        GetPatientInfoTagEntity.TagBody tag = new GetPatientInfoTagEntity.TagBody();
        tag.tagName = "是";
        tag.tagId = "";
        trumaTagBodyList.add(tag);
        GetPatientInfoTagEntity.TagBody tag2 = new GetPatientInfoTagEntity.TagBody();
        tag2.tagName = "否";
        tag2.tagId = "";
        trumaTagBodyList.add(tag2);
    }

    /**
     * Same two-tag order as initTrumaBodyList, here for the family disease history section.
     */
    private void initFamilyDiseaseHistoryBodyList() {
        GetPatientInfoTagEntity.TagBody tag = new GetPatientInfoTagEntity.TagBody();
        tag.tagName = "是";
        tag.tagId = "";
        familyDiseaseHistoryTagBodyList.add(tag);
        GetPatientInfoTagEntity.TagBody tag2 = new GetPatientInfoTagEntity.TagBody();
        tag2.tagName = "否";
        tag2.tagId = "";
        familyDiseaseHistoryTagBodyList.add(tag2);
    }

    /**
     * Same two-tag order as initTrumaBodyList, here for the pill allergy section.
     */
    private void initPillAllergyBodyList() {
        GetPatientInfoTagEntity.TagBody tag = new GetPatientInfoTagEntity.TagBody();
        tag.tagName = "是";
        tag.tagId = "";
        pillAllergyTagBodyList.add(tag);
        GetPatientInfoTagEntity.TagBody tag2 = new GetPatientInfoTagEntity.TagBody();
        tag2.tagName = "否";
        tag2.tagId = "";
        pillAllergyTagBodyList.add(tag2);
    }

    /**
     * Same two-tag order as initTrumaBodyList, here for the food allergy section.
     */
    private void initFoodAllergyBodyList() {
        GetPatientInfoTagEntity.TagBody tag = new GetPatientInfoTagEntity.TagBody();
        tag.tagName = "是";
        tag.tagId = "";
        foodAllergyTagBodyList.add(tag);
        GetPatientInfoTagEntity.TagBody tag2 = new GetPatientInfoTagEntity.TagBody();
        tag2.tagName = "否";
        tag2.tagId = "";
        foodAllergyTagBodyList.add(tag2);
    }

    /**
     * The first call configures the flow with a max select count of 1, creates the adapter over
     * marriedTagBodyList and installs the click handler. Later calls swap in the current list,
     * clear the adapter's checked positions and refresh. Either way, a saved marriedPosition is
     * re-applied at the end.
     */
    private void initMarriedTagFlow() {
        if (marriedTagAdapter == null) {
            marriageTagFlow.setMaxSelectCount(1);
            marriageTagFlow.setIsReverseSelected(false);
            marriageTagFlow.setExpandBtn(null);
            // The global layout listener only removes itself on its first callback and does
            // nothing else.
            marriageTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(marriageTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            marriageTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            marriageTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            // Each tag is shown as a TextView inflated from the item layout with its tagName. It
            // is inflated with attachToRoot false, so the flow layout itself adds the view.
            marriedTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(marriedTagBodyList) {
                @Override
                public View getView(FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item,
                            marriageTagFlow, false);
                    tv.setText(tag.tagName);
                    return tv;
                }
            };
            marriageTagFlow.setAdapter(marriedTagAdapter);
            marriageTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tagId is read from lableList rather than from the adapter. This works
                    // because marriedTagBodyList is that same tagBody list, so position indexes
                    // both. Returning true marks the click as handled.
                    marriedPosition = position;
                    marriedState = lableList.get(0).content.get(0).tagBody.get(marriedPosition).tagId;
                    isChange = true;
                    marriedTagAdapter.setSelectedPos(position);
                    return true;
                }
            });
        } else {
            // mTagDatas and mCheckedPosList are accessed directly, so this code relies on those
            // adapter fields staying accessible.
            marriedTagAdapter.mTagDatas = marriedTagBodyList;
            marriedTagAdapter.mCheckedPosList.clear();
            marriedTagAdapter.notifyDataChanged();
        }
        if (marriedPosition >= 0)
            marriedTagAdapter.setSelectedPos(marriedPosition);

    }

    /**
     * 是否弹窗
     */
    public boolean isShowPop() {
        // Returns true when anything the user entered would be lost: a marriage or reproduction
        // tag, text in a yes/no field whose panel is visible, or any checked working-condition or
        // habit tag. A yes/no tag click alone, with no text, does not count. Text hidden by
        // choosing the second tag is ignored.
        if (!TextUtils.isEmpty(marriedState) || !TextUtils.isEmpty(bearState) ||
                (!TextUtils.isEmpty(etMoreInfoTruma.getText().toString()) && rlTruma.getVisibility() == View.VISIBLE) || (!TextUtils.isEmpty(etMoreInfoFamilyDiseaseHistory.getText().toString()) && rlFamilyDiseaseHistory.getVisibility() == View.VISIBLE) ||
                (!TextUtils.isEmpty(etMoreInfoPillAllergy.getText().toString()) && rlPillAllergy.getVisibility() == View.VISIBLE) || (!TextUtils.isEmpty(etMoreInfoFoodAllergy.getText().toString()) && rlFoodAllergy.getVisibility() == View.VISIBLE) ||
                (workConditionTagAdapter != null && workConditionTagAdapter.mCheckedPosList != null && workConditionTagAdapter.mCheckedPosList.size() > 0) ||
                (habitTagAdapter != null && habitTagAdapter.mCheckedPosList != null &&
                        habitTagAdapter.mCheckedPosList.size() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Same setup as initMarriedTagFlow, but for the reproduction choice. Its tagId comes from
     * content group 1 of label 0.
     */
    private void initReproductionTagFlow() {
        if (bearTagAdapter == null) {
            reproductionTagFlow.setMaxSelectCount(1);
            reproductionTagFlow.setIsReverseSelected(false);
            reproductionTagFlow.setExpandBtn(null);
            reproductionTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(reproductionTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            reproductionTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            reproductionTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            bearTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(bearTagBodyList) {
                @Override
                public View getView(FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item,
                            reproductionTagFlow, false);
                    tv.setText(tag.tagName);
                    return tv;
                }
            };
            reproductionTagFlow.setAdapter(bearTagAdapter);
            reproductionTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    bearPosition = position;
                    // As with marriage, the adapter's list and
                    // lableList.get(0).content.get(1).tagBody are the same list, so the click
                    // position is valid for both.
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
        if (bearPosition >= 0)
            bearTagAdapter.setSelectedPos(bearPosition);

    }

    /**
     * Same single-select setup as initMarriedTagFlow, over the local yes/no list. Clicks here do
     * not set isChange; only the section's text watcher does.
     */
    private void initTrumaTagFlow() {
        if (trumaTagAdapter == null) {
            trumaTagFlow.setMaxSelectCount(1);
            trumaTagFlow.setIsReverseSelected(false);
            trumaTagFlow.setExpandBtn(null);
            trumaTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(trumaTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            trumaTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            trumaTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            trumaTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(trumaTagBodyList) {
                @Override
                public View getView(FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item,
                            trumaTagFlow, false);
                    tv.setText(tag.tagName);
                    return tv;
                }
            };
            trumaTagFlow.setAdapter(trumaTagAdapter);
            trumaTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    trumaPosition = position;
                    // Position 0 reveals the text panel. Any other position hides it and dismisses
                    // the keyboard that may have been open on its field. The text stays in the
                    // EditText while hidden, and isShowPop checks the panel's visibility to decide
                    // whether that text counts.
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
        if (trumaPosition >= 0)
            trumaTagAdapter.setSelectedPos(trumaPosition);

    }

    /**
     * Family disease history version of initTrumaTagFlow. Its panel and keyboard handling are
     * identical and keyed on position 0.
     */
    private void initFDHFlow() {
        if (familyDiseaseHistoryTagAdapter == null) {
            familyDiseaseHistoryTagFlow.setMaxSelectCount(1);
            familyDiseaseHistoryTagFlow.setIsReverseSelected(false);
            familyDiseaseHistoryTagFlow.setExpandBtn(null);
            familyDiseaseHistoryTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(familyDiseaseHistoryTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            familyDiseaseHistoryTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            familyDiseaseHistoryTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            familyDiseaseHistoryTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(familyDiseaseHistoryTagBodyList) {
                @Override
                public View getView(FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item,
                            familyDiseaseHistoryTagFlow, false);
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
        if (familyDiseaseHistoryPosition >= 0)
            familyDiseaseHistoryTagAdapter.setSelectedPos(familyDiseaseHistoryPosition);

    }

    /**
     * Pill allergy version of initTrumaTagFlow, showing rlPillAllergy for position 0.
     */
    private void initPillAllergyFlow() {
        if (pillAllergyTagAdapter == null) {
            pillAllergyTagFlow.setMaxSelectCount(1);
            pillAllergyTagFlow.setIsReverseSelected(false);
            pillAllergyTagFlow.setExpandBtn(null);
            pillAllergyTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(pillAllergyTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            pillAllergyTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            pillAllergyTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            pillAllergyTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(pillAllergyTagBodyList) {
                @Override
                public View getView(FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item,
                            pillAllergyTagFlow, false);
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
        if (pillAllergyPosition >= 0)
            pillAllergyTagAdapter.setSelectedPos(pillAllergyPosition);

    }


    /**
     * Food allergy version of initTrumaTagFlow, showing rlFoodAllergy for position 0.
     */
    private void initFoodAllergyFlow() {
        if (foodAllergyTagAdapter == null) {
            foodAllergyTagFlow.setMaxSelectCount(1);
            foodAllergyTagFlow.setIsReverseSelected(false);
            foodAllergyTagFlow.setExpandBtn(null);
            foodAllergyTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(foodAllergyTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            foodAllergyTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            foodAllergyTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            foodAllergyTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(foodAllergyTagBodyList) {
                @Override
                public View getView(FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item,
                            foodAllergyTagFlow, false);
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
        if (foodAllergyPosition >= 0)
            foodAllergyTagAdapter.setSelectedPos(foodAllergyPosition);

    }

    /**
     * Unlike the single-choice flows, no max select count is set here. Each tag toggles
     * independently, and no selected position is re-applied afterwards.
     */
    private void initWorkConditionTagFlow() {
        if (workConditionTagAdapter == null) {
            workingConditionsTagFlow.setIsReverseSelected(false);
            workingConditionsTagFlow.setExpandBtn(null);
            workingConditionsTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(workingConditionsTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            workingConditionsTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            workingConditionsTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            workConditionTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(workConditionsTagBodyList) {
                @Override
                public View getView(FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item,
                            workingConditionsTagFlow, false);
                    tv.setText(tag.tagName);
                    return tv;
                }
            };
            workingConditionsTagFlow.setAdapter(workConditionTagAdapter);
            workingConditionsTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The TagBody's own isSelected flag is the record of the choice.
                    // getProfessionalPosition reads it later, and the adapter's selected list is
                    // kept in step with it on every click.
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
            // Clearing mCheckedPosList here does not reset the TagBody isSelected flags. Items
            // flagged before a refresh are still sent by sendPatientInfo.
            workConditionTagAdapter.mTagDatas = workConditionsTagBodyList;
            workConditionTagAdapter.mCheckedPosList.clear();
            workConditionTagAdapter.notifyDataChanged();
        }
    }

    /**
     * Same multi-select toggle pattern as initWorkConditionTagFlow, applied to the habit tags of
     * label 6.
     */
    private void initHabitTagFlow() {
        if (habitTagAdapter == null) {
            habitTagFlow.setIsReverseSelected(false);
            habitTagFlow.setExpandBtn(null);
            habitTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(habitTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            habitTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            habitTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            habitTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(habitTagBodyList) {
                @Override
                public View getView(FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_family_doctor_more_info_item,
                            habitTagFlow, false);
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
     * Rebuilds the index list from the isSelected flags in list order. With flags false, true,
     * false, true it holds [1, 3]. A null habitTagBodyList leaves it empty.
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
     * Working-condition counterpart of getHabitPosition, scanning workConditionsTagBodyList.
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
     * Joins the tagIds of the selected working-condition tags with commas and no trailing comma.
     * Selected tags with ids "11" and "12" give "11,12"; no selection gives "". The indices are
     * looked up in lableList label 5, the same list the flags were read from.
     */
    private String getProfessionalState() {
        getProfessionalPosition();
        professionalState = "";
        String content = "";
        if (professionalPositionList != null && professionalPositionList.size() > 0) {
            for (int i = 0; i < professionalPositionList.size(); i++) {
                if (i == professionalPositionList.size() - 1) {
                    professionalState = professionalState + lableList.get(5).content.get(0).tagBody.get(professionalPositionList.get(i)).tagId;
                    content = content + lableList.get(5).content.get(0).tagBody.get(professionalPositionList.get(i)).tagName;

                } else {
                    professionalState = professionalState + lableList.get(5).content.get(0).tagBody.get(professionalPositionList.get(i)).tagId + ",";
                    content = content + lableList.get(5).content.get(0).tagBody.get(professionalPositionList.get(i)).tagName + "、";
                }
            }
        }
        return professionalState;
    }

    /**
     * Habit version of getProfessionalState. It reads label 6 and returns "" when no habit tag is
     * selected.
     */
    private String getHabitState() {
        getHabitPosition();
        habitState = "";
        String content = "";
        if (habitPositionList != null && habitPositionList.size() > 0) {
            for (int i = 0; i < habitPositionList.size(); i++) {
                if (i == habitPositionList.size() - 1) {
                    habitState = habitState + lableList.get(6).content.get(0).tagBody.get(habitPositionList.get(i)).tagId;
                    content = content + lableList.get(6).content.get(0).tagBody.get(habitPositionList.get(i)).tagName;

                } else {
                    habitState = habitState + lableList.get(6).content.get(0).tagBody.get(habitPositionList.get(i)).tagId + ",";
                    content = content + lableList.get(6).content.get(0).tagBody.get(habitPositionList.get(i)).tagName + "、";
                }
            }
        }
        return habitState;
    }


    /**
     * 移除layout监听者
     */
    @SuppressWarnings("deprecation")
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Before API 16 only the older removeGlobalOnLayoutListener name exists, hence the version
        // check and the deprecation suppression.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Assembles one PatientHealthInfo per section in label order. Marriage and reproduction are
     * added only when a tag was chosen, and working conditions and habits only when the
     * comma-joined ids are non-empty. The four yes/no entries are always added. It needs initData
     * to have stored lableList, or the first lableList.get throws NullPointerException.
     */
    public void sendPatientInfo() {
        dataBody = new ArrayList<>();
        dataBody.clear();
        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(0).content.get(0).type;
        patientHealthInfo.tagIds = marriedState;
        patientHealthInfo.content = "";
        if (!TextUtils.isEmpty(marriedState)) {
            dataBody.add(patientHealthInfo);
        }
        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(0).content.get(1).type;
        patientHealthInfo.tagIds = bearState;
        patientHealthInfo.content = "";
        if (!TextUtils.isEmpty(bearState)) {
            dataBody.add(patientHealthInfo);
        }
        //手术
        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(1).content.get(0).type;
        patientHealthInfo.tagIds = operationState;
        // The position decides the content: 0 sends the typed text, or "是" if the field is empty;
        // 1 sends "无"; -1, meaning never picked, sends "未知". The same mapping repeats for the next
        // three sections.
        switch (trumaPosition) {
            // 是
            case 0:
                if (TextUtils.isEmpty(etMoreInfoTruma.getText().toString())) {
                    patientHealthInfo.content = "是";
                } else {
                    patientHealthInfo.content = etMoreInfoTruma.getText().toString();
                }
                break;
            // 否
            case 1:
                patientHealthInfo.content = "无";
                break;
            default:
                patientHealthInfo.content = "未知";
                break;
        }

        dataBody.add(patientHealthInfo);
        //遗传病
        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(2).content.get(0).type;
        patientHealthInfo.tagIds = medicalHistory;
        switch (familyDiseaseHistoryPosition) {
            // 是
            case 0:
                if (TextUtils.isEmpty(etMoreInfoFamilyDiseaseHistory.getText().toString())) {
                    patientHealthInfo.content = "是";
                } else {
                    patientHealthInfo.content = etMoreInfoFamilyDiseaseHistory.getText().toString();
                }
                break;
            // 否
            case 1:
                patientHealthInfo.content = "无";
                break;
            default:
                patientHealthInfo.content = "未知";
                break;
        }
        dataBody.add(patientHealthInfo);
        //药物
        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(3).content.get(0).type;
        patientHealthInfo.tagIds = medicalAllergy;
        switch (pillAllergyPosition) {
            // 是
            case 0:
                if (TextUtils.isEmpty(etMoreInfoPillAllergy.getText().toString())) {
                    patientHealthInfo.content = "是";
                } else {
                    patientHealthInfo.content = etMoreInfoPillAllergy.getText().toString();
                }
                break;
            // 否
            case 1:
                patientHealthInfo.content = "无";
                break;
            default:
                patientHealthInfo.content = "未知";
                break;
        }
        dataBody.add(patientHealthInfo);

        //食物
        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(4).content.get(0).type;
        patientHealthInfo.tagIds = foodAllergy;
        switch (foodAllergyPosition) {
            // 是
            case 0:
                if (TextUtils.isEmpty(etMoreInfoFoodAllergy.getText().toString())) {
                    patientHealthInfo.content = "是";
                } else {
                    patientHealthInfo.content = etMoreInfoFoodAllergy.getText().toString();
                }
                break;
            // 否
            case 1:
                patientHealthInfo.content = "无";
                break;
            default:
                patientHealthInfo.content = "未知";
                break;
        }
        dataBody.add(patientHealthInfo);
        //职业
        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(5).content.get(0).type;
        // getProfessionalState is called for its return value and also refreshes
        // professionalPositionList and professionalState as side effects.
        patientHealthInfo.tagIds = getProfessionalState();
        patientHealthInfo.content = professionalStateVariable;
        if (!TextUtils.isEmpty(patientHealthInfo.tagIds)) {
            dataBody.add(patientHealthInfo);
        }
        //习惯
        patientHealthInfo = new PatientHealthInfo();
        patientHealthInfo.type = lableList.get(6).content.get(0).type;
        patientHealthInfo.tagIds = getHabitState();
        patientHealthInfo.content = habitStateVariable;
        if (!TextUtils.isEmpty(patientHealthInfo.tagIds)) {
            dataBody.add(patientHealthInfo);
        }
        // The progress dialog is dismissed in both callbacks below. A new dialog is created on
        // every call.
        uploadDialog = new UploadProgressDialog();
        uploadDialog.showDialog(getActivity(), "保存中");
        HelperFactory.getInstance().getAPIHelper().putAPI(new SendPatientToCreateOrderInfoApi(new SendPatientToCreateOrderInfoApi.SendPatientInfoApiRequest() {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("patientId", patientId);
                // The assembled list goes out as one JSON string under fdpatientDocJson; the
                // remaining values come from the intent read in init.
                map.put("fdpatientDocJson", new Gson().toJson(dataBody));
                map.put("spaceId", spaceId);
                map.put("productId", productId);
                map.put("attachmentIds", attachmentIds);
                map.put("clinicDest", patientProblem);
                map.put("conditionDesc", conditionDesc);
                return map;
            }
        }, new SendPatientToCreateOrderInfoApi.SendPatientInfoApiResponse() {

            @Override
            public void onSuccess(SendPatientInfoEntity sendPatientInfoEntity) {
                // On success the dialog is dismissed, an InteractionDoctorRefreshEvent is posted
                // on the default EventBus, and the payment request starts with the returned
                // fdOrderId.
                uploadDialog.dismiss();
                EventBus.getDefault().post(new InteractionDoctorRefreshEvent());
                gotoPay(sendPatientInfoEntity.content.fdOrderId);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On failure the host's tvTitleRight is made clickable again so the user can
                // retry, then the message is toasted.
                patientMoreInfoCreateOrderActivity.tvTitleRight.setClickable(true);
                uploadDialog.dismiss();
                ToastUtil.longShow(msg);

            }
        }));

    }

    /**
     * Second step after the order is created: requests payment information for orderId. Both
     * callbacks skip all work, including re-enabling tvTitleRight, when the activity is gone or
     * finishing.
     */
    private void gotoPay(final String orderId) {
        RegistrPayInfoApi registrPayInfoApi = new RegistrPayInfoApi(new RegistrPayInfoApi.Request() {
            @Override
            public String getOrderId() {
                return orderId;
            }
        }, new RegistrPayInfoApi.Response() {
            @Override
            public void onSuccess(GetOrderPayMsgEntity getOrderPayMsgEntity) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The payment flow is started with the activity, the constant 8, the returned
                    // entity and the serviceName from the intent.
                    RegistrPayInfoApi.gotoPay(getActivity(), 8, getOrderPayMsgEntity, serviceName);
                    patientMoreInfoCreateOrderActivity.tvTitleRight.setClickable(true);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ToastUtil.longShow(msg);
                    patientMoreInfoCreateOrderActivity.tvTitleRight.setClickable(true);
                    // After the toast, the error is also passed on to the base Response's onError.
                    super.onError(errorCode, msg);
                }
            }

        });
        // Nothing is sent until the request object is queued through the shared API helper.
        HelperFactory.getInstance().getAPIHelper().putAPI(registrPayInfoApi);
    }

}
