/*
 * Builds cache directories on external storage and writes downloaded streams into them. Paths are
 * rebuilt on each call, and any missing directory is made one level at a time, so a returned path
 * can be used at once. The loader uses generateFileName and generateFilePath to find a cached file
 * and uses writeFile with the same name to create it, so both resolve to one file in the
 * attachment directory.
 */
package com.selvotec.android.base.imagedown;

import android.os.Environment;

import com.selvotec.android.utils.Md5;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileTools {
    //缓存目录
    public static final String CACHE_PATH = "cache";
    //录音
    public static final String RECODING_FILE_PATH = "cer";
    
    public static final String SDCARD_PATH = Environment
            .getExternalStorageDirectory().getPath();
    public static final String APP_DIRECTORY_NAME = ".selvotec";
    
    /**
     * Builds SDCARD/.selvotec/cache/cer/<username>/ when storage is mounted; otherwise the storage
     * prefix is left off and the same chain is relative. mkdir makes only one level, so each
     * parent is created before its child.
     */
    public static final String getRecordingCachePath(String username) {
        String filePath = "";

        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            filePath = SDCARD_PATH + File.separator + APP_DIRECTORY_NAME
                    + File.separator;
        }
        File director = new File(filePath);
        if (!director.exists()) {
            director.mkdir();
        }
        
        filePath += CACHE_PATH + File.separator;
        
        File attachment = new File(filePath);
        if (!attachment.exists()) {
            attachment.mkdir();
        }
        
        filePath += RECODING_FILE_PATH + File.separator;
        File cer = new File(filePath);
        if (!cer.exists()) {
            cer.mkdir();
        }
        filePath += username + File.separator;
        File recodingFile = new File(filePath);
        if (!recodingFile.exists()) {
            recodingFile.mkdir();
        }
        
        return filePath;
    }

    /**
     * Follows the same scheme as the recording path but ends in attachment; every generateFilePath
     * and writeFile call goes through here, so the directories are rechecked each time.
     */
    public static final String getImageCacheDir() {
        String filePath = "";

        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            filePath = SDCARD_PATH + File.separator + APP_DIRECTORY_NAME
                    + File.separator;
        }
        File director = new File(filePath);
        if (!director.exists()) {
            director.mkdir();
        }
        filePath += "attachment" + File.separator;
        File attachment = new File(filePath);
        if (!attachment.exists()) {
            attachment.mkdir();
        }
        return filePath;
    }

    /**
     * A null stream does nothing. The stream is always closed here, even on error; errors are only
     * printed, and a file left partly written by a failed read or write is deleted.
     */
    public static void writeFile(String filename, InputStream iStream) {
        writeFile(filename, iStream, null);
    }

    /**
     * progress receives the running total after each read, before that chunk is written; a
     * 2500-byte stream read in full 1024-byte chunks reports 1024, 2048, then 2500.
     */
    public static void writeFile(String filename, InputStream iStream, FileWriteProgress progress) {
        if (iStream != null) {
            File mFile = new File(getImageCacheDir() + filename);
            int readlength = 0;
            int writeLength = 0;
            byte[] buffer = new byte[1024];
            FileOutputStream output = null;
            try {
                // 1.创建或读取文件
                output = new FileOutputStream(mFile);
                // 2.写入流
                while ((readlength = iStream.read(buffer)) != -1) {
                    writeLength += readlength;
                    if(progress!=null){
                        progress.wirteProgress(writeLength);
                    }
                    output.write(buffer, 0, readlength);
                    output.flush();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                mFile.delete();
            } finally {
                try {
                    iStream.close();
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public static String generateFileName(String url) {
        // A null URL is hashed as an empty string, so all null URLs share one file name.
        if (url == null) {
            url = "";
        }
        return Md5.getMD5Str(url);
    }

    public static String generateFilePath(String name) {
        return getImageCacheDir() + name;
    }

    public static boolean checkFileIsExist(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }
    
    public interface FileWriteProgress{
        public void wirteProgress(int progress);
    }
}
