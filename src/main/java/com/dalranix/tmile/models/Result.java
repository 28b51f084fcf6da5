/*
 * Holds one saved exam result in final fields. datetime is a long, which the test fills with epoch
 * milliseconds, and score is out of maxscore.
 */
package com.dalranix.tmile.models;

public class Result {
    public final long id;
    public final String exam;
    public final long datetime;
    public final int score;
    public final int maxscore;

    public Result(long id, String exam, long datetime, int score, int maxscore) {
        this.id = id;
        this.exam = exam;
        this.datetime = datetime;
        this.score = score;
        this.maxscore = maxscore;
    }
}
