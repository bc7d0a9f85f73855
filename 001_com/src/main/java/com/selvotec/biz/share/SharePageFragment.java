/*
 * Shows the share panel of the evaluation-complete page. On init it injects its views, marks
 * itself loaded, and takes the completion content from the host SharePageActivity, showing its
 * success text in the coins view. Tapping the share row opens a share board filled from the
 * content's share url, title and text. A finished share closes the host activity, and so does the
 * back text.
 */
package com.selvotec.biz.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.biz.yizhen.bean.EvaluateCompleteEntity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePageFragment extends AbsBaseFragment {
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.rl_share)
    RelativeLayout rlShare;
    @InjectView(R.id.tv_share_back)
    TextView tvShareBack;
    @InjectView(R.id.tv_coins_in)
    TextView tvCoinsIn;

    EvaluateCompleteEntity.Content content;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_share_page;
    }

    @Override
    protected void init(Bundle savedInstanceState, View mContentView) {
        ButterKnife.inject(this, mContentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // The cast assumes the host is SharePageActivity; content comes from that activity's init,
        // so the Intent extra must already have been read.
        SharePageActivity activity = (SharePageActivity) getActivity();
        content = activity.getmSuccessContent();
        // When the text is null or empty, the coins view keeps the text its layout gives it.
        if (!TextUtils.isEmpty(content.evaluateSuccessContent)) {
            tvCoinsIn.setText(content.evaluateSuccessContent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.rl_share, R.id.tv_share_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                showShareArea();
                break;
            case R.id.tv_share_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * Reads content.share at tap time from the content taken in init; mUMShareListener receives
     * the outcome of the share.
     */
    private void showShareArea() {
        new WebShareBuilder(getActivity()).setDefaultSharemedias().setCallback(mUMShareListener)
                .setUrl(content.share.url)
                .setTitle(content.share.title)
                .setText(content.share.content)
                .openShareBoard();
    }

    /**
     * Only onResult acts, by finishing the host activity; start, error and cancel leave the page
     * open.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            getActivity().finish();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

}
