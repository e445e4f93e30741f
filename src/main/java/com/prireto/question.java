/*
 * An immutable exam question: all six strings are set in the constructor and only read afterwards.
 * A chosen option is right when its text equals getAns, so answers are matched by text, not by
 * position.
 */
package com.prireto;

/**
 * One exam question: its text, three options, the answer written out as the text of one option,
 * and the name of its sign drawable ("" for a text-only question).
 */
public class question {

    private final String question, op1, op2, op3, ans, img;

    public question(String question, String op1, String op2, String op3, String ans, String img) {
        this.question = question;
        this.op1 = op1;
        this.op2 = op2;
        this.op3 = op3;
        this.ans = ans;
        this.img = img;
    }

    public String getQuestion() {
        return question;
    }

    public String getOp1() {
        return op1;
    }

    public String getOp2() {
        return op2;
    }

    public String getOp3() {
        return op3;
    }

    public String getAns() {
        return ans;
    }

    public String getImg() {
        return img;
    }
}
