@file:JvmName("ImportDataHelperKt")

package com.evdenor.myplaybookmlb.util

import java.util.Date

// simple date extension
val Date.minutesSince : Long
    get() = (Date().time - this.time) / 1000 / 60
