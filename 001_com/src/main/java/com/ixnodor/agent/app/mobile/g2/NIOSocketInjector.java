/*
 * Wraps SocketChannel open, connect, read, write and close so that each call still reaches the
 * real channel. When MobileDispatcher.mServerConfig has isOpenSocket set, each call is also timed
 * and written as a record through MobileDispatcher.dbinsert under "nest_socket". Per-channel state
 * lives in mNIOEventMap: a NIOEvent holding the socket ID, the remote address and running byte and
 * time totals. Calling open(remote), or open() followed by connect(), gives the entry its socket
 * ID; reads and writes record only once the ID is non-empty, and close removes the entry. Failures
 * are classified by socketErrorEnum, recorded by socketClientError, and then rethrown unchanged.
 */
package com.ixnodor.agent.app.mobile.g2;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.EventsHolder;
import com.ixnodor.agent.app.mobile.events.MSocketEvent;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.events.NIOEvent;
import com.ixnodor.agent.app.util.IxnodorTimer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.util.HashMap;
import java.util.UUID;

/**
 * Holds no instance state: every method is static, and all per-connection data lives in the shared
 * static map below.
 */
public final class NIOSocketInjector {

    private static final String              TAG          = "NIOSocketInjector";
    /**
     * The anonymous subclass synchronizes only get, put and remove, each on the map object itself;
     * iteration, containsKey and other inherited methods keep plain HashMap behaviour.
     * initSendData and initRecData lock the same map object, so their read-modify-write of totals
     * cannot interleave with these three calls.
     */
    public static HashMap<SocketChannel, NIOEvent> mNIOEventMap = new HashMap<SocketChannel, NIOEvent>() {
        @Override
        public synchronized NIOEvent get(Object key) {
            return super.get(key);
        }

        @Override
        public synchronized NIOEvent put(SocketChannel key, NIOEvent value) {
            return super.put(key, value);
        }

        @Override
        public synchronized NIOEvent remove(Object key) {
            return super.remove(key);
        }
    };

