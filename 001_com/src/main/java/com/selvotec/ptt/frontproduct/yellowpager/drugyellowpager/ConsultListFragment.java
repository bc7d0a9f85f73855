/*
 * Paged list of expert consultation questions shown inside ConsulListActivity. Every load goes
 * through requestData, which reads the title id and source from the activity and the page number
 * from mPageId, then queues a GetConsultListApi call; initView replaces the list on page 1 or
 * appends to it on later pages. Refresh resets to page 1, next page increments first, and each
 * failure steps mPageId back so that a retry asks for the same page again.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter.ConsultAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.api.GetConsultListApi;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.GetConsultListResponseEntity;

/**
 * 类描述：专家咨询
*/
public class ConsultListFragment extends AbsBaseDragListFragment
{
    /**
     * Cast in init; the host must be a ConsulListActivity or the cast throws.
     */
    private ConsulListActivity mActivity;
    /**
     * 1-based number of the page most recently requested.
     */
    private int mPageId;
    private static final int PAGEID = 1;
    /**
     * Sent as text, ten rows per page.
     */
    private String pageSize = "10";
    private TextView tvTitle;

    @Override
    protected void init(Bundle savedInstanceState)
    {
        mActivity = (ConsulListActivity) getActivity();
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        setDivider(null);
        mPageId = PAGEID;
        // tvTitle is assigned in onInitHeader, so this line relies on the header having been set
        // up before init.
        tvTitle.setText(mActivity.title);
        mPageId = PAGEID;
        requestData();
    }

    @Override
    protected void onFresh()
    {
        mPageId = PAGEID;
        requestData();

    }

    @Override
    protected void onNextPage()
    {
        // Advances before requesting; if the request fails, requestData or onError moves it back.
        mPageId++;
        requestData();
    }

    @Override
    protected int getHeaderLayout()
    {
        return R.layout.yp_header_consult_list;
    }

    @Override
    protected void onInitHeader(View headerView)
    {
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
    }

    @Override
    protected int getFooterLayout()
    {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem()
    {
        return new ConsultAdapterItem(mActivity);
    }

    /**
     * Returns early when the host is gone. Without a network it reports an error and undoes a
     * pending page advance; for example, moving from page 2 to 3 with no network leaves mPageId at
     * 2.
     */
    private void requestData()
    {
        if (mActivity == null || mActivity.isFinishing())
        {
            return;
        }
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            if (mPageId > PAGEID)
            {
                mPageId--;
            }
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
        else
        {

            HelperFactory.getInstance().getAPIHelper().putAPI(
                    new GetConsultListApi(new GetConsultListApi.GetConsultListApiRequest()
                    {
                        @Override
                        public String getTitleId()
                        {
                            return mActivity.titleId;
                        }

                        @Override
                        public String getPageId()
                        {
                            // These getters read fields when the API asks for them, so they carry
                            // whatever mPageId holds at that moment.
                            return mPageId + "";
                        }

                        @Override
                        public String getPageSize()
                        {
                            return pageSize;
                        }

                        @Override
                        public String getFrom()
                        {
                            return mActivity.from;
                        }
                    }, new GetConsultListApi.GetConsultListApiResponse()
                    {
                        @Override
                        public void onSuccess(GetConsultListResponseEntity response)
                        {
                            // Ignores results that arrive after the activity has started
                            // finishing.
                            if (mActivity == null || mActivity.isFinishing())
                            {
                                return;
                            }
                            initView(response);

                        }

                        @Override
                        public void onError(int errorCode, String errorMessage)
                        {
                            ToastUtil.longShow(errorMessage);
                            // Page 1 is never decremented, so mPageId stays at least 1.
                            if (mPageId > PAGEID)
                            {
                                mPageId--;
                            }
                            setFragmentStatus(FRAGMENT_STATUS_ERROR);
                        }
                    }
                    )
            );
        }
    }

    /**
     * Runs the base refresh first, then reloads from page 1.
     */
    @Override
    protected void onRefresh()
    {
        super.onRefresh();
        onFresh();
    }

    @Override
    protected int getEmptyLayout()
    {
        return R.layout.yp_fragment_mylist_empty;
    }

    /**
     * Like the error path in requestData, but passes the code and message to defaultErrorHandle
     * instead of showing a toast, and does nothing once the activity is gone.
     */
    public void dealError(int errorCode, String errorMessage)
    {
        if (getActivity() == null || getActivity().isFinishing())
        {
            return;
        }
        defaultErrorHandle(errorCode, errorMessage);
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }

    public void pulldone()
    {
        pullDone();
    }

    /**
     * A null or empty result means no data on page 1 and the end of the list on later pages; for
     * example, if page 4 returns no questions, mPageId drops back to 3 and the next pull asks for
     * page 4 again.
     */
    public void initView(GetConsultListResponseEntity response)
    {
        if (getActivity() == null || getActivity().isFinishing())
        {
            return;
        }
        if (response == null || response.content == null || response.content.questions == null || response.content.questions.size() == 0)
        {
            if (mPageId == PAGEID)
            {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }
            else
            {
                mPageId--;
                pullDone();
                ToastUtil.customRectangleShow("没有更多数据了");
            }

            return;
        }
        // Page 1 replaces the adapter's rows, so a refresh drops pages loaded earlier; later pages
        // append.
        if (mPageId == PAGEID)
        {
            setData(response.content.questions);
        }
        else
        {
            addData(response.content.questions);
        }
        updata();
        pullDone();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }
}
