/*
 * Response model for the doctor interaction list. content bundles a telephone-promotion switch,
 * the promotion texts shown in a share dialog and at the list top, and the flow list with one
 * entry per interaction. pageInfo carries the paging counters. All scalar values, including flags
 * and counts, are Strings.
 */
package com.selvotec.ptt.mydotor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 我的患者--互动列表
 */

public class InteractionDoctorEntity extends ResponseData {
    /**
     * Holds the list and its promotion data together, so a missing content means neither can be
     * read.
     */
    public Content content;
    public PageInfo pageInfo;
    public class Content {
        
        //电话促订开关
        public String telPromotionSwitch;
        public PromotionInfo promotionInfo;
        public List<InteractionDoctor> flowList;
    }
    
    //医生互动数据
    public class InteractionDoctor {
        
        public String doctorId;
        public String doctorName;
        //职称
        public String educateGrade;
        public String flowId;
        public String grade;
        public String headImgUrl;
        //科室
        public String hospitalFacultyName;
        public String hospitalName;
        /**
         * Flag kept as text, not a boolean, so checks must compare string values.
         */
        public String isShowPromotionIcon;
        public String patientId;
        public String patientName;
        public String readType;
        public String title;
    }
    
    public class PromotionInfo {
        //促订设置分享文案及二维码
        public DialogDesc dialogDesc;
        //列表顶部分享文案
        public String titleDesc;
    }
    
    
    /**
     * Each promotion part pairs a name with a list of description lines, so the lines are stored
     * separately rather than as one joined string.
     */
    public class DialogDesc {
        
        public List<String> promotionDesc;
        public String promotionName;
        public List<String> promotionRuleDesc;
        public String promotionRuleName;
    }
    
    
    /**
     * Same counters as in the followed-doctors response, but declared as a separate inner type.
     */
    public class PageInfo {
        public String pageCount;
        public String pageId;
        public String pageSize;
        public String recordCount;
    }
}
