/*
 * Response model for red-dot badge counts. The outer getters forward to content, so content must
 * be present before either of them is called.
 */
package com.selvotec.ptt.mydotor.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 获取各种小红点的实体类
 */

public class MyDoctorRedPointEntity extends ResponseData {
    
    public Content content;
    
    
    public Content getContent() {
        return content;
    }
    
    
    
    //图文小红点
    public int getFlow() {
        // Goes through getContent(), so this fails if the response had no content.
        return getContent().getFlow();
    }
    
    
    //"我的、文件夹"小红点
    public int getSubscript() {
        return getContent().getSubscript();
    }
    
    
    public class Content {
        public int flow;
        public int subscript;
        
        public int getFlow() {
            return flow;
        }
        
        public int getSubscript() {
            return subscript;
        }
    }
}
