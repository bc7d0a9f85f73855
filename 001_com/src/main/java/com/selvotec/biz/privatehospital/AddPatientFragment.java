/*
 * Drives a form that either creates a patient record or completes an existing one, then hands the
 * result on to the shared order details. init binds the views, decides the mode from the intent's
 * "action" extra, and fills the form from a "patient" Parcelable when editing. Bottom-sheet
 * dialogs, a date picker and an address dialog write both the visible labels and the codes kept in
 * commitPatientDateHodler. commitPatientInfo validates the form, copies the typed text into that
 * holder and queues CommitPatientInfoApi. savePatientIdAndFinish takes a CommitPatientInfoEntity,
 * copies the holder's values and a patient id into OrderDetailInfoDto, and closes the activity.
 */
package com.selvotec.biz.privatehospital;

import android.app.DatePickerDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.api.CommitPatientInfoApi;
import com.selvotec.biz.privatehospital.entity.CommitPatientDateHodler;
import com.selvotec.biz.privatehospital.entity.CommitPatientInfoEntity;
import com.selvotec.biz.privatehospital.entity.OrderDetailInfoDto;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.prehospital.booking.components.AddressSelectDialog;
import com.selvotec.prehospital.booking.submitprocess.CheckNumberUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as its own click listener for the five selector rows, its own date-set listener for the
 * birthday picker, and its own address listener for AddressSelectDialog.
 */
public class AddPatientFragment extends AbsBaseFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener, AddressSelectDialog.GetAddressStringListener {
    /**
     * Document-type codes "0" to "4" are stored in commitPatientDateHodler.paperstyle;
     * cardTypeAdapter turns them back into display labels.
     */
    public static final String TYPE_ID_CARD = "0";
    public static final String TYPE_PASSPORT = "1";
    public static final String TYPE_MINITERY = "2";
    public static final String TYPE_TAIWAN = "3";
    public static final String TYPE_GANGAO = "4";
    /**
     * Sex codes: "1" is written for the man option and "0" for the woman option, and sexAdapter
     * reads the same two values.
     */
    public static final String SEX_MEN = "1";
    public static final String SEX_WOMEN = "0";

    @InjectView(R.id.pre_add_pt_ll_edit_old)
    LinearLayout pre_add_pt_ll_edit_old;// 整个信息是否显示，可控
    @InjectView(R.id.pre_add_pt_et_name)
    EditText pre_add_pt_et_name;//真实姓名
    @InjectView(R.id.pre_add_pt_rl_select_sex)
    RelativeLayout pre_add_pt_rl_select_sex;

    @InjectView(R.id.pre_add_pt_tv_sex)
    TextView pre_add_pt_tv_sex;//性别
    @InjectView(R.id.add_pt_tv_sex_iv)
    ImageView add_pt_tv_sex_iv;//性别图标

    @InjectView(R.id.pre_add_pt_tv_card_type)
    TextView pre_add_pt_tv_card_type;//证件类型
    @InjectView(R.id.pre_add_pt_rl_select_card_type)
    RelativeLayout pre_add_pt_rl_select_card_type;
    @InjectView(R.id.add_pt_tv_card_type_iv)
    ImageView add_pt_tv_card_type_iv;//证件类型图标

    @InjectView(R.id.pre_add_pt_et_card_number)
    EditText pre_add_pt_et_card_number;//证件号码

    @InjectView(R.id.pre_add_pt_rl_select_birthday)
    RelativeLayout pre_add_pt_rl_select_birthday;
    @InjectView(R.id.pre_add_pt_tv_birthday)
    TextView pre_add_pt_tv_birthday;//出生日期
    @InjectView(R.id.add_pt_tv_birthday_id)
    ImageView add_pt_tv_birthday_id;//出生日期图标

