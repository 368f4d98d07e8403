/*
 * Holds article lists grouped by school level, filled by fastjson from the JSON keys youeryuan,
 * xiaoxue, zhongxue and daxue named in each @JSONField. A list stays null when its key is missing
 * from the reply.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CampusArticleDto {
	/**
	 * The name attribute sets the JSON key read into this field, so the Java field can be renamed
	 * without changing what the server must send.
	 */
	@JSONField(name = "youeryuan")
	/**幼儿园文章*/
	private List<ArticleDto> kindergardenArticle  ;
	@JSONField(name = "xiaoxue")
	/**小学文章*/
	private List<ArticleDto> primarySchoolArticle ;
	@JSONField(name = "zhongxue")
	/**中学文章*/
	private List<ArticleDto> highSchoolArticle ;
	@JSONField(name = "daxue")
	/**大学文章*/
	private List<ArticleDto> universityArticle ;
	
	/**
	 * Getters return the stored list itself, so changes through it affect this object.
	 */
	public List<ArticleDto> getKindergardenArticle() {
		return kindergardenArticle;
	}
	public void setKindergardenArticle(List<ArticleDto> kindergardenArticle) {
		this.kindergardenArticle = kindergardenArticle;
	}
	public List<ArticleDto> getPrimarySchoolArticle() {
		return primarySchoolArticle;
	}
	public void setPrimarySchoolArticle(List<ArticleDto> primarySchoolArticle) {
		this.primarySchoolArticle = primarySchoolArticle;
	}
	public List<ArticleDto> getHighSchoolArticle() {
		return highSchoolArticle;
	}
	public void setHighSchoolArticle(List<ArticleDto> highSchoolArticle) {
		this.highSchoolArticle = highSchoolArticle;
	}
	public List<ArticleDto> getUniversityArticle() {
		return universityArticle;
	}
	public void setUniversityArticle(List<ArticleDto> universityArticle) {
		this.universityArticle = universityArticle;
	}
	
}
