// Stand-in for the WeChat SDK (com.tencent.mm.sdk): a message to share, with its title,
// description, thumbnail and content object.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public final void setThumbImage(Bitmap thumb) {
		if (thumb == null) {
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
		thumbData = out.toByteArray();
	}
}
