package com.selvotec.libs.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The id of this installation of the app: made once at random, kept in the app's files, so it
 * stays the same until the app is removed.
 */
public final class Installation {

    private static final String FILE_NAME = "INSTALLATION";
    private static String sId = null;

    private Installation() {
    }

    public static synchronized String id(Context context) {
        if (sId == null) {
            File file = new File(context.getFilesDir(), FILE_NAME);
            try {
                if (!file.exists()) {
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                    out.close();
                }
                FileInputStream in = new FileInputStream(file);
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                in.close();
                sId = new String(bytes, 0, read, "UTF-8");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return sId;
    }
}
