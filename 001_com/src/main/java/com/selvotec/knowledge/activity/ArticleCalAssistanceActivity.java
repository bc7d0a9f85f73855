/*
 * Lets the user type a message to an assistant and send it as a suggestion request. onViewCreated
 * binds the text field and caches the from extra, and both must happen before the title bar's send
 * item is tapped. The send item drops fast repeat taps and blank input, then sendMessage builds
 * the request from the typed text and the intent extras. A zero error code shows a thank-you toast
 * and closes the screen. Any other code shows the server message and keeps the typed text for
 * another try.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.ptt.knowledge.entity.FeedBackEntity;

import java.util.ArrayList;
import java.util.List;

public class ArticleCalAssistanceActivity extends BaseActivity {

    @InjectView(R.id.et_supply_data)
    EditText etSupplyData;
    /**
     * Read once in onViewCreated, whereas extId and extType are read from the intent each time a
     * message is sent.
     */
    private String from;

    @Override
    protected int getLayoutId() {
        return R.layout.ptt_activity_article_help;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this);
        from = getIntent().getStringExtra("from");

    }


    private void sendMessage() {

        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("message_sendSuggestion");
        builder.clazz(FeedBackEntity.class);

        // The text is sent untrimmed even though the send check trims it. tel and attachmentIds go
        // as empty strings, and any result other than Wi-Fi connected reports GPRS.
        builder.put("suggestion", etSupplyData.getText().toString())
                .put("tel", "")
                .put("from", from)
                .put("extId", getIntent().getStringExtra("extId"))
                .put("extType", getIntent().getStringExtra("extType"))
                .put("attachmentIds", "")
                .put("network", NetWorkUtils.isWifiConnected() ? "WLAN" : "GPRS");
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest request, final ResponseEntity entity) {
                // Only code 0 closes the screen; every other code leaves the page and its text in
                // place.
                switch (entity.errorCode) {
                    case 0://成功
                        ToastUtil.customSquareShow(R.drawable.ptt_notation, "提交成功", "感谢您的反馈，我们会尽快处理", 3500);
                        finish();
                        break;
                    default:
                        ToastUtil.longShow(entity.msg);
                }
            }
        });
        builder.request();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("联系医助");
        TitleBarItem next = titlebar.newRightItem();
        next.setText("发送");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click monitoring for the APM agent
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/ArticleCalAssistanceActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The fast-click check runs before validation, so a quick second tap neither sends
                // a message nor shows the prompt.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Trimming makes whitespace-only input count as empty: "   " shows the prompt and
                // sends nothing.
                if (etSupplyData.getText() == null || TextUtils.isEmpty(etSupplyData.getText().toString().trim())) {
                    ToastUtil.longShow("请先输入内容");
                    return;
                }
                sendMessage();

            }
        });
        titlebar.show();
    }

    public static void startActivity(Activity activity, String extId, String extType, String from) {
        Intent intent = new Intent(activity, ArticleCalAssistanceActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("extType", extType);
        intent.putExtra("extId", extId);
        activity.startActivity(intent);
    }

    /**
     * The assistance page without a particular order.
     */
    public static void startActivity(Activity activity, String from) {
        // Passes empty strings, so extId and extType are later read back and sent as "" rather
        // than null.
        startActivity(activity, "", "", from);
    }

}
