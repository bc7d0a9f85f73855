/*
 * Collects a new patient's name, birth date, sex, province, city, relation to the user and mobile
 * number, validates them into a shared map and posts that map to the "intention_newPatient"
 * service. The "type" intent extra decides what follows once the server returns an id. For type 0
 * the activity returns RESULT_OK at once. For any other type it fetches the user's patient list
 * with apply status, and if the new patient's status allows it, it opens DiaryServiceActivity and
 * finishes with RESULT_OK when that screen does. The calendar field links the date dialog,
 * onDateSet and the birthday value that gets posted.
 */
package com.selvotec.android.activity.healthdiary;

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
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the spinner listener and the date-set listener itself, so all three spinners and the
 * date dialog report back to this instance.
 */
public class DiaryNewPatientActivity extends ProfileLogicActivity implements AdapterView.OnItemSelectedListener, DatePickerDialog.OnDateSetListener
{

    /**
     * Dialog id given to showDialog and matched in both onCreateDialog and onPrepareDialog.
     */
    public static final int DIALOG_DATE = 0xFF05;

    /**
     * Request code for DiaryServiceActivity; onActivityResult reacts only to this code.
     */
    private final int REQUEST_CODE_DIAYR_SERVICE = 0xFF01;

    /**
     * Holds the chosen birth date. It stays null until the date dialog is first created or a date
     * is set, and its time in seconds is what gets posted as the birthday.
     */
    private Calendar calendar = null;
    private DatePickerDialog dialog;

    /**
     * Filled from the "id" of the create response, then matched against the patient list and
     * handed to DiaryServiceActivity.
     */
    private String patientId;

    /**
     * Created on the first validation and reused on later submits, so each key is overwritten
     * rather than duplicated.
     */
    private Map<String, Object> patientInfo;

