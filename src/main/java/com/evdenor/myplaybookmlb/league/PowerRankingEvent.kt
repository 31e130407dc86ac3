package com.evdenor.myplaybookmlb.league

/**
 * Posted on the bus when the league analyzer has new power rankings.
 */
class PowerRankingEvent(val powerRankings: ArrayList<PowerRankingAnalyzer>)
