package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** A drug category's yellow page lists its drugs, each opening its drug information page, and its pharmacists' answers. */
public class MedicineHomePageActivityTest extends AppTest {

    @Test
    public void categoryListsItsDrugsAndOpensTheirPage() throws Exception {
        answer("medicine_getMedicineHomePage", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"num\":\"12\",\"medicineInfoList\":["
                + "{\"medicinename\":\"氨氯地平片\",\"medicineIntroduceUrl\":\"https://h5.example/drug/1\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineHomePageActivity.class)
                .putExtra(MedicineHomePageActivity.MEDICINE_CATEGORY_ID, "c3")
                .putExtra(MedicineHomePageActivity.MEDICINE_CATEGORY_NAME, "高血压");
        MedicineHomePageActivity home = open(MedicineHomePageActivity.class, intent);
        settle();
        assertEquals("c3", lastCall("medicine_getMedicineHomePage").params.get("medicineCategoryId"));
        shadowOf((ListView) home.findViewById(R.id.lv_correspond_medicine)).performItemClick(0);
        Intent drug = shadowOf(home).getNextStartedActivity();
        assertEquals(MedicineWebViewActivity.class.getName(), drug.getComponent().getClassName());
        assertEquals("https://h5.example/drug/1", drug.getStringExtra("url"));
    }

    private MedicineHomePageActivity openCategory() throws Exception {
        answer("medicine_getMedicineHomePage", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"num\":\"14\",\"medicineInfoList\":["
                + "{\"medicinename\":\"Atorvastatin 20mg\",\"medicineIntroduceUrl\":\"https://h5.example/ator\"}],"
                + "\"medicineOtherAdviceList\":[{\"titleid\":\"Q1\",\"title\":\"Can I take it at night?\",\"from\":\"hot\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineHomePageActivity.class)
                .putExtra(MedicineHomePageActivity.MEDICINE_CATEGORY_ID, "MC6")
                .putExtra(MedicineHomePageActivity.MEDICINE_CATEGORY_NAME, "Statins");
        MedicineHomePageActivity home = open(MedicineHomePageActivity.class, intent);
        settle();
        return home;
    }

    /** A hot question that no doctor has answered yet shows in the hot list with its doctor. */
    @Test
    public void aHotQuestionNotYetAnsweredShowsWithItsDoctor() throws Exception {
        answer("medicine_getMedicineHomePage", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"num\":\"3\",\"medicineInquireInfoList\":["
                + "{\"titleid\":\"T1\",\"title\":\"Side effects\",\"questions\":[{\"smalltitle\":\"Dizzy in the morning\","
                + "\"represent\":\"Since last week\",\"doctorname\":\"Dr Reyes\",\"userid\":\"5\",\"flowid\":\"F1\"}]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineHomePageActivity.class)
                .putExtra(MedicineHomePageActivity.MEDICINE_CATEGORY_ID, "MC6")
                .putExtra(MedicineHomePageActivity.MEDICINE_CATEGORY_NAME, "Statins");
        MedicineHomePageActivity home = open(MedicineHomePageActivity.class, intent);
        settle();
        assertTrue(shows(home, "Dizzy in the morning"));
        assertTrue(shows(home, "Dr Reyes"));
    }

    /** "All medicine" lists the category's drugs; a drug opens its information page. */
    @Test
    public void allMedicineListsTheCategorysDrugs() throws Exception {
        answer("medicine_getDrugList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"medicineInquireInfoList\":["
                + "{\"medicinename\":\"Atorvastatin 20mg\",\"medicineIntroduceUrl\":\"https://h5.example/ator\"},"
                + "{\"medicinename\":\"Rosuvastatin 10mg\",\"medicineIntroduceUrl\":\"https://h5.example/rosu\"}]}}");
        MedicineHomePageActivity home = openCategory();
        tap(home.findViewById(R.id.rl_correspondence_medicine));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DrugListActivity.class.getName(), next.getComponent().getClassName());

        DrugListActivity drugs = open(DrugListActivity.class, next);
        settle();
        assertEquals("MC6", lastCall("medicine_getDrugList").params.get("medicineCategoryId"));
        assertTrue(shows(drugs, "Rosuvastatin 10mg"));
        ListView rows = (ListView) drugs.findViewById(R.id.list);
        rows.getAdapter().getView(1, null, rows).performClick();
        assertEquals("https://h5.example/rosu", shadowOf(drugs).getNextStartedActivity().getStringExtra("url"));
    }

    /** The hot questions list their titles; a title lists the pharmacists' answers to it. */
    @Test
    public void hotQuestionsLeadToThePharmacistsAnswers() throws Exception {
        answer("medicine_getAllConsultList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"inquireTitleInfoList\":["
                + "{\"titleid\":\"Q1\",\"title\":\"Can I take it at night?\",\"from\":\"hot\"},"
                + "{\"titleid\":\"Q2\",\"title\":\"Does it hurt the liver?\",\"from\":\"hot\"}]}}");
        answer("medicine_getConsultList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"questions\":["
                + "{\"smalltitle\":\"Liver tests\",\"represent\":\"ALT is high\",\"doctorname\":\"Dr Reyes\",\"reply\":\"Check again in a month\",\"userid\":\"5\",\"flowid\":\"F1\"},"
                + "{\"smalltitle\":\"Muscle pain\",\"represent\":\"Legs ache\",\"doctorname\":\"Dr Moss\",\"reply\":\"Stop and call us\",\"userid\":\"6\",\"flowid\":\"F2\"}]}}");
        MedicineHomePageActivity home = openCategory();
        tap(home.findViewById(R.id.rl_look_all_hot));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ConsultTitleListActivity.class.getName(), next.getComponent().getClassName());

        ConsultTitleListActivity titles = open(ConsultTitleListActivity.class, next);
        settle();
        assertEquals("MC6", lastCall("medicine_getAllConsultList").params.get("medicineCategoryId"));
        assertTrue(shows(titles, "Does it hurt the liver?"));
        ListView rows = (ListView) titles.findViewById(R.id.list);
        rows.getAdapter().getView(1, null, rows).performClick();
        Intent answers = shadowOf(titles).getNextStartedActivity();
        assertEquals(ConsulListActivity.class.getName(), answers.getComponent().getClassName());

        ConsulListActivity consults = open(ConsulListActivity.class, answers);
        settle();
        assertEquals("Q2", lastCall("medicine_getConsultList").params.get("titleId"));
        assertTrue(shows(consults, "Check again in a month"));
        assertTrue(shows(consults, "Stop and call us"));
    }

    /** The comment button opens the message page: an empty message is refused, a typed one is sent for the category. */
    @Test
    public void aCommentIsLeftForTheCategory() throws Exception {
        signIn();
        answer("medicine_commitComment", "{errorCode:0,msg:'',content:{}}");
        MedicineHomePageActivity home = openCategory();
        tap(home.findViewById(R.id.rl_excellect_comment));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LeaveMessageActivity.class.getName(), next.getComponent().getClassName());
        LeaveMessageActivity message = open(LeaveMessageActivity.class, next);
        tap(message.findViewById(R.id.btn_commit));
        settle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) message.findViewById(R.id.ed_content)).setText("Took it for a year, no side effects");
        tap(message.findViewById(R.id.btn_commit));
        settle();
        assertEquals("MC6", lastCall("medicine_commitComment").params.get("medicineCategoryId"));
        assertEquals("Took it for a year, no side effects", lastCall("medicine_commitComment").params.get("content"));
        assertTrue(message.isFinishing());
    }
}
