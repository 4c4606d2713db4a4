package ac.isca.mahaviyat_isca;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Walks the app as a user does: from the launcher entry, through the intents that each screen starts. */
class Screens {
	/** Starts the manifest's launcher activity and lets its delayed import run. */
	static MainActivity start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ac.isca.mahaviyat_isca");
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		MainActivity a = (MainActivity) Robolectric.buildActivity(main, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		return a;
	}

	/** Starts the activity that {@code from} asked for last, checking that it is {@code expected}. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		T a = Robolectric.buildActivity(expected, i).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** Presses button n (0 farhangname, 1 maghalat, 2 porseman) of the main screen. */
	static MainPage library(MainActivity main, int n) {
		ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		buttons.getChildAt(n).performClick();
		return next(main, MainPage.class);
	}

	static ListView list(MainPage page, int tab) {
		return ((PlaceholderFragment) page.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab)).listView;
	}

	/** The titles of a list's rows, each followed by '|'. */
	static String titles(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			s.append(((ListModel) list.getAdapter().getItem(i)).getTitle()).append('|');
		return s.toString();
	}

	static void tap(ListView list, int position) {
		list.performItemClick(null, position, position);
	}
}
