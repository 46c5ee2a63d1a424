/*
 * Opens ZhuanRanDetailActivity for the tapped Transfer in dataList, passing only its id under the
 * key id.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;

class MyTransferItemClickListener implements AdapterView.OnItemClickListener {
    final MyTransferActivity activity;

    MyTransferItemClickListener(MyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position runs one ahead of the data index, so position 1 reads element 0; dataList
        // is written by both TransferListCallBack and TransferRecordsCallBack.
        Transfer data = (Transfer) activity.dataList.get(position - 1);
        Bundle b = new Bundle();
        b.putString("id", data.getId());
        AppUtils.startActivityWithBundle(activity.context, ZhuanRanDetailActivity.class, b);
    }
}
