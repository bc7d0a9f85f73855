/*
 * Shows a remote clinic introduction page in a web view and turns special links in it into native
 * screens. On start, if the network is up, it reads doctorId and spaceId and fetches the page
 * address through RemoteClinicsApi. That address is stored in the static Url_web and loaded by
 * initwebview. It also asks for advisory info awaiting a comment, which may pop a dialog leading
 * to an order. Links open doctor service, doctor list, order fill, evaluation list or login
 * screens, and a successful login either opens order fill or reloads the page.
 */
package com.selvotec.biz.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.view.SecurityWebView;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.StringUtil;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.api.RemoteClinicsApi;
import com.selvotec.biz.remoteconsultation.RemoteConsulationDoctorListActivity;
import com.selvotec.biz.remoteconsultation.RemoteConsultationDoctorServiceActivity;
import com.selvotec.biz.remoteconsultation.RemoteConsultationOrderDetailActivity;
import com.selvotec.biz.remoteconsultation.RemoteConsultationOrderFillActivity;
import com.selvotec.biz.remoteconsultation.RemoteEvaluationListActivity;
import com.selvotec.biz.remoteconsultation.entity.AdvisoryInfo;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.RemoteClinicsEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class RemoteClinicsWebViewActivity extends AbsBaseActivity
{
	@InjectView(R.id.wb_article_detail)
	SecurityWebView webView;
	@InjectView(R.id.action_bar_left)
	ImageView back;
	@InjectView(com.example.payui.R.id.action_bar_title)
	TextView title;
	@InjectView(R.id.action_bar_right)
	TextView tvRight;
	@InjectView(R.id.activity_webview_detail)
	FrameLayout fLArticledetail;

	private  long timeout = 30000;
	private LinearLayout mLayoutProgress;
	private String doctorId;
	private String spaceId;
	private String isShowAllEvaluate;
	/**
	 * Request codes for LoginActivity; onActivityResult uses them to tell a login for placing an
	 * order from a login for refreshing the page.
	 */
	private static final int REQUEST_CODE_LOGIN = 101;
	private static final int REQUEST_CODE_LOGIN_AND_REFRESH = 102;

	/**
	 * 弹出框提示
	 */
	private Dialog mAdvisoryDialog;
	/**
	 * 初始化加载(白屏)时间对话框
	 */
	private Dialog mLoadingDialog;
	/**
	 * 订单信息
	 */
	private AdvisoryInfo advisoryinfo;
	/**
	 * Static, so the address is shared across instances and survives a reply whose address is
	 * empty.
	 */
	public static String Url_web;


	/**
	 * Callers set the title and the ids read back in init; rightTitle is read in init but never
	 * put here.
	 */
	public static void startActivity(Context activity, String title, String doctorId, String spaceId)
	{
		Intent intent = new Intent(activity, RemoteClinicsWebViewActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("spaceId", spaceId);
		intent.putExtra("title",title);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.biz_remote_webview_show_activity;
	}

	@Override
	protected void init()
	{
		ButterKnife.inject(this);
		// Keeps the keyboard hidden on entry and resizes the window when it shows, so page inputs
		// stay visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Created before any request, because submitComment, initDialog and the web view client
		// all show or dismiss it.
		mLoadingDialog = DialogUtils.getWaitDialog(this);
		Intent intent = getIntent();
		if (intent != null){
			title.setText(intent.getStringExtra("title"));
			tvRight.setText(intent.getStringExtra("rightTitle"));
			back.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					List<Object> list = new ArrayList<>();
					list.add(v);
					// The click is reported to MobileDispatcher with a class and method descriptor
					// before back steps through web history or closes the screen.
					MobileDispatcher.monitorListener(list, "com/selvotec/biz/account/RemoteClinicsWebViewActivity$1",
							"onClick", "onClick(Landroid/view/View;)V");
					back();
				}
			});
			// With no network only a toast is shown; doctorId and spaceId stay null and nothing
			// loads.
			if (!NetWorkUtils.isNetworkConnected())
			{
				ToastUtil.longShow(R.string.no_internet);
			}else {
				doctorId = intent.getStringExtra("doctorId");
				spaceId = intent.getStringExtra("spaceId");
				// Both requests start back to back, and the advisory reply can dismiss the loading
				// dialog that submitComment shows.
				submitComment();
				requestAdvisoryInfo();
			}
		}
	}



	private void requestAdvisoryInfo() {

		BaseRequest.Builder builder = new BaseRequest.Builder();
		builder.api("patientadvisory_getwaitcommentadvisoryinfos4serviceintro");
		builder.clazz(AdvisoryInfo.class);
		builder.callback(new RequestCallbackV2<AdvisoryInfo>()
		{
			@Override
			public void onSuccess(long id, BaseRequest request, AdvisoryInfo entity)
			{
				if(entity != null && entity.content != null){
					advisoryinfo = entity;
					initDialog(advisoryinfo);
				}else {
					ToastUtil.longShow("数据出错啦~");
				}
			}
			@Override
			public void onFailed(long id, BaseRequest request, AdvisoryInfo entity)
			{
				// The failure toast uses msg from the entity passed to onFailed.
				ToastUtil.longShow(entity.msg);
			}
		});
		builder.request();
	}

	private void initDialog(AdvisoryInfo entity)
	{
		// The prompt appears only when isPopOut is "1". The loading dialog is dismissed first so
		// the two do not stack.
		if ("1".equals(entity.content.isPopOut))
		{
			if (mLoadingDialog.isShowing())
			{
				mLoadingDialog.dismiss();
			}
			showDialog(entity);
		}

	}
	/**
	 * 获取远程门诊介绍页地址并加载
	 */
	private void submitComment()
	{
		// The network is checked again because onActivityResult also calls this after a login.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
		}
		else
		{
			// Dismissed later by onPageFinished, onError or initDialog.
			mLoadingDialog.show();
			HelperFactory.getInstance().getAPIHelper().putAPI(new RemoteClinicsApi(new RemoteClinicsApi.Request()
			{
				@Override
				public String getSpaceId()
				{
					return spaceId;
				}
			}, new RemoteClinicsApi.Response()
			{
				@Override
				public void onSuccess(RemoteClinicsEntity entity)
				{
					// A reply without content neither loads the page nor dismisses the loading
					// dialog.
					if (entity != null && entity.getContent() != null){
						// An empty address keeps whatever Url_web already held, which may be null
						// or left from an earlier load.
						if (!"".equals(entity.getContent().advisoryVideoIntroUrl)){
							Url_web=entity.getContent().advisoryVideoIntroUrl;
						}
						// Runs on each successful reply, so a login refresh applies the settings
						// and a new client again before loading.
						initwebview();
					}

				}

				@Override
				public void onError(int errorCode, String msg)
				{
					if (mLoadingDialog.isShowing())
					{
						mLoadingDialog.dismiss();
					}
					ToastUtil.longShow(msg);
				}
			}));
		}
	}

	public void initwebview()
	{
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
		webView.setScrollContainer(false);
		webView.getSettings().setSupportZoom(false);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.loadUrl(Url_web);

		webView.setWebViewClient(new CWWebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Links are matched by substring in this order, so a URL with several markers
				// takes the first branch that matches. Each handled branch returns true so the web
				// view does not load it.
				if (url.contains("goRemoteClinic"))
				{
					RemoteConsultationDoctorServiceActivity.startActivity(RemoteClinicsWebViewActivity.this, doctorId, spaceId);
				}
				else if (url.contains("goRemoteDoctorList"))
				{
					RemoteConsulationDoctorListActivity.startActivity(RemoteClinicsWebViewActivity.this);
				}
				else if (url.contains("advisorySubmit4yellow"))
				{
					// The price is the digits after the marker: for example,
					// advisorySubmit4yellow_120 gives "120". Without digits, price keeps its
					// earlier value.
					Pattern p = Pattern.compile("advisorySubmit4yellow_(\\d+)");
					Matcher m = p.matcher(url);
					if(m.find()){
						price = m.group(1);
					}
					goToNext();
				}
				else if (url.contains("goRemoteLogin"))
				{
					// A user who is already logged in just reloads the page; otherwise login
					// starts with the refresh code.
					if (User.newInstance().isLogined())
					{
						mLoadingDialog.show();
						webView.loadUrl(Url_web);
					}else {
						LoginActivity.start(RemoteClinicsWebViewActivity.this, REQUEST_CODE_LOGIN_AND_REFRESH, null,null);
					}
				}
				else if (url.contains("gotoCommentList"))
				{
					// 从链接参数中取价格和是否显示全部评价
					Uri location = Uri.parse(url);
					// getQueryParameter gives null for a missing parameter, and that null
					// overwrites any earlier price.
					isShowAllEvaluate = location.getQueryParameter("isShowAllEvaluate");
					price = location.getQueryParameter("price");
					RemoteEvaluationListActivity.startActivity(RemoteClinicsWebViewActivity.this, doctorId, spaceId, price, isShowAllEvaluate );
				}
				else
				{
					// Other URLs are left to CWWebViewClient and its result is returned unchanged.
					return super.shouldOverrideUrlLoading(view, url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				if (mLoadingDialog.isShowing())
				{
					mLoadingDialog.dismiss();
				}

				// After a reload caused by login, history is cleared once so back does not return
				// to the pre-login page.
				if(isLoginResult){
					webView.clearHistory();
					isLoginResult = false;
				}

				super.onPageFinished(view, url);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
			}

		});

	}

	/**
	 * Builds the progress layout through getProgressLayout if needed, then hides its inner
	 * progress view.
	 */
	protected void removeProgress()
	{
		if (mLayoutProgress == null)
		{
			mLayoutProgress = getProgressLayout();
		}
		mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.GONE);
	}

	protected LinearLayout getProgressLayout()
	{
		if (mLayoutProgress == null)
		{
			// Inflated once and cached. The GIF below is still reloaded from assets on every call,
			// and a read failure only prints the stack trace.
			mLayoutProgress = (LinearLayout) getLayoutInflater().inflate(R.layout.new_layout_progress, null);
		}
		GifImageView gifImageView = (GifImageView) mLayoutProgress.findViewById(R.id.img_progress);
		Drawable drawable = null;
		try
		{
			drawable = new GifDrawable(getResources().getAssets(),"icon_niudefu_loading.gif");
			if (gifImageView != null)
			{
				gifImageView.setBackground(drawable);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return mLayoutProgress;
	}

	@Override
	protected void onPause()
	{
		if (webView != null)
		{
			// WebView.onPause and onResume are public from API 11, so older devices skip them.
			if (Build.VERSION.SDK_INT >= 11)
			{
				webView.onPause();
			}
		}
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		if (webView != null)
		{
			if (Build.VERSION.SDK_INT >= 11)
			{
				webView.onResume();
			}
		}
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		// Dismissed before the window goes away so the dialog is not leaked.
		if (mLoadingDialog != null && mLoadingDialog.isShowing())
		{
			mLoadingDialog.dismiss();
		}
		if (webView != null)
		{
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key takes the same path as the action-bar icon.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void back()
	{
		// Web history is walked first. Only when it is exhausted does the screen close, opening
		// HomeActivity first when this is the root of its task.
		if (webView != null && webView.canGoBack())
		{
			webView.goBack();
		}
		else
		{
			if (isTaskRoot())
			{
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
			}
			finish();
		}
	}

	/**
	 * price is set by the link handlers and passed to the order fill and evaluation screens.
	 * isLoginResult marks that the next finished page follows a login refresh.
	 */
	private String price = "";
	private boolean isLoginResult = false;

	private void goToNext(){
		// Nothing happens when checkNetWork fails. A logged-in user goes to order fill unless
		// isFastClick reports a repeat; otherwise login starts, and onActivityResult opens order
		// fill on success.
		if (NetWorkUtils.checkNetWork())
		{
			if (User.newInstance().isLogined())
			{
				if (!Utils.isFastClick())
				{
					RemoteConsultationOrderFillActivity.startActivity(RemoteClinicsWebViewActivity.this, doctorId, spaceId, price);
				}
			}
			else
			{
				LoginActivity.start(RemoteClinicsWebViewActivity.this, REQUEST_CODE_LOGIN, null,null);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Both RESULT_OK and 1001 count as a successful login.
		if (requestCode == REQUEST_CODE_LOGIN && (resultCode == RESULT_OK || resultCode == 1001))
		{
			//登录成功
			RemoteConsultationOrderFillActivity.startActivity(RemoteClinicsWebViewActivity.this, doctorId, spaceId, price);
		}
		if (requestCode == REQUEST_CODE_LOGIN_AND_REFRESH && (resultCode == RESULT_OK || resultCode == 1001))
		{
			// Set before the reload so that onPageFinished clears history afterwards.
			isLoginResult = true;
			//登录成功，则刷新web
			submitComment();
		}
	}

	/**
	 * The dialog is built once, capturing the first info passed in; later calls reshow it with
	 * that same message and those same listeners.
	 */
	public void showDialog(final AdvisoryInfo advisoryinfo)
	{
		if (mAdvisoryDialog == null)
		{
			String leftBtnStr = "稍后再评";
			String rightBtnStr = "现在就去";
			String msg = advisoryinfo.content.content;
			mAdvisoryDialog = DialogUtils.get2BtnDialog(this, msg, leftBtnStr, rightBtnStr, new DialogUtils.OnBtnClickListener()
			{
				@Override
				public void onRightClick()
				{
					// 评论
					mAdvisoryDialog.cancel();
					// If showAdvisoryList is "1" the order list opens. Otherwise a non-empty
					// advisoryId opens that order's detail, and failing both, only the dialog
					// closes.
					if ("1".equals(advisoryinfo.content.showAdvisoryList))
					{
						MyOrderIntegrateV2Activity.startActivity(RemoteClinicsWebViewActivity.this, "");
					}
					else if (!StringUtil.isEmpty(advisoryinfo.content.advisoryId))
					{
						RemoteConsultationOrderDetailActivity.startActivity(RemoteClinicsWebViewActivity.this, advisoryinfo.content.advisoryId);
					}
				}

				@Override
				public void onLeftClick()
				{
					//关闭
					mAdvisoryDialog.cancel();
				}
			});
		}
		mAdvisoryDialog.show();
	}
}
