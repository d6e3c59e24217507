package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

/**
 * One row of a squad or quote list. An empty isHeader marks a player row; any other value is the
 * header text.
 */
public class SquadDetailData {

    public String id;
    public String name;
    public String isHeader;
    public String role;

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

    public String getIsHeader() {
        return isHeader;
    }

    public void setIsHeader(String isHeader) {
        this.isHeader = isHeader;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

}
