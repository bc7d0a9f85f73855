/*
 * Shows one patient's details for adding or editing, lets the user fill in whichever fields are
 * empty, and sends the result to the server. init reads the host Intent extras. When the host
 * activity has no patient id it builds a blank form; otherwise it locks the picker rows and posts
 * GetPatientInfoAPI, whose success fills the form through the initX helpers. Those helpers decide
 * per field whether it is read-only or editable, and they set the mIsShow, mIsNameEmpty and
 * mIsPhoneEmpty flags that commit and the request classes read later. Every click lands in
 * onClick, which opens pickers that write back into the TextViews; commit validates through
 * commitable and then posts AddNewPatientAPI or ModifyPatientInfoAPI, whose callbacks end the
 * flow.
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
import com.selvotec.ptt.patientmanagement.UpdateTelephoneActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.AddNewPatientEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.ModifyTelephoneEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.PatientDetailEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.view.dialog.DateSelectDialog;
import com.selvotec.biz.vip.order.LocationSelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Must be attached to a PatientInfoDetailActivity, because onAttach casts its host to that type
 * and most methods read the patient id or set the title through it.
 */
public class PatientInfoDetailFragment extends AbsBaseFragment {

    /**
     * These fields are filled by ButterKnife in init. Each row pairs a TextView with an arrow
     * ImageView, and the initX helpers make the arrow visible only when the loaded value is blank
     * and can be picked.
     */
    @InjectView(R.id.iv_delete_name)
    ImageView mIvDeleteName;
    @InjectView(R.id.iv_delete_tel)
    ImageView mIvDeleteTel;
    @InjectView(R.id.et_patient_telephone)
    EditText mEtPatientTelephone;
    @InjectView(R.id.tv_telephone)
    TextView mTvTelephone;
    @InjectView(R.id.tv_patient_name)
    TextView mTvPatientName;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.et_patient_name)
    EditText mEtPatientName;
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
     * Host activity, set in onAttach. It supplies the patient id and the title, and serves as the
     * Context for dialogs.
     */
    private PatientInfoDetailActivity activity;
    /**
     * True when the loaded name was blank. In that case the name EditText is the value that is
     * sent and checked; otherwise the read-only TextView is used.
     */
    private boolean mIsNameEmpty = false;
    /**
     * Same rule for the telephone. When it is true, commitable also requires exactly 11
     * characters.
     */
    private boolean mIsPhoneEmpty = false;
    /**
     * Set by any initX helper that finds a blank value. initView(entity) reads it after all
     * helpers have run, to decide whether the title shows the save action "保存" (save).
     */
    private boolean mIsShow = false;
    /**
     * Chooses the request in commit. It is true after the blank-form initView, which sends
     * AddNewPatientAPI; it is false otherwise, including after onRefresh, which sends
     * ModifyPatientInfoAPI.
     */
    private boolean mIsAddNew = false;
    private boolean mIsSuccess = false;

    /**
     * Last province and city indexes confirmed in the location dialog, passed back in so the
     * dialog reopens there. The dialog callback treats the pair 0, 0 as no selection.
     */
    private int mCurrentProvincePosition = 0;
    private int mCurrentCityPosition = 0;

    /**
     * Values sent as province and city. They are set from loaded data in initLocation and from the
     * dialog, and they are not cleared when the dialog returns 0, 0.
     */
    private String mProvinceName;
    private String mCityName;

    private UploadProgressDialog uploadDialog;

    /**
     * Preset for the birthday dialog, as unpadded numbers, changed only when a pick is accepted.
     * These values stay at 1980-1-1 for a loaded birthday, since initBirthday sets only birthTime.
     */
    private String currentYear = "1980";
    private String currentMonth = "1";
    private String currentDay = "1";

    /**
     * Extra read from the Intent in init and passed on to PatientMoreInfoNewActivity after a save,
     * as is orderId.
     */
    private String spaceId;

    /**
     * Guards against double submission. It is set when a request is posted and cleared on request
     * failure or in onRefresh; after a success it stays true.
     */
    private boolean isCommiting = false;

    /**
     * The "isNew" extra. After adding a patient, true returns the new id to the caller instead of
     * opening the more-info screen.
     */
    private boolean isNew = false;

    private String orderId;

    /**
     * Set to true by edits made on this screen (pickers, typing, clear icons); this class never
     * sets it back to false.
     */
    public boolean isChange = false;

    /**
     * Birthday in epoch milliseconds: the loaded one, or the picked one. It stays 0 while neither
     * is there, and then "0" is sent as the birthday.
     */
    private long birthTime = 0;

    /**
     * Dispatches on the view ID. Each row's label and arrow share one case, so tapping either
     * opens the same picker. The telephone row starts UpdateTelephoneActivity with request code 1
     * for the current patient id.
     */
    @OnClick({R.id.tv_patient_sex, R.id.arrow_sex, R.id.tv_patient_birthday, R.id.arrow_birghday, R.id.tv_patient_relationship, R.id.arrow_relationship, R.id.tv_patient_location, R.id.arrow_location, R.id.tv_patient_telephone, R.id.arrow_telephone, R.id.btn_confirm_info, R.id.iv_delete_name, R.id.iv_delete_tel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_patient_sex:
            case R.id.arrow_sex:
                // The request classes map these labels back: "男" (male) sends sex "1", and any
                // other text sends "0".
                showChooseDialog(new String[]{"男", "女"}, mTvPatientSex);
                break;

            case R.id.tv_patient_birthday:
            case R.id.arrow_birghday:
                showDataSelecterDialog();
                break;

            case R.id.tv_patient_relationship:
            case R.id.arrow_relationship:
                // The labels "本人" (self), "家庭成员" (family member), "亲戚" (relative), "朋友" (friend)
                // and "其他" (other) map to relation codes 0 to 4 in this order in both request
                // classes.
                showChooseDialog(new String[]{"本人", "家庭成员", "亲戚", "朋友", "其他"}, mTvPatientRelationship);
                break;

            case R.id.tv_patient_location:
            case R.id.arrow_location:
                showLocationDialog();
                break;

            case R.id.tv_patient_telephone:
            case R.id.arrow_telephone:
                UpdateTelephoneActivity.startActivityForResult(activity, 1, activity.getPatientId());
                break;

            case R.id.btn_confirm_info:
                commit();
                break;

            case R.id.iv_delete_name:
                // Clearing the text fires the name watcher, which hides the clear icon because the
                // length is 0. isChange is set here because that watcher sets it only for
                // non-empty text.
                mEtPatientName.setText("");
                isChange = true;
                break;

            case R.id.iv_delete_tel:
                mEtPatientTelephone.setText("");
                isChange = true;
                break;

            default:
                break;
        }
    }

    /**
     * Opens the date picker preset to the last accepted date. On confirm it zero-pads the values,
     * parses them and rejects a future date before storing anything.
     */
    private void showDataSelecterDialog() {
        DateSelectDialog dateSelectDialog = new DateSelectDialog();
        dateSelectDialog.setCurrentItem(new Integer(currentYear), new Integer(currentMonth), new Integer(currentDay));
        dateSelectDialog.setConfirmClickListener(new DateSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(String year, String month, String day) {
                String monthStr = month;
                String dayStr = day;
                // Pads one-digit values so the text reads yyyy-MM-dd. For example, month "3" and
                // day "12" give "1990-03-12".
                if (Integer.valueOf(month) <= 9) {
                    monthStr = "0" + month;
                }
                if (Integer.valueOf(day) <= 9) {
                    dayStr = "0" + day;
                }
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String date = year + "-" + monthStr + "-" + dayStr;
                    // SimpleDateFormat parses in the device's default time zone, so birthTime
                    // becomes local midnight of the picked day.
                    long time = sdf.parse(date).getTime();
                    // A future date shows a toast and returns, leaving the previous date,
                    // birthTime and label untouched. Today's date passes, because its local
                    // midnight is not later than now.
                    if (System.currentTimeMillis() < time) {
                        ToastUtil.longShow("请选择正确的出生日期");
                        return;
                    }
                    birthTime = time;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The unpadded values are stored because the next preset converts them with new
                // Integer.
                currentYear = year;
                currentMonth = month;
                currentDay = day;
                mTvPatientBirthday.setText(year + "-" + monthStr + "-" + dayStr);
                isChange = true;

            }
        });
        dateSelectDialog.show(getFragmentManager(), "date");
    }

    /**
     * Opens the province/city picker at the last confirmed positions.
     */
    private void showLocationDialog() {
        LocationSelectDialog locationSelectDialog = new LocationSelectDialog();
        locationSelectDialog.setCurrentItem(mCurrentProvincePosition, mCurrentCityPosition);
        locationSelectDialog.setConfirmClickListener(new LocationSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(int provicnePosition, String province, int cityPosition, String city) {
                mCurrentProvincePosition = provicnePosition;
                mCurrentCityPosition = cityPosition;
                // The pair 0, 0 only blanks the label. mProvinceName, mCityName and isChange keep
                // their values, and commitable then stops at the empty location.
                if (provicnePosition == 0 && cityPosition == 0) {
                    mTvPatientLocation.setText("");
                } else {
                    mProvinceName = province;
                    mCityName = city;
                    // When province and city are the same string, the name is shown once: "X" and
                    // "X" show "X". Otherwise the label reads "X  Y", with two spaces.
                    if (StringUtils.isNotBlank(province) && province.equals(city)) {
                        mTvPatientLocation.setText(city);
                        isChange = true;
                    } else {
                        mTvPatientLocation.setText(province + "  " + city);
                        isChange = true;
                    }
                }
            }
        });
        locationSelectDialog.show(getFragmentManager(), "location");
    }

    /**
     * Shows a centered single-choice list in a dialog. Picking an option writes it into textView,
     * closes the dialog and sets isChange.
     */
    private void showChooseDialog(final String[] options, final TextView textView) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        View view = LayoutInflater.from(activity).inflate(R.layout.ptt_dialog_choose_list, null);
        // The minimum width is 85% of the default display width; for example, 1080 px gives 918.
        view.setMinimumWidth((int) (display.getWidth() * 0.85));

        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setSelector(android.R.color.transparent);
        // Adapter over the fixed options array. Row views are reused through convertView, and
        // every item id is 0, which the click handler does not use.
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
                if (convertView == null) {
                    convertView = View.inflate(activity, R.layout.ptt_item_choose, null);
                }
                TextView chooseItem = (TextView) convertView.findViewById(R.id.tv_item_choose);
                chooseItem.setText(options[position]);
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The four click arguments are passed to MobileDispatcher.monitorListener before
                // the choice is applied.
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/PatientInfoDetailFragment$4",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                textView.setText(options[position]);
                dialog.dismiss();
                isChange = true;
            }
        });

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Zero offsets keep the window at its gravity position, so the dialog sits in the middle
        // of the screen.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_family_doctor_fragment_patient_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Injection must come first, because every helper below reads the injected views.
        ButterKnife.inject(this, view);
        spaceId = getActivity().getIntent().getStringExtra("spaceId");
        isNew = getActivity().getIntent().getBooleanExtra("isNew", false);
        orderId = getActivity().getIntent().getStringExtra("orderId");
        // A blank patient id means a new patient, and the blank form is built at once. Otherwise
        // the four picker rows are made unclickable. They become clickable again only in the initX
        // helpers whose loaded value is blank, after the request returns.
        if (StringUtils.isBlank(activity.getPatientId())) {
            initView();
        } else {
            initUnClickable();
            initData();
        }

    }

    @Override
    protected void onRefresh() {
        mIsAddNew = false;
        isCommiting = false;
    }

    private void initUnClickable() {
        mTvPatientSex.setClickable(false);
        mTvPatientBirthday.setClickable(false);
        mTvPatientRelationship.setClickable(false);
        mTvPatientLocation.setClickable(false);
    }

    private void initData() {
        // The request runs asynchronously. The form is filled in GetPatientInfoAPI.onSuccess, and
        // until then the views stay as the layout defines them.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetPatientInfoAPI(this));
    }

    public class GetPatientInfoAPI extends AbsAPIRequestNew<PatientInfoDetailFragment, PatientDetailEntity> {

        public GetPatientInfoAPI(PatientInfoDetailFragment reference) {
            super(reference);

            // Parameters are put in the constructor, so the patient id is read when initData
            // creates the request.
            putParams("patientId", activity.getPatientId());
        }

        @Override
        public Class<PatientDetailEntity> getClazz() {
            return PatientDetailEntity.class;
        }

        @Override
        public String getApi() {
            return "user_getPatientInfo";
        }

        @Override
        public void onSuccess(PatientInfoDetailFragment patientInfoDetailFragment, PatientDetailEntity patientDetailEntity) {
            // A response without content is treated as a load error.
            if (patientDetailEntity.getContent() == null) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else {
                patientInfoDetailFragment.initView(patientDetailEntity);
            }
        }

        @Override
        public void onError(PatientInfoDetailFragment patientInfoDetailFragment, int errno, String error) {
            ToastUtil.longShow(error);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }


    /**
     * Every value passed is blank except sex "2" and relationship "家庭成员" (family member). Name,
     * telephone, birthday, location and sex therefore become editable, while relationship shows
     * its default. mIsAddNew makes commit send AddNewPatientAPI.
     */
    private void initView() {
        initName("");
        initSex("2");
        initBirthday("");
        initRelationship("家庭成员");
        initLocation("", "");
        initTelephone("");
        mIsAddNew = true;
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

    }

    /**
     * The six helpers run before mIsShow is checked because each of them may set it. If any value
     * is blank, the title gets the save action.
     */
    private void initView(PatientDetailEntity patientDetailEntity) {
        PatientDetailEntity.ContentEntity patientDetail = patientDetailEntity.getContent();

        initName(patientDetail.getName());
        initSex(patientDetail.getSex());
        initBirthday(patientDetail.getBirthday());
        initRelationship(patientDetail.getRelation());
        initLocation(patientDetail.getProvince(), patientDetail.getCity());
        initTelephone(patientDetail.getMobile());

        if (mIsShow) {
            activity.initTitle("", "保存", "患者信息");
        } else {
            activity.initTitle("", "", "患者信息");
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void initTelephone(String telephone) {
        // A blank number switches to the editable field, with the digit filter and clear icon. A
        // number that is present is shown read-only with its label and arrow.
        if (StringUtils.isBlank(telephone)) {
            mEtPatientTelephone.setVisibility(View.VISIBLE);
            setLimitAndWatcher();
            setFoucusChange(mEtPatientTelephone, mIvDeleteTel);
            mIsPhoneEmpty = true;
            mIsShow = true;
        } else {
            mTvPatientTelephone.setText(telephone);
            mTvPatientTelephone.setVisibility(View.VISIBLE);
            mTvTelephone.setVisibility(View.VISIBLE);
            mArrowTelephone.setVisibility(View.VISIBLE);
        }
    }

    private void setLimitAndWatcher() {
        mEtPatientTelephone.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive as an empty source and are let through unchanged.
                if (source.length() == 0) {
                    return source;
                }
                // Every character is checked. An insertion is kept whole when it holds only '0' to
                // '9' and dropped otherwise, so a paste like "1a" is dropped.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (!('/' < c && c < ':')) {
                        return "";
                    }
                }
                return source;
            }
        }});
        mEtPatientTelephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows the text: hidden when the field is empty, shown
                // otherwise. Only non-empty text marks isChange.
                if (s.length() == 0) {
                    mIvDeleteTel.setVisibility(View.GONE);
                } else {
                    isChange = true;
                    mIvDeleteTel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initLocation(String province, String city) {
        // The raw values are stored before the display is adjusted. A province of "省份" (province)
        // is therefore still what gets sent, although it is shown as blank.
        mProvinceName = province;
        mCityName = city;
        // A missing province or city makes the row pickable and sets mIsShow.
        if (StringUtils.isBlank(city) || StringUtils.isBlank(province)) {
            mArrowLocation.setVisibility(View.VISIBLE);
            mTvPatientLocation.setClickable(true);
            mIsShow = true;
        }
        if ("省份".equals(province)) {
            province = "";
        }
        if (StringUtils.isNotBlank(province) && province.equals(city)) {
            mTvPatientLocation.setText(city);
            mTvPatientLocation.setVisibility(View.VISIBLE);
        } else {
            // Display examples: province "A" with city "" shows "A"; "A" with "B" shows "A B",
            // with one space, unlike the two spaces the dialog uses.
            if (StringUtils.isBlank(city)) {
                mTvPatientLocation.setText(province);
            } else {
                mTvPatientLocation.setText(province + " " + city);
            }
            mTvPatientLocation.setVisibility(View.VISIBLE);
        }
    }

    private void initRelationship(String relationship) {
        // A blank value opens the row for picking. Otherwise the stored label is shown as it came;
        // the request classes map it to a code only if it matches one of the five labels, and send
        // "0" otherwise.
        if (StringUtils.isBlank(relationship)) {
            mArrowRelationship.setVisibility(View.VISIBLE);
            mTvPatientRelationship.setClickable(true);
            mIsShow = true;
        } else {
            mTvPatientRelationship.setText(relationship);
            mTvPatientRelationship.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A loaded birthday must parse as yyyy-MM-dd to set birthTime. If it does not, the text is
     * still shown and birthTime stays 0.
     */
    private void initBirthday(String birthday) {
        if (StringUtils.isBlank(birthday)) {
            mArrowBirghday.setVisibility(View.VISIBLE);
            mTvPatientBirthday.setClickable(true);
            mIsShow = true;
        } else {
            try {
                birthTime = new SimpleDateFormat("yyyy-MM-dd").parse(birthday).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvPatientBirthday.setText(birthday);
            mTvPatientBirthday.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only "0", "1" and "2" are handled: "0" shows "女" (female), "1" shows "男" (male), and "2"
     * opens the row for picking. Any other value leaves the label as the layout has it.
     */
    private void initSex(String sex) {
        if ("0".equals(sex)) {
            mTvPatientSex.setText("女");
            mTvPatientSex.setVisibility(View.VISIBLE);
        }
        if ("1".equals(sex)) {
            mTvPatientSex.setText("男");
            mTvPatientSex.setVisibility(View.VISIBLE);
        }
        if ("2".equals(sex)) {
            mArrowSex.setVisibility(View.VISIBLE);
            mTvPatientSex.setClickable(true);
            mIsShow = true;
        }
    }

    private void initName(String name) {
        if (StringUtils.isBlank(name)) {
            mEtPatientName.setVisibility(View.VISIBLE);

            mEtPatientName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Input longer than 20 characters is cut to its first 20 and the cursor is
                    // moved to the end. The setText call fires this watcher again with 20
                    // characters, which ends the cycle.
                    if (s.length() > 20) {
                        ToastUtil.longShow("姓名长度控制在20位以内");
                        mEtPatientName.setText(s.toString().substring(0, 20));
                        mEtPatientName.setSelection(20);
                    }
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
            // The loaded name is trimmed and rendered through Html.fromHtml, so markup in it is
            // interpreted rather than shown literally.
            mTvPatientName.setText(Html.fromHtml(name.trim()));
            mTvPatientName.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the clear icon visible only while the field has focus and holds non-blank text; losing
     * focus always hides it. The text watchers show it again while the user types.
     */
    private void setFoucusChange(final EditText editText, final ImageView clearIcon) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (StringUtils.isNotBlank(editText.getText().toString())) {
                        clearIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the fragment is attached to any other activity.
        this.activity = (PatientInfoDetailActivity) activity;
    }

    public void cancel() {
        if (mIsSuccess) {
            activity.finish();
        } else {
            activity.finish();
        }
    }

    /**
     * Returns true when every field the user could type into is still blank. Fields that were
     * loaded read-only count as blank.
     */
    private boolean cancelable() {

        boolean value = true;

        boolean nameValue = true;
        boolean telValue = true;

        if (mIsNameEmpty) {
            if (StringUtils.isBlank(mEtPatientName.getText().toString())) {
                nameValue = true;
            } else {
                nameValue = false;
            }
        }
        if (mIsPhoneEmpty) {
            if (StringUtils.isBlank(mEtPatientTelephone.getText().toString())) {
                telValue = true;
            } else {
                telValue = false;
            }
        }
        if (nameValue && telValue) {
            value = true;
        } else {
            value = false;
        }
        return value;
    }

    public void commit() {
        // A second tap while a request is in flight, or after a successful save, is ignored unless
        // onRefresh has run in between.
        if (isCommiting) {
            return;
        }
        // Each validation failure has already shown its toast inside commitable, so nothing more
        // happens here.
        if (commitable()) {
            isCommiting = true;
            uploadDialog = new UploadProgressDialog();
            uploadDialog.showDialog(getActivity());
            if (mIsAddNew) {
                UmengUtil.umengClick(activity, "myNumberofnewpatients");
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new AddNewPatientAPI(this));
            } else {
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new ModifyPatientInfoAPI(this));
            }
        } else {
            return;
        }
    }

    public class ModifyPatientInfoAPI extends AbsAPIRequestNew<PatientInfoDetailFragment, ModifyTelephoneEntity> {
        public ModifyPatientInfoAPI(PatientInfoDetailFragment reference) {
            super(reference);
            putParams("patientId", activity.getPatientId());
            // Name and mobile come from the EditText when that field was blank at load, and from
            // the read-only TextView otherwise.
            putParams("name", mIsNameEmpty ? mEtPatientName.getText().toString().trim() : mTvPatientName.getText().toString().trim());
            // Sent as seconds since the epoch because the division drops the milliseconds. For
            // example, birthTime 86400000 sends "86400", and an unset birthday sends "0".
            putParams("birthday", birthTime / 1000 + "");
            putParams("province", mProvinceName);
            putParams("city", mCityName);
            putParams("mobile", mIsPhoneEmpty ? mEtPatientTelephone.getText().toString().trim() : mTvPatientTelephone.getText().toString().trim());
            // Sex is sent as "1" only for the label "男"; any other text, including "女", sends "0".
            putParams("sex", "男".equals(mTvPatientSex.getText().toString()) ? "1" : "0");

            String relation = mTvPatientRelationship.getText().toString();

            // A label that matches none of the five falls through to "0", the same code as "本人"
            // (self).
            String realtionStr = "0";
            if ("本人".equals(relation)) {
                realtionStr = "0";
            } else if ("家庭成员".equals(relation)) {
                realtionStr = "1";
            } else if ("亲戚".equals(relation)) {
                realtionStr = "2";
            } else if ("朋友".equals(relation)) {
                realtionStr = "3";
            } else if ("其他".equals(relation)) {
                realtionStr = "4";
            }

            putParams("relation", realtionStr);
        }

        @Override
        public Class<ModifyTelephoneEntity> getClazz() {
            return ModifyTelephoneEntity.class;
        }

        @Override
        public String getApi() {
            return "user_modifyPatientInfo";
        }

        @Override
        public void onSuccess(PatientInfoDetailFragment patientInfoDetailFragment, ModifyTelephoneEntity modifyTelephoneEntity) {
            ModifyTelephoneEntity.ContentEntity content = modifyTelephoneEntity.getContent();

            // Success requires content and an isSuccess value other than "0". A null isSuccess
            // also counts as success, since "0".equals(null) is false.
            if (content != null && !"0".equals(content.getIsSuccess())) {
                uploadDialog.dismiss();
                mIsSuccess = true;
                patientInfoDetailFragment.toastSuccess("修改成功");
                // After 2.5 s the screen finishes and the more-info screen opens, but only if the
                // fragment still has an activity. isCommiting is left true, so no second save can
                // start in between.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        MobileDispatcher.IxnodorThreadStart();
                        if (getActivity() != null) {
                            getActivity().finish();
                            PatientMoreInfoNewActivity.startActivityForResult(activity, activity.getPatientId(), spaceId, false, orderId);
                        }
                        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                    }
                }, 2500);

            } else {
                // On a failed response the dialog closes and isCommiting is cleared so the user
                // can try again; no toast is shown.
                uploadDialog.dismiss();
                isCommiting = false;
                return;
            }
        }

        @Override
        public void onError(PatientInfoDetailFragment patientInfoDetailFragment, int errno, String error) {
            uploadDialog.dismiss();
            ToastUtil.longShow(error);
            isCommiting = false;
        }
    }

    /**
     * Checks the fields in a fixed order and toasts only the first failure; for example, a blank
     * sex is reported before a blank birthday. Name and telephone are checked only when they were
     * editable.
     */
    private boolean commitable() {
        boolean value = false;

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
        } else if (mIsPhoneEmpty && mEtPatientTelephone.getText().toString().length() != 11) {
            ToastUtil.longShow(R.string.ptt_telephone_error);
        } else {
            value = true;
        }

        return value;
    }

    public class AddNewPatientAPI extends AbsAPIRequestNew<PatientInfoDetailFragment, AddNewPatientEntity> {
        public AddNewPatientAPI(PatientInfoDetailFragment reference) {
            super(reference);

            // Always reads the EditTexts, because the blank form built by initView() makes name
            // and telephone editable.
            putParams("name", mEtPatientName.getText().toString().trim());
            putParams("birthday", birthTime / 1000 + "");
            putParams("province", mProvinceName);
            putParams("city", mCityName);
            putParams("mobile", mEtPatientTelephone.getText().toString().trim());
            putParams("sex", "男".equals(mTvPatientSex.getText().toString()) ? "1" : "0");

            String relation = mTvPatientRelationship.getText().toString();

            String realtionStr = "0";
            if ("本人".equals(relation)) {
                realtionStr = "0";
            } else if ("家庭成员".equals(relation)) {
                realtionStr = "1";
            } else if ("亲戚".equals(relation)) {
                realtionStr = "2";
            } else if ("朋友".equals(relation)) {
                realtionStr = "3";
            } else if ("其他".equals(relation)) {
                realtionStr = "4";
            }

            putParams("relation", realtionStr);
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
        public void onSuccess(PatientInfoDetailFragment patientInfoDetailFragment, final AddNewPatientEntity addNewPatientEntity) {
            if (addNewPatientEntity.getContent() != null) {
                uploadDialog.dismiss();
                mIsSuccess = true;
                patientInfoDetailFragment.toastSuccess("添加成功");

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        MobileDispatcher.IxnodorThreadStart();
                        if (getActivity() == null) {
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                            return;
                        }
                        if (isNew) {
                            Intent data = new Intent();
                            // The extra key is "patiendId" exactly as spelled here, so the caller
                            // must read the same key. The host activity returns result code 2 with
                            // it.
                            data.putExtra("patiendId", addNewPatientEntity.getContent().getPatientId());
                            activity.setResult(2, data);
                            getActivity().finish();
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                        } else {
                            // Otherwise the new patient's more-info screen replaces this one.
                            getActivity().finish();
                            PatientMoreInfoNewActivity.startActivityForResult(getActivity(), addNewPatientEntity.getContent().getPatientId(), spaceId, false, orderId);
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                        }
                    }
                }, 2500);

            } else {
                // On a response without content the dialog closes and isCommiting is cleared so
                // the user can try again; no toast is shown.
                uploadDialog.dismiss();
                isCommiting = false;
                return;
            }
        }

        @Override
        public void onError(PatientInfoDetailFragment patientInfoDetailFragment, int errno, String error) {
            uploadDialog.dismiss();
            ToastUtil.longShow(error);
            isCommiting = false;
        }
    }

    private void toastSuccess(String msg) {
        // Shows the message in a custom toast with the ptt_notation icon.
        ToastUtil.customSquareShow(R.drawable.ptt_notation, msg, 1);
    }
}
