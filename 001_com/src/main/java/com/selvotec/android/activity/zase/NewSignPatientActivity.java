/*
 * Collects a new patient's name, birth date, sex, province and city, relation and mobile number
 * from a form, checks them, and posts them to the "intention_newPatient" service. onFindViews
 * fills the province and relation spinners, and choosing a province rebuilds the city spinner from
 * the matching row of Consts.PATIENT_CITIES. The birth date comes from a DatePickerDialog backed
 * by the calendar field, which survives activity recreation through the instance-state bundle. On
 * save, checkPatientInfo copies each input into the String fields and getPatientId submits them. A
 * successful reply opens SignPatientReportActivity with the returned id and the doctor extras this
 * screen received, then closes the form.
 */
package com.selvotec.android.activity.zase;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.me.telcase.TelCaseDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写新病患
 */
public class NewSignPatientActivity extends ProfileLogicActivity implements
        AdapterView.OnItemSelectedListener, DatePickerDialog.OnDateSetListener {

    /**
     * Values for the "type" extra; onCreate falls back to TYPE_PATITENT_SHOW when the caller
     * passes none.
     */
    public static final int TYPE_PATITENT_SHOW = 1,
            TYPE_PATITENT_NEW = 2;
    /**
     * Map copy of the checked values, created lazily in checkPatientInfo; the request itself is
     * built from the String fields below.
     */
    private Map<String, Object> patientInfo;
    /**
     * checkPatientInfo walks this array by index, and its switch cases 0 to 5 handle these entries
     * in this order: name, birth date, sex, province with city, relation, phone.
     */
    private static int[] patientInfoRes = {R.id.etPatientName,
            R.id.etPatientBirth, R.id.rg_patient_sex_set, R.id.spProvince,
            R.id.spPatientType, R.id.etPatientPhone};
    private int patientType;
    private static final int DIALOG_SUCCESS = 65282;
    private String intentionId = "";// 病患ID

    public static final int DIALOG_DATE = 65285;
    /**
     * Chosen birth date; it stays null until a date is picked or the date dialog is first built,
     * and it is saved and restored as epoch milliseconds.
     */
    private Calendar calendar = null;
    /**
     * Last DatePickerDialog built by onCreateDialog, whose local variable of the same name shadows
     * it there, hence this.dialog.
     */
    private DatePickerDialog dialog;
    /**
     * Province spinner position from the last selection, used as the row index into
     * Consts.PATIENT_CITIES when the city is read.
     */
    private int selectProvinceIndex = 0;
    /**
     * This field and the six after it are written only by checkPatientInfo and read by
     * getPatientId.
     */
    private String name;
    private String birthday;
    private String sex;
    private String province;
    private String city;
    private String relation;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the required permissions the activity clears its fragments and returns before
        // any layout is set.
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }
        setChildContentView(R.layout.new_activity_case_signin_patient);
        patientType = getIntent().getIntExtra("type", TYPE_PATITENT_SHOW);   // 默认选择已有病患

    }

    @Override
    protected String onInitTitle() {
        return "填写患者信息";
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        ((Spinner) findViewById(R.id.spProvince)).setOnItemSelectedListener(this);
        ((Spinner) findViewById(R.id.spCity)).setOnItemSelectedListener(this);
        ((Spinner) findViewById(R.id.spPatientType))
                .setOnItemSelectedListener(this);// 设置OnItemSelectedListener
        ((TextView) findViewById(R.id.tv_notice_1)).setText(Html
                .fromHtml(getResources().getString(
                        R.string.patient_notice_1)));
        ((TextView) findViewById(R.id.tv_notice_2)).setText(Html
                .fromHtml(getResources().getString(
                        R.string.patient_notice_2)));
        ((TextView) findViewById(R.id.tv_notice_3)).setText(Html
                .fromHtml(getResources().getString(
                        R.string.patient_notice_3)));
        // Forces the patient input block to show whatever visibility the layout declares.
        findViewById(R.id.llPatientInfoSet).setVisibility(View.VISIBLE);

        // 设置省份
        ArrayAdapter<CharSequence> adapter = ArrayAdapter
                .createFromResource(this, R.array.patient_province,
                        R.layout.cus_simple_spinner_item);
        // The closed spinner uses the custom item layout, and the open list uses the platform
        // dropdown layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) findViewById(R.id.spProvince)).setAdapter(adapter);
        // 设置与患者关系
        adapter = ArrayAdapter.createFromResource(
                this, R.array.patientTypes,
                R.layout.cus_simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) findViewById(R.id.spPatientType)).setAdapter(adapter);
    }

    /*
     * 获取患者ID
     */
    private void getPatientId() {
        HttpClient httpClient = getHttpClient();
        // This service name is also the actionName that onEntityCallback matches to recognize the
        // reply.
        httpClient.setServiceName("intention_newPatient");
        // 参数：姓名|生日|性别|省|市|关系|手机号
        httpClient.setPostParams("name", name);// 姓名
        httpClient.setPostParams("birthday", birthday);// 生日
        httpClient.setPostParams("sex", sex);// 性别
        httpClient.setPostParams("province", province);// 省
        httpClient.setPostParams("city", city);// 市
        httpClient.setPostParams("relation", relation);// 关系
        httpClient.setPostParams("mobile", mobile);// 手机号
        // The reply is delivered by service name to onEntityCallback; the progress indicator is
        // shown after the request is handed off.
        commit(httpClient);
        showProgress();
    }

    public void onSaveAndSendClick(View v) {
        // Validation must come first, because checkPatientInfo both checks the inputs and fills
        // the fields that getPatientId posts; on any failure nothing is sent.
        if (checkPatientInfo()) {
            getPatientId();
        }
    }

    @Override
    public void onErrorCallBack(String actionName, int errorCode, String msg) {
        super.onErrorCallBack(actionName, errorCode, msg);
    }

    @Override
    public void onEntityCallback(String actionName, int errorCode,
                                 String errMsg, Map<String, Object> entity) {
        super.onEntityCallback(actionName, errorCode, errMsg, entity);
        // Only the reply for this service with a non-null entity continues. Its "id" becomes the
        // patient id, and doctorName and doctorId are copied from this activity's own intent
        // extras.
        if (actionName.equals("intention_newPatient") && entity != null) {
            String patientId = entity.get("id").toString();
            Intent intent = new Intent(NewSignPatientActivity.this,
                    SignPatientReportActivity.class);
            intent.putExtra("patientId", patientId);
            intent.putExtra("doctorName", getIntent().getExtras()
                    .getString("doctorName"));
            intent.putExtra("doctorId", getIntent().getExtras()
                    .getString("doctorId"));
            startActivity(intent);
            // Closing the form here means leaving the report screen does not return to it.
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A value is stored only once a date exists, so a restored activity without a choice keeps
        // calendar null.
        if (calendar != null) {
            outState.putLong("birthCalendar", calendar.getTimeInMillis());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("birthCalendar")) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(savedInstanceState.getLong("birthCalendar"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // When a child started with request code 100 returns RESULT_OK, the OK result is
            // passed to this activity's caller and the form closes.
            case 100:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreateDialog(int, android.os.Bundle)
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        // This local shadows the dialog field; the DIALOG_DATE branch writes the field explicitly
        // through this.
        Dialog dialog;
        switch (id) {
            case DIALOG_SUCCESS:
                dialog = new Dialog(NewSignPatientActivity.this,
                        R.style.health_confirm_dialog);
                View view = getLayoutInflater().inflate(
                        R.layout.new_dialog_confirm, null);
                // The tag records which dialog the cancel button belongs to.
                view.findViewById(R.id.tv_cancel).setTag(DIALOG_SUCCESS);
                // DIALOG_SUCCESS needs a non-null bundle. "content" is optional, and its text view
                // is hidden when the key is absent.
                String content = bundle.getString("content");
                if (content != null) {
                    view.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_content)).setText(bundle
                            .getString("content"));
                } else {
                    view.findViewById(R.id.tv_content).setVisibility(View.GONE);
                }
                // A missing "bool" key reads as false, so the title then shows the failure icon.
                Boolean bool = bundle.getBoolean("bool");
                ((TextView) view.findViewById(R.id.tv_title)).setText(bundle
                        .getString("title"));
                if (bool) {
                    ((TextView) view.findViewById(R.id.tv_title))
                            .setCompoundDrawablesWithIntrinsicBounds(getResources()
                                    .getDrawable(R.drawable.icon_successed), null, null,
                                    null);
                } else {
                    ((TextView) view.findViewById(R.id.tv_title))
                            .setCompoundDrawablesWithIntrinsicBounds(getResources()
                                    .getDrawable(R.drawable.icon_failed), null, null,
                                    null);
                }
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);
                break;
            case DIALOG_DATE:
                // With no date chosen yet, the picker opens on today.
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                }
                this.dialog = new DatePickerDialog(this,
                        AlertDialog.THEME_HOLO_LIGHT, this, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                this.dialog.updateDate(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog = this.dialog;
                break;
            default:
                // Any other id falls back to the one-argument base onCreateDialog.
                dialog = super.onCreateDialog(id);
                break;

        }
        return dialog;
    }

    public void onCancel(View v) {
        // 取消时跳转到电话病例详情页
        TelCaseDetailActivity.startTelCaseDetailActivity(NewSignPatientActivity.this,
                241, intentionId);

    }

    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        // Passes the arguments and the method's JVM signature to the monitoring hook before the
        // click is handled.
        MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/zase/NewSignPatientActivity",
                "onClick", "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.etPatientBirth:// 选择生日
                // showDialog builds the dialog once through onCreateDialog, and onPrepareDialog
                // resyncs its date every time it is shown.
                showDialog(DIALOG_DATE, null);
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/zase/NewSignPatientActivity",
                "onItemSelected", "onItemSelected(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // Position 0 is the placeholder entry and is drawn gray; any real choice is drawn black at
        // 18 sp.
        if (view instanceof TextView) {
            if (position == 0) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.aphagray));
            } else {
                ((TextView) view).setTextColor(getResources().getColor(R.color.black));
            }
            ((TextView) view).setTextSize(18);
        }
        // Only the province spinner triggers further work; the city and relation spinners are only
        // restyled.
        switch (parent.getId()) {
            case R.id.spProvince:// 省、直辖市
                // 取得选择的区域
                Object[] spinnerAdapter = Consts.PATIENT_CITIES[position];
                // 更新城市列表
                ArrayAdapter<Object> array_adapter = new ArrayAdapter<Object>(this,
                        android.R.layout.simple_spinner_item,
                        Consts.PATIENT_CITIES[position]);
                array_adapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ((Spinner) findViewById(R.id.spCity)).setAdapter(array_adapter);
                selectProvinceIndex = position;
                // A two-entry row holds the placeholder plus a single city, so that city is
                // preselected; for example, a row of placeholder plus one city selects index 1.
                if (spinnerAdapter.length == 2) {
                    ((Spinner) findViewById(R.id.spCity)).setSelection(1);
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
        MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/zase/NewSignPatientActivity",
                "onNothingSelected", "onNothingSelected(Landroid/widget/AdapterView;)V");
    }

    // 提示信息
    private void notice(String notice) {
        // Null or empty messages are dropped silently.
        if (notice != null && notice.length() > 0) {
            ToastUtil.longShow(notice);
        }
    }

    /**
     * Checks the fields in array order and stops at the first invalid one with a toast and false.
     * Values from fields checked before the failure stay stored.
     */
    private boolean checkPatientInfo() {
        if (patientInfo == null) {
            patientInfo = new HashMap<String, Object>();
        }
        for (int i = 0; i < patientInfoRes.length; i++) {
            String tmp;
            // 获取患者信息输入框值
            switch (i) {
                case 0:
                    tmp = ((EditText) findViewById(patientInfoRes[i]))
                            .getText().toString().trim();
                    // The name is trimmed, so input made only of whitespace is rejected.
                    if (tmp.length() <= 0) {
                        notice("请" + getResources().getString(R.string.et_patientname));
                        return false;
                    }
                    patientInfo.put("name", tmp);
                    name = tmp;
                    break;
                case 1:
                    // The check reads the shown text, which only onDateSet fills, and that method
                    // also creates calendar.
                    if (((TextView) findViewById(patientInfoRes[i]))
                            .getText().toString().trim().length() <= 0) {
                        notice("请选择患者出生日期");
                        return false;
                    }

                    // The date is sent in whole seconds; for example, 1000000000123 ms becomes
                    // "1000000000".
                    patientInfo.put("birthday", "" + calendar.getTimeInMillis() / 1000);
                    birthday = "" + calendar.getTimeInMillis() / 1000;
                    break;
                case 2:
                    int checkRb = ((RadioGroup) findViewById(patientInfoRes[i]))
                            .getCheckedRadioButtonId();
                    // RadioGroup reports -1 when no button is checked. The man button maps to "1",
                    // and any other checked button maps to "0".
                    if (checkRb == -1) {
                        notice("请选择患者性别");
                        return false;
                    }
                    patientInfo
                            .put("sex", checkRb == R.id.rb_patient_man_set ? "1" : "0");
                    sex = checkRb == R.id.rb_patient_man_set ? "1" : "0";
                    break;
                case 3:
                    // ArrayAdapter item ids equal positions, so id 0 is the placeholder. The name
                    // is then read at that index from the same array the adapter was built from.
                    if (((Spinner) findViewById(R.id.spProvince))
                            .getSelectedItemId() == 0) {
                        notice("请选择省份");
                        return false;
                    }
                    tmp = getResources().getStringArray(R.array.patient_province)[(int) ((Spinner) (findViewById(R.id.spProvince)))
                            .getSelectedItemId()];
                    patientInfo.put("province", tmp);
                    province = tmp;
                    if (((Spinner) findViewById(R.id.spCity)).getSelectedItemId() == 0) {
                        notice("请选择城市");
                        return false;
                    }
                    // The city text comes from the row that onItemSelected loaded for
                    // selectProvinceIndex, at the city spinner's position.
                    tmp = Consts.PATIENT_CITIES[selectProvinceIndex][(int) ((Spinner) (findViewById(R.id.spCity)))
                            .getSelectedItemId()];
                    patientInfo.put("city", tmp);
                    city = tmp;

                    break;
                case 4:
                    if (((Spinner) findViewById(R.id.spPatientType))
                            .getSelectedItemId() == 0) {
                        notice("请选择与患者关系");
                        return false;
                    }
                    // The relation is sent as position minus one, so position 1 gives "0" and
                    // position 3 gives "2".
                    tmp = ((((Spinner) (findViewById(R.id.spPatientType)))
                            .getSelectedItemId()) - 1)
                            + "";
                    patientInfo.put("relation", tmp);
                    relation = tmp;
                    break;
                case 5:
                    // The phone is not trimmed before Eutils.isMobile decides whether it is valid.
                    tmp = ((EditText) findViewById(patientInfoRes[i])).getText()
                            .toString();
                    if (Eutils.isMobile(tmp)) {
                        patientInfo.put("mobile", tmp);
                        mobile = tmp;
                    } else {
                        notice("请填写正确的手机号码");
                        return false;
                    }
                break;
            }


        }
        // Returns true only after all six checks pass.
        return true;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // Calendar.set changes only the year, month and day; the time of day already in calendar
        // stays, so it is part of the posted seconds.
        calendar.set(year, monthOfYear, dayOfMonth);
        ((TextView) findViewById(R.id.etPatientBirth)).setText(new SimpleDateFormat(
                "yyyy-MM-dd").format(new Date(calendar.getTimeInMillis())));
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        switch (id) {
            case DIALOG_DATE:
                if (dialog != null) {
                    // The reused dialog is moved back to the stored date each time, so it does not
                    // show a stale value.
                    if (dialog instanceof DatePickerDialog) {
                        ((DatePickerDialog) dialog).updateDate(
                                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH));
                    }

                }

                break;
            default:
                break;
        }
        super.onPrepareDialog(id, dialog, args);
    }
}
