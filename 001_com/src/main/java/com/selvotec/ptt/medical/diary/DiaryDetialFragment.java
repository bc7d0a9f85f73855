/*
 * Shows one day's medication diary for a patient and lets the user fill it in, view it or edit it:
 * whether the medicine was taken, and whether anything abnormal happened. On start it reads the
 * patient, day and type from the hosting DiaryDetialActivity. It then either opens a blank diary
 * or loads the saved one from the server and fills the views from it. The int field fragmentType
 * records the mode (new, read-only, read-only switched to edit, today) and decides what commit and
 * cancle do. The detail screens for forgotten medicines and abnormal situations are opened for a
 * result, and their data comes back through the activity into forgetTakeMedicines and
 * abnormalSituationEntity, which the submit request reads.
 */
package com.selvotec.ptt.medical.diary;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.medical.diary.entity.AbnormalSituationEntity;
import com.selvotec.ptt.medical.diary.entity.AddMedicineJournalEntity;
import com.selvotec.ptt.medical.diary.entity.DiaryDetailEntity;
import com.selvotec.ptt.medical.diary.entity.ForgetMedicinesInfo;
import com.selvotec.ptt.medical.medicinechest.RecommendDoctorActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

public class DiaryDetialFragment extends AbsBaseFragment {
    private static final String WRITE_DIARY = "记日记";
    private static final String DIARY_DETAIL = "日记详情";
    private static final String RELATED_MEDICINE = "相关药物：";
    private static final String DIARY_CANCEL = "取消";
    private static final String DIARY_EDIT = "编辑";
    private static final String DIARY_COMMIT = "提交";

    private final int EDIT_DIARY = 0x11;    //写日记/日记
    private final int READABLE_DIARY = 0x12;    //已提交日记
    private final int READABLE_TO_EDIT = 0x013; //已提交日记到编辑日记
    private final int TODAY_DIARY = 0x014; //今天日记
    /**
     * Result value that marks a medicine record as forgotten in the loaded detail;
     * initForgetMedicines keeps only records with this value.
     */
    private final String RESULT_FORGET = "FORGET";
    /**
     * Value of type, from the activity or from the loaded detail's pageHomeInfo, that means no
     * diary has been saved for the day.
     */
    private final String TYPE_NOJOURNAL = "noJournal";
    /**
     * medicineJournalId that marks a day with no saved diary; getMedicineJournalId also sends it
     * when no id is known.
     */
    private final String NOJOURNAL = "0";

    @InjectView(R.id.tv_patient_name)
    TextView mTvPatientName;
    @InjectView(R.id.tv_date)
    TextView mTvDate;

    @InjectView(R.id.tv_week)
    TextView mTvWeek;

    @InjectView(R.id.ll_taken)
    LinearLayout mLlTaken;
    @InjectView(R.id.cb_taken)
    CheckBox mCbTaken;

    @InjectView(R.id.line_between1)
    TextView mLine1;

    @InjectView(R.id.line_between2)
    TextView mLine2;

    @InjectView(R.id.ll_forget)
    LinearLayout mLlForget;
    @InjectView(R.id.cb_untaken)
    CheckBox mCbUntaken;

    @InjectView(R.id.ll_normal)
    LinearLayout mLlNormal;
    @InjectView(R.id.cb_normal)
    CheckBox mCbNoamal;

    @InjectView(R.id.ll_unnormal)
    LinearLayout mLlUnnormal;
    @InjectView(R.id.cb_unnormal)
    CheckBox mCbUnnormal;
    @InjectView(R.id.tv_forget_medicine)
    TextView mTvForgetMedicine;
    @InjectView(R.id.tv_forget_other)
    TextView mTvForgetOther;
    @InjectView(R.id.tv_unnormal_describe)
    TextView mTvUnnormalDescribe;
    @InjectView(R.id.tv_related_medicine)
    TextView mTvRelatedMedicine;

    @InjectView(R.id.iv_right_forget)
    ImageView mIvRightForget;
    @InjectView(R.id.iv_right_abnormal)
    ImageView mIvRightAbnormal;

    /**
     * Host activity, cast in init. The fragment reads the patient, the day and the detail screens'
     * results from it, and finishes it to close the screen.
     */
    private DiaryDetialActivity activity;

    private String patientId;
    private String patientName;
    /**
     * Forgotten medicines and free note to submit. Built from the loaded detail, or replaced by
     * the result of the medication screen.
     */
    private ForgetMedicinesInfo forgetTakeMedicines;
    private AbnormalSituationEntity abnormalSituationEntity;

