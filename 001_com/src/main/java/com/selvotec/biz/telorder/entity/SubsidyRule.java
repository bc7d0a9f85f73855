package com.selvotec.biz.telorder.entity;

/**
 * The texts of a subsidy promotion's rules dialog: its name and description, and its rule's name
 * and description.
 */
public class SubsidyRule {
    public String promotionName;
    public String promotionDesc;
    public String promotionRuleName;
    public String promotionRuleDesc;
}
