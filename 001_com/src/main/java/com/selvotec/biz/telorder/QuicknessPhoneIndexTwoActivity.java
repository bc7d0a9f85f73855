/*
 * Shows an express phone order screen. On creation it requests the expected call time, keeps the
 * doctor, product and space ids from the reply, and shows the time. The next button sends those
 * three ids to the consultation submit screen if the user is logged in, and opens login otherwise.
 * The finish button goes to the home screen. A broadcast receiver closes this screen when a
 * broadcast with the matching action arrives.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.telorder.entity.FreeTimeEntity;
import com.selvotec.biz.telorder.entity.QuicknessPhoneParam;

import org.apache.commons.lang.StringUtils;

/**
 * 极速电话
 */
public class QuicknessPhoneIndexTwoActivity extends BaseActivity {

    /**
     * ButterKnife.inject in onViewCreated fills this field, so it is null until then.
     */
    @InjectView(R.id.tv_time)
    TextView tv_time;
    /**
     * These three ids stay null until a reply with content succeeds, and goBigSubmit does nothing
     * while any of them is blank.
     */
    private String doctorId;
    private String productId;
    private String spaceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quickness_index_second;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this, view);
        // The request callback writes tv_time, so the views must be injected before the request is
        // sent.
        getData();
    }

    @Override
    public void onReload() {
        // A reload sends the same request again and overwrites the ids if the new reply has
        // content.
        getData();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("极速电话");
    }

    private void getData() {
        setStatus(2);
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("telorder_getquicktelexpectedcalltimeinfo");
        builder.clazz(FreeTimeEntity.class);
        builder.request(new RequestCallback() {

            @Override
            public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                // A null reply, a nonzero error code or a reply of the wrong type all lead to
                // status 4, and the ids keep their earlier values.
                if (entity == null || entity.errorCode != 0 || !(entity instanceof FreeTimeEntity)) {
                    setStatus(4);
                } else {
                    FreeTimeEntity freeTimeEntity = (FreeTimeEntity) entity;
                    // A successful reply with no content is also treated as status 4.
                    if (freeTimeEntity.getContent() == null) {
                        setStatus(4);
                    } else {
                        doctorId = freeTimeEntity.getContent().doctorId;
                        productId = freeTimeEntity.getContent().productId;
                        spaceId = freeTimeEntity.getContent().spaceId;
                        tv_time.setText(freeTimeEntity.getContent().getExpectedCallTime());
                        setStatus(3);
                    }
                }
            }

        });
    }


    /**
     * Returns without any action when any id is blank. For example, a reply whose spaceId is ""
     * makes the next button do nothing. The second argument passed to the submit screen is always
     * an empty string.
     */
    private void goBigSubmit(String doctorId, String productId, String spaceId) {
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(spaceId) || StringUtils.isBlank(productId))
            return;
        if (User.newInstance().isLogined()) {
            NewNetConsultSubmitActivity.startSpeedTelCase(this, doctorId, "", productId, spaceId);
        } else {
            LoginActivity.start(this, -1, null, null);
        }
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, QuicknessPhoneIndexTwoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Adds the parameter object under the extra key "param".
     */
    public static void startActivity(Activity activity, QuicknessPhoneParam quicknessPhoneParam) {
        Intent intent = new Intent(activity, QuicknessPhoneIndexTwoActivity.class);
        intent.putExtra("param", quicknessPhoneParam);
        activity.startActivity(intent);
    }

    /**
     * Adds the caller's tag under the extra key "source".
     */
    public static void startActivity(Activity activity, String from) {
        Intent intent = new Intent(activity, QuicknessPhoneIndexTwoActivity.class);
        intent.putExtra("source", from);
        activity.startActivity(intent);
    }

    @OnClick({R.id.tv_finish, R.id.tv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                // Finishing after starting home takes this screen off the back stack, so Back does
                // not return to it.
                startActivity(new Intent(QuicknessPhoneIndexTwoActivity.this, HomeActivity.class));
                finish();
                break;
            case R.id.tv_next:
                goBigSubmit(doctorId, productId, spaceId);
                break;
            default:
                break;
        }
    }


    /**
     * Any intent this receiver gets finishes the activity. Which intents it gets depends on the
     * filter set in onResume.
     */
    private BroadcastReceiver mMyBroadcastReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Only broadcasts with exactly this action string reach the receiver.
        IntentFilter intentFilter = new IntentFilter("com.selvotec.biz.telorder.QuicknessPhoneActivity");
        registerReceiver(mMyBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mMyBroadcastReceiver);
    }

}
