package com.ixnodor.agent.app.mobile.dataupload;

import com.ixnodor.agent.app.mobile.db.EventsDatasource;

public class DataUploadUtil {

	public static void dbinsert(EventsDatasource db, String event_type, String event_data,int isNewUser){
		// Store, send at once, or (TYPE_THROW) silently drop the event, depending on free storage
		// and memory.
		int type_send_policy = SendPolicyUtil.getSendPolicyType();
		
		switch(type_send_policy){
		case SendPolicyType.TYPE_INSERT_DB:
			db.insert(event_data, event_type);
			break;
		case SendPolicyType.TYPE_IMMEDIATE_SEND:
			CommonDataUpload.directSendData(db, event_type, event_data, isNewUser);
			break;
		default:break;
		
		}
	}
	
	
	/**
	 * Live data never goes through the database. Under TYPE_THROW it is dropped and false is
	 * returned.
	 */
	public static boolean submitLiveData(String senddata){
		int type_send_policy = SendPolicyUtil.getSendPolicyType();
		boolean ishttpsuccess = false;
		
		switch(type_send_policy){
		case SendPolicyType.TYPE_INSERT_DB:
		case SendPolicyType.TYPE_IMMEDIATE_SEND:
			ishttpsuccess = LiveDataUpload.directSendLiveData(senddata);
			break;
		case SendPolicyType.TYPE_THROW:
		default:break;
		}
		return ishttpsuccess;
	}

}