    /**
     * "type" value meaning save only; any other value, including the -1 used when the extra is
     * missing, runs the apply flow.
     */
    private static final int PATIENT_TYPE_JUST_NEW = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 检查必须权限
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this))
        {
            // Runs before the layout is set, so the activity finishes without building its form.
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }

        setChildContentView(R.layout.new_activity_new_diary_patient);
        int type = getIntent().getIntExtra("type", -1);
        TextView sendBtn = (TextView) findViewById(R.id.send_btn);
        // A missing extra reads as -1, which is not 0, so the button shows "下一步" (next); only type
        // 0 shows "保存" (save).
        sendBtn.setText(type == PATIENT_TYPE_JUST_NEW ? "保存" : "下一步");
    }

    @Override
    protected String onInitTitle()
    {
        return "填写患者信息";
    }

    @Override
    protected void onFindViews()
    {
        super.onFindViews();

        // All three spinners share this activity as listener, and onItemSelected tells them apart
        // by parent id.
        Spinner spProvince = (Spinner) findViewById(R.id.spProvince);
        Spinner spCity = (Spinner) findViewById(R.id.spCity);
        Spinner spPatientType = (Spinner) findViewById(R.id.spPatientType);
        spProvince.setOnItemSelectedListener(this);
        spCity.setOnItemSelectedListener(this);
        spPatientType.setOnItemSelectedListener(this);

        TextView tv_notice_1 = (TextView) findViewById(R.id.tv_notice_1);
        // Html.fromHtml lets markup inside the notice string resources render as styled text.
        tv_notice_1.setText(Html.fromHtml(getResources().getString(R.string.patient_notice_1)));
        TextView tv_notice_2 = (TextView) findViewById(R.id.tv_notice_2);
        tv_notice_2.setText(Html.fromHtml(getResources().getString(R.string.patient_notice_2)));
        TextView tv_notice_3 =(TextView) findViewById(R.id.tv_notice_3) ;
        tv_notice_3.setText(Html.fromHtml(getResources().getString(R.string.patient_notice_3)));


        // Position 0 of each array acts as a placeholder, because validation rejects item id 0.
        // The city spinner gets no adapter here; it is filled when the province selection fires
        // onItemSelected.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.patient_province, R.layout.cus_simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spProvince.setAdapter(adapter);

        adapter = ArrayAdapter.createFromResource(this, R.array.patientTypes, R.layout.cus_simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spPatientType.setAdapter(adapter);
        
        
    }

    public void postPatientInfo(View view)
    {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the service screen closes this one, and RESULT_OK is
        // passed on to this activity's caller.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DIAYR_SERVICE)
        {
            this.setResult(RESULT_OK);
            this.finish();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch (id)
        {
            case DIALOG_DATE:
                // On first creation the calendar starts at the current time, so the picker opens
                // on today.
                if (calendar == null)
                {
                    calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                }
                dialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                return dialog;
        }
        // Any other dialog id is left to the superclass.
        return super.onCreateDialog(id);
    }

    public void onClick(View v)
    {
        // 上报点击事件监控
        List<Object> list = new ArrayList<Object>();
        list.add(v);
        // Passes the clicked view to the monitor, together with this class's path, the method name
        // and its signature.
        MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/healthdiary/DiaryNewPatientActivity", "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId())
        {
            // Tapping the birth field opens the date picker, so the field is filled only through
            // onDateSet.
            case R.id.etPatientBirth:
                showDialog(DIALOG_DATE);
                break;
            case R.id.send_btn:

                // Posts only after every field has passed validation, so patientInfo holds all
                // seven keys.
                if (checkPatientInfo())
                    postPatient();

                break;
            default:

                break;
        }
    }

    private void postPatient()
    {
        // The response arrives in onEntityCallback, which also removes the progress indicator
        // shown here.
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("intention_newPatient");
        httpClient.setPostParams(patientInfo);
        commit(httpClient);
        showProgress();
    }

    /**
     * 检查填写的患者信息
     * 
     * @return 信息完整有效时返回 true
     */
    private boolean checkPatientInfo()
    {
        // Fields are checked in order: name, birthday, sex, province, city, relation, mobile.
        // Checking stops at the first failure with a toast, and fields that passed before it stay
        // written in the map.
        if (patientInfo == null)
            patientInfo = new HashMap<String, Object>();

        String patientName = null;
        patientName = ((EditText) findViewById(R.id.etPatientName)).getText().toString().trim();
        if (!(patientName.length() > 0))
        {
            notice("请" + getResources().getString(R.string.et_patientname));
            return false;
        } else
        {
            patientInfo.put("name", patientName);
        }

        // Only checks that the birth text is non-empty. The posted value comes from calendar
        // rather than from parsing the text, as whole seconds: for example, 1,000,000,000,500 ms
        // becomes "1000000000".
        int len = ((TextView) findViewById(R.id.etPatientBirth)).getText().toString().trim().length();
        if (len > 0)
        {
            String bd = calendar.getTimeInMillis() / 1000l + "";
            patientInfo.put("birthday", bd);
        } else
        {
            notice("请选择患者出生日期");
            return false;
        }


        int check = ((RadioGroup) findViewById(R.id.rg_patient_sex_set)).getCheckedRadioButtonId();
        if (check == -1)
        {
            notice("请选择患者性别");
            return false;
        } else
        {
            // The man button maps to "1" and any other checked button maps to "0".
            check = check == R.id.rb_patient_man_set ? 1 : 0;
        }

        patientInfo.put("sex", "" + check);

        // With an ArrayAdapter the item id equals the position, so id 0 means the placeholder
        // entry is still selected.
        if (((Spinner) findViewById(R.id.spProvince)).getSelectedItemId() == 0)
        {
            notice("请选择省份");
            return false;
        }
        // Reads the name from the same array that feeds the adapter, so position and name line up.
        String province = getResources().getStringArray(R.array.patient_province)[(int) ((Spinner) findViewById(R.id.spProvince)).getSelectedItemId()];
        patientInfo.put("province", province);

        if (((Spinner) findViewById(R.id.spCity)).getSelectedItemId() == 0)
        {
            notice("请选择城市");
            return false;
        }
        // Uses the row chosen in onItemSelected and the city position inside it. Row indexes of
        // PATIENT_CITIES must therefore follow province positions.
        String city = Consts.PATIENT_CITIES[selectProvinceIndex][(int) ((Spinner) findViewById(R.id.spCity)).getSelectedItemId()];
        patientInfo.put("city", city);

        if (((Spinner) findViewById(R.id.spPatientType)).getSelectedItemId() == 0)
        {
            notice("请选择与患者关系");
            return false;
        }
        // Sends the position minus one, which skips the placeholder: position 3 is sent as "2".
        String relation = "" + (((Spinner) findViewById(R.id.spPatientType)).getSelectedItemId() - 1);
        patientInfo.put("relation", relation);

        String patientPhone = null;
        patientPhone = ((EditText) findViewById(R.id.etPatientPhone)).getText().toString();
        // The phone text is not trimmed before Eutils.isMobile checks it.
        if (Eutils.isMobile(patientPhone))
        {
            patientInfo.put("mobile", patientPhone);
        } else
        {
            notice("请填写正确的手机号码");
            return false;
        }


        return true;
    }

    private void notice(String s)
    {
        // Null or empty messages show no toast.
        if (s != null && s.length() > 0)
        {
            ToastUtil.longShow(s);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        if (calendar == null)
        {
            calendar = Calendar.getInstance();
        }
        // Changes only year, month and day; the time of day is kept from when the calendar was
        // created. The month is zero-based in both DatePicker and Calendar.
        calendar.set(year, monthOfYear, dayOfMonth);
        TextView tv = (TextView) findViewById(R.id.etPatientBirth);
        // Shown as, for example, "2000-01-15". This text serves only the non-empty check in
        // checkPatientInfo.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        tv.setText(sdf.format(new Date(calendar.getTimeInMillis())));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        List<Object> list = new ArrayList<Object>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/healthdiary/DiaryNewPatientActivity", "onItemSelected", "onItemSelected(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");

        // The placeholder at position 0 is drawn grey and real choices black, but only when the
        // item view is a TextView.
        if (position == 0 && view instanceof TextView)
        {
            ((TextView) view).setTextColor(getResources().getColor(R.color.aphagray));
        } else if (position != 0 && view instanceof TextView)
        {
            ((TextView) view).setTextColor(getResources().getColor(R.color.black));
        }

        switch (parent.getId())
        {
            case R.id.spProvince:
                // Rebuilds the city list from the PATIENT_CITIES row at the province position, so
                // that table needs a row for every province entry, including the placeholder.
                Object[] obj = Consts.PATIENT_CITIES[position];
                ArrayAdapter<Object> array_adapter = new ArrayAdapter<Object>(DiaryNewPatientActivity.this, R.layout.cus_simple_spinner_item, obj);
                array_adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                ((Spinner) findViewById(R.id.spCity)).setAdapter(array_adapter);
                // Remembered so that checkPatientInfo can find the city name in the same row.
                selectProvinceIndex = position;
                // A row of two entries holds one real city after the placeholder, so it is
                // preselected: for {placeholder, X}, X is selected.
                if (obj.length == 2)
                {
                    ((Spinner) findViewById(R.id.spCity)).setSelection(1);
                }

                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
        List<Object> list = new ArrayList<Object>();
        list.add(parent);
        // Only reports the event; no state changes.
        MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/healthdiary/DiaryNewPatientActivity", "onNothingSelected", "onNothingSelected(Landroid/widget/AdapterView;)V");
    }

    /**
     * Starts at 0, the province placeholder position, until a province is selected.
     */
    private int selectProvinceIndex = 0;

    @Override
    public void onEntityCallback(String actionName, int state, String message, Map<String, Object> entity)
    {
        // Removes the progress indicator on every callback. A nonzero state shows the message, but
        // the entity is still inspected after that.
        removeProgress();
        if (state != 0)
        {
            showTip(message);
        }
        if (entity != null && entity.size() > 0)
        {
            // Without an "id" in the response, nothing else happens and the form stays open.
            Object obj = entity.get("id");
            if (obj != null && getIntent().getIntExtra("type", -1) != PATIENT_TYPE_JUST_NEW)
            {
                patientId = obj.toString();
                // The list response comes back through onEntityListCallback.
                requestPatients();
            } else if (obj != null && getIntent().getIntExtra("type", -1) == PATIENT_TYPE_JUST_NEW)
            {
                DiaryNewPatientActivity.this.setResult(RESULT_OK);
                DiaryNewPatientActivity.this.finish();
            }
        }

    }

    /**
     * 功能说明：检查点击患者是否 已申请
     * 
     * @param patientId
     * @param entitys
     * @return true: 患者 "未申请" 或 "已拒绝"
     */
    private boolean checkPatientIsOpenHealthDiary(String patientId, List<Map<String, Object>> entitys)
    {
        // Looks for the entry whose "id" equals patientId. The first matching entry with one of
        // the four known statuses decides the result; entries with other statuses are passed over,
        // and the loop returns false when nothing matches.
        for (Map<String, Object> map : entitys)
        {
            Object pid = map.get("id");
            Object status = map.get("status");
            Object name = map.get("name");

            if (pid != null && pid.equals(patientId) && status != null && "已通过".equals(status.toString()))
            {
                showTip((name == null ? "" : name.toString()) + "已开通健康日记！");
                return false;
            } else if (pid != null && pid.equals(patientId) && status != null && "待审核".equals(status.toString()))
            {
                showTip("该患者健康日记正在审核，请耐心等待！");
                return false;
            } else if (pid != null && pid.equals(patientId) && status != null && "未申请".equals(status.toString()) || (pid != null && pid.equals(patientId) && status != null && "已拒绝".equals(status.toString())))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onEntityListCallback(String actionName, int state, String message, List<Map<String, Object>> entitys, PageEntity pageInfo)
    {
        // Opens the service screen only when the patient has not applied or was refused. Otherwise
        // the tip shown by the check is the only feedback.
        if (checkPatientIsOpenHealthDiary(patientId, entitys))
        {
            Intent intent = new Intent();
            intent.setClass(this, DiaryServiceActivity.class);
            intent.putExtra("patientId", patientId);
            // 在调出设置服务时将患者信息带过去
            startActivityForResult(intent, REQUEST_CODE_DIAYR_SERVICE);
        }
    }

    private void requestPatients()
    {
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("patientfile_getPatientListWithApplyStatus");
        // Sends the current user's id as a GET parameter; this call shows no progress indicator.
        httpClient.setGetParam("userId", User.newInstance().getUserId() + "");
        commit(httpClient);
    }

    /* 重写onPrepareDialog，每次弹出dialog前刷新为当前选定的日期。 */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args)
    {
        switch (id)
        {
            case DIALOG_DATE:
                // Does nothing unless the dialog is a DatePickerDialog.
                if (dialog == null || !(dialog instanceof DatePickerDialog))
                {
                    break;
                }
                // The Activity keeps a created dialog and reuses it, so without this resync it
                // would keep showing the date from when it was first built.
                DatePickerDialog datePickerDialog = (DatePickerDialog) dialog;
                // 替换当前时间的初始化参数，获得用户设定的新时间
                datePickerDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                break;
        }
        super.onPrepareDialog(id, dialog, args);
    }
}
