/*
 * Replaces the app's socket and address-lookup calls so connect and DNS times can be recorded.
 * When MobileDispatcher.mServerConfig is present and isOpenSocket is set, the lookup wrappers time
 * the InetAddress call with System.nanoTime and store milliseconds in DNSMap under a
 * "hostname_address" key. In the same case the Socket wrappers build an IxnodorSocket, time its
 * construction and hand the start and duration to its SocketConnect; otherwise each wrapper calls
 * the plain java.net method. On a failed connect, SocketConnectException writes an event with the
 * connect time and a DNS time, taken from a fresh lookup for host strings or from DNSMap for
 * addresses. Every connect exception is rethrown after reporting.
 */
package com.ixnodor.agent.app.mobile.g2;

import com.ixnodor.agent.app.mobile.EventsHolder;
import com.ixnodor.agent.app.mobile.events.MSocketEvent;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.IxnodorTimer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketImpl;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.UUID;

public class SocketInjector {

    //DNS解析时间map，key:主机名_ip地址;value:dns解析时间
    public static HashMap<String, Float> DNSMap = new HashMap<String, Float>() {
        // Only put and get are synchronized on the map; any other HashMap method, such as remove
        // or iteration, runs without this lock.
        @Override
        public synchronized Float put(String key, Float value) {
            return super.put(key, value);
        }

        @Override
        public synchronized Float get(Object key) {
            return super.get(key);
        }
    };


