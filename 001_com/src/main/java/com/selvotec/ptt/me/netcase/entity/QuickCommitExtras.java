package com.selvotec.ptt.me.netcase.entity;

import com.selvotec.android.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * What a screen hands to the quick consultation (QuickCommitOrderActivity or the "has the disease
 * changed" step before it): the order type, doctor or team, product, patient and proof photos.
 */
public class QuickCommitExtras implements Serializable {
    public String orderType;
    public String patientId;
    public String patientMobile;
    public String doctorName;
    public String providerId;
    public String spaceId;
    public String productId;
    public String compactId;
    public String basicProductId;
    public String purchaseOrderId;
    public String oldPatient;
    public PatientInfoEntity.ContentEntity patientEntity;
    public List<BaseEntity> provementPhotots;
    public boolean isShowDiseaseChange;
}
