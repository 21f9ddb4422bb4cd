/*
 * Adapts the account names saved in the loginInfo preferences to a list of rows. getCount and
 * getView each rebuild the data from the preferences, so the list always shows the current keys.
 * getView inflates an accountlist_item row and writes the name at that position into its username
 * text.
 */
package com.elnera.overseas.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PopupAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	Context _Context;
	SharedPreferences sp;

	public PopupAdapter(Context context) {
		this._Context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return getData().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call, and its ViewHolder is stored as the tag.
		View view = mInflater.inflate(MResource.getIdByName(_Context, "layout",
				"accountlist_item"), null);
		ViewHolder holder = new ViewHolder();
		holder.userName = (TextView) view.findViewById(MResource.getIdByName(
				_Context, "id", "username"));
		view.setTag(holder);
		holder.userName.setText(getData().get(position).get("userName")
				.toString());
		return view;
	}

	public final class ViewHolder {
		public TextView userName;
	}

	/**
	 * With three saved keys, getCount returns 3 and position 2 shows the third name; the order is
	 * the key set's, which SharedPreferences does not fix.
	 */
	private ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// Each key in "loginInfo" is a saved account name
		sp = _Context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String userNames[] = new String[sp.getAll().size()];
		Set<String> keys = sp.getAll().keySet();
		String names[] = keys.toArray(new String[] {});
		for (int i = 0; i < userNames.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("userName", names[i]);
			listItem.add(map);

		}
		return listItem;
	}
}
