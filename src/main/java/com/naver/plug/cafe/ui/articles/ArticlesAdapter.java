package com.naver.plug.cafe.ui.articles;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.ui.boards.ArticleListAdapter;

import java.util.Comparator;
import java.util.Locale;

/** What the article lists share: how a search is sorted, how a load ends, and the events they post. */
public class ArticlesAdapter {
    public enum SORT_BY {
        /** Newest first. */
        NEWEST,
        /** Best match first. */
        ACC
    }

    /** Hears a list load end: the menu loaded, its page, or the error. */
    public interface LoadListener {
        void onLoad(int menuId, Responses.ArticleListResponse response, PlugError error);
    }

    /**
     * The order of a list's posts: NEWEST by date, ACC by how often the query stands in the title and text
     * (then by date). Rows without a post (messages) go last.
     */
    public static Comparator<ArticleListAdapter.ListItem> order(SORT_BY sortBy, String query) {
        Comparator<Post> newest = Comparator.comparingLong(Post::getCreatedAt).reversed();
        Comparator<Post> posts = sortBy == SORT_BY.ACC
                ? Comparator.<Post>comparingInt(post -> -matches(post, query)).thenComparing(newest) : newest;
        return Comparator.comparing(item -> item.post, Comparator.nullsLast(posts));
    }

    static int matches(Post post, String query) {
        if (query == null || query.isEmpty()) {
            return 0;
        }
        String word = query.toLowerCase(Locale.ROOT);
        String text = (post.getTitle() + "\n" + (post.getContent() != null ? post.getContent().text : ""))
                .toLowerCase(Locale.ROOT);
        int count = 0;
        for (int at = text.indexOf(word); at >= 0; at = text.indexOf(word, at + word.length())) {
            count++;
        }
        return count;
    }

    /** Posted when a list starts loading its next page. */
    public static class LoadMoreEvent {
    }
}
