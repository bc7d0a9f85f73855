/*
 * Keeps the comment being written and a store of unsent comment drafts in one shared instance,
 * persisting the drafts as JSON through the global helper. getInstance calls loadDraft on every
 * access, so the store is reread from storage whenever the current user id differs from the one it
 * was loaded for. saveDraft keeps at most one draft per doctor and at most MAX_DRAFT_COUNT drafts,
 * evicting the one with the smallest timestamp. Each change to the store is written back through
 * save. The ITEM_CHECKED constants are distinct bits, so several rated items can be combined with
 * OR.
 */
package com.selvotec.ptt.doctorbrand.comment.helper;

import android.util.Log;

import com.google.gson.Gson;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentMemory;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddInfoEntity;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommentAdditionHelper {
    private static CommentAdditionHelper sInstance;

    private CommentAdditionHelper() {
        // Hide constructor to ensure singleton.
    }

    /**
     * {@link #saveDraft} 保存草稿时，最多保存草稿的数量
     */
    public static final int MAX_DRAFT_COUNT = 3;

    /**
     * 选中综合印象，进行评分
     */
    public static final int ITEM_CHECKED_1 = 1;
    /**
     * 选中术前指导，进行评分
     */
    public static final int ITEM_CHECKED_2 = 1 << 1;
    /**
     * 选中术式选择，进行评分
     */
    public static final int ITEM_CHECKED_3 = 1 << 2;
    /**
     * 选中术后康复，进行评分
     */
    public static final int ITEM_CHECKED_4 = 1 << 3;
    /**
     * 选中术后印象，进行评分
     */
    public static final int ITEM_CHECKED_5 = 1 << 4;

    /**
     * Drafts belonging to one user id; the whole object is serialized by save.
     */
    private CommentMemory mCommentMemory;
    /**
     * The comment currently being edited; saveDraft stores this same object into the draft list.
     */
    private CommentMemory.CommentInfo mCommentInfo;
    private CommentAddInfoEntity.ContentEntity mTrustAndPatientInfo;

    public static CommentAdditionHelper getInstance() {
        if (sInstance == null) {
            synchronized (CommentAdditionHelper.class) {
                if (sInstance == null) {
                    sInstance = new CommentAdditionHelper();
                }
            }
        }
        // Runs on every access, not only at creation, so a change of logged-in user swaps in that
        // user's drafts.
        sInstance.loadDraft();
        return sInstance;
    }

    /**
     * 销毁单例实例
     */
    public static void destroy() {
        // After this call, the next getInstance builds a fresh instance and reloads drafts from
        // storage.
        sInstance = null;
    }

    public CommentMemory.CommentInfo getCommentInfo() {
        if (mCommentInfo == null) {
            mCommentInfo = new CommentMemory.CommentInfo();
        }
        return mCommentInfo;
    }

    /**
     * 整体替换{@link #mCommentInfo}，传入为空时新建
     */
    public void setCommentInfo(CommentMemory.CommentInfo commentInfo) {
        if (commentInfo == null) {
            mCommentInfo = new CommentMemory.CommentInfo();
        } else {
            mCommentInfo = commentInfo;
        }
    }

    public CommentAddInfoEntity.ContentEntity getTrustAndPatientInfo() {
        return mTrustAndPatientInfo;
    }

    public void setTrustAndPatientInfo(CommentAddInfoEntity.ContentEntity trustAndPatientInfo) {
        mTrustAndPatientInfo = trustAndPatientInfo;
    }

    public CommentMemory.CommentInfo getCommentInfoFromDraft(String doctorId, String patientId) {
        if (StringUtils.isBlank(doctorId)) {
            return null;
        }

        List<CommentMemory.CommentInfo> commentInfoList = mCommentMemory.getContent();
        if (commentInfoList == null || commentInfoList.isEmpty()) {
            return null;
        }

        CommentMemory.CommentInfo targetCommentInfo = null;
        // Takes the first draft for the doctor; saveDraft keeps at most one per doctor.
        for (CommentMemory.CommentInfo commentInfo : commentInfoList) {
            if (doctorId.equals(commentInfo.getDoctorId())) {
                targetCommentInfo = commentInfo;
                break;
            }
        }

        if (targetCommentInfo == null) {
            return null;
        }

        // A blank patientId matches any patient, while a non-blank one must equal the draft's
        // patient id or no draft is returned.
        if (!StringUtils.isBlank(patientId) && !patientId.equals(targetCommentInfo.getPatientId())) {
            targetCommentInfo = null;
        }

        return targetCommentInfo;
    }

    private boolean removeCommentInfoFromDraft(String doctorId) {
        if (StringUtils.isBlank(doctorId)) {
            return false;
        }
        boolean ifRemoved = false;
        List<CommentMemory.CommentInfo> commentInfoList = mCommentMemory.getContent();
        if (commentInfoList != null && !commentInfoList.isEmpty()) {
            // Walks backwards so that removing index i does not shift entries that have not yet
            // been checked; every match is removed.
            for (int i = commentInfoList.size() - 1; i >= 0; i--) {
                CommentMemory.CommentInfo commentInfo = commentInfoList.get(i);
                if (doctorId.equals(commentInfo.getDoctorId())) {
                    commentInfoList.remove(i);
                    ifRemoved = true;
                    Log.d("Tomlin", "removeDraft: " + commentInfo.getDoctorName());
                }
            }
        }
        return ifRemoved;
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
        // Writes to storage only when a draft was actually removed.
        if (removeCommentInfoFromDraft(doctorId)) {
            save();
        }
    }

    public void saveDraft() {
        if (mCommentInfo == null) {
            return;
        }

        List<CommentMemory.CommentInfo> commentInfoList = mCommentMemory.getContent();
        if (commentInfoList == null) {
            commentInfoList = new ArrayList<>(MAX_DRAFT_COUNT);
            mCommentMemory.setContent(commentInfoList);
        }

        //防止重复
        removeCommentInfoFromDraft(mCommentInfo.getDoctorId());

        // Evicts the draft with the smallest time, and on a tie the earliest in the list. For
        // example, with times 100, 50 and 80, index 1 is removed before the new draft is added.
        if (commentInfoList.size() == MAX_DRAFT_COUNT) {
            long firstDate = commentInfoList.get(0).getTime();
            int targetIndex = 0;
            for (int i = 1, len = commentInfoList.size(); i < len; i++) {
                CommentMemory.CommentInfo commentInfo = commentInfoList.get(i);
                if (commentInfo.getTime() < firstDate) {
                    firstDate = commentInfo.getTime();
                    targetIndex = i;
                }
            }
            CommentMemory.CommentInfo commentInfo = commentInfoList.remove(targetIndex);
            if (commentInfo != null) {
                Log.d("Tomlin", "remove oldest draft: " + commentInfo.getDoctorName());
            }
        }
        // Stamps the save time, which later evictions use to find the oldest draft.
        mCommentInfo.setTime(System.currentTimeMillis());
        commentInfoList.add(mCommentInfo);
        Log.d("Tomlin", "addDraft: " + mCommentInfo.getDoctorName());

        save();
    }

    private synchronized void save() {
        try {
            Gson gson = new Gson();
            String commentInfoStr = NBSGsonInstrumentation.toJson(gson, mCommentMemory);
            Log.d("Tomlin", "save: " + commentInfoStr);
            // Serialization failures are only printed, so the stored JSON stays as it was.
            HelperFactory.getInstance().getGlobalHelper().setCommentInfo(commentInfoStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void loadDraft() {
        // Reloading is skipped while the loaded store already belongs to the current user.
        if (mCommentMemory != null && mCommentMemory.getUserId() == User.newInstance().getUserId()) {
            return;
        }

        String commentInfoStr = HelperFactory.getInstance().getGlobalHelper().getCommentInfo();
        if (commentInfoStr == null) {
            //为空
            mCommentMemory = new CommentMemory();
        } else {
            //取出草稿
            try {
                Gson gson = new Gson();
                // Unparseable JSON falls back to an empty store instead of failing.
                mCommentMemory = NBSGsonInstrumentation.fromJson(gson, commentInfoStr, CommentMemory.class);
            } catch (Exception e) {
                //其他类型的错误，则直接重新初始化
                mCommentMemory = new CommentMemory();
            }
            // Drafts stored for another user are not taken over.
            if (mCommentMemory == null || mCommentMemory.getUserId() != User.newInstance().getUserId()) {
                mCommentMemory = new CommentMemory();
            }
        }
        //记录用户id
        mCommentMemory.setUserId(User.newInstance().getUserId());
    }
}
