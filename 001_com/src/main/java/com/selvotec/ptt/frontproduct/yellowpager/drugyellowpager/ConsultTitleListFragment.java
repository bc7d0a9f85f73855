/*
 * Loads all consultation titles for the host activity's drug category in one request and shows
 * them with a footer. init binds the list, takes the host activity and calls getData; getData
 * checks the network and queues GetAllConsultListApi, whose success path hands a non-empty list to
 * initViews. A refresh repeats the whole load, since there is no paging. onDestroyView unbinds the
 * list, and the success callback checks for that before touching it.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter.ConsultTitleAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.api.GetAllConsultListApi;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.GetAllConsultListResponseEntity;

/**
 * 类描述：健康资讯标题列表
*/
public class ConsultTitleListFragment extends AbsBaseFragment
{
    @InjectView(R.id.list)
    ListView listView;
    private ConsultTitleListActivity mActivity;

    @Override
    protected void init(Bundle savedInstanceState, View view)
    {
        ButterKnife.inject(this, view);
        // The host must be a ConsultTitleListActivity; its medicineCategoryId is read when the
        // request is built.
        mActivity = (ConsultTitleListActivity) getActivity();
        getData();
    }

    /**
     * Skips the call once the activity is finishing; without a network it shows a toast and the
     * error state and sends nothing.
     */
    private void getData()
    {
        if (mActivity == null || mActivity.isFinishing())
        {
            return;
        }
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
        else
        {
            HelperFactory.getInstance().getAPIHelper().putAPI(
                    new GetAllConsultListApi(new GetAllConsultListApi.GetAllConsultListApiRequest()
                    {
                        @Override
                        public String getMedicineCategoryId()
                        {
                            return mActivity.medicineCategoryId;
                        }
                    }, new GetAllConsultListApi.GetAllConsultListApiResponse()
                    {
                        @Override
                        public void onSuccess(GetAllConsultListResponseEntity getAllConsultListResponseEntity)
                        {
                            // listView is null when the view was destroyed before the response
                            // came back, so the result is dropped.
                            if (mActivity == null || mActivity.isFinishing() || listView == null)
                            {
                                return;
                            }
                            // A null at any level or an empty title list shows the empty layout
                            // instead of an empty list.
                            if (getAllConsultListResponseEntity == null || getAllConsultListResponseEntity.content == null || getAllConsultListResponseEntity.content.inquireTitleInfoList == null || getAllConsultListResponseEntity.content.inquireTitleInfoList.size() == 0)
                            {
                                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                                return;
                            }
                            initViews(getAllConsultListResponseEntity);
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage)
                        {
                            ToastUtil.longShow(errorMessage);
                            setFragmentStatus(FRAGMENT_STATUS_ERROR);
                        }
                    }
                    )
            );
        }
    }

    /**
     * Each call builds a new adapter from the full list; without the footer-count check, every
     * refresh would add another footer below the list.
     */
    private void initViews(GetAllConsultListResponseEntity getAllConsultListResponseEntity)
    {

        // The footer is added once, before the adapter is set.
        ConsultTitleAdapter consultTitleAdapter = new ConsultTitleAdapter(mActivity, getAllConsultListResponseEntity.content.inquireTitleInfoList);
        if (listView.getFooterViewsCount() == 0)
        {
            View footerView = LayoutInflater.from(mActivity).inflate(R.layout.yp_footer_consult_list, null);
            listView.addFooterView(footerView);
        }
        listView.setAdapter(consultTitleAdapter);
        // The success state is set only after the adapter is attached.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected void onRefresh()
    {
        // Reloads the full title list, and a successful response replaces the adapter.
        super.onRefresh();
        getData();
    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.yp_fragment_drugyellow_consulttilelist;
    }

    @Override
    protected int getEmptyLayout()
    {
        return R.layout.yp_fragment_mylist_empty;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound ListView; callbacks that arrive after this find listView null.
        ButterKnife.reset(this);
    }
}
