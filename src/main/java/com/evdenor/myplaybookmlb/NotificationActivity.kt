package com.evdenor.myplaybookmlb

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.evdenor.myplaybookmlb.Feed.ArticleWebActivity

/**
 * Target of a tapped push notification, which carries every push data key as a String extra. An
 * article push ("post") opens the article; anything else starts the app through LaunchActivity,
 * which opens the news item of a news push ("news") once it has started.
 */
class NotificationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val post = intent.getStringExtra("post")
        val next = if (!post.isNullOrEmpty()) {
            Intent(this, ArticleWebActivity::class.java)
                .putExtra("post_id", post)
                .putExtra("from_push", true)
        } else {
            Intent(this, LaunchActivity::class.java)
                .putExtra("news_id", intent.getStringExtra("news"))
        }
        next.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(next)
        finish()
    }
}
