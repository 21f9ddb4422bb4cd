/*
 * Lists saved accounts from the private loginInfo preferences, one row per entry, showing each key
 * as the user name and its string value as the last time. Every getCount and getView call rereads
 * the whole preference file through getData. Rows therefore follow the stored data at the moment
 * they are drawn, not a cached list.
 */
package com.elnera.overseas.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnera.overseas.sdk.MResource;

import java.util.ArrayList;
import java.util.HashMap;

public class MyAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	Context _Context;
	SharedPreferences sp;

	public MyAdapter(Context context) {
		_Context = context;
		this.mInflater = LayoutInflater.from(context);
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
		// A fresh row is inflated on every call and convertView is ignored, so the holder saved
		// with setTag is never read back here.
		convertView = mInflater.inflate(MResource.getIdByName(_Context,
				"layout", "listview"), null);
		ViewHolder holder = new ViewHolder();
		holder.userName = (TextView) convertView.findViewById(MResource
				.getIdByName(_Context, "id", "username"));
		holder.lastTime = (TextView) convertView.findViewById(MResource
				.getIdByName(_Context, "id", "lasttime"));
		convertView.setTag(holder);

		holder.userName.setText(getData().get(position).get("userName")
				.toString());
		holder.lastTime.setText(getData().get(position).get("lastTime")
				.toString());

		return convertView;
	}

	private ArrayList<HashMap<String, Object>> getData() {
		// 最终返回的数组列表
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		sp = _Context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);

		String[] allUsers = new String[sp.getAll().size()];
		// Row order is the key order of the map that getAll returns; nothing sorts it.
		String[] uName = sp.getAll().keySet().toArray(new String[0]);
		for (int i = 0; i < allUsers.length; i++) {
			// 生成HashMap对象
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("userName", uName[i]);
			// A value stored as anything other than a string makes getString throw
			// ClassCastException.
			map.put("lastTime", sp.getString(uName[i], ""));

			// 添加map到ArrayList数组
			listItem.add(map);
		}
		return listItem;
	}

	public final class ViewHolder {
		public TextView lastTime;
		public TextView userName;
	}
}
