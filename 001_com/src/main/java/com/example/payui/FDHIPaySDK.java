/*
 * Wraps a health-insurance payment backend for an Android app. Callers store credentials and
 * patient or order fields in a private preferences file, then start a request; a new worker thread
 * sends it through a PayDao and posts the reply back to the handler as a Message. The handler runs
 * on the Looper of the thread that built the SDK. It closes the loading dialog, parses the JSON
 * retcode, and then shows a warning, launches Yb_PayStatview, calls the FDHIPayInterface end
 * callback, or records a result in a second preferences file. FDHIPaySDKResult reads that recorded
 * result back. The init and set*Info methods must run before a request starts, because the worker
 * reads the request fields back from preferences rather than from arguments.
 */
package com.example.payui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;
import com.fenvoNex.dao.PayDao;
import com.fenvoNex.server.UserService;

import org.json.JSONException;
import org.json.JSONObject;

public class FDHIPaySDK {
	
	/**
	 * Callback set by the three medical methods; handler cases 2 and 3 call its end method, so a
	 * reply for those cases needs it set first.
	 */
	private FDHIPayInterface  mFDHIPayInterface;
	private Context mContext;
	/**
	 * FD_ybzf preferences hold credentials, version and the per-request fields read by the
	 * getters; Myeditor is one shared editor, committed after each batch of puts.
	 */
	private SharedPreferences mySharedPreferences;
	private SharedPreferences.Editor Myeditor;
	/**
	 * FD_pay preferences hold only the vavsal result that FDHIPaySDKResult returns.
	 */
	private SharedPreferences PaySharedPreferences;
	private SharedPreferences.Editor Payeditor; 
	
	/**
	 * klx stays null until startFDHIPay chooses it from ptype. ptype starts at "0" and mirrors the
	 * last value written; handler cases 1 and 2 read this field, not preferences.
	 */
	private String klx,ptype="0";
	
	private SweetAlertDialog sd;
    private SweetAlertDialog loadingDialog = null;
	private CountDownTimer mCountDownTimer;
	/**
	 * Colour index for the loading spinner; -1 means no tick yet, so the first tick selects case
	 * 0.
	 */
	private int Subscript = -1;
	
	private JSONObject jsonObject;
	
	private String ybzfid;
	
	/**
	 * Both preference file names are prefixed with the package name, for example
	 * com.example.payuiFD_ybzf. The handler field initializer also runs during construction, so
	 * the object must be built on a thread that has a Looper.
	 */
	public FDHIPaySDK(Context context) {
		this.mContext=context;
		mySharedPreferences =mContext.getSharedPreferences(this.getPackageName()+"FD_ybzf", Activity.MODE_PRIVATE);
		Myeditor = mySharedPreferences.edit();
		PaySharedPreferences =context.getSharedPreferences(this.getPackageName()+"FD_pay", Activity.MODE_PRIVATE);
		Payeditor = PaySharedPreferences.edit();
		// Rewrites the version keys on every construction, which also restores them after
		// CleanShared.
		this.version();
	}
	/**
	 * Overwrites appid and appsecret only; pk and bundleid from an earlier initConfigureWithRSA
	 * stay stored.
	 */
	public void initConfigure(String appid,String appsecret){
		Myeditor.putString("appid", appid);
		Myeditor.putString("appsecret", appsecret);
		Myeditor.commit();
	}
	
