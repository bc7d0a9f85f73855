package com.selvotec.android.base.http;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends trace lines (a reply and its api, or a text under a tag) to trace.log in the app's
 * files folder.
 */
public class FileLogger {

    private static final String FILE_NAME = "trace.log";

    private static class Inner {
        private static final FileLogger instance = new FileLogger();
    }

    public static FileLogger getInstance() {
        return Inner.instance;
    }

    private FileLogger() {
    }

    public void logTrace(ResponseEntity entity, String content, String api) {
        logTrace("errorCode=" + entity.errorCode + " " + content, api);
    }

    public synchronized void logTrace(String content, String tag) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        File file = new File(HelperFactory.getInstance().getContext().getFilesDir(), FILE_NAME);
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(time + " [" + tag + "] " + content + "\n");
        } catch (IOException e) {
            UtilLog.e("FileLogger", "logTrace: " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
        }
    }
}
