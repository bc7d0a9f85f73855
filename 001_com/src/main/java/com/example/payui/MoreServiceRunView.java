/*
 * Activity that shows a person's details, taken from an "sResult" JSON extra and from FDHIPaySDK,
 * and runs a three-step signing flow when the sign button is pressed. Each step runs a PayDao call
 * on a new thread and posts the reply to the main-thread handler as what 1, 2 or 3: request a
 * verification code, check the code typed into a PayPasswordView dialog, then query the service. A
 * retcode of "1000" moves the flow to the next step, and the last success shows a dialog whose
 * confirm closes the activity. loading() and stopLoading() bracket each network step with one
 * shared progress dialog. A 300-second countdown runs from InitView until onDestroy cancels it.
 */
package com.example.payui;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;
import com.fenvoNex.dao.PayDao;
import com.fenvoNex.server.UserService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**  
 * <p>Title: MoreServiceRunView.java</p>
 * <p>Description:门诊统筹视图 </p> 
 */
public class MoreServiceRunView extends Activity implements View.OnClickListener{
	  
	 /**
	  * Holds the code-entry dialog from its creation in handler case 1 until MyOnPayListener
	  * dismisses it and sets it back to null.
	  */
	 private DialogWidget mDialogWidget;
	 private TextView textView2,textView4,textView6,textView7;
	 private Button qy_button,mztc_button,xgmm_button;
	 /**
	  * Filled from the sResult JSON in InitView; ryxm and sfzh are then overwritten by the SDK
	  * values, and appid, appsecret, bundleid, version and yljgdm are sent with all three PayDao
	  * calls.
	  */
	 private String  updflg,ryxm,sfzh,yljg,fy,updfy,yljgdm
	                ,appid,appsecret,bundleid,version,qy_yljg;
	 private TextView TimeOver=null;
	 private TextView TestTime;
	 private SweetAlertDialog loadingDialog=null;
	 /**
	  * Colour-cycling timer for the progress dialog; created in loading() and cancelled in
	  * stopLoading().
	  */
	 private CountDownTimer mCountDownTimer;
	 private FDHIPaySDK mFDHIPaySDK;
	 /**
	  * Reassigned by each parse in InitView and handleMessage, so it holds only the latest reply.
	  */
	 private JSONObject jsonObject;
	 /**
	  * Set from the code typed into the password view before the check thread reads it.
	  */
	 private String sResult,verCode;
	 /**
	  * Index of the next progress bar colour; -1 means none has been applied yet, and both the
	  * colour timer's onFinish and stopLoading reset it.
	  */
	 private int Subscript=-1;
	 private SweetAlertDialog sd;
	 private ViewGroup btnCancle=null;
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			// MobileDispatcher enter and insert calls bracket the lifecycle body here and in
			// onStart and onStop.
			MobileDispatcher.enterActivityLifeCycleMethod(this,"onCreate");
			super.onCreate(savedInstanceState);
	        // The title feature must be requested before setContentView, or the framework throws.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);  
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        
			setContentView(R.layout.moreservicerunview);
			
			InitView();
		
