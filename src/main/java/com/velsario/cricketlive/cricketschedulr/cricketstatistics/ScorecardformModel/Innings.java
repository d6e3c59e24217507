package com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel;

import java.util.HashMap;
import java.util.Map;

public class Innings {

    // field names are kept as they are matched by name when mapping the data
    private SecondInnings _2;
    /**
     * Either field is null after the no-arg constructor until its setter is called.
     */
    private FirstInnings _1;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     *
     */
    public Innings() {
    }

    /**
     *
     * @param inningsOne
     * @param inningsTwo
     */
    public Innings(SecondInnings inningsTwo, FirstInnings inningsOne) {
        // The constructor takes the SecondInnings value first and the FirstInnings value second. The two types differ,
        // so passing them in the other order does not compile.
        this._2 = inningsTwo;
        this._1 = inningsOne;
    }

    /**
     *
     * @return
     * The second innings
     */
    public SecondInnings get2() {
        return _2;
    }

    /**
     *
     * @param inningsTwo
     * The second innings
     */
    public void set2(SecondInnings inningsTwo) {
        this._2 = inningsTwo;
    }

    /**
     *
     * @return
     * The first innings
     */
    public FirstInnings get1() {
        return _1;
    }

    /**
     *
     * @param inningsOne
     * The first innings
     */
    public void set1(FirstInnings inningsOne) {
        this._1 = inningsOne;
    }

    /**
     * The getter returns this map itself, so caller changes affect this object. A repeated name in
     * setAdditionalProperty replaces the earlier value.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
