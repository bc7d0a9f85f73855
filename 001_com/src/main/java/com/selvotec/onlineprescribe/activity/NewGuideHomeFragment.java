/*
 * Shows the online-prescription home screen: a header with a banner, a service count and entry
 * rows, above a list of the user's doctors. The two-argument init finds the list view, passes it
 * to the base list fragment and calls initData. initData either marks the fragment as errored when
 * offline or queues a NewGuideHomeApi request, which answers through getGuideHomeSuccess or
 * getGuideHomeError. The success handler writes to the header fields, which stay null until
 * onInitHeader has bound them.
 */
package com.selvotec.onlineprescribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.onlineprescribe.adapter.NewReExaminationListAdapterItem;
import com.selvotec.onlineprescribe.api.NewGuideHomeApi;
import com.selvotec.onlineprescribe.entity.NewGuideHomeEntity;

import org.apache.commons.lang.StringUtils;

/**
 * 开处方首页
 *
 */
public class NewGuideHomeFragment extends AbsBaseListFragment {
    @InjectView(R.id.iv_guide_header)
    ImageView mIvHeader;
    @InjectView(R.id.open_service_number)
    TextView mOpenServiceNum;
    @InjectView(R.id.layout_reexamination)
    LinearLayout mLayoutReexam;
    @InjectView(R.id.layout_dermatology)
    LinearLayout mLayoutDermatology;

    /**
     * The list from the content layout that the base class fills with adapter items.
     */
    ListView mReExaminationList;

    /**
     * Set only when a response has a non-blank banner image, so a banner click before that, or
     * after a blank image, passes an empty string.
     */
    private String mWebViewUrl = "";

    @Override
    protected int getContentLayout() {

        return R.layout.onlineprescribe_fragment_reexamination;
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.onlineprescribe_fragment_guide_home_header;
    }

    @Override
    protected int getFooterLayout() {
        // 0 is used in place of a layout id, so no footer resource is named.
        return 0;
    }

    @Override
    protected int getErrorLayout() {
        return R.layout.a_fragment_error;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new NewReExaminationListAdapterItem(this);
    }

    @Override
    protected void onInitHeader(View headerView) {
        super.onInitHeader(headerView);
        // Binds against headerView, not the fragment root, because all four annotated views live
        // in the header layout.
        ButterKnife.inject(this, headerView);
    }

    /**
     * Left empty; setup happens in the two-argument overload.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void onRefresh() {
        // A refresh repeats the same offline check and request as the first load.
        initData();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // The list is looked up first because super.init needs it as its argument.
        mReExaminationList = (ListView) view.findViewById(R.id.list_reexamination);
        super.init(savedInstanceState, mReExaminationList);
        setDivider(null);
        initData();

    }

    private void initData() {
        // When offline, no request is queued and the fragment stays in the error state until a
        // refresh succeeds.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        // The request holds this fragment so it can call back into getGuideHomeSuccess or
        // getGuideHomeError.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new NewGuideHomeApi(this));
    }

    @OnClick({
            R.id.iv_guide_header, R.id.layout_dermatology, R.id.layout_reexamination
    })
    public void IvOnLick(View view) {
        Intent intent = new Intent();
        // Only the banner and dermatology ids have a case, so a click on the re-examination row
        // does nothing here.
        switch (view.getId()) {
            case R.id.iv_guide_header:
                UmengUtil.umengClick(getActivity(), "onlineprescription_banner_click");
                GuideHomeBannerActivity.startBannerActivity(getActivity(), mWebViewUrl);
                break;
            case R.id.layout_dermatology:
                UmengUtil.umengClick(getActivity(), "onlineprescription_dermatolog_click");
                intent.setClass(getActivity(), ChannelChoiceListActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void getGuideHomeSuccess(NewGuideHomeEntity guideHomeEntity) {
        // A response with null content changes neither the status nor any view.
        if (guideHomeEntity.getContent() != null) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            mOpenServiceNum.setText(guideHomeEntity.getContent().getSkinDoctorNum());
            // isBlank treats null, empty and whitespace-only URLs alike: the bundled banner is
            // shown and mWebViewUrl keeps its previous value.
            if (StringUtils.isBlank(guideHomeEntity.getContent().getRecipeImg().getTinyImgUrl())) {
                mIvHeader.setImageResource(R.drawable.onlineprescribe_banner720);
            } else {
                mIvHeader.setTag(guideHomeEntity.getContent().getRecipeImg().getTinyImgUrl());
                mWebViewUrl = guideHomeEntity.getContent().getRecipeImg().getGoToUrl();
                HelperFactory.getInstance()
                        .getImaghelper()
                        .forceOrderLoad(
                                guideHomeEntity.getContent().getRecipeImg().getTinyImgUrl(), mIvHeader,
                                R.drawable.onlineprescribe_banner720);
            }
            // The doctor row appears only for a non-empty list and a user id above 0. For example,
            // user id 0 with three doctors hides the row.
            if (guideHomeEntity.getContent().getMyDoctors() != null && guideHomeEntity.getContent().getMyDoctors().size() > 0) {
                if (User.newInstance().getUserId() > 0) {
                    // When the list is hidden, setData is skipped, so earlier list data is left as
                    // it was.
                    setData(guideHomeEntity.getContent().getMyDoctors());
                    mLayoutReexam.setVisibility(View.VISIBLE);
                } else {
                    mLayoutReexam.setVisibility(View.GONE);
                }
            } else {
                mLayoutReexam.setVisibility(View.GONE);
            }
        }
    }

    public void getGuideHomeError(int error, String msg) {
        defaultErrorHandle(error, msg);
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        UmengUtil.umengClick(getActivity(), "return_list_click");
        // position 0 is the list header
        if (position == 0) {
            return;
        }
        // Subtracting 1 skips the header row, so list position 3 reads data item 2.
        NewGuideHomeEntity.NewGuideHomeEntityInfo.DoctorInfoEntity doctorInfoEntity = (NewGuideHomeEntity.NewGuideHomeEntityInfo.DoctorInfoEntity) getData().get(position - 1);
        DiagnoseNewActivity.startActivity(getActivity(), doctorInfoEntity.getDoctorId(), doctorInfoEntity.getDoctorName());
    }
}
