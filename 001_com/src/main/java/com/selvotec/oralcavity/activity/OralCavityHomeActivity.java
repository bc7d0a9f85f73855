/*
 * Shows an oral care home screen: once the view is ready it requests the oral_index API, fills a
 * flow layout of common diseases and three lists (online results, experts, packages) from the
 * reply, and routes taps to search and listing screens. After a load, a main-thread Handler runs
 * two tasks that hand off to each other every two seconds. The first scrolls the results and
 * expert lists by one row, the second scrolls the package list, and a third task resizes the lists
 * after half a second. onStop removes the queued tasks, and onResume reposts whichever scroll task
 * comes next, using the flags the tasks set. A login event with a matching action reloads the
 * data, and onDestroy clears the global oral flag and unregisters from EventBus.
 */
package com.selvotec.oralcavity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.PriHospitalHomeActivity;
import com.selvotec.biz.privatehospital.TreatmentPackageListActivity;
import com.selvotec.oralcavity.adapter.OralCavityDynamicAdapter;
import com.selvotec.oralcavity.adapter.OralCavityNormalDiseaseAdapter;
import com.selvotec.oralcavity.entity.OralCavityEntity;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity.SearchByFacultyActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchByHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity.OnlineSeeDoctorListActivityNew;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;

import de.greenrobot.event.EventBus;

public class OralCavityHomeActivity extends BaseActivity {

    /**
     * Action value a LoginEvent must carry for onEvent to reload; a null action never matches.
     */
    public static final String ORAL_CAVITY_LOGIN_ACTION = "9527";

    @InjectView(R.id.result_online_list)
    public ListView mListResultOnline;//最新预约结果上方列表

    @InjectView(R.id.famoustel_list)
    public ListView mListFamoustel;//擅长专家列表

    @InjectView(R.id.result_package_list)
    public ListView mListPackage;//口腔套餐列表

    @InjectView(R.id.fl_normal_disease)
    public FlowLayout mFlowLayout;

    @InjectView(R.id.tv_online_title)
    public TextView tvOnlineTitle;

    @InjectView(R.id.v_online_title_line)
    public View vOnlineTitleLine;

    /**
     * The adapters are kept across reloads; each is replaced only when the new reply has items for
     * its list.
     */
    private OralCavityDynamicAdapter mResultListAdapter;
    private OralCavityDynamicAdapter mFamoustelAdapter;
    private OralCavityDynamicAdapter mPackageAdapter;

    /**
     * Null until the first reply with content arrives. While it is null or has no oral faculty,
     * every navigation case except the entry screens and the hospital search does nothing.
     */
    private OralCavityEntity.ContentBean mEntity;

    /**
     * Set by the scroll tasks: true after the results-and-experts task runs, false after the
     * package task runs. onResume reads only isFamousListScrolling to pick the next task.
     */
    private boolean isFamousListScrolling;

    private boolean isPackageListScrolling;

