package com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics;

/**
 * One row of a stats table: a player name and five value columns. The columns are positional;
 * their meaning depends on the table that filled them.
 */
public class StatsDetail {

    private String name;
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;

    public StatsDetail(String name, String field1, String field2, String field3, String field4, String field5) {
        this.name = name;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }

    public String getName() {
        return name;
    }

    public String getField1() {
        return field1;
    }

    public String getField2() {
        return field2;
    }

    public String getField3() {
        return field3;
    }

    public String getField4() {
        return field4;
    }

    public String getField5() {
        return field5;
    }

}
