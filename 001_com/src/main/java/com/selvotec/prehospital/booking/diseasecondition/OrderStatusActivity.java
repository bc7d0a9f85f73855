package com.selvotec.prehospital.booking.diseasecondition;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.entity.BookingInfoEntity;

/**
 * Where a booking intention stands: its current status title, date and explanation, loaded again
 * each time the page opens.
 */
public class OrderStatusActivity extends AbsPreBaseActivity {

    public static void startActivity(Activity activity, String intentionId, String patientId) {
        Intent intent = new Intent(activity, OrderStatusActivity.class);
        intent.putExtra("intentionId", intentionId);
        intent.putExtra("patientId", patientId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_order_status;
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        return "预约状态";
    }

    @Override
    protected void init() {
        new RequestBuilder(this).api("booking_getIntentionDetail")
                .put("userId", String.valueOf(User.newInstance().getUserId()))
                .put("intentionId", getIntent().getStringExtra("intentionId"))
                .request(new RequestCallbackV3<BookingInfoEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull BookingInfoEntity entity) {
                        if (entity.content != null && entity.content.intentionStatus != null) {
                            BookingInfoEntity.IntentionStatus status = entity.content.intentionStatus;
                            ((TextView) findViewById(R.id.tv_order_status_title)).setText(status.title);
                            ((TextView) findViewById(R.id.tv_order_status_date)).setText(status.date);
                            ((TextView) findViewById(R.id.tv_order_status_desc)).setText(status.desc);
                        }
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                        ToastUtil.shortShow(message);
                    }

                    @NonNull
                    @Override
                    public Class<BookingInfoEntity> getClazz() {
                        return BookingInfoEntity.class;
                    }
                });
    }
}
