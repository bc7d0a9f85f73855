/*
 * Shows one day's treatment diary for a patient as a list made of many kinds of rows. Once
 * setPatient and setDayInfo have both supplied a value, getMedicineLog sends a request keyed by
 * the patient id and the day's time. The success callback flattens the returned TreatDiaryEntity
 * through getList into a list of BaseCommonInfo rows. getAbsItemViewType later maps each row's
 * title string back to a view type, and getAbsAdapterItem turns that type into a renderer. Picture
 * sections are cut into rows sized to the screen width by getImageCapability, and the isDoing and
 * isComing flags keep requests from overlapping and turn calls made mid-request into one
 * follow-up.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.posttreatment.usedrug.diary.DrugDiaryEntity;
import com.selvotec.android.utils.ToastUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class TreatDiaryListFragment extends AbsBaseListFragment {
    /**
     * View-type codes 0 to 12, produced by getAbsItemViewType and consumed by getAbsAdapterItem.
     * getAbsViewTypeCount returns 13 to cover exactly this range, so adding a type means raising
     * that count as well.
     */
    public static final int TYPE_NOTATION = 0;
    public static final int TYPE_TAKE_MEDICINE_INFO = 1;
    public static final int TYPE_TAKE_MEDICINE_FEEL = 2;
    public static final int TYPE_ABNORMAL = 3;
    public static final int TYPE_RELATED_MEDICINE = 4;
    public static final int TYPE_ADD_MEDICINE = 5;
    public static final int TYPE_TMP_MEDICINE = 6;
    public static final int TYPE_PRESCRIPTION = 7;
    public static final int TYPE_TMP_PRESCRIPTION = 8;
    public static final int TYPE_MODIFY_STANDARD = 9;
    public static final int TYPE_STOP_MEDICINE = 10;
    public static final int TYPE_TITLE = 11;
    public static final int TYPE_TAIL = 12;
    /**
     * Both inputs must be set, and the patient must carry a patientId, before getMedicineLog sends
     * anything. Each setter stores its value and then tries a request, so the request actually
     * goes out when the second of the two arrives.
     */
    private PatientEntity.PatientEntityInfo patientEntityInfo;
    private DrugDiaryEntity.DayInfo dayInfo;

    /**
     * True while a request is in flight. getMedicineLog sets it after queueing the request. Either
     * callback clears it, and so does the offline check.
     */
    private boolean isDoing = false;
    /**
     * Records that getMedicineLog was called while a request was in flight. The success callback
     * then discards its reply and asks again, so the latest patient and day are the ones shown.
     */
    private boolean isComing = false;
    /**
     * Recomputed on each build from whether the log has a related-medicine section, and handed to
     * the abnormal row before the related-medicine row itself is added.
     */
    private boolean isRelatedMedicineExist = false;

    /**
     * Once set, later replies still mark the fragment as successful but no longer replace the list
     * rows; nothing in this class sets it back to false.
     */
    private boolean isActivityStop = false;

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.a_empty_layout_treat_diary_list;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_treat_diary_list;
    }

    @Override
    protected void onEmptyLayoutInit(View rootView) {

    }

    /**
     * Creates a fresh renderer for one view type; a type outside the constants above returns null.
     * TYPE_TAKE_MEDICINE_INFO is the only renderer given a reference to this fragment.
     */
    @Override
    protected AbsAdapterItem getAbsAdapterItem(int viewType) {
        AbsAdapterItem absAdapterItem = null;
        switch (viewType) {
            case TYPE_TITLE:
                absAdapterItem = new TreatDiaryTitleListItem();
                break;
            case TYPE_TAIL:
                absAdapterItem = new TreatDiaryTailListItem();
                break;
            case TYPE_NOTATION:
                absAdapterItem = new TreatDiaryNotationListItem();
                break;
            case TYPE_TAKE_MEDICINE_INFO:
                absAdapterItem = new TreatDiaryTakeMedicineInfoListItem(this);
                break;
            case TYPE_TAKE_MEDICINE_FEEL:
                absAdapterItem = new TreatDiaryTakeMedicineFeelListItem();
                break;
            case TYPE_ABNORMAL:
                absAdapterItem = new TreatDiaryAbnormalListItem();
                break;
            case TYPE_RELATED_MEDICINE:
                absAdapterItem = new TreatDiaryRelatedMedicineListItem();
                break;
            case TYPE_ADD_MEDICINE:
                absAdapterItem = new TreatDiaryAddMedicineListItem();
                break;
            case TYPE_TMP_MEDICINE:
                // The picture renderer gets a 65dp image width and an 8dp gap converted to pixels
                // for this display. These are the same values getImageCapability uses to decide
                // how many pictures go in one row, so change them together or rows will be split
                // for a different size than is drawn.
                int imageWidth0 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics());
                int marginBetween0 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                absAdapterItem = new TreatDiaryTmpMedicineListItem(getActivity(), imageWidth0, marginBetween0);
                break;
            case TYPE_PRESCRIPTION:
                absAdapterItem = new TreatDiaryPrescriptionListItem();
                break;
            case TYPE_TMP_PRESCRIPTION:
                // Same pixel sizes as the picture-medicine case, for the same reason.
                int imageWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics());
                int marginBetween = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                absAdapterItem = new TreatDiaryTmpPrescriptionListItem(getActivity(), imageWidth, marginBetween);
                break;
            case TYPE_MODIFY_STANDARD:
                absAdapterItem = new TreatDiaryModifyStandardListItem();
                break;
            case TYPE_STOP_MEDICINE:
                absAdapterItem = new TreatDiaryStopMedicineListItem();
                break;
            default:
                break;
        }
        return absAdapterItem;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return null;
    }

    /**
     * Maps a row to its view type by comparing its title with fixed strings, so every element of
     * getData() must be a BaseCommonInfo with a non-null title. Rows copied straight from the
     * entity (annotation, related medicine, added medicine, dose change, stop) keep the entity's
     * own title, so their type depends on that title matching exactly. The checks do not stop at a
     * match, but each is an exact equals against a distinct string, so at most one can hit.
     */
    @Override
    protected int getAbsItemViewType(int position) {
        // Starting from 0 means a title that matches none of the strings below is rendered as
        // TYPE_NOTATION.
        int viewType = 0;
        if (((TreatDiaryEntity.BaseCommonInfo) getData().get(position)).title.equals("用药记录"))
            viewType = TYPE_TITLE;
        if (((TreatDiaryEntity.BaseCommonInfo) getData().get(position)).title.equals("尾部空白"))
            viewType = TYPE_TAIL;
        if (((TreatDiaryEntity.BaseCommonInfo) getData().get(position)).title.equals("医生助理批注"))
            viewType = TYPE_NOTATION;
        if (((TreatDiaryEntity.BaseCommonInfo) getData().get(position)).title.equals("服药感受记录"))
            viewType = TYPE_TAKE_MEDICINE_FEEL;
        if (((TreatDiaryEntity.BaseCommonInfo) getData().get(position)).title.equals("药物服用情况"))
            viewType = TYPE_TAKE_MEDICINE_INFO;
        if (((TreatDiaryEntity.BaseCommonInfo) getData().get(position)).title.equals("异常情况"))
            viewType = TYPE_ABNORMAL;
        if (((TreatDiaryEntity.BaseCommonInfo) getData().get(position)).title.equals("相关药物"))
            viewType = TYPE_RELATED_MEDICINE;
        if (((TreatDiaryEntity.BaseCommonInfo) getData().get(position)).title.equals("停药"))
            viewType = TYPE_STOP_MEDICINE;
        if (((TreatDiaryEntity.BaseCommonInfo) getData().get(position)).title.equals("调整剂量"))
            viewType = TYPE_MODIFY_STANDARD;
        if (((TreatDiaryEntity.BaseCommonInfo) getData().get(position)).title.equals("新增处方"))
            viewType = TYPE_TMP_PRESCRIPTION;
        if (((TreatDiaryEntity.BaseCommonInfo) getData().get(position)).title.equals("新增用药图"))
            viewType = TYPE_TMP_MEDICINE;
        if (((TreatDiaryEntity.BaseCommonInfo) getData().get(position)).title.equals("新增用药"))
            viewType = TYPE_ADD_MEDICINE;

        return viewType;
    }

    /**
     * After the base refresh handling, asks for the log again; the call is skipped, deferred or
     * reported as offline under the same rules as any other getMedicineLog call.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        getMedicineLog();
    }

    /**
     * Only sets the initial status from connectivity; no request is made here, because the request
     * waits for setPatient and setDayInfo.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.internet_error);
            // The numeric codes passed to setFragmentStatus are used as follows in this class:
            // FRAGMENT_STATUS_LOADING when a request starts, FRAGMENT_STATUS_EMPTY at init when online, FRAGMENT_STATUS_SUCCESS on success and FRAGMENT_STATUS_ERROR
            // on any error.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
    }

    @Override
    protected int getAbsViewTypeCount() {
        return 13;
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    /**
     * Replaces the whole list with rows built from the entity; a null entity, or one without
     * content or logContent, gives the placeholder rows instead.
     */
    public void setRawData(TreatDiaryEntity treatDiaryEntity) {
        setData(getList(treatDiaryEntity));
    }

    /**
     * Builds a fixed sample log with every section except the two picture sections and shows it
     * through the same getList path, so it also tells the host activity that a record exists.
     */
    private void setTestData() {
        TreatDiaryEntity myTreatDiaryEntity = new TreatDiaryEntity();

        myTreatDiaryEntity.content = new TreatDiaryEntity.Content();
        myTreatDiaryEntity.content.logContent = new TreatDiaryEntity.LogContent();

        myTreatDiaryEntity.content.logContent.notation = new TreatDiaryEntity.CommonInfo();
        myTreatDiaryEntity.content.logContent.notation.title = "医生助理批注";
        myTreatDiaryEntity.content.logContent.notation.content = "请停止服用阿司匹林肠溶片,这个药副作用太大，可以用匹多莫德代替，也可以抹一点福尔马林，保证你短时间内不会腐烂";

        myTreatDiaryEntity.content.logContent.takeMedicineFeel = new TreatDiaryEntity.CommonInfo();
        myTreatDiaryEntity.content.logContent.takeMedicineFeel.title = "服药感受记录";
        myTreatDiaryEntity.content.logContent.takeMedicineFeel.content = "加重";

        myTreatDiaryEntity.content.logContent.abnormal = new TreatDiaryEntity.CommonInfo();
        myTreatDiaryEntity.content.logContent.abnormal.title = "异常情况";
        myTreatDiaryEntity.content.logContent.abnormal.content = "发烧，拉肚子";

        myTreatDiaryEntity.content.logContent.takeMedicineInfo = new TreatDiaryEntity.CommonInfo();
        myTreatDiaryEntity.content.logContent.takeMedicineInfo.title = "药物服用情况";
        myTreatDiaryEntity.content.logContent.takeMedicineInfo.content = "忘记服用";

        myTreatDiaryEntity.content.logContent.relatedMedicine = new TreatDiaryEntity.RelatedMedicine();
        myTreatDiaryEntity.content.logContent.relatedMedicine.title = "相关药物";
        myTreatDiaryEntity.content.logContent.relatedMedicine.content = new TreatDiaryEntity.MedicineInfoContent();
        myTreatDiaryEntity.content.logContent.relatedMedicine.content.commonName = "阿司匹林";
        myTreatDiaryEntity.content.logContent.relatedMedicine.content.specification = "12*5";
        myTreatDiaryEntity.content.logContent.relatedMedicine.content.medicineName = "阿司匹林肠溶片";
        myTreatDiaryEntity.content.logContent.relatedMedicine.content.method = "每天3次  每次1片 饭后服用";

        myTreatDiaryEntity.content.logContent.addMedicine = new TreatDiaryEntity.MedicineInfo();
        myTreatDiaryEntity.content.logContent.addMedicine.title = "新增用药";
        myTreatDiaryEntity.content.logContent.addMedicine.content = new ArrayList<TreatDiaryEntity.MedicineInfoContent>();
        TreatDiaryEntity.MedicineInfoContent medicineInfoContent = new TreatDiaryEntity.MedicineInfoContent();
        medicineInfoContent.medicineName = "阿司匹林肠溶片1";
        medicineInfoContent.commonName = "阿司匹林1";
        medicineInfoContent.factoryName = "哈药集团";
        medicineInfoContent.specification = "12*5";
        medicineInfoContent.method = "每天3次  每次1片 饭后服用";
        myTreatDiaryEntity.content.logContent.addMedicine.content.add(medicineInfoContent);

        TreatDiaryEntity.MedicineInfoContent medicineInfoContent1 = new TreatDiaryEntity.MedicineInfoContent();
        medicineInfoContent1.medicineName = "阿司匹林肠溶片2";
        medicineInfoContent1.commonName = "阿司匹林2";
        medicineInfoContent1.factoryName = "哈药集团";
        medicineInfoContent1.specification = "12*5";
        medicineInfoContent1.method = "每天3次  每次1片 饭后服用";
        myTreatDiaryEntity.content.logContent.addMedicine.content.add(medicineInfoContent1);

        TreatDiaryEntity.MedicineInfoContent medicineInfoContent2 = new TreatDiaryEntity.MedicineInfoContent();
        medicineInfoContent2.medicineName = "阿司匹林肠溶片3";
        medicineInfoContent2.commonName = "阿司匹林3";
        medicineInfoContent2.factoryName = "哈药集团";
        medicineInfoContent2.specification = "12*5";
        medicineInfoContent2.method = "每天3次  每次1片 饭后服用";
        myTreatDiaryEntity.content.logContent.addMedicine.content.add(medicineInfoContent2);

        myTreatDiaryEntity.content.logContent.modifyStandard = new TreatDiaryEntity.ModifyStandard();
        myTreatDiaryEntity.content.logContent.modifyStandard.title = "调整剂量";
        myTreatDiaryEntity.content.logContent.modifyStandard.content = new ArrayList<TreatDiaryEntity.ModifyStandardContent>();
        TreatDiaryEntity.ModifyStandardContent modifyStandardContent = new TreatDiaryEntity.ModifyStandardContent();
        modifyStandardContent.afterMethod = "每天2次  每次1片 饭后服用";
        modifyStandardContent.commonName = "阿司匹林";
        modifyStandardContent.factoryName = "哈药集团";
        modifyStandardContent.medicineName = "阿司匹林肠溶片";
        modifyStandardContent.method = "每天3次  每次1片 饭后服用";
        modifyStandardContent.specification = "12*5";
        myTreatDiaryEntity.content.logContent.modifyStandard.content.add(modifyStandardContent);
        TreatDiaryEntity.ModifyStandardContent modifyStandardContent1 = new TreatDiaryEntity.ModifyStandardContent();
        modifyStandardContent1.afterMethod = "每天2次  每次1片 饭后服用";
        modifyStandardContent1.commonName = "阿司匹林";
        modifyStandardContent1.factoryName = "哈药集团";
        modifyStandardContent1.medicineName = "阿司匹林肠溶片1";
        modifyStandardContent1.method = "每天3次  每次1片 饭后服用";
        modifyStandardContent1.specification = "12*5";
        myTreatDiaryEntity.content.logContent.modifyStandard.content.add(modifyStandardContent1);
        TreatDiaryEntity.ModifyStandardContent modifyStandardContent2 = new TreatDiaryEntity.ModifyStandardContent();
        modifyStandardContent2.afterMethod = "每天2次  每次1片 饭后服用";
        modifyStandardContent2.commonName = "阿司匹林";
        modifyStandardContent2.factoryName = "哈药集团";
        modifyStandardContent2.medicineName = "阿司匹林肠溶片2";
        modifyStandardContent2.method = "每天3次  每次1片 饭后服用";
        modifyStandardContent2.specification = "12*5";
        myTreatDiaryEntity.content.logContent.modifyStandard.content.add(modifyStandardContent2);

        myTreatDiaryEntity.content.logContent.stopMeicine = new TreatDiaryEntity.StopMedicine();
        myTreatDiaryEntity.content.logContent.stopMeicine.title = "停药";
        myTreatDiaryEntity.content.logContent.stopMeicine.content = new ArrayList<TreatDiaryEntity.StopMedicineContent>();
        TreatDiaryEntity.StopMedicineContent stopMedicineContent = new TreatDiaryEntity.StopMedicineContent();
        stopMedicineContent.commonName = "阿司匹林";
        stopMedicineContent.factoryName = "哈药集团";
        stopMedicineContent.medicineName = "阿司匹林肠溶片";
        stopMedicineContent.specification = "12*5";
        stopMedicineContent.time = "每天2次  每次1片 饭后服用";
        stopMedicineContent.reason = "病好了";
        myTreatDiaryEntity.content.logContent.stopMeicine.content.add(stopMedicineContent);
        TreatDiaryEntity.StopMedicineContent stopMedicineContent1 = new TreatDiaryEntity.StopMedicineContent();
        stopMedicineContent1.commonName = "阿司匹林";
        stopMedicineContent1.factoryName = "哈药集团";
        stopMedicineContent1.medicineName = "阿司匹林肠溶片1";
        stopMedicineContent1.specification = "12*5";
        stopMedicineContent1.time = "每天2次  每次1片 饭后服用";
        stopMedicineContent1.reason = "病好了";
        myTreatDiaryEntity.content.logContent.stopMeicine.content.add(stopMedicineContent1);
        TreatDiaryEntity.StopMedicineContent stopMedicineContent2 = new TreatDiaryEntity.StopMedicineContent();
        stopMedicineContent2.commonName = "阿司匹林";
        stopMedicineContent2.factoryName = "哈药集团";
        stopMedicineContent2.medicineName = "阿司匹林肠溶片2";
        stopMedicineContent2.specification = "12*5";
        stopMedicineContent2.time = "每天2次  每次1片 饭后服用";
        stopMedicineContent2.reason = "病好了";
        myTreatDiaryEntity.content.logContent.stopMeicine.content.add(stopMedicineContent2);

        setData(getList(myTreatDiaryEntity));
    }

    /**
     * Builds the row list and tells the host activity whether a record exists; the cast requires
     * this fragment to be attached to a TreatDiaryActivity. A log counts as missing only when the
     * entity, its content or its logContent is null. A logContent whose sections are all null
     * still counts as a record and yields just the title and tail rows.
     */
    private ArrayList<TreatDiaryEntity.BaseCommonInfo> getList(TreatDiaryEntity treatDiaryEntity) {
        ArrayList<TreatDiaryEntity.BaseCommonInfo> list = new ArrayList<TreatDiaryEntity.BaseCommonInfo>();
        if (treatDiaryEntity == null || treatDiaryEntity.content == null || treatDiaryEntity.content.logContent == null) {
            appendNoRecordToList(list);
            ((TreatDiaryActivity)getActivity()).setRecordExist(false);
        } else {
            appendTreatDiaryEntityToList(list, treatDiaryEntity);
            ((TreatDiaryActivity)getActivity()).setRecordExist(true);
        }
        return list;
    }

    /**
     * Placeholder for a day with no log: the title row plus the intake and feeling sections, each
     * with the text "没有记录". Unlike the normal path, no tail row is appended here.
     */
    private void appendNoRecordToList(ArrayList<TreatDiaryEntity.BaseCommonInfo> list) {
        // 用药记录
        appendTitleToList(list);

        // 药物服用情况
        TreatDiaryEntity.CommonInfo takeMedicineInfo = new TreatDiaryEntity.CommonInfo();
        takeMedicineInfo.title = "药物服用情况";
        takeMedicineInfo.content = "没有记录";
        list.add(takeMedicineInfo);

        // 服药感受记录
        TreatDiaryEntity.CommonInfo takeMedicineFeel = new TreatDiaryEntity.CommonInfo();
        takeMedicineFeel.title = "服药感受记录";
        takeMedicineFeel.content = "没有记录";
        list.add(takeMedicineFeel);
    }

    /**
     * Row order is: annotation (if present) above the title row, then intake, feeling, abnormal,
     * related medicine, added medicines, medicine pictures, prescription pictures, dose changes,
     * stops, and finally the tail. Intake, feeling and abnormal are kept only when their text is
     * non-null and non-empty, while the other sections only need to be non-null.
     * isRelatedMedicineExist is worked out before the abnormal row is built, because that row
     * records whether a related-medicine row comes after it.
     */
    private void appendTreatDiaryEntityToList(ArrayList<TreatDiaryEntity.BaseCommonInfo> list, TreatDiaryEntity treatDiaryEntity) {
        // 医生助理批注
        if (treatDiaryEntity.content.logContent.notation != null)
            list.add(treatDiaryEntity.content.logContent.notation);

        // 用药记录
        appendTitleToList(list);

        // 药物服用情况
        if (treatDiaryEntity.content.logContent.takeMedicineInfo != null && treatDiaryEntity.content.logContent.takeMedicineInfo.content != null && treatDiaryEntity.content.logContent.takeMedicineInfo.content.length() != 0)
            list.add(treatDiaryEntity.content.logContent.takeMedicineInfo);

        // 服药感受记录
        if (treatDiaryEntity.content.logContent.takeMedicineFeel != null && treatDiaryEntity.content.logContent.takeMedicineFeel.content != null && treatDiaryEntity.content.logContent.takeMedicineFeel.content.length() != 0)
            list.add(treatDiaryEntity.content.logContent.takeMedicineFeel);

        // 判断是否在相关药物
        if (treatDiaryEntity.content.logContent.relatedMedicine != null)
            isRelatedMedicineExist = true;
        else
            isRelatedMedicineExist = false;

        // 异常情况
        if (treatDiaryEntity.content.logContent.abnormal != null && treatDiaryEntity.content.logContent.abnormal.content != null && treatDiaryEntity.content.logContent.abnormal.content.length() != 0)
            appendAbnormalToList(list, treatDiaryEntity.content.logContent.abnormal, isRelatedMedicineExist);

        // 相关药物
        if (treatDiaryEntity.content.logContent.relatedMedicine != null)
            list.add(treatDiaryEntity.content.logContent.relatedMedicine);

        // 新增用药
        if (treatDiaryEntity.content.logContent.addMedicine != null)
            appendAddedMedicineToList(list, treatDiaryEntity.content.logContent.addMedicine);

        // 新增用药图
        if (treatDiaryEntity.content.logContent.tmpMedicine != null)
            appendTmpMedicineToList(list, treatDiaryEntity.content.logContent.tmpMedicine);

        // 新增处方
        if (treatDiaryEntity.content.logContent.tmpPrescription != null)
            appendTmpPrescriptionToList(list, treatDiaryEntity.content.logContent.tmpPrescription);

        // 调整剂量
        if (treatDiaryEntity.content.logContent.modifyStandard != null)
            appendModifyStandardToList(list, treatDiaryEntity.content.logContent.modifyStandard);

        // 停药
        if (treatDiaryEntity.content.logContent.stopMeicine != null)
            appendStopMedicineToList(list, treatDiaryEntity.content.logContent.stopMeicine);

        // The tail row is always last, even when no section above produced a row.
        appendTailToList(list);
    }

    /**
     * The title row carries nothing but its fixed title, which getAbsItemViewType maps to
     * TYPE_TITLE.
     */
    private void appendTitleToList(ArrayList<TreatDiaryEntity.BaseCommonInfo> list) {
        TreatDiaryEntity.BaseCommonInfo title = new TreatDiaryEntity.BaseCommonInfo();
        title.title = "用药记录";
        list.add(title);
    }

    /**
     * Likewise a content-less row whose fixed title maps to TYPE_TAIL.
     */
    private void appendTailToList(ArrayList<TreatDiaryEntity.BaseCommonInfo> list) {
        TreatDiaryEntity.BaseCommonInfo tail = new TreatDiaryEntity.BaseCommonInfo();
        tail.title = "尾部空白";
        list.add(tail);
    }

    /**
     * Wraps the abnormal section together with whether a related-medicine row follows it, stored
     * as the string "YES" or "NO" rather than a boolean.
     */
    public static class AbnormalInList extends TreatDiaryEntity.BaseCommonInfo {
        public TreatDiaryEntity.CommonInfo abnormal;
        public String isRelatedMedicineExist;
    }

    /**
     * Sets the fixed abnormal title on the wrapper, so the row maps to TYPE_ABNORMAL whatever
     * title the section itself carries.
     */
    private void appendAbnormalToList(ArrayList<TreatDiaryEntity.BaseCommonInfo> list, TreatDiaryEntity.CommonInfo abnormal, boolean isRelatedMedicineExist) {
        AbnormalInList abnormalInList = new AbnormalInList();
        abnormalInList.title = "异常情况";
        abnormalInList.abnormal = abnormal;
        if (isRelatedMedicineExist)
            abnormalInList.isRelatedMedicineExist = "YES";
        else
            abnormalInList.isRelatedMedicineExist = "NO";
        list.add(abnormalInList);
    }

    /**
     * One row per added medicine: count is its zero-based index and max the number of entries, so
     * three medicines give counts 0, 1 and 2, each with max 3.
     */
    public static class AddedMedicineInList extends TreatDiaryEntity.BaseCommonInfo {
        public TreatDiaryEntity.MedicineInfoContent content;
        public int count;
        public int max;
    }

    /**
     * Turns the section's list into one row per entry, each copying the section's title for
     * view-type mapping; a null list adds no rows.
     */
    private void appendAddedMedicineToList(ArrayList<TreatDiaryEntity.BaseCommonInfo> list, TreatDiaryEntity.MedicineInfo medicineInfo) {
        if (medicineInfo.content != null) {
            for (int i = 0; i < medicineInfo.content.size(); i++) {
                AddedMedicineInList addedMedicineInList = new AddedMedicineInList();
                addedMedicineInList.title = medicineInfo.title;
                addedMedicineInList.content = medicineInfo.content.get(i);
                addedMedicineInList.count = i;
                addedMedicineInList.max = medicineInfo.content.size();
                list.add(addedMedicineInList);
            }
        }
    }

    /**
     * One row of pictures from one medicine-picture record. recordNumber and recordMax give the
     * record's index and the number of records. lineNumber and lineMax give this row's index and
     * the number of rows for that record.
     */
    public static class TmpMedicineInList extends TreatDiaryEntity.BaseCommonInfo {
        public int recordNumber;
        public int recordMax;
        public int lineNumber;
        public int lineMax;
        public TreatDiaryEntity.TmpMedicineContent tmpMedicineContent;
    }

    /**
     * Cuts each record's thumbnail list into rows of at most picNumInLine pictures. Each row gets
     * its own TmpMedicineContent holding the record's description and only its slice of URLs. A
     * record with no thumbnails yields zero rows, so it does not appear at all, even when it has a
     * description.
     */
    private void appendTmpMedicineToList(ArrayList<TreatDiaryEntity.BaseCommonInfo> list, TreatDiaryEntity.TmpMedicine tmpMedicine) {
        int picNumInLine = getImageCapability();
        if (tmpMedicine.content != null) {
            for (int i = 0; i < tmpMedicine.content.size(); i++) {
                int urlCount = 0;
                if (tmpMedicine.content.get(i).imageUrl != null && tmpMedicine.content.get(i).imageUrl.thumbnail != null) {
                    urlCount = tmpMedicine.content.get(i).imageUrl.thumbnail.size();
                }
                // rowCount is urlCount divided by picNumInLine, rounded up: with 7 thumbnails and
                // 4 per row, 7 % 4 = 3, so 7 / 4 + 1 = 2 rows; 8 thumbnails give exactly 2.
                int rowCount;
                if (urlCount % picNumInLine == 0)
                    rowCount = urlCount / picNumInLine;
                else
                    rowCount = urlCount / picNumInLine + 1;
                for (int j = 0; j < rowCount; j++) {
                    TmpMedicineInList tmpMedicineInList = new TmpMedicineInList();
                    tmpMedicineInList.title = "新增用药图";
                    tmpMedicineInList.recordMax = tmpMedicine.content.size();
                    tmpMedicineInList.recordNumber = i;
                    tmpMedicineInList.lineNumber = j;
                    tmpMedicineInList.lineMax = rowCount;
                    tmpMedicineInList.tmpMedicineContent = new TreatDiaryEntity.TmpMedicineContent();
                    if (tmpMedicine.content.get(i).desc != null) {
                        tmpMedicineInList.tmpMedicineContent.desc = tmpMedicine.content.get(i).desc;
                    }
                    if (tmpMedicine.content.get(i).imageUrl != null && tmpMedicine.content.get(i).imageUrl.thumbnail != null) {
                        tmpMedicineInList.tmpMedicineContent.imageUrl = new TreatDiaryEntity.ImgUrl();
                        tmpMedicineInList.tmpMedicineContent.imageUrl.thumbnail = new ArrayList<URL>();
                        // left is how many thumbnails remain from this row on. In the 7-of-4
                        // example, row 0 has left = 7 and takes 4 (indices 0 to 3), while row 1
                        // has left = 3 and takes indices 4 to 6.
                        int left = urlCount - j * picNumInLine;
                        for (int k = 0; k < (left < picNumInLine ? left : picNumInLine); k++) {
                            Log.d("tmp medicine url========:", "i=" + i + " j=" + j + " k=" + k);
                            Log.d("tmp medicine url========:", tmpMedicine.content.get(i).imageUrl.thumbnail.get(j * picNumInLine + k).toString());
                            tmpMedicineInList.tmpMedicineContent.imageUrl.thumbnail.add(tmpMedicine.content.get(i).imageUrl.thumbnail.get(j * picNumInLine + k));
                        }
                    }
                    list.add(tmpMedicineInList);
                }
            }
        }
    }

    /**
     * A row of prescription pictures, with the same record and row numbering as TmpMedicineInList.
     * The prescription's department and doctor are copied onto every row of that record, and
     * thumbnail holds only this row's slice.
     */
    public static class TmpPrescriptionInList extends TreatDiaryEntity.BaseCommonInfo {
        public String hospitalFaculty;
        public String doctorName;
        public List<URL> thumbnail;
        public int recordNumber;
        public int recordMax;
        public int lineNumber;
        public int lineMax;
    }

    /**
     * Uses the same rounded-up row split and per-row slicing as appendTmpMedicineToList, so a
     * prescription with no thumbnails also yields no rows.
     */
    private void appendTmpPrescriptionToList(ArrayList<TreatDiaryEntity.BaseCommonInfo> list, TreatDiaryEntity.TmpPrescription tmpPrescription) {
        int picNumInLine = getImageCapability();
        if (tmpPrescription.content != null) {
            for (int i = 0; i < tmpPrescription.content.size(); i++) {
                int urlCount = 0;
                if (tmpPrescription.content.get(i).imageUrl != null && tmpPrescription.content.get(i).imageUrl.thumbnail != null) {
                    urlCount = tmpPrescription.content.get(i).imageUrl.thumbnail.size();
                }
                int rowCount;
                if (urlCount % picNumInLine == 0)
                    rowCount = urlCount / picNumInLine;
                else
                    rowCount = urlCount / picNumInLine + 1;
                for (int j = 0; j < rowCount; j++) {
                    TmpPrescriptionInList tmpPrescriptionInList = new TmpPrescriptionInList();
                    tmpPrescriptionInList.title = "新增处方";
                    tmpPrescriptionInList.recordMax = tmpPrescription.content.size();
                    tmpPrescriptionInList.recordNumber = i;
                    tmpPrescriptionInList.lineNumber = j;
                    tmpPrescriptionInList.lineMax = rowCount;
                    if (tmpPrescription.content.get(i).doctorName != null) {
                        tmpPrescriptionInList.doctorName = tmpPrescription.content.get(i).doctorName;
                    }
                    if (tmpPrescription.content.get(i).hospitalFaculty != null) {
                        tmpPrescriptionInList.hospitalFaculty = tmpPrescription.content.get(i).hospitalFaculty;
                    }
                    tmpPrescriptionInList.thumbnail = new ArrayList<URL>();
                    // The slice loop reads imageUrl.thumbnail without its own null check. It is
                    // reached only when rowCount > 0, which needs urlCount > 0 and therefore a
                    // non-null list.
                    int left = urlCount - j * picNumInLine;
                    for (int k = 0; k < (left < picNumInLine ? left : picNumInLine); k++) {
                        Log.d("tmp prescription url========:", "i=" + i + " j=" + j + " k=" + k);
                        Log.d("tmp prescription url========:", tmpPrescription.content.get(i).imageUrl.thumbnail.get(j * picNumInLine + k).toString());
                        tmpPrescriptionInList.thumbnail.add(tmpPrescription.content.get(i).imageUrl.thumbnail.get(j * picNumInLine + k));
                    }
                    list.add(tmpPrescriptionInList);
                }
            }
        }
    }

    /**
     * A flattened copy of one dose-change entry, with the old usage in method and the new one in
     * afterMethod. count and max are the entry's index and the total, as in AddedMedicineInList.
     */
    public static class ModifyStandardInList extends TreatDiaryEntity.BaseCommonInfo {
        public String medicineName;
        public String commonName;
        public String factoryName;
        public String method;
        public String afterMethod;
        public String specification;
        public int count;
        public int max;
    }

    /**
     * One row per dose-change entry, each taking the section's title; a null list adds nothing.
     */
    private void appendModifyStandardToList(ArrayList<TreatDiaryEntity.BaseCommonInfo> list, TreatDiaryEntity.ModifyStandard modifyStandard) {
        if (modifyStandard.content != null) {
            for (int i = 0; i < modifyStandard.content.size(); i++) {
                ModifyStandardInList modifyStandardInList = new ModifyStandardInList();
                modifyStandardInList.title = modifyStandard.title;
                modifyStandardInList.medicineName = modifyStandard.content.get(i).medicineName;
                modifyStandardInList.commonName = modifyStandard.content.get(i).commonName;
                modifyStandardInList.factoryName = modifyStandard.content.get(i).factoryName;
                modifyStandardInList.method = modifyStandard.content.get(i).method;
                modifyStandardInList.afterMethod = modifyStandard.content.get(i).afterMethod;
                modifyStandardInList.specification = modifyStandard.content.get(i).specification;
                modifyStandardInList.count = i;
                modifyStandardInList.max = modifyStandard.content.size();
                list.add(modifyStandardInList);
            }
        }
    }

    /**
     * A flattened copy of one stop-medicine entry, with count and max as its index and the number
     * of entries.
     */
    public static class StopMedicineInList extends TreatDiaryEntity.BaseCommonInfo {
        public String medicineName;
        public String commonName;
        public String factoryName;
        public String reason;
        public String specification;
        public int count;
        public int max;
    }

    /**
     * One row per stopped medicine, each taking the section's title; a null list adds nothing.
     */
    private void appendStopMedicineToList(ArrayList<TreatDiaryEntity.BaseCommonInfo> list, TreatDiaryEntity.StopMedicine stopMedicine) {
        if (stopMedicine.content != null) {
            for (int i = 0; i < stopMedicine.content.size(); i++) {
                StopMedicineInList stopMedicineInList = new StopMedicineInList();
                stopMedicineInList.title = stopMedicine.title;
                stopMedicineInList.medicineName = stopMedicine.content.get(i).medicineName;
                stopMedicineInList.commonName = stopMedicine.content.get(i).commonName;
                stopMedicineInList.factoryName = stopMedicine.content.get(i).factoryName;
                stopMedicineInList.reason = stopMedicine.content.get(i).reason;
                stopMedicineInList.specification = stopMedicine.content.get(i).specification;
                stopMedicineInList.count = i;
                stopMedicineInList.max = stopMedicine.content.size();
                list.add(stopMedicineInList);
            }
        }
    }

    /**
     * Counts how many 65dp pictures fit across the screen. One picture plus two 12dp side margins
     * is reserved first, then another picture is counted for each further 65dp + 8dp that strictly
     * fits. On a 1080-pixel-wide screen at density 3, that is 1080 - (36 + 36 + 195) = 813, and
     * 813 leaves room for three more steps of 219, giving 4. The result is never below 1, which
     * keeps the divisions by picNumInLine in the split methods safe from zero.
     */
    private int getImageCapability() {
        int imageWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics());
        int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int marginBetween = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int leftWidth = dm.widthPixels - (margin + margin + imageWidth);
        int count = 1;
        while (leftWidth > imageWidth + marginBetween) {
            count++;
            leftWidth -= imageWidth + marginBetween;
        }
        Log.d("treat diary list fragment+++++++++", "get image capability: " + count);
        return count;
    }

    /**
     * Replaces the patient and asks for that patient's log for the stored day; if a request is
     * already running, the fetch is deferred until that reply arrives.
     */
    public void setPatient(PatientEntity.PatientEntityInfo patientEntityInfo) {
        this.patientEntityInfo = patientEntityInfo;

        getMedicineLog();
    }

    /**
     * Replaces the day and asks again; changing days mid-request sets isComing, so the newer day
     * is fetched once the current reply arrives.
     */
    public void setDayInfo(DrugDiaryEntity.DayInfo dayInfo) {
        this.dayInfo = dayInfo;

        getMedicineLog();
    }

    /**
     * Called by the host when it stops; from then on replies no longer rebuild the list.
     */
    public void setActivityStop() {
        isActivityStop = true;
    }

    /**
     * Checks run in a fixed order: connectivity, then busy, then inputs. Being offline clears both
     * flags and shows the error status, so the next call starts afresh.
     */
    public void getMedicineLog() {
        if (!NetWorkUtils.isNetworkConnected()) {
            isDoing = false;
            isComing = false;
            ToastUtil.longShow(R.string.internet_error);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }

        // While busy, only note that another request is wanted; several calls made during one
        // request collapse into a single follow-up.
        if (isDoing) {
            isComing = true;
            return;
        }

        // With incomplete inputs, return without touching the status or the flags.
        if (patientEntityInfo == null || patientEntityInfo.patientId == null || dayInfo == null) {
            return;
        }

        // The day is sent as String.valueOf its time value, and the request object is handed to
        // the shared API helper's queue. Loading status and the busy flag are set only after
        // queueing.
        GetMedicineLogAPIRequest getMedicineLogAPIRequest = new GetMedicineLogAPIRequest(this, patientEntityInfo.patientId, String.valueOf(dayInfo.time));
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getMedicineLogAPIRequest);
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        isDoing = true;
    }

    /**
     * If a call arrived while this request was running, this reply is dropped and a new request
     * goes out with the current patient and day. Otherwise the status becomes success and the rows
     * are rebuilt, unless setActivityStop has been called.
     */
    public void onGetMedicineLogSuccess(TreatDiaryEntity treatDiaryEntity) {
        isDoing = false;
        if (isComing) {
            isComing = false;
            getMedicineLog();
        } else {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            if (!isActivityStop)
                setRawData(treatDiaryEntity);
        }
    }

    /**
     * A failure also drops any pending follow-up. defaultErrorHandle gets the state and content
     * before the error status is shown.
     */
    public void onGetMedicineLogFailure(int state, String content) {
        isDoing = false;
        isComing = false;
        defaultErrorHandle(state, content);
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }

}
