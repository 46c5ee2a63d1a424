/*
 * Orders tie categories by their sort field read as integers, ascending.
 */
package com.nordafen;

import com.nordafen.bean.TieTypeBean;

import java.util.Comparator;

class TieTypeSortComparator implements Comparator<TieTypeBean> {
    final DonateTieActivity activity;

    TieTypeSortComparator(DonateTieActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(TieTypeBean lhs, TieTypeBean rhs) {
        int ret;
        // Comparing as integers puts "10" after "9", where string order would not; a sort value
        // that is not an integer makes Integer.parseInt throw NumberFormatException.
        if (Integer.parseInt(lhs.getSort()) > Integer.parseInt(rhs.getSort())) {
            ret = 1;
        } else if (Integer.parseInt(lhs.getSort()) == Integer.parseInt(rhs.getSort())) {
            ret = 0;
        } else {
            ret = -1;
        }
        return ret;
    }
}
