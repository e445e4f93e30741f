/*
 * Holds one question, its answer and an image URL, all strings read through getters only.
 */
package com.prireto.datamodels;

public class RTOQuestion {
    private String question;
    private String answer;
    private String imageUrl;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
