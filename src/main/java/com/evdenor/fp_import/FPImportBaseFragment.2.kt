package com.evdenor.fp_import

fun String?.equalTo(value: String?, ignoreCase: Boolean = false): Boolean = this?.equals(value, ignoreCase) ?: false
fun Boolean?.unwrap(defaultValue: Boolean = false) = this ?: defaultValue
