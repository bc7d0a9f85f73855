/*
 * Searches the departments of one hospital and keeps a search history. At start, saved history is
 * shown in the loading layout's list, framed by a header row and a clear row. Tapping an entry
 * puts it in the activity's search box and searches again; tapping the clear row deletes all
 * history. search saves the term, hides the history views and queues a SearchSectionApi request
 * for the hospitalId extra of the activity's intent. dealSuccess or dealFail then sets the list
 * status, and tapping a result opens the department detail screen with that row's name and id.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchSectionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.SearchHistoryAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.api.SearchSectionApi;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.SearchSectionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.helper.SearchHistoryHelper;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.item.SearchSectionItem;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchSectionFragment extends AbsBaseListFragment {
    /**
     * Created in init with argument 0; every history read, save and delete in this class goes
     * through it.
     */
    private SearchHistoryHelper searchHistoryHelper;//历史记录的操作类
    private ListView historyListView;//历史记录的列表
    private View emptyView;//搜索loading时的emptyview，即没有历史记录时展示的view
    /**
     * Set only by showHistory; history item clicks index into it, shifted by one for the header
     * row.
     */
    private List<String> history;//历史记录的list
    /**
     * Last non-empty search result, kept so onItemClick can look up the tapped department.
     */
    private List<SearchSectionEntity.Content> sectionInfoList;


    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    /**
     * When history exists, showHistory needs historyListView and emptyView, which
     * onLoadingLayoutInit must already have set.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        searchHistoryHelper = new SearchHistoryHelper(0);
        if (searchHistoryHelper.hasHistory()) {
            showHistory(searchHistoryHelper.getHistroys());//初始化进来时显示历史记录
        } else {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    /**
     * 列表item
     */
    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new SearchSectionItem();
    }

    @Override
    protected int getLoadingLayout(){
        return R.layout.ptt_fragment_search_loading;
    }

    @Override
    protected int getEmptyLayout(){
        return R.layout.hospital_home_search_empty;
    }

    @Override
    protected void onLoadingLayoutInit(View view) {
        historyListView = (ListView) view.findViewById(R.id.fragement_search_loading_history);
        // Both history views start hidden; showHistory, showLoading and showLoadingEmpty then
        // decide which one is visible.
        historyListView.setVisibility(View.GONE);
        emptyView = view.findViewById(R.id.fragment_search_loading_empty);
        emptyView.setVisibility(View.GONE);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/SearchSectionFragment$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                if (position == 0) {//第一个头布局，点击了就返回
                    return;
                }
                if (position == history.size() + 1) {//最后一个item，清空按钮
                    searchHistoryHelper.deleteAll();//清空所有历史
                    showLoadingEmpty();//搜索的loading的empty
                    return;
                }
                // Entries sit one row past their history index because of the header: with three
                // entries, positions 1 to 3 map to history 0 to 2 and position 4 is the clear row.
                // The host activity must be a SearchSectionActivity.
                SearchSectionActivity activity = (SearchSectionActivity) getActivity();
                activity.setEditText(history.get(position - 1));
                search(history.get(position - 1));
            }
        });
    }


    /**
     * The term is saved before the request is queued, so it stays in history even when the search
     * fails. The activity's intent must carry a hospitalId extra.
     */
    public void search(String s) {
        searchHistoryHelper.saveHistory(s);//保存历史记录
        showLoading();//开始显示loading
        UmengUtil.umengClick(getActivity(), "UMengEventHospitalYellowPage_UseSearchDepartment");
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new SearchSectionApi(this, getActivity().getIntent().getStringExtra("hospitalId"), s));
    }

    /**
     * The list must really be a LinkedList, because it is cast for SearchHistoryAdapter; each call
     * adds one more header and one more footer to the ListView.
     */
    private void showHistory(List<String> arrayList) {
        history = arrayList;
        emptyView.setVisibility(View.GONE);
        historyListView.setVisibility(View.VISIBLE);
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.ptt_fragment_search_doctor_history_header, null);
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.ptt_fragment_search_doctor_history_footer, null);
        historyListView.addHeaderView(view1);
        historyListView.addFooterView(view2);
        historyListView.setAdapter(new SearchHistoryAdapter((LinkedList<String>) arrayList));
    }

    /**
     * Hides both history views so only the loading layout itself shows while the request runs.
     */
    private void showLoading() {
        emptyView.setVisibility(View.GONE);
        historyListView.setVisibility(View.GONE);
    }

    private void showLoadingEmpty() {
        historyListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty content list gives the empty status; otherwise the same list goes to setData
     * and sectionInfoList, so tapped positions match the rows.
     */
    public void dealSuccess(SearchSectionEntity searchSectionEntity) {
        if (searchSectionEntity.getContent() != null && searchSectionEntity.getContent().size() > 0) {
            sectionInfoList = searchSectionEntity.getContent();
            setData(searchSectionEntity.getContent());
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        TextView emptyTextView = (TextView) view.findViewById(R.id.search_empty);
        emptyTextView.setText(R.string.ptt_hospital_section_empty);
    }

    public void dealFail() {
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }

    /**
     * The position indexes sectionInfoList directly; that list is set only after a successful,
     * non-empty search.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UmengUtil.umengClick(getActivity(), "UMengEventHospitalYellowPage_UseSearchDepartmentItemSelect");
        SectionDetailNewNewActivity.startSectionDetailActivity(getActivity(), sectionInfoList.get(position).getFacultyname(), sectionInfoList.get(position).getHospitalfacutyid());
    }
}
