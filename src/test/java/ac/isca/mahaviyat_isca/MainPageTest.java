/*
 * Tests that tapping a section on a library tab replaces the list with that section's items, and
 * that tapping an item starts show_text with its table and id. A section that has no items leaves
 * the section list as it was.
 */
package ac.isca.mahaviyat_isca;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
	@Test
	public void aSectionListsItsItemsAndAnItemOpensItsText() throws Exception {
		MainPage page = Screens.library(Screens.start(), 1);
		ListView list = Screens.list(page, 1);
		Screens.tap(list, 1);
		// Tapping maghalat's second section left only that section's single item in the list.
		assertEquals("مقاله سوم|", Screens.titles(list));
		Screens.tap(list, 0);
		Intent text = shadowOf(page).getNextStartedActivity();
		assertEquals(show_text.class.getName(), text.getComponent().getClassName());
		assertEquals("maghalat", text.getStringExtra("table"));
		assertEquals("3", text.getStringExtra("id"));
	}

	@Test
	public void aSectionWithoutItemsKeepsTheList() throws Exception {
		MainActivity main = Screens.start();
		ContentValues empty = new ContentValues();
		empty.put("id", 3);
		empty.put("title", "بی مطلب");
		// Adds a section row with no items straight into the database, bypassing the import.
		main.db.db.insert("s_porseman", null, empty);
		ListView list = Screens.list(Screens.library(main, 2), 2);
		String before = Screens.titles(list);
		Screens.tap(list, 2);
		assertEquals(before, Screens.titles(list));
	}
}
