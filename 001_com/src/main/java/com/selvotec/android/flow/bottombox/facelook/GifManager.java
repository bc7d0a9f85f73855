/*
 * Manages on-disk GIF sticker packages under a .selvotec/gif folder on external storage, with
 * separate temp, send and receive subfolders. Each directory getter creates its folder on demand
 * and returns its path with a trailing slash, and the other methods build file paths from those. A
 * package's metadata is read from send/<key>/<key>.data and parsed as JSON, and its items are
 * matched against send/<key>/gif/<emoticonKey>.gif. Received stickers live in
 * receive/<key>/<emoticonKey>.gif. A main-thread Handler turns UNPACK_SUCCESS and UNPACK_FAIL
 * messages into calls on the optional GifUnPackListener.
 */
package com.selvotec.android.flow.bottombox.facelook;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.comm.utils.GsonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

public class GifManager {

    /** 表情包解压成功 */
    private final int UNPACK_SUCCESS = 0;
    /** 表情包解压失败 */
    private final int UNPACK_FAIL = 1;

    /**
     * gif存放路径前缀
     * 缓存，下载后存放路径
     */
    private final String GIF_STORAGE_PREFIX = Environment.getExternalStorageDirectory() + "/.selvotec/gif";

    /** 内置数据包存放目录 */
    private final String GIF_PACK_TEMP = GIF_STORAGE_PREFIX + "/temp/";


    /**
     * 发送时，解压路径
     */
    private final String GIF_STORAGE_SEND = GIF_STORAGE_PREFIX + "/send/";

    /**
     * 接收时，解压路径
     */
    private final String GIF_STORAGE_RECEIVE = GIF_STORAGE_PREFIX + "/receive/";

    private GifUnPackListener listener;

    /**
     * Built on the main looper, so listener callbacks run on the UI thread no matter which thread
     * sends the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UNPACK_SUCCESS:
                    if (listener != null)
                        listener.unpackSuccess();
                    break;
                case UNPACK_FAIL:
                    if (listener != null)
                        listener.unpackFail();
                    break;
            }
        }
    };

    /**
     * 获取应用内置的Gif数据包存放路径
     *
     * @return {@link #GIF_PACK_TEMP}
     */
    public String getSaveGifPacDirPath() {
        File file = new File(GIF_PACK_TEMP);
        // mkdirs also creates any missing parent folders under the storage root.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath() + "/";
    }

    public String getGifUnPackDirPath() {
        File file = new File(GIF_STORAGE_SEND);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath() + "/";
    }

    public String getGifReceiveDirPath() {
        File file = new File(GIF_STORAGE_RECEIVE);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath() + "/";
    }

    /**
     * 删除路径下文件和文件夹，包括该级目录
     *
     * @param path 目录路径
     */
    public static void deleteDir(final String path) {
        File dir = new File(path);
        deleteDirWihtFile(dir);
    }

    public static void deleteDirWihtFile(File dir) {
        // Returns without doing anything for a null, missing or non-directory argument, so a plain
        // file path is not deleted.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Files are deleted first and subfolders are emptied recursively, because a folder can be
        // deleted only once it is empty; the folder itself goes last.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        // 删除文件夹。
        dir.delete();
    }

    /**
     * 根据Gif内置Package 关键词构造数据包构造对象
     */
    public GifPackageEntity constructGifPackage(String packageKey) {
        // For key "p1", this reads <send dir>p1/p1.data.
        String path = getGifUnPackDirPath() + packageKey + "/" + packageKey + ".data";
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        GifPackageEntity pkg = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            String line;

            while ((line = br.readLine()) != null) {
                // Lines are concatenated with their line breaks dropped, and the joined text is
                // parsed into a GifPackageEntity.
                sb.append(line);
            }

            pkg = GsonUtil.fromJson(sb.toString(), GifPackageEntity.class);
            return pkg;
        } catch (FileNotFoundException e) {
            // A missing file or a read error returns null, since pkg is still unset.
            return pkg;
        } catch (IOException e) {
            return pkg;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void transferGifItems(String packageKey, ArrayList<GifPackageEntity.GifItem> gifItems) {
        String baseGifPath = getGifUnPackDirPath() + packageKey + "/gif/";

        for (int i = 0; i < gifItems.size(); i++) {
            GifPackageEntity.GifItem item = gifItems.get(i);
            // In the first pass, an item whose <emoticonKey>.gif exists gets its path; every other
            // item is flagged.
            File file = new File(baseGifPath, item.emoticonKey + ".gif");
            if (file.exists()) {
                item.gifPath = file.getPath();
            } else {
                item.deleteFlag = true;
            }
        }

        // The second pass removes flagged items through the iterator, which avoids a
        // ConcurrentModificationException; the caller's list is changed in place.
        Iterator<GifPackageEntity.GifItem> iter = gifItems.iterator();
        while (iter.hasNext()) {
            GifPackageEntity.GifItem last = iter.next();
            if (last.deleteFlag) {
                iter.remove();
            }
        }
    }

    /**
     * Gif表情解析后 生成Gif图片路径
     */
    public String getSendGifPath(String packageKey, String emoticionKey) {
        String baseGifPath = getGifUnPackDirPath() + packageKey + "/gif/";
        File gifFile = new File(baseGifPath, emoticionKey + ".gif");
        if (gifFile.exists()) {
            return gifFile.getAbsolutePath();
        }
        // An empty string, not null, means the GIF has not been unpacked.
        return "";
    }

    public String getReceiveGifPath(String packageKey, String emoticionKey) {
        // Received GIFs sit directly in the package folder, with no gif subfolder as on the send
        // side.
        String baseGifPath = getGifReceiveDirPath() + packageKey + "/";
        File gifFile = new File(baseGifPath, emoticionKey + ".gif");
        if (gifFile.exists()) {
            return gifFile.getAbsolutePath();
        }
        return "";
    }

    /**
     * 构造接收消息中，下载的Gif本地路径
     */
    public String constructReceiveGifPath(String packageKey, String emoticionKey) {
        File file = new File(getGifReceiveDirPath() + packageKey + "/");
        if (!file.exists()) {
            file.mkdirs();
        }

        // Creates the package folder and returns the target path whether or not the file exists
        // yet; this is the same location getReceiveGifPath checks.
        return file.getAbsolutePath() + "/" + emoticionKey + ".gif";
    }

    public interface GifUnPackListener {
        void unpackSuccess();

        void unpackFail();
    }

}
