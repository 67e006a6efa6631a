/*
 * Shows a full-screen grid of sticker drawables and returns the one tapped to the activity that
 * started it for a result. onCreate builds the list of drawable resource ids in display order and
 * hands it to StickerAdapter. onItemClick reads the id at the tapped position, puts it in the
 * "res" extra with RESULT_OK and finishes.
 */
package com.melnoria.christmasphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class StickerSelectorListActivity extends Activity implements
		AdapterView.OnItemClickListener {

	private GridView gv;
	/**
	 * Drawable ids in grid order; a grid position is an index into this list.
	 */
	private List<Integer> data;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_sticker_selector);

		gv = (GridView) findViewById(R.id.gv);
		gv.setOnItemClickListener(this);

		data = new ArrayList<Integer>();
		data.add(R.drawable.s1);
		data.add(R.drawable.s2);
		data.add(R.drawable.s3);
		data.add(R.drawable.s4);
		data.add(R.drawable.s5);
		data.add(R.drawable.s6);
		data.add(R.drawable.s7);
		data.add(R.drawable.s8);
		data.add(R.drawable.s9);
		data.add(R.drawable.s10);
		data.add(R.drawable.s11);
		data.add(R.drawable.s12);
		data.add(R.drawable.s13);
		data.add(R.drawable.s14);
		data.add(R.drawable.s15);
		data.add(R.drawable.s16);
		data.add(R.drawable.s17);
		data.add(R.drawable.s18);
		data.add(R.drawable.s19);
		data.add(R.drawable.s20);
		data.add(R.drawable.s21);
		data.add(R.drawable.s22);
		data.add(R.drawable.s23);
		data.add(R.drawable.s24);
		data.add(R.drawable.s25);
		data.add(R.drawable.s26);
		data.add(R.drawable.s27);
		data.add(R.drawable.s28);
		data.add(R.drawable.s29);
		data.add(R.drawable.s31);
		data.add(R.drawable.s32);
		data.add(R.drawable.s33);
		data.add(R.drawable.s34);
		data.add(R.drawable.s35);
		data.add(R.drawable.s36);
		data.add(R.drawable.s37);
		data.add(R.drawable.s38);
		data.add(R.drawable.s39);
		data.add(R.drawable.s40);
		data.add(R.drawable.s41);
		data.add(R.drawable.s42);
		data.add(R.drawable.s43);
		data.add(R.drawable.s44);
		data.add(R.drawable.s45);
		data.add(R.drawable.s46);
		data.add(R.drawable.s47);
		data.add(R.drawable.s48);
		data.add(R.drawable.s49);
		data.add(R.drawable.s50);
		data.add(R.drawable.s51);
		data.add(R.drawable.s52);
		data.add(R.drawable.s53);
		data.add(R.drawable.s54);
		data.add(R.drawable.s55);
		data.add(R.drawable.s56);
		data.add(R.drawable.s57);
		data.add(R.drawable.s58);
		data.add(R.drawable.s59);
		data.add(R.drawable.s60);
		data.add(R.drawable.s61);
		data.add(R.drawable.s62);
		data.add(R.drawable.s63);
		data.add(R.drawable.s64);
		data.add(R.drawable.s65);
		data.add(R.drawable.s66);
		data.add(R.drawable.s67);
		data.add(R.drawable.s68);
		data.add(R.drawable.s69);
		data.add(R.drawable.s70);
		data.add(R.drawable.s71);
		data.add(R.drawable.s72);
		data.add(R.drawable.s73);
		data.add(R.drawable.s74);
		data.add(R.drawable.s75);
		data.add(R.drawable.s76);
		data.add(R.drawable.s77);
		data.add(R.drawable.s78);
		data.add(R.drawable.s79);
		data.add(R.drawable.s80);
		data.add(R.drawable.s81);
		data.add(R.drawable.s82);
		data.add(R.drawable.s83);
		data.add(R.drawable.s84);
		data.add(R.drawable.s85);
		data.add(R.drawable.s86);
		data.add(R.drawable.s87);
		data.add(R.drawable.s88);
		data.add(R.drawable.s89);
		data.add(R.drawable.s90);
		// The adapter keeps this same list, so the list's order is the grid's order.
		gv.setAdapter(new StickerAdapter(this, data));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItemAtPosition returns StickerAdapter.getItem's Integer, unboxed by the cast.
		// Non-positive values are ignored, and the screen stays open.
		int res = (int) parent.getItemAtPosition(position);
		if (res > 0) {
			// Reuses the launching intent, so any extras it already carries go back along with
			// "res".
			Intent intent = getIntent();
			intent.putExtra("res", res);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network is present and reports connected or connecting.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}
// This is used to load a list of ints into a GridView
	private static class StickerAdapter extends BaseAdapter {
		/**
		 * Used only to get a LayoutInflater for new cells.
		 */
		private Context context;
		private List<Integer> data;

		public StickerAdapter(Context context, List<Integer> data) {
			this.context = context;
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Integer getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled cell when one is given. Otherwise it inflates item_sticker with a
			// null parent, so layout_ attributes on its root are not applied.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_sticker, null);
			}

			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.iv_sticker);
			// Set on every call, so a recycled cell never keeps the previous sticker.
			imageView.setImageResource(getItem(position));

			return convertView;
		}
	}
}
