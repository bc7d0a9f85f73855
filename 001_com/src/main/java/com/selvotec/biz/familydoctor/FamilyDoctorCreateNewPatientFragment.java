/*
 * Shows a form for adding a new patient, validates it, and sends it to the server. init injects
 * the views, and initView then sets each field into its editable state: name and phone are text
 * inputs, while sex, relationship, birthday and location are filled from pick dialogs. All clicks
 * route through onClick. commit checks the fields with commitable, guards against repeat submits
 * with isCommiting, and queues an AddNewPatientAPI request that reads the current field values
 * when it is built. On success, the activity receives the new patient id as its result and closes
 * after a short delay. On failure, the form can be submitted again.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.AddNewPatientEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.view.dialog.DateSelectDialog;
import com.selvotec.biz.vip.order.LocationSelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Edits made through any widget set the public isChange flag; the fragment itself never clears it.
 */
public class FamilyDoctorCreateNewPatientFragment extends AbsBaseFragment {
    @InjectView(R.id.iv_delete_name)
    ImageView mIvDeleteName;
    @InjectView(R.id.iv_delete_tel)
    ImageView mIvDeleteTel;
    @InjectView(R.id.et_patient_telephone)
    EditText mEtPatientTelephone;
    @InjectView(R.id.tv_telephone)
    TextView mTvTelephone;
    @InjectView(R.id.et_patient_name)
    EditText mEtPatientName;
    @InjectView(R.id.tv_patient_name)
    TextView mTvPatientName;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_patient_sex)
    TextView mTvPatientSex;
    @InjectView(R.id.arrow_sex)
    ImageView mArrowSex;
    @InjectView(R.id.tv_patient_birthday)
    TextView mTvPatientBirthday;
    @InjectView(R.id.arrow_birghday)
    ImageView mArrowBirghday;
    @InjectView(R.id.tv_patient_relationship)
    TextView mTvPatientRelationship;
    @InjectView(R.id.arrow_relationship)
    ImageView mArrowRelationship;
    @InjectView(R.id.tv_patient_location)
    TextView mTvPatientLocation;
    @InjectView(R.id.arrow_location)
    ImageView mArrowLocation;
    @InjectView(R.id.tv_patient_telephone)
    TextView mTvPatientTelephone;
    @InjectView(R.id.arrow_telephone)
    ImageView mArrowTelephone;
    /**
     * These hold the location sent to the server. They change only when a confirmed pick is not
     * the 0/0 entry.
     */
    private String mProvinceName;
    private String mCityName;
    private UploadProgressDialog uploadDialog;

    /**
     * The empty flags mean that the name or phone is entered in an edit field, so commitable
     * checks that field. initView always takes that path.
     */
    private boolean mIsNameEmpty = false;
    private boolean mIsPhoneEmpty = false;
    private boolean mIsShow = false;
    private boolean mIsSuccess = false;


    // 选择地区对话框
    private int mCurrentProvincePosition = 0;
    /**
     * The list positions of the last confirmed location, used to reopen the location dialog at the
     * same place.
     */
    private int mCurrentCityPosition = 0;

    // 默认日期1980-1-1
    private String currentYear = "1980";
    /**
     * The last confirmed date, stored without zero padding and used to preselect the date dialog;
     * it starts at 1980-1-1.
     */
    private String currentMonth = "1";
    private String currentDay = "1";

    // 防止多次提交
    private boolean isCommiting = false;

    public boolean isChange = false;

    @OnClick({R.id.tv_patient_sex, R.id.arrow_sex, R.id.tv_patient_relationship,
            R.id.arrow_relationship, R.id.tv_patient_location, R.id.arrow_location, R.id.tv_patient_birthday,
            R.id.arrow_birghday, R.id.tv_patient_telephone, R.id.arrow_telephone, R.id.iv_delete_name,
            R.id.iv_delete_tel, R.id.btn_confirm_info})
    public void onClick(View view) {
        // Each value and its arrow share a case, so tapping either one opens the same dialog.
        switch (view.getId()) {
            case R.id.arrow_birghday:
            case R.id.tv_patient_birthday:
                showDataSelecterDialog();
                break;
            case R.id.arrow_relationship:
            case R.id.tv_patient_relationship:
                // The relation labels are self, family member, relative, friend and other. Their
                // order matches the codes 0 to 4 that AddNewPatientAPI derives from the chosen
                // text.
                String[] relation = {"本人", "家庭成员", "亲戚", "朋友", "其他"};
                showChooseDialog(relation, mTvPatientRelationship);
                break;
            case R.id.arrow_location:
            case R.id.tv_patient_location:
                showLocationDialog();
                break;
            case R.id.arrow_sex:
            case R.id.tv_patient_sex:
                // The sex labels are male and female. The request sends "1" only for the male
                // label and "0" otherwise.
                String[] sex = {"男", "女"};
                showChooseDialog(sex, mTvPatientSex);
                break;
            case R.id.iv_delete_name:
                mEtPatientName.setText("");
                isChange = true;
                break;
            case R.id.iv_delete_tel:
                mEtPatientTelephone.setText("");
                isChange = true;
                break;
            case R.id.btn_confirm_info:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * The birth date in epoch milliseconds, set only when a valid past date is confirmed.
     * AddNewPatientAPI sends it divided by 1000, in seconds.
     */
    private long birthTime = 0;

    private void showDataSelecterDialog() {
        final DateSelectDialog dateSelectDialog = new DateSelectDialog();
        // The Integer.valueOf calls need numeric strings; the defaults and the stored dialog
        // values satisfy that.
        dateSelectDialog.setCurrentItem(Integer.valueOf(currentYear),
                Integer.valueOf(currentMonth),
                Integer.valueOf(currentDay));
        dateSelectDialog.setConfirmClickListener(new DateSelectDialog.OnConfirmClickListener() {

            @Override
            public void onConfirm(String year, String month, String day) {
                String monthStr;
                String dayStr;
                // Pads month and day to two digits for both the parse and the label: month "3" and
                // day "12" give "1980-03-12".
                if (Integer.valueOf(month) <= 9) {
                    monthStr = "0" + month;
                } else {
                    monthStr = month;
                }

                if (Integer.valueOf(day) <= 9) {
                    dayStr = "0" + day;
                } else {
                    dayStr = day;
                }
                try {
                    //时间戳处理
                    SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
                    String date = year + "-" + monthStr + "-" + dayStr;
                    Date d2 = dfs.parse(date);
                    // A date later than now shows a toast and returns early, so the label,
                    // birthTime and the preselected date keep their old values.
                    if (System.currentTimeMillis() < d2.getTime()) {
                        ToastUtil.longShow("请选择正确的出生日期");
                        return;
                    }
                    birthTime = d2.getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The unpadded values are kept so the next dialog can reopen on this date.
                currentYear = year;
                currentMonth = month;
                currentDay = day;

                mTvPatientBirthday.setText(year + "-" + monthStr + "-" + dayStr);
                isChange = true;
            }
        });
        dateSelectDialog.show(getFragmentManager(), "date");
    }

    private void showLocationDialog() {
        final LocationSelectDialog locationSelectDialog = new LocationSelectDialog();
        // Reopens the dialog on the last confirmed province and city positions, which start at
        // 0/0.
        locationSelectDialog.setCurrentItem(mCurrentProvincePosition, mCurrentCityPosition);
        locationSelectDialog.setConfirmClickListener(new LocationSelectDialog.OnConfirmClickListener() {

            @Override
            public void onConfirm(int provincePosition, String provinceName, int cityPosition,
                                  String cityName) {

                mCurrentProvincePosition = provincePosition;
                mCurrentCityPosition = cityPosition;
                isChange = true;

                // The 0/0 pick clears the label but keeps the earlier names. The empty label then
                // makes commitable reject the form until a real location is chosen.
                if (provincePosition == 0 && cityPosition == 0) {
                    mTvPatientLocation.setText("");
                } else {
                    mProvinceName = provinceName;
                    mCityName = cityName;

                    // Where province and city are the same name, it is shown once.
                    if (StringUtils.isNotBlank(provinceName) && provinceName.equals(cityName)) {
                        mTvPatientLocation.setText(cityName);
                    } else {
                        // Different names are joined with two spaces here, but initLocation uses
                        // one.
                        mTvPatientLocation.setText(provinceName + "  " + cityName);
                        isChange = true;

                    }
                }
            }
        });
        locationSelectDialog.show(getFragmentManager(), "location");
    }

    private void showChooseDialog(final String[] options, final TextView textView) {
        final WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display dis = wm.getDefaultDisplay();
        View optionsView = LayoutInflater.from(getActivity()).inflate(R.layout.ptt_dialog_choose_list,
                null);
        // The minimum width is 85% of the display width, so a 1080-pixel-wide screen gives 918
        // pixels.
        optionsView.setMinimumWidth((int) (dis.getWidth() * 0.85));


        final Dialog alertDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        ListView listView = (ListView) optionsView.findViewById(R.id.list);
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
                // Ids are never used; the click handler reads the option by its position.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused and only their text is reset, so one row layout serves
                // every option.
                if (convertView == null) {
                    convertView = View.inflate(getActivity(), R.layout.ptt_item_choose, null);
                }
                TextView tvOption = (TextView) convertView.findViewById(R.id.tv_item_choose);
                tvOption.setText(options[position]);
                return convertView;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click arguments are packed into a list and passed to MobileDispatcher along
                // with a label for this listener before the choice is applied.
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/FamilyDoctorCreateNewPatientFragment$4", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Writes the chosen label straight into the target view. That text is what
                // commitable checks and what AddNewPatientAPI reads.
                textView.setText(options[position]);
                alertDialog.dismiss();
                isChange = true;

            }
        });

        alertDialog.setContentView(optionsView);
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets keep the centered dialog exactly centered.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        alertDialog.show();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_family_doctor_fragment_patient_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View v) {
        // The views must be injected before initView, because every init helper touches the
        // injected fields.
        ButterKnife.inject(this, v);
        initView();
    }

    private void initView() {
        // Every field starts empty except relationship, which defaults to family member. Sex code
        // "2" means no sex is chosen, so the user must pick one.
        initName("");
        //默认不选性别
        initSex("2");
        initBirthday("");

        //默认为家庭成员
        initRelationship("家庭成员");

        initLocation("", "");
        initTelephone("");
        // The form is marked as loaded at once, since nothing is fetched before it is shown.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

    }

    private void initTelephone(String patientPhone) {
        // A blank phone shows the edit field and adds the digit filter, the watcher and the focus
        // handling for its clear icon. A given phone is shown as a read-only label.
        if (StringUtils.isBlank(patientPhone)) {
            mEtPatientTelephone.setVisibility(View.VISIBLE);
            setLimitAndWatcher();

            setFoucusChange(mEtPatientTelephone, mIvDeleteTel);

            mIsPhoneEmpty = true;
            mIsShow = true;
        } else {
            mTvPatientTelephone.setText(patientPhone);
            mTvPatientTelephone.setVisibility(View.VISIBLE);
            mTvTelephone.setVisibility(View.VISIBLE);
            mArrowTelephone.setVisibility(View.VISIBLE);
        }
    }

    private void setLimitAndWatcher() {
        // The filter runs on each insertion, including pastes; a pasted "138-1234" is rejected
        // whole.
        mEtPatientTelephone.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                //只能输入数字
                if (source.length() != 0) {
                    // Every character of each inserted chunk is checked, and the whole chunk is
                    // dropped if any character is not '0'–'9'.
                    for (int i = start; i < end; i++) {
                        char c = source.charAt(i);
                        if (c <= '/' || c >= ':') {
                            source = "";
                            break;
                        }
                    }
                }
                // Returning the unchanged source accepts the chunk, and returning "" drops it.
                return source;
            }
        }});

        mEtPatientTelephone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text; any non-empty edit also marks the
                // form as changed.
                if (s.length() == 0) {
                    mIvDeleteTel.setVisibility(View.GONE);
                } else {
                    isChange = true;
                    mIvDeleteTel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Stores the names first, so the request later sends whatever is passed here, even blank
     * values.
     */
    private void initLocation(String provinceName, String cityName) {
        mProvinceName = provinceName;
        mCityName = cityName;
        // A missing province or city makes the location selectable.
        if (StringUtils.isBlank(cityName) || StringUtils.isBlank(provinceName)) {
            mArrowLocation.setVisibility(View.VISIBLE);
            mTvPatientLocation.setClickable(true);

            mIsShow = true;
        }

        // The placeholder "省份" (province) counts as no province for display.
        if ("省份".equals(provinceName)) {
            provinceName = "";
        }

        // Equal names are shown once; a blank city shows the province alone; otherwise both are
        // joined with one space. The initial ("", "") gives an empty label.
        if (StringUtils.isNotBlank(provinceName) && provinceName.equals(cityName)) {
            mTvPatientLocation.setText(cityName);
            mTvPatientLocation.setVisibility(View.VISIBLE);
        } else {
            if (StringUtils.isBlank(cityName)) {
                mTvPatientLocation.setText(provinceName);
            } else {
                mTvPatientLocation.setText(provinceName + " " + cityName);
            }
            mTvPatientLocation.setVisibility(View.VISIBLE);
        }
    }

    private void initRelationship(String relationship) {
        // A blank value makes the field pickable; initView passes a value, so this path shows the
        // family member label.
        if (StringUtils.isBlank(relationship)) {
            mArrowRelationship.setVisibility(View.VISIBLE);
            mTvPatientRelationship.setClickable(true);

            mIsShow = true;
        } else {
            mTvPatientRelationship.setText(relationship);
            mTvPatientRelationship.setVisibility(View.VISIBLE);
        }
    }


    private void initBirthday(String birthday) {
        if (StringUtils.isBlank(birthday)) {
            mArrowBirghday.setVisibility(View.VISIBLE);
            mTvPatientBirthday.setClickable(true);

            mIsShow = true;
        } else {
            mTvPatientBirthday.setText(birthday);
            mTvPatientBirthday.setVisibility(View.VISIBLE);
        }
    }

    private void initSex(String patientSex) {

        // "0" shows female and "1" shows male; only "2" leaves the field open to choose. Any other
        // code leaves it blank and not set clickable.
        if ("0".equals(patientSex)) {
            mTvPatientSex.setText("女");
            mTvPatientSex.setVisibility(View.VISIBLE);
        }
        if ("1".equals(patientSex)) {
            mTvPatientSex.setText("男");
            mTvPatientSex.setVisibility(View.VISIBLE);
        }

        if ("2".equals(patientSex)) {
            mArrowSex.setVisibility(View.VISIBLE);
            mTvPatientSex.setClickable(true);

            mIsShow = true;
        }
    }

    private void initName(String patientName) {
        // A blank name switches to the editable field with a 20-character cap and a clear icon. A
        // given name is shown as HTML-decoded, trimmed text.
        if (StringUtils.isBlank(patientName)) {
            mEtPatientName.setVisibility(View.VISIBLE);
            mEtPatientName.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing past 20 characters truncates to the first 20 and moves the cursor to
                    // the end. The setText call fires this watcher again, but at length 20 it
                    // stops.
                    if (s.length() > 20) {
                        ToastUtil.longShow("姓名长度控制在20位以内");
                        mEtPatientName.setText(s.toString().substring(0, 20));
                        mEtPatientName.setSelection(20);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        mIvDeleteName.setVisibility(View.GONE);
                    } else {
                        mIvDeleteName.setVisibility(View.VISIBLE);
                        isChange = true;

                    }
                }
            });

            setFoucusChange(mEtPatientName, mIvDeleteName);

            mIsNameEmpty = true;
            mIsShow = true;
        } else {
            mTvPatientName.setText(Html.fromHtml(patientName.trim()));
            mTvPatientName.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.VISIBLE);
        }
    }


    private void setFoucusChange(final EditText mEt, final ImageView mIv) {
        mEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the clear icon shows only if the field already has non-blank text. On
                // losing focus, it is always hidden.
                if (hasFocus) {
                    if (StringUtils.isNotBlank(mEt.getText().toString())) {
                        mIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIv.setVisibility(View.GONE);
                }
            }
        });
    }

    public void cancel() {
        getActivity().finish();
    }

    public void commit() {
        // isCommiting stays set from here until an error or an empty response, so taps during the
        // request do nothing.
        if (!isCommiting && commitable()) {
            isCommiting = true;
            uploadDialog = new UploadProgressDialog();
            uploadDialog.showDialog(getActivity());
            UmengUtil.umengClick(getActivity(), "myNumberofnewpatients");
            // The request object reads the field values in its constructor, so it captures the
            // form as it is at this moment.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new AddNewPatientAPI(this));
        }
    }

    public class AddNewPatientAPI extends AbsAPIRequestNew<FamilyDoctorCreateNewPatientFragment
            , AddNewPatientEntity> {
        public AddNewPatientAPI(FamilyDoctorCreateNewPatientFragment reference) {
            super(reference);
            putParams("name", mEtPatientName.getText().toString().trim());
            // Milliseconds are turned into seconds with integer division: 1234567890123 gives
            // "1234567890".
            putParams("birthday", birthTime / 1000 + "");
            putParams("province", mProvinceName);
            putParams("city", mCityName);
            putParams("mobile", mEtPatientTelephone.getText().toString().trim());
            // Any label other than male, including a blank one, is sent as "0"; commitable rules
            // out blank first.
            putParams("sex", "男".equals(mTvPatientSex.getText().toString()) ? "1" : "0");
            String relationship = mTvPatientRelationship.getText().toString();
            // Unknown text keeps the code "0", the same code as self.
            String realtion = "0";
            if ("本人".equals(relationship)) {
                realtion = "0";
            } else if ("家庭成员".equals(relationship)) {
                realtion = "1";
            } else if ("亲戚".equals(relationship)) {
                realtion = "2";
            } else if ("朋友".equals(relationship)) {
                realtion = "3";
            } else if ("其他".equals(relationship)) {
                realtion = "4";
            }
            putParams("relation", realtion);
        }

        @Override
        public Class<AddNewPatientEntity> getClazz() {
            return AddNewPatientEntity.class;
        }

        @Override
        public String getApi() {
            return "intention_newPatient";
        }

        @Override
        public void onSuccess(FamilyDoctorCreateNewPatientFragment familyDoctorCreateNewPatientFragment
                , final AddNewPatientEntity addNewPatientEntity) {
            // A response without content closes the progress dialog and allows saving again.
            if (addNewPatientEntity.getContent() != null) {
                // isCommiting is not reset on success, so no further submit is possible while the
                // delayed close is pending.
                uploadDialog.dismiss();
                mIsSuccess = true;
                familyDoctorCreateNewPatientFragment.toastSuccess("添加成功");
                // The 2.5-second delay leaves time for the success toast before the activity
                // closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobileDispatcher.IxnodorThreadStart();
                        Intent intent = new Intent();
                        // The new patient's id goes back to the caller under the extra key
                        // "patiendId" with RESULT_OK.
                        intent.putExtra("patiendId", addNewPatientEntity.getContent().getPatientId());
                        Activity activity = FamilyDoctorCreateNewPatientFragment.this.getActivity();
                        // The fragment may have been detached during the delay; then getActivity
                        // is null and nothing is set.
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                    }
                }, 2500);

            } else {
                uploadDialog.dismiss();
                isCommiting = false;
            }
        }

        @Override
        public void onError(FamilyDoctorCreateNewPatientFragment
                                    patientInfoDetailFragment, int errorNo, String errorMsg) {
            // Closes the progress dialog, shows the server's message and allows another submit.
            uploadDialog.dismiss();
            ToastUtil.longShow(errorMsg);
            isCommiting = false;
        }
    }

    private boolean commitable() {
        boolean commitable = false;
        // Checks run in form order and stop at the first failure, so only one toast is shown per
        // tap.
        if (mIsNameEmpty && StringUtils.isBlank(mEtPatientName.getText().toString().trim())) {
            ToastUtil.longShow(R.string.ptt_name_empty);
        } else if (StringUtils.isBlank(mTvPatientSex.getText().toString().trim())) {
            ToastUtil.longShow(R.string.ptt_sex_empty);
        } else if (StringUtils.isBlank(mTvPatientBirthday.getText().toString().trim())) {
            ToastUtil.longShow(R.string.ptt_birthday_empty);
        } else if (StringUtils.isBlank(mTvPatientRelationship.getText().toString().trim())) {
            ToastUtil.longShow(R.string.ptt_relation_empty);
        } else if (StringUtils.isBlank(mTvPatientLocation.getText().toString().trim())) {
            ToastUtil.longShow(R.string.ptt_city_empty);
        } else if (mIsPhoneEmpty && StringUtils.isBlank(mEtPatientTelephone.getText().toString().trim())) {
            ToastUtil.longShow(R.string.ptt_telephone_empty);
        } else if (mIsPhoneEmpty && !(mEtPatientTelephone.getText().toString().length() == 11)) {
            ToastUtil.longShow(R.string.ptt_telephone_error);
        } else {
            commitable = true;
        }
        return commitable;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void toastSuccess(String content) {
        // Shows the message with the notation icon in the square toast style.
        ToastUtil.customSquareShow(R.drawable.ptt_notation, content, 1);
    }
}
