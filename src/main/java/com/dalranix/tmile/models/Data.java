/*
 * Holds one study item row in final fields. categoryid names its owning category.
 */
package com.dalranix.tmile.models;

public class Data {
    public final long id;
    public final long categoryid;
    public final String title;
    public final boolean isbookmarked;

    public Data(long id, long categoryid, String title, boolean isbookmarked) {
        this.id = id;
        this.categoryid = categoryid;
        this.title = title;
        this.isbookmarked = isbookmarked;
    }
}