    @InjectView(R.id.pre_add_pt_rl_select_area)
    RelativeLayout pre_add_pt_rl_select_area;
    @InjectView(R.id.pre_add_pt_tv_area_province)
    TextView pre_add_pt_tv_area_province; //区域省份
    @InjectView(R.id.pre_add_pt_tv_area_city)
    TextView pre_add_pt_tv_area_city; //区域城市
    @InjectView(R.id.add_pt_tv_area_province_iv)
    ImageView add_pt_tv_area_province_iv;/*区域省份*/

    @InjectView(R.id.pre_add_pt_rl_select_relation)
    RelativeLayout pre_add_pt_rl_select_relation;
    @InjectView(R.id.pre_add_pt_tv_relation)
    TextView pre_add_pt_tv_relation;/*关系*/
    @InjectView(R.id.add_pt_tv_relation_iv)
    ImageView add_pt_tv_relation_iv;/*关系图标*/

    @InjectView(R.id.pre_add_pt_et_phone)
    EditText pre_add_pt_et_phone;//联系电话

    /**
     * Created on the first date pick and reused afterwards; onDateSet ignores a result while it is
     * still null.
     */
    private Calendar birthCalendar = null;
    /**
     * Collects the codes and text that are submitted; init creates it fresh each time, and the
     * dialogs and saveDate fill it.
     */
    CommitPatientDateHodler commitPatientDateHodler;
    private BaseDialog mDialogSelectCard;
    private BaseDialog mDialogSelectSex;
    private BaseDialog mDialogSelectRelation;
    private TextView mDialogIdCard;
    private TextView mDialogPassPort;
    private TextView mDialogMilitary;
    private TextView mDialogTaiwan;
    private TextView mDialogGangao;
    private TextView mDialogCancel;
    private TextView mDialogMan;
    private TextView mDialogWoman;
    private TextView mDialogSexCancel;
    private TextView mDialogOwn;
    private TextView mDialogFamily;
    private TextView mDialogRaletive;
    private TextView mDialogFriend;
    private TextView mDialogOthers;
    private TextView mDialogRelationCancel;
    /**
     * These three listeners are created in init before any dialog can be built, and every dialog
     * item shares the one instance of its kind.
     */
    private DialogSelectCardListener dialogSelectCardListener;
    private DialogSexListener dialogSexListener;
    private DialogRelationListener dialogRelationListener;

