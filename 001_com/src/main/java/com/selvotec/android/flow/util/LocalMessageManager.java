package com.selvotec.android.flow.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.ptt.flow.bottom.TempMessageManager;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the open multi-party flow that were written on this phone and are not on the
 * server yet, and the lock that lets only one be sent at a time. They are kept per flow and user
 * in a file beside the case flow's unsent messages, so a failed one can be sent again later.
 */
public class LocalMessageManager {

    private static final int STATE_FAILED = 3;
    private static LocalMessageManager sInstance;

    private final List<TempletEntity> mLocalMessages = new ArrayList<>();
    private boolean mCanSendMessage = true;

    public static synchronized LocalMessageManager getInstance() {
        if (sInstance == null) {
            sInstance = new LocalMessageManager();
        }
        return sInstance;
    }

    /**
     * Binds the manager to a flow: the messages saved for it are loaded, and sending is allowed
     * unless one of them failed.
     */
    public void init(String flowId) {
        mLocalMessages.clear();
        mLocalMessages.addAll(readLocalMessage(flowId));
        mCanSendMessage = isHaveFail() == null;
    }

    public boolean canSendMessage() {
        return mCanSendMessage;
    }

    public void setCanSendMessage(boolean canSendMessage) {
        mCanSendMessage = canSendMessage;
    }

    /**
     * The first message that failed to send, or null.
     */
    public TempletEntity isHaveFail() {
        for (TempletEntity message : mLocalMessages) {
            if (message.state == STATE_FAILED) {
                return message;
            }
        }
        return null;
    }

    public void addNewLocalMessage(TempletEntity message) {
        mLocalMessages.add(message);
    }

    public void removeLocalMessage(TempletEntity message) {
        mLocalMessages.remove(message);
    }

    /**
     * Writes the messages still unsent; they count as failed when read back.
     */
    public void saveLocalMessage2File(String flowId) {
        File file = getFile(flowId);
        if (file.exists()) {
            file.delete();
        }
        if (mLocalMessages.isEmpty()) {
            return;
        }
        for (TempletEntity message : mLocalMessages) {
            message.state = STATE_FAILED;
        }
        file.getParentFile().mkdirs();
        Writer writer = null;
        try {
            writer = new FileWriter(file);
            writer.write(new Gson().toJson(mLocalMessages));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(writer);
        }
    }

    private List<TempletEntity> readLocalMessage(String flowId) {
        File file = getFile(flowId);
        if (!file.exists()) {
            return new ArrayList<>();
        }
        Reader reader = null;
        try {
            reader = new FileReader(file);
            List<TempletEntity> list = new Gson().fromJson(reader, new TypeToken<List<TempletEntity>>() {
            }.getType());
            return list == null ? new ArrayList<TempletEntity>() : list;
        } catch (IOException | JsonSyntaxException e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            close(reader);
        }
    }

    private File getFile(String flowId) {
        return new File(TempMessageManager.FLOW_FOLDER_PATH + File.separator + "baseflow_" + flowId + "_"
                + User.newInstance().getUserId() + TempMessageManager.FILE_TYPE);
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
