/*
 * Top-level helpers that classify a position string by substring checks, compiled into a JVM class
 * named ExtensionsKt so Java callers reach them as static methods.
 */
@file:JvmName("ExtensionsKt")

package com.evdenor.myplaybookmlb

fun isInfield(pos: String): Boolean {
    return pos.contains("1B") || pos.contains("2B") ||
            pos.contains("3B") || pos.contains("SS")
}

fun isCenterInfield(pos: String): Boolean {
    return pos.contains("1B") || pos.contains("3B")
}

fun isMiddleInfield(pos: String): Boolean {
    return pos.contains("2B") || pos.contains("SS")
}

fun isUtilPosition(pos: String): Boolean {
    // Any string containing the letter P, for example "SP", counts as non-utility.
    return !pos.contains("P")
}

fun isOutFieldPosition(pos: String): Boolean {
    return pos.contains("F")
}

fun isIDPPosition(positions: String): Boolean {
    return positions.contains("DB") || positions.contains("IDP") || positions.contains("DL") || positions.contains("LB") || positions.contains("DE") || positions.contains("DT") || positions.contains("CB") || positions.equals("S")
}
