/*
 * Models a series table: a series id and name plus groups, where each group holds team rows of
 * standing figures as strings. Each level has both a list and a single working object.
 * setgroupObject and the no-argument setTeamObject each put a fresh empty working object in place,
 * which the caller fills and must add to the list itself, because nothing here adds it. Neither
 * list is created by this code, so both start null. The inner classes are non-static, so every
 * group and team row is bound to an enclosing PointsTableData.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

import java.util.ArrayList;

public class PointsTableData {
    public String series_id;
    public String series_name;

    /**
     * groupsObject is the single working group and stays null until setgroupObject or
     * setGroupsObject assigns it.
     */
    public groups groupsObject;
    /**
     * Package-private with no initialiser, so it is null until setGroups runs. The field and the
     * inner type share the name groups; Java resolves them separately, which is why the accessors
     * spell the type as PointsTableData.groups.
     */
    ArrayList<groups> groups;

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

    public ArrayList<PointsTableData.groups> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<PointsTableData.groups> groups) {
        this.groups = groups;
    }

    public PointsTableData.groups getGroupsObject() {
        return groupsObject;
    }

    public void setGroupsObject(PointsTableData.groups groupsObject) {
        this.groupsObject = groupsObject;
    }

    /**
     * Takes no argument despite the set prefix. It discards the current groupsObject and puts a
     * new empty group in its place, so a group that was never added to a list is lost.
     */
    public void setgroupObject(){
        groupsObject = new groups();
    }

    public class groups{
        public String group_name;
        public String no_of_qual;
        /**
         * teamObject is the group's working team row and stays null until one of the setTeamObject
         * forms runs.
         */
        public team_details teamObject;

        /**
         * Shares its name with the type team_details, is package-private, and stays null until
         * setTeam_details is called.
         */
        ArrayList<team_details> team_details;

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getNo_of_qual() {
            return no_of_qual;
        }

        public void setNo_of_qual(String no_of_qual) {
            this.no_of_qual = no_of_qual;
        }

        public PointsTableData.team_details getTeamObject() {
            return teamObject;
        }

        public void setTeamObject(PointsTableData.team_details teamObject) {
            this.teamObject = teamObject;
        }

        public ArrayList<PointsTableData.team_details> getTeam_details() {
            return team_details;
        }

        public void setTeam_details(ArrayList<PointsTableData.team_details> team_details) {
            this.team_details = team_details;
        }

        /**
         * This overload of setTeamObject builds a new empty row instead of assigning a given one.
         * team_details is inner to PointsTableData, not to groups, so the new row is bound to the
         * PointsTableData that owns this group.
         */
        public void setTeamObject(){
            teamObject = new team_details();
        }

    }

    /**
     * Every standing figure is a String: played, won, lost, tied, nr, drawn, net_runrate,
     * total_points, quotient, and the for and against runs, overs and wickets. Ranking by
     * total_points therefore compares text, so "10" sorts before "9" unless the caller parses the
     * values first.
     */
    public class team_details{
        public String team_name;
        public String team_short_name;
        public String team_id;
        public String matches_played;
        public String matches_won;
        public String matches_lost;
        public String matches_tied;
        public String matches_nr;
        public String matches_drawn;
        public String net_runrate;
        public String total_points;
        public String quotient;
        public String for_runs;
        public String for_overs;
        public String for_wkts_lost;
        public String against_runs;
        public String against_overs;
        public String against_wkts_taken;

        public String getTeam_name() {
            return team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getTeam_short_name() {
            return team_short_name;
        }

        public void setTeam_short_name(String team_short_name) {
            this.team_short_name = team_short_name;
        }

        public String getTeam_id() {
            return team_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public String getMatches_played() {
            return matches_played;
        }

        public void setMatches_played(String matches_played) {
            this.matches_played = matches_played;
        }

        public String getMatches_won() {
            return matches_won;
        }

        public void setMatches_won(String matches_won) {
            this.matches_won = matches_won;
        }

        public String getMatches_lost() {
            return matches_lost;
        }

        public void setMatches_lost(String matches_lost) {
            this.matches_lost = matches_lost;
        }

        public String getMatches_tied() {
            return matches_tied;
        }

        public void setMatches_tied(String matches_tied) {
            this.matches_tied = matches_tied;
        }

        public String getMatches_nr() {
            return matches_nr;
        }

        public void setMatches_nr(String matches_nr) {
            this.matches_nr = matches_nr;
        }

        public String getMatches_drawn() {
            return matches_drawn;
        }

        public void setMatches_drawn(String matches_drawn) {
            this.matches_drawn = matches_drawn;
        }

        public String getNet_runrate() {
            return net_runrate;
        }

        public void setNet_runrate(String net_runrate) {
            this.net_runrate = net_runrate;
        }

        public String getTotal_points() {
            return total_points;
        }

        public void setTotal_points(String total_points) {
            this.total_points = total_points;
        }

        public String getQuotient() {
            return quotient;
        }

        public void setQuotient(String quotient) {
            this.quotient = quotient;
        }

        public String getFor_runs() {
            return for_runs;
        }

        public void setFor_runs(String for_runs) {
            this.for_runs = for_runs;
        }

        public String getFor_overs() {
            return for_overs;
        }

        public void setFor_overs(String for_overs) {
            this.for_overs = for_overs;
        }

        public String getFor_wkts_lost() {
            return for_wkts_lost;
        }

        public void setFor_wkts_lost(String for_wkts_lost) {
            this.for_wkts_lost = for_wkts_lost;
        }

        public String getAgainst_runs() {
            return against_runs;
        }

        public void setAgainst_runs(String against_runs) {
            this.against_runs = against_runs;
        }

        public String getAgainst_overs() {
            return against_overs;
        }

        public void setAgainst_overs(String against_overs) {
            this.against_overs = against_overs;
        }

        public String getAgainst_wkts_taken() {
            return against_wkts_taken;
        }

        public void setAgainst_wkts_taken(String against_wkts_taken) {
            this.against_wkts_taken = against_wkts_taken;
        }

    }
}
