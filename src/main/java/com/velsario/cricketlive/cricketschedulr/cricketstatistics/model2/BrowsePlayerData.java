package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

/**
 * One player row of the browse list: id, full name, team name and team id, filled from the list
 * response.
 */
public class BrowsePlayerData {

    public String id;
    public String fullName;
    public String team;
    public String teamId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

}
