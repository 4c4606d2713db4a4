/*
 * Robolectric tests of the launcher screen, all driven through Screens. The first start imports
 * the raw SQL text into the tables behind a progress dialog that ends dismissed, and a second
 * start imports nothing. Each of the three buttons opens MainPage on its own tab and sections, and
 * the menu starts the settings screen and show_text for appproperty row 1.
 */
package ac.isca.mahaviyat_isca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * These are the tables the import fills; rows() sums their counts, and that sum must equal the
	 * number of INSERT statements in the import text.
	 */
	static final String[] TABLES = {"s_farhangname", "farhangname", "s_maghalat", "maghalat",
			"s_porseman", "porseman", "appproperty"};

	static int rows(MainActivity a) {
		int n = 0;
		for (String table : TABLES)
			n += a.db.getRecordCount(table, "id", null, null, null, null, null);
		return n;
	}

	@Test
	public void firstStartImportsEveryRowOfResRawTAndALaterStartNone() throws Exception {
		MainActivity a = Screens.start();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertNotNull(progress);
		assertFalse(progress.isShowing());
		String sql = a.getStringFromTxtFile();
		// Splitting yields one more piece than there are matches, hence the minus 1; for example,
		// a text with 5 "INSERT INTO " markers splits into 6 pieces.
		assertEquals(sql.split("INSERT INTO ").length - 1, rows(a));
		assertEquals("انتظار", a.db.getOneRecord("farhangname", "title", "id=?", new String[]{"1"}, null, null, null));

		MainActivity again = Screens.start();
		// One shown dialog after two starts means the second start skipped the import, and the
		// unchanged row total confirms that it added nothing.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(rows(a), rows(again));
	}

	@Test
	public void eachButtonOpensMainPageOnItsLibrarysSections() throws Exception {
		MainActivity a = Screens.start();
		TextView title = (TextView) a.findViewById(R.id.mytext);
		assertEquals(a.getString(R.string.app_name), title.getText().toString());
		assertEquals("font/BLotush.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
		// Expected rows of each tab's first list, with every title followed by '|' as
		// Screens.titles builds them.
		String[] sections = {"واژه های الف|واژه های ب|", "مقالات عمومی|مقالات تخصصی|", "پرسش های اعتقادی|پرسش های تاریخی|"};
		for (int tab = 0; tab < 3; tab++) {
			MainPage page = Screens.library(a, tab);
			ViewPager pager = (ViewPager) page.findViewById(R.id.pager);
			assertEquals(tab, pager.getCurrentItem());
			assertEquals(page.getString(MainPage.TITLES[tab]), pager.getAdapter().getPageTitle(tab));
			assertEquals(sections[tab], Screens.titles(Screens.list(page, tab)));
		}
	}

	@Test
	public void menuOpensSettingsAndAbout() throws Exception {
		MainActivity a = Screens.start();
		assertTrue(shadowOf(a).clickMenuItem(R.id.action_settings));
		Screens.next(a, UserSettingActivity.class);
		assertTrue(shadowOf(a).clickMenuItem(R.id.action_about));
		Intent about = shadowOf(a).getNextStartedActivity();
		assertEquals(show_text.class.getName(), about.getComponent().getClassName());
		assertEquals("appproperty", about.getStringExtra("table"));
		assertEquals("1", about.getStringExtra("id"));
	}
}
