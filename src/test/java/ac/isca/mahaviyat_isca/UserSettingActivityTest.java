/*
 * Changes five preferences on the settings screen and checks that screens opened afterwards apply
 * them. MainPage's list rows use the app font size, and show_text uses the text size for its body
 * and the app size for its action-bar title. show_text also sets the keep-screen-on window flag.
 */
package ac.isca.mahaviyat_isca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {
	@SuppressWarnings("deprecation")
	@Test
	public void settingsMadeThereShowOnTheNextScreens() throws Exception {
		MainActivity main = Screens.start();
		shadowOf(main).clickMenuItem(R.id.action_settings);
		// The values are set through the Preference objects themselves, which store them where the
		// later screens read them.
		UserSettingActivity settings = Screens.next(main, UserSettingActivity.class);
		((ListPreference) settings.findPreference("prefFontNameApp")).setValue("font/BLotush.ttf");
		((ListPreference) settings.findPreference("prefFontName")).setValue("font/BLotush.ttf");
		((ListPreference) settings.findPreference("prefFontSizeApp")).setValue("30");
		((ListPreference) settings.findPreference("prefFontSize")).setValue("40");
		((CheckBoxPreference) settings.findPreference("prefKeepScreenOn")).setChecked(true);

		MainPage page = Screens.library(main, 0);
		ListView list = Screens.list(page, 0);
		// getView builds a row outside any layout so that its size can be compared with the 30 set
		// for prefFontSizeApp.
		TextView row = (TextView) list.getAdapter().getView(0, null, list);
		assertEquals(30f, row.getTextSize(), 0f);

		Screens.tap(list, 0);
		// Two taps on row 0: first the section, then its first item.
		Screens.tap(list, 0);
		show_text text = Screens.next(page, show_text.class);
		assertEquals(40f, text.textView.getTextSize(), 0f);
		assertEquals(30f, text.titleActionBar.getTextSize(), 0f);
		// The checked prefKeepScreenOn appears as the window's keep-screen-on flag.
		assertTrue((text.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}
}
