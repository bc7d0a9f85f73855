/*
 * Wraps a socket InputStream and forwards every call to it, timing and counting only the two array
 * reads. Each array read takes a wall-clock start from IxnodorTimer and a System.nanoTime span,
 * adds bytes and elapsed time to running per-stream totals, then passes the figures to receData,
 * or to receException on IOException before rethrowing. Those methods write a "nest_socket" record
 * only when the dispatcher's server config exists with sockets enabled, while the totals grow
 * either way.
 */
package com.ixnodor.agent.app.mobile.g2;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.events.MSocketEvent;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.IxnodorTimer;

import java.io.IOException;
import java.io.InputStream;

/**
 * @Description 通过代理InputStream弥补发射Socket错误信息不足及无法捕获异常的情况
 */
public class IxnodorInputStream extends InputStream {
    public InputStream is;
    public String socketid = "";
    private String cIp = "";
    private String sIp = "";
    private int sPort = 0;
    private long receDataTotalNum = 0;// 接受数据流量累加值
    /**
     * Sum of the durations of timed reads, failed ones included, so it can exceed the time spent
     * on reads that returned data.
     */
    private float receDataTotalTime = 0;
    /**
     * Reused for every record from this stream: each call overwrites the receive fields, and only
     * the identity fields set in the constructor persist.
     */
    private MSocketEvent mse;// 存储socket基本信息

    /**
     * @param is
     * @param socketid
     * @param cIp
     * @param sIp
     * @param sport
     */
    public IxnodorInputStream(InputStream is, String socketid, String cIp,
                                String sIp, int sport) {
        super();
        this.is = is;
        this.socketid = socketid;
        this.cIp = cIp;
        this.sIp = sIp;
        this.sPort = sport;
        mse = new MSocketEvent();
        mse.sockID = socketid;
        mse.clientIP = cIp;
        mse.serverIP = sIp;
        mse.serverPort = sport;
    }

    /**
     * @其他 复写InputStream的read方法记录Socket IO参数,即从服务端
     * 接收数据包大小和所用时间。捕捉IOException异常。
     */
    @Override
    public int read() throws IOException {
        // Single-byte reads bypass timing and counting, so a caller reading byte by byte leaves
        // both totals at zero.
        return is.read();
    }

    @Override
    public int available() throws IOException {
        return is.available();
    }

    @Override
    public void close() throws IOException {
        is.close();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        long st = IxnodorTimer.getIxnodorTimeMilli();
        long nst = System.nanoTime();
        try {
            int count = is.read(buffer);
            // End of stream (-1) and zero-length reads are neither counted nor recorded; e.g.
            // reads returning 100, then 50, then -1 leave receDataTotalNum at 150 with two
            // records.
            if (count > 0) {
                CLog.i("[IXNODOR]","Socket Read Data Count : "+count+"B");
                long net = System.nanoTime();
                receDataTotalNum = receDataTotalNum + (long) count;
                float t = SocketInjector.countDurationNanoToMilli(nst, net);
                receDataTotalTime = receDataTotalTime + t;
                receData(st, count, t, receDataTotalNum, receDataTotalTime);
            }
            return count;
        } catch (IOException e) {
            // A failure on a null or empty buffer is rethrown with no record; otherwise its time
            // joins the total, no bytes are added and the record's count is 0.
            if (buffer != null && buffer.length > 0) {
                long net = System.nanoTime();
                float t = SocketInjector.countDurationNanoToMilli(nst, net);
                receDataTotalTime = receDataTotalTime + t;
                receException(e, st, 0, receDataTotalNum, t, receDataTotalTime);
            }
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        long st = IxnodorTimer.getIxnodorTimeMilli();
        long nst = System.nanoTime();
        try {
            int count = is.read(buffer, byteOffset, byteCount);
            if (count > 0) {
                CLog.i("[IXNODOR]","Socket Read Data Count : "+count+"B");
                long net = System.nanoTime();
                receDataTotalNum = receDataTotalNum + (long) count;
                float t = SocketInjector.countDurationNanoToMilli(nst, net);
                receDataTotalTime = receDataTotalTime + t;
                receData(st, count, t, receDataTotalNum, receDataTotalTime);
            }
            return count;
        } catch (IOException e) {
            // Unlike the one-argument form, this path records every failure and reports the
            // requested byteCount, not bytes received, while receDataTotalNum stays unchanged.
            long net = System.nanoTime();
            float t = SocketInjector.countDurationNanoToMilli(nst, net);
            receDataTotalTime = receDataTotalTime + t;
            receException(e, st, byteCount, receDataTotalNum, t, receDataTotalTime);
            throw e;
        }
    }

    /**
     * 接收数据事件收集插入
     */
    public void receData(long st, long count, float t, long totalNum, float totalT) {
        // Status "3" marks a receive record; the error fields are cleared because mse may still
        // hold them from an earlier failed read.
        if(MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket){
            mse.recDataNum = count;
            mse.recDataTimeMilli = t;
            mse.recDataTotalNum = totalNum;
            mse.recDataTotalTimeMilli = totalT;
            mse.recStartTimeMilli = st;
            mse.socketStatus = "3";
            mse.errorCode = 0;// 错误码
            mse.exceptionInfo = "";// 异常语句
            MobileDispatcher.dbinsert(mse.toStringReceData(), "nest_socket");
        }
    }

    /**
     * 接收异常事件收集插入
     */
    public void receException(Exception e, long st, long count, long totalNum,
                              float t, float totalT) {
        if(MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            mse.recDataNum = count;
            mse.recDataTimeMilli = t;
            mse.recDataTotalNum = totalNum;
            mse.recDataTotalTimeMilli = totalT;
            mse.recStartTimeMilli = st;
            mse.socketStatus = "3";
            // Fills mse's error code and exception text from e before the record is serialized.
            NIOSocketInjector.socketErrorEnum(mse, e);// 错误码和异常信息

            MobileDispatcher.dbinsert(mse.toStringReceData(), "nest_socket");
        }
    }
}
