package com.selvotec.android.a_patient.intention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.preIntention.IntentionHomeActivity;
import com.selvotec.android.a_patient.intention.preIntention.IntentionHomeActivityTest;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** The add-patient form of the consultation's patient step sends the relation that the user picks. */
public class PatientAddActivityTest extends AppTest {

    @Test
    public void aFamilyMemberIsAddedAsAFamilyMember() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("globalconfig", 0).edit().putBoolean("is_new_net_consult_submit", false).commit();
        signIn();
        answer("intention_getAskIndexInfo", "{errorCode:0,msg:'',content:{numDesc:'3400 patients matched',facultyList:[],caseList:[]}}");
        answer("intention_allowQuestion", "{errorCode:0,msg:'',content:{canAllowQuestion:'1'}}");
        answer("proposal_showMyPatients", "{errorCode:0,msg:''}");
        IntentionHomeActivity page = IntentionHomeActivityTest.tapQuickConsult();
        PatientActivity patients = open(PatientActivity.class, shadowOf(page).getNextStartedActivity());
        settle();

        // 添加 opens the form; it starts as 本人 for a user without patients.
        touch(patients.findViewById(R.id.tv_add_patient));
        Intent add = shadowOf(patients).getNextStartedActivity();
        assertEquals(PatientAddActivity.class.getName(), add.getComponent().getClassName());
        PatientAddActivity form = open(PatientAddActivity.class, add);
        settle();
        ((EditText) form.findViewById(R.id.et_name)).setText("Lin Hua");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000003");
        touch(form.findViewById(R.id.rb_female));
        touch(form.findViewById(R.id.rl_birthday));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        touch(form.findViewById(R.id.rl_city));
        settle();
        ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("location")).getDialog().findViewById(R.id.confirm).performClick();
        assertTrue("the relation row does not read 本人", shows(form.findViewById(R.id.rl_relationship), "本人"));
        touch(form.findViewById(R.id.rl_relationship));
        ListView relations = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        touch(laidOutRowShowing(relations, "家庭成员"));

        answer("intention_newPatient", "{errorCode:0,msg:'',content:{patientId:'p9'}}");
        touch(form.findViewById(R.id.tv_commit));
        settle();
        assertEquals("Lin Hua", lastCall("intention_newPatient").params.get("name"));
        assertEquals("1", lastCall("intention_newPatient").params.get("relation"));
        IntentionDto.getInstance().clear();
    }
}
