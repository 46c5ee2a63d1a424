/*
 * Serves a grid of emoji images from two parallel static tables, matched by index: EMOJI_CHARS
 * holds the char written into text and EMOJI_IDS the drawable shown for it. The grid's size comes
 * from EMOJI_IDS while getItem and getView also read EMOJI_CHARS, so both tables must keep the
 * same length and order. Adding an emoji means adding its char and its drawable at the same index
 * in each. Cells are plain ImageViews sized in code, so no layout is inflated.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nordafen.R;
import com.nordafen.util.CommonUtils;

/**
 * The emoji keyboard: one cell per emoji char that EmojiHtmlEscaper turns into an image, in its
 * order. getItemId is the cell's drawable id, and the cell's view is tagged with the emoji char,
 * which the click listeners insert into the text.
 */
public class EmojiGridAdapter extends BaseAdapter {

	/**
	 * Chars for each cell, where index i pairs with EMOJI_IDS[i]. Being package-private and
	 * static, the table can be read by other classes in the adapter package without an adapter
	 * instance.
	 */
	static final String[] EMOJI_CHARS = {
			"\ue415", "\ue056", "\ue057", "\ue414", "\ue405", "\ue106", "\ue418", "\ue417",
			"\ue40d", "\ue40a", "\ue404", "\ue105", "\ue409", "\ue40e", "\ue402", "\ue108",
			"\ue403", "\ue058", "\ue407", "\ue401", "\ue40f", "\ue40b", "\ue406", "\ue413",
			"\ue411", "\ue412", "\ue410", "\ue107", "\ue059", "\ue416", "\ue408", "\ue40c",
			"\ue11a", "\ue10c", "\ue32c", "\ue32a", "\ue32d", "\ue328", "\ue32b", "\ue022",
			"\ue023", "\ue327", "\ue329", "\ue32e", "\ue32f", "\ue335", "\ue334", "\ue021",
			"\ue337", "\ue020", "\ue336", "\ue13c", "\ue330", "\ue331", "\ue326", "\ue03e",
			"\ue11d", "\ue05a", "\ue00e", "\ue421", "\ue420", "\ue00d", "\ue010", "\ue011",
			"\ue41e", "\ue012", "\ue422", "\ue22e", "\ue22f", "\ue231", "\ue230", "\ue427",
			"\ue41d", "\ue00f", "\ue41f", "\ue14c", "\ue201", "\ue115", "\ue428", "\ue51f",
			"\ue429", "\ue424", "\ue423", "\ue253", "\ue426", "\ue111", "\ue425", "\ue31e",
			"\ue31f", "\ue31d", "\ue001", "\ue002", "\ue005", "\ue004", "\ue51a", "\ue519",
			"\ue518", "\ue515", "\ue516", "\ue517", "\ue51b", "\ue152", "\ue04e", "\ue51c",
			"\ue51e", "\ue11c", "\ue536", "\ue003", "\ue41c", "\ue41b", "\ue419", "\ue41a",
			"\ue04a", "\ue04b", "\ue049", "\ue048", "\ue04c", "\ue13d", "\ue443"
	};

	/**
	 * Drawable resource for each cell, in the same order as EMOJI_CHARS. Its length is the grid's
	 * item count.
	 */
	static final int[] EMOJI_IDS = {
			R.drawable.e415, R.drawable.e056, R.drawable.e057, R.drawable.e414, R.drawable.e405, R.drawable.e106,
			R.drawable.e418, R.drawable.e417, R.drawable.e40d, R.drawable.e40a, R.drawable.e404, R.drawable.e105,
			R.drawable.e409, R.drawable.e40e, R.drawable.e402, R.drawable.e108, R.drawable.e403, R.drawable.e058,
			R.drawable.e407, R.drawable.e401, R.drawable.e40f, R.drawable.e40b, R.drawable.e406, R.drawable.e413,
			R.drawable.e411, R.drawable.e412, R.drawable.e410, R.drawable.e107, R.drawable.e059, R.drawable.e416,
			R.drawable.e408, R.drawable.e40c, R.drawable.e11a, R.drawable.e10c, R.drawable.e32c, R.drawable.e32a,
			R.drawable.e32d, R.drawable.e328, R.drawable.e32b, R.drawable.e022, R.drawable.e023, R.drawable.e327,
			R.drawable.e329, R.drawable.e32e, R.drawable.e32f, R.drawable.e335, R.drawable.e334, R.drawable.e021,
			R.drawable.e337, R.drawable.e020, R.drawable.e336, R.drawable.e13c, R.drawable.e330, R.drawable.e331,
			R.drawable.e326, R.drawable.e03e, R.drawable.e11d, R.drawable.e05a, R.drawable.e00e, R.drawable.e421,
			R.drawable.e420, R.drawable.e00d, R.drawable.e010, R.drawable.e011, R.drawable.e41e, R.drawable.e012,
			R.drawable.e422, R.drawable.e22e, R.drawable.e22f, R.drawable.e231, R.drawable.e230, R.drawable.e427,
			R.drawable.e41d, R.drawable.e00f, R.drawable.e41f, R.drawable.e14c, R.drawable.e201, R.drawable.e115,
			R.drawable.e428, R.drawable.e51f, R.drawable.e429, R.drawable.e424, R.drawable.e423, R.drawable.e253,
			R.drawable.e426, R.drawable.e111, R.drawable.e425, R.drawable.e31e, R.drawable.e31f, R.drawable.e31d,
			R.drawable.e001, R.drawable.e002, R.drawable.e005, R.drawable.e004, R.drawable.e51a, R.drawable.e519,
			R.drawable.e518, R.drawable.e515, R.drawable.e516, R.drawable.e517, R.drawable.e51b, R.drawable.e152,
			R.drawable.e04e, R.drawable.e51c, R.drawable.e51e, R.drawable.e11c, R.drawable.e536, R.drawable.e003,
			R.drawable.e41c, R.drawable.e41b, R.drawable.e419, R.drawable.e41a, R.drawable.e04a, R.drawable.e04b,
			R.drawable.e049, R.drawable.e048, R.drawable.e04c, R.drawable.e13d, R.drawable.e443
	};

	private final Context context;

	public EmojiGridAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count comes from the image table, so if EMOJI_IDS were longer than EMOJI_CHARS,
		// getItem and getView would throw ArrayIndexOutOfBoundsException at the extra positions.
		return EMOJI_IDS.length;
	}

	@Override
	public Object getItem(int position) {
		return EMOJI_CHARS[position];
	}

	@Override
	public long getItemId(int position) {
		return EMOJI_IDS[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is one built below, so the cast holds. A null convertView means a new
		// cell is made.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			// The value CommonUtils.dpToPx returns for 32 is used as both the width and the
			// height, so every cell is square. AbsListView.LayoutParams is the params type a
			// grid's children take.
			int size = CommonUtils.dpToPx(context, 32);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			// CENTER_INSIDE fits the image inside the square cell without cropping and does not
			// enlarge a smaller image.
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		// Image and tag are set on every call, new or recycled, so a reused cell never keeps the
		// previous position's emoji.
		imageView.setImageResource(EMOJI_IDS[position]);
		imageView.setTag(EMOJI_CHARS[position]);
		return imageView;
	}
}
