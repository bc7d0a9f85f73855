/*
 * Shows one hospital's departments as a scrolling list. init binds the views, attaches the scroll
 * listener and any header built by setHeader, and then queues a faculty-list request for
 * hospitalId. The reply is flattened into category rows of type "1", each followed by its
 * department rows of type "2". A null content instead gives a single type "3" row. Either list
 * goes to a new DivisionAdapter together with hospitalName. Scroll events are forwarded to an
 * outside listener, and hospitalId survives recreation through the saved-state bundle.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.consulting.hospitalmessage.entity.DivisionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.interfaces.OnListViewScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HostpitalDivisionListFragment extends AbsBaseFragment implements AbsListView.OnScrollListener
{
    //医院的id
    private String hospitalId;
    //医院的名称
    private String hospitalName;

    @InjectView(R.id.mylistview)
    public ListView listView;

    private DivisionAdapter adapter;
    private List<DivisionInfo> divisionInfoList;
    /**
     * listView 滑动回调
     */
    private OnListViewScrollListener listener;

    /**
     * 列表头部视图
     */
    private View mHeader;

    private float density;
    private int marginHight;

    /**
     * Must be called before init: the id is read once, when GetDivisionAPI is constructed in
     * initDate, so a later call does not reload the list.
     */
    public void setHospitalId(String hospitalId)
    {
        this.hospitalId = hospitalId;
    }

    /**
     * Read only when a reply arrives, where it is passed to the new adapter.
     */
    public void setHospitalName(String hospitalName)
    {
        this.hospitalName = hospitalName;
    }

    /**
     * The request parameter is taken from the fragment's hospitalId at construction time. The
     * callbacks then work on the enclosing fragment's fields directly rather than through the
     * fragment argument.
     */
    class GetDivisionAPI extends AbsAPIRequestNew<HostpitalDivisionListFragment, DivisionEntity>
    {
        public GetDivisionAPI(HostpitalDivisionListFragment reference)
        {
            super(reference);
            putParams("hospitalId", hospitalId);
        }

        @Override
        public Class<DivisionEntity> getClazz()
        {
            return DivisionEntity.class;
        }

        @Override
        public String getApi()
        {
            return "hospital_getHospitalFacultyListByHospitalId";
        }

        @Override
        public void onSuccess(HostpitalDivisionListFragment fragment, DivisionEntity entity)
        {
            // A reply that arrives after the fragment has left its activity is dropped, because
            // the adapter needs getActivity() as its context.
            if (getActivity() == null)
            {
                return;
            }
            if (null == entity.content)
            {
                // The list then holds exactly one row of type "3" with empty id, name and count.
                divisionInfoList = new ArrayList<>();
                divisionInfoList.add(new DivisionInfo("3", "", "", ""));
                adapter = new DivisionAdapter(getActivity(), divisionInfoList, hospitalName);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            else
            {
                initDivisionList(entity);
            }
        }

        @Override
        public void onError(HostpitalDivisionListFragment fragment, int errorCode, String msg)
        {
            // On error only the message is shown, and the list keeps whatever it showed before.
            ToastUtil.shortShow(msg);
        }
    }


    @Override
    public void setFragmentType(int fragmentType)
    {

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        // Injection has to come first, because initListView dereferences listView.
        ButterKnife.inject(this, contentView);
        // The status is set to success before the request is even sent, so no loading or error
        // state is shown for this list.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        // The saved id is used only when setHospitalId left it blank; an id set by the caller wins
        // over saved state.
        if (StringUtils.isBlank(hospitalId) && savedInstanceState != null)
        {
            try
            {
                hospitalId = savedInstanceState.getString("hospitalId");
            }
            catch (Exception e)
            {
            }
        }

        // Runs before initDate, so the header is added before the reply calls setAdapter, which
        // older Android list views require.
        initListView();

        initDate();
    }

    /**
     * Queued through the shared API helper, and the reply comes back in GetDivisionAPI.onSuccess
     * or onError.
     */
    private void initDate()
    {
        //获取分科列表数据
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDivisionAPI(this));
    }

    public void initListView()
    {
        listView.setOnScrollListener(this);
        // The header appears only if setHeader ran before init; calling it later just replaces the
        // field.
        if (mHeader != null)
        {
            listView.addHeaderView(mHeader);
        }
    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.ptt_hospital_division_listview;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i)
    {

    }

    /**
     * Puts adapter position 1 scrollTo pixels below the top of the list. For example, scrollTo 0
     * with first visible position 3 does nothing, while scrollTo 0 with position 0 visible brings
     * item 1 to the top. The call is ignored before the view is bound.
     */
    public void scrollTo(int scrollTo)
    {
        if (listView == null)
        {
            return;
        }
        if (0 == scrollTo && listView.getFirstVisiblePosition() >= 1)
        {
            return;
        }
        listView.setSelectionFromTop(1, scrollTo);
    }

    /**
     * 设置listView滑动监听事件
     *
     * @param listener 滑动监听事件
     */
    public void setListViewOnScrollListener(OnListViewScrollListener listener)
    {
        this.listener = listener;
    }

    /**
     * 设置头部视图
     *
     * @param useTemp       为true时使用short头部布局
     * @param isSetReminder 是否使用带calltime的头部布局
     * @param isServiceStar 为false时使用servicestar头部布局
     */
    public void setHeader(boolean useTemp, boolean isSetReminder, boolean isServiceStar)
    {
        // Picks one of eight layouts from the three flags. For example, useTemp true,
        // isSetReminder false and isServiceStar true give ptt_layout_header_short, while
        // isServiceStar false picks the matching servicestar layout.
        if (isServiceStar)
        {
            if (useTemp)
            {
                if (isSetReminder)
                {
                    mHeader = View.inflate(HelperFactory.getInstance().getContext(), R.layout.ptt_layout_header_short_calltime, null);
                }
                else
                {
                    mHeader = View.inflate(HelperFactory.getInstance().getContext(), R.layout.ptt_layout_header_short, null);
                }
            }
            else
            {
                if (isSetReminder)
                {
                    mHeader = View.inflate(HelperFactory.getInstance().getContext(), R.layout.ptt_layout_header_temp_calltime, null);
                }
                else
                {
                    mHeader = View.inflate(HelperFactory.getInstance().getContext(), R.layout.layout_header_section, null);
                }
            }
        }
        else
        {
            if (useTemp)
            {
                if (isSetReminder)
                {
                    mHeader = View.inflate(HelperFactory.getInstance().getContext(), R.layout.ptt_layout_header_short_calltime_servicestar, null);
                }
                else
                {
                    mHeader = View.inflate(HelperFactory.getInstance().getContext(), R.layout.ptt_layout_header_short_servicestar, null);
                }
            }
            else
            {
                if (isSetReminder)
                {
                    mHeader = View.inflate(HelperFactory.getInstance().getContext(), R.layout.ptt_layout_header_temp_calltime_servicestar, null);
                }
                else
                {
                    mHeader = View.inflate(HelperFactory.getInstance().getContext(), R.layout.layout_header_section_servicestar, null);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (listener != null)
        {
            // The fifth argument is always 0 here.
            listener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount, 0);
        }
    }

    private void initDivisionList(DivisionEntity entity)
    {
        // The list is rebuilt from scratch on every reply. For example, category A with faculties
        // x and y, then B with z, gives rows 1:A, 2:x, 2:y, 1:B, 2:z. Category rows carry only the
        // category text, while department rows carry id, name and doctorCount.
        divisionInfoList = new ArrayList<>();
        // 类型区分 1：一级大分科，2：大分科下的科室
        for (DivisionEntity.ContentEntity contentEntity : entity.content)
        {
            divisionInfoList.add(new DivisionInfo("1", "", contentEntity.category, ""));
            for (DivisionEntity.FacultEntity facultEntity : contentEntity.faculty)
            {
                divisionInfoList.add(new DivisionInfo("2", facultEntity.id, facultEntity.name, facultEntity.doctorCount));
            }
        }

        // Each reply installs a fresh adapter, replacing any earlier one.
        adapter = new DivisionAdapter(getActivity(), divisionInfoList, hospitalName);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setDensity(float density)
    {
        this.density = density;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Read back in init when the fragment is recreated without an id from setHospitalId.
        outState.putString("hospitalId", hospitalId);

    }
}
