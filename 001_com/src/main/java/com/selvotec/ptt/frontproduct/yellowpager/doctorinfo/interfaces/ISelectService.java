/*
 * Callback that hands one chosen PurchaseServiceEntity.ContentBean.ServiceBean item to whoever
 * implements it.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.interfaces;

import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.PurchaseServiceEntity;

public interface ISelectService {
    void selectService(PurchaseServiceEntity.ContentBean.ServiceBean item);
}
