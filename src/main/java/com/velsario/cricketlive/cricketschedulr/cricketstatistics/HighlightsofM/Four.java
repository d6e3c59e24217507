package com.velsario.cricketlive.cricketschedulr.cricketstatistics.HighlightsofM;

/**
 * One four entry of an innings' highlights, mapped by Gson (field names are the JSON keys).
 */
public class Four {

    private String ballno;
    private String commtxt;
    private String header;

    public Four() {
    }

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
