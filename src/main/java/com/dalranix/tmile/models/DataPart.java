/*
 * Holds one part of a study item in final fields. dataid is the owning Data id, and each text
 * field is null when its column was never filled.
 */
package com.dalranix.tmile.models;

public class DataPart {
    public final long id;
    public final long dataid;
    public final String header;
    public final String subheader;
    public final String imagefilename;
    public final String content;

    public DataPart(long id, long dataid, String header, String subheader, String imagefilename, String content) {
        this.id = id;
        this.dataid = dataid;
        this.header = header;
        this.subheader = subheader;
        this.imagefilename = imagefilename;
        this.content = content;
    }
}
