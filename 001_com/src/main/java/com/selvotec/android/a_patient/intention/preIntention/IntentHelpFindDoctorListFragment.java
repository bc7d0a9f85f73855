/*
 * Shows doctor search results as a paged pull-to-refresh list and opens an online consult for a
 * tapped doctor. Refresh, startSearch and next-page pulls all go through getSearchList, which
 * posts a GetSearchResultRequest built from the filters held in the SearchFactorsEntity singleton.
 * The reply comes back to handleResponseData, which either replaces or appends the list.
 * mCurrentPage is shared state: it is raised before a next-page request and lowered again when
 * that page is empty or cannot be sent. Pulling the list down or up slides the host activity's
 * search bar in or out, and a signed-out tap goes through login before the consult opens.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.IntentionSearchDocResultInfo;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.SearchFactorsEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.NetConsultServiceActivity;
import com.selvotec.biz.netconsult.entity.NetConsultServiceParam;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CommonUtils;

/**
 * 找医生 - 搜索结果
 */
public class IntentHelpFindDoctorListFragment extends AbsBaseDragListFragment {
    /**
     * Action tag passed to LoginActivity and matched in onEvent, so only logins started from this
     * list resume the consult navigation.
     */
    public static final String ACTION_FROM_IHFD = "from_help_find_doctor_page";
    private PullToRefreshListView mListView;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    /**
     * Host activity whose search bar, divider line and address label this fragment drives.
     */
    private IntentHelpFindDoctorActivity mActivity;
    /**
     * Filled on each item tap and kept so onEvent can open the same doctor after login.
     */
    private NetConsultServiceParam mNetConsultServiceParam;
    /**
     * 1-based number of the last requested page.
     */
    private int mCurrentPage;
    private static final int PAGE_SIZE = 30;
    private static final int FIRST_PAGE = 1;
    private boolean isFirstIn = true;// 是否是第一次进来
    /**
     * Number of doctors in the most recent non-empty page, not the running total. The search bar
     * only slides when it is at least 4, so a last page of 3 leaves the bar as it is.
     */
    private int mListSize;

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new IntentionSearchDoctorListItem(getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        openEventBus();
        setDivider(null);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mActivity = (IntentHelpFindDoctorActivity) getActivity();
        // The content view handed in by the base class is the pull-to-refresh list itself.
        mListView = (PullToRefreshListView) contentView;
        mNetConsultServiceParam = new NetConsultServiceParam();
        initListView();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    private void initListView() {

        // Slides the bar from one full own height above its place (-1.0) down to its place over
        // 300 ms. The divider below it is shown only once the slide ends.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,// 从上边出来
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mActivity.tvLineBelowSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mShowAction.setDuration(300);

        // Reverse slide, from 0 to -1.0 of its own height. The divider goes at once, and the bar
        // is set GONE only when the animation ends, so it stays visible while moving.
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,// 向上收起
                Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mActivity.tvLineBelowSearch.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mActivity.rlSearchBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mHiddenAction.setDuration(300);

        mListView.setOnUpDownListener(new PullToRefreshBase.OnUpDownListener() {
            @Override
            public void onPullDown() {
                // Shows the bar only when it is hidden, the last page had at least 4 doctors, and
                // the gesture is not a rapid repeat as judged by CommonUtils.isFastDoubleClick.
                if (!mActivity.rlSearchBar.isShown() && mListSize >= 4 && !CommonUtils.isFastDoubleClick()) {
                    mActivity.rlSearchBar.startAnimation(mShowAction);
                    // Made visible right away so the slide-in is drawn; onPullUp instead leaves
                    // visibility to the hide animation's end callback.
                    mActivity.rlSearchBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPullUp() {
                if (mActivity.rlSearchBar.isShown() && mListSize >= 4 && !CommonUtils.isFastDoubleClick()) {
                    mActivity.rlSearchBar.startAnimation(mHiddenAction);
                }
            }
        });
    }

    @Override
    public void onFragmentResume() {
        isCreaded = true;
        super.onFragmentResume();
    }

    private void handleResponseData(IntentionSearchDocResultInfo serachResultEntity) {
        // Stops the pull indicator first, whatever the outcome.
        pullDone();
        // A null reply, null content or empty doctor list counts as no results.
        if (serachResultEntity == null || serachResultEntity.content == null
                || serachResultEntity.content.doctorList.size() == 0) {
            if (mCurrentPage == FIRST_PAGE) {
                // On the first load of a list not opened from search, an empty result widens the
                // area to "全国" with type "all", updates the address label and requests page 1
                // again instead of showing the empty layout. Because isFirstIn is cleared below,
                // later empty first pages show the empty layout.
                if (isFirstIn && !mActivity.isFromSearch) {
                    SearchFactorsEntity.getInstance().setArea("全国");
                    SearchFactorsEntity.getInstance().setAreaType("all");
                    mActivity.setTextAndColor(mActivity.tvSelectAddress, "全国", R.color.common_blue);
                    getSearchList(mCurrentPage);
                } else {
                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                }
            } else {
                // Undoes the increment made in onNextPage so the next pull asks for the same page
                // again. For example, with pages 1 and 2 loaded, an empty page 3 sets mCurrentPage
                // from 3 back to 2.
                mCurrentPage--;
                ToastUtil.customRectangleShow("没有更多数据了");
            }
        } else {
            mListSize = serachResultEntity.content.doctorList.size();
            if (mCurrentPage == FIRST_PAGE) {
                // A first page replaces the list and scrolls to the top; later pages are appended.
                setData(serachResultEntity.content.doctorList);
                updata();
                toTop();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                addData(serachResultEntity.content.doctorList);
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }
        isFirstIn = false;
    }


    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    /**
     * Both refresh hooks restart from page 1 through initData.
     */
    @Override
    protected void onRefresh() {
        initData();
    }

    @Override
    protected void onFresh() {
        initData();
    }

    /**
     * Resets to page 1 and shows the loading state; without network it shows the error layout
     * instead. The request is skipped while mActivity is still null.
     */
    private void initData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            mCurrentPage = FIRST_PAGE;
            if (mActivity != null) {
                getSearchList(mCurrentPage);
            }
        }
    }

    /**
     * Public entry to rerun the search from page 1. It works like initData but shows a rectangle
     * toast and has no mActivity check.
     */
    public void startSearch() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            mCurrentPage = FIRST_PAGE;
            getSearchList(mCurrentPage);
        }
    }

