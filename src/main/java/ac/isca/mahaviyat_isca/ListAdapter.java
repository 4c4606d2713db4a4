/*
 * Draws each ListModel as one row that shows its title. getView inflates activity_item and puts
 * the title in the matntext view. It then applies the typeface asset named by the prefFontNameApp
 * preference and the pixel size stored under prefFontSizeApp, the same keys that style the action
 * bar titles. listModels is the caller's own list, so the caller refills it and resets the adapter
 * to show new rows.
 */
package ac.isca.mahaviyat_isca;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaRecorder;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ListAdapter extends ArrayAdapter<ListModel> {

	Context context;
	List<ListModel> listModels;
	MediaRecorder myAudioRecorder;

	public ListAdapter(Context context, List<ListModel> listModels)
	{
		// The id is passed as the layout resource, which only the base class's own getView would
		// use, and that method is overridden here.
		super(context, android.R.id.content, listModels);
		this.context = context;
		this.listModels = listModels;
		this.myAudioRecorder = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is ignored, so every row inflates a new layout; with a null parent, the
		// layout's root layout params are not applied.
		convertView = inflater.inflate(R.layout.activity_item, null);

		ListModel listModel = listModels.get(position);

		
		TextView matntext=(TextView) convertView.findViewById(R.id.matntext);
		
		matntext.setText(listModel.getTitle());
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        String fontName=sharedPrefs.getString("prefFontNameApp", "font/BLotush.ttf");
        Typeface font = Typeface.createFromAsset( context.getAssets(), fontName);
        // The preference stores a pixel size as a string. When the key is missing, the default is
        // the view's current size, so the size stays the same. A stored value that is not a number
        // makes parseFloat throw NumberFormatException.
        matntext.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(sharedPrefs.getString("prefFontSizeApp", Float.toString(matntext.getTextSize()))));

        matntext.setTypeface(font);
		return convertView;
	}

}
