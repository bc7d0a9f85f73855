/*
 * Shows one patient's details, either for adding a new patient or for editing an existing one, and
 * submits them to the server. On init, views are injected and the activity's patient id picks the
 * mode: a blank id gives an empty form, otherwise GetPatientInfoAPI fetches the record and
 * initView(entity) fills it. The init* helpers share state: each blank value turns its row into an
 * input or picker and sets mIsShow, while mIsNameEmpty and mIsPhoneEmpty record which edit fields
 * hold the data. commit validates through commitable, then sends AddNewPatientAPI or
 * ModifyPatientInfoAPI. Their callbacks dismiss the progress dialog and then either finish the
 * activity after a delay or allow saving again.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.fragment;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.PatientFragment;
import com.selvotec.biz.pay.fenvonex.FDUtils;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.doctorbrand.comment.event.GetPatientIdEvent;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientInfoDetailActivity;
import com.selvotec.ptt.patientmanagement.UpdateTelephoneActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.AddNewPatientEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.AddNewPatientSuccessEvent;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.ModifyTelephoneEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.PatientDetailEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.view.dialog.DateSelectDialog;
import com.selvotec.biz.vip.order.LocationSelectDialog;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;

public class PatientInfoDetailFragment extends AbsBaseFragment {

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
    @InjectView(R.id.empty_sfz)
    View emptySfz;//写身份证
    @InjectView(R.id.line_sfz_1)
    View lineSfz1;//写身份证
    @InjectView(R.id.layout_sfz)
    RelativeLayout layoutSfz;//写身份证
    @InjectView(R.id.line_sfz_2)
    View lineSfz2;//写身份证
    @InjectView(R.id.et_patient_sfz)
    EditText etIdCard;//写身份证
    @InjectView(R.id.iv_delete_sfz)
    ImageView deleteIdCard;//写身份证

    //判断用户信息是否缺失
    private boolean mIsNameEmpty = false;
    /**
     * Set by initTelephone when the stored number is blank; from then on the edit field, not the
     * read-only text, supplies the mobile number and is what gets validated.
     */
    private boolean mIsPhoneEmpty = false;
    private boolean mIsShow = false;//判断顶部右边是否显示"保存"
    /**
     * Set only by the no-argument initView; it makes commit send AddNewPatientAPI instead of
     * ModifyPatientInfoAPI.
     */
    private boolean mIsAddNew = false;
    private boolean mIsSuccess = false;//判断数据是否修改或添加成功
    /**
     * Assigned in onAttach. GetPatientInfoAPI and both submit APIs read the patient id, caller tag
     * and result methods through it.
     */
    private PatientInfoDetailActivity activity;
    //地址选择对话框起始位置
    private int mCurrentProvincePosition = 0;
    /**
     * Both positions start at 0; showLocationDialog treats a confirmed pair of 0 and 0 as no
     * selection.
     */
    private int mCurrentCityPosition = 0;
    //生日选择起始位置
    private String currentYear = "1980";
    /**
     * These strings pass through Integer.valueOf to seed the date dialog. They are replaced on
     * each confirmed date that is not in the future.
     */
    private String currentMonth = "1";
    private String currentDay = "1";
    /**
     * Hold the names sent as province and city. initLocation sets them from the server record and
     * a non-zero dialog pick replaces them, independent of the text shown.
     */
    private String mProvinceName;
    private String mCityName;
    /**
     * Stays 0 until a birthday is parsed or picked. The APIs send it divided by 1000, so
     * 1000000000000 ms goes out as "1000000000".
     */
    private long birthTime = 0;//生日毫秒数

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_patient_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run before any view field is touched; the activity field used just below comes from
        // onAttach.
        ButterKnife.inject(this, contentView);
        //患者Id为空为添加患者   不为空为修改患者
        if (StringUtils.isBlank(activity.getPatientId())) {
            initView();
            hideIdCard();
        } else {
            initUnClickable();//已填好的信息不能让用户再次点击才能操作
            initData();
            // hideIdCard runs in both branches, and no shown code makes the four ID-card row views
            // visible again.
            hideIdCard();
        }
    }

    //修改手机号返回后刷新手机号
    public void onRefresh(String phone) {
        // Updates only the read-only text and leaves mIsPhoneEmpty unchanged, so
        // ModifyPatientInfoAPI sends this new text as the mobile number.
        mTvPatientTelephone.setText(phone);
    }

    private void initUnClickable() {
        // Turns off taps that the view injection enabled; each init* helper re-enables its row
        // only when its value is blank.
        mTvPatientSex.setClickable(false);
        mTvPatientBirthday.setClickable(false);
        mTvPatientRelationship.setClickable(false);
        mTvPatientLocation.setClickable(false);
    }

    private void initData() {
        // Queued on the shared API helper; the fragment reaches the success status only after
        // onSuccess calls initView(entity).
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetPatientInfoAPI(this));
    }

    public class GetPatientInfoAPI extends AbsAPIRequestNew<PatientInfoDetailFragment, PatientDetailEntity> {

        public GetPatientInfoAPI(PatientInfoDetailFragment reference) {
            super(reference);
            // Reads the patient id from the activity when the request is built, that is, when
            // initData runs.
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
        public void onSuccess(PatientInfoDetailFragment patientInfoDetailFragment, final PatientDetailEntity patientDetailEntity) {
            // A response without content is treated as a failure: the error status is set and no
            // field is filled.
            if(patientDetailEntity.getContent()==null){
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                return;
            }
            patientInfoDetailFragment.initView(patientDetailEntity);
        }

        @Override
        public void onError(PatientInfoDetailFragment patientInfoDetailFragment, int errorCode, String msg) {
            ToastUtil.longShow(msg);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    private void initView() {
        // Every value passed is blank except sex "2", the code initSex treats as unset. Each row
        // therefore becomes an input or picker and mIsShow ends up true.
        initName("");
        initSex("2");
        initBirthday("");
        initRelationship("");
        initLocation("", "");
        initTelephone("");
        initIdCard("");
        mIsAddNew = true;
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void initView(final PatientDetailEntity patientDetailEntity) {
        // Assumes content is non-null, which onSuccess checks before calling here.
        final PatientDetailEntity.ContentEntity patientDetail = patientDetailEntity.getContent();
        initName(patientDetail.getName());
        initSex(patientDetail.getSex());
        initBirthday(patientDetail.getBirthday());
        initRelationship(patientDetail.getRelation());
        initLocation(patientDetail.getProvince(), patientDetail.getCity());
        initTelephone(patientDetail.getMobile());
        // mIsShow is read only after every init* call above has run, because any of them may set
        // it; when set, the title offers a save action.
        if (mIsShow) {
            activity.initTitle("", "保存", "患者信息");
        } else {
            activity.initTitle("", "", "患者信息");
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void initTelephone(String telephone) {
        // A blank number makes the edit field the phone source, with a digit filter. Otherwise the
        // number is read-only, and its row and arrow open the change-number screen through
        // onClick.
        if (StringUtils.isBlank(telephone)) {
            mEtPatientTelephone.setVisibility(View.VISIBLE);
            setLimitAndWatcher();//设置手机号限制以及删除按钮显示的监听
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

    private void initIdCard(String idCard) {
        // The delete icon follows both focus and text: losing focus hides it, and each edit shows
        // it only while the field has text.
        setFoucusChange(etIdCard, deleteIdCard);
        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    deleteIdCard.setVisibility(View.GONE);
                } else {
                    deleteIdCard.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setLimitAndWatcher() {
        // setFilters replaces any filters the field had. This filter limits which characters are
        // allowed but not how many, so the 11-digit rule is enforced only in commitable.
        mEtPatientTelephone.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Every inserted character is checked, so a single typed digit passes but a
                // pasted "1a2" is dropped whole.
                for (int i = start; i < end; i++) {
                    char temp = source.charAt(i);
                    // Keeps only '0' through '9', the characters strictly between '/' and ':'.
                    // Returning source unchanged accepts the insertion; returning "" rejects all
                    // of it.
                    if (!('/' < temp && temp < ':')) {
                        source = "";
                        break;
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
                if (s.length() == 0) {
                    mIvDeleteTel.setVisibility(View.GONE);
                } else {
                    mIvDeleteTel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initLocation(String province, String city) {
        // The raw values are stored before the placeholder check below, so a "省份" province is
        // still what the APIs send unless the dialog replaces it.
        mProvinceName = province;
        mCityName = city;

        // If either part is missing, the row becomes pickable and mIsShow is set.
        if (StringUtils.isBlank(city) || StringUtils.isBlank(province)) {
            mArrowLocation.setVisibility(View.VISIBLE);
            mTvPatientLocation.setClickable(true);
            mIsShow = true;
        }
        // "省份" is treated as no province, but only for the displayed text.
        if ("省份".equals(province)) {
            province = "";
        }
        // Trace: ("A", "A") shows "A"; ("A", "") shows "A"; ("A", "B") shows "A B" with one space;
        // ("", "") shows empty text, which later fails commitable's location check.
        if (StringUtils.isNotBlank(province) && province.equals(city)) {
            mTvPatientLocation.setText(city);
            mTvPatientLocation.setVisibility(View.VISIBLE);

        } else {
            if (StringUtils.isBlank(city)) {
                mTvPatientLocation.setText(province);
            } else
                mTvPatientLocation.setText(province + " " + city);
            mTvPatientLocation.setVisibility(View.VISIBLE);
        }
    }

    private void initRelationship(String relationship) {
        // A blank relationship makes the row a picker. A stored value is shown as is and later
        // mapped back to a code from its text by the API classes.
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
            // On a parse failure the stack trace is printed and birthTime keeps its previous value
            // (0 on first load), yet the text below is still shown.
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                birthTime = format.parse(birthday).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            mTvPatientBirthday.setText(birthday);
            mTvPatientBirthday.setVisibility(View.VISIBLE);
        }
    }

    private void initSex(String sex) {
        // Only "0" (女) and "1" (男) are displayed, and "2" makes the row a picker. Any other value,
        // null included, leaves the row neither filled nor made clickable.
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

    /**
     * A blank name gets a 20-character edit field; an existing name is shown read-only as HTML, so
     * entity text like "&amp;" displays as "&".
     */
    private void initName(String name) {
        if (StringUtils.isBlank(name)) {
            mEtPatientName.setVisibility(View.VISIBLE);
            mEtPatientName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing past 20 characters cuts the text back to its first 20 and puts the
                    // cursor at the end; pasting 25 characters keeps 20. The nested setText
                    // re-enters this watcher with length 20, so it does not loop.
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
                    }
                }
            });
            setFoucusChange(mEtPatientName, mIvDeleteName);
            // Marks the edit field as the name source for commitable, cancelable and
            // ModifyPatientInfoAPI.
            mIsNameEmpty = true;
            mIsShow = true;
        } else {
            mTvPatientName.setText(Html.fromHtml(name.trim()));
            mTvPatientName.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces any earlier focus listener on mEt. Gaining focus shows the icon only for non-blank
     * text; losing focus always hides it, even when text remains.
     */
    private void setFoucusChange(final EditText mEt, final ImageView mIv) {
        mEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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

    /**
     * Finishes the host activity whether or not a save has succeeded.
     */
    public void cancel() {
        if (mIsSuccess) {
            activity.finish();//数据添加成功，退出
        } else {
            activity.finish();
        }
    }

    /**
     * Returns false when a name or phone edit field that started blank now holds non-blank text;
     * read-only fields never block. A new patient with a typed name "x" gives false, and an
     * untouched form gives true.
     */
    private boolean cancelable() {
        boolean nameCancelable = true;
        boolean telCancelable = true;
        if (mIsNameEmpty) {
            nameCancelable = StringUtils.isBlank(mEtPatientName.getText().toString());
        }
        if (mIsPhoneEmpty) {
            telCancelable = StringUtils.isBlank(mEtPatientTelephone.getText().toString());
        }
        if (!nameCancelable || !telCancelable) {
            return false;
        }
        return true;
    }

    /**
     * A new dialog is created for each accepted commit, and every callback path of both submit
     * APIs dismisses it.
     */
    private UploadProgressDialog uploadDialog;

    //决定是增加新用户还是修改用户信息
    public void commit() {
        // isCommiting blocks a second request while one is in flight. Only failure paths clear it,
        // so after a success further commits stay blocked until the activity finishes.
        if (!isCommiting && commitable()) {
            isCommiting = true;
            uploadDialog = new UploadProgressDialog();
            uploadDialog.showDialog(getActivity());
            // Each API object reads the form in its constructor, so the values sent are those
            // present at this moment.
            if (mIsAddNew) {
                UmengUtil.umengClick(activity, "myNumberofnewpatients");
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new AddNewPatientAPI(this));
            } else {
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new ModifyPatientInfoAPI(this));
            }


        }
    }

    private boolean isCommiting = false;

    /**
     * Checks run in a fixed order, and only the first failure shows a toast. The order is: name
     * (when editable), sex, birthday, relationship, location, phone presence and then exact length
     * 11 (when editable), and finally the ID card if one was typed. A 10-digit phone with all
     * earlier checks passing shows the telephone-error toast.
     */
    private boolean commitable() {
        boolean result = false;
        //姓名为空无法提交
        if (mIsNameEmpty && StringUtils.isBlank(mEtPatientName.getText().toString().trim())) {
            ToastUtil.longShow(R.string.ptt_name_empty);
        }else if (StringUtils.isBlank(mTvPatientSex.getText().toString().trim())) {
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
            final String idCard = etIdCard.getText().toString().trim();
            // The ID card is optional: empty text skips checkIdCard, but any typed value must pass
            // it.
            if (!TextUtils.isEmpty(idCard) && !checkIdCard(idCard)) {
                ToastUtil.longShow("身份证号码有误，请您重新输入");
            } else {
                result = true;
            }
        }
        return result;
    }

    public class AddNewPatientAPI extends AbsAPIRequestNew<PatientInfoDetailFragment, AddNewPatientEntity> {

        public AddNewPatientAPI(PatientInfoDetailFragment reference) {
            super(reference);
            // Name and mobile come straight from the edit fields. In add mode this works because
            // initName and initTelephone always received blank values and so made those fields the
            // inputs.
            putParams("name", mEtPatientName.getText().toString().trim());
            // birthTime is in milliseconds; integer division sends whole seconds, as a string.
            putParams("birthday", birthTime / 1000 + "");
            putParams("province", mProvinceName);
            putParams("city", mCityName);
            putParams("mobile", mEtPatientTelephone.getText().toString().trim());
            // Any sex text other than 男 is sent as "0"; commitable has already ensured the text is
            // not blank.
            putParams("sex", "男".equals(mTvPatientSex.getText().toString()) ? "1" : "0");
            String string = mTvPatientRelationship.getText().toString();
            // Relation codes follow the option order in onClick, from 本人 as 0 to 其他 as 4; text
            // outside the list falls back to "0".
            String relationCode = "0";
            if ("本人".equals(string)) {
                relationCode = "0";
            } else if ("家庭成员".equals(string)) {
                relationCode = "1";
            } else if ("亲戚".equals(string)) {
                relationCode = "2";
            } else if ("朋友".equals(string)) {
                relationCode = "3";
            } else if ("其他".equals(string)) {
                relationCode = "4";
            }
            putParams("relation", relationCode);
            putParams("idcard", etIdCard.getText().toString().trim());//写身份证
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
            // If the body or its content is null, the progress dialog is closed and saving is
            // allowed again.
            if (addNewPatientEntity != null) {
                final AddNewPatientEntity.ContentEntity content = addNewPatientEntity.getContent();
                if (content != null) {
                    uploadDialog.dismiss();
                    mIsSuccess = true;
                    // The event is posted before any result is set, so subscribers get the new id,
                    // name, relationship and phone whatever the caller was.
                    AddNewPatientSuccessEvent event = new AddNewPatientSuccessEvent();
                    event.patientId = content.getPatientId();
                    event.patientName = mEtPatientName.getText().toString().trim();
                    event.relationship = mTvPatientRelationship.getText().toString().trim();
                    event.phoneNumber = mEtPatientTelephone.getText().toString().trim();
                    EventBus.getDefault().post(event);


                    //设置返回
                    if ("telorderAlterNew"
                            .equalsIgnoreCase(activity.from)) {
                        // activity.from, compared ignoring case, selects how the new patient is
                        // returned. This branch and the next two build a PatientInfoEntity from
                        // the trimmed form text and the returned id.
                        PatientInfoEntity entity = new PatientInfoEntity();
                        entity.name = mEtPatientName.getText().toString().trim();
                        entity.id = content.getPatientId();
                        entity.mobile = mEtPatientTelephone.getText().toString()
                                .trim();
                        activity.setResultToTelOrder(entity);
                    } else if ("online_diagnose"
                            .equalsIgnoreCase(activity.from)) {
                        PatientInfoEntity entity = new PatientInfoEntity();
                        entity.name = mEtPatientName.getText().toString().trim();
                        entity.id = content.getPatientId();
                        // Only the online_diagnose result carries content.getIsCanGestation.
                        entity.isShowGestation = content.getIsCanGestation();
                        entity.mobile = mEtPatientTelephone.getText().toString().trim();
                        activity.setResultToTelDiagnose(entity);
                    } else if ("CommitOrderFragment".equalsIgnoreCase(activity.from)) {
                        PatientInfoEntity entity = new PatientInfoEntity();
                        entity.name = mEtPatientName.getText().toString().trim();
                        entity.id = content.getPatientId();
                        entity.mobile = mEtPatientTelephone.getText().toString().trim();
                        // Only this branch adds the ID card, and it is taken untrimmed.
                        entity.idcard = etIdCard.getText().toString();
                        activity.setResultToTelDiagnose(entity);
                    } else if (PatientFragment.class.getName().equals(activity.from)) {
                        Intent data = new Intent();
                        data.putExtra("patientId", content.getPatientId());
                        activity.setResult(Activity.RESULT_OK, data);
                    } else {
                        // Any other caller gets the default result plus a GetPatientIdEvent
                        // carrying the new id.
                        activity.setResult();//添加成功，返回上一个界面
                        EventBus.getDefault().post(new GetPatientIdEvent(content.getPatientId()));
                    }

                    patientInfoDetailFragment.toastSuccess("添加成功");
                    // The activity finishes 2500 ms after the success toast. isCommiting stays
                    // true in the meantime, so commit ignores further taps.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    }, 2500);
                    // Returning here skips the failure reset below.
                    return;
                }
            }
            uploadDialog.dismiss();
            isCommiting = false;
        }

        @Override
        public void onError(PatientInfoDetailFragment patientInfoDetailFragment, int errorCode, String msg) {
            uploadDialog.dismiss();
            ToastUtil.longShow(msg);
            isCommiting = false;
        }
    }

    public class ModifyPatientInfoAPI extends AbsAPIRequestNew<PatientInfoDetailFragment, ModifyTelephoneEntity> {

        public ModifyPatientInfoAPI(PatientInfoDetailFragment reference) {
            super(reference);
            // Unlike the add request, name and mobile come from an edit field only if that field
            // started blank, otherwise from the read-only text. For mobile, that text may have
            // been updated by onRefresh.
            putParams("patientId", activity.getPatientId());
            putParams("name", mIsNameEmpty ? mEtPatientName.getText().toString().trim() : mTvPatientName.getText().toString().trim());
            // If the stored birthday failed to parse and none was picked, birthTime is still 0 and
            // "0" is sent.
            putParams("birthday", birthTime / 1000 + "");
            putParams("province", mProvinceName);
            putParams("city", mCityName);
            putParams("mobile", mIsPhoneEmpty ? mEtPatientTelephone.getText().toString().trim() : mTvPatientTelephone.getText().toString().trim());
            putParams("sex", "男".equals(mTvPatientSex.getText().toString()) ? "1" : "0");
            String string = mTvPatientRelationship.getText().toString();
            String relationCode = "0";
            if ("本人".equals(string)) {
                relationCode = "0";
            } else if ("家庭成员".equals(string)) {
                relationCode = "1";
            } else if ("亲戚".equals(string)) {
                relationCode = "2";
            } else if ("朋友".equals(string)) {
                relationCode = "3";
            } else if ("其他".equals(string)) {
                relationCode = "4";
            }
            // The modify request sends no idcard parameter.
            putParams("relation", relationCode);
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
            // Success means content exists and isSuccess is anything but "0"; otherwise the dialog
            // is closed and saving is allowed again.
            if (modifyTelephoneEntity.getContent() != null && !"0".equals(modifyTelephoneEntity.getContent().getIsSuccess())) {
                uploadDialog.dismiss();
                mIsSuccess = true;
                activity.setResult();//修改成功，返回上一个界面

                patientInfoDetailFragment.toastSuccess("修改成功");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                }, 2500);
            } else {
                uploadDialog.dismiss();
                isCommiting = false;
            }
        }

        @Override
        public void onError(PatientInfoDetailFragment patientInfoDetailFragment, int errorCode, String msg) {
            uploadDialog.dismiss();
            ToastUtil.longShow(msg);
            isCommiting = false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be PatientInfoDetailActivity; any other host throws
        // ClassCastException here.
        this.activity = (PatientInfoDetailActivity) activity;
    }

    private void toastSuccess(String msg) {
        ToastUtil.customSquareShow(R.drawable.ptt_notation, msg, Toast.LENGTH_LONG);
    }

    @OnClick({R.id.tv_patient_sex, R.id.arrow_sex, R.id.tv_patient_birthday, R.id.arrow_birghday,
            R.id.tv_patient_relationship, R.id.arrow_relationship, R.id.tv_patient_location,
            R.id.arrow_location, R.id.tv_patient_telephone, R.id.arrow_telephone, R.id.iv_delete_name,
            R.id.iv_delete_tel, R.id.iv_delete_sfz})
    public void onClick(View v) {
        // Sex and relationship share showChooseDialog, which writes the chosen label into the
        // TextView; the API constructors later map that label to a code. The telephone row opens
        // UpdateTelephoneActivity with request code 1 for the current patient id.
        switch (v.getId()) {
            // Clearing the text also hides the delete icon, because the field's text watcher sees
            // length 0.
            case R.id.iv_delete_name:
                mEtPatientName.setText("");
                break;
            case R.id.tv_patient_sex:
            case R.id.arrow_sex:
                showChooseDialog(new String[]{"男", "女"}, mTvPatientSex);
                break;
            case R.id.tv_patient_birthday:
            case R.id.arrow_birghday:
                showDataSelecterDialog();
                break;
            case R.id.tv_patient_relationship:
            case R.id.arrow_relationship:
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
            case R.id.iv_delete_tel:
                mEtPatientTelephone.setText("");
                break;
            case R.id.iv_delete_sfz:
                etIdCard.setText("");
                break;
            default:
                break;
        }
    }

    private void showDataSelecterDialog() {
        DateSelectDialog dateSelectDialog = new DateSelectDialog();
        // Seeds the wheels with the last accepted date, 1980-1-1 by default.
        dateSelectDialog.setCurrentItem(Integer.valueOf(currentYear), Integer.valueOf(currentMonth), Integer.valueOf(currentDay));
        dateSelectDialog.setConfirmClickListener(new DateSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(String year, String month, String day) {
                String monthView = month;
                String dayView = day;
                // Pads single-digit parts: year "1990", month "3" and day "7" become "1990-03-07",
                // which is parsed as noon on that day.
                if (Integer.valueOf(month) <= 9) {
                    monthView = "0" + month;
                }
                if (Integer.valueOf(day) <= 9) {
                    dayView = "0" + day;
                }
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String x = year + "-" + monthView + "-" + dayView + " 12:00:00";
                    long selectedTime = format.parse(x).getTime();
                    // A date later than now is rejected with a toast, and nothing changes: not
                    // birthTime, not the seed values, not the text.
                    if (System.currentTimeMillis() < selectedTime) {
                        ToastUtil.longShow("请选择正确的出生日期");
                        return;
                    }
                    birthTime = selectedTime;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                currentYear = year;
                currentMonth = month;
                currentDay = day;
                mTvPatientBirthday.setText(year + "-" + monthView + "-" + dayView);
            }
        });
        dateSelectDialog.show(getChildFragmentManager(), "date");
    }

    private void showLocationDialog() {
        LocationSelectDialog locationSelectDialog = new LocationSelectDialog();
        // Restores the last confirmed positions, which start at 0 and 0.
        locationSelectDialog.setCurrentItem(mCurrentProvincePosition, mCurrentCityPosition);
        locationSelectDialog.setConfirmClickListener(new LocationSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(int provincePosition, String province, int cityPosition, String city) {
                mCurrentProvincePosition = provincePosition;
                mCurrentCityPosition = cityPosition;
                // A confirmed pair of 0 and 0 clears the shown location, which then fails
                // commitable, but the stored names stay as they were.
                if (provincePosition == 0 && cityPosition == 0) {
                    mTvPatientLocation.setText("");
                } else {
                    mProvinceName = province;
                    mCityName = city;
                    if (StringUtils.isNotBlank(province) && province.equals(city)) {
                        mTvPatientLocation.setText(city);
                    } else {
                        // The separator here is two spaces, whereas initLocation uses one; this
                        // text feeds only the display and the blank check, not the request.
                        mTvPatientLocation.setText(province + "  " + city);
                    }
                }
            }

        });
        locationSelectDialog.show(getChildFragmentManager(), "location");
    }

    private void showChooseDialog(final String[] options, final TextView textView) {
        // 获取Dialog布局
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(activity).inflate(R.layout.ptt_dialog_choose_list, null);
        // The minimum width is 85% of the screen width: a 1080 px screen gives 918.
        view.setMinimumWidth((int) (display.getWidth() * 0.85));

        // 定义Dialog布局和参数
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        ListView selector = (ListView) view.findViewById(R.id.list);
        selector.setSelector(android.R.color.transparent);
        selector.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused, and only their text is reset.
                if (convertView == null) {
                    convertView = View.inflate(activity, R.layout.ptt_item_choose, null);
                }
                TextView tvValue = (TextView) convertView.findViewById(R.id.tv_item_choose);
                tvValue.setText(options[position]);
                return convertView;
            }

            @Override
            public long getItemId(int position) {
                // Item ids are not used; every row reports 0.
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return options[position];
            }

            @Override
            public int getCount() {
                return options.length;
            }
        });

        selector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the chosen option's text into the target view, then closes the dialog.
                textView.setText(options[position]);
                dialog.dismiss();
            }
        });

        // 设置dialog布局数据
        dialog.setContentView(view);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕中间
        window.setGravity(Gravity.CENTER);
        //获得窗口参数
        WindowManager.LayoutParams lp = window.getAttributes();
        // With centre gravity, zero offsets leave the dialog exactly in the centre.
        lp.x = 0;//设置x轴坐标
        lp.y = 0;
        window.setAttributes(lp);
        dialog.show();
    }

    private boolean checkIdCard(String idCard) {
        // Delegates the format check to FDUtils.isCorrentIdCard; commitable calls it only for
        // non-empty input.
        return FDUtils.isCorrentIdCard(idCard);//写身份证
    }

    private void hideIdCard() {
        // Hides only these four container and separator views; commitable and AddNewPatientAPI
        // still read the text of etIdCard.
        emptySfz.setVisibility(View.GONE);
        lineSfz1.setVisibility(View.GONE);
        layoutSfz.setVisibility(View.GONE);
        lineSfz2.setVisibility(View.GONE);
    }

}
