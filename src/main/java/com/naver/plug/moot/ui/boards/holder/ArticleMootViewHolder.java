/*
 * Shows one post as a list row: the title, with every case-insensitive match of the search words
 * drawn in the theme colour, and an info line with the writer, board name and comment count. A
 * holder is built once per row view with that view, then update is called each time the row shows
 * a post.
 */
package com.naver.plug.moot.ui.boards.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkConfig;
import com.naver.plug.moot.model.Post.Post;

import java.util.Locale;

/** A post's row: its title (the searched words in the theme colour), its writer, board and comment count. */
public class ArticleMootViewHolder {
    /**
     * Fetched once in the constructor so update does not search the row's views again.
     */
    private final TextView title;
    private final TextView info;

    public ArticleMootViewHolder(View view) {
        title = view.findViewById(R.id.tv_title);
        info = view.findViewById(R.id.tv_article_info);
    }

    public void update(Context context, Post post, String searchQuery) {
        SpannableString text = new SpannableString(post.getTitle());
        // The empty check also keeps the loop below finite: indexOf of an empty string matches at
        // the same place without advancing.
        if (!TextUtils.isEmpty(searchQuery)) {
            String lower = post.getTitle().toLowerCase(Locale.ROOT);
            String query = searchQuery.toLowerCase(Locale.ROOT);
            // Both strings are lowercased so matching ignores case. The search resumes past each
            // match, so matches never overlap: "Boss boss" with query "BOSS" colours 0–4 and 5–9.
            for (int at = lower.indexOf(query); at >= 0; at = lower.indexOf(query, at + query.length())) {
                text.setSpan(new ForegroundColorSpan(SdkConfig.getTheme().color), at, at + query.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        title.setText(text);
        info.setText(context.getString(R.string.plug_article_info, post.getWriter(), post.getBoardName(),
                post.getCommentCount()));
    }
}
