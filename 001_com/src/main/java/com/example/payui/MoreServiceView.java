/*
 * An Android screen offering more services, with two buttons, a cancel area and a five-minute
 * countdown shown in TimeOver; when the countdown ends, a dialog finishes the activity. Pressing
 * mztc_button shows a progress dialog and runs a UserService query on a worker thread, using the
 * values read from FDHIPaySDK in InitView. The result comes back as message 1 to handler on the UI
 * thread, which closes the progress dialog and parses retcode. Only code "1000" opens
 * MoreServiceRunView with the raw response; every other outcome shows a dialog whose button
 * finishes this screen. The destroyed flag and onDestroy's cleanup stop late messages and timers
 * from touching a dead activity.
 */
package com.example.payui;

import android.app.Activity;
import android.content.Intent;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;
import com.fenvoNex.dao.PayDao;
import com.fenvoNex.server.UserService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreServiceView extends Activity  implements View.OnClickListener {
	private Button mztc_button,xgmm_button;
	private FDHIPaySDK mFDHIPaySDK;
	private TextView TestTime, TimeOver=null;
	private SweetAlertDialog loadingDialog = null,sd;
	private CountDownTimer mCountDownTimer;
	private MyCount Mc;
	private boolean destroyed = false;
	private int Subscript = -1;
	private String appid,appsecret,bundleid,version,yljgdm, ryxm, sfzh;
	private JSONObject jsonObject;
	private ViewGroup btnCancle = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The MobileDispatcher enter and insert calls wrap super.onCreate, and the same pairing
		// wraps onStart and onStop below.
		MobileDispatcher.enterActivityLifeCycleMethod(this,
				"onCreate");
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; Android throws if window features
		// are requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.moreservice);
		// InitView looks up views in the layout, so it has to run after setContentView.
		InitView();
		MobileDispatcher.insertActivityLifeCycleMethod(this,
				false, "onCreate");
	}
	public void InitView(){		
		// These values are read once and later captured by the worker thread in onClick, so they
		// must be set before any button can be pressed.
		mFDHIPaySDK = new FDHIPaySDK(MoreServiceView.this);
		appid = mFDHIPaySDK.getAppid();
		appsecret = mFDHIPaySDK.getAppsecret();
		bundleid = mFDHIPaySDK.getPackageName();
		version = mFDHIPaySDK.getversion();
		yljgdm = mFDHIPaySDK.gethid();
		ryxm = mFDHIPaySDK.getname();
		sfzh = mFDHIPaySDK.getidc();
		btnCancle = (ViewGroup) this.findViewById(R.id.btnCancle);
		btnCancle.setOnClickListener(this);
		TestTime = (TextView) this.findViewById(R.id.textCancle);	
		TimeOver = (TextView) this.findViewById(R.id.TimeOver);
		mztc_button = (Button) findViewById(R.id.mztc_button);
		xgmm_button = (Button) findViewById(R.id.xgmm_button);
		mztc_button.setOnClickListener(this);
		xgmm_button.setOnClickListener(this);
		TestTime.setText("更多服务");			
        // 300000 ms with 1000 ms ticks; onTick shows whole seconds left, so for example 299400 ms
        // remaining displays 299.
        Mc = new MyCount(300000, 1000);  
        Mc.start();
	}
	 /**
	  * Uses the enclosing activity's TimeOver and Dialog, so it only works while the activity's
	  * views exist.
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
		           
		        TimeOver.setText((millisUntilFinished / 1000)+"");  
		    }  
		}  
	@Override
	protected void onDestroy() {
		// Cancelling here keeps onFinish from trying to show a timeout dialog on a destroyed
		// activity.
		Mc.cancel();
		stopLoading();
		destroyed = true;
		// Together with the destroyed flag, this drops any result the worker thread posts after
		// the screen is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}	
	/**
	 * The dialog cannot be dismissed with back, so the only way out is its button, which always
	 * finishes the activity; timeout, network failure and server errors all end the screen this
	 * way.
	 */
	public void Dialog(String titel){
		sd = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		sd.setTitleText("温 馨 提 示");
		sd.setContentText(titel);
		sd.setConfirmText(" 确   定 ");
		sd.setCancelable(false);
		sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
		    
		    @Override
		    public void onClick(SweetAlertDialog sDialog) {
		        sd.dismiss();
		        MoreServiceView.this.finish();
		    }
		});
		sd.show();
	}
	/**
	 * Created as a field on the main thread, so handleMessage runs on the UI thread and may touch
	 * views and dialogs.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (destroyed) {
				return;
			}
			// Null and empty results both become "", so case 1 treats them alike as a network
			// failure.
			String sResult = ("".equals(msg.obj) || msg.obj == null) ? "" : msg.obj.toString();
			switch (msg.what) {
			case 1:
				if ("".equals(sResult) || sResult == null) {
					stopLoading();
					Dialog("请检查网络");
				} else {
					stopLoading();
					try {
						jsonObject = JSONObjectInjector
								.JSONObjectInjector(sResult,
										"com/example/payui/MoreServiceView$7", "handleMessage");
						System.out.println(sResult + " sResult");
						String code = jsonObject.optString("retcode");
						jsonObject.optString("retmsg");

						// On "1000" the whole response string is forwarded as the "sResult" extra
						// and this activity stays open underneath; "4000" gets a fixed message and
						// any other code shows the server's retmsg.
						if (code.equals("1000")) {
							Intent intent = new Intent();
							intent.putExtra("sResult", sResult);
							intent.setClass(getApplication(), MoreServiceRunView.class);
							startActivity(intent);
						} else if (code.equals("4000")) {
							Dialog("SDK处方异常");
						} else {
							String lableMsg = jsonObject.optString("retmsg");
							Dialog(lableMsg);
						}
						jsonObject.optString("retmsg");

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				break;
			}

			super.handleMessage(msg);
		}
	};
	/**
	 * Does nothing unless a loading dialog is showing; resetting Subscript and nulling
	 * loadingDialog lets the next loading() call build a fresh dialog and color timer.
	 */
	public void stopLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.setTitleText("Success!").setConfirmText("OK")
					.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
			loadingDialog.dismiss();
			// mCountDownTimer is always set together with loadingDialog in loading(), so it is
			// non-null whenever this branch runs.
			mCountDownTimer.cancel();
			Subscript = -1;
			loadingDialog = null;

		}
	}
	@Override
	public void onClick(View arg0) {
		List<Object> list = new ArrayList<Object>();
				list.add(arg0);
				MobileDispatcher.monitorListener(list,
						"com/example/payui/MoreServiceView", "onClick",
						"onClick(Landroid/view/View;)V");
		if(arg0==mztc_button){
	
			// The progress dialog is shown before the thread starts; handler's case 1 closes it
			// when the result arrives.
			loading();
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					MobileDispatcher.IxnodorThreadStart();
					// The blocking query runs off the UI thread, and its result is handed back
					// only through handler.
					PayDao payDao = new UserService();
						String vavsl = payDao.queryOutpatientService(appid, appsecret, bundleid, version,
								yljgdm, ryxm, sfzh, "13");
					
					Message message = new Message();
					// what must be 1 to match the handler's only case; other values are ignored.
					message.what = 1;
					message.obj = vavsl;
					handler.sendMessage(message);
				
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable",
						"run");
				}
			}).start();
		}
		if(arg0==xgmm_button){
			Intent intent = new Intent();
			intent.setClass(getApplication(), ChangePasswordView.class);
			startActivity(intent);
		}
		// btnCancle is a ViewGroup, so the whole cancel area is clickable and asks for
		// confirmation instead of finishing at once.
		if (arg0 == btnCancle) {
			ViewDialog2();
		}
	}
	/**
	 * The library's cancel button is the one that finishes the activity; its confirm button only
	 * closes the dialog and leaves the screen open.
	 */
	public void ViewDialog2(){			
	 		new SweetAlertDialog(MoreServiceView.this, SweetAlertDialog.WARNING_TYPE)
	 	    .setTitleText(" 温馨提示   ")
	 	    .setContentText(" 是否终止操作？ ")
	 	    .setCancelText("   确    认  ")
	 	    .setConfirmText("  取    消   ")
	 	    .showCancelButton(true)
	 	    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
				
				@Override
				public void onClick(SweetAlertDialog sDialog) {
					sDialog.dismiss();
					MoreServiceView.this.finish();
					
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
	/**
	 * Same two-button shape as ViewDialog2, with a different question.
	 */
	public void ViewDialog(){			
 		new SweetAlertDialog(MoreServiceView.this, SweetAlertDialog.WARNING_TYPE)
 	    .setTitleText(" 温馨提示   ")
 	    .setContentText(" 是否放弃当前操作并退出？ ")
 	    .setCancelText("   确    认  ")
 	    .setConfirmText("  取    消   ")
 	    .showCancelButton(true)
 	    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
			
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				sDialog.dismiss();
				MoreServiceView.this.finish();
				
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
	/**
	 * A second call while a dialog exists does nothing, so repeated clicks during a pending
	 * request do not stack dialogs or color timers.
	 */
	public void loading() {
			if (loadingDialog == null) {
				loadingDialog = new SweetAlertDialog(this,
						SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中...");
				loadingDialog.show();
				loadingDialog.setCancelable(false);
				// 7000 ms at 1000 ms steps gives about seven ticks, moving Subscript through 0 to
				// 6 and changing the bar color each second; onFinish resets it to -1.
				mCountDownTimer = new CountDownTimer(7000, 1000) {
					@Override
					public void onFinish() {
						Subscript = -1;
					}

					@Override
					public void onTick(long millisUntilFinished) {
						// Subscript is shared across cycles; stopLoading resets it when it
						// cancels the timer early, so the next cycle starts again at color 0.
						Subscript++;
						switch (Subscript) {
						case 0:
							loadingDialog
									.getProgressHelper()
									.setBarColor(
											getResources()
													.getColor(
															R.color.blue_btn_bg_color));
							break;
						case 1:
							loadingDialog
									.getProgressHelper()
									.setBarColor(
											getResources()
													.getColor(
															R.color.material_deep_teal_50));
							break;
						case 2:
							loadingDialog
									.getProgressHelper()
									.setBarColor(
											getResources()
													.getColor(
															R.color.success_stroke_color));
							break;
						case 3:
							loadingDialog
									.getProgressHelper()
									.setBarColor(
											getResources()
													.getColor(
															R.color.material_deep_teal_20));
							break;
						case 4:
							loadingDialog
									.getProgressHelper()
									.setBarColor(
											getResources()
													.getColor(
															R.color.material_blue_grey_80));
							break;
						case 5:
							loadingDialog
									.getProgressHelper()
									.setBarColor(
											getResources()
													.getColor(
															R.color.warning_stroke_color));
							break;
						case 6:
							loadingDialog
									.getProgressHelper()
									.setBarColor(
											getResources()
													.getColor(
															R.color.success_stroke_color));
							break;

						}
					}
				}.start();
			}
		
	}
	@Override
	public void onStart() {
		MobileDispatcher.enterActivityLifeCycleMethod(this, "onStart");
		super.onStart();
		MobileDispatcher.insertActivityLifeCycleMethod(this, false,
				"onStart");
	}

	@Override
	public void onStop() {
		MobileDispatcher.enterActivityLifeCycleMethod(this, "onStop");
		super.onStop();
		MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStop");
	}
}
