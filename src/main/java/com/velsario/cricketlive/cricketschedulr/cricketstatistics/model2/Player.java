package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

import java.io.Serializable;

/**
 * One player of a match: id, short name, full name and role. Two players are equal when their ids
 * are equal, so a Player holding only an id finds the full entry with contains/indexOf.
 */
public class Player implements Serializable {

    public String id;
    public String name;
    public String fName;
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

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Player)) {
            return false;
        }
        Player other = (Player) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

}
