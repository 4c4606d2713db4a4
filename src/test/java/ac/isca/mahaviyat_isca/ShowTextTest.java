/*
 * Drives show_text, reached from farhangname's first section. It checks the body and title, paging
 * between ids by swiping with a toast and a stop at the last id, and the state kept across
 * recreation. It also covers the zoom and night-mode menu actions, sharing either the selection or
 * the whole text, and the about entry from the main menu.
 */
package ac.isca.mahaviyat_isca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Selection;
import android.text.Spannable;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowTextTest {
	/** Opens item {@code item} of the first section of farhangname from MainPage. */
	static show_text open(int item) throws Exception {
		MainPage page = Screens.library(Screens.start(), 0);
		ListView list = Screens.list(page, 0);
		Screens.tap(list, 0);
		// The first tap opens section 0; the second taps row item of the item list that replaced
		// the sections.
		Screens.tap(list, item);
		return Screens.next(page, show_text.class);
	}

	static String title(show_text s) {
		return ((TextView) s.findViewById(R.id.mytext)).getText().toString();
	}

	/**
	 * A down and an up 50 ms apart at nearly the same height; the test below shows that a leftward
	 * move (fromX greater than toX) goes to the next id and a rightward one to the previous id.
	 */
	static void swipe(show_text s, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
		s.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 410, 0));
	}

	@Test
	public void showsTheTextWithoutMarkersAndItsTitle() throws Exception {
		show_text s = open(0);
		assertEquals("انتظارچشم به راه بودن برای ظهور.", s.textView.getText().toString());
		assertEquals("انتظار", title(s));
	}

	@Test
	public void swipesGoToTheNextAndPreviousIdAndStopAtTheEnd() throws Exception {
		show_text s = open(1);
		swipe(s, 250, 50);
		assertEquals("مژده دادن به آینده.", s.textView.getText().toString());
		assertEquals(s.getString(R.string.next_page), ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		swipe(s, 250, 50);
		// At the last id a further leftward swipe changes nothing: lastId stays "3" and no new
		// toast appears.
		assertEquals("3", s.lastId);
		assertEquals(toasts, ShadowToast.shownToastCount());
		swipe(s, 50, 250);
		assertEquals("پیشوای جامعه.", s.textView.getText().toString());
		assertEquals(s.getString(R.string.back_page), ShadowToast.getTextOfLatestToast());

		// A recreation, e.g. a rotation, shows the entry that was on screen.
		swipe(s, 250, 50);
		Bundle saved = new Bundle();
		// Saves state as the system would before recreating; setup(saved) restores it into a fresh
		// activity built from the same intent.
		new Instrumentation().callActivityOnSaveInstanceState(s, saved);
		show_text again = Robolectric.buildActivity(show_text.class, s.getIntent()).setup(saved).get();
		// The restored screen shows the entry reached by swiping, not the one the intent first
		// named.
		assertEquals("مژده دادن به آینده.", again.textView.getText().toString());
	}

	@Test
	public void zoomAndNightMode() throws Exception {
		show_text s = open(0);
		float size = s.textView.getTextSize();
		shadowOf(s).clickMenuItem(R.id.action_zoomin);
		assertTrue(s.textView.getTextSize() > size);
		shadowOf(s).clickMenuItem(R.id.action_zoonout);
		shadowOf(s).clickMenuItem(R.id.action_zoonout);
		// One zoom-in followed by two zoom-outs must leave the text smaller than at the start.
		assertTrue(s.textView.getTextSize() < size);

		// A RoboMenuItem is passed in directly so its title can be read back; each toggle sets the
		// title to the mode it would switch to next.
		MenuItem night = new RoboMenuItem(R.id.action_nightMode);
		s.onOptionsItemSelected(night);
		assertEquals(Color.WHITE, s.textView.getCurrentTextColor());
		assertEquals(Color.BLACK, ((ColorDrawable) s.rootLayout.getBackground()).getColor());
		assertEquals("Day Mode", night.getTitle());
		s.onOptionsItemSelected(night);
		assertEquals(Color.BLACK, s.textView.getCurrentTextColor());
		assertEquals(Color.WHITE, ((ColorDrawable) s.rootLayout.getBackground()).getColor());
		assertEquals("Night Mode", night.getTitle());
	}

	/**
	 * Takes the chooser that the share started and returns the intent wrapped inside it, checking
	 * its subject on the way.
	 */
	static Intent shared(show_text s) {
		Intent chooser = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(s.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		return send;
	}

	@Test
	public void shareSendsTheSelectionElseTheWholeText() throws Exception {
		show_text s = open(0);
		shadowOf(s).clickMenuItem(R.id.action_share);
		assertEquals(s.textView.getText().toString(), shared(s).getStringExtra(Intent.EXTRA_TEXT));
		// Selects the first six characters, which are the title, and shares them through the
		// selection action mode's share item.
		Selection.setSelection((Spannable) s.textView.getText(), 0, 6);
		s.textView.getCustomSelectionActionModeCallback().onActionItemClicked(null, new RoboMenuItem(R.id.action_share));
		assertEquals("انتظار", shared(s).getStringExtra(Intent.EXTRA_TEXT));
		// A reversed selection, with its end before its start, must share the same six characters.
		Selection.setSelection((Spannable) s.textView.getText(), 6, 0);
		s.textView.getCustomSelectionActionModeCallback().onActionItemClicked(null, new RoboMenuItem(R.id.action_share));
		assertEquals("انتظار", shared(s).getStringExtra(Intent.EXTRA_TEXT));
		// Once the selection is removed, sharing falls back to the whole text.
		Selection.removeSelection((Spannable) s.textView.getText());
		shadowOf(s).clickMenuItem(R.id.action_share);
		assertEquals(s.textView.getText().toString(), shared(s).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutShowsAppPropertyRowOne() throws Exception {
		MainActivity main = Screens.start();
		shadowOf(main).clickMenuItem(R.id.action_about);
		show_text s = Screens.next(main, show_text.class);
		assertEquals("این برنامه متن های مرکز تخصصی مهدویت را نشان می دهد.", s.textView.getText().toString());
		assertEquals("معرفی برنامه و مرکز", title(s));
	}
}
