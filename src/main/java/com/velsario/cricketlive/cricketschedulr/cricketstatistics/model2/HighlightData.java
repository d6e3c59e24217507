/*
 * Sorts the highlight entries of one innings into four kinds, each an inner class with the same
 * header, commtxt and ballno strings. For each kind it keeps a single working entry, a public
 * field filled by a create method, and a list behind a getter and setter. Nothing in the class
 * moves a working entry into its list, so code that builds entries must add them itself. The inner
 * classes are non-static, so each entry is bound to the HighlightData that created it.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

import java.util.ArrayList;

public class HighlightData {

    public String Innings;
    /**
     * These single working entries stay null until the matching create method runs, and each call
     * to that method replaces the previous entry.
     */
    public Wickets wickets;
    public Fours fours;
    public Sixes sixes;
    public Others others;


    /**
     * The lists start null and no create method initialises them, so a list must be set before it
     * is read or added to.
     */
    private ArrayList<Wickets> wicketsArrayList;
    private ArrayList<Fours> foursArrayList;
    private ArrayList<Sixes> sixesArrayList;
    private ArrayList<Others> othersArrayList;

    public ArrayList<Wickets> getWicketsArrayList() {
        return wicketsArrayList;
    }

    public void setWicketsArrayList(ArrayList<Wickets> wicketsArrayList) {
        this.wicketsArrayList = wicketsArrayList;
    }

    public ArrayList<Fours> getFoursArrayList() {
        return foursArrayList;
    }

    public void setFoursArrayList(ArrayList<Fours> foursArrayList) {
        this.foursArrayList = foursArrayList;
    }

    public ArrayList<Sixes> getSixesArrayList() {
        return sixesArrayList;
    }

    public void setSixesArrayList(ArrayList<Sixes> sixesArrayList) {
        this.sixesArrayList = sixesArrayList;
    }

    public ArrayList<Others> getOthersArrayList() {
        return othersArrayList;
    }

    public void setOthersArrayList(ArrayList<Others> othersArrayList) {
        this.othersArrayList = othersArrayList;
    }

    /**
     * Wickets, Fours, Sixes and Others have identical members but are separate types, so an entry
     * of one kind cannot go into another kind's list. ballno is text, so sorting by it is string
     * order unless it is parsed first.
     */
    public class Wickets {
        public String header;
        public String commtxt;
        public String ballno;

        public String getBallno() {
            return ballno;
        }

        public void setBallno(String ballno) {
            this.ballno = ballno;
        }

        public String getCommtxt() {
            return commtxt;
        }

        public void setCommtxt(String commtxt) {
            this.commtxt = commtxt;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

    }

    public class Fours {
        public String header;
        public String commtxt;
        public String ballno;

        public String getBallno() {
            return ballno;
        }

        public void setBallno(String ballno) {
            this.ballno = ballno;
        }

        public String getCommtxt() {
            return commtxt;
        }

        public void setCommtxt(String commtxt) {
            this.commtxt = commtxt;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

    }

    public class Sixes {
        public String header;
        public String commtxt;
        public String ballno;

        public String getBallno() {
            return ballno;
        }

        public void setBallno(String ballno) {
            this.ballno = ballno;
        }

        public String getCommtxt() {
            return commtxt;
        }

        public void setCommtxt(String commtxt) {
            this.commtxt = commtxt;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

    }

    public class Others {
        public String header;
        public String commtxt;
        public String ballno;

        public String getBallno() {
            return ballno;
        }

        public void setBallno(String ballno) {
            this.ballno = ballno;
        }

        public String getCommtxt() {
            return commtxt;
        }

        public void setCommtxt(String commtxt) {
            this.commtxt = commtxt;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

    }

    /**
     * Leaves every field null, including Innings, the four working entries and the four lists.
     */
    public HighlightData() {
    }

    /**
     * Puts a new empty Wickets in the field. Any earlier entry the caller still holds stays usable
     * but is no longer referenced here.
     */
    public void createWicket() {
        wickets = new Wickets();
    }

    public void createFours() {
        fours = new Fours();
    }

    public void createSixes() {
        sixes = new Sixes();
    }

    public void createOthers() {
        others = new Others();
    }

    public String getInnings() {
        return Innings;
    }

    /**
     * The field Innings is capitalised, so it is assigned by its simple name; the parameter
     * innings differs only in case.
     */
    public void setInnings(String innings) {
        Innings = innings;
    }
}
