package ac.isca.mahaviyat_isca;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Edits the default preferences that the screens read when they open.
 */
public class UserSettingActivity extends PreferenceActivity {
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.user_settings);
	}
}
