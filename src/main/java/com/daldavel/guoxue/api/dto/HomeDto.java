/*
 * Home reply payload: an AdDto list read from key img, plus two ActDto lists read from
 * latestActivity and latestInfo.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HomeDto {
	@JSONField(name = "img")
	private List<AdDto> ads  ;
	@JSONField(name = "latestActivity")
	private List<ActDto> lastActs  ;
	/**
	 * Shares the ActDto item type with lastActs, so both lists decode the same fields.
	 */
	@JSONField(name = "latestInfo")
	private List<ActDto> lastHeadline  ;
	
	public List<AdDto> getAds() {
		return ads;
	}
	public void setAds(List<AdDto> ads) {
		this.ads = ads;
	}
	public List<ActDto> getLastActs() {
		return lastActs;
	}
	public void setLastActs(List<ActDto> lastActs) {
		this.lastActs = lastActs;
	}
	public List<ActDto> getLastHeadline() {
		return lastHeadline;
	}
	public void setLastHeadline(List<ActDto> lastHeadline) {
		this.lastHeadline = lastHeadline;
	}
	
}
