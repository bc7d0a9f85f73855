package com.selvotec.base.volley.toolbox;

import com.selvotec.base.volley.Cache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache of entries in files of one folder, one file a key; when the folder grows past
 * maxCacheSizeInBytes the least recently written files go first.
 */
public class DiskBasedCache implements Cache {

    private static final int CACHE_MAGIC = 0x20150306;

    private final File mRootDirectory;
    private final int mMaxCacheSizeInBytes;

    public DiskBasedCache(File rootDirectory, int maxCacheSizeInBytes) {
        mRootDirectory = rootDirectory;
        mMaxCacheSizeInBytes = maxCacheSizeInBytes;
    }

    private File getFileForKey(String key) {
        int firstHalfLength = key.length() / 2;
        String name = String.valueOf(key.substring(0, firstHalfLength).hashCode())
                + String.valueOf(key.substring(firstHalfLength).hashCode());
        return new File(mRootDirectory, name);
    }

    @Override
    public synchronized Entry get(String key) {
        File file = getFileForKey(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            if (in.readInt() != CACHE_MAGIC || !key.equals(in.readUTF())) {
                return null;
            }
            Entry entry = new Entry();
            entry.etag = in.readUTF();
            if (entry.etag.length() == 0) {
                entry.etag = null;
            }
            entry.serverDate = in.readLong();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            int headers = in.readInt();
            Map<String, String> responseHeaders = new HashMap<>();
            for (int i = 0; i < headers; i++) {
                responseHeaders.put(in.readUTF(), in.readUTF());
            }
            entry.responseHeaders = responseHeaders;
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            remove(key);
            return null;
        } finally {
            close(in);
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        initialize();
        File file = getFileForKey(key);
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            out.writeInt(CACHE_MAGIC);
            out.writeUTF(key);
            out.writeUTF(entry.etag == null ? "" : entry.etag);
            out.writeLong(entry.serverDate);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            out.writeInt(entry.responseHeaders.size());
            for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                out.writeUTF(header.getKey());
                out.writeUTF(header.getValue());
            }
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            close(out);
            out = null;
            file.delete();
        } finally {
            close(out);
        }
        pruneIfNeeded();
    }

    private void pruneIfNeeded() {
        File[] files = mRootDirectory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total <= mMaxCacheSizeInBytes) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (total <= mMaxCacheSizeInBytes * 0.9f) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                total -= length;
            }
        }
    }

    @Override
    public synchronized void initialize() {
        if (!mRootDirectory.exists()) {
            mRootDirectory.mkdirs();
        }
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        Entry entry = get(key);
        if (entry != null) {
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
            put(key, entry);
        }
    }

    @Override
    public synchronized void remove(String key) {
        getFileForKey(key).delete();
    }

    @Override
    public synchronized void clear() {
        File[] files = mRootDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
