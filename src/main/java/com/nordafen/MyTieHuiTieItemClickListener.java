/*
 * Opens TieDetailActivity for the tapped HuiTieBean in dataList3, with its id and type code
 * bundled under the keys id and code.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.HuiTieBean;
import com.nordafen.util.AppUtils;

class MyTieHuiTieItemClickListener implements AdapterView.OnItemClickListener {
    final MyTieActivity activity;

    MyTieHuiTieItemClickListener(MyTieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions are offset by one from the data index, so position 1 reads element 0 of
        // dataList3.
        HuiTieBean data = (HuiTieBean) activity.dataList3.get(position - 1);
        Bundle b = new Bundle();
        b.putString("id", data.getId());
        b.putString("code", data.getTieTypeCode());
        AppUtils.startActivityWithBundle(activity.context, TieDetailActivity.class, b);
    }
}
