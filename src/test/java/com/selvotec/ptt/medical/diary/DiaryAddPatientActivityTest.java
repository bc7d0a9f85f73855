package com.selvotec.ptt.medical.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.selvotec.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;
import stub.backend.Backend;

/** The diary's choose-patient grid ▸ 添加新患者 opens the new-patient form, whose rows are picked by finger. */
public class DiaryAddPatientActivityTest extends AppTest {

    @Test
    public void aNewPatientIsSentWithEveryPickedRow() throws Exception {
        signIn();
        answer("proposal_showMyPatients", "{errorCode:0,msg:'',content:[{patientId:'21',patientName:'Wang Fang'},{patientId:'22',patientName:'Zhao Lei'}]}");
        answer("intention_newPatient", "{errorCode:0,msg:'',content:{id:'23'}}");
        Activity intro = open(DiaryIntroduceActivity.class, new Intent(RuntimeEnvironment.getApplication(), DiaryIntroduceActivity.class));
        settle();
        touch(intro.findViewById(R.id.iv_diary_introduce_item));
        Activity grid = open(DiarySelectMyPatientActivity.class, shadowOf(intro).getNextStartedActivity());
        settle();
        View add = laidOutRowShowing((GridView) grid.findViewById(R.id.xgv_diary_select_patient), "添加新患者");
        assertTrue("no cell shows 添加新患者", add != null);
        touch(add);
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(DiaryAddPatientActivity.class.getName(), next.getComponent().getClassName());

        Activity form = open(DiaryAddPatientActivity.class, next);
        settle();
        for (String word : new String[] {"新建患者", "出生日期", "性别", "与患者关系", "所在省份", "所在城市"}) {
            assertTrue(word, shows(form, word));
        }
        ((EditText) form.findViewById(R.id.et_name)).setText("Chen Jing");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800138000");
        touch(form.findViewById(R.id.btn_title_right));
        settle();
        assertEquals("填写患者的出生日期", ShadowToast.getTextOfLatestToast());
        assertNull(lastCall("intention_newPatient"));

        touch(form.findViewById(R.id.tv_birthday));
        DatePickerDialog dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dates.getDatePicker().updateDate(1990, 4, 12);
        touch(dates.getButton(DialogInterface.BUTTON_POSITIVE));
        touch(form.findViewById(R.id.tv_birthday)); // a later date is refused, and not sent either
        dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dates.getDatePicker().updateDate(Calendar.getInstance().get(Calendar.YEAR) + 5, 4, 12);
        touch(dates.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请选择正确的出生日期", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.tv_gender, "女");
        pick(form, R.id.tv_relationship, "家庭成员");
        pick(form, R.id.tv_province, "广东");
        pick(form, R.id.tv_city, "广州");
        assertEquals("1990-05-12", ((TextView) form.findViewById(R.id.tv_birthday)).getText().toString());
        touch(form.findViewById(R.id.btn_title_right));
        settle();

        assertEquals(1, backend.requests().stream().filter(call -> call.name.equals("intention_newPatient")).count());
        Backend.Call call = lastCall("intention_newPatient");
        assertEquals("Chen Jing", call.params.get("name"));
        assertEquals("0", call.params.get("sex"));
        assertEquals(String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse("1990-05-12").getTime() / 1000), call.params.get("birthday"));
        assertEquals("广东", call.params.get("province"));
        assertEquals("广州", call.params.get("city"));
        assertEquals("1", call.params.get("relation"));
        assertEquals("13800138000", call.params.get("mobile"));
        assertTrue(form.isFinishing());
        Intent prescription = shadowOf(form).getNextStartedActivity();
        assertEquals(DiaryWritePrescriptionActivity.class.getName(), prescription.getComponent().getClassName());
        assertEquals("23", prescription.getStringExtra("patientId"));
    }

    /** A new patient answered with no id: the wait dialog closes, 提交失败 shows, and 确定 takes a tap again. */
    @Test
    public void aNewPatientAnsweredWithNothingCanBeSentAgain() throws Exception {
        signIn();
        answer("intention_newPatient", "{\"errorCode\":0,\"msg\":\"\",\"content\":[]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DiaryAddPatientActivity.startDiaryAddPatientActivity(host, 0);
        Activity form = open(DiaryAddPatientActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        ((EditText) form.findViewById(R.id.et_name)).setText("Chen Jing");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800138000");
        touch(form.findViewById(R.id.tv_birthday));
        DatePickerDialog dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dates.getDatePicker().updateDate(1990, 4, 12);
        touch(dates.getButton(DialogInterface.BUTTON_POSITIVE));
        pick(form, R.id.tv_gender, "女");
        pick(form, R.id.tv_relationship, "家庭成员");
        pick(form, R.id.tv_province, "广东");
        pick(form, R.id.tv_city, "广州");
        touch(form.findViewById(R.id.btn_title_right));
        settle();
        assertFalse("the wait dialog stays", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertTrue(form.findViewById(R.id.btn_title_right).isClickable());
    }

    /** A finger on the row opens its pop-up; a finger on the choice's cell picks it. */
    private static void pick(Activity form, int row, String choice) {
        touch(form.findViewById(row));
        touchTheDropDownChoice(choice);
        assertEquals(choice, ((TextView) form.findViewById(row)).getText().toString());
    }
}
