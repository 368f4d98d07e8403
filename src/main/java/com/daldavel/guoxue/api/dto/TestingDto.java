/*
 * Maps a test reply into three fields by JSON key, exposing them through plain getters and
 * setters.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Set;

public class TestingDto {
	/**save_id：最后一题回答之后返回
	 * selected_ids：本次抽出的题id，JSON 数组（与提交的 option_ids 同形），需
	 * 要把本次随机抽出的题目id数组保存在本地 list：本次抽出的题目
	 */
	@JSONField(name = "save_id")
	private String saveId ;
	/**
	 * Question entries under key list; null when the key is absent.
	 */
	@JSONField(name = "list")
	private List<TestedItemDto> items ;
	/**
	 * Declared as a Set, so an id repeated in the JSON array is kept once, and the array order is
	 * not guaranteed to survive.
	 */
	@JSONField(name = "selected_ids")
	private Set<String> selectedIds ;
	
	public Set<String> getSelectedIds() {
		return selectedIds;
	}
	public void setSelectedIds(Set<String> selectedIds) {
		this.selectedIds = selectedIds;
	}
	public List<TestedItemDto> getItems() {
		return items;
	}
	public void setItems(List<TestedItemDto> items) {
		this.items = items;
	}
	public String getSaveId() {
		return saveId;
	}
	public void setSaveId(String saveId) {
		this.saveId = saveId;
	}
	
}
