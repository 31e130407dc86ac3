package com.evdenor.playercards.objects

/**
 * Scoring formats the card can show; getScoringString gives the key used in the ranking data.
 */
enum class FPPlayerCardOptionsScoring {
    standard, ppr, half
}
