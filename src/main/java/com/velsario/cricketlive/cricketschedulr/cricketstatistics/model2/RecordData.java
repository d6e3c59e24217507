/*
 * A mutable row of record-table values, all kept as Strings; the fields are public, so callers may
 * set them directly or through the matching setters, and both paths write the same field.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

import java.io.Serializable;

/**
 * One row of a record table, filled by position from the record response. Serializable so lists
 * of it can travel in a Bundle.
 */
public class RecordData implements Serializable {

    /**
     * Only String fields, so default Java serialization covers the whole row without custom code.
     */
    public String id;
    public String img;
    public String name;
    /**
     * Counts and averages stay text as received; a numeric sort or sum must parse them, and a
     * non-numeric value would fail that parse.
     */
    public String matches;
    public String innings;
    public String runs;
    public String avg;
    public String hundreds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMatches() {
        return matches;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public String getInnings() {
        return innings;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getHundreds() {
        return hundreds;
    }

    public void setHundreds(String hundreds) {
        this.hundreds = hundreds;
    }

}
