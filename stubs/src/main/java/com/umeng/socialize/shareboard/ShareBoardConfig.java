// Stand-in for Umeng share: the look of the share board.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
	private boolean indicatorVisibility = true;

	public ShareBoardConfig setIndicatorVisibility(boolean visible) {
		this.indicatorVisibility = visible;
		return this;
	}
}
