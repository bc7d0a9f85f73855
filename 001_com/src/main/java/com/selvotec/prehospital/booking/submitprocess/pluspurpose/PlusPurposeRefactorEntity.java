/*
 * Response model with the same content fields as PlusPurposeEntity, a patient, string flags, the
 * last disease and selectable goals, but it extends ResponseEntity from the http package and does
 * not declare Serializable. Its nested classes are separate types, so objects of the two models
 * cannot be used in each other's place even though their fields match. Members are plain fields
 * with getters and setters.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.prehospital.booking.entity.PatientEntity;

import java.util.List;

public class PlusPurposeRefactorEntity extends ResponseEntity {

    private ContentEntity content;

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {

         /**
          * Every flag is a String, null when absent; callers compare text values rather than test
          * booleans.
          */
         private String isOldPatient;
         private String isHasUnFinishedOrder;
         private String isDataCompleted;
         private String hasOldDisease;
         private String hasOldConditionDesc;
         private String lastDisease;
         private List<GoalListEntity> goalList;
         private PatientEntity.PatientList patientInfo;


        /**
         * Named patientlist, but it reads and writes the patientInfo field; the setter below does
         * the same.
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
         * One goal option, with goalDesc for display and goalKey to identify it.
         */
        public static class GoalListEntity {

            private String goalDesc;
            private String goalKey;
            /**
             * Defaults to false for a new instance; only setIsSelected changes it.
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

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

        }
    }
}
