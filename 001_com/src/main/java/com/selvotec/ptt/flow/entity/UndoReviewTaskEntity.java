package com.selvotec.ptt.flow.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The latest follow-up (review) task of a flow that still waits for results, kept per flow as a
 * string in the saved values: toString writes it, parser reads it back.
 */
public class UndoReviewTaskEntity {
    public String patientId;
    public String isShow;
    public long lastUndoTaskCtime;
    public long taskId;
    public String taskDate;

    /**
     * Null when nothing, or nothing readable, was saved.
     */
    public static UndoReviewTaskEntity parser(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        try {
            return new Gson().fromJson(text, UndoReviewTaskEntity.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
