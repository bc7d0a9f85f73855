package com.selvotec.ptt.finddoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import de.greenrobot.event.EventBus;
import launcher.AppTest;

/** The province page lists that province's hospitals once a province is picked. */
public class DistrictDetailActivityTest extends AppTest {

    @Test
    public void pickingAProvinceListsItsHospitals() throws Exception {
        answer("hospital_getHospitalListByProvince", "{\"errorCode\":0,\"msg\":\"\",\"content\":["
                + "{\"category\":\"Grade A\",\"hospital\":[{\"id\":\"1\",\"name\":\"Union Hospital\",\"doctorCount\":\"30\"},"
                + "{\"id\":\"2\",\"name\":\"People's Hospital\",\"doctorCount\":\"20\"}]}]}");
        DistrictDetailActivity page = open(DistrictDetailActivity.class, null);
        settle();

        CityInfoCallBack picked = new CityInfoCallBack();
        picked.setName("Hubei");
        EventBus.getDefault().post(picked);
        settle();

        assertEquals("Hubei", lastCall("hospital_getHospitalListByProvince").params.get("province"));
        assertTrue(shows(page, "Union Hospital"));
        assertTrue(shows(page, "People's Hospital"));
        page.finish();
    }
}
