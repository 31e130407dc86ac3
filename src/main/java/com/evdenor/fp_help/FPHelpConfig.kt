/*
 * Holds the optional user details that FPHelp turns into the Zendesk identity and request fields.
 * A null property adds nothing.
 */
package com.evdenor.fp_help

class FPHelpConfig(
        var userName: String? = null,
        var userEmail: String? = null,
        var name: String? = null,
        var userSubscriptionLevel: String? = null,
        var userId: String? = null,
        var subscriptionEnd: String? = null
) {
    companion object {
        fun init(): FPHelpConfig {
            return FPHelpConfig()
        }

        /**
         * Fills five properties by position in constructor order. subscriptionEnd stays null and
         * can be set afterwards, since every property is a var.
         */
        fun initWithUser(username: String, email: String, name: String, subscriptionLevel: String, id: String): FPHelpConfig {
            return FPHelpConfig(username, email, name, subscriptionLevel, id)
        }

        fun initWithEmail(email: String): FPHelpConfig {
            return FPHelpConfig(userEmail = email)
        }
    }
}
