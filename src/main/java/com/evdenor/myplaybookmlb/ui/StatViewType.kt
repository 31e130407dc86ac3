package com.evdenor.myplaybookmlb.ui

/**
 * The kinds of stat cell a stats table column can show. The values double as RecyclerView view
 * types, so each must stay distinct.
 */
object StatViewType {
    const val PLAYER_DETAIL = 0
    const val MATCHUP = 1
    const val MATCHUP_STAR_RATING = 2
    const val CURR_YEAR = 3
    const val PREV_YEAR = 4
    const val WEEK = 5
    const val ROS_LABEL = 6
    const val POSITION_PROJ = 7
    const val POSITION_STATS = 8
    const val VBR = 9
    const val EXPERT_RANKING = 10
    const val EXPERT_RANKING_ROS = 11
    const val EXPERT_PERCENT = 12
    const val ECR_BEST = 13
    const val ECR_WORST = 14
    const val ECR_AVERAGE = 15
    const val OPP_PITCHER = 16
    const val NEWS = 17
    const val SOS_MATCHUP = 18
    const val START_SIT_PERCENT = 19
}
