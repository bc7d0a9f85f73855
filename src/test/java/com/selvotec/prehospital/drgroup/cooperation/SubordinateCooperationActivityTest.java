package com.selvotec.prehospital.drgroup.cooperation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.selvotec.android.R;
import com.selvotec.android.base.recording.photo.ShowphotosActivity;
import com.selvotec.prehospital.drgroup.conversation.ApplyDao;
import com.selvotec.prehospital.drgroup.conversation.ApplyFinishActivity;
import com.selvotec.prehospital.drgroup.conversation.DiseaseOrConversationActivity;
import com.selvotec.prehospital.drgroup.conversation.PrePatientActivity;
import com.selvotec.prehospital.drgroup.conversation.PrePatientAddActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** A doctor's cooperating expert group lists its senior doctors; applying to it takes a patient, the disease and sends the application. */
public class SubordinateCooperationActivityTest extends AppTest {

    @Test
    public void theExpertGroupListsTheSeniorDoctorsAndTakesAnApplication() throws Exception {
        PrePatientActivity patients = openThePatientList();
        assertTrue(shows(patients, "Zhang San"));

        tap(((GridView) patients.findViewById(R.id.pre_gv_patient_list)).getChildAt(0));
        tap(patients.findViewById(R.id.pre_tv_next));
        Intent next = shadowOf(patients).getNextStartedActivity();
        assertEquals(DiseaseOrConversationActivity.class.getName(), next.getComponent().getClassName());
        DiseaseOrConversationActivity disease = open(DiseaseOrConversationActivity.class, next);
        settle();
        ((EditText) disease.findViewById(R.id.pre_et_disease_name)).setText("Migraine");
        ((EditText) disease.findViewById(R.id.pre_et_disease_describe)).setText("Headaches every morning for three weeks");
        tap(disease.findViewById(R.id.pre_tv_apply));
        next = shadowOf(disease).getNextStartedActivity();
        assertEquals(ApplyFinishActivity.class.getName(), next.getComponent().getClassName());
        ApplyFinishActivity finish = open(ApplyFinishActivity.class, next);
        settle();
        assertEquals("Migraine", lastCall("docgroup_commitApplication").params.get("diseaseName"));
        assertEquals("301", lastCall("docgroup_commitApplication").params.get("patientId"));
        assertTrue(shows(finish, "申请成功"));
    }

    /** 添加患者 on the patient list: each row reads its word; 添加 takes the form once every row is picked by finger. */
    @Test
    public void theAddedPatientIsSentWithEveryPick() throws Exception {
        PrePatientActivity patients = openThePatientList();
        touch(patients.findViewById(R.id.pre_tv_add_patient));
        Intent next = shadowOf(patients).getNextStartedActivity();
        assertEquals(PrePatientAddActivity.class.getName(), next.getComponent().getClassName());
        PrePatientAddActivity form = open(PrePatientAddActivity.class, next);
        settle();
        int[] rows = {R.id.pre_tv_gender, R.id.pre_tv_birthday, R.id.pre_tv_relationship, R.id.pre_tv_province, R.id.pre_tv_city};
        String[] words = {"性别", "出生日期", "与患者关系", "所在省份", "所在城市"};
        for (int i = 0; i < rows.length; i++) {
            assertTrue("the row does not read " + words[i], shows(form.findViewById(rows[i]), words[i]));
        }

        ((EditText) form.findViewById(R.id.pre_et_name)).setText("Li Lei");
        touch(form.findViewById(R.id.btn_title_right));
        settle();
        assertEquals("填写患者的出生日期", ShadowToast.getTextOfLatestToast());
        assertNull(lastCall("intention_newPatient"));

        touch(form.findViewById(R.id.pre_tv_gender));
        touchTheDropDownChoice("女");
        touch(form.findViewById(R.id.pre_tv_birthday));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthday.updateDate(1985, 5, 20);
        touch(birthday.getButton(DialogInterface.BUTTON_POSITIVE));
        touch(form.findViewById(R.id.pre_tv_relationship));
        touchTheDropDownChoice("家庭成员");
        touch(form.findViewById(R.id.pre_tv_province));
        touchTheDropDownChoice("安徽");
        touch(form.findViewById(R.id.pre_tv_city));
        touchTheDropDownChoice("合肥");
        ((EditText) form.findViewById(R.id.pre_et_mobile)).setText("13800000004");
        answer("intention_newPatient", "{errorCode:0,msg:'',content:{id:'302'}}");
        touch(form.findViewById(R.id.btn_title_right));
        settle();

        assertEquals(1, backend.requests().stream().filter(call -> call.name.equals("intention_newPatient")).count());
        Map<String, String> params = lastCall("intention_newPatient").params;
        assertEquals("Li Lei", params.get("name"));
        assertEquals("0", params.get("sex"));
        assertEquals(String.valueOf(new GregorianCalendar(1985, 5, 20).getTimeInMillis() / 1000), params.get("birthday"));
        assertEquals("1", params.get("relation"));
        assertEquals("安徽", params.get("province"));
        assertEquals("合肥", params.get("city"));
        assertEquals("13800000004", params.get("mobile"));
        assertEquals("302", ApplyDao.getInstance().getPatientId());
        assertTrue(form.isFinishing());
    }

