/*
 * Shows the notification category screen: a list fragment, an action bar with a title and a back
 * button, and an empty-page overlay. init injects the views and then looks up the fragment, so
 * setFragmentEmpty, which swaps the overlay and the fragment, works only after init. The back
 * button and the hardware back key both go through back(), which starts the home activity when no
 * running task is rooted at it and then finishes. Resume and pause are reported to UmengUtil under
 * one page name.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.fragment.NotificationListFragment;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivity extends AbsBaseActivity
{
    @InjectView(R.id.rl_empty)
    RelativeLayout mEmptyPage;

    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mActionBarTitle;

    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;
    private NotificationListFragment mFragment;


    @Override
    protected int getLayoutID()
    {
        return R.layout.ptt_activity_notification_list;
    }

    @Override
    protected void init()
    {
        getWindow().setBackgroundDrawableResource(R.color.bg_gray);
        // Injection must come before initActionBar, which dereferences the injected title and
        // right views.
        ButterKnife.inject(this);
        initActionBar();
        // The fragment is looked up rather than added here; setFragmentEmpty hides and shows this
        // same instance.
        mFragment = (NotificationListFragment) getSupportFragmentManager().findFragmentById(R.id.notification_list_fragment);
    }


    private void initActionBar()
    {
        mActionBarTitle.setText(R.string.ptt_notification_title);
        mActionBarRight.setVisibility(View.INVISIBLE);

    }

    /**
     * With true, the overlay is shown and the list fragment hidden; with false, the overlay is
     * removed from layout and the fragment shown again. The touch listener is installed on each
     * true call and left in place after a false call.
     */
    public void setFragmentEmpty(boolean isEmpty)
    {

        if (isEmpty)
        {
            mEmptyPage.setVisibility(View.VISIBLE);
            // Swallow touches so the hidden list underneath can't be reached
            mEmptyPage.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent)
                {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    list.add(motionEvent);
                    // The view and event go to MobileDispatcher.monitorListener before the touch
                    // is consumed.
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/my/notification/activity/NotificationListActivity$1",
                            "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    return true;
                }
            });
            hideFragment();
        }
        else
        {
            mEmptyPage.setVisibility(View.GONE);
            showFragment();
        }
    }

    private void hideFragment()
    {
        // commitAllowingStateLoss lets the transaction commit even after the activity's state has
        // been saved, so the change can be lost if the activity is later restored from that state.
        getSupportFragmentManager().beginTransaction().hide(mFragment).commitAllowingStateLoss();
    }

    private void showFragment()
    {
        getSupportFragmentManager().beginTransaction().show(mFragment).commitAllowingStateLoss();
    }

    @OnClick(R.id.action_bar_left)
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Only the left action bar button is bound to this method by the injector, so the
            // default branch does nothing.
            case R.id.action_bar_left:
                back();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the back key, so the default handling, which would finish
        // without the home check, does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            back();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void back(){
        // Up to 100 running tasks are scanned and each task's root activity is compared by short
        // class name, which ComponentName gives relative to the app package with a leading dot.
        // For example, a task rooted at the home activity sets isActive = true and back() only
        // finishes; with no such task the home activity is started first.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(100);
        String SHORT_CLASS_NAME = ".a_patient.home.HomeActivity";
        boolean isActive = false;
        for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfo)
        {
            if (taskInfo.baseActivity.getShortClassName().equals(SHORT_CLASS_NAME))
            {
                isActive = true;
            }
        }
        UtilLog.e("NotificaitionList  isActive = " + isActive);
        if (!isActive)
        {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    public static void startActivity(Activity activity)
    {
        Intent intent = new Intent(activity, NotificationListActivity.class);
        activity.startActivity(intent);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // onPause reports the same page name, so the two reports pair up.
        UmengUtil.umengOnActivityResume(this,"Messageclassificationlist");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this,"Messageclassificationlist");
    }
}
