/*
 * Holds interaction lists grouped by school level, read by fastjson from the JSON keys youeryuan,
 * xiaoxue, zhongxue and daxue given in each @JSONField. A missing key leaves its list null.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CampusInteractDto {
	/**
	 * These keys match those of the article and video campus types, so the same reply layout
	 * serves all three.
	 */
	@JSONField(name = "youeryuan")
	/**幼儿园互动*/
	private List<InteractDto> kindergardenInteract  ;
	@JSONField(name = "xiaoxue")
	/**小学互动*/
	private List<InteractDto> primarySchoolInteract ;
	@JSONField(name = "zhongxue")
	/**中学互动*/
	private List<InteractDto> highSchoolInteract ;
	@JSONField(name = "daxue")
	/**大学互动*/
	private List<InteractDto> universityInteract ;
	/**
	 * Getters hand back the stored list itself, with no copy and no null replacement.
	 */
	public List<InteractDto> getKindergardenInteract() {
		return kindergardenInteract;
	}
	public void setKindergardenInteract(List<InteractDto> kindergardenInteract) {
		this.kindergardenInteract = kindergardenInteract;
	}
	public List<InteractDto> getPrimarySchoolInteract() {
		return primarySchoolInteract;
	}
	public void setPrimarySchoolInteract(List<InteractDto> primarySchoolInteract) {
		this.primarySchoolInteract = primarySchoolInteract;
	}
	public List<InteractDto> getHighSchoolInteract() {
		return highSchoolInteract;
	}
	public void setHighSchoolInteract(List<InteractDto> highSchoolInteract) {
		this.highSchoolInteract = highSchoolInteract;
	}
	public List<InteractDto> getUniversityInteract() {
		return universityInteract;
	}
	public void setUniversityInteract(List<InteractDto> universityInteract) {
		this.universityInteract = universityInteract;
	}
	
	
	
}
