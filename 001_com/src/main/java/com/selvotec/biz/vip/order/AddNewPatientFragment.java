/*
 * Collects a new patient's name, sex, birth date, relationship, region and phone, validates them,
 * and sends them as an AddNewPatientApi request. Clicks on the selection rows open choice, date or
 * region dialogs. Their confirm callbacks write the pick into a TextView and into fields such as
 * birthTime and the province and city names. commitPatientInfo validates the TextViews, copies
 * them into fields and builds the request from those fields. addNewPatient then either fills the
 * shared PatientOrderInfoDto or returns the patient as an activity result, depending on
 * isCanInitDto, and finishes the activity.
 */
package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.NumberUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.order.api.AddNewPatientApi;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.AddNewPatientEntity;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;
import com.selvotec.reservation.vip.order.event.ClosePatientListEvent;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.view.dialog.DateSelectDialog;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AddNewPatientFragment extends AbsBaseFragment implements View.OnClickListener {


    /**
     * Filled by ButterKnife.inject in init; null before that, so the public methods below need
     * init to have run.
     */
    @InjectView(R.id.et_patient_name)
    EditText etPatientName;
    @InjectView(R.id.ll_select_sex)
    LinearLayout llSelectSex;
    @InjectView(R.id.ll_select_birthday)
    LinearLayout llSelectBirthday;
    @InjectView(R.id.ll_relation)
    LinearLayout llRelation;
    @InjectView(R.id.ll_select_location)
    LinearLayout llSelectlocation;
    @InjectView(R.id.et_patient_telephone)
    EditText etPatientTelephone;
    @InjectView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @InjectView(R.id.tv_patient_birthday)
    TextView tvPatientBirthday;
    @InjectView(R.id.tv_patient_relationship)
    TextView tvPatientRelationship;
    @InjectView(R.id.tv_patient_location)
    TextView tvPatientLocation;

    // 新增患者Activity
    Activity addNewPatientActivity;
    // 患者姓名
    private String mPatientName;
    // 出生年月日
    private String currentYear = "1980";
    /**
     * Together with currentYear, the date last confirmed in the date dialog, kept unpadded as
     * strings and parsed with Integer.valueOf to preset the dialog; starts at 1980-1-1.
     */
    private String currentMonth = "1";
    private String currentDay = "1";
    // 省
    private String mProvinceName;
    // 市
    private String mCityName;
    // 联系电话
    private String phone;
    //性别
    private String sex;
    //与患者关系
    private String patientRelationship;

    /**
     * Shared holder from PatientOrderInfoDto.getInstance; set only when isCanInitDto is true, and
     * used only in that case.
     */
    PatientOrderInfoDto patientOrderInfoDto;
    //地区
    private int mCurrentProvincePosition = 0;
    /**
     * Wheel positions last confirmed in the region dialog, with mCurrentProvincePosition, handed
     * back so it reopens there; both 0 means no region.
     */
    private int mCurrentCityPosition = 0;
    /**
     * Stays true unless init finds the host is AddNewPatientActivity with from equal to "common"
     * ignoring case; false skips the shared DTO and the close event, and makes addNewPatient
     * return an activity result instead.
     */
    private boolean isCanInitDto = true;
    /**
     * Epoch milliseconds of the accepted birth date at local midnight, sent in the request;
     * remains 0 until a date is accepted.
     */
    private long  birthTime = 0;
    @Override
    protected int getContentLayout() {
        return R.layout.biz_vip_add_new_patient_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run before the listener calls below, because the row fields are null until
        // injected.
        ButterKnife.inject(this,contentView);
        llSelectSex.setOnClickListener(this);
        llSelectBirthday.setOnClickListener(this);
        llRelation.setOnClickListener(this);
        llSelectlocation.setOnClickListener(this);
        addNewPatientActivity = getActivity();
        if(getActivity() instanceof  AddNewPatientActivity){
            if("common".equalsIgnoreCase(((AddNewPatientActivity) getActivity()).from)){
                isCanInitDto = false;
            }
        }
        if(isCanInitDto)  patientOrderInfoDto = PatientOrderInfoDto.getInstance();
        etPatientName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s!=null){
                    int len = s.toString().trim().length();
                    // The limit applies to the trimmed text. Above 20 characters, the field is
                    // replaced by its first 20 trimmed characters, with the cursor at the end, so
                    // a 23-character name keeps its first 20. setText re-enters this method, but
                    // the new length is 20, so it stops.
                    if(len > 20){
                        ToastUtil.shortShow("姓名最多只能输入20字");
                        etPatientName.setText(s.toString().trim().substring(0,20));
                        etPatientName.setSelection(s.toString().trim().substring(0,20).length());
                    }
                }
            }
        });
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onClick(View v) {
        MobileDispatcher.monitorListener(new ArrayList<Object>(){{add(v);}},"com/selvotec/biz/vip/order/AddNewPatientFragment","onClick","onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            //性别选择
            case R.id.ll_select_sex:
                // The chosen string itself becomes the label text, and that text is what
                // checkPatientInfo checks and savePatientInfo sends as sex.
                showChooseDialog(new String[]{"男", "女"}, tvPatientSex);
                break;
            //关系选择
            case R.id.ll_relation:
                showChooseDialog(new String[]{"本人", "家庭成员", "亲戚", "朋友", "其他"}, tvPatientRelationship);
                break;
            //出生日期选择
            case R.id.ll_select_birthday:
                showDataSelecterDialog();
                break;
            case R.id.ll_select_location:
                showLocationDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Shows options as a centred list and writes the tapped option into textView before
     * dismissing; the dialog keeps no choice of its own, so the current value lives only in
     * textView.
     */
    private void showChooseDialog(final String[] options, final TextView textView) {
        WindowManager wm = (WindowManager) addNewPatientActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The content's minimum width is 85% of the display width, so a 1080 px wide display gives
        // 918 px.
        View view = LayoutInflater.from(addNewPatientActivity).inflate(
                R.layout.biz_vip_dialog_choose_list, null);

        //设置弹窗的宽度
        view.setMinimumWidth((int) (display.getWidth() * 0.85));

        final Dialog dialog = new Dialog(addNewPatientActivity, R.style.ActionSheetDialogStyle);
        ListView listView = (ListView) view.findViewById(R.id.list);

        listView.setSelector(android.R.color.transparent);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return options.length;
            }

            @Override
            public Object getItem(int position) {
                return options[position];
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates a row only when no recycled view is given, and always resets its text
                // for the current position.
                if (convertView == null) {
                    convertView = View.inflate(addNewPatientActivity, R.layout.biz_vip_item_choose, null);
                }
                TextView tv = (TextView) convertView.findViewById(R.id.tv_item_choose);
                tv.setText(options[position]);
                return convertView;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobileDispatcher.monitorListener(new ArrayList<Object>() {{
                    add(parent);
                    add(view);
                    add(position);
                    add(id);
                }}, "com/selvotec/biz/vip/order/AddNewPatientFragment$3", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                textView.setText(options[position]);

                dialog.dismiss();
            }
        });

        // 将布局设置给Dialog
        dialog.setContentView(view);
        // 获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();// 显示对话框
    }

    /**
     * Presets the picker with the last confirmed date; the confirm callback pads, parses and
     * checks the picked date before storing it.
     */
    private void showDataSelecterDialog()
    {
        DateSelectDialog dateSelectDialog = new DateSelectDialog();
        dateSelectDialog.setCurrentItem(Integer.valueOf(currentYear), Integer.valueOf(currentMonth), Integer.valueOf(currentDay));
        dateSelectDialog.setConfirmClickListener(new DateSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(String year, String month, String day) {
                String mouthVie = month;
                // Pads one-digit values to two digits, so month 3 and day 15 in 2016 give
                // 2016-03-15, matching yyyy-MM-dd and the shown label.
                if(Integer.valueOf(month) <= 9) mouthVie = "0"+month;
                String dayView =  day;
                if(Integer.valueOf(day) <= 9) dayView = "0"+day;
                try {
                        /*在设置日期的时候需要过滤一下时间,日期设置过来是 2016-3-15这种格式，需要过到成2016-03-15格式*/
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                    String  time = year+"-"+mouthVie+"-"+dayView;
                    long selectedTime = sf.parse(time).getTime();
                    // A date later than now shows a toast and returns before birthTime, the date
                    // fields or the label change, so the earlier choice stays.
                    if (System.currentTimeMillis() < selectedTime) {
                        ToastUtil.longShow("请选择正确的出生日期");
                        return;
                    }
                    birthTime = selectedTime;
                } catch (Exception e) {
                    // When parsing throws, the exception is only printed; the lines below still
                    // update the date fields and label, while birthTime keeps its earlier value.
                    e.printStackTrace();
                }
                // Stored unpadded so the next dialog can be preset with Integer.valueOf.
                currentYear = year;
                currentMonth = month;
                currentDay = day;
                tvPatientBirthday.setText(year + "-" + mouthVie+ "-" + dayView);
            }
        });
        dateSelectDialog.show(getFragmentManager(), "date");
    }

    private void showLocationDialog() {
        LocationSelectDialog locationSelectDialog = new LocationSelectDialog();
        locationSelectDialog.setCurrentItem(mCurrentProvincePosition, mCurrentCityPosition);
        locationSelectDialog.setConfirmClickListener(new LocationSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(int provincePosition, String provinceName, int cityPosition, String cityName) {
                mCurrentProvincePosition = provincePosition;
                mCurrentCityPosition = cityPosition;
                // Positions 0 and 0 clear the label, so checkPatientInfo reports that no city is
                // chosen; mProvinceName and mCityName keep their earlier values.
                if (provincePosition == 0 && cityPosition == 0) {
                    tvPatientLocation.setText("");
                } else {
                    mProvinceName = provinceName;
                    mCityName = cityName;
                    // When the province and city names are equal and not blank, the name is shown
                    // once; otherwise both are shown, separated by two spaces.
                    if (StringUtils.isNotBlank(provinceName) && provinceName.equals(cityName)) {
                        tvPatientLocation.setText(cityName);
                    } else {
                        tvPatientLocation.setText(provinceName + "  " + cityName);
                    }
                }
            }
        });
        locationSelectDialog.show(getFragmentManager(), "location");
    }

    /**
     * 校验并保存患者信息，发送新增患者请求
     */
    public void commitPatientInfo()
    {
        // Nothing is saved, posted or sent unless every check passes.
        if (checkPatientInfo())
        {
            savePatientInfo();
            // Posted only in the order flow; the other mode hands the patient back through the
            // activity result in addNewPatient.
            if(isCanInitDto)  EventBus.getDefault().post(new ClosePatientListEvent());
            // The region names and birthTime come from the dialog callbacks, not from
            // savePatientInfo.
            AddNewPatientApi addNewPatientApi = new AddNewPatientApi(this, mPatientName,
                birthTime, mProvinceName, mCityName, phone, sex, patientRelationship);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(addNewPatientApi);
        }
    }

    /**
     * 验证用户录入信息是否正确输入
     *
     * @return boolean true为正确，false为错误
     */
    private boolean checkPatientInfo()
    {
        // Checks run in form order: name, sex, birth date, relationship, region, phone presence,
        // then NumberUtils.isMobileNO. The first failing check shows its toast and the rest are
        // skipped, returning false. Text made only of spaces counts as empty.
        boolean is_can_pass = false;
        String patientname = etPatientName.getText().toString();
        if (TextUtils.isEmpty(patientname) || TextUtils.isEmpty(patientname.trim()))
        {
            ToastUtil.customSquareShow(R.drawable.toast_info, "请输入姓名", 1);
        }
        else
        {
            String patientsex = tvPatientSex.getText().toString();
            if (TextUtils.isEmpty(patientsex) || TextUtils.isEmpty(patientsex.trim()))
            {
                ToastUtil.customSquareShow(R.drawable.toast_info, "请选择性别", 1);
            }
            else
            {
                String patientbirth = tvPatientBirthday.getText().toString();
                if (TextUtils.isEmpty(patientbirth) || TextUtils.isEmpty(patientbirth.trim()))
                {
                    ToastUtil.customSquareShow(R.drawable.toast_info, "请选择出生日期", 1);
                }
                else
                {
                    String patientrelation = tvPatientRelationship.getText().toString();
                    if (TextUtils.isEmpty(patientrelation) || TextUtils.isEmpty(patientrelation.trim()))
                    {
                        ToastUtil.customSquareShow(R.drawable.toast_info, "请选择与患者关系", 1);
                    }
                    else
                    {
                        String patientLocationStr = tvPatientLocation.getText().toString();
                        if (TextUtils.isEmpty(patientLocationStr) || TextUtils.isEmpty(patientLocationStr.trim())) {
                            ToastUtil.customSquareShow(R.drawable.toast_info, "请选择所在城市", 1);
                        } else {
                            // This local shadows the phone field, which is set only in
                            // savePatientInfo; the format check receives the untrimmed text.
                            String phone = etPatientTelephone.getText().toString();
                            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone.trim()))
                            {
                                ToastUtil.customSquareShow(R.drawable.toast_info, "请填写联系电话", 1);
                            }
                            else
                            {
                                // 校验号码格式是否正确
                                if (!NumberUtils.isMobileNO(phone))
                                {
                                    ToastUtil.customSquareShow(R.drawable.toast_info, "联系电话格式不正确", 1);
                                }
                                else
                                {
                                    is_can_pass = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return is_can_pass;
    }

    /**
     * 录入信息验证合格后保存录入信息
     */
    private void savePatientInfo()
    {
        // Name and phone are trimmed, while sex and relationship are taken exactly as the choice
        // dialog wrote them.
        mPatientName = etPatientName.getText().toString().trim();
        phone = etPatientTelephone.getText().toString().trim();
        sex = tvPatientSex.getText().toString();
        patientRelationship = tvPatientRelationship.getText().toString();
    }

    /**
     * 新增患者成功后保存或回传患者信息并关闭页面
     */
    public void addNewPatient(AddNewPatientEntity addNewPatientEntity)
    {
        // In the order flow, the new id from the entity's content, name, phone and sex go into the
        // shared PatientOrderInfoDto. Otherwise they go into a PatientInfoEntity.PatientList,
        // returned under the key select with RESULT_OK.
        if(isCanInitDto) {
            patientOrderInfoDto.setPhone(phone);
            patientOrderInfoDto.setPatientName(mPatientName);
            patientOrderInfoDto.setPatientId(addNewPatientEntity.getContent().id);
            patientOrderInfoDto.setSex(sex);
        }else{
            PatientInfoEntity.PatientList  patientInfoEntity = new PatientInfoEntity.PatientList();
            patientInfoEntity.id = addNewPatientEntity.getContent().id;
            patientInfoEntity.mobile = phone;
            patientInfoEntity.name = mPatientName;
            patientInfoEntity.sex = sex;
            Intent intent = new Intent();
            intent.putExtra("select",patientInfoEntity);
            getActivity().setResult(Activity.RESULT_OK,intent);
        }
        getActivity().finish();
    }


    /**
     * 所有录入项都为空时返回true
     *
     * @return boolean
     */
    public boolean isInfoEmpty()
    {
        // True only when all six inputs are blank after trimming; any single filled value makes it
        // false.
        return etPatientName.getText().toString().trim().length() == 0
            && tvPatientSex.getText().toString().trim().length() == 0
            && tvPatientBirthday.getText().toString().trim().length() == 0
            && tvPatientRelationship.getText().toString().trim().length() == 0
            && tvPatientLocation.getText().toString().trim().length() == 0
            && etPatientTelephone.getText().toString().trim().length() == 0;
    }
}
