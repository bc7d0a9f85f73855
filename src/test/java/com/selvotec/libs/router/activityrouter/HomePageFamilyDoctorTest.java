package com.selvotec.libs.router.activityrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;
import com.selvotec.biz.familydoctor.AllSceneActivity;
import com.selvotec.biz.familydoctor.DoctorServiceDetailActivity;
import com.selvotec.biz.familydoctor.DoctorListActivity;
import com.selvotec.biz.familydoctor.DoctorListFragment;
import com.selvotec.biz.familydoctor.FamilyDoctorHomeActivity;
import com.selvotec.biz.familydoctor.FamilyDoctorComfirmInfoEntity;
import com.selvotec.biz.familydoctor.PatientInfoDetailActivity;
import com.selvotec.biz.familydoctor.PatientInfoDetailCreateOrderActivity;
import com.selvotec.biz.familydoctor.PatientMoreInfoNewActivity;
import com.selvotec.biz.familydoctor.SelectPatientCreateOrderActivity;
import com.selvotec.biz.familydoctor.SelectPatientNewActivity;
import com.selvotec.android.webview.BridgeWebviewActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;
import stub.backend.Backend;

/** The route "homePage/familyDoctor" opens the family-doctor scenes, or from the new home the member club's own link. */
public class HomePageFamilyDoctorTest extends AppTest {

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aLoggedOutUserGetsTheScenes() throws Exception {
        Activity host = host();
        Router.go(host, null, "hdf://homePage/familyDoctor", HomePageFamilyDoctor.REQUEST_CODE_NEW_HOME);
        Intent scenes = shadowOf(host).getNextStartedActivity();
        assertEquals(AllSceneActivity.class.getName(), scenes.getComponent().getClassName());
        assertNull(lastCall("patientmemberclub_isUserBuyedFd"));

        // "All doctors" lists the family doctors of the province the device is in.
        answer("familydoctor_getArea4Case", "{errorCode:0,msg:'',content:{regions:[{areaName:'East',provinceList:['\u6d59\u6c5f','\u6c5f\u82cf']}],"
                + "importantCity:[{importantAreaName:'\u676d\u5dde'},{importantAreaName:'\u5357\u4eac'}]}}");
        answer("familydoctor_resultList", "{errorCode:0,msg:'',content:{productCellType:'1',pageInfo:{total:'1'},doctorList:["
                + "{doctorId:'d1',spaceId:'s1',doctorName:'Dr Yao',hospitalName:'West Lake Hospital',hospitalFacultyName:'Cardiology',price:'399'},"
                + "{doctorId:'d2',spaceId:'s2',doctorName:'Dr Shen',hospitalName:'Zhejiang People',hospitalFacultyName:'Endocrinology',price:'299',"
                + "memberClubUrl:'https://m.example/fd/doctor?id=d2'}]}}");
        answer("familydoctor_getSceneFacultyListAndServiceInfo", "{errorCode:0,msg:'',content:{middleTip:'Pick the scene that fits',"
                + "serviceInfo:['A doctor who knows your family','Calls within the day'],facultyInfo:["
                + "{title:'Women',color:'#D81B60',bgColor:'#FCE4EC',faculty:[{mainTitle:'Gynaecology',introduce:'Cycles and cysts',ids:'G11',width:'1'},"
                + "{mainTitle:'Obstetrics',subTitle:'Pregnancy',introduce:'Checks before birth',ids:'G12',width:'1'}]},"
                + "{title:'Chronic care',color:'#3949AB',bgColor:'#E8EAF6',faculty:[{mainTitle:'Nephrology',introduce:'Kidney care',ids:'G41',width:'2'},"
                + "{mainTitle:'Endocrinology',introduce:'Diabetes',ids:'G42',width:'1'}]}]}}");
        Activity all = open(AllSceneActivity.class, scenes);
        settle();
        assertTrue(shows(all, "Chronic care"));
        assertTrue(shows(all, "Calls within the day"));
        // A scene's department (here the second of a row of two) lists that department's family doctors.
        assertTrue(tapText(all.getWindow().getDecorView(), "Obstetrics"));
        Intent department = shadowOf(all).getNextStartedActivity();
        assertEquals(DoctorListActivity.class.getName(), department.getComponent().getClassName());
        assertEquals("G12", department.getStringExtra("secondFacultyId"));
        tap(all.findViewById(R.id.btn_all));
        Intent list = shadowOf(all).getNextStartedActivity();
        assertEquals(DoctorListActivity.class.getName(), list.getComponent().getClassName());
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setAddress("\u4e2d\u56fd", "\u6d59\u6c5f\u7701", "\u676d\u5dde\u5e02", "\u897f\u6e56\u533a");
        LocationClient.setLocation(here);
        Activity doctors;
        try {
            doctors = open(DoctorListActivity.class, list);
            settle();
        } finally {
            LocationClient.setLocation(null);
        }
        assertEquals("\u6d59\u6c5f", lastCall("familydoctor_resultList").params.get("city"));
        assertTrue(shows(doctors, "Dr Yao"));
        assertTrue(shows(doctors, "Dr Shen"));
        // Tapping the area word opens its menu; a hot city picked there asks for that city's doctors.
        tap(((View) doctors.findViewById(R.id.tv_select_address).getParent()));
        View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView hot = (GridView) areas.findViewById(R.id.gv_hot_city);
        hot.getAdapter().getView(1, null, hot).findViewById(R.id.btn_hot_city).performClick();
        settle();
        assertEquals("\u5357\u4eac", lastCall("familydoctor_resultList").params.get("city"));
        // Choosing a doctor opens the page that the server gives for ordering that doctor.
        ((DoctorListFragment) ((DoctorListActivity) doctors).getSupportFragmentManager().findFragmentById(R.id.fragment_doctor_list))
                .getListView().performItemClick(null, 1, 0);
        Intent order = shadowOf(doctors).getNextStartedActivity();
        assertEquals(BridgeWebviewActivity.class.getName(), order.getComponent().getClassName());
    }