    @Override
    protected void onNextPage() {
        if (mActivity != null) {
            // Pre-increments mCurrentPage; handleResponseData or getSearchList lowers it back if
            // the page is empty or is not sent.
            getSearchList(++mCurrentPage);
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.pre_fragment_intention_search_empty;
    }

    @Override
    protected int getErrorLayout() {
        return R.layout.a_fragment_error;
    }


    /**
     * With no network, pullDone runs, a raised page number is set back, and the status is not
     * changed, so the current list stays on screen.
     */
    private void getSearchList(int pageId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            if (pageId > FIRST_PAGE) {
                mCurrentPage--;
            }
            pullDone();
            ToastUtil.customRectangleShow(R.string.no_internet);
        } else {
            // Page number and size are sent as strings, with PAGE_SIZE fixed at 30 doctors per
            // page.
            GetSearchResultRequest getSearchResultRequest = new GetSearchResultRequest(this,
                    String.valueOf(pageId), String.valueOf(PAGE_SIZE));
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getSearchResultRequest);
        }
    }

    /**
     * 作用：通过关键字和筛选条件搜索医生列表
     * 数据类：IntentionSearchDocResultInfo
     */
    private static class GetSearchResultRequest extends AbsAPIRequestNew<IntentHelpFindDoctorListFragment, IntentionSearchDocResultInfo> {
        /**
         * Reads every filter from the SearchFactorsEntity singleton at construction, so the
         * request carries the filters as they are when getSearchList runs.
         */
        public GetSearchResultRequest(IntentHelpFindDoctorListFragment reference, String pageId, String pageSize) {
            super(reference);
            putParams("pageId", pageId);
            putParams("pageSize", pageSize);
            putParams("keyWords", SearchFactorsEntity.getInstance().getKey());
            putParams("area", SearchFactorsEntity.getInstance().getArea());
            putParams("type", SearchFactorsEntity.getInstance().getAreaType());
            putParams("hospitalName", SearchFactorsEntity.getInstance().getHospital());
            putParams("facultyName", SearchFactorsEntity.getInstance().getFaculty());
            putParams("sort", SearchFactorsEntity.getInstance().getSort());
        }

        @Override
        public Class<IntentionSearchDocResultInfo> getClazz() {
            return IntentionSearchDocResultInfo.class;
        }

        @Override
        public String getApi() {
            return "intention_getDoctorListByWordAndSecondCondition";
        }

        /**
         * The fragment passed to the constructor is handed back to each callback.
         */
        @Override
        public void onSuccess(IntentHelpFindDoctorListFragment intentHelpFindDoctorListFragment, IntentionSearchDocResultInfo searchDocResultInfo) {
            intentHelpFindDoctorListFragment.handleResponseData(searchDocResultInfo);
        }

        /**
         * Any failure, even on a later page, switches the fragment to the error layout after
         * stopping the pull and running the default error handling.
         */
        @Override
        public void onError(IntentHelpFindDoctorListFragment intentHelpFindDoctorListFragment, int errorCode, String msg) {
            intentHelpFindDoctorListFragment.pullDone();
            intentHelpFindDoctorListFragment.defaultErrorHandle(errorCode, msg);
            intentHelpFindDoctorListFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        UmengUtil.umengClick(getActivity(), "consulthome", "click", "latestconsult");
        // Casts the item at the clicked position from the adapter data, which handleResponseData
        // fills with DoctorListBean entries.
        IntentionSearchDocResultInfo.DoctorListBean doctorInfo = (IntentionSearchDocResultInfo.DoctorListBean) getData().get(position);
        // The shared param is filled before the login check so onEvent can reuse it after login.
        mNetConsultServiceParam.spaceId = doctorInfo.spaceId;
        mNetConsultServiceParam.doctorName = doctorInfo.name;
        if (User.newInstance().isLogined()) {
            NetConsultServiceActivity.startActivity(getActivity(), mNetConsultServiceParam, "consultdoctorlist_os");
        } else {
            // ACTION_FROM_IHFD lets onEvent recognise the login that started here.
            LoginActivity.start(getActivity(), -1, ACTION_FROM_IHFD, null);
        }
    }

    /**
     * Receives LoginEvent from the event bus opened in init. It ignores null events or actions, a
     * finishing activity, and logins started elsewhere.
     */
    public void onEvent(LoginEvent event) {
        if (event == null || event.action == null || getActivity().isFinishing()) {
            return;
        }
        if (ACTION_FROM_IHFD.equals(event.action)) {
            NetConsultServiceActivity.startActivity(getActivity(), mNetConsultServiceParam, "consultdoctorlist_os");
        }
    }
}
