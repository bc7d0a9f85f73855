/*
 * A drop-in Socket that passes every socket operation to the platform implementation and also
 * records connect and close activity as MSocketEvent rows in the "nest_socket" table. Rows are
 * written only while MobileDispatcher.mServerConfig exists and has isOpenSocket set. Each socket
 * owns one MSocketEvent: a successful connect fills in its id, addresses, DNS time and timings,
 * and close later reuses the same object to add the end time and status. getInputStream and
 * getOutputStream wrap the platform streams with the socket id and addresses present when they are
 * called, so these values are only filled in if the streams are taken after the connect record is
 * written.
 */
package com.ixnodor.agent.app.mobile.g2;

import com.ixnodor.agent.app.mobile.events.MSocketEvent;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.IxnodorTimer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImpl;
import java.net.UnknownHostException;
import java.nio.channels.SocketChannel;

public class IxnodorSocket extends Socket {

	/**
	 * Stays empty until a successful connect is recorded with socket recording enabled. The value
	 * it holds at the time is passed to each stream wrapper.
	 */
	private String           socketid                  = "";
	private String           className                 = "";
	private String           methodName                = "";

	/**
	 * Wall-clock start from IxnodorTimer, in milliseconds, reported as the connect start time.
	 */
	private long             startConnectTime          = 0;
	 /**
	  * Elapsed connect time derived from System.nanoTime, so changes to the wall clock do not
	  * affect it.
	  */
	 private float mConnectDurationTime = 0;

	 private MSocketEvent socketEvent = null;

	/**
	 * Every constructor creates the event only after super returns.
	 */
	public IxnodorSocket() {
		super();
		socketEvent = initMSocketEvent(socketEvent);
	}

	public IxnodorSocket(String dstName, int dstPort) throws UnknownHostException, IOException {
		super(dstName, dstPort);
		socketEvent = initMSocketEvent(socketEvent);
	}

	public IxnodorSocket(String dstName, int dstPort, InetAddress localAddress, int localPort) throws IOException {
		super(dstName, dstPort, localAddress, localPort);
		socketEvent = initMSocketEvent(socketEvent);
	}

	@Deprecated
	public IxnodorSocket(String hostName, int port, boolean streaming) throws IOException {
		super(hostName, port, streaming);
		socketEvent = initMSocketEvent(socketEvent);
	}

	public IxnodorSocket(InetAddress dstAddr, int dstPort) throws IOException {
		super(dstAddr, dstPort);
		socketEvent = initMSocketEvent(socketEvent);
	}

	public IxnodorSocket(InetAddress dstAddress, int dstPort, InetAddress localAddress, int localPort) throws IOException {
		super(dstAddress, dstPort, localAddress, localPort);
		socketEvent = initMSocketEvent(socketEvent);
	}

	@Deprecated
	public IxnodorSocket(InetAddress addr, int port, boolean streaming) throws IOException {
		super(addr, port, streaming);
		socketEvent = initMSocketEvent(socketEvent);
	}

	public IxnodorSocket(Proxy proxy) {
		super(proxy);
		socketEvent = initMSocketEvent(socketEvent);
	}

	protected IxnodorSocket(SocketImpl impl) throws SocketException {
		super(impl);
		socketEvent = initMSocketEvent(socketEvent);
	}

	@Override
	public void connect(SocketAddress remoteAddr) throws IOException {
         // Two clocks are used: IxnodorTimer gives the reported start timestamp, and the nanoTime
         // difference is handed to SocketInjector to become the duration.
         startConnectTime = IxnodorTimer.getIxnodorTimeMilli();
                long start     = System.nanoTime();
		try {
			super.connect(remoteAddr);
                    long end       = System.nanoTime();
                    mConnectDurationTime = SocketInjector.countDurationNanoToMilli(start, end);
                    // Recorded only after super.connect succeeds, because the record reads the
                    // local and remote addresses from the now-connected socket.
                    SocketConnect();

		} catch (IOException ex) {
                    long end       = System.nanoTime();
                    float dur      = SocketInjector.countDurationNanoToMilli(start, end);
                    // The failure is recorded with the elapsed time, then the same exception is
                    // rethrown, so callers see the platform's usual behaviour.
                    SocketConnectException(remoteAddr, ex, dur);
				throw ex;
		}
	}

	/**
	 * Same timing and recording as the single-argument connect. The timeout is passed to super
	 * unchanged.
	 */
	@Override
	public void connect(SocketAddress remoteAddr, int timeout) throws IOException {

            startConnectTime = IxnodorTimer.getIxnodorTimeMilli();
            long                         start          = System.nanoTime();
		try {
			super.connect(remoteAddr, timeout);
                        long end       = System.nanoTime();
                        mConnectDurationTime = SocketInjector.countDurationNanoToMilli(start, end);
                        SocketConnect();

		} catch (IOException ex) {
                        long end       = System.nanoTime();
                        float dur      = SocketInjector.countDurationNanoToMilli(start, end);
                        SocketConnectException(remoteAddr, ex, dur);
			throw ex;
                }

	}

