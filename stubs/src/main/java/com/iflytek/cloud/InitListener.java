// Stand-in for the iFlytek speech SDK: told when an engine is ready (the app passes none).
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
