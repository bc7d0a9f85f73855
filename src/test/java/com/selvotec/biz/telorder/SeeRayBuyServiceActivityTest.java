package com.selvotec.biz.telorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.selvotec.android.R;

import static org.junit.Assert.assertTrue;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;
import stub.backend.Backend;

/**
 * The film-reading purchase page loads the chosen doctor's see-ray service; the form uploads
 * the films from the album, and the commit sends the order and opens the payment.
 */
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
        tap(page.findViewById(R.id.tv_quick_readray));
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

        tap(fill.findViewById(R.id.ll_upload_data));
        Intent upload = shadowOf(fill).getNextStartedActivity();
        assertEquals(TelSeeRayAddActivity.class.getName(), upload.getComponent().getClassName());
        Activity add = open(TelSeeRayAddActivity.class, upload);
        settle();
        tap(((RecyclerView) add.findViewById(R.id.recy)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_item_photo));
        String[] films = {add.getCacheDir() + "/ct1.png", add.getCacheDir() + "/ct2.png"};
        for (String film : films) {
            try (FileOutputStream out = new FileOutputStream(film)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        answerThePhotoWall(add, films);
        settle();
        tap(add.findViewById(R.id.time));
        shadowOf(Looper.getMainLooper()).idle(); // the date picker shows
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 9, 12);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) add.findViewById(R.id.check_hospital_name)).setText("Harbour Hospital");
        answer("main_uploadAttachForBingli", "{errorCode:0,msg:'',content:{attachmentId:'F71',url:'https://img.example/F71.jpg'}}");
        settle();
        tap(add.findViewById(R.id.action_bar_right));
        settle();
        assertEquals("ct2.png", lastCall("main_uploadAttachForBingli").params.get("content"));
        assertTrue(add.isFinishing());
        assertTrue(shows(fill, "Harbour Hospital"));

        ((EditText) fill.findViewById(R.id.et_sick_part)).setText("Chest");
        ((EditText) fill.findViewById(R.id.et_disease)).setText("Lung nodule");
        tap(fill.findViewById(R.id.btn_next_step));
        Intent commitIntent = shadowOf(fill).getNextStartedActivity();
        assertEquals(TelSeeRayCommitActivity.class.getName(), commitIntent.getComponent().getClassName());
        Activity commit = open(TelSeeRayCommitActivity.class, commitIntent);
        settle();
        tap(commit.findViewById(R.id.time));
        shadowOf(Looper.getMainLooper()).idle(); // the date picker shows
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 8, 1);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        for (int id : new int[] {R.id.no, R.id.is_cancer_no, R.id.is_chemotherapy_no, R.id.is_useantibiotic_no}) {
            settle();
            tap(commit.findViewById(id));
        }
        ((EditText) commit.findViewById(R.id.et_disease_desc)).setText("A cough for three months, a nodule seen on CT");
        ((EditText) commit.findViewById(R.id.et_problem)).setText("Is it benign?");
        answer("telorder_seeRayCommitData", "{errorCode:0,msg:'',content:{intentionId:'99001'}}");
        settle();
        tap(commit.findViewById(R.id.tv_commit1));
        settle();
        Backend.Call sent = lastCall("telorder_seeRayCommitData");
        assertEquals("p1", sent.params.get("patientId"));
        assertEquals("Chest", sent.params.get("patientPart"));
        assertEquals("2026年09月01日", sent.params.get("timeFirst"));
        assertEquals("[{\"checkTime\":\"2026年10月12日\",\"checkHospital\":\"Harbour Hospital\",\"attachmentIds\":\"F71,F71\"}]",
                sent.params.get("telImages"));
        Intent pay = shadowOf(commit).getNextStartedActivity();
        assertEquals(TelOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("99001", pay.getStringExtra("id"));
        assertEquals("1", pay.getStringExtra("isSssRayOrder"));

        answer("intention_getTelOrderPayInfo", "{errorCode:0,msg:'',content:{intentionId:'99001',orderId:'SR-99001',doctorName:'Dr Tao',"
                + "productDesc:'Film reading',label:'241',needPay:'150',balance:'20',showStatusSteps:'1'}}");
        Activity payPage = open(TelOrderPayActivity.class, pay);
        settle();
        assertEquals("99001", lastCall("intention_getTelOrderPayInfo").params.get("orderId"));
        assertTrue(shows(payPage, "SR-99001"));
        assertTrue(shows(payPage, payPage.getString(R.string.biz_seeray_doctor)));
    }

    @Test
    public void aSpaceAndTenDigitsIsRefusedAsAnAnswerPhone() throws Exception {
        signIn();
        answer("telorder_seeRayBuyService", "{errorCode:0,msg:'',content:{doctorId:'707',spaceId:'S-707',productId:'8803',doctorName:'Dr Tao',"
                + "grade:'Chief',educateGrade:'Professor',hospitalName:'Harbour Hospital',hospitalFacultyName:'Radiology',isSanJia:'1',"
                + "isConfirmed:'1',isAttention:'0',price:'150',time:'48',description:'Reads CT and MRI films',remark:'Films of the last 3 months',voteCount:'12',"
                + "servicePatientNumber:'300',effect:'4.8',attitude:'4.9',evaluateCount:'1',"
                + "evaluateInfos:[{userName:'Ma**',shortTime:'2 days ago',content:'Clear reading',star:'5'}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SeeRayBuyServiceActivity.startSeeRayBuyServiceActivity(host, "707");
        Activity page = open(SeeRayBuyServiceActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        tap(page.findViewById(R.id.tv_quick_readray));
        answer("telorder_seeRayInitSubmitData", "{errorCode:0,msg:'',content:{imagesMax:'9',patientList:["
                + "{patientId:'p1',patientName:'Ma Jun',relationship:'self',phoneNumber:'13800000001'},"
                + "{patientId:'p2',patientName:'Ma Li',relationship:'mother',phoneNumber:'13800000002'}]}}");
        Activity fill = open(TelSeeRayFillInDataActivity.class, shadowOf(page).getNextStartedActivity());
        settle();

        ((EditText) fill.findViewById(R.id.et_answer_phone_no)).setText(" 1380000000");
        ((EditText) fill.findViewById(R.id.et_sick_part)).setText("Chest");
        ((EditText) fill.findViewById(R.id.et_disease)).setText("Lung nodule");
        tap(fill.findViewById(R.id.btn_next_step));
        assertTrue(shows(ShadowToast.getLatestToast().getView(), fill.getString(R.string.answer_phone_incrrect_format)));
        assertEquals(null, shadowOf(fill).getNextStartedActivity());
    }

    @Test
    public void anUnratedEvaluationShowsNoStarsAfterARatedOne() throws Exception {
        answer("telorder_seeRayBuyService", "{errorCode:0,msg:'',content:{doctorId:'707',spaceId:'S-707',productId:'8803',doctorName:'Dr Tao',"
                + "grade:'Chief',educateGrade:'Professor',hospitalName:'Harbour Hospital',hospitalFacultyName:'Radiology',isSanJia:'1',"
                + "isConfirmed:'1',isAttention:'0',price:'150',time:'48',description:'Reads CT and MRI films',remark:'Films of the last 3 months',voteCount:'12',"
                + "servicePatientNumber:'300',effect:'4.8',attitude:'4.9',evaluateCount:'2',"
                + "evaluateInfos:[{userName:'Ma**',shortTime:'2 days ago',content:'Clear reading',star:'5'},{userName:'Li**',shortTime:'1 week ago',content:'Fast',star:''}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SeeRayBuyServiceActivity.startSeeRayBuyServiceActivity(host, "707");
        Activity page = open(SeeRayBuyServiceActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        android.view.ViewGroup rows = page.findViewById(R.id.layout_evaluation_content);
        assertEquals(2, rows.getChildCount());
        assertEquals(android.view.View.VISIBLE, rows.getChildAt(0).findViewById(R.id.ragingbar_star).getVisibility());
        assertEquals(android.view.View.GONE, rows.getChildAt(1).findViewById(R.id.ragingbar_star).getVisibility());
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
