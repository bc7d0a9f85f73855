package com.android.comm.album.photostore;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import com.android.comm.album.bean.Photo;
import com.android.comm.album.bean.PhotoFolder;
import com.android.comm.album.consts.AlbumConsts;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pictures the album screens show: init reads the device's pictures (newest first) on a
 * worker thread into one folder per directory plus "all photos", then broadcasts
 * "queryComplete"; the pictures earlier sent to the server are kept beside them.
 */
public class PhotoStore {

    public static final String ACTION_QUERY_COMPLETE = "queryComplete";
    private static final String HISTORY_FOLDER_NAME = "历史照片";

    private static final PhotoStore INSTANCE = new PhotoStore();

    private final Map<String, PhotoFolder> mFolders = new LinkedHashMap<>();
    private PhotoFolder mAllFolder = newFolder(AlbumConsts.ALL_PHOTO, null, PhotoFolder.TYPE_ALL_PHOTOS);
    private ArrayList<Photo> mNetPhotos = new ArrayList<>();

    private PhotoStore() {
    }

    public static PhotoStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                query(appContext);
                Intent intent = new Intent(ACTION_QUERY_COMPLETE);
                intent.setPackage(appContext.getPackageName());
                appContext.sendBroadcast(intent);
            }
        }, "PhotoStore").start();
    }

    private void query(Context context) {
        Map<String, PhotoFolder> folders = new LinkedHashMap<>();
        PhotoFolder all = newFolder(AlbumConsts.ALL_PHOTO, null, PhotoFolder.TYPE_ALL_PHOTOS);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                Photo photo = new Photo();
                photo.path = path;
                all.photos.add(photo);
                File dir = new File(path).getParentFile();
                String dirPath = dir == null ? "" : dir.getAbsolutePath();
                PhotoFolder folder = folders.get(dirPath);
                if (folder == null) {
                    folder = newFolder(dir == null ? "" : dir.getName(), dirPath, PhotoFolder.TYPE_NORMAL_PHOTO_FOLDER);
                    folders.put(dirPath, folder);
                }
                folder.photos.add(photo);
            }
        } catch (Exception e) {
            // no readable media store: the album stays empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        synchronized (this) {
            mFolders.clear();
            mFolders.putAll(folders);
            mAllFolder = all;
        }
    }

    private static PhotoFolder newFolder(String name, String dirPath, int type) {
        PhotoFolder folder = new PhotoFolder();
        folder.name = name;
        folder.dirPath = dirPath;
        folder.type = type;
        return folder;
    }

    public synchronized PhotoFolder getPhotoFolderAll() {
        return mAllFolder;
    }

    public synchronized List<PhotoFolder> getPhotoFolders() {
        return new ArrayList<>(mFolders.values());
    }

    /** the folder of that directory; "all photos" for an unknown one */
    public synchronized PhotoFolder getPhotoFolder(String dirPath) {
        PhotoFolder folder = dirPath == null ? null : mFolders.get(dirPath);
        return folder == null ? mAllFolder : folder;
    }

    /** the pictures of that directory, all pictures for null */
    public synchronized ArrayList<Photo> getPhotos(String dirPath) {
        return new ArrayList<>(dirPath == null ? mAllFolder.photos : getPhotoFolder(dirPath).photos);
    }

    public synchronized PhotoFolder getPhotoFolderNet() {
        PhotoFolder folder = newFolder(HISTORY_FOLDER_NAME, null, PhotoFolder.TYPE_HISTORY);
        folder.photos.addAll(mNetPhotos);
        return folder;
    }

    public synchronized ArrayList<Photo> getNetPhotos() {
        return new ArrayList<>(mNetPhotos);
    }

    public synchronized void setNetPhotos(ArrayList<Photo> netPhotos) {
        mNetPhotos = netPhotos == null ? new ArrayList<Photo>() : new ArrayList<>(netPhotos);
    }

    /** forgets every picture read */
    public synchronized void recycle() {
        mFolders.clear();
        mAllFolder = newFolder(AlbumConsts.ALL_PHOTO, null, PhotoFolder.TYPE_ALL_PHOTOS);
        mNetPhotos = new ArrayList<>();
    }
}
