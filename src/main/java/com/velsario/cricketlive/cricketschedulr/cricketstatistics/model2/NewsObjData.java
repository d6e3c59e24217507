/*
 * A plain mutable holder for one news entry: each field is written and read through its own setter
 * and getter, with no checks or conversion, so a field never set stays null, and type stays 0.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

/**
 * One news list entry. Type 2 marks an ad row.
 */
public class NewsObjData {

    private String id;
    /**
     * Defaults to 0 when never set, so an entry built without setType is not taken for an ad row.
     */
    private int type;
    private String headline;
    private String intro;
    /**
     * Kept as the text given; nothing here parses it as a time.
     */
    private String publishTime;
    private String storyType;
    private String source;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getStoryType() {
        return storyType;
    }

    public void setStoryType(String storyType) {
        this.storyType = storyType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
