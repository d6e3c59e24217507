/*
 * Gathers one innings: batting and bowling team ids and names, runs, wickets, overs, a description
 * and RR, plus lists of batsmen, bowlers, fall of wickets and power plays, with extras and total
 * records. It is filled either all at once through the sixteen-argument constructor or piece by
 * piece through setters after the empty constructor. Lists are stored by reference and returned as
 * they are. A caller that changes a list after handing it over therefore changes this innings too.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics;

import java.util.List;

public class Innings {

    /**
     * Leaves every field null, including all four lists, so readers must check for null before
     * iterating.
     */
    public Innings() {
    }

    /**
     * The first nine parameters are all Strings, so runs, wickets and overs, or a team id and its
     * name, can be swapped without a compile error; keep the declared order. rR lands in RR, and
     * the lists and objects are kept as passed, not copied.
     */
    public Innings(String battingteamid, String battingteam, String bowlingteamid, String bowlingteam, String runs, String wickets, String overs, String innDesc, String rR, List<Batsman> batsmen, String nextbatsman, List<Bowler> bowlers, Extras extras, List<Fow> fow, Total total, List<PowerPlay> powerPlays) {
        this.battingteamid = battingteamid;
        this.battingteam = battingteam;
        this.bowlingteamid = bowlingteamid;
        this.bowlingteam = bowlingteam;
        this.runs = runs;
        this.wickets = wickets;
        this.overs = overs;
        this.innDesc = innDesc;
        RR = rR;
        this.batsmen = batsmen;
        this.nextbatsman = nextbatsman;
        this.bowlers = bowlers;
        this.extras = extras;
        this.fow = fow;
        this.total = total;
        this.powerPlays = powerPlays;
    }

    private String battingteamid;
    private String battingteam;
    private String bowlingteamid;
    private String bowlingteam;
    private String runs;
    private String wickets;
    private String overs;
    private String innDesc;
    private String RR;
    /**
     * The explicit null matches Java's default, so getBatsmen and the other list getters return
     * null, not an empty list, until a list is set.
     */
    private List<Batsman> batsmen = null;
    private String nextbatsman;
    private List<Bowler> bowlers = null;
    private Extras extras;
    private List<Fow> fow = null;
    private Total total;
    private List<PowerPlay> powerPlays = null;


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
        return RR;
    }

    /**
     * RR is stored as given and is never derived from runs and overs, so the caller must keep them
     * consistent.
     */
    public void setRR(String rR) {
        this.RR = rR;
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

}
