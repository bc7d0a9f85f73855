/*
 * Opens the online consultation home screen, whose title bar carries a right-hand button for the
 * user's prescriptions. If a user id is present the button opens the medicine order list directly;
 * otherwise it starts login tagged with ACTION_FROM_MYONLINELIST, and a matching LoginEvent posted
 * on the default EventBus then opens MyPrescribeListActivity. The activity registers with EventBus
 * in init and unregisters in onDestroy.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.biz.medicine.MedicineOrderListActivity;

import de.greenrobot.event.EventBus;

public class NewGuideHomeActivity extends AbsBaseActivity{

    @Override
    protected int getLayoutID() {
        return R.layout.onlineprescribe_activity_guide_home_new;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // Paired with the unregister in onDestroy; without it the bus would keep a reference to
        // the finished activity.
        EventBus.getDefault().register(this);
        initTitle();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.title_back)
    public void onBackClick(View view) {
        this.finish();
    }

    @OnClick(R.id.title_right)
    public void onRightClick(View view){
        // A user id above 0 is taken as logged in.
        if (User.newInstance().getUserId() > 0) {
            MedicineOrderListActivity.startActivity(this);
        } else {
            LoginActivity.start(this, -1, ACTION_FROM_MYONLINELIST, null);
        }
    }

    @InjectView(R.id.title_back)
    TextView mTvBack;
    @InjectView(R.id.title_content)
    TextView mTvTitleContent;
    @InjectView(R.id.title_right)
    TextView mTvRight;

    private void initTitle(){
        mTvTitleContent.setText("在线看病");
        mTvRight.setText("我的处方");
    }

    public static void startOnlinePrescribeActivity(Activity context){
        Intent intent = new Intent(context,NewGuideHomeActivity.class);
        context.startActivity(intent);
    }

    //登录后再看处方
    private String ACTION_FROM_MYONLINELIST = "action_from_myonlinelist";

    /**
     * EventBus matches this onEvent method by its parameter type and calls it for each posted
     * LoginEvent.
     */
    public void onEvent(LoginEvent loginEvent) {
        if (loginEvent != null && loginEvent.action != null) {
            // A finishing activity starts nothing.
            if (isFinishing()) {
                return;
            }
            if (ACTION_FROM_MYONLINELIST.equals(loginEvent.action)) {
                MyPrescribeListActivity.startActivity(this);
            }
        }
    }

}
