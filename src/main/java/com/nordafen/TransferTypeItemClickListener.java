/*
 * Returns the tapped category's name and code to the caller of DonateTypeActivity as a RESULT_OK
 * result and closes the screen.
 */
package com.nordafen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.TransferCategory;

class TransferTypeItemClickListener implements AdapterView.OnItemClickListener {
    final DonateTypeActivity activity;

    TransferTypeItemClickListener(DonateTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The tapped position indexes activity.types directly, the list set by
        // TransferCategoryCallback.
        String type = ((TransferCategory) activity.types.get(arg2)).getTrCategoryName();
        String donateTypeId = ((TransferCategory) activity.types.get(arg2)).getTrCategoryCode();
        System.out.println("----------------DonateTypeActivity-------type-------------" + type + "---donateTypeId---"
                + donateTypeId);
        // The activity's own launching Intent is reused as the result, so any extras it came with
        // are returned alongside type and typeId.
        Intent result = activity.getIntent();
        result.putExtra("type", type);
        result.putExtra("typeId", donateTypeId);
        activity.setResult(Activity.RESULT_OK, result);

        activity.finish();
    }
}
