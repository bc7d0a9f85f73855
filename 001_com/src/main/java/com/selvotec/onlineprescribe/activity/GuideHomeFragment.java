/*
 * Home page of the online prescription section. On init and on refresh it checks the network and
 * then either shows the error state or queues a GuideHomeApi request. getGuideHomeSuccess switches
 * to the content state and loads the banner, keeping the banner's link. getGuideHomeError shows
 * the error state. The banner and the two entries open their screens. The reexamination entry
 * requires login first, and the fragment listens on EventBus for a LoginEvent with its own action
 * so it can continue there afterward.
 */
package com.selvotec.onlineprescribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.onlineprescribe.api.GuideHomeApi;
import com.selvotec.onlineprescribe.entity.GuideHomeEntity;
import com.selvotec.ptt.login.LoginWithMobileActivity;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang.StringUtils;

public class GuideHomeFragment extends AbsBaseFragment {
    @InjectView(R.id.iv_guide_header)
    ImageView mIvHeader;
    @InjectView(R.id.layout_reexamination)
    LinearLayout mLayoutReexam;
    @InjectView(R.id.layout_dermatology)
    LinearLayout mLayoutDermatology;

    /**
     * Stays empty until a response with a non-blank image URL arrives, so a banner click before
     * that passes an empty URL.
     */
    private String mWebViewUrl = "";//banner点击要跳转的webview地址
    /**
     * Action tag sent along with the login screen and matched in onEvent, so only LoginEvents
     * carrying this action open the reexamination list.
     */
    private String ACTION_FROM_ONLINE_REEXAM = "action_from_online_reexam";

    @Override
    protected int getContentLayout() {
        return R.layout.onlineprescribe_fragment_guide_home;
    }

    @Override
    protected int getErrorLayout() {
        return R.layout.a_fragment_error;
    }

    @Override
    protected void onRefresh() {
        initData();
    }

    @Override
    protected void init(Bundle bundle, View view) {
        ButterKnife.inject(this, view);
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    private void initData() {
        // With no connection no request is queued; onRefresh later retries through this same
        // check.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);//错误页
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GuideHomeApi(this));
        }
    }

    public void getGuideHomeSuccess(GuideHomeEntity guide) {
        // A null content leaves the fragment in whatever status it already had.
        if (guide.getContent() != null) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);//内容页
            // A blank image URL keeps the built-in banner and leaves mWebViewUrl unchanged.
            // Otherwise the URL is tagged on the view, the link is saved, and the image is loaded
            // with the built-in banner drawable passed in.
            if (StringUtils.isBlank(guide.getContent().getTinyImgUrl())) {
                mIvHeader.setImageResource(R.drawable.onlineprescribe_banner720);
            } else {
                mIvHeader.setTag(guide.getContent().getTinyImgUrl());
                mWebViewUrl = guide.getContent().getGoToUrl();
                HelperFactory.getInstance().getImaghelper().forceOrderLoad(guide.getContent().getTinyImgUrl(), mIvHeader, R.drawable.onlineprescribe_banner720);
            }
        }

    }

    public void getGuideHomeError(final int errCode, final String errMsg) {
        defaultErrorHandle(errCode, errMsg);
        setFragmentStatus(FRAGMENT_STATUS_ERROR);//错误页
    }

    @OnClick({R.id.iv_guide_header, R.id.layout_reexamination, R.id.layout_dermatology})
    public void IvOnLick(View view) {
        Intent intent = new Intent();
        // One handler serves all three bound views, and each case records a Umeng click event
        // before navigating.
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
            case R.id.layout_reexamination:
                UmengUtil.umengClick(getActivity(), "onlineprescription_return_click");
                dealReexamination();
                break;
        }
    }

    /**
     * 处理复诊复购购药逻辑
     */
    private void dealReexamination() {
        Intent intent = new Intent();
        // A user ID above zero counts as logged in. Otherwise the login screen opens with this
        // fragment's action, and onEvent completes the navigation after login.
        if (User.newInstance().getUserId() > 0) {
            intent.setClass(getActivity(), ReExaminationListActivity.class);
            startActivity(intent);
        } else {
            LoginWithMobileActivity.startLoginWithMobileActivityWithMobile(getActivity(), "", ACTION_FROM_ONLINE_REEXAM);
        }
    }

    public void onEvent(LoginEvent loginEvent) {
        if (loginEvent != null && loginEvent.action != null && ACTION_FROM_ONLINE_REEXAM.equals(loginEvent.action)) {
            ReExaminationListActivity.startReExaminationActivity(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so EventBus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
