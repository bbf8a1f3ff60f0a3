/*
 * Holds one station as Gson fills it from JSON; only uploaded can change after parsing.
 */
package com.talrevio.radio.model;

public class RadioModel {
    private long id;
    private String name;
    private String link;
    private boolean uploaded;

    public long getId() { return id; }
    public String getName() { return name; }
    public String getLink() { return link; }
    public boolean isUploaded() { return uploaded; }
    public void setUploaded(boolean uploaded) { this.uploaded = uploaded; }
}
