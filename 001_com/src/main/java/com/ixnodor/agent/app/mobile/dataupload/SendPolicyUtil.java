package com.ixnodor.agent.app.mobile.dataupload;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.EventsHolder;

public class SendPolicyUtil {
	//default(memory and disk）
	public static final long DISK_UNUSED_SIZE = 5 * 1024 * 1024;
	
	public static final long MEM_UNUSED_SIZE = 1 * 1024 * 1024;

	//sqlite
	public static final int SQLITE_DATA_NUM = 10000;

	//common
	public static final int SEND_ONCE_DATA_NUM = 100;
	
	/**
	 * The 0.6 share is written out again as rate in CommonDataUpload.
	 */
	public static final double SEND_DATA_PERCENT = 0.6;

	//batch
	public static final int SEND_BATCH_DATA_NUM = 20;

	//sleep time
	public static final long HTTP_SLEEP_TIME = 4*1000;
	
	//thread 
	public static final int THREAD_POOL_COUNT = 20;
	
	
	/**
	 * Storage at or above 5 MB and memory at or above 1 MB gives TYPE_INSERT_DB. Low storage but
	 * enough memory gives TYPE_IMMEDIATE_SEND. Otherwise the result is TYPE_THROW.
	 */
	public static int getSendPolicyType(){
		// An exception while measuring leaves TYPE_THROW, so data is dropped.
		int type_send_policy = SendPolicyType.TYPE_THROW;
		try {
			long oslen = EventsHolder.getAvailableInternalMemorySize();
			long memlen = EventsHolder.getAvailableMemSize();
			if(oslen >= SendPolicyUtil.DISK_UNUSED_SIZE//5M
				){
					if(memlen >= SendPolicyUtil.MEM_UNUSED_SIZE){//1M
						type_send_policy = SendPolicyType.TYPE_INSERT_DB;
						CLog.i("[IXNODOR]", "Data is collected successfully.");
					}
					else
						CLog.w("[IXNODOR]", "There is not enough available memory.");
				}
			else{
				if(memlen >= SendPolicyUtil.MEM_UNUSED_SIZE){
					type_send_policy = SendPolicyType.TYPE_IMMEDIATE_SEND;
					CLog.w("[IXNODOR]", "There is not enough available internal storage.");
					CLog.i("[IXNODOR]", "Send data immediately.");
				}
				else
					CLog.w("[IXNODOR]", "There is not enough available memory and not enough available storage.");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return type_send_policy;
	}
	
}
