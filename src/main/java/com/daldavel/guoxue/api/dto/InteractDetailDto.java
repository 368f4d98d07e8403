/*
 * Detail reply for one interaction: the InteractDto under key interact and its replies under key
 * reply, held as comments.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class InteractDetailDto {
	@JSONField(name = "reply")
	private List<InteractCommentDto> comments ;
	@JSONField(name = "interact")
	private InteractDto interact ;
	
	public List<InteractCommentDto> getComments() {
		return comments;
	}
	public void setComments(List<InteractCommentDto> comments) {
		this.comments = comments;
	}
	public InteractDto getInteract() {
		return interact;
	}
	public void setInteract(InteractDto interact) {
		this.interact = interact;
	}
	
}
