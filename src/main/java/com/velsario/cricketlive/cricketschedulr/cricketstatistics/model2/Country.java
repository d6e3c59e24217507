package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

/**
 * One "country" entry of the schedule response, mapped by Gson (field names are the JSON keys).
 */
public class Country {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
