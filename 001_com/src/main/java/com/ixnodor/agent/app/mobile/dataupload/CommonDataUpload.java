package com.ixnodor.agent.app.mobile.dataupload;

import com.ixnodor.agent.app.conf.ConfManager;
import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.EventsHolder;
import com.ixnodor.agent.app.mobile.db.EventsDatasource;
import com.ixnodor.agent.app.mobile.db.MEvent;
import com.ixnodor.agent.app.mobile.events.MBasic;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.IxnodorTimer;
import com.ixnodor.agent.app.util.UploadUtil;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class CommonDataUpload {

	private static final int RESEND_COUNT = 3;

	/**
	 * Runs forever on the calling thread: sleeps submitInterval seconds (60 if no server config),
	 * then uploads. Any Exception or Error is logged and the loop goes on.
	 */
	public static void timingSendData(EventsDatasource db, int isNewUser) {
		int num = 0;
		while (true) {
			try {
				long interval = 60;
				if (MobileDispatcher.mServerConfig != null)
					interval = MobileDispatcher.mServerConfig.submitInterval
							.get();
				CLog.i("[IXNODOR]", "submitInterval : " + interval);
				Thread.sleep(1000 * interval);
				
				if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isFreeSend) {
					CLog.i("[IXNODOR]", "Support FreeSend.");
					
					if (UploadUtil.isFreeTime()) {
						CLog.i("[IXNODOR]", "Current is FreeSend.");
						num = 0;
						
					}else {
						CLog.i("[IXNODOR]", "Current is not FreeSend.");
						
						// Outside free time only every third wakeup uploads, so the wait is three
						// intervals, e.g. 3 × 60 s = 180 s.
						num++;
						if (num < 3)
							continue;
						
						num = 0;
					}
				} else {
					CLog.i("[IXNODOR]", "do not support FreeSend.");
					num = 0;
				}
				
				prepareSendData(db, isNewUser);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}

	}
	
	
	/**
	 * Uploads nothing when free memory is below MEM_UNUSED_SIZE (1 MB).
	 */
	private static void prepareSendData(EventsDatasource db, int isNewUser){
		if (db == null)
			return;
		
		try {
			long memsize = EventsHolder.getAvailableMemSize();
			if (memsize >= SendPolicyUtil.MEM_UNUSED_SIZE) {
				
				boolean iscontinued = false;
				int num = 1;
				
				if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isWifiSend) {
					CLog.i("[IXNODOR]", "Support WIFI.");
					
					if (UploadUtil.isWifiNet(MobileDispatcher.mAPPContext)) {
						CLog.i("[IXNODOR]", "WiFi environment, send all data.");
						
						iscontinued = true;
					} else{
						CLog.i("[IXNODOR]", "Non WiFi environment, send some data.");
						
						int count = db.getEventsCount();
						CLog.i("[IXNODOR]", "sqlite total number = " + count);
						
						// num is a batch limit. At most 5 batches of 20 events are sent unless the
						// backlog is large.
						num = 5;
						if (count > SendPolicyUtil.SQLITE_DATA_NUM) {
							// A backlog over 10000 rows adds the overflow to 6000 events. For
							// example, count 12000 gives ceil((6000 + 2000) / 20) = 400 batches.
							num = (int) Math.ceil((SendPolicyUtil.SEND_ONCE_DATA_NUM * 60.0 + count - SendPolicyUtil.SQLITE_DATA_NUM) / SendPolicyUtil.SEND_BATCH_DATA_NUM);
						} else if (count > SendPolicyUtil.SEND_ONCE_DATA_NUM) {
							// Between 101 and 10000 rows, 60% of the backlog is sent. For example,
							// 500 rows give 300 events, which is 15 batches. 150 rows give 90
							// events, which is not over 100, so num stays 5.
							double rate = 0.6, countd = count * rate;
							int counti = (int) Math.ceil(countd);
							if (counti > SendPolicyUtil.SEND_ONCE_DATA_NUM) {
								num = (int) Math.ceil(counti / (double) SendPolicyUtil.SEND_BATCH_DATA_NUM);
							}
						}
						
						CLog.i("[IXNODOR]", "num = " + num);
					}
					
				} else {
					CLog.i("[IXNODOR]", "do not support WIFI.");
					
					iscontinued = true;
				}
				
				ContinuedOrNotSendData(db, iscontinued, num, isNewUser);
				
			} else {
				CLog.w("[IXNODOR]", "There is not enough available memory.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Sends one batch per pass and goes on only while the last send succeeded and the table held a
	 * full batch (20 or more rows). When not continued, it stops after num batches.
	 */
	private static void ContinuedOrNotSendData(EventsDatasource db, boolean iscontinued,int num,int isNewUser){
		boolean flag = true;
		int count = 0;
		while(flag){
			int countdb = db.getEventsCount();
			
			if (countdb > 0) {
				boolean issubmit = immediateSendData(db, isNewUser);
				
				if(issubmit && countdb >= SendPolicyUtil.SEND_BATCH_DATA_NUM)
					if (iscontinued)
						flag = true;
					else {
						count++;
						if (count < num) {
							flag = true;
						} else
							flag = false;
					}
				else
					flag = false;
			} else
				flag = false;
		}
	}
	

	/**
	 * Returns false when sending is impossible or failed, which ends the batch loop. In both cases
	 * rows older than the save interval are deleted so the table cannot grow without bound.
	 */
	public static boolean immediateSendData(EventsDatasource db, int isNewUser) {
		boolean isnext = true;
		String appkey = ConfManager.mappInfo.getAppKey();
		if (appkey != null && !appkey.equals("")) {
			MBasic basic = EventsHolder.collectInfo();
			basic.is_new = isNewUser;

			long maxid = getSubmitDataFromDB(db, basic,
					SendPolicyUtil.SEND_BATCH_DATA_NUM);
			// A maxid of 0 means no rows were read, so nothing is sent.
			if (maxid > 0) {
				basic.is_tracking = true;
				if (send(basic)) {
					// Only after a successful send are the fetched rows removed by their highest
					// id.
					db.deleteCommentsById(maxid);
				} else {
					CLog.w("[IXNODOR]", "Failed to send data.");

					long savetime = IxnodorTimer.getIxnodorTimeMilli() - ConfManager.mgeneral.getSaveIntervalSeconds() * 1000;
					db.deleteCommentsByTime(savetime);
					isnext = false;
				}
			}
		} else {
			CLog.w("[IXNODOR]", "Ixnodor Appkey is null and data is not sent.");

			long savetime = IxnodorTimer.getIxnodorTimeMilli() - ConfManager.mgeneral.getSaveIntervalSeconds() * 1000;
			db.deleteCommentsByTime(savetime);
			isnext = false;
		}
		
		return isnext;
	}

	/**
	 * Sends one event on the shared pool without storing it. On failure nothing is kept except
	 * that old rows are pruned.
	 */
	public static void directSendData(final EventsDatasource db,
			final String type, final String value, final int isNewUser) {
		
		Runnable r = new Runnable() {
			public void run() {
				try{
				if (value != null && !value.equals("")) {
					String appkey = ConfManager.mappInfo.getAppKey();
					if (appkey != null && !appkey.equals("")) {
						MBasic basic = EventsHolder.collectInfo();
						basic.is_new = isNewUser;
						basic.addList(basic, type, value);
						basic.is_tracking = true;
						if (!resend(basic)) {
							CLog.w("[IXNODOR]", "Failed to send data.");

							long savetime = IxnodorTimer
									.getIxnodorTimeMilli()
									- ConfManager.mgeneral
											.getSaveIntervalSeconds() * 1000;
							db.deleteCommentsByTime(savetime);
						}
					} else {
						CLog.w("[IXNODOR]",
								"Ixnodor Appkey is null and data is not sent.");

						long savetime = IxnodorTimer.getIxnodorTimeMilli()
								- ConfManager.mgeneral.getSaveIntervalSeconds()
								* 1000;
						db.deleteCommentsByTime(savetime);
					}
				} else {
					CLog.w("[IXNODOR]", "Data content is empty.");
				}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		
		MobileDispatcher.fixedThreadPool.execute(r);
		
	}
	

	/**
	 * Up to RESEND_COUNT (3) attempts, stopping at the first success.
	 */
	private static boolean send(MBasic basic) {
		boolean isresend = false;
		for (int index = 1; index <= RESEND_COUNT && !isresend; index++) {
			isresend = resend(basic);
		}
		return isresend;
	}

	private static boolean resend(MBasic basic) {
		boolean ishttpsuccess = false;
		// A null connection counts as a failed send.
		HttpURLConnection conn = DataUpload.getCommonConn();
		if (conn != null){
			try {
				String senddata = "type=android&version=v2&rumData="
						+ basic.toString();

				conn.setRequestProperty("Content-Encoding", "gzip");

				OutputStream out = conn.getOutputStream();
				BufferedWriter send = new BufferedWriter(new OutputStreamWriter(
						new GZIPOutputStream(out)));
				send.write(senddata);
				send.flush();
				// Closing the writer finishes the gzip stream. Without it the body lacks its gzip
				// trailer.
				send.close();
				out.close();

				// HttpURLConnection throws on an error status here, so reaching the log below
				// means the server accepted the data.
				InputStream inputStream = conn.getInputStream();
				// The response body is read to the end and discarded.
				while (true) {
					int response = inputStream.read();
					if (response == -1)
						break;
				}
				inputStream.close();

				conn.disconnect();
				CLog.i("[IXNODOR]", "Data is submitted successfully.");
				CLog.i("[IXNODOR]", "Data Info : " + basic.toString());
				ishttpsuccess = true;
			} catch (Exception e) {
				e.printStackTrace();
				conn.disconnect();
			}
		}
		return ishttpsuccess;
	}

	/**
	 * Adds up to maxnum stored events to basic and returns the largest _id seen, or 0 if none.
	 */
	private static long getSubmitDataFromDB(EventsDatasource db, MBasic basic,
			int maxnum) {
		long rtn = 0;
		List<MEvent> eventlist = db.getEvents(maxnum);
		if (eventlist.size() > 0) {

			for (int i = 0; i < eventlist.size(); i++) {
				MEvent event = eventlist.get(i);

				if (rtn < event.get_id())
					rtn = event.get_id();

				String type = event.getType();
				basic.addList(basic, type, event.getEvent());

			}
		}
		return rtn;
	}

}
