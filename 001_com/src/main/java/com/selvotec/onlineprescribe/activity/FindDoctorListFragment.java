/*
 * Runs a paged search for doctors by name and shows the results in a draggable list with a header
 * and a footer. Searching from the activity's search box, pulling to refresh and paging all go
 * through findDoctorAPI, which checks the network and queues a FindDoctorListApi carrying this
 * fragment, the trimmed query and the page number; the response is handled by getDoctorListSuccess
 * or getDoctorListError. Two fields are shared across these steps: mCurrentPage, the page last
 * asked for, and mIsMore, the server's more-data flag that getMode and onNextPage read. Tapping a
 * row opens one of two doctor screens chosen from the row's flags, and the footer link opens
 * hospital search.
 */
package com.selvotec.onlineprescribe.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.onlineprescribe.adapter.FindDoctorListAdapterItem;
import com.selvotec.onlineprescribe.api.FindDoctorListApi;
import com.selvotec.onlineprescribe.entity.FindDoctorEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchByHospitalActivity;

import java.util.ArrayList;
import java.util.List;

public class FindDoctorListFragment extends AbsBaseDragListFragment {

    /**
     * Search box owned by the host activity rather than the header; every request reads its
     * trimmed text, so a blank box means no request.
     */
    private EditText mEtSearch;
    private RelativeLayout mLayoutEmpty;
    private TextView mFindHospital;
    /**
     * Hint strip shown while results are listed and hidden by showEmptyLayout.
     */
    public LinearLayout mLayoutHint;

    @Override
    protected int getHeaderLayout() {
        return R.layout.onlineprescribe_finddoctor_header;
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.onlineprescribe_finddoctor_footer;
    }

