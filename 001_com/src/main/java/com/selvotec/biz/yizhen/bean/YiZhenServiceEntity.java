/*
 * Response model for a service list: a titled block of items, each with a title, a message, an
 * active flag string and a routeUrl.
 */
package com.selvotec.biz.yizhen.bean;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

public class YiZhenServiceEntity extends ResponseEntity {

    public Content content;
    public class Content {
        public String title;
        public List<YiZhenItem> list;
    }

    public class YiZhenItem {
        public String title;
        public String msg;
        public String active;
        public String routeUrl;
    }

}
