/*
 * Shows a static introduction screen for warm hearts. onCreate binds the views, sets the title
 * text and hides the right title button, and the back handler closes the screen. A private helper
 * can recolor a character range of a TextView red.
 */
package com.selvotec.biz.present;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class IntroductionWarmHeartActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    @InjectView(R.id.red_word)
    TextView redWord;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_warm_heart_activity;
    }

    /**
     * Takes any Context and starts the screen with an explicit intent that carries no extras.
     */
    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, IntroductionWarmHeartActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and view setup are skipped when the base class has marked the activity as
        // finishing during super.onCreate. In that case the injected fields stay null.
        if (!mIsFinishing) {
            ButterKnife.inject(this);
            tvTitle.setText(getString(R.string.warm_heart_introduction));
            // INVISIBLE rather than GONE keeps the button's space, so the rest of the title bar
            // does not shift.
            btnTitleRight.setVisibility(View.INVISIBLE);
        }
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    protected void init() {

    }

    /**
     * Rebuilds the text as a plain string, dropping any spans it had, then colors the half-open
     * range [startIndex, endIndex) opaque red. For example, text "abcdef" with 1 and 3 colors
     * "bc". Indices outside the text length make setSpan throw.
     */
    private void changeWordRed(TextView textView, int startIndex, int endIndex) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                0xffff0000);  /* SpannableString 通过 setSpan 函数的第一个参数，设置 ForegroundColorSpan，
                                    其构造函数接收红色作为参数，返回的就是一个 ForegroundColorSpan 对象 */
        spannableStringBuilder.setSpan(colorSpan, startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

}
