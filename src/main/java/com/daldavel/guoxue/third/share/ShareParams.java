/*
 * Mutable holder of what a share sends, filled by chained setters that each return this instance.
 * Every field may stay null: IWechat sends nothing without a url and uses its logo when imageUrl
 * is empty.
 */
package com.daldavel.guoxue.third.share;

public class ShareParams {

	private String imageUrl;
	private String url;
	private String title;
	private String description;
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public ShareParams setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
		return self();
	}
	public String getUrl() {
		return url;
	}

	public ShareParams setUrl(String url) {
		this.url = url;
		return self();
	}
	
	private ShareParams self(){
		return this;
	}

	public String getTitle() {
		return title;
	}

	public ShareParams setTitle(String title) {
		this.title = title;
		return self();
	}

	public String getDescription() {
		return description;
	}

	public ShareParams setDescription(String description) {
		this.description = description;
		return self();
	}

}
