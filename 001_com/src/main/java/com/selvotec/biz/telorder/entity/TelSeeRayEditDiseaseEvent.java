/*
 * Carries one disease description as an event payload; the no-argument constructor leaves it null.
 */
package com.selvotec.biz.telorder.entity;

/**
 * @Description: 修改疾病成功后发送疾病变更
 */
public class TelSeeRayEditDiseaseEvent {
    public String disease;

    public TelSeeRayEditDiseaseEvent() {
    }

    public TelSeeRayEditDiseaseEvent(String diseaseDesc) {
        this.disease = diseaseDesc;
    }
}
