/*
 * Drives the article search screen through PlugScreens helpers that type a query, read the result
 * titles and pick rows from the sort and category dialogs. Results arrive asynchronously, so each
 * change is followed by an await on the exact title list. The tests cover sort order, the
 * empty-result message, searching within one menu, the filter bar toggle and the write button. The
 * write button carries the chosen menu into the write screen.
 */
package com.naver.plug.ui.search.a;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.PlugScreens;
import com.naver.plug.PlugTesting;
import com.naver.plug.ui.article.write.moot.MootArticleWriteView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleSearchTest {

    @Test
    public void listsTheMatchingPostsNewestOrBestMatchFirst() throws Exception {
        Activity activity = PlugTesting.start();
        ArticleSearch search = PlugTesting.show(activity, ArticleSearch.newInstance());

        PlugScreens.type(search, "raid");
        // The default order is newest first.
        PlugTesting.await(() -> PlugScreens.titles(search).equals(Arrays.asList(
                "Raid raid raid: tips", "Patch notes 1.2", "Weekly raid schedule", "Raid group tonight")));

        search.getView().findViewById(R.id.search_sort).performClick();
        // The dialog's first row is its title, so pick(activity, 2) chooses Accuracy.
        assertEquals(Arrays.asList("Sort", "Recent", "Accuracy"), PlugScreens.dialogRows(activity));
        PlugScreens.pick(activity, 2);
        // Accuracy reorders the same four posts.
        PlugTesting.await(() -> PlugScreens.titles(search).equals(Arrays.asList(
                "Raid raid raid: tips", "Raid group tonight", "Weekly raid schedule", "Patch notes 1.2")));
        // The sort button then shows the chosen order.
        assertEquals("Accuracy", ((TextView) search.getView().findViewById(R.id.search_sort)).getText().toString());

        PlugScreens.type(search, "zzz");
        // The empty message view exists only once a search returns nothing, so looking it up
        // serves as the wait condition.
        PlugTesting.await(() -> search.getView().findViewById(R.id.empty_message) != null);
        assertEquals(Collections.emptyList(), PlugScreens.titles(search));
        assertEquals("No posts match your search.",
                ((TextView) search.getView().findViewById(R.id.empty_message)).getText().toString());
    }

    @Test
    public void searchesInTheMenuPickedAndTheFilterAndWriteButtonsWork() throws Exception {
        Activity activity = PlugTesting.start();
        ArticleSearch search = PlugTesting.show(activity, ArticleSearch.newInstance());
        PlugScreens.type(search, "raid");
        PlugTesting.await(() -> PlugScreens.titles(search).size() == 4);

        search.getView().findViewById(R.id.search_category).performClick();
        // Row 1, the first option after the title row, is All posts; picking row 3 chooses Free
        // talk.
        assertEquals("All posts*", PlugScreens.dialogRows(activity).get(1));
        PlugScreens.pick(activity, 3);
        // Limited to Free talk, only two of the four matches remain.
        PlugTesting.await(() -> PlugScreens.titles(search).equals(Arrays.asList("Patch notes 1.2", "Raid group tonight")));
        assertEquals("Free talk", ((TextView) search.getView().findViewById(R.id.search_category)).getText().toString());

        View filters = search.getView().findViewById(R.id.search_filter_bar);
        search.getView().findViewById(R.id.search_filter).performClick();
        // The filter button toggles the filter bar: the first tap hides it and the second shows it
        // again.
        assertEquals(View.GONE, filters.getVisibility());
        search.getView().findViewById(R.id.search_filter).performClick();
        assertEquals(View.VISIBLE, filters.getVisibility());

        search.getView().findViewById(R.id.article_write).performClick();
        // The write screen is given the menu chosen for the search as its target.
        PlugTesting.await(() -> PlugTesting.top(activity) instanceof MootArticleWriteView && ((TextView) PlugTesting.top(activity)
                .getView().findViewById(R.id.write_target)).getText().toString().equals("Free talk"));
    }
}
