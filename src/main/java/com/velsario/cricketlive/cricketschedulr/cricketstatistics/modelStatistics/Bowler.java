package com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics;

/**
 * One bowler's line in an innings, mapped by Gson (field names are the JSON keys): the scorecard's
 * Bowler, under the name that this package's Innings and MDTeamoneFragment use.
 */
public class Bowler extends com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel.Bowler {
}