	public FDHIPayInterface getmFDHIPayInterface() {
		return mFDHIPayInterface;
	}
	/**
	 * Stores "1.0" under version, which getversion sends with every request, and returns the label
	 * stored under version1.
	 */
	public String version(){
		Myeditor.putString("version", "1.0");
		Myeditor.commit();
		Myeditor.putString("version1", "FDHIPaySDK-Android v1.0 beta");
		Myeditor.commit();
		return mySharedPreferences.getString("version1", "");
	}
	/**
	 * The second argument is stored under both "bundleid" and "appsecret", so getAppsecret()
	 * returns it.
	 */
	public void initConfigureWithRSA(String appid,String appsecret,String pk){
		Myeditor.putString("appid", appid);
		Myeditor.putString("bundleid", appsecret);
		Myeditor.putString("appsecret", appsecret);
		Myeditor.putString("pk", pk);
		Myeditor.commit();
	}
	/**
	 * Each set*Info method writes its own fields plus ptype but removes nothing. For example, ksdm
	 * from a registration call is still present after setPersonalPaymentInfo.
	 */
	public void setPersonalPaymentInfo(String hid,String czy,String name,String idc ){
		ptype="1";
		Myeditor.putString("hid", hid);
		Myeditor.putString("czy", czy);
		Myeditor.putString("name", name);
		Myeditor.putString("idc", idc);
		Myeditor.putString("ptype", ptype);
		Myeditor.commit();
	}
	public void setHealthInsuranceInfo(String hid,String czy,String name,String idc){
		ptype="2";
		Myeditor.putString("hid", hid);
		Myeditor.putString("czy", czy);
		Myeditor.putString("name", name);
		Myeditor.putString("idc", idc);
		Myeditor.putString("ptype", ptype);
		Myeditor.commit();
	}
	public void setRegistrationPaymentInfo(String hid,String ksdm,String ysdm,String czy,String name,String idc,String ddid,String dpoc,String dpoa){
		ptype="3";
		Myeditor.putString("hid",hid);
		Myeditor.putString("ksdm",ksdm);
		Myeditor.putString("ysdm",ysdm);
		Myeditor.putString("czy",czy);
		Myeditor.putString("name",name);
		Myeditor.putString("idc",idc);
		Myeditor.putString("ddid",ddid);
		Myeditor.putString("dpoc",dpoc);
		Myeditor.putString("dpoa", dpoa);
		Myeditor.putString("ptype", ptype);
		Myeditor.commit();
	}
	public void setMedicalSettlementInfo(String hid,String ksdm,String ysdm,String czy,String name,String idc,String ddid,String dpocd
			,String dpoa,String yllb,String ryzdbm,String ryzdmc,String fphm,String xmbj){
		ptype="4";
		Myeditor.putString("hid", hid);
		Myeditor.putString("ksdm", ksdm);
		Myeditor.putString("ysdm", ysdm);
		Myeditor.putString("czy", czy);
		Myeditor.putString("name", name);
		Myeditor.putString("idc", idc);
		Myeditor.putString("ddid", ddid);
		Myeditor.putString("dpocd", dpocd);
		Myeditor.putString("dpoa", dpoa);
		Myeditor.putString("yllb", yllb);
		Myeditor.putString("ryzdbm", ryzdbm);
		Myeditor.putString("ryzdmc", ryzdmc);
		Myeditor.putString("fphm", fphm);
		Myeditor.putString("xmbj", xmbj);
		Myeditor.putString("ptype", ptype);
		Myeditor.commit();
	}
	
