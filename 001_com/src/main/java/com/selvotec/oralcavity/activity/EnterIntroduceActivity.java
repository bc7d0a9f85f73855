/*
 * Entry screen that asks the server for the current user's oral application status when it opens,
 * and shows a tappable status banner when a non-empty description comes back. "Enter now" opens
 * PrivateApplyHospitalInputActivity for a logged-in user, and otherwise opens LoginActivity tagged
 * with this screen's action string. The banner opens OralCavityApplyListActivity and the back view
 * finishes. The activity registers with EventBus in onViewCreated and unregisters in onDestroy. In
 * between, a LoginEvent carrying this screen's action re-runs the status query, so the banner
 * reflects the newly logged-in user.
 */
package com.selvotec.oralcavity.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.oralcavity.entity.IntroduceStatusEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 进入推荐界面
 */
public class EnterIntroduceActivity extends BaseActivity {

    private RelativeLayout mRlHeadTip;
    private TextView mBack;
    private TextView mTvStatusTip;
    private TextView mEnterNow;
    /**
     * This holds the latest status response; it is assigned just before dealData, which reads its
     * content.
     */
    private IntroduceStatusEntity mEntity;

    /**
     * This string is passed to LoginActivity and matched in onEvent, so only logins started from
     * this screen trigger a refresh.
     */
    private static final String ACTION_START_ENTER_INTRODUCE = "action_enter_introduce";

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, EnterIntroduceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_introduce;
    }

    @Override
    protected void onViewCreated(View rootView) {
        // Registration is needed for onEvent to receive LoginEvent, and it pairs with the
        // isRegistered check in onDestroy.
        EventBus.getDefault().register(this);
        mRlHeadTip = (RelativeLayout) rootView.findViewById(R.id.rl_head_tip);
        mTvStatusTip = (TextView) rootView.findViewById(R.id.tv_status_tip);
        mBack = (TextView) rootView.findViewById(R.id.title_back);
        mEnterNow = (TextView) rootView.findViewById(R.id.tv_enter_now);
        // The request is sent before the listeners are set, and its callback may later show or
        // hide the banner whatever the layout started with.
        getStatusTip();
        mEnterNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each listener first hands the clicked view and its class and method identifiers
                // to MobileDispatcher.monitorListener, then performs its own action.
                MobileDispatcher.monitorListener(list, "com/selvotec/oralcavity/activity/EnterIntroduceActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                if (User.newInstance().isLogined()) {
                    PrivateApplyHospitalInputActivity.startActivity(EnterIntroduceActivity.this);
                }else{
                    // The action string is what lets onEvent recognize the LoginEvent produced by
                    // this login.
                    LoginActivity.start(EnterIntroduceActivity.this,-1,ACTION_START_ENTER_INTRODUCE,null);
                }
            }
        });
        mRlHeadTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/oralcavity/activity/EnterIntroduceActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                OralCavityApplyListActivity.startActivity(EnterIntroduceActivity.this);
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/oralcavity/activity/EnterIntroduceActivity$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }
        });
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        // The layout has its own back view (title_back), so the framework title bar is hidden.
        titlebar.hide();
    }

    private void getStatusTip() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("oral_getOralApplicationStatusByUserId");
        // The user id is sent as a string by concatenating it with "".
        builder.put("userId", User.newInstance().getUserId() + "");
        builder.clazz(IntroduceStatusEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long tag, BaseRequest request, ResponseEntity entity) {
                // The banner is hidden on a null response, on errorCode 4, or when content is
                // null. Otherwise the entity is cast to IntroduceStatusEntity, which relies on the
                // clazz set on the builder.
                if (entity != null) {
                    switch (entity.errorCode) {
                        case 4:
                            mRlHeadTip.setVisibility(View.GONE);
                            break;
                        default:
                            mEntity = (IntroduceStatusEntity) entity;
                            if (mEntity.content != null) {
                                dealData();
                            } else {
                                mRlHeadTip.setVisibility(View.GONE);
                            }
                            break;
                    }
                } else {
                    mRlHeadTip.setVisibility(View.GONE);
                }
            }
        });
        builder.request();
    }

    private void dealData() {
        // An empty statusDesc leaves the banner's visibility unchanged, neither showing nor hiding
        // it.
        if(!TextUtils.isEmpty(mEntity.content.statusDesc)){
            mRlHeadTip.setVisibility(View.VISIBLE);
            mTvStatusTip.setText(mEntity.content.statusDesc);
        }

    }

    /**
     * EventBus delivers events to this method by its name onEvent. A null event, null action or a
     * different action is ignored.
     */
    public void onEvent(LoginEvent event) {
        if (event != null) {
            if (event.action != null){
                if(ACTION_START_ENTER_INTRODUCE.equals(event.action)){
                    getStatusTip();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from being called when the activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
