/*
 * Validates the freight the buyer offers to bear for the seller and, within the deal price minus
 * the platform fee, sends it with a remark as a custom chat message to the seller. Its input
 * fields come from the dialog built by ReplyDialogOpener.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

/**
 * 提交愿意承担卖家运费的监听器
 */
class SellerFeeConfirmListener implements View.OnClickListener {
    final DiscussReturnGoodsActivity activity;

    SellerFeeConfirmListener(DiscussReturnGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        String fee = activity.replyEdit.getText().toString();
        String remark = activity.remarkEdit.getText().toString();
        if (StringUtils.isBlank(fee)) {
            AppUtils.showToast(activity.context, "请输入您希望承担卖家的运费");
        } else if (StringUtils.isBlank(remark)) {
            AppUtils.showToast(activity.context, "对卖家说点什么吧");
        } else {
            // A blank deal amount is treated as 0, which makes the limit 0.
            String finalAmountStr = (activity.returnInfo.getDealAmount());
            if (StringUtils.isBlank(finalAmountStr)) {
                finalAmountStr = "0";
            }
            double finalDealAmount;
            double payFee;
            // Both numbers are parsed inside the try, so a malformed deal amount or fee shows the
            // fee prompt instead of throwing.
            try {
                finalDealAmount = Double.parseDouble(finalAmountStr);
                payFee = Double.parseDouble(fee);
            } catch (NumberFormatException e) {
                AppUtils.showToast(activity.context, "请输入您希望承担卖家的运费");
                return;
            }
            String manageCostStr = activity.app.getRate();
            if (StringUtils.isBlank(manageCostStr)) {
                manageCostStr = "0";
            }
            double manageCost = Double.parseDouble(manageCostStr);
            // With a deal of 80 and a rate of 10, maxAllowed is 80 - 10*80/100 = 72; any fee above
            // 72 is refused.
            double maxAllowed = finalDealAmount - manageCost * finalDealAmount / 100;
            if (payFee > maxAllowed) {
                AppUtils.showToast(activity.context, "所填价格不能大于物品成交价格减去平台管理费");
            } else {
                activity.sendCustomChatMessage(activity.transferId, activity.returnInfo.getSeller(), fee, remark);
            }
        }
    }
}
