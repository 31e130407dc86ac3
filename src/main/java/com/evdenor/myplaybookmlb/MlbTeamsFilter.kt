package com.evdenor.myplaybookmlb

import com.evdenor.myplaybookmlb.myplaybook.ExpertNotesFragment

/**
 * The team abbreviations the news team filter offers, the same list the notes filter uses.
 */
fun getAllMlbTeamsFilter(): Array<String> = ExpertNotesFragment.MLBTeams
