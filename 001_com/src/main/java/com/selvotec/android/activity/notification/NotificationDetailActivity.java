/*
 * Shows one inbox message fetched by its id and turns flags in the response into buttons that
 * share, open a browser page or route to another screen. onRequest starts the fetch. The callback
 * merges the response into the message map, fills the title, time and content views, and reveals
 * the scroll view and whichever of btn_detail, btn_hyh and btn_share the flags allow. click()
 * reads the same map: btn_detail goes to sourceTypeClickListener when serviceDef has a value and
 * otherwise to btnDetailClickListener. Some routes return 498 or 499 to the caller, and opening a
 * message whose status extra is "0" sets RESULT_OK.
 */
package com.selvotec.android.activity.notification;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.healthdiary.DiaryActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.internethospital.checklist.CheckDetailActivity;
import com.selvotec.internethospital.checklist.MyCheckListActivity;
import com.selvotec.prehospital.booking.detail.BookingDetailActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.selvotec.ptt.me.telcase.TelCaseDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class NotificationDetailActivity extends ProfileLogicActivity {
    private static final int REQUESTCODE_BOOKINGORDER = 255;

    /**
     * Holds every field of the fetched message. The views, the button flags and all click routing
     * read from this map, and it stays empty until a fetch returns data.
     */
    private HashMap<String, Object> message = new HashMap<String, Object>();
    private HttpEntityClient httpEntityClient;

    /**
     * Callback for the getMsgByMsgId request made in requestMessage. Both paths remove the
     * progress indicator shown there.
     */
    private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {

        @Override
        public void onErrorCallBack(String requestName, int rspCode,
                                    String errorMsg) {
            removeProgress();
            showTip(errorMsg);
        }

        @Override
        public void onHttpEntityCallback(String serviceName, int rpcCode,
                                         String errorMsg, Map<String, Object> entity) {
            removeProgress();
            // A null or empty response changes nothing, so sv is only made visible once real data
            // arrives.
            if (entity != null && entity.size() > 0) {
                // The fields are merged into message and the response map is then emptied, so
                // later reads go through message only.
                message.putAll(entity);
                entity.clear();

                ((TextView) findViewById(R.id.tv_title_content))
                        .setText(message.get("title").toString());
                ((TextView) findViewById(R.id.tv_sendTime_content))
                        .setText(message.get("time").toString());
                // The content is HTML, and Html.fromHtml renders its markup as styled text.
                String strContent = message.get("content").toString();
                ((TextView) findViewById(R.id.tv_content_content))
                        .setText(Html.fromHtml(strContent));

                findViewById(R.id.sv).setVisibility(View.VISIBLE);

                // Both the detail and the bookingDetailBtn flags reveal btn_detail with its layout
                // label. The later checks can relabel that same button, and the subscriptDetailBtn
                // check runs last, so its label wins when several flags are set.
                if (message.get("detail") != null
                        && "1".equals(message.get("detail")
                        .toString())) {
                    findViewById(R.id.btn_detail).setVisibility(View.VISIBLE);
                }
                if (message.get("bookingDetailBtn") != null
                        && "1".equals(message.get("bookingDetailBtn")
                        .toString())) {
                    findViewById(R.id.btn_detail).setVisibility(View.VISIBLE);
                }
                if (message.get("patientFriends") != null
                        && "1".equals(message.get("patientFriends")
                        .toString())) {
                    findViewById(R.id.btn_hyh).setVisibility(View.VISIBLE);
                }
                // startPatientFile values "1" and "3" both show btn_detail with the diary label.
                if ((message.get("startPatientFile") != null && "1"
                        .equals(message.get("startPatientFile")
                                .toString()))
                        || (message.get("startPatientFile") != null && "3"
                        .equals(message.get("startPatientFile")
                                .toString()))) {
                    TextView button = ((TextView) findViewById(R.id.btn_detail));
                    button.setText("开始健康日记");
                    button.setVisibility(View.VISIBLE);
                }
                if (message.get("subscriptDetailBtn") != null
                        && "1".equals(message.get("subscriptDetailBtn")
                        .toString())) {
                    TextView button = ((TextView) findViewById(R.id.btn_detail));
                    button.setText("查看详情");
                    button.setVisibility(View.VISIBLE);
                }

                // The stored sourceType object is passed to "8".equals, so only a String "8"
                // matches; a numeric 8 would not relabel btn_hyh.
                if (message.get("sourceType") != null
                        && "8".equals(message.get("sourceType"))) {
                    if (message.get("readClassicArticlesBtn") != null
                            && "1"
                            .equals(message.get("readClassicArticlesBtn"))) {
                        TextView button = ((TextView) findViewById(R.id.btn_hyh));
                        button.setText("查看经典文章");
                        button.setVisibility(View.VISIBLE);
                    }
                }

                // an unread notification reports back that it has now been read
                if ("0".equals(getIntent().getStringExtra("status"))) {
                    setResult(RESULT_OK);
                }
                // shareBtn reveals btn_share, and its click builds the share board from shareTitle
                // and shareContent.
                if (message.get("shareBtn") != null
                        && "1".equals(message.get("shareBtn")
                        .toString())) {
                    TextView button = ((TextView) findViewById(R.id.btn_share));
                    button.setText("分享客户端");
                    button.setVisibility(View.VISIBLE);
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!PermissionUtil.getInstance().checkNecessaryPermissions(this)){
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            this.finish();
        }else {
            setChildContentView(R.layout.new_activity_notification_detail);
        }
    }

    @Override
    protected String onInitTitle() {
        return "通知详情";
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        requestMessage();
    }

    /**
     * A new client is created on each call. The message is identified by the user id and the msgId
     * extra that the list screen puts in the intent.
     */
    private void requestMessage() {
        httpEntityClient = new HttpEntityClient();
        httpEntityClient.setCallBack(httpEntityResponseCallBack);

        httpEntityClient.putServiceName("getMsgByMsgId");
        httpEntityClient.putGetParams("userId", User.newInstance().getUserId()
                + "");

        httpEntityClient.putGetParams("msgId",
                getIntent().getStringExtra("msgId"));

        httpEntityClient.asyncRequestEntity();
        showProgress();
    }

    public void setUrlClick(View tvVeiw) {


        String content = ((TextView) tvVeiw).getText().toString();
        int start = content.indexOf("http");
        int end = content.indexOf(".htm") + 4;
        final String strUrl = content.substring(start, end);

        SpannableStringBuilder strContent = new SpannableStringBuilder(content);

        //设置文字字体颜色
        strContent.setSpan(new ForegroundColorSpan(Color.BLUE),start,end,SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);


        ((TextView) tvVeiw).setText(strContent);

        // The listener is set on the whole view, not only the coloured span, so a tap anywhere on
        // it sends strUrl to whatever app handles ACTION_VIEW.
        tvVeiw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                // The clicked view is reported to MobileDispatcher before the browser intent is
                // sent.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/android/activity/notification/NotificationDetailActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(strUrl);
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds HTML content so that each link uses MyURLSpan. The URL spans are collected first,
     * every span is then cleared from the copy, and only the links are put back, so other HTML
     * styling is dropped. The result goes into the content view with LinkMovementMethod so the
     * links respond to taps, and is also returned.
     */
    private SpannableStringBuilder strToSpannable(String contentSrc){

        Spannable html = (Spannable) Html.fromHtml(contentSrc);

        int end = html.length();

        URLSpan[] url = html.getSpans(0, end, URLSpan.class);

        SpannableStringBuilder style = new SpannableStringBuilder(html);

        style.clearSpans();//should clear old spans

        // The offsets come from html, but they are valid in style because style holds the same
        // text.
        for(URLSpan u : url)

        {

            MyURLSpan myURLSpan = new MyURLSpan(u.getURL());
            style.setSpan(myURLSpan, html.getSpanStart(u),html.getSpanEnd(u),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        ((TextView)findViewById(R.id.tv_content_content)).setText(style);
        ((TextView)findViewById(R.id.tv_content_content)).setMovementMethod(LinkMovementMethod.getInstance());

        return style;
    }

    /**
     * Link span that, after URLSpan's default click handling, starts an ACTION_VIEW intent from
     * this activity with the address parsed in the constructor.
     */
    private class  MyURLSpan extends URLSpan {

        Uri urls;
        public MyURLSpan(String url) {
            super(url);
            urls = Uri.parse(url);
        }

        @Override
        public void onClick(View widget) {

            super.onClick(widget);

            Intent intent = new Intent();

            intent.setAction(Intent.ACTION_VIEW);

            intent.setData(urls);

            startActivity(intent);

        }

    }


    /**
     * Returns the message's sourceId as text, or null when it is absent.
     */
    private String getSourceId(){
        return message.get("sourceId") == null ? null : message.get("sourceId").toString();
    }

    /**
     * Handles the three action buttons. Each branch reads the message map filled by the fetch
     * callback.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // Title and text are built with "" + value, so a missing key shows as the text
                // "null".
                new WebShareBuilder(this).setDefaultSharemedias().setTitle("" + message.get("shareTitle")).setText("" + message.get("shareContent")).setUrl("http://m.app.example/touch/weixin/share4freediagnose?from=wapbottom").openShareBoard();

                break;
            case R.id.btn_detail:

                // sourceId is read before routing and stays null when the message has none.
                String sourceId = getSourceId();
                // Converting to text turns an absent key into "null". An empty value or "null"
                // takes the sourceType route, and any other value, such as "TEL", takes the
                // serviceDef route.
                String serviceDef = message.get("serviceDef") + "";
                UtilLog.e("serviceDef = " + message.get("serviceDef"));
                UtilLog.e("sourceType = " + message.get("sourceType"));
                if (StringUtils.isEmpty(serviceDef) || serviceDef.equals("null")) {
                    btnDetailClickListener(sourceId);
                } else {
                    sourceTypeClickListener(sourceId);
                }
                break;
            case R.id.btn_hyh:
                // For a classic-articles message (sourceType "8" with readClassicArticlesBtn "1"),
                // this returns 499 with a HomeActivity intent and closes. Any other message opens
                // patientFriendsUrl in a browser.
                if (message.get("sourceType") != null
                        && "8".equals(message.get("sourceType"))) {
                    if (message.get("readClassicArticlesBtn") != null
                            && "1"
                            .equals(message.get("readClassicArticlesBtn"))) {
                        Intent intent = new Intent(this, HomeActivity.class);
                        setResult(499, intent);
                        finish();
                        break;
                    }
                }
                Intent browserIntent = new Intent(
                        "android.intent.action.VIEW", Uri.parse(message.get(
                        "patientFriendsUrl").toString()));
                startActivity(browserIntent);

                break;
            default:
                break;
        }
    }

    /**
     * Routes by serviceDef "TEL", "FLOW" or "BOOKING"; any other value does nothing. threadType
     * "intention" gives 241, "proposal" gives 242, and anything else gives 0. For example, "FLOW"
     * with "proposal" opens the net case detail with type 242 and request code 241. BOOKING
     * ignores threadType.
     */
    private void sourceTypeClickListener(String sourceId) {
        UtilLog.e("sourceTypeClickListener()");
        if((message.get("serviceDef")+ "").equals("TEL")){
            int sourceType = 0;
            if((message.get("threadType")+ "").equals("intention")){
                sourceType = 241;
            }else if ((message.get("threadType")+ "").equals("proposal")){
                sourceType = 242;
            }
            TelCaseDetailActivity.startTelCaseDetailActivity(this, sourceType, sourceId);
        }else if ((message.get("serviceDef")+ "").equals("FLOW")){
            int sourceType = 0;
            if((message.get("threadType")+ "").equals("intention")){
                sourceType = 241;
            }else if ((message.get("threadType")+ "").equals("proposal")){
                sourceType = 242;
            }
            NetCaseDetailActivity.startNetCaseDetailActivityForResult(this, sourceType, sourceId, 241);
        }else if ((message.get("serviceDef") + "").equals("BOOKING")){
            BookingDetailActivity.startBookingDetailActivity(this, sourceId);
        }
    }

    /**
     * Routes by sourceType, tested in this order. "1" opens the flow detail. "2" opens the booking
     * detail. "3" with startPatientFile "1", and "6", open the diary. "4" or "5" open home on its
     * knowledge target. "8" with readClassicArticlesBtn "1" returns 498. The three check-sheet
     * values open the check detail or the check list. Values that match no branch do nothing, and
     * the diary and home routes also finish this screen.
     */
    private void btnDetailClickListener(String sourceId) {

        UtilLog.e("btnDetailClickListener()");

        // The first two tests turn sourceType into text with + "". The tests from "3" onward call
        // equals on the stored object, so they match only String values.
        if ((message.get("sourceType") + "").equals("1")) {
            // ptt的详情
            Intent intent = new Intent(this, FlowDetailActivity.class);
            intent.putExtra("doctorId", message.get("doctorId").toString());
            if (sourceId != null) {
                intent.putExtra("caseId", sourceId);
            }
            startActivity(intent);
        } else if ((message.get("sourceType") + "").equals("2")) {
            // 预约单详情跳转
            Intent intent = new Intent(this, BookingDetailActivity.class);
            // intentionId is sent even when sourceId is null, whereas caseId above is only added
            // when present.
            intent.putExtra("intentionId", sourceId);
            startActivity(intent);
        } else if (message.get("sourceType").equals("3")
                && "1".equals(message.get("startPatientFile").toString())) {
            Intent intent = new Intent(this, DiaryActivity.class);
            intent.putExtra("patientId", message.get("patientId").toString());
            startActivity(intent);
            finish();
        } else if (message.get("sourceType").equals("4") || message.get("sourceType").equals("5")) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("target_activity", HomeActivity.TARGET_ACTIVITY_KNOWLEDGE);

            startActivity(intent);
            finish();
        } else if (message.get("sourceType") != null
                && "8".equals(message.get("sourceType"))) {
            if (message.get("readClassicArticlesBtn") != null
                    && "1".equals(message.get("readClassicArticlesBtn"))) {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("patientId", message.get("patientId")
                        .toString());
                // The caller receives 498 and a HomeActivity intent carrying patientId, and
                // NotificationActivity passes that code on to its own caller.
                setResult(498, intent);
                finish();
            }
        } else if(message.get("sourceType").equals("6")){

            if (message != null && message.size() > 0) {
                Intent intent = new Intent(this, DiaryActivity.class);
                if(message.get("patientId") != null) {
                    intent.putExtra("patientId", message.get("patientId").toString());
                }
                startActivity(intent);
                finish();
            }

        } else if(message.get("sourceType").equals("checkSheet")){
            // Check sheets and examine sheets both open CheckDetailActivity. When the message has
            // no sourceId, Id keeps its initial value.
            String Id = "";
            if(message.get("sourceId") != null) {
                Id = message.get("sourceId").toString();
            }
            CheckDetailActivity.startActivity(this, Id);
        } else if(message.get("sourceType").equals("examineSheet")){
            String Id = "";
            if(message.get("sourceId") != null) {
                Id = message.get("sourceId").toString();
            }
            CheckDetailActivity.startActivity(this, Id);
        } else if(message.get("sourceType").equals("checkSheetList")){
            MyCheckListActivity.startActivity(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A RESULT_OK reply to this request code closes the screen; every other combination is
            // ignored.
            case REQUESTCODE_BOOKINGORDER:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;

        }
    }
}
