package com.selvotec.android.base.netroid.request;

import com.selvotec.android.base.netroid.NetroidError;
import com.selvotec.android.base.netroid.Request;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Downloads url into storeFile through storeFile.tmp, going on from where an earlier, stopped
 * download of the same file ended (a Range request).
 */
public class FileDownloadRequest extends Request<Void> {

    /**
     * Told the progress while data comes, and asked whether to go on.
     */
    public interface Progress {
        boolean onProgress(long fileSize, long downloadedSize);
    }

    private final File mStoreFile;
    private final File mTemporaryFile;

    public FileDownloadRequest(File storeFile, String url) {
        super(url);
        mStoreFile = storeFile;
        mTemporaryFile = new File(storeFile.getPath() + ".tmp");
    }

    @Override
    public void prepare() {
        addHeader("Range", "bytes=" + mTemporaryFile.length() + "-");
    }

    /**
     * @return true when the whole file is stored, false when progress asked to stop
     */
    public boolean perform(Progress progress) throws NetroidError {
        HttpURLConnection connection = null;
        RandomAccessFile out = null;
        try {
            connection = (HttpURLConnection) new URL(getUrl()).openConnection();
            for (Map.Entry<String, String> header : getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new NetroidError("response code " + code);
            }
            File dir = mTemporaryFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new RandomAccessFile(mTemporaryFile, "rw");
            // A full reply (200) starts over; a partial one (206) goes on after the stored part.
            long downloaded = code == HttpURLConnection.HTTP_PARTIAL ? out.length() : 0;
            out.setLength(downloaded);
            out.seek(downloaded);
            long length = connection.getContentLength();
            long fileSize = length < 0 ? -1 : downloaded + length;
            InputStream in = connection.getInputStream();
            try {
                byte[] buffer = new byte[8 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    if (!progress.onProgress(fileSize, downloaded)) {
                        return false;
                    }
                }
            } finally {
                in.close();
            }
            out.close();
            out = null;
            if (!mTemporaryFile.renameTo(mStoreFile)) {
                throw new NetroidError("can't store " + mStoreFile);
            }
            return true;
        } catch (IOException e) {
            throw new NetroidError(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // the download failed already
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