    /**
     * Only the first returned address forms the key, so a host with several addresses stores its
     * one time under the first. With monitoring off, the lookup runs untimed and nothing is
     * stored.
     */
    public static InetAddress[] getAllByName(String host) throws UnknownHostException {
        InetAddress[] resultIps = null;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            long start = System.nanoTime();
            resultIps = InetAddress.getAllByName(host);
            long end = System.nanoTime();
            // The map is a static HashMap whose put and get are synchronized on the map.
            // One lookup overwrites any earlier time stored under the same key.
            DNSMap.put(getKey(resultIps[0]), countDurationNanoToMilli(start, end));
        } else {
            resultIps = InetAddress.getAllByName(host);
        }
        return resultIps;
    }

    /**
     * end is taken before getKey runs, so any time spent in getHostName while building the key is
     * not part of the stored duration.
     */
    public static InetAddress getByAddress(byte[] addr) throws UnknownHostException {
        InetAddress resultInet = null;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            long start = System.nanoTime();
            resultInet = InetAddress.getByAddress(addr);
            long end = System.nanoTime();
            DNSMap.put(getKey(resultInet), countDurationNanoToMilli(start, end));
        } else {
            resultInet = InetAddress.getByAddress(addr);
        }
        return resultInet;
    }

    public static InetAddress getByAddress(String host, byte[] addr) throws UnknownHostException {
        InetAddress resultInet = null;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            long start = System.nanoTime();
            resultInet = InetAddress.getByAddress(host, addr);
            long end = System.nanoTime();
            DNSMap.put(getKey(resultInet), countDurationNanoToMilli(start, end));
        } else {
            resultInet = InetAddress.getByAddress(host, addr);
        }
        return resultInet;
    }

    /**
     * The key joins the given name and the resolved address, so two names that resolve to the same
     * address get separate entries.
     */
    public static InetAddress getByName(String host) throws UnknownHostException {
        InetAddress resultInet = null;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            long start = System.nanoTime();
            resultInet = InetAddress.getByName(host);
            long end = System.nanoTime();
            DNSMap.put(getKey(resultInet), countDurationNanoToMilli(start, end));
        } else {
            resultInet = InetAddress.getByName(host);
        }
        return resultInet;
    }


    /**
     * createUnresolved performs no lookup, and the resulting getAddress is null. getKey then
     * catches the NullPointerException and returns "-", so these times all land under "-", and
     * each call overwrites the last.
     */
    public static InetSocketAddress createUnresolved(String host, int port) {
        InetSocketAddress resultsocket = null;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            long start = System.nanoTime();
            resultsocket = InetSocketAddress.createUnresolved(host, port);
            long end = System.nanoTime();
            DNSMap.put(getKey(resultsocket.getAddress()), countDurationNanoToMilli(start, end));
        } else {
            resultsocket = InetSocketAddress.createUnresolved(host, port);
        }
        return resultsocket;
    }

    /**
     * Named after the class it builds. The InetSocketAddress constructor attempts resolution. If
     * that fails, getAddress is null and the time is stored under "-" as well.
     */
    public static InetSocketAddress InetSocketAddress(String host, int port) {
        InetSocketAddress resultsocket = null;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            long start = System.nanoTime();
            resultsocket = new InetSocketAddress(host, port);
            long end = System.nanoTime();
            DNSMap.put(getKey(resultsocket.getAddress()), countDurationNanoToMilli(start, end));
        } else {
            resultsocket = new InetSocketAddress(host, port);
        }
        return resultsocket;
    }


    /**
     * Any exception, including one from a null address, leaves the default "-". Unrelated failures
     * therefore share one key.
     */
    public static String getKey(InetAddress addres) {
        String key = "-";
        try {
            key = addres.getHostName() + "_" + addres.getHostAddress();
        } catch (Exception exception) {

        }
        return key;
    }

    /*
     *  Socket - 9种
     * */

    //1.  你的Socket最基础，没参数
    public static Socket Socket() {
        // No connect happens in this overload, so nothing is timed; the config only decides which
        // socket type is returned.
        Socket myresultsocket = null;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            myresultsocket = new IxnodorSocket();
        } else {
            myresultsocket = new Socket();
        }
        return myresultsocket;
    }

    //2.需要代理访问的Socket，Proxy
    public static Socket Socket(Proxy proxy) {
        // The proxy is passed through as given; as with the no-argument overload, nothing is timed
        // here.
        Socket myresultsocket = null;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            myresultsocket = new IxnodorSocket(proxy);
        } else {
            myresultsocket = new Socket(proxy);
        }
        return myresultsocket;
    }

    //3.SocketImpl?
    public static Socket Socket(SocketImpl impl) throws SocketException {
        // Returns an IxnodorSocket whether or not mServerConfig is set and isOpenSocket is true,
        // unlike the other overloads.
        return new IxnodorSocket(impl);
    }

    //下面为常用socket请求，收集socket对应的dns解析时间

    //4.最常用的socket方法，domain类型字符串，端口
    public static Socket Socket(String hostnamed, int portserver) throws UnknownHostException, IOException {
        Socket myresultsocket = null;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            // starttime comes from the agent clock and marks when the event began; durations use
            // nanoTime, which is only meaningful as a difference.
            long starttime = IxnodorTimer.getIxnodorTimeMilli();
            // The name is resolved once here just to time it, and then again inside the socket
            // constructor. The reported connect duration is timed only after this extra lookup.
            float mDNSTimeMilli = getDnsTime(hostnamed);
            long nanostart = System.nanoTime();
            try {
                IxnodorSocket mIxnodorSocket = new IxnodorSocket(hostnamed, portserver);
                myresultsocket = mIxnodorSocket;
                long nanoend = System.nanoTime();
                // The connect time runs from nanostart, taken after the DNS timing, so the
                // separate DNS time is not part of it.
                mIxnodorSocket.SocketConnect(starttime, countDurationNanoToMilli(nanostart, nanoend));
            } catch (UnknownHostException ex) {
                long nanoend = System.nanoTime();
                float duration = countDurationNanoToMilli(nanostart, nanoend);
                // mDNSTimeMilli is the time of the lookup made before connecting, and it holds the
                // elapsed time even when that lookup failed.
                SocketConnectException(ex, hostnamed, portserver, duration, mDNSTimeMilli);
                throw ex;
            } catch (IOException ex) {
                long nanoend = System.nanoTime();
                float duration = countDurationNanoToMilli(nanostart, nanoend);
                SocketConnectException(ex, hostnamed, portserver, duration, mDNSTimeMilli);
                throw ex;
            }
        } else {
            myresultsocket = new Socket(hostnamed, portserver);
        }
        return myresultsocket;
    }

    //5.domain类型字符串，端口，本地InetAddress,本地端口
    public static Socket Socket(String host, int port, InetAddress localAddr, int localPort) throws IOException {
        Socket myresultsocket = null;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            long starttime = IxnodorTimer.getIxnodorTimeMilli();
            // Same flow as the host-and-port overload; the local address and port only reach the
            // socket constructor.
            float mDNSTimeMilli = getDnsTime(host);
            long nanostart = System.nanoTime();
            try {
                IxnodorSocket mIxnodorSocket = new IxnodorSocket(host, port, localAddr, localPort);
                myresultsocket = mIxnodorSocket;
                long nanoend = System.nanoTime();
                mIxnodorSocket.SocketConnect(starttime, countDurationNanoToMilli(nanostart, nanoend));
            } catch (IOException ex) {
                long nanoend = System.nanoTime();
                float duration = countDurationNanoToMilli(nanostart, nanoend);
                SocketConnectException(ex, host, port, duration, mDNSTimeMilli);
                throw ex;
            }
        } else {
            myresultsocket = new Socket(host, port, localAddr, localPort);
        }
        return myresultsocket;
    }

    //6.domain类型字符串，端口，boolean流访问?
    public static Socket Socket(String host, int port, boolean stream) throws IOException {
        Socket myresultsocket = null;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            long starttime = IxnodorTimer.getIxnodorTimeMilli();
            // stream is forwarded unchanged; the timing and reporting match the other host-string
            // overloads.
            float mDNSTimeMilli = getDnsTime(host);
            long nanostart = System.nanoTime();
            try {
                IxnodorSocket mIxnodorSocket = new IxnodorSocket(host, port, stream);
                myresultsocket = mIxnodorSocket;
                long nanoend = System.nanoTime();
                mIxnodorSocket.SocketConnect(starttime, countDurationNanoToMilli(nanostart, nanoend));
            } catch (IOException ex) {
                long nanoend = System.nanoTime();
                float duration = countDurationNanoToMilli(nanostart, nanoend);
                SocketConnectException(ex, host, port, duration, mDNSTimeMilli);
                throw ex;
            }
        } else {
            myresultsocket = new Socket(host, port, stream);
        }
        return myresultsocket;
    }

    //7.InetAddress指定ip地址，端口
    public static Socket Socket(InetAddress address, int port) throws IOException {
        Socket myresultsocket = null;
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            // The address is already resolved, so no DNS time is measured before connecting; none
            // is passed to SocketConnect.
            long starttime = IxnodorTimer.getIxnodorTimeMilli();
            long nanostart = System.nanoTime();
            try {
                IxnodorSocket mIxnodorSocket = new IxnodorSocket(address, port);
                myresultsocket = mIxnodorSocket;
                long nanoend = System.nanoTime();
                mIxnodorSocket.SocketConnect(starttime, countDurationNanoToMilli(nanostart, nanoend));
            } catch (IOException ex) {
                long nanoend = System.nanoTime();
                float duration = countDurationNanoToMilli(nanostart, nanoend);
                // Read from DNSMap only on failure. It is non-zero only if an earlier wrapped
                // lookup stored the same hostname_address pair, and 0 otherwise.
                float mDNSTimeMilli = getDuration(getKey(address));
                // The textual address is reported as the server, not the host name.
                SocketConnectException(ex, address.getHostAddress(), port, duration, mDNSTimeMilli);
                throw ex;
            }
        } else {
            myresultsocket = new Socket(address, port);
        }
        return myresultsocket;
    }

    //8.InetAddress指定ip地址，端口，InetAddress,端口(与第五个方法对应)
    public static Socket Socket(InetAddress address, int port, InetAddress localAddr, int localPort) throws IOException {
        Socket myresultsocket = null;
        // Mirrors the address-and-port overload, with the local binding passed through to the
        // constructor.
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            long starttime = IxnodorTimer.getIxnodorTimeMilli();
            long nanostart = System.nanoTime();
            try {
                IxnodorSocket mIxnodorSocket = new IxnodorSocket(address, port, localAddr, localPort);
                myresultsocket = mIxnodorSocket;
                long nanoend = System.nanoTime();
                mIxnodorSocket.SocketConnect(starttime, countDurationNanoToMilli(nanostart, nanoend));
            } catch (IOException ex) {
                long nanoend = System.nanoTime();
                float duration = countDurationNanoToMilli(nanostart, nanoend);
                float mDNSTimeMilli = getDuration(getKey(address));
                SocketConnectException(ex, address.getHostAddress(), port, duration, mDNSTimeMilli);
                throw ex;
            }
        } else {
            myresultsocket = new Socket(address, port, localAddr, localPort);
        }
        return myresultsocket;
    }

    //9.InetAddress指定ip地址，端口，boolean流访问?
    public static Socket Socket(InetAddress addr, int port, boolean stream) throws IOException {
        Socket myresultsocket = null;
        // Same flow as the other address overloads; stream is passed through unchanged.
        if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
            long starttime = IxnodorTimer.getIxnodorTimeMilli();
            long nanostart = System.nanoTime();
            try {
                IxnodorSocket mIxnodorSocket = new IxnodorSocket(addr, port, stream);
                myresultsocket = mIxnodorSocket;
                long nanoend = System.nanoTime();
                mIxnodorSocket.SocketConnect(starttime, countDurationNanoToMilli(nanostart, nanoend));
            } catch (IOException ex) {
                long nanoend = System.nanoTime();
                float duration = countDurationNanoToMilli(nanostart, nanoend);
                float mDNSTimeMilli = getDuration(getKey(addr));
                SocketConnectException(ex, addr.getHostAddress(), port, duration, mDNSTimeMilli);
                throw ex;
            }
        } else {
            myresultsocket = new Socket(addr, port, stream);
        }
        return myresultsocket;
    }

    /**
     * Truncates to whole microseconds before converting: 2,345,678 ns becomes 2345 µs, then 2.345
     * ms, and the sub-microsecond remainder is dropped.
     */
    public static float countDurationNanoToMilli(long start, long end) {

        long durationnano = end - start;
        long durationmicro = durationnano / 1000;
        float duration = durationmicro / 1000.00f;
        return duration;
    }

    /**
     * Every catch branch also sets the elapsed time, so the starting -1 is replaced on each path
     * and callers get a time even for a failed lookup. Only a successful lookup is stored in
     * DNSMap.
     */
    private static float getDnsTime(String hostnamed) {
        long dnsstarttime = System.nanoTime();
        float mDNSTimeMilli = -1;
        InetAddress ip = null;
        try {
            ip = InetAddress.getByName(hostnamed);
            long dnsendttime = System.nanoTime();
            DNSMap.put(getKey(ip), countDurationNanoToMilli(dnsstarttime, dnsendttime));
            mDNSTimeMilli = countDurationNanoToMilli(dnsstarttime, dnsendttime);
        } catch (UnknownHostException e) {
            long dnsendttime = System.nanoTime();
            mDNSTimeMilli = countDurationNanoToMilli(dnsstarttime, dnsendttime);
        } catch (Exception exception) {
            long dnsendttime = System.nanoTime();
            mDNSTimeMilli = countDurationNanoToMilli(dnsstarttime, dnsendttime);
        }
        return mDNSTimeMilli;
    }

    /**
     * Reports a failed connect as status "1", with an error kind set by NIOSocketInjector. The DNS
     * time passed in is written to mDNSTimeMilli. The start time is the moment of reporting less
     * the connect duration.
     */
    public static void SocketConnectException(Exception ex, String serverip, int serverport, float tcpmili, float dnsmili) {
        // The whole report runs inside a try, so a failure while building or writing the event is
        // printed and the caller still rethrows its own exception.
        try {
            if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
                MSocketEvent mse = new MSocketEvent();
                mse.sockID = initSocketID(serverip);
                // No connected socket exists on this path, so the class, method and client fields
                // are left blank or zero.
                mse.className = "";
                mse.methodName = "";
                mse.clientIP = "";
                mse.clientPort = 0;
                mse.serverIP = serverip;
                mse.serverPort = serverport;
                // The cast drops the fraction, so a tcpmili of 12.7 moves the start back by 12 ms.
                mse.startConnectTimeMilli = IxnodorTimer.getIxnodorTimeMilli() - (long) tcpmili;
                mse.socketStatus = "1";
                mse.mDNSTimeMilli = dnsmili;
                mse.mConnectDurationTimeMilli = tcpmili;
                // These defaults stay in the event if socketErrorEnum leaves them unchanged.
                mse.errorCode = 0;
                mse.exceptionInfo = "";
                NIOSocketInjector.socketErrorEnum(mse, ex);
                MobileDispatcher.dbinsert(mse.toStringConnecting(), "nest_socket");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns 0 when no time is stored, so a missing entry and a zero-length lookup read the same.
     */
    public static float getDuration(String key) {
        float float_duration = 0;
        if (DNSMap.get(key) != null)
            float_duration = DNSMap.get(key).floatValue();
        return float_duration;
    }

    /**
     * Builds the UUID from the hashCode of the IP as the high bits and the OR of the device id's
     * and current time's hashCodes as the low bits. Two failures to the same IP within the same
     * millisecond on one device get the same id.
     */
    public static String initSocketID(String ip) {
        String one = ip;
        String two = EventsHolder.deviceId2();
        String three = String.valueOf(System.currentTimeMillis());
        UUID socketid = new UUID(one.hashCode(), two.hashCode() | three.hashCode());
        return socketid.toString();
    }

}
