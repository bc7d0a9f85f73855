package com.ixnodor.agent.app.mobile.events;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.UUID;

public class DeviceUuidFactory {  
	protected static final String PREFS_FILE = "device_id_1.4.7.xml";  
    protected static final String PREFS_DEVICE_ID = "device_id_1.4.7";  
    protected static final String PREFS_DEVICE_VALUE = "device_id_value_1.4.7";
    protected static final String IXNODOR_SD_PATH = "cloudwisesdk";
    protected static final String UID_SD_SPLIT = "&&";
    protected static final String DEFAULT_VAL = "uuid";
	
    protected static volatile String uuid = null;
    protected static String dev_val = "";
    
    public DeviceUuidFactory(Context context) {  
    	if (uuid == null) {  
    		synchronized (DeviceUuidFactory.class) {  
    			if (uuid == null) {  
                    final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
                    UidInfo uidinfo = readUidFromSP(context, prefs);
                    if (uidinfo != null){
                    	uuid = uidinfo.uid;
                    	dev_val = uidinfo.val;
                    }else{
                    	uidinfo = readUidFromSD(context);
                    	if(uidinfo != null){
                    		uuid = uidinfo.uid;
                        	dev_val = uidinfo.val;
                    	}
                    }
                    if(uidinfo == null){
                    	uidinfo = getUUID(context);
                    	if(uidinfo == null){
                    		uuid = UUID.randomUUID().toString();
                            dev_val = DEFAULT_VAL;
                    	}else{
                    		uuid = uidinfo.uid;
                            dev_val = uidinfo.val;
                    	}
                    }
                    saveUidToSP(prefs, uuid, dev_val);
                    saveUidToSD(context, uuid + UID_SD_SPLIT + dev_val);
                } 
            } 
        } 
    }  
    
