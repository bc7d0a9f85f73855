package com.selvotec.android.activity.healthdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import launcher.AppTest;

/** Me ▸ disease diary opens the health diary of the patient saved for it. */
public class DiaryActivityTest extends AppTest {

    @Test
    public void meToolOpensTheSavedPatientsDiary() throws Exception {
        signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("curUser_cfg", 0).edit()
                .putString("defPatientId", "88").commit();
        answer("user_getToolsAndServices", "{errorCode:0,msg:'',content:{toolsAndServices:"
                + "[{pointName:'Disease diary',pointTag:'diseaseDiary'}]}}");
        Intent diary = tapTheFirstMeTool();
        assertEquals(DiaryActivity.class.getName(), diary.getComponent().getClassName());

        DiaryActivity diaryPage = open(DiaryActivity.class, diary);
        settle();
        assertEquals("88", diaryPage.getPatientId());
    }

    /**
     * The project tab's apply button sends the typed disease and habits for the diary's patient. The
     * tab is started inside the diary as its LocalActivityManager starts it (the test host cannot run
     * that manager, so the tab gets the diary as its parent the same way).
     */
    @Test
    public void theProjectTabAppliesForADiary() throws Exception {
        signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("curUser_cfg", 0).edit()
                .putString("defPatientId", "OP9").commit();
        DiaryActivity diary = open(DiaryActivity.class, new Intent(RuntimeEnvironment.getApplication(), DiaryActivity.class));
        settle();
        ActivityController<DiaryProjectActivity> tab = Robolectric.buildActivity(DiaryProjectActivity.class);
        shadowOf(tab.get()).setParent(diary);
        DiaryProjectActivity project = tab.setup().get();
        settle();

        ((EditText) project.findViewById(R.id.et_disease)).setText("Type 2 diabetes");
        ((EditText) project.findViewById(R.id.et_habit)).setText("Walks 30 minutes daily");
        tap(project.findViewById(R.id.btn_commit));
        settle();
        assertEquals("OP9", lastCall("patientfile_createPatientHealthApply").params.get("patientId"));
        assertEquals("Type 2 diabetes", lastCall("patientfile_createPatientHealthApply").params.get("diseaseDesc"));
        assertEquals("Walks 30 minutes daily", lastCall("patientfile_createPatientHealthApply").params.get("habits"));
    }

    /** The record tab shows today's questions; saving sends each typed answer under its question. */
    @Test
    public void theRecordTabSavesTheTypedAnswers() throws Exception {
        signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("curUser_cfg", 0).edit()
                .putString("defPatientId", "OP9").commit();
        answer("patientfile_checkLastSubmitedHealthRecord", "{errorCode:0,msg:'',content:{res:'1'}}");
        answer("patientfile_showQuestionSheet4Patient", "{errorCode:0,msg:'',content:{questionSheetInfos:["
                + "{wrapperName:'Blood sugar',value:{sourceType:'NumericQuestion',id:'Q1',name:'Fasting',units:'mmol/L'}},"
                + "{wrapperName:'Notes',value:{sourceType:'TextQuestion',id:'Q2',name:'How do you feel'}}]}}");
        answer("patientfile_modifyAnswerSheet4Patient", "{errorCode:0,msg:'',content:{res:'1'}}");
        DiaryActivity diary = open(DiaryActivity.class, new Intent(RuntimeEnvironment.getApplication(), DiaryActivity.class));
        settle();
        ActivityController<DiaryRecoderActivity> tab = Robolectric.buildActivity(DiaryRecoderActivity.class);
        shadowOf(tab.get()).setParent(diary);
        DiaryRecoderActivity record = tab.setup().get();
        settle();
        assertEquals("OP9", lastCall("patientfile_showQuestionSheet4Patient").params.get("patientId"));
        assertTrue(shows(record, "Blood sugar"));

        ViewGroup questions = (ViewGroup) record.findViewById(R.id.ll_container);
        ((EditText) questions.findViewWithTag("Q1")).setText("6.1");
        ((EditText) questions.findViewWithTag("Q2")).setText("Fine today");
        tap(record.findViewById(R.id.tv_save));
        settle();
        assertEquals("6.1", lastCall("patientfile_modifyAnswerSheet4Patient").params.get("answerSheetInfos[Q1]"));
        assertEquals("Fine today", lastCall("patientfile_modifyAnswerSheet4Patient").params.get("answerSheetInfos[Q2]"));
        assertEquals("OP9", lastCall("patientfile_modifyAnswerSheet4Patient").params.get("patientId"));
    }

