/*
 * Response payload for the list request. Its content list holds entries whose string fields feed
 * the list rows and the detail screen.
 */
package com.selvotec.android.test.wangtao;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class MyTestEntity extends ResponseData{
    public List<MyTestEntityInfo> content;

    @Override
    public String toString() {
        return "MyTestEntity{" +
                "content=" + content +
                '}';
    }

    /**
     * One request entry, with every field kept as a raw string.
     */
    public static class MyTestEntityInfo {

        public String id;
        public String hopeHelp;
        public String ctime;
        public String status;
        public String title;
        public String space;
    }
}
