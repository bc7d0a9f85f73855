/*
 * Response shape for blood-pressure curve data: an emptyCopy text plus entries that each group a
 * time, image urls and advises text.
 */
package com.selvotec.pharfactoryco.hypertension.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class ChartEntity extends ResponseData {
    public Content content;

    public static class Content {

        public String emptyCopy;

        public List<ImgsEntity> bpCurveInfos;
    }

    public static class ImgsEntity {

        public String time;
        public List<String> urls;
        public String advises;
    }
}
