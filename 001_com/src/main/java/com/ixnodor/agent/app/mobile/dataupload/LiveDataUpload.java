package com.ixnodor.agent.app.mobile.dataupload;

import com.ixnodor.agent.app.log.CLog;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.zip.GZIPOutputStream;

public class LiveDataUpload {
	
	/**
	 * Sends the string as a gzip body. Returns true only if writing and reading the whole response
	 * raised no exception. There is no retry.
	 */
	public static boolean directSendLiveData(String senddata){
		boolean ishttpsuccess = false;
		HttpURLConnection conn = DataUpload.getLiveConn();
		if(conn != null){
			try{
				conn.setRequestProperty("Content-Encoding", "gzip");

				OutputStream out = conn.getOutputStream();
				BufferedWriter send = new BufferedWriter(new OutputStreamWriter(
						new GZIPOutputStream(out)));
				send.write(senddata);
				send.flush();
				// Closing the writer writes the gzip trailer. It must happen before the response
				// is read.
				send.close();
				out.close();

				// An error status makes getInputStream throw, which counts as failure.
				InputStream inputStream = conn.getInputStream();
				while (true) {
					int response = inputStream.read();
					if (response == -1)
						break;
				}
				inputStream.close();

				conn.disconnect();
				CLog.i("[IXNODOR]", "Live Data is submitted successfully.");
				CLog.i("[IXNODOR]", "Live Data Info : " + senddata);
				ishttpsuccess = true;
			} catch (Exception e) {
				e.printStackTrace();
				conn.disconnect();
			}
		}
		return ishttpsuccess;
	}

}
