/*
 * On a tap in the report picture grid, passes the path at that position in reportPicPaths to
 * ShowHeadPicActiity under the key path. The grid position serves directly as the list index, so
 * grid order must match the list.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.AppUtils;

class LastAddLostPathClickListener implements AdapterView.OnItemClickListener {

    LastAddLostPathClickListener(LastAddLostInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("path", (String) activity.reportPicPaths.get(position));
        AppUtils.startActivityWithBundle(activity.context, ShowHeadPicActiity.class, bundle);
    }


    final LastAddLostInfoActivity activity;
}
