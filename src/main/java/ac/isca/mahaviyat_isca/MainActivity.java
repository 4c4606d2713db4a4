/*
 * The home screen, which fills the database on first run and opens the tabbed page. onCreate opens
 * a DBAdapter. If porseman has no rows, it shows a progress dialog and schedules the seeding for
 * 400 ms later on the main thread; otherwise the delayed task runs after 100 ms and does nothing.
 * Seeding splits the raw resource text on "INSERT INTO ", puts the prefix back on each piece and
 * runs the pieces inside one transaction. Three button handlers start MainPage with a tab index,
 * and the menu opens settings or the about text.
 */
package ac.isca.mahaviyat_isca;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends ActionBarActivity {
	DBAdapter db;
	/**
	 * Doubles as a flag: 400 means the database needs seeding and 100 means it does not, and the
	 * Runnable checks it.
	 */
	int time; 
   
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	
		db = new DBAdapter(this);
		db.open();
		time=100;
    final ProgressDialog progress = new ProgressDialog(this);
		
		if(db.getRecordCount("porseman", "id", null, null, null, null, null)<1){
    		time=400;
    		progress.setTitle("ایجاد داده");
				progress.setMessage("لطفا تا بسته شدن این پنجره صبر نمایید.");
				progress.show();
		}
		// Deferring the work lets onCreate return, so the dialog can be drawn before the inserts
		// occupy the main thread.
		Handler h = new Handler();
	      h.postDelayed(new Runnable() {
	          public void run() {
	        	  if(time==400){
	        		  // BEGIN and COMMIT run through execSQL, so all the inserts commit together
	        		  // instead of once per statement.
	        		  db.insertQuery("BEGIN TRANSACTION ;");
  	        		 // Example: "INSERT INTO a ...;INSERT INTO b ...;" splits into "", "a ...;"
  	        		 // and "b ...;", and each piece is run with the prefix restored. The leading
  	        		 // piece, which holds any text before the first occurrence, is prefixed and
  	        		 // run as well.
  	        		 String[] split=getStringFromTxtFile().split("INSERT INTO ");
  	        		 for (String one : split) {
  	        			 String ret=db.insertQuery("INSERT INTO "+one);
  	        			 if(ret!="ok")
  		        		 Log.w("Sql Error", ret);
  	        		 }
  	        		db.insertQuery("COMMIT ;");
  	        		 progress.dismiss(); 
	        	  }
	        	 
	          }
	       }, time);
		
	}
	public String getStringFromTxtFile(){
		// Reads the whole resource in one go, with the buffer sized from available(); new String
		// decodes the bytes in the platform default charset, which is UTF-8 on Android.
		InputStream inputStream = getResources().openRawResource(R.raw.t); 
		int size = 0 ;
		try {
			size = inputStream.available();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		byte[] buffer = new byte[size];
		try {
			inputStream.read(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(buffer);
		}
	/**
	 * The three handlers differ only in the tab extra passed to MainPage: 0, 1 or 2.
	 */
	public void openDa(View view){
		Intent i = new Intent(this,MainPage.class);
		i.putExtra("tab", 0);
		startActivity(i);
	}
	public void openMa(View view){
		Intent i = new Intent(this,MainPage.class);
		i.putExtra("tab", 1);
		startActivity(i);
	}
	public void  openPo(View view){
		Intent i = new Intent(this,MainPage.class);
		i.putExtra("tab", 2);
		startActivity(i);
	}

	/**
	 * Swaps the plain title for a custom view whose text gets the prefFontNameApp typeface and
	 * prefFontSizeApp pixel size, like the list rows. onCreateOptionsMenu calls it once the action
	 * bar exists.
	 */
	public void restoreActionBar() {

		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(android.support.v7.app.ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setCustomView(R.layout.new_actionbar);
		actionBar.setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM | android.support.v7.app.ActionBar.DISPLAY_SHOW_HOME);
		TextView titleActionBar = (TextView) findViewById(R.id.mytext);
		titleActionBar.setText(getTitle());
		
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String fontName=sharedPrefs.getString("prefFontNameApp", "font/BLotush.ttf");
        Typeface font = Typeface.createFromAsset( getAssets(), fontName);
        titleActionBar.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(sharedPrefs.getString("prefFontSizeApp", Float.toString(titleActionBar.getTextSize()))));

		titleActionBar.setTypeface(font);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_main, menu);

		restoreActionBar();
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			Intent i= new Intent(MainActivity.this, UserSettingActivity.class);
			startActivity(i);

		} else if (id == R.id.action_about) {
			// show_text swaps in a fixed query for the appproperty table that always reads row 1.
			Intent i = new Intent(MainActivity.this,show_text.class);
			i.putExtra("table", "appproperty");
			i.putExtra("id", "1");
			startActivity(i);
		}else {
			result=super.onOptionsItemSelected(item);
		}
		return result;
	}

}