    /**
     * One-based number of the page last requested; onNextPage raises it before asking, and an
     * empty later page lowers it back.
     */
    public int mCurrentPage = 1;
    public final int FIRST_PAGE = 1;
    /**
     * Parsed from the response's isMore string on every success; 0 blocks onNextPage and picks
     * mode 4 in getMode, while any positive value allows paging.
     */
    public int mIsMore = 0;

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new FindDoctorListAdapterItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The fragment status codes FRAGMENT_STATUS_LOADING, FRAGMENT_STATUS_SUCCESS and FRAGMENT_STATUS_ERROR are passed to the base class as they
        // stand; this file only shows which one follows each step.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Looked up in the activity's layout, so the host activity must contain edit_search_byname
        // before setEtSearch attaches its listener.
        mEtSearch = (EditText) getActivity().findViewById(R.id.edit_search_byname);
        setDivider(null);
        setEtSearch();
    }

    @Override
    protected int getMode() {
        // Both mode values are handed to the base class as they stand.
        return mIsMore == 0 ? 4 : 3;
    }

    @Override
    protected void onFresh() {
        mCurrentPage = 1;
        // A pull with a blank query only ends the pull; otherwise page 1 of the current query is
        // fetched again.
        if (!mEtSearch.getText().toString().trim().equals("")) {
            findDoctorAPI(mCurrentPage, mEtSearch.getText().toString().trim());
        } else {
            pullDone();
        }
    }

    @Override
    protected void onNextPage() {
        // The pre-increment sends the next page, e.g. page 2 becomes a request for 3; if 3 comes
        // back empty, getDoctorListSuccess steps it back to 2.
        if (mIsMore > 0 && !mEtSearch.getText().toString().trim().equals("")) {
            findDoctorAPI(++mCurrentPage, mEtSearch.getText().toString().trim());
        } else {
            pullDone();
        }
    }

    @Override
    protected void onInitHeader(View headerView) {
        super.onInitHeader(headerView);
        mLayoutHint = (LinearLayout) headerView.findViewById(R.id.layout_hint_seldoc);
        mLayoutEmpty = (RelativeLayout) headerView.findViewById(R.id.list_empty_layout);
    }

    @Override
    protected void onInitFooter(View footerView) {
        super.onInitFooter(footerView);
        mFindHospital = (TextView) footerView.findViewById(R.id.tv_find_hospital);
        mFindHospital.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mFindHospital.getPaint().setAntiAlias(true);//抗锯齿
        mFindHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/onlineprescribe/activity/FindDoctorListFragment$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                Intent it = new Intent(getActivity(), SearchByHospitalActivity.class);
                startActivity(it);
            }
        });

    }

    @Override
    protected void onRefresh() {
        // Reloads the current page instead of resetting to page 1 as onFresh does.
        initData();
    }

    public void setEtSearch() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL covers the Enter key of a hardware keyboard, so both that key and the
                // soft keyboard's search action start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    hideSoftInput();
                    if (mEtSearch.getText().toString().trim().equals("")) {
                        // With a blank query only a prompt is shown, and the method then returns
                        // false, leaving the event unconsumed.
                        ToastUtil.longShow("请输入您就诊过的医生姓名");
                    } else {
                        setFragmentStatus(FRAGMENT_STATUS_LOADING);
                        // A new search always starts from the first page.
                        mCurrentPage = FIRST_PAGE;
                        findDoctorAPI(mCurrentPage, mEtSearch.getText().toString().trim());
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search box's window token, so no focused view is needed.
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Unlike onFresh, a blank query does nothing here, not even pullDone.
     */
    public void initData() {
        if (!mEtSearch.getText().toString().trim().equals("")) {
            findDoctorAPI(mCurrentPage, mEtSearch.getText().toString().trim());
        }
    }

    private void findDoctorAPI(int currentPage, String searchMessage) {
        // When offline there is a toast and the error status, and no request is queued.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            // Each call queues a new API object built from the page and query passed in.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new FindDoctorListApi(this, searchMessage, currentPage));
        }
    }

    public void getDoctorListSuccess(FindDoctorEntity entity) {
        // The pull is ended and the success status set before branching, so each branch below
        // starts from that state.
        hideSoftInput();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        pullDone();
        // mIsMore is taken from the response in both branches before the page checks.
        if (entity.getContent().getItems().size() == 0) {
            mIsMore = Integer.parseInt(entity.getContent().getIsMore());
            // On an empty first page, setData with the empty list clears earlier results, then the
            // empty layout replaces the hint.
            if (mCurrentPage == FIRST_PAGE) {
                setData(entity.getContent().getItems());
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                showEmptyLayout();
            } else {
                // 是否还有更多数据
                if (mIsMore > 0) {
                    // Both sub-branches undo the page step from onNextPage, e.g. an empty page 3
                    // leaves mCurrentPage at 2 so the next pull asks for 3 again.
                    mCurrentPage--;
                    ToastUtil.customRectangleShow("没有更多数据了");
                } else {
                    // Empty later page with no more data: the loaded list is kept and the page
                    // steps back.
                    mCurrentPage--;
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    ToastUtil.customRectangleShow("没有更多数据了");
                }
            }
        } else {
            mIsMore = Integer.parseInt(entity.getContent().getIsMore());
            // A first page with items replaces whatever a previous search left and scrolls back to
            // the top.
            if (mCurrentPage == FIRST_PAGE) {
                setData(entity.getContent().getItems());
                toTop();
            } else {
                // A non-empty later page is always appended.
                addData(entity.getContent().getItems());
            }
            // Any non-empty page undoes showEmptyLayout from an earlier empty search.
            mLayoutHint.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
        }
        // Runs on every success path, after mIsMore has been updated.
        refreshMode();
    }

    /**
     * The failed page number is kept as is; pullDone, the base class's error handling and the
     * error status follow in that order.
     */
    public void getDoctorListError(int errorCode, String errorMessage) {
        pullDone();
        defaultErrorHandle(errorCode, errorMessage);
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }


    /**
     * 当无数据时，显示空页面。
     */
    private void showEmptyLayout() {
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutHint.setVisibility(View.GONE);
    }

    /**
     * Public wrapper so code outside the fragment can call the base class's refreshMode.
     */
    public void refreshMyMode() {
        refreshMode();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // List positions are shifted by one for the header row, so position 1 maps to item 0;
        // position 0 and anything past the last item are ignored.
        List<FindDoctorEntity.Content.DoctorItem> list = getData();
        if (position <= 0 || position > list.size()) {
            return;
        }
        FindDoctorEntity.Content.DoctorItem doctorItemInfo = (FindDoctorEntity.Content.DoctorItem) getData().get(position - 1);
        String sourceRecipeOk = doctorItemInfo.getSourceRecipeOk();
        String telRecipeOk = doctorItemInfo.getTelRecipeOk();
        String videoRecipeOk = doctorItemInfo.getVideoRecipeOk();
        // A value of exactly "1" in any of the three flags opens DiagnoseNewActivity; null or any
        // other value in all three opens DoctorHomeActivity.
        if ((sourceRecipeOk != null && sourceRecipeOk.equals("1"))
                || (telRecipeOk != null && telRecipeOk.equals("1"))
                || (videoRecipeOk != null && videoRecipeOk.equals("1"))) {
            DiagnoseNewActivity.startActivity(getActivity(), doctorItemInfo.getId(), doctorItemInfo.getName());
        } else {
            DoctorHomeActivity.startActivity(getActivity(), doctorItemInfo.getId(), doctorItemInfo.getName());
        }
    }
}
