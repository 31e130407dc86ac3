/*
 * Holds one team's rank, name, decimal score and user flag.
 */
package com.evdenor.myplaybookmlb.league

class PowerRankingAnalyzer{

    var rank: Int = 0
    var teamName:String = ""
    var score: Double=0.0;
    var isUser: Boolean =false
}
