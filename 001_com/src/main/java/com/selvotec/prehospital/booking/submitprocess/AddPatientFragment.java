/*
 * Drives a form that creates a new patient or edits an existing one, then sends it to the server
 * and routes the user onward. init binds the views, reads the launching intent and either
 * pre-fills and locks fields from a parcelled patient or pre-fills only the phone. Sex, card type,
 * relation, birthday and area pickers write their choices into the shared DataHolder.
 * commitPatient validates the form, copies the typed fields into DataHolder and posts it. The
 * success callback then returns a result, continues a booking order submission, or checks whether
 * the patient is old for the doctor before opening FillDiseaseActivity.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.api.SubmitBookingOrderApi;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.prehospital.booking.components.AddressSelectDialog;
import com.selvotec.prehospital.booking.diseasecondition.OrderInfosEntity;
import com.selvotec.prehospital.booking.entity.CheckPatientEntity;
import com.selvotec.prehospital.booking.entity.PatientEntity;
import com.selvotec.prehospital.booking.entity.PlusOrderEntity;
import com.selvotec.prehospital.booking.entity.PostPatientEntity;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.CloseBookingPoolProcessEvent;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.FillDiseaseActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.PlusOrderCommitSuccessActity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.SubmitPlusOrderEntity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.PlusOrderAddConsultActivity;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 添加就诊人页面（同时可编辑）
 */
