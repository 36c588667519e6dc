/*
 * Exercises the poem screens under Robolectric against the database CursorManager builds from the
 * seeded SQL: the home list, the two search modes, the authors tab with one author's poem list, a
 * poem's text, notes and translation panes, and the favorite toggle. The expected counts, titles
 * and ids come from that seed data, which holds five poems and four authors. The Screens helpers
 * open pages, read rows and catch the intent each tap starts.
 */
package com.gallevia.modempoem;

import static com.gallevia.modempoem.Screens.page;
import static com.gallevia.modempoem.Screens.poem;
import static com.gallevia.modempoem.Screens.rowText;
import static com.gallevia.modempoem.Screens.tap;
import static com.gallevia.modempoem.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.gallevia.modempoem.Utils.CursorManager;
import com.gallevia.modempoem.activity.AuthorPoemListActivity;
import com.gallevia.modempoem.activity.ChinsesPoemDetailActivity;
import com.gallevia.modempoem.activity.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PoemScreensTest {

    // The next test's app gets its own database file, so a favorite set here doesn't leak into it.
    @After
    public void closeDatabase() {
        // CursorManager keeps one static handle, and once it is closed the next getSQLiteDatabase
        // call sees it is not open and opens a new one for the current application.
        CursorManager.getSQLiteDatabase(RuntimeEnvironment.getApplication()).close();
    }

    @Test
    public void homeListsEveryPoemAndOpensTheTappedOneOrTheSearch() {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            View home = page(main.get(), 0);
            ListView list = home.findViewById(R.id.list_poems_id);
            // Each of the five seeded poems has a row, and the row at position 3 is the poem whose
            // id is 4.
            assertEquals(5, list.getAdapter().getCount());
            assertEquals("春望", rowText(list, 3, R.id.title));
            assertEquals("杜甫", rowText(list, 3, R.id.author));
            // The content line holds only the first sentence, as getSentenceForContent gives it:
            // the split falls after the first 。, which stays with that sentence.
            assertEquals("国破山河在，城春草木深。", rowText(list, 3, R.id.content));
            assertEquals(4, tap(main.get(), list, 3).getIntExtra("id", 0));

            home.findViewById(R.id.search_btn).performClick();
            Intent search = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
            // From the home tab the search opens in mode 1, while the authors tab uses mode 3,
            // which is checked further down.
            assertEquals(1, search.getIntExtra("type", 0));
        }
    }

    @Test
    public void searchMatchesTitleContentAndAuthorOrAuthorOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        try (ActivityController<SearchActivity> all = Robolectric.buildActivity(SearchActivity.class, intent.putExtra("type", 1)).setup()) {
            EditText search = all.get().findViewById(R.id.search);
            ListView list = all.get().findViewById(R.id.search_result_list);
            // Each check follows setText directly, so the results are expected to change with the
            // text itself, with no looper idling in between.
            search.setText("春晓");
            assertEquals(1, list.getAdapter().getCount());
            search.setText("明月");
            assertEquals("静夜思", rowText(list, 0, R.id.title));
            search.setText("李白");
            // In mode 1 an author name also finds that author's poems: two for this one, and the
            // second is poem 2.
            assertEquals(2, list.getAdapter().getCount());
            assertEquals(2, tap(all.get(), list, 1).getIntExtra("id", 0));
        }
        // The same intent is reused, and putExtra replaces the earlier type, so this activity
        // starts in mode 3.
        try (ActivityController<SearchActivity> author = Robolectric.buildActivity(SearchActivity.class, intent.putExtra("type", 3)).setup()) {
            EditText search = author.get().findViewById(R.id.search);
            ListView list = author.get().findViewById(R.id.search_result_list);
            search.setText("明月");
            // Mode 3 looks at authors only, so a phrase that appears in a poem's text finds
            // nothing.
            assertEquals(0, list.getAdapter().getCount());
            search.setText("王维");
            assertEquals(5, tap(author.get(), list, 0).getIntExtra("id", 0));
        }
    }

    @Test
    public void authorsTabOpensTheAuthorsPoems() {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            View authors = page(main.get(), 1);
            ListView list = authors.findViewById(R.id.list_poems_id);
            assertEquals(4, list.getAdapter().getCount());
            assertEquals("唐·701—762", rowText(list, 0, R.id.year));
            // The intent this tap starts names the author; it is reused below to open
            // AuthorPoemListActivity directly, as if that start had gone through.
            Intent open = tap(main.get(), list, 0);
            assertEquals("李白", open.getStringExtra("name"));

            authors.findViewById(R.id.search_btn).performClick();
            assertEquals(3, shadowOf(main.get()).getNextStartedActivity().getIntExtra("type", 0));

            try (ActivityController<AuthorPoemListActivity> poems = Robolectric.buildActivity(AuthorPoemListActivity.class, open).setup()) {
                // The header shows the author's name followed by the number of their poems in
                // parentheses.
                assertEquals("李白(2)", text(poems.get(), R.id.author_poems));
                assertEquals(2, tap(poems.get(), poems.get().findViewById(R.id.author_list), 1).getIntExtra("id", 0));
            }
        }
    }

    @Test
    public void poemShowsItsTextNotesAndTranslation() {
        try (ActivityController<ChinsesPoemDetailActivity> poem = poem(1)) {
            ChinsesPoemDetailActivity activity = poem.get();
            assertEquals("静夜思", text(activity, R.id.detail_name));
            assertEquals("李白", text(activity, R.id.detail_author));
            // addNewLine puts a line break after every 。, ？ or ！, so this two-sentence poem also
            // ends in a break.
            assertEquals("床前明月光，疑是地上霜。\n举头望明月，低头思故乡。\n", text(activity, R.id.detail_content));
            // The notes, translation and text tabs act as one switch: the tapped tab's pane is
            // shown and the one shown before it is hidden.
            activity.findViewById(R.id.detail_zhu_layout).performClick();
            assertEquals("疑：好像，以为。\n举头：抬起头。", text(activity, R.id.detail_zhushi));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_zhushi).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.detail_content).getVisibility());
            activity.findViewById(R.id.detail_yi_layout).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_fanyi).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.detail_zhushi).getVisibility());
            activity.findViewById(R.id.detail_wen_layout).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_content).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.detail_fanyi).getVisibility());
        }
        // Poem 5 has no notes or translation, so both of those tabs are hidden.
        try (ActivityController<ChinsesPoemDetailActivity> poem = poem(5)) {
            assertEquals(View.GONE, poem.get().findViewById(R.id.detail_zhu_layout).getVisibility());
            assertEquals(View.GONE, poem.get().findViewById(R.id.detail_yi_layout).getVisibility());
        }
    }

    /**
     * The four blocks depend on their order because all share this test's database: the favorite
     * set in the first block is what the favorites tab shows, and clearing it in the third leaves
     * that tab empty.
     */
    @Test
    public void favoriteTogglesTheLabelAndTheFavoritesTab() {
        try (ActivityController<ChinsesPoemDetailActivity> poem = poem(3)) {
            assertEquals("收藏", text(poem.get(), R.id.favorite));
            // The label is expected to flip as updateFavorite would flip it: the stored 0 turns
            // into 1 and the button reads as favorited.
            poem.get().findViewById(R.id.favorite).performClick();
            assertEquals("已收藏", text(poem.get(), R.id.favorite));
        }
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            View favorites = page(main.get(), 2);
            ListView list = favorites.findViewById(R.id.list_favorite);
            assertEquals(View.GONE, favorites.findViewById(R.id.historyEmpty).getVisibility());
            assertEquals("春晓", rowText(list, 0, R.id.title));
            assertEquals(3, tap(main.get(), list, 0).getIntExtra("id", 0));
        }
        try (ActivityController<ChinsesPoemDetailActivity> poem = poem(3)) {
            assertEquals("已收藏", text(poem.get(), R.id.favorite));
            poem.get().findViewById(R.id.favorite).performClick();
            assertEquals("收藏", text(poem.get(), R.id.favorite));
        }
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            View favorites = page(main.get(), 2);
            // With no favorites left, the empty-state view shows and the list is hidden instead.
            assertEquals(View.VISIBLE, favorites.findViewById(R.id.historyEmpty).getVisibility());
            assertEquals(View.GONE, favorites.findViewById(R.id.list_favorite).getVisibility());
        }
    }
}
