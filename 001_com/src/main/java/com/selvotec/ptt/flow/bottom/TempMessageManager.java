/*
 * Keeps one shared in-memory list of outgoing flow message entries, builds chat, checklist and
 * video entries that are appended to it, and saves or restores that list as JSON in a text file
 * named by case id and current user id. The singleton holds the list, so every caller that goes
 * through getInstance sees the same entries. setTempMessages must supply a non-null, modifiable
 * list before any create or remove call, since those call add and remove on it directly.
 * saveTempMessage2File replaces any earlier file for the case, while readTempMessage returns a new
 * list and leaves the held list unchanged.
 */
package com.selvotec.ptt.flow.bottom;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.video.utils.FileUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TempMessageManager {
    /**
     * Single instance, created lazily on the first getInstance call.
     */
    private static TempMessageManager helper;

    /**
     * Folder for the saved files; each file is named caseId + "_" + userId + FILE_TYPE, so case
     * "42" for user "7" becomes "42_7.txt".
     */
    public static final String FLOW_FOLDER_PATH = Environment.getExternalStorageDirectory() + "/.selvotec/flow";

    public static final String FILE_TYPE = ".txt";

    /**
     * Stays null until setTempMessages is called; create methods append here and
     * saveTempMessage2File serializes it.
     */
    private List<FlowDetailEntity.FlowContentEntity.ContentEntity> mTempMessages;

    private TempMessageManager() {
    }

    /**
     * Synchronized so two threads making the first call cannot each build a separate instance.
     */
    public static synchronized TempMessageManager getInstance() {
        if (helper == null) {
            helper = new TempMessageManager();
        }
        return helper;
    }

    /**
     * Keeps the caller's list by reference, so later appends and removals are visible to the
     * caller, and an unmodifiable list would make addTempMessage throw
     * UnsupportedOperationException.
     */
    public void setTempMessages(List<FlowDetailEntity.FlowContentEntity.ContentEntity> TempMessages) {
        mTempMessages = TempMessages;
    }

    public List<FlowDetailEntity.FlowContentEntity.ContentEntity> getTempMessages() {
        return mTempMessages;
    }

    /**
     * The state is always overwritten, but a null, empty or whitespace-only percent keeps the
     * previous percent value.
     */
    public void updateChatSession(FlowDetailEntity.FlowContentEntity.ContentEntity TempMessageSession, int state, String percent) {
        TempMessageSession.setState(state);
        if (StringUtils.isNotBlank(percent)) {
            TempMessageSession.setPercent(percent);
        }
    }

    /**
     * Builds an entry with template type "18" and state 3, using the check name as title and the
     * check id as post id. An empty attachments object is always attached, and percent starts at
     * "0%" only when images are given. The same object is appended and returned, so it can be
     * passed to updateChatSession or removeTempMessage later.
     */
    public FlowDetailEntity.FlowContentEntity.ContentEntity createChecklistSession(List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> images, String sendCheckId, String checkName) {
        FlowDetailEntity.FlowContentEntity.ContentEntity TempMessageSession = new FlowDetailEntity.FlowContentEntity.ContentEntity();
        TempMessageSession.setPostTime(FlowDetailHelper.getLocalTime());
        TempMessageSession.setTplType("18");
        TempMessageSession.setState(3);
        TempMessageSession.setTitle(checkName);
        TempMessageSession.setPostId(sendCheckId);
        FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentsEntity AttachmentsEntity = new FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentsEntity();
        TempMessageSession.setAttachments(AttachmentsEntity);
        if (images != null) {
            TempMessageSession.getAttachments().setImage(images);
            TempMessageSession.setPercent("0%");
        }
        addTempMessage(TempMessageSession);
        return TempMessageSession;
    }

    /**
     * Same pattern as createChecklistSession, but with template type "9" and the text wrapped as
     * the only element of a one-item content list.
     */
    public FlowDetailEntity.FlowContentEntity.ContentEntity createChatSession(String content, List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> images) {
        FlowDetailEntity.FlowContentEntity.ContentEntity TempMessageSession = new FlowDetailEntity.FlowContentEntity.ContentEntity();
        TempMessageSession.setPostTime(FlowDetailHelper.getLocalTime());
        TempMessageSession.setTplType("9");
        FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity ContentListEntity = new FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity();
        ContentListEntity.setContent(content);
        List<FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity> ContentListEntityList = new ArrayList<FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity>();
        ContentListEntityList.add(ContentListEntity);
        TempMessageSession.setContentList(ContentListEntityList);
        TempMessageSession.setState(3);
        FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentsEntity AttachmentsEntity = new FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentsEntity();
        TempMessageSession.setAttachments(AttachmentsEntity);
        if (images != null) {
            TempMessageSession.getAttachments().setImage(images);
            TempMessageSession.setPercent("0%");
        }
        addTempMessage(TempMessageSession);
        return TempMessageSession;
    }

    /**
     * Percent is always "0%" here, because a video is always attached.
     */
    public FlowDetailEntity.FlowContentEntity.ContentEntity createVideoSession(String videoPath, String picPath) {
        FlowDetailEntity.FlowContentEntity.ContentEntity TempMessageSession = new FlowDetailEntity.FlowContentEntity.ContentEntity();
        TempMessageSession.setPostTime(FlowDetailHelper.getLocalTime());
        TempMessageSession.setTplType("video");
        TempMessageSession.setState(3);
        TempMessageSession.setPercent("0%");
        FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentsEntity AttachmentsEntity = new FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentsEntity();
        List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> videos = new ArrayList<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity>();
        FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity video = new FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity();
        video.setTurl(picPath);
        video.setUrl(videoPath);
        File file = new File(videoPath);
        // Size stays an empty string when the video file does not exist at creation time;
        // otherwise it is the byte length converted by FileUtils.
        String fileSize = "";
        if (file.exists()) {
            fileSize = FileUtils.convertFileLengthToMB(file.length());
        }
        video.setSize(fileSize);
        videos.add(video);
        AttachmentsEntity.setVideo(videos);
        TempMessageSession.setAttachments(AttachmentsEntity);
        addTempMessage(TempMessageSession);
        return TempMessageSession;
    }

    /**
     * Removes the first element that equals() matches, so passing an object returned by a create
     * method removes that entry.
     */
    public void removeTempMessage(FlowDetailEntity.FlowContentEntity.ContentEntity TempMessageSession) {
        mTempMessages.remove(TempMessageSession);
    }

    private void addTempMessage(FlowDetailEntity.FlowContentEntity.ContentEntity TempMessageSession) {
        mTempMessages.add(TempMessageSession);
    }

    /**
     * Sets every held entry to state 2 before writing, which also changes those objects in memory.
     * I/O errors are printed rather than thrown, so a caller cannot tell whether the save
     * succeeded.
     */
    public void saveTempMessage2File(String caseId) {
        // Deleting first lets createNewFile succeed below, and it ensures an empty or null list
        // leaves no file, so a later readTempMessage returns an empty list.
        deleteTempMessageFile(caseId);
        if (mTempMessages == null || mTempMessages.size() == 0) {
            return;
        }
        for (FlowDetailEntity.FlowContentEntity.ContentEntity content : mTempMessages) {
            content.setState(2);
        }
        String json = new Gson().toJson(mTempMessages);
        BufferedWriter bufferedWriter = null;
        try {
            File tempMessageFolder = new File(FLOW_FOLDER_PATH);
            if (!tempMessageFolder.exists()) {
                tempMessageFolder.mkdirs();
            }
            // The user id comes from User at call time, so a save and a later read for the same
            // case find the same file only while the same user id is returned.
            File tempMessageFile = new File(FLOW_FOLDER_PATH + File.separator + caseId + "_" + User.newInstance().getUserId() + FILE_TYPE);
            boolean isCreated = tempMessageFile.createNewFile();
            // If createNewFile reports that the file already existed, nothing is written.
            if (isCreated) {
                bufferedWriter = new BufferedWriter(new FileWriter(tempMessageFile));
                bufferedWriter.write(json, 0, json.length());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns an empty list when the folder is missing or empty, when no file name matches
     * exactly, or when reading or parsing fails before a result is assigned.
     */
    public List<FlowDetailEntity.FlowContentEntity.ContentEntity> readTempMessage(String caseId) {
        List<FlowDetailEntity.FlowContentEntity.ContentEntity> list = new ArrayList<FlowDetailEntity.FlowContentEntity.ContentEntity>();
        File tempMessageFolder = new File(FLOW_FOLDER_PATH);
        if (!tempMessageFolder.exists() || tempMessageFolder.listFiles().length == 0) {
            return list;
        }
        BufferedReader bufferedReader = null;
        File[] tempChildFiles = tempMessageFolder.listFiles();
        for (int childIndex = 0; childIndex < tempChildFiles.length; childIndex++) {
            if (tempChildFiles[childIndex].getName().equals(caseId + "_" + User.newInstance().getUserId() + FILE_TYPE)) {
                try {
                    bufferedReader = new BufferedReader(new FileReader(tempChildFiles[childIndex]));
                    String tempString = null;
                    StringBuffer sb = new StringBuffer();
                    // Lines are joined without separators, which is enough to parse the
                    // single-line JSON that Gson writes by default.
                    while ((tempString = bufferedReader.readLine()) != null) {
                        sb.append(tempString);
                    }
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds ContentEntity objects rather than generic maps.
                    Type type = new TypeToken<List<FlowDetailEntity.FlowContentEntity.ContentEntity>>() {
                    }.getType();
                    list = new Gson().fromJson(sb.toString(),
                            type);
                    // Only one file can carry this exact name, so scanning stops after the first
                    // match.
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    break;
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
        return list;
    }

    /**
     * Returns true only when the file existed and was deleted, and false when no file exists for
     * this case and user.
     */
    public boolean deleteTempMessageFile(String caseId) {
        File draftFile = new File(FLOW_FOLDER_PATH + File.separator + caseId + "_" + User.newInstance().getUserId() + FILE_TYPE);
        if (draftFile.exists()) {
            return draftFile.delete();
        }
        return false;
    }
}
