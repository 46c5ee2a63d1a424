/*
 * Validates the freight amount the buyer is asked to bear and, when it fits within the deal price
 * minus the platform fee, sends it with a remark as a chat message to the buyer.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

/**
 * 提交希望买家承担运费的监听器
 */
class BuyerFeeConfirmListener implements View.OnClickListener {
    final DiscussReturnGoodsActivity activity;

    BuyerFeeConfirmListener(DiscussReturnGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        String fee = activity.footerEdit.getText().toString();
        String remark = activity.noteEdit.getText().toString();
        // Checks run in order: blank fee, blank remark, then the numeric limit; the first failure
        // shows a toast and stops.
        if (StringUtils.isBlank(fee)) {
            AppUtils.showToast(activity.context, "请输入您希望买家承担的运费");
        } else if (StringUtils.isBlank(remark)) {
            AppUtils.showToast(activity.context, "对买家说点什么吧");
        } else {
            // A blank deal amount counts as 0, which makes the limit 0, so any positive fee is
            // refused.
            String finalAmountStr = (activity.returnInfo.getDealAmount());
            if (StringUtils.isBlank(finalAmountStr)) {
                finalAmountStr = "0";
            }
            double finalDealAmount = Double.parseDouble(finalAmountStr);
            double payFee;
            try {
                payFee = Double.parseDouble(fee);
            } catch (NumberFormatException e) {
                AppUtils.showToast(activity.context, "请输入您希望买家承担的运费");
                return;
            }
            String manageCostStr = activity.app.getRate();
            if (StringUtils.isBlank(manageCostStr)) {
                manageCostStr = "0";
            }
            double manageCost = Double.parseDouble(manageCostStr);
            // The rate is a percentage of the deal amount: with a deal of 200 and a rate of 5,
            // maxAllowed is 200 - 5*200/100 = 190, so 190 passes and 190.5 is refused.
            double maxAllowed = finalDealAmount - manageCost * finalDealAmount / 100;
            if (payFee > maxAllowed) {
                AppUtils.showToast(activity.context, "所填价格不能大于物品成交价格减去平台管理费");
            } else {
                activity.sendChatMessage(activity.transferId, activity.returnInfo.getBuyer(), fee, remark);
            }
        }
    }
}
