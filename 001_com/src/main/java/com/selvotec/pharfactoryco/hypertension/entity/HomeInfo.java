/*
 * Response shape for the home screen's advert url, project introduction and telephone url.
 */
package com.selvotec.pharfactoryco.hypertension.entity;

import com.selvotec.android.base.api.ResponseData;

public class HomeInfo extends ResponseData {
    public Content content;

    public static class Content {
        public String advertUrl;
        public String projectIntroduction;
        public String telephoneUrl;
    }
}
