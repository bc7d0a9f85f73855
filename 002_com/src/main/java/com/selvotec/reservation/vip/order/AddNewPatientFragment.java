/*
 * A form that collects a new patient's name, sex, birthday, relationship, city and phone, then
 * submits it. Tapping a row opens a choice list, a date picker or a location picker. Each picker
 * writes its result into a label TextView, and the date and location pickers also keep their
 * results in fields. commitPatientInfo validates the labels in a fixed order, copies the values
 * into fields, posts ClosePatientListEvent and queues an AddNewPatientApi request. addNewPatient
 * takes an AddNewPatientEntity, writes the values into the shared PatientOrderInfoDto and finishes
 * the host activity. init must run first, because it binds the views and casts the host activity.
 */
package com.selvotec.reservation.vip.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.NumberUtils;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.R;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.view.dialog.DateSelectDialog;
import com.selvotec.reservation.vip.order.api.AddNewPatientApi;
import com.selvotec.ptt.patientmanagement.entity.AddNewPatientEntity;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;
import com.selvotec.reservation.vip.order.event.ClosePatientListEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddNewPatientFragment extends AbsBaseFragment implements View.OnClickListener {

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
    TextView tvPatientSex;//性别
    @InjectView(R.id.tv_patient_birthday)
    TextView tvPatientBirthday;//出生日期
    @InjectView(R.id.tv_patient_relationship)
    TextView tvPatientRelationship;//与患者关系
    @InjectView(R.id.tv_patient_location)
    TextView tvPatientLocation;//所在城市

    /**
     * The last confirmed birthday parts, used to preselect the date dialog; they start at
     * 1980-1-1. They must stay parseable as integers because showDataSelecterDialog passes them to
     * Integer.valueOf.
     */
    private String currentYear = "1980";
    private String currentMonth = "1";
    private String currentDay = "1";
    /**
     * Index of the last confirmed province and city; the pair 0,0 means no location is chosen, as
     * in the starting state.
     */
    private int mCurrentProvincePosition = 0;
    private int mCurrentCityPosition = 0;

    /**
     * Birthday as epoch milliseconds of local midnight. It is set only when a picked date parses
     * and is not in the future, and it stays 0 until then.
     */
    private long birthTime = 0L;
    /**
     * Submitted values: name, sex, relationship and phone are filled by savePatientInfo, and
     * province and city by the location dialog. All are read by commitPatientInfo and some by
     * addNewPatient.
     */
    private String mPatientName;
    private String sex;
    private String patientRelationship;
    private String phone;
    private String mProvinceName;
    private String mCityName;
    /**
     * Set in init by casting getActivity(), so hosting this fragment in any other activity fails
     * with a ClassCastException.
     */
    AddNewPatientActivity addNewPatientActivity;
    /**
     * Shared order singleton that addNewPatient writes the new patient into.
     */
    PatientOrderInfoDto patientOrderInfoDto;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_vip_add_new_patient_fragment;
    }

    /**
     * Ignored: getContentLayout always returns the same layout, whatever type is passed.
     */
    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binding must come before the listener calls below; otherwise the view fields are still
        // null and setOnClickListener throws.
        ButterKnife.inject(this, contentView);
        llSelectSex.setOnClickListener(this);
        llSelectBirthday.setOnClickListener(this);
        llRelation.setOnClickListener(this);
        llSelectlocation.setOnClickListener(this);

        addNewPatientActivity = (AddNewPatientActivity) getActivity();
        patientOrderInfoDto = PatientOrderInfoDto.getInstance();
        // There is no loading step: the form goes straight to its success state once the views are
        // bound.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);// 固定的页面状态
    }


    @Override
    public void onClick(View v) {
        // Reports the click to NBSEventTrace before dispatching on the view id.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_select_sex:   //性别选择内容
                // Two fixed options in display order; the chosen string itself, not an index, is
                // stored in tvPatientSex and later read back as the sex value.
                showChooseDialog(new String[]{"\u7537", "\u5973"}, tvPatientSex);

                break;
            case R.id.ll_select_birthday:   //出生日期
                showDataSelecterDialog();

                break;
            case R.id.ll_relation:  //与患者关系
                // Five fixed relationship options, handled the same way as sex and stored as text
                // in tvPatientRelationship.
                showChooseDialog(new String[]{"\u672c\u4eba", "\u5bb6\u5ead\u6210\u5458", "\u4eb2\u621a", "\u670b\u53cb", "\u5176\u4ed6"}, tvPatientRelationship);
                break;
            case R.id.ll_select_location:  //所在城市
                showLocationDialog();
                break;
        }
    }

    //            性别选择内容/与患者关系共用一套
    private void showChooseDialog(final String[] choose, final TextView textView) {
        // Builds a centred single-choice list dialog from choose; picking a row writes that string
        // into textView and dismisses. Nothing else is stored, so the label is the only record of
        // the choice.
        WindowManager wm = (WindowManager) addNewPatientActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        View dialogView = LayoutInflater.from(addNewPatientActivity).inflate(R.layout.biz_vip_dialog_choose_list, null);
        // Minimum width is 85% of the default display width, truncated; for example, a 1080 px
        // wide screen gives 918 px.
        dialogView.setMinimumWidth((int) (display.getWidth() * 0.85));// 设置对话框宽度为屏幕宽度的85%
        // The dialog is created before the adapter and listener so that the item click handler can
        // capture and dismiss it.
        final Dialog dialog = new Dialog(addNewPatientActivity, R.style.ActionSheetDialogStyle);
        ListView ltDialog = (ListView) dialogView.findViewById(R.id.list);
        // A transparent selector removes the pressed highlight from list rows.
        ltDialog.setSelector(android.R.color.transparent);
        ltDialog.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return choose.length;
            }

            @Override
            public Object getItem(int position) {
                return choose[position];
            }

            @Override
            public long getItemId(int position) {
                // Ids are not used; the click handler indexes choose by position.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled row views are reused; a new row is inflated only when the list has none
                // to give.
                if (convertView == null) {
                    convertView = View.inflate(addNewPatientActivity, R.layout.biz_vip_item_choose, null);
                }
                TextView item = (TextView) convertView.findViewById(R.id.tv_item_choose);
                item.setText(choose[position]);
                return convertView;
            }
        });
        ltDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(choose[position]);
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        // Centred with zero x and y offsets, so the dialog sits exactly in the middle of the
        // window.
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    //    出生日期选择
    private void showDataSelecterDialog() {
        // Preselects the last confirmed date, so the picker reopens on the previous choice or on
        // 1980-1-1.
        DateSelectDialog dateSelectDialog = new DateSelectDialog();
        dateSelectDialog.setCurrentItem(Integer.valueOf(currentYear), Integer.valueOf(currentMonth), Integer.valueOf(currentDay));
        dateSelectDialog.setConfirmClickListener(new DateSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(String year, String month, String day) {
                String monthView = month;
                String dayView = day;
                // Zero-pads single digits for display. For example, year 1990, month 3 and day 5
                // give the label "1990-03-05", matching the yyyy-MM-dd pattern.
                if (Integer.valueOf(month) <= 9) {
                    monthView = "0" + month;
                }
                if (Integer.valueOf(day) <= 9) {
                    dayView = "0" + day;
                }
                try {
                    // Parsed in the device's default time zone, so selectedTime is local midnight
                    // of that day.
                    SimpleDateFormat bt = new SimpleDateFormat("yyyy-MM-dd");
                    String birth = year + "-" + monthView + "-" + dayView;
                    Date bt11 = bt.parse(birth);
                    long selectedTime = bt11.getTime();

                    // A future date is rejected with a toast, and nothing is updated: the label,
                    // birthTime and the current parts keep their previous values.
                    if (System.currentTimeMillis() < selectedTime) {
                        ToastUtil.shortShow("\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u51fa\u751f\u65e5\u671f");
                        return;
                    }
                    birthTime = selectedTime;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stored as the raw, unpadded strings, so the next setCurrentItem call can parse
                // them with Integer.valueOf.
                currentYear = year;
                currentMonth = month;
                currentDay = day;
                tvPatientBirthday.setText(year + "-" + monthView + "-" + dayView);
            }
        });
        dateSelectDialog.show(getFragmentManager(), "date");
    }
    //     所在城市
    private void showLocationDialog() {
        LocationSelectDialog locationSelectDialog = new LocationSelectDialog();
        // Reopens on the last confirmed province and city indexes.
        locationSelectDialog.setCurrentItem(mCurrentProvincePosition, mCurrentCityPosition);
        locationSelectDialog.setConfirmClickListener(new LocationSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(int provincePosition, String provinceName, int cityPosition, String cityName) {
                mCurrentProvincePosition = provincePosition;
                mCurrentCityPosition = cityPosition;
                // Index pair 0,0 clears the label, so checkPatientInfo will reject the location.
                // mProvinceName and mCityName keep any earlier values.
                if (provincePosition == 0 && cityPosition == 0) {
                    tvPatientLocation.setText("");
                } else {
                    mProvinceName = provinceName;
                    mCityName = cityName;
                    // When the province and city names are equal and not blank, the name is shown
                    // once; otherwise it shows as "province  city", with two spaces between them.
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

    //begin  提交患者信息---------------------------------------------------------------------------------------------------------------------------------------

    public void commitPatientInfo() {
        // Runs only when every check passes. savePatientInfo must run first because the API
        // constructor takes the saved fields. ClosePatientListEvent is posted before the request
        // is queued, so it goes out whatever the result of the request.
        if (checkPatientInfo()) {
            savePatientInfo();
            EventBus.getDefault().post(new ClosePatientListEvent());
            // The location passed here comes from the location dialog's fields, not from
            // tvPatientLocation.
            AddNewPatientApi appointmentInfoApi = new AddNewPatientApi(this, mPatientName, birthTime, mProvinceName, mCityName, phone, sex, patientRelationship);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(appointmentInfoApi);
        }
    }

    /**
     * Checks, in order, name, sex, birthday, relationship, location and phone. The first failure
     * shows its toast and returns false, so the user sees one message at a time, and only if all
     * pass is true returned. A value of only whitespace counts as empty.
     */
    private boolean checkPatientInfo() {
        boolean isSuc = false;
        final String patientName = etPatientName.getText().toString();
        if (TextUtils.isEmpty(patientName) || TextUtils.isEmpty(patientName.trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "\u8bf7\u8f93\u5165\u59d3\u540d", Toast.LENGTH_SHORT);
            return isSuc;
        }

        // This local shadows the sex field; the field itself is assigned only in savePatientInfo.
        final String sex = tvPatientSex.getText().toString();
        if (TextUtils.isEmpty(sex) || TextUtils.isEmpty(sex.trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "\u8bf7\u9009\u62e9\u6027\u522b", Toast.LENGTH_SHORT);
            return isSuc;
        }

        final String patientBirthday = tvPatientBirthday.getText().toString();
        if (TextUtils.isEmpty(patientBirthday) || TextUtils.isEmpty(patientBirthday.trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "\u8bf7\u9009\u62e9\u51fa\u751f\u65e5\u671f", Toast.LENGTH_SHORT);
            return isSuc;
        }

        final String patientRelationship = tvPatientRelationship.getText().toString();
        if (TextUtils.isEmpty(patientRelationship) || TextUtils.isEmpty(patientRelationship.trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "\u8bf7\u9009\u62e9\u4e0e\u60a3\u8005\u5173\u7cfb", Toast.LENGTH_SHORT);
            return isSuc;
        }

        final String patientLocation = tvPatientLocation.getText().toString();
        if (TextUtils.isEmpty(patientLocation) || TextUtils.isEmpty(patientLocation.trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "\u8bf7\u9009\u62e9\u6240\u5728\u57ce\u5e02", Toast.LENGTH_SHORT);
            return isSuc;
        }

        final String patientTelephone = etPatientTelephone.getText().toString();

        if (TextUtils.isEmpty(patientTelephone) || TextUtils.isEmpty(patientTelephone.trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "\u8bf7\u586b\u5199\u8054\u7cfb\u7535\u8bdd", Toast.LENGTH_SHORT);
            return isSuc;
        } else if (!NumberUtils.isMobileNO(patientTelephone)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "\u8054\u7cfb\u7535\u8bdd\u683c\u5f0f\u4e0d\u6b63\u786e", Toast.LENGTH_SHORT);
            return isSuc;
        }
        isSuc = true;
        return isSuc;
    }

//    取各个选项的值
    private void savePatientInfo() {
        // Name and phone are trimmed, while sex and relationship are copied as displayed, since
        // they come from the fixed option lists.
        mPatientName = etPatientName.getText().toString().trim();
        phone = etPatientTelephone.getText().toString().trim();
        sex = tvPatientSex.getText().toString();
        patientRelationship = tvPatientRelationship.getText().toString();
    }

    /**
     * Copies phone, name and sex into the shared PatientOrderInfoDto, and takes the patient id
     * from getContent().getIsSuccess() of the entity. Birthday, relationship and location are not
     * written to it. getContent() must be non-null, and the host activity is finished afterwards.
     */
    public void addNewPatient(AddNewPatientEntity addNewPatientEntity) {
        patientOrderInfoDto.setPhone(phone);
        patientOrderInfoDto.setPatientName(mPatientName);
        patientOrderInfoDto.setPatientId(addNewPatientEntity.getContent().getIsSuccess());
        patientOrderInfoDto.setSex(sex);
        getActivity().finish();
    }

    /**
     * Returns true only when all six fields are empty after trimming; any one filled field makes
     * it false.
     */
    public boolean isInfoEmpty() {
        return TextUtils.isEmpty(etPatientName.getText().toString().trim()) &&
                TextUtils.isEmpty(tvPatientSex.getText().toString().trim()) &&
                TextUtils.isEmpty(tvPatientBirthday.getText().toString().trim()) &&
                TextUtils.isEmpty(tvPatientRelationship.getText().toString().trim()) &&
                TextUtils.isEmpty(tvPatientLocation.getText().toString().trim()) &&
                TextUtils.isEmpty(etPatientTelephone.getText().toString().trim());
    }
}
