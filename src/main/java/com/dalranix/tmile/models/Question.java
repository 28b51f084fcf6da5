/*
 * Carries one quiz question row plus the user's answer while a quiz runs. Every field except
 * selectedanswer is final. The table has no column for selectedanswer, so a picked answer lives
 * only on this object. The readers number list entries by cursor order in position, and the test
 * fills answer with an option letter.
 */
package com.dalranix.tmile.models;

public class Question {
    /** Position in the list it was read into; -1 when read as a single row. */
    public final int position;
    public final long id;
    public final long categoryid;
    public final String question;
    public final String optionA;
    public final String optionB;
    public final String optionC;
    public final String optionD;
    public final String answer;
    public final String explanation;
    public final String imagefilename;
    public final boolean isbookmarked;
    public final int level;
    /** The answer the user picked; null until one is picked. */
    public String selectedanswer;

    /**
     * The cursor readers pass null for selectedanswer, so a freshly read question has no pick
     * until a screen sets one.
     */
    public Question(int position, long id, long categoryid, String question, String optionA, String optionB,
                    String optionC, String optionD, String answer, String explanation, String imagefilename,
                    boolean isbookmarked, int level, String selectedanswer) {
        this.position = position;
        this.id = id;
        this.categoryid = categoryid;
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.answer = answer;
        this.explanation = explanation;
        this.imagefilename = imagefilename;
        this.isbookmarked = isbookmarked;
        this.level = level;
        this.selectedanswer = selectedanswer;
    }
}
