/*
 * Wraps a socket OutputStream, forwarding each call and recording every write in one shared
 * MSocketEvent seeded with the socket id, client IP, server IP and port. Each write takes a
 * wall-clock start from IxnodorTimer and a System.nanoTime span, adds bytes and elapsed time to
 * running totals, and passes them to sendData, or to sendException on IOException before
 * rethrowing. Failed writes add their bytes as well, so the total counts attempted bytes. Records
 * reach "nest_socket" only when the dispatcher's server config exists with sockets enabled.
 */
package com.ixnodor.agent.app.mobile.g2;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.events.MSocketEvent;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.IxnodorTimer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * @Description 通过代理OutputStream弥补发射Socket错误信息不足及无法捕获异常的情况
 */
public class IxnodorOutputStream extends OutputStream {
    public OutputStream os;
    public String socketid = "";
    private String cIp = "";
    private String sIp = "";
    private int sPort = 0;
    private long sendDataTotalNum = 0;// 发送数据流量累加值
    private float sendDataTotalTime = 0;
    /**
     * Shared by every record from this stream; each call overwrites the send fields, leaving only
     * the constructor's identity fields stable.
     */
    private MSocketEvent mse;// 存储socket基本信息

    /**
     * @param os
     * @param socketid
     * @param cIp
     * @param sIp
     * @param sport
     */
    public IxnodorOutputStream(OutputStream os, String socketid, String cIp,
                                 String sIp, int sport) {
        super();
        this.os = os;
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
     * @其他 复写OutputStream的write方法记录Socket IO参数,即向服务端
     * 发送数据包大小和所用时间。捕捉IOException异常。
     */
    @Override
    public void write(int oneByte) throws IOException {
        long st = IxnodorTimer.getIxnodorTimeMilli();
        long nst = System.nanoTime();
        try {
            // Timing ends after the delegate returns, so t includes any blocking inside the
            // wrapped write.
            os.write(oneByte);
            // Every written byte is counted, whatever its value.
            long net = System.nanoTime();
            sendDataTotalNum = sendDataTotalNum + (long) 1;
            float t = SocketInjector.countDurationNanoToMilli(nst, net);
            sendDataTotalTime = sendDataTotalTime + t;
            sendData(st, 1, t, sendDataTotalNum, sendDataTotalTime);
        } catch (IOException e) {
            long net = System.nanoTime();
            float t = SocketInjector.countDurationNanoToMilli(nst, net);
            sendDataTotalTime = sendDataTotalTime + t;
            // The failed byte still joins the total, as in the array forms: ten single-byte writes
            // then a failure leave sendDataTotalNum at 11.
            sendDataTotalNum = sendDataTotalNum + 1;
            sendException(e, st, 1, sendDataTotalNum, t,
                    sendDataTotalTime);

            throw e;
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        long st = IxnodorTimer.getIxnodorTimeMilli();
        long nst = System.nanoTime();
        try {
            // Delegation comes first, so bytes are counted only after the wrapped stream returned
            // without throwing.
            os.write(buffer);
            // A null or empty array yields no log, count or record.
            if (buffer != null && buffer.length > 0) {
                CLog.i("[IXNODOR]","Socket Send Data Count : "+buffer.length+"B");
                long net = System.nanoTime();
                sendDataTotalNum = sendDataTotalNum + buffer.length;
                float t = SocketInjector.countDurationNanoToMilli(nst, net);
                sendDataTotalTime = sendDataTotalTime + t;
                sendData(st, buffer.length, t, sendDataTotalNum,
                        sendDataTotalTime);
            }
        } catch (IOException e) {
            if (buffer != null && buffer.length > 0) {
                long net = System.nanoTime();
                float t = SocketInjector.countDurationNanoToMilli(nst, net);
                sendDataTotalTime = sendDataTotalTime + t;
                // The whole array length is added even if part of it went out before the failure;
                // e.g. 10 bytes sent, then a failing 5-byte write, give a total of 15 and a
                // failure record of 5.
                sendDataTotalNum = sendDataTotalNum + buffer.length;
                sendException(e, st, buffer.length, sendDataTotalNum, t,
                        sendDataTotalTime);
            }
            throw e;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        long st = IxnodorTimer.getIxnodorTimeMilli();
        long nst = System.nanoTime();
        try {
            os.write(buffer, offset, count);
            // Uses the requested count, not buffer.length, so a 4-byte slice of a 1024-byte array
            // counts as 4; zero or negative counts are skipped.
            if (count > 0) {
                CLog.i("[IXNODOR]","Socket Send Data Count : "+count+"B");
                long net = System.nanoTime();
                sendDataTotalNum = sendDataTotalNum + count;
                float t = SocketInjector.countDurationNanoToMilli(nst, net);
                sendDataTotalTime = sendDataTotalTime + t;
                sendData(st, count, t, sendDataTotalNum, sendDataTotalTime);
            }
        } catch (IOException e) {
            // A failure with count 0 or below is rethrown with no record and no time added.
            if (count > 0) {
                long net = System.nanoTime();
                float t = SocketInjector.countDurationNanoToMilli(nst, net);
                sendDataTotalTime = sendDataTotalTime + t;
                sendDataTotalNum = sendDataTotalNum + count;
                sendException(e, st, count, sendDataTotalNum, t,
                        sendDataTotalTime);
            }
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        // flush and close pass straight through without timing or records.
        os.flush();
    }

    @Override
    public void close() throws IOException {
        os.close();
    }

    /**
     * 发送数据事件收集插入
     */
    public void sendData(long st, long count, float t, long totalNum,
                         float totalT) {
        if(MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            mse.sendDataNum = count;
            mse.sendDataTimeMilli = t;
            mse.sendStartTimeMilli = st;
            mse.sendDataTotalNum = totalNum;
            mse.sendDataTotalTimeMilli = totalT;
            // Status "2" marks a send record; error fields are reset because mse may still hold
            // them from an earlier failed write.
            mse.socketStatus = "2";
            mse.errorCode = 0;// 错误码
            mse.exceptionInfo = "";// 异常语句
            MobileDispatcher.dbinsert(mse.toStringSendData(), "nest_socket");
        }
    }

    /**
     * 发送异常事件收集插入
     */
    public void sendException(Exception e, long st, long count, long totalNum,
                              float t, float totalT) {
        if(MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            mse.sendDataNum = count;
            mse.sendDataTimeMilli = t;
            mse.sendStartTimeMilli = st;
            mse.sendDataTotalNum = totalNum;
            mse.sendDataTotalTimeMilli = totalT;
            mse.socketStatus = "2";
            // Sets mse's error code and exception text from e before serialization.
            NIOSocketInjector.socketErrorEnum(mse, e);// 错误码和异常信息
            MobileDispatcher.dbinsert(mse.toStringSendData(), "nest_socket");
        }
    }
}
