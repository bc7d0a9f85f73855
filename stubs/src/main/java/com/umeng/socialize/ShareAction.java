// Stand-in for Umeng share: a share reports onStart, then onError when the platform's client is
// missing; an installed client is handed the page (title, text, link) with ACTION_SEND and, as it
// never answers here, the share ends in onCancel. The share board lists the platforms to pick
// one; closing it picks none (onCancel).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
	private final Activity activity;
	private SHARE_MEDIA platform;
	private SHARE_MEDIA[] displayList;
	private UMShareListener callback;
	private UMWeb web;
	private UMImage[] images;
	private String text;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... list) {
		this.displayList = list;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	public ShareAction withMedia(UMWeb web) {
		this.web = web;
		return this;
	}

	public ShareAction withMedias(UMImage... images) {
		this.images = images;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public void share() {
		if (callback != null) {
			callback.onStart(platform);
		}
		if (platform == null || !UMShareAPI.isClientInstalled(activity, platform)) {
			if (callback != null) {
				callback.onError(platform, new IllegalStateException("share client not installed"));
			}
			return;
		}
		Intent send = new Intent(Intent.ACTION_SEND).setPackage(platform.getClientPackage()).setType("text/plain");
		if (web != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
			send.putExtra(Intent.EXTRA_TEXT, (web.getDescription() != null ? web.getDescription() + "\n" : "") + web.getUrl());
		} else {
			send.putExtra(Intent.EXTRA_TEXT, text);
		}
		activity.startActivity(send);
		if (callback != null) {
			callback.onCancel(platform);
		}
	}

	public void open(ShareBoardConfig config) {
		final SHARE_MEDIA[] list = displayList != null ? displayList : new SHARE_MEDIA[0];
		String[] names = new String[list.length];
		for (int i = 0; i < list.length; i++) {
			names[i] = list[i].name();
		}
		new AlertDialog.Builder(activity)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setPlatform(list[which]).share();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (callback != null) {
							callback.onCancel(platform);
						}
					}
				})
				.show();
	}
}
