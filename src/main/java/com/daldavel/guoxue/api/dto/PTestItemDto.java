/*
 * Serializable bean for one added test. Only habitId is renamed, from habit_id.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A habit test the user has added. stage is "0" to "4", week "1" to "7".
 */
public class PTestItemDto implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id ;
    /**
     * Read from the JSON key habit_id.
     */
    @JSONField(name = "habit_id")
    private String habitId ;
    private String name ;
    /** "人格" 或其他（习惯） */
    private String type ;
    /**
     * Stage and week are digit text here, while HistoryDetailDto uses Chinese numerals for the
     * same ideas.
     */
    private String stage ;
    private String week ;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getHabitId() {
        return habitId;
    }
    public void setHabitId(String habitId) {
        this.habitId = habitId;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getStage() {
        return stage;
    }
    public void setStage(String stage) {
        this.stage = stage;
    }
    public String getWeek() {
        return week;
    }
    public void setWeek(String week) {
        this.week = week;
    }
}
