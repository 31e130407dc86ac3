package com.evdenor.myplaybookmlb.customobjects;

import java.io.Serializable;

/**
 * A player offered to add or drop in the waiver assistant; it travels between screens in a Bundle.
 * percent carries the player's value for ordering.
 */
public class AddDropPlayer implements Serializable {
    public int player_id;
    public String player_name = "";
    public String position_id = "";
    public String full_position_id = "";
    public String team_id = "";
    public int percent;
    public String square_image_url = "";

    public AddDropPlayer() {
    }

    public String getPlayer_name() {
        return player_name;
    }

    public String getSquare_image_url() {
        return square_image_url;
    }
}