    /**
     * Created in dealHomeData and still null before the first successful load; the null checks in
     * onResume and onStop rely on this.
     */
    private Runnable mFamousListScrollTask = null;
    private Runnable mPackageListScrollTask = null;
    private Runnable mModifyListHeightTask = null;
    /**
     * Created with the activity on the main thread, so its tasks run on the UI thread and may
     * touch views.
     */
    private Handler mScrollHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_cavity_home_layout;
    }

    @Override
    protected void onViewCreated(View view) {
        getWindow().setBackgroundDrawableResource(com.fenratia.zhumu.R.color.white);
        HelperFactory.getInstance().getGlobalHelper().putIsFromOral(true);
        // Binding must come before getHomeData so the reply handler finds the list and layout
        // fields set.
        ButterKnife.inject(this);
        // Registration lets onEvent receive LoginEvent posts until onDestroy.
        EventBus.getDefault().register(this);
        // setStatus(2) here and setStatus(3) in the reply handler bracket the request.
        setStatus(2);
        getHomeData();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("示例口腔");
    }

    @OnClick({R.id.iv_apply_oral_cavity_enter, R.id.tv_find_by_disease, R.id.tv_find_by_hospital, R.id.tv_find_by_section, R.id.tv_normal_disease_more,
            R.id.ll_famoustel, R.id.ll_free_result, R.id.ll_package, R.id.iv_header_icon})
    public void onClick(View v) {
        // Cases without a break fall through: the entry image and header icon open the same
        // screen, as do the disease search and the more-diseases link.
        switch (v.getId()) {
            case R.id.iv_apply_oral_cavity_enter:
            case R.id.iv_header_icon:
                Intent intent = new Intent(this, EnterIntroduceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_find_by_hospital:
                intent = new Intent(this, SearchByHospitalActivity.class);
                // The hospital search always uses this fixed key, so it works before any data has
                // loaded.
                intent.putExtra("hospitalKey", "口腔");
                startActivity(intent);
                break;
            case R.id.tv_find_by_disease:
            case R.id.tv_normal_disease_more:
                if (mEntity != null && mEntity.getOralFaculty() != null) {
                    intent = new Intent(this, SearchByDiseaseSortActivity.class);
                    intent.putExtra("hospitalKey", mEntity.getOralFaculty().getFacultyName());
                    startActivity(intent);
                }
                break;
            case R.id.tv_find_by_section:
                if (mEntity != null && mEntity.getOralFaculty() != null) {
                    SearchByFacultyActivity.startActivity(this, mEntity.getOralFaculty().getFacultyName());
                }
                break;
            case R.id.ll_famoustel:
                if (mEntity != null && mEntity.getOralFaculty() != null) {
                    PriHospitalHomeActivity.startActivity(this, mEntity.getOralFaculty().getFacultyId(), "");
                }
                break;
            case R.id.ll_package:
                if (mEntity != null && mEntity.getOralFaculty() != null) {
                    // Request code 1 is used for the package list; startActivityForResult below
                    // uses 0.
                    TreatmentPackageListActivity.startActivityForResult(this, mEntity.getOralFaculty().getFacultyId(), "",1);
                }
                break;
            case R.id.ll_free_result:
                if (mEntity != null && mEntity.getOralFaculty() != null) {
                    OnlineSeeDoctorListActivityNew.startActivityWithFaculty(this, "图文问诊", mEntity.getOralFaculty().getFacultyName(),
                            mEntity.getOralFaculty().getChosenFacultyName(), mEntity.getOralFaculty().getChosenFacultyId(), true);
                }
                break;
        }
    }

    /**
     * The callback resets the status first. A null response then returns silently, an error code
     * other than 0 shows the server message, and code 0 with null content shows a parse-error
     * toast instead of rendering.
     */
    private void getHomeData() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("oral_index");
        builder.clazz(OralCavityEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
                setStatus(3);
                if (response == null) {
                    return;
                }
                switch (response.errorCode) {
                    case 0:
                        mEntity = ((OralCavityEntity) response).getContent();
                        if (mEntity == null) {
                            ToastUtil.longShow("解析错误");
                            return;
                        }
                        dealHomeData();
                        break;
                    default:
                        ToastUtil.longShow(response.msg);
                        break;
                }
            }
        });
        builder.request();
    }

    /**
     * Each section is filled only when its list is non-null and non-empty. A section with no items
     * keeps whatever adapter it had before, except that the online title and its line are hidden.
     */
    private void dealHomeData() {
        if (mEntity.getDiseases() != null && mEntity.getDiseases().size() > 0) {
            // The disease tags are capped at two lines, with 50 and 20 as the horizontal and
            // vertical gaps passed to FlowLayout.
            mFlowLayout.setMaxLines(2);
            mFlowLayout.setHorizontalSpacing(50);
            mFlowLayout.setVerticalSpacing(20);
            OralCavityNormalDiseaseAdapter adapter = new OralCavityNormalDiseaseAdapter(this, mEntity.getDiseases());
            mFlowLayout.setFlowLayoutAdapter(adapter);
        }

        if (mEntity.getNetcaseList() != null && mEntity.getNetcaseList().size() > 0) {
            tvOnlineTitle.setVisibility(View.VISIBLE);
            vOnlineTitleLine.setVisibility(View.VISIBLE);
            // The third argument differs per list (2, 1, 0) and is passed through to the shared
            // adapter class.
            mResultListAdapter = new OralCavityDynamicAdapter(this, mEntity.getNetcaseList(), 2);
            mListResultOnline.setAdapter(mResultListAdapter);
        } else {
            tvOnlineTitle.setVisibility(View.GONE);
            vOnlineTitleLine.setVisibility(View.GONE);
        }

        if (mEntity.getPackageList() != null && mEntity.getPackageList().size() > 0) {
            mPackageAdapter = new OralCavityDynamicAdapter(this, mEntity.getPackageList(), 1);
            mListPackage.setAdapter(mPackageAdapter);
        }

        if (mEntity.getRegistrationList() != null && mEntity.getRegistrationList().size() > 0) {
            mFamoustelAdapter = new OralCavityDynamicAdapter(this, mEntity.getRegistrationList(), 0);
            mListFamoustel.setAdapter(mFamoustelAdapter);
        }

        // Scrolls the online-results and expert lists up by one row each over 2000 ms, then queues
        // the package task 2000 ms later, so the two tasks alternate. For a 120 px row with a 1 px
        // divider, each list moves 121 px.
        mFamousListScrollTask = new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                isFamousListScrolling = true;
                isPackageListScrolling = false;
                if (mListResultOnline != null && mListFamoustel != null) {
                    int offset = 0;
                    // getChildAt(0) is the first visible row. With no rows laid out yet the list
                    // is skipped, but the hand-off still happens, which keeps the loop alive.
                    if (mListResultOnline.getChildAt(0) != null) {
                        offset = mListResultOnline.getChildAt(0).getHeight()
                                + mListResultOnline.getDividerHeight();
                        mListResultOnline.smoothScrollBy(offset, 2000);
                    }
                    if (mListFamoustel.getChildAt(0)!=null) {
                        offset = mListFamoustel.getChildAt(0).getHeight()
                                + mListFamoustel.getDividerHeight();
                        mListFamoustel.smoothScrollBy(offset, 2000);
                    }
                }
                mScrollHandler.postDelayed(mPackageListScrollTask, 2000);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        };
        // Does the same for the package list, then hands control back to the expert task, giving
        // each list one scroll every four seconds.
        mPackageListScrollTask = new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                isFamousListScrolling = false;
                isPackageListScrolling = true;
                if (mListPackage != null && mListPackage.getChildAt(0) != null) {
                    int offset = mListPackage.getChildAt(0).getHeight()
                            + mListPackage.getDividerHeight();
                    mListPackage.smoothScrollBy(offset, 2000);
                }
                mScrollHandler.postDelayed(mFamousListScrollTask, 2000);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        };

        // Runs once, 500 ms after load, when rows have been measured, and only if the
        // online-results list has a row. All three heights come from that list's first row. With
        // 100 px rows and a 2 px divider, itemHeight is 102, the online and expert lists become
        // 102*5-2 = 508 px (five rows, four dividers), and the package list becomes 102*2-2 = 202
        // px.
        mModifyListHeightTask = new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                if (mListResultOnline.getChildAt(0) != null) {
                    int itemHeight = mListResultOnline.getChildAt(0).getHeight() + mListResultOnline.getDividerHeight();
                    mListResultOnline.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, itemHeight * 5 - mListResultOnline.getDividerHeight()));
                    mListFamoustel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, itemHeight * 5 - mListResultOnline.getDividerHeight()));
                    mListPackage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, itemHeight * 2 - mListResultOnline.getDividerHeight()));
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        };

        // Each call posts a new pair of tasks. Tasks still queued from an earlier load are removed
        // first, so only one loop runs.
        mScrollHandler.removeCallbacksAndMessages(null);
        // The first scroll starts two seconds after the data arrives, after the 500 ms resize has
        // set the list heights.
        mScrollHandler.postDelayed(mFamousListScrollTask, 2000);
        mScrollHandler.postDelayed(mModifyListHeightTask, 500);
    }

    /**
     * Opens this screen from the given activity with request code 0.
     */
    public static void startActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, OralCavityHomeActivity.class);
        activity.startActivityForResult(intent,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Realigns any list left between rows: getBottom of the first visible row is how much of
        // it still shows. With a 100 px row whose bottom is at 40 px, the list scrolls 40 px plus
        // the divider so the next row sits at the top; a bottom of 0 or of the full 100 px means
        // no scroll.
        int offset = 0;
        if (mListResultOnline != null && mListResultOnline.getChildAt(0) != null) {
            offset = mListResultOnline.getChildAt(0).getBottom();
            if (offset > 0 && offset < mListResultOnline.getChildAt(0).getHeight()) {
                mListResultOnline.smoothScrollBy(offset + mListResultOnline.getDividerHeight(), 1000);
            }
        }
        if (mListFamoustel != null && mListFamoustel.getChildAt(0) != null) {
            offset = mListFamoustel.getChildAt(0).getBottom();
            if (offset > 0 && offset < mListFamoustel.getChildAt(0).getHeight()) {
                mListFamoustel.smoothScrollBy(offset + mListFamoustel.getDividerHeight(), 1000);
            }
        }
        if (mListPackage != null && mListPackage.getChildAt(0) != null) {
            offset = mListPackage.getChildAt(0).getBottom();
            if (offset > 0 && offset < mListPackage.getChildAt(0).getHeight()) {
                mListPackage.smoothScrollBy(offset + mListPackage.getDividerHeight(), 1000);
            }
        }
        // Both scroll tasks are dropped first so that reposting cannot leave two loops running.
        if (mFamousListScrollTask != null) {
            mScrollHandler.removeCallbacks(mFamousListScrollTask);
            mScrollHandler.removeCallbacks(mPackageListScrollTask);
        }
        // The last task to run decides which comes next: after the expert task the package task is
        // queued, and otherwise, including when neither has run yet, the expert task is. Nothing
        // is queued before the first load, because both tasks are still null.
        if (mFamousListScrollTask != null && isFamousListScrolling) {
            mScrollHandler.postDelayed(mPackageListScrollTask, 2000);
        }
        if (mPackageListScrollTask != null && !isFamousListScrolling) {
            mScrollHandler.postDelayed(mFamousListScrollTask, 2000);
        }
    }

    /**
     * A reload replaces mEntity and, through dealHomeData, rebuilds the tasks and restarts the
     * scroll loop.
     */
    public void onEvent(LoginEvent loginEvent) {
        if(loginEvent != null && loginEvent.action != null && ORAL_CAVITY_LOGIN_ACTION.equals(loginEvent.action)){
            setStatus(2);
            getHomeData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mFamousListScrollTask != null) {
            mScrollHandler.removeCallbacks(mFamousListScrollTask);
        }
        if (mPackageListScrollTask != null) {
            mScrollHandler.removeCallbacks(mPackageListScrollTask);
        }
        if (mModifyListHeightTask != null) {
            mScrollHandler.removeCallbacks(mModifyListHeightTask);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the putIsFromOral(true) set in onViewCreated.
        HelperFactory.getInstance().getGlobalHelper().putIsFromOral(false);
        // Unregistering stops onEvent from being called on the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
