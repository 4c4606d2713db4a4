/*
 * Shows one text entry from a content table and lets the reader page, share, zoom and switch
 * colours. onCreate takes table and id from saved state or the intent, opens a DBAdapter and loads
 * the entry through showText, which sets lastId only when the row exists. Horizontal swipes call
 * gotoBack or gotoNext; these find the neighbouring id in the same table and reload through
 * showText. lastId therefore tracks the entry on screen, and onSaveInstanceState saves it.
 * Typefaces and sizes come from shared preferences, and the options menu builds the action bar
 * title from mTitle.
 */
package ac.isca.mahaviyat_isca;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

@SuppressWarnings("deprecation")
public class show_text extends ActionBarActivity{
	DBAdapter db;
	/**
	 * lastId stays null until a row loads, and paging does nothing while it is null.
	 */
	String table, id,lastId;
	TextView textView,titleActionBar;
	float x1, x2;
	float y1, y2;
	String mTitle;
	RelativeLayout rootLayout;
	/**
	 * nightMode is not saved, so a recreated activity starts in day colours.
	 */
	boolean nightMode=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_text);
		// Saved state takes priority over the intent, so a recreated activity reopens the entry
		// last shown.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) { 
				id = null;
				table = null;
			} else {
				table = extras.getString("table");
				id = extras.getString("id");
			}
		} else {
			table = savedInstanceState.getString("table");
			id = savedInstanceState.getString("id");
		}
		db = new DBAdapter(this);
		db.open();

		textView =(TextView) findViewById(R.id.textView);
		rootLayout=(RelativeLayout) findViewById(R.id.rootLay);

		
		showText(table, id);
      // Selectable text and a custom selection action mode need API 11 (HONEYCOMB).
      if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			textView.setTextIsSelectable(true);
			textView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
		        @Override
		        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		        	// The selection toolbar uses the same menu as the options menu, but only share
		        	// is handled; other items return false.
		        	getMenuInflater().inflate(R.menu.menu_show_text, menu);
					
		            return true;
		        }

		        @Override
		        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		            return false; // Return false if nothing is done
		        }

		        @Override
		        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		            boolean result = true;
		            switch (item.getItemId()) {
		               case R.id.action_share:
		            	   share();
		                   break;
		            default:
		                result = false;
		            break;
		            }
		            return result;
		         }

		        @Override
		        public void onDestroyActionMode(ActionMode mode) {
		            
		        }
		    });          
		}
	loadSettings();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("table", table);
		// The entry on screen, which swipes may have moved from the one first opened.
		outState.putString("id", lastId == null ? id : lastId);
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

	public void share(){
		String dataToShare="";
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			// A backward selection has its start after its end; no selection gives -1.
			int start=Math.max(0, Math.min(textView.getSelectionStart(), textView.getSelectionEnd()));
			int end=Math.max(0, Math.max(textView.getSelectionStart(), textView.getSelectionEnd()));
			// Example: a selection dragged from 10 back to 4 gives start 4 and end 10, so the
			// shared text is substring(4, 10).
			dataToShare=textView.getText().toString().substring(start, end);
		}

		// With no selection, both ends clamp to 0 and the substring is empty, so the whole text is
		// shared.
		if(dataToShare.length()==0){
			dataToShare=textView.getText().toString();
		}
		Intent shareIntent = new Intent(Intent.ACTION_SEND); 
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT,dataToShare);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		startActivity(Intent.createChooser(shareIntent, "Share..."));
	}
	/**
	 * The activity only gets touches no child view consumed. A swipe counts when the finger moves
	 * more than 115 px sideways and less than 50 px vertically. Example: down at (300,200) and up
	 * at (150,230) gives 185 > 150 and a drift of 30, so gotoNext runs. Swiping left goes to the
	 * next entry and swiping right goes back.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent touchevent) { 
		switch (touchevent.getAction()) { 
		case MotionEvent.ACTION_DOWN: { 
			x1 = touchevent.getX(); 
			y1 = touchevent.getY();
			break; 
		} 
		case MotionEvent.ACTION_UP: { 
			x2 = touchevent.getX();
			y2 = touchevent.getY();

			if (x1+115 < x2 && (y2 + 50)>y1 && (y2-50)<y1){
				gotoBack();
			}
			if (x1-115 > x2 && (y2 + 50)>y1 && (y2-50)<y1){
				gotoNext();
			}
			x1=0;y1=0;
			break; 
		} 
		} 
		// Returning false reports the event as unhandled.
		return false; 
	}

	public void gotoNext() {
		if (lastId == null)
			return;
		// The table name is quoted and the id is bound. SQLite applies the column's integer
		// affinity to the bound text, so the comparison is numeric. Example: with ids 3, 5 and 9
		// and lastId 5, next loads 9 and back loads 3.
		Cursor c = db.rawQuery("SELECT  id FROM "+quoteIdentifier(table)+" WHERE  id > ?"+
				"  ORDER BY id  LIMIT 1 ",new String[]{lastId});
		if (c.getCount()>0){
			c.moveToNext();
			showText(table, c.getString(0));
			// The toast shows only after an actual move; at either end, nothing happens.
			Toast.makeText(this, R.string.next_page, Toast.LENGTH_SHORT).show();
		}	
		c.close();
	}
	public void gotoBack(){
		if (lastId == null)
			return;
		Cursor c = db.rawQuery("SELECT  id FROM "+quoteIdentifier(table)+" WHERE  id < ?"+
				"  ORDER BY id DESC LIMIT 1 ",new String[]{lastId});

		if (c.getCount()>0){
			c.moveToNext();
			showText(table, c.getString(0));
			Toast.makeText(this, R.string.back_page, Toast.LENGTH_SHORT).show();
		}
		c.close();
	}
	/**
	 * Keeps titleActionBar so that later showText calls, after a swipe, can retitle it.
	 */
	public void restoreActionBar() {
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(android.support.v7.app.ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setCustomView(R.layout.new_actionbar);
		actionBar.setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM | android.support.v7.app.ActionBar.DISPLAY_SHOW_HOME);
		titleActionBar = (TextView) findViewById(R.id.mytext);
		titleActionBar.setText(mTitle);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String fontName=sharedPrefs.getString("prefFontNameApp", "font/BLotush.ttf");
        Typeface font = Typeface.createFromAsset( getAssets(), fontName);
        float textSize=titleActionBar.getTextSize();
        titleActionBar.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(sharedPrefs.getString("prefFontSizeApp", Float.toString(textSize))));
		titleActionBar.setTypeface(font);
	}
	public void showText(String table , String id){
		// A null id becomes the literal "id=null", which matches no row. The text is then empty
		// and lastId stays unchanged.
		String q="select text,title From "+quoteIdentifier(table)+" Where id="+(id == null ? "null" : "?");
		String[] args = id == null ? null : new String[]{id};
		// For appproperty, the id is ignored and the title column is a fixed string constant.
		if(table.equals("appproperty")) {
			q="select about,'معرفی برنامه و مرکز' from appproperty where id = 1";
			args = null;
		}
		Cursor c = db.rawQuery(q,args);
		String mainText="";
		if (c.getCount()>0){
			c.moveToNext();
			mainText=c.getString(0);
			lastId=id;
			mTitle=c.getString(1);
			// The action bar exists once the options menu is made; a swipe then retitles it.
			if(titleActionBar!=null)
				titleActionBar.setText(mTitle);
		}
		c.close();
		// Only the t1 and t2 markers are removed; any other tags remain as literal text.
		mainText=mainText.replace("<t1>", "").replace("</t1>", "").replace("<t2>", "").replace("</t2>", "");
		textView.setText(mainText);

	}
	/**
	 * Wraps a name in double quotes and doubles any inner quote, so my"t becomes "my""t".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
	/**
	 * Uses prefFontName and prefFontSize, which are separate from the prefFontNameApp keys, so the
	 * body text and the titles have independent styles. The keep-screen-on flag is only ever added
	 * here.
	 */
	public void loadSettings(){
		//  For load saved settings
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		if(sharedPrefs.getBoolean("prefKeepScreenOn", false))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 

		String fontName=sharedPrefs.getString("prefFontName", "font/BLotush.ttf");
		Typeface font = Typeface.createFromAsset( getAssets(), fontName );
		textView.setTypeface(font);
		float textSize=textView.getTextSize();
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(sharedPrefs.getString("prefFontSize", Float.toString(textSize))));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_show_text, menu);
		restoreActionBar();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		int id = item.getItemId();
		if (id == R.id.action_settings) {
			Intent i= new Intent(show_text.this, UserSettingActivity.class);
			startActivity(i);
		}else if (id == R.id.action_zoomin) {
			DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
			// getTextSize returns pixels, and dividing by density converts to sp, the unit
			// setTextSize(float) expects, so each tap changes the size by about 1 sp. Example: 48
			// px at density 3 gives 16, which becomes 17 sp, or 51 px at font scale 1.
			float fontsize=textView.getTextSize()/metrics.density;
			fontsize+=1;
			textView.setTextSize(fontsize);
		}else if (id == R.id.action_zoonout) {
			DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
			float fontsize=textView.getTextSize()/metrics.density;
			fontsize-=1;
			textView.setTextSize(fontsize);
		}else if (id == R.id.action_nightMode) {
			// Switches both backgrounds and the text colour together, and renames the item to the
			// mode it will switch to next.
			if(!nightMode){
				textView.setBackgroundColor(Color.BLACK);
				rootLayout.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.WHITE);
				item.setTitle("Day Mode");
				nightMode=true;
			}
			else{
				textView.setBackgroundColor(Color.WHITE);
				rootLayout.setBackgroundColor(Color.WHITE);
					textView.setTextColor(Color.BLACK);
				item.setTitle("Night Mode");
				nightMode=false;
			}
		} else if (id == R.id.action_share) {
			share();

		} else {
			result=super.onOptionsItemSelected(item);
		}
		return result;
	}
}