public class AddPatientFragment extends AbsPreBaseFragment implements
        SubmitBookingOrderApi.OnSubmitBookingOrderListener,
        DatePickerDialog.OnDateSetListener, View.OnClickListener, AddressSelectDialog.GetAddressStringListener {
    /**
     * True when the intent asks for a blank new patient; false means edit mode, which requires a
     * "patient" parcelable extra.
     */
    private boolean isAddPatient;
    /**
     * Starts from the intent and is normalised to "" when absent, so later equals calls on it do
     * not meet null. OldPatientRequest overwrites it with the server's answer.
     */
    private String isOldPatient;
    private String plusEvidenceId = "";//“加号凭证”id
    private String data = "";//需要上传的病情资料信息
    /**
     * Intent extra compared in PostPatientRequest.onSuccess with "POOL_TO_ADDPATUEBT" and
     * "POOL_TO_PATIENTLIST" to decide where a saved patient goes.
     */
    private String from = "";
    /**
     * Passed unchanged to SubmitBookingOrderApi on the flow path.
     */
    private String bookingTpye = "";
    public static final String TYPE_ID_CARD = "0";
    public static final String TYPE_PASSPORT = "1";
    public static final String TYPE_MINITERY = "2";
    public static final String TYPE_TAIWAN = "3";
    public static final String TYPE_GANGAO = "4";
    public static final String SEX_WOMEN = "0";
    public static final String SEX_MEN = "1";
    /**
     * Set only in edit mode from the parcelled patient; when non-empty it is sent as "patientId"
     * so the server updates that patient instead of creating one.
     */
    private String patientId; // 就诊人id
    /**
     * Id the server returns after saving, later used as the result extra and as the order's
     * patient id.
     */
    private String postPateitenId; // 新的就诊人id
    private BaseDialog mDialogSelectCard;
    private BaseDialog mDialogSelectSex;
    private BaseDialog mDialogSelectRelation;
    /**
     * Created the first time the date picker opens; onDateSet ignores picks while it is still
     * null.
     */
    private Calendar birthCalendar = null;
    private DialogSelectCardListener dialogSelectCardListener;
    private DialogSexListener dialogSexListener;
    private DialogRelationListener dialogRelationListener;
    /**
     * Collects server-bound values from two sources: the picker callbacks fill sex, paperstyle,
     * birthday, province and city as the user chooses them, and pickData fills name, idcard,
     * mobile and relation just before a request.
     */
    private DataHolder dataHolder;
    private TextView mDialogIdCard;
    private TextView mDialogPassPort;
    private TextView mDialogMilitary;
    private TextView mDialogCancel;
    private TextView mDialogTaiwan;
    private TextView mDialogGangao;
    private TextView mDialogMan;
    private TextView mDialogWoman;
    private TextView mDialogSexCancel;
    private TextView mDialogFamily;
    private TextView mDialogOwn;
    private TextView mDialogRaletive;
    private TextView mDialogFriend;
    private TextView mDialogOthers;
    private TextView mDialogRelationCancel;

    /**
     * 需要拼装的数据
     */
    class DataHolder {
        private String name;
        private String idcard;//证件号
        private String mobile;//联系电话
        private String birthday;//出生日期
        private String sex;
        private String province;
        private String city;
        private String paperstyle;//证件类型，取值同 TYPE_* 常量
        private String relation;


        /**
         * Maps the relation label shown on screen to its numeric code: 本人→"0", 家庭成员→"1", 亲戚→"2",
         * 朋友→"3", 其他→"4". Any other label, including an empty one, leaves relation unchanged,
         * which is null on a fresh holder.
         */
        public void setType(String t) {
            if (t.equals("本人")) {
                relation = "0";
            }
            if (t.equals("家庭成员")) {
                relation = "1";
            }
            if (t.equals("亲戚")) {
                relation = "2";

            }
            if (t.equals("朋友")) {
                relation = "3";
            }
            if (t.equals("其他")) {
                relation = "4";
            }

        }
    }

    public AddPatientActivity activity;

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_add_patient_layout;
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be bound first, because every later step in init uses the injected fields.
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        getIntentExtra();
        dataHolder = new DataHolder();
        // Defaults the card type code to "0", the TYPE_ID_CARD value, so a new patient who never
        // opens the card dialog is sent as an ID card. initPatient overwrites this in edit mode.
        dataHolder.paperstyle = "0";
        // Caps the name field at 20 characters; see CardNumberWatch.
        pre_add_pt_et_name.addTextChangedListener(new CardNumberWatch(pre_add_pt_et_name));
        pre_add_pt_rl_select_birthday.setOnClickListener(this);
        pre_add_pt_rl_select_area.setOnClickListener(this);
        pre_add_pt_rl_select_card_type.setOnClickListener(this);
        pre_add_pt_rl_select_sex.setOnClickListener(this);
        pre_add_pt_rl_select_relation.setOnClickListener(this);
        // The three listeners are created here, before any dialog can be shown, because each
        // show*Dialog method attaches them to its rows when it builds the dialog.
        dialogSelectCardListener = new DialogSelectCardListener();
        dialogSexListener = new DialogSexListener();
        dialogRelationListener = new DialogRelationListener();
        initPatient();
    }

    /**
     * Caches the hosting AddPatientActivity, so this fragment only works inside that activity; the
     * cast fails under any other host.
     */
    private void getIntentExtra() {
        activity = (AddPatientActivity) getActivity();
        isAddPatient = activity.getIntent().getBooleanExtra("isAddPatient", false);
        isOldPatient = activity.getIntent().getStringExtra("isOldPatient");
        plusEvidenceId = activity.getIntent().getStringExtra("plusEvidenceId");
        data = activity.getIntent().getStringExtra("data");
        bookingTpye = activity.getIntent().getStringExtra("bookingTpye");
        isOldPatient = isOldPatient == null ? "" : isOldPatient;
        from = activity.getIntent().getStringExtra("from");
    }

    /**
     * In add mode the edit-only section is hidden and the phone is pre-filled with the signed-in
     * user's mobile, or "" when that is blank. In edit mode the form is filled from the parcelled
     * patient, and its sex, card type, birthday and area codes seed DataHolder. Those codes are
     * otherwise set only by the pickers, and an untouched locked field must still be sent.
     */
    private void initPatient() {
        if (isAddPatient) {
            pre_add_pt_ll_edit_old.setVisibility(View.GONE);
            String s = StringUtils.isBlank(User.newInstance().getUserMobile()) ? "" : User.newInstance().getUserMobile();
            pre_add_pt_et_phone.setText(s);
        } else {
            pre_add_pt_ll_edit_old.setVisibility(View.VISIBLE);
            PatientEntity.PatientList p = getActivity().getIntent().getParcelableExtra("patient");
            oldPatientInitView(p);

            patientId = p.id;

            dataHolder.sex = p.sex;
            dataHolder.paperstyle = p.paperstype;
            dataHolder.birthday = p.birthday;
            dataHolder.province = p.newProvince;
            dataHolder.city = p.city;
        }
        // Puts the caret after any pre-filled phone number and focuses that field.
        pre_add_pt_et_phone.setSelection(pre_add_pt_et_phone.getText().length());
        pre_add_pt_et_phone.requestFocus();
    }

    @InjectView(R.id.pre_add_pt_ll_edit_old)
    LinearLayout pre_add_pt_ll_edit_old;
    @InjectView(R.id.pre_add_pt_et_name)
    EditText pre_add_pt_et_name;
    @InjectView(R.id.pre_add_pt_rl_select_sex)
    RelativeLayout pre_add_pt_rl_select_sex;
    @InjectView(R.id.pre_add_pt_tv_sex)
    TextView pre_add_pt_tv_sex;
    @InjectView(R.id.pre_add_pt_tv_card_type)
    TextView pre_add_pt_tv_card_type;
    @InjectView(R.id.pre_add_pt_rl_select_card_type)
    RelativeLayout pre_add_pt_rl_select_card_type;
    @InjectView(R.id.pre_add_pt_et_card_number)
    EditText pre_add_pt_et_card_number;
    @InjectView(R.id.pre_add_pt_rl_select_birthday)
    RelativeLayout pre_add_pt_rl_select_birthday;
    @InjectView(R.id.pre_add_pt_tv_birthday)
    TextView pre_add_pt_tv_birthday;
    @InjectView(R.id.pre_add_pt_rl_select_area)
    RelativeLayout pre_add_pt_rl_select_area;
    @InjectView(R.id.pre_add_pt_tv_area_province)
    TextView pre_add_pt_tv_area_province;
    @InjectView(R.id.pre_add_pt_tv_area_city)
    TextView pre_add_pt_tv_area_city;
    @InjectView(R.id.pre_add_pt_rl_select_relation)
    RelativeLayout pre_add_pt_rl_select_relation;
    @InjectView(R.id.pre_add_pt_tv_relation)
    TextView pre_add_pt_tv_relation;
    @InjectView(R.id.pre_add_pt_et_phone)
    EditText pre_add_pt_et_phone;

    /**
     * 老患者初始化view
     */
    private void oldPatientInitView(PatientEntity.PatientList patient) {
        if (patient.realName != null && !patient.realName.isEmpty()) {
            pre_add_pt_et_name.setText(patient.realName);
            pre_add_pt_et_name.setEnabled(false);
        }


        sexAdapter(patient.sex);

        // A birthday of "0" counts as missing. Otherwise it is read as seconds since the epoch and
        // multiplied by 1000 for Date, e.g. "1500000000" becomes 1500000000000 ms before
        // formatting as yyyy年MM月dd日.
        if (patient.birthday != null && !patient.birthday.isEmpty() && !patient.birthday.equals("0")) {
            long date = Long.valueOf(patient.birthday);
            pre_add_pt_tv_birthday.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(date * 1000)));
            pre_add_pt_rl_select_birthday.setEnabled(false);
        }
        // cardTypeAdapter calls equals on its argument, so a null paperstype is shown as an empty
        // label here, like an unknown code.
        String type = patient.paperstype == null ? "" : cardTypeAdapter(patient.paperstype);
        pre_add_pt_tv_card_type.setText(type);
        // The card row and number are locked together, and only when both a card type and a
        // non-empty number exist.
        if (patient.paperstype != null && patient.idcard != null && !patient.idcard.isEmpty()) {
            pre_add_pt_et_card_number.setText(patient.idcard);
            pre_add_pt_rl_select_card_type.setEnabled(false);
            pre_add_pt_et_card_number.setEnabled(false);
        }

        if (patient.getTypeRelation() != null && !patient.getTypeRelation().isEmpty()) {
            pre_add_pt_tv_relation.setText(patient.getTypeRelation());
            pre_add_pt_rl_select_relation.setEnabled(false);
        }

        // The area is locked only when both province and city are present. A city equal to its
        // province is hidden so the same name is not shown twice.
        if (patient.newProvince != null && !patient.newProvince.isEmpty() && patient.city != null && !patient.city.isEmpty()) {
            pre_add_pt_rl_select_area.setEnabled(false);
            pre_add_pt_tv_area_province.setText(patient.newProvince);
            pre_add_pt_tv_area_city.setText(patient.city);
            if (patient.newProvince.equals(patient.city)) {
                pre_add_pt_tv_area_city.setVisibility(View.GONE);
            } else {
                pre_add_pt_tv_area_city.setVisibility(View.VISIBLE);
            }
        }
        pre_add_pt_et_phone.setText(patient.mobile);
    }

    /**
     * cardTypeAdapter 转换cardType
     */
    private String cardTypeAdapter(String type) {
        String s;
        if (type.equals(TYPE_ID_CARD)) {
            s = getResources().getString(R.string.pre_dialog_item_id_card);
        } else if (type.equals(TYPE_PASSPORT)) {
            s = getResources().getString(R.string.pre_dialog_item_passport);
        } else if (type.equals(TYPE_MINITERY)) {
            s = getResources().getString(R.string.pre_dialog_item_military);
        } else if (type.equals(TYPE_TAIWAN)) {
            s = getResources().getString(R.string.pre_dialog_item_taiwan);
        } else if (type.equals(TYPE_GANGAO)) {
            s = getResources().getString(R.string.pre_dialog_item_gangao);
        } else {
            s = "";
        }
        return s;
    }

    /**
     * 编辑证件类型
     */
    private void showSelectCardDialog() {
        if (mDialogSelectCard == null) {
            mDialogSelectCard = new BaseDialog(getActivity(), R.style.dialog_down);
            View view = View.inflate(getActivity(), R.layout.pre_dialog_information_card_type, null);
            mDialogIdCard = (TextView) view.findViewById(R.id.dialog_id_card);
            mDialogPassPort = (TextView) view.findViewById(R.id.dialog_passport);
            mDialogMilitary = (TextView) view.findViewById(R.id.dialog_military_card);
            mDialogTaiwan = (TextView) view.findViewById(R.id.dialog_taiwan_card);
            mDialogGangao = (TextView) view.findViewById(R.id.dialog_gang_ao);
            mDialogCancel = (TextView) view.findViewById(R.id.dialog_bottom_cancel);
            mDialogIdCard.setOnClickListener(dialogSelectCardListener);
            mDialogPassPort.setOnClickListener(dialogSelectCardListener);
            mDialogMilitary.setOnClickListener(dialogSelectCardListener);
            mDialogTaiwan.setOnClickListener(dialogSelectCardListener);
            mDialogGangao.setOnClickListener(dialogSelectCardListener);
            mDialogCancel.setOnClickListener(dialogSelectCardListener);
            mDialogSelectCard.setContentView(view);
            initDialog(mDialogSelectCard);
        }
        mDialogSelectCard.showAllFill();
    }

    /**
     * 编辑性别
     */
    private void showSelectSexDialog() {
        if (mDialogSelectSex == null) {
            mDialogSelectSex = new BaseDialog(getActivity(), R.style.dialog_down);
            View view = View.inflate(getActivity(), R.layout.pre_dialog_information_sex, null);
            mDialogMan = (TextView) view.findViewById(R.id.dialog_man);
            mDialogWoman = (TextView) view.findViewById(R.id.dialog_woman);
            mDialogSexCancel = (TextView) view.findViewById(R.id.dialog_sex_bottom_cancel);
            mDialogMan.setOnClickListener(dialogSexListener);
            mDialogWoman.setOnClickListener(dialogSexListener);
            mDialogSexCancel.setOnClickListener(dialogSexListener);
            mDialogSelectSex.setContentView(view);
            initDialog(mDialogSelectSex);
        }
        mDialogSelectSex.showAllFill();
    }

    /**
     * 编辑与就诊人的关系
     */
    private void showSelectRelationDialog() {
        if (mDialogSelectRelation == null) {
            mDialogSelectRelation = new BaseDialog(getActivity(), R.style.dialog_down);
            View view = View.inflate(getActivity(), R.layout.pre_dialog_information_relation, null);
            mDialogFamily = (TextView) view.findViewById(R.id.dialog_family);
            mDialogOwn = (TextView) view.findViewById(R.id.dialog_own);
            mDialogRaletive = (TextView) view.findViewById(R.id.dialog_relative);
            mDialogFriend = (TextView) view.findViewById(R.id.dialog_friend);
            mDialogOthers = (TextView) view.findViewById(R.id.dialog_others);
            mDialogRelationCancel = (TextView) view.findViewById(R.id.dialog_relation_bottom_cancel);
            mDialogOwn.setOnClickListener(dialogRelationListener);
            mDialogFamily.setOnClickListener(dialogRelationListener);
            mDialogRaletive.setOnClickListener(dialogRelationListener);
            mDialogFriend.setOnClickListener(dialogRelationListener);
            mDialogOthers.setOnClickListener(dialogRelationListener);
            mDialogRelationCancel.setOnClickListener(dialogRelationListener);
            mDialogSelectRelation.setContentView(view);
            initDialog(mDialogSelectRelation);
        }
        mDialogSelectRelation.showAllFill();
    }

    /**
     * The calendar is reset to now on every open, so the picker always starts at today rather than
     * at an earlier pick.
     */
    private void showDatePicker() {
        if (birthCalendar == null) {
            birthCalendar = Calendar.getInstance();
        }
        birthCalendar.setTimeInMillis(System.currentTimeMillis());
        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                AlertDialog.THEME_HOLO_LIGHT, this, birthCalendar.get(Calendar.YEAR),
                birthCalendar.get(Calendar.MONTH), birthCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }


    /**
     * Docks the dialog to the bottom edge at full screen width, and lets a touch outside the
     * dialog close it. ColorDrawable takes ARGB, so 0xffffff has zero alpha and gives a
     * transparent window background.
     */
    private void initDialog(BaseDialog dialog) {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        params.width = width;
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setAttributes(params);

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // Converts the pick into a Unix timestamp in seconds for DataHolder, after rejecting dates
        // in the future. The check only flags a negative difference, so today's date is accepted.
        if (birthCalendar != null) {
            birthCalendar.set(year, monthOfYear, dayOfMonth);
            if ((System.currentTimeMillis() - birthCalendar
                    .getTimeInMillis()) / 1000 < 0) {
                CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.pre_toast_illegal_date));
            } else {
                pre_add_pt_tv_birthday.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(birthCalendar
                        .getTimeInMillis())));
                // 转换时间格式为时间戳
                dataHolder.birthday = birthCalendar.getTimeInMillis() / 1000 + "";
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Hands the clicked view, this class path and the method signature to
        // MobileDispatcher.monitorListener before handling the click; the three dialog listeners
        // below do the same.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/submitprocess/AddPatientFragment",
                "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.pre_add_pt_rl_select_birthday:
                showDatePicker();
                break;
            case R.id.pre_add_pt_rl_select_area:
                // The address dialog is created fresh on each click and reports back through
                // getStringNameSelect. commitAllowingStateLoss lets the transaction go through
                // even after the activity has saved its state.
                AddressSelectDialog dialog = new AddressSelectDialog();
                dialog.setClickListener(this);
                getFragmentManager().beginTransaction().add(dialog, "Address").commitAllowingStateLoss();
                break;
            case R.id.pre_add_pt_rl_select_card_type:
                showSelectCardDialog();
                break;
            case R.id.pre_add_pt_rl_select_sex:
                showSelectSexDialog();
                break;
            case R.id.pre_add_pt_rl_select_relation:
                showSelectRelationDialog();
                break;
            default:
                break;
        }

    }

    /**
     * Shows and locks sex only for the codes "0" (women) and "1" (men). Any other value leaves the
     * label and row untouched, so the user can still choose. The argument must not be null.
     */
    private void sexAdapter(String sex) {
        if (sex.equals(SEX_WOMEN)) {
            pre_add_pt_tv_sex.setText(R.string.sex_women);
            pre_add_pt_tv_sex.setHint("");
            pre_add_pt_rl_select_sex.setEnabled(false);

        } else if (sex.equals(SEX_MEN)) {
            pre_add_pt_tv_sex.setText(R.string.sex_man);
            pre_add_pt_tv_sex.setHint("");
            pre_add_pt_rl_select_sex.setEnabled(false);
        }
    }

    @Override
    public void getStringNameSelect(String selectString) {
        String[] strings = selectString.split("[-]+");
        dataHolder.province = strings[0];
        dataHolder.city = strings[1];
        pre_add_pt_tv_area_province.setText(strings[0]);
        pre_add_pt_tv_area_province.setHint("");
        // A city equal to its province is hidden, except when the value is "吉林", where both labels
        // stay visible.
        if (strings[0].equals(strings[1]) && !strings[0].equals("吉林")) {
            pre_add_pt_tv_area_city.setText("");
            pre_add_pt_tv_area_city.setVisibility(View.GONE);
        } else {
            pre_add_pt_tv_area_city.setText(strings[1]);
            pre_add_pt_tv_area_city.setVisibility(View.VISIBLE);
        }
    }

    class DialogSelectCardListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/prehospital/booking/submitprocess/AddPatientFragment$DialogSelectCardListener",
                    "onClick", "onClick(Landroid/view/View;)V");
            // Each row writes its visible label to the form and the matching TYPE_* code to
            // DataHolder, then closes; cancel only closes. A view id outside these cases does
            // nothing.
            switch (v.getId()) {
                case R.id.dialog_id_card:
                    pre_add_pt_tv_card_type.setText(mDialogIdCard.getText().toString());
                    dataHolder.paperstyle = "0";
                    mDialogSelectCard.dismiss();
                    break;
                case R.id.dialog_passport:
                    pre_add_pt_tv_card_type.setText(mDialogPassPort.getText().toString());
                    dataHolder.paperstyle = "1";
                    mDialogSelectCard.dismiss();
                    break;
                case R.id.dialog_military_card:
                    pre_add_pt_tv_card_type.setText(mDialogMilitary.getText().toString());
                    dataHolder.paperstyle = "2";
                    mDialogSelectCard.dismiss();
                    break;
                case R.id.dialog_taiwan_card:
                    pre_add_pt_tv_card_type.setText(mDialogTaiwan.getText().toString());
                    dataHolder.paperstyle = "3";
                    mDialogSelectCard.dismiss();
                    break;
                case R.id.dialog_gang_ao:
                    pre_add_pt_tv_card_type.setText(mDialogGangao.getText().toString());
                    dataHolder.paperstyle = "4";
                    mDialogSelectCard.dismiss();
                    break;
                case R.id.dialog_bottom_cancel:
                    mDialogSelectCard.dismiss();
                    break;
            }
        }
    }

    class DialogSexListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/prehospital/booking/submitprocess/AddPatientFragment$DialogSexListener", "onClick",
                    "onClick(Landroid/view/View;)V");
            // Codes match SEX_MEN ("1") and SEX_WOMEN ("0"). Only the label and DataHolder.sex
            // change; the row stays enabled, so the choice can be changed again.
            switch (v.getId()) {
                case R.id.dialog_man:
                    pre_add_pt_tv_sex.setText(mDialogMan.getText().toString());
                    dataHolder.sex = "1";
                    mDialogSelectSex.dismiss();
                    break;
                case R.id.dialog_woman:
                    pre_add_pt_tv_sex.setText(mDialogWoman.getText().toString());
                    dataHolder.sex = "0";
                    mDialogSelectSex.dismiss();
                    break;

                case R.id.dialog_sex_bottom_cancel:
                    mDialogSelectSex.dismiss();
                    break;
            }
        }
    }

    /**
     * 就诊人,姓名监听
     */
    class CardNumberWatch implements TextWatcher {
        private EditText editText;

        CardNumberWatch(EditText editText) {
            this.editText = editText;
        }

        private CharSequence temp;// 变化后的文本

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int mSelectionStart = editText.getSelectionStart();
            int mSelectionEnd = editText.getSelectionEnd();
            // When the text passes 20 characters, the character just before the caret is deleted.
            // For example, typing a 21st character at the end gives selection 21..21 and
            // delete(20, 21), which leaves 20. setText fires this watcher again, but the shorter
            // text stops the repeat.
            if (temp.length() > 20) {
                CustomToast.getDialog(getActivity()).showAlertMessage("患者姓名超长");
                s.delete(mSelectionStart - 1, mSelectionEnd);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
    }

    class DialogRelationListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/prehospital/booking/submitprocess/AddPatientFragment$DialogRelationListener", "onClick",
                    "onClick(Landroid/view/View;)V");
            // Only the visible label changes here; pickData turns that label into
            // DataHolder.relation through setType, so the dialog texts must match setType's
            // strings.
            switch (v.getId()) {
                case R.id.dialog_family:
                    pre_add_pt_tv_relation.setText(mDialogFamily.getText().toString());
                    mDialogSelectRelation.dismiss();
                    break;
                case R.id.dialog_own:
                    pre_add_pt_tv_relation.setText(mDialogOwn.getText().toString());
                    mDialogSelectRelation.dismiss();
                    break;
                case R.id.dialog_friend:
                    pre_add_pt_tv_relation.setText(mDialogFriend.getText().toString());
                    mDialogSelectRelation.dismiss();
                    break;
                case R.id.dialog_others:
                    pre_add_pt_tv_relation.setText(mDialogOthers.getText().toString());
                    mDialogSelectRelation.dismiss();
                    break;
                case R.id.dialog_relative:
                    pre_add_pt_tv_relation.setText(mDialogRaletive.getText().toString());
                    mDialogSelectRelation.dismiss();
                    break;
                case R.id.dialog_relation_bottom_cancel:

                    mDialogSelectRelation.dismiss();
                    break;


            }
        }
    }


    /**
     * 点击提交，进入提交流程
     */
    public void commitPatient() {
        // checkInput also runs pickData on success, so DataHolder is complete before the request
        // is built. On failure nothing is sent.
        if (checkInput()) {
            PostPatientRequest request = new PostPatientRequest(this, dataHolder, patientId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        }
    }

    public void commitForFlowPatient() {
        // Runs checkInput again, which re-reads the form into DataHolder. It is reached from
        // PostPatientRequest.onSuccess when AddPatientActivity.comefrom is "flow".
        if (checkInput()) {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new SubmitBookingOrderApi(this, this, bookingTpye, plusEvidenceId, data, isOldPatient));
        }
    }

    @Override
    public void onCheckLimitError(int errorCode, String msg) {

    }

    /**
     * post,完成添加就诊人
     */
    private static class PostPatientRequest extends AbsAPIRequestNew<AddPatientFragment, PostPatientEntity> {
        AddPatientFragment fragment;

        /**
         * Copies all DataHolder fields plus the current user id and the intent's doctorId into
         * request parameters. patientId is added only when non-empty, which separates an update
         * from a create.
         */
        public PostPatientRequest(AddPatientFragment reference, DataHolder holder, String patientId) {
            super(reference);
            fragment = reference;
            putParams("name", holder.name);
            putParams("paperstype", holder.paperstyle);
            putParams("idcard", holder.idcard);
            putParams("birthday", holder.birthday);
            putParams("sex", holder.sex);
            putParams("province", holder.province);
            putParams("city", holder.city);
            putParams("relation", holder.relation);
            putParams("mobile", holder.mobile);
            putParams("userId", String.valueOf(User.newInstance().getUserId()));
            if (patientId != null && !patientId.equals(""))
                putParams("patientId", patientId);
            putParams("doctorId", fragment.getActivity().getIntent().getStringExtra("doctorId"));
        }

        @Override
        public Class<PostPatientEntity> getClazz() {
            return PostPatientEntity.class;
        }

        @Override
        public String getApi() {
            return "user_newSetPatient";
        }

        @Override
        public void onSuccess(AddPatientFragment addPatientFragment, PostPatientEntity s) {
            // Replies that arrive after the fragment is no longer visible are dropped, so none of
            // the branches below touches a hidden or detached fragment. Both request classes use
            // this guard.
            if (addPatientFragment == null || !addPatientFragment.isVisible()) {
                return;
            }
            // The saved id is stored before branching, because every branch below reads it, either
            // directly or through commitForFlowPatient and patientStartActivity.
            addPatientFragment.postPateitenId = s.content.patientId;
            // Routing order: the "flow" caller continues to the booking order; the pool caller
            // receives a rebuilt patient entity; the patient-list caller receives the id and the
            // activity closes; everyone else goes to OldPatientRequest for the doctor check.
            if ("flow".equals(AddPatientActivity.comefrom)) {//添加病情资料进入时，继续提交加号订单
                addPatientFragment.commitForFlowPatient();
            } else if ("POOL_TO_ADDPATUEBT".equals(fragment.from)) {
                //病情资料池添加就诊人
                fragment.activity.setForResult(fragment.initPatientEntity(addPatientFragment.postPateitenId));
            } else if ("POOL_TO_PATIENTLIST".equals(fragment.from)) {
                //就诊人列表添加就诊人
                Intent intent = new Intent();
                intent.putExtra("patientId", addPatientFragment.postPateitenId);
                fragment.activity.setResult(Activity.RESULT_OK, intent);
                fragment.activity.finish();
            } else {
                String doctorId = fragment.getActivity().getIntent().getStringExtra("doctorId");
                OldPatientRequest request = new OldPatientRequest(fragment, doctorId, s.content.patientId);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(request);

            }


        }


        @Override
        public void onError(AddPatientFragment addPatientFragment, int errorCode, String msg) {
            if (addPatientFragment == null || !addPatientFragment.isVisible()) {
                return;
            }
            CustomToast.getDialog(addPatientFragment.getActivity()).showAlertMessage(msg);
        }
    }

    /**
     * Asks the server, for the given doctor and patient, whether the patient counts as old. Its
     * success callback stores the answer and then opens the next screen.
     */
    private static class OldPatientRequest extends AbsAPIRequestNew<AddPatientFragment, CheckPatientEntity> {
        public OldPatientRequest(AddPatientFragment addPatientFragment, String docterId, String patientId) {
            super(addPatientFragment);
            putParams("doctorId", docterId);
            putParams("patientId", patientId);

        }

        @Override
        public Class<CheckPatientEntity> getClazz() {
            return CheckPatientEntity.class;
        }

        @Override
        public String getApi() {
            return "booking_checkPatient4Space";
        }


        @Override
        public void onSuccess(AddPatientFragment patientListFragment, CheckPatientEntity entent) {
            if (patientListFragment == null || !patientListFragment.isVisible()) {
                return;
            }
            // isOldPatient must be set before patientStartActivity runs, because that method
            // copies it into the order and compares it with "1".
            patientListFragment.isOldPatient = entent.content.isOldPatient;
            patientListFragment.patientStartActivity();

        }

        @Override
        public void onError(AddPatientFragment patientListFragment, int errorCode, String msg) {
            if (patientListFragment == null || !patientListFragment.isVisible()) {
                return;
            }
            ToastUtil.shortShow(msg);
        }
    }

    /**
     * 检查输入
     */
    private boolean checkInput() {
        String idcard = pre_add_pt_et_card_number.getText().toString().trim().replaceAll(" ", "");

        if (TextUtils.isEmpty(pre_add_pt_et_name.getText().toString().trim())) {
            CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.pre_toast_empty_name));
        } else if (TextUtils.isEmpty(pre_add_pt_tv_sex.getText().toString())) {
            CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.pre_toast_empty_sex));
        } else if (TextUtils.isEmpty(idcard)) {
            CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.pre_toast_empty_card_number));
        } else {
            // The checksum runs only when the selected type label equals the ID-card label. A
            // positive result from checkCertiCode is treated as invalid; other types accept any
            // non-empty number.
            if (pre_add_pt_tv_card_type.getText().toString().equalsIgnoreCase(getResources().getString(R.string.pre_dialog_item_id_card))) {
                int nRst = CheckNumberUtil.checkCertiCode(idcard);
                if (nRst > 0) {
                    CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.pre_toast_illegal_id_card));
                    return false;
                }
            }
            if (TextUtils.isEmpty(pre_add_pt_tv_birthday.getText().toString())) {
                CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.pre_toast_empty_birthday));
            } else if (TextUtils.isEmpty(pre_add_pt_tv_area_province.getText().toString()) && TextUtils.isEmpty(pre_add_pt_tv_area_city.getText().toString())) {
                CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.pre_toast_empty_area));
            } else if (TextUtils.isEmpty(pre_add_pt_et_phone.getText().toString().trim())) {
                CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.pre_toast_empty_phone));
            } else if (!CheckNumberUtil.isMobileNo(pre_add_pt_et_phone.getText().toString().trim())) {
                CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.pre_toast_illegal_Phone));
            } else if (!NetWorkUtils.isNetworkConnected()) {
                CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.pre_toast_no_internet));
            } else {
                pickData();
                return true;
            }
        }
        return false;
    }

    /**
     * Starts from the parcelled patient when one exists, so extra fields not copied here keep
     * their old values, and overwrites the editable ones with DataHolder. Sex comes from the
     * label: "女" gives "0", and any other text gives "1".
     */
    private PatientEntity.PatientList initPatientEntity(String _id) {
        PatientEntity.PatientList entity = (PatientEntity.PatientList) getActivity().getIntent().getParcelableExtra("patient");
        if (entity == null) {
            entity = new PatientEntity.PatientList();
        }
        entity.id = _id;
        entity.name = dataHolder.name;
        String sex = pre_add_pt_tv_sex.getText().toString();
        entity.sex = "女".equals(sex) ? "0" : "1";
        entity.realName = dataHolder.name;
        entity.idcard = dataHolder.idcard;
        entity.mobile = dataHolder.mobile;
        entity.type = dataHolder.relation;
        entity.paperstype = dataHolder.paperstyle;
        entity.birthday = dataHolder.birthday;
        entity.province = dataHolder.province;
        entity.city = dataHolder.city;
        entity.mobile = dataHolder.mobile;
        return entity;
    }

    /**
     * Must run after validation and before any request, because the name, card number, phone and
     * relation are read from the views only here. Spaces are stripped from the card number and
     * phone, e.g. "138 0000 0000" becomes "13800000000".
     */
    private void pickData() {
        dataHolder.name = pre_add_pt_et_name.getText().toString().trim();
        dataHolder.idcard = pre_add_pt_et_card_number.getText().toString().trim().replaceAll(" ", "");
        dataHolder.mobile = pre_add_pt_et_phone.getText().toString().trim().replaceAll(" ", "");
        dataHolder.setType(pre_add_pt_tv_relation.getText().toString());
    }

    @Override
    public void nextPagerForCommit(SubmitPlusOrderEntity submitbookingorderentity) {
        if (submitbookingorderentity == null || submitbookingorderentity.getContent() == null) {
            return;
        }
        EventBus.getDefault().post(new CloseBookingPoolProcessEvent());
        String orderId = submitbookingorderentity.getContent().getOrderId();
        String doctorId = getActivity().getIntent().getStringExtra("doctorId");
        String doctorName = getActivity().getIntent().getStringExtra("doctorName");
        if (submitbookingorderentity.getContent().getNet() != null && !StringUtils.isBlank(submitbookingorderentity.getContent().getNet().netId)) {
            PlusOrderAddConsultActivity.startActivity(getActivity(), orderId, doctorId, doctorName, submitbookingorderentity.getContent().getHasTelProduct(),
                    submitbookingorderentity.getContent().getSpaceId(), submitbookingorderentity.getContent().getNet().netId, submitbookingorderentity.getContent().getNet().address);
        } else {
            PlusOrderCommitSuccessActity.startPlusOrderCommitSuccessActity(getActivity(), orderId, doctorId, doctorName, submitbookingorderentity.getContent().getHasTelProduct(),
                    submitbookingorderentity.getContent().getSpaceId(), "flow");
        }
        activity.finish();
    }

    /**
     * Builds the order for FillDiseaseActivity from the launching intent's extras, the saved
     * patient id and the server's isOldPatient, then replaces this screen with it.
     */
    private void patientStartActivity() {
        Activity activity = getActivity();
        Intent intent = new Intent();
        PlusOrderEntity entity = new PlusOrderEntity();
        Intent aIntent = activity.getIntent();
        entity.setIsOldPatient(isOldPatient);
        entity.setDoctorName(aIntent.getStringExtra("doctorName"));
        entity.setUserId(String.valueOf(User.newInstance().getUserId()));
        entity.setDoctorId(aIntent.getStringExtra("doctorId"));
        entity.setType(aIntent.getStringExtra("type"));
        entity.setSchedule(aIntent.getStringExtra("schedule"));
        entity.setPatientId(postPateitenId);
        entity.setAvailableClickFrom(aIntent.getStringExtra("availableClickFrom"));

        OrderInfosEntity.Content contentEntity = activity.getIntent().getParcelableExtra("contentEntity");
        // Disease details and attachments carry over only in edit mode, when a contentEntity extra
        // exists and the patient is not old ("1"). Each attachment becomes a PhotoEntity with its
        // thumbnail, url and photo id.
        if (!isOldPatient.equals("1") && (contentEntity != null && !isAddPatient)) {
            entity.setDisease(contentEntity.diseaseName);
            entity.setDescription(contentEntity.lastCheck);
            ArrayList<OrderInfosEntity.AttachmentList> attachmentLists = contentEntity.attachmentList;
            ArrayList<BaseEntity> baseEntities = new ArrayList<>();
            for (OrderInfosEntity.AttachmentList attachmentList : attachmentLists) {
                PhotoEntity photoentity = new PhotoEntity();
                photoentity.thumbnailUrl = attachmentList.thumbnailUrl;
                photoentity.net_url = attachmentList.url;
                photoentity.server_id = attachmentList.photoId;
                baseEntities.add(photoentity);
            }
            entity.setPhotoEntities(baseEntities);
        }
        // In add mode the caller also gets the new patient id as an OK result, set before finish
        // so it is delivered.
        if (isAddPatient) {
            Intent intent1 = new Intent();
            intent1.putExtra("patientId", entity.getPatientId());
            activity.setResult(Activity.RESULT_OK, intent1);
        }
        intent.setClass(activity, FillDiseaseActivity.class);
        intent.putExtra("orderEntity", entity);
        activity.startActivity(intent);
        activity.finish();
    }
}
