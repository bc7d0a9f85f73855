/*
 * Pages through the patient check-in list from the server and feeds the rows to the base drag-list
 * fragment. Refresh, next page and initial setup each adjust pageId and then call initData, which
 * queues a GetCataRegisterListAPI built from the current pageId. Its callbacks update pageCount,
 * merge rows into registerInfos and set the fragment status. The request reads pageId when it is
 * built and the callbacks read it again when they run, so pageId is the state that ties a response
 * to its page. Tapping a row opens the detail screen for that entry.
 */
package com.selvotec.ptt.catamnesticregister;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.catamnesticregister.entity.PatientSignInEntity;

import java.util.ArrayList;

public class CatamnesticRegisterHomeFragment extends AbsBaseDragListFragment {

    /**
     * One-based number of the page most recently requested.
     */
    private int pageId = 1;
    private final int FIRST_PAGE = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Total pages reported by the last successful response; zero until one arrives.
     */
    private int pageCount = 0;

    /**
     * Rows from all loaded pages in arrival order; onItemClick indexes into it by list position.
     */
    private ArrayList<PatientSignInEntity.ContentEntity> registerInfos = new ArrayList<PatientSignInEntity.ContentEntity>();

    @Override
    protected void onFresh() {
        // Going back to page one makes onSuccess clear the old rows before adding the new ones.
        pageId = FIRST_PAGE;
        initData();
    }

    @Override
    protected void onNextPage() {
        // Without a network no request is sent, but pullDone is still called to finish the pull
        // action.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else {
            // Example: with pageCount 3 and pageId 3 no request is sent; with pageId 2, pageId
            // becomes 3 before the request is built.
            if (pageId == pageCount) {
                ToastUtil.longShow(R.string.ptt_no_more_data);
                pullDone();
            } else {
                pageId++;
                initData();
            }
        }
    }

    @Override
    protected void onRefresh() {
        // Unlike onFresh, this method does not reset pageId itself, so the reload uses the page
        // last requested.
        super.onRefresh();
        initData();
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_fragment_cata_register_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View root) {

    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new CataRegisterListItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDivider(null);
        // The first request goes out with pageId still at its starting value of one.
        initData();
    }

    private void initData() {
        // The request copies pageId and PAGE_SIZE in its constructor, so pageId must already be
        // updated before this call. Results come back through the request's onSuccess or onError.
        final GetCataRegisterListAPI api = new GetCataRegisterListAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen with the tapped row's ID, using position directly as an index
        // into registerInfos, with request code 200.
        CatamnesticRegisterDetialActivity.startActivityForResult(getActivity(), 200, registerInfos.get(position).getId());
    }

    public class GetCataRegisterListAPI extends AbsAPIRequestNew<CatamnesticRegisterHomeFragment, PatientSignInEntity> {
        /**
         * As an inner class it reads the fragment's pageId and PAGE_SIZE, and the parameters are
         * fixed here, so changing pageId later does not alter a request already built.
         */
        public GetCataRegisterListAPI(CatamnesticRegisterHomeFragment reference) {
            super(reference);
            putParams("pageId", String.valueOf(pageId));
            putParams("pageSize", String.valueOf(PAGE_SIZE));
        }

        @Override
        public Class<PatientSignInEntity> getClazz() {
            return PatientSignInEntity.class;
        }

        @Override
        public String getApi() {
            return "patientsignin_getPatientSigninList";
        }

        @Override
        public void onSuccess(CatamnesticRegisterHomeFragment catamnesticRegisterHomeFragment, PatientSignInEntity patientSignInEntity) {
            if (patientSignInEntity == null) {
                // A null entity marks page one as failed; on later pages it leaves all state
                // unchanged.
                if (pageId == 1) {
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                }
            } else {
                // The server's page total drives the end-of-list check in onNextPage.
                pageCount = Integer.valueOf(patientSignInEntity.getPageInfo().getPageCount());
                // Page one replaces the rows and later pages append. Example: pages 1 and 2 of 10
                // rows each leave 20 rows, and a later refresh back to page 1 leaves 10.
                if (pageId == FIRST_PAGE) {
                    registerInfos.clear();
                }

                if (patientSignInEntity.getContent() != null) {
                    registerInfos.addAll(patientSignInEntity.getContent());
                }

                // The empty status is set only when no rows have accumulated at all, so an empty
                // later page keeps the earlier rows on screen.
                if (registerInfos.size() == 0) {
                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                } else {
                    setData(registerInfos);
                    pullDone();
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                }
            }
        }

        @Override
        public void onError(CatamnesticRegisterHomeFragment catamnesticRegisterHomeFragment, int errorCode, String msg) {
            ToastUtil.longShow(msg);
            pullDone();
            // Page one failing shows the error status. Example for later pages: loading page 3
            // fails, pageId falls back to 2, and the next pull requests page 3 again.
            if (pageId == FIRST_PAGE) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else {
                // 加载更多失败之后，pageId自减一
                pageId--;
            }
        }
    }

}
