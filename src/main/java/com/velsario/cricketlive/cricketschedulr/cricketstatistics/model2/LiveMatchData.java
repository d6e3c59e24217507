/*
 * Holds one match row as strings and an int type, plus five nested holders: a header, two BatTeam
 * sides and two Team records. All holders start null and are made by the create methods, after
 * which code fills them through the public fields or setters. A BatTeam holds a single innings in
 * a public field and, separately, a list of innings. creatInning only affects the single one.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

import java.util.ArrayList;

/**
 * One match of a series or live list. batTeam and bow_team share the type BatTeam. The create
 * methods put a new empty object in the matching public field.
 */
public class LiveMatchData {

    /**
     * Nothing limits this to a set of values; any int is stored as given.
     */
    private int type;
    /**
     * The snake-case field names carry into the accessors, e.g. getMatch_id and setSeries_name.
     */
    private String match_id;
    private String series_id;
    private String series_name;
    private String data_path;
    public Header header;
    /**
     * batTeam and bow_team share the BatTeam type. createbatTeam and createbowTeam each make a new
     * instance, so the two sides never share an innings object through those methods.
     */
    public BatTeam batTeam;
    public BatTeam bow_team;
    public Team team1Object;
    public Team team2Object;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getData_path() {
        return data_path;
    }

    public void setData_path(String data_path) {
        this.data_path = data_path;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public BatTeam getBatTeam() {
        return batTeam;
    }

    public void setBatTeam(BatTeam batTeam) {
        this.batTeam = batTeam;
    }

    public BatTeam getBow_team() {
        return bow_team;
    }

    public void setBow_team(BatTeam bow_team) {
        this.bow_team = bow_team;
    }

    public Team getTeam1Object() {
        return team1Object;
    }

    public void setTeam1Object(Team team1Object) {
        this.team1Object = team1Object;
    }

    public Team getTeam2Object() {
        return team2Object;
    }

    public void setTeam2Object(Team team2Object) {
        this.team2Object = team2Object;
    }

    /**
     * Each create method replaces any holder already in its field with an empty one, dropping
     * earlier values.
     */
    public void createHeader() {
        header = new Header();
    }

    public void createbatTeam() {
        batTeam = new BatTeam();
    }

    public void createbowTeam() {
        bow_team = new BatTeam();
    }

    public void createTeam1() {
        team1Object = new Team();
    }

    public void createTeam2() {
        team2Object = new Team();
    }

    /**
     * Getters exist for start_time, match_desc, state and status; end_time, dn, state_title and
     * type can only be set.
     */
    public static class Header {

        private String start_time;
        private String end_time;
        private String dn;
        private String match_desc;
        private String state_title;
        private String state;
        private String type;
        private String status;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setDn(String dn) {
            this.dn = dn;
        }

        public String getMatch_desc() {
            return match_desc;
        }

        public void setMatch_desc(String match_desc) {
            this.match_desc = match_desc;
        }

        public void setState_title(String state_title) {
            this.state_title = state_title;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Batting or bowling side: its id and its innings. creatInning() puts a new empty innings
     * in the public field innings.
     */
    public static class BatTeam {

        private String id;
        /**
         * Null until creatInning runs. It does not depend on inningsArrayList, which stays null
         * until setInningsArrayList is called.
         */
        public innings innings;
        private ArrayList<innings> inningsArrayList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public ArrayList<innings> getInningsArrayList() {
            return inningsArrayList;
        }

        /**
         * Keeps the list reference passed in, and the getter returns that same list, so later
         * changes by the caller show through.
         */
        public void setInningsArrayList(ArrayList<innings> inningsArrayList) {
            this.inningsArrayList = inningsArrayList;
        }

        /**
         * Spelled creatInning; it replaces any innings already held with an empty one.
         */
        public void creatInning() {
            innings = new innings();
        }
    }

    /**
     * The lower-case class name matches the field that holds it in BatTeam. Score, wickets and
     * overs stay as strings.
     */
    public static class innings {

        private String score;
        private String wkts;
        private String overs;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getWkts() {
            return wkts;
        }

        public void setWkts(String wkts) {
            this.wkts = wkts;
        }

        public String getOvers() {
            return overs;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }
    }

    /**
     * Readable fields are id, name and sName; flag can only be set.
     */
    public static class Team {

        private String id;
        private String name;
        private String sName;
        private String flag;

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

        public String getsName() {
            return sName;
        }

        public void setsName(String sName) {
            this.sName = sName;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
