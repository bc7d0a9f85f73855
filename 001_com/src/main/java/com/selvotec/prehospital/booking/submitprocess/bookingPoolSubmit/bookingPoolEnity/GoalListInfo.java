/*
 * Response type holding the list of booking goals, where each entry pairs a description with a key
 * and has a selected flag.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 加号诊挂号目的List
 */
public class GoalListInfo extends ResponseData {

    public Content content;


    public static class Content {

        /**
         * The list reference is stored and returned as is, so changes made through getGoalList
         * alter this content.
         */
        private List<GoalListEntity> goalList;

        public void setGoalList(List<GoalListEntity> goalList) {
            this.goalList = goalList;
        }

        public List<GoalListEntity> getGoalList() {
            return goalList;
        }

        public static class GoalListEntity {

            private String goalDesc;
            private String goalKey;
            /**
             * A primitive boolean, so it is false until setIsSelected(true) is called.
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
