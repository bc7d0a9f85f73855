package com.selvotec.ptt.me.telcase;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.share.WebShareBuilder;

/**
 * Detail of one phone consultation: an intention (enter type 241) or an order (242), whose id is
 * the item id. TelCaseDetailFragment shows it, its list fragment loads it; the title bar offers
 * sharing when the order allows it.
 */
public class TelCaseDetailActivity extends AbsBaseActivity {

    private static final String EXTRA_ENTER_TYPE = "enterType";
    private static final String EXTRA_ITEM_ID = "itemId";
    private static final String EXTRA_IS_SHOW_PROMOTION_ICON = "isShowPromotionIcon";
    private static final String EXTRA_IS_RE_BOOKING = "isReBooking";
    private static final String EXTRA_IS_ENJOY_TEL_PROMOTION = "isEnjoyTelPromotion";
    private static final String EXTRA_IS_FROM_PAY_SUCCESS = "isFromPaySuccess";

    /**
     * Whether the case shown last carries the phone consultation promotion mark.
     */
    public static boolean isShowPromotionIcon;
    public boolean isFromPaySuccess;
    private int enterType;
    private String itemId;
    private TelCaseDetailFragment telCaseDetailFragment;
    private TextView tvShare;
    private TelOrderDetailEntity.Share share;

    public static void startTelCaseDetailActivity(Activity activity, int enterType, String itemId) {
        Intent intent = new Intent(activity, TelCaseDetailActivity.class);
        intent.putExtra(EXTRA_ENTER_TYPE, enterType);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        activity.startActivity(intent);
    }

    /**
     * The three flags are "1" for yes: the promotion mark, booking again and the promotion price.
     */
    public static void startTelCaseDetailActivityForResult(Activity activity, int enterType, String itemId,
                                                           String isShowPromotionIcon, String isReBooking,
                                                           String isEnjoyTelPromotion, int requestCode) {
        Intent intent = new Intent(activity, TelCaseDetailActivity.class);
        intent.putExtra(EXTRA_ENTER_TYPE, enterType);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        intent.putExtra(EXTRA_IS_SHOW_PROMOTION_ICON, isShowPromotionIcon);
        intent.putExtra(EXTRA_IS_RE_BOOKING, isReBooking);
        intent.putExtra(EXTRA_IS_ENJOY_TEL_PROMOTION, isEnjoyTelPromotion);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_telcase_detail;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        enterType = intent.getIntExtra(EXTRA_ENTER_TYPE, 0);
        itemId = intent.getStringExtra(EXTRA_ITEM_ID);
        isFromPaySuccess = intent.getBooleanExtra(EXTRA_IS_FROM_PAY_SUCCESS, false);
        isShowPromotionIcon = TextUtils.equals("1", intent.getStringExtra(EXTRA_IS_SHOW_PROMOTION_ICON));
        telCaseDetailFragment = (TelCaseDetailFragment) getFragmentById(R.id.fragment_telcase_detail);
        tvShare = (TextView) findViewById(R.id.tv_share);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    public int getEnterType() {
        return enterType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setTelCaseDetailFragmentStatus(int status) {
        telCaseDetailFragment.setFragmentStatus(status);
    }

    public void initFragmentData(IntentionDetailEntity entity) {
        telCaseDetailFragment.initData(entity);
    }

    public void setShareBtnVisibility(int visibility, TelOrderDetailEntity.Share share) {
        this.share = share;
        tvShare.setVisibility(share == null ? View.GONE : visibility);
    }

    public void showShareDialog() {
        if (share != null) {
            new WebShareBuilder(this)
                    .setDefaultSharemedias()
                    .setTitle(share.title)
                    .setText(share.content)
                    .setUrl(share.url)
                    .openShareBoard();
        }
    }
}
