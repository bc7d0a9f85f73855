/*
 * Tracks the offset between the device clock and a time value served at
 * ConfManager.mgeneral.cloudTimer, so timestamps can be reported in server time. getIxnodorTime_
 * does one HTTP fetch, stores the offset in diff, sets synced and then has MobileDispatcher update
 * the session time. syncTimeCheck repeats that fetch on a background thread until it succeeds,
 * while synceIxnodorTime1 tries once on the caller's thread. All state is static and shared across
 * threads, and until a sync succeeds diff stays 0, so the getters return plain device time.
 */
package com.ixnodor.agent.app.util;

import android.util.Log;

import com.ixnodor.agent.app.conf.ConfManager;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 判断
 * 1. 是否和服务器同步成功
 * 2. 服务器时间
 */
public class IxnodorTimer {

    // 相差的时间, 单位ms
    private static AtomicLong diff = new AtomicLong(0);
    /**
     * Set only after a successful fetch; setSynecdFlag can clear it so that a later sync runs
     * again.
     */
    private static volatile boolean synced = false;
    /**
     * Keeps syncTimeCheck to one retry thread at a time; that thread clears it once a sync
     * succeeds.
     */
    private static volatile boolean isRequesting = false;
    /**
     * Number of quick attempts the background thread makes before it slows to one attempt per
     * minute; it is static and is not restored.
     */
    private static int count = 3;

    private IxnodorTimer() {

    }

    private static void getIxnodorTime_() {
        try {
            long startTime = System.currentTimeMillis();
            URL url = new URL(ConfManager.mgeneral.cloudTimer);  // 创建url对象

            HttpURLConnection hconn = (HttpURLConnection) url.openConnection(); // 创建连接
            hconn.setDoInput(true);
            hconn.setDoOutput(false);
            // Connect and read are each capped at 8 seconds, so one attempt can block for roughly
            // 16 seconds.
            hconn.setConnectTimeout(8000);
            hconn.setReadTimeout(8000);

            StringBuilder sb = new StringBuilder();
            InputStream is = null;
            try {
                is = hconn.getInputStream();
                byte[] b = new byte[128];
                int c = 0;

                while ((c = is.read(b)) != -1) {
                    sb.append(new String(b, 0, c));
                }
            } finally {
                if (is != null) {
                    is.close();
                }
                hconn.disconnect();
            }

            long endTime = System.currentTimeMillis();
            // The body must be a decimal number of milliseconds. Whitespace such as a trailing
            // newline is stripped first; anything else throws NumberFormatException, which is
            // logged below and leaves synced false.
            long ixnodorTime = Long.parseLong(sb.toString().replaceAll("\\s+", ""));

            long roundTripTime = (endTime - startTime);
            // Half the round trip approximates the one-way delay. Example: the request is sent at
            // local 1000 and answered at 1200 with body 1500, and now is 1200, so diff = (1200 -
            // 1500) - 100 = -400; getIxnodorTimeMilli at local 2000 then returns 2400.
            diff.set((System.currentTimeMillis() - ixnodorTime) - (roundTripTime / 2));

            synced = true;

            // update ixnodor session's setup time.
            MobileDispatcher.updateSessionTime();
        } catch (ConnectTimeoutException e) {
            Log.e("[IXNODOR]", "Time check ConnectTimeout.");
        } catch (SocketTimeoutException e) {
            Log.e("[IXNODOR]", "Time check SocketTimeout.");
        } catch (Exception e) {
            Log.e("[IXNODOR]", "Time check Exception : " + e.toString());
        } catch (Error e) {
            Log.e("[IXNODOR]", "Time check Error : " + e.toString());
        }
    }

    public static boolean synceIxnodorTime1() {
        // Fetches synchronously, so the caller blocks for the whole request when not yet synced.
        if (!synced) {
            getIxnodorTime_();
        }
        return synced;
    }

    /**
     * Synchronized so two callers cannot both see isRequesting false and start two threads.
     */
    public static synchronized void syncTimeCheck() {
        try {
            if (!synced && !isRequesting) {
                isRequesting = true;

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            while (!synced) {
                                getIxnodorTime_();
                                if (!synced) {
                                    // With count starting at 3, the first two failures retry at
                                    // once and the third sleeps. From then on count stays 0, and
                                    // every failure waits 60 seconds.
                                    if (count > 0) {
                                        count--;
                                        if (count > 0) {
                                            continue;
                                        }
                                    }

                                    // sleep for next request
                                    Thread.sleep(60000);
                                    continue;
                                }

                                // Reached only after a successful fetch; the while condition then
                                // ends the loop.
                                isRequesting = false;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } catch (Error e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            isRequesting = false;
        } catch (Error e) {
            e.printStackTrace();
            isRequesting = false;
        }
    }

    public static boolean isSynecd() {
        return synced;
    }

    public static void setSynecdFlag(boolean b) {
        synced = b;
    }

    public static long getIxnodorTimeMilli() {
        // Subtracting the stored offset maps device time onto server time.
        return (System.currentTimeMillis() - diff.get());
    }

    /**
     * Returns milliseconds, the same value as getIxnodorTimeMilli.
     */
    public static long getIxnodorTimeMicro() {
        return getIxnodorTimeMilli();
    }

    public static long getDiff() {
        return diff.get();
    }

    public static long getIxnodorTimeMilli(long ctime) {
        long rtn = ctime;
        // Non-positive inputs are returned unchanged rather than shifted.
        if (ctime > 0) {
            rtn = ctime - diff.get();
        }
        return rtn;
    }
}
