/*
 * Static helpers for the speech-recognition SDK. createUtility initializes it with the app id from
 * string resources plus a fixed server address. The two factories return a recognizer or a
 * recognizer dialog preset for zh_cn, the jdsearch domain, keep_alive on and a 5000 ms
 * end-of-speech timeout.
 */
package com.selvotec.android.utils.sdk;

import android.content.Context;

import com.selvotec.android.R;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;

/**
 * 讯飞SDK封装工具类
 */
public class IFlyTekSDK {

    /**
     * 创建SpeechUtility实例并初始化
     *
     * @param context 上下文对象
     */
    public static void createUtility(Context context) {
        SpeechUtility.createUtility(context, "appid=" + context.getString(R.string.iflytek_app_id) + ",server_url = http://dz-healthcare.xf-yun.com/msp.do");
    }

    /**
     * 创建SpeechRecognizer实例并赋参数
     *
     * @param context 上下文对象
     * @return SpeechRecognizer实例
     */
    public static SpeechRecognizer createSpeechRecognizer(Context context) {
        SpeechRecognizer mIat = SpeechRecognizer.createRecognizer(context, null);
        mIat.setParameter("domain", "jdsearch");
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");
        // 设置语音后端点超时
        mIat.setParameter("vad_eos", "5000");
        mIat.setParameter("keep_alive", "1");
        return mIat;
    }

    /**
     * 创建RecognizerDialog实例并赋参数
     *
     * @param context 上下文对象
     * @return RecognizerDialog实例
     */
    public static RecognizerDialog createRecognizerDialog(Context context) {
        // Unlike the plain recognizer, the dialog also sets engine_type to cloud and does not set
        // accent.
        RecognizerDialog mIatDialog = new RecognizerDialog(context, null);
        mIatDialog.setParameter("vad_eos", "5000");
        mIatDialog.setParameter("language", "zh_cn");
        mIatDialog.setParameter("keep_alive", "1");
        mIatDialog.setParameter("domain", "jdsearch");
        mIatDialog.setParameter("engine_type", "cloud");
        return mIatDialog;
    }
}
