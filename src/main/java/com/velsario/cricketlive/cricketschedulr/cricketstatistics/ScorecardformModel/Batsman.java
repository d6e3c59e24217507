package com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel;

/**
 * A batsman entry of a scorecard innings, as held by _2. Nothing reads its contents, so it declares no members.
 */
public class Batsman {
}
