/*
 * Turns a native crash report into a thread-breakdown record, stores it, and also passes the
 * current session to the native layer. printLog is the entry point. It names the signal from the
 * report text, reshapes the first native frame with handleNativeStack and wraps it with
 * getNativeStack. It then adds the Java thread stacks, CPU architecture, free memory and session
 * fields, inserts the record, resets the session and deletes the crash file. In the assembled
 * text, "&&" starts each header and "||" ends each line. The crash file path is static state:
 * setNativeCrashFile sets it, and insertFileData and deleteFileData read it.
 */
package com.ixnodor.agent.app.mobile.events;

import android.os.Build;
import android.text.TextUtils;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.EventsHolder;
import com.ixnodor.agent.app.util.IxnodorTimer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

/**
 * <p/>
 * NDK接口
 */
public class LoadLibNativeCrash {
    /**
     * Joins the three session fields that setJavaSession sends to the native layer.
     */
    public final static String SESSION_SPLIT = "&&";
    /**
     * Prefixes each section and thread header built by getNativeStack, getAllThreadInfo and
     * getCurThreadInfo.
     */
    private static String START_PRE = "&&";
    /**
     * 文件名
     */
    private static String mNativeCrashFile = "";
    /**
     * native stack行分隔符
     */
    private static String LINE = "||";

    /**
     * SIG信息
     */
    private static Map<Integer, String> mSIG;

    static {
        // Keys are signal numbers, matched against the second word of the crash text in printLog;
        // a number missing from this map is reported as "-". The TreeMap keeps entries sorted by
        // number.
        mSIG = new TreeMap();
        mSIG.put(new Integer(4), "SIGILL");
        mSIG.put(new Integer(5), "SIGTRAP");
        mSIG.put(new Integer(6), "SIGABRT");
        mSIG.put(new Integer(8), "SIGFPE");
        mSIG.put(new Integer(10), "SIGBUS");
        mSIG.put(new Integer(11), "SIGSEGV");
        mSIG.put(new Integer(16), "SIGSTKFLT");
    }

    /**
     * @param mFile 本地崩溃文件
     */
    public static void setNativeCrashFile(String mFile) {
        // The path is not checked here; insertFileData and deleteFileData build a File from
        // whatever path is stored.
        mNativeCrashFile = mFile;
    }

    /**
     * 获取崩溃文件信息
     */
    public static String getNativeCrashFile() {
        return mNativeCrashFile;
    }

    /**
     * NDK接口,需加载so文件
     */
    public static native void nativeInit(String path);

    /**
     * 传递session信息至本地C层
     */
    public static native void setNativeSession(String session);

    /**
     * 制造native crash
     */
    public static native void MakeNativeCrash();

    public static void setJavaSession(int is_setup, long stime, String session_id) {
        // Catching Error as well stops linkage failures from the native method, such as
        // UnsatisfiedLinkError, from reaching the caller; they are dropped without a log.
        try {
            // The native call is made only when MobileDispatcher.isLoadLib is set; otherwise the
            // session is dropped silently. For is_setup 1, stime 5000 and session_id "abc", the
            // native layer receives "1&&5000&&abc".
            if (MobileDispatcher.isLoadLib) {
                CLog.i("[IXNODOR]", "setJavaSession : " + is_setup + SESSION_SPLIT + stime + SESSION_SPLIT + session_id);
                setNativeSession(is_setup + SESSION_SPLIT + stime + SESSION_SPLIT + session_id);
            }
        } catch (Exception ex) {
            CLog.e("[IXNODOR]", "setNativeSession Exception : " + ex.toString());
        } catch (Error ignored) {
        }
    }

