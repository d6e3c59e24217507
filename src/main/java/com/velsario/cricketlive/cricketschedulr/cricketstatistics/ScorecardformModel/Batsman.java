package com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel;

/**
 * A batsman entry of a scorecard innings, as held by SecondInnings. Nothing reads its contents, so it declares no members.
 */
public class Batsman {
}
