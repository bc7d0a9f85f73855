package com.selvotec.android.flow.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One state shown above the flow's reply box (tylType picks its look): title and text, the text
 * around a count-down, the doctors' pictures, its buttons and rows of text with a button.
 */
public class StateDataEntity {
    public String tylType;
    public String title;
    public String content;
    public String beginText;
    public String endText;
    public String remainingTime;
    public String showRemainingTime;
    public List<String> docImages;
    public ArrayList<StateButton> button;
    public List<DataInfo> data;

    public static class StateButton {
        public String text;
        public String subText;
        public Scheme scheme;
    }

    public static class Scheme {
        public String type;
        public Params params;
    }

    /**
     * A row of text; align "1" centres it.
     */
    public static class DataInfo {
        public String content;
        public String align;
        public StateButton button;
    }
}
