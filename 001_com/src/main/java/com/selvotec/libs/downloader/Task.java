package com.selvotec.libs.downloader;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * 文件下载任务
 */
final class Task
{
    /**
     * URL
     */
    public final String url;
    /**
     * 最终的文件
     */
    public final File file;
    /**
     * 临时文件
     */
    public final File temporaryFile;
    /**
     * 是否取消
     */
    private volatile boolean isCancel = false;

    /**
     * 构造
     *
     * @param url
     * @param file
     */
    Task(@NonNull String url, @NonNull File file)
    {
        this.url = url;
        this.file = file;
        // The temporary file sits next to the final one, for example a.pdf becomes
        // a.pdf.temporary.
        this.temporaryFile = new File(file.getAbsolutePath() + ".temporary");
        isCancel = false;
    }

    /**
     * 取消
     */
    public void cancel()
    {
        // Set on the caller's thread and read on the download thread.
        isCancel = true;
    }

    /**
     * 是否取消
     *
     * @return
     */
    public boolean isCancel()
    {
        return isCancel;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean result = false;
        if (obj != null && obj instanceof Task)
        {
            Task task = (Task) obj;
            result = url.equals(task.url);
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        return url.hashCode();
    }
}
