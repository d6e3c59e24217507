package com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel;

/**
 * The total of a scorecard innings, as held by FirstInnings. Nothing reads its contents, so it declares no members.
 */
public class FirstInningsTotal {
}
