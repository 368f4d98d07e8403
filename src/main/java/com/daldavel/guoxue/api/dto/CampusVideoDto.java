/*
 * Holds video lists grouped by school level, decoded from the JSON keys youeryuan, xiaoxue,
 * zhongxue and daxue named in each @JSONField. Any level missing from the reply leaves its list
 * null.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CampusVideoDto {
	@JSONField(name = "youeryuan")
	/**幼儿园视频*/
	private List<VideoDto> kindergardenVideo  ;
	@JSONField(name = "xiaoxue")
	/**小学视频*/
	private List<VideoDto> primarySchoolVideo ;
	@JSONField(name = "zhongxue")
	/**中学视频*/
	private List<VideoDto> highSchoolVideo ;
	@JSONField(name = "daxue")
	/**大学视频*/
	private List<VideoDto> universityVideo ;
	
	/**
	 * Accessors return and store the list reference directly, so callers must check for null.
	 */
	public List<VideoDto> getKindergardenVideo() {
		return kindergardenVideo;
	}
	public void setKindergardenVideo(List<VideoDto> kindergardenVideo) {
		this.kindergardenVideo = kindergardenVideo;
	}
	public List<VideoDto> getPrimarySchoolVideo() {
		return primarySchoolVideo;
	}
	public void setPrimarySchoolVideo(List<VideoDto> primarySchoolVideo) {
		this.primarySchoolVideo = primarySchoolVideo;
	}
	public List<VideoDto> getHighSchoolVideo() {
		return highSchoolVideo;
	}
	public void setHighSchoolVideo(List<VideoDto> highSchoolVideo) {
		this.highSchoolVideo = highSchoolVideo;
	}
	public List<VideoDto> getUniversityVideo() {
		return universityVideo;
	}
	public void setUniversityVideo(List<VideoDto> universityVideo) {
		this.universityVideo = universityVideo;
	}
}