    private String postPateitenId;
    public String patientId;
    /**
     * True only when the intent's "action" extra equals "add_new_patient"; any other value, or
     * none, means edit mode.
     */
    private boolean isAddNewPatient;// 判断是否只显示头部
    private String action;
    /**
     * Obtained through OrderDetailInfoDto.getInstance(), so values written here are read through
     * that same accessor.
     */
    OrderDetailInfoDto orderDetailInfoDto;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_private_hospital_add_patient_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        initLayoutIsShow();
        orderDetailInfoDto = OrderDetailInfoDto.getInstance();
        commitPatientDateHodler = new CommitPatientDateHodler();
        // Defaults to the ID card code so a new patient who never opens the type dialog is
        // submitted with type "0"; edit mode overwrites it from the patient.
        commitPatientDateHodler.paperstyle = TYPE_ID_CARD;
        // The watcher is attached to the name field, not the card number field, and trims any name
        // longer than 20 characters.
        pre_add_pt_et_name.addTextChangedListener(new CardNumberWatch(pre_add_pt_et_name)); //监听输入的病患姓名是否字数过长
        pre_add_pt_rl_select_birthday.setOnClickListener(this);
        pre_add_pt_rl_select_area.setOnClickListener(this);
        pre_add_pt_rl_select_card_type.setOnClickListener(this);
        pre_add_pt_rl_select_sex.setOnClickListener(this);
        pre_add_pt_rl_select_relation.setOnClickListener(this);
        dialogSelectCardListener = new DialogSelectCardListener();
        dialogSexListener = new DialogSexListener();
        dialogRelationListener = new DialogRelationListener();
        initPatient();
    }

    /**
     * Reads the mode once from the hosting activity's intent; the fragment must already be
     * attached, because getActivity() is dereferenced directly.
     */
    private void initLayoutIsShow() {
        action = getActivity().getIntent().getStringExtra("action");
        if (!TextUtils.isEmpty(action) && "add_new_patient".equals(action)) {
            isAddNewPatient = true;
        } else {
            isAddNewPatient = false;
        }
    }

    /**
     * New mode hides the block of existing-patient fields and only pre-fills the phone. Edit mode
     * shows that block and fills it from the intent.
     */
    private void initPatient() {
        if (isAddNewPatient) { // 添加新病患
            pre_add_pt_ll_edit_old.setVisibility(View.GONE);
            // The phone defaults to the signed-in user's mobile number, or to "" when that number
            // is blank or null.
            String s = StringUtils.isBlank(User.newInstance().getUserMobile()) ? "" : User.newInstance().getUserMobile();
            pre_add_pt_et_phone.setText(s);
        } else { //修改旧病患信息
            pre_add_pt_ll_edit_old.setVisibility(View.VISIBLE);
            // Edit mode needs a "patient" Parcelable extra. Without it, patient is null and the
            // reads that follow throw.
            PatientInfoEntity.PatientList patient = getActivity().getIntent().getParcelableExtra("patient");
            oldPatientInitView(patient);
            patientId = patient.id;
            // Copies the stored codes into the holder so an unchanged record is resubmitted with
            // its own sex, type, birthday and area.
            commitPatientDateHodler.sex = patient.sex;
            commitPatientDateHodler.paperstyle = patient.paperstype;
            commitPatientDateHodler.birthday = patient.birthday;
            commitPatientDateHodler.province = patient.newProvince;
            commitPatientDateHodler.city = patient.city;
        }
    }

    /*
    * 如果信息有就显示 没有就不显示
    * */
    private void oldPatientInitView(PatientInfoEntity.PatientList patient) {

        // Each field that already has a value is shown and then locked, so the user can only fill
        // in what is missing. Here the name is set and its EditText is disabled.
        if (patient.realName != null && !patient.realName.isEmpty()) { //姓名
            pre_add_pt_et_name.setText(patient.realName);
            pre_add_pt_et_name.setEnabled(false);
        }
        sexAdapter(patient.sex);  //性别
        // The birthday string holds seconds since the epoch, and "0" counts as absent. For
        // example, "86400" becomes 86,400,000 ms, which is formatted as 1970年01月02日 in a time zone
        // at UTC or ahead of it.
        if (patient.birthday != null && !patient.birthday.isEmpty() && !patient.birthday.equals("0")) { //出生日期
            long date = Long.valueOf(patient.birthday);
            pre_add_pt_tv_birthday.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(date * 1000)));
            pre_add_pt_rl_select_birthday.setEnabled(false);
            add_pt_tv_birthday_id.setVisibility(View.INVISIBLE);
        }
        // A null type shows an empty label; an unknown code also shows "" through cardTypeAdapter.
        String type = patient.paperstype == null ? "" : cardTypeAdapter(patient.paperstype); //证件类型
        pre_add_pt_tv_card_type.setText(type);
        // A stored document number locks the type row and hides its arrow, but the number field
        // stays editable unless the check below disables it.
        if (patient.idcard != null && !patient.idcard.isEmpty()) { //证件号
            pre_add_pt_et_card_number.setText(patient.idcard);
            pre_add_pt_rl_select_card_type.setEnabled(false);
            add_pt_tv_card_type_iv.setVisibility(View.INVISIBLE);
            // The check runs only when the stored type string equals the ID-card label text. A
            // positive result from CheckNumberUtil.checkCertiCode then disables the number field.
            if (patient.paperstype != null && patient.paperstype.equalsIgnoreCase((getResources().getString(R.string.pre_dialog_item_id_card)))) {
                //添加新就诊人时如果是身份证，判断是否是合法的号码
                int nRst = CheckNumberUtil.checkCertiCode(pre_add_pt_et_card_number.getText().toString());
                if (nRst > 0) {//号码不合法,验证不通过
                    pre_add_pt_et_card_number.setEnabled(false);
                }
            }
        }

        // Relation text comes from getTypeRelation(); when it is present, that row is locked.
        if (patient.getTypeRelation() != null && !patient.getTypeRelation().isEmpty()) { //关系
            pre_add_pt_tv_relation.setText(patient.getTypeRelation());
            pre_add_pt_rl_select_relation.setEnabled(false);
            add_pt_tv_relation_iv.setVisibility(View.INVISIBLE);
        }

        // The area is locked only when both province and city are present; if either is missing,
        // the row stays selectable.
        if (patient.newProvince != null && !patient.newProvince.isEmpty() && patient.city != null && !patient.city.isEmpty()) {//地区
            pre_add_pt_rl_select_area.setEnabled(false);
            add_pt_tv_area_province_iv.setVisibility(View.INVISIBLE);
            //如果市和省一样 那么就不显示地级市
            pre_add_pt_tv_area_province.setText(patient.newProvince);
            pre_add_pt_tv_area_city.setText(patient.city);
            // When the province and city names are equal, only the province label is shown.
            if (patient.newProvince.equals(patient.city)) {
                pre_add_pt_tv_area_city.setVisibility(View.GONE);
            } else {
                pre_add_pt_tv_area_city.setVisibility(View.VISIBLE);
            }
        }
        // The phone is always overwritten with the patient's mobile, even when it is null or
        // empty.
        pre_add_pt_et_phone.setText(patient.mobile);//就诊人手机号
    }

    /**
     * Compares the code with each constant in turn. "2", for example, yields the military label,
     * and any code outside "0" to "4" yields "".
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
     * * 显示底局证件类型dialog
     */
    private void showSelectCardDialog() {
        // The dialog and its six item views are built only on first use and then reused, so later
        // calls just show the same instance.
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
        // Shown on every call, whether the dialog was just built or is being reused.
        mDialogSelectCard.showAllFill();
    }

    /**
     * * 底局性别类型dialog
     */
    private void showSelectSexDialog() {
        // Built once, in the same way as the card dialog, with two choices and a cancel item, all
        // routed to dialogSexListener.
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
     * * 底局与就诊人关系类型dialog
     */
    private void showSelectRelationDialog() {
        // Built once with five relation choices and a cancel item, all routed to
        // dialogRelationListener.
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
     * 出生日期
     */
    private void showDatePicker() {
        if (birthCalendar == null)
            birthCalendar = Calendar.getInstance();
        // The calendar is reset to the current moment on every call, so the picker always opens on
        // today rather than on the last date picked.
        birthCalendar.setTimeInMillis(System.currentTimeMillis());
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this,
                birthCalendar.get(Calendar.YEAR), birthCalendar.get(Calendar.MONTH),
                birthCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Gives a bottom-sheet look: a fully transparent background, the window pinned to the bottom,
     * and a width equal to the screen width in pixels. A touch outside the dialog dismisses it.
     */
    private void initDialog(BaseDialog dialog) {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The layout params are changed on a copy obtained here and only take effect when
        // setAttributes is called.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        lp.width = d.widthPixels;
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (birthCalendar != null) {
            // set(year, month, day) keeps the hour, minute and second from showDatePicker's reset,
            // so picking today gives a time a little before now.
            birthCalendar.set(year, monthOfYear, dayOfMonth);
            // Only a date in the future is rejected. Java division truncates toward zero, so a gap
            // of -1 to -999 ms gives 0 and is still accepted, while a full second ahead gives a
            // negative result and triggers the toast.
            if ((System.currentTimeMillis() - birthCalendar.getTimeInMillis()) / 1000 < 0) {
                ToastUtil.longShow(getResources().getString(R.string.pre_toast_illegal_date));
            } else {
                pre_add_pt_tv_birthday.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(birthCalendar.getTimeInMillis())));
                // Stored as whole seconds in a string, matching the edit-mode format. For example,
                // 946,684,800,000 ms is saved as "946684800".
                commitPatientDateHodler.birthday = (birthCalendar.getTimeInMillis() / 1000) + "";
            }
        }

    }

    /**
     * 证件类型dialog 监听器
     */
    class DialogSelectCardListener implements View.OnClickListener {
        /**
         * Each choice copies its item's text into the type label and stores the matching code.
         * Cancel only closes the dialog, and the previous choice is kept.
         */
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Every click is first passed to MobileDispatcher.monitorListener along with the view
            // and this listener's signature, before the switch runs.
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/AddPatientFragment$DialogSelectCardListener", "onClick", "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.dialog_id_card:
                    pre_add_pt_tv_card_type.setText(mDialogIdCard.getText().toString());
                    commitPatientDateHodler.paperstyle = TYPE_ID_CARD;
                    mDialogSelectCard.dismiss();
                    break;
                case R.id.dialog_passport:
                    pre_add_pt_tv_card_type.setText(mDialogPassPort.getText().toString());
                    commitPatientDateHodler.paperstyle = TYPE_PASSPORT;
                    mDialogSelectCard.dismiss();
                    break;
                case R.id.dialog_military_card:
                    pre_add_pt_tv_card_type.setText(mDialogMilitary.getText().toString());
                    commitPatientDateHodler.paperstyle = TYPE_MINITERY;
                    mDialogSelectCard.dismiss();
                    break;
                case R.id.dialog_taiwan_card:
                    pre_add_pt_tv_card_type.setText(mDialogTaiwan.getText().toString());
                    commitPatientDateHodler.paperstyle = TYPE_TAIWAN;
                    mDialogSelectCard.dismiss();
                    break;
                case R.id.dialog_gang_ao:
                    pre_add_pt_tv_card_type.setText(mDialogGangao.getText().toString());
                    commitPatientDateHodler.paperstyle = TYPE_GANGAO;
                    mDialogSelectCard.dismiss();
                    break;
                case R.id.dialog_bottom_cancel:
                    mDialogSelectCard.dismiss();
                    break;
            }
        }
    }

    /**
     * 就诊人性别 dialog 监听器
     */
    class DialogSexListener implements View.OnClickListener {
        /**
         * Writes the chosen item's label and stores SEX_MEN or SEX_WOMEN in the holder. Cancel
         * leaves both unchanged.
         */
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/AddPatientFragment$DialogSexListener", "onClick", "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.dialog_man:
                    pre_add_pt_tv_sex.setText(mDialogMan.getText().toString());
                    commitPatientDateHodler.sex = SEX_MEN;
                    mDialogSelectSex.dismiss();
                    break;
                case R.id.dialog_woman:
                    pre_add_pt_tv_sex.setText(mDialogWoman.getText().toString());
                    commitPatientDateHodler.sex = SEX_WOMEN;
                    mDialogSelectSex.dismiss();
                    break;
                case R.id.dialog_sex_bottom_cancel:
                    mDialogSelectSex.dismiss();
                    break;
            }
        }
    }

    /**
     * 就诊人与当前用户的关系
     */
    class DialogRelationListener implements View.OnClickListener {
        /**
         * Only the visible label changes here; the relation reaches the holder later, when
         * saveDate reads this label.
         */
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/AddPatientFragment$DialogRelationListener", "onClick", "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.dialog_own:
                    pre_add_pt_tv_relation.setText(mDialogOwn.getText().toString());
                    mDialogSelectRelation.dismiss();
                    break;
                case R.id.dialog_family:
                    pre_add_pt_tv_relation.setText(mDialogFamily.getText().toString());
                    mDialogSelectRelation.dismiss();
                    break;
                case R.id.dialog_relative:
                    pre_add_pt_tv_relation.setText(mDialogRaletive.getText().toString());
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
                case R.id.dialog_relation_bottom_cancel:
                    mDialogSelectRelation.dismiss();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/AddPatientFragment", "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.pre_add_pt_rl_select_birthday:
                showDatePicker();
                break;
            case R.id.pre_add_pt_rl_select_area:
                // A new address dialog is created on each click, and its result comes back through
                // getStringNameSelect on this fragment.
                AddressSelectDialog addressSelectDialog = new AddressSelectDialog();
                addressSelectDialog.setClickListener(this);
                addressSelectDialog.show(getFragmentManager(), "Address");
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
        }
    }

    /**
     * @param s 保存性别
     */
    private void sexAdapter(String s) {
        // Expects a non-null code. "0" and "1" show the matching label, clear the hint and lock
        // the row; any other value leaves the row editable and blank.
        if (s.equals(SEX_WOMEN)) {
            pre_add_pt_tv_sex.setText(R.string.sex_women);
            pre_add_pt_tv_sex.setHint("");
            pre_add_pt_rl_select_sex.setEnabled(false);
            add_pt_tv_sex_iv.setVisibility(View.INVISIBLE);
        } else if (s.equals(SEX_MEN)) {
            pre_add_pt_tv_sex.setText(R.string.sex_man);
            pre_add_pt_tv_sex.setHint("");
            pre_add_pt_rl_select_sex.setEnabled(false);
            add_pt_tv_sex_iv.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void getStringNameSelect(String string) {
        String[] strings = string.split("[-]+");
        commitPatientDateHodler.province = strings[0];
        commitPatientDateHodler.city = strings[1];
        pre_add_pt_tv_area_province.setText(strings[0]);
        pre_add_pt_tv_area_province.setHint("");

        // When both names are the same, the city label is cleared and hidden, as with "北京-北京", so
        // only the province remains.
        if (strings[0].equals(strings[1]) && !strings[0].equals("吉林")) {
            //因吉林作为特殊城市单独处理
            pre_add_pt_tv_area_city.setText("");
            pre_add_pt_tv_area_city.setVisibility(View.GONE);
        } else {
            pre_add_pt_tv_area_city.setText(strings[1]);
            pre_add_pt_tv_area_city.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs the checks in a fixed order and reports only the first failure as a toast. It returns
     * true only when every check passes, including the network check.
     */
    private boolean checkInput() {
        boolean flag = false;
        if (TextUtils.isEmpty(pre_add_pt_et_name.getText().toString().trim())) {
            ToastUtil.longShow(getResources().getString(R.string.pre_toast_empty_name));
        } else if (TextUtils.isEmpty(pre_add_pt_tv_sex.getText().toString())) {
            ToastUtil.longShow(getResources().getString(R.string.pre_toast_empty_sex));
        } else {
            // The ID number is validated only when a number was typed and the type label equals
            // the ID-card label. An invalid number returns false at once.
            if (!TextUtils.isEmpty(pre_add_pt_et_card_number.getText().toString()) && pre_add_pt_tv_card_type.getText().toString().equalsIgnoreCase(getResources().getString(R.string.pre_dialog_item_id_card))) {
                //添加新就诊人时如果是身份证，判断是否是合法的号码
                int nRst = CheckNumberUtil.checkCertiCode(pre_add_pt_et_card_number.getText().toString());
                if (nRst > 0)//号码不合法,验证不通过
                {
                    ToastUtil.longShow(getResources().getString(R.string.pre_toast_illegal_id_card));
                    return flag;
                }
            }
            if (TextUtils.isEmpty(pre_add_pt_tv_birthday.getText().toString())) {
                ToastUtil.longShow(getResources().getString(R.string.pre_toast_empty_birthday));
            } else if (TextUtils.isEmpty(pre_add_pt_tv_area_province.getText().toString()) && TextUtils.isEmpty(pre_add_pt_tv_area_city.getText().toString())) {
                ToastUtil.longShow(getResources().getString(R.string.pre_toast_empty_area));
            } else if (TextUtils.isEmpty(pre_add_pt_et_phone.getText().toString().trim())) {
                ToastUtil.longShow(getResources().getString(R.string.pre_toast_empty_phone));
            } else if (!CheckNumberUtil.isMobileNo(pre_add_pt_et_phone.getText().toString().trim())) {
                ToastUtil.longShow(getResources().getString(R.string.pre_toast_illegal_Phone));
            } else if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(getResources().getString(R.string.pre_toast_no_internet));
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Nothing is sent when validation fails. Otherwise saveDate fills the holder before it is
     * handed to the API, which is then queued with the shared API helper.
     */
    public void commitPatientInfo() {
        if (checkInput()) {
            saveDate();
            CommitPatientInfoApi commitPatientInfoApi = new CommitPatientInfoApi(this, commitPatientDateHodler);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(commitPatientInfoApi);
        }
    }

    /**
     * Copies the typed text into the holder. Name, number and phone are trimmed, while the
     * relation label is passed to setType as shown.
     */
    private void saveDate() {
        commitPatientDateHodler.name = pre_add_pt_et_name.getText().toString().trim();
        commitPatientDateHodler.idcard = pre_add_pt_et_card_number.getText().toString().trim();
        commitPatientDateHodler.mobile = pre_add_pt_et_phone.getText().toString().trim();
        commitPatientDateHodler.setType(pre_add_pt_tv_relation.getText().toString());

    }

    /**
     * A response counts as valid only when it, its content and a non-empty patientId are all
     * present. In every case the activity is finished, with a toast first when the response is not
     * valid.
     */
    public void savePatientIdAndFinish(CommitPatientInfoEntity commitPatientInfoEntity) {
        //判断就诊人信息是否存在，使用原来就诊人，还是使用新建就诊人
        if (commitPatientInfoEntity != null && commitPatientInfoEntity.content != null && !TextUtils.isEmpty(commitPatientInfoEntity.content.patientId)) {
            orderDetailInfoDto.setPatientName(commitPatientDateHodler.name);
            orderDetailInfoDto.setPhone(commitPatientDateHodler.mobile);
            orderDetailInfoDto.setProvince(commitPatientDateHodler.province);
            orderDetailInfoDto.setCity(commitPatientDateHodler.city);
            orderDetailInfoDto.setUserId(User.newInstance().getUserId() + "");
            // A patient opened for editing keeps its own id; only a new patient takes the id
            // returned in the response.
            if (TextUtils.isEmpty(patientId)) {
                orderDetailInfoDto.setPatientId(commitPatientInfoEntity.content.patientId);
            } else {
                orderDetailInfoDto.setPatientId(patientId);
            }
            getActivity().finish();
        } else {
            ToastUtil.longShow("没有此患者");
            getActivity().finish();
        }
    }

    /**
     * 监听输入的文字长度是否符合输入要求
     */
    class CardNumberWatch implements TextWatcher {
        /**
         * Keeps the field it trims and the latest text reported by onTextChanged.
         */
        private EditText editText;
        private CharSequence temp;

        CardNumberWatch(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Records the text after each change so afterTextChanged can read its length.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            int mSelectionStart, mSelectionEnd;
            mSelectionStart = editText.getSelectionStart();
            mSelectionEnd = editText.getSelectionEnd();

            // Past 20 characters, the character before the cursor and any selection are deleted.
            // Typing a 21st character at the end (selection 21,21) calls delete(20,21), which
            // leaves 20 characters.
            if (temp.length() > 20) {
                ToastUtil.longShow("患者姓名超长");
                s.delete(mSelectionStart - 1, mSelectionEnd);
                // setText triggers the watcher again, but the text is then at most 20 characters,
                // so no second trim happens. The cursor is moved to the end.
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
    }

}
