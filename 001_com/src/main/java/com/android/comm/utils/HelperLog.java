package com.android.comm.utils;

import android.os.Environment;
import android.util.Log;

import com.selvotec.android.consts.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * 日志打印 使用Config.RELEASE 判断是否是正式版本 如果是正式版 则不输出
 */
public class HelperLog
{
    /**
     * Log.d
     * 
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg)
    {
        // Every logging method here is a no-op when Config.RELEASE is true.
        if (!Config.RELEASE)
        {
            Log.d(tag, msg);
        }
    }

    /**
     * Log.e
     * 
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg)
    {
        if (!Config.RELEASE)
        {
            Log.e(tag, msg);
        }
    }

    /**
     * Log.i
     * 
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg)
    {
        if (!Config.RELEASE)
        {
            Log.i(tag, msg);
        }
    }

    /**
     * Log.i
     * 
     * @param tag
     * @param msg
     */
    public static void i(String tag, Object msg)
    {
        if (!Config.RELEASE)
        {
            // A null msg is logged as the text "null"; appending "" turns any other object into
            // its toString() text.
            Log.i(tag, (msg == null ? "null" : msg) + "");
        }
    }

    /**
     * Log.v
     * 
     * @param tag
     * @param msg
     */
    public static void v(String tag, String msg)
    {
        if (!Config.RELEASE)
        {
            Log.v(tag, msg);
        }
    }

    /**
     * Log.w
     * 
     * @param tag
     * @param msg
     */
    public static void w(String tag, String msg)
    {
        if (!Config.RELEASE)
        {
            Log.w(tag, msg);
        }
    }

    /**
     * Logs only the runtime class name of o, under the tag "init:"; a null o logs nothing.
     */
    public static void LogInit(Object o)
    {
        if (!Config.RELEASE)
        {
            if (o != null)
            {
                Log.d("init:", o.getClass().getName() + "");
            }
        }
    }

    /**
     * Same as LogInit but under the tag "detroy:", spelled as the tag actually appears in the log.
     */
    public static void LogDestroy(Object o)
    {
        if (!Config.RELEASE)
        {
            if (o != null)
            {
                Log.d("detroy:", o.getClass().getName()+"");
            }
        }
    }

    /**
     * 去掉print
     * 
     * @param message 内容
     */
    public static void println(Object message)
    {
        // A null message prints nothing, unlike System.out.println, which would print "null".
        if (!Config.RELEASE)
        {
            if (message != null)
            {
                System.out.println(message);
            }
        }
    }

    /**
     * 将日志写入到sd卡的haodf.log文件中
     * 
     * @param info
     */
    public static void write(String info)
    {
        // 获取外部sd卡的状态
        String state = Environment.getExternalStorageState();
        // 如果状态是挂载就继续进行。
        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            // 得到外部存储的跟路径
            File sdCardDir = Environment.getExternalStorageDirectory();
            // 需要写入的文件
            File sdCardFile = new File(sdCardDir, "selvotec.log");
            FileOutputStream outStream = null;
            // Unlike the methods above, write is not gated by Config.RELEASE; it runs only while
            // external storage is mounted.
            try
            {
                // 判断文件是否存在，不存在就新建
                if (!sdCardFile.exists())
                {
                    sdCardFile.createNewFile();
                }

                // 以追加方式打开文件输出流
                outStream = new FileOutputStream(sdCardFile,
                        true);

                // Each entry is the info text followed by a separator line holding the current
                // time, appended to the end of selvotec.log.
                info += "\n\n" + "-------------------------------"
                        + new Date(System.currentTimeMillis())
                                .toString() + "------------------------------- \n";
                // Text is encoded with the platform default charset and copied in 1024-byte
                // chunks.
                InputStream inputStream = new ByteArrayInputStream(
                        info.getBytes());

                byte[] buffer = new byte[1024];

                int size = 0;

                while ((size = inputStream.read(buffer)) != -1)
                {
                    outStream.write(buffer, 0, size);
                }

                outStream.flush();
                // If a write throws, the output stream is still closed; the exception is only printed.
                outStream.close();
                inputStream.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            } finally
            {
                if (outStream != null)
                {
                    try
                    {
                        outStream.close();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
