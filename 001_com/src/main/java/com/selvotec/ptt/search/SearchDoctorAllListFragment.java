/*
 * Shows the combined all-categories search result list and routes taps on it. search() takes the
 * key from mKey or the shared SearchKey singleton and queues a SearchDoctorAllAPIRequest. Its
 * onSuccess drops replies whose key no longer matches SearchKey; otherwise handleSearchAllData
 * sorts items by target type and rebuilds allData as adverts followed by a title row plus items
 * for each non-empty type. getAbsItemViewType maps each allData row to one of nine view types,
 * which getAbsAdapterItem turns into row renderers, and onItemClick opens a detail screen per
 * target type or, for title rows and the footer, asks the parent SearchDoctorFragment to switch
 * tabs. EventBus events for a new key or for history changes restart the search or hide the
 * history list.
 */
package com.selvotec.ptt.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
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
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.knowledge.activity.VideoListForTypeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.MedicineHomePageActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;
import com.selvotec.ptt.search.adapter.SearchArticleListItem;
import com.selvotec.ptt.search.adapter.SearchDoctorAdListItem;
import com.selvotec.ptt.search.adapter.SearchDoctorAllTitleListItem;
import com.selvotec.ptt.search.adapter.SearchDoctorCaseListItem;
import com.selvotec.ptt.search.adapter.SearchDoctorDiseaseListItem;
import com.selvotec.ptt.search.adapter.SearchDoctorDoctorListItem;
import com.selvotec.ptt.search.adapter.SearchDoctorFacultyListItem;
import com.selvotec.ptt.search.adapter.SearchDoctorHospitalListItem;
import com.selvotec.ptt.search.adapter.SearchDoctorMedicineListItem;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;
import com.selvotec.ptt.search.entity.SearchHistoryCallBack;
import com.selvotec.ptt.search.entity.SearchHistoryClearCallBack;
import com.selvotec.ptt.search.entity.SearchKey;
import com.selvotec.ptt.search.entity.SearchKeyCallBack;
import com.selvotec.ptt.search.request.SearchDoctorAPIRequest;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorAllListFragment extends AbsBaseListFragment implements AdapterView.OnItemClickListener {
    // 搜索条目主栏目String常量
    private static final String TITLE_DISEASE = "疾病";
    /**
     * These strings become the text of the title rows built in addSearchDataByType, and changeTab
     * compares a clicked row's title against them to pick a tab index, so editing one string
     * changes both the shown header and the tab mapping.
     */
    private static final String TITLE_HOSPITAL = "医院";
    private static final String TITLE_DOCTOR = "医生";
    private static final String TITLE_FACULTY = "科室";
    private static final String TITLE_ARTICLE = "文章";
    private static final String TITLE_MEDICINE = "药品";
    // 搜索条目数据
    private List<SearchDoctorEntity.ContentEntity.ItemsEntity> allData;
    /**
     * Each bucket is replaced with a new list on every handled response. allData is the list
     * passed to setData and indexed by click position; it stays null until the first non-empty
     * result arrives, which onItemClick checks.
     */
    private List<SearchDoctorEntity.ContentEntity.ItemsEntity> diseaseData;
    private List<SearchDoctorEntity.ContentEntity.ItemsEntity> hospitalData;
    private List<SearchDoctorEntity.ContentEntity.ItemsEntity> doctorData;
    private List<SearchDoctorEntity.ContentEntity.ItemsEntity> facultyData;
    private List<SearchDoctorEntity.ContentEntity.ItemsEntity> articleData;
    private List<SearchDoctorEntity.ContentEntity.ItemsEntity> medicineData;
    private List<SearchDoctorEntity.ContentEntity.ItemsEntity> advertData;

    /**
     * Parent fragment that owns the tabs; it is looked up only when init finds a network, so
     * otherwise it stays null and every tab switch from this list is skipped.
     */
    private SearchDoctorFragment mSearchDoctorFragment;
    /**
     * Current search key; once set it wins over SearchKey in search() and is replaced only by a
     * SearchKeyCallBack event.
     */
    private String mKey;
    /**
     * The history list and empty view come from the loading layout and the key label from the
     * footer; search() and the onEvent handlers use them, so those layout callbacks must have run
     * first.
     */
    private ListView mLvHistory;
    private TextView mTvFooterKey;
    private View vLoadingEmpty;

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.ptt_fragment_search_all_footer;
    }

    @Override
    protected void onInitFooter(View convertView) {
        mTvFooterKey = (TextView) convertView.findViewById(R.id.fragment_search_doctor_all_footer_key);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_fragment_search_empty;
    }

    @Override
    protected int getLoadingLayout() {
        return R.layout.ptt_fragment_search_loading;
    }

    @Override
    protected void onLoadingLayoutInit(View view) {
        super.onLoadingLayoutInit(view);
        vLoadingEmpty = view.findViewById(R.id.fragment_search_loading_empty);
        mLvHistory = (ListView) view.findViewById(R.id.fragement_search_loading_history);
        // SearchDoctorHistoryHelper fills the history list on the loading layout; search() later
        // hides that list once a key is available.
        SearchDoctorHistoryHelper helper = new SearchDoctorHistoryHelper(mLvHistory, getActivity());
        helper.historyLayoutInit();
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        UtilLog.d("test----null");
        return null;
    }

    //条目的类型
    @Override
    protected int getAbsViewTypeCount() {
        // Nine types: 0 for title rows and any unmatched target type, and 1 to 8 for the concrete
        // kinds; this must stay in step with getAbsItemViewType and the switch in
        // getAbsAdapterItem(int).
        return 9;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int viewType) {
        UtilLog.d("test----type:" + viewType);
        AbsAdapterItem<SearchDoctorEntity.ContentEntity.ItemsEntity> item;
        // Any view type outside 1 to 8, including 0, gets the title renderer.
        switch (viewType) {
            case 1:
                item = new SearchDoctorDiseaseListItem();
                break;
            case 2:
                item = new SearchDoctorHospitalListItem();
                break;
            case 3:
                item = new SearchDoctorDoctorListItem();
                break;
            case 4:
                item = new SearchDoctorFacultyListItem();
                break;
            case 5:
                item = new SearchArticleListItem(getActivity());
                break;
            case 6:
                item = new SearchDoctorCaseListItem();
                break;
            case 7:
                item = new SearchDoctorMedicineListItem();
                break;
            case 8:
                item = new SearchDoctorAdListItem();
                break;
            default:
                item = new SearchDoctorAllTitleListItem();
        }
        return item;
    }

    /**
     * Maps target type to view type, e.g. disease 1, ypmedicine 7, advert 8; title rows carry an
     * empty target type and so get 0. With allData [advert, title, disease, disease, title,
     * doctor] the types are [8, 0, 1, 1, 0, 3].
     */
    @Override
    protected int getAbsItemViewType(int position) {
        //上面类型的判断
        return allData.get(position).getTargetType().equals("disease") ? 1 :
                allData.get(position).getTargetType().equals("hospital") ? 2 :
                        allData.get(position).getTargetType().equals("doctor") ? 3 :
                                allData.get(position).getTargetType().equals("hospitalfaculty") ? 4 :
                                        allData.get(position).getTargetType().equals("article") ? 5 :
                                                allData.get(position).getTargetType().equals("flow") ? 6 :
                                                        allData.get(position).getTargetType().equals("ypmedicine") ? 7 :
                                                                allData.get(position).getTargetType().equals("advert") ? 8 : 0;
    }

    @Override
    protected void init(Bundle bundle) {
        UtilLog.d("::SearchDoctorAllListFragment::init()");
        // Registration is checked first so that a repeated init does not call openEventBus again;
        // the onEvent methods below are the handlers it serves.
        if (!EventBus.getDefault().isRegistered(this)) {
            openEventBus();
        }
        // When offline, only a toast is shown: mSearchDoctorFragment stays null and no request is
        // sent until a refresh or a key event.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // The parent is found by id through the activity's fragment manager, and the cast
            // assumes that id holds a SearchDoctorFragment.
            mSearchDoctorFragment = (SearchDoctorFragment) getActivity().getSupportFragmentManager().
                    findFragmentById(R.id.search_doctor_result_fragment);
            search();//初始化界面后开启搜索
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        List<Object> list = new ArrayList<>();
        list.add(adapterView);
        list.add(view);
        list.add(Integer.valueOf(i));
        list.add(Long.valueOf(l));
        // The raw click arguments, with this class, the method name and its signature, go to
        // MobileDispatcher before any other handling, so this runs even when offline.
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/search/SearchDoctorAllListFragment", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        // allData is null until a non-empty result has been handled, so taps made before then are
        // ignored.
        if (getActivity() == null || allData == null) {
            return;
        }
        // A position equal to allData.size() is treated as the footer row; it asks the parent to
        // select tab 6.
        if (i == allData.size()) {
            //既帮你问下面按钮跳转
            if (mSearchDoctorFragment != null) {
                mSearchDoctorFragment.setSelectedIndex(6);
                UmengUtil.umengClick(getActivity(), "searchpage_alltab_goto_consultation_click");
            }
            return;
        }
        // The row data comes from getData(), while the branches below test allData at the same
        // index; onSuccess passes allData to setData.
        SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity data = ((SearchDoctorEntity.ContentEntity.ItemsEntity) getData().get(i)).getData();

        if (allData.get(i).getTargetType().equals("disease")) {
            UmengUtil.umengClick(getActivity(), "searchdiseaseitemlistclick");
            DiseaseMessageInfoActivity.startActivity(getActivity(), data.getId(), data.getKey(), data.getName());
        } else if (allData.get(i).getTargetType().equals("hospital")) {
            UmengUtil.umengClick(getActivity(), "searchhospitalitemlistclick");
            HospitalHomeActivity.startActivity(getActivity(), data.getId(), data.getName());
        } else if (allData.get(i).getTargetType().equals("doctor")) {
            // A service-star doctor (isServiceStar equal to 1) logs an extra event before the
            // common doctor event.
            if (data.isServiceStar == 1) {
                UmengUtil.umengClick(getActivity(), "doctor_servicestar_listclick");
            }
            UmengUtil.umengClick(getActivity(), "searchdoctoritemlistclick");
            DoctorHomeActivity.startActivity(getActivity(), data.getId(), data.getName());
        } else if (allData.get(i).getTargetType().equals("hospitalfaculty")) {
            UmengUtil.umengClick(getActivity(), "searchdepartmentitemlistclick");
            SectionDetailNewNewActivity.startSectionDetailActivity(getActivity(), data.getName(), data.getId());
        } else if (allData.get(i).getTargetType().equals("article")) {
            UmengUtil.umengClick(getActivity(), "searchpage_articlelist_click");
            // Free video articles open the typed video list and paid ones the video article
            // screen; voice articles open the audio screen, and every other article type opens the
            // article detail screen.
            if ("articleVideo".equals(data.articleType)) {
                if (data.getIsFree()) {
                    VideoListForTypeActivity.startActivity(getActivity(), "25", "", data.getId(), "", "");
                } else {
                    VideoArticleActivity.startActivity(getActivity(), data.getId());
                }
            } else if ("articleVoice".equals(data.articleType)) {
                AudioExplainActivity.startActivity(getActivity(), data.getId());
            } else {
                ArticleDetailActivity.startArticleDetailActivity(getActivity(), data.getId(), data.getDoctorName());
            }
        } else if (allData.get(i).getTargetType().equals("ypmedicine")) {
            // Medicine rows pass getMedicinename instead of getName.
            MedicineHomePageActivity.startActivity(getActivity(), data.getId(), data.getMedicinename());
        } else if (allData.get(i).getTargetType().equals("advert")) {
            UmengUtil.umengClick(getActivity(), "UMengEventSearchHotlinePhonelistpageButtonClick");
            QuicknessPhoneIndexOneActivity.startActivity(getActivity());
        } else {
            // Title rows have an empty target type and reach this branch, as does any other
            // unmatched type.
            changeTab(i);
        }
    }


    /**
     * Switches the parent's tab for a clicked title row; a more flag of "0" makes the tap do
     * nothing. Index map: disease 1, hospital 2, doctor 3, faculty 4, article 5, medicine 7, while
     * 6 is used by the footer action in onItemClick.
     */
    private void changeTab(int i) {
        // 点击更多则直接切换相应"tab"
        if (!allData.get(i).getMore().equals("0")) {
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                return;
            }
            // The parent and its activity must still be alive; if the activity is finishing, the
            // tap has no effect.
            if (mSearchDoctorFragment != null && mSearchDoctorFragment.getActivity() != null && !mSearchDoctorFragment.getActivity().isFinishing()) {
                if (allData.get(i).getTitle().equals(TITLE_DISEASE)) {
                    UmengUtil.umengClick(getActivity(), "searchalldiseasemorebuttonclick");
                    mSearchDoctorFragment.setSelectedIndex(1);
                } else if (allData.get(i).getTitle().equals(TITLE_HOSPITAL)) {
                    UmengUtil.umengClick(getActivity(), "searchallhospitalmorebuttonclick");
                    mSearchDoctorFragment.setSelectedIndex(2);
                } else if (allData.get(i).getTitle().equals(TITLE_DOCTOR)) {
                    UmengUtil.umengClick(getActivity(), "searchalldoctormorebuttonclick");
                    mSearchDoctorFragment.setSelectedIndex(3);
                } else if (allData.get(i).getTitle().equals(TITLE_FACULTY)) {
                    UmengUtil.umengClick(getActivity(), "searchalldepartmentmorebuttonclick");
                    mSearchDoctorFragment.setSelectedIndex(4);
                } else if (allData.get(i).getTitle().equals(TITLE_ARTICLE)) {
                    UmengUtil.umengClick(getActivity(), "searchpage_articlelistmore_click");
                    mSearchDoctorFragment.setSelectedIndex(5);
                } else if (allData.get(i).getTitle().equals(TITLE_MEDICINE)) {
                    // Unlike the other titles, medicine switches tab without logging a click
                    // event.
                    mSearchDoctorFragment.setSelectedIndex(7);
                }
            }
        }
    }

    @Override
    protected void onRefresh() {
        // A missing network only shows a toast here; the status still goes to loading and search()
        // still queues the request.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        }
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        search();
    }

    public void search() {
        // With no key in either mKey or SearchKey, nothing is queued and the history list stays
        // visible.
        if (mKey == null && SearchKey.getInstance().getKey() == null) {
            UtilLog.d("empty");
            return;
        } else {
            //隐藏历史list
            mLvHistory.setVisibility(View.GONE);
            vLoadingEmpty.setVisibility(View.GONE);
            // The shared key is copied only when mKey is empty, so a key set by an event is kept
            // across refreshes.
            if (mKey == null) {
                UtilLog.d("::search()::SearchKey.getInstance().getKey():" + SearchKey.getInstance().getKey());
                mKey = SearchKey.getInstance().getKey();
            }
            mTvFooterKey.setText(mKey);
            // Always requests target type all and page 1; the result comes back through onSuccess
            // or onError in the inner request class.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new SearchDoctorAllAPIRequest(this, mKey, "all", 1));
        }
    }

    /**
     * Rebuilds every list from scratch, discarding the previous result; items whose target type
     * matches none of the seven buckets are left out of allData.
     */
    private void handleSearchAllData(SearchDoctorEntity data) {
        allData = new ArrayList<>();
        diseaseData = new ArrayList<>();
        hospitalData = new ArrayList<>();
        doctorData = new ArrayList<>();
        facultyData = new ArrayList<>();
        articleData = new ArrayList<>();
        medicineData = new ArrayList<>();
        advertData = new ArrayList<>();
        for (SearchDoctorEntity.ContentEntity.ItemsEntity searchAllItemData : data.getContent().getItems()) {
            if (searchAllItemData.getTargetType().equals("disease")) {
                diseaseData.add(searchAllItemData);
            } else if (searchAllItemData.getTargetType().equals("hospital")) {
                hospitalData.add(searchAllItemData);
            } else if (searchAllItemData.getTargetType().equals("doctor")) {
                doctorData.add(searchAllItemData);
            } else if (searchAllItemData.getTargetType().equals("hospitalfaculty")) {
                facultyData.add(searchAllItemData);
            } else if (searchAllItemData.getTargetType().equals("ypmedicine")) {
                medicineData.add(searchAllItemData);
            } else if (searchAllItemData.getTargetType().equals("article")) {
                articleData.add(searchAllItemData);
            } else if (searchAllItemData.getTargetType().equals("advert")) {
                advertData.add(searchAllItemData);
            }
        }

        // 添加医生的位置信息和医生个数信息
        for (int i = 0; i < doctorData.size(); i++) {
            // Each doctor gets its index among doctors and the doctor total, e.g. three doctors
            // get positions 0, 1 and 2, each with count 3.
            doctorData.get(i).getData().setPosition(i);
            doctorData.get(i).getData().setDoctorCountInAll(doctorData.size());
        }

        //综合tab加上类型头
        if (advertData.size() > 0) {
            allData.addAll(advertData);
        }
        if (diseaseData.size() > 0) {
            addSearchDataByType(TITLE_DISEASE, data.getContent().getIsMore().getDisease(), diseaseData);
        }
        if (hospitalData.size() > 0) {
            addSearchDataByType(TITLE_HOSPITAL, data.getContent().getIsMore().getHospital(), hospitalData);
        }
        if (doctorData.size() > 0) {
            addSearchDataByType(TITLE_DOCTOR, data.getContent().getIsMore().getDoctor(), doctorData);
        }
        if (facultyData.size() > 0) {
            addSearchDataByType(TITLE_FACULTY, data.getContent().getIsMore().getFaculty(), facultyData);
        }
        if (medicineData.size() > 0) {
            addSearchDataByType(TITLE_MEDICINE, data.getContent().getIsMore().getMedicine(), medicineData);
        }
        if (articleData.size() > 0) {
            addSearchDataByType(TITLE_ARTICLE, data.getContent().getIsMore().getArticle(), articleData);
        }
    }

    // 添加类型标题条目及该类型的数据
    private void addSearchDataByType(String title, String isMore, List<SearchDoctorEntity.ContentEntity.ItemsEntity> data) {
        // The title row is a new ItemsEntity with an empty target type, so getAbsItemViewType
        // gives it type 0 and onItemClick sends it to changeTab; it carries the section's more
        // flag from the response.
        SearchDoctorEntity.ContentEntity.ItemsEntity typeTitleData = new SearchDoctorEntity.ContentEntity.ItemsEntity();
        typeTitleData.setTargetType("");
        typeTitleData.setTitle(title);
        typeTitleData.setMore(isMore);
        allData.add(typeTitleData);
        allData.addAll(data);
    }

    /**
     * A new key resets the list to the top and to the loading state, then searches with it; mKey
     * now takes priority over SearchKey.
     */
    public void onEvent(SearchKeyCallBack searchKeyCallBack) {
        mKey = searchKeyCallBack.getData();
        UtilLog.d("::onEvent::init():" + mKey);
        smoothScrollToTop();
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        search();
    }

    /**
     * When history is cleared, only the history list is hidden; a history pick, handled below,
     * also hides the empty view.
     */
    public void onEvent(SearchHistoryClearCallBack searchHistoryClearCallBack) {
        mLvHistory.setVisibility(View.GONE);
    }

    public void onEvent(SearchHistoryCallBack searchHistoryCallBack) {
        mLvHistory.setVisibility(View.GONE);
        vLoadingEmpty.setVisibility(View.GONE);
    }

    private class SearchDoctorAllAPIRequest extends SearchDoctorAPIRequest {
        public SearchDoctorAllAPIRequest(Fragment reference, String key, String targetType, int pageId) {
            super(reference, key, targetType, pageId);
        }

        @Override
        public void onSuccess(Fragment fragment, SearchDoctorEntity data) {
            // Any missing part of the response, including the echoed key or the more flags, is
            // treated as an error.
            if (data == null || data.getContent() == null || data.getContent().getItems() == null
                    || data.getContent().getIsMore() == null || data.getContent().getKey() == null) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                return;
            }
            // The reply is used only when its key, raw or after HTML decoding, equals the current
            // shared key; a reply for an older key is dropped and the status is left unchanged.
            if (data.getContent().getKey().equals(SearchKey.getInstance().getKey()) || Html.fromHtml(data.getContent().getKey()).toString().equals(SearchKey.getInstance().getKey())) {
                if (data.getContent().getItems().isEmpty()) {
                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                } else {
                    // allData must be built before setData, because view types and clicks index
                    // into it.
                    handleSearchAllData(data);
                    setData(allData);
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                }
            }
        }

        @Override
        public void onError(Fragment response, int errorCode, String msg) {
            // The error status is set before the base class handles the error.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            super.onError(response, errorCode, msg);
        }
    }
}
