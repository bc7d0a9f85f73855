package com.selvotec.biz.telorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;

import static org.junit.Assert.assertTrue;
import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 34: the film-reading purchase page loads the chosen doctor's see-ray service. */
public class SeeRayBuyServiceActivityTest extends AppTest {

    @Test
    public void thePurchasePageLoadsTheDoctorsServiceAndBuyingOpensTheForm() throws Exception {
        signIn();
        answer("telorder_seeRayBuyService", "{errorCode:0,msg:'',content:{doctorId:'707',spaceId:'S-707',productId:'8803',doctorName:'Dr Tao',"
                + "grade:'Chief',educateGrade:'Professor',hospitalName:'Harbour Hospital',hospitalFacultyName:'Radiology',isSanJia:'1',"
                + "isConfirmed:'1',isAttention:'0',price:'150',time:'48',description:'Reads CT and MRI films',remark:'Films of the last 3 months',voteCount:'12',"
                + "servicePatientNumber:'300',effect:'4.8',attitude:'4.9',evaluateCount:'2',"
                + "evaluateInfos:[{userName:'Ma**',shortTime:'2 days ago',content:'Clear reading',star:'5'},{userName:'Li**',shortTime:'1 week ago',content:'Fast',star:'4'}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SeeRayBuyServiceActivity.startSeeRayBuyServiceActivity(host, "707");
        Activity page = open(SeeRayBuyServiceActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("707", lastCall("telorder_seeRayBuyService").params.get("doctorId"));
        assertTrue(shows(page, "Dr Tao"));
        page.findViewById(R.id.tv_quick_readray).performClick();
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(TelSeeRayFillInDataActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("8803", form.getStringExtra("productId"));

        answer("telorder_seeRayInitSubmitData", "{errorCode:0,msg:'',content:{imagesMax:'9',patientList:["
                + "{patientId:'p1',patientName:'Ma Jun',relationship:'self',phoneNumber:'13800000001'},"
                + "{patientId:'p2',patientName:'Ma Li',relationship:'mother',phoneNumber:'13800000002'}]}}");
        Activity fill = open(TelSeeRayFillInDataActivity.class, form);
        settle();
        assertTrue(lastCall("telorder_seeRayInitSubmitData") != null);
        assertTrue(shows(fill, "Ma Jun"));
        assertTrue(shows(fill, "Ma Li"));
    }

    @Test
    public void theDoctorListShowsEachDoctorsDiseaseTags() throws Exception {
        answer("telorder_seeRayGetDoctorList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"mainTitle\":\"Film reading\",\"pageInfo\":{\"pageCount\":\"1\"},\"doctorList\":["
                + "{\"doctorId\":\"6601\",\"doctorName\":\"Yan\",\"isSanJia\":\"1\",\"price\":\"120\",\"time\":\"15\",\"tagList\":[{\"diseaseTag\":\"Lung nodule\",\"voteCnt\":\"31\"},{\"diseaseTag\":\"Fracture\",\"voteCnt\":\"8\"}]},"
                + "{\"doctorId\":\"6602\",\"doctorName\":\"Tao\",\"isSanJia\":\"0\",\"price\":\"150\",\"time\":\"20\"}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SeeRayDocListActivity.startSeeRayDocListActivity(host);
        Activity page = open(SeeRayDocListActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertTrue(shows(page, "Yan"));
        assertTrue(shows(page, "Lung nodule"));
        assertTrue(shows(page, "Tao"));
    }
}
