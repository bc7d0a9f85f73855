/*
 * Shows an expert article, fetched by articleId, as HTML in a WebView, and opens the links inside
 * it in an overlay sub-WebView (linOther). onRequest calls getArticle, and the callback stores the
 * reply in article and loads its intro. The link handler then sorts each URL into one of three
 * cases: a long-picture page, a doctor link, or an outside article link. The back key, a close
 * button or a tap hides the overlay, and sublink_type decides how it leaves. Sharing through
 * IWXAPI and saving a favorite both read article and require a logged-in user. The activity
 * listens on EventBus from onCreate to onDestroy and finishes on a CloseEvent.
 */
package com.selvotec.android.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.selvotec.activity.doctor.DoctorActivity;
import com.selvotec.android.activity.login.LoginActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.platform.Favorite;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.UtilLog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 专题文章页面
 * 
 */
@SuppressWarnings("deprecation")
public class ThesisArticleActivity extends ProfileActivity {
	
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";
	private static final int SUBLINK_ARTICLE_LINK = 1;	    // 第三方文章链接
	private static final int SUBLINK_PIC_LINK = 2;		  // 长图页面
	private IWXAPI iwxapi;											    
	/**
	 * Set when a link opens the overlay. onKeyDown reads it: only SUBLINK_ARTICLE_LINK gets the
	 * slide-out animation.
	 */
	private int sublink_type = 0;									//当前子链接的类型
	private GestureDetector detector;									//声明检测手势的引用[滑动退出第三方链接]
	
	private HttpEntityClient httpArticleEntityClient;
	/**
	 * Empty until the getArticleIntroByArticleId reply arrives. sendWx, doctorClick and the link
	 * handler all read it.
	 */
	private Map<String, Object> article = new HashMap<String, Object>();	// 文章内容
	private String articleId;
	private WebView webView;
	private LinearLayout linOther;
	private WebView subWebView = null;

