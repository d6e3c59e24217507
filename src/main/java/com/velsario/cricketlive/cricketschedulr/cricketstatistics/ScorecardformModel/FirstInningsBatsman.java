package com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel;

/**
 * A batsman entry of a scorecard innings, as held by FirstInnings. Nothing reads its contents, so it declares no members.
 */
public class FirstInningsBatsman {
}
