package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A submitted paper: each question with its right options and the user's options.
 */
public class PaperAnswerDto {
    @JSONField(name = "pQuestion")
    private List<PQuestionDto> pQuestion ;

    public List<PQuestionDto> getpQuestion() {
        return pQuestion;
    }
    public void setpQuestion(List<PQuestionDto> pQuestion) {
        this.pQuestion = pQuestion;
    }

    public static class PQuestionDto {
        private QuestionTextDto question ;
        private List<QOptionDto> rightOptions ;
        private List<QOptionDto> userOptions ;

        public QuestionTextDto getQuestion() {
            return question;
        }
        public void setQuestion(QuestionTextDto question) {
            this.question = question;
        }
        public List<QOptionDto> getRightOptions() {
            return rightOptions;
        }
        public void setRightOptions(List<QOptionDto> rightOptions) {
            this.rightOptions = rightOptions;
        }
        public List<QOptionDto> getUserOptions() {
            return userOptions;
        }
        public void setUserOptions(List<QOptionDto> userOptions) {
            this.userOptions = userOptions;
        }
    }

    /**
     * The question text.
     */
    public static class QuestionTextDto {
        private String question ;

        public String getQuestion() {
            return question;
        }
        public void setQuestion(String question) {
            this.question = question;
        }
    }

    /**
     * line is the option letter.
     */
    public static class QOptionDto {
        private String line ;
        private String content ;

        public String getLine() {
            return line;
        }
        public void setLine(String line) {
            this.line = line;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
    }
}
