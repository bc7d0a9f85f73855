package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** Job 54: a drug category's yellow page lists its drugs, each opening its drug information page. */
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
}
