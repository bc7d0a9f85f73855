/*
 * Runs a full-screen screen for changing a trade password through three background requests in a
 * fixed order. A tap on button1 checks the three password fields, MD5-hashes the old and new
 * passwords, and asks for a verification code. When that reply's retcode is 1000, a code-entry
 * dialog opens; the entered code is checked, and a retcode of 1000 there triggers the password
 * change with the hashed values. Each worker thread posts its reply to the shared handler with
 * what set to 1, 2 or 3. A separate five-minute timer closes the screen through a timeout dialog.
 */
package com.example.payui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;
import com.fenvoNex.dao.PayDao;
import com.fenvoNex.server.MD5andKL;
import com.fenvoNex.server.UserService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own cancel button, root layout and submit button, and holds
 * the credentials and hashed passwords that the worker threads read.
 */
public class ChangePasswordView extends Activity implements View.OnClickListener{

	private FDHIPaySDK mFDHIPaySDK;
	private RelativeLayout mRelativeLayout_rootview;
	private EditText txt_user ,txt_password ,qr_password;
	private TextView TestTime;
	private ViewGroup btnCancle=null;
	private TextView TimeOver =null;
	private SweetAlertDialog loadingDialog=null;
	private CountDownTimer mCountDownTimer;
	/**
	 * Index into the loading bar's colour cycle; -1 means no colour has been applied yet in the
	 * current cycle.
	 */
	private int Subscript=-1;
	private MyCount Mc ;
	/**
	 * Set in onDestroy so that a reply arriving after teardown is ignored by handleMessage.
	 */
	private boolean destroyed=false;
	private SweetAlertDialog sd;
	/**
	 * Holds the most recently parsed server reply and is overwritten by each case in the handler.
	 */
	private JSONObject jsonObject;
	private Button qur_button ;
	/**
	 * Filled once in InitView from FDHIPaySDK, except oybpwd and nybpwd, which hold the uppercase
	 * MD5 hashes of the old and new passwords after a submit passes validation.
	 */
	private String appid,appsecret,bundleid,nybpwd,oybpwd,yljgdm,sfzh,ryxm,version;
 @Override
 protected void onCreate(Bundle savedInstanceState) {
	 MobileDispatcher.enterActivityLifeCycleMethod(this, "onCreate");
       super.onCreate(savedInstanceState);
       requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
       // The layout must be set before InitView, because InitView looks up every view with
       // findViewById.
       setContentView(R.layout.changepassword);
       InitView();
	MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onCreate");
   }
 
