/*
 * Parsed response for the request list: content holds one TestListEntityInfo per row.
 * TestListAdapterItem shows its fields, and TestListFragment passes its id and hopeHelp to the
 * detail screen.
 */
package com.selvotec.android.test.liujiajie;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class TestListEntity extends ResponseData {
    public List<TestListEntityInfo> content;

    @Override
    public String toString() {
        return "TestListEntity{" +
                "content=" + content +
                '}';
    }

    public static class TestListEntityInfo{
        public String hopeHelp;
        public String space;
        public String ctime;
        public String id;
        public String status;
        public String title;
    }
}
