/*
 * Runs a form for entering one medicine by hand and posting it to the server. The name comes from
 * a drug search screen, and method, instructions, frequency and unit are chosen from bottom
 * dialogs. The shared dialog field holds whichever picker is open, so a tapped option can close
 * it. The dose is typed and kept in shape by a text watcher. The right title button validates the
 * form, turns itself off and queues an UploadManuallyAPI, whose constructor takes the form values
 * at that moment. Success hands the new medicine's id and name back to the caller and closes the
 * activity, while an error turns the button back on.
 */
package com.selvotec.android.posttreatment.uploadmedicine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.a_patient.view.SimpleDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.posttreatment.searchdrug.AddyaoActivity;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UploadManuallyFragment extends AbsBaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public String commonName;

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView tvTitleRight;

    @InjectView(R.id.btn_title_left)
    TextView titleLeftView;

    @InjectView(R.id.et_medical_name)
    TextView medical_name;

    @InjectView(R.id.et_medical_method)
    EditText medical_method;

    @InjectView(R.id.et_medical_instructions)
    EditText medical_instructions;

    @InjectView(R.id.et_medical_frequency)
    EditText medical_frequency;

    @InjectView(R.id.et_medical_value)
    EditText medical_value;

    @InjectView(R.id.et_medical_unit)
    EditText medical_unit;
    /**
     * Singleton from IntentionDto.getInstance(); onSuccess also writes the patient id into it.
     */
    private IntentionDto intentionDto;

    /**
     * Kept in a field so the confirm dialog's own onLeft callback can dismiss it.
     */
    BaseDialog isOutDialog;
    /**
     * The picker currently shown; it is replaced each time a picker opens and dismissed by
     * onClick(View) when an option or cancel is tapped.
     */
    BaseDialog dialog;

    private String mDrugId;

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_upload_manually_new;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection has to come first because initTitle and initListener use the bound views.
        ButterKnife.inject(this, contentView);
        intentionDto = IntentionDto.getInstance();
        initTitle();

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        initListener();
    }

    private void initListener() {
        // Keeps the dose at most two decimals and no larger than MAX_MARK
        medical_value.addTextChangedListener(new TextWatcher() {
            // Text as it was just before each edit, used to roll back an edit that breaks a rule.
            private String before;
            private int MAX_MARK = 9999;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                before = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int count) {
                if (charSequence.toString().contains(".")) {
                    // Counts the digits after the point, e.g. "1.234" gives 5 - 1 - 1 = 3, which
                    // is more than 2, so the text is rolled back to "1.23".
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        String last = before;
                        medical_value.setText(last);
                        medical_value.setSelection(last.length());
                    }

                    // If the value was already 9999, typing a point cuts back to the integer part,
                    // e.g. "9999." becomes "9999" with a toast that the dose can't be above the
                    // limit.
                    if (before.equals(MAX_MARK + "")) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf("."));
                        medical_value.setText(charSequence);
                        medical_value.setSelection(charSequence.length());
                        ToastUtil.shortShow("剂量不能大于" + MAX_MARK);
                    }

                }
                // A lone point becomes "0.", and the caret goes after it at index 2.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    medical_value.setText(charSequence);
                    medical_value.setSelection(2);
                }

                // A leading zero followed by anything other than a point is cut to "0", e.g. "05"
                // becomes "0", so integers carry no leading zeros.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        medical_value.setText(charSequence.subSequence(0, 1));
                        medical_value.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that doesn't parse leaves markVal at 0 and is allowed. A value above the
                // limit, e.g. "10000" typed after "1000", is reset to "1000".
                if (editable != null && !editable.equals("") && MAX_MARK != -1) {
                    double markVal = 0;
                    try {
                        markVal = Double.parseDouble(editable.toString());
                    } catch (NumberFormatException e) {
                    }
                    if (markVal > MAX_MARK) {
                        ToastUtil.shortShow("剂量不能大于" + MAX_MARK);
                        String last = before;
                        medical_value.setText(last);
                        medical_value.setSelection(last.length());
                    }
                }

            }
        });

        medical_value.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field loses focus, a dose that is only a zero such as "0" or "0.00" is
                // cleared, and checkInput would reject it anyway.
                if (!hasFocus) {
                    String value = medical_value.getText().toString().trim();
                    if ("0".equals(value) || "0.".equals(value) || "0.0".equals(value) || "0.00".equals(value)) {
                        medical_value.setText("");
                    }
                }
            }
        });
    }

    private void initTitle() {
        tvTitle.setText("");
        tvTitleRight.setText("");
    }

    /**
     * tvTitleRight stays unclickable while the request runs, which blocks double submits; only
     * onError makes it clickable again.
     */
    @OnClick(R.id.btn_title_right)
    public void onRightClick() {
        if (checkInput()) {
            tvTitleRight.setClickable(false);
            UploadManuallyAPI api = new UploadManuallyAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick() {
        // Asks for confirmation only if at least one field has text. If every field is empty, the
        // activity closes at once.
        if (!checkInputNull()) {
            isOutDialog = SimpleDialog.showDialog(getActivity(), "是否放弃上传的信息？", "", "", new SimpleDialog.IOnYanDialogCilck() {

                @Override
                public void onLeft() {
                    isOutDialog.dismiss();

                }

                @Override
                public void onRight() {
                    getActivity().finish();

                }
            });
        } else {
            getActivity().finish();
        }

    }

    /**
     * Opens drug search with request code 2. The chosen name and id come back through
     * setMedicalName and setDrugId, and mDrugId is what the post sends as drugId.
     */
    @OnClick(R.id.et_medical_name)
    public void onClick() {
        AddyaoActivity.startActivityForResult(getActivity(), 2);
    }

    /**
     * Builds a fresh BaseDialog for the field that was tapped, chosen by its id. The method and
     * instructions pickers use the dialog_down style, and frequency and unit use
     * dialog_transparent. Every option and the cancel view call back into onClick(View) on this
     * fragment, so the choice is handled there.
     */
    public void showSelectMedicalMethodDialog(View v) {
          switch (v.getId()){
              case R.id.et_medical_method:
                  dialog = new BaseDialog(R.style.dialog_down);
                  View medicalMethodview = View.inflate(getActivity(),
                          R.layout.a_dialog_select_upload_medical_method,
                          null);

                  ((TextView) medicalMethodview.findViewById(R.id.tv_koufu)).setOnClickListener(this);
                  ((TextView)medicalMethodview.findViewById(R.id.tv_jujue)).setOnClickListener(this);
                  ((TextView)medicalMethodview.findViewById(R.id.tv_shexia)).setOnClickListener(this);
                  ((TextView)medicalMethodview.findViewById(R.id.tv_xiru)).setOnClickListener(this);
                  ((TextView) medicalMethodview.findViewById(R.id.tv_waiyong)).setOnClickListener(this);
                  ((TextView) medicalMethodview.findViewById(R.id.tv_dazhen)).setOnClickListener(this);
                  ((TextView) medicalMethodview.findViewById(R.id.tv_diandi)).setOnClickListener(this);
                  ((TextView) medicalMethodview.findViewById(R.id.tv_qita)).setOnClickListener(this);
                  ((TextView) medicalMethodview.findViewById(R.id.tv_dialog_upload_medicine_cancel)).setOnClickListener(this);
                  dialog.setContentView(medicalMethodview);
                  break;
              case R.id.et_medical_instructions:
                  dialog = new BaseDialog(R.style.dialog_down);
                  View medicalInstructionsview = View.inflate(getActivity(),
                          R.layout.a_dialog_select_upload_medical_instructions,
                          null);

                  ((TextView) medicalInstructionsview.findViewById(R.id.tv_wu)).setOnClickListener(this);
                  ((TextView)medicalInstructionsview.findViewById(R.id.tv_shuiqian)).setOnClickListener(this);
                  ((TextView)medicalInstructionsview.findViewById(R.id.tv_fanqiankongfu)).setOnClickListener(this);
                  ((TextView)medicalInstructionsview.findViewById(R.id.tv_fanhou)).setOnClickListener(this);
                  ((TextView) medicalInstructionsview.findViewById(R.id.tv_fanshi)).setOnClickListener(this);
                  ((TextView) medicalInstructionsview.findViewById(R.id.tv_dialog_upload_medicine_cancel)).setOnClickListener(this);
                  dialog.setContentView(medicalInstructionsview);
                  break;
              case R.id.et_medical_frequency:
                  dialog = new BaseDialog(R.style.dialog_transparent);
                  View medicalFrequencyview = View.inflate(getActivity(),
                          R.layout.a_dialog_select_upload_medical_frequency,
                          null);

                  ((TextView) medicalFrequencyview.findViewById(R.id.tv_twohor)).setOnClickListener(this);
                  ((TextView)medicalFrequencyview.findViewById(R.id.tv_fourhour)).setOnClickListener(this);
                  ((TextView)medicalFrequencyview.findViewById(R.id.tv_1time)).setOnClickListener(this);
                  ((TextView)medicalFrequencyview.findViewById(R.id.tv_twotime)).setOnClickListener(this);
                  ((TextView) medicalFrequencyview.findViewById(R.id.tv_threetime)).setOnClickListener(this);
                  ((TextView) medicalFrequencyview.findViewById(R.id.tv_fourtime)).setOnClickListener(this);
                  ((TextView) medicalFrequencyview.findViewById(R.id.tv_onemorning)).setOnClickListener(this);
                  ((TextView) medicalFrequencyview.findViewById(R.id.tv_onenight)).setOnClickListener(this);
                  ((TextView) medicalFrequencyview.findViewById(R.id.tv_anytime)).setOnClickListener(this);
                  ((TextView) medicalFrequencyview.findViewById(R.id.tv_reqtime)).setOnClickListener(this);
                  ((TextView) medicalFrequencyview.findViewById(R.id.tv_inter1day)).setOnClickListener(this);
                  ((TextView) medicalFrequencyview.findViewById(R.id.tv_dialog_upload_medicine_cancel)).setOnClickListener(this);
                  dialog.setContentView(medicalFrequencyview);
                  break;
                  case R.id.et_medical_unit:
                      dialog = new BaseDialog(R.style.dialog_transparent);
                      View medicalUnitview = View.inflate(getActivity(),
                              R.layout.a_dialog_select_upload_medical_unit,
                              null);

                      ((TextView) medicalUnitview.findViewById(R.id.tv_pian)).setOnClickListener(this);
                      ((TextView)medicalUnitview.findViewById(R.id.tv_li)).setOnClickListener(this);
                      ((TextView)medicalUnitview.findViewById(R.id.tv_dai)).setOnClickListener(this);
                      ((TextView)medicalUnitview.findViewById(R.id.tv_bao)).setOnClickListener(this);
                      ((TextView) medicalUnitview.findViewById(R.id.tv_he)).setOnClickListener(this);
                      ((TextView) medicalUnitview.findViewById(R.id.tv_pin)).setOnClickListener(this);
                      ((TextView) medicalUnitview.findViewById(R.id.tv_ke)).setOnClickListener(this);
                      ((TextView) medicalUnitview.findViewById(R.id.tv_haoke)).setOnClickListener(this);
                      ((TextView) medicalUnitview.findViewById(R.id.tv_haosheng)).setOnClickListener(this);
                      ((TextView) medicalUnitview.findViewById(R.id.tv_zhi)).setOnClickListener(this);
                      ((TextView) medicalUnitview.findViewById(R.id.tv_di)).setOnClickListener(this);
                      ((TextView) medicalUnitview.findViewById(R.id.tv_mei)).setOnClickListener(this);
                      ((TextView) medicalUnitview.findViewById(R.id.tv_kuai)).setOnClickListener(this);
                      ((TextView) medicalUnitview.findViewById(R.id.tv_pen)).setOnClickListener(this);
                      ((TextView) medicalUnitview.findViewById(R.id.tv_dialog_upload_medicine_cancel)).setOnClickListener(this);
                      dialog.setContentView(medicalUnitview);
                      break;

          }

        // Anchors the dialog to the bottom of the window before showing it with showAllFill.
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();

            dialogWindow.setGravity(Gravity.BOTTOM);
            dialog.showAllFill();
        }

    }

    /**
     * Sends both the clicks on the four form fields and the clicks on options inside the picker
     * dialogs. An option id copies the option's own text into its field and closes the dialog. An
     * option can only be tapped inside a dialog built by showSelectMedicalMethodDialog, so dialog
     * is set whenever dismiss runs.
     */
    @Override
    @OnClick({R.id.et_medical_method, R.id.et_medical_instructions, R.id.et_medical_frequency, R.id.et_medical_unit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_koufu:
            case R.id.tv_jujue:
            case R.id.tv_shexia:
            case R.id.tv_xiru:
            case R.id.tv_waiyong:
            case R.id.tv_dazhen:
            case R.id.tv_diandi:
            case R.id.tv_qita:
                medical_method.setText(((TextView) v).getText());
                dialog.dismiss();
                break;
            case R.id.tv_dialog_upload_medicine_cancel:
                dialog.dismiss();
                break;

            case R.id.tv_wu:
            case R.id.tv_shuiqian:
            case R.id.tv_fanqiankongfu:
            case R.id.tv_fanhou:
            case R.id.tv_fanshi:
                medical_instructions.setText(((TextView) v).getText());
                dialog.dismiss();
                break;

            case R.id.tv_twohor:
            case R.id.tv_fourhour:
            case R.id.tv_1time:
            case R.id.tv_twotime:
            case R.id.tv_threetime:
            case R.id.tv_fourtime:
            case R.id.tv_onemorning:
            case R.id.tv_onenight:
            case R.id.tv_anytime:
            case R.id.tv_reqtime:
            case R.id.tv_inter1day:
                medical_frequency.setText(((TextView) v).getText());
                dialog.dismiss();
                break;
            // Clicks on the fields themselves open the matching picker instead of setting text.
            case R.id.et_medical_method:
            case R.id.et_medical_instructions:
            case R.id.et_medical_frequency:
            case R.id.et_medical_unit:
                showSelectMedicalMethodDialog(v);
                break;
            case R.id.tv_pian:
            case R.id.tv_li:
            case R.id.tv_dai:
            case R.id.tv_bao:
            case R.id.tv_he:
            case R.id.tv_pin:
            case R.id.tv_ke:
            case R.id.tv_haoke:
            case R.id.tv_haosheng:
            case R.id.tv_zhi:
            case R.id.tv_di:
            case R.id.tv_mei:
            case R.id.tv_kuai:
            case R.id.tv_pen:
                medical_unit.setText(((TextView) v).getText());
                dialog.dismiss();
                break;

        }
    }

    /**
     * True only when all six fields are empty; onBackClick uses it to decide whether to ask before
     * leaving.
     */
    private boolean checkInputNull() {
        return medical_name.getText().length() <= 0 && medical_method.getText().length() <= 0 && medical_instructions.getText().length() <= 0
                && medical_frequency.getText().length() <= 0 && medical_value.getText().length() <= 0 && medical_unit.getText().length() <= 0;
    }

    /**
     * Checks the fields in order and stops at the first one that fails, with one toast. A dose
     * made only of zeros, such as "0." or "0.00", counts as missing, the same as on focus loss.
     */
    private boolean checkInput() {
        if (medical_name.length() < 1) {
            ToastUtil.shortShow("");
            return false;
        } else if (medical_method.getText().length() == 0) {
            ToastUtil.shortShow("");
            return false;
        } else if (medical_instructions.getText().length() == 0) {
            ToastUtil.shortShow("");
            return false;
        } else if (medical_frequency.getText().length() == 0) {
            ToastUtil.shortShow("");
            return false;
        } else if (medical_value.getText().length() == 0) {
            ToastUtil.shortShow("");
            return false;
        } else if("0".equals(medical_value.getText().toString().trim()) || "0.".equals(medical_value.getText().toString().trim()) || "0.0".equals(medical_value.getText().toString().trim()) || "0.00".equals(medical_value.getText().toString().trim())) {
            ToastUtil.shortShow("");
            return false;
        } else if (medical_unit.getText().length() == 0) {
            ToastUtil.shortShow("请选择服用单位");
            return false;
        }

        return true;
    }

    /**
     * Reads patientId and doTime from the host activity's intent extras, so that activity has to
     * be started with those extras. Instructions are trimmed unless they are empty. The map is
     * built once, when UploadManuallyAPI is constructed.
     */
    private Map<String, String> getPostMap() {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("patientId", getActivity().getIntent().getExtras().getString("patientId"));
        postMap.put("drugId", mDrugId);
        postMap.put("name", medical_name.getText().toString());
        postMap.put("method", medical_method.getText().toString());
        if(medical_instructions.getText().toString().equals("")){
            postMap.put("instructions", "");
        }else {
            postMap.put("instructions", medical_instructions.getText().toString().trim());
        }
        postMap.put("frequency", medical_frequency.getText().toString());
        postMap.put("value", medical_value.getText().toString());
        postMap.put("unit", medical_unit.getText().toString());
        postMap.put("doTime", getActivity().getIntent().getExtras().getString("doTime"));
        return postMap;
    }

    /**
     * peekDecorView returns null if the window has no decor view yet, in which case nothing is
     * hidden.
     */
    public void hiddenKeyBoard() {
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public String getInputTextHit() {
        return null;
    }

    public int getType() {
        return 56577;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Hands a new empty list and the tag "text" to the shared IntentionDto.
     */
    public void saveCheckup() {
        ArrayList<IntentionDto.ContentDto> checkupList = new ArrayList<IntentionDto.ContentDto>();
        intentionDto.setCheckupArr(checkupList, "text");
    }

    /**
     * Called with the drug chosen in search; invalidate asks for the name field to be redrawn.
     */
    public void setMedicalName(String medicalName) {
        medical_name.setText(medicalName);
        medical_name.invalidate();
    }

    public String getMedicalName() {
        return  medical_name.getText().toString();
    }

    public void setDrugId(String drugId) {
        mDrugId = drugId;
    }

    public String getDrugId() {
        return mDrugId;
    }

    /**
     * Request object for one submission. It takes the post map at construction and reports back to
     * the fragment it was built with.
     */
    public static class UploadManuallyAPI extends AbsAPIRequestNew<UploadManuallyFragment, UploadDrugsEntity> {

        public UploadManuallyAPI(UploadManuallyFragment reference) {
            super(reference);
            putParams(reference.getPostMap());
        }

        @Override
        public Class<UploadDrugsEntity> getClazz() {
            return UploadDrugsEntity.class;
        }

        @Override
        public String getApi() {
            // Server endpoint name for adding a medicine entered by hand.
            return "medicinediary_addManualWriteMedicines";
        }

        @Override
        public void onSuccess(UploadManuallyFragment uploadManuallyFragment, UploadDrugsEntity uploadDrugsEntity) {
            // Acts only when the response has content. It records the patient on the shared
            // IntentionDto, returns the new medicine's id and name in the result intent and closes
            // the host activity.
            if(uploadDrugsEntity != null && uploadDrugsEntity.content != null) {
                uploadManuallyFragment.intentionDto.setTmpSelectedPatientId(uploadManuallyFragment.getActivity().getIntent().getExtras().getString("patientId"));
                Intent intent = new Intent(uploadManuallyFragment.getActivity(), UploadManuallyActivity.class);
                intent.putExtra("fingdrug_result_drugid", uploadDrugsEntity.content.patientMedicineId);
                intent.putExtra("fingdrug_result_medicinename", uploadDrugsEntity.content.patientMedicineName);
                // The result code is read from the launching intent's extras under the key
                // UploadManuallyActivity.REQUEST_CODE.
                uploadManuallyFragment.getActivity().setResult(uploadManuallyFragment.getActivity().getIntent().getExtras().getInt(UploadManuallyActivity.REQUEST_CODE), intent);
                uploadManuallyFragment.getActivity().finish();
            }
        }

        @Override
        public void onError(UploadManuallyFragment uploadManuallyFragment, int errorCode, String msg) {
            // Turns the submit button back on so the user can retry after the error message shows.
            uploadManuallyFragment.tvTitleRight.setClickable(true);
            ToastUtil.shortShow(msg);
        }
    }
}