    /** The family-doctor home turns its news a page at a time; coming back to it with fewer news shows them from the first page. */
    @Test
    public void comingBackWithFewerNewsShowsThemFromTheFirstPage() throws Exception {
        signIn();
        answer("familydoctor_getFramilyDoctorInfo", "{errorCode:0,msg:'',content:{spaceId:'sp72',doctorId:'D-38',doctorName:'Dr Ingram'}}");
        answer("familydoctor_getDynamicList", "{errorCode:0,msg:'',content:{dynamicList:[{text:'News one'},{text:'News two'},"
                + "{text:'News three'},{text:'News four'},{text:'News five'},{text:'News six'}]}}");
        Activity host = host();
        FamilyDoctorHomeActivity.startActivity(host, "sp72", FamilyDoctorHomeActivity.FROM_ME);
        Intent start = shadowOf(host).getNextStartedActivity();
        ActivityController<FamilyDoctorHomeActivity> home;
        backend.hold(true);
        try {
            home = Robolectric.buildActivity(FamilyDoctorHomeActivity.class, start).setup();
        } finally {
            backend.hold(false);
        }
        settle();
        for (int turn = 0; turn < 4 && !shows(home.get(), "News four"); turn++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertTrue(shows(home.get(), "News four"));

        answer("familydoctor_getDynamicList", "{errorCode:0,msg:'',content:{dynamicList:[{text:'Later one'},{text:'Later two'}]}}");
        home.pause().resume(); // the user comes back from another screen
        settle();
        assertTrue(shows(home.get(), "Later two"));
    }

    /** Leaving the family-doctor home before its news arrive and coming back to none says that there is no news. */
    @Test
    public void comingBackToNoNewsAfterLeavingBeforeTheNewsCameSaysThereIsNone() throws Exception {
        signIn();
        answer("familydoctor_getFramilyDoctorInfo", "{errorCode:0,msg:'',content:{spaceId:'sp72',doctorId:'D-38',doctorName:'Dr Ingram'}}");
        answer("familydoctor_getDynamicList", "{errorCode:0,msg:'',content:{dynamicList:[{text:'News one'},{text:'News two'},"
                + "{text:'News three'},{text:'News four'},{text:'News five'},{text:'News six'}]}}");
        Activity host = host();
        FamilyDoctorHomeActivity.startActivity(host, "sp72", FamilyDoctorHomeActivity.FROM_ME);
        Intent start = shadowOf(host).getNextStartedActivity();
        ActivityController<FamilyDoctorHomeActivity> home;
        backend.hold(true);
        try {
            home = Robolectric.buildActivity(FamilyDoctorHomeActivity.class, start).setup();
            home.pause(); // the user goes to another screen before the news arrive
        } finally {
            backend.hold(false);
        }
        settle();

        answer("familydoctor_getDynamicList", "{errorCode:0,msg:'',content:{dynamicList:[]}}");
        home.resume();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shows(home.get(), "\u6682\u65e0\u52a8\u6001"));
    }

