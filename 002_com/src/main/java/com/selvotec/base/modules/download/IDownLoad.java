/*
 * Starts a download of the given version from url.
 */
package com.selvotec.base.modules.download;

public interface IDownLoad {
	void exe(String version,String url);
}
