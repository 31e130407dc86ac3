/*
 * Pairs two results, news first and standings second, as a BiFunction that passes both through
 * unchanged.
 */
package com.evdenor.myplaybookmlb.home

import io.reactivex.functions.BiFunction
import kotlin.Pair

object LoadHomeScreenZipper : BiFunction<Any, Any, Pair<Any, Any>> {

    override fun apply(news: Any, standings: Any): Pair<Any, Any> {
        return Pair(news, standings)
    }
}
