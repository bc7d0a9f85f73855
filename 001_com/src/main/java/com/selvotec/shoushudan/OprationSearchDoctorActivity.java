/*
 * Shows a paged, pull-to-refresh list of doctors matching the text in a search box, and opens a
 * doctor's detail screen when a row is tapped. A search, a pull-down or a reload restarts from the
 * first page through refreshList, while a pull-up fetches the next page through loadMore. Both
 * send the request built by getDataRequest. Replies come back through onRequestSuccess and
 * onRequestFailed, where only the latest request id is applied. mCurPage counts the pages already
 * loaded, and dataList holds their rows for the base list activity.
 */
package com.selvotec.shoushudan;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.shoushudan.adapter.OprationSearchDoctorItem;
import com.selvotec.shoushudan.entity.OprationDoctorEntity;
import com.selvotec.shoushudan.entity.OprationSearchDoctorEntity;

import java.util.ArrayList;
import java.util.List;

public class OprationSearchDoctorActivity extends BaseListActivity
        implements ListViewLayout.PullUpListener, ListViewLayout.PullDownListener,
        View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {
    private static final String PAGE_SIZE = "10";
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OprationSearchDoctorActivity.class);
        context.startActivity(intent);
    }

    /**
     * The "key" extra pre-fills the search box and starts a search as soon as the views are bound.
     */
    public static void startActivity(Context context,String key) {
        Intent intent = new Intent(context, OprationSearchDoctorActivity.class);
        intent.putExtra("key",key);
        context.startActivity(intent);
    }
    /**
     * This id comes from the other R class, matching the lookup in the view injector.
     */
    @InjectView(com.fenratia.zhumu.R.id.edtSearch)
    EditText edtSearch;
    @InjectView(R.id.btnClearInput)
    ImageView btnClearInput;
    @InjectView(R.id.btnSearchOrCancel)
    TextView btnSearchOrCancel;
    @InjectView(R.id.layoutLoading)
    RelativeLayout layoutLoading;
    @InjectView(R.id.layoutEmpty)
    FrameLayout layoutEmpty;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_opration_search_doctor;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.hide();
    }

    /**
     * Backing list returned by getData. It is cleared on refresh and appended to on each loaded
     * page.
     */
    private final ArrayList<OprationDoctorEntity> dataList = new ArrayList<>();
    @Override
    public List getData() {
        return dataList;
    }

    @Override
    public ListViewItem getAdapterItem(int itemType) {
        return new OprationSearchDoctorItem();
    }

    @Override
    protected void onRecyclerViewCreated(View view) {
        // Injection must come first, because the view fields are null until it runs. The text
        // listener is added before setText, so a pre-filled key also updates the clear and search
        // buttons.
        ButterKnife.inject(this);
        btnClearInput.setOnClickListener(this);
        btnSearchOrCancel.setOnClickListener(this);
        edtSearch.addTextChangedListener(this);
        edtSearch.setOnEditorActionListener(this);
        if(!TextUtils.isEmpty(getIntent().getStringExtra("key"))){
            edtSearch.setText(getIntent().getStringExtra("key"));
            refreshList();
        }
    }


    @Override
    public void onPullUp() {
        loadMore();
    }

    @Override
    public void onPullDown() {
        refreshList();
    }

    @Override
    public void onItemClickListener(int position, Object data) {
        OprationDoctorEntity item = (OprationDoctorEntity) data;
        OprationDoctorActivity.startActivity(this, item.doctorId,item.spaceId);
    }
    /**
     * Id of the latest list request. Replies with any other id are not applied to the list.
     */
    private long mGetDataRequestId;
    private int mCurPage;

    private void getDataRequest(String searchKey){
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("patientsurgery_surgeryDoctorList");
        builder.clazz(OprationSearchDoctorEntity.class);
        builder.put("searchKey", searchKey);
        builder.put("pageSize",PAGE_SIZE);
        // The page number is 1-based. After a refresh mCurPage is 0, so "1" is sent. After one
        // successful page the next pull-up sends "2".
        builder.put("nowPage",String.valueOf(mCurPage+1));
        mGetDataRequestId =  builder.request();
    }

    @Override
    public void onReload() {
        refreshList();
    }

    /**
     * Resets paging and the views, and turns pull-up back on after a last-page stop, before
     * clearing rows and sending the first-page request.
     */
    private void refreshList() {
        resetPageInfo();
        showLoadingFrame();
        hideEmptyView();
        setCanPullUp(this);

        clearData();
        String searchKey = edtSearch.getText().toString();
        getDataRequest(searchKey);
    }

    private void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps mCurPage, so it asks for the page after the last one loaded.
     */
    private void loadMore() {
        String searchKey = edtSearch.getText().toString();
        getDataRequest(searchKey);
    }

    @Override
    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity response) {
        // Loading and refresh indicators are cleared for every reply, even stale ones, before the
        // id check.
        setStatus(3);
        hideLoadingFrame();
        refreshComplete();
        if(requestId == mGetDataRequestId){
            onGetDataSuccess((OprationSearchDoctorEntity) response);
        }
    }

    @Override
    protected boolean onRequestFailed(long requestId, BaseRequest request, ResponseEntity response) {
        setStatus(3);
        hideLoadingFrame();
        refreshComplete();
        boolean eat = false;
        // A failed first page sets status 4 and consumes the error. Other failures show the server
        // message and defer to the superclass. mCurPage does not change, so a retry asks for the
        // same page.
        if(requestId == mGetDataRequestId && mCurPage == 0){
            setStatus(4);
            eat  = true;
        }else{
            ToastUtil.shortShow(response.msg);
            eat = super.onRequestFailed(requestId, request, response);
        }
        return eat;
    }

    /**
     * An empty first page shows the empty view. An empty later page shows a no-more-data toast and
     * turns pull-up off. Both return without incrementing mCurPage, which rises only when rows
     * were added.
     */
    private void onGetDataSuccess(OprationSearchDoctorEntity response) {
        if(mCurPage == 0){
            dataList.clear();
            if(null == response || null == response.content || null ==response.content.doctorInfos || response.content.doctorInfos.isEmpty()){
                showEmptyView();
                return;
            }else{
                dataList.addAll(response.content.doctorInfos);
            }
        }else{
            if(null == response || null == response.content || null ==response.content.doctorInfos || response.content.doctorInfos.isEmpty()){
                ToastUtil.shortShow(R.string.no_more_data);
                setCanPullUp(null);
                return;
            }else{
                dataList.addAll(response.content.doctorInfos);
            }
        }
        notifyDataSetChanged();
        mCurPage++;
    }

    private void showLoadingFrame(){
        layoutLoading.setVisibility(View.VISIBLE);
    }
    private void hideLoadingFrame(){
        layoutLoading.setVisibility(View.GONE);
    }
    private void showEmptyView(){
        layoutEmpty.setVisibility(View.VISIBLE);
    }
    private void hideEmptyView(){
        layoutEmpty.setVisibility(View.GONE);
    }
    private void resetPageInfo(){
        mCurPage = 0;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/shoushudan/OprationSearchDoctorActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()){
            case R.id.btnClearInput:
                // Clearing the text triggers afterTextChanged, which hides this button and
                // switches the label to cancel.
                edtSearch.getText().clear();
                break;
            case R.id.btnSearchOrCancel:
                searchOrCancel();
                break;
        }
    }

    /**
     * With empty text the button acts as cancel and closes the screen. Otherwise it re-runs the
     * search from page one.
     */
    private void searchOrCancel() {
        if(edtSearch.getText().length() == 0){
            finish();
        }else{
            refreshList();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any text shows the clear button and the search label, and empty text shows cancel,
        // matching searchOrCancel.
        int len = s.length();
        if(len > 0){
            btnClearInput.setVisibility(View.VISIBLE);
            btnSearchOrCancel.setText(R.string.search);
        }else{
            btnClearInput.setVisibility(View.GONE);
            btnSearchOrCancel.setText(com.fenratia.zhumu.R.string.cancel);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean eat = false;
        // Only the keyboard's search action is consumed, and it hides the keyboard before
        // refreshing. Other actions return false and keep their default handling.
        switch (actionId){
            case EditorInfo.IME_ACTION_SEARCH:
                KeyboardUtils.hide(this);
                refreshList();
                eat = true;
                break;
        }
        return eat;
    }
}