    /**
     * Opens an unconnected channel. With capture on, it stores an entry marked needConnect so that
     * a later connect() through this class builds the connection record.
     */
    public static SocketChannel open() throws IOException {
        SocketChannel socket = null;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket == true) {
            // If SocketChannel.open throws, the exception propagates before any entry is stored,
            // so no map entry is left behind.
            try {
                socket = SocketChannel.open();
            } catch (IOException e) {
                throw e;
            }
            NIOEvent event = new NIOEvent();
            event.needConnect = true;
            mNIOEventMap.put(socket, event);
        } else {
            // With capture off, no entry is created, so later calls on this channel take the plain
            // delegation branches.
            socket = SocketChannel.open();
        }
        return socket;
    }

    /**
     * @param remote SocketAddress
     * @return SocketChannel
     * @throws IOException
     */
    public static SocketChannel open(SocketAddress remote) throws IOException {

        // The channel is created and connected in one call here. The connection record is
        // therefore filled before any channel exists, and the entry is stored only after success.
        SocketChannel socket = null;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket == true) {
            MSocketEvent socketEvent = null;
            // initConnectingEvent is called with socket still null, so the client IP and port stay
            // unset. Its closing map lookup uses a null key, which open() never stores.
            socketEvent = new MSocketEvent();
            // SocketID
            socketEvent.sockID = initSocketID(remote);

            // 初始化连接事件总的信息
            initConnectingEvent(socket, remote, socketEvent);
            // 连接起始时间
            long connectStartTime = System.nanoTime();
            // The measured span covers SocketChannel.open(remote), which includes the connect. For
            // example, nanoTime readings of 1,000,000 and 3,500,000 pass an elapsed 2,500,000 ns
            // to countDurationNanoToMilli.
            try {
                socket = SocketChannel.open(remote);
                // 连接结束时间
                long connectEndTime = System.nanoTime();
                // The duration is measured with nanoTime, which is monotonic. The wall-clock start
                // time comes separately from IxnodorTimer inside initConnectingEvent.
                socketEvent.mConnectDurationTimeMilli = SocketInjector.countDurationNanoToMilli(connectStartTime, connectEndTime);

            } catch (RuntimeException re) {
                // 连接结束时间
                long connectEndTime = System.nanoTime();
                socketEvent.mConnectDurationTimeMilli = SocketInjector.countDurationNanoToMilli(connectStartTime, connectEndTime);
                // The status is "1", so socketClientError writes a connecting-format record with
                // the duration just set. The original exception is then rethrown, and no map entry
                // is created.
                socketClientError(socketEvent, re);
                throw re;
            } catch (IOException ioe) {
                // 连接结束时间
                long connectEndTime = System.nanoTime();
                socketEvent.mConnectDurationTimeMilli = SocketInjector.countDurationNanoToMilli(connectStartTime, connectEndTime);
                socketClientError(socketEvent, ioe);
                throw ioe;
            }
            // A success record is written only after open returns, so a failed open produces only
            // the error record.
            MobileDispatcher.dbinsert(socketEvent.toStringConnecting(), "nest_socket");

            // needConnect is false because the connection was already recorded. The stored socket
            // ID lets read, write and close on this channel produce records that carry the same
            // ID.
            NIOEvent event = new NIOEvent();
            event.needConnect = false;
            event.socketID = socketEvent.sockID;
            event.address = remote;
            mNIOEventMap.put(socket, event);
        } else {
            // With capture off, the channel is opened and connected with no tracking.
            socket = SocketChannel.open(remote);
        }

        return socket;
    }

    /**
     * @param sc SocketChannel
     * @param target SocketAddress
     * @return boolean
     * @throws IOException
     */
    public static boolean connect(SocketChannel sc, SocketAddress target) throws IOException {
        // Records a connection only for channels whose entry came from open() with needConnect
        // set. Channels opened elsewhere, or through open(remote), go straight to the real
        // connect.
        boolean connect = false;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket == true) {

            NIOEvent event = mNIOEventMap.get(sc);

            if (event != null && event.needConnect == true) {
                MSocketEvent socketEvent = null;
                socketEvent = new MSocketEvent();
                // SocketID
                socketEvent.sockID = initSocketID(target);
                // 初始化连接事件其他信息
                initConnectingEvent(sc, target, socketEvent);
                // 连接起始时间
                long connectStartTime = System.nanoTime();
                try {
                    // On a non-blocking channel, connect may return false while the connection is
                    // still pending. In that case the measured duration covers only initiating it,
                    // yet the record below is still written.
                    connect = sc.connect(target);

                    // 连接结束时间
                    long connectEndTime = System.nanoTime();
                    socketEvent.mConnectDurationTimeMilli = SocketInjector.countDurationNanoToMilli(connectStartTime, connectEndTime);

                } catch (RuntimeException ce) {
                    // 连接结束时间
                    long connectEndTime = System.nanoTime();
                    socketEvent.mConnectDurationTimeMilli = SocketInjector.countDurationNanoToMilli(connectStartTime, connectEndTime);
                    // Failures are recorded with status "1" and the duration so far, then rethrown
                    // to the caller unchanged.
                    socketClientError(socketEvent, ce);
                    throw ce;
                } catch (IOException ioe) {
                    // 连接结束时间
                    long connectEndTime = System.nanoTime();
                    socketEvent.mConnectDurationTimeMilli = SocketInjector.countDurationNanoToMilli(connectStartTime, connectEndTime);
                    socketClientError(socketEvent, ioe);
                    throw ioe;
                }
                MobileDispatcher.dbinsert(socketEvent.toStringConnecting(), "nest_socket");
            } else {
                // An entry without needConnect, or no entry at all, means no connection record.
                // Any socket ID already in the entry stays as it is.
                connect = sc.connect(target);
            }
        } else {
            connect = sc.connect(target);
        }

        return connect;
    }

    /**
     * 初始化建立连接头信息
     * @param sc
     * @param target
     * @param socketEvent
     */
    private static void initConnectingEvent(SocketChannel sc, SocketAddress target, MSocketEvent socketEvent) {
        // socket状态
        socketEvent.socketStatus = "1";
        // open(SocketAddress)调用时通道尚未创建
        if (sc != null) {
            // ClientIP
            socketEvent.clientIP = sc.socket().getLocalAddress().toString().replace("/", "");
            // ClientPort
            socketEvent.clientPort = sc.socket().getLocalPort();
        }
        // Connect起始时间
        socketEvent.startConnectTimeMilli = IxnodorTimer.getIxnodorTimeMilli();

        // Server IP, port and DNS time come only from target, which is cast to InetSocketAddress.
        // The DNS time is read from SocketInjector.DNSMap using the key that SocketInjector.getKey
        // builds from the resolved address.
        if (target != null) {
            // ServerIP
            socketEvent.serverIP = ((InetSocketAddress) target).getAddress().getHostAddress();
            // ServerPort
            socketEvent.serverPort = ((InetSocketAddress) target).getPort();

            socketEvent.mDNSTimeMilli = SocketInjector.DNSMap.get(SocketInjector.getKey((((InetSocketAddress) target).getAddress())))
                    .floatValue();
        }

        // Fields are set on the entry object already in the map, so any holder of that NIOEvent
        // sees the new socket ID and address. The entry is then removed and stored again under the
        // same channel key.
        NIOEvent event = mNIOEventMap.get(sc);
        if (event != null) {
            event.socketID = socketEvent.sockID;
            event.address = target;
            mNIOEventMap.remove(sc);
            mNIOEventMap.put(sc, event);
        }
    }

    /**
     * @param sc SocketChannel
     * @param src ByteBuffer
     * @return int
     * @throws IOException
     */
    public static int write(SocketChannel sc, ByteBuffer src) throws IOException {
        // The single-buffer write. It records only for channels whose entry has a non-empty socket
        // ID, which is set by open(remote) or by a recorded connect.
        int wfrom = 0;

        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket == true) {
            NIOEvent event = mNIOEventMap.get(sc);
            // A missing entry, or one whose socket ID is still empty, sends the call to the plain
            // write branch.
            if (event != null && !event.socketID.equals("")) {
                MSocketEvent socketEvent = null;
                socketEvent = new MSocketEvent();
                // SocketID
                socketEvent.sockID = event.socketID;
                // socket状态
                socketEvent.socketStatus = "2";
                // ClientIP
                socketEvent.clientIP = sc.socket().getLocalAddress().toString().replace("/", "");
                // ServerIP
                socketEvent.serverIP = sc.socket().getInetAddress().getHostAddress().toString();
                // ServerPort
                socketEvent.serverPort = sc.socket().getPort();

                // 发送数据的起始时间
                socketEvent.sendStartTimeMilli = IxnodorTimer.getIxnodorTimeMilli();
                // 发送数据的起始时间
                long sendStartTime = System.nanoTime();
                // The wall-clock send start is taken above from IxnodorTimer, while the elapsed
                // time comes from nanoTime around the write itself.
                try {
                    wfrom = sc.write(src);

                    // A write of zero bytes, such as a full non-blocking send buffer or an empty
                    // buffer, writes no record and leaves the totals unchanged. Exceptions are
                    // still recorded below.
                    if (wfrom > 0) {
                        // 发送数据结束时间
                        long sendEndTime = System.nanoTime();
                        CLog.i("[IXNODOR]", "SocketChannel Send Data Count : " + wfrom + "B");

                        socketEvent.sendDataTimeMilli = SocketInjector.countDurationNanoToMilli(sendStartTime, sendEndTime);
                        socketEvent.sendDataNum = wfrom;

                        // This must run before toStringSendData so the record carries the updated
                        // totals. For example, 1,000 bytes sent earlier plus 512 now makes the
                        // record show a total of 1,512.
                        initSendData(sc, socketEvent, event);

                        MobileDispatcher.dbinsert(socketEvent.toStringSendData(), "nest_socket");
                    }

                } catch (RuntimeException re) {
                    // 发送数据结束时间
                    long sendEndTime = System.nanoTime();
                    socketEvent.sendDataTimeMilli = SocketInjector.countDurationNanoToMilli(sendStartTime, sendEndTime);
                    // Status "2" makes socketClientError zero sendDataNum and write a send-format
                    // record. The exception is then rethrown.
                    socketClientError(socketEvent, re);
                    throw re;
                } catch (IOException ioe) {
                    // 发送数据结束时间
                    long sendEndTime = System.nanoTime();
                    socketEvent.sendDataTimeMilli = SocketInjector.countDurationNanoToMilli(sendStartTime, sendEndTime);
                    socketClientError(socketEvent, ioe);
                    throw ioe;
                }
            } else {
                wfrom = sc.write(src);
            }
        } else {
            wfrom = sc.write(src);
        }
        return wfrom;
    }

    /**
     * Adds one write's bytes and duration to the connection's running totals, then copies those
     * totals into the record. The map lock keeps two concurrent updates through this method from
     * losing either increment.
     */
    public static void initSendData(SocketChannel sc, MSocketEvent socketEvent, NIOEvent event) {
        synchronized (mNIOEventMap) {
            event.sendDataTotalTimeMilli += socketEvent.sendDataTimeMilli;
            event.sendDataTotalNum += socketEvent.sendDataNum;

            socketEvent.sendDataTotalNum = event.sendDataTotalNum;
            socketEvent.sendDataTotalTimeMilli = event.sendDataTotalTimeMilli;
            // Stores the same, already mutated object again under its channel key.
            mNIOEventMap.put(sc, event);
        }
    }

    /**
     * @param srcs ByteBuffer[]
     * @return long
     * @throws IOException
     */
    public static synchronized long write(SocketChannel sc, ByteBuffer[] srcs) throws IOException {
        // Unlike the other write overloads, this one is static synchronized on the class.
        // Gather-writes are therefore serialized across all channels, not only per channel.
        long wfrom = 0;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket == true) {
            NIOEvent event = mNIOEventMap.get(sc);
            if (event != null && !event.socketID.equals("")) {

                MSocketEvent socketEvent = null;
                socketEvent = new MSocketEvent();
                // SocketID
                socketEvent.sockID = event.socketID;
                // socket状态
                socketEvent.socketStatus = "2";
                // ClientIP
                socketEvent.clientIP = sc.socket().getLocalAddress().toString().replace("/", "");
                // ServerIP
                socketEvent.serverIP = sc.socket().getInetAddress().getHostAddress().toString();
                // ServerPort
                socketEvent.serverPort = sc.socket().getPort();

                // 发送数据的起始时间
                socketEvent.sendStartTimeMilli = IxnodorTimer.getIxnodorTimeMilli();
                // 发送数据的起始时间
                long sendStartTime = System.nanoTime();
                try {
                    wfrom = sc.write(srcs);

                    // The count is a long here, and a zero result again produces no record.
                    if (wfrom > 0) {
                        // 发送数据结束时间
                        long sendEndTime = System.nanoTime();
                        CLog.i("[IXNODOR]", "SocketChannel Send Data Count : " + wfrom + "B");

                        socketEvent.sendDataTimeMilli = SocketInjector.countDurationNanoToMilli(sendStartTime, sendEndTime);
                        socketEvent.sendDataNum = wfrom;

                        initSendData(sc, socketEvent, event);

                        MobileDispatcher.dbinsert(socketEvent.toStringSendData(), "nest_socket");
                    }

                } catch (RuntimeException re) {
                    // 发送数据结束时间
                    long sendEndTime = System.nanoTime();
                    socketEvent.sendDataTimeMilli = SocketInjector.countDurationNanoToMilli(sendStartTime, sendEndTime);
                    socketClientError(socketEvent, re);
                    throw re;
                } catch (IOException ioe) {
                    // 发送数据结束时间
                    long sendEndTime = System.nanoTime();
                    socketEvent.sendDataTimeMilli = SocketInjector.countDurationNanoToMilli(sendStartTime, sendEndTime);
                    socketClientError(socketEvent, ioe);

                    throw ioe;
                }
            } else {
                wfrom = sc.write(srcs);
            }
        } else {
            wfrom = sc.write(srcs);
        }
        return wfrom;
    }

    /**
     * @param srcs ByteBuffer[]
     * @param offset int
     * @param length int
     * @return long
     * @throws IOException
     */
    public static long write(SocketChannel sc, ByteBuffer[] srcs, int offset, int length, String className, String methodName)
            throws IOException {
        // Same flow as the other writes. offset and length are passed to the channel unchanged, so
        // their range checks are left to SocketChannel.
        long wfrom = 0;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket == true) {
            NIOEvent event = mNIOEventMap.get(sc);
            if (event != null && !event.socketID.equals("")) {

                MSocketEvent socketEvent = null;
                socketEvent = new MSocketEvent();
                // SocketID
                socketEvent.sockID = event.socketID;
                // socket状态
                socketEvent.socketStatus = "2";
                // ClientIP
                socketEvent.clientIP = sc.socket().getLocalAddress().toString().replace("/", "");
                // ServerIP
                socketEvent.serverIP = sc.socket().getInetAddress().getHostAddress().toString();
                // ServerPort
                socketEvent.serverPort = sc.socket().getPort();

                // 发送数据的起始时间
                socketEvent.sendStartTimeMilli = IxnodorTimer.getIxnodorTimeMilli();
                // 发送数据的起始时间
                long sendStartTime = System.nanoTime();
                try {
                    wfrom = sc.write(srcs, offset, length);

                    if (wfrom > 0) {
                        // 发送数据结束时间
                        long sendEndTime = System.nanoTime();
                        CLog.i("[IXNODOR]", "SocketChannel Send Data Count : " + wfrom + "B");

                        socketEvent.sendDataTimeMilli = SocketInjector.countDurationNanoToMilli(sendStartTime, sendEndTime);
                        socketEvent.sendDataNum = wfrom;

                        // The updated totals are copied into the record before it is formatted and
                        // stored.
                        initSendData(sc, socketEvent, event);

                        MobileDispatcher.dbinsert(socketEvent.toStringSendData(), "nest_socket");
                    }

                } catch (RuntimeException re) {
                    // 发送数据结束时间
                    long sendEndTime = System.nanoTime();
                    socketEvent.sendDataTimeMilli = SocketInjector.countDurationNanoToMilli(sendStartTime, sendEndTime);
                    socketClientError(socketEvent, re);
                    throw re;
                } catch (IOException ioe) {
                    // 发送数据结束时间
                    long sendEndTime = System.nanoTime();
                    socketEvent.sendDataTimeMilli = SocketInjector.countDurationNanoToMilli(sendStartTime, sendEndTime);
                    socketClientError(socketEvent, ioe);
                    throw ioe;
                }
            } else {
                wfrom = sc.write(srcs, offset, length);
            }
        } else {
            wfrom = sc.write(srcs, offset, length);
        }
        return wfrom;
    }

    /**
     * @param dst ByteBuffer
     * @return int
     * @throws IOException
     */
    public static int read(SocketChannel sc, ByteBuffer dst) throws IOException {
        // The receive side mirrors write, with status "3" and the receive fields of the record and
        // entry.
        int read = 0;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket == true) {
            NIOEvent event = mNIOEventMap.get(sc);
            if (event != null && !event.socketID.equals("")) {
                MSocketEvent socketEvent = null;
                socketEvent = new MSocketEvent();
                // SocketID
                socketEvent.sockID = event.socketID;
                // socket状态
                socketEvent.socketStatus = "3";
                // ClientIP
                socketEvent.clientIP = sc.socket().getLocalAddress().toString().replace("/", "");
                // ServerIP
                socketEvent.serverIP = sc.socket().getInetAddress().getHostAddress().toString();
                // ServerPort
                socketEvent.serverPort = sc.socket().getPort();

                // 接收数据的起始时间点
                socketEvent.recStartTimeMilli = IxnodorTimer.getIxnodorTimeMilli();
                // 接收数据的起始时间
                long recStartTime = System.nanoTime();
                try {
                    read = sc.read(dst);

                    // read returns -1 at end of stream and 0 when no data is ready. Neither writes
                    // a record or changes the totals; only positive counts do.
                    if (read > 0) {
                        // 接收数据结束时间
                        long recEndTime = System.nanoTime();
                        CLog.i("[IXNODOR]", "SocketChannel Read Data Count : " + read + "B");

                        socketEvent.recDataTimeMilli = SocketInjector.countDurationNanoToMilli(recStartTime, recEndTime);
                        socketEvent.recDataNum = read;

                        // Running receive totals are updated under the map lock before
                        // toStringReceData, so the record includes this read.
                        initRecData(sc, socketEvent, event);

                        MobileDispatcher.dbinsert(socketEvent.toStringReceData(), "nest_socket");
                    }
                } catch (RuntimeException re) {
                    // 接收数据结束时间
                    long recEndTime = System.nanoTime();
                    socketEvent.recDataTimeMilli = SocketInjector.countDurationNanoToMilli(recStartTime, recEndTime);
                    // Status "3" makes socketClientError zero recDataNum before writing, then the
                    // exception is rethrown.
                    socketClientError(socketEvent, re);
                    throw re;
                } catch (IOException ioe) {
                    // 接收数据结束时间
                    long recEndTime = System.nanoTime();
                    socketEvent.recDataTimeMilli = SocketInjector.countDurationNanoToMilli(recStartTime, recEndTime);
                    socketClientError(socketEvent, ioe);
                    throw ioe;
                }
            } else {
                read = sc.read(dst);
            }
        } else {
            read = sc.read(dst);
        }

        return read;
    }

    /**
     * Receive counterpart of initSendData. For example, earlier totals of 2,048 bytes plus a read
     * of 100 give 2,148 in both the entry and the record.
     */
    public static void initRecData(SocketChannel sc, MSocketEvent socketEvent, NIOEvent event) {
        synchronized (mNIOEventMap) {
            event.recDataTotalTimeMilli += socketEvent.recDataTimeMilli;
            event.recDataTotalNum += socketEvent.recDataNum;

            socketEvent.recDataTotalNum = event.recDataTotalNum;
            socketEvent.recDataTotalTimeMilli = event.recDataTotalTimeMilli;
            mNIOEventMap.put(sc, event);
        }
    }

    /**
     * @param dsts ByteBuffer[]
     * @param offset int
     * @param length int
     * @return long
     * @throws IOException
     */
    public static long read(SocketChannel sc, ByteBuffer[] dsts, int offset, int length) throws IOException {
        // The scattering read with offset and length follows the same rules as the single-buffer
        // read. -1 and 0 results produce no record.
        long read = 0;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket == true) {
            NIOEvent event = mNIOEventMap.get(sc);
            if (event != null && !event.socketID.equals("")) {
                MSocketEvent socketEvent = null;
                socketEvent = new MSocketEvent();
                // SocketID
                socketEvent.sockID = event.socketID;
                // socket状态
                socketEvent.socketStatus = "3";
                // ClientIP
                socketEvent.clientIP = sc.socket().getLocalAddress().toString().replace("/", "");
                // ServerIP
                socketEvent.serverIP = sc.socket().getInetAddress().getHostAddress().toString();
                // ServerPort
                socketEvent.serverPort = sc.socket().getPort();

                // 接收数据的起始时间点
                socketEvent.recStartTimeMilli = IxnodorTimer.getIxnodorTimeMilli();
                // 接收数据的起始时间
                long recStartTime = System.nanoTime();
                try {
                    read = sc.read(dsts, offset, length);

                    if (read > 0) {
                        // 接收数据结束时间
                        long recEndTime = System.nanoTime();
                        CLog.i("[IXNODOR]", "SocketChannel Read Data Count : " + read + "B");

                        socketEvent.recDataTimeMilli = SocketInjector.countDurationNanoToMilli(recStartTime, recEndTime);
                        socketEvent.recDataNum = read;

                        // Totals are accumulated before the record is built, keeping the per-read
                        // and total counts consistent in the stored row.
                        initRecData(sc, socketEvent, event);

                        MobileDispatcher.dbinsert(socketEvent.toStringReceData(), "nest_socket");
                    }
                } catch (RuntimeException re) {
                    // 接收数据结束时间
                    long recEndTime = System.nanoTime();
                    socketEvent.recDataTimeMilli = SocketInjector.countDurationNanoToMilli(recStartTime, recEndTime);
                    socketClientError(socketEvent, re);
                    throw re;
                } catch (IOException ioe) {
                    // 接收数据结束时间
                    long recEndTime = System.nanoTime();
                    socketEvent.recDataTimeMilli = SocketInjector.countDurationNanoToMilli(recStartTime, recEndTime);
                    socketClientError(socketEvent, ioe);
                    throw ioe;
                }
            } else {
                read = sc.read(dsts, offset, length);
            }
        } else {
            read = sc.read(dsts, offset, length);
        }
        return read;
    }

    /**
     * @param dsts ByteBuffer[]
     * @return long
     * @throws IOException
     */
    public static synchronized long read(SocketChannel sc, ByteBuffer[] dsts) throws IOException {
        // static synchronized, so scattering reads without offset are serialized across every
        // channel, as with the matching gather-write.
        long read = 0;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket == true) {
            NIOEvent event = mNIOEventMap.get(sc);
            if (event != null && !event.socketID.equals("")) {
                MSocketEvent socketEvent = null;
                socketEvent = new MSocketEvent();
                // SocketID
                socketEvent.sockID = event.socketID;
                // socket状态
                socketEvent.socketStatus = "3";
                // ClientIP
                socketEvent.clientIP = sc.socket().getLocalAddress().toString().replace("/", "");
                // ServerIP
                socketEvent.serverIP = sc.socket().getInetAddress().getHostAddress().toString();
                // ServerPort
                socketEvent.serverPort = sc.socket().getPort();

                // 接收数据的起始时间点
                socketEvent.recStartTimeMilli = IxnodorTimer.getIxnodorTimeMilli();
                // 接收数据的起始时间
                long recStartTime = System.nanoTime();
                try {
                    read = sc.read(dsts);

                    // Only a positive count is recorded. End of stream (-1) passes back to the
                    // caller untouched.
                    if (read > 0) {
                        // 接收数据结束时间
                        long recEndTime = System.nanoTime();
                        CLog.i("[IXNODOR]", "SocketChannel Read Data Count : " + read + "B");

                        socketEvent.recDataTimeMilli = SocketInjector.countDurationNanoToMilli(recStartTime, recEndTime);
                        socketEvent.recDataNum = read;

                        initRecData(sc, socketEvent, event);

                        MobileDispatcher.dbinsert(socketEvent.toStringReceData(), "nest_socket");
                    }
                } catch (RuntimeException re) {
                    // 接收数据结束时间
                    long recEndTime = System.nanoTime();
                    socketEvent.recDataTimeMilli = SocketInjector.countDurationNanoToMilli(recStartTime, recEndTime);
                    socketClientError(socketEvent, re);
                    throw re;
                } catch (IOException ioe) {
                    // 接收数据结束时间
                    long recEndTime = System.nanoTime();
                    socketEvent.recDataTimeMilli = SocketInjector.countDurationNanoToMilli(recStartTime, recEndTime);
                    socketClientError(socketEvent, ioe);
                    throw ioe;
                }
            } else {
                read = sc.read(dsts);
            }
        } else {
            read = sc.read(dsts);
        }
        return read;
    }

    /**
     * @throws IOException
     */
    public static void close(SocketChannel sc) throws IOException {
        // The entry is removed before close runs, so later read or write calls on this channel
        // record nothing, even if close throws.
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket == true) {
            MSocketEvent socketEvent = new MSocketEvent();
            NIOEvent event = mNIOEventMap.remove(sc);
            // A disconnect record is written only for channels whose connection was recorded with
            // a socket ID. Other channels are just closed.
            if (event != null && !event.socketID.equals("")) {
                // SocketID
                socketEvent.sockID = event.socketID;
                // socket状态
                socketEvent.socketStatus = "4";
                // ClientIP
                socketEvent.clientIP = sc.socket().getLocalAddress().toString().replace("/", "");
                // ServerIP
                if (sc.socket().getInetAddress() != null) {
                    // getInetAddress returns null for a socket that is not connected; in that case
                    // the server IP stays unset.
                    socketEvent.serverIP = sc.socket().getInetAddress().getHostAddress().toString();
                }
                // ServerPort
                socketEvent.serverPort = sc.socket().getPort();
                // Close端口起始时间
                socketEvent.endConnectTimeMilli = IxnodorTimer.getIxnodorTimeMilli();
                try {
                    // The end time is taken before the channel is closed, so the record's end time
                    // precedes the close itself.
                    sc.close();
                } catch (RuntimeException re) {
                    // Failures are recorded with status "4" and rethrown, and no success record
                    // follows.
                    socketClientError(socketEvent, re);
                    // 向上一级抛错
                    throw re;
                } catch (IOException ioe) {
                    socketClientError(socketEvent, ioe);
                    // 向上一级抛错
                    throw ioe;
                }
                // The disconnect record is written only after close returns normally.
                MobileDispatcher.dbinsert(socketEvent.toStringDisconnected(), "nest_socket");
            } else {
                sc.close();
            }
        } else {
            // The entry is removed even with capture off. Entries created while capture was on
            // therefore do not outlive their channel if it is later switched off.
            mNIOEventMap.remove(sc);
            sc.close();
        }
    }

    /**
     * SocketID生成方法
     * @param target SocketAddress
     */
    public static String initSocketID(SocketAddress target) {
        // Builds a UUID from two 64-bit halves. The high half is the target string's hashCode; the
        // low half is the int OR of the device and time hashCodes. Both ints are sign-extended to
        // long. For example, a target hash of 5 makes the ID start "00000000-0000-0005". The same
        // target, device and millisecond always give the same ID.
        String socketID = target.toString();
        String deviceID = EventsHolder.deviceId2();
        String time = String.valueOf(System.currentTimeMillis());
        UUID uuid = new UUID(socketID.hashCode(), deviceID.hashCode() | time.hashCode());
        String requestID = uuid.toString();
        return requestID;
    }

    /**
     * 功能：将异常及其堆栈转为字符串
     * @param ex Exception
     * @return String
     */
    public static String printStackTrace(java.lang.Exception ex) {
        // Formats the exception as its toString followed by "||", then " at " plus each stack
        // frame, each ending in "||". Two frames give "E|| at A|| at B||"; an empty stack gives
        // just "E||".
        StringBuffer sb = new StringBuffer();
        StackTraceElement[] ste = ex.getStackTrace();
        sb.append(ex.toString() + "||");
        for (int i = 0; i < ste.length; i++) {
            sb.append(" at " + ste[i].toString() + "||");
        }
        return sb.toString();
    }

    /**
     * Socket异常枚举
     * @param socketEvent
     * @param uEx
     * @return
     */
    public static MSocketEvent socketErrorEnum (MSocketEvent socketEvent,Exception uEx){
        // The check order matters. ConnectException and NoRouteToHostException extend
        // SocketException, so testing SocketException first would give them 20000.
        // AsynchronousCloseException extends ClosedChannelException, so it receives 10058. Any
        // other IOException or RuntimeException falls to 20001.
        if (uEx instanceof UnknownHostException
                || uEx instanceof UnresolvedAddressException
                || uEx instanceof UnsupportedAddressTypeException) {
            socketEvent.errorCode = 10014;
        } else if (uEx instanceof ProtocolException) {
            socketEvent.errorCode = 10041;
        } else if (uEx instanceof ConnectException
                    || uEx instanceof NoRouteToHostException) {
            socketEvent.errorCode = 10050;
        }else if (uEx instanceof NotYetConnectedException) {
            socketEvent.errorCode = 10057;
        } else if (uEx instanceof ClosedChannelException) {
            socketEvent.errorCode = 10058;
       } else if (uEx instanceof SocketTimeoutException) {
            socketEvent.errorCode = 10060;
        } else if (uEx instanceof SocketException) {
            socketEvent.errorCode = 20000;
        } else {
            socketEvent.errorCode = 20001;
        }

        // Every code path stores the formatted stack in the same event object that was passed in,
        // which is also the object returned.
        socketEvent.exceptionInfo = printStackTrace(uEx);

        return socketEvent;
    }

    /**
     * 客户端异常
     * @param socketEvent
     * @param uEx
     */
    public static void socketClientError(MSocketEvent socketEvent, Exception uEx) {
        // Capture is checked again because this method is public and could be called directly.
        // With capture off, nothing is classified or written.
        if (MobileDispatcher.mServerConfig == null  || MobileDispatcher.mServerConfig.isOpenSocket != true){
            return;
        }

        // 客户端Event对象为空
        if (socketEvent == null) {
            return;
        }

        // socketErrorEnum mutates the passed event, so the caller's object now carries the error
        // code and stack text.
        socketEvent = socketErrorEnum(socketEvent,uEx);

        // The status chosen by the caller selects the record format. Send and receive failures
        // report zero bytes while keeping the duration the caller set. A status outside "1" to "4"
        // writes nothing.
        if(socketEvent.socketStatus.equals("1")){
            MobileDispatcher.dbinsert(socketEvent.toStringConnecting(), "nest_socket");
        }else if(socketEvent.socketStatus.equals("2")){
            socketEvent.sendDataNum = 0;
            MobileDispatcher.dbinsert(socketEvent.toStringSendData(), "nest_socket");
        }else if(socketEvent.socketStatus.equals("3")){
            socketEvent.recDataNum = 0;
            MobileDispatcher.dbinsert(socketEvent.toStringReceData(), "nest_socket");
        }else if(socketEvent.socketStatus.equals("4")){
            MobileDispatcher.dbinsert(socketEvent.toStringDisconnected(), "nest_socket");
        }
    }
}
