package com.selvotec.ptt.qrscan.codescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** Job 49: a drug box's medicine typed in by hand goes into the patient's medicine chest. */
public class ManualInputMedicineActivityTest extends AppTest {

    private ManualInputMedicineActivity submit(String typed) throws Exception {
        answer("medicinediary_addTempMedicine", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isSuccess\":\"1\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManualInputMedicineActivity.class)
                .putExtra("patientId", "p8").putExtra("enterType", ManualInputMedicineActivity.ENTER_TYPE_MEDICINECHEST);
        ManualInputMedicineActivity input = open(ManualInputMedicineActivity.class, intent);
        ((EditText) input.findViewById(R.id.et_supply_data)).setText(typed);
        input.findViewById(R.id.action_bar_right).performClick();
        settle();
        return input;
    }

    @Test
    public void typedMedicineIsAddedToTheChest() throws Exception {
        ManualInputMedicineActivity input = submit(" 阿司匹林肠溶片 100mg ");
        assertEquals("p8", lastCall("medicinediary_addTempMedicine").params.get("patientId"));
        assertEquals("阿司匹林肠溶片 100mg", lastCall("medicinediary_addTempMedicine").params.get("content"));
        assertTrue(input.isFinishing());
    }

    @Test
    public void nothingTypedIsNotSent() throws Exception {
        ManualInputMedicineActivity input = submit("  ");
        assertNull(lastCall("medicinediary_addTempMedicine"));
        assertFalse(input.isFinishing());
    }
}
