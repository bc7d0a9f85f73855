package com.selvotec.android.a_patient.intention.preIntention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.intention.DiseaseHospitalFacultyActivity;
import com.selvotec.android.a_patient.intention.FreeconslutIntentionSuccessActivity;
import com.selvotec.android.a_patient.intention.IntentionDiseaseActivity;
import com.selvotec.android.a_patient.intention.IntentionDiseaseNoExamineActivity;
import com.selvotec.android.a_patient.intention.PatientActivity;
import com.selvotec.biz.netconsult.NetConsultServiceActivity;
import com.selvotec.biz.netconsult.NetConsultTipActivity;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.netconsult.SubmitSuccessActivity;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.prehospital.intenttion.activity.RequestActivity;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.ptt.search.SearchDoctorActivity;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** The help-me-find-a-doctor page shows the server's faculties and recent consults; a consult opens its doctor's services; 帮我找医生 filters its doctors by a city of its area menu, and by a hospital until 全部医院; the quick consult is filled in and sent (on the older submit, as an intention); a broken faculty list is told to the user. */
public class IntentionHomeActivityTest extends AppTest {

    @Test
    public void recentConsultOpensItsDoctorsServices() throws Exception {
        signIn();
        answer("intention_getAskIndexInfo", "{errorCode:0,msg:'',content:{numDesc:'1200 patients helped',"
                + "facultyList:[{facultyId:'7',facultyName:'Cardiology'}],"
                + "caseList:[{caseDesc:'chest pain at night',doctorName:'Dr Wang',spaceId:'55',hospitalName:'City Hospital'}]}}");
        HomeActivity home = open(HomeActivity.class, null);
        shadowOf(home).clearNextStartedActivities();
        IntentionHomeActivity.startIntentionHomeActivity(home);
        IntentionHomeActivity page = open(IntentionHomeActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertTrue(shows(page, "Cardiology"));
        assertTrue(shows(page, "chest pain at night"));

        IntentionHomeDocListFragment doctors = (IntentionHomeDocListFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_intention_home_doctor_list);
        ListView list = doctors.mListView.getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent services = shadowOf(page).getNextStartedActivity();
        assertEquals(NetConsultServiceActivity.class.getName(), services.getComponent().getClassName());

        Robolectric.buildActivity(NetConsultServiceActivity.class, services).setup();
        settle();
        assertEquals("55", lastCall("purchasecase_getServicePageInfo").params.get("spaceId"));

        // 帮我找医生 ▸ 地区: a hot city of the server's, then a province, filters the doctors, and the page stays.
        answer("intention_getArea4Case", "{errorCode:0,msg:'',content:{importantCity:[{importantAreaName:'杭州'},{importantAreaName:'南京'}],"
                + "regions:[{areaName:'华东',provinceList:['浙江','江苏']},{areaName:'华北',provinceList:['河北','山西']}]}}");
        answer("intention_getDoctorListByWordAndSecondCondition", "{errorCode:0,msg:'',content:{doctorList:["
                + "{doctorId:'8',name:'Dr Zhou',spaceId:'58',effectPercent:'96',attitudePercent:'98'},"
                + "{doctorId:'9',name:'Dr Qian',spaceId:'59',effectPercent:'0',attitudePercent:'0'}]}}");
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        tap(page.findViewById(R.id.ll_find_doc_quick));
        IntentHelpFindDoctorActivity finder = open(IntentHelpFindDoctorActivity.class, shadowOf(page).getNextStartedActivity());
        settle();
        tap(finder.findViewById(R.id.ll_select_address));
        settle();
        assertTrue(tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "南京"));
        settle();
        assertFalse(finder.isFinishing());
        assertEquals("南京", lastCall("intention_getDoctorListByWordAndSecondCondition").params.get("area"));
        tap(finder.findViewById(R.id.ll_select_address));
        settle();
        assertTrue(tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "浙江"));
        settle();
        assertFalse(finder.isFinishing());
        assertEquals("浙江", lastCall("intention_getDoctorListByWordAndSecondCondition").params.get("area"));
        EventBus.getDefault().unregister(finder);
    }

    /** A consult's doctor whose requirement runs long shows its first lines under an arrow; a tap on the arrow shows it whole. */
    @Test
    public void aLongRequirementFoldsUnderItsArrowAndATapShowsItWhole() throws Exception {
        signIn();
        answer("intention_getAskIndexInfo", "{errorCode:0,msg:'',content:{numDesc:'1200 patients helped',facultyList:[],"
                + "caseList:[{caseDesc:'chest pain at night',doctorName:'Dr Wang',spaceId:'55',hospitalName:'City Hospital'}]}}");
        answer("purchasecase_getServicePageInfo", "{errorCode:0,msg:'',content:{doctorId:'5',name:'Dr Wang',"
                + "consultRequirement:'Say how long it hurts\\nSay where it hurts\\nSay what eases it\\nName your medicines\\nName your allergies\\nAdd your last tests',"
                + "serviceList:[{productId:'p1',name:'Text consult',cost:'30',isFree:'0',intro:'One reply a day'},"
                + "{productId:'p2',name:'Phone consult',cost:'60',isFree:'0',intro:'Ten minutes'}]}}");
        IntentionHomeActivity page = openFromHome();
        ListView list = ((IntentionHomeDocListFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_intention_home_doctor_list)).mListView.getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        NetConsultServiceActivity services = open(NetConsultServiceActivity.class, shadowOf(page).getNextStartedActivity());
        settle();

        TextView requirement = (TextView) services.findViewById(R.id.tv_net_consult_doctor_requirement_content);
        View arrow = services.findViewById(R.id.iv_net_consult_doctor_requirement_content_arrow);
        assertTrue(arrow.isShown() && hasRoom(arrow));
        int folded = requirement.getHeight();
        tap(arrow);
        settle();
        assertTrue(requirement.getHeight() > folded);
    }

    @Test
    public void allHospitalsTakesTheHospitalAwayAgain() throws Exception {
        answer("intention_getHospitalListByArea", "{errorCode:0,msg:'',content:[{grade:'三甲',hospitalList:["
                + "{hospitalId:'h1',hospitalName:'Cedar Hospital',caseCnt:'12'},{hospitalId:'h2',hospitalName:'Maple Hospital',caseCnt:'8'}]}]}");
        answer("intention_getDoctorListByWordAndSecondCondition", "{errorCode:0,msg:'',content:{doctorList:["
                + "{doctorId:'8',name:'Dr Zhou',spaceId:'58',effectPercent:'96',attitudePercent:'98',hospitalName:'Cedar Hospital',hospitalFacultyName:'Cardiology'},"
                + "{doctorId:'9',name:'Dr Qian',spaceId:'59',effectPercent:'90',attitudePercent:'92',hospitalName:'Maple Hospital',hospitalFacultyName:'Nephrology'}]}}");
        IntentHelpFindDoctorActivity finder = openFinder();

        assertTrue(shows(finder, "Maple Hospital Nephrology"));

        // 医院 ▸ Cedar Hospital narrows the doctors; 医院 ▸ 全部医院 takes that away again.
        touch(finder.findViewById(R.id.ll_selected_hospital));
        settle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        touch(laidOutRowShowing(listShowing(menu, "Cedar Hospital"), "Cedar Hospital"));
        settle();
        assertEquals("Cedar Hospital", lastCall("intention_getDoctorListByWordAndSecondCondition").params.get("hospitalName"));
        touch(finder.findViewById(R.id.ll_selected_hospital));
        settle();
        touch(menu.findViewById(R.id.rl_all_hospital));
        settle();
        assertEquals("", lastCall("intention_getDoctorListByWordAndSecondCondition").params.get("hospitalName"));
        EventBus.getDefault().unregister(finder);
    }

    /** 帮我找医生 ▸ 排序 ▸ 疗效最好 sorts the doctors, and its tab reads the whole word beside its arrow. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured by their font, as on a device
    public void thePickedSortIsSentAndItsTabReadsItWhole() throws Exception {
        answer("intention_getSortList", "{errorCode:0,msg:'',content:{sortList:[{sortKey:'1',sortName:'综合排序'},{sortKey:'2',sortName:'疗效最好'}]}}");
        IntentHelpFindDoctorActivity finder = openFinder();
        touch(finder.findViewById(R.id.ll_sort));
        assertTrue(tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "疗效最好"));
        settle();
        assertEquals("2", lastCall("intention_getDoctorListByWordAndSecondCondition").params.get("sort"));
        TextView sort = (TextView) finder.findViewById(R.id.tv_sort);
        assertEquals("疗效最好", sort.getText().toString());
        assertEquals(0, sort.getLayout().getEllipsisCount(0));
        EventBus.getDefault().unregister(finder);
    }

    /** A second tap on 排序 closes its menu. */
    @Test
    public void aSecondTapOnSortClosesItsMenu() throws Exception {
        answer("intention_getSortList", "{errorCode:0,msg:'',content:{sortList:[{sortKey:'1',sortName:'综合排序'},{sortKey:'2',sortName:'疗效最好'}]}}");
        IntentHelpFindDoctorActivity finder = openFinder();
        touch(finder.findViewById(R.id.ll_sort));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        touch(finder.findViewById(R.id.ll_sort));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        EventBus.getDefault().unregister(finder);
    }

    /** A pull to refresh shows the recent consults of the new answer in place of the old ones. */
    @Test
    public void aRefreshShowsTheNewRecentConsults() throws Exception {
        answer("intention_getAskIndexInfo", "{errorCode:0,msg:'',content:{numDesc:'1200 patients helped',facultyList:[],"
                + "caseList:[{caseDesc:'chest pain at night',doctorName:'Dr Wang',spaceId:'55',hospitalName:'City Hospital'}]}}");
        IntentionHomeActivity page = openFromHome();
        assertTrue(shows(page, "chest pain at night"));
        answer("intention_getAskIndexInfo", "{errorCode:0,msg:'',content:{numDesc:'1201 patients helped',facultyList:[],"
                + "caseList:[{caseDesc:'knee swelling after a run',doctorName:'Dr Li',spaceId:'56',hospitalName:'River Hospital'}]}}");
        ((IntentionHomeDocListFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_intention_home_doctor_list)).onRefresh();
        settle();
        assertTrue(shows(page, "knee swelling after a run"));
        assertFalse(shows(page, "chest pain at night"));
    }

    /** A drag past the last doctor loads page 2; the list then still starts at its holder's top (the pull header keeps one height). */
    @Test
    public void afterASecondPageTheFirstDoctorStandsInsideTheList() throws Exception {
        StringBuilder doctors = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            doctors.append(i > 1 ? "," : "").append("{doctorId:'" + i + "',name:'Dr No" + i + "',effectPercent:'96',attitudePercent:'98',hospitalName:'Cedar Hospital'}");
        }
        answer("intention_getDoctorListByWordAndSecondCondition", "{errorCode:0,msg:'',content:{doctorList:[" + doctors + "]}}");
        IntentHelpFindDoctorActivity finder = openFinder();
        ListView list = find(finder.findViewById(R.id.fragment_all_doc_channel_choice), ListView.class);
        list.setSelection(list.getCount() - 1); // the user scrolls to the last doctor and drags on upwards
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, true);
        settle();
        assertEquals("2", lastCall("intention_getDoctorListByWordAndSecondCondition").params.get("pageId"));

        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        int[] row = new int[2], holder = new int[2];
        list.getChildAt(0).getLocationInWindow(row);
        ((View) list.getParent()).getLocationInWindow(holder);
        assertEquals(holder[1], row[1]);
        EventBus.getDefault().unregister(finder);
    }

    @Test
    public void quickConsultIsFilledInStepByStepAndSent() throws Exception {
        signIn();
        answer("intention_getAskIndexInfo", "{errorCode:0,msg:'',content:{numDesc:'3400 patients matched',facultyList:[],caseList:[]}}");
        answer("intention_allowQuestion", "{errorCode:0,msg:'',content:{canAllowQuestion:'1'}}");
        answer("netcase_getPatientList", "{errorCode:0,msg:'',content:[{patientId:'402',patientName:'Gu Ming',patientAge:'40',patientSex:'男'},"
                + "{patientId:'403',patientName:'Gu Hua',patientAge:'12',patientSex:'女'}]}");
        answer("booking_getFlow", "{errorCode:0,msg:'',content:{consultId:'0',intentionId:'0',caseId:'0'}}");
        answer("netcase_getPatientDiseaseList", "{errorCode:0,msg:'',content:{diseaseList:[{id:'d1',diseaseName:'Hypertension'},{id:'d2',diseaseName:'Gout'}]}}");
        answer("netcase_showChooseProducts", "{errorCode:0,msg:'',content:{freeTitle:'Free',freeHospital:[{productId:'0',isFree:'1',title:'Free consult'}]}}");
        answer("netcase_checkCanCommitFreeOrder", "{errorCode:0,msg:'',content:{isCanCommit:'1'}}");
        answer("netcase_isWorkTime4SpeedNetCase", "{errorCode:0,msg:'',content:{isWorkTime:'1'}}");
        answer("netcase_commit", "{errorCode:0,msg:'',content:{orderId:'NC-7',intentionId:'IN-7'}}");
        IntentionHomeActivity page = tapQuickConsult();
        NewNetConsultSubmitActivity form = open(NewNetConsultSubmitActivity.class, shadowOf(page).getNextStartedActivity());
        settle();

        RecyclerView patients = (RecyclerView) step(form).findViewById(R.id.patient_container);
        tap(patients.findViewHolderForAdapterPosition(0).itemView);
        tap(form, R.id.btn_next);
        tap(form, R.id.btn2);
        ViewGroup diseases = (ViewGroup) step(form).findViewById(R.id.disease_container);
        tap(diseases.getChildAt(1).findViewById(R.id.tv_disease));
        settle();
        tap(form, R.id.btn_next);
        tap(form, R.id.btn_no);
        for (int i = 0; i < 4; i++) { // no report, no medicine, no history, no allergy
            tapText(step(form), "\u6ca1\u6709");
            settle();
        }
        ((EditTextPlus) step(form).findViewById(R.id.edit_disease_desc)).setText("Burning stomach after meals for a month, worse at night");
        tap(form, R.id.btn_next_step);
        ((EditTextPlus) step(form).findViewById(R.id.edt_what_help)).setText("Which medicine may help");
        ((EditTextPlus) step(form).findViewById(R.id.edt_title)).setText("Stomach burning after meals");
        tap(form, R.id.btn_submit);

        NetConsultTipActivity services = open(NetConsultTipActivity.class, shadowOf(form).getNextStartedActivity());
        settle();
        tap(services.findViewById(R.id.tv_service_submit));
        settle();
        assertEquals("402", lastCall("netcase_commit").params.get("patientId"));
        assertTrue(lastCall("netcase_commit").params.get("diseaseList").contains("Gout"));
        assertTrue(lastCall("netcase_commit").params.get("conditionDescList").contains("Burning stomach after meals"));
        assertEquals("1", lastCall("netcase_commit").params.get("isChooseFreeNetCase"));
        assertEquals(SubmitSuccessActivity.class.getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheOlderSubmitStoredTheIntentionIsCommittedForTheChosenPatientAndDisease() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("globalconfig", 0).edit().putBoolean("is_new_net_consult_submit", false).commit();
        signIn();
        answer("intention_getAskIndexInfo", "{errorCode:0,msg:'',content:{numDesc:'3400 patients matched',facultyList:[],caseList:[]}}");
        answer("intention_allowQuestion", "{errorCode:0,msg:'',content:{canAllowQuestion:'1'}}");
        answer("proposal_showMyPatients", "{errorCode:0,msg:'',content:[{patientId:'402',patientName:'Gu Ming'},{patientId:'403',patientName:'Gu Hua'}]}");
        answer("intention_isCanFreeCommit", "{errorCode:0,msg:'',content:{isCanFreeCommit:'1'}}");
        IntentionHomeActivity page = tapQuickConsult();
        PatientActivity patients = open(PatientActivity.class, shadowOf(page).getNextStartedActivity());
        settle();
        assertTrue(shows(patients, "Gu Hua"));
        GridView grid = find(patients.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        tap(patients.findViewById(R.id.llayout_disease_time));
        ListView times = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_diseasetime_pop);
        times.performItemClick(null, 1, 1);
        // First the user says the patient has been to hospital and adds a disease by hand, then goes back and says not.
        answer("intention_getHospitalAndDiseaseByPatientId", "{errorCode:0,msg:'',content:{diseaseInfo:[{id:'d1',diseaseName:'Gout'},{id:'d2',diseaseName:'Asthma'}],"
                + "hospitalInfo:[{id:'h1',hospitalName:'City Hospital',facultyName:'Rheumatology'},{id:'h2',hospitalName:'River Hospital',facultyName:'Cardiology'}]}}");
        tap(patients.findViewById(R.id.ll_checked));
        tap(patients.findViewById(R.id.btn_title_right));
        IntentionDiseaseActivity visited = open(IntentionDiseaseActivity.class, shadowOf(patients).getNextStartedActivity());
        settle();
        tap(visited.findViewById(R.id.rllayout_disease_hospital));
        DiseaseHospitalFacultyActivity diseases = open(DiseaseHospitalFacultyActivity.class, shadowOf(visited).getNextStartedActivity());
        settle();
        tap(diseases.findViewById(R.id.ll_add_disease));
        settle();
        ((TextView) diseases.findViewById(R.id.et_add_disease)).setText("Migraine");
        tap(diseases.findViewById(R.id.tv_create_disease));
        settle();
        GridView diseaseCells = (GridView) diseases.findViewById(R.id.gv_disease);
        assertTrue(shows(diseaseCells.getChildAt(2), "Migraine"));
        diseases.onBackPressed();
        visited.onBackPressed();
        tap(patients.findViewById(R.id.ll_no_checked));
        tap(patients.findViewById(R.id.btn_title_right));
        settle();

        Intent toDisease = shadowOf(patients).getNextStartedActivity();
        assertEquals(IntentionDiseaseNoExamineActivity.class.getName(), toDisease.getComponent().getClassName());
        IntentionDiseaseNoExamineActivity disease = open(IntentionDiseaseNoExamineActivity.class, toDisease);
        ((EditText) disease.findViewById(R.id.et_disease_name)).setText("Gout");
        ((EditText) disease.findViewById(R.id.et_disease_data)).setText("Swollen big toe for two weeks, worse at night");
        tap(disease.findViewById(R.id.btn_title_right));
        Intent toRequest = shadowOf(disease).getNextStartedActivity();
        assertEquals(RequestActivity.class.getName(), toRequest.getComponent().getClassName());
        RequestActivity request = open(RequestActivity.class, toRequest);
        ((TextView) request.findViewById(R.id.et_request_title)).setText("Toe swelling at night");
        ((TextView) request.findViewById(R.id.pre_help_describequestion)).setText("Which tests I need");
        answer("intention_commitIntentionWithDisease", "{errorCode:0,msg:'',content:{intentionId:'IN-75',orderId:'0'}}");
        tap(request.findViewById(R.id.btn_title_right));
        settle();
        assertEquals("403", lastCall("intention_commitIntentionWithDisease").params.get("patientId"));
        assertEquals("2", lastCall("intention_commitIntentionWithDisease").params.get("patientCourseTime"));
        assertEquals("0", lastCall("intention_commitIntentionWithDisease").params.get("isChecked"));
        assertTrue(lastCall("intention_commitIntentionWithDisease").params.get("diseaseArr").contains("Gout"));
        Intent done = shadowOf(request).getNextStartedActivity();
        assertEquals(FreeconslutIntentionSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("IN-75", ((GetHelpForIntentionEntity) done.getSerializableExtra("getHelpForIntentionEntity")).content.intentionId);
        FreeconslutIntentionSuccessActivity success = open(FreeconslutIntentionSuccessActivity.class, done);
        settle();
        assertTrue(shows(success, "10分钟快速联系医生"));
        ListView next = (ListView) success.findViewById(R.id.pre_freeconsult_success_list);
        next.performItemClick(null, 1, 1);
        Intent search = shadowOf(success).getNextStartedActivity();
        assertEquals(SearchDoctorActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Gout", search.getStringExtra("dieaseName"));
        IntentionDto.getInstance().clear();
    }

    /** A failed submit offers 重新提交; after the user left the page and came back, the retry sends the typed help once. */
    @Test
    public void aRetryAfterThePageCameBackSendsTheHelpOnce() throws Exception {
        signIn();
        IntentionDto.getInstance().setPatientId("403");
        IntentionDto.getInstance().setPatientCourseTime("2");
        HomeActivity home = open(HomeActivity.class, null);
        RequestActivity.startActivity(home, 1, "0");
        ActivityController<RequestActivity> request = Robolectric.buildActivity(RequestActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ((TextView) request.get().findViewById(R.id.et_request_title)).setText("Toe swelling at night");
        ((TextView) request.get().findViewById(R.id.pre_help_describequestion)).setText("Which tests I need");
        answer("intention_commitIntentionWithDisease", "{errorCode:1,msg:'Busy'}");
        tap(request.get().findViewById(R.id.btn_title_right));
        settle();
        request.pause().stop().restart().start().resume();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        settle();
        assertEquals(2, backend.requests().stream().filter(call -> call.name.equals("intention_commitIntentionWithDisease")).count());
        assertEquals("[\"Which tests I need\"]", lastCall("intention_commitIntentionWithDisease").params.get("needHelpContent"));
        IntentionDto.getInstance().clear();
    }

    /** Opens the page from the home screen, draws its list as on a device, and taps its quick-consult entry. */
    public static IntentionHomeActivity tapQuickConsult() throws Exception {
        IntentionHomeActivity page = openFromHome();
        tap(page.findViewById(R.id.ll_quick_consult));
        return page;
    }

    /** Opens 帮我找医生 from the intention home, as its quick entry does, once its doctors have come. */
    private static IntentHelpFindDoctorActivity openFinder() throws Exception {
        answer("intention_getAskIndexInfo", "{errorCode:0,msg:'',content:{numDesc:'1200 patients helped',facultyList:[],caseList:[]}}");
        IntentionHomeActivity page = openFromHome();
        tap(page.findViewById(R.id.ll_find_doc_quick));
        IntentHelpFindDoctorActivity finder = open(IntentHelpFindDoctorActivity.class, shadowOf(page).getNextStartedActivity());
        settle();
        return finder;
    }

    /** Opens the page from the home screen and draws its list as on a device. */
    private static IntentionHomeActivity openFromHome() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        IntentionHomeActivity.startIntentionHomeActivity(home);
        IntentionHomeActivity page = open(IntentionHomeActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        ListView list = ((IntentionHomeDocListFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_intention_home_doctor_list)).mListView.getRefreshableView();
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return page;
    }

    private static View step(NewNetConsultSubmitActivity form) {
        return form.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    private static void tap(NewNetConsultSubmitActivity form, int id) throws Exception {
        tap(step(form).findViewById(id));
        settle();
    }

    /** The old request stack (AbsAPIRequestNew through APIHelper): a broken answer is told to the user, and the page stays. */
    @Test
    public void brokenFacultyListIsToldAndThePageStays() throws Exception {
        answer("intention_getFacultyList", "{\"errorCode\":0,\"content\":[{\"category\":");
        HomeActivity home = open(HomeActivity.class, null);
        shadowOf(home).clearNextStartedActivities();
        IntentionAllFacultyActivity.startActivity(home);
        IntentionAllFacultyActivity page = open(IntentionAllFacultyActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertNotNull(lastCall("intention_getFacultyList"));
        assertNotNull(page.getSupportFragmentManager().findFragmentById(R.id.fragment_intention_all_faculty));
        assertEquals("抱歉，系统出问题了", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