    /** An add answered without the new patient says so and leaves 添加 to be tapped again. */
    @Test
    public void anAddAnsweredWithoutThePatientCanBeTriedAgain() throws Exception {
        PrePatientActivity patients = openThePatientList();
        touch(patients.findViewById(R.id.pre_tv_add_patient));
        PrePatientAddActivity form = open(PrePatientAddActivity.class, shadowOf(patients).getNextStartedActivity());
        settle();
        ((EditText) form.findViewById(R.id.pre_et_name)).setText("Li Lei");
        touch(form.findViewById(R.id.pre_tv_gender));
        touchTheDropDownChoice("女");
        touch(form.findViewById(R.id.pre_tv_birthday));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthday.updateDate(1985, 5, 20);
        touch(birthday.getButton(DialogInterface.BUTTON_POSITIVE));
        touch(form.findViewById(R.id.pre_tv_relationship));
        touchTheDropDownChoice("家庭成员");
        touch(form.findViewById(R.id.pre_tv_province));
        touchTheDropDownChoice("安徽");
        touch(form.findViewById(R.id.pre_tv_city));
        touchTheDropDownChoice("合肥");
        ((EditText) form.findViewById(R.id.pre_et_mobile)).setText("13800000004");
        answer("intention_newPatient", "{\"errorCode\":0,\"msg\":\"\",\"content\":[]}");
        touch(form.findViewById(R.id.btn_title_right));
        settle();
        assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        touch(form.findViewById(R.id.btn_title_right));
        settle();
        assertEquals(2, backend.requests().stream().filter(call -> call.name.equals("intention_newPatient")).count());
    }

    /** The disease form's album ▸ 预览 (its extras): a photo unchecked there stays out of 确定's result after the page is recreated. */
    @Test
    public void aPhotoUncheckedInThePreviewStaysOutAfterTheScreenIsRecreated() throws Exception {
        Intent preview = new Intent(RuntimeEnvironment.getApplication(), ShowphotosActivity.class)
                .putStringArrayListExtra("image", new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")));
        ActivityController<ShowphotosActivity> page = Robolectric.buildActivity(ShowphotosActivity.class, preview).setup();
        settle();
        tap(page.get().findViewById(R.id.check_imageView));
        page.recreate();
        settle();
        tap(page.get().findViewById(R.id.finish_btn));
        assertArrayEquals(new String[]{"/sdcard/b.jpg"}, shadowOf(page.get()).getResultIntent().getStringArrayExtra("image"));
    }

    /** The expert group ▸ 申请专家团服务 opens the patient list that the application starts from. */
    private static PrePatientActivity openThePatientList() throws Exception {
        signIn();
        answer("proposal_showMyPatients", "{errorCode:0,msg:'',content:[{patientId:'301',patientName:'Zhang San'}]}");
        answer("docgroup_hasConversationRelation", "{errorCode:0,msg:'',content:{conversationId:'0'}}");
        answer("docgroup_getJuniorDataByJuniorSpaceId", "{errorCode:0,msg:'',content:{superiorCnt:'1',outPatientCnt:'2',"
                + "outVisitCnt:'3',outSurgeryCnt:'4',outAdviceCnt:'5',helpPatientCnt:'6',"
                + "superiors:[{name:'Dr Zhao Min',hospital:'Union Hospital',faculty:'Neurology',cooperation:['Joint clinic']}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SubordinateCooperationActivity.startSubordinateCooperationActivity(host, "Wang", "0", "55");
        SubordinateCooperationActivity page = open(SubordinateCooperationActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("55", lastCall("docgroup_getJuniorDataByJuniorSpaceId").params.get("spaceId"));
        assertTrue(shows(page, "Dr Zhao Min"));
        assertTrue(shows(page, "Joint clinic"));

        tap(page.findViewById(R.id.pre_apply_exper_cooperation));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PrePatientActivity.class.getName(), next.getComponent().getClassName());
        PrePatientActivity patients = open(PrePatientActivity.class, next);
        settle();
        return patients;
    }
}
