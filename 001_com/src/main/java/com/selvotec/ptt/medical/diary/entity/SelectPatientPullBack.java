/*
 * Event carrying one calendar DayInfo; getData returns the event itself.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.event.IBaseEvent;

public class SelectPatientPullBack implements IBaseEvent {
    public DrugDiaryEntity.DayInfo dayInfo;

    public SelectPatientPullBack(DrugDiaryEntity.DayInfo dayInfo) {
        this.dayInfo = dayInfo;
    }

    @Override
    public Object getData() {
        return this;
    }
}
