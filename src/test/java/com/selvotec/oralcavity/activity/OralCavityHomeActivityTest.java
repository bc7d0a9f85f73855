package com.selvotec.oralcavity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.privatehospital.TreatmentPackageListActivity;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity.SearchByFacultyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import launcher.AppTest;

/**
 * The route "homePage/mouthHome" opens the dental service home, which shows its index (the common diseases
 * as tags, the latest applications) and finds the doctors of its faculty.
 */
public class OralCavityHomeActivityTest extends AppTest {

    @Test
    public void theRouteOpensTheDentalHomeAndLoadsTheIndex() throws Exception {
        answer("oral_index", "{errorCode:0,msg:'',content:{oralFaculty:{facultyId:'f33',facultyName:'Stomatology'},"
                + "diseases:[{diseaseId:'1',diseaseKey:'k1',diseaseName:'Tooth decay'},{diseaseId:'2',diseaseKey:'k2',diseaseName:'Gum disease'}],"
                + "netcaseList:[{patientName:'Mr Z.',hospitalName:'Bright Smile Clinic',doctorName:'Dr Wen',time:'08:00'},"
                + "{patientName:'Mr T.',hospitalName:'Pearl Dental',doctorName:'Dr Ai',time:'09:00'}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://homePage/mouthHome", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(OralCavityHomeActivity.class.getName(), next.getComponent().getClassName());
        OralCavityHomeActivity home = open(OralCavityHomeActivity.class, next);
        settle();

        assertNotNull(lastCall("oral_index"));
        // The live lists repeat their rows without end, so each part is read on its own.
        View diseases = home.findViewById(R.id.fl_normal_disease);
        assertTrue(shows(diseases, "Tooth decay"));
        assertTrue(shows(diseases, "Gum disease"));
        assertFalse(shows(diseases, "Buy family doctor"));
        ListView online = (ListView) home.findViewById(R.id.result_online_list);
        assertTrue(shows(online.getAdapter().getView(3, null, online), "Pearl Dental Dr Ai"));
        tap(home.findViewById(R.id.tv_find_by_section));
        Intent doctors = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchByFacultyActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("Stomatology", doctors.getStringExtra("faculty"));

        // The package entry lists the faculty's package doctors under a header that has no faculty tab.
        answer("registration_getDiseaseFacultyList", "{errorCode:0,msg:'',content:[{facultyId:'0',facultyName:'All',secondLevelFacultyList:[]},"
                + "{facultyId:'f33',facultyName:'Stomatology',secondLevelFacultyList:[{facultyId:'',facultyName:'All stomatology'}]}]}");
        answer("registration_getDoctorListByScreen4RegistrPackage", "{errorCode:0,msg:'',content:{pageInfo:{pages:'1'},doctorList:["
                + "{doctorId:'d81',name:'Dr Ai',hospital:'Pearl Dental',registrPackageList:[{productId:'p81',packageName:'Implant package',salePrice:'6800'}]},"
                + "{doctorId:'d82',name:'Dr Wen',hospital:'Bright Smile Clinic',registrPackageList:[]}]}}");
        settle();
        tap(home.findViewById(R.id.ll_package));
        TreatmentPackageListActivity packages = open(TreatmentPackageListActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertEquals("f33", lastCall("registration_getDoctorListByScreen4RegistrPackage").params.get("firstFacultyId"));
        assertTrue(shows(packages, "Implant package"));
        assertTrue(shows(packages, "Bright Smile Clinic"));
        View header = packages.mListView.getAdapter().getView(0, null, packages.mListView);
        assertTrue(shows(header, "\u6392\u5e8f"));
        assertFalse(shows(packages, "\u79d1\u5ba4"));
    }

    /** Find by disease with a faculty that no department names opens on the first department and its diseases. */
    @Test
    public void findByDiseaseWithoutTheFacultysDepartmentShowsTheFirstOne() throws Exception {
        answer("oral_index", "{errorCode:0,msg:'',content:{oralFaculty:{facultyId:'f33',facultyName:'Stomatology'},diseases:[],netcaseList:[]}}");
        answer("disease_getFacultyAndDiseaseList", "{errorCode:0,msg:'',content:[{parentFaculty:'Internal medicine',secondFaculty:[{secondFacultyCategory:'Respiratory',"
                + "diseaseInfo:[{diseaseId:'4501',diseaseName:'Bronchial asthma'},{diseaseId:'4502',diseaseName:'COPD'}]}]},"
                + "{parentFaculty:'Surgery',secondFaculty:[{secondFacultyCategory:'Hand',diseaseInfo:[{diseaseId:'4601',diseaseName:'Trigger finger'}]}]}]}");
        answer("disease_getHumanGroupCategoryDiseaseList", "{errorCode:0,msg:'',content:[{humanGroup:'Children',diseaseInfo:[]},{humanGroup:'Elderly',diseaseInfo:[]}]}");
        OralCavityHomeActivity home = open(OralCavityHomeActivity.class, null);
        settle();
        tap(home.findViewById(R.id.tv_find_by_disease));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchByDiseaseSortActivity.class.getName(), next.getComponent().getClassName());
        Activity diseases = open(SearchByDiseaseSortActivity.class, next);
        settle();

        assertTrue(shows(diseases, "Internal medicine"));
        assertTrue(shows(diseases, "COPD"));
    }

    /** On a screen of twice the base density a package doctor's disease tags are drawn at 10.5 dp, scaled once. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void thePackageDoctorsDiseaseTagsAreScaledOnce() throws Exception {
        answer("oral_index", "{errorCode:0,msg:'',content:{oralFaculty:{facultyId:'f33',facultyName:'Stomatology'},diseases:[],netcaseList:[]}}");
        answer("registration_getDiseaseFacultyList", "{errorCode:0,msg:'',content:[{facultyId:'0',facultyName:'All',secondLevelFacultyList:[]},"
                + "{facultyId:'f33',facultyName:'Stomatology',secondLevelFacultyList:[{facultyId:'',facultyName:'All stomatology'}]}]}");
        answer("registration_getDoctorListByScreen4RegistrPackage", "{errorCode:0,msg:'',content:{pageInfo:{pages:'1'},doctorList:["
                + "{doctorId:'d81',name:'Dr Ai',hospital:'Pearl Dental',diseaseVoteList:[{diseaseTag:'Dental implant',voteCnt:'12'},"
                + "{diseaseTag:'Tooth decay',voteCnt:'5'}],registrPackageList:[{productId:'p81',packageName:'Implant package',salePrice:'6800'}]},"
                + "{doctorId:'d82',name:'Dr Wen',hospital:'Bright Smile Clinic',registrPackageList:[]}]}}");
        OralCavityHomeActivity home = open(OralCavityHomeActivity.class, null);
        settle();
        tap(home.findViewById(R.id.ll_package));
        TreatmentPackageListActivity packages = open(TreatmentPackageListActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertTrue(shows(packages, "Dental implant"));
        View row = packages.mListView.getAdapter().getView(1, null, packages.mListView);
        TextView tag = (TextView) row.findViewById(R.id.key_city_text);
        assertEquals(21f, tag.getTextSize(), 1f);
    }
}
