/*
 * Holds app-wide league and roster state in one lazily created instance, which screens read and
 * write directly through its public fields. It also carries an Otto event bus that fragments
 * subscribe on and the user's tier, which gates tools. Its helpers derive league status and load
 * the current team's roster from the default Realm as detached Player copies.
 */
package com.evdenor.myplaybookmlb;

import com.evdenor.myplaybookmlb.customobjects.FeedTransaction;
import com.evdenor.myplaybookmlb.customobjects.NewsItem;
import com.evdenor.myplaybookmlb.customobjects.UserLeague;
import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Player;
import com.squareup.otto.Bus;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TeamData {

  private static TeamData _instance;

  public ArrayList<UserLeague> leagues;
  public UserLeague current_league;
  public ArrayList<FeedTransaction> transactions;

  public HashMap<String, Game> playerGames = new HashMap<>();
  public String curTeamId = "";
  public HashMap<String, NewsItem> playerNewsItems = new HashMap<>();
  public String news_days;
  public String curFpKey;

  public ArrayList<JSONObject> streamList = new ArrayList<>();
  public HashMap<String, String> player_status = new HashMap<>();

  public Bus bus = new Bus();

  public enum UserTier {Basic, Pro, MVP, HOF}

  public UserTier userTier = UserTier.Basic;

  public boolean leagueError = false;

  public int currentTab = 0;
  public String myPlayerString = "";

  public int deletions = 0;
  public int uniqueImports = 0;

  private TeamData() {

  }

  /**
   * Creates the single instance on the first call and returns that same object afterwards, so
   * every field here is state shared across screens.
   */
  public static TeamData getInstance() {
    if (_instance == null) {
      _instance = new TeamData();
    }
    return _instance;
  }

  /**
   * Returns true as soon as any loaded league reports invalid credentials; a null or empty list
   * gives false. It neither reads nor sets the leagueError field.
   */
  public boolean hasLeagueError() {
    if ( leagues != null && leagues.size() > 0 ) {
      for ( UserLeague league : leagues ) {
        if ( league.getInvalidCredentials() ) {
          return  true;
        }
      }
    }
    return false;
  }

  /**
   * Needs the drafted flag plus at least one other team and a non-empty own roster; any missing
   * piece, or no current league, gives false.
   */
  public Boolean leagueHasDrafted() {
    if (this.current_league == null) {
      return false;
    }

    return this.current_league.getHasDrafted()
            && this.current_league.getOtherTeams() != null
            && this.current_league.getOtherTeams().size() > 0
            && this.current_league.getMyTeam() != null
            && this.current_league.getMyTeam().players != null
            && this.current_league.getMyTeam().players.size() > 0;
  }

  public ArrayList<Player> getPlayers() {
    // Returns an empty list when no league or own team is set, so callers never receive null.
    if(current_league == null || current_league.getMyTeam() == null ) {
      return new ArrayList<>();
    }

    final Realm realm = Realm.getDefaultInstance();
    final ArrayList<Player> temp = new ArrayList<>();

    // Put base roster into arrayList
    try {
      // Ids that Helpers.getPlayer cannot resolve are skipped, so the result can be shorter than
      // the roster id list.
      for (Integer playerId : this.current_league.getMyTeam().players) {
        Player copy = Helpers.getPlayer(playerId.intValue(), realm);
        if (copy != null) {
          // copyFromRealm detaches the object, which keeps it readable after the Realm is closed
          // below.
          temp.add(realm.copyFromRealm(copy));
        }
      }
    } finally {
      // Closing in finally releases the Realm instance even when a lookup throws.
      realm.close();
    }

    final ArrayList<Player> strippedPlayers = new ArrayList<>();
    // Copy the roster, then add any player whose id is not already present
    for (int i = 0; i < temp.size(); i++) {
      strippedPlayers.add(temp.get(i));
    }

    boolean found;
    for(Player player : temp) {
      found = false;

      for(Player existing : strippedPlayers) {
        if(player.getPlayer_id() == existing.getPlayer_id()) {
          found = true;
          break;
        }
      }

      if(!found) {
        strippedPlayers.add(player);
      }
    }

    return strippedPlayers;
  }

}
