/*
 * Binds the row_article_home layout: a ConstraintLayout root holding three text views, an image
 * and a card view. inflate builds the tree and hands it to bind, which looks up the five children
 * in a fixed order. bind returns a binding with every field set, or throws naming the first id
 * that was not found.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class RowArticleHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView articleAuthor;

    @NonNull
    public final ImageView articleImage;

    @NonNull
    public final TextView articleTitle;

    /**
     * Held separately from articleImage; bind does not check that the image sits inside this card,
     * only that both ids exist somewhere under the root.
     */
    @NonNull
    public final CardView imageCardView;

    /**
     * Same object as rootView; bind fills it by casting the root, not by a lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView timeAgo;

    private RowArticleHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView articleAuthor,
                                  @NonNull ImageView articleImage, @NonNull TextView articleTitle,
                                  @NonNull CardView imageCardView, @NonNull ConstraintLayout rootLayout,
                                  @NonNull TextView timeAgo) {
        this.rootView = rootView;
        this.articleAuthor = articleAuthor;
        this.articleImage = articleImage;
        this.articleTitle = articleTitle;
        this.imageCardView = imageCardView;
        this.rootLayout = rootLayout;
        this.timeAgo = timeAgo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowArticleHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowArticleHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent supplies layout params only; attaching goes through addView and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.row_article_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowArticleHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.article_author;
            TextView articleAuthor = ViewBindings.findChildViewById(rootView, id);
            if (articleAuthor == null) {
                break missingId;
            }

            id = R.id.article_image;
            ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
            if (articleImage == null) {
                break missingId;
            }

            id = R.id.article_title;
            TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
            if (articleTitle == null) {
                break missingId;
            }

            // R.id.imageCardView must exist under exactly this spelling for the lookup to compile,
            // unlike the snake-case ids around it.
            id = R.id.imageCardView;
            CardView imageCardView = ViewBindings.findChildViewById(rootView, id);
            if (imageCardView == null) {
                break missingId;
            }

            // Taken from the root with no null check; this step sits between lookups but cannot
            // break out, so the id left from imageCardView is simply overwritten by time_ago next.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.time_ago;
            TextView timeAgo = ViewBindings.findChildViewById(rootView, id);
            if (timeAgo == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout for rootView and the same object is passed
            // again as rootLayout.
            return new RowArticleHomeBinding((ConstraintLayout) rootView, articleAuthor, articleImage, articleTitle,
                    imageCardView, rootLayout, timeAgo);
        }
        // Reached only through a break; if article_title were missing, id would still hold
        // article_title and the message would end in :id/article_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
