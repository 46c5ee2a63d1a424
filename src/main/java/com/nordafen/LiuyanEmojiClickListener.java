/*
 * Inserts the tapped emoji at the cursor of LiuyanActivity's input box as text covered by an image
 * span. The view's tag supplies the text stored. The adapter's item id is used as the drawable
 * resource id, sized to 20dp square.
 */
package com.nordafen;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.CommonUtils;

class LiuyanEmojiClickListener implements AdapterView.OnItemClickListener {

    LiuyanEmojiClickListener(LiuyanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpannableString ss = new SpannableString(view.getTag().toString());
        Drawable d = activity.getResources().getDrawable((int) activity.emojiAdapter.getItemId(position));
        d.setBounds(0, 0, CommonUtils.dpToPx(activity.context, 20.0F), CommonUtils.dpToPx(activity.context, 20.0F));// 这里设置图片的大小
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        // The span covers the whole tag text, so the input keeps the tag string while showing the
        // image in its place.
        ss.setSpan(span, 0, view.getTag().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.inputEdit.getText().insert(activity.inputEdit.getSelectionStart(), ss);
    }

    final LiuyanActivity activity;
}
