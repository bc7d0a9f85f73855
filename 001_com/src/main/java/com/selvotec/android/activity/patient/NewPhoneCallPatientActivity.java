/*
 * Deprecated form that collects a new patient's name, sex, birthday, province, city and relation
 * for a phone consultation and stores them in the shared TelConsultationDto singleton. The
 * top-right button runs commit: checkPatient validates the inputs in order and fills the patient
 * map, setPatientInfo hands the map to the DTO, and NewNetConsultSubmitActivity is started with
 * the DTO's doctor and product fields. When a list of names is passed in the intent, a spinner
 * lets the user pick an existing patient instead, and the chosen index is returned to the caller.
 * The back key and the top-left button both ask for confirmation before discarding if the DTO
 * reports a change. A CloseTelConsultationEvent on EventBus closes the screen.
 */
package com.selvotec.android.activity.patient;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.biz.yizhen.event.CloseTelConsultationEvent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 增加新患者
 */
@Deprecated
public class NewPhoneCallPatientActivity extends ProfileActivity {
    /**
     * Keys written by checkPatient are name, sex, province, type, city and birthday. The map lives
     * across attempts, so a failed check can leave earlier keys set.
     */
    private HashMap<String, Object> patient = new HashMap<>();
    /**
     * -1 means no relation picked; checkPatient refuses to pass while it is negative.
     */
    private int patientRelationType = -1;
    /**
     * Read from the intent in onSetTopRightButton; 3 labels the button as next, and any other
     * value labels it as phone order.
     */
    private int sourceType;
    /**
     * Names from the intent, trimmed and prefixed with a prompt in onFindViews; null when the
     * extra is absent.
     */
    private List<String> names;
    private TelConsultationDto telConsultationDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the required permissions the layout is never set and the screen closes at once.
        if (PermissionUtil.getInstance().checkNecessaryPermissions(this))
            setContainerView(R.layout.activity_phonecall_new_patient);
        else {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
        }
    }

    @Override
    protected int applyPattern() {
        return 5;
    }

    @Override
    protected String getActivityTitle() {
        return "填写患者信息";
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        EventBus.getDefault().register(this);
        // The calendar backs both the date picker and the stored birthday, so it must exist before
        // any birthday click or focus.
        calendar = Calendar.getInstance();
        telConsultationDto = TelConsultationDto.getInstance();
        // Each time the form opens, the DTO's phone number is reset.
        telConsultationDto.setPhoneNum("");
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        findViewById(R.id.btn_patientNames).setOnClickListener(namesClick);
        ((Spinner) findViewById(R.id.sp_province)).setOnItemSelectedListener(selectListener);
        ((Spinner) findViewById(R.id.sp_city)).setOnItemSelectedListener(selectListener);
        ((Spinner) findViewById(R.id.sp_new_patient_type)).setOnItemSelectedListener(selectListener);
        ((Spinner) findViewById(R.id.sp_names)).setOnItemSelectedListener(selectListener);
        // The quick-pick list is used only with two or more names. The last entry is dropped and a
        // prompt is put at index 0, so spinner position p is entry p-1 of the trimmed list. For
        // example, three names A, B, C become prompt, A, B, and picking B at position 2 returns
        // index 1.
        if ((names = getIntent().getStringArrayListExtra("names")) != null && names.size() > 1) {
            names.remove(names.size() - 1);
            names.add(0, "请选择患者");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, names);
            ((Spinner) findViewById(R.id.sp_names)).setAdapter(adapter);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            findViewById(R.id.btn_patientNames).setVisibility(View.VISIBLE);
        }

        etBrithday = (EditText) findViewById(R.id.et_patient_birthday);
        // Both focus and click open the date picker, so the first tap (which gives focus) and
        // later taps on an already focused field each show it.
        etBrithday.setOnFocusChangeListener(brithdayFocusChangeListener);
        etBrithday.setOnClickListener(brithdayClick);
        ((TextView) findViewById(R.id.tv_notice_1)).setText(Html.fromHtml(getResources().getString(R.string.patient_notice_1)));
        ((TextView) findViewById(R.id.tv_notice_2)).setText(Html.fromHtml(getResources().getString(R.string.patient_notice_2)));
        ((TextView) findViewById(R.id.tv_notice_3)).setText(Html.fromHtml(getResources().getString(R.string.patient_notice_3)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRequest() {
        super.onRequest();
    }

    @Override
    protected void onSetTopRightButton(TextView button) {
        super.onSetTopRightButton(button);
        sourceType = getIntent().getIntExtra("sourceType", 0);
        // Only the label changes; both labels lead to commit through onTopRightClick.
        if (3 == sourceType) {
            button.setText(getResources().getString(R.string.next));
        } else {
            button.setText(getResources().getString(R.string.btn_phoneorder));
        }
    }

    @Override
    public void onTopRightClick(View v) {
        super.onTopRightClick(v);
        commit();
    }

    @Override
    public void onTopLeftClick(View v) {
        // Same discard rule as the back key: confirm if the DTO reports a change, otherwise clear
        // the DTO and close.
        if (telConsultationDto.getIsChange()) {
            showDialog();
        } else {
            telConsultationDto.clear();
            finish();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        switch (id) {
            // Dialog id 0 is the birthday picker. The framework creates it once through
            // showDialog(0, null), and onPrepareDialog resets its date to the calendar on every
            // later show.
            case 0:
                return new DatePickerDialog(this, dateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
        }
        return super.onCreateDialog(id, args);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        switch (id) {
            case 0:
                ((DatePickerDialog) dialog).updateDate(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                break;
        }
        super.onPrepareDialog(id, dialog, args);
    }

    /**
     * 患者名字快速输入
     */
    private View.OnClickListener namesClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/patient/NewPhoneCallPatientActivity$1",
                    "onClick", "onClick(Landroid/view/View;)V");
            // This button is made visible only when names were supplied. It opens the names
            // spinner, and the pick is handled in selectListener.
            findViewById(R.id.sp_names).performClick();
        }
    };
    /**
     * 选择患者生日的事件
     */
    private View.OnClickListener brithdayClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/patient/NewPhoneCallPatientActivity$2",
                    "onClick", "onClick(Landroid/view/View;)V");
            showDialog(0, null);
        }
    };
    /**
     * 选择患者生日的焦点事件
     */
    private View.OnFocusChangeListener brithdayFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            findViewById(R.id.et_new_patient_name)
                                    .getWindowToken(), 0);
            if (hasFocus)
                showDialog(0, null);
        }
    };
    private Calendar calendar;
    private EditText etBrithday;
    /**
     * 选择日期受听
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // monthOfYear is zero-based like Calendar's month, so it is passed through unchanged.
            // Hour, minute and second keep the calendar's current values, which also appear in the
            // text and in the stored birthday.
            calendar.set(year, monthOfYear, dayOfMonth);
            etBrithday.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(calendar.getTime()));
        }
    };
    /**
     * Spinner positions; checkPatient treats 0 as no choice.
     */
    private int provincePosition;
    private int cityPosition;

    private AdapterView.OnItemSelectedListener selectListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            List<Object> list = new ArrayList<>();
            list.add(parent);
            list.add(view);
            list.add(Integer.valueOf(position));
            list.add(Long.valueOf(id));
            MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/patient/NewPhoneCallPatientActivity$5",
                    "onItemSelected", "onItemSelected(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");

            // Without an item view the selection is ignored.
            if (view == null)
                return;
            switch (parent.getId()) {
                case R.id.sp_province:
                    provincePosition = position;
                    // The city spinner gets a new adapter holding the PATIENT_CITIES row with the
                    // same index as the province, so the two arrays must stay index-aligned.
                    ArrayAdapter<Object> array_adapter = new ArrayAdapter<>(
                            NewPhoneCallPatientActivity.this,
                            android.R.layout.simple_spinner_item,
                            Consts.PATIENT_CITIES[position]);
                    array_adapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    ((Spinner) findViewById(R.id.sp_city))
                            .setAdapter(array_adapter);
                    break;
                case R.id.sp_city:
                    cityPosition = position;
                    break;
                case R.id.sp_new_patient_type:
                    // Position 0 is not taken as a choice; position n gives relation type n-1, so
                    // position 2 stores type 1.
                    if (position > 0) {
                        patientRelationType = position - 1;
                    }
                    break;
                case R.id.sp_names:
                    if (position > 0) {
                        resultPatientActivitybyPostion(position - 1);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            List<Object> list = new ArrayList<>();
            list.add(parent);
            MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/patient/NewPhoneCallPatientActivity$5",
                    "onNothingSelected", "onNothingSelected(Landroid/widget/AdapterView;)V");
        }
    };

    private void resultPatientActivitybyPostion(int postion) {
        // names includes the prompt, so any index shifted down from a spinner position is in
        // range. The caller receives isNewPatient false and the index into the list it passed in,
        // then the screen closes.
        if (postion <= names.size() - 1) {
            Intent intent = new Intent();
            intent.putExtra("isNewPatient", false);
            intent.putExtra("postion", postion);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void commit() {
        // Nothing is submitted unless every check passes, and the patient map is handed to the DTO
        // before the submit screen starts.
        if (checkPatient()) {
            setPatientInfo();
            NewNetConsultSubmitActivity.startTelCase(this, telConsultationDto.getDoctorId(), telConsultationDto.getDoctoName(),
                    telConsultationDto.getProductId(), telConsultationDto.getDoctorId());
        }
    }

    /**
     * 检查填写的患者的数据
     */
    private boolean checkPatient() {
        // Checks run in a fixed order: name, sex, birthday, province, city, relation. The first
        // failure shows a toast and yields false; the province and city failures fall through to
        // the final return of false.
        boolean rs = false;
        EditText et_name = (EditText) findViewById(R.id.et_new_patient_name);
        if (et_name.getEditableText() != null
                && et_name.getEditableText().toString().length() != 0) {
            patient.put("name", et_name.getEditableText().toString());
        } else {
            ToastUtil.longShow("请输入患者姓名");
            return rs;
        }

        int sex = ((RadioGroup) findViewById(R.id.rg_sex))
                .getCheckedRadioButtonId();

        // A man is stored as 1 and a woman as 0; having no button checked fails the check.
        if (sex == R.id.rd_man)
            patient.put("sex", 1);
        else if (sex == R.id.rd_women)
            patient.put("sex", 0);
        else {
            ToastUtil.longShow("请选择患者性别");
            return rs;
        }
        if (etBrithday != null && !etBrithday.getText().toString().equals("")) {
            if (provincePosition == 0) {
                ToastUtil.longShow("请选择患者所在省份");
            } else {
                // The province name comes from the patient_province array at the spinner position,
                // so that array must share its order with the spinner and with PATIENT_CITIES.
                patient.put("province", getResources().getStringArray(
                        R.array.patient_province)[provincePosition]);

                if (cityPosition == 0) {
                    ToastUtil.longShow("请选择患者所在城市");
                } else if (patientRelationType >= 0) {
                    patient.put("type", patientRelationType);
                    patient.put("city",
                            Consts.PATIENT_CITIES[provincePosition][cityPosition]);
                    // The birthday is stored in Unix seconds: the calendar's milliseconds divided
                    // by 1000 with integer division.
                    patient.put("birthday", calendar.getTime().getTime() / 1000);
                    return true;
                } else {
                    ToastUtil.longShow("请选择患者关系");
                    return rs;
                }
            }
        } else {
            ToastUtil.longShow("请选择患者生日");
            return rs;
        }
        return rs;
    }

    private void setPatientInfo() {
        telConsultationDto.setPatient(patient);
    }//填写新患者信息（新患者方式）

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not close the screen;
        // it closes only through finish here or in the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (telConsultationDto.getIsChange()) {
                showDialog();
            } else {
                telConsultationDto.clear();
                finish();
            }
            return true;
        }
        // Back is consumed above; other keys are passed to super for the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void showDialog() {
        // Confirms discarding the edits: 是 clears the DTO and finishes, while 否 only reports the
        // click.
        GeneralDialog generalDialog = new GeneralDialog(NewPhoneCallPatientActivity.this).builder().
                setTitle("温馨提示").setMsg("是否放弃当前编辑的内容").
                setCancelableOnTouchOutside(false).
                setNegativeButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/android/activity/patient/NewPhoneCallPatientActivity$7", "onClick",
                                "onClick(Landroid/view/View;)V");
                        telConsultationDto.clear();
                        finish();
                    }
                }).setPositiveButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/android/activity/patient/NewPhoneCallPatientActivity$6", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                });
        generalDialog.show();
    }

    /**
     * greenrobot EventBus calls this method because of its onEvent name while the screen is
     * registered, from onInitialize until onDestroy; any posted CloseTelConsultationEvent closes
     * the screen.
     */
    public void onEvent(CloseTelConsultationEvent event) {
        finish();
    }
}
