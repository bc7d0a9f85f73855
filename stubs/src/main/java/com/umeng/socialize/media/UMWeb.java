// Stand-in for Umeng share: a web page to share.
package com.umeng.socialize.media;

public class UMWeb {
	private final String url;
	private String title;
	private String description;
	private UMImage thumb;

	public UMWeb(String url) {
		this.url = url;
	}

	public UMWeb(String url, String title, String description, UMImage thumb) {
		this.url = url;
		this.title = title;
		this.description = description;
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setThumb(UMImage thumb) {
		this.thumb = thumb;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
