/*
 * A mutable holder for one ranking row: every value, numeric ones included, is stored as a String
 * through plain setters, with no parsing or checks, and unset fields stay null.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

/**
 * One ranking row, for a player or a team.
 */
public class RankindData {

    /**
     * Holds a player's or a team's id alike; this class does not record which kind of row it is.
     */
    private String id;
    private String name;
    private String country;
    /**
     * Rank and rating are text, so ordering rows by them needs parsing first: compared as strings,
     * "10" comes before "9".
     */
    private String currentRank;
    private String currentRating;
    private String matchTypeId;
    private String avg;
    private String difference;
    /**
     * Stored as the given text; nothing here derives it from difference or the rank fields.
     */
    private String trend;
    private String highestRank;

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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCurrentRank() {
        return currentRank;
    }

    public void setCurrentRank(String currentRank) {
        this.currentRank = currentRank;
    }

    public String getCurrentRating() {
        return currentRating;
    }

    public void setCurrentRating(String currentRating) {
        this.currentRating = currentRating;
    }

    public String getMatchTypeId() {
        return matchTypeId;
    }

    public void setMatchTypeId(String matchTypeId) {
        this.matchTypeId = matchTypeId;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getTrend() {
        return trend;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public void setHighestRank(String highestRank) {
        this.highestRank = highestRank;
    }
}
