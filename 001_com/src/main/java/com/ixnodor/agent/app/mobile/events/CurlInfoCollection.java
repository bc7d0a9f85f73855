package com.ixnodor.agent.app.mobile.events;

import com.ixnodor.agent.app.log.CLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public class CurlInfoCollection extends Thread {
	
	public static final int PORT = 26789;

	@Override
	public void run() {
		initSocketServer();
	}
	
	public void initSocketServer() {
		boolean isRun = true;
		byte[] len = new byte[1024];
		Arrays.fill(len, (byte) ' ');
		ServerSocket ss = null;
		try {
			ss = new ServerSocket(PORT, 50, InetAddress.getByName(null));
			while (isRun) {
				Socket s = ss.accept();
				
				if(s==null){
					CLog.d("[IXNODOR]", "socket is null now.");
					return;
				}
				try {
				if(MobileDispatcher.mServerConfig==null || !MobileDispatcher.mServerConfig.isOpenCurl){
					CLog.d("[IXNODOR]", "Curl collector is closing.");
					if(ss.isBound() && !ss.isClosed()){
						isRun = false;
						ss.close();
						break;
					}
				}
				// Accept Data From Socket
				InputStream os = s.getInputStream();
				StringBuffer sBuffer = new StringBuffer();
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				
				int count =os.read(len);
				while(count > 0){
					data.write(len, 0, count);
					Arrays.fill(len, (byte) ' ');
					count =os.read(len);
				}
				sBuffer.append(data.toString().trim());
				
				if(sBuffer == null || sBuffer.length() == 0){
					continue;
				}
				// Parse Data To Bean MRequest;
				MRequest request;
				try {
					request = parseMRequest(sBuffer.toString().trim());
				} catch (RuntimeException e) {
					CLog.d("[IXNODOR]", "Curl data is malformed: " + e.toString());
					continue;
				}
				if(request != null){
					// Write Data To SQLite;
					MobileDispatcher.dbinsert(request.toString(), "requests");
				}
				} catch (IOException e) {
					CLog.d("[IXNODOR]", e.toString());
				} finally {
					try {
						s.close();
					} catch (IOException e) {
						CLog.d("[IXNODOR]", e.toString());
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			CLog.d("[IXNODOR]", e.toString());
		}catch (Error e) {
			e.printStackTrace();
		} finally {
			if (ss != null && !ss.isClosed()) {
				try {
					ss.close();
				} catch (IOException e) {
					CLog.d("[IXNODOR]", e.toString());
				}
			}
		}
	}
	
	
	private MRequest parseMRequest(String request) {
		MRequest mRequest = new MRequest();
		String[] requestArr = request.split(";cwsa;");
		mRequest.url = requestArr[0];
		
		String first = requestArr[2].split(":")[1];
		mRequest.first_packet_time = (int)Double.parseDouble(first);
		
		String isError = requestArr[3].split(":")[1];
		mRequest.is_error = Integer.parseInt(isError);
		
		String receive = requestArr[4].split(":")[1];
		mRequest.receive = Integer.parseInt(receive);
		
		String response = requestArr[5].split(":")[1];
		mRequest.response_time = (int)Double.parseDouble(response);
		
		String send = requestArr[6].split(":")[1];
		mRequest.send = Integer.parseInt(send);
		
		String execute = requestArr[7].split(":")[1];
		mRequest.execute_time = Double.valueOf(execute).longValue();
		mRequest.error_type = requestArr[9].split(":")[1];

		if(mRequest.is_error == 1 && mRequest.error_type.equals("network")) {
			mRequest.error_code = "curl_"+requestArr[8].split(":")[1];
		}

		if(mRequest.is_error == 1 && mRequest.error_type.equals("http")){
			mRequest.error_code = requestArr[8].split(":")[1];
		}

		mRequest.httpMethod = requestArr[10].split(":")[1];
		
		return mRequest;
	}
	
}
