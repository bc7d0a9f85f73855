/*
 * Doctor search screen built on AbsSearchActivity, which supplies the search box views and calls
 * the search, initFragment and getMaxLength hooks. Each search stores the key in the shared
 * SearchKey singleton and in search history, and only when the network is up posts a
 * SearchKeyCallBack on EventBus for result listeners; offline it shows a toast instead. The launch
 * helpers put a "type" extra, and optionally a disease name, that onResume uses to pick the hint
 * and analytics events, while a disease name triggers an immediate search. A floating consult
 * button opens the consult form when logged in, or else starts login tagged with an action string,
 * and the LoginEvent handler opens the form once a login with that tag comes back.
 */
package com.selvotec.ptt.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.SharePreUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.search.entity.SearchHistoryCallBack;
import com.selvotec.ptt.search.entity.SearchKey;
import com.selvotec.ptt.search.entity.SearchKeyCallBack;
import com.selvotec.ptt.search.util.SearchDoctorHistoryUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生搜索
 * 其他模块使用 SearchDoctorActivity.startSearchDoctorActivity(this);
 */
public class SearchDoctorActivity extends AbsSearchActivity {
    /**
     * Limit of 100 reported to the base search screen through getMaxLength.
     */
    private static final int MAX_LENGTH = 100;
    /**
     * Assigned in initFragment; recordUmengForFab reads its tab position on every fab click.
     */
    private SearchDoctorFragment mSearchDoctorFragment;
    private ImageView consultFab;
    /**
     * Passed to LoginActivity and matched in onEvent(LoginEvent), so only logins started from this
     * screen's fab go on to the consult form.
     */
    private String CONSULTING_ACTION_FROM_SDA = "from_SearchDoctorActivity";

