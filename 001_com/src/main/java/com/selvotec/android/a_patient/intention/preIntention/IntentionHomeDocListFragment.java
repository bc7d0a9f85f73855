/*
 * Shows the consultation home list: a header with quick-entry rows, a help-count line and faculty
 * tags, above a pull-to-refresh list of recent consultations. initData sends one
 * IntentDoctorListRequest. Its onSuccess stores the result, fills the tags and count, and hands
 * the case list to setDataForRecentConsult, which splits it into pages of PAGE_SIZE and shows the
 * current page. Later pages are not fetched again: onNextPage advances mPageId and appends the
 * next stored page, up to five pages. Scroll and pull-up listeners drive the activity's
 * back-to-top button, comparing against the header row's window position recorded on first layout.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.PatientActivity;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.IntentionHomeIndexInfo;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.biz.netconsult.NetConsultServiceActivity;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.netconsult.entity.NetConsultServiceParam;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class IntentionHomeDocListFragment extends AbsBaseDragListFragment {
    private IntentionHomeActivity mActivity;
    public PullToRefreshListView mListView;
    /**
     * Filled with the tapped row's spaceId and doctorName in onItemClick. The activity reads it
     * when login returns with ACTION_FROM_IHA_DOCTOR_PAGE.
     */
    public NetConsultServiceParam mNetConsultServiceParam;
    private IntentionHomeIndexInfo mIndexInfo;
    @InjectView(R.id.ll_find_doc_quick)
    LinearLayout ll_find_doc_quick;
    @InjectView(R.id.tv_help_cnt)
    TextView tv_help_cnt;
    @InjectView(R.id.intention_expand_flowlayout)
    TagFlowLayout expandFlowLayout;
    /**
     * The same list handed to the tag adapter, so a tag position indexes it directly.
     */
    private List<IntentionHomeIndexInfo.FacultyBean> diseaseTagList;

    @Override
    protected int getMode() {
        return 4;
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.intention_home_doclist_header;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new IntentionIndexAdapterItem();
    }


    //最近咨询页码
    private int mPageId;
    //最近咨询最大页码
    private int MAX_PAGE;
    //最近咨询每页大小
    private final int PAGE_SIZE = 10;
    //最近咨询默认起始位置
    private final int PAGE_ID = 0;
    //这个是xml原来的坐标位置
    private final int[] originLocation = new int[2];
    //最近咨询所有数据分页后的集合
    private final List<List<IntentionHomeIndexInfo.CaseListBean>> mTotalRecentLists = new ArrayList<>();


    /**
     * initShowState is deferred to the first global layout, when the tags have been measured. The
     * listener then removes itself so it runs only once.
     */
    private void setDataForVoteFolwTag(List<IntentionHomeIndexInfo.FacultyBean> facultyList) {
        expandFlowLayout.setMaxShowLineNumber(3);
        expandFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        expandFlowLayout.initShowState();
                        removeOnGlobalLayoutListener(expandFlowLayout, this);
                    }
                });
        // Each tag is a TextView inflated from the tag item layout with the flow layout as parent
        // but not attached (false), showing facultyName.
        expandFlowLayout.setAdapter(new TagAdapter<IntentionHomeIndexInfo.FacultyBean>(facultyList) {
            @Override
            public View getView(FlowLayout parent, int position, IntentionHomeIndexInfo.FacultyBean facultyBeen) {
                TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.pre_intention_home_faculty_tag_item,
                        expandFlowLayout, false);
                tv.setText(facultyBeen.facultyName);
                return tv;
            }
        });
        expandFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                UmengUtil.umengClick(mActivity, "consulthome", "click", "consultfaculty");
                Bundle bundle = new Bundle();
                // The position comes from the list that fed the adapter, so the name and id both
                // belong to the tapped tag.
                bundle.putString("facultyName", diseaseTagList.get(position).facultyName);
                bundle.putString("facultyId", diseaseTagList.get(position).facultyId);
                IntentHelpFindDoctorActivity.startActivity(IntentionHomeDocListFragment.this.getActivity(),
                        IntentionHomeActivity.ACTION_FACULTY, bundle);
                return true;
            }
        });
    }

    /**
     * 删除 GlobalLayoutListener
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Below API 16 only the older removeGlobalOnLayoutListener exists;
        // removeOnGlobalLayoutListener was added in API 16.
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }


    /**
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this will be a
     *                 view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and every other row is shifted back by one into getData(). For
        // example, tapping position 3 reads getData().get(2).
        if (position > 0) {
            IntentionHomeIndexInfo.CaseListBean orderInfo =
                    (IntentionHomeIndexInfo.CaseListBean) getData().get(position - 1);
            // One parameter object is reused across taps, and only spaceId and doctorName are
            // overwritten. The activity therefore sees the last tapped row if login completes.
            mNetConsultServiceParam.spaceId = orderInfo.spaceId;
            mNetConsultServiceParam.doctorName = orderInfo.doctorName;
            if (User.newInstance().isLogined()) {
                NetConsultServiceActivity.startActivity(getActivity(), mNetConsultServiceParam,
                        "consulthome_os");
            } else
                LoginActivity.start(mActivity, -1, IntentionHomeActivity.ACTION_FROM_IHA_DOCTOR_PAGE, null);

        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Header views are bound before the request starts, because its success path writes to
        // expandFlowLayout and tv_help_cnt.
        super.init(savedInstanceState, contentView);
        ButterKnife.inject(this, contentView);
        initData();

        mActivity = (IntentionHomeActivity) getActivity();
        // The content view is the pull-to-refresh list itself, so it is cast directly.
        mListView = (PullToRefreshListView) contentView;
        mListView.getRefreshableView().setDivider(null);
        mNetConsultServiceParam = new NetConsultServiceParam();

        initListView();

        //首次布局完成时记录原始坐标位置
        ll_find_doc_quick.getViewTreeObserver().addOnGlobalLayoutListener(new
                ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // This listener stays registered and fires on every layout pass. flag lets
                        // only the first pass record originLocation, so later positions are
                        // compared with the unscrolled header.
                        if (flag == 0) {
                            ll_find_doc_quick.getLocationInWindow(originLocation);
                            flag++;
                        }
                    }
                });
    }

    private void initListView() {
        mListView.setOnUpDownListener(new PullToRefreshBase.OnUpDownListener() {
            @Override
            public void onPullDown() {

            }

            @Override
            public void onPullUp() {

                // mItemCount is the size of the whole recent list from calculatePageSize, not the
                // number of rows shown. With fewer than three items the button never appears.
                if (mItemCount >= 3) {
                    //最近咨询条数不少于3条时 上拉 显示回到顶部
                    mActivity.fab_return_up.setVisibility(View.VISIBLE);
                }
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    //滑动停止的时候 判断按钮 向上
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        int[] location = new int[2];
                        ll_find_doc_quick.getLocationInWindow(location);
                        // originLocation[1] minus location[1] is how far the header row has moved
                        // up, in window pixels. Under 10 counts as back at the top and hides the
                        // button; for example, 400 - 395 = 5 hides it.
                        if (originLocation[1] - location[1] < 10) {
                            mActivity.fab_return_up.setVisibility(View.GONE);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A refresh returns to the first page and requests all data again, so the stored pages are
        // rebuilt and the list data replaced.
        mPageId = PAGE_ID;
        initData();
    }

    @Override
    protected void onNextPage() {
        // With no recent data there is nothing to page through, so the pull ends and the screen
        // stays in the success state.
        if (mIndexInfo == null ||
                mIndexInfo.content == null ||
                mIndexInfo.content.caseList.size() == 0) {
            //平台端没有下发最近咨询数据
            pullDone();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            return;
        }
        // The next page comes from mTotalRecentLists, built on the last load, not from a new
        // request.
        mPageId++;
        addMoreDataForRecentConsult(mPageId);
    }

    @Override
    protected void onFresh() {
    }

    /**
     * mItemCount is the total number of recent cases from the last successful load. flag is only
     * checked for zero, to limit the position capture to the first layout.
     */
    private int mItemCount;
    private int flag;

    private void initData() {
        // The loading status stays until onSuccess or onError replaces it.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);

        IntentDoctorListRequest intentDoctorListRequest = new IntentDoctorListRequest(this);
        // The request holds this fragment and hands it back to onSuccess or onError.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(intentDoctorListRequest);
    }

    /**
     * 进入意向页首页的三个点击区域
     * 1.快速找医生
     * 2.快速提交咨询
     * 3.按科室找医生
     */
    @OnClick({R.id.ll_find_doc_quick, R.id.ll_quick_consult, R.id.rl_find_doc_by_faculty})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.ll_find_doc_quick:
                UmengUtil.umengClick(mActivity, "consulthome", "click", "consultdoctor");
                IntentHelpFindDoctorActivity.startActivity(mActivity);
                break;
            case R.id.ll_quick_consult:
                UmengUtil.umengClick(mActivity, "consulthome", "click", "consultpool");
                // Logged-out users log in with ACTION_FROM_IHA_QUICK_CONSULT, and the activity's
                // onEvent then makes the same new-or-old screen choice.
                if (User.newInstance().isLogined()) {
                    if (HelperFactory.getInstance()
                            .getGlobalHelper()
                            .isNewNetConsultSubmit()) {
                        NewNetConsultSubmitActivity.start(getActivity());
                    } else {
                        PatientActivity.startActivity(mActivity, "", "",
                                "consultpool_os");
                    }
                } else {
                    LoginActivity.start(mActivity, -1, IntentionHomeActivity.ACTION_FROM_IHA_QUICK_CONSULT, null);

                }
                break;
            case R.id.rl_find_doc_by_faculty:
                UmengUtil.umengClick(mActivity, "consulthome", "click", "consultfaculty");
                IntentionAllFacultyActivity.startActivity(getActivity());
                break;
            default:
        }
    }


    /**
     * Requests the home index data under the API name from getApi and parses it into the class
     * from getClazz. It holds the fragment given at construction and passes it to onSuccess and
     * onError.
     */
    public static class IntentDoctorListRequest extends
            AbsAPIRequestNew<IntentionHomeDocListFragment, IntentionHomeIndexInfo> {

        public IntentDoctorListRequest(IntentionHomeDocListFragment reference) {
            super(reference);
        }

        @Override
        public Class<IntentionHomeIndexInfo> getClazz() {
            return IntentionHomeIndexInfo.class;
        }

        @Override
        public String getApi() {
            return "intention_getAskIndexInfo";
        }

        @Override
        public void onSuccess(IntentionHomeDocListFragment fragment,
                              IntentionHomeIndexInfo indexInfo) {
            // A result that arrives after the fragment has left its activity is dropped, because
            // the steps below inflate views through getActivity.
            if (fragment.getActivity() == null)
                return;
            fragment.mIndexInfo = indexInfo;
            // Content may be null. setDataForRecentConsult checks for that as well.
            if (indexInfo.content != null) {
                fragment.diseaseTagList = fragment.mIndexInfo.content.facultyList;
                fragment.setDataForVoteFolwTag(fragment.diseaseTagList);
            }
            fragment.setDataForRecentConsult(indexInfo);
            if (indexInfo.content != null)
                fragment.initHelpCnt(indexInfo.content.numDesc);
            // The success status is set even when content was null and nothing was shown.
            fragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(IntentionHomeDocListFragment fragment, int errorCode,
                            String msg) {
            // Any error just switches to the error status; mIndexInfo keeps the earlier result.
            fragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }

    }

    /**
     * 显示最近咨询
     */
    private void setDataForRecentConsult(IntentionHomeIndexInfo intentionHomeIndexInfo) {
        // With no content or an empty case list, the page advance is undone: mPageId steps back by
        // one unless it is already at the first page.
        if (intentionHomeIndexInfo == null || intentionHomeIndexInfo.getContent() == null
                || intentionHomeIndexInfo.getContent().caseList.size() == 0) {
            //最近咨询没有数据时 回退页码
            if (mPageId != PAGE_ID)
                mPageId--;
            return;
        }
        // The order matters: MAX_PAGE must be set before divideListDataForRecent loops up to it,
        // and the pages must exist before addMoreDataForRecentConsult reads one.
        calculatePageSize(intentionHomeIndexInfo);

        List<IntentionHomeIndexInfo.CaseListBean> caseListBean = intentionHomeIndexInfo.content.caseList;
        divideListDataForRecent(caseListBean);
        // After a refresh mPageId is 0, so this call replaces the list with the first page.
        addMoreDataForRecentConsult(mPageId);

    }

    /**
     * 计算出 最近咨询总的页数
     *
     * @param indexInfo 数据实体类
     */
    private void calculatePageSize(IntentionHomeIndexInfo indexInfo) {
        mItemCount = indexInfo.content.caseList.size();
        // This is ceiling division. For example, 23 items give 23 / 10 + 1 = 3 pages, while 20
        // items give exactly 2.
        MAX_PAGE = (indexInfo.content.caseList.size() % PAGE_SIZE) == 0 ?
                (indexInfo.content.caseList.size() / PAGE_SIZE) :
                (indexInfo.content.caseList.size() / PAGE_SIZE + 1);
    }

    /**
     * 将最近咨询已有的数据分割成不同的页码
     *
     * @param orderInfo 订单的List集合
     */
    private void divideListDataForRecent(List<IntentionHomeIndexInfo.CaseListBean> orderInfo) {
        // Cuts the list into pages of PAGE_SIZE. The last page takes whatever is left, e.g. 23
        // items give 0-9, 10-19, 20-22. Old pages are cleared, then new ones appended to mTotalRecentLists.
        mTotalRecentLists.clear();
        for (int i = PAGE_ID; i < MAX_PAGE; i++) {
            List<IntentionHomeIndexInfo.CaseListBean> sub;
            // Each page is copied out of the subList view into its own ArrayList, so stored pages
            // do not depend on the source list.
            if (i == MAX_PAGE - 1)
                sub = new ArrayList<>(orderInfo.subList(i * PAGE_SIZE, orderInfo.size()));
            else
                sub = new ArrayList<>(orderInfo.subList(i * PAGE_SIZE, (i + 1) * PAGE_SIZE));
            mTotalRecentLists.add(sub);
        }

    }

    /**
     * 最近咨询 上拉加载 分页
     *
     * @param pageId 当前页
     */
    private void addMoreDataForRecentConsult(int pageId) {
        // Page 0 replaces the adapter data through setData; later pages are appended with addData.
        if (pageId == PAGE_ID) {
            setData(mTotalRecentLists.get(pageId));
            updata();
            pullDone();
        } else {
            // A page is shown only if it is below both MAX_PAGE and 5, so at most 50 items appear.
            // For example, with 8 stored pages, the pull that reaches page 5 only ends the pull.
            // pullDone runs in both branches, so the pull indicator stops either way.
            final int TOTAL_MAX_PAGE = 5;
            if (pageId < MAX_PAGE && pageId < TOTAL_MAX_PAGE) {
                addData(mTotalRecentLists.get(pageId));
                updata();
            }
            pullDone();
        }

    }

    private void initHelpCnt(String realTimeNumDesc) {
        // numDesc is rendered as HTML, so any markup in it shows as formatting rather than as
        // text.
        tv_help_cnt.setText(Html.fromHtml(realTimeNumDesc));
    }
}
