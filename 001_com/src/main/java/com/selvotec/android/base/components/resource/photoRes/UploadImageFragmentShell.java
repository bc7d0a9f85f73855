/*
 * Wraps an UploadImageFragment, declared in its own layout, with a title, a top hint area and a
 * bottom hint area. Most setters forward straight to that child, so they need onCreateView to have
 * run first. Each hint area holds two texts and is hidden only when both of them are GONE. For
 * logged-in users, the last six characters of the net album text become a link that opens
 * SimpleNetPhotoWallActivity with the child's id.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.entity.User;

import java.util.List;

public class UploadImageFragmentShell extends Fragment {
    /**
     * Child found by id in onCreateView; stays null before that, and the forwarding setters
     * dereference it.
     */
    UploadImageFragment mFragmentShowData;

    @InjectView(R.id.tv_below_hint)
    TextView mTvBelowHint;

    @InjectView(R.id.tv_into_net_album)
    TextView mTvIntoNetAlbum;

    @InjectView(R.id.tv_disease_image_title)
    TextView mTvTitle;

    @InjectView(R.id.tv_photograph_tip)
    TextView mTvPhotographTip;

    @InjectView(R.id.layout_top_hint)
    View mLayoutTopHint;

    @InjectView(R.id.layout_bottom_hint)
    View mLayoutBottomHint;

    @InjectView(R.id.tv_top_hint)
    TextView mTvTopHint;

    public static final int REQUEST_CODE_NET_PHOTO = 4;//选择网络图片

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_upload_image_shell, container, false);
        ButterKnife.inject(this, contentView);
        // The child must be declared in fragment_upload_image_shell under
        // fragment_choose_input_method, since it is looked up through the child fragment manager.
        mFragmentShowData = (UploadImageFragment) getChildFragmentManager().findFragmentById(R.id.fragment_choose_input_method);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logged in: the link is built and the bottom area shown. Otherwise the link is hidden,
        // and the bottom area goes only if the below hint is also GONE.
        if (User.newInstance().isLogined()) {
            setNetAlbumSpan();
            mLayoutBottomHint.setVisibility(View.VISIBLE);
        } else {
            mTvIntoNetAlbum.setVisibility(View.GONE);
            if (mTvBelowHint.getVisibility() == View.GONE) {
                mLayoutBottomHint.setVisibility(View.GONE);
            }
        }
    }

    private void setNetAlbumSpan() {
        String intoNetAlbumStr = getString(R.string.into_net_album);
        SpannableString spannableString = new SpannableString(intoNetAlbumStr);
        // Only the last six characters become clickable, so the string needs at least six
        // characters or setSpan throws.
        int start = intoNetAlbumStr.length() - 6;
        int end = intoNetAlbumStr.length();
        spannableString.setSpan(new TextClickSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_46a0f0)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvIntoNetAlbum.setText(spannableString);
        // Without LinkMovementMethod, taps would never reach the ClickableSpan.
        mTvIntoNetAlbum.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setNetAlbumStyle(int color, int textSize) {
        mTvIntoNetAlbum.setTextColor(color);
        // A size of 0 or less keeps the current size; setTextSize reads the value in sp.
        if (textSize > 0) {
            mTvIntoNetAlbum.setTextSize(textSize);
        }
    }

    public void setId(String id) {
        mFragmentShowData.setid(id);
    }

    public void setType(String type) {
        mFragmentShowData.setType(type);
    }

    public void setIsServiceTime(boolean isServiceTime) {
        mFragmentShowData.setIsServiceTime(isServiceTime);
    }

    public void setIsServiceTimeDesc(String isServiceTimeDesc) {
        mFragmentShowData.setIsServiceTimeDesc(isServiceTimeDesc);
    }

    /**
     * Replaces the child's data source; it must run before the child's init reads it in
     * onActivityCreated.
     */
    public void setIFragmentShowData(UploadImageFragment.IFragmentShowData mIFragmentShowData) {
        mFragmentShowData.mIFragmentShowData = mIFragmentShowData;
    }

    public void showTitle() {
        mTvTitle.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        mTvTitle.setVisibility(View.GONE);
    }

    /**
     * Empty or null text leaves the title as it is rather than hiding it.
     */
    public void setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTvTitle.setText(text);
            showTitle();
        }
    }


    public void showPhotographTip() {
        setPhotographTipSpan();
        mTvPhotographTip.setVisibility(View.VISIBLE);
        mLayoutTopHint.setVisibility(View.VISIBLE);
    }

    /**
     * The top area stays visible while the top hint is still showing.
     */
    public void hidePhotographTip() {
        mTvPhotographTip.setVisibility(View.GONE);
        if (mTvTopHint.getVisibility() == View.GONE) {
            mLayoutTopHint.setVisibility(View.GONE);

        }
    }

    /**
     * Empty text hides only the hint; the area goes only once the photograph tip is also GONE.
     */
    public void setTopHint(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTvTopHint.setText(text);
            mTvTopHint.setVisibility(View.VISIBLE);
            mLayoutTopHint.setVisibility(View.VISIBLE);
        } else {
            mTvTopHint.setVisibility(View.GONE);
            if (mTvPhotographTip.getVisibility() == View.GONE) {
                mLayoutTopHint.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Mirrors setTopHint for the bottom area, paired with the net album link.
     */
    public void setTvBelowHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            mTvBelowHint.setText(hint);
            mTvBelowHint.setVisibility(View.VISIBLE);
            mLayoutBottomHint.setVisibility(View.VISIBLE);
        } else {
            mTvBelowHint.setVisibility(View.GONE);
            if (mTvIntoNetAlbum.getVisibility() == View.GONE) {
                mLayoutBottomHint.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Same six-character link pattern as setNetAlbumSpan, using PhotographTipClickableSpan on the
     * photograph tip text.
     */
    private void setPhotographTipSpan() {
        String intoNetAlbumStr = getString(R.string.photograph_tip);
        SpannableString spannableString = new SpannableString(intoNetAlbumStr);
        int start = intoNetAlbumStr.length() - 6;
        int end = intoNetAlbumStr.length();
        spannableString.setSpan(new PhotographTipClickableSpan(getActivity()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_46a0f0)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPhotographTip.setText(spannableString);
        mTvPhotographTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public List<BaseEntity> getListData() {
        // Returns null when the child was never found.
        return mFragmentShowData == null ? null : mFragmentShowData.gd_content.getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void hideRightTexts() {
        mFragmentShowData.hideRightTexts();
    }

    public void showRightTexts() {
        mFragmentShowData.showRightTexts();

    }

    private class TextClickSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.common_blue));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            // Passes the child's id, which is null if neither setId nor an album open has set it
            // yet.
            SimpleNetPhotoWallActivity.startActivityForResult(getActivity(), REQUEST_CODE_NET_PHOTO, mFragmentShowData.getid());
        }
    }

    public void hideBottomLayout() {
        mLayoutBottomHint.setVisibility(View.GONE);
    }

    public void showBottomLayout() {
        mLayoutBottomHint.setVisibility(View.VISIBLE);
    }
}