   private UidInfo getUUID(Context context){	   
	    UidInfo UidInfo;
	    String uid = null;
	    String val = null;
	    try {
	    	// Check permission before use.
	        PackageManager pm = context.getPackageManager();
	        boolean ReadPhoneSate = (pm.checkPermission(Manifest.permission.READ_PHONE_STATE,
	        				        context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
	    	if(ReadPhoneSate){
	    		uid = ((TelephonyManager)(context.getSystemService(Context.TELEPHONY_SERVICE))).getDeviceId();
	            if (!(uid == null || uid.equals(""))) {
	            	val = uid;
	            }	   
	    	}
	    } catch (Exception e) {
		}
	   
   	   try {
  		   if(uid == null || uid.equals("")){
  			   final String androidid = Settings.Secure.getString(  
  		            context.getContentResolver(), Settings.Secure.ANDROID_ID);
  			   uid = (androidid == null ? "" : 
  				  androidid +"_"+ System.currentTimeMillis() +"_"+ System.nanoTime());
  			   val = DEFAULT_VAL;
  		   }
  		   try {
	    	   if (!(uid == null || uid.equals(""))) {  
	    		   uid = UUID.nameUUIDFromBytes(uid.getBytes("utf8")).toString();  
	    	   } else {  
	    		   uid = UUID.randomUUID().toString();  
	    		   val = DEFAULT_VAL;
	    	   }  
	       } catch (Exception e) {  
	    	   uid = UUID.randomUUID().toString();  
	    	   val = DEFAULT_VAL;
	       }
		   
		   UidInfo = new UidInfo();
           UidInfo.uid = uid;
           UidInfo.val = val;
		   
	   	} catch (Exception e) {
	   		 UidInfo = null;
		}
	   
	   return UidInfo;
   }
    
    private UidInfo readUidFromSP(Context context, SharedPreferences sp){
    	    	
    	UidInfo info = new UidInfo();
    	
    	try {
    		String id = sp.getString(PREFS_DEVICE_ID, null);
    		String dev_val = sp.getString(PREFS_DEVICE_VALUE, null);
    		
    		if(id == null || dev_val == null){
    			return null;
    		}else{    			
    			info.uid = id;
    			info.val = dev_val;
    		}
    	} catch (Exception e) {
    		return null;
		}
    	
    	return info;
    }
    
    private boolean saveUidToSP(SharedPreferences sp, String uid, String devValue){
    	
    	boolean isSave = false;
    	
    	try {
            final SharedPreferences.Editor editor = sp.edit();
            editor.putString(PREFS_DEVICE_ID, uid);
            editor.putString(PREFS_DEVICE_VALUE, devValue);
            editor.commit();
            isSave = true;
		} catch (Exception e) {
		}
    	
    	return isSave;
    }
    
    /***
     * Get Uid from SDCard
     */
    private UidInfo readUidFromSD(Context context){
    	
    	UidInfo info = null;
    	String uidstr = null;
    	new UidInfo();
    	try {
			if(isSDPermission(context) && isSdCardExist()){
				String path = getSDPath();
				if(path != null){		
					String packagename = context.getPackageName();
					File f = new File(path, packagename+".txt");
					if(f.exists()){
						BufferedReader reader = new BufferedReader(new FileReader(f));
						StringBuffer sb = new StringBuffer();
						String str = null;
						try {
							while ((str=reader.readLine()) != null) {
								sb.append(str);
							}
						} finally {
							reader.close();
						}
						uidstr = sb.toString();
						info = splitUid(uidstr);
					}	
				}
			}
		} catch (Exception e) {
		}
    	
    	return info;
    	
    }
    
    /***
     * Save Uid to SDCard
     */
    private boolean saveUidToSD(Context context, String uid){
    	
    	boolean isSave = false;
    	
    	try {
			if(isSDPermission(context) && isSdCardExist()){
				String path = getSDPath();
				if(path != null){					
					String packagename = context.getPackageName();
					File f = new File(path, packagename+".txt");
					if(!f.exists()){
						f.createNewFile();
					}
					BufferedWriter bw = new BufferedWriter(new FileWriter(f));
					try {
						bw.write(uid);
					} finally {
						bw.close();
					}
					isSave = true;		
				}
			}
		} catch (Exception e) {
		}
    	
    	return isSave;
    }
    
    /***
     * Read Uid File Path
     */
    private String getSDPath(){
    	
    	String result = null;
    	
    	try {
    		result = Environment.getExternalStorageDirectory().getAbsolutePath();
        	File f = new File(result, IXNODOR_SD_PATH);
        	if(!f.exists()){
        		f.mkdirs();
        	}
        	result = f.getAbsolutePath();
		} catch (Exception e) {
			result = null;
		}
    	
    	return result;
    }
    
    /***
     * Check SDCard Permission
     */
    private boolean isSDPermission(Context context){
    	
    	boolean isPermission = false;
    	try {
			PackageManager pm = context.getPackageManager();
			if(pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
	        		       context.getPackageName())
	        		       == PackageManager.PERMISSION_GRANTED){
				isPermission = true;
			}else{
				isPermission = false;
			}
		} catch (Exception e) {
		}
    	return isPermission;
    }
    
    /***
     * Check SDCard Exist
     */
    private boolean isSdCardExist(){
    	return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    
    private UidInfo splitUid(String str){
    	
    	UidInfo info = null;
    	
    	try {
    		if(str.indexOf(UID_SD_SPLIT) != -1){
    			String[] arr = str.split(UID_SD_SPLIT);
    			if(arr.length >= 2){
    				info = new UidInfo();
    				info.uid = arr[0].toString();
    				info.val = arr[1].toString();
    			}
    		}
		} catch (Exception e) {
			info = null;
		}
    	
    	return info;
    }
    
    
    public String getDeviceUuid() {
    	return uuid;
    }	
    
    public String getDeviceValue() {
    	return dev_val;
    }
    
    class UidInfo {
    	
    	public String uid;
    	public String val;
    	
    }
}
