// Stand-in for the WeChat SDK (com.tencent.mm.sdk): a request to share a message in WeChat.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
	public static class Req extends BaseReq {
		public WXMediaMessage message;
	}
}
