/*
 * Holds a player card's ECR change values, which kotlinx.serialization maps to and from snake_case
 * JSON keys.
 */
package com.evdenor.playercards.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON without a given key still decodes.
 */
@Serializable
data class FPPlayerCardDeltas(
  @SerialName("ecr_delta") val ecrDelta: Long? = null,
  @SerialName("ecr_riser") val ecrRiser: Boolean? = null,
  @SerialName("ecr_faller") val ecrFaller: Boolean? = null,
  @SerialName("multi_week") val multiWeek: Boolean? = null,
)
