/*
 * Fastjson bean for a submitted paper. Each question carries two option lists that can be compared
 * entry by entry.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A submitted paper: each question with its right options and the user's options.
 */
public class PaperAnswerDto {
    /**
     * Naming the key pins it to "pQuestion". The getter getpQuestion would otherwise leave the key
     * to the mapper's property-name rules.
     */
    @JSONField(name = "pQuestion")
    private List<PQuestionDto> pQuestion ;

    public List<PQuestionDto> getpQuestion() {
        return pQuestion;
    }
    public void setpQuestion(List<PQuestionDto> pQuestion) {
        this.pQuestion = pQuestion;
    }

    /**
     * Reuses the question-text type of PaperDetailDto, so both screens read the question the same
     * way.
     */
    public static class PQuestionDto {
        private PaperDetailDto.QuestionTextDto question ;
        private List<QOptionDto> rightOptions ;
        /**
         * Both lists hold QOptionDto values, so a right option and a user option can be matched on
         * line.
         */
        private List<QOptionDto> userOptions ;

        public PaperDetailDto.QuestionTextDto getQuestion() {
            return question;
        }
        public void setQuestion(PaperDetailDto.QuestionTextDto question) {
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
     * line is the option letter; the same shape as a paper's option.
     */
    public static class QOptionDto extends PaperDetailDto.OptionDto {
    }
}