	private HTTPEntityResponseCallBack entityResponseCallBack = new HTTPEntityResponseCallBack() {

		@Override
		public void onHttpEntityCallback(String actionName, int errorCode,
				String errMsg, Map<String, Object> entity) {
			removeProgress();
			// Only this action name is handled, and a null entity leaves the page hidden and
			// unchanged.
			if (actionName.equals("getArticleIntroByArticleId")) {
				if (entity != null) {
					findViewById(R.id.sv_top).setVisibility(View.VISIBLE);
					// The map is cleared before copying so that keys from an earlier reply cannot
					// survive into this one.
					article.clear();
					article.putAll(entity);
					setTopRightButtoVisible(View.VISIBLE);
					webviewLoadHtmlData(entity);
					// RESULT_OK is reported to the caller only once an article has loaded.
					setResult(Activity.RESULT_OK);
				}
			}
		}

		@Override
		public void onErrorCallBack(String actionName, int errorCode, String msg) {
			removeProgress();
			showTip(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// This registration is paired with unregister in onDestroy. While registered, onEvent
		// receives CloseEvent posts.
		EventBus.getDefault().register(this);		//注册EventBus的广播
		setContainerView(R.layout.activity_thesis_article);
		((TextView) findViewById(R.id.tv_title_bak)).setText(getIntent().getStringExtra("title") + "专家文章");
		regToWX();
	}

	private void regToWX() {
		iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
		iwxapi.registerApp(WX_APP_ID);
	}
	
	@Override
	protected int applyPattern() {
		return 1;
	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
		httpArticleEntityClient = new HttpEntityClient();
		httpArticleEntityClient.setCallBack(entityResponseCallBack);
		// Read once here. getArticle sends it and favoriteClick stores it.
		articleId = getIntent().getStringExtra("articleId");
		detector = new GestureDetector(this, new MyGesture());		//本类中实现手势方法
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		linOther = (LinearLayout) findViewById(R.id.lin_other);
		subWebView = (WebView) findViewById(R.id.wv_sublink);
		webView = (WebView) findViewById(R.id.wb_article);
	}

	public void shareClick(View v) {
		// A user who is not logged in is sent to LoginActivity, and nothing is shared.
		if (User.newInstance().isLogined()) {
			if (iwxapi.isWXAppInstalled()) {
				sendWx();
			} else {
				Toast.makeText(this, "很抱歉，您未安装微信客户端，无法进行微信分享", Toast.LENGTH_LONG).show();
			}
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	public void favoriteClick(View v) {
		if (User.newInstance().isLogined()) {
			String title = getIntent().getStringExtra("title");
			// The fallback title only affects the stored favorite name, which gets a "_thesis"
			// suffix. The dialog text still uses the raw extra.
			if (title == null || title.length() == 0) {
				title = "专题文章";
			}
			// The confirmation dialog appears only when addFavorite returns true.
			if (Favorite.newInstance().addFavorite(articleId, "文章", title + "_thesis", System.currentTimeMillis())) {
				Bundle bundle = new Bundle();
				bundle.putString("favorite", getIntent().getStringExtra("title") + "专家文章");
				showDialog(11, bundle);
			}
		}else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	private void sendWx() {
		Object object;
		object = article.get("touchUrl");
		// Without a non-empty touchUrl nothing is sent and no message is shown.
		if (object != null && object.toString().length() != 0) {		
			UtilLog.i("touchUrl", object + "");
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = object.toString();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = getIntent().getStringExtra("title") + "专家文章";
			object = article.get("summary");
			// A missing summary becomes an empty description instead of failing.
			msg.description = object == null ? "" : object.toString();
			Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_46);
			msg.setThumbImage(thumb);
			UtilLog.i("title", msg.title + "");
			UtilLog.i("description", msg.description + "");
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the transaction id of this request.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			iwxapi.sendReq(req);
		}
	}

	@Override
	protected void onRequest() {
		getArticle();
	}

	private void getArticle() {
		httpArticleEntityClient.reset();
		httpArticleEntityClient.putGetParams("articleId", articleId);
		httpArticleEntityClient.putGetParams("supportHtml", 1 + "");
		httpArticleEntityClient.putGetParams("isShowDoctorInfo", 1 + "");
		httpArticleEntityClient.putServiceName("getArticleIntroByArticleId");
		// Cache cycle 0 is set for this fetch. The request is asynchronous, so the progress shown
		// right after it is removed later by either callback.
		httpArticleEntityClient.setCacheCycle(0);
		httpArticleEntityClient.asyncRequestEntity();
		showProgress();
	}
	
	protected void webviewLoadHtmlData(Map<String, Object> entity) {
		webView.getSettings().setJavaScriptEnabled(true);																	//设置 JavaScript 状态
	    webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
	    webView.setScrollContainer(false);
	    webView.getSettings().setSupportZoom(false);																			//不支持缩放
	    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);        
		// Every link clicked in the article is intercepted and returns true, so the main WebView
		// itself never navigates away from the intro.
		webView.setWebViewClient(new WebViewClient(){
													@Override
													public boolean shouldOverrideUrlLoading(WebView view, String url) {
														// While offline a tip is shown and no link is
														// opened.
														if(!isNetworkConnected()){
															showTip(getResources().getString(R.string.no_internet));
														}else{
															// Relies on the reply carrying imgBaseUrl; without
															// it toString on the null value throws. A URL with
															// that prefix hides the top bar and opens with the
															// fade animation.
															if (url.startsWith(article.get("imgBaseUrl").toString())) {	//判断是否为长图链接
																findViewById(R.id.lin_top_bar).setVisibility(View.GONE);
																sublink_type = SUBLINK_PIC_LINK;
																showSubLink(url, SUBLINK_PIC_LINK);				//加载长图
																// Only on the picture page are touches fed to the
																// detector, so MyGesture's single tap can close it.
																subWebView.setOnTouchListener(new View.OnTouchListener() {		
																															@Override
																															public boolean onTouch(View v, MotionEvent event) {
																																return detector.onTouchEvent(event);	//让WebView监听滑动
																															}
																														});
															} else if(url.startsWith("toDoctorDetail")){
																String urlDecode=URLDecoder.decode(url);
																Intent intent=new Intent(ThesisArticleActivity.this,DoctorActivity.class);
																intent.putExtra("doctorId", urlDecode.split("_").length>1?urlDecode.split("_")[1]:"");
																intent.putExtra("doctorName",urlDecode.split("_").length==3?urlDecode.split("_")[2]:"");
																startActivity(intent);
															}else {
																// The gesture listener is cleared so that taps on an
																// outside article do not close the overlay.
																subWebView.setOnTouchListener(null);
																findViewById(R.id.lin_top_bar).setVisibility(View.VISIBLE);
																sublink_type = SUBLINK_ARTICLE_LINK;
																// Example: "page" becomes "page?clkfrom=and" and
																// "page?x=1" becomes "page?x=1&clkfrom=and". A "?"
																// at index 0 is not counted, so a second "?" is
																// added.
																url = url + (url.indexOf("?") > 0 ?"&clkfrom=and" : "?clkfrom=and");
																showSubLink(url, SUBLINK_ARTICLE_LINK);
															}
														}
														return true;
													}
												});
		// The intro is loaded as an HTML string with a null base URL, so the reply must contain
		// "intro".
		webView.loadDataWithBaseURL(null, entity.get("intro").toString(), "text/html", "utf-8", null);
	}
	
	protected void showSubLink(String url, int type) {
		// An outside article slides up from one own-height below. The picture page fades from
		// transparent to opaque. Any other type gets no animation.
		Animation transAnimation = null;
		switch (type) {
		case SUBLINK_ARTICLE_LINK:
			transAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, 
					TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 
					1, TranslateAnimation.RELATIVE_TO_SELF, 0);
			break;
		case SUBLINK_PIC_LINK:
			transAnimation = new AlphaAnimation(0, 1);
			break;
		default:
			break;
		}
		// The sub view is blanked first so the previous page does not show while the overlay
		// animates in.
		subWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		linOther.setAnimation(transAnimation);
		linOther.setVisibility(View.VISIBLE);
		if (transAnimation != null) {
			transAnimation.setDuration(500);
			transAnimation.startNow();
		}
		subWebView.getSettings().setJavaScriptEnabled(true);		//设置 JavaScript 状态
		subWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		subWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		subWebView.setScrollContainer(true);
		subWebView.getSettings().setBuiltInZoomControls(true);//设置显示缩放按钮
	    subWebView.getSettings().setSupportZoom(true);	//支持缩放
	    subWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
	    subWebView.loadUrl(url);
	    UtilLog.e("sublink_url---->", url);
		// This client keeps further navigation inside the overlay and ties the progress indicator
		// to page start and finish.
		subWebView.setWebViewClient(new WebViewClient(){
														@Override
														public boolean shouldOverrideUrlLoading(WebView view,String url) {
															view.loadUrl(url);
															return false;
														}
														@Override
														public void onPageFinished(WebView view, String url) {
															removeProgress();
														}
														@Override
														public void onPageStarted(WebView view, String url, Bitmap favicon) {
															showProgress();
														}
													});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		//返回键关闭子链接页面
		// While the overlay is visible, back closes the overlay only. super.onKeyDown is skipped,
		// so the activity stays open. The sub view is blanked so the old page does not reappear on
		// the next open.
		if (keyCode == KeyEvent.KEYCODE_BACK && linOther.getVisibility() == View.VISIBLE) {
			if (sublink_type == SUBLINK_ARTICLE_LINK) {
				hiddenLinOther();
			}
			linOther.setVisibility(View.GONE);
			subWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void closeOriginalArticle(View v) {
		hiddenLinOther();
	}
	
	private void hiddenLinOther() {
		removeProgress();
		// The overlay slides down by its own height over 400 ms. fillAfter keeps it at the end
		// position, and at the end layout(0,0,0,0) collapses its bounds.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,	//x轴初始值
				Animation.RELATIVE_TO_SELF, 0f,	//x轴结束值
				Animation.RELATIVE_TO_SELF, 0.0f, //y轴初始值
				Animation.RELATIVE_TO_SELF, 1f); //y轴结束值
		linOther.setAnimation(animation);															
		animation.setDuration(400);
		animation.setRepeatCount(0);
		animation.setFillAfter(true);	//动画执行完后是否停留在执行完的状态
		animation .startNow();	
		linOther.setVisibility(View.GONE);
		animation.setAnimationListener(new Animation.AnimationListener() {
																@Override
																public void onAnimationStart(Animation animation) {
														
																}
																@Override
																public void onAnimationRepeat(Animation animation) {
														
																}
																@Override
																public void onAnimationEnd(Animation animation) {
																		linOther.layout(0, 0, 0, 0);
																}
															});
	}
	
	/**
	 * 滑动事件监听器
	 *
	 */
	private class MyGesture implements GestureDetector.OnGestureListener{

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) { 	//点击收起滑动退出框[第三方链接]
			// A single tap hides the overlay at once, with no animation. Returning false leaves
			// the event unconsumed by the detector.
			linOther.setVisibility(View.GONE);
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) { 
			return false;
		}
		
	}
	
	/**
	 *  医生院点击 事件
	 * @param v
	 */
	public void doctorClick(View v) {
		// All three keys must be present; otherwise the click does nothing, for example before the
		// article has loaded.
		if (article != null && article.get("doctorId") != null && article.get("writerName") != null && article.get("hospitalFaculty") != null) {
			Intent intent = new Intent(this, DoctorActivity.class);
			intent.putExtra("doctorId", article.get("doctorId").toString());
			intent.putExtra("doctorName", article.get("writerName").toString());
			intent.putExtra("hospitalFacultyFullName", article.get("hospitalFaculty").toString());
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Called through EventBus for each CloseEvent posted while this activity is registered.
	 */
	public void onEvent(CloseEvent event){
		finish();
	}
}
