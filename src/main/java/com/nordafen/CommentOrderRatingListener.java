/*
 * Stores the rating in activity.score as an int, which drops any fraction. For example, 3.5 stars
 * becomes 3. The bar is then set to the same rating.
 */
package com.nordafen;

import android.widget.RatingBar;

class CommentOrderRatingListener implements RatingBar.OnRatingBarChangeListener {
	final CommentOrderActivity activity;
	
	CommentOrderRatingListener(CommentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		activity.score = (int) rating;
		activity.ratingBar.setRating(rating);
	}
}
