/*
 * Describes one player record from a JSON payload as a tree of Kotlin data classes that Gson fills
 * by reflection. Each @SerializedName ties a property to its JSON key, so renaming a property is
 * harmless but editing an annotation string changes what gets read. The top-level class nests
 * News, Schedule and TodaysGame, and Stat in turn nests Stats and FullStats. The two loosely
 * shaped parts, notes and each stats entry, stay as raw JsonElement trees for later code to read.
 */
package com.evdenor.myplaybook.waiver.assistant

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Gson builds this through the private no-argument constructor below, then sets fields by
 * reflection without the primary constructor's null checks. An absent key keeps the constructor's
 * value, but an explicit JSON null is written as null even into the non-null stats and notesSort.
 * Unknown keys are ignored. Every property is a var in a data class, so changing one changes
 * equals and hashCode; an instance must not be mutated while it is a key in a HashMap or HashSet.
 */
data class TransactionPlayerData(
    @SerializedName("bat_hand")
    var batHand: String?,
    @SerializedName("notes")
    var notes: JsonElement?,
    @SerializedName("notes_sort")
    var notesSort: ArrayList<String> = arrayListOf(),
    @SerializedName("cbs_positions")
    var cbsPositions: String?,
    @SerializedName("default_stats")
    var defaultStats: ArrayList<String>?,
    @SerializedName("display_proj")
    var displayProj: ArrayList<String>?,
    @SerializedName("display_stats")
    var displayStats: ArrayList<String>?,
    @SerializedName("espn_positions")
    var espnPositions: String?,
    @SerializedName("full_stats_headers")
    var fullStatsHeaders: ArrayList<String>?,
    @SerializedName("league_key")
    var leagueKey: String?,
    @SerializedName("news")
    var news: ArrayList<News>?,
    @SerializedName("player_games_url")
    var playerGamesUrl: String?,
    @SerializedName("player_id")
    var playerId: String?,
    @SerializedName("player_image_url")
    var playerImageUrl: String?,
    @SerializedName("player_image_url_250")
    var playerImageUrl250: String?,
    @SerializedName("player_image_url_500")
    var playerImageUrl500: String?,
    @SerializedName("player_name")
    var playerName: String?,
    @SerializedName("player_news_url")
    var playerNewsUrl: String?,
    @SerializedName("player_notes_url")
    var playerNotesUrl: String?,
    @SerializedName("player_page_url")
    var playerPageUrl: String?,
    @SerializedName("player_positions")
    var playerPositions: String?,
    @SerializedName("player_square_image_url")
    var playerSquareImageUrl: String?,
    @SerializedName("player_stats_url")
    var playerStatsUrl: String?,
    @SerializedName("player_status")
    var playerStatus: String?,
    @SerializedName("player_team")
    var playerTeam: String?,
    @SerializedName("recent_games_headers")
    var recentGamesHeaders: ArrayList<String>?,
    @SerializedName("recent_games_stats")
    var recentGamesStats: ArrayList<ArrayList<String>>?,
    @SerializedName("rts_positions")
    var rtsPositions: String?,
    @SerializedName("schedule")
    var schedule: Schedule?,
    @SerializedName("season")
    var season: String?,
    @SerializedName("season_headers")
    var seasonHeaders: ArrayList<String>?,
    @SerializedName("season_stats")
    var seasonStats: ArrayList<List<String>>?,
    @SerializedName("stats")
    var stats: ArrayList<JsonElement>,
    @SerializedName("status_type")
    var statusType: String?,
    @SerializedName("throw_hand")
    var throwHand: String?,
    @SerializedName("todays_game")
    var todaysGame: ArrayList<TodaysGame>?,
    @SerializedName("week")
    var week: String?,
    @SerializedName("yahoo_positions")
    var yahooPositions: String?
) {
    // Gson calls this constructor, so notesSort keeps its empty list when the key is absent.
    private constructor() : this(
        batHand = null, notes = null, cbsPositions = null, defaultStats = null,
        displayProj = null, displayStats = null, espnPositions = null, fullStatsHeaders = null,
        leagueKey = null, news = null, playerGamesUrl = null, playerId = null,
        playerImageUrl = null, playerImageUrl250 = null, playerImageUrl500 = null,
        playerName = null, playerNewsUrl = null, playerNotesUrl = null, playerPageUrl = null,
        playerPositions = null, playerSquareImageUrl = null, playerStatsUrl = null,
        playerStatus = null, playerTeam = null, recentGamesHeaders = null,
        recentGamesStats = null, rtsPositions = null, schedule = null, season = null,
        seasonHeaders = null, seasonStats = null, stats = arrayListOf(), statusType = null,
        throwHand = null, todaysGame = null, week = null, yahooPositions = null
    )

    // publishedTimestamp is a 32-bit Int, so a fractional value or one above Int range, such as
    // 3000000000, makes Gson throw JsonSyntaxException for the whole parse. sourceUrl is Any, so
    // its Java type follows the JSON token: a string stays String, a number becomes Double, an
    // object a map and an array a list. Callers must check its type before use.
    data class News(
        @SerializedName("author")
        var author: String?,
        @SerializedName("author_url")
        var authorUrl: String?,
        @SerializedName("content")
        var content: String?,
        @SerializedName("image_url")
        var imageUrl: String?,
        @SerializedName("news_id")
        var newsId: String?,
        @SerializedName("published")
        var published: String?,
        @SerializedName("published_timestamp")
        var publishedTimestamp: Int?,
        @SerializedName("quote")
        var quote: String?,
        @SerializedName("source")
        var source: String?,
        @SerializedName("source_url")
        var sourceUrl: Any?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("url")
        var url: String?
    )

    // A single object under schedule, while TodaysGame has the same five keys but is a separate
    // type. A Schedule never equals a TodaysGame holding the same values. All fields are Strings,
    // so a JSON number for order, such as 2, is stored as "2", and the two time fields stay
    // unparsed text.
    data class Schedule(
        @SerializedName("event_id")
        var eventId: String?,
        @SerializedName("opponent")
        var opponent: String?,
        @SerializedName("order")
        var order: String?,
        @SerializedName("scheduled_datetime")
        var scheduledDatetime: String?,
        @SerializedName("scheduled_start")
        var scheduledStart: String?
    )

    // Element type of todaysGame. An empty JSON array gives an empty list, while a missing key
    // leaves todaysGame null, so callers need both checks.
    data class TodaysGame(
        @SerializedName("event_id")
        var eventId: String?,
        @SerializedName("opponent")
        var opponent: String?,
        @SerializedName("order")
        var order: String?,
        @SerializedName("scheduled_datetime")
        var scheduledDatetime: String?,
        @SerializedName("scheduled_start")
        var scheduledStart: String?
    )

    // No property of TransactionPlayerData has this type, so parsing the outer class leaves each
    // stats entry as a JsonElement. An entry becomes a Stat only when code converts it, for
    // example with gson.fromJson(element, Stat::class.java). With no no-argument constructor, Gson
    // allocates it without running any constructor, and absent keys leave fields null.
    data class Stat(
        @SerializedName("full_stats")
        var fullStats: FullStats?,
        @SerializedName("full_title")
        var fullTitle: String?,
        @SerializedName("period")
        var period: String?,
        @SerializedName("stats")
        var stats: Stats?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("type")
        var type: String?
    ) {
        // Kotlin names cannot start with a digit, so the 2B and 3B keys land in SecondB and
        // ThirdB. Counts and rates are Strings that keep the sent text; a JSON number 0.312
        // becomes "0.312". Only season is an Int, and a fractional season fails the parse.
        data class Stats(
            @SerializedName("AB")
            var AB: String?,
            @SerializedName("AVG")
            var AVG: String?,
            @SerializedName("2B")
            var SecondB: String?,
            @SerializedName("3B")
            var ThirdB: String?,
            @SerializedName("BB")
            var BB: String?,
            @SerializedName("G")
            var G: String?,
            @SerializedName("H")
            var H: String?,
            @SerializedName("HR")
            var HR: String?,
            @SerializedName("OBP")
            var OBP: String?,
            @SerializedName("OPS")
            var OPS: String?,
            @SerializedName("R")
            var R: String?,
            @SerializedName("RBI")
            var RBI: String?,
            @SerializedName("SB")
            var SB: String?,
            @SerializedName("SLG")
            var SLG: String?,
            @SerializedName("SO")
            var SO: String?,
            @SerializedName("season")
            var season: Int?
        )

        // Maps six keys; any other key under full_stats, such as OBP, is skipped. The six
        // categories share the same eight fields but are distinct types, so shared handling must
        // be written per type.
        data class FullStats(
            @SerializedName("AB")
            var aB: AB?,
            @SerializedName("AVG")
            var aVG: AVG?,
            @SerializedName("HR")
            var hR: HR?,
            @SerializedName("R")
            var r: R?,
            @SerializedName("RBI")
            var rBI: RBI?,
            @SerializedName("SB")
            var sB: SB?
        ) {
            /**
             * max is a String while min is an Int. A fractional min such as 0.5 therefore makes
             * Gson throw, whereas any max is kept as text. rank, tier and totalRanked are Ints and
             * fail the same way.
             */
            data class AB(
                @SerializedName("label")
                var label: String?,
                @SerializedName("max")
                var max: String?,
                @SerializedName("min")
                var min: Int?,
                @SerializedName("positive")
                var positive: Boolean?,
                @SerializedName("rank")
                var rank: Int?,
                @SerializedName("tier")
                var tier: Int?,
                @SerializedName("total")
                var total: String?,
                @SerializedName("total_ranked")
                var totalRanked: Int?
            )

            data class AVG(
                @SerializedName("label")
                var label: String?,
                @SerializedName("max")
                var max: String?,
                @SerializedName("min")
                var min: Int?,
                @SerializedName("positive")
                var positive: Boolean?,
                @SerializedName("rank")
                var rank: Int?,
                @SerializedName("tier")
                var tier: Int?,
                @SerializedName("total")
                var total: String?,
                @SerializedName("total_ranked")
                var totalRanked: Int?
            )

            /**
             * positive is a nullable Boolean, so a missing key reads as null rather than false.
             * Gson also accepts a JSON string here, giving true only for "true".
             */
            data class HR(
                @SerializedName("label")
                var label: String?,
                @SerializedName("max")
                var max: String?,
                @SerializedName("min")
                var min: Int?,
                @SerializedName("positive")
                var positive: Boolean?,
                @SerializedName("rank")
                var rank: Int?,
                @SerializedName("tier")
                var tier: Int?,
                @SerializedName("total")
                var total: String?,
                @SerializedName("total_ranked")
                var totalRanked: Int?
            )

            /**
             * rank and totalRanked are stored exactly as given, such as rank 3 of totalRanked 12.
             * Any bound between them is left for readers to check.
             */
            data class R(
                @SerializedName("label")
                var label: String?,
                @SerializedName("max")
                var max: String?,
                @SerializedName("min")
                var min: Int?,
                @SerializedName("positive")
                var positive: Boolean?,
                @SerializedName("rank")
                var rank: Int?,
                @SerializedName("tier")
                var tier: Int?,
                @SerializedName("total")
                var total: String?,
                @SerializedName("total_ranked")
                var totalRanked: Int?
            )

            /**
             * Its fields match the other five categories, but a change to one class does not carry
             * over. All six must be edited together to keep them parsing alike.
             */
            data class RBI(
                @SerializedName("label")
                var label: String?,
                @SerializedName("max")
                var max: String?,
                @SerializedName("min")
                var min: Int?,
                @SerializedName("positive")
                var positive: Boolean?,
                @SerializedName("rank")
                var rank: Int?,
                @SerializedName("tier")
                var tier: Int?,
                @SerializedName("total")
                var total: String?,
                @SerializedName("total_ranked")
                var totalRanked: Int?
            )

            /**
             * FullStats leaves sB null when the SB key is absent, and each inner field is null
             * when its own key is missing. Reading sB?.rank therefore needs a null check at both
             * levels.
             */
            data class SB(
                @SerializedName("label")
                var label: String?,
                @SerializedName("max")
                var max: String?,
                @SerializedName("min")
                var min: Int?,
                @SerializedName("positive")
                var positive: Boolean?,
                @SerializedName("rank")
                var rank: Int?,
                @SerializedName("tier")
                var tier: Int?,
                @SerializedName("total")
                var total: String?,
                @SerializedName("total_ranked")
                var totalRanked: Int?
            )
        }
    }
}
