/*
 * Holds, for the whole process, the comment being written plus at most MAX_DRAFT_COUNT saved
 * drafts for the current user, stored as JSON through the global helper. getInstance creates the
 * single instance lazily and calls loadDraft every time, which reads storage again only when no
 * drafts are loaded or the user has changed. The comment being written is reached through
 * getCommentInfo and setCommentInfo. saveDraft timestamps it and stores it, replacing any draft
 * for the same doctor and evicting the oldest one when full, while deleteDraft removes drafts by
 * doctor id. The class is Serializable so that the instance can be put in a Bundle and restored.
 */
package com.selvotec.ptt.doctorbrand.comment.helper;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddEntity.CommentInfo;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddInfoEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddInfoEntity.ContentEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommentAddHelper implements Serializable {
    /**
     * Each flag is a distinct power of two, so flags can be combined with OR: ITEM_CHECKED_1 |
     * ITEM_CHECKED_3 is 0x05.
     */
    public static final int ITEM_CHECKED_1 = 0x01;
    public static final int ITEM_CHECKED_2 = 0x02;
    public static final int ITEM_CHECKED_3 = 0x04;
    public static final int ITEM_CHECKED_4 = 0x08;
    public static final int ITEM_CHECKED_5 = 0x10;
    public static final int MAX_DRAFT_COUNT = 3;
    /**
     * Shared instance: destroy clears it, and onRestoreInstanceState replaces it.
     */
    private static CommentAddHelper sInstance;
    private CommentInfo mCommentInfo;
    /**
     * A plain holder that save does not write, because only mCommentAddEntity is serialized.
     */
    private ContentEntity mTrustAndPatientInfo;
    /**
     * Holds the user id and the draft list, and is the object save writes as JSON.
     */
    private CommentAddEntity mCommentAddEntity;

    private CommentAddHelper() {
    }

    public synchronized static CommentAddHelper getInstance() {
        if (sInstance == null) {
            sInstance = new CommentAddHelper();
        }
        // Runs on every call, so the draft list is checked against the current user before each
        // use.
        sInstance.loadDraft();
        return sInstance;
    }

    public static void destroy() {
        // The next getInstance builds a fresh instance, so an unsaved mCommentInfo is lost.
        sInstance = null;
    }

    public static void onSaveInstanceState(Bundle bundle) {
        if (bundle != null) {
            // Both methods use the class's simple name as the Bundle key.
            bundle.putSerializable(CommentAddHelper.class.getSimpleName(), sInstance);
        }
    }

    public static void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            // If the Bundle has no entry under this key, sInstance becomes null and the next
            // getInstance creates a new instance.
            sInstance = (CommentAddHelper) bundle.getSerializable(CommentAddHelper.class.getSimpleName());
        }
    }

    public CommentInfo getCommentInfo() {
        // Never returns null; an empty CommentInfo is created on first use.
        if (mCommentInfo == null) {
            mCommentInfo = new CommentInfo();
        }
        return mCommentInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        // Passing null resets the comment to an empty CommentInfo instead of clearing it.
        if (commentInfo == null) {
            mCommentInfo = new CommentInfo();
        } else {
            mCommentInfo = commentInfo;
        }
    }

    public ContentEntity getTrustAndPatientInfo() {
        return mTrustAndPatientInfo;
    }

    public void setTrustAndPatientInfo(ContentEntity trustAndPatientInfo) {
        mTrustAndPatientInfo = trustAndPatientInfo;
    }

    public CommentInfo getCommentInfoFromDraft(String doctorId, String patientId) {
        if (StringUtils.isBlank(doctorId)) {
            return null;
        }
        // Relies on mCommentAddEntity having been loaded, which getInstance ensures.
        List<CommentAddEntity.CommentInfo> draft = mCommentAddEntity.getContent();
        if (draft == null || draft.isEmpty()) {
            return null;
        }
        CommentInfo info = null;
        for (CommentAddEntity.CommentInfo one : draft) {
            // Takes the first draft for the doctor; a blank patientId matches any patient,
            // otherwise the ids must be equal. For example, with a draft for doctor D and patient
            // P1, the query (D, P2) gives null and (D, "") gives the draft.
            if (doctorId.equals(one.getDoctorId())) {
                info = one;
                break;
            }
        }
        if (info == null) {
            return null;
        }
        if (!StringUtils.isBlank(patientId) && !patientId.equals(info.getPatientId())) {
            info = null;
        }
        return info;
    }

    private boolean removeCommentInfoFromDraft(String doctorId) {
        boolean removed = false;
        if (!StringUtils.isBlank(doctorId)) {
            List<CommentAddEntity.CommentInfo> drafts = mCommentAddEntity.getContent();
            if (drafts != null && !drafts.isEmpty()) {
                // Walks backwards so that removing an entry does not shift entries not yet
                // checked; every draft for the doctor is removed.
                for (int i = drafts.size() - 1; i >= 0; i--) {
                    CommentInfo info = drafts.get(i);
                    if (doctorId.equals(info.getDoctorId())) {
                        removed = true;
                        drafts.remove(i);
                        Log.d("Morgan", "removeDraft: " + info.getDoctorName());
                    }
                }
            }
        }

        return removed;
    }

    public boolean hasDraft(String doctorId, String patientId) {
        return getCommentInfoFromDraft(doctorId, patientId) != null;
    }

    public void deleteDraft() {
        if (mCommentInfo != null) {
            deleteDraft(mCommentInfo.getDoctorId());
        }
    }

    public void deleteDraft(String doctorId) {
        // Storage is rewritten only when something was actually removed.
        if (removeCommentInfoFromDraft(doctorId)) {
            save();
        }
    }

    public void saveDraft() {
        if (mCommentInfo != null) {
            List<CommentInfo> drafts = mCommentAddEntity.getContent();
            if (drafts == null) {
                drafts = new ArrayList<>(MAX_DRAFT_COUNT);
                mCommentAddEntity.setContent(drafts);
            }
            // Removing the doctor's earlier draft first keeps one draft per doctor, so a
            // replacement never triggers eviction.
            removeCommentInfoFromDraft(mCommentInfo.getDoctorId());
            if (drafts.size() == MAX_DRAFT_COUNT) {
                // 删除更早的一个草稿
                long time = drafts.get(0).getTime();
                int index = 0;
                // Finds the smallest timestamp; with times [300, 100, 200], index 1 is removed.
                for (int i = 1, len = drafts.size(); i < len; i++) {
                    CommentInfo info = drafts.get(i);
                    if (info.getTime() < time) {
                        time = info.getTime();
                        index = i;
                    }
                }
                CommentInfo info = drafts.remove(index);
                if (info != null) {
                    Log.d("Morgan", "remove oldest draft: " + info.getDoctorName());
                }
            }
            // The new draft gets the current time and goes to the end of the list.
            mCommentInfo.setTime(System.currentTimeMillis());
            drafts.add(mCommentInfo);
            Log.d("Morgan", "addDraft: " + mCommentInfo.getDoctorName());

            save();
        }
    }

    private synchronized void save() {
        try {
            // Exceptions are printed and swallowed, so a failed write leaves the stored JSON
            // unchanged.
            String json = new Gson().toJson(mCommentAddEntity);
            Log.d("Morgan", "save: " + json);
            HelperFactory.getInstance().getGlobalHelper().setCommentInfo(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void loadDraft() {
        if (mCommentAddEntity == null || mCommentAddEntity.getUserId() != User.newInstance().getUserId()) {
            String json = HelperFactory.getInstance().getGlobalHelper().getCommentInfo();
            // Missing or unparsable JSON starts from an empty entity.
            if (json == null) {
                mCommentAddEntity = new CommentAddEntity();
            } else {
                try {
                    mCommentAddEntity = new Gson().fromJson(json, CommentAddEntity.class);
                } catch (Exception e) {
                    mCommentAddEntity = new CommentAddEntity();
                }
            }
            // Drafts stored for another user are not reused.
            if (mCommentAddEntity.getUserId() != User.newInstance().getUserId()) {
                mCommentAddEntity = new CommentAddEntity();
            }
            // Stamping the current user id means later getInstance calls skip reloading until the
            // user changes.
            mCommentAddEntity.setUserId(User.newInstance().getUserId());
        }
    }
}
