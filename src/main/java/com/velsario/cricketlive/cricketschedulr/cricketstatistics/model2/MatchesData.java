package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

/**
 * Parent of a match section. setMatchesList() puts a new empty MatchesList in matchesList.
 */
public class MatchesData {

    public MatchesList matchesList;

    public void setMatchesList() {
        matchesList = new MatchesList();
    }

    public static class MatchesList {

        private String seriesName;

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }
    }
}