    /**
     * Trimmed texts cached by getData at each click. They decide whether the untaken and unnormal
     * boxes may stay checked.
     */
    private String forgetMedicine;
    private String forgetOther;
    private String abNormalDecribe;
    private String relatedMedicine;
    private String type;
    /**
     * Day of the diary as a string of seconds since the epoch. setTime fills it with the current
     * time when the activity gives none.
     */
    private String doTime = "";
    private UploadProgressDialog uploadDialog;
    /**
     * Set once the screen is ready, either with a blank diary shown or with the detail loaded.
     * Until then commit does nothing and cancle just finishes.
     */
    private boolean isSuccess = false;
    /**
     * Set by any click on the diary controls. cancle asks before discarding only when this is set.
     */
    private boolean haveChanged = false;
    GeneralDialog backDialog;
    private DiaryDetailEntity diaryDetail;

    /**
     * Starts at 0, which matches no mode. init, setWriteDiaryView, setEditDiaryView or
     * setDiaryInfoAndFragment set it.
     */
    private int fragmentType;

    /**
     * getData runs first so the checks below see the current texts. Any click here counts as a
     * change for cancle.
     */
    @OnClick({R.id.cb_taken, R.id.cb_untaken, R.id.tv_forget_medicine, R.id.tv_forget_other, R.id.iv_right_forget, R.id.cb_normal, R.id.cb_unnormal, R.id.tv_unnormal_describe, R.id.tv_related_medicine, R.id.iv_right_abnormal})
    public void onClick(View v) {
        getData();
        haveChanged = true;
        switch (v.getId()) {
            //是否服药，否，必须填写原因
            case R.id.cb_taken:
                // The box has already toggled by the time this runs. Either way it ends checked,
                // and untaken is cleared when taken was just turned on.
                if (mCbTaken.isChecked()) {
                    mCbUntaken.setChecked(false);
                }
                mCbTaken.setChecked(true);
                break;
            case R.id.ll_forget:
            case R.id.cb_untaken:
            case R.id.tv_forget_medicine:
            case R.id.tv_forget_other:
            case R.id.iv_right_forget:
                // Untaken stays checked only when a forgotten medicine or note is already shown; a
                // first click with both texts empty leaves it unchecked. freshForgetMedicineView
                // checks it once the medication result arrives.
                if (StringUtils.isBlank(forgetMedicine) && StringUtils.isBlank(forgetOther)) {
                    mCbUntaken.setChecked(false);
                } else {
                    mCbUntaken.setChecked(true);
                }
                if (mCbUntaken.isChecked()) {
                    mCbTaken.setChecked(false);
                }
                // Passes the current list so the screen starts from it; request code 818.
                MedicationActivity.startMedicationActivityForResult(getActivity(), 818, patientId, doTime, forgetTakeMedicines);
                break;
            case R.id.cb_normal:
                if (mCbNoamal.isChecked()) {
                    mCbUnnormal.setChecked(false);
                }
                mCbNoamal.setChecked(true);
                break;
            case R.id.ll_unnormal:
            case R.id.cb_unnormal:
            case R.id.iv_right_abnormal:
            case R.id.tv_unnormal_describe:
            case R.id.tv_related_medicine:
                // Same rule as the forgot group: unnormal stays checked only when a description or
                // related medicine is already shown.
                if (StringUtils.isBlank(abNormalDecribe) && StringUtils.isBlank(relatedMedicine)) {
                    mCbUnnormal.setChecked(false);
                } else {
                    mCbUnnormal.setChecked(true);
                }
                if (mCbUnnormal.isChecked()) {
                    mCbNoamal.setChecked(false);
                }
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    // Built lazily from the loaded detail, or from the patient and day alone, so
                    // the screen opens with what is already saved; request code 819.
                    if (abnormalSituationEntity == null) {
                        abnormalSituationEntity = getAbnormalSituationEntity();
                    }
                    AbnormalSituationActivity.startAbnormalSituationActivityForResult(activity, 819, abnormalSituationEntity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the starting abnormal-situation data. With no loaded detail it carries only the
     * patient and the day. Otherwise it copies the server record and shows its comma-separated
     * description with slashes, so "a,b" becomes "a/b". Do not call it while diaryDetail.content
     * is null.
     */
    private AbnormalSituationEntity getAbnormalSituationEntity() {
        AbnormalSituationEntity temp = new AbnormalSituationEntity();
        if (diaryDetail == null) {
            temp.patientId = patientId;
            temp.doTime = doTime;
        } else {
            temp.patientId = diaryDetail.content.patientId;
            temp.doTime = diaryDetail.content.doTime;
            temp.description = StringUtils.replace(diaryDetail.content.description, ",", "/");
            temp.otherAbnormal = diaryDetail.content.otherAbnormal;
            temp.abnormalMedicineId = diaryDetail.content.abnormalMedicineId;
            temp.drugName = diaryDetail.content.drugName;
        }
        return temp;
    }

    /**
     * Handles the activity's submit or edit button. Read-only mode switches the views to editing.
     * Any other mode needs one box checked in each group before it submits. For example, taken
     * checked but neither normal box checked shows the second toast.
     */
    public void commit() {
        if (isSuccess) {
            if (fragmentType == READABLE_DIARY) {
                setEditDiaryView();
                fragmentType = READABLE_TO_EDIT;
            } else {
                UmengUtil.umengClick(getActivity(),"UploadDrugdiary");
                if (!checkSelectedTakenMedicine()) {
                    ToastUtil.longShow(R.string.ptt_forget_empty);
                } else if (!checkSelectedSituation()) {
                    ToastUtil.longShow("请填写不适情况");
                } else {
                    commitDiaryInfo();
                }
            }
        }
    }

    /**
     * Brings the two data objects in line with the checkboxes, then sends them. They must be
     * non-null and cleared before AddMedicineJournalAPI is built, because its constructor copies
     * their fields into the request.
     */
    private void commitDiaryInfo() {
        if (abnormalSituationEntity == null) {
            abnormalSituationEntity = getAbnormalSituationEntity();
        }
        // A normal answer sends every abnormal field as an empty string, and isAbnormal then
        // yields NO.
        if (mCbNoamal.isChecked()) {
            abnormalSituationEntity.otherAbnormal = null;
            abnormalSituationEntity.description = null;
            abnormalSituationEntity.drugName = null;
            abnormalSituationEntity.abnormalMedicineId = null;
        }
        if (forgetTakeMedicines == null) {
            forgetTakeMedicines = initForgetMedicines();
        }
        // A taken answer sends no medicine ids and no note.
        if (mCbTaken.isChecked()) {
            forgetTakeMedicines.forgetMedicines.clear();
            forgetTakeMedicines.content = null;
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // Stored in a field so that both request callbacks can dismiss it.
            uploadDialog = new UploadProgressDialog();
            uploadDialog.showDialog(getActivity());
            AddMedicineJournalAPI addMedicineJournalAPI = new AddMedicineJournalAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(addMedicineJournalAPI);
        }
    }

    /**
     * Handles the cancel button. It finishes before the screen is ready and in read-only mode. In
     * read-only-to-edit mode with no clicks, it redraws the saved diary, which sets read-only mode
     * back. Otherwise it finishes when nothing changed and asks first when something did.
     */
    public void cancle() {
        if (!isSuccess) {
            activity.finish();
        } else {
            if (fragmentType == READABLE_DIARY) {
                activity.finish();
            } else {
                if (fragmentType == READABLE_TO_EDIT && !haveChanged) {
                    setDiaryInfoAndFragment();
                } else {
                    //1 是否有修改--
                    if (!haveChanged) {
                        activity.finish();
                    } else {
                        //2 判断是否可结束
                        showBackDialog();
                    }
                }
            }
        }
    }

    /**
     * 返回提示dialog
     */
    private void showBackDialog() {
        backDialog = new GeneralDialog(getActivity());
        // Tapping outside the dialog does not close it.
        backDialog.builder().setCancelableOnTouchOutside(false);
        backDialog.setMsg(getString(R.string.ptt_dialog_ask_exit));
        // The cancel button only reports the click to the monitoring call and leaves the diary as
        // it is.
        backDialog.setNegativeButton(DIARY_CANCEL, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryDetialFragment$1", "onClick", "onClick(Landroid/view/View;)V");
            }
        });

        backDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryDetialFragment$2", "onClick", "onClick(Landroid/view/View;)V");
                // New and today diaries are closed, dropping the input.
                if (fragmentType == EDIT_DIARY || fragmentType == TODAY_DIARY) {
                    activity.finish();
                }
                // A saved diary being edited is reverted. The entity and texts are cleared first,
                // so that setDiaryInfoAndFragment, through isAbnormal, reads the abnormal state
                // from the loaded detail and not from the edits. Then both data objects are
                // rebuilt from that detail.
                if (fragmentType == READABLE_TO_EDIT) {
                    haveChanged = false;
                    abnormalSituationEntity = null;
                    relatedMedicine = null;
                    mTvForgetMedicine.setText("");
                    mTvForgetOther.setText("");
                    mTvUnnormalDescribe.setText("");
                    mTvRelatedMedicine.setText("");
                    DiaryDetialFragment.this.setDiaryInfoAndFragment();
                    forgetTakeMedicines = initForgetMedicines();
                    abnormalSituationEntity = getAbnormalSituationEntity();
                }
            }
        });
        backDialog.show();
    }

    /**
     * Shows every row, divider and arrow, including those the read-only layout hid. It also
     * enables the controls and sets READABLE_TO_EDIT; callers that need TODAY_DIARY overwrite the
     * mode afterwards.
     */
    private void setEditDiaryView() {
        mLlForget.setVisibility(View.VISIBLE);
        mLine1.setVisibility(View.VISIBLE);
        mLine2.setVisibility(View.VISIBLE);
        mLlTaken.setVisibility(View.VISIBLE);
        mLlNormal.setVisibility(View.VISIBLE);
        mLlUnnormal.setVisibility(View.VISIBLE);
        mIvRightForget.setVisibility(View.VISIBLE);
        mIvRightAbnormal.setVisibility(View.VISIBLE);
        fragmentType = READABLE_TO_EDIT;
        activity.setTitle(WRITE_DIARY, DIARY_COMMIT, DIARY_CANCEL);
        setClickable(true);
    }

    private boolean isEmpty() {
        return !checkSelectedSituation() && !checkSelectedTakenMedicine();
    }

    /**
     * Each group needs one of its two boxes checked before commit will submit.
     */
    private boolean checkSelectedTakenMedicine() {
        return mCbTaken.isChecked() || mCbUntaken.isChecked();
    }

    //全部为填写
    private boolean checkSelectedSituation() {
        return mCbNoamal.isChecked() || mCbUnnormal.isChecked();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_diary_detail;
    }

    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        // Views must be injected before anything touches them. The host must be a
        // DiaryDetialActivity, or the cast throws. A null day means today's diary.
        ButterKnife.inject(this, rootView);
        openEventBus();
        activity = (DiaryDetialActivity) getActivity();
        patientId = activity.getPatientId();
        patientName = activity.getPatientName();
        doTime = activity.getDoTime();
        type = activity.getType();
        if (doTime == null) {
            activity.setTitle(WRITE_DIARY, DIARY_COMMIT, DIARY_CANCEL);
            fragmentType = TODAY_DIARY;
        }
        // setTime runs before initView because it fills doTime when that is blank, and the detail
        // request sends that value.
        setPatientInfo();
        setTime();
        initView();    //回显数据
    }

    /**初始化服药情况
     *
     * @return
     */
    private ForgetMedicinesInfo initForgetMedicines() {
        // Returns an empty info unless the loaded detail has a forgotten medicine or a note. The
        // note is copied as it is. The FORGET records in medicinediary are added only when
        // forgetTakeMedicine is non-blank, so a detail with a note but a blank forgetTakeMedicine
        // gives the note and an empty list.
        ForgetMedicinesInfo temp = new ForgetMedicinesInfo();
        if (haveForgetTakeMedicine()) {
            if (StringUtils.isNotBlank(diaryDetail.content.pageHomeInfo.content)) {
                temp.content = diaryDetail.content.pageHomeInfo.content;
            }
            //是否没服药
            if (!StringUtils.isBlank(diaryDetail.content.pageHomeInfo.forgetTakeMedicine)) {
                DiaryDetailEntity.MedicineRecord medicineRecordTemp = new DiaryDetailEntity.MedicineRecord();
                for (DiaryDetailEntity.MedicineRecord m : diaryDetail.content.medicinediary) {
                    if (RESULT_FORGET.equals(m.result)) {
                        medicineRecordTemp = m;
                        temp.forgetMedicines.add(medicineRecordTemp);
                    }
                }
            }
        }
        return temp;
    }

    private void getData() {
        // Reads the shown texts, trimmed. The related-medicine text starts with the five-character
        // RELATED_MEDICINE label, which substring(5) removes. When that view is blank,
        // relatedMedicine keeps its previous value.
        forgetMedicine = mTvForgetMedicine.getText().toString().trim();
        forgetOther = mTvForgetOther.getText().toString().trim();
        abNormalDecribe = mTvUnnormalDescribe.getText().toString().trim();
        if (StringUtils.isNotBlank(mTvRelatedMedicine.getText().toString().trim())) {
            relatedMedicine = mTvRelatedMedicine.getText().toString().trim().substring(5);
        }
    }

    /**
     * 请求日记详情
     */

    private void initDetail() {
        // Only a diary that is not today's gets the detail title with the edit button; today's
        // title was already set in init.
        if (fragmentType != TODAY_DIARY) {
            activity.setTitle(DIARY_DETAIL, DIARY_EDIT, null);
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            // FRAGMENT_STATUS_ERROR and FRAGMENT_STATUS_LOADING/FRAGMENT_STATUS_SUCCESS are page states handled by AbsBaseFragment. They are used here
            // for failure, loading and loaded.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            GetMedicineJournalDetailAPIRequest getMedicineJournalDetailAPIRequest = new GetMedicineJournalDetailAPIRequest(this, patientId, doTime);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getMedicineJournalDetailAPIRequest);
        }
    }

    /**
     * Covers the eight checkboxes and texts; the arrow images and the rows are not changed here.
     */
    private void setClickable(boolean clickable) {
        mCbUnnormal.setClickable(clickable);
        mCbNoamal.setClickable(clickable);
        mTvRelatedMedicine.setClickable(clickable);
        mTvUnnormalDescribe.setClickable(clickable);
        mTvForgetMedicine.setClickable(clickable);
        mTvForgetOther.setClickable(clickable);
        mCbUntaken.setClickable(clickable);
        mCbTaken.setClickable(clickable);
    }

    private void initView() {
        // A day with no saved diary is shown blank and editable at once, with no server call.
        // Otherwise the detail is requested, and the page shows loading until the server answers.
        if (TYPE_NOJOURNAL.equals(type)) {
            setWriteDiaryView();
            isSuccess = true;
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            initDetail();
        }
    }

    /**
     * 设置请求数据诉回显
     */
    private void setDiaryInfoAndFragment() {
        // Needs diaryDetail, its content and pageHomeInfo to be non-null. A journal id of "0" or a
        // noJournal type means nothing is saved, so the editable layout opens as today's diary.
        if (NOJOURNAL.equals(diaryDetail.content.medicineJournalId)) {
            setEditDiaryView();
            fragmentType = TODAY_DIARY;
        } else {
            if (TYPE_NOJOURNAL.equals(diaryDetail.content.pageHomeInfo.type)) {
                setEditDiaryView();
                fragmentType = TODAY_DIARY;
            } else {
                // Each group shows either the saved detail or the positive answer with its detail
                // row hidden.
                if (haveForgetTakeMedicine()) {
                    setForgetInfo();
                } else {
                    //没忘服药
                    mLlForget.setVisibility(View.GONE);
                    mLine1.setVisibility(View.GONE);
                    mTvForgetMedicine.setText("");
                    mCbTaken.setChecked(true);
                    mCbUntaken.setChecked(false);
                }
                if (isAbnormal()) {
                    setAbNormalInfo();
                } else {
                    mCbNoamal.setChecked(true);
                    mCbUnnormal.setChecked(false);
                    mLlUnnormal.setVisibility(View.GONE);
                    mTvUnnormalDescribe.setText("");
                    mTvRelatedMedicine.setText("");
                    mLine2.setVisibility(View.GONE);
                }
                // The saved diary is locked. In today mode it is reopened for editing at once;
                // otherwise the screen becomes read-only with an edit button.
                setClickable(false);
                if (fragmentType == TODAY_DIARY) {
                    setEditDiaryView();
                    fragmentType = TODAY_DIARY;
                    setClickable(true);
                } else {
                    fragmentType = READABLE_DIARY;
                    activity.setTitle(DIARY_DETAIL, DIARY_EDIT, null);
                }
            }
        }
    }

    /**
     * 是否有不适情况
     *
     * @return
     */
    private boolean isAbnormal() {
        // Edits win over the loaded data. When an abnormal entity exists, only its three fields
        // count, even if the detail has abnormal text. Otherwise the detail's abnormalInfo or
        // relatedMedicine decides, and with neither the answer is false.
        boolean temp = false;
        if (abnormalSituationEntity != null) {
            if (StringUtils.isNotBlank(abnormalSituationEntity.otherAbnormal) || StringUtils.isNotBlank(abnormalSituationEntity.description) || StringUtils.isNotBlank(abnormalSituationEntity.drugName)) {
                temp = true;
            }
        } else if (diaryDetail != null && diaryDetail.content != null && (StringUtils.isNotBlank(diaryDetail.content.pageHomeInfo.abnormalInfo) || StringUtils.isNotBlank(diaryDetail.content.pageHomeInfo.relatedMedicine))) {
            temp = true;
        }
        return temp;
    }


    public class GetMedicineJournalDetailAPIRequest extends AbsAPIRequestNew<DiaryDetialFragment, DiaryDetailEntity> {

        /**
         * Asks the medicinediary_getMedicineJournalDetail call for one day's saved diary by
         * patient and by day, given as a seconds string.
         */
        public GetMedicineJournalDetailAPIRequest(DiaryDetialFragment myFragment, String patientId, String time) {
            super(myFragment);
            putParams("patientId", patientId);
            putParams("doTime", time);
        }

        @Override
        public Class getClazz() {
            return DiaryDetailEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_getMedicineJournalDetail";
        }

        @Override
        public void onSuccess(DiaryDetialFragment diaryDetialFragment, DiaryDetailEntity entity) {
            // Marks the screen ready even for a null entity, so that commit and cancle work; views
            // are drawn only for a real entity. setDiaryInfoAndFragment runs before the two data
            // objects are rebuilt, so while abnormalSituationEntity is still null, isAbnormal
            // reads the detail itself.
            isSuccess = true;
            diaryDetialFragment.diaryDetail = entity;
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            if (entity != null) {
                setDiaryInfoAndFragment();
                forgetTakeMedicines = initForgetMedicines();
                abnormalSituationEntity = getAbnormalSituationEntity();
            }
        }

        @Override
        public void onError(DiaryDetialFragment diaryDetialFragment, int errorCode, String errorMessage) {
            // isSuccess stays false, so cancel closes the screen and commit does nothing.
            ToastUtil.longShow(errorMessage);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    private boolean haveForgetTakeMedicine() {
        // True when the detail is loaded and has a forgotten-medicine text or a note. It assumes
        // content and pageHomeInfo are non-null.
        boolean temp = (diaryDetail != null);
        temp = temp && (StringUtils.isNotBlank(diaryDetail.content.pageHomeInfo.content) || StringUtils.isNotBlank(diaryDetail.content.pageHomeInfo.forgetTakeMedicine));
        return temp;
    }

    /**
     * 设置页面写日记界面
     */
    private void setWriteDiaryView() {
        // Used for a day with no saved diary. Marks the page loaded, since no request follows.
        activity.setTitle(WRITE_DIARY, DIARY_COMMIT, DIARY_CANCEL);
        fragmentType = EDIT_DIARY;
        setClickable(true);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * 设置不适情况  【有】
     */
    private void setAbNormalInfo() {
        // Hides the normal row and the arrow, so only the saved answer shows. The related medicine
        // is shown after the RELATED_MEDICINE label, which getData later strips.
        mCbUnnormal.setChecked(true);
        mCbNoamal.setChecked(false);
        mIvRightAbnormal.setVisibility(View.GONE);
        mLlNormal.setVisibility(View.GONE);
        mLine2.setVisibility(View.GONE);
        if (StringUtils.isNotBlank(diaryDetail.content.pageHomeInfo.abnormalInfo)) {
            mTvUnnormalDescribe.setText(diaryDetail.content.pageHomeInfo.abnormalInfo.replace(",", "/"));
            mTvUnnormalDescribe.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotBlank(diaryDetail.content.pageHomeInfo.relatedMedicine)) {
            mTvRelatedMedicine.setText(RELATED_MEDICINE + diaryDetail.content.pageHomeInfo.relatedMedicine);
            mTvRelatedMedicine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置忘服药
     */
    private void setForgetInfo() {
        // Does for medicines what setAbNormalInfo does for the abnormal group: it hides the taken
        // row and arrow and shows the saved texts.
        mLlTaken.setVisibility(View.GONE);
        mLine1.setVisibility(View.GONE);
        mIvRightForget.setVisibility(View.GONE);
        mCbUntaken.setChecked(true);
        mCbTaken.setChecked(false);
        if (StringUtils.isNotBlank(diaryDetail.content.pageHomeInfo.forgetTakeMedicine)) {
            mTvForgetMedicine.setText(diaryDetail.content.pageHomeInfo.forgetTakeMedicine);
            mTvForgetMedicine.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotBlank(diaryDetail.content.pageHomeInfo.content)) {
            mTvForgetOther.setText(diaryDetail.content.pageHomeInfo.content);
            mTvForgetOther.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置patient_name
     */
    private void setPatientInfo() {
        if (StringUtils.isNotBlank(patientName)) {
            mTvPatientName.setText(patientName);
        }
    }

    public void onEvent(MedicineDiaryFragment.SwitchCallBack callBack) {

    }

    /**
     * 更新时间
     */

    private void setTime() {
        // doTime holds seconds, so it is multiplied by 1000 to get milliseconds; "86400" is one
        // day after the epoch. With no day, the calendar uses GMT+8 and doTime becomes the current
        // seconds.
        Calendar calendar = Calendar.getInstance();
        if (StringUtils.isNotBlank(doTime)) {
            calendar.setTimeInMillis(Long.parseLong(doTime) * 1000);
        } else {
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            doTime = String.valueOf(System.currentTimeMillis() / 1000);
        }
        // MONTH is zero-based, hence the +1, so the date shows as month.day; 5 March gives "3.5".
        String date = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String week = getWeek(calendar);

        if (StringUtils.isNotBlank(month + date)) {
            mTvDate.setText(month + "." + date);
        }
        mTvWeek.setText(week);
    }

    /**
     * Maps DAY_OF_WEEK to one character and adds the "星期" prefix; an unexpected value falls back
     * to the Monday label.
     */
    private String getWeek(Calendar calendar) {
        String temp = "";
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                temp = "一";
                break;
            case Calendar.TUESDAY:
                temp = "二";
                break;
            case Calendar.WEDNESDAY:
                temp = "三";
                break;
            case Calendar.THURSDAY:
                temp = "四";
                break;
            case Calendar.FRIDAY:
                temp = "五";
                break;
            case Calendar.SATURDAY:
                temp = "六";
                break;
            case Calendar.SUNDAY:
                temp = "日";
                break;
            default:
                temp = "一";
                break;
        }
        temp = "星期" + temp;
        return temp;
    }

    /**
     * 选择忘记服药回显
     */
    public void onMedicationActivityResult() {
        // Takes the medication screen's result as stored on the activity and redraws the forgot
        // group from it.
        forgetTakeMedicines = activity.getForgetMedicinesInfo();
        freshForgetMedicineView();
    }

    /**
     * Needs forgetTakeMedicines to be non-null. Names are joined with a trailing slash that is
     * then removed, so A and B give "A/B/" and then "A/B". An empty list hides the text.
     */
    private void freshForgetMedicineView() {
        mCbUntaken.setChecked(true);
        mCbTaken.setChecked(false);
        //显示忘服药详情,点击再进
        if (forgetTakeMedicines.forgetMedicines.size() == 0) {
            mTvForgetMedicine.setVisibility(View.GONE);
        } else {
            StringBuffer stringForgetMeidicines = new StringBuffer();
            for (DiaryDetailEntity.MedicineRecord m : forgetTakeMedicines.forgetMedicines) {
                stringForgetMeidicines.append(m.patientMedicineName + "/");
            }
            stringForgetMeidicines.delete(stringForgetMeidicines.length() - 1, stringForgetMeidicines.length() + 0);
            mTvForgetMedicine.setText(stringForgetMeidicines);
            mTvForgetMedicine.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotBlank(forgetTakeMedicines.content)) {
            mTvForgetOther.setText(forgetTakeMedicines.content);
            mTvForgetOther.setVisibility(View.VISIBLE);
        } else {
            mTvForgetOther.setVisibility(View.GONE);
        }
    }

    public void onAbnormalSituationActivityResult() {
        // Takes the abnormal screen's result as stored on the activity and redraws the abnormal
        // group from it.
        abnormalSituationEntity = activity.getAbnormalSituationEntity();
        refreshAbnormalSituation();
    }

    /**
     * Always marks the answer as abnormal. Description and other text are joined by a slash when
     * both exist, so "a" and "b" show "a/b". One alone shows as it is, and none hides the view.
     */
    private void refreshAbnormalSituation() {
        mCbUnnormal.setChecked(true);
        mCbNoamal.setChecked(false);
        if (StringUtils.isNotBlank(abnormalSituationEntity.description)) {
            if (StringUtils.isNotBlank(abnormalSituationEntity.otherAbnormal)) {
                mTvUnnormalDescribe.setText(abnormalSituationEntity.description + "/" + abnormalSituationEntity.otherAbnormal);
                mTvUnnormalDescribe.setVisibility(View.VISIBLE);
            } else {
                mTvUnnormalDescribe.setText(abnormalSituationEntity.description);
                mTvUnnormalDescribe.setVisibility(View.VISIBLE);
            }
        } else {
            if (StringUtils.isNotBlank(abnormalSituationEntity.otherAbnormal)) {
                mTvUnnormalDescribe.setText(abnormalSituationEntity.otherAbnormal);
                mTvUnnormalDescribe.setVisibility(View.VISIBLE);
            } else {
                mTvUnnormalDescribe.setVisibility(View.GONE);
            }
        }

        // A drug name equal to the placeholder string resource means none was chosen. It is
        // cleared to null, so the request sends an empty drugName, and the row is hidden.
        if (!getString(R.string.ptt_abnormal_situation_related_medicine).equals(abnormalSituationEntity.drugName)) {
            mTvRelatedMedicine.setText(RELATED_MEDICINE + abnormalSituationEntity.drugName);
            mTvRelatedMedicine.setVisibility(View.VISIBLE);
        } else {
            abnormalSituationEntity.drugName = null;
            mTvRelatedMedicine.setVisibility(View.GONE);
        }
    }

    /**
     * 获取忘记服药的medicineID
     *
     * @return
     */
    private String getPatientMedicineIds() {
        // Joins the forgotten records' ids with commas and drops the last comma, so 12 and 34 give
        // "12,34". No list, or an empty one, gives "".
        String temp = "";
        if (forgetTakeMedicines != null && forgetTakeMedicines.forgetMedicines.size() != 0) {
            StringBuffer patientMedicineId = new StringBuffer();
            for (DiaryDetailEntity.MedicineRecord m : forgetTakeMedicines.forgetMedicines) {
                patientMedicineId.append(m.patientMedicineId + ",");
            }
            patientMedicineId.delete(patientMedicineId.length() - 1, patientMedicineId.length());
            temp = patientMedicineId.toString();
        }
        return temp;
    }

    private String getMedicineJournalId() {
        // The activity's id comes first, then the loaded detail's, and "0" when neither is
        // non-blank.
        return StringUtils.isNotBlank(activity.getMedicineJournalId()) ? activity.getMedicineJournalId() : diaryDetail != null && diaryDetail.content != null && StringUtils
                .isNotBlank(diaryDetail.content.medicineJournalId) ? diaryDetail.content.medicineJournalId : "0";
    }

    /**
     * 添加用药日记
     */

    public class AddMedicineJournalAPI extends AbsAPIRequestNew<DiaryDetialFragment, AddMedicineJournalEntity> {
        /**
         * Values of the response's isSuccess and isHaveRecommendDoctor fields that mean a failed
         * save and a doctor to recommend.
         */
        private final String FAILED = "0";
        private final String HAVERECOMMENDDOCTOR = "1";

        /**
         * Copies every value into the request when built, so later changes to the fields are not
         * sent. It needs forgetTakeMedicines and abnormalSituationEntity to be non-null, which
         * commitDiaryInfo ensures. Blank values go as empty strings.
         */
        public AddMedicineJournalAPI(DiaryDetialFragment reference) {
            super(reference);
            putParams("patientId", StringUtils.isBlank(patientId) ? "" : patientId);
            putParams("medicineJournalId", getMedicineJournalId());
            putParams("patientMedicineIds", StringUtils.isBlank(getPatientMedicineIds()) ? "" : getPatientMedicineIds());
            putParams("content", StringUtils.isBlank(forgetTakeMedicines.content) ? "" : forgetTakeMedicines.content);
            putParams("isAbnormal", isAbnormal() ? "YES" : "NO");
            putParams("drugName", StringUtils.isBlank(abnormalSituationEntity.drugName) ? "" : abnormalSituationEntity.drugName);
            putParams("doTime", StringUtils.isBlank(doTime) ? "" : doTime);
            putParams("otherAbnormal", StringUtils.isBlank(abnormalSituationEntity.otherAbnormal) ? "" : abnormalSituationEntity.otherAbnormal);
            putParams("description", StringUtils.isBlank(abnormalSituationEntity.description) ? "" : abnormalSituationEntity.description);
            putParams("abnormalMedicineId", StringUtils.isBlank(abnormalSituationEntity.abnormalMedicineId) ? "" : abnormalSituationEntity.abnormalMedicineId);
            putParams("conditionChange", "");
        }

        @Override
        public Class<AddMedicineJournalEntity> getClazz() {
            return AddMedicineJournalEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_addMedicineJournal";
        }

        @Override
        public void onSuccess(DiaryDetialFragment diaryDetialFragment, AddMedicineJournalEntity entity) {
            // Skips all handling once the activity is gone or finishing. After a save it may open
            // the doctor recommendation, then posts a SwitchCallBack event before closing.
            if (activity != null && !activity.isFinishing()) {
                if (uploadDialog.isShowing()) {
                    uploadDialog.dismiss();
                }
                if (FAILED.equals(entity.content.isSuccess)) {
                    ToastUtil.longShow(R.string.ptt_submit_failure);
                } else {
                    if (HAVERECOMMENDDOCTOR.equals(entity.content.isHaveRecommendDoctor)) {
                        RecommendDoctorActivity.startRecommendDoctorActivity(getActivity(), patientId);
                    }
                    eventPost(new MedicineDiaryFragment.SwitchCallBack());
                    activity.finish();
                }
            }
        }

        @Override
        public void onError(DiaryDetialFragment diaryDetialFragment, int errorCode, String errorMessage) {
            // Only shows the toast and drops the dialog; the screen stays open with the input for
            // another try.
            ToastUtil.longShow(errorMessage);
            if (uploadDialog.isShowing()) {
                uploadDialog.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page to analytics under the AddDrugdiary name, paired with the matching call
        // in onPause.
        UmengUtil.umengOnFragmentResume(this,"AddDrugdiary");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this,"AddDrugdiary");
    }
}
