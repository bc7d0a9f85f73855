package com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.prehospital.booking.search.AreaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询可选的地区（intention_getArea4Case）：热门城市和按大区分的省份
 */
public class IntentionAreaInfo extends ResponseData {
    public Content content;

    public static class Content {
        public List<ImportantCityBean> importantCity;
        public ArrayList<AreaInfo.Area> regions;
    }

    public static class ImportantCityBean {
        public String importantAreaName;
    }
}
