/*
 * Callback through which a photo deletion is passed to a listener such as the reply bar.
 */
package com.selvotec.ptt.flow.canreply;

import com.selvotec.android.base.components.resource.photoRes.callback.DeletePhotoCallBack;

public interface IDeletePhotoCallBackListener {
	  void onDeletePhotoCallBack(DeletePhotoCallBack deletePhotoCallBack);
}
