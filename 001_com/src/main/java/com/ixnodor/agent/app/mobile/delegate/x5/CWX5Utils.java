package com.ixnodor.agent.app.mobile.delegate.x5;

import com.ixnodor.agent.app.conf.ConfManager;
import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;

public class CWX5Utils {

	public static boolean isHandInject = false;
	
	public static InputStream checkInputStreamResource(String uri, InputStream uristream){
		try {
			InputStream re = uristream;
			if(MobileDispatcher.mServerConfig!=null&&MobileDispatcher.mServerConfig.isOpenWebview){
				if (!isHandInject) {
					if(uri.endsWith(".js")){
						if(!uri.endsWith("Event4Android.js")){
							ByteArrayBuffer jsbuffer = ConfManager.jsbuffer;
							
							int read_len = uristream.available();
							ByteArrayBuffer content = new ByteArrayBuffer(jsbuffer.length()+read_len);
							byte[] tmp = new byte[1024];
							content.append(jsbuffer.toByteArray(), 0, jsbuffer.length());
							while((read_len=uristream.read(tmp))>0){
								content.append(tmp, 0, read_len);
							}
							uristream.close();
							
							re = new ByteArrayInputStream(content.toByteArray());
							isHandInject = true;
							CLog.i("[IXNODOR]", "X5Utils -------------- checkInputStreamResource Resource js inject success");
						}
					}
				}
			}

			return re;
		} catch (Exception e) {
		}
		return uristream;
	}


}
