package com.selvotec.internethospital.checklist.responsedata;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Response of checkSheet_getMyCheckSheetList: the check and lab request sheets that doctors wrote
 * for the signed-in user, newest first. checkSheetType is "0" for a check sheet, "1" for a lab
 * sheet, as in checkSheet_getFlowCheckSheetList.
 */
public class MyCheckListResponseData extends ResponseEntity {
    public ArrayList<CheckSheet> content;

    public static class CheckSheet {
        public String checkSheetId;
        public String checkSheetType;
        public String oneLevelItem;
        public String twoLevelItem;
        public String createTime;
    }
}
