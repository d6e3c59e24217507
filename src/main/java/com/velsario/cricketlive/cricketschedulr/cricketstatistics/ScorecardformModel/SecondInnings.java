/*
 * Stores the second innings of a scorecard in the same layout as FirstInnings, with team ids and
 * names, score figures as text and typed element lists. Fields are filled either through the full
 * constructor or through setters, and getters return the stored references unchanged. Any extra
 * named values sit in their own map.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scorecard record with the same fields as FirstInnings. Its elements use the plain types Batsman, Bowler,
 * Extras, Fow, Total and PowerPlay instead of the FirstInnings-prefixed ones, so the two classes
 * cannot be swapped.
 */
public class SecondInnings {
    private String battingteamid;
    private String battingteam;
    private String bowlingteamid;
    private String bowlingteam;
    /**
     * Runs, wickets, overs and rR are kept as raw strings; nothing here checks or converts them,
     * so a malformed value is stored as given.
     */
    private String runs;
    private String wickets;
    private String overs;
    private String innDesc;
    private String rR;
    /**
     * Lists default to null, not to an empty list, so callers must null-check the list getters
     * before iterating.
     */
    private List<Batsman> batsmen = null;
    private String nextbatsman;
    private List<Bowler> bowlers = null;
    /**
     * Extras and total hold one object each and remain null until assigned.
     */
    private Extras extras;
    private List<Fow> fow = null;
    private Total total;
    private List<PowerPlay> powerPlays = null;
    /**
     * This map is created empty with the instance and is filled only through
     * setAdditionalProperty.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public SecondInnings() {
    }

    /**
     * Copies each argument reference into its field without copying lists or validating values;
     * additionalProperties is left empty.
     */
    public SecondInnings(String battingteamid, String battingteam, String bowlingteamid, String bowlingteam, String runs, String wickets, String overs, String innDesc, String rR, List<Batsman> batsmen, String nextbatsman, List<Bowler> bowlers, Extras extras, List<Fow> fow, Total total, List<PowerPlay> powerPlays) {
        super();
        this.battingteamid = battingteamid;
        this.battingteam = battingteam;
        this.bowlingteamid = bowlingteamid;
        this.bowlingteam = bowlingteam;
        this.runs = runs;
        this.wickets = wickets;
        this.overs = overs;
        this.innDesc = innDesc;
        this.rR = rR;
        this.batsmen = batsmen;
        this.nextbatsman = nextbatsman;
        this.bowlers = bowlers;
        this.extras = extras;
        this.fow = fow;
        this.total = total;
        this.powerPlays = powerPlays;
    }

    public String getBattingteamid() {
        return battingteamid;
    }

    public void setBattingteamid(String battingteamid) {
        this.battingteamid = battingteamid;
    }

    public String getBattingteam() {
        return battingteam;
    }

    public void setBattingteam(String battingteam) {
        this.battingteam = battingteam;
    }

    public String getBowlingteamid() {
        return bowlingteamid;
    }

    public void setBowlingteamid(String bowlingteamid) {
        this.bowlingteamid = bowlingteamid;
    }

    public String getBowlingteam() {
        return bowlingteam;
    }

    public void setBowlingteam(String bowlingteam) {
        this.bowlingteam = bowlingteam;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getWickets() {
        return wickets;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public String getInnDesc() {
        return innDesc;
    }

    public void setInnDesc(String innDesc) {
        this.innDesc = innDesc;
    }

    public String getRR() {
        return rR;
    }

    public void setRR(String rR) {
        this.rR = rR;
    }

    public List<Batsman> getBatsmen() {
        return batsmen;
    }

    public void setBatsmen(List<Batsman> batsmen) {
        this.batsmen = batsmen;
    }

    public String getNextbatsman() {
        return nextbatsman;
    }

    public void setNextbatsman(String nextbatsman) {
        this.nextbatsman = nextbatsman;
    }

    public List<Bowler> getBowlers() {
        return bowlers;
    }

    public void setBowlers(List<Bowler> bowlers) {
        this.bowlers = bowlers;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public List<Fow> getFow() {
        return fow;
    }

    public void setFow(List<Fow> fow) {
        this.fow = fow;
    }

    public Total getTotal() {
        return total;
    }

    public void setTotal(Total total) {
        this.total = total;
    }

    public List<PowerPlay> getPowerPlays() {
        return powerPlays;
    }

    public void setPowerPlays(List<PowerPlay> powerPlays) {
        this.powerPlays = powerPlays;
    }

    /**
     * Gives out the live map, not a copy, so caller changes affect this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Putting a name that is already present overwrites its previous value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
