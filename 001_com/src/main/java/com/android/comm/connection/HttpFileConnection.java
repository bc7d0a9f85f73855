/*
 * Uploads one file plus form fields as a multipart/form-data POST and returns the server's reply
 * as a string. postFile opens the connection and sets its headers. makeMetaData builds the field
 * parts and the file part header, and write streams them, the file in 3 KB blocks and the closing
 * boundary, reporting a percentage through onPregress after each piece. The connection is held in
 * a field so cancel, reset and onRelease can disconnect it while an upload runs.
 */
package com.android.comm.connection;

import com.android.comm.platform.PostFileClient;
import com.android.comm.protool.Release;
import com.android.comm.utils.StreamTool;
import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpFileConnection implements Release{

	private boolean cancel;
	private long totalNum;
	private PostFileClient.PostFileProgress postFileProgress;
	private final static int BLOCKSIZE = 1024; // 设置文件上传缓冲大小
	private static final String BOUNDARY = "11-S9Nt-qTL33GNdTKfGcHv1UKNRDe68O9BRIEHy";
	private static final String END_DATA = "\n--" + BOUNDARY + "--";
	private HttpURLConnection conn = null;

	public String postFile(final String urlpath, final Map<String, Object> param,
			final File file,PostFileClient.PostFileProgress postFileProgress) throws IOException {
		this.postFileProgress = postFileProgress;
		try {
			UtilLog.i("POST ULR", urlpath);
			conn = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(urlpath).openConnection());
			conn.setDoOutput(true);// 允许输出
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("User-Agent", "selvotec_app/1.0");
			conn.setRequestProperty("Content-Type",
					"multipart/form-data; boundary=" + BOUNDARY);
			OutputStream os = conn.getOutputStream();
			byte[] metaData = makeMetaData(param);
			// The progress total is padded above the bytes actually sent, so the percentage stays
			// below 100. Example: 200 bytes of metadata, a 10000-byte file and the 45-byte
			// END_DATA give 11245, then 11245 + 11245/30 = 11619; after all 10245 bytes the
			// listener gets 88.
			totalNum = metaData.length + file.length()
					+ END_DATA.getBytes().length + (file.length() / 10);// 控制进度显示效果，不至于和后台实际的进度差太多
			totalNum = totalNum + (totalNum/30);
			write(metaData, file, os);
			os.flush();
			os.close();
			// b.读取服务器返回信息
			String s = new String(StreamTool.readInputStream(conn
					.getInputStream()));
			UtilLog.i("response", "" + s);
			return s;
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Runs on success and failure alike, so the caller's parameter map is emptied by every
			// call.
			param.clear();
		}
		return "";
	}
	
	private void write(byte[] metaData,File file,OutputStream outputStream){
		try {
			long writedNum = 0;
			outputStream.write(metaData);
			writedNum = writedNum + metaData.length;
			onPregress(writedNum);

			int rn;
			byte[] b = new byte[3*BLOCKSIZE];
			// b.写入pic的数据
			FileInputStream is = new FileInputStream(file);
			try {
			while ((rn = is.read(b)) != -1) {
				if(cancel){
					outputStream.close();
					is.close();
					if(conn!=null)
						conn.disconnect();
				}
				outputStream.write(b, 0, rn);
				writedNum = writedNum + rn;
				onPregress(writedNum);
			}
			} finally {
				is.close();
			}
			
			// c.写入结束数据
			byte[] end_data = END_DATA.getBytes();
			outputStream.write(end_data);
			writedNum = writedNum + end_data.length;
			onPregress(writedNum);
			return ;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	private void onPregress(long writedNum) {
		if (postFileProgress != null) {
			postFileProgress.onPregress((int) (writedNum * 1.0f / totalNum * 100));
		}else {
			// Progress is reported for every block, so postFile must get a non-null listener.
			// Otherwise the first write throws, the catch in write rethrows the exception, and
			// nothing more is sent.
			throw new NullPointerException ("Null PostFileProgress, can not call onProgress");
		}
	}

	// a.获取MetaData数据信息:包含参数+文件
	private byte[] makeMetaData(Map<String, Object> Param) {
		StringBuilder sb = new StringBuilder();
		// 添加请求参数
		for (String key : Param.keySet()) {
			sb.append("--" + BOUNDARY + "\n");
			sb.append("Content-Disposition: form-data; name=\"" + key + "\"\n"
					+ "\r\n");
			sb.append(Param.get(key));
			sb.append("\n");
		}
		// 添加请求文件
		sb.append("--" + BOUNDARY + "\n");
		// The file part always uses the field name content and the filename tmp.jpg, whatever file
		// is passed.
		sb.append("Content-Disposition: form-data; name=\"content\"; filename=\""
				+ "tmp.jpg" + "\"\n");// 文件名+后缀
		sb.append("Content-Type: application/octet-stream\n\r\n");
		return sb.toString().getBytes();
	}

	public void reset() {
		if (conn != null) {
			conn.disconnect();
		}
	}

	@Override
	public void onRelease() {
		reset();
	}

	public void cancel() {
		if(conn!=null)
			conn.disconnect();
	}
	
}
