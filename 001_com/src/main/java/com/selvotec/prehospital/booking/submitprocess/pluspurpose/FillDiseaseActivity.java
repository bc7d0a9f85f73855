/*
 * Lets the user pick past diseases, or type new ones, for the plus order carried in the
 * "orderEntity" intent extra, then passes the list on to the purpose screen. On creation it
 * restores the list saved for the same patient from shared preferences and requests the patient's
 * past disease list from the server. It merges the saved list into the server result and shows
 * either the create view model or the choice view model. Next step starts the old or new patient
 * screen for a result, and going back saves the list under the patient id for the next visit.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.SharePreUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.prehospital.booking.entity.DiseaseListResponseEntity;
import com.selvotec.prehospital.booking.entity.PlusOrderEntity;

import java.util.ArrayList;

public class FillDiseaseActivity extends BaseActivity {

    /**
     * Request code for the purpose screen started by nextStep; a RESULT_OK under this code closes
     * this screen as well.
     */
    public static final int COMMIT_REQUEST_CODE = 8;

    @InjectView(R.id.etp_disease)
    EditTextPlus etpDisease;
    @InjectView(R.id.btn_save)
    Button btnSave;
    @InjectView(R.id.ll_crate_disease_root)
    LinearLayout llCrateDiseaseRoot;
    @InjectView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @InjectView(R.id.disease_container)
    CloseableByLineLayout diseaseContainer;
    @InjectView(R.id.add_new_disease)
    TextView addNewDisease;
    @InjectView(R.id.btn_next)
    Button btnNext;
    @InjectView(R.id.scroll_choice_disease_root)
    ScrollView llChoiceDiseaseRoot;
    /**
     * 创建病症的view model
     */
    private CreateDiseaseViewModel vmCreateDisease;

    /**
     * 选择病症的view model
     */
    private ChoiceDiseaseViewModel vmChoiceDiesase;

    /**
     * Read from the intent in onViewCreated; getDiseaseListBefore, getData and onBackKeyPressed
     * all call getPatientId on it.
     */
    private PlusOrderEntity plusOrderEntity;

    public TitleBarLayout.TitleBar mTitleBar;

    public TitleBarItem rightTitleBarItem;

    /**
     * 患者添加的病症列表（无论是否选中）
     */
    public ArrayList<DiseaseListResponseEntity.Disease> diseaseList = new ArrayList<>();
    /**
     * Null when the stored patient id differs from the current one, otherwise the list parsed from
     * the saved JSON; mixDiseaseList merges it into the server list.
     */
    public ArrayList<DiseaseListResponseEntity.Disease> diseaseListBefore; // 上一次跳转前选中的

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        mTitleBar = titleBar;
        String bookingStr = HelperFactory.getInstance().getGlobalHelper().getBookingShortName();
        titleBar.setTitle(bookingStr + "基本信息");
    }

    /**
     * 点击下一步，更新数据
     */
    public void nextStep() {
        // The whole current list is handed on, both selected entries and unselected ones.
        plusOrderEntity.diseaseList = diseaseList;
        Intent intent = new Intent();
        // "1", compared case-insensitively, opens the old patient screen; any other value, null
        // included, opens the new patient screen.
        if ("1".equalsIgnoreCase(plusOrderEntity.getIsOldPatient())) {
            intent.setClass(this, OldPatientPlusPurposeRefactorActivity.class);
        } else {
            intent.setClass(this, NewPatientPlusPurposeActivity.class);
        }
        intent.putExtra("orderEntity", plusOrderEntity);
        startActivityForResult(intent, COMMIT_REQUEST_CODE);
    }

    public void transform() {
        // Swaps from the create view to the choice view without reloading any data.
        vmCreateDisease.hideView();
        vmChoiceDiesase.showView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_add_disease;
    }

    @Override
    protected void onViewCreated(View container) {

        // Must run before initWidget, which passes the injected root views to the view models.
        ButterKnife.inject(this);

        //数据初始化
        plusOrderEntity = getIntent() == null ? null : (PlusOrderEntity) getIntent().getParcelableExtra("orderEntity");
        // Needs plusOrderEntity, so it must follow the line above, and it must finish before
        // getData starts the merge.
        diseaseListBefore = getDiseaseListBefore(); //用于存储上次选中的

        initWidget();

        //加载数据
        getData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the next screen reports success, this screen finishes too, so back navigation does
        // not return to it.
        if (requestCode == COMMIT_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 用于存储跳转前选择的
     *
     * @return models
     */
    private ArrayList<DiseaseListResponseEntity.Disease> getDiseaseListBefore() {
        ArrayList<DiseaseListResponseEntity.Disease> firstSaveddisease;
        String saveDis = SharePreUtil.getPatientDisease(this);
        String sp_patientId = SharePreUtil.getPatientIdInPatientDisease(this);
        // Saved diseases are reused only for the patient who saved them.
        if (sp_patientId.equalsIgnoreCase(plusOrderEntity.getPatientId())) {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // The saved string is parsed as a JSON array, and each element is mapped to a Disease
            // by Gson in saved order.
            JsonArray Jarray = parser.parse(saveDis).getAsJsonArray();
            firstSaveddisease = new ArrayList<>();
            for (JsonElement obj : Jarray) {
                DiseaseListResponseEntity.Disease disease = gson.fromJson(obj, DiseaseListResponseEntity.Disease.class);
                firstSaveddisease.add(disease);
            }
        } else {
            // For another patient the stored list is cleared and null is returned, so the merge
            // has nothing to restore.
            SharePreUtil.clearPatientDisease(this);
            firstSaveddisease = null;
        }
        return firstSaveddisease;
    }

    private void initWidget() {
        vmCreateDisease = new CreateDiseaseViewModel(this, llCrateDiseaseRoot);
        vmChoiceDiesase = new ChoiceDiseaseViewModel(this, llChoiceDiseaseRoot);

        etpDisease.setHint("");
    }

    private void getData() {

        // Status 2 is set before the request, 3 on a usable reply and 4 on every failure path
        // below.
        setStatus(2);

        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("booking_getPastDiseaseConditionListByPatientIdAndDoctorId");
        builder.put("patientId", plusOrderEntity.getPatientId());
        builder.put("doctorId", plusOrderEntity.getDoctorId());
        builder.clazz(DiseaseListResponseEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest request, ResponseEntity response) {
                // A null response, errorCode 0 with null content, or any other errorCode all end
                // in status 4. The last two also show the server message. Only errorCode 0 with
                // content reaches dealLayout.
                if (response == null) {
                    setStatus(4);
                } else {
                    switch (response.errorCode) {
                        case 0:
                            DiseaseListResponseEntity resDiseaseListModel = (DiseaseListResponseEntity) response;
                            if (((DiseaseListResponseEntity) response).content == null) {
                                setStatus(4);
                                ToastUtil.longShow(response.msg);
                                return;
                            } else {
                                setStatus(3);
                                dealLayout(resDiseaseListModel);
                                break;
                            }
                        default:
                            setStatus(4);
                            ToastUtil.longShow(response.msg);
                            break;
                    }
                }
            }
        });
        builder.request();
    }

    private void dealLayout(DiseaseListResponseEntity resDiseaseListModel) {
        // The merged result replaces diseaseList, and nextStep and onBackKeyPressed later read it.
        diseaseList = mixDiseaseList(resDiseaseListModel.content.diseaseList);
        // With nothing to choose from, the user is sent to the create view. Otherwise the choice
        // view is shown and refreshed from diseaseList.
        if (diseaseList == null || diseaseList.size() == 0) {
            vmChoiceDiesase.hideView();
            vmCreateDisease.showView();
        } else {
            vmCreateDisease.hideView();
            vmChoiceDiesase.showView();
            vmChoiceDiesase.updateData();
        }
    }

    /**
     * 前后数据组合，只处理选中的和自己输入的
     */
    private ArrayList<DiseaseListResponseEntity.Disease> mixDiseaseList(ArrayList<DiseaseListResponseEntity.Disease> newDiseaseList) {
        // If both lists are empty, a new empty list is returned. If only the saved list is empty,
        // the server list comes back unchanged. Example: saved [typed "cough" (no id), A selected
        // "1", B selected "0"] and server [A, B, C] give [cough, A selected "1", B, C]. B and C
        // keep whatever isSelected the server sent.
        if (isEmptyDiseaseList(diseaseListBefore) && isEmptyDiseaseList(newDiseaseList)) {
            newDiseaseList = new ArrayList<>();
        } else {
            if (!isEmptyDiseaseList(diseaseListBefore)) {
                if (newDiseaseList == null) {
                    newDiseaseList = new ArrayList<>();
                }
                if (isCantainsInput()) {          //用户输入的需要调到第一
                    // Entries with a null diseaseId were typed by the user. They are put first, in
                    // their saved order. A null newDiseaseList has been replaced by an empty list
                    // above.
                    newDiseaseList.addAll(0, addBeforeInputDisease());
                }
                // Only saved entries that have an id and isSelected "1" carry their selection
                // over; unselected saved entries change nothing.
                for (int i = 0; i < diseaseListBefore.size(); i++) {
                    if (diseaseListBefore.get(i).diseaseId != null && "1".equalsIgnoreCase(diseaseListBefore.get(i).isSelected)) {
                        setSelectIntoNewList(newDiseaseList, diseaseListBefore.get(i).diseaseId);
                    }
                }
            }
        }
        return newDiseaseList;
    }

    private boolean isCantainsInput() {
        boolean isCantainsInput = false;
        // Stops at the first entry with a null id; scanning from the end gives the same answer as
        // scanning from the start.
        for (int i = diseaseListBefore.size() - 1; i >= 0; i--) {
            if (diseaseListBefore.get(i).diseaseId == null) {
                isCantainsInput = true;
                return isCantainsInput;
            }
        }
        return isCantainsInput;
    }

    /**
     * Returns the user-typed entries (null diseaseId) in their saved order, as the same objects
     * rather than copies.
     */
    private ArrayList<DiseaseListResponseEntity.Disease> addBeforeInputDisease() {
        ArrayList<DiseaseListResponseEntity.Disease> subList = new ArrayList<DiseaseListResponseEntity.Disease>();
        for (int i = 0; i < diseaseListBefore.size(); i++) {
            if (diseaseListBefore.get(i).diseaseId == null) {
                subList.add(diseaseListBefore.get(i));
            }
        }
        return subList;
    }

    /**
     * Every entry whose id matches, ignoring case, is marked selected. An id missing from the
     * server list is dropped silently.
     */
    private void setSelectIntoNewList(ArrayList<DiseaseListResponseEntity.Disease> newDiseaseList, String id) {
        for (int j = 0; j < newDiseaseList.size(); j++) {
            if (id.equalsIgnoreCase(newDiseaseList.get(j).diseaseId)) {  //如果诊断列表包含之前点中的 那么设为点中
                newDiseaseList.get(j).isSelected = "1";
            }
        }
    }

    private boolean isEmptyDiseaseList(ArrayList<DiseaseListResponseEntity.Disease> diseaseList) {
        return diseaseList == null || diseaseList.size() == 0;
    }

    @Override
    protected void onBackKeyPressed() {
        KeyboardUtils.hide(this);
        // A non-empty list is saved as JSON together with the patient id, which
        // getDiseaseListBefore compares on the next visit. An empty or null list clears the stored
        // data instead.
        if (diseaseList != null && diseaseList.size() > 0) {
            SharePreUtil.putPatientDisease(this, new Gson().toJson(diseaseList), plusOrderEntity.getPatientId());
        } else {
            SharePreUtil.clearPatientDisease(this);
        }
        finish();
    }
}