    @Test
    public void fromTheNewHomeAMemberIsSentToTheLinkTheServerGives() throws Exception {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
        answer("patientmemberclub_isUserBuyedFd",
                "{errorCode:0,msg:'',content:{familyDoctorUrl:'hdf://telOrder/detail?purchaseOrderId=5&intentionId=6'}}");
        Activity host = host();

        Router.go(host, null, "hdf://homePage/familyDoctor", HomePageFamilyDoctor.REQUEST_CODE_NEW_HOME);
        settle();

        assertEquals("1234", lastCall("patientmemberclub_isUserBuyedFd").params.get("userId"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TelOrderDetailActivityV3.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("purchaseOrderId"));
    }

    /** A doctor's family-doctor service lists its content and terms; 立即预约 books the chosen term for a patient. */
    @Test
    public void theServicePageBooksTheChosenTerm() throws Exception {
        signIn();
        answer("familydoctor_serviceDeatailByDoctorId", "{errorCode:0,msg:'',content:{baseInfo:{doctorName:'Dr Ingram',isNormalFaculty:'1'},"
                + "servicePart:{isShowService:'1',serviceTitle:'What you get',serviceContent:['Monthly call','Diet plan']},"
                + "processPart:{},introductionPart:{},promptPart:{},serviceTimeLimitList:["
                + "{serviceId:'PR-1M',serviceName:'one month',servicePrice:'160'},{serviceId:'PR-3M',serviceName:'three months',servicePrice:'420'}]}}");
        Activity host = host();
        DoctorServiceDetailActivity.startActivity(host, "D-38", "sp72", DoctorServiceDetailActivity.FROM_DOCTOR_LIST);
        Activity page = open(DoctorServiceDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertEquals("sp72", lastCall("familydoctor_serviceDeatailByDoctorId").params.get("spaceId"));
        assertTrue(shows(page, "Diet plan"));
        ((GridView) page.findViewById(R.id.xgv_service_term)).performItemClick(null, 1, 0);
        assertTrue(shows(page, "420元"));

        assertTrue(tapText(page.getWindow().getDecorView(), "立即预约"));
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectPatientCreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("PR-3M", order.<FamilyDoctorComfirmInfoEntity>getParcelableExtra("infoEntity").produceId);
    }

    /** Tab 2: a family-doctor order with no bound patient takes a patient whose health record is then completed and sent with 提交. */
    @Test
    public void anOrderWithoutAPatientBindsThePatientWithTheCompletedRecord() throws Exception {
        signIn();
        answer("user_myapplydoctorsvalid", "{errorCode:0,msg:'',content:{invalidDoctorCount:'0',validDoctorList:[],familyDoctorList:["
                + "{fdOrderId:'FD-9',orderType:'1',isBindPatient:'0',spaceId:'sp72',doctorName:'Dr Ingram'}]},"
                + "pageInfo:{pageId:1,pageSize:10,totalPage:1}}");
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        tap(home.findViewById(R.id.home_button_2));
        settle();
        tap(((ViewGroup) home.findViewById(R.id.ll_family_doctor_list)).getChildAt(0));
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectPatientNewActivity.class.getName(), pick.getComponent().getClassName());

        answer("familydoctor_getPatientInfoList", "{errorCode:0,msg:'',content:{canAddPatient:'1',patientList:["
                + "{patientId:'P-1',patientName:'Lin Qiao',sex:'\u5973',age:'34',patientType:'0',isCompleteHealthRecords:'1'},"
                + "{patientId:'P-2',patientName:'Zhou Min',sex:'\u7537',age:'61',patientType:'0',isCompleteHealthRecords:'0'}]}}");
        Activity picker = open(SelectPatientNewActivity.class, pick);
        settle();
        tap(((GridView) picker.findViewById(R.id.gv_patient_list)).getChildAt(1));
        tap(picker.findViewById(R.id.btn_confirm_info));
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(tapText(sure.getWindow().getDecorView(), "\u786e\u5b9a"));
        Intent record = shadowOf(picker).getNextStartedActivity();
        assertEquals(PatientMoreInfoNewActivity.class.getName(), record.getComponent().getClassName());

        answer("familydoctor_getPatientDosTagInfo", "{errorCode:0,msg:'',content:{patientInfo:{name:'Zhou Min',age:'61',address:'Hangzhou'},lableList:["
                + "{lableName:'Births',content:[{type:'1',typeDesc:'Married',tagBody:[{tagId:'M1',tagName:'single'},{tagId:'M2',tagName:'married'}]},"
                + "{type:'2',typeDesc:'Children',tagBody:[{tagId:'B1',tagName:'none'},{tagId:'B2',tagName:'one or more'}]}]},"
                + "{lableName:'Operations',content:[{type:'3'}]},{lableName:'Family history',content:[{type:'4'}]},"
                + "{lableName:'Drug allergy',content:[{type:'5'}]},{lableName:'Food allergy',content:[{type:'6'}]},"
                + "{lableName:'Work',content:[{type:'7',tagBody:[{tagId:'W1',tagName:'desk'},{tagId:'W2',tagName:'outdoors'}]}]},"
                + "{lableName:'Habits',content:[{type:'8',tagBody:[{tagId:'H1',tagName:'smoking'},{tagId:'H2',tagName:'walking'}]}]}]}}");
        answer("familydoctor_savePatientDosInfo", "{errorCode:0,msg:'',content:{refId:'R-31',fdOrderId:'FD-9'}}");
        Activity more = open(PatientMoreInfoNewActivity.class, record);
        settle();
        assertTrue(tapText(more.findViewById(R.id.marriage_tagFlow), "married"));
        tap(more.findViewById(R.id.tv_title_right));
        settle();

        Backend.Call saved = lastCall("familydoctor_savePatientDosInfo");
        assertEquals("P-2", saved.params.get("patientId"));
        assertEquals("FD-9", saved.params.get("fdOrderId"));
        assertTrue(saved.params.get("dataBody").contains("M2"));
        assertEquals(FlowDetailActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        // the saved record's result closes the picker too
        shadowOf(picker).receiveResult(record, shadowOf(more).getResultCode(), null);
        assertTrue(picker.isFinishing());
    }

    /** A patient's stored birthday goes back with the phone typed on the patient page. */
    @Test
    public void thePatientPageKeepsTheStoredBirthday() throws Exception {
        signIn();
        answerThePatientWithoutPhone();
        Activity host = host();
        PatientInfoDetailActivity.startActivityForResult(host, 1, "P-2", "sp72", false, "FD-9");
        Activity page = open(PatientInfoDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        ((TextView) page.findViewById(R.id.et_patient_telephone)).setText("13912345678");
        tap(page.findViewById(R.id.btn_confirm_info));
        settle();
        assertTheBirthdayWentBack();
    }

    /** A patient's stored birthday goes back with the phone typed on the patient page of a new order. */
    @Test
    public void theOrdersPatientPageKeepsTheStoredBirthday() throws Exception {
        signIn();
        answerThePatientWithoutPhone();
        Activity host = host();
        PatientInfoDetailCreateOrderActivity.startActivityForResult(host, 1, "P-2", "sp72", false, "PR-3M", "three months", "Dr Ingram");
        Activity page = open(PatientInfoDetailCreateOrderActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        ((TextView) page.findViewById(R.id.et_patient_telephone)).setText("13912345678");
        // this page's form runs past the test screen's height, so its save button is clicked, not tapped
        page.findViewById(R.id.btn_confirm_info).performClick();
        settle();
        assertTheBirthdayWentBack();
    }

    private static void answerThePatientWithoutPhone() throws Exception {
        answer("user_getPatientInfo", "{errorCode:0,msg:'',content:{name:'Zhou Min',sex:'1',birthday:'1990-01-01',"
                + "relation:'\u672c\u4eba',province:'Zhejiang',city:'Ningbo',mobile:''}}");
    }

    private static void assertTheBirthdayWentBack() throws Exception {
        Backend.Call saved = lastCall("user_modifyPatientInfo");
        assertEquals("P-2", saved.params.get("patientId"));
        assertEquals("13912345678", saved.params.get("mobile"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("1990-01-01").getTime() / 1000 + "", saved.params.get("birthday"));
    }

    /** Tab 2: the keyboard's Done key in a health-record field leaves the record page open with what was typed. */
    @Test
    public void theKeyboardsDoneKeyKeepsTheHealthRecordOpen() throws Exception {
        signIn();
        answer("familydoctor_getPatientDosTagInfo", "{errorCode:0,msg:'',content:{patientInfo:{name:'Zhou Min',age:'61'},lableList:["
                + "{lableName:'Births',content:[{type:'1',tagBody:[{tagId:'M1',tagName:'single'}]},{type:'2',tagBody:[{tagId:'B1',tagName:'none'}]}]},"
                + "{lableName:'Operations',content:[{type:'3'}]},{lableName:'Family history',content:[{type:'4'}]},"
                + "{lableName:'Drug allergy',content:[{type:'5'}]},{lableName:'Food allergy',content:[{type:'6'}]},"
                + "{lableName:'Work',content:[{type:'7',tagBody:[]}]},{lableName:'Habits',content:[{type:'8',tagBody:[]}]}]}}");
        Activity host = host();
        PatientMoreInfoNewActivity.startActivityForResult(host, "P-2", "sp72", false, "FD-9");
        Activity more = open(PatientMoreInfoNewActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        TextView history = (TextView) more.findViewById(R.id.et_more_info_family_disease_history);
        history.setText("diabetes");
        history.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(more.isFinishing());
        assertEquals("diabetes", history.getText().toString());
    }
}