        /**
         * The close is recorded after super.close, including for a socket that never connected. On
         * failure the error is recorded and then rethrown.
         */
        @Override
        public synchronized void close() throws IOException {
		try {
			super.close();
			SocketClose(socketEvent, false, null);
		} catch (IOException ex) {
			SocketClose(socketEvent, true, ex);
			throw ex;
                }
        }

        @Override
        public InetAddress getInetAddress() {
		return super.getInetAddress();
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
		// Each call builds a new wrapper around the platform stream.
		IxnodorOutputStream cos = new IxnodorOutputStream(super.getOutputStream(), socketid, socketEvent.clientIP, socketEvent.serverIP, socketEvent.serverPort);
		return cos;
        }

        @Override
        public InputStream getInputStream() throws IOException {
		IxnodorInputStream cis = new IxnodorInputStream(super.getInputStream(), socketid, socketEvent.clientIP, socketEvent.serverIP, socketEvent.serverPort);
		return cis;
        }

        @Override
        public boolean getKeepAlive() throws SocketException {
		return super.getKeepAlive();
        }

        @Override
        public InetAddress getLocalAddress() {
		return super.getLocalAddress();
        }

        @Override
        public int getLocalPort() {
		return super.getLocalPort();
        }

        @Override
        public int getPort() {
		return super.getPort();
        }

        @Override
        public int getSoLinger() throws SocketException {
		return super.getSoLinger();
        }

        @Override
        public synchronized int getReceiveBufferSize() throws SocketException {
		return super.getReceiveBufferSize();
        }

        @Override
        public synchronized int getSendBufferSize() throws SocketException {
		return super.getSendBufferSize();
        }

        @Override
        public synchronized int getSoTimeout() throws SocketException {
		return super.getSoTimeout();
        }

        @Override
        public boolean getTcpNoDelay() throws SocketException {
		return super.getTcpNoDelay();
        }

        @Override
        public void setKeepAlive(boolean keepAlive) throws SocketException {
		super.setKeepAlive(keepAlive);
        }

        @Override
        public synchronized void setSendBufferSize(int size) throws SocketException {
		super.setSendBufferSize(size);
        }

        @Override
        public synchronized void setReceiveBufferSize(int size) throws SocketException {
		super.setReceiveBufferSize(size);

        }

        @Override
        public void setSoLinger(boolean on, int timeout) throws SocketException {
		super.setSoLinger(on, timeout);
        }

        @Override
        public synchronized void setSoTimeout(int timeout) throws SocketException {
		super.setSoTimeout(timeout);
        }

        @Override
        public void setTcpNoDelay(boolean on) throws SocketException {
		super.setTcpNoDelay(on);
        }

        @Override
        public String toString() {
		return super.toString();
        }

        @Override
        public void shutdownInput() throws IOException {
		super.shutdownInput();
        }

        @Override
        public void shutdownOutput() throws IOException {
		super.shutdownOutput();
        }

        @Override
        public SocketAddress getLocalSocketAddress() {
                return super.getLocalSocketAddress();
        }

	@Override
        public SocketAddress getRemoteSocketAddress() {
                return super.getRemoteSocketAddress();
        }

	@Override
        public boolean isBound() {
                return super.isBound();
        }

	@Override
        public boolean isConnected() {
                return super.isConnected();
        }

	@Override
	public boolean isClosed() {
		return super.isClosed();
        }

	@Override
	public void bind(SocketAddress localAddr) throws IOException {
		super.bind(localAddr);
        }

	@Override
	public boolean isInputShutdown() {
		return super.isInputShutdown();
        }

	@Override
	public boolean isOutputShutdown() {
		return super.isOutputShutdown();
        }

	@Override
	public void setReuseAddress(boolean reuse) throws SocketException {
		super.setReuseAddress(reuse);
	}

	@Override
        public boolean getReuseAddress() throws SocketException {
                return super.getReuseAddress();
        }

	@Override
        public void setOOBInline(boolean oobinline) throws SocketException {
                super.setOOBInline(oobinline);
        }

	@Override
        public boolean getOOBInline() throws SocketException {
                return super.getOOBInline();
        }

	@Override
        public void setTrafficClass(int value) throws SocketException {
                super.setTrafficClass(value);
        }

	@Override
        public int getTrafficClass() throws SocketException {
                return super.getTrafficClass();
        }

	@Override
        public void sendUrgentData(int value) throws IOException {
                super.sendUrgentData(value);
        }

	@Override
        public SocketChannel getChannel() {
                return super.getChannel();
        }

