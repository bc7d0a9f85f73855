/*
 * Hosts the online-consultation home screen: a title bar with a right-side action, a search row, a
 * back-to-top button, and an embedded doctor-list fragment that init finds by id. Actions that
 * need a logged-in user start LoginActivity with an action tag. After login, onEvent receives a
 * LoginEvent carrying that tag and continues to the matching screen. init registers the activity
 * on EventBus and onDestroy unregisters it, so events reach it only in between. The fragment sets
 * fab_return_up visibility, and this activity reads the fragment's public list and service
 * parameter, so the two share those fields.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.PatientActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.biz.netconsult.NetConsultServiceActivity;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.yizhen.SearchHistoryActivity;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.ptt.me.netcase.NetCaseActivity;

import de.greenrobot.event.EventBus;

/**
 * 先问诊，后就诊：新的意向页
 */
public class IntentionHomeActivity extends AbsPreBaseActivity {
    @InjectView(R.id.intention_home_up_fab)
    FrameLayout fab_return_up;
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    /**
     * The first three are the tags handed to LoginActivity and matched in onEvent, so each must
     * stay distinct. ACTION_FACULTY is passed by the fragment's tag click.
     */
    public static final String ACTION_FROM_IHA_DOCTOR_PAGE = "from_intention_home_doctor_page";
    public static final String ACTION_FROM_IHA_QUICK_CONSULT = "from_intention_home_quick_consult";
    public static final String ACTION_FROM_IHA_MY_CONSULT = "from_intention_home_order";
    public static final String ACTION_SEARCH = "initBySearchKey";
    public static final String ACTION_FACULTY = "initByFaculty";
    /**
     * Marks this screen as the source in the extras sent to NetCaseActivity and
     * SearchHistoryActivity.
     */
    public static final String FROM = "intentionHome";


    private IntentionHomeDocListFragment intentionHomeDocListFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_intention_home;
    }


    @Override
    protected void init() {
        // Binding comes before anything reads fab_return_up or tvSearch. Registering here pairs
        // with the unregister in onDestroy.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        intentionHomeDocListFragment = (IntentionHomeDocListFragment) getSupportFragmentManager().
                findFragmentById(R.id.fragment_intention_home_doctor_list);
    }

    @Override
    protected String getTitleContentBuyStr() {
        return "在线咨询";
    }

    @Override
    protected String getTitleRightText() {
        return "我的咨询";
    }

    @Override
    public void onTitleRightClick(View v) {
        // Logged-in users open the case list directly. Others log in first, and onEvent opens it
        // through ACTION_FROM_IHA_MY_CONSULT.
        if (User.newInstance().isLogined()) {
            goNetCaseActivity();
        } else {
            LoginActivity.start(this, -1, ACTION_FROM_IHA_MY_CONSULT, null);
        }
    }

    private void goNetCaseActivity() {
        Intent intent = new Intent(this, NetCaseActivity.class);
        intent.putExtra("isFrom", FROM);
        startActivity(intent);

    }

    public void onEvent(LoginEvent event) {
        // An event with no action has nothing to dispatch, and a finishing activity launches
        // nothing.
        if (event == null || event.action == null)
            return;

        if (isFinishing()) {
            return;
        }

        switch (event.action) {
            case ACTION_FROM_IHA_DOCTOR_PAGE:
                // Uses the service parameter the fragment filled in onItemClick just before it
                // sent the user to log in.
                NetConsultServiceActivity.startActivity(this, intentionHomeDocListFragment.mNetConsultServiceParam,
                        "consulthome_os");
                break;
            case ACTION_FROM_IHA_MY_CONSULT:
                goNetCaseActivity();
                break;
            case ACTION_FROM_IHA_QUICK_CONSULT:
                // A global flag picks the newer submission screen or the older patient screen. The
                // fragment's quick-consult click makes the same choice for users already logged
                // in.
                if (HelperFactory.getInstance().getGlobalHelper().isNewNetConsultSubmit()) {
                    NewNetConsultSubmitActivity.start(this);
                } else {
                    PatientActivity.startActivity(this, "", "",
                            "consultpool_os");
                }
                break;
            default:
        }
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @OnClick({R.id.ll_search, R.id.intention_home_up_fab})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                UmengUtil.umengClick(this, "consulthome", "click", "searchdoctor");
                // An empty search field opens the history screen with an empty keyword; otherwise
                // the current text is passed along. Both calls pass 501 as the last argument.
                if (TextUtils.isEmpty(tvSearch.getText().toString()))
                    SearchHistoryActivity.startActivty(this, FROM, "", 501);
                else
                    SearchHistoryActivity.startActivty(this, FROM, tvSearch.getText().toString(), 501);
                break;
            case R.id.intention_home_up_fab:
                // Jumps the fragment's list to its first row and hides the button. The fragment
                // shows it again on a pull-up when there are at least three recent items.
                intentionHomeDocListFragment.mListView.getRefreshableView().setSelection(0);
                fab_return_up.setVisibility(View.GONE);
                break;
        }
    }

    public static void startIntentionHomeActivity(Activity activity) {
        Intent intent = new Intent(activity, IntentionHomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page view on every resume, not only when the screen is first created.
        UmengUtil.umengClick(this, "consulthome", "page", "consulthome");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
