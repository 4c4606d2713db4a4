/*
 * One tab of the main page, which first lists a table's sections and then their entries.
 * newInstance stores the section number in the arguments. onCreateView maps 1 to farhangname, 2 to
 * maghalat and any other number to porseman, then loads titles from the matching s_ table as
 * type-1 models. Tapping a type-1 row reloads the list with that table's rows whose parent is the
 * section id, as type-2 models. Tapping a type-2 row opens show_text for that row. The DBAdapter
 * opened in onCreateView is closed in onDestroyView.
 */
package ac.isca.mahaviyat_isca;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment extends Fragment {

	DBAdapter db;
	ListView listView;
	List<ListModel> lists;
	ArrayAdapter<ListModel> adapter;
	int currentPosition=0;
	
	
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static PlaceholderFragment newInstance(int sectionNumber) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        // Arguments survive when the system recreates the fragment, unlike constructor parameters.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The system recreates fragments through this public no-argument constructor.
     */
    public PlaceholderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_page, container, false);
		listView=(ListView) rootView.findViewById(R.id.listView);
		lists=new ArrayList<ListModel>();
		adapter = new ListAdapter(getActivity(), lists);
		db = new DBAdapter(getActivity());
		db.open();
		String table="porseman";
		// Section 3 and any unmatched number both end up on the porseman default.
		if(getArguments().getInt(ARG_SECTION_NUMBER)==1)
			table="farhangname";
		else if(getArguments().getInt(ARG_SECTION_NUMBER)==2)
			table="maghalat";
		else if(getArguments().getInt(ARG_SECTION_NUMBER)==3)
			table="porseman";
		// Example: section 2 runs "select title,id from s_maghalat". Title comes first, which
		// matches updateList reading the title at index 0 and the id at index 1.
		updateList("select title,id from s_"+table, table, 1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ListModel model =lists.get(position);
				
				if(model.getType()==1){
					currentPosition=position;
					// Example: tapping farhangname section 4 runs "select title,id from
					// farhangname Where Parent =4", and its rows replace the section rows in the
					// list.
					updateList("select title,id from "+model.getTable()+" Where Parent ="+model.getId(), model.getTable(), 2);
					
				}
				else if(model.getType()==2){
					openText(model.getTable(), model.getId());
				}
				
				
			}
		});

        return rootView;
    }

	@Override
	public void onDestroyView() {
		// onCreateView opens a new adapter when the view comes back.
		db.close();
		super.onDestroyView();
	}
   
	/**
	 * The adapter wraps lists, so the list is refilled in place and the adapter is set again to
	 * redraw. An empty result leaves the previous rows showing.
	 */
	public void updateList(String query,String table,int type){
		Cursor cursor= db.rawQuery(query,null);
		if (cursor.getCount()>0){
			lists.clear();
			while(cursor.moveToNext()){
				ListModel model= new ListModel();
				model.setTitle(cursor.getString(0));
				model.setType(type);
				model.setTable(table);
				model.setId(cursor.getString(1));
				lists.add(model);
			}
			listView.setAdapter(adapter);
		}
		cursor.close();
	}
	/**
	 * The id travels as a String extra, because show_text reads it with getString.
	 */
	public void openText(String table,String id){
		Intent i = new Intent(getActivity(), show_text.class);
		i.putExtra("table", table);
		i.putExtra("id", id);
		startActivity(i);
	}
	
}
