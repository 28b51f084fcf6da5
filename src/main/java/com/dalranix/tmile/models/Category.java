/*
 * Holds one category row in final fields. parentcategoryid links a subcategory to its parent's id,
 * and islocked is true only for a stored 1.
 */
package com.dalranix.tmile.models;

public class Category {
    public final long id;
    public final String name;
    public final long parentcategoryid;
    public final long categorytypeid;
    public final boolean islocked;
    public final int level;

    public Category(long id, String name, long parentcategoryid, long categorytypeid, boolean islocked, int level) {
        this.id = id;
        this.name = name;
        this.parentcategoryid = parentcategoryid;
        this.categorytypeid = categorytypeid;
        this.islocked = islocked;
        this.level = level;
    }
}