	/**
	 * Unlike medicalInsuranceInfo, this sets ptype to "10" in both the field and preferences. That
	 * value is what makes handler case 2 show result dialogs and open Yb_PayStatview.
	 */
	public void moreMedicalService(FDHIPayInterface tFDHIPayInterface,String hid,String name,String idc){
		mFDHIPayInterface=tFDHIPayInterface;
		System.out.println(mFDHIPayInterface.getClass()+" 123");
		ptype="10";
		Myeditor.putString("hid", hid);
		Myeditor.putString("name", name);
		Myeditor.putString("idc", idc);
		Myeditor.putString("ptype", ptype);
		Myeditor.commit();
        // The spinner goes up on the caller's thread before the start callback and before the
        // worker is started, so it is visible for the whole request.
        loading();
		mFDHIPayInterface.FDHIPaySDKStart();
		
		// The worker reads the just-committed fields back from preferences, calls the PayDao and
		// posts the reply with what=2. An empty reply is treated by the handler as a network
		// failure.
		new Thread(new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				final PayDao payDao =new UserService();
				final String vavsl=payDao.checkMedicalInsuranceInfo(getAppid(),getAppsecret(),getPackageName(),gethid(),getname(),getidc(),getversion());
				System.out.println(vavsl+" vavsl "+getversion());
				Message message=new Message();
				message.what=2;
				message.obj=vavsl;
				handler.sendMessage(message);
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		}).start();
	}
	
	/**
	 * Same check as moreMedicalService, but ptype is left unchanged. Case 2 therefore only records
	 * the result unless the field already holds "10" from an earlier call.
	 */
	public void medicalInsuranceInfo(FDHIPayInterface tFDHIPayInterface,String hid,String name,String idc){
		mFDHIPayInterface=tFDHIPayInterface;
		Myeditor.putString("hid", hid);
		Myeditor.putString("name", name);
		Myeditor.putString("idc", idc);
		Myeditor.commit();
		loading();
		mFDHIPayInterface.FDHIPaySDKStart();
		new Thread(new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				final PayDao payDao =new UserService();
				final String vavsl=payDao.checkMedicalInsuranceInfo(getAppid(),getAppsecret(),getPackageName(),gethid(),getname(),getidc(),getversion());
				Message message=new Message();
				message.what=2;
				message.obj=vavsl;
				handler.sendMessage(message);
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		}).start();
	}
	
	/**
	 * Stores jsid for getJsid; the refund reply comes back with what=3.
	 */
	public void medicalInsuranceRefund(FDHIPayInterface tFDHIPayInterface,String hid,String jsid,String idc){
		mFDHIPayInterface=tFDHIPayInterface;
		Myeditor.putString("hid", hid);
		Myeditor.putString("jsid", jsid);
		Myeditor.putString("idc", idc);
		Myeditor.commit();
		loading();
		mFDHIPayInterface.FDHIPaySDKStart();
		new Thread(new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				final PayDao payDao =new UserService();
				final String vavsl=payDao.medicalInsuranceRefund(getAppid(),getAppsecret(),getPackageName(),gethid(),getJsid(),getidc(),getversion());
				Message message=new Message();
				message.what=3;
				message.obj=vavsl;
				handler.sendMessage(message);
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		}).start();
	}

	/**
	 * Like the other single-key getters here, this reads one FD_ybzf key and returns "" when the
	 * key was never written or was removed by CleanShared.
	 */
	public String getxmbj(){
		String xmbj="";
		if(mySharedPreferences.contains("xmbj")){
			xmbj=mySharedPreferences.getString("xmbj", "");
		}
		return xmbj;
	}

	public String getfphm(){
		String fphm="";
		if(mySharedPreferences.contains("fphm")){
			fphm=mySharedPreferences.getString("fphm", "");
		}
		return fphm;
	}

	public String getryzdmc(){
		String ryzdmc="";
		if(mySharedPreferences.contains("ryzdmc")){
			ryzdmc=mySharedPreferences.getString("ryzdmc", "");
		}
		return ryzdmc;
	}

	public String getryzdbm(){
		String ryzdbm="";
		if(mySharedPreferences.contains("ryzdbm")){
			ryzdbm=mySharedPreferences.getString("ryzdbm", "");
		}
		return ryzdbm;
	}

	public String getyllb(){
		String yllb="";
		if(mySharedPreferences.contains("yllb")){
			yllb=mySharedPreferences.getString("yllb", "");
		}
		return yllb;
	}

	public String getYsdm(){
		String ysdm="";
		if(mySharedPreferences.contains("ysdm")){
			ysdm=mySharedPreferences.getString("ysdm", "");
		}
		return ysdm;
	}

	public String getdpoa(){
		String dpoa="";
		if(mySharedPreferences.contains("dpoa")){
			dpoa=mySharedPreferences.getString("dpoa", "");
		}
		return dpoa;
	}

	public String getdpocd(){
		String dpocd="";
		if(mySharedPreferences.contains("dpocd")){
			dpocd=mySharedPreferences.getString("dpocd", "");
		}
		return dpocd;
	}

	public String getJsid(){
		String jsid="";
		if(mySharedPreferences.contains("jsid")){
			jsid=mySharedPreferences.getString("jsid", "");
		}
		return jsid;
	}

	public String getDdid(){
		String ddid="";
		if(mySharedPreferences.contains("ddid")){
			ddid=mySharedPreferences.getString("ddid", "");
		}
		return ddid;
	}

	public String getAppid(){
		String appid="";
		if(mySharedPreferences.contains("appid")){
			appid=mySharedPreferences.getString("appid", "");
		}
		return appid;
	}
	
	public String getversion(){
		String version="";
		if(mySharedPreferences.contains("version")){
			version=mySharedPreferences.getString("version", "");
		}
		return version;
	}
	
	public String getBid(){
		String bid="";
		if(mySharedPreferences.contains("bid")){
			bid=mySharedPreferences.getString("bid", "");
		}
		return bid;
	}

	/**
	 * url is written by startFDHIPay from its data argument.
	 */
	public String geturl(){
		String url="";
		if(mySharedPreferences.contains("url")){
			url=mySharedPreferences.getString("url", "");
		}
		return url;
	}
	
	public String getAppsecret(){
		String appsecret="";
		if(mySharedPreferences.contains("appsecret")){
			appsecret=mySharedPreferences.getString("appsecret", "");
		}
		return appsecret;
	}
	
	public String gethid(){
		String hid="";
		if(mySharedPreferences.contains("hid")){
			hid=mySharedPreferences.getString("hid", "");
		}
		return hid;
	}
	public String getczy(){
		String czy="";
		if(mySharedPreferences.contains("czy")){
			czy=mySharedPreferences.getString("czy", "");
		}
		return czy;
	}
	public String getname(){
		String name="";
		if(mySharedPreferences.contains("name")){
			name=mySharedPreferences.getString("name", "");
		}
		return name;
	}
	public String getidc(){
		String idc="";
		if(mySharedPreferences.contains("idc")){
			idc=mySharedPreferences.getString("idc", "");
		}
		return idc;
	}
	public String getKsdm(){
		String ksdm="";
		if(mySharedPreferences.contains("ksdm")){
			ksdm=mySharedPreferences.getString("ksdm", "");
		}
		return ksdm;
	}
	/**
	 * Returns null, never "", when the context has no package name or getPackageName throws. A
	 * null here makes the constructor's file name nullFD_ybzf.
	 */
	public String getPackageName(){
		return "".equals(getAppInfo())|| getAppInfo() == null ?null:getAppInfo();
	}
	private String getAppInfo() {
		String label = null; 
	    try {  
	    	label = mContext.getPackageName();
	    } catch (Exception e) { 
	    }  
	    return label;
	}
	
	public String getptype(){
		String ptype="";
		if(mySharedPreferences.contains("ptype")){
			ptype=mySharedPreferences.getString("ptype", "");
		}
		return ptype;
	}
	
	/**
	 * Removes every FD_ybzf key, including credentials and version, so getversion returns "" until
	 * version() runs again; FD_pay is untouched.
	 */
	public void CleanShared(){
		Myeditor.clear();
		Myeditor.commit();
	}
	
	/**
	 * Launches a payment from the fields stored by a set*Info call, with data saved as url. ptype
	 * 1 gives klx "3", ptype 2 to 4 give "0", and any other value leaves klx as it was (null on a
	 * new instance). Replacing mContext means later dialogs and the Yb_PayStatview launch use this
	 * context. The reply arrives as what=1, and no FDHIPayInterface callback is made for it.
	 */
	public void startFDHIPay(final Context context,String data){
		Myeditor.putString("url", data);
		Myeditor.commit();
		ptype=getptype();
		mContext=context;
		if(getptype().equals("1")){ 
			klx="3";
		}
		if(getptype().equals("2")){
			klx="0";
		}
		if(getptype().equals("3")){
			klx="0";
		}
		if(getptype().equals("4")){
			klx="0";
		}
		loading(); //加载提示框
		new Thread(new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				final PayDao payDao =new UserService();
				final String vavsl=payDao.LaunchHealthInsurancePayment(getAppid(),getAppsecret(),getPackageName(),getname(),getidc(),klx,gethid(),getczy(),geturl(),getversion(),ptype);
				Message message=new Message();
				message.what=1;
				message.obj=vavsl;
				handler.sendMessage(message);
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		}).start();
	}

	/**
	 * Uses the no-argument Handler constructor, so messages run on the Looper of the constructing
	 * thread. data becomes "" when obj is null or empty, and each case treats that empty value as
	 * a network failure. super.handleMessage runs after every case.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String data = "";
			if(!"".equals(msg.obj) && msg.obj!= null ){
				data = msg.obj.toString(); 
			}
			switch (msg.what) {
			   // 调用健康险支付接口：
			case 1:
				if("".equals(data) || data == null ) {
					stopLoading();
		            Dialog("请检查网络");	
					break;
				} 
				stopLoading();
				try { 
					// Parsing goes through JSONObjectInjector; a JSONException lands in the catch,
					// which records 4000. optString gives "" for a missing retcode, so such a
					// reply falls to the final else and also stores 4000.
					jsonObject=JSONObjectInjector.JSONObjectInjector(data, "com/example/payui/FDHIPaySDK$5", "handleMessage");
					String retcode=jsonObject.optString("retcode");
					String retmsg=jsonObject.optString("retmsg");
					String ybzfid=jsonObject.optString("ybzfid");
					// Only 1100 writes nothing to FD_pay; it passes ptype as Yb_id and the reply's
					// ybzfid to Yb_PayStatview.
					if(retcode.equals("1100")){ //请求成功；
						 Intent intent = new Intent();
						 intent.putExtra("Yb_id", ptype);
						 intent.putExtra("ybzfid", ybzfid);
						 intent.setClass(mContext,Yb_PayStatview.class);
						 mContext.startActivity(intent);
					}else if(retcode.equals("1101")){  //APPID有误；
						Payeditor.putString("vavsal", "1101");
						Payeditor.commit();
						Dialog("应用编号有误");		
					}else if(retcode.equals("1102")){ //认证不通过；
						Payeditor.putString("vavsal", "1102");
						Payeditor.commit();
						Dialog("授权码有误");
					}else if(retcode.equals("1103")){ //请求包名有误；
						Payeditor.putString("vavsal", "1103");
						Payeditor.commit();
						Dialog("应用包名有误");
					}else if(retcode.equals("1104")){ //用户信息有误；
						Payeditor.putString("vavsal", "1104");
						Payeditor.commit();
						Dialog("用户信息有误");
					}else if(retcode.equals("1105")){ //用户为开通医保支付；
						Payeditor.putString("vavsal", "1105");
						Payeditor.commit();
						Dialog("用户未开通医保支付（未绑定医保卡）");
					}else if(retcode.equals("1106")){ //医疗机构代码有误；
						Payeditor.putString("vavsal", "1106");
						Payeditor.commit();
						Dialog("医疗机构代码有误");
					}else if(retcode.equals("1107")){ //操作员编码有误；
						Payeditor.putString("vavsal", "1107");
						Payeditor.commit();
						Dialog("操作员有误");
					}else if(retcode.equals("1108")){ //回调地址格式有误；
						Payeditor.putString("vavsal", "1108");
						Payeditor.commit();
						Dialog("支付回调通知地址有误");
					}else if(retcode.equals("1109")){ //支付类型格式有误；
						Payeditor.putString("vavsal", "1109");
						Payeditor.commit();
						Dialog("支付类型有误");
					}else if(retcode.equals("1111")){ //SDK版本过期；
						Payeditor.putString("vavsal", "1111");
						Payeditor.commit();
						Dialog("SDK版本过期");
					}else if(retcode.equals("4400")){ //服务过期；
						Payeditor.putString("vavsal", "4400");
						Payeditor.commit();
						Dialog("SDK 服务过期");
					}else if(retcode.equals("4000")){
						Dialog("SDK 服务器异常");
						Payeditor.putString("vavsal", "4000");
						Payeditor.commit();
					}else {
						Dialog("SDK 服务器异常");
						Payeditor.putString("vavsal", "4000");
						Payeditor.commit();
					}
				} catch (JSONException e) {				
					e.printStackTrace();
					Payeditor.putString("vavsal", "4000");
					Payeditor.commit();
					Dialog("SDK 服务器异常");
				}
			    break;
			 // 医保信息校验：
			case 2: 
				if("".equals(data) || data == null ) {
					stopLoading();
					// The end callback receives "" here, the same value that marks a network
					// failure.
					mFDHIPayInterface.FDHIPaySDKEnd(data);
		            Dialog("请检查网络");	
					break;
				} 
				// In this case the end callback fires with the raw body before the body is parsed.
				mFDHIPayInterface.FDHIPaySDKEnd(data);
				stopLoading();
				try { 
					jsonObject=JSONObjectInjector.JSONObjectInjector(data, "com/example/payui/FDHIPaySDK$5", "handleMessage");
					// Each 3000-series branch stores its code under vavsal. Dialogs and the
					// Yb_PayStatview launch happen only when the ptype field is "10". A retcode
					// outside 3000 to 3003 stores nothing inside the try.
					String retcode=jsonObject.optString("retcode");
					/*     用户信息校验通过；      */
					if(retcode.equals("3000")){
						Payeditor.putString("vavsal", "3000");
						Payeditor.commit();
						if(ptype.equals("10")){
							 Intent intent = new Intent();
							 intent.putExtra("Yb_id", ptype);
							 intent.putExtra("ybzfid", ybzfid);
							 intent.setClass(mContext,Yb_PayStatview.class);
							 mContext.startActivity(intent);
						}	
							
					}
					/*     该人员不符合医保支付的范围；      */
					else if(retcode.equals("3001")){
						Payeditor.putString("vavsal", "3001");
						Payeditor.commit();
						if(ptype.equals("10")){
							Dialog("该人员不符合医保支付的范围");
						}
					}
					/*    参保人员未做实名认证 */
					else if(retcode.equals("3002")){
						Payeditor.putString("vavsal", "3002");
						Payeditor.commit();
						if(ptype.equals("10")){
							Dialog("参保人员未做实名认证");
						}
					}
					/*     医保信息校验失败 */
					else if(retcode.equals("3003")){
						Payeditor.putString("vavsal", "3003");
						Payeditor.commit();
						if(ptype.equals("10")){
							Dialog("医保信息校验失败");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace(); 
				}
				// Runs after both parsed and unparseable replies and overwrites any code stored
				// above. FDHIPaySDKResult then returns the whole body, for example a JSON text
				// containing retcode 3000, rather than just 3000.
				Payeditor.putString("vavsal", data);
				Payeditor.commit();
				break;
				// 健康险费用退款：
				case 3: 
					if("".equals(data) || data == null ) {
						stopLoading();
						mFDHIPayInterface.FDHIPaySDKEnd(data);
			            Dialog("请检查网络");	
						break;
					} 
					// Unlike case 2, the spinner closes before the end callback runs.
					stopLoading();
					mFDHIPayInterface.FDHIPaySDKEnd(data);
					try { 
						jsonObject=JSONObjectInjector.JSONObjectInjector(data, "com/example/payui/FDHIPaySDK$5", "handleMessage");
						// The raw body is stored only after parsing succeeds; a JSONException
						// skips this and leaves the previous vavsal in place. The 7000-series
						// branches below take no further action.
						Payeditor.putString("vavsal", data);
						Payeditor.commit();
						String retcode=jsonObject.optString("retcode");
						if(retcode.equals("7000")){
							
						}else if(retcode.equals("7001")){
								
						}else if(retcode.equals("7002")){								
								
						}
					} catch (JSONException e) { 
						e.printStackTrace();
					}
					break;
			// A what=4 reply closes the spinner and warns only for 1601 to 1605. 1610 and unlisted
			// codes produce no dialog, and this case stores nothing in FD_pay.
			case 4: 
			if("".equals(data) || data == null ) {
				stopLoading();
	            Dialog("请检查网络");	
				break;
			}
			stopLoading();
			try { 
				jsonObject=JSONObjectInjector.JSONObjectInjector(data, "com/example/payui/FDHIPaySDK$5", "handleMessage");
				String retcode=jsonObject.optString("retcode");
				if(retcode.equals("1610")){ //请求成功；
					
								
				}else if(retcode.equals("1601")){ //SDK调用序列有误；
					
					
					Dialog("SDK调用序列有误");
				}else if(retcode.equals("1602")){ //订单编号格式有误（含中文）；
					
					
					Dialog("订单编号格式有误（含中文）");
				}else if(retcode.equals("1603")){ //订单内容详情有误（为空或未按照指定格式）；
					
					
					Dialog("订单内容详情有误（为空或未按照指定格式）");
				}else if(retcode.equals("1604")){ //订单金额有误；
					
					
					Dialog("订单金额有误");
				}else if(retcode.equals("1605")){ //医疗类别有误；
					
					
					Dialog("医疗类别有误");
				}
			} catch (JSONException e) { 
				e.printStackTrace();
			}
				break;
			} 
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Rebinds the FD_pay fields to the given context, then returns the stored vavsal. When nothing
	 * was recorded yet, it returns the four-character string "null".
	 */
	public String FDHIPaySDKResult(Context context){
		PaySharedPreferences =context.getSharedPreferences(this.getPackageName()+"FD_pay", Activity.MODE_PRIVATE);
		Payeditor = PaySharedPreferences.edit();
		String vavsl="null";
		if(PaySharedPreferences.contains("vavsal")){
			vavsl=PaySharedPreferences.getString("vavsal", "");
		}
		
		return vavsl;
	}

	
	/**
	 * Builds a new warning dialog on mContext for each call; because it is not cancelable, only
	 * the confirm button closes it.
	 */
	public void Dialog(String titel) {
		sd = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
		sd.setTitleText("温 馨 提 示");
		sd.setContentText(titel);
		sd.setConfirmText(" 确   定 ");
		sd.setCancelable(false);
		sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

			@Override
			public void onClick(SweetAlertDialog sDialog) {
				sd.dismiss();
			}
		});
		sd.show();

	}
	/**
	 * Shows the spinner only if none is tracked, so repeated calls before stopLoading share one
	 * dialog. The 7000 ms timer ticks about once a second and only recolours the bar; it never
	 * closes the dialog.
	 */
	public void loading() {
		if (loadingDialog != null)
		{
			return;
		}else{
			loadingDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
			loadingDialog.setTitleText("加载中...");
			loadingDialog.show();
			loadingDialog.setCancelable(false);
			
			mCountDownTimer = new CountDownTimer(7000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Subscript moves from 0 up to 6 over the ticks. Any value past 6 matches no
					// case and keeps the last colour, and onFinish resets it to -1.
					Subscript++;
					switch (Subscript) {
					case 0:
						loadingDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.blue_btn_bg_color));
						break;
					case 1:
						loadingDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.material_deep_teal_50));
						break;
					case 2:
						loadingDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.success_stroke_color));
						break;
					case 3:
						loadingDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.material_deep_teal_20));
						break;
					case 4:
						loadingDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.material_blue_grey_80));
						break;
					case 5:
						loadingDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.warning_stroke_color));
						break;
					case 6:
						loadingDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.success_stroke_color));
						break;
					}
				}
				@Override
				public void onFinish() {
					Subscript=-1;
				}
			};
			mCountDownTimer.start();
		}
	}
	/**
	 * Does nothing unless the spinner is showing. Otherwise it switches the spinner to the success
	 * style, dismisses it, stops the timer and clears loadingDialog, so the next loading() builds
	 * a fresh one.
	 */
	public void stopLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.setTitleText("Success!").setConfirmText("OK").changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
			loadingDialog.dismiss();
			mCountDownTimer.cancel(); 
			Subscript=-1;
			loadingDialog = null;
		}
	}

	
}
