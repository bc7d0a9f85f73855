/*
 * Shows a settlement screen for medical-insurance payment data passed in by intent, lets the user
 * confirm payment, runs the server call on a background thread and reports the outcome through a
 * local broadcast. onCreate builds the views and starts a 90-second timeout. initData then fills
 * the list from stored preference entries or from the intent's "data" string. The pay button takes
 * one of two paths by ptype: "4" asks for a password and calls netMedicalSettlement, and any other
 * value asks for confirmation and calls ExpenseSettlement. Each worker posts its raw reply to
 * handler, which parses it, saves it under "vavsal" and builds getVision, which Dialog sends
 * before closing the screen.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.JSONArrayInjector;
import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;
import com.fenvoNex.dao.PayDao;
import com.fenvoNex.server.MD5andKL;
import com.fenvoNex.server.UserService;
import com.fenvoNex.server.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding both the list UI and the payment flow; it is its own click listener for the
 * buttons and its own item listener for the list rows.
 */
public class PayListView extends Activity implements OnClickListener,
		OnItemClickListener {

	public PayListView() {
	}

	/**
	 * Source of input, read-only here: "yljg", "DataLeng", "Datavavsl"+i, "cflistlengh" and
	 * "cflist"+i, in a file named after the SDK package name plus "FD_ybzf".
	 */
	private SharedPreferences mySharedPreferences;
	/**
	 * Output file, named after the package name plus "FD_pay"; each result path writes the key
	 * "vavsal" through Payeditor and commits at once.
	 */
	private SharedPreferences PaySharedPreferences;
	private SharedPreferences.Editor Payeditor;

	private String PackageName;
	private FDHIPaySDK mFDHIPaySDK;
	private ViewGroup btnCancle = null;
	private ViewGroup btnAdd = null;

	private Button btnSelectAll = null;

	private TextView btnDelete = null;
	
	private TextView TestTime = null;
	private ListView lvListView = null;
	private PayAdapter adpAdapter = null;

	private TextView T_YLjG;
	private TextView TimeOver = null;
	private MyCount Mc;
	/**
	 * Set in onDestroy so that handleMessage drops replies that arrive after the screen is gone.
	 */
	private boolean destroyed = false;
	
	private LinearLayout mLinearLayout = null;

	/**
	 * Values copied from the launching intent; ptype decides the payment path and, for "4", the
	 * amounts below are filled from the "data" array.
	 */
	private String Cfsdate;
	private String ptype;
	/**
	 * For ptype "4" these hold the last element of the "data" array, and case 2 of handler uses
	 * ybzfje, grzhzfje and grxjzfje to choose the result code.
	 */
	private String ybzfje;
	private String fyje;
	private String grzhzfje;
	private String grxjzfje;
	private DialogWidget mDialogWidget;

	private String data;
	private String yljg;
	private String jsid;
	/**
	 * Initial checked state given to every DemoBean built in initData.
	 */
	private boolean IsChoex = false;

	/**
	 * Entries read from "cflist"+i in preferences and sent with Ybzfid to ExpenseSettlement; stays
	 * empty when "DataLeng" is absent.
	 */
	private List<String> cflist;
	private int dateleng;

	private SweetAlertDialog sd;

	/**
	 * Id passed to both settlement calls; m_password holds the uppercased MD5 of the typed
	 * password for netMedicalSettlement.
	 */
	private String Ybzfid;
	private String m_password;

	/**
	 * JSON
	 * 
	 */
	private JSONObject jsonObject;
	private JSONArray json;
	private JSONArray jsonArray;
    /**
     * Result string sent by Dialog; it stays null until handler assigns it, so a broadcast after a
     * timeout with no reply carries null.
     */
    private String getVision;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MobileDispatcher.enterActivityLifeCycleMethod(this, "onCreate");
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, so these two calls stay ahead
		// of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ls_activity_main);
		// initView must run first, because initData uses mySharedPreferences, mLinearLayout and
		// lvListView, which initView sets up.
		initView();
		initData();
		MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onCreate");
	}

	private void initView() {
		
		mFDHIPaySDK = new FDHIPaySDK(this);	
		PackageName = mFDHIPaySDK.getPackageName();
        System.out.println(PackageName +" PackageName");
		// The preference file names depend on the package name reported by FDHIPaySDK, so each
		// host app reads and writes its own files.
		mySharedPreferences = getSharedPreferences(PackageName + "FD_ybzf",
				MODE_PRIVATE);
		
		PaySharedPreferences = getSharedPreferences(PackageName + "FD_pay",
				MODE_PRIVATE);
		Payeditor = PaySharedPreferences.edit();

		btnCancle = (ViewGroup) findViewById(R.id.btnCancle);
		btnCancle.setOnClickListener(this);

		btnAdd = (ViewGroup) findViewById(R.id.btnAdd);
		btnAdd.setOnClickListener(this);

		btnDelete = (TextView) findViewById(R.id.btnDelete);
		btnDelete.setVisibility(View.VISIBLE);
		btnDelete.setOnClickListener(this);
 
		btnSelectAll = (Button) findViewById(R.id.btnSelectAll);

		btnSelectAll.setOnClickListener(this);

		lvListView = (ListView) findViewById(R.id.lvListView);
		lvListView.setOnItemClickListener(this);

		TestTime = (TextView) findViewById(R.id.textCancle);
		TestTime.setText("结算信息");

		T_YLjG = (TextView) findViewById(R.id.yljg);
		TimeOver = (TextView) findViewById(R.id.TimeOver);
		yljg = mySharedPreferences.getString("yljg", "");
		
		mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
	
		
		
		T_YLjG.setText("医疗机构：" + yljg);
		
		// 90-second timeout with one tick per second; each tick updates TimeOver and the end shows
		// the timeout dialog, which broadcasts and finishes.
		Mc = new MyCount(90000, 1000);
		Mc.start();

	}

	/**
	 * Builds the list: when "DataLeng" is stored, one DemoBean per stored "Datavavsl"+i string
	 * plus the cflist entries; otherwise one DemoBean from the intent's "data" string.
	 */
	private void initData() {

		cflist = new ArrayList<String>();
		cflist.clear();
		/**
		 * 初始化数据，判断从主页面传过来的数据格式
		 * 
		 */

		Intent intent = getIntent();
		Ybzfid = intent.getStringExtra("Ybzfid");

		Cfsdate = intent.getStringExtra("Cfsdate");
		ptype = intent.getStringExtra("ptype");

		data = intent.getStringExtra("data");

		// ptype must be present in the intent, since equals is called on it; only ptype "4" hides
		// mLinearLayout and parses "data".
		if (ptype.equals("4")) {
			mLinearLayout.setVisibility(View.GONE);
			try {
				json = JSONArrayInjector.JSONArrayInjector(data, "com/example/payui/PayListView", "initData");
				// Each element overwrites the same fields, so with three elements only the third
				// one's amounts remain; yljg and fyje get their display prefixes here.
				for (int i = 0; i < json.length(); i++) {
					JSONObject object = json.getJSONObject(i);
					ybzfje = object.optString("ybzfje");
					grzhzfje = object.optString("grzhzfje");
					yljg = "医疗机构: " + object.optString("yljg");
					grxjzfje = object.optString("grxjzfje");
					jsid = object.optString("jsid");
					fyje = "医疗费总额: " + object.optString("fyje");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		if (mySharedPreferences.contains("DataLeng")) {

			// Both counts are stored as decimal strings, and parseInt throws NumberFormatException
			// on an empty or non-numeric value. With DataLeng "2" the loop reads "Datavavsl0" and
			// "Datavavsl1".
			dateleng = Integer.parseInt(mySharedPreferences.getString(
					"DataLeng", ""));
			demoDatas = new ArrayList<DemoBean>();

			for (int i = 0; i < dateleng; i++) {

				mDemoBean = new DemoBean(mySharedPreferences.getString(
						"Datavavsl" + i, ""), IsChoex);
				demoDatas.add(mDemoBean);

				try {
					jsonObject = JSONObjectInjector.JSONObjectInjector(mySharedPreferences.getString("Datavavsl" + i,""),
							"com/example/payui/PayListView", "initData");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			for (int i = 0; i < Integer.parseInt(mySharedPreferences.getString(
					"cflistlengh", "")); i++) {
				mySharedPreferences.getString("cflist" + i, "");
				cflist.add(mySharedPreferences.getString("cflist" + i, ""));
			}

		} else {
			mdata = new DemoBean(data, IsChoex);
			demoDatas = new ArrayList<DemoBean>();
			demoDatas.add(mdata);
		}

		// The adapter gets the intent's "data" string even when the rows came from preferences.
		adpAdapter = new PayAdapter(PayListView.this, demoDatas, Cfsdate,
				ptype, data);
		lvListView.setAdapter(adpAdapter);
	}

	private SweetAlertDialog loadingDialog = null;


	private int Subscript = -1;

	private CountDownTimer mCountDownTimer;
	/**
	 * Builds the password view that DialogWidget shows for ptype "4". On confirm it closes the
	 * dialog, hashes the password, shows the loading dialog and cancels the 90-second timeout so
	 * it cannot fire during settlement, then posts the network reply to handler as what 2. On
	 * cancel it only closes the dialog and shows a toast.
	 */
	protected View getDecorViewDialog() {
		PayPasswordView payPassWordView = PayPasswordView.getInstance("请输入支付密码", "", this,
				new PayPasswordView.OnPayListener() {
					@Override
					public void onSurePay(String password) {
						mDialogWidget.dismiss();
						mDialogWidget = null;
						m_password = MD5andKL.MD5(password);
						m_password = m_password.toUpperCase();
						loading();
						Mc.cancel();
						// The settlement call is network work, so it runs off the main thread and
						// hands its reply back through handler.
						new Thread(new Runnable() {
							@Override
							public void run() {
								MobileDispatcher.IxnodorThreadStart();
								PayDao payDao = new UserService();
								String vavsl = payDao.netMedicalSettlement(m_password, Ybzfid);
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
						Toast.makeText(getApplicationContext(),
								"交易已取消", Toast.LENGTH_LONG).show();
					}
				});
		return payPassWordView.getView();
	}
	
	
	/**
	 * Created with the no-argument constructor during activity construction, so it runs on the
	 * main thread and may touch dialogs. In both cases a null or empty reply is treated as a
	 * network failure.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message MSG) {
			if (destroyed) {
				return;
			}
			String msg;
			// Normalizes the reply: null and "" both become "", so later checks only need the
			// empty test.
			if ("".equals(MSG.obj) || MSG.obj == null) {
				msg = "";
			} else {
				msg = MSG.obj.toString();
            }
			switch (MSG.what) {
			// Reply to ExpenseSettlement. Retcode "1400" is success: each element of "data" is
			// reduced to jsid (taken from orderId), fyje, ybzfje, grzhzfje and grxjzfje and
			// wrapped under retcode "9100". Any other code shows retmsg and leaves getVision
			// unchanged. getString throws if retcode, retmsg or data is missing, which goes to the
			// catch without a dialog.
			case 1:
				if (!"".equals(msg) && msg != null) {
					try {
						jsonObject = JSONObjectInjector.JSONObjectInjector(msg,
								"com/example/payui/PayListView$6", "handleMessage");
						Payeditor.putString("vavsal", msg);
						Payeditor.commit();
						String code = jsonObject.getString("retcode");
						String regmsg = jsonObject.getString("retmsg");
						String data = jsonObject.getString("data");

						if (code.equals("1400")) {
							stopLoading();
							// Dialog is shown before getVision is built, which works because its
							// confirm listener reads getVision only when the button is clicked.
							Dialog("支付成功");

							jsonArray = JSONArrayInjector.JSONArrayInjector(data,
									"com/example/payui/PayListView$6", "handleMessage");
							int iSize = jsonArray.length();
							JSONObject	jsonObj = JSONObjectInjector.JSONObjectInjector("com/example/payui/PayListView$6", "handleMessage");
							JSONArray	jsonArr = JSONArrayInjector.JSONArrayInjector("com/example/payui/PayListView$6", "handleMessage");
							JSONObject	jsonObjArr = JSONObjectInjector.JSONObjectInjector("com/example/payui/PayListView$6", "handleMessage");
							jsonObj.put( "retcode","9100");
							jsonObj.put("retmsg", "支付成功");
							
							for (int i = 0; i < iSize; i++) {

								jsonObjArr = JSONObjectInjector.JSONObjectInjector("com/example/payui/PayListView$6", "handleMessage");
								JSONObject jsonObjTest = jsonArray.getJSONObject(i);
								jsonObjTest.optString("yljg");
								jsonObjTest.optString("business_id");
								String	m_fyje = jsonObjTest.optString("fyje");
								String	m_ybzfje = jsonObjTest.optString("ybzfje");
								String	m_grzhzfje = jsonObjTest.optString("grzhzfje");
								String	m_grxjzfje = jsonObjTest.optString("grxjzfje");
								String	m_orderId = jsonObjTest.optString("orderId"); 
								
								jsonObjArr.put("jsid", m_orderId);
								jsonObjArr.put("fyje", m_fyje);
								jsonObjArr.put("ybzfje", m_ybzfje);
								jsonObjArr.put("grzhzfje",m_grzhzfje);
								jsonObjArr.put("grxjzfje",m_grxjzfje);
								jsonArr.put(jsonObjArr);
								// "vavsal" is rewritten after each element, so after the loop it
								// holds the full converted result; with an empty array it keeps
								// the raw reply saved earlier.
								jsonObj.put( "data",jsonArr);
								Payeditor.putString("vavsal", jsonObj.toString());
								Payeditor.commit();	
							}
							getVision = jsonObj.toString();
					    }else{
					    	stopLoading();
					    	Dialog(regmsg);				    	
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					System.out.println("请检查网络");
					Dialog("请检查网络");
					stopLoading();
				}
				break;
			// Reply to netMedicalSettlement. Only retcode "1600" is success; the array is
			// converted as in case 1, and the status code then comes from the intent amounts, not
			// from the reply.
			case 2:

				if (!"".equals(msg) && msg != null) {
					stopLoading();
					try {
						jsonObject = JSONObjectInjector.JSONObjectInjector(msg,
								"com/example/payui/PayListView$6", "handleMessage");
						System.out.println("sResult " + msg);
						String code = jsonObject.optString("retcode");
						String regmsg = jsonObject.optString("retmsg");
						JSONArray	jsonArr = JSONArrayInjector.JSONArrayInjector("com/example/payui/PayListView$6", "handleMessage");
						if (code.equals("1600")) {
							String data = jsonObject.optString("data");
							try {

								jsonObject = JSONObjectInjector.JSONObjectInjector(msg,
										"com/example/payui/PayListView$6", "handleMessage");
								Payeditor.putString("vavsal", msg);
								Payeditor.commit();
								if (code.equals("1600")) {
									stopLoading();

									jsonArray = JSONArrayInjector
											.JSONArrayInjector(data, "com/example/payui/PayListView$6", "handleMessage");
									int iSize = jsonArray.length();
									JSONObject jsonObj = JSONObjectInjector.JSONObjectInjector("com/example/payui/PayListView$6", "handleMessage");
									JSONObject jsonObjArr = JSONObjectInjector.JSONObjectInjector("com/example/payui/PayListView$6", "handleMessage");
									for (int i = 0; i < iSize; i++) {

										jsonObjArr = JSONObjectInjector.JSONObjectInjector("com/example/payui/PayListView$6", "handleMessage");
										JSONObject jsonObjTest = jsonArray
												.getJSONObject(i);
										jsonObjTest.optString("yljg");
										jsonObjTest.optString("business_id");
										String m_fyje = jsonObjTest
												.optString("fyje");
										String m_ybzfje = jsonObjTest
												.optString("ybzfje");
										String m_grzhzfje=jsonObjTest.optString("grzhzfje");
										String m_grxjzfje= jsonObjTest.optString("grxjzfje");
										String m_orderId = jsonObjTest
												.optString("orderId");

										jsonObjArr.put("jsid", m_orderId);
										jsonObjArr.put("fyje", m_fyje);
										jsonObjArr.put("ybzfje", m_ybzfje);
										jsonObjArr.put("grzhzfje", m_grzhzfje);
										jsonObjArr.put("grxjzfje", m_grxjzfje);
										jsonArr.put(jsonObjArr);
										jsonObj.put("data", jsonArr);
										System.out.println("data " + jsonArr.toString());
										Payeditor.putString("vavsal", jsonObj.toString());
										Payeditor.commit();
									}

								} else {
									stopLoading();

									Dialog(regmsg);
								}
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							// Code choice, checked in order: ybzfje and grzhzfje both "0" gives
							// "8400"; otherwise grxjzfje "0" gives "8420"; otherwise "8410".
							// Example: ybzfje "12.5", grzhzfje "3", grxjzfje "0" fails the first
							// test and yields "8420". A string such as "0.00" does not equal "0".
							if (("0".equals(ybzfje) && "0".equals(grzhzfje))) {
								jsonObject = JSONObjectInjector.JSONObjectInjector("com/example/payui/PayListView$6", "handleMessage");
								try {
									jsonObject.put("retcode", "8400");
									jsonObject.put("retmsg", "结算成功-待现金支付");
									jsonObject.put("data", jsonArr);
							         getVision = jsonObject.toString();
								} catch (JSONException e1) {
									e1.printStackTrace();
								}

							}else if("0".equals(grxjzfje)){
								jsonObject = JSONObjectInjector.JSONObjectInjector("com/example/payui/PayListView$6", "handleMessage");
								try {
									jsonObject.put("retcode", "8420");
									jsonObject.put("retmsg", "结算成功");
									jsonObject.put("data", jsonArr);
							         getVision = jsonObject.toString();
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							} 	else {
								jsonObject = JSONObjectInjector.JSONObjectInjector("com/example/payui/PayListView$6", "handleMessage");
								try {
									jsonObject.put("retcode", "8410");
									jsonObject.put("retmsg", "支付成功-待现金支付");
									jsonObject.put("data", jsonArr);
									getVision = jsonObject.toString();
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
							Dialog("医保结算成功");

						}else{
							
						     // For a code other than "1600", and for a parse failure below, the
						     // raw reply is passed on unchanged as the result.
						     getVision = msg;
							Dialog(regmsg);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						getVision = msg;
						Dialog("结算结果异常");
					}

				}else{
					stopLoading();
					Dialog("请检查网络");
				}
				break;
			}
			super.handleMessage(MSG);
		}
	};

	private List<DemoBean> demoDatas = null;
	private DemoBean mDemoBean;
	private DemoBean mdata;

	/**
	 * Timers and the loading dialog are stopped first; then destroyed is raised and queued
	 * messages are cleared, so a late worker reply cannot open dialogs on a finished activity.
	 */
	@Override
	protected void onDestroy() {
		Mc.cancel();
		stopLoading();
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<Object>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/example/payui/PayListView", "onClick",
				"onClick(Landroid/view/View;)V");

		if (v == btnCancle) {
			ViewDialog();
		}
		if (v == btnDelete) {
			
		}

		// Pay button. For a ptype other than "4" a confirmation appears; the text "确认" is set on
		// its cancel button, so setCancelClickListener is the one that starts ExpenseSettlement,
		// while the button labelled "取消" only closes.
		if (v == btnSelectAll) {
			if (ptype.equals("4")) {
				// The password dialog opens only when Utils.isFastDoubleClick returns false, so a
				// quick second tap does not open another.
				if (!Utils.isFastDoubleClick()) {
				mDialogWidget = new DialogWidget(this, getDecorViewDialog());
				mDialogWidget.show();
				}
			} else {
			new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
					.setTitleText( " 提   示   ")
					.setContentText( " 是否要进行支付操作 ")
					.setCancelText(  "   确    认  ")
					.setConfirmText( "  取    消   ")
					.showCancelButton(true)
					.setCancelClickListener(
							new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sDialog) {
									sDialog.dismiss();
											loading();
											new Thread(new Runnable() {
												@Override
												public void run() {
													MobileDispatcher.IxnodorThreadStart();
													PayDao payDao = new UserService();
													String vavsl = payDao
															.ExpenseSettlement(
																	Ybzfid,
																	cflist);
													Message message = new Message();
													message.what = 1;
													message.obj = vavsl;
													handler.sendMessage(message);
													MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable","run");
												}
											}).start();

								}
							})
					.setConfirmClickListener(
							new SweetAlertDialog.OnSweetClickListener() {

								@Override
								public void onClick(SweetAlertDialog sDialog) {
									sDialog.dismiss();
								}
							}).show();
			}
		}
	}

	/**
	 * Exit prompt. Its cancel button, labelled "确认", saves "用户退出操作" under "vavsal" and finishes
	 * without sending a broadcast.
	 */
	public void ViewDialog() {
		new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
				.setTitleText(" 温馨提示   ")
				.setContentText("  是否放弃当前操作并退出？ ")
				.setCancelText(  "   确    认  ")
				.setConfirmText( "  取    消   ")
				.showCancelButton(true)
				.setCancelClickListener(
						new SweetAlertDialog.OnSweetClickListener() {

							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismiss();
								Payeditor.putString("vavsal", "用户退出操作");
								Payeditor.commit();
								finish();
							}
						})
				.setConfirmClickListener(
						new SweetAlertDialog.OnSweetClickListener() {

							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismiss();
							}
						}).show();
	}

	/**
	 * Result dialogs and the timeout end here. The dialog cannot be dismissed by back or outside
	 * touch, so the only way out is the button that broadcasts getVision and finishes.
	 */
	public void Dialog(String titel) {
		sd = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		sd.setTitleText("温 馨 提 示");
		sd.setContentText(titel);
		sd.setConfirmText(" 确   定 ");
		sd.setCancelable(false);
		sd.setConfirmClickListener(new OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismiss();
				Intent mIntent = new Intent();
				mIntent.setAction("android.intent.action.FDHIPaySDKResult");
				mIntent.putExtra("vavsal", getVision);
				// A local broadcast reaches only receivers registered with LocalBroadcastManager
				// in this app process.
				LocalBroadcastManager.getInstance(PayListView.this)
						.sendBroadcast(mIntent);
				finish();

			}
		});

		sd.show();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long id) {
		List<Object> list = new ArrayList<Object>();
		list.add(arg0);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		MobileDispatcher.monitorListener(list, "com/example/payui/PayListView", "onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		// Only rows tagged with a PayAdapter.ViewHolder react; a tap flips that row's checkbox.
		if (view.getTag() instanceof PayAdapter.ViewHolder) {
			PayAdapter.ViewHolder holder = (PayAdapter.ViewHolder) view
					.getTag();

			holder.cbCheck.toggle();

		}

	}


	/**
	 * TimeOver shows whole seconds left, rounded down: 45,500 ms remaining displays "45".
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			Dialog("当前操作已超时");
		}

		@Override
		public void onTick(long millisUntilFinished) {

			TimeOver.setText(String.valueOf((millisUntilFinished / 1000)));

		}
	}




	/**
	 * Does nothing if a loading dialog already exists, so repeated calls do not stack dialogs or
	 * timers. The 7-second timer changes the bar colour on each tick: Subscript rises from -1,
	 * cases 0 to 6 pick a colour, and onFinish resets it to -1.
	 */
	public void loading() {
		if (loadingDialog == null) {
			loadingDialog = new SweetAlertDialog(this,
					SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中...");
			loadingDialog.show();
			loadingDialog.setCancelable(false);

			mCountDownTimer = new CountDownTimer(7000, 1000) {
				@Override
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

				@Override
				public void onFinish() {
					Subscript = -1;

				}
			};

			mCountDownTimer.start();
		}
	}

	/**
	 * Acts only while the dialog is showing. Clearing loadingDialog lets the next loading() call
	 * build a fresh one, and cancelling the timer stops colour changes on a dismissed dialog.
	 */
	public void stopLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.setTitleText("Success!").setConfirmText("OK")
					.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
			loadingDialog.dismiss();
			mCountDownTimer.cancel();
			Subscript = -1;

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

}