    /**
     * Nothing is recorded, and the crash file is kept, unless a server config exists with
     * isOpenCrash set.
     */
    public static void printLog(String str, String stack) {
        CLog.i("[IXNODOR]", "NativeCrash str : " + str);
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenCrash) {
            Integer sig = null;
            MThreadBreakdown mNativeCrash = new MThreadBreakdown();

            mNativeCrash.crash_type = 2;
            mNativeCrash.cpu_arch = getCpuArchitecture();
            mNativeCrash.mem_free = EventsHolder.freeMem();
            String nativeName;
            if (str != null) {
                // The second space-separated word is taken as the signal number: "sig 11 fault
                // addr" splits into "sig", "11" and "fault addr", giving the name "SIGSEGV(11)".
                // Null text or text with fewer than two words gives "-" and leaves sig null, so
                // the full thread dump is then always collected.
                String[] arr = str.split(" ", 3);
                if (arr != null && arr.length >= 2) {
                    sig = Integer.valueOf(arr[1]);
                    if (mSIG.get(sig) == null) {
                        nativeName = "-";
                    } else {
                        nativeName = mSIG.get(sig) + "(" + sig + ")";
                    }
                } else {
                    nativeName = "-";
                }
            } else {
                nativeName = "-";
            }
            mNativeCrash.crash_name = nativeName;

            try {
                // handleNativeStack rewrites the bracketed frame, then getNativeStack adds the
                // header and the "||" line ends; both catch their own exceptions and return a
                // value.
                mNativeCrash.native_track = getNativeStack(handleNativeStack(str));
                String ver = Build.VERSION.RELEASE;
            //     Android 5/6 上 SIGABRT 时不采集全部线程堆栈
                if (sig != null && sig == 6 && (ver.startsWith("5") || ver.startsWith("6"))) {
                    mNativeCrash.track_details = "";
                } else {
                    mNativeCrash.track_details = getAllThreadInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // collect_time, timestamp and session_end each read the clock separately, so they can
            // differ by the time between the calls.
            mNativeCrash.collect_time = IxnodorTimer.getIxnodorTimeMilli();
            mNativeCrash.timestamp = IxnodorTimer.getIxnodorTimeMilli();

            // Without a session observer the record gets setup 0, a start time of now and an empty
            // session id.
            mNativeCrash.session_setup = MobileDispatcher.sessionObserver != null ? MobileDispatcher.sessionObserver.getSessionStartup() : 0;
            mNativeCrash.session_start = MobileDispatcher.sessionObserver != null ? MobileDispatcher.sessionObserver.getSessionStartTime() : IxnodorTimer.getIxnodorTimeMilli();
            mNativeCrash.session_end = IxnodorTimer.getIxnodorTimeMilli();

            mNativeCrash.session_id = MobileDispatcher.sessionObserver != null ? MobileDispatcher.sessionObserver.getSessionId() : "";

            CLog.i("[IXNODOR]", "NDK Crash Data Info : " + mNativeCrash.toString());
            // The record is stored as its toString text. The session is reset and the crash file
            // removed only after the insert, so if the insert throws, the file stays in place.
            MobileDispatcher.dbinsert(mNativeCrash.toString(), "thread_breakdowns");
            if (MobileDispatcher.sessionObserver != null) {
                MobileDispatcher.sessionObserver.reset();
            }
            deleteFileData();
        }
    }

    /**
     * Returns the shared map itself, so entries a caller adds or removes change how printLog names
     * signals.
     */
    public static Map<Integer, String> getmSIG() {
        return mSIG;
    }

    /**
     * 获取文件内数据用||拆分
     *
     * @param data 文件内数据
     * @return 返回拆分后的数据
     */
    private static String[] splitData(String data) {
        if (!TextUtils.isEmpty(data)) {
            // The limit of 5 gives at most five parts, and any further "||" stays inside the last
            // part: "a||b||c||d||e||f" becomes "a", "b", "c", "d" and "e||f". Null or empty data
            // gives null.
            return data.split("\\|\\|", 5);
        }
        return null;
    }

    /**
     * 删除崩溃文件
     */
    public static boolean deleteFileData() {
        // Returns false both when no file exists at the stored path and when deletion fails.
        File f = new File(mNativeCrashFile);
        if (f.exists()) {
            return f.delete();
        }
        return false;
    }

    /**
     * 读取崩溃文件内数据并拆分
     *
     * @return 获取数据
     */
    public static String[] insertFileData() {
        StringBuffer sb = new StringBuffer();
        try {
            File f = new File(mNativeCrashFile);
            // A missing or zero-length file returns null without calling splitData.
            if (!f.exists() || f.length() <= 0L) {
                CLog.i("[IXNODOR]", "There is not the native crash data.");
                return null;
            } else {
                BufferedReader reader = new BufferedReader(new FileReader(f));
                String str;
                // readLine drops line terminators, so lines are joined with nothing between them
                // and only the "||" markers separate fields.
                while ((str = reader.readLine()) != null) {
                    sb.append(str);
                }
                reader.close();
            }
        } catch (Exception ex) {
            // After a read error the text gathered so far is still split and returned; this is
            // null if nothing was read.
            ex.printStackTrace();
        }
        return splitData(sb.toString());
    }

    /**
     * 转换nativeStack
     *
     * @param stack input
     * @return output
     */
    public static String getNativeStack(String stack) {
        if (stack != null) {
            try {
                // The string is encoded and decoded as UTF-8 only so that it can be read line by
                // line.
                BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(stack.getBytes(Charset.forName("utf8"))), Charset.forName("utf8")));
                // Output starts with "&&native stacktrace:||", and each line is trimmed and
                // followed by "||", so "a\n  b" becomes "&&native stacktrace:||a||b||". Null
                // input, or any exception or error, returns an empty string.
                StringBuffer nativeStack = new StringBuffer(START_PRE + "native stacktrace:" + LINE);
                String line;
                while ((line = br.readLine()) != null) {
                    if (!(line.equals(" ") && line.equals("\\n"))) {
                        nativeStack.append(line.trim()).append(LINE);
                    }
                }
                return nativeStack.toString();
            } catch (Exception | Error ignored) {
            }
        }
        return "";
    }

    /**
     * Only the text after the first "[" is used. Without a "[", or without a space after the path,
     * the input comes back unchanged, as it does on any exception. Example: "x [at
     * /system/lib/libc.so:0x7803 (pthread_cond_wait+70)]" loses the "]" and the leading "at ",
     * splits into path and method at the space, pads the address and cuts the offset after "+".
     * The result is "#00 pc 0x00007803 /system/lib/libc.so (pthread_cond_wait)".
     */
    public static String handleNativeStack(String stack) {
        try {
            //#00: #00 pc 00007803 /system/lib/libc.so (pthread_cond_wait+70)
            //转换为如下：(代码报错只返回原数据)
            // #00 pc 00007803 libc.so (pthread_cond_wait)
            if (stack != null && !stack.isEmpty()) {
                String[] arr = stack.split("\\[");
                if (arr != null && arr.length >= 2) {
                    String ss = arr[1].replace("]", "");//0x763a5dc3 at /system/lib64/libc.so (error+19)
                    if (ss.startsWith("at ")) {
                        ss = ss.substring(3);
                    }
                    String[] ar = ss.split(" ");
                    if (ar != null && ar.length >= 2) {
                        String path = ar[0];
                        String[] par = path.split(":");
                        String p;
                        String addr = "";
                        // The address is taken only when the path word contains exactly one ":".
                        // Otherwise the whole word is the path and the address stays empty, giving
                        // "#00 pc  path m" with two spaces.
                        if (par.length == 2) {
                            p = par[0];
                            addr = handleAddr(par[1]);
                        } else {
                            p = path;
                        }
                        // With a "+", the offset is cut and the name closed with ")", and "(" is
                        // added if missing. Without a "+", ar[1] is used as it is: "(foo)" stays
                        // "(foo)" and "foo" gets no parentheses.
                        String[] mar = ar[1].split("\\+");
                        String m;
                        if (mar.length >= 2) {
                            m = mar[0];
                            if (!m.startsWith("(")) {
                                m = "(" + m;
                            }
                            m = m + ")";
                        } else {
                            m = ar[1];
                        }
                        stack = "#00 pc " + addr + " " + p + " " + m;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return stack;
    }

    //处理0x763a5dc3地址处理
    private static String handleAddr(String addr) {
        try {
            String result = addr;
            // Only "0x" values with fewer than eight hex digits are padded. "0x7803" has four
            // digits, so "%04d" of 0 supplies "0000" and the result is "0x00007803". Longer or
            // unprefixed values come back unchanged.
            if (result.startsWith("0x")) {
                String ind = result.substring(2);
                if (ind.length() < 8) {
                    int ad = 8 - ind.length();
                    addr = "0x" + String.format("%0" + ad + "d", 0) + ind;
                }
            }
        } catch (Exception ignored) {
        }
        return addr;
    }

    /**
     * 解析所有线程堆栈,转换格式
     *
     * @return 返回拼装好的堆栈
     */
    public static String getAllThreadInfo() {
        // Covers the Java threads returned by Thread.getAllStackTraces, in the map's iteration
        // order. A thread with no frames is left out entirely, name header included. Every other
        // thread adds "&&name:||", then one "  at frame||" for each frame whose text is not blank.
        Map<Thread, StackTraceElement[]> localMap = Thread.getAllStackTraces();
        if (localMap == null) {
            return null;
        } else {
            StringBuilder allCrashInfo = new StringBuilder(START_PRE + "AllThreadInfo:" + LINE);
            for (Map.Entry<Thread, StackTraceElement[]> localEntry : localMap.entrySet()) {
                if (localEntry.getValue() != null && localEntry.getValue().length != 0) {
                    allCrashInfo.append(START_PRE + localEntry.getKey().getName() + ":" + LINE);
                    for (StackTraceElement localStackTraceElement : localEntry.getValue()) {
                        String msg = localStackTraceElement.toString();
                        if (!msg.trim().equals("")) {
                            String str = "  at " + localStackTraceElement.toString();
                            allCrashInfo.append(str).append(LINE);
                        }
                    }
                }
            }
            return allCrashInfo.toString();
        }
    }

    /**
     * 解析当前线程堆栈
     *
     * @return 返回拼装好的堆栈
     */
    public static String getCurThreadInfo() {
        boolean flag = true;
        Map<Thread, StackTraceElement[]> localMap = Thread.getAllStackTraces();
        if (localMap == null) {
            return null;
        } else {
            StringBuilder localStringBuilder = new StringBuilder(START_PRE + "java stacktrace:" + LINE);
            for (Map.Entry<Thread, StackTraceElement[]> localEntry : localMap.entrySet()) {
                // Only the current thread's entry contributes frames, and the "java stacktrace:"
                // header is appended once.
                if (localEntry.getKey() == Thread.currentThread() && localEntry.getValue() != null && localEntry.getValue().length != 0 && flag) {
                    for (StackTraceElement localStackTraceElement : localEntry.getValue()) {
                        String msg = localStackTraceElement.toString();
                        if (!msg.trim().equals("")) {
                            String str = "  at " + localStackTraceElement.toString();
                            localStringBuilder.append(str).append(LINE);
                        }
                    }
                    flag = false;
                }
            }
            // If the current thread is absent or has no frames, the result is just the header
            // "&&java stacktrace:||".
            return localStringBuilder.toString();
        }
    }

    /**
     * 获取crash时cpu架构信息
     *
     * @return armeabi-v7a/armeabi,否则为空串
     */
    public static String getCpuArchitecture() {
        // The result is one of "armeabi-v7a", "armeabi" or an empty string, decided by arch[0] and
        // arch[1].
        String[] arch = new String[3];
        String cpu = "";
        try {
            InputStream is = new FileInputStream("/proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(ir);
            try {
                String nameProcessor = "Processor";
                String nameModel = "model name";
                String nameCpuFamily = "cpu family";

                while (true) {
                    String line = br.readLine();
                    if (line == null)
                        break;
                    // Lines that do not split into exactly two parts at ":" are skipped. Later
                    // matching lines overwrite earlier values, so the last matching line of each
                    // kind wins.
                    String[] pair = line.split(":");
                    if (pair.length != 2)
                        continue;
                    String key = pair[0].trim();
                    String val = pair[1].trim();
                    // The "Processor" key is matched case-sensitively and the other keys ignoring
                    // case. Digits right after "ARMv" become the version: "ARMv7 Processor rev 10
                    // (v7l)" gives "7". Without "ARMv", indexOf returns -1 and scanning starts at
                    // index 3.
                    if (key.compareTo(nameProcessor) == 0) {
                        String n = "";
                        for (int i = val.indexOf("ARMv") + 4; i < val.length(); i++) {
                            String temp = val.charAt(i) + "";
                            if (temp.matches("\\d")) {
                                n += temp;
                            } else
                                break;
                        }
                        arch[0] = "ARM";
                        arch[1] = n;
                        if (val.contains("64"))
                            arch[2] = "64";
                        else
                            arch[2] = "32";
                    } else if (key.compareToIgnoreCase(nameModel) == 0) {
                        // An Intel model name sets arch[0] to INTEL, which leads to an empty
                        // result. A later cpu family line replaces the ARM version, so it can turn
                        // "7" into another value.
                        if (val.contains("Intel"))
                            arch[0] = "INTEL";
                    } else if (key.compareToIgnoreCase(nameCpuFamily) == 0) {
                        arch[1] = val;
                    }
                }
            } finally {
                // Readers are closed in reverse order of creation. Any failure, including a
                // missing /proc/cpuinfo, is printed, and whatever arch had gathered so far still
                // decides the result.
                br.close();
                ir.close();
                is.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if ("ARM".equals(arch[0]) && "7".equals(arch[1]))
            cpu = "armeabi-v7a";
        else if ("ARM".equals(arch[0]))
            cpu = "armeabi";
        return cpu;
    }
}
