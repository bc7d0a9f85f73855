/*
 * A fragment that shows a photo-entry panel with optional top and bottom hint rows and a link to a
 * net album. onCreateView inflates the layout, binds its views and finds the child
 * FragmentShowData, which the data methods such as setId, setTipInfo and getListData pass through
 * to. Each hint container is hidden only when both of its texts are gone, so the show and hide
 * methods check the sibling text before collapsing it. Apart from getListData, the public methods
 * dereference views or the child without checks, so they belong between onCreateView and
 * onDestroyView.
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
import com.selvotec.android.utils.UtilLog;

import java.util.List;

public class AddPhotoFragment extends Fragment {


    @InjectView(R.id.layout_disease_image_title)
    View mLayoutTitle;
    @InjectView(R.id.tv_tip_important)
    View mTvImportant;
    @InjectView(R.id.layout_top_hint)
    View mLayoutTopHint;
    @InjectView(R.id.tv_top_hint)
    TextView mTvTopHint;
    @InjectView(R.id.tv_photograph_tip)
    TextView mTvPhotographTip;
    @InjectView(R.id.layout_bottom_hint)
    View mLayoutBottomHint;
    @InjectView(R.id.tv_below_hint)
    TextView mTvBelowHint;
    @InjectView(R.id.tv_into_net_album)
    TextView mTvIntoNetAlbum;
    /**
     * Found by id in the inflated layout, this is null if that fragment is absent, and only
     * getListData checks for null.
     */
    FragmentShowData mFragmentShowData;

    /**
     * This request code goes with the photo wall launch so the result can be told apart.
     */
    public static final int REQUEST_CODE_NET_PHOTO = 4;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        UtilLog.e("历史图片", "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_add_photo, container, false);
        ButterKnife.inject(this, rootView);
        mFragmentShowData = (FragmentShowData) getChildFragmentManager().findFragmentById(R.id.fragment_choose_input_method);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        UtilLog.e("历史图片", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // A logged-in user gets the clickable album link and a visible bottom row. Otherwise the
        // link is hidden, and the row collapses only if the below hint is also gone.
        if (User.newInstance().isLogined()) {
            setNetAlbumSpan();
            mLayoutBottomHint.setVisibility(View.VISIBLE);

        } else {
            mTvIntoNetAlbum.setVisibility(View.GONE);
            if(mTvBelowHint.getVisibility()==View.GONE){
                mLayoutBottomHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置提示点击事件
     */
    private void setPhotographTipSpan() {

        String tip = getString(R.string.photograph_tip);
        SpannableString spannableString = new SpannableString(tip);
        // The last six characters of the string become the tappable, coloured part, so the string
        // must have at least six characters. For a 20-character tip the span covers 14 to 20.
        int start = tip.length() - 6;
        int end = tip.length();
        spannableString.setSpan(new PhotographTipClickableSpan(getActivity()), start, end , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_46a0f0)), start, end , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPhotographTip.setText(spannableString);
        // Without LinkMovementMethod the TextView passes no taps to the ClickableSpan.
        mTvPhotographTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 跳转图库的字体点击事件
     */
    private void setNetAlbumSpan() {
        UtilLog.e("历史图片", "setNetAlbumSpan");
        String text = getString(R.string.into_net_album);
        SpannableString spannableString = new SpannableString(text);
        // Same rule as the photograph tip: the last six characters form the link, and this uses
        // the into_net_album string.
        int start = text.length() - 6;
        int end = text.length();
        spannableString.setSpan(new TextClickSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_46a0f0)), start, end , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvIntoNetAlbum.setText(spannableString);
        mTvIntoNetAlbum.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The link is drawn in common_blue with an underline, and tapping it opens the net photo wall
     * for the child's current id.
     */
    private class TextClickSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.common_blue));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            // The id is read at tap time, so a later setId is still picked up.
            UtilLog.e("历史图片", "click id = " + mFragmentShowData.getid());
            SimpleNetPhotoWallActivity.startActivityForResult(getActivity(), REQUEST_CODE_NET_PHOTO,mFragmentShowData.getid());
        }

    }


    public void showTitle() {
        mLayoutTitle.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        mLayoutTitle.setVisibility(View.GONE);
    }

    public void showImportantTag() {
        mTvImportant.setVisibility(View.VISIBLE);
    }

    public void hideImportantTag() {
        mTvImportant.setVisibility(View.GONE);
    }

    public void hideRightTexts() {
        mFragmentShowData.hideRightTexts();
    }

    public void showRightTexts() {
        mFragmentShowData.showRightTexts();
    }

    /**
     * The span is rebuilt on each call, and the top row is forced visible along with the tip.
     */
    public void showPhotographTip() {
        setPhotographTipSpan();
        mTvPhotographTip.setVisibility(View.VISIBLE);
        mLayoutTopHint.setVisibility(View.VISIBLE);
    }

    /**
     * The top row stays visible if the top hint text is still showing.
     */
    public void hidePhotographTip() {
        mTvPhotographTip.setVisibility(View.GONE);
        if (mTvTopHint.getVisibility() == View.GONE) {
            mLayoutTopHint.setVisibility(View.GONE);
        }
    }

    /**
     * The colour is always applied, but a size of zero or less keeps the current size.
     * TextView.setTextSize(int) reads the value as sp.
     */
    public void setNetAlbumStyle(int color, int textSize) {
        mTvIntoNetAlbum.setTextColor(color);
        if (textSize > 0) {
            mTvIntoNetAlbum.setTextSize(textSize);
        }
    }

    public void setId(String id) {
        mFragmentShowData.setid(id);
    }

    public void setIFragmentShowData(FragmentShowData.IFragmentShowData iFragmentShowData) {
        mFragmentShowData.mIFragmentShowData = iFragmentShowData;
    }

    /**
     * A non-empty hint shows both the text and its row. An empty or null hint hides the text and
     * collapses the row only when the photograph tip is gone too.
     */
    public void setTopHint(String topHint) {
        if (!TextUtils.isEmpty(topHint)) {
            mTvTopHint.setText(topHint);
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
     * This works like setTopHint, but for the bottom row, with the album link as the sibling that
     * keeps the row open.
     */
    public void setTvBelowHint(String bottomHint) {
        if (!TextUtils.isEmpty(bottomHint)) {
            mTvBelowHint.setText(bottomHint);
            mTvBelowHint.setVisibility(View.VISIBLE);
            mLayoutBottomHint.setVisibility(View.VISIBLE);
        } else {
            mTvBelowHint.setVisibility(View.GONE);
            if (mTvIntoNetAlbum.getVisibility() == View.GONE) {
                mLayoutBottomHint.setVisibility(View.GONE);
            }
        }
    }

    public void setTipInfo(String TipId, String firstTipTextColor, String itemTagTitle, boolean is_import, boolean photosAssociation) {
        mFragmentShowData.setTipInfo(TipId,firstTipTextColor,itemTagTitle,is_import,photosAssociation);
    }

    public List<BaseEntity> getListData() {
        // This returns null when no child fragment was found; otherwise it returns the data of the
        // child's gd_content.
        return mFragmentShowData==null ? null :mFragmentShowData.gd_content.getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls every bound view, so the view methods above must not run after this point.
        ButterKnife.reset(this);
    }
}
