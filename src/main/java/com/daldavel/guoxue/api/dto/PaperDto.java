/*
 * Describes a test paper and a user's result on it, decoded through @JSONField keys. Every server
 * value is kept as a String, including count, score and right_num, so callers parse them before
 * doing arithmetic. The two public fields carry no @JSONField name.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PaperDto implements Serializable{
	/**
	 * A fixed serial ID keeps serialized instances readable while the class stays compatible.
	 */
	private static final long serialVersionUID = -2992770733103928319L;
	@JSONField(name = "id")
	private String id ;
	@JSONField(name = "title")
	private String title ;
	@JSONField(name = "count")
	private String count ;
	@JSONField(name = "paper_id")
	private String paperId ;
	/**
	 * Key right_num is read into correctNum as text.
	 */
	@JSONField(name = "right_num")
	private String correctNum ;
	@JSONField(name = "score")
	private String score ;
	/**
	 * Key answers is read as one string into correctAnswers.
	 */
	@JSONField(name = "answers")
	private String correctAnswers ;
	@JSONField(name = "userPaperId")
	private String userPaperId ;
	/**存储正确的答案*/
	public String[] correctAnswerArray ;
	/**
	 * Starts as the text "0", matching the string form of the other counts.
	 */
	public String hasAnswerdNum = "0" ;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getPaperId() {
		return paperId;
	}
	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}
	public String getCorrectNum() {
		return correctNum;
	}
	public void setCorrectNum(String correctNum) {
		this.correctNum = correctNum;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getCorrectAnswers() {
		return correctAnswers;
	}
	public void setCorrectAnswers(String correctAnswers) {
		this.correctAnswers = correctAnswers;
	}
	public String getUserPaperId() {
		return userPaperId;
	}
	public void setUserPaperId(String userPaperId) {
		this.userPaperId = userPaperId;
	}
	
	
	
}
