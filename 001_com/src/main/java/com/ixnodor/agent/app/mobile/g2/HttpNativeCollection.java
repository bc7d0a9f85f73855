/*
 * Runs a loopback-only TCP server that receives network timing records from native code. Each
 * accepted socket is read to end of stream on MobileDispatcher.fixedNativeThreadPool. The text is
 * split on "||", and NET records with at least 15 fields become MHttpNative entries. Entries whose
 * URL matches domainFilter are dropped. Kept entries are appended to the shared
 * MobileDispatcher.mHttpNative list under httpNativeLock, after which entries older than two
 * minutes are pruned. run blocks in the accept loop, so the object must be started as a thread.
 */
package com.ixnodor.agent.app.mobile.g2;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.events.MHttpNative;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HttpNativeCollection extends Thread {
	
	/**
	 * Fixed port; the server binds it on the loopback address only, so only processes on the same
	 * device can connect.
	 */
	public static final int PORT = 26790;
	/**
	 * Buffer filled with spaces at server start; each connection handler reads into its own buffer.
	 */
	public byte[] len = new byte[1024];
	
	/**
	 * Entries are matched as substrings of the record's URL, not as exact hosts. The list is
	 * public and mutable, so entries can be added at runtime.
	 */
	public static List<String> domainFilter = new ArrayList<String>();
	
	static {
		domainFilter.add("portal.agent.example");
		domainFilter.add("data.agent.example");
		domainFilter.add("data-local.agent.example");
		domainFilter.add("data-qa.agent.example");
	}
	
	@Override
	public void run() {
		initSocketServer();
	}
	
	public void initSocketServer() {
		Arrays.fill(len, (byte) ' ');
		try {
			// Backlog of 50 pending connections. A bind failure, such as the port already in use,
			// lands in the IOException handler and the server never starts.
			ServerSocket ss = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
			// The loop ends only on an exception or a null socket. Each connection is handed off
			// immediately, so one slow sender does not block accept.
			while (true) {
				Socket s = ss.accept();
				
				if (s == null) {
					CLog.d("[APM_AGENT]", "socket is null now.");
					break;
				}
				
				startSocket(s);
			}
		} catch (IOException e) {
			e.printStackTrace();
			CLog.e("[APM_AGENT]", "initSocketServer Exception : " + e.toString());
		} catch (Error e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * A record is processed only after the sender closes or shuts down its output, because reading
	 * stops only when read returns -1. Each connection is handled once and then closed.
	 */
	public void startSocket(final Socket s) {
		final Runnable r = new Runnable() {
			@Override
			public void run() {
				byte[] buf = new byte[1024];
				try {
					InputStream input = s.getInputStream();
					
					StringBuffer sBuffer = new StringBuffer();
					int count = input.read(buf);
					while (count > 0) {
						// The buffer is refilled with spaces so leftover bytes from an earlier
						// read never show.
						sBuffer.append(new String(buf, 0, count));
						Arrays.fill(buf, (byte) ' ');
						count = input.read(buf);
					}
					
					// Whitespace-only or empty input is ignored; surrounding whitespace is trimmed
					// before parsing.
					if (sBuffer == null || sBuffer.toString().trim().equals("")) {
						return;
					}
					String str = sBuffer.toString().trim();
					
					addOrUpdateHttpNative(str);
				} catch (IOException e) {
					e.printStackTrace();
					CLog.e("[APM_AGENT]", "startSocket Exception : " + e.toString());
				} finally {
					try {
						s.close();
					} catch (IOException e) {
					}
				}
			}
		};
		// If the pool rejects the task or throws, the connection's record is silently dropped.
		try {
			MobileDispatcher.fixedNativeThreadPool.execute(r);
		} catch (Exception | Error e1) {
		}
	}
	
	public void addOrUpdateHttpNative(String str) {
		
		if (str == null || str.equals("")) {
			return;
		}
		
		// The regex escapes both pipes so the split is on the literal "||". For example
		// "NET||0||..." yields "NET", "0" and so on. At least two fields are required.
		String[] arr = str.split("\\|\\|");
		
		if (arr == null || arr.length <= 1) {
			return;
		}
		
		if (arr[0].toString().equals("NET")) {
			handleNETData(arr);
		} else if (arr[0].toString().equals("SSL")) {
			// SSL records are not processed
		}
		
	}
	
	/**
	 * Field layout: 1 flag, 2 URL, 3 IP, 4 fd, 5–6 DNS start seconds and microseconds, 7 DNS
	 * duration, 8–9 TCP start, 10 TCP duration, 11–13 SSL start and duration, 14 first duration.
	 * Shorter records are ignored, and any parse error drops the record silently.
	 */
	public void handleNETData(String[] arr) {
		
		int length = arr.length;
		
		try {
			if (length >= 15) {
				MHttpNative mhn = new MHttpNative();
				int flag = Integer.parseInt(arr[1].toString());
				
				mhn.url = arr[2].toString();
				// A record is dropped when its url contains a filter entry.
				if(filterDomain(mhn.url)){
					return;
				}
				
				mhn.ip = arr[3].toString();
				mhn.fd = Integer.parseInt(arr[4].toString());
				
				// start times arrive as seconds plus microseconds; stored as milliseconds
				long dnsSTime = Long.parseLong(arr[5].toString());
				long dnsSMecr = Long.parseLong(arr[6].toString());
				// Example: 1000 seconds and 250000 microseconds give 1000 * 1000 + 250 = 1000250
				// ms; microseconds below 1000 are truncated.
				mhn.dnsStartTime = dnsSTime * 1000 + dnsSMecr / 1000;
				mhn.dnsdur = Float.parseFloat(arr[7].toString());
				
				long tcpSTime = Long.parseLong(arr[8].toString());
				long tcpSMecr = Long.parseLong(arr[9].toString());
				mhn.tcpStartTime = tcpSTime * 1000 + tcpSMecr / 1000;
				mhn.tcpdur = Float.parseFloat(arr[10].toString());
				
				// SSL fields are read only when the flag is 1; otherwise they keep their defaults
				// even though the record still has those positions.
				if (flag == 1) {
					long sslSTime = Long.parseLong(arr[11].toString());
					long sslSMecr = Long.parseLong(arr[12].toString());
					mhn.sslStartTime = sslSTime * 1000 + sslSMecr / 1000;
					mhn.ssldur = Float.parseFloat(arr[13].toString());
				}
				
				mhn.firstdur = Float.parseFloat(arr[14].toString());
				
				mhn.recTime = System.currentTimeMillis();
				
				CLog.i("[APM_AGENT]", "MHttpNative Data : " + mhn.toString());
				
				// scanHttpNative takes the same lock again. Java monitors are reentrant, so
				// calling it here does not deadlock.
				synchronized (MobileDispatcher.httpNativeLock) {
					if (mhn != null) {
						MobileDispatcher.mHttpNative.add(mhn);
						scanHttpNative();
					}
				}
				
			}
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Updates the first stored entry whose fd matches with the SSL start and duration, then prunes
	 * old entries. Nothing is added when no entry matches.
	 */
	public void handleSSLData(String[] arr) {
		
		if (arr.length < 4) {
			return;
		}
		
		try {
			synchronized (MobileDispatcher.httpNativeLock) {
				if (MobileDispatcher.mHttpNative.size() > 0) {
					int fd = Integer.parseInt(arr[1].toString());	
					
					for (int i = 0; i < MobileDispatcher.mHttpNative.size(); i++) {						
						if (fd == MobileDispatcher.mHttpNative.get(i).fd) {
							long sslSTime = Long.parseLong(arr[2].toString());
							long sslSMecr = Long.parseLong(arr[3].toString());
							
							MobileDispatcher.mHttpNative.get(i).sslStartTime = sslSTime * 1000 + sslSMecr / 1000;
							MobileDispatcher.mHttpNative.get(i).ssldur = Float.parseFloat(arr[4].toString());
							break;
						}
					}		
					
					scanHttpNative();
				}
			}
		} catch (Exception e) {
		}
		
	}	

	// Drops entries received more than two minutes ago
	public void scanHttpNative() {
		synchronized (MobileDispatcher.httpNativeLock) {
			try {
				if (MobileDispatcher.mHttpNative.size() > 0) {
					for (int i = 0; i < MobileDispatcher.mHttpNative.size(); i++) {
						// After a removal, i is decremented so the element that shifted into slot
						// i is checked on the next pass.
						if (System.currentTimeMillis()- MobileDispatcher.mHttpNative.get(i).recTime > 120000) {
							MobileDispatcher.mHttpNative.remove(i);
							i--;
						}
					}
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Checks whether the given string contains any filter entry.
	 */
	public boolean filterDomain(String domain){
		// Stops at the first filter entry found in the string; an empty filter list never drops a
		// record.
		boolean found = false;
		for(int i = 0 ; i < domainFilter.size() ; i ++){
			if(domain.contains(domainFilter.get(i))){
				found = true;
				break;
			}
		}
		return found;
	}
	
}
