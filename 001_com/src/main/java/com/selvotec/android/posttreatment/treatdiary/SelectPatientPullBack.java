/*
 * Event that carries one DrugDiaryEntity.DayInfo; getData returns the event itself, so a receiver
 * reads dayInfo from it.
 */
package com.selvotec.android.posttreatment.treatdiary;

import com.selvotec.android.base.event.IBaseEvent;
import com.selvotec.android.posttreatment.usedrug.diary.DrugDiaryEntity;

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
