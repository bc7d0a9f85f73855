/*
 * Runs one step of a medical-insurance payment as a full-screen screen. Order, account and request
 * fields are read from FDHIPaySDK, and a 5-minute timeout starts. A button press runs a
 * UserService call on a worker thread and posts the returned string to `handler` with a `what`
 * code. Codes 1 and 3 launch a payment, 2 and 4 settle a registration, and 5 pre-settles.
 * `handler` parses `retcode` and then shows a warning dialog, opens another screen, or starts the
 * next call, sharing `Ybzfid`, `m_password`, `getVision` and the "vavsal" preference between
 * steps. Confirming any `mDialog` sends a local broadcast with `getVision` and finishes the
 * screen.
 */
package com.example.payui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;
import com.fenvoNex.dao.PayDao;
import com.fenvoNex.server.MD5andKL;
import com.fenvoNex.server.UserService;
import com.fenvoNex.server.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Yb_PayStatview extends Activity implements
		android.view.View.OnClickListener {

	private Button ksbutton;
	private Button Back_button;
	private String Yb_id;
	private String Appid, Appsecret, PackageName, Bid;
	/**
	 * Preference file named PackageName + "FD_pay"; its "vavsal" key holds the latest outcome as a
	 * result code, a raw response or an exit marker.
	 */
	private SharedPreferences PaySharedPreferences;
	private SharedPreferences.Editor Payeditor;
	/**
	 * Transaction id from the latest launch response; registration settlement sends it and
	 * Ls_MainActivity receives it.
	 */
	private String Ybzfid;
	private String Idc, name, klx, hid, czy, url, version, ptype;
	private JSONObject jsonObject;
	private FDHIPaySDK mFDHIPaySDK;
	private DialogWidget mDialogWidget;// 自己封装的alteDialog

	// 医保预结算数据

	private String ddid, yllb, dpocd, dpoa, ksdm, ysdm, ryzdbm, ryzdmc, fphm;

	/**
	 * MD5 of the password typed into the PayPasswordView; stays null until onSurePay runs.
	 */
	private String m_password;
	private CountDownTimer mCountDownTimer;
	/**
	 * Operation timeout; when it runs out it opens the timeout dialog whatever request is pending.
	 */
	private MyCount Mc;
	/**
	 * Set in onDestroy so handleMessage drops replies that worker threads post after teardown.
	 */
	private boolean destroyed = false;

	/**
	 * Raw pre-settlement response, set only by handler case 5; mDialog broadcasts it, so it is
	 * null if no pre-settlement reply arrived.
	 */
	private String getVision;
	private String mybzfid;

	private SweetAlertDialog sd;
	private SweetAlertDialog loadingDialog = null;
	/**
	 * Tick index for the loading-bar colour cycle; -1 means no cycle is running.
	 */
	private int Subscript = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MobileDispatcher
				.enterActivityLifeCycleMethod(this, "onCreate");

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mFDHIPaySDK = new FDHIPaySDK(Yb_PayStatview.this);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.yb_payview);

		Init();

		 MobileDispatcher.insertActivityLifeCycleMethod(this, false,
				"onCreate");

	}

	/**
	 * Needs the "Yb_id" extra: onClick calls equals on it, so a missing extra throws on the first
	 * press.
	 */
	public void Init() {
		Intent intent = this.getIntent();
		Yb_id = intent.getStringExtra("Yb_id");
		mybzfid = intent.getStringExtra("ybzfid");// 医保云接口交易单号

		ksbutton = (Button) this.findViewById(R.id.ksbutton);
		ksbutton.setOnClickListener(this);

		Back_button = (Button) this.findViewById(R.id.back_button);
		Back_button.setOnClickListener(this);

		Appid = mFDHIPaySDK.getAppid();
		Bid = mFDHIPaySDK.getBid();
		PackageName = mFDHIPaySDK.getPackageName();
		Appsecret = mFDHIPaySDK.getAppsecret();

		PaySharedPreferences = getSharedPreferences(PackageName + "FD_pay",
				MODE_PRIVATE);
		Payeditor = PaySharedPreferences.edit();
		// Resets the stored outcome to the literal text "null" on each start; later branches
		// overwrite it with a code or a response.
		Payeditor.putString("vavsal", "null");
		Payeditor.commit();

		Idc = mFDHIPaySDK.getidc();
		hid = mFDHIPaySDK.gethid();
		czy = mFDHIPaySDK.getczy();
		url = mFDHIPaySDK.geturl();
		name = mFDHIPaySDK.getname();
		ptype = mFDHIPaySDK.getptype();
		version = mFDHIPaySDK.getversion();

		// 医保云接口

		ddid = mFDHIPaySDK.getDdid();// 当前医院交易单号
		dpocd = mFDHIPaySDK.getdpocd();// 医院收费项目编码
		dpoa = mFDHIPaySDK.getdpoa();// 交易金额
		ksdm = mFDHIPaySDK.getKsdm();// 就诊科室
		ysdm = mFDHIPaySDK.getYsdm();// 就诊医生
		System.out.println("ksdm " + ksdm);
		System.out.println("ysdm " + ysdm);
		yllb = mFDHIPaySDK.getyllb();// 医疗类别
		ryzdbm = mFDHIPaySDK.getryzdbm();
		ryzdmc = mFDHIPaySDK.getryzdmc();
		fphm = mFDHIPaySDK.getfphm();// 发票号码

		// Maps the payment type to a card type: "1" gives "3", while "2", "3" and "4" give "0".
		// Any other value leaves klx null, and a null ptype throws here.
		if (ptype.equals("1"))
			klx = "3";
		if (ptype.equals("2"))
			klx = "0";
		if (ptype.equals("3"))
			klx = "0";
		if (ptype.equals("4"))
			klx = "0";

		Mc = new MyCount(300000, 1000);// 计时器总时长5分钟，间隔时间1秒
		Mc.start();// 开始计时

	}

	@Override
	public void onClick(View v) {

		List<Object> dataList=new ArrayList<Object>();dataList.add(v);MobileDispatcher.monitorListener(dataList,"com/example/payui/Yb_PayStatview", "onClick", "onClick(Landroid/view/View;)V");

		
		// Yb_id "10" only navigates, because the final else-if excludes it. "4" pre-settles (what
		// 5), and every other id launches a payment (what 1).
		if (v.getId() == R.id.ksbutton) {
			if (Yb_id.equals("10")) {
				Intent intent = new Intent();
				intent.setClass(Yb_PayStatview.this.getApplication(),
						MoreServiceView.class);
				Yb_PayStatview.this.startActivity(intent);
				Yb_PayStatview.this.finish();
			}
			if (Yb_id.equals("4")) {
				// Only the pre-settlement path ignores rapid repeat taps.
				if (Utils.isFastDoubleClick()) {
					return;
				}
				loading();
				new Thread(new Runnable() {
					@Override
					
					
					public void run()
					{MobileDispatcher.IxnodorThreadStart();
						// Network work stays off the main thread; the reply returns only as a
						// Message, so all UI changes happen in handler.
						PayDao Dao = new UserService();
						String vavsl = Dao.netMedicalPreSettlement(mybzfid, hid,
								ddid, dpocd, dpoa, ksdm, ysdm, yllb, ryzdbm,
								ryzdmc, fphm);
						Message msg = new Message();
						msg.what = 5;
						msg.obj = vavsl;
						handler.sendMessage(msg);MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
					}

				}).start();
			} else if (!Yb_id.equals("10")) {
				// 启动医保结算
				loading();
				new Thread(new Runnable() {
					public void run()
					{MobileDispatcher.IxnodorThreadStart();
						PayDao Dao = new UserService();
						String vavsl = Dao.LaunchHealthInsurancePayment(Appid,
								Appsecret, PackageName, name, Idc, klx, hid,
								czy, url, version, ptype);
						Message msg = new Message();
						msg.what = 1;
						msg.obj = vavsl;
						handler.sendMessage(msg);MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
					}
				}).start();
			}
		}
		if (v.getId() == R.id.back_button) {

			ViewDialog();
		}

	}

	/**
	 * 实例化支付窗口
	 */
	protected View getDecorViewDialog() {

		// Password entry flow: onSurePay hashes the input into m_password. Yb_id "4" then
		// pre-settles (what 5), and "2" launches with name "android" (what 3), whose success
		// chains to settlement (what 4). Both callbacks dismiss mDialogWidget, so it must be set
		// before the view is used.
		PayPasswordView window = PayPasswordView.getInstance(Yb_id, "",
				Yb_PayStatview.this, new PayPasswordView.OnPayListener() {

					@Override
					public void onSurePay(String mpwd) {
						mDialogWidget.dismiss();
						mDialogWidget = null;

						m_password = MD5andKL.MD5(mpwd);

						// 住院业务
						if (Yb_id.equals("4")) {
							loading();
							new Thread(new Runnable() {
								public void run() {
									MobileDispatcher.IxnodorThreadStart();
									PayDao Dao = new UserService();
									String vavsl = Dao
											.netMedicalPreSettlement(mybzfid,
													hid, ddid, dpocd, dpoa,
													ksdm, ysdm, yllb, ryzdbm,
													ryzdmc, fphm);
									System.out.println(vavsl
											+ "  DASDASDASD ");
									Message msg = new Message();
									msg.what = 5;
									msg.obj = vavsl;
									handler.sendMessage(msg);MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
								}
							}).start();

						}
						// 挂号业务
						if (Yb_id.equals("2")) {
							new Thread(new Runnable() {
								public void run() {
									MobileDispatcher.IxnodorThreadStart();
									PayDao Dao = new UserService();
									String vavsl = Dao
											.LaunchHealthInsurancePayment(Appid,
													Appsecret, PackageName,
													"android", Idc, klx, hid,
													czy, url, version, ptype);
									Message msg = new Message();
									msg.what = 3;
									msg.obj = vavsl;
									handler.sendMessage(msg);MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
								}
							}).start();
						}

					}

					@Override
					public void onCancelPay() {
						mDialogWidget.dismiss();
						mDialogWidget = null;
						Toast.makeText(getApplicationContext(), "交易已取消",
								Toast.LENGTH_LONG).show();
					}

				});
		return window.getView();

	}

	// 服务端接口返回的信息处理
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (destroyed) {
				return;
			}
			String sResult = "";
			// A null or empty reply leaves sResult "" and each case then reports a network
			// problem.
			if (!"".equals(msg.obj) && msg.obj != null) {
				sResult = msg.obj.toString();
			}
			switch (msg.what) {
			// 医保接口
			case 1:
				// A launch reply clears the spinner before any outcome is shown.
				if (!"".equals(sResult) && sResult != null) {
					stopLoading();
					try {
						jsonObject = JSONObjectInjector.JSONObjectInjector(sResult,
								"com/example/payui/Yb_PayStatview$4", "handleMessage");
						// optString turns a missing retcode into "", which falls through to the
						// generic server-error dialog.
						String code = jsonObject.optString("retcode");
						String retmsg = jsonObject.optString("retmsg");

						Ybzfid = jsonObject.optString("ybzfid");

						// On "1100", Yb_id "2" settles the registration (what 2) and "1" opens
						// Ls_MainActivity. The break skips the retmsg toast below.
						if (code.equals("1100")) {

							Toast.makeText(getApplicationContext(), "发起交易成功",
									Toast.LENGTH_LONG).show();

							// 挂号业务
							if (Yb_id.equals("2")) {
								new Thread(new Runnable() {
									public void run() {
										MobileDispatcher.IxnodorThreadStart();
										PayDao Dao = new UserService();
										String vavsl = Dao.RegistrationSettlement(
												Ybzfid, m_password, "1234567",
												"挂号费", "1", "1074", "112");
										Message msg = new Message();
										msg.what = 2;
										msg.obj = vavsl;
										handler.sendMessage(msg);MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
									}
								}).start();
							} else if (Yb_id.equals("1")) { // 缴费业务
								Intent intent = new Intent();
								intent.putExtra("Ybzfid", Ybzfid);
								intent.putExtra("Yb_id", Yb_id);
								intent.putExtra("password", m_password);
								intent.setClass(Yb_PayStatview.this
										.getApplication(), Ls_MainActivity.class);
								Yb_PayStatview.this.startActivity(intent);
								Yb_PayStatview.this.finish();

							}
							break;
						} else if (code.equals("1101")) {
							// Each known failure code is saved to "vavsal" before its dialog;
							// "4000" and unknown codes show a dialog without saving.
							Payeditor.putString("vavsal", "1101");
							Payeditor.commit();
							mDialog("应用编号有误");

						} else if (code.equals("1102")) {
							Payeditor.putString("vavsal", "1102");
							Payeditor.commit();
							mDialog("授权码有误");

						}

						else if (code.equals("1103")) {
							Payeditor.putString("vavsal", "1103");
							Payeditor.commit();
							mDialog("应用包名有误");

						}

						else if (code.equals("1104")) {
							Payeditor.putString("vavsal", "1104");
							Payeditor.commit();
							mDialog("用户信息有误");
						}

						else if (code.equals("1105")) {
							Payeditor.putString("vavsal", "1105");
							Payeditor.commit();
							mDialog("用户未开通医保支付（未绑定医保卡）");
						}

						else if (code.equals("1106")) {
							Payeditor.putString("vavsal", "1106");
							Payeditor.commit();
							mDialog("医疗机构代码有误");
						}

						else if (code.equals("1107")) {
							Payeditor.putString("vavsal", "1107");
							Payeditor.commit();
							mDialog("操作员有误");
						}

						else if (code.equals("1108")) {
							Payeditor.putString("vavsal", "1108");
							Payeditor.commit();
							mDialog("支付回调通知地址有误");
						}

						else if (code.equals("1109")) {
							Payeditor.putString("vavsal", "1109");
							Payeditor.commit();
							mDialog("支付类型有误");
						}

						else if (code.equals("1111")) {
							Payeditor.putString("vavsal", "1111");
							Payeditor.commit();
							mDialog("SDK版本过期");
						}

						else if (code.equals("4400")) {
							Payeditor.putString("vavsal", "4400");
							Payeditor.commit();
							mDialog("SDK 服务过期");
						} else if (code.equals("4000")) {
							mDialog("SDK 服务器异常");

						} else {
							mDialog("SDK 服务器异常");

						}

						// getString throws if "retmsg" is absent; the catch then skips the toast.
						// Example: {"retcode":"1105","retmsg":"x"} saves "1105", opens the
						// unbound-card dialog, and toasts "x".
						sResult = jsonObject.getString("retmsg");

						Toast.makeText(getApplicationContext(), sResult,
								Toast.LENGTH_LONG).show();

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					stopLoading();
					mDialog("请检查网络");

				}
				break;
			// Registration settlement reply; the whole response is saved to "vavsal", and only
			// "1500" counts as paid.
			case 2:
				if (!"".equals(sResult) && sResult != null) {
					try {
						jsonObject = JSONObjectInjector.JSONObjectInjector(sResult,
								"com/example/payui/Yb_PayStatview$4", "handleMessage");
						Payeditor.putString("vavsal", sResult);
						Payeditor.commit();

						String code = jsonObject.getString("retcode");
						String loginmsg = jsonObject.getString("retmsg");

						if (code.equals("1500")) {

							mDialog("支付成功");
						} else {
							sResult = loginmsg;
							mDialog(sResult);

							Toast.makeText(getApplicationContext(), sResult,
									Toast.LENGTH_LONG).show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {

					mDialog("请检查网络");

				}

				break;
			// Reply to the launch started from the password view; on "1100" the new Ybzfid and
			// m_password go to settlement, whose reply comes back as what 4.
			case 3:
				if (!"".equals(sResult) && sResult != null) {
					try {
						jsonObject = JSONObjectInjector.JSONObjectInjector(sResult,
								"com/example/payui/Yb_PayStatview$4", "handleMessage");
						Payeditor.putString("vavsal", sResult);
						Payeditor.commit();

						String code = jsonObject.getString("retcode");
						String loginmsg = jsonObject.getString("retmsg");

						Ybzfid = jsonObject.optString("ybzfid");

						if (code.equals("1100")) {
							new Thread(new Runnable() {
								public void run() {
									MobileDispatcher.IxnodorThreadStart();
									PayDao Dao = new UserService();
									String vavsl = Dao.RegistrationSettlement(
											Ybzfid, m_password, "1234567",
											"挂号费", "1", "1074", "112");
									Message msg = new Message();
									msg.what = 4;
									msg.obj = vavsl;
									handler.sendMessage(msg);MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
								}
							}).start();

						} else {
							sResult = loginmsg;
							mDialog(sResult);

							Toast.makeText(getApplicationContext(), sResult,
									Toast.LENGTH_LONG).show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {

					mDialog("请检查网络");

				}

				break;
			case 4:
				// Cleared first so the spinner goes away whether the reply is usable or empty.
				stopLoading();
				if (!"".equals(sResult) && sResult != null) {
					try {
						jsonObject = JSONObjectInjector.JSONObjectInjector(sResult,
								"com/example/payui/Yb_PayStatview$4", "handleMessage");
						Payeditor.putString("vavsal", sResult);
						Payeditor.commit();

						String code = jsonObject.getString("retcode");
						String loginmsg = jsonObject.getString("retmsg");

						// "1500" hands Ybzfid, Yb_id and the hashed password to Ls_MainActivity
						// and closes this screen.
						if (code.equals("1500")) {
							Intent intent = new Intent();
							intent.putExtra("Ybzfid", Ybzfid);
							intent.putExtra("Yb_id", Yb_id);
							intent.putExtra("password", m_password);
							intent.setClass(Yb_PayStatview.this.getApplication(),
									Ls_MainActivity.class);
							Yb_PayStatview.this.startActivity(intent);
							Yb_PayStatview.this.finish();
						} else {
							sResult = loginmsg;
							mDialog(sResult);

							Toast.makeText(getApplicationContext(), sResult,
									Toast.LENGTH_LONG).show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {

					mDialog("请检查网络");

				}

				break;

			case 5:
				if (!"".equals(sResult) && sResult != null) {
					stopLoading();

					try {
						jsonObject = JSONObjectInjector.JSONObjectInjector(sResult,
								"com/example/payui/Yb_PayStatview$4", "handleMessage");
						// Kept for the result broadcast in mDialog.
						getVision = sResult;
						System.out.println("getVision " + getVision);

						String code = jsonObject.optString("retcode");
						if (code.equals("1600")) {

							mDialog("医保缴费(互联网)信息验证成功");

						} else if (code.equals("1601")) {
							mDialog("SDK调用序列有误");

						} else if (code.equals("1602")) {
							mDialog("订单编号格式有误（含中文）");

						} else if (code.equals("1603")) {
							mDialog("订单内容详情有误（为空或未按照指定格式）");

						} else if (code.equals("1604")) {
							mDialog("订单金额有误");

						} else if (code.equals("1605")) {
							mDialog("医疗类别有误");

						}

						else if (code.equals("1610")) {

							// "1610" passes the returned "data" string with mybzfid and ptype to
							// PayListView and finishes. Retcodes not listed here show nothing and
							// leave this screen open.
							String data = jsonObject.optString("data");

							Intent intent = new Intent();
							intent.putExtra("Ybzfid", mybzfid);
							intent.putExtra("ptype", ptype);
							intent.putExtra("Cfsdate", "1");
							intent.putExtra("data", data);
							intent.setClass(Yb_PayStatview.this.getApplication(),
									PayListView.class);
							Yb_PayStatview.this.startActivity(intent);
							Yb_PayStatview.this.finish();

						}

						else if (code.equals("1611")) {
							mDialog(" 预结算失败");

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					stopLoading();
					mDialog("请检查网络");

				}

				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onDestroy() {

		// Cancelling the timeout stops onFinish from opening a dialog on a finished activity;
		// removing queued messages and setting destroyed stops late replies from acting.
		Mc.cancel();
		stopLoading();
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Only onFinish acts; onTick is empty, so the 1-second interval has no visible effect.
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// 计时结束，提示操作超时

			mDialog("当前操作已超时");

		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

	}

	/**
	 * Warning dialog used for every outcome. It cannot be cancelled, so only the confirm button
	 * closes it, which broadcasts "android.intent.action.FDHIPaySDKResult" with getVision and then
	 * finishes the activity.
	 */
	public void mDialog(String titel) {
		sd = new SweetAlertDialog(Yb_PayStatview.this,
				SweetAlertDialog.WARNING_TYPE);
		sd.setTitleText("温 馨 提 示");
		sd.setContentText(titel);
		sd.setConfirmText(" 确   定 ");
		sd.setCancelable(false);

		sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

			@Override
			public void onClick(SweetAlertDialog sDialog) {

				sd.dismiss();
				Intent mIntent = new Intent();
				mIntent.setAction("android.intent.action.FDHIPaySDKResult");
				mIntent.putExtra("vavsal", getVision);
				LocalBroadcastManager.getInstance(Yb_PayStatview.this)
						.sendBroadcast(mIntent);
				finish();

			}
		});

		sd.show();

	}

	/**
	 * Back-button prompt: the cancel slot, labelled as confirm, saves the exit marker to "vavsal"
	 * and finishes. The confirm slot, labelled as cancel, only closes the prompt.
	 */
	public void ViewDialog() {

		SweetAlertDialog dd = new SweetAlertDialog(Yb_PayStatview.this,
				SweetAlertDialog.WARNING_TYPE);

		dd.setTitleText(" 温馨提示   ").setContentText(" 是否退出？ ")
				.setCancelText("   确    认  ").setConfirmText("  取    消   ")
				.showCancelButton(true)
				.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismiss();
						Payeditor.putString("vavsal", "用户退出操作");
						Payeditor.commit();
						finish();
					}
				}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismiss();

					}
				}).show();

	}

	/**
	 * Shows at most one spinner, because a non-null loadingDialog makes repeat calls do nothing.
	 * The timer ticks about once a second for 7 s, stepping Subscript from 0 to 6 to choose a bar
	 * colour. After onFinish resets it, the colour stops changing while the dialog stays up.
	 */
	public void loading() {

		if (loadingDialog == null) {

			loadingDialog = new SweetAlertDialog(Yb_PayStatview.this,
					SweetAlertDialog.PROGRESS_TYPE)
					.setTitleText("加载中...");
			loadingDialog.show();
			loadingDialog.setCancelable(false);
			mCountDownTimer = new CountDownTimer(7000, 1000) {
				public void onTick(long millisUntilFinished) {

					Subscript++;
					switch (Subscript) {
					case 0:
						loadingDialog.getProgressHelper().setBarColor(
								getResources().getColor(
										R.color.blue_btn_bg_color));
						break;
					case 1:
						loadingDialog.getProgressHelper().setBarColor(
								getResources().getColor(
										R.color.material_deep_teal_50));
						break;
					case 2:
						loadingDialog.getProgressHelper().setBarColor(
								getResources().getColor(
										R.color.success_stroke_color));
						break;
					case 3:
						loadingDialog.getProgressHelper().setBarColor(
								getResources().getColor(
										R.color.material_deep_teal_20));
						break;

					case 4:
						loadingDialog.getProgressHelper().setBarColor(
								getResources().getColor(
										R.color.material_blue_grey_80));
						break;
					case 5:
						loadingDialog.getProgressHelper().setBarColor(
								getResources().getColor(
										R.color.warning_stroke_color));
						break;
					case 6:
						loadingDialog.getProgressHelper().setBarColor(
								getResources().getColor(
										R.color.success_stroke_color));
						break;

					}

				}

				public void onFinish() {
					Subscript = -1;

				}
			}.start();
		}

	}

	/**
	 * Does nothing when no spinner is showing. mCountDownTimer is set together with loadingDialog,
	 * so it is non-null here, and nulling loadingDialog lets the next loading() build a new one.
	 */
	public void stopLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			// The switch to the success type is undone at once by the dismiss below.
			loadingDialog.setTitleText("Success!").setConfirmText("OK")
					.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
			loadingDialog.dismiss();
			mCountDownTimer.cancel();
			Subscript = -1;

			loadingDialog = null;

		}
	}
    /**
     * Passes straight through to the Activity lifecycle.
     */
    @Override
    public void onStart()
    {
      MobileDispatcher.enterActivityLifeCycleMethod(this, "onStart");
      super.onStart();
      
       MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStart"); 
    }

    @Override
    public void onStop()
    {
      MobileDispatcher.enterActivityLifeCycleMethod(this, "onStop");
      super.onStop();
      
       MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStop"); 
    }

}
