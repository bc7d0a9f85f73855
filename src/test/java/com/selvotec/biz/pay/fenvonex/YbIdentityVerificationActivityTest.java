package com.selvotec.biz.pay.fenvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** Job 56: before paying with medical insurance the patient's ID card number is checked and saved to the patient. */
public class YbIdentityVerificationActivityTest extends AppTest {

    private void verify(String idCard) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YbIdentityVerificationActivity.class)
                .putExtra("patientName", "李四").putExtra("patientId", "p21").putExtra("orderId", "8801").putExtra("hid", "h1");
        YbIdentityVerificationActivity verification = open(YbIdentityVerificationActivity.class, intent);
        ((EditText) verification.findViewById(R.id.et_id_number)).setText(idCard);
        verification.findViewById(R.id.tv_btn_verification).performClick();
        settle();
    }

    @Test
    public void validIdCardIsSavedToThePatient() throws Exception {
        verify("11010519491231002X");
        assertEquals("p21", lastCall("user_modifypatientidcard").params.get("patientId"));
        assertEquals("11010519491231002X", lastCall("user_modifypatientidcard").params.get("idCard"));
    }

    @Test
    public void malformedIdCardIsRefused() throws Exception {
        verify("110105194912310021");
        assertNull(lastCall("user_modifypatientidcard"));
    }
}
