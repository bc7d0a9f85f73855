/*
 * Callback through which newly picked photos are passed to a listener.
 */
package com.selvotec.ptt.flow.canreply;

import com.selvotec.android.base.recording.location.PhotoCallBack;

public interface IPhotoCallBackListener {
  void onPhotoCallBack(PhotoCallBack photoCallBack);
}
