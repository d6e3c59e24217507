package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

import java.io.Serializable;

/**
 * One stat or record category: its display header and the value sent with it. Serializable so
 * lists of it can travel in a Bundle.
 */
public class StateData implements Serializable {

    public String value;
    public String header;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

}
