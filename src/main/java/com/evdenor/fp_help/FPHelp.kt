/*
 * Opens Zendesk Support screens for the host app (the help center, a single article or a new
 * request) and fills each request with user and app details as Zendesk custom fields. init must
 * run first. The show and view methods each read an FPHelpConfig, set the process-wide Zendesk
 * identity, and build a request subject and field list from the app's package name.
 * showCreateTicket opens the request form directly, while getRequestActivityConfig builds the same
 * fields as a configuration that the help center and article screens carry.
 */
package com.evdenor.fp_help

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import zendesk.configurations.Configuration
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CustomField
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity
import zendesk.support.request.RequestActivity
import java.util.Locale

class FPHelp {
    companion object {
        /**
         * Must run before any other method here. Zendesk is initialised first because Support is
         * initialised from that same instance.
         */
        fun init(context: Context, zendeskUrl: String, applicationId: String, oauthClientId: String) {
            Zendesk.INSTANCE.init(context, zendeskUrl, applicationId, oauthClientId)
            Support.INSTANCE.init(Zendesk.INSTANCE)
        }

        /**
         * An email decides the identity kind. With an email, the name, which may be null, is
         * attached alongside it. Without one, a bare anonymous identity replaces any earlier
         * identity and the name is dropped.
         */
        fun setIdentity(name:String? = null, email:String? = null) {
            if (email != null) {
                val identity = AnonymousIdentity.Builder()
                        .withNameIdentifier(name)
                        .withEmailIdentifier(email)
                        .build()
                Zendesk.INSTANCE.setIdentity(identity)
            } else {
                val identity = AnonymousIdentity()
                Zendesk.INSTANCE.setIdentity(identity)
            }
        }

        /**
         * With a category id, the help center lists only that category's articles. In both
         * branches the contact form it offers uses the fields from getRequestActivityConfig, which
         * also resets the Zendesk identity before the screen is shown.
         */
        fun showHelpCenter(config: FPHelpConfig, context: Context, limitArticleCategoryIds:Long? = null) {
            if (limitArticleCategoryIds != null) {
                HelpCenterActivity.builder()
                        .withArticlesForCategoryIds(limitArticleCategoryIds)
                        .show(context, getRequestActivityConfig(config, context))
            } else {
                HelpCenterActivity.builder()
                        .show(context, getRequestActivityConfig(config, context))
            }
        }

        /**
         * Builds the field list in the same order and with the same rules as
         * getRequestActivityConfig, but opens the request form at once instead of returning a
         * configuration. A change to one should be mirrored in the other.
         */
        fun showCreateTicket(config: FPHelpConfig, context: Context) {
            val builder = AnonymousIdentity.Builder()
            val customFields = mutableListOf<CustomField>()
            // Set only when an email is present. It later decides whether the built identity or a
            // bare anonymous one is applied.
            var used_email = false;

            // The numeric ids are Zendesk custom field ids
            if (config.userName != null) {
                customFields.add(CustomField(360005135134L, config.userName))
            }
            if (config.userEmail != null) {
                customFields.add(CustomField(360005075193L, config.userEmail))
                builder.withEmailIdentifier(config.userEmail)
                used_email = true
            }
            if (config.userId != null) {
                // The account link host depends on this package check, here and in
                // getRequestActivityConfig.
                if(!context.packageName.lowercase(Locale.getDefault()).contains("evdenor")) {
                    // The account URL differs between the BettingPros and EvdeNor apps
                    customFields.add(CustomField(360005135654L, "https://secure.app-two.example/accounts/${config.userId}"))
                }
                else {
                    customFields.add(CustomField(360005135654L, "https://secure.app-one.example/accounts/${config.userId}"))
                }
            }
            if (config.userSubscriptionLevel != null) {
                customFields.add(CustomField(1260810505309L,config.userSubscriptionLevel))
            }
            // For the identity, name takes priority over userName. For example, name null and
            // userName "u1" gives the identifier "u1". The name only reaches Zendesk when an email
            // is also set, because the builder is built only in that case.
            if (config.name != null) {
                builder.withNameIdentifier(config.name)
            } else if (config.userName != null) {
                builder.withNameIdentifier(config.userName)
            }
            if (config.subscriptionEnd != null) {
                // The !! re-reads the mutable property after the null check, since Kotlin cannot
                // smart cast a var property of another class.
                customFields.add(CustomField(1260810496490L, config.subscriptionEnd!!))
            }

            // The device's OS API level and a fixed platform label are sent on every request,
            // regardless of the config.
            customFields.add(CustomField(360043339994L, Build.VERSION.SDK_INT.toString()))
            customFields.add(CustomField(360043339894L,"android"))

            // If the app's own package cannot be found, the version field is left out and the form
            // still opens.
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                customFields.add(CustomField(360043339854L, pInfo.versionName))
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            // Branches are tested top to bottom and the first match wins. The endsWith branches
            // need the suffix at the very end, so a package ending in the playbook segment
            // followed by mlb takes the MLB branch and never the plain one. Any unmatched package
            // becomes App.
            val packageNameSnakeCase = context.packageName.lowercase()
            val appName =
                when {
                    packageNameSnakeCase.contains("bettingpros") -> "BettingPros"
                    packageNameSnakeCase.contains("draftwizard.mlb") -> "MLB Draft Wizard"
                    packageNameSnakeCase.contains("draftwizard.football") -> "NFL Draft Wizard"
                    packageNameSnakeCase.endsWith("myplaybookmlb") -> "MLB My Playbook"
                    packageNameSnakeCase.endsWith("myplaybook") -> "NFL My Playbook"
                    packageNameSnakeCase.contains("cheatsheet") -> "Cheat Sheet"
                    packageNameSnakeCase.endsWith("news") -> "News"
                    else -> "App"
                }
            // Sport is read back from the chosen label rather than the package. Only the two draft
            // and two playbook labels give a specific sport; every other label, including App,
            // gives All.
            val sport =
                when {
                    appName.contains("NFL") -> "NFL"
                    appName.contains("MLB") -> "MLB"
                    else -> "All"
                }
            // The request subject set below reuses appName, so a subject reads as the label
            // followed by "Android Feedback".
            customFields.add(CustomField(360043303093L, appName))
            customFields.add(CustomField(35442587, sport))

            // Unlike appName, this checks only two substrings, so a package matching neither falls
            // to the generic value.
            if(context.packageName.lowercase().contains("draftwizard")) {
                customFields.add(CustomField(35390868, "Draft Wizard Android"))

            } else if(context.packageName.lowercase().contains("myplaybook")) {
                customFields.add(CustomField(35390868, "My Playbook Android"))

            } else {
                customFields.add(CustomField(35390868, "Other mobile app"))
            }

            // Only add BP branch value if we're not in the EvdeNor app
            if(!context.packageName.lowercase(Locale.getDefault()).contains("evdenor")) {
                customFields.add(CustomField(35390868, "bp_-_bettingpros__android_"))
            }

            // The identity is applied just before the form opens and replaces whatever identity
            // setIdentity or an earlier screen set.
            if (used_email) {
                val identity = builder.build()
                Zendesk.INSTANCE.setIdentity(identity)
            } else {
                val identity = AnonymousIdentity()
                Zendesk.INSTANCE.setIdentity(identity)
            }
            RequestActivity.builder()
                .withRequestSubject("$appName Android Feedback")
                .withCustomFields(customFields)
                .show(context)
        }

        /**
         * Opens one article by id. Its contact option uses the same generated configuration, so
         * this call also resets the Zendesk identity.
         */
        fun viewArticle(articleID:Long, config: FPHelpConfig, context: Context) {
            ViewArticleActivity.builder(articleID)
                .show(context, getRequestActivityConfig(config, context))
        }

        /**
         * Builds the ticket configuration passed to the help center and article screens. It
         * mirrors showCreateTicket, including setting the Zendesk identity as a side effect and
         * choosing the account link host from the package name.
         */
        internal fun getRequestActivityConfig(config: FPHelpConfig, context: Context): Configuration {
            val builder = AnonymousIdentity.Builder()
            val customFields = mutableListOf<CustomField>()
            var used_email = false;

            if (config.userName != null) {
                customFields.add(CustomField(360005135134L, config.userName))
            }
            if (config.userEmail != null) {
                customFields.add(CustomField(360005075193L, config.userEmail))
                builder.withEmailIdentifier(config.userEmail)
                used_email = true
            }
            if (config.userId != null) {
                if(!context.packageName.lowercase(Locale.getDefault()).contains("evdenor")) {
                    customFields.add(CustomField(360005135654L, "https://secure.app-two.example/accounts/${config.userId}"))
                }
                else {
                    customFields.add(CustomField(360005135654L, "https://secure.app-one.example/accounts/${config.userId}"))
                }
            }
            if (config.userSubscriptionLevel != null) {
                customFields.add(CustomField(1260810505309L,config.userSubscriptionLevel))
            }
            if (config.name != null) {
                builder.withNameIdentifier(config.name)
            } else if (config.userName != null) {
                builder.withNameIdentifier(config.userName)
            }
            // As in showCreateTicket, the !! is needed because subscriptionEnd is a var and cannot
            // be smart cast.
            if (config.subscriptionEnd != null) {
                customFields.add(CustomField(1260810496490L, config.subscriptionEnd!!))
            }

            customFields.add(CustomField(360043339994L, Build.VERSION.SDK_INT.toString()))
            customFields.add(CustomField(360043339894L,"android"))

            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                customFields.add(CustomField(360043339854L, pInfo.versionName))
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            val packageNameSnakeCase = context.packageName.lowercase()
            val appName =
                when {
                    packageNameSnakeCase.contains("bettingpros") -> "BettingPros"
                    packageNameSnakeCase.contains("draftwizard.mlb") -> "MLB Draft Wizard"
                    packageNameSnakeCase.contains("draftwizard.football") -> "NFL Draft Wizard"
                    packageNameSnakeCase.endsWith("myplaybookmlb") -> "MLB My Playbook"
                    packageNameSnakeCase.endsWith("myplaybook") -> "NFL My Playbook"
                    packageNameSnakeCase.contains("cheatsheet") -> "Cheat Sheet"
                    packageNameSnakeCase.endsWith("news") -> "News"
                    else -> "App"
                }
            val sport =
                when {
                    appName.contains("NFL") -> "NFL"
                    appName.contains("MLB") -> "MLB"
                    else -> "All"
                }
            customFields.add(CustomField(360043303093L, appName))
            customFields.add(CustomField(35442587, sport))

            if(context.packageName.lowercase().contains("draftwizard")) {
                customFields.add(CustomField(35390868, "Draft Wizard Android"))

            } else if(context.packageName.lowercase().contains("myplaybook")) {
                customFields.add(CustomField(35390868, "My Playbook Android"))

            } else {
                customFields.add(CustomField(35390868, "Other mobile app"))
            }

            // Only add BP branch value if we're not in the EvdeNor app
            if(!context.packageName.lowercase(Locale.getDefault()).contains("evdenor")) {
                customFields.add(CustomField(35390868, "bp_-_bettingpros__android_"))
            }

            // Because this runs while the configuration is built, merely opening the help center
            // or an article replaces the current identity.
            if (used_email) {
                val identity = builder.build()
                Zendesk.INSTANCE.setIdentity(identity)
            } else {
                val identity = AnonymousIdentity()
                Zendesk.INSTANCE.setIdentity(identity)
            }
            // config() returns the settings instead of opening the form. Nothing is shown here;
            // the fields travel with whichever screen receives this configuration.
            val requestActivityConfig = RequestActivity.builder()
                .withRequestSubject("$appName Android Feedback")
                .withCustomFields(customFields)
                .config()
            return requestActivityConfig
        }
    }
}
