/*
 * Drives a prescription-selection screen: when the launching intent's Yb_id is "1", a worker
 * thread fetches prescriptions, and the handler fills the list. The user then checks rows and
 * starts a pre-settlement for the chosen prescription ids. Each worker thread posts its raw string
 * reply to the shared handler (what 1 for the fetch, 2 for pre-settlement), and the handler parses
 * it, saves it to two SharedPreferences files and either updates the UI, opens PayListView or
 * shows a message. A 120-second countdown runs from creation, and a cycling-colour loading dialog
 * covers each network wait. Every message dialog closes the activity when confirmed.
 */
package com.example.payui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.JSONArrayInjector;
import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;
import com.fenvoNex.dao.PayDao;
import com.fenvoNex.server.UserService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ls_MainActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private ViewGroup btnCancle = null;		//取消 
	private ViewGroup btnAdd = null;		//增加
	private Button btnSelectAll = null;	//一键支付
	private TextView btnDelete = null;		//删除
	private ListView lvListView = null; 	//ListView
	private DemoAdapter adpAdapter = null;	//自定义适配器
	private List<DemoBean> demoDatas;		//数据源
	private DemoBean demoBean;				//单一数据设置
	/**
	 * Recolours the loading dialog's bar; created in loading() and cancelled in stopLoading().
	 */
	private CountDownTimer mCountDownTimer;
	private FDHIPaySDK mFDHIPaySDK;
	private SweetAlertDialog sd;
	private TextView TimeOver = null;
	private CustomDialog.Builder ibuilder;
	private SweetAlertDialog loadingDialog = null;
	private MyCount Mc;
	/**
	 * Set in onDestroy so that handler messages arriving after the page is gone are ignored.
	 */
	private boolean destroyed = false;
	/**
	 * Index of the current colour step in the loading animation; -1 means no step has run yet.
	 */
	private int Subscript = -1;
	private SharedPreferences.Editor Myeditor;
	private SharedPreferences.Editor Payeditor;
	private SharedPreferences PaySharedPreferences;
	private String PackageName;
	private int Cfsdate;
	private SharedPreferences mySharedPreferences; //保存全局变量
	private TextView TestTime;
	private TextView T_YLjG;
	private String Ybzfid,Yb_id,Ybpwd;
	/**
	 * Prescription ids of the checked rows, rebuilt on each pay click and handed to the
	 * pre-settlement thread.
	 */
	private List<String> cflist;//存放处方id
	private JSONObject jsonObject;
	/**
	 * Holds one cfid per list row, in the same order as the adapter rows, so check-map position i
	 * maps to cfData[i].
	 */
	private String[] cfData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MobileDispatcher.enterActivityLifeCycleMethod(this,"onCreate");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉title
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ls_activity_main);
		// initView must run before initData, because initData builds its preferences file name
		// from PackageName, which initView sets.
		initView();
		initData();
		MobileDispatcher.insertActivityLifeCycleMethod(this,false,"onCreate");
	}
	
	//初始化
	private void initView() {
		
		btnCancle = (ViewGroup)findViewById(R.id.btnCancle);
		btnCancle.setOnClickListener(this);
		btnAdd = (ViewGroup)findViewById(R.id.btnAdd);
		btnAdd.setOnClickListener(this);
		btnDelete = (TextView)findViewById(R.id.btnDelete);
		btnDelete.setOnClickListener(this);
		btnSelectAll = (Button)findViewById(R.id.btnSelectAll);
		btnSelectAll.setOnClickListener(this);
		lvListView = (ListView)findViewById(R.id.lvListView);
		lvListView.setOnItemClickListener(this);
		TestTime = (TextView)findViewById(R.id.textCancle);
		TestTime.setText("处方信息");
		//初始化
		mFDHIPaySDK = new FDHIPaySDK(this);
		PackageName = mFDHIPaySDK.getPackageName();
		// The preference file name is the SDK's package name plus "FD_pay"; the handler and the
		// exit dialog write their result text here under "vavsal".
		PaySharedPreferences = getSharedPreferences(PackageName + "FD_pay", Activity.MODE_PRIVATE);
		Payeditor = PaySharedPreferences.edit();
		T_YLjG = (TextView)findViewById(R.id.yljg);
		//计时器
		TimeOver = (TextView)findViewById(R.id.TimeOver);												//显示剩余秒数
		// 120 000 ms counted down in 1 000 ms steps; MyCount shows the seconds left and raises a
		// timeout message at zero.
		Mc = new MyCount(120 * 1000, 1000);											//设置倒计时
		Mc.start();
		// The pay button starts disabled with its pressed-state background; the adapter built in
		// the handler receives this button.
		btnSelectAll.setEnabled(false);
		btnSelectAll.setBackgroundResource(R.drawable.yujiesuanbuttondown);
	}

	//初始化数据
	private void initData() {
		Intent intent = this.getIntent();
		Ybzfid = intent.getStringExtra("Ybzfid");
		Ybpwd = intent.getStringExtra("password");
		Yb_id = intent.getStringExtra("Yb_id");
		mySharedPreferences = getSharedPreferences(PackageName + "FD_ybzf", Activity.MODE_PRIVATE);
		Myeditor = mySharedPreferences.edit();
		cflist = new ArrayList<String>();
			// Only Yb_id "1" triggers the prescription fetch; for any other value the list stays
			// empty while the countdown still runs.
			if(Yb_id.equals("1")){
				loading();
				//获取处方信息开启加载处方线程
				new Thread(new Runnable() {
					@Override
					public void run() {
						MobileDispatcher.IxnodorThreadStart();
						PayDao payDao = new UserService();
						// The network call blocks, so it runs off the UI thread, and its reply
						// (possibly null or empty) is posted back as a what-1 message.
						String vavsl = payDao.PrescriptionExtraction(Ybzfid,Ybpwd);
						Message message = new Message();
						message.what = 1;
						message.obj = vavsl;
						handler.sendMessage(message);
						MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable","run");
					}
				}).start();
			}
	}
	
	
	//销毁应用
	@Override
    protected void onDestroy() {
    	// The loading dialog and its timer go with the page, and replies of worker threads that
    	// come in afterwards are dropped.
    	Mc.cancel();
    	// stopLoading only acts on a dialog that is still showing.
    	stopLoading();
    	destroyed = true;
    	// Clearing the queue drops pending replies, and the destroyed flag covers replies posted
    	// after this point.
    	handler.removeCallbacksAndMessages(null);
    	super.onDestroy();
    }
	
	@Override
	public void onClick(View v) {
		ArrayList<Object> paramsList = new ArrayList<Object>();
		paramsList.add(v);
		MobileDispatcher.monitorListener(paramsList, "com/example/payui/Ls_MainActivity","onClick", "onClick(Landroid/view/View;)V");

		if(v == btnCancle){										//退出
			ViewDialog();
		}
		// Collects the cfid of every checked row, saves them, then sends them for pre-settlement.
		if(v == btnSelectAll){									//一键支付
			loading();
			cflist.clear();//清空数据
			// Walks the adapter's check map by position; a true entry at position i selects
			// cfData[i].
			for (int i = 0; i < adpAdapter.getisCheckMapLengt(); i++) {
				if (adpAdapter.getCheckMap().get(i)) {
					cflist.add(cfData[i]);//添加
				
				}
			}
				//保存所有列表里面的数据cflistlengh
			Myeditor.putString("cflistlengh", String.valueOf(cflist.size()));
			Myeditor.commit();
			
				for (int i=0;i<cflist.size();i++) {
					Myeditor.putString("cflist"+String.valueOf(i), cflist.get(i));
					Myeditor.commit();
				}
			//预结算
				new Thread(new Runnable() {
					@Override
					public void run() {
						MobileDispatcher.IxnodorThreadStart();
						PayDao payDao = new UserService();
						// The worker reads the same cflist instance filled above, and its reply
						// returns as a what-2 message.
						String vavsl = payDao.InitiatePreSettlement(Ybzfid,cflist);
						Message message = new Message();
						message.what = 2;
						message.obj = vavsl;
						handler.sendMessage(message);
						MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable","run");
					}
				}).start();
			
		}

	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArrayList<Object> paramsList = new ArrayList<Object>();
		paramsList.add(parent);
		paramsList.add(view);
		paramsList.add(position);
		paramsList.add(id);
		MobileDispatcher.monitorListener(paramsList, "com/example/payui/Ls_MainActivity","onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");

		// Rows whose tag is a ViewHolder get their checkbox toggled, so tapping anywhere on a row
		// flips its selection; other rows are ignored.
		Object obj = view.getTag();
		if(obj instanceof DemoAdapter.ViewHolder){
			DemoAdapter.ViewHolder vh = (DemoAdapter.ViewHolder)obj;
			vh.cbCheck.toggle();
		}
	}
	
	
	public void ViewDialog(){
		// The button labelled confirm is wired as the cancel button and is the one that exits,
		// while the button labelled cancel only closes the dialog.
		new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
		.setTitleText(" 温馨提示   ")
		.setContentText(" 是否放弃当前操作并退出？ ")
		.setCancelText("   确    认  ")
		.setConfirmText("  取    消   ")
		.showCancelButton(true)
		.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				sDialog.dismiss();
				// Records the user's exit in "vavsal" before finishing, so the pay preferences
				// file holds an exit note instead of a server reply.
				Payeditor.putString("vavsal", "用户退出操作");
				Payeditor.commit();
				Ls_MainActivity.this.finish();
			}
		}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				sDialog.dismiss();
			}
		}).show();
	}
	
	private void showMessage(String msg) {
		// Kept in a field so the confirm listener can dismiss it; the dialog cannot be cancelled,
		// so confirming is the only way out and it finishes the activity.
		sd = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		sd.setTitleText("温 馨 提 示");
		sd.setContentText(msg);
		sd.setConfirmText(" 确   定 ");
		sd.setCancelable(false);
		sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				sd.dismiss();
				Ls_MainActivity.this.finish();
			}
		});
		sd.show();
	}
	
	//询问框
	public void Dialog() {
		ibuilder = new CustomDialog.Builder(this);
		ibuilder.setTitle(R.string.prompt);
		ibuilder.setMessage(R.string.exit_app);
		ibuilder.setPositiveButton(R.string.confirm,
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Ls_MainActivity.this.finish();
					}
				});
		ibuilder.create().show();
	}
	

	//执行动画
	public void loading(){
		// Repeat calls while a loading dialog exists do nothing, so only one dialog and one colour
		// timer run at a time.
		if(loadingDialog == null){
			loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中...");
			loadingDialog.show();
			loadingDialog.setCancelable(false);
			//执行动画
			mCountDownTimer = new CountDownTimer(7000, 1000) {
				public void onTick(long millisUntilFinished) {
					Subscript ++;
					switch (Subscript) {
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
					default:
						break;
					}
				}
				public void onFinish() {
					Subscript = -1;
				}
			}.start();
		}
	}
	//停止动画
	public void stopLoading(){
			// If the dialog exists but is no longer showing, nothing is reset and the field keeps
			// the old dialog, so later loading() calls show nothing new.
			if(loadingDialog!=null && loadingDialog.isShowing()){
				loadingDialog.setTitleText("Success!")
						.setConfirmText("OK")
						.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
				loadingDialog.dismiss();
				// Stops the colour timer and clears the field, so the next loading() call builds a
				// fresh dialog.
				mCountDownTimer.cancel( );
				Subscript = -1;
				loadingDialog = null;
			}
	}
	 @Override
	    public void onStart() {
		 MobileDispatcher.enterActivityLifeCycleMethod(this,"onStart");
	   
	        super.onStart();

	        MobileDispatcher.insertActivityLifeCycleMethod(this,false,"onStart");
	    }
	    @Override
	    public void onStop() {
	    		MobileDispatcher.enterActivityLifeCycleMethod(this,"onStop");
	            super.onStop();

	            MobileDispatcher.insertActivityLifeCycleMethod(this,false,"onStop");
	        }
	//线程返回数据
		public Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (destroyed) {
					return;
				}
				String sResult = "";
				// A null or empty reply leaves sResult as "", which each case treats as a network
				// failure.
				if(!"".equals(msg.obj) && msg.obj != null){
					sResult = msg.obj.toString();
				}
				switch (msg.what) {
				case 1:													//获取处方信息回调
					if(!"".equals(sResult) && sResult != null){
						stopLoading();
						try {
							// The reply is parsed and also saved raw under "vavsal", along with
							// the medical institution name, before the return code is checked.
							jsonObject = JSONObjectInjector.JSONObjectInjector(sResult,"com/example/payui/Ls_MainActivity$2","handleMessage");
							Payeditor.putString("vavsal",sResult);//保存临时数据
							Payeditor.commit();
							String code = jsonObject.optString("retcode");
							String regmsg = jsonObject.optString("retmsg");
							String yljg = jsonObject.optString("yljg");
							T_YLjG.setText("医疗机构："+yljg);
							Myeditor.putString("yljg", yljg);
							Myeditor.commit();
							// Code 1200 means success: each element of "data" becomes a DemoBean
							// row, and its cfid goes into cfData at the same index.
							if (code.equals("1200")){
								String data = jsonObject.optString("data");
								JSONArray jsonArray = JSONArrayInjector.JSONArrayInjector(data,"com/example/payui/Ls_MainActivity$2","handleMessage");
								int iSize = jsonArray.length();
								demoDatas = new ArrayList<DemoBean>();
								cfData = new String[iSize];
								for(int i = 0;i < iSize;i++){
									JSONObject jsonObj = jsonArray.getJSONObject(i);
									demoBean = new DemoBean(jsonObj.toString(),true);
									demoDatas.add(demoBean);//存放处方数据
									cfData[i] = jsonObj.optString("cfid");
								}
								adpAdapter = new DemoAdapter(Ls_MainActivity.this, demoDatas,btnSelectAll);
								lvListView.setAdapter(adpAdapter);
								Toast.makeText(getApplicationContext(),regmsg, Toast.LENGTH_LONG).show();
							}else if(code.equals("4000")){
								showMessage("SDK处方异常");

							}else if(code.equals("1201")){
								showMessage("SDK调用序列有误");

							}else if(code.equals("1202")){
								showMessage("医保支付交易密码有误");

							}else if(code.equals("1204")){
								showMessage("无处方信息");

							}else if(code.equals("1205")){
								showMessage("处方提取超时");

							}else{
								sResult = jsonObject.optString("retmsg");
								showMessage(sResult);

							}
							regmsg = jsonObject.optString("retmsg");
							
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
					}else {
						stopLoading();
						showMessage("请检查网络");
					}
					break;

				case 2:													//预结算回调
					if (!"".equals(sResult) && sResult != null) {
						stopLoading();
						try {
							//保存处方数据
							Payeditor.putString("vavsal",sResult);//保存临时数据
							Payeditor.commit();
							jsonObject = JSONObjectInjector.JSONObjectInjector(sResult,"com/example/payui/Ls_MainActivity$2","handleMessage");
							// getString throws when retcode is missing, which skips everything
							// below to the catch, leaving the screen open with no message.
							String code = jsonObject.getString("retcode");
							String regmsg = jsonObject.optString("retmsg");
							String data = jsonObject.optString("data");
							String yljg = jsonObject.optString("yljg");
							JSONArray jsonArray = JSONArrayInjector.JSONArrayInjector(data,"com/example/payui/Ls_MainActivity$2","handleMessage");
							int iSize = jsonArray.length();	
							// Every element of "data" is saved as Datavavsl0, Datavavsl1 and so
							// on, with the count under DataLeng, whatever the return code.
							Myeditor.putString("DataLeng", String.valueOf(iSize));
							Myeditor.commit();
							for(int i = 0;i < iSize;i++){
								JSONObject jsonObj = jsonArray.getJSONObject(i);	
								Myeditor.putString("Datavavsl"+String.valueOf(i), jsonObj.toString());
								Myeditor.commit();
							}
							
							if (code.equals("1300")) {
								Cfsdate = 0;
								// Counts the true entries in the check map. For example, checks
								// true, false, true give Cfsdate 2, passed on as the string "2".
								for (int i = 0; i < adpAdapter.getCheckMap().size(); i++) {
									String checked = adpAdapter.getCheckMap().get(i).toString();
									if(checked.equals("true")){
									Cfsdate = Cfsdate + 1;
									} 
								}
								Intent intent = new Intent();
								intent.setClass(getApplication(), PayListView.class);
								intent.putExtra("Ybzfid", Ybzfid);
								// Yb_id is forwarded under the name "ptype"; this activity then
								// finishes, so the user cannot go back to the selection.
								intent.putExtra("ptype", Yb_id);
								intent.putExtra("Cfsdate", String.valueOf(Cfsdate));
								startActivity(intent);
								Ls_MainActivity.this.finish();
							}else {
								regmsg = jsonObject.optString("retmsg");
								showMessage(regmsg);
							}
							
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else {
						stopLoading();
						showMessage("请检查网络");
					}
							
					break;
				
				default:
					break;
				}
				
				super.handleMessage(msg);
			}
			
		};
		//自定义计时器
		class MyCount extends CountDownTimer {
			public MyCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}

			@Override
			public void onFinish() {
				showMessage(" 当前操作已超时 ");
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Shows whole seconds by integer division; 119 500 ms left displays "119".
				TimeOver.setText(String.valueOf(millisUntilFinished / 1000));
			}
		}
	
}
