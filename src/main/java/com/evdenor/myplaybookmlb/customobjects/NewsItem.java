package com.evdenor.myplaybookmlb.customobjects;

import org.json.JSONObject;

/**
 * One news story or article of the news feeds. Missing keys read as "" (0 for news_id); published
 * is the server's "yyyy-MM-dd HH:mm:ss" text.
 */
public class NewsItem {
    public String id;
    public int news_id;
    public String player_id;
    public String player_positions;
    public String player_team;
    public String title;
    public String quote;
    public String published;
    public String author;
    public String thumb_image_url;
    public String full_image_url;

    public NewsItem(JSONObject json) {
        id = json.optString("id", "");
        news_id = json.optInt("news_id", 0);
        player_id = json.optString("player_id", "");
        player_positions = json.optString("player_positions", "");
        player_team = json.optString("player_team", "");
        title = json.optString("title", "");
        quote = json.optString("quote", "");
        published = json.optString("published", "");
        author = json.optString("author", "");
        thumb_image_url = json.optString("thumb_image_url", "");
        full_image_url = json.optString("full_image_url", "");
    }
}
