/*
 * Keeps the agent's server-driven collection switches, submit interval and HTTP domain whitelist.
 * parse applies a JSON response and persists it through saveSharedPreference. getSharedPreference
 * restores the last saved values, so calling it before the first response gives the stored or
 * default state. isAddHttpHeader is never stored itself; it is recomputed from whether the
 * whitelist is non-empty.
 */
package com.ixnodor.agent.app.conf;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnodor.agent.app.log.CLog;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class MServerConfig {

	/**
	 * Name of the private preferences file; the other SDK_CONFIG_ constants are keys inside it.
	 */
	private static final String SDK_CONFIG="com.ixnodor.sdk.mobile.sdk_config";
	private static final String SDK_CONFIG_WEBVIEW="com.ixnodor.sdk.mobile.sdk_config_webview";
	private static final String SDK_CONFIG_CRASH="com.ixnodor.sdk.mobile.sdk_config_crash";
	private static final String SDK_CONFIG_ANR="com.ixnodor.sdk.mobile.sdk_config_anr";
	private static final String SDK_CONFIG_SOCKET="com.ixnodor.sdk.mobile.sdk_config_socket";
	private static final String SDK_CONFIG_PARAMS="com.ixnodor.sdk.mobile.sdk_config_params";
	private static final String SDK_CONFIG_CURL="com.ixnodor.sdk.mobile.sdk_config_curl";
	private static final String SDK_CONFIG_INTERVAL="com.ixnodor.sdk.mobile.sdk_config_interval";
	private static final String SDK_CONFIG_FREESEND="com.ixnodor.sdk.mobile.sdk_config_freesend";
	private static final String SDK_CONFIG_WIFISEND="com.ixnodor.sdk.mobile.sdk_config_wifisend";
	private static final String SDK_CONFIG_LIVE="com.ixnodor.sdk.mobile.sdk_config_live";
	private static final String SDK_CONFIG_WHITELIST = "com.ixnodor.sdk.mobile.sdk_config_whitedomainlist";

	/**
	 * Separator written after every whitelisted domain when the whitelist is saved as one string.
	 */
	private static final String DOMAIN_SPLIT = "<br>";
	private static final int SUBMIT_INTERVAL=60;
	
	public boolean isOpenCrash=true;
	public boolean isOpenAnr=true;
	public boolean isOpenWebview=true;
	public boolean isOpenSocket=false;
	public boolean isOpenCurl=false;
	public boolean isOpenPostParams=false;
	public boolean isAddHttpHeader=false;
	public AtomicInteger submitInterval=new AtomicInteger(SUBMIT_INTERVAL);
	public boolean isFreeSend=false;
	public boolean isWifiSend=false;
	public boolean isOpenLive=false;
	
	public HashMap<String, String> httpDomainMap=new HashMap<String, String>();// 用于存储HTTP请求白名单

	private Context mContext = null;
	private SharedPreferences sp=null;

	/**
	 * Opens the preferences file at once; fields keep their defaults until parse or
	 * getSharedPreference runs.
	 */
	public MServerConfig(Context context) {
		mContext = context;
		initSP(context);
	}

	/**
	 * Opens the file only on the first call; later calls reuse sp.
	 */
	private void initSP(Context context)
	{
		if(sp==null)
		{
			sp=context.getSharedPreferences(SDK_CONFIG, Context.MODE_PRIVATE);
		}
	}

	/**
	 * Only a response with code 1000 and a non-empty data object changes anything or triggers a
	 * save.
	 */
	public void parse(String jsonStr)
	{
		try
		{
			JSONObject obj=new JSONObject(jsonStr);

			int tmpCode=obj.optInt("code", 0);

			if(tmpCode==1000)
			{
				JSONObject dataObj=obj.optJSONObject("data");

				if(dataObj!=null && dataObj.length()>0)
				{
					JSONObject collectObj=dataObj.optJSONObject("collectList");

					// When collectList is missing or empty, the switches keep their current
					// values. When it is present, a missing key turns webview, crash and anr on
					// and the rest off, so {"socket":1} enables socket plus those three.
					if(collectObj!=null && collectObj.length()>0)
					{
						int webview=collectObj.optInt("webview", 1);
						isOpenWebview=(webview==1);

						int crash=collectObj.optInt("crash", 1);
						isOpenCrash=(crash==1);

						int anr=collectObj.optInt("anr", 1);
						isOpenAnr=(anr==1);

						int socket=collectObj.optInt("socket",0);
						isOpenSocket=(socket==1);

						int postParams=collectObj.optInt("params",0);
						isOpenPostParams=(postParams==1);

						int libCurl=collectObj.optInt("libcurl", 0);
						isOpenCurl=(libCurl==1);

						int openLive=collectObj.optInt("live", 0);
						isOpenLive=(openLive==1);

					}

					JSONArray whiteListArr=dataObj.optJSONArray("whiteList");
					// Without a whiteList array the previous domains are kept, and the header flag
					// below is recomputed from them.
					if(whiteListArr!=null)
					{
						httpDomainMap.clear();
						for(int i=0;i<whiteListArr.length();i++)
						{
							String domain=whiteListArr.getString(i);
							if(domain!=null && !domain.equals(""))
							{
								httpDomainMap.put(domain, domain);
							}
						}
					}
					if(httpDomainMap != null && !httpDomainMap.isEmpty() && httpDomainMap.size()>0){
						isAddHttpHeader = true;
					}else{
						isAddHttpHeader = false;
					}
					// A missing postInterval resets the interval to 60 rather than keeping the old
					// value.
					submitInterval.set(dataObj.optInt("postInterval", SUBMIT_INTERVAL));
					int j=dataObj.optInt("postIdle", 0);
					isFreeSend=(j==1);

					int k=dataObj.optInt("postWithLessByte", 0);
					isWifiSend=(k==1);

					saveSharedPreference();
				}
			}

		}catch(Exception ex)
		{
			// An error partway through leaves the fields already assigned in place and skips the
			// save.
			ex.printStackTrace();
			CLog.e("[IXNODOR]","parse Error Data : "+ex.toString());
		}
	}

	/**
	 * Stored 1/0 ints map back to booleans with the same defaults as parse, so an empty store
	 * turns on only webview, crash and anr.
	 */
	public void getSharedPreference()
	{
		try
		{
			initSP(mContext);

			isOpenWebview=(sp.getInt(SDK_CONFIG_WEBVIEW, 1)==1);
			isOpenCrash=(sp.getInt(SDK_CONFIG_CRASH, 1)==1);
			isOpenAnr=(sp.getInt(SDK_CONFIG_ANR, 1)==1);
			isOpenSocket=(sp.getInt(SDK_CONFIG_SOCKET, 0)==1);
			isOpenCurl=(sp.getInt(SDK_CONFIG_CURL, 0)==1);
			isOpenLive=(sp.getInt(SDK_CONFIG_LIVE, 0)==1);
			isOpenPostParams=(sp.getInt(SDK_CONFIG_PARAMS, 0)==1);
			submitInterval.set(sp.getInt(SDK_CONFIG_INTERVAL, SUBMIT_INTERVAL));
			isFreeSend=(sp.getInt(SDK_CONFIG_FREESEND, 0)==1);
			isWifiSend=(sp.getInt(SDK_CONFIG_WIFISEND, 0)==1);

			httpDomainMap.clear();
			String whiteDomainString = sp.getString(SDK_CONFIG_WHITELIST, "");
			if(whiteDomainString != null && !whiteDomainString.isEmpty()){
				// String.split drops the trailing empty piece, so "a.com<br>b.org<br>" yields
				// exactly the two domains.
				String[] whiteDomains = whiteDomainString.split(DOMAIN_SPLIT);
				if(whiteDomains != null && whiteDomains.length>0)
				{
					for(int i=0;i<whiteDomains.length;i++){
						String domain = whiteDomains[i].toString();
						httpDomainMap.put(domain, domain);
					}
					
				}
			}
			if(httpDomainMap != null && !httpDomainMap.isEmpty() && httpDomainMap.size()>0){
				isAddHttpHeader = true;
			}else{
				isAddHttpHeader = false;
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
			CLog.e("[IXNODOR]","getSharedPreference Error Data : "+ex.toString());
		}
	}

	/**
	 * Writes every switch as 1 or 0, plus the interval and the whitelist string; commit writes
	 * synchronously.
	 */
	public void saveSharedPreference()
	{
		try
		{
			initSP(mContext);

			SharedPreferences.Editor edit=sp.edit();

			edit.putInt(SDK_CONFIG_WEBVIEW, isOpenWebview?1:0);
			edit.putInt(SDK_CONFIG_CRASH, isOpenCrash?1:0);
			edit.putInt(SDK_CONFIG_ANR, isOpenAnr?1:0);
			edit.putInt(SDK_CONFIG_SOCKET, isOpenSocket?1:0);
			edit.putInt(SDK_CONFIG_PARAMS, isOpenPostParams?1:0);
			edit.putInt(SDK_CONFIG_CURL, isOpenCurl?1:0);
			edit.putInt(SDK_CONFIG_INTERVAL, submitInterval.get());
			edit.putInt(SDK_CONFIG_FREESEND, isFreeSend?1:0);
			edit.putInt(SDK_CONFIG_WIFISEND, isWifiSend?1:0);
			edit.putInt(SDK_CONFIG_LIVE, isOpenLive?1:0);

			String domain = "";
			if(!httpDomainMap.isEmpty())
			{
				Set<String> keySet = httpDomainMap.keySet();
				// Order follows HashMap iteration, so {a.com, b.org} may be saved as
				// "b.org<br>a.com<br>"; empty keys are skipped.
				for (String string : keySet) {
					if(!string.equals("")){
						domain += (string + DOMAIN_SPLIT);
					}
				}				
			}        
	        edit.putString(SDK_CONFIG_WHITELIST, domain);
			edit.commit();

		}catch(Exception ex)
		{
			ex.printStackTrace();
			CLog.e("[IXNODOR]","saveSharedPreference Error Data : "+ex.toString());
		}
	}

	/**
	 * Covers only the collection switches and the whitelist, not the interval, send, live or
	 * header flags.
	 */
	@Override
	public String toString()
	{
		return "isOpenWebview : "+isOpenWebview+
				" ---- isOpenCrash : "+isOpenCrash+
				" ---- isOpenAnr : "+isOpenAnr+
				" ---- isOpenSocket : "+isOpenSocket+
				" ---- isOpenPostParams : "+isOpenPostParams+
				" ---- isOpenCurl : "+isOpenCurl+
				" ---- white_list : "+httpDomainMap.toString();
	}
}
