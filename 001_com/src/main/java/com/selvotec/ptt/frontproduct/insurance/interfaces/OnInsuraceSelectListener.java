package com.selvotec.ptt.frontproduct.insurance.interfaces;

import com.selvotec.biz.present.entity.GetPresentListResponseEntity;

/**
 * Told which insurance was picked in the insurance dialog.
 */
public interface OnInsuraceSelectListener {
    void onInsuranceSelected(GetPresentListResponseEntity.InsuranceInfo insuranceInfo);
}
