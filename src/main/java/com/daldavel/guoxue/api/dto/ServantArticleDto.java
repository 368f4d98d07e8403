/*
 * Holds one ArticleDto per section, each read from its own JSON key: offical_sense, leader_guoxue,
 * famous_dialogue and presence_guoxue. Unlike the campus types, these are single objects rather
 * than lists.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

public class ServantArticleDto {
	@JSONField(name = "offical_sense")
	/**政务风采*/
	private ArticleDto officalArticle  ;
	@JSONField(name = "leader_guoxue")
	/**领导爱国学*/
	private ArticleDto leaderArticle ;
	@JSONField(name = "famous_dialogue")
	/**名人对话*/
	private ArticleDto dialogueArticle ;
	@JSONField(name = "presence_guoxue")
	/**文体展示*/
	private ArticleDto cultureArticle ;
	/**
	 * Each getter returns null when its key was absent from the reply.
	 */
	public ArticleDto getOfficalArticle() {
		return officalArticle;
	}
	public void setOfficalArticle(ArticleDto officalArticle) {
		this.officalArticle = officalArticle;
	}
	public ArticleDto getLeaderArticle() {
		return leaderArticle;
	}
	public void setLeaderArticle(ArticleDto leaderArticle) {
		this.leaderArticle = leaderArticle;
	}
	public ArticleDto getDialogueArticle() {
		return dialogueArticle;
	}
	public void setDialogueArticle(ArticleDto dialogueArticle) {
		this.dialogueArticle = dialogueArticle;
	}
	public ArticleDto getCultureArticle() {
		return cultureArticle;
	}
	public void setCultureArticle(ArticleDto cultureArticle) {
		this.cultureArticle = cultureArticle;
	}
	
}
