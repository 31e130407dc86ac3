package com.evdenor.playercards.objects

/**
 * The fantasy site whose position eligibility the card shows; "<name>_positions" is read from the
 * player data.
 */
enum class FPSite {
    yahoo
}
