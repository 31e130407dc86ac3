/*
 * Holds the parsed form of a JSON reply with two numbered sides, each having a score and a team
 * record, and is meant to be filled by Gson. Each SerializedName ties a property to its JSON key,
 * so Kotlin names may differ from the keys, as when rank_after becomes rankAfter. Every property
 * and list element is nullable, so a missing key leaves null and readers must check before use.
 * Team1 and Team2 have the same fields but declare separate nested classes, so values from one
 * side cannot be passed where the other's type is expected.
 */
package com.evdenor.myplaybook.waiver.assistant

import com.google.gson.annotations.SerializedName

/**
 * score1 and score2 are read as Double, so a JSON number such as 7 arrives as 7.0.
 */
data class TransactionResult(
    @SerializedName("punchLine")
    var punchLine: String?,
    @SerializedName("score1")
    var score1: Double?,
    @SerializedName("score2")
    var score2: Double?,
    @SerializedName("team1")
    var team1: Team1?,
    @SerializedName("team2")
    var team2: Team2?
) {
    /**
     * movements, powerRankings and roster are typed as ArrayList, so callers can add or remove
     * entries in place after parsing, while categories is a read-only List.
     */
    data class Team1(
        @SerializedName("categories")
        var categories: List<Category?>?,
        @SerializedName("movements")
        var movements: ArrayList<String?>?,
        @SerializedName("powerRankings")
        var powerRankings: ArrayList<PowerRanking?>?,
        @SerializedName("roster")
        var roster: ArrayList<Roster?>?
    ) {
        /**
         * Every field is a String, including the rank and value pairs, so comparing ranks or doing
         * arithmetic on values needs explicit parsing by the caller.
         */
        data class Category(
            @SerializedName("name")
            var name: String?,
            @SerializedName("rank_after")
            var rankAfter: String?,
            @SerializedName("rank_before")
            var rankBefore: String?,
            @SerializedName("rank_change")
            var rankChange: String?,
            @SerializedName("value_after")
            var valueAfter: String?,
            @SerializedName("value_before")
            var valueBefore: String?,
            @SerializedName("value_change")
            var valueChange: String?
        )

        /**
         * rank and teamId are Int while score and change stay String; isUser is a nullable
         * Boolean, so a check like isUser == true treats a missing key as false.
         */
        data class PowerRanking(
            @SerializedName("change")
            var change: String?,
            @SerializedName("isUser")
            var isUser: Boolean?,
            @SerializedName("name")
            var name: String?,
            @SerializedName("rank")
            var rank: Int?,
            @SerializedName("score")
            var score: String?,
            @SerializedName("teamId")
            var teamId: Int?
        )

        /**
         * Only fpId is numeric; slot and was are kept as raw strings.
         */
        data class Roster(
            @SerializedName("fpId")
            var fpId: Int?,
            @SerializedName("slot")
            var slot: String?,
            @SerializedName("was")
            var was: String?
        )
    }

    /**
     * Has the same fields as Team1 except that movements is typed as List rather than ArrayList,
     * so it cannot be changed in place through this type.
     */
    data class Team2(
        @SerializedName("categories")
        var categories: List<Category?>?,
        @SerializedName("movements")
        var movements: List<String?>?,
        @SerializedName("powerRankings")
        var powerRankings: ArrayList<PowerRanking?>?,
        @SerializedName("roster")
        var roster: ArrayList<Roster?>?
    ) {
        /**
         * Same keys and types as Team1.Category, but a separate type, so moving data between the
         * two needs a field-by-field copy.
         */
        data class Category(
            @SerializedName("name")
            var name: String?,
            @SerializedName("rank_after")
            var rankAfter: String?,
            @SerializedName("rank_before")
            var rankBefore: String?,
            @SerializedName("rank_change")
            var rankChange: String?,
            @SerializedName("value_after")
            var valueAfter: String?,
            @SerializedName("value_before")
            var valueBefore: String?,
            @SerializedName("value_change")
            var valueChange: String?
        )

        /**
         * Same keys and types as Team1.PowerRanking, so the same null checks on isUser apply.
         */
        data class PowerRanking(
            @SerializedName("change")
            var change: String?,
            @SerializedName("isUser")
            var isUser: Boolean?,
            @SerializedName("name")
            var name: String?,
            @SerializedName("rank")
            var rank: Int?,
            @SerializedName("score")
            var score: String?,
            @SerializedName("teamId")
            var teamId: Int?
        )

        /**
         * Same layout as Team1.Roster but a separate type.
         */
        data class Roster(
            @SerializedName("fpId")
            var fpId: Int?,
            @SerializedName("slot")
            var slot: String?,
            @SerializedName("was")
            var was: String?
        )
    }
}
