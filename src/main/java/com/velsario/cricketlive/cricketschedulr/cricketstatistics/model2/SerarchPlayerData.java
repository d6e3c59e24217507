package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

/**
 * One player suggestion of the player search: full name, id, team name and team id, filled from
 * the search response.
 */
public class SerarchPlayerData {

    public String fullName;
    public String id;
    public String team;
    public String teamId;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
