/*
 * Maps image URLs to local file paths. Each file name is Md5FileNameGenerator's output for the URL
 * plus the URL's extension, placed in a folder either under the external storage root or under the
 * public Pictures directory. The path, existence-check and delete methods each create their folder
 * first if it is missing. checkMemory compares a size string with FileUtils.getFreeStorage and
 * shows a toast when storage cannot be read or has too little space.
 */
package com.selvotec.ptt.flow.browsepicture;

import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.video.utils.FileUtils;

import java.io.File;

public class FlowImageDownloadHelper {

    public static final  String picDir          = "/A_SelvoTec_Photo/";

    /**
     * Both folder paths are resolved once, when the class loads.
     */
    public static final  String savePicDir      = Environment.getExternalStorageDirectory()
            + picDir;

    public static final  String savePicDir4album  = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            + picDir;


    //生成下载图片完整路径  生成目录--生成文件名字
    public static String getDownLoadFilePath(String url){
        File file = new File(savePicDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(savePicDir,generateFileName(url));
        return file.getAbsolutePath();
    }

    public static String generateFileName(String url){
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        // For example, a URL ending in photo.jpg gives the MD5-generated name followed by ".jpg".
        // The same URL always yields the same name.
        String filename = Md5FileNameGenerator.generate(url) + "." + ext;
        return filename;
    }

    /**
     * Uses the same file name as getDownLoadFilePath, so one URL maps to matching names in both
     * folders.
     */
    public static String getDownLoadFilePathForAlbum(String url){
        File file = new File(savePicDir4album);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(savePicDir4album);
        final File fileCommon = new File(file,generateFileName(url));
        return fileCommon.getAbsolutePath();
    }

    /**
     * Checks only the external-root folder, not the album folder; creating the folder is a side
     * effect of the check.
     */
    public static boolean isDownload(String url){
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        String filename = Md5FileNameGenerator.generate(url) + "." + ext;
        File filePath = new File(savePicDir);
        if (!filePath.exists()) {
            filePath.mkdir();
        }
        File file = new File(savePicDir, filename);
        return file.exists();
    }


    /**
     * A null or empty URL returns without touching the disk. The delete result is ignored, so a
     * file that is already gone is not reported.
     */
    public static void deleteDownloadFileByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        String filename = Md5FileNameGenerator.generate(url) + "." + ext;
        File filePath = new File(savePicDir);
        if (!filePath.exists()) {
            filePath.mkdir();
        }
        File file = new File(savePicDir, filename);
        file.delete();
    }

    /**
     * A result of -1 from getFreeStorage is treated as unreadable storage. For example, a size
     * string of 100 against 50 free gives the no-space toast and returns false; the size must be
     * in the same unit that getFreeStorage returns.
     */
    public static boolean checkMemory(String strSize) {
        boolean isEnough;
        float size = Str.toFloat(strSize);
        if (FileUtils.getFreeStorage() == -1) {
            ToastUtil.longShow("SD卡损坏，不能下载");
            isEnough = false;
        } else if (FileUtils.getFreeStorage() < (size)) {
            ToastUtil.longShow("SD卡无剩余空间");
            isEnough = false;
        } else {
            isEnough = true;
        }
        return isEnough;
    }
}
