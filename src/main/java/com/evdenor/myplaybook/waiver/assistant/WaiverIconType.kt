/*
 * Three ordered constants, with ordinals 0 to 2: positive, neutral, negative.
 */
package com.evdenor.myplaybook.waiver.assistant

enum class WaiverIconType {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
