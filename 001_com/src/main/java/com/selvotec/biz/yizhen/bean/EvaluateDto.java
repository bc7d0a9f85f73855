package com.selvotec.biz.yizhen.bean;

import java.util.List;

/**
 * What the user gives in an evaluation of a phone order.
 */
public class EvaluateDto {
    public String telOrderId;
    public int star;
    public List<String> tagIdList;
    public String content;
}
