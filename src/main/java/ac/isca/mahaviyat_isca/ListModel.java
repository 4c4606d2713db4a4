/*
 * Holds one list row: its title, the id of its database row, its table, and a type that
 * PlaceholderFragment sets to 1 for a section and 2 for an entry. Being Parcelable, it can travel
 * inside an Intent or a Bundle. The Parcel constructor reads the fields back in the order
 * writeToParcel writes them.
 */
package ac.isca.mahaviyat_isca;

import android.os.Parcel;
import android.os.Parcelable;

public class ListModel implements Parcelable {
	private String id;
	private String title;
	private int type;
	private String table;

	public ListModel(){
	}
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public String getTable() {
		return table;
	}
	public void setId(String id) {
		this.id=id;
	}
	public void setTitle(String title) {
		this.title=title;
	}
	
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setTable(String table) {
		this.table = table;
	}

	/**
	 * The read order must match writeToParcel exactly (id, title, type, table); any swap puts
	 * values into the wrong fields.
	 */
	public ListModel(Parcel in) {
		this.id = in.readString();
		this.title = in.readString();
		this.type = in.readInt();
		this.table = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeInt(this.type);
		dest.writeString(this.table);
	}

	/**
	 * Parcel looks up this static CREATOR field when it rebuilds instances and arrays.
	 */
	public static final Creator<ListModel> CREATOR = new Creator<ListModel>() {
		@Override
		public ListModel createFromParcel(Parcel source) {
			return new ListModel(source);
		}

		@Override
		public ListModel[] newArray(int size) {
			return new ListModel[size];
		}
	};

}
