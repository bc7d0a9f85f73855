package com.selvotec.android.activity.bookingorder;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.android.utils.ShareContentUtils.ShareContentUtil;

/***
 * 预约成功分享
 */

public class BookingCallBackShareActivity extends AbsPreBaseActivity {

	@Override
	protected int getLayoutID() {
		return R.layout.pre_activity_booking_callback_share;
	}

	@Override
	protected void init() {
		// Binds the share button's click handler through the generated injector. Without this
		// call, tapping the share button does nothing.
		ButterKnife.inject(this);
	}

	@Override
	protected boolean isOpenTitleBar() {
		return true;
	}

	@Override
	protected String getTitleContentBuyStr() {
		return getString(R.string.callback_commit_success);
	}

	@OnClick(R.id.tv_share_to_others)
	public void onShareClick() {
		ShareContentUtil share = new ShareContentUtil(this);
		// The share title and text come from string resources. The link is fixed and carries a
		// "from" query parameter.
		share.setShareContent(getString(R.string.share_title), getString(R.string.share_content),
				"http://m.share-host.example/touch/weixin/share4booking?from=wapbottom");
		// A new ShareContentUtil is built on every tap, so no share state carries over between taps.
		share.openShare();
	}
}
