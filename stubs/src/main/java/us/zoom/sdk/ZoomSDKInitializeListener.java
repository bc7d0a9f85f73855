// Stand-in for the Zoom SDK: told how initialisation ended.
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
	void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);
}