 	public void InitView(){
 		 // 5 * 60 * 1000 = 300000 ms with one tick per 1000 ms, so the TimeOver label counts down
 		 // from about 299 and the timeout dialog appears after five minutes.
 		 Mc = new MyCount(5 * 60 * 1000, 1000);
 		 Mc.start();
		 // These values are read once here and are reused unchanged by all three network calls.
		 mFDHIPaySDK=new FDHIPaySDK(this);
		 appid=mFDHIPaySDK.getAppid();
		 appsecret=mFDHIPaySDK.getAppsecret();
		 bundleid=mFDHIPaySDK.getPackageName();
		 version=mFDHIPaySDK.getversion();
		 yljgdm=mFDHIPaySDK.gethid();
		 sfzh=mFDHIPaySDK.getidc();
		 ryxm=mFDHIPaySDK.getname();
		 TestTime=(TextView)findViewById(R.id.textCancle);
	 	mRelativeLayout_rootview=(RelativeLayout)findViewById(R.id.RelativeLayout_rootview);
		mRelativeLayout_rootview.setOnClickListener(this);
		// The header label is reused to show the screen title "change trade password".
		TestTime.setText("修改交易密码");
		btnCancle=(ViewGroup)findViewById(R.id.btnCancle);
		TimeOver=(TextView)findViewById(R.id.TimeOver);
		btnCancle.setOnClickListener(this);
		txt_user=(EditText)findViewById(R.id.txt_user);
		txt_password=(EditText)findViewById(R.id.txt_password);
		qr_password=(EditText)findViewById(R.id.qr_password);
		qur_button =(Button)findViewById(R.id.button1);
		qur_button.setOnClickListener(this);
 	}
 	public void ViewDialog2(){
		// The button labelled as confirm is wired as the cancel button and closes the screen,
		// while the button labelled as cancel only dismisses the prompt.
		new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)    
    	.setTitleText(" 温馨提示   ")    
    	.setContentText(" 终止操作？ ")   
    	.setCancelText("   确    认  ")    
    	.setConfirmText("  取    消   ")    
    	.showCancelButton(true)    
    	.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {   
    		@Override          
    		public void onClick(SweetAlertDialog sDialog) {                                       
    			sDialog.dismiss();                      
    			ChangePasswordView.this.finish();
    		}  
    		})                                  
    		.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {                         
    			@Override                             
    			public void onClick(SweetAlertDialog sDialog) {                                      
    				sDialog.dismiss();                            
    			}       
    		})         
    		.show();
 	}
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/example/payui/ChangePasswordView", "onClick", "onClick(Landroid/view/View;)V");
		// The three checks compare against different views, so at most one branch runs per click.
		if(v==btnCancle){
			  ViewDialog2();
		}
		if(v==mRelativeLayout_rootview){
        // Tapping the empty background hides the soft keyboard.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); 
		}
		if(v==qur_button){
			// The checks run in order old, new, confirm, each requiring at least six characters,
			// so for example an old password "12345" stops at "old password shorter than 6" and no
			// request is sent.
			if(txt_user.getText().toString().length()<=0){
			   		DialogRun("旧密码不能为空");
			   	}else{
			   		if(txt_user.getText().toString().length()<6){
			   			DialogRun("旧密码少于6位");
			   		}
			   		else{
			   			if(txt_password.getText().toString().length()<=0){
						 DialogRun("新密码不能为空");
						}else{
							if(txt_password.getText().toString().length()<6){
								DialogRun("新密码少于6位");
							}else{
								if(qr_password.getText().toString().length()<=0){
									DialogRun("确认新密码不能为空");
								}else{
									if(qr_password.getText().toString().length()<6){
										DialogRun("确认新密码少于6位");
									}else{
										if(!qr_password.getText().toString().equals(txt_password.getText().toString())){
											DialogRun("新密码与确认新密码不一致");
										}else{  
											// txt_user holds the old password, as the validation
											// messages show, and the new password is taken from
											// the confirmation field because it has just been
											// checked to equal txt_password.
											oybpwd = txt_user.getText().toString();
									        nybpwd = qr_password.getText().toString();
									        //md5加密
									        oybpwd = MD5andKL.MD5(oybpwd).toUpperCase();
									        nybpwd = MD5andKL.MD5(nybpwd).toUpperCase();
									        // The loading dialog is shown on the UI thread before
									        // the worker thread starts, and it is closed when the
									        // handler receives the reply.
									        loading();
											 new Thread(new Runnable() {
											        @Override
											        public void run() {
													 MobileDispatcher.IxnodorThreadStart();
													 String vavsl;
												        PayDao payDao = new UserService();
												        // Blocking network call kept off the UI thread; its
												        // string result, which may be empty, goes to handler
												        // case 1.
												        vavsl = payDao.getVerificationCode(appid, appsecret,bundleid,yljgdm, sfzh, ryxm, version,"2");
												        Message message = new Message();
												        System.out.println("vavsl"+vavsl);
												        message.what = 1;
												        message.obj = vavsl;
												        handler.sendMessage(message);
												        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
												}
											}).start();		
										}
									}
								}
							}
						}
			   		}
				}
		}
	}

	  /**
	   * Does nothing unless the loading dialog is currently showing, so calling it twice, or from
	   * onDestroy with no request pending, is harmless. When it does run, it also stops the colour
	   * timer and resets Subscript so the next loading() starts its cycle from the first colour.
	   */
	  public void stopLoading() {  if (loadingDialog != null && loadingDialog.isShowing()) {
		  loadingDialog.setTitleText("Success!").setConfirmText("OK").changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
		  loadingDialog.dismiss();
		  mCountDownTimer.cancel();
		  Subscript=-1;
		  loadingDialog = null;
	    }
	 }
	  @Override
	    public void onStart() {
	    	MobileDispatcher.enterActivityLifeCycleMethod(this, "onStart");
	        super.onStart();
	        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStart");
	    }

	    @Override
	    public void onStop() {
	    	MobileDispatcher.enterActivityLifeCycleMethod(this, "onStop");
	        super.onStop();
	        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStop");
	    }

	    @Override
	    protected void onDestroy() {
	        if (Mc != null) {
	            Mc.cancel();
	        }
	        // Runs before destroyed is set and before pending messages are removed, so no queued
	        // reply can reach handleMessage after this point.
	        stopLoading();
	        destroyed=true;
	        handler.removeCallbacksAndMessages(null);
	        super.onDestroy();
	    }
	  /**
	   * Drives the five-minute session limit: each tick shows the whole seconds left in TimeOver,
	   * and finishing opens a dialog whose confirm button closes the screen.
	   */
	  class MyCount extends CountDownTimer {
			public MyCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}

			@Override
			public void onFinish() {
				  Dialog(" 当前操作已超时 ");
			} 

			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division drops the fraction, so 299400 ms remaining shows "299".
				TimeOver.setText(String.valueOf(millisUntilFinished / 1000));
			}
			public void Dialog(String titel){
				  sd=new SweetAlertDialog(ChangePasswordView.this, SweetAlertDialog.WARNING_TYPE);  
				    sd.setTitleText("温 馨 提 示");  
				    sd.setContentText(titel);  
				    sd.setConfirmText(" 确   定 ");  
				    sd.setCancelable(false);  
				    sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {  
				        @Override  
				        public void onClick(SweetAlertDialog sDialog) {  
				        	sd.dismiss();
				        	ChangePasswordView.this.finish();
				        }  
				    });  
				    sd.show();
			}
			/**
			 * Private to the timer and not called by the code shown here, which uses the outer
			 * DialogRun.
			 */
			private void DialogRun(String titel){
				  sd=new SweetAlertDialog(ChangePasswordView.this, SweetAlertDialog.WARNING_TYPE);  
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
		}
	  /**
	   * Validation message dialog that only dismisses itself and leaves the screen open so the
	   * user can correct the fields.
	   */
	  private void DialogRun(String titel){
		  sd=new SweetAlertDialog(ChangePasswordView.this, SweetAlertDialog.WARNING_TYPE);  
		    sd.setTitleText("温 馨 提 示");  
		    sd.setContentText(titel);  
		    sd.setConfirmText(" 确   定 ");  
		    sd.setCancelable(false);  
		    sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {  
		        @Override  
		        public void onClick(SweetAlertDialog sDialog) {  
		        	sDialog.dismiss();
		        }  
		    });  
		    sd.show();
	}
	  /**
	   * Same warning dialog as Dialog, except that confirming it also closes the activity; it is
	   * used after a reply with retcode 1000 to the change request.
	   */
	  public void DialogOver(String titel){
			  sd=new SweetAlertDialog(ChangePasswordView.this, SweetAlertDialog.WARNING_TYPE);  
			    sd.setTitleText("温 馨 提 示");  
			    sd.setContentText(titel);  
			    sd.setConfirmText(" 确   定 ");  
			    sd.setCancelable(false);  
			    sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {  
			        @Override  
			        public void onClick(SweetAlertDialog sDialog) {  
			        	sd.dismiss();
			        	ChangePasswordView.this.finish();
			        }  
			    });  
			    sd.show();
		}
	  /**
	   * Non-cancelable warning used for every server or network error; confirming only dismisses
	   * it and keeps the screen open.
	   */
	  public void Dialog(String titel){
		  sd=new SweetAlertDialog(ChangePasswordView.this, SweetAlertDialog.WARNING_TYPE);  
		    sd.setTitleText("温 馨 提 示");  
		    sd.setContentText(titel);  
		    sd.setConfirmText(" 确   定 ");  
		    sd.setCancelable(false);  
		    sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {  
		        @Override  
		        public void onClick(SweetAlertDialog sDialog) {  
		        	sDialog.dismiss();
		        }  
		    });  
		    sd.show();
	}
	public void loading(){
		  // The null check keeps a second call from stacking a second spinner while one request is
		  // still loading.
		  if (loadingDialog == null) {  
		      loadingDialog =new SweetAlertDialog(ChangePasswordView.this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中...");
		      loadingDialog.show();
		      loadingDialog.setCancelable(false);
		      // Over 7000 ms with 1000 ms ticks, Subscript goes 0, 1, 2 and so on, picking one bar
		      // colour per case up to 6; a higher value matches no case and keeps the last colour.
		      mCountDownTimer= new CountDownTimer(7000, 1000) { 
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
			    	 // Resetting here means a request that outlasts the seven seconds keeps its
			    	 // last colour, and the next cycle starts again at case 0.
			    	 Subscript=-1;
			 }}.start();
		    } 
 }
	/**
	 * Builds the content of the code-entry dialog that the handler shows on a verification-code
	 * reply with retcode 1000.
	 */
	protected View getDecorViewDialog(){
		  return PayPasswordView.getInstance("请输入验证码", "", ChangePasswordView.this, new PayPasswordView.OnPayListener() {
		     	@Override
		     			public void onSurePay(String password) {
		     				// Both callbacks dismiss the widget and clear the field, so a later
		     				// retcode of 1000 creates a fresh DialogWidget.
		     				mDialogWidget.dismiss();
		     				mDialogWidget=null;
		     				//把从PayPasswordView中获取到你用户输入的密码，在此做验证
		     				verCode=password;
		     				// The spinner shown here stays up until handler case 2 calls
		     				// stopLoading.
		     				loading();
		     				 new Thread(new Runnable() {
		     				        @Override
		     				        public void run() {
		     				        	  MobileDispatcher.IxnodorThreadStart();
		     				        	  String vavsl;
		     				        	  	PayDao payDao = new UserService();
		     							    // Uses the same fixed "2" argument as the
		     							    // verification-code request, and its reply is routed
		     							    // to handler case 2.
		     							    vavsl = payDao.checkVerificationCode(appid, appsecret, bundleid, yljgdm, sfzh, ryxm, version, verCode,"2");
		     							    Message message = new Message();
		     							    message.what = 2;
		     							    message.obj = vavsl;
		     							    handler.sendMessage(message);
		     							    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
		     				        }
		     				    }).start();
		     			}
		     			@Override
		     			public void onCancelPay() {
		     				mDialogWidget.dismiss();
		     				mDialogWidget=null;
		     				Toast.makeText(getApplicationContext(), "已取消", Toast.LENGTH_LONG).show();
		     			}
		     		}).getView();
	  }
	 private DialogWidget mDialogWidget;
	 private String verCode;
	 /**
	  * Created on the main thread together with the activity, so handleMessage runs on the UI
	  * thread, where it is allowed to touch dialogs for replies posted by the worker threads.
	  */
	 public Handler handler = new  Handler(){
		    public void handleMessage(Message msg) {
		        if(destroyed){
		            return;
		        }
		        // A null or empty message object leaves sResult as "", which each case treats as a
		        // network failure.
		        String sResult="";
		        if(!"".equals(msg.obj)&&msg.obj!=null){
		        	 sResult =msg.obj.toString();
		        	}
		        
		        switch (msg.what) {
		          case 1: //获取验证码
		        	  
		        	  if(!"".equals(sResult)&&sResult!=null){
		        		  stopLoading();
		        
			        	  try {
			        		  // The catch below exists because this parse can throw JSONException
			        		  // on a reply that is not valid JSON.
			        		  jsonObject=JSONObjectInjector.JSONObjectInjector(sResult, "com/example/payui/ChangePasswordView$4", "handleMessage");
			        		  System.out.println(sResult+" sResult");
			        		  String retcode = jsonObject.optString("retcode");
			  		        String retmsg = jsonObject.optString("retmsg");
			  		        // A retcode of 1000 opens the code-entry dialog, 4000 shows a fixed
			  		        // failure message, and any other value shows the server's retmsg.
			  		        if(retcode.equals("1000")) {
			  		        	mDialogWidget = new DialogWidget(ChangePasswordView.this, getDecorViewDialog());
			        			mDialogWidget.show();
			        	  		}else if(retcode.equals("4000")){
							        	  Dialog("获取验证码失败");
				        	  }else {
				        		  String retmsg1=jsonObject.optString("retmsg");
				        		  Dialog(retmsg1);
				        	  }
			  		         jsonObject.optString("retmsg");
						} catch (JSONException e) {
							e.printStackTrace();
							Dialog("获取验证码失败");
						}
		        	  }else{
		        		  stopLoading();
		        		  Dialog("请检查网络");
		        	  }
					break;
		          case 2: //核对验证码
		        	  // On a retcode of 1000 the change request is started only after stopLoading
		        	  // has already run, so no spinner is shown while it is pending.
		        	  if(!"".equals(sResult)&&sResult!=null){
		        		  stopLoading();
				        	  try {
				        		  jsonObject=JSONObjectInjector.JSONObjectInjector(sResult, "com/example/payui/ChangePasswordView$4", "handleMessage");
				        		  System.out.println(sResult+" sResult");
				        		  String retcode = jsonObject.optString("retcode");
				  		          String retmsg = jsonObject.optString("retmsg");
				  		        if(retcode.equals("1000")){
										 new Thread(new Runnable() {
										        @Override
										        public void run() {
										        	  MobileDispatcher.IxnodorThreadStart();
										        	  String vavsl;
										        	  	PayDao payDao = new UserService();
										        	  	// Sends the hashed old and new passwords stored at
										        	  	// submit time; the reply goes to handler case 3.
										        	  	vavsl = payDao.revisePassword(appid, appsecret, bundleid, yljgdm, sfzh, ryxm, version, oybpwd, nybpwd);
										        	  	Message message = new Message();
										        	  	System.out.println("vavsl"+vavsl);
										        	  	message.what = 3;
										        	  	message.obj = vavsl;
										        	  	handler.sendMessage(message);
										        	  	MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
										        }
										    }).start();	
			        	  		}else if(retcode.equals("4000")){
							        	  Dialog(retmsg);
				        	  }else {
				        		  String retmsg1=jsonObject.optString("retmsg");
				        		  Dialog(retmsg1);
				        	  }
			  		         jsonObject.optString("retmsg");
						} catch (JSONException e) {
							// Unlike cases 1 and 3, a parse failure in this case shows no dialog.
							e.printStackTrace();
						}
		        	  }else{
		        		  stopLoading();
		        		  Dialog("请检查网络");
		        	  }
					break;
		          case 3: //修改密码
		        	  if(!"".equals(sResult)&&sResult!=null){
		        		  stopLoading();
				        	  try {
				        		  jsonObject=JSONObjectInjector.JSONObjectInjector(sResult, "com/example/payui/ChangePasswordView$4", "handleMessage");
				        		  System.out.println(sResult+" sResult");
				        		  String retcode = jsonObject.optString("retcode");
				  		          String retmsg = jsonObject.optString("retmsg");
				  		        // A retcode of 1000 uses DialogOver, so confirming it closes the
				  		        // screen; the other outcomes use Dialog and keep the screen open.
				  		        if(retcode.equals("1000")){
				        			DialogOver("修改密码成功");
				        	  		}else if(retcode.equals("4000")){
								        	  Dialog("密码修改失败"+retmsg);
					        	  }else {
					        		  String retmsg1=jsonObject.optString("retmsg");
					        		  Dialog(retmsg1);
					        	  }
				  		         jsonObject.optString("retmsg");
							} catch (JSONException e) {
								e.printStackTrace();
								// The change request was already sent, so an unparseable reply is
								// reported as an unknown result rather than as a failure.
								Dialog("密码修改结果未知");
							}
		        	  }else{
		        		  stopLoading();
		        		  Dialog("请检查网络");
		        	  }
					break;
		         
		        }
		        super.handleMessage(msg);
		    }
};  
}
