/*
 * Shows a modal dialog filled from a leave-tips response, with the title and positive-button text
 * taken from its tips info. Back presses and outside touches are ignored, so only the close icon
 * and the two buttons can end it, and all three are routed through one onClick. Closing stores
 * today's date in shared preferences and then cancels. Either button first notifies the optional
 * listener and then dismisses.
 */
package com.selvotec.ptt.knowledge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.ptt.knowledge.entity.ArticleLeaveTipsEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.time.DateFormatUtils;

public class TelcaseEnterDialog extends Dialog implements View.OnClickListener {

    private ImageView mIvClose;
    private TextView mTvTitle;
    private Button mbtnPositive;
    private Button mbtnNegative;

    /**
     * May be null; the two buttons then only dismiss the dialog.
     */
    OnButtonClickListener mOnButtonClickListener;

    public TelcaseEnterDialog(Context context, ArticleLeaveTipsEntity tipsEntity, OnButtonClickListener listener) {
        super(context, R.style.FloatNormalDialogStyle);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.biz_telcase_enter_dialog);
        mOnButtonClickListener = listener;
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mbtnPositive = (Button) findViewById(R.id.btn_positive);
        mbtnNegative = (Button) findViewById(R.id.btn_negative);

        // Throws NullPointerException if content or its tips info is null. The negative button
        // keeps whatever text its layout gives it.
        mTvTitle.setText(tipsEntity.content.getTipsInfo().getTitle());
        mbtnPositive.setText(tipsEntity.content.getTipsInfo().getPositiveBtn());

        mIvClose.setOnClickListener(this);
        mbtnPositive.setOnClickListener(this);
        mbtnNegative.setOnClickListener(this);
    }

    /**
     * The empty body swallows the back key.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Runs before the switch on every click. It passes the clicked view along with this class
        // path, method name and JVM descriptor.
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/dialog/TelcaseEnterDialog", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.iv_close:
                String currentTime = DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");
                SharedPreferencesHelper.getInstace().putValue("tel_artical_dialog_shown_date", currentTime);
                // Uses cancel() rather than dismiss(), so a registered cancel listener fires.
                // OnButtonClickListener is not told about the close.
                this.cancel();
                break;
            case R.id.btn_positive:
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onPositiveClick();
                }
                this.dismiss();
                break;
            case R.id.btn_negative:
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onNegativeClick();
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnButtonClickListener {

        void onPositiveClick();

        void onNegativeClick();
    }
}
