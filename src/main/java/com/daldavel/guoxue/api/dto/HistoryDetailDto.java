/*
 * Fastjson bean for one test's history. The per-stage records arrive as a list, and the client
 * regroups them into mRecords by stage index.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import android.util.SparseArray;
import java.util.List;
import java.util.Set;

/**
 * Record of one habit test: per stage, the weekdays done. mRecords is built on the client from
 * records (stage index to weekdays) and never goes into the JSON.
 */
public class HistoryDetailDto {
    private String content ;
    /**
     * Null when the key is absent; each entry is one stage.
     */
    private List<TestRecordDto> records ;
    /** 阶段序号（0-3）对应的星期 */
    @JSONField(serialize = false, deserialize = false)
    public SparseArray<Set<String>> mRecords ;

    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public List<TestRecordDto> getRecords() {
        return records;
    }
    public void setRecords(List<TestRecordDto> records) {
        this.records = records;
    }

    /**
     * stage is a numeral "一" to "四"; week holds "一" to "日".
     */
    public static class TestRecordDto {
        /**
         * The stage numerals run in order to the indexes of mRecords: "一" is 0, "二" is 1 and "四"
         * is 3.
         */
        private String stage ;
        /**
         * A Set, so each weekday appears at most once per stage.
         */
        private Set<String> week ;

        public String getStage() {
            return stage;
        }
        public void setStage(String stage) {
            this.stage = stage;
        }
        public Set<String> getWeek() {
            return week;
        }
        public void setWeek(Set<String> week) {
            this.week = week;
        }
    }
}