	@Override
        public void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
                super.setPerformancePreferences(connectionTime, latency, bandwidth);
        }

   /**
    * Lets callers supply a start time taken elsewhere. It only takes effect in records written
    * afterwards.
    */
   public void setStartConnectTime(long start) {
           startConnectTime = start;
   }

   public void setConnectDurationTime(float duration) {
           mConnectDurationTime = duration;
   }



   /**
    * Records a connect using the stored start time and duration, which are set by connect or by
    * the setters.
    */
   public void SocketConnect() {

           SocketConnect(socketEvent, className, methodName, startConnectTime, mConnectDurationTime);

   }

   /**
    * On failure the socket has no connected endpoint, so the address is read from the argument
    * instead. If that argument is not an InetSocketAddress, or its address is unresolved, the
    * resulting exception is caught and printed, no row is written, and connect still rethrows the
    * original error.
    */
   public void SocketConnectException(SocketAddress addr, Exception ex, float dur) {
    try{
      if(MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
                socketEvent.sockID               = SocketInjector.initSocketID(((InetSocketAddress) addr).getAddress().getHostAddress());
                socketEvent.className            = "";
                socketEvent.methodName           = "";
                socketEvent.clientIP             = "";
                // No local endpoint exists, so the client fields stay empty or zero and the DNS
                // time is 0.
                socketEvent.clientPort           = 0;
                socketEvent.serverIP             = ((InetSocketAddress) addr).getAddress().getHostAddress();
                socketEvent.serverPort           = ((InetSocketAddress) addr).getPort();
                // As on the success path, the start time is the one stored when the connect began.
                socketEvent.startConnectTimeMilli=  startConnectTime;
                socketEvent.socketStatus         = "1";
                socketEvent.mDNSTimeMilli        = 0;
                socketEvent.mConnectDurationTimeMilli = dur;
                socketEvent.errorCode            = 0;
                socketEvent.exceptionInfo        ="";
		// Called after errorCode and exceptionInfo are reset, so anything it sets from the
		// exception is kept in the row.
		NIOSocketInjector.socketErrorEnum(socketEvent, ex);
		MobileDispatcher.dbinsert(socketEvent.toStringConnecting(),
				"nest_socket");
    }
    } catch (Exception e) {
      e.printStackTrace();
    }

   }

   /**
    * Sets both timing fields and records in one step. The values persist for any later no-argument
    * SocketConnect call.
    */
   public void SocketConnect(long start, float duration) {
           startConnectTime = start;
           mConnectDurationTime = duration;
           SocketConnect(socketEvent, className, methodName, startConnectTime, mConnectDurationTime);
   }

	/**
	 * The socketEvent parameter shadows the field, and every caller shown passes the field itself.
	 * All exceptions are caught and printed, so a recording failure never breaks the connect that
	 * triggered it.
	 */
	public void SocketConnect(MSocketEvent socketEvent, String classname, String methodname, long startConnectTime, float connectDurationTime) {
		try {
			if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
                            // Stored in the field as well as in the event, so streams obtained
                            // after this point carry the id.
                            socketid                         = SocketInjector.initSocketID(getInetAddress().getHostAddress()); 
				socketEvent.sockID               = socketid;
                                socketEvent.className            = "";
                                socketEvent.methodName           = "";
				socketEvent.clientIP             = getLocalAddress().getHostAddress();
				socketEvent.clientPort           = getLocalPort();
				socketEvent.serverIP             = getInetAddress().getHostAddress();
				socketEvent.serverPort           = getPort();
				// Status "1" marks a connect record; SocketClose uses "4" for a disconnect on the
				// same event.
				socketEvent.socketStatus         = "1";
				// The DNS time is looked up from SocketInjector under a key built from the remote
				// address.
				socketEvent.mDNSTimeMilli        = SocketInjector.getDuration(SocketInjector.getKey(getInetAddress()));
				socketEvent.startConnectTimeMilli= startConnectTime;
                                socketEvent.mConnectDurationTimeMilli = connectDurationTime;
                                socketEvent.errorCode            = 0;
                                socketEvent.exceptionInfo        ="";
				MobileDispatcher.dbinsert(socketEvent.toStringConnecting(), "nest_socket");
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Because the connect path filled this same event, its id, addresses and start time are
	 * carried into the disconnect row.
	 */
	public void SocketClose(MSocketEvent socketEvent, boolean isError, Exception ex) {
		try {
			if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenSocket) {
				socketEvent.socketStatus            = "4";
				socketEvent.endConnectTimeMilli     =  IxnodorTimer.getIxnodorTimeMilli();
                                // Error fields are reset first, so a clean close never repeats an
                                // error recorded earlier on this event. socketErrorEnum then fills
                                // them only when isError is true.
                                socketEvent.errorCode               = 0;
                                socketEvent.exceptionInfo           = "";

				if (isError) {
					NIOSocketInjector.socketErrorEnum(socketEvent, ex);
				}
				MobileDispatcher.dbinsert(socketEvent.toStringDisconnected(), "nest_socket");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ignores its argument and always returns a fresh MSocketEvent, so each socket gets its own
	 * event object.
	 */
	public MSocketEvent initMSocketEvent(MSocketEvent socketEvent) {
		socketEvent = new MSocketEvent();
		return socketEvent;
	}

}