			MobileDispatcher.insertActivityLifeCycleMethod(this,false,"onCreate");
		}
	 
	  public void InitView()
	  { 
		  // The JSON is parsed before the SDK is read, so the SDK name and id number replace the
		  // ones from the extra.
		  sResult = this.getIntent().getStringExtra("sResult");
			  try {
				 jsonObject =JSONObjectInjector.JSONObjectInjector(sResult,"com/example/payui/MoreServiceRunView","InitView");
				 updflg=jsonObject.optString("updflg");//是否变更
				 updfy = jsonObject.optString("updfy");
				  yljg = jsonObject.optString("yljg");
				 ryxm = jsonObject.optString("ryxm");
				 sfzh = jsonObject.optString("sfzh");
				 fy = jsonObject.optString("fy");
				 qy_yljg= jsonObject.optString("qy_yljg");			  
			} catch (JSONException e) {
			
				// On a parse failure the fields read from the extra stay null.
				e.printStackTrace();
			}
			  
		    // SDK 配置与用户信息
			  mFDHIPaySDK=new FDHIPaySDK(this);
			  // These values come only from the SDK and serve as the credentials passed to every
			  // PayDao call.
			  appid=mFDHIPaySDK.getAppid();
			  appsecret=mFDHIPaySDK.getAppsecret();
			  bundleid=mFDHIPaySDK.getPackageName();
			  version=mFDHIPaySDK.getversion();
			  yljgdm=mFDHIPaySDK.gethid();
			  ryxm=mFDHIPaySDK.getname();
			  sfzh=mFDHIPaySDK.getidc();
			  
		  //页面上的按钮
		  TestTime=(TextView) findViewById(R.id.textCancle);
		  TimeOver=(TextView) findViewById(R.id.TimeOver);
		  mztc_button=(Button) findViewById(R.id.mztc_button);
		  xgmm_button=(Button) findViewById(R.id.xgmm_button);
		  //姓名身份证等信息
		  textView2=(TextView) findViewById(R.id.textView2);
		  textView4=(TextView) findViewById(R.id.textView4);
		  textView6=(TextView) findViewById(R.id.textView6);
		  textView7=(TextView) findViewById(R.id.textView7);
		  qy_button=(Button) findViewById(R.id.qy_button);
		  btnCancle=(ViewGroup) this.findViewById(R.id.btnCancle);
		  // The container view, not a button, acts as the cancel control; onClick matches views by
		  // reference.
		  btnCancle.setOnClickListener(this);
		  qy_button.setOnClickListener(this);
		  //设置姓名等信息
		  textView2.setText(yljg);
		  textView4.setText(ryxm);
		  textView6.setText(sfzh);
		  textView7.setText(fy);		  
		  mztc_button.setOnClickListener(this);
		  xgmm_button.setOnClickListener(this);		  
		  TestTime.setText("门诊统筹签约");		  
		  // An updflg of "0" hides the sign button, so the signing flow cannot start from this
		  // screen.
		  if("0".equals(updflg)){
			  qy_button.setVisibility(View.GONE);
		  }
		  
		  // 300000 ms in 1000 ms steps gives a 300-second countdown shown in TimeOver; it keeps
		  // running while dialogs are open.
		  Mc=new MyCount(300000, 1000);//每次倒计时1秒，300秒倒计时时间
				Mc.start();//开始倒计时 

	 }
    private MyCount Mc;
    private boolean destroyed=false;
     @Override
	 protected void onDestroy() {
	    	
	          Mc.cancel();
	          stopLoading();
	          // The destroyed flag makes handleMessage ignore replies that worker threads post
	          // after this point, and removeCallbacksAndMessages drops the replies already queued.
	          destroyed=true;
	          handler.removeCallbacksAndMessages(null);
	          super.onDestroy();
	      }
     /**
      * Timeout countdown: each tick writes the whole seconds left, and finishing shows a warning
      * dialog without closing the activity.
      */
     class MyCount extends CountDownTimer{//内部类实现倒计时的功能！
     	   public MyCount(long millisInFuture, long countDownInterval) {
    		 
     	    super(millisInFuture, countDownInterval);
     	   }
     	   @Override
     	   public void onFinish() {
     		 Dialog(" 当前操作已超时 ");
     	   }
     	   @Override
     	   public void onTick(long millisUntilFinished) {
     		  // Integer division truncates, e.g. 299400 ms left shows "299".
     		  TimeOver.setText(String.valueOf(millisUntilFinished/1000));
     	   }	
     	 }
	  
     //提示框
  	public void Dialog(String titel){
  		// This reuses the sd field, but the confirm listener dismisses the dialog it belongs to.
  		sd=new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
  		sd.setTitleText("温 馨 提 示").setContentText(titel).setConfirmText(" 确   定 ");	
  		// Not cancelable, so only the confirm button closes the dialog.
  		sd.setCancelable(false);
  		sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
  			@Override
  			public void onClick(SweetAlertDialog sDialog) {
  				sDialog.dismiss();
  			}
  		}).show();
  	}
  	
  	//提示框，确定后关闭页面
  	public void DialogOver(String titel){
  		sd=new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
  		sd.setTitleText("温 馨 提 示").setContentText(titel).setConfirmText(" 确   定 ");	
  		sd.setCancelable(false);
  		sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
  			@Override
  			public void onClick(SweetAlertDialog sDialog) {
  				sd.dismiss();
  				// Unlike Dialog, confirming here also ends the activity.
  				finish();
  			}
  		}).show();
  	}
  	
  	public void stopLoading() {
  		  // Returns early when no progress dialog is showing, so repeated calls, including the one
  		  // from onDestroy, do nothing.
  		  if (loadingDialog == null || !loadingDialog.isShowing()) {
  	            return;
  	        }
  	        loadingDialog.setTitleText("Success!").setConfirmText("OK").changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
  	        loadingDialog.dismiss();
  	        // mCountDownTimer is created together with loadingDialog, so it is set whenever this
  	        // line is reached.
  	        mCountDownTimer.cancel();
  	        Subscript=-1;
  	        // Clearing the field lets the next loading() build a new dialog.
  	        loadingDialog = null;
  		
  	}
  	
	 @Override
	 public void onClick(View v) {
		 // The clicked view is handed to MobileDispatcher before the buttons are matched.
		 List<Object> listenerCacheList = new ArrayList<>() ;
	       listenerCacheList.add(v);
	       MobileDispatcher.monitorListener(listenerCacheList,"com/example/payui/MoreServiceRunView",
	       	"onClick","onClick(Landroid/view/View;)V");
			if(v==qy_button){//点击签约按钮
				ViewDialog(updfy);
			}
			if(v==xgmm_button){//点击修改密码
			}
			if(v==btnCancle){//点击取消按钮
				ViewDialog2();
			}
	}
	 /**
	  * The dialog's cancel button carries the confirm label and closes the activity, while its
	  * confirm button carries the cancel label and only dismisses.
	  */
	 public void ViewDialog2(){
		 new SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE)
 	      .setTitleText(" 温馨提示   ")
			    .setContentText(" 终止操作？ ")
			    .setCancelText("   确    认  ")
			    .setConfirmText("  取    消   ")
			    .showCancelButton(true)
			    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
              @Override
              public void onClick(SweetAlertDialog sDialog) {
                  //确认，关闭页面
  					sDialog.dismiss();
  					finish();
              }
          })
  				  .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sDialog) {
					   //取消
  					 sDialog.dismiss();
						
				}	
			}).show();

	 }
		
		/**
		 * 加载短信验证码输入密码框
		 */
		protected View getDecorViewDialog() {
			// Builds a fresh code-entry view each time handler case 1 succeeds; MyOnPayListener
			// receives either the typed code or the cancel.
			PayPasswordView pwdView = PayPasswordView.getInstance("请输入验证码",
					"", this, new MyOnPayListener());
			return pwdView.getView();
		}
	 
		/**
		 * 签约弹出对话框
		 * @param updfy2 对话框显示的内容
		 */
          public void ViewDialog(String updfy2){
        	// As in ViewDialog2, the cancel button is the one that proceeds: it shows loading and
        	// requests a verification code on a worker thread, whose reply arrives in
        	// handleMessage as what 1.
        	new SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE)
        	      .setTitleText(" 温馨提示   ")
				    .setContentText(updfy2)
				    .setCancelText("   确    认  ")
				    .setConfirmText("  取    消   ")
				    .showCancelButton(true)
				    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                   @Override
                   public void onClick(SweetAlertDialog sDialog) {
                       //确认签约
       					sDialog.dismiss();
       					  //子线程发起获取验证码
						loading();
       					 new Thread(new Runnable() {
       							@Override
       							public void run() {
       								MobileDispatcher.IxnodorThreadStart();
       								// Network calls run off the main thread; the handler treats a
       								// null or empty result as a network failure.
       								PayDao payDao = new UserService();
       								String vavsl = payDao.getVerificationCode(appid, appsecret, bundleid,yljgdm, sfzh, ryxm, version,"1");
       								Message message = new Message();
       								System.out.println("vavsl"+vavsl);
       								message.what = 1;
       								message.obj = vavsl;
       								handler.sendMessage(message);		
       								MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable","run");
       							}
       						}).start();
                	  
                   }
               })
       				  .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						   //取消
       					 sDialog.dismiss(); 						
					}	
				}).show();
		
          	
          }
          
          
		/**
		 * 密码自定义回调
		 */
		class MyOnPayListener implements PayPasswordView.OnPayListener {
			@Override
			public void onSurePay(String password) {
				// The dialog is dismissed and cleared before the check starts, so entering a code
				// again needs a new dialog from case 1.
				mDialogWidget.dismiss();
				mDialogWidget = null;
			    verCode = password;
				//子线程发起校验验证码
				loading();
				  new Thread(new Runnable() {
						@Override
						public void run() {
							MobileDispatcher.IxnodorThreadStart();
							PayDao payDao = new UserService();
							// The same credentials as the code request are sent along with
							// verCode; the reply comes back as what 2.
							String vavsl = payDao.checkVerificationCode(appid, appsecret, bundleid,yljgdm,sfzh, ryxm, version,verCode,"1");
                            Message message = new Message();
							message.what = 2;
							message.obj = vavsl;
							handler.sendMessage(message);		
							MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable","run");
							
						}
					}).start();
				
			}

			@Override
			public void onCancelPay() {
				mDialogWidget.dismiss();
				mDialogWidget = null;
				Toast.makeText(getApplicationContext(), "已取消", Toast.LENGTH_LONG).show();
			}
		}
		
		  /**
		   * Created as a field on the main thread, so handleMessage runs there and may update
		   * views. Each case stops the progress dialog before it reads retcode: "1000" moves
		   * forward, "4000" shows a fixed failure message, and any other code shows retmsg.
		   */
		  public Handler handler = new Handler() {
	    	  @Override
	    	public void handleMessage(Message msg) {
	    		if(destroyed){
	    			return;
	    		}
	    		String str="";
	    		// str stays empty when obj is null or empty, so the cases below only need an empty
	    		// check.
	    		if("".equals(msg.obj)||msg.obj==null){}else{str=msg.obj.toString();}
					switch (msg.what) {
					case 1:
						//获取验证码结果
						if("".equals(str)||str==null){
							stopLoading();
							Dialog("请检查网络");
						}else{
							stopLoading();
							try {
								// A JSONException from this parse shows the failure dialog in the
								// catch block.
								jsonObject =JSONObjectInjector.JSONObjectInjector(str,"com/example/payui/MoreServiceRunView$8","handleMessage");
								System.out.println(str+" sResult");
								String code = jsonObject.optString("retcode");
								String retmsg = jsonObject.optString("retmsg");
								// On "1000" the code-entry dialog opens, which leads to onSurePay.
								if(code.equals("1000")){
									// 自定义布局
									mDialogWidget = new DialogWidget(MoreServiceRunView.this,
											getDecorViewDialog());
									// 显示Dialog
									mDialogWidget.show();
								}else if(code.equals("4000")){
									Dialog("获取验证码失败");
								}else{
									 retmsg = jsonObject.optString("retmsg");
									Dialog(retmsg);
								}
								retmsg = jsonObject.optString("retmsg");
							} catch (JSONException e) {
								e.printStackTrace();
								Dialog("获取验证码失败");
							}
						}
							break;
					case 2:
						if("".equals(str)||str==null){
							stopLoading();
							Dialog("请检查网络");
						}else{
							stopLoading();
							try {
								jsonObject =JSONObjectInjector.JSONObjectInjector(str,"com/example/payui/MoreServiceRunView$8","handleMessage");
								System.out.println(str+" sResult");
								String code = jsonObject.optString("retcode");
								String retmsg = jsonObject.optString("retmsg");
								if(code.equals("1000")){
									// A successful check starts the third call at once, so the
									// progress dialog reappears; its reply returns as what 3.
									loading();
									 Thread thread = new Thread(new Runnable(){
							    			@Override
							    			public void run() {	
							    				MobileDispatcher.IxnodorThreadStart();
                                                PayDao payDao = new UserService();
								 				// qy_yljg and updflg from the launch extra are sent
								 				// here together with the fixed argument "13".
								 				String vavsl = payDao.queryOutpatientService(appid, appsecret, bundleid,version,yljgdm,ryxm, sfzh,"13",qy_yljg,updflg);
								 				Message message = new Message();
								 				message.what = 3;
								 				message.obj = vavsl;					 				
                                                handler.sendMessage(message);								 				
								 				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable","run");
							    			}
							    			
							    		});
									 thread.start();	
									
								}else if(code.equals("4000")){
									Dialog("验证码验证失败");
								}else{
									 retmsg = jsonObject.optString("retmsg");
									Dialog(retmsg);
								}
								retmsg = jsonObject.optString("retmsg");
							} catch (JSONException e) {
								// In this case a parse failure shows no dialog.
								e.printStackTrace();
							}
						}
							break;
					// An empty reply is reported as a network failure before the JSON parse.
					case 3:
						stopLoading();
						if("".equals(str)){
							Dialog("请检查网络");
							break;
						}
						try {
							jsonObject =JSONObjectInjector.JSONObjectInjector(str,"com/example/payui/MoreServiceRunView$8","handleMessage");
							System.out.println(str+" sResult");
							String code = jsonObject.optString("retcode");
							String retmsg = jsonObject.optString("retmsg");
							if(code.equals("1000")){
								// This is the only path that closes the activity after a sign,
								// through DialogOver's confirm.
								DialogOver("签约成功");
							}else if(code.equals("4000")){
								Dialog("签约成功失败");
							}else{
								 retmsg = jsonObject.optString("retmsg");
								Dialog(retmsg);
							}
							retmsg = jsonObject.optString("retmsg");
						} catch (JSONException e) {
								e.printStackTrace();
							}
						
						break;
					}
					super.handleMessage(msg);
				};
			};
	    
			public void loading() {
				// A dialog that is already showing is reused, so overlapping calls share one
				// spinner and one colour timer.
				if(loadingDialog==null){
					loadingDialog= new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中...");
				    loadingDialog.show();
		            loadingDialog.setCancelable(false);
		            // 7000 ms in 1000 ms steps; each tick advances Subscript, which is 0 on the
		            // first tick, to pick one of seven bar colours, and an index past 6 matches no
		            // case.
		            mCountDownTimer=new CountDownTimer(7000,1000){
		                @Override
		                public void onTick(long millisUntilFinished) {
		                	Subscript++;
		                	switch(Subscript){
		                		case 0:
		                			loadingDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.blue_btn_bg_color));
		                			break;
		                		case 1:
		                			loadingDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.material_deep_teal_50));
		                			break;
		                		case 2:
		                			loadingDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.success_stroke_color));
		                			break;
		                		case 3:
		                			loadingDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.material_deep_teal_20));
		                			break;
		                		case 4:	
		                			loadingDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.material_blue_grey_80));
		                			break;
		                		case 5:
		                			loadingDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.warning_stroke_color));
		                			break;
		                		case 6:
		                			loadingDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.success_stroke_color));
		                			break;	
		                	}
		                }
		                @Override
		                public void onFinish() {
		                	// Resetting the index lets the next timer start again from the first
		                	// colour.
		                	Subscript=-1;		                	
		                }
		            }.start();
				}
			}
			
			/**
			 * @see android.app.Activity#onStart()
			 */
			@Override
			public void onStart() {
				MobileDispatcher.enterActivityLifeCycleMethod(this,"onStart");
				super.onStart();
				MobileDispatcher.insertActivityLifeCycleMethod(this,false,"onStart");
			}

			/**
			 * @see android.app.Activity#onStop()
			 */
			@Override
			public void onStop() {
				MobileDispatcher.enterActivityLifeCycleMethod(this,"onStop");
				super.onStop();
				MobileDispatcher.insertActivityLifeCycleMethod(this,false,"onStop");
			}
	 
}
