/*
 * Provides one shared login entry point: getInstance lazily creates the instance, initLoginHelper
 * stores the login-result and IM-message listeners, and onCreate runs the app-server startup step.
 * login records the caller's Context, then sends a synchronous OkHttp form POST and prints the
 * response body. initHuanXin builds EMOptions for the Hyphenate chat client and initialises
 * EMClient with the Context that login stored, so login has to come first.
 */
package com.fenratia.zhumu.http;

import android.app.Activity;
import android.content.Context;

import com.ixnodor.agent.app.mobile.okhttp3.Okhttp3Injector;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoginHelper {


    private static final String MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";
    private static final String HUA_WEI_PUSH_APP_ID = "YOUR_HUAWEI_PUSH_APP_ID";
    private static final String MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";
    static LoginHelper mLoginHelper;

    private Context mContext;


    private ILoginResultListener mILoginResultListener;
    private IIMMessageService mIImMessageListener;

    /**
     * Synchronized so two threads calling at once cannot create two instances; the first call
     * constructs it and every later call returns that same object.
     */
    public static synchronized LoginHelper getInstance() {
        if (mLoginHelper == null) {
            mLoginHelper = new LoginHelper();
        }
        return mLoginHelper;
    }

    /**
     * Stores both listeners, replacing any pair passed earlier.
     */
    public void initLoginHelper(ILoginResultListener iLoginResultListener, IIMMessageService iImMessageListener) {
        mILoginResultListener = iLoginResultListener;
        mIImMessageListener = iImMessageListener;
    }

    public void onCreate(Activity activity) {
        startAppServer();
    }

    public void onResume() {
    }

    public void onDestroy() {

    }

    /**
     * The Context is saved before the request because initHuanXin later reads mContext.
     */
    public void login(Context context, String phoneno, String pwd) {
        this.mContext = context;
        String url = "https://www.baidu.com/";
        //1创建okhttpclient对象
        OkHttpClient okHttpClient = new OkHttpClient();

        //post
        RequestBody formbody = new FormBody.Builder()
                .add("键", "值")
                .add("键", "值")
                .build();
        //2通过构建者模式构建请求对象
        //添加请求地址
        Request request = new Request.Builder()
                .url(url)
                .post(formbody)
                .build();

        Call call = Okhttp3Injector.newCall(okHttpClient, request);
        //3通过okHttp发送post请求，并返回
        try {
            // execute is synchronous, so the calling thread waits until the response arrives or an
            // IOException ends the call; on an IOException the trace is printed and the method
            // returns normally.
            Response response = call.execute();
            //4获取响应的消息体
            System.out.println(response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void hunXinLogin(String imId, String userId, String enterPriseId) {

    }

    private void zmLogin() {

    }

    private void skip() {

    }

    private void startAppServer() {


    }

    /**
     * mContext is only assigned in login, so login must run before this for EMClient.init to
     * receive a Context.
     */
    private void initHuanXin() {
        EMOptions options = new EMOptions();
        // 设置厂商推送的appid和appkey
        options.setMipushConfig(MI_PUSH_APP_ID, MI_PUSH_APP_KEY);
        //设置华为推送appid
        options.setHuaweiPushAppId(HUA_WEI_PUSH_APP_ID);

        // 收到好友邀请后是否自动接受
        options.setAcceptInvitationAlways(false);
        // 设置是否自动登录
        options.setAutoLogin(false);
        // 初始化
        EMClient.getInstance().init(mContext, options);
        // 在做打包混淆时，关闭debug模式，避免消耗不必要的资源
        EMClient.getInstance().setDebugMode(true);
    }
}
