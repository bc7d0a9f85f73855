/*
 * Shows paged doctor search results, with a header grid of the doctors who are currently online.
 * init(Bundle, View) and onRefresh call initData, which copies the keyword from the host activity
 * and requests page 1 through getSearchList; onFresh and onNextPage request pages directly. The
 * API callback hands the response to initView, which replaces the list on page 1 or appends on
 * later pages, and builds the online-doctor grid only from page 1. mCurrentPage is shared by the
 * request and callback sides, and the callback reads the field, not the page it asked for. Tapping
 * a list row or a grid item opens TelOrderBookActivity with that doctor's spaceId.
 */
package com.selvotec.biz.yizhen;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.base.utils.UtilsContext;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.event.IBaseEvent;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.yizhen.adapter.OnlineDoctorAdapter;
import com.selvotec.biz.yizhen.adapter.SearchAllDocResultAdapterItem;
import com.selvotec.biz.yizhen.api.GetSearchResultListApi;
import com.selvotec.biz.yizhen.bean.SerachResultEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAllDoctorListFragment extends AbsBaseDragListFragment
{
    /**
     * Pages are 1-based. Both the request side and initView compare mCurrentPage to this to choose
     * between replacing the list and appending to it.
     */
    private final int FIRST_PAGE = 1;
    /**
     * Holds the page last requested. Because it is lowered after an empty or failed page, the next
     * pull asks for the same page number again.
     */
    private int mCurrentPage;

    /**
     * Sent as the doctor filter in every search request.
     */
    private String mDocTag = "ALL";
    private final int PAGE_SIZE = 10;

    /**
     * Stays empty until initData copies it from the host activity. onFresh and onNextPage reuse
     * the last copied value.
     */
    private String keyWord = "";
    /**
     * Set only from a first-page response that has online doctors. onGVItemClickListener indexes
     * into it by grid position, so it must match the grid's adapter.
     */
    private ArrayList<SerachResultEntity.OnlineDoctor> mOnlineDoctorList = null;

    @InjectView(R.id.tv_current_online_doctor_number)
    TextView tvCurrentOnlineDoctorNumber;
    @InjectView(R.id.gv_current_online_doctor)
    GridView gvCurrentOnlineDoctor;

    @Override
    public void onFragmentResume()
    {
        // Sets the inherited isCreaded flag before the base class's resume handling runs.
        isCreaded = true;
        super.onFragmentResume();
    }

    @Override
    protected int getHeaderLayout()
    {
        return R.layout.biz_fragment_search_result_all_doctor_head;
    }

    @Override
    protected void onInitHeader(View head)
    {
        // The header layout is bound separately from the content, so the two @InjectView fields
        // stay null until this runs.
        ButterKnife.inject(this, head);
    }

    @Override
    protected int getErrorLayout()
    {
        return R.layout.a_fragment_error;
    }

    @Override
    protected void onFresh()
    {
        // Pull-to-refresh restarts at page 1. Unlike initData, it does not reread the keyword or
        // show the loading status.
        mCurrentPage = FIRST_PAGE;
        getSearchList(mCurrentPage);
    }

    @Override
    protected void onRefresh()
    {
        initData();
    }

    /**
     * With no network, this shows a toast and the FRAGMENT_STATUS_ERROR status and sends no
     * request; without an activity it does nothing at all.
     */
    private void initData()
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
        else if (getActivity() != null)
        {
            // This cast assumes the host is SearchResultDoctorListActivity; any other host throws
            // ClassCastException.
            keyWord = ((SearchResultDoctorListActivity) getActivity()).keyWord;
            setFragmentStatus(FRAGMENT_STATUS_LOADING);

            mCurrentPage = FIRST_PAGE;
            getSearchList(mCurrentPage);
        }
    }

    /**
     * Sends one page request. When offline it ends the pull, lowers a page that onNextPage
     * already raised and shows a toast.
     */
    private void getSearchList(int pageId)
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            pullDone();
            // The check keeps mCurrentPage at 1 or above. For example, a page raised from 1 to 2
            // goes back to 1.
            if (mCurrentPage > FIRST_PAGE)
            {
                --mCurrentPage;
            }
            ToastUtil.customRectangleShow(R.string.no_internet);
        }
        else
        {
            // The request carries the keyword, tag, page and PAGE_SIZE, all as strings. Its result
            // comes back through the anonymous callback below.
            HelperFactory.getInstance()
                    .getAPIHelper()
                    .putAPI(new GetSearchResultListApi(new GetSearchResultListApi.GetSearchListAPIRequest(keyWord, mDocTag, String.valueOf(pageId), String.valueOf(PAGE_SIZE))
                    {
                    }, new GetSearchResultListApi.GetSearchListAPIRespone()
                    {
                        @Override
                        public void onSuccess(SerachResultEntity serachResultEntity)
                        {
                            initView(serachResultEntity);
                        }

                        @Override
                        public void onError(int errorCode, String msg)
                        {
                            // A failure ends the pull and undoes a page raise. It also switches to
                            // the error layout, even when earlier pages are already on screen.
                            pullDone();
                            if (mCurrentPage > FIRST_PAGE)
                            {
                                --mCurrentPage;
                            }
                            defaultErrorHandle(errorCode, msg);
                            setFragmentStatus(FRAGMENT_STATUS_ERROR);
                        }
                    }));
        }
    }

    private void initView(SerachResultEntity serachResultEntity)
    {
        // A response can arrive after ButterKnife.reset has nulled the header views, or after the
        // fragment has left its activity. In that case the response is dropped and the pull is not
        // ended.
        if (tvCurrentOnlineDoctorNumber == null || getActivity() == null)
        {
            return;
        }
        pullDone();
        // An empty result on page 1 shows the empty layout. On a later page, it lowers
        // mCurrentPage and shows a "no more data" toast.
        if (null == serachResultEntity ||
                null == serachResultEntity.content ||
                0 == serachResultEntity.content.doctorContent.size())
        {
            if (mCurrentPage == FIRST_PAGE)
            {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }
            else
            {
                --mCurrentPage;
                ToastUtil.longShow("没有更多数据了");
            }
        }
        else
        {
            // The online-doctor header is built from the first page only. Later pages leave it as
            // it is.
            if (serachResultEntity.hasOnlineDoctor() && mCurrentPage == FIRST_PAGE)
            {
                SerachResultEntity.OnlineDoctorContent onlineDoctorContent = serachResultEntity.content.onlineDoctorContent;
                tvCurrentOnlineDoctorNumber.setText(getString(R.string.format_current_online_number, onlineDoctorContent.currentOnlineNumber));
                mOnlineDoctorList = onlineDoctorContent.onlineDoctorList;

                // The grid is sized for a single row of fixed-width columns. For example, 3
                // doctors at density 2.0 give a column width of 236 × 2 = 472 px and a grid width
                // of 3 × 472 = 1416 px. The casts truncate fractional pixels.
                int size = mOnlineDoctorList.size();
                int GRIDVIEW_ITEM_WIDTH = 236;
                float density = UtilsContext.getCurrentDisplayMetrics(getActivity()).density;
                int scenceWidth = (int) (size * GRIDVIEW_ITEM_WIDTH * density);
                int gridItemWidth = (int) (GRIDVIEW_ITEM_WIDTH * density);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scenceWidth, // 调整大小
                        LinearLayout.LayoutParams.MATCH_PARENT);

                gvCurrentOnlineDoctor.setLayoutParams(params);// 设置GirdView布局参数

                gvCurrentOnlineDoctor.setColumnWidth(gridItemWidth);// 设置列表项宽
                // NO_STRETCH keeps each column at exactly gridItemWidth, instead of letting
                // GridView spread the columns to fill the width.
                gvCurrentOnlineDoctor.setStretchMode(GridView.NO_STRETCH);
                // One column per doctor puts every doctor in the same row.
                gvCurrentOnlineDoctor.setNumColumns(size); // 设置列数量=列表集合数

                OnlineDoctorAdapter onlineDoctorAdapter = new OnlineDoctorAdapter(getActivity(), mOnlineDoctorList);
                gvCurrentOnlineDoctor.setAdapter(onlineDoctorAdapter);
                // Passes the touch to MobileDispatcher.monitorListener, then sets the success
                // status on down, up and cancel. Returning false leaves the event unconsumed, so
                // the grid still scrolls and fires item clicks.
                gvCurrentOnlineDoctor.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        list.add(motionEvent);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/biz/yizhen/SearchResultAllDoctorListFragment$3", "onTouch",
                                "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                        switch (motionEvent.getAction())
                        {
                            case MotionEvent.ACTION_DOWN:
                                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                                break;
                        }
                        return false;
                    }
                });
                // Grid taps go to onGVItemClickListener, not to the list's onItemClick below.
                gvCurrentOnlineDoctor.setOnItemClickListener(onGVItemClickListener);
            }
            else if (!serachResultEntity.hasOnlineDoctor() && mCurrentPage == FIRST_PAGE)
            {
                // Without online doctors on page 1, the header is taken off the list.
                removeHeader();
            }

            // Page 1 replaces the list data and later pages append to it. Both paths then call
            // updata and show the content.
            if (mCurrentPage == FIRST_PAGE)
            {
                setData(serachResultEntity.content.doctorContent);
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
            else
            {
                addData(serachResultEntity.content.doctorContent);
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }
    }

    @Override
    protected int getEmptyLayout()
    {
        return R.layout.biz_fragment_yizhen_search_empty;
    }

    @Override
    protected int getContentLayout()
    {
        return super.getContentLayout();
    }


    @Override
    protected void onNextPage()
    {
        // The page number is raised before the request; it is lowered again when that page comes
        // back empty or fails.
        getSearchList(++mCurrentPage);
    }

    @Override
    protected void pullDone()
    {
        super.pullDone();
    }


    @Override
    protected int getFooterLayout()
    {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem()
    {
        // Each result row is rendered by a SearchAllDocResultAdapterItem built with the host
        // activity.
        return new SearchAllDocResultAdapterItem(getActivity());
    }

    @Override
    protected int getMode()
    {
        return super.getMode();
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        // Turns on the base class's event bus and passes null to setDivider for the list.
        openEventBus();
        setDivider(null);
    }

    @Override
    protected void init(Bundle savedInstanceState, View view)
    {
        super.init(savedInstanceState, view);
        // Success is set first. initData then overrides it with loading or error, unless the
        // fragment has no activity.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        initData();
    }

    @Override
    protected void refreshMode()
    {
        super.refreshMode();
    }

    public void onEvent(IBaseEvent event)
    {

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the header fields after super lets initView's null check drop responses that
        // arrive after the view is gone.
        ButterKnife.reset(this);
    }

    /**
     * The grid has no header rows, and its adapter is built from mOnlineDoctorList, so position i
     * indexes that list directly. A valid tap logs an analytics click and opens booking for the
     * doctor's spaceId.
     */
    private AdapterView.OnItemClickListener onGVItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
        {
            List<Object> list = new ArrayList<>();
            list.add(adapterView);
            list.add(view);
            list.add(Integer.valueOf(i));
            list.add(Long.valueOf(l));
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/SearchResultAllDoctorListFragment$4",
                    "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
            SerachResultEntity.OnlineDoctor doctor = mOnlineDoctorList.get(i);
            if (doctor != null)
            {
                UmengUtil.umengClick(getActivity(), "searchresultzaixian_click");
                TelOrderBookActivity.startActivity(getActivity(), doctor.spaceId, null, "TelSearch");
            }
        }
    };


    /**
     * Calls super first, then converts the list position to a data index by subtracting the header
     * rows. For example, with one header, position 3 maps to index 2 (the third doctor), and
     * position 0 (the header) maps to -1 and is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        super.onItemClick(parent, view, position, id);
        List mDatas = getData();
        if (null == mDatas || mDatas.isEmpty())
            return;

        int size = mDatas.size();
        int headerCount = getHeaderCount();
        int realPos = position - headerCount;
        if (realPos < 0 || realPos >= size)
            return;

        SerachResultEntity.DoctorContent doctorInfo = (SerachResultEntity.DoctorContent) mDatas.get(realPos);
        if (doctorInfo != null)
            TelOrderBookActivity.startActivity(getActivity(), doctorInfo.spaceId, null, "TelSearch");
    }
}
