/*
 * Holds one scorecard as strings: team name, score, innings id, an extras record, and a list of
 * Child entries. Each Child groups lists of batting, bowling, wicket and power-play rows. Child
 * and the four row classes are non-static inner classes, so each instance is tied to an enclosing
 * ScoreCardData. createChildObject and Child's create methods build them from inside that scope
 * and store each new object in a single public slot. The caller fills that slot's fields and must
 * add it to a list itself, because nothing here appends to any list. ExtraData is static and
 * stands alone.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

import java.util.ArrayList;

public class ScoreCardData {

    /**
     * No constructor sets extraData, so this returns null until setExtraData runs or the public
     * field is assigned directly.
     */
    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Public fields sit beside getters and setters, so code may write them directly and skip the
     * setters. No setter validates anything, so both routes store the same value.
     */
    public String TeamName;
    public String score;
    public String inningsId;
    /**
     * Package-private and null until setChildArrayList runs. The getter hands back this same list
     * reference, so rows added through it show up here.
     */
    ArrayList<Child> childArrayList ;

    public ExtraData extraData;

    /**
     * Scratch slot filled by createChildObject. Each call replaces the previous Child, which
     * survives only if the caller already put it in childArrayList.
     */
    public Child child;

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        // The field name differs from the parameter only in case, so this plain assignment writes
        // the field without needing this.
        TeamName = teamName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getInningsId() {
        return inningsId;
    }

    public void setInningsId(String inningsId) {
        this.inningsId = inningsId;
    }



    public ArrayList<Child> getChildArrayList() {
        return childArrayList;
    }

    public void setChildArrayList(ArrayList<Child> childArrayList) {
        this.childArrayList = childArrayList;
    }

    /**
     * Uses the implicit this as the enclosing instance. Code outside this class needs
     * scoreCard.new Child() or this method to get a Child.
     */
    public void createChildObject(){
        child = new Child();
    }

    /**
     * Its four lists are null until their setters run, so a caller must set a list before adding
     * rows to it through a getter.
     */
    public class Child{

        public bastmanData bastmanData ;
        public bowlerData bowlerData;
        public wicketData wicketData;
        public powerPlayData powerPlayData;
        ArrayList<bastmanData> bastmanDataArrayList;
        ArrayList<bowlerData> bowlerDataArrayList;
        ArrayList<wicketData> wicketDataArrayList;
        ArrayList<powerPlayData> powerPlayDataArrayList;

        /**
         * bastmanData is an inner class of ScoreCardData, not of Child, so the new object takes
         * this Child's enclosing ScoreCardData as its outer instance. This create method and the
         * three below each overwrite their public slot on every call, as createChildObject does.
         */
        public void createBatsObject(){
            bastmanData = new bastmanData();
        }

        public void createBowlsObject(){
            bowlerData = new bowlerData();
        }

        public void createWicketObject(){
            wicketData = new wicketData();
        }

        public void createPwerplayObject(){
            powerPlayData = new powerPlayData();
        }


        public ArrayList<bastmanData> getBastmanDataArrayList() {
            return bastmanDataArrayList;
        }

        public void setBastmanDataArrayList(ArrayList<bastmanData> bastmanDataArrayList) {
            this.bastmanDataArrayList = bastmanDataArrayList;
        }

        public ArrayList<bowlerData> getBowlerDataArrayList() {
            return bowlerDataArrayList;
        }

        public void setBowlerDataArrayList(ArrayList<bowlerData> bowlerDataArrayList) {
            this.bowlerDataArrayList = bowlerDataArrayList;
        }

        public ArrayList<wicketData> getWicketDataArrayList() {
            return wicketDataArrayList;
        }

        public void setWicketDataArrayList(ArrayList<wicketData> wicketDataArrayList) {
            this.wicketDataArrayList = wicketDataArrayList;
        }

        public ArrayList<powerPlayData> getPowerPlayDataArrayList() {
            return powerPlayDataArrayList;
        }

        public void setPowerPlayDataArrayList(ArrayList<powerPlayData> powerPlayDataArrayList) {
            this.powerPlayDataArrayList = powerPlayDataArrayList;
        }

    }

    /**
     * One wicket row that carries both the batter name and the batter id. wktOver, wktRuns and
     * wktNbr are Strings, so no numeric check happens on them.
     */
    public class wicketData{
        public String wktOver;
        public String wktRuns;
        public String wktNbr;
        public String batName;
        public String batId;

        public String getBatId() {
            return batId;
        }

        public void setBatId(String batId) {
            this.batId = batId;
        }

        public String getBatName() {
            return batName;
        }

        public void setBatName(String batName) {
            this.batName = batName;
        }

        public String getWktNbr() {
            return wktNbr;
        }

        public void setWktNbr(String wktNbr) {
            this.wktNbr = wktNbr;
        }

        public String getWktOver() {
            return wktOver;
        }

        public void setWktOver(String wktOver) {
            this.wktOver = wktOver;
        }

        public String getWktRuns() {
            return wktRuns;
        }

        public void setWktRuns(String wktRuns) {
            this.wktRuns = wktRuns;
        }

    }


    /**
     * The over bounds are independent strings; nothing checks that ppOversFrom comes before
     * ppOversTo.
     */
    public class powerPlayData{
        public String ppType;
        public String ppOversFrom;
        public String ppOversTo;
        public String runsScored;
        public String ppId;

        public String getPpId() {
            return ppId;
        }

        public void setPpId(String ppId) {
            this.ppId = ppId;
        }

        public String getPpOversFrom() {
            return ppOversFrom;
        }

        public void setPpOversFrom(String ppOversFrom) {
            this.ppOversFrom = ppOversFrom;
        }

        public String getPpOversTo() {
            return ppOversTo;
        }

        public void setPpOversTo(String ppOversTo) {
            this.ppOversTo = ppOversTo;
        }

        public String getPpType() {
            return ppType;
        }

        public void setPpType(String ppType) {
            this.ppType = ppType;
        }

        public String getRunsScored() {
            return runsScored;
        }

        public void setRunsScored(String runsScored) {
            this.runsScored = runsScored;
        }
    }

    /**
     * economy is stored as given and never derived from runs and overs, so the caller must keep
     * all three consistent.
     */
    public class bowlerData{
        public String bowlName;
        public String overs;
        public String maidens;
        public String runs;
        public String wickets;
        public String economy;
        public String bowlerId;

        public String getBowlName() {
            return bowlName;
        }

        public void setBowlName(String bowlName) {
            this.bowlName = bowlName;
        }

        public String getOvers() {
            return overs;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public String getMaidens() {
            return maidens;
        }

        public void setMaidens(String maidens) {
            this.maidens = maidens;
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

        public String getEconomy() {
            return economy;
        }

        public void setEconomy(String economy) {
            this.economy = economy;
        }

        public String getBowlerId() {
            return bowlerId;
        }

        public void setBowlerId(String bowlerId) {
            this.bowlerId = bowlerId;
        }
    }


    /**
     * strikeRate is stored as given and is not recomputed when runs or balls change through their
     * setters.
     */
    public class bastmanData{
        public String batName;
        public String outDesc;
        public String runs;
        public String balls;
        public String fours;
        public String sixes;
        public String strikeRate;
        public String batId;

        public String getBatName() {
            return batName;
        }

        public void setBatName(String batName) {
            this.batName = batName;
        }

        public String getOutDesc() {
            return outDesc;
        }

        public void setOutDesc(String outDesc) {
            this.outDesc = outDesc;
        }

        public String getRuns() {
            return runs;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        public String getBalls() {
            return balls;
        }

        public void setBalls(String balls) {
            this.balls = balls;
        }

        public String getFours() {
            return fours;
        }

        public void setFours(String fours) {
            this.fours = fours;
        }

        public String getSixes() {
            return sixes;
        }

        public void setSixes(String sixes) {
            this.sixes = sixes;
        }

        public String getStrikeRate() {
            return strikeRate;
        }

        public void setStrikeRate(String strikeRate) {
            this.strikeRate = strikeRate;
        }

        public String getBatId() {
            return batId;
        }

        public void setBatId(String batId) {
            this.batId = batId;
        }
    }

    /**
     * Static, so it can be built without a ScoreCardData. Its only constructor needs all six
     * values, in the same order as the six-argument Extras constructor. total is stored
     * independently and is not summed from the other five.
     */
    public static class ExtraData {
        public String total;
        public String byes;
        public String legByes;
        public String wides;
        public String noBalls;
        public String penalty;


        public ExtraData(String total, String byes, String legByes, String wides, String noBalls, String penalty) {
            this.total = total;
            this.byes = byes;
            this.legByes = legByes;
            this.wides = wides;
            this.noBalls = noBalls;
            this.penalty = penalty;

        }
        public String getNoBalls() {
            return noBalls;
        }

        public void setNoBalls(String noBalls) {
            this.noBalls = noBalls;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getByes() {
            return byes;
        }

        public void setByes(String byes) {
            this.byes = byes;
        }

        public String getPenalty() {
            return penalty;
        }

        public void setPenalty(String penalty) {
            this.penalty = penalty;
        }

        public String getWides() {
            return wides;
        }

        public void setWides(String wides) {
            this.wides = wides;
        }

        public String getLegByes() {
            return legByes;
        }

        public void setLegByes(String legByes) {
            this.legByes = legByes;
        }
    }

}
