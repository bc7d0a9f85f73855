package com.selvotec.biz.present.entity;

/**
 * The cashier parameters of a present order from present_createpresentorder (the newer call);
 * the same content as PresentCommonPayEntity.
 */
public class PresentCommonPayEntityV2 extends PresentCommonPayEntity {
}
