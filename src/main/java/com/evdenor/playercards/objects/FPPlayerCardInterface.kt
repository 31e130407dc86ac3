package com.evdenor.playercards.objects

import androidx.fragment.app.Fragment

/**
 * The means of communication between Player Cards and the user of this library
 */
interface FPPlayerCardInterface {

  /**
   * The user of this library should show the supplied [fragment], floating the view on top of the
   * user's own content.
   *
   * @param fragment the fragment to show
   */
  fun launchSharedFragment(fragment: Fragment)

  /**
   * The user of this library should handle this callback-- generally, animating the user back to
   * the last fragment they were in.
   */
  fun animatingCardIn()

  /**
   * The user of this library should handle this callback-- generally, restoring any tint to the
   * player cards.
   */
  fun cardClosed()

  /**
   * The user of this library should handle this calback-- generally, launching a dialog allowing
   * the user to enter details about an imported team.
   */
  fun importTeam()

  /**
   * The user of this library should handle this callback-- generally, launching a fragment that
   * allows the user to browse for two players to compare.
   *
   * @param firstId a player_id of the first player to compare.
   * @param secondId a player_id of the second player to compare.
   */
  fun comparePlayers(firstId: String, secondId: String)

  /**
   * The user of this library should handle this callback-- generally, associating a player with
   * the currently logged in user's waiver wire.
   *
   * @param playerId the player_id of the player to register with the waiver wire.
   */
  fun addToWaiver(playerId: String)

  /**
   * The user of this library should handle this callback-- generally, associating a player with
   * the currently logged in user's trade block.
   *
   * @param playerId the player_id of the player to register with the trade block.
   */
  fun addToTrade(playerId: String)

  /**
   * The user of this library should handle this callback-- generally, associating a player with
   * the compare screen.
   *
   * @param playerId the player_id of the player to register with the comparison screen.
   */
  fun addToCompare(playerId: String)
}
