/*
 * Inserts the tapped face at the cursor of the comment input. The item view's tag text becomes the
 * inserted characters, and an ImageSpan covers them with the matching drawable at 18dp square. The
 * text therefore stays in the input while a picture shows in its place.
 */
package com.nordafen;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.CommonUtils;

/**
 * Item click listener for emoji face grid.
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final ShowDetailActivity activity;

    EmojiItemClickListener(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        SpannableString spannableString = new SpannableString(arg1.getTag()
                .toString());
        // The adapter's item id for this position is used directly as the drawable resource id.
        Drawable drawable = activity.getResources().getDrawable((int) activity.faceAdapter.getItemId(arg2));
        drawable.setBounds(0, 0, CommonUtils.dpToPx(activity.context, 18.0F),
                CommonUtils.dpToPx(activity.context, 18.0F));
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        // The span covers the whole tag text. EXCLUSIVE_EXCLUSIVE keeps characters typed right
        // before or after it from being drawn as part of the image.
        spannableString.setSpan(span, 0, arg1.getTag().toString().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.commentInput.getText().insert(activity.commentInput.getSelectionStart(), spannableString);
    }
}
