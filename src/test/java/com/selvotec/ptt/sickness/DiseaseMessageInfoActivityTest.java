package com.selvotec.ptt.sickness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.ptt.consulting.drconsult.CosultingDieaseActivity;
import com.selvotec.ptt.consulting.doctorservicestar.activity.DiseaseServiceListActivity;
import com.selvotec.ptt.doctorbrand.servicestar.activity.RankDiseaseActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.HospitalDiseaseDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.SickNessSymptomaticHospitalListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.SicknessSymptomaticDoctorListActivityNew;

import com.selvotec.ptt.disease.article.DiseaseArticleActivity;
import com.selvotec.android.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** A disease's page shows its information and how many doctors and hospitals treat it; its rankings list its service stars. */
public class DiseaseMessageInfoActivityTest extends AppTest {

    @Test
    public void theDiseasePageShowsItsCounts() throws Exception {
        answer("disease_getDiseaseBaseInfoNew", "{errorCode:0,msg:'',content:{isHasBooking:'0',flowCount:'5',doctorCount:'12',"
                + "hospitalCount:'3',hotlineInfo:{isShow:'1',title:'Hypertension hotline',content:'Call a doctor'}}}");
        Activity home = open(HomeActivity.class, null);
        DiseaseMessageInfoActivity.startActivity(home, "88", "gxy", "Hypertension");
        Activity page = open(DiseaseMessageInfoActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertEquals("88", lastCall("disease_getDiseaseBaseInfoNew").params.get("diseaseId"));
        assertTrue(shows(page, "12位相关医生"));
        assertTrue(shows(page, "3家相关医院"));
        assertTrue(shows(page, "Hypertension hotline"));

        // the doctors who treat it, with the disease's hotline among them
        answer("disease_getHotLineInfoItem4DoctorList", "{errorCode:0,msg:'',content:{title:'Asthma nurse line',isShowHotline:'1',"
                + "tags:['24h','Free'],goodAt:['Inhalers'],hotScore:'4.9',effectScore:'98%',attitudeScore:'99%'}}");
        answer("disease_getDoctorListAndFacultyListByDisease", "{errorCode:0,msg:'',content:{doctorList:["
                + "{doctorId:'71',name:'Dr Rhea Kost',fullGrade:'Chief',hospitalFacultyFullName:'Harbor Chest Hospital Cardiology',status4RankShow:'2',"
                + "voteCnt:'215',voteCntIn2Years:'40',recommendStatus:'0',recommendIndex:'4.9',isServiceStar:1,effectIndex:'96%',diseaseVoteList:[{diseaseName:'Hypertension',voteCntIn2Years:'40'}]},"
                + "{doctorId:'72',name:'Dr Ivo Brandt',fullGrade:'Attending',hospitalFacultyFullName:'Valley East Cardiology',status4RankShow:'0',"
                + "voteCnt:'9',voteCntIn2Years:'2',recommendStatus:'2'}]}}");
        tap(page.findViewById(R.id.rl_suit_doctor));
        Intent doctors = shadowOf(page).getNextStartedActivity();
        assertEquals(SicknessSymptomaticDoctorListActivityNew.class.getName(), doctors.getComponent().getClassName());
        Activity doctorList = open(SicknessSymptomaticDoctorListActivityNew.class, doctors);
        settle();
        assertEquals("88", lastCall("disease_getDoctorListAndFacultyListByDisease").params.get("diseaseId"));
        assertTrue(shows(doctorList, "Dr Rhea Kost"));
        assertTrue(shows(doctorList, "Dr Ivo Brandt"));
        tapRowShowing((ListView) doctorList.findViewById(R.id.lv_doctor), "Dr Ivo Brandt");
        Intent doctor = shadowOf(doctorList).getNextStartedActivity();
        assertEquals(DoctorHomeActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("72", doctor.getStringExtra("doctorId"));

        // and the hospitals
        answer("disease_getHospitalListByDisease", "{errorCode:0,msg:'',pageInfo:{pageId:1,pageCount:1},content:["
                + "{id:'h-91',name:'Harbor Chest Hospital',city:'Harbor',grade:'3A',doctorCount:'14'},"
                + "{id:'h-92',name:'Valley East Campus',city:'Valley',grade:'2A',doctorCount:'3'}]}");
        tap(page.findViewById(R.id.rl_suit_hospital));
        Intent hospitals = shadowOf(page).getNextStartedActivity();
        assertEquals(SickNessSymptomaticHospitalListActivity.class.getName(), hospitals.getComponent().getClassName());
        Activity hospitalList = open(SickNessSymptomaticHospitalListActivity.class, hospitals);
        settle();
        assertEquals("88", lastCall("disease_getHospitalListByDisease").params.get("diseaseId"));
        assertTrue(shows(hospitalList, "Valley East Campus"));
        tapRowShowing(listShowing(hospitalList.getWindow().getDecorView(), "Valley East Campus"), "Valley East Campus");
        Intent hospitalDoctors = shadowOf(hospitalList).getNextStartedActivity();
        assertEquals(HospitalDiseaseDoctorListActivity.class.getName(), hospitalDoctors.getComponent().getClassName());
        assertEquals("h-92", hospitalDoctors.getStringExtra("hospitalId"));
        assertEquals("88", hospitalDoctors.getStringExtra("diseaseId"));

        // and the articles about it, by category
        answer("disease_getArticleCategoryListByDiseaseId", "{errorCode:0,msg:'',content:[{categoryId:'1',categoryName:'Treatment',diseaseId:'88'},"
                + "{categoryId:'2',categoryName:'Diet',diseaseId:'88'}]}");
        answer("article_getArticleListNew", "{errorCode:0,msg:'',content:{articleList:["
                + "{articleId:'a1',type:'1',title:'Salt and blood pressure',isQuote:'0',doctorInfo:{name:'Dr Rhea Kost'}},"
                + "{articleId:'a2',type:'1',title:'Home monitoring',isQuote:'0',doctorInfo:{name:'Dr Ivo Brandt'}}],pageInfo:{nowpage:'1',pages:'1'}}}");
        tap(page.findViewById(R.id.rl_about_article));
        Intent articles = shadowOf(page).getNextStartedActivity();
        assertEquals(DiseaseArticleActivity.class.getName(), articles.getComponent().getClassName());
        Activity articleList = open(DiseaseArticleActivity.class, articles);
        settle();
        assertEquals("88", lastCall("article_getArticleListNew").params.get("sourceId"));
        assertTrue(shows(articleList, "Diet"));
        assertTrue(shows(articleList, "Home monitoring"));
    }

    /** A disease page's 擅长医生 opens its doctor list, answered with nine doctors and two faculties. */
    private static Activity openTheDoctorList() throws Exception {
        answer("disease_getDiseaseBaseInfoNew", "{errorCode:0,msg:'',content:{isHasBooking:'0',flowCount:'5',doctorCount:'9',hospitalCount:'3'}}");
        answer("disease_getHotLineInfoItem4DoctorList", "{errorCode:0,msg:'',content:{isShowHotline:'0'}}");
        StringBuilder doctors = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            doctors.append(i > 1 ? "," : "").append("{doctorId:'7" + i + "',name:'Dr No" + i + "',fullGrade:'Chief',"
                    + "hospitalFacultyFullName:'Harbor Chest Hospital Cardiology',status4RankShow:'0',voteCnt:'9',voteCntIn2Years:'2',recommendStatus:'0'}");
        }
        answer("disease_getDoctorListAndFacultyListByDisease", "{errorCode:0,msg:'',content:{areaDoctors:{locationValid:'1',"
                + "localInfo:{localDoctorList:[]},provinceInfo:{provinceDoctorList:[]},allCountryInfo:{allCountryDoctorList:["
                + "{doctorId:'71',name:'Dr No1',fullGrade:'Chief',hospitalFacultyFullName:'Harbor Chest Hospital Cardiology'}]}},"
                + "facultyList:[{facultyId:'5',facultyName:'Cardiology'},{facultyId:'6',facultyName:'Neurology'}],doctorList:[" + doctors + "]}}");
        Activity home = open(HomeActivity.class, null);
        DiseaseMessageInfoActivity.startActivity(home, "88", "gxy", "Hypertension");
        Activity page = open(DiseaseMessageInfoActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        tap(page.findViewById(R.id.rl_suit_doctor));
        Activity doctorList = open(SicknessSymptomaticDoctorListActivityNew.class, shadowOf(page).getNextStartedActivity());
        settle();
        return doctorList;
    }

    /** The doctor list's 筛选 menu stands under its tabs with 完成 on the screen, its pick drawn apart, and 主任医师 ▸ 完成 asks for chief doctors. */
    @Test
    public void theDoctorListsFilterMenuSendsTheChosenGrade() throws Exception {
        Activity doctorList = openTheDoctorList();
        drag((ListView) doctorList.findViewById(R.id.lv_doctor), true);
        touch(doctorList.findViewById(R.id.rl_bottom_right));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View director = menu.findViewById(R.id.ctv_doctor_grade_director);
        // the menu's own scroll view brings the choice up when it lies under 完成, as a finger's scroll does
        director.requestRectangleOnScreen(new Rect(0, 0, director.getWidth(), director.getHeight()), true);
        touch(director);
        assertNotEquals("主任医师 picked is drawn as 全部", backgroundColor(menu.findViewById(R.id.ctv_doctor_grade_all)),
                backgroundColor(menu.findViewById(R.id.ctv_doctor_grade_director)));
        View done = menu.findViewById(R.id.tv_complete);
        int[] at = new int[2];
        done.getLocationOnScreen(at);
        assertTrue("完成 is below the screen", at[1] + done.getHeight() <= doctorList.getWindow().getDecorView().getHeight());
        touch(done);
        settle();
        assertEquals("1", lastCall("disease_getDoctorListAndFacultyListByDisease").params.get("doctorGrade"));
    }

    /** The colour a choice's background draws in its present state (0 where it has none). */
    private static int backgroundColor(View choice) {
        return choice.getBackground() == null ? 0 : ((GradientDrawable) choice.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** Past the doctor list's header its filter tabs stay pinned at the top and their 服务类型 opens its menu; back at the top the header's own tabs show. */
    @Test
    public void theDoctorListKeepsItsFilterTabsPinnedPastTheHeader() throws Exception {
        Activity doctorList = openTheDoctorList();
        ListView list = (ListView) doctorList.findViewById(R.id.lv_doctor);
        View pinnedServiceType = doctorList.findViewById(R.id.rl_bottom_middle);
        View headerTabs = (View) doctorList.findViewById(R.id.rl_header_bottom_middle).getParent();

        drag(list, true);
        assertTrue("the pinned tabs do not show past the header", pinnedServiceType.isShown() && hasRoom(pinnedServiceType));
        for (int i = 0; i < 6; i++) {
            drag(list, false);
        }
        assertFalse(pinnedServiceType.isShown());
        assertTrue("the header's tabs are gone at the top", headerTabs.isShown() && hasRoom(headerTabs));

        drag(list, true);
        touch(pinnedServiceType);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("服务类型 opened no menu", menu != null && menu.isShowing());
    }

    @Test
    public void itsRelatedConsultationsListTheDiseasesCases() throws Exception {
        answer("disease_getDiseaseBaseInfoNew", "{errorCode:0,msg:'',content:{isHasBooking:'0',flowCount:'2',doctorCount:'12',"
                + "hospitalCount:'3',hotlineInfo:{isShow:'1',title:'Hypertension hotline',content:'Call a doctor'}}}");
        answer("disease_getCaseListByDisease", "{errorCode:0,msg:'',pageInfo:{pageId:'1',pageCount:'1'},content:["
                + "{caseId:'c1',userId:'5',firstUserPostContent:'Dizzy every morning',lastDoctorPostContent:'Cut down on salt',lastPostTime:'2026-12-01',"
                + "doctorInfo:{doctorName:'Dr Rhea Kost',grade:'Chief',hospitalName:'Harbor Chest Hospital',hospitalFacultyName:'Cardiology'}},"
                + "{caseId:'c2',userId:'6',firstUserPostContent:'Is 150 too high?',lastDoctorPostContent:'Measure it twice a day',lastPostTime:'2026-12-02',"
                + "doctorInfo:{doctorName:'Dr Ivo Brandt',grade:'Attending',hospitalName:'Valley East Campus',hospitalFacultyName:'Cardiology'}}]}");
        Activity home = open(HomeActivity.class, null);
        DiseaseMessageInfoActivity.startActivity(home, "88", "gxy", "Hypertension");
        Activity page = open(DiseaseMessageInfoActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        tap(page.findViewById(R.id.rl_about_consult));
        Intent consults = shadowOf(page).getNextStartedActivity();
        assertEquals(CosultingDieaseActivity.class.getName(), consults.getComponent().getClassName());
        Activity list = open(CosultingDieaseActivity.class, consults);
        settle();
        assertTrue(shows(list, "Cut down on salt"));
        assertTrue(shows(list, "Dr Ivo Brandt"));
        assertEquals("88", lastCall("disease_getCaseListByDisease").params.get("diseaseId"));
    }

    @Test
    public void theRankingsListTheDiseasesServiceStars() throws Exception {
        answer("disease_getServiceStarByDiseaseId", "{errorCode:0,msg:'',pageInfo:{pageId:1,pageCount:1,recordCount:2,pageSize:15},content:["
                + "{doctorId:'71',doctorName:'Dr Rhea Kost',doctorGrade:'Chief',hospital:'Harbor Chest Hospital',hospitalFaculty:'Cardiology',experience:'320',"
                + "speciality:[{diseaseName:'Hypertension',diseaseNum:'88'}]},"
                + "{doctorId:'72',doctorName:'Dr Ivo Brandt',doctorGrade:'Attending',hospital:'Valley East Campus',hospitalFaculty:'Cardiology',experience:'41'}]}");
        Activity home = open(HomeActivity.class, null);
        RankDiseaseActivity.startActivity(home, "88", "Hypertension");
        Activity rank = open(RankDiseaseActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertEquals("88", lastCall("disease_getServiceStarByDiseaseId").params.get("diseaseId"));
        assertTrue(shows(rank, "Dr Rhea Kost"));
        assertTrue(shows(rank, "Valley East Campus Cardiology"));

        DiseaseServiceListActivity.startActivity(home, "89", "Asthma");
        Activity stars = open(DiseaseServiceListActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertEquals("89", lastCall("disease_getServiceStarByDiseaseId").params.get("diseaseId"));
        assertTrue(shows(stars, "Dr Ivo Brandt"));
        assertTrue(shows(stars, "Harbor Chest Hospital Cardiology"));
    }

    /** Service stars answered without page info still list, in the rankings and in the disease's star list. */
    @Test
    public void serviceStarsAnsweredWithoutPageInfoStillList() throws Exception {
        answer("disease_getServiceStarByDiseaseId", "{errorCode:0,msg:'',content:["
                + "{doctorId:'71',doctorName:'Dr Rhea Kost',doctorGrade:'Chief',hospital:'Harbor Chest Hospital',hospitalFaculty:'Cardiology',experience:'320'},"
                + "{doctorId:'72',doctorName:'Dr Ivo Brandt',doctorGrade:'Attending',hospital:'Valley East Campus',hospitalFaculty:'Cardiology',experience:'41'}]}");
        Activity home = open(HomeActivity.class, null);
        RankDiseaseActivity.startActivity(home, "88", "Hypertension");
        Activity rank = open(RankDiseaseActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertTrue(shows(rank, "Dr Ivo Brandt"));

        DiseaseServiceListActivity.startActivity(home, "89", "Asthma");
        Activity stars = open(DiseaseServiceListActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertTrue(shows(stars, "Dr Ivo Brandt"));
    }

    /** A failed second page of a disease's service stars ends the pull, so a second pull-up asks for that page again. */
    @Test
    public void theServiceStarsPullUpAgainAfterAFailedPage() throws Exception {
        answer("disease_getServiceStarByDiseaseId", "{errorCode:0,msg:'',pageInfo:{pageId:1,pageCount:2,recordCount:17,pageSize:15},content:["
                + "{doctorId:'71',doctorName:'Dr Rhea Kost',doctorGrade:'Chief',hospital:'Harbor Chest Hospital',hospitalFaculty:'Cardiology',experience:'320'},"
                + "{doctorId:'72',doctorName:'Dr Ivo Brandt',doctorGrade:'Attending',hospital:'Valley East Campus',hospitalFaculty:'Cardiology',experience:'41'}]}");
        Activity home = open(HomeActivity.class, null);
        DiseaseServiceListActivity.startActivity(home, "89", "Asthma");
        Activity stars = open(DiseaseServiceListActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        ListView list = find(stars.getWindow().getDecorView(), ListView.class);

        answer("disease_getServiceStarByDiseaseId", "{errorCode:1,msg:'busy',content:{}}");
        list.setSelection(list.getCount() - 1); // the user scrolls to the last doctor and drags on upwards
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, true);
        settle();
        assertEquals("2", lastCall("disease_getServiceStarByDiseaseId").params.get("pageId"));

        answer("disease_getServiceStarByDiseaseId", "{errorCode:0,msg:'',pageInfo:{pageId:2,pageCount:2,recordCount:17,pageSize:15},content:["
                + "{doctorId:'73',doctorName:'Dr Mara Voss',doctorGrade:'Chief',hospital:'Harbor Chest Hospital',hospitalFaculty:'Cardiology',experience:'90'}]}");
        drag(list, true);
        settle();
        assertTrue(shows(stars, "Dr Mara Voss"));
    }

    /** A disease page first loaded with nothing to list shows its consultations, team, family doctors and articles once a login reloads it with them. */
    @Test
    public void aReloadWithItemsShowsTheSectionsTheFirstLoadHid() throws Exception {
        answer("disease_getDiseaseBaseInfoNew", "{errorCode:0,msg:'',content:{isHasBooking:'0',flowCount:'0',doctorCount:'12',hospitalCount:'3',"
                + "familyDoctorNum:'0',flowList:[],doctorTeamList:[]}}");
        answer("article_getArticleListNew", "{errorCode:0,msg:'',content:{articleList:[],pageInfo:{nowpage:'1',pages:'1',total:'0'}}}");
        Activity home = open(HomeActivity.class, null);
        DiseaseMessageInfoActivity.startActivity(home, "88", "gxy", "Hypertension");
        Activity page = open(DiseaseMessageInfoActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        answer("disease_getDiseaseBaseInfoNew", "{errorCode:0,msg:'',content:{isHasBooking:'0',flowCount:'2',doctorCount:'12',hospitalCount:'3',familyDoctorNum:'8',"
                + "flowList:[{caseId:'c1',userId:'5',firstUserPostContent:'Dizzy every morning',lastDoctorPostContent:'Cut down on salt',lastPostTime:'2026-12-01',"
                + "doctorInfo:{doctorId:'71',doctorName:'Dr Rhea Kost',grade:'Chief',hospitalName:'Harbor Chest Hospital',hospitalFacultyName:'Cardiology'}},"
                + "{caseId:'c2',userId:'6',firstUserPostContent:'Is 150 too high?',lastDoctorPostContent:'Measure it twice a day',lastPostTime:'2026-12-02',"
                + "doctorInfo:{doctorId:'72',doctorName:'Dr Ivo Brandt',grade:'Attending',hospitalName:'Valley East Campus',hospitalFacultyName:'Cardiology'}}],"
                + "doctorTeamList:[{teamId:'t1',teamName:'Heart team',leaderName:'Dr Rhea Kost'},{teamId:'t2',teamName:'Pressure team',leaderName:'Dr Ivo Brandt'}]}}");
        answer("article_getArticleListNew", "{errorCode:0,msg:'',content:{articleList:[{articleId:'a1',type:'1',title:'Salt and blood pressure',isQuote:'0',doctorInfo:{name:'Dr Rhea Kost'}},"
                + "{articleId:'a2',type:'1',title:'Home monitoring',isQuote:'0',doctorInfo:{name:'Dr Ivo Brandt'}}],pageInfo:{nowpage:'1',pages:'1',total:'2'}}}");
        tap(page.findViewById(R.id.iv_collect)); // signed out, 收藏 opens the login screen; signing in there reloads the page
        LoginActivity login = open(LoginActivity.class, shadowOf(page).getNextStartedActivity());
        tap(login.findViewById(R.id.tv_username_login));
        signIn();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, null);
        settle();

        assertTrue(shows(page, "Dizzy every morning"));
        assertTrue(page.findViewById(R.id.tv_more_consult).isShown());
        assertTrue(shows(page, "Heart team"));
        assertTrue(page.findViewById(R.id.rl_familydoctor_service).isShown());
        assertTrue(shows(page, "Home monitoring"));
    }
}
