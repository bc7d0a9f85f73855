/*
 * Response holding share data: content wraps a Share with title, synopsis, body text and URL
 * strings.
 */
package com.selvotec.reservation.entity;

import com.selvotec.android.base.api.ResponseData;

public class ShareDoctorEntity extends ResponseData{
	public ShareDoctorInfo content;
	public static class ShareDoctorInfo {
		public Share share;
	}
	public class Share {
		public String content;
		public String synopsis;
		public String title;
		public String url;
	}
}