    @Override
    protected void search(String key) {
        // The key is stored and saved to history in both branches, so offline searches still
        // appear in history; only the online branch posts the event that runs the query.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            SearchKey.getInstance().setKey(key);
            SearchDoctorHistoryUtil.saveHistory(key);
        } else {
            SearchKey.getInstance().setKey(key);
            SearchDoctorHistoryUtil.saveHistory(key);
            EventBus.getDefault().post(new SearchKeyCallBack(key));
        }
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.ptt_activity_search_doctor;
    }

    @Override
    protected void initFragment(View cotentView) {
        // SearchKey is a shared singleton, so a key left from an earlier search is cleared before
        // the result fragment is looked up.
        SearchKey.getInstance().clearKey();
        mSearchDoctorFragment = (SearchDoctorFragment) getSupportFragmentManager().findFragmentById(R.id.search_doctor_result_fragment);
        initFab();
        netconsultSearch();
    }

    /**
     * 从在线咨询搜索控制逻辑
     */
    private void netconsultSearch() {
        // Set only by the String overload of startSearchDoctorActivity, which also sets type 6.
        String dieaseName = getIntent().getStringExtra("dieaseName");
        if (!TextUtils.isEmpty(dieaseName)) {
            // The keyboard is kept hidden because the search runs at once; the box is filled with
            // the caret at the end, and the clear and search controls are shown as they would be
            // after typing.
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            mSearchEdit.setText(dieaseName);
            mSearchEdit.setSelection(mSearchEdit.getText().length());
            mSearchClear.setVisibility(View.VISIBLE);
            tvCancelOrSearch.setText(R.string.ptt_search);
            search(dieaseName);
        }
    }

    @Override
    public int getMaxLength() {
        return MAX_LENGTH;
    }

    @Override
    protected boolean isEmptyPagerVisible() {
        return false;
    }

    public static void startSearchDoctorActivity(Activity activity) {
        startSearchDoctorActivity(activity, 0);
    }

    /**
     * With type 3 a click event is logged here and a visit event on each resume; types 1 and 4
     * change the hint in onResume; the one-argument overload passes 0.
     */
    public static void startSearchDoctorActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, SearchDoctorActivity.class);
        intent.putExtra("type", type);
        if (type == 3) {
            UmengUtil.umengClick(activity, "search_doctor_itemclick");
        }
        activity.startActivity(intent);
    }

    //给从在线咨询过来的人使用
    public static void startSearchDoctorActivity(Activity activity, String dieaseName) {
        Intent intent = new Intent(activity, SearchDoctorActivity.class);
        intent.putExtra("dieaseName", dieaseName);
        intent.putExtra("type", 6);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UtilLog.d("::wz::" + "onResume");
        KeyboardUtils.hideSoftInput(this);

        // Read on every resume, so the hint is reapplied each time; types other than 1, 3 and 4
        // keep the default hint.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            setHint(getResources().getString(R.string.ptt_search_disease_hint));
        }
        if (type == 4) {//点击输入框要求
            setHint("请输入专科关键词");
        }

        if (type == 3) {
            UmengUtil.umengOnActivityResume(this, "search_doctor_visit");
        }
        UmengUtil.umengOnActivityResume(this, "searchpage");
    }

    private void initFab() {
        consultFab = (ImageView) findViewById(R.id.search_entry_fab);
        // Only the stored value "0" hides the button; any other value, including a missing one,
        // shows it.
        String isShowFab = SharePreUtil.getIsShowConsultFab(this);
        if ("0".equals(isShowFab)) {
            consultFab.setVisibility(View.GONE);
        } else {
            consultFab.setVisibility(View.VISIBLE);
            consultFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/search/SearchDoctorActivity$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    recordUmengForFab();
                    // A logged-in user goes straight to the consult form; otherwise login is
                    // started with the screen's tag and onEvent(LoginEvent) opens the form
                    // afterwards.
                    if (User.newInstance().isLogined()) {
                        NewNetConsultSubmitActivity.start(SearchDoctorActivity.this);
                    } else {
                        //未登录
                        LoginActivity.start(SearchDoctorActivity.this, -1, CONSULTING_ACTION_FROM_SDA, null);
                    }
                }
            });
        }
    }

    public void onEvent(LoginEvent event) {
        // The event and its action must be non-null, the screen not finishing, and the action
        // equal to this screen's tag; a login started from another screen with a different action
        // is ignored.
        if (event != null && event.action != null && !isFinishing() && CONSULTING_ACTION_FROM_SDA.equals(event.action)) {
            NewNetConsultSubmitActivity.start(this);
        }
    }

    /**
     * 记录悬浮窗点击事件的友盟埋点
     */
    private void recordUmengForFab() {
        UmengUtil.umengClick(this, "searchpagezixunbuttonclick");
        // After the generic click event, tab positions 0 to 6 each add one per-tab event; any
        // other position logs only the generic one.
        switch (mSearchDoctorFragment.getTabPosition()) {
            case 0:
                //全部
                UmengUtil.umengClick(this, "searchpagealllistzixunbuttonclick");
                break;
            case 1:
                //疾病
                UmengUtil.umengClick(this, "searchpagediseaselistzixunbuttonclick");
                break;
            case 2:
                //医院
                UmengUtil.umengClick(this, "searchpagehospitallistzixunbuttonclick");
                break;

            case 3:
                //医生
                UmengUtil.umengClick(this, "searchpagedoctorlistzixunbuttonclick");
                break;

            case 4:
                //科室
                UmengUtil.umengClick(this, "searchpagedepartmentlistzixunbuttonclick");
                break;

            case 5:
                //文章
                UmengUtil.umengClick(this, "searchpagearticlelistzixunbuttonclick ");
                break;
            case 6:
                //在线
                UmengUtil.umengClick(this, "searchpagezixunlistzixunbuttonclick");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "searchpage");
    }

    /**
     * Tapping a history entry fills the box and runs the same search as typed input, so the entry
     * is saved to history again.
     */
    public void onEvent(SearchHistoryCallBack searchHistoryCallBack) {
        setEditText(searchHistoryCallBack.getData());
        search(searchHistoryCallBack.getData());
    }
}
