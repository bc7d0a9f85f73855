package com.ixnodor.agent.app.mobile.events;

import android.os.Build;

import com.ixnodor.agent.app.conf.ConfManager;
import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.EventsHolder;
import com.ixnodor.agent.app.mobile.dataupload.DataUploadUtil;
import com.ixnodor.agent.app.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public class LiveInfoCollection extends Thread {

	public static final int PORT = 26791;
	public String rID = "";
	public String sess_id = "-1";
	public static long preSendTime = 0;

	@Override
	public void run() {
		initSocketServer();
	}

	public void initSocketServer() {
		CLog.i("[IXNODOR]", "Start Live Server Socket.");
		boolean isRun = true;
		byte[] len = new byte[1024];
		Arrays.fill(len, (byte) ' ');
		try {
			ServerSocket ss = new ServerSocket(PORT, 50, InetAddress.getByName(null));
			while (isRun) {
				Socket s = ss.accept();
				if (s == null) {
					CLog.d("[IXNODOR]", "live socket is null now.");
					return;
				}
				// Accept Data From Socket
				StringBuffer sBuffer = new StringBuffer();
				try {
					final InputStream os = s.getInputStream();

					int count = os.read(len);
					while (count > 0) {
						sBuffer.append(new String(len, 0, count));
						Arrays.fill(len, (byte) ' ');
						count = os.read(len);
					}
				} catch (IOException e) {
					CLog.d("[IXNODOR]", e.toString());
					continue;
				} finally {
					try {
						s.close();
					} catch (IOException e) {
						CLog.d("[IXNODOR]", e.toString());
					}
				}

				if (sBuffer == null || sBuffer.length() == 0) {
					continue;
				}

				// Parse Data To Bean MLiveEvent and upload it;
				parseLiveData(sBuffer.toString().trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
			CLog.d("[IXNODOR]", e.toString());
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	/***
	 * Parse live server data and upload it on the thread pool.
	 */

	private void parseLiveData(final String data) {

		Thread t;
		try {
			CLog.i("[IXNODOR]", "Live origin data : " + data);
			t = new Thread(new Runnable() {
				@Override
				public void run() {
					MLiveEvent mle = parse(data);
					if (mle == null) {
						return;
					}

					mle.basic_a_v = EventsHolder.versionName();
					mle.basic_ak = ConfManager.mappInfo.getAppKey();
					mle.basic_dv = Build.BRAND + " " + Build.MODEL;
					mle.basic_fm = EventsHolder.getAccess();
					if (!sess_id.equals(MSession.getSessionId())) {
						sess_id = MSession.getSessionId();
						rID = StringUtil.getUniqueID();
						mle.basic_rID = rID;
					} else {
						mle.basic_rID = rID;
					}
					mle.basic_rid = "";
					mle.basic_sv = Build.VERSION.RELEASE;
					mle.basic_uid = MobileDispatcher.uid;
					if (DataUploadUtil.submitLiveData(mle.toString())) {

					}
				}
			});
			MobileDispatcher.fixedThreadPool.execute(t);
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

	}

	/***
	 * Parse Live Data , And Build to MLiveEvent
	 */
	private MLiveEvent parse(String data) {
		try {
			CLog.e("[IXNODOR]", "live data : " + data);
			if (data == null || data.equals("")) {
				return null;
			}
			String[] arr = data.split("&&");
			if (arr == null || arr.length != 4) {
				return null;
			}
			return handleLiveData(arr);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public MLiveEvent handleLiveData(String[] arr) {
		MLiveEvent mle = new MLiveEvent();
		if (arr.length == 4) {
			try {
				String[] av_arr = arr[0].split("\\|\\|");
				if (av_arr.length >= 8) {
					mle.av_dt = Integer.parseInt(av_arr[0].toString());
					mle.av_aid = Integer.parseInt(av_arr[1].toString());
					mle.av_asr = Integer.parseInt(av_arr[2].toString());
					mle.av_fr = Integer.parseInt(av_arr[3].toString());
					mle.av_ht = Integer.parseInt(av_arr[4].toString());
					mle.av_lt = Integer.parseInt(av_arr[5].toString());
					mle.av_vid = Integer.parseInt(av_arr[6].toString());
					mle.av_wh = Integer.parseInt(av_arr[7].toString());
					mle.av_rl = mle.av_wh + "x" + mle.av_ht;
				}

				String[] other_arr = arr[1].split("\\|\\|");
				if (other_arr.length >= 14) {
					mle.c_u = Float.parseFloat(other_arr[0].toString());
					mle.ff = Long.parseLong(other_arr[1].toString());
					mle.fp = Long.parseLong(other_arr[2].toString());
					mle.m_u = Float.parseFloat(other_arr[3].toString());
					mle.pp = Integer.parseInt(other_arr[4].toString());
					mle.n_s = Long.parseLong(other_arr[5].toString());
					mle.et = Long.parseLong(other_arr[6].toString());
					mle.ab = Long.parseLong(other_arr[7].toString());
					mle.af = Integer.parseInt(other_arr[8].toString());
					mle.dy = Long.parseLong(other_arr[9].toString());
					mle.kfd = Long.parseLong(other_arr[11].toString());
					mle.c_t = Long.parseLong(other_arr[12].toString());
					CLog.e("[IXNODOR]", "live data c_t : " + mle.c_t);
					mle.basic_ip = other_arr[13].toString();
					if (other_arr.length > 14) {
						mle.ll = other_arr[14];
						mle.ll = mle.ll.substring(7);
					}
				}

				if (!arr[2].equals("error")) {
					String[] ers_arr = arr[2].split("@@");
					for (int j = 0; j < ers_arr.length; j++) {
						String[] er_arr = ers_arr[j].split("\\|\\|");
						MLiveEREvent lere = new MLiveEREvent();
						if (er_arr.length >= 1) {
							lere.er_type = Integer
									.parseInt(er_arr[0].toString());
						}
						mle.er.add(lere.toString());
					}
				}

				if (!arr[3].equals("bk")) {

					String[] bks_arr = arr[3].split("@@");
					for (int i = 0; i < bks_arr.length; i++) {
						String[] bk_arr = bks_arr[i].split("\\|\\|");
						if (bk_arr.length >= 7) {
							MLiveBKEvent lbke = new MLiveBKEvent();
							lbke.bk_br = Integer.parseInt(bk_arr[0].toString());
							lbke.bk_ct = Integer.parseInt(bk_arr[1].toString());
							lbke.bk_cu = Float
									.parseFloat(bk_arr[2].toString());
							lbke.bk_fr = Integer.parseInt(bk_arr[3].toString());
							lbke.bk_mem_used = Float.parseFloat(bk_arr[4].toString());
							lbke.bk_ns = Integer.parseInt(bk_arr[5].toString());
							lbke.bk_st = Long.parseLong(bk_arr[6].toString());
							mle.bk.add(lbke.toString());
						}
					}
				}

				return mle;
			} catch (Exception ex) {
				ex.printStackTrace();
				CLog.e("[IXNODOR]", "handleLiveData exception : "
						+ ex.toString());
			}
		}

		return null;
	}
}
