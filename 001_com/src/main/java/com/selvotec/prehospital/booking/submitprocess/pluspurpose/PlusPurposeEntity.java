/*
 * Response model for the plus purpose data, a ResponseData subclass that also declares
 * Serializable. Its ContentEntity holds patient flags as strings, the last disease, the patient
 * info and the list of goals the user can pick. Every member is a plain field with a getter and a
 * setter, with no checks or defaults other than Java's.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.prehospital.booking.entity.PatientEntity;

import java.io.Serializable;
import java.util.List;

public class PlusPurposeEntity extends ResponseData implements Serializable {

    private ContentEntity content;

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {

        /**
         * Flags in this class are Strings, not booleans, so callers must compare text values; each
         * is null when absent.
         */
        private String isHasUnFinishedOrder;

        private String isDataCompleted;
        private String hasOldDisease;
        private String hasOldConditionDesc;
        private String lastDisease;
        private List<GoalListEntity> goalList;
        private PatientEntity.PatientList patientInfo;
        private String isOldPatient;


        /**
         * This getter and setter pair is named patientlist but reads and writes the patientInfo
         * field.
         */
        public PatientEntity.PatientList getPatientlist() {
            return patientInfo;
        }

        public void setPatientlist(PatientEntity.PatientList patientlist) {
            this.patientInfo = patientlist;
        }

        public void setIsHasUnFinishedOrder(String isHasUnFinishedOrder) {
            this.isHasUnFinishedOrder = isHasUnFinishedOrder;
        }

        public void setIsDataCompleted(String isDataCompleted) {
            this.isDataCompleted = isDataCompleted;
        }

        public void setHasOldDisease(String hasOldDisease) {
            this.hasOldDisease = hasOldDisease;
        }

        public void setHasOldConditionDesc(String hasOldConditionDesc) {
            this.hasOldConditionDesc = hasOldConditionDesc;
        }

        public void setLastDisease(String lastDisease) {
            this.lastDisease = lastDisease;
        }


        public void setGoalList(List<GoalListEntity> goalList) {
            this.goalList = goalList;
        }

        public void setIsOldPatient(String isOldPatient) {
            this.isOldPatient = isOldPatient;
        }


        public String getIsHasUnFinishedOrder() {
            return isHasUnFinishedOrder;
        }

        public String getIsDataCompleted() {
            return isDataCompleted;
        }

        public String getHasOldDisease() {
            return hasOldDisease;
        }

        public String getHasOldConditionDesc() {
            return hasOldConditionDesc;
        }

        public String getLastDisease() {
            return lastDisease;
        }


        public List<GoalListEntity> getGoalList() {
            return goalList;
        }


        public String getIsOldPatient() {
            return isOldPatient;
        }


        /**
         * One selectable goal: goalDesc is the text shown and goalKey identifies the goal.
         */
        public static class GoalListEntity {

            private String goalDesc;
            private String goalKey;
            /**
             * Starts false on each new instance until setIsSelected is called, so goals begin
             * unselected.
             */
            private boolean isSelected;

            public void setGoalDesc(String goalDesc) {
                this.goalDesc = goalDesc;
            }

            public void setGoalKey(String goalKey) {
                this.goalKey = goalKey;
            }

            public String getGoalDesc() {
                return goalDesc;
            }

            public String getGoalKey() {
                return goalKey;
            }

            public boolean isSelected() {
                return isSelected;
            }

            /**
             * The setter keeps the "Is" in its name while the getter is isSelected().
             */
            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

        }
    }
}