    /** Saving sends the options ticked on a multiple-choice question, as their ids, under the question. */
    @Test
    public void theRecordTabSavesTheTickedOptions() throws Exception {
        signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("curUser_cfg", 0).edit()
                .putString("defPatientId", "OP9").commit();
        answer("patientfile_checkLastSubmitedHealthRecord", "{errorCode:0,msg:'',content:{res:'1'}}");
        answer("patientfile_showQuestionSheet4Patient", "{errorCode:0,msg:'',content:{questionSheetInfos:["
                + "{wrapperName:'Symptoms',value:{sourceType:'MutipleChoiceQuestion',id:'Q3',name:'Today',options:["
                + "{id:'O1',name:'Headache',checked:''},{id:'O2',name:'Nausea',checked:''},{id:'O3',name:'Cough',checked:''}]}}]}}");
        answer("patientfile_modifyAnswerSheet4Patient", "{errorCode:0,msg:'',content:{res:'1'}}");
        DiaryActivity diary = open(DiaryActivity.class, new Intent(RuntimeEnvironment.getApplication(), DiaryActivity.class));
        settle();
        ActivityController<DiaryRecoderActivity> tab = Robolectric.buildActivity(DiaryRecoderActivity.class);
        shadowOf(tab.get()).setParent(diary);
        DiaryRecoderActivity record = tab.setup().get();
        settle();

        AbsListView options = (AbsListView) record.findViewById(R.id.gv);
        tap(laidOutRowShowing(options, "Headache"));
        settle();
        tap(laidOutRowShowing(options, "Cough"));
        settle();
        tap(record.findViewById(R.id.tv_save));
        settle();
        assertEquals("O1,O3", lastCall("patientfile_modifyAnswerSheet4Patient").params.get("answerSheetInfos[Q3]"));
    }

    /** Photo questions that have no saved answer yet are shown with the other questions. */
    @Test
    public void theRecordTabShowsPhotoQuestionsWithoutAnAnswer() throws Exception {
        signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("curUser_cfg", 0).edit()
                .putString("defPatientId", "OP9").commit();
        answer("patientfile_checkLastSubmitedHealthRecord", "{errorCode:0,msg:'',content:{res:'1'}}");
        answer("patientfile_showQuestionSheet4Patient", "{errorCode:0,msg:'',content:{questionSheetInfos:["
                + "{wrapperName:'Wound',value:{sourceType:'UploadQuestion',id:'701',name:'Photo of the wound'}},"
                + "{wrapperName:'Rash',value:{sourceType:'UploadQuestion',id:'702',name:'Photo of the rash'}},"
                + "{wrapperName:'Notes',value:{sourceType:'TextQuestion',id:'Q2',name:'How do you feel'}}]}}");
        DiaryActivity diary = open(DiaryActivity.class, new Intent(RuntimeEnvironment.getApplication(), DiaryActivity.class));
        settle();
        ActivityController<DiaryRecoderActivity> tab = Robolectric.buildActivity(DiaryRecoderActivity.class);
        shadowOf(tab.get()).setParent(diary);
        DiaryRecoderActivity record = tab.setup().get();
        settle();
        assertTrue(shows(record, "Photo of the wound") && shows(record, "Photo of the rash"));
        assertTrue(shows(record, "Notes"));
    }

    /** The review tab lists the doctor's reviews of the records; a review's advice link opens its conversation. */
    @Test
    public void theReviewTabListsTheReviews() throws Exception {
        signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("curUser_cfg", 0).edit()
                .putString("defPatientId", "OP9").commit();
        answer("patientfile_getHealthRecordList4Patient", "{errorCode:0,msg:'',pageInfo:{pageId:1,pageSize:10,pageCount:1},"
                + "content:[{ctime:'2026-11-20 09:30',status:'正常',adminComment:'Eat less salt',"
                + "convert:{caseId:'C-71',lastPostId:'P-9',doctorId:'D-33'},recordContent:[{question:'Pain score',answer:'3'}]},"
                + "{ctime:'2026-11-21 09:30',status:'正常',convert:{},recordContent:[{question:'Meals',answer:'Rice porridge'}]}]}");
        DiaryActivity diary = open(DiaryActivity.class, new Intent(RuntimeEnvironment.getApplication(), DiaryActivity.class));
        settle();
        ActivityController<DiaryReviewActivity> tab = Robolectric.buildActivity(DiaryReviewActivity.class);
        shadowOf(tab.get()).setParent(diary);
        DiaryReviewActivity review = tab.setup().get();
        settle();
        assertEquals("OP9", lastCall("patientfile_getHealthRecordList4Patient").params.get("patientId"));
        assertTrue(shows(review, "Pain score：") && shows(review, "3") && shows(review, "Eat less salt"));
        assertTrue(shows(review, "Rice porridge"));

        ListView list = listShowing(review.getWindow().getDecorView(), "Pain score");
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_doc_advice).performClick();
        Intent chat = shadowOf(review).getNextStartedActivity();
        assertEquals(FlowDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("C-71", chat.getStringExtra("caseId"));
    }
}
