/*
 * Bean for a paper as shown to the user. The intro carries paper-level flags, and each question
 * carries its text and option list.
 */
package com.daldavel.guoxue.api.dto;

import java.util.List;

/**
 * A paper's intro and its questions with options.
 */
public class PaperDetailDto {
    /**
     * Null when the key is absent.
     */
    private PaperIntroDto paperIntro ;
    private List<PaperQuestionDto> questions ;

    public PaperIntroDto getPaperIntro() {
        return paperIntro;
    }
    public void setPaperIntro(PaperIntroDto paperIntro) {
        this.paperIntro = paperIntro;
    }
    public List<PaperQuestionDto> getQuestions() {
        return questions;
    }
    public void setQuestions(List<PaperQuestionDto> questions) {
        this.questions = questions;
    }

    /**
     * isAddTeam "1" means a team name is required.
     */
    public static class PaperIntroDto {
        /**
         * Kept as text, so it is compared as the string "1".
         */
        private String isAddTeam ;

        public String getIsAddTeam() {
            return isAddTeam;
        }
        public void setIsAddTeam(String isAddTeam) {
            this.isAddTeam = isAddTeam;
        }
    }

    /**
     * One question with its options in the order the list holds them.
     */
    public static class PaperQuestionDto {
        private QuestionTextDto question ;
        private List<OptionDto> options ;

        public QuestionTextDto getQuestion() {
            return question;
        }
        public void setQuestion(QuestionTextDto question) {
            this.question = question;
        }
        public List<OptionDto> getOptions() {
            return options;
        }
        public void setOptions(List<OptionDto> options) {
            this.options = options;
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
    public static class OptionDto {
        /**
         * Shared with QOptionDto, so a field added here also shows up in answer options.
         */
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
