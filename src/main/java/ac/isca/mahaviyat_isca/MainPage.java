/*
 * Hosts a ViewPager whose adapter builds one PlaceholderFragment per entry of TITLES, passing
 * position + 1 as its section number and labelling the page with that title. onCreate installs the
 * adapter first and then jumps to the page index carried by the "tab" extra, which is 0 when the
 * extra is absent.
 */
package ac.isca.mahaviyat_isca;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

/**
 * Shows the three libraries as pages, opened on the page that the "tab" extra names.
 */
public class MainPage extends ActionBarActivity {
	// Page titles in PlaceholderFragment's order: section number = position + 1.
	static final int[] TITLES = {R.string.farhangname, R.string.maghalat, R.string.porseman};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_page);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
		// The index is applied after setAdapter because a ViewPager with no pages has nothing to
		// select.
		pager.setCurrentItem(getIntent().getIntExtra("tab", 0));
	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter {
		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return PlaceholderFragment.newInstance(position + 1);
		}

		@Override
		public int getCount() {
			// The page count comes from TITLES, so each added title adds a page and a section
			// number.
			return TITLES.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getString(TITLES[position]);
		}
	}
}
