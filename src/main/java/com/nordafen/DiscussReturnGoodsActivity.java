package com.nordafen;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.ChatMessageAdapter;
import com.nordafen.bean.ReturnMessage;
import com.nordafen.bean.ReturnMessageList;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 退件协商界面，根据买卖家身份与chatorType判断状态，进行相应处理
 */
@ContentView(R.layout.activity_return_discuss)
public class DiscussReturnGoodsActivity extends BaseActivity {
    @ViewInject(R.id.item_image1)
    ImageView photoImage;
    @ViewInject(R.id.btn_return1)
    Button primaryButton;
    @ViewInject(R.id.btn_return2)
    Button secondaryButton;

    @ViewInject(R.id.bottom_layout1)
    LinearLayout actionLayout;

    @ViewInject(R.id.listView1)
    XListView listView;

    @ViewInject(R.id.item_title)
    TextView buyerInfoText;
    @ViewInject(R.id.item_title_desc2)
    TextView returnNoteText;
    @ViewInject(R.id.item_title_desc3)
    TextView refundAmountText;
    @ViewInject(R.id.item_title_desc)
    TextView carrierFeeText;

    @ViewInject(R.id.tv_edit_left)
    TextView appealText;
    Dialog progressDialog;
    EditText noteEdit;
    Button actionButton;
    ProgressBar loadingBar;
    ImageView thumbImage;
    LinearLayout bottomLayout;

    ChatMessageAdapter listAdapter;
    /**
     * Null until a loaded record is assigned; while it is null, refreshViews draws nothing and
     * every click that needs order data is ignored.
     */
    ReturnMessageList returnInfo = null;
    /**
     * Raw list of chat entries; refreshViews casts element 0 to ReturnMessage, so anything stored
     * here must be that type, and element 0 alone decides the action buttons.
     */
    List messages = new ArrayList();

    /**
     * pid, transferId and rgid come from the launching Intent; pid falls back to "0" when blank
     * and is also sent as the "pid" key in every saveBidPrice payload.
     */
    String pid = "";
    String transferId = "";
    String rgid = "";

    LinearLayout photoLayout;
    ImageView photoView;

    EditText replyEdit;
    EditText remarkEdit;
    Button extraButton;

    LinearLayout extraLayout;
    ImageView extraImage;
    ProgressBar extraProgress;
    Dialog extraDialog;

    LinearLayout footerLayout;
    ImageView footerImage;
    EditText footerEdit;

    /**
     * Every branch except back checks returnInfo first, so taps before the record loads do
     * nothing; tv_edit_left is labelled 申诉 in onCreate and opens AppealActivity with the order id
     * and this screen's transferId.
     */
    @OnClick({R.id.tv_edit_left,R.id.item_image1,R.id.item_title,R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_title:
                if (null != returnInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",returnInfo.getOrderId());
                    bundle.putString("photoUrl",returnInfo.getPhotoUrl());
                    AppUtils.startActivityWithBundle(context,DingdanDetailActivity.class,bundle);
                }
                break;
            case R.id.item_image1:
                if (null != returnInfo) {
                    Intent intent=new Intent();
                    intent.putExtra("path",returnInfo.getPhotoUrl());
                    intent.setClass(context, ShowHeadPicActiity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_edit_left:
                if (null!=returnInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",returnInfo.getOrderId());
                    bundle.putString("transferId",transferId);
                    AppUtils.startActivityWithBundle(context,AppealActivity.class,bundle);
                }
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Built with this activity so it can reach its fields; registration in onCreate is paired with
     * unregistration in onDestroy.
     */
    BroadcastReceiver updateReceiver = new DiscussRefreshReceiver(this);
    /**
     * Each listener is constructed once with this activity and is only attached to the two buttons
     * inside refreshViews, chosen by role and chatorType; check the class a field holds, not its
     * name, when changing a branch.
     */
    private View.OnClickListener remindShipListener = new RejectReturnClickListener(this);
    private View.OnClickListener confirmReceiptListener = new ConfirmReturnClickListener(this);
    private View.OnClickListener agreeReturnListener = new AgreeReturnClickListener(this);
    private View.OnClickListener cancelReturnListener = new ChatClickListener(this);
    private View.OnClickListener sellerSecondaryListener = new ReturnDialogClickListener(this);

    private View.OnClickListener buyerSecondaryListener = new ReplyDialogOpener(this);

    View.OnClickListener buyerFeeListener = new BuyerFeeConfirmListener(this);

    View.OnClickListener appealClickListener = new SellerFeeConfirmListener(this);
    View.OnClickListener rushShipListener = new DismissDialogClickListener2(this);

    View.OnClickListener sellerChatListener = new DismissPopupClickListener(this);
    private View.OnClickListener rushShipClickListener = new ShipGoodsFromDiscussClickListener(this);

    /**
     * Given to the XListView in onCreate to handle pull-to-refresh; load-more is switched off
     * there, so only the header refresh reaches it.
     */
    private XListViewListener refreshListener = new DiscussRefreshTaskListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        appealText.setText("申诉");
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(refreshListener);

        // Without extras no load starts here and the three ids keep their empty-string defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pid = bundle.getString("pid");
            transferId = bundle.getString("transferId");
            rgid = bundle.getString("rgid");
            System.out.println("-------------rgid--------" + rgid);
            // A blank pid is sent as "0" so the JSON always carries a value; rgid is sent as
            // received, and Gson writes a null rgid as JSON null.
            if (StringUtils.isBlank(pid)) {
                pid = "0";
            }
            // true is forwarded to DiscussLoadCallBack as its isForceWithProgress flag for this
            // first load.
            loadTradeChats(pid, rgid, true);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("www.nordafen.discuss");
        registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Posts a chatorType "7" message with a fixed note saying the seller agreed, handled by
     * DiscussActionCallBack; the arguments land by position, not by name: the first becomes
     * transferId, the second receiverId, the third price.
     */
    final void notifySellerAgreed(String price, String seller, String content) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("transferId", price);
        jsonObject.addProperty("senderId", app.getCurrentUser().getUserId());
        jsonObject.addProperty("receiverId", seller);
        jsonObject.addProperty("price", content);
        jsonObject.addProperty("note", "卖家已同意退货，请尽快发货");
        jsonObject.addProperty("pid", pid);
        // chatFlag "2" is sent by every save in this class; chatorType tells them apart: 7 here, 2
        // in sendChatMessage, 6 in sendBuyerCancelRequest, 1 in sendCustomChatMessage.
        jsonObject.addProperty("chatFlag", "2");
        jsonObject.addProperty("chatorType", "7");

        // Envelope shared by all saves: type 1, servletType 8, method saveBidPrice and the JSON as
        // paramStr, posted as a UTF-8 form body.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("methodName", "saveBidPrice");
        params.addBodyParameter("servletType", "8");
        params.addBodyParameter("paramStr", jsonObject.toString());

        System.out.println("---------saveBidPrice-------" + jsonObject.toString());
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.market.example/appServer/servlet/phoneServlet",
                params, new DiscussActionCallBack(DiscussReturnGoodsActivity.this));
    }

    /**
     * The parameter named pid is written to transferId while the field this.pid fills the pid key,
     * so swapping them sends the wrong ids; chatorType "2" carries the caller's amount and note,
     * and ProgressUploadCallBack handles the reply.
     */
    final void sendChatMessage(String pid, String seller, String amount, String content) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("transferId", pid);
        jsonObject.addProperty("senderId", app.getCurrentUser().getUserId());
        jsonObject.addProperty("receiverId", seller);
        jsonObject.addProperty("price", amount);
        jsonObject.addProperty("note", content);
        jsonObject.addProperty("pid", this.pid);
        jsonObject.addProperty("chatFlag", "2");
        jsonObject.addProperty("chatorType", "2");

        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("methodName", "saveBidPrice");
        params.addBodyParameter("servletType", "8");
        params.addBodyParameter("paramStr", jsonObject.toString());

        System.out.println("---------saveBidPrice-------" + jsonObject.toString());
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.market.example/appServer/servlet/phoneServlet",
                params, new ProgressUploadCallBack(DiscussReturnGoodsActivity.this));
    }

    /**
     * Uses findTradeChatsInfoByPid with servletType 13, scoped to the current user id;
     * isForceWithProgress is only passed through to DiscussLoadCallBack, which handles the
     * response.
     */
    final void loadTradeChats(String pid, String rgid, boolean isForceWithProgress) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pid", pid);
        jsonObject.addProperty("rgid", rgid);
        jsonObject.addProperty("userId", app.getCurrentUser().getUserId());

        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("methodName", "findTradeChatsInfoByPid");
        params.addBodyParameter("servletType", "13");
        params.addBodyParameter("paramStr", jsonObject.toString());

        System.out.println("---------findTradeChatsInfoByPid-------" + jsonObject.toString());
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.market.example/appServer/servlet/phoneServlet",
                params, new DiscussLoadCallBack(DiscussReturnGoodsActivity.this, isForceWithProgress));
    }

    /**
     * Sends the buyer's cancellation as chatorType "6" with a fixed note, using the field pid;
     * DiscussActionCallBackTwo handles the reply.
     */
    final void sendBuyerCancelRequest(String transferId, String seller, String price) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("transferId", transferId);
        jsonObject.addProperty("senderId", app.getCurrentUser().getUserId());
        jsonObject.addProperty("receiverId", seller);
        jsonObject.addProperty("price", price);
        jsonObject.addProperty("note", "买家撤销退货申请");
        jsonObject.addProperty("pid", pid);
        jsonObject.addProperty("chatFlag", "2");
        jsonObject.addProperty("chatorType", "6");

        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("methodName", "saveBidPrice");
        params.addBodyParameter("servletType", "8");
        params.addBodyParameter("paramStr", jsonObject.toString());

        System.out.println("---------saveBidPrice-------" + jsonObject.toString());
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.market.example/appServer/servlet/phoneServlet",
                params, new DiscussActionCallBackTwo(DiscussReturnGoodsActivity.this));
    }

    /**
     * Same split as sendChatMessage: parameter pid goes to transferId and this.pid to pid;
     * chatorType "1", reply handled by ProgressUploadCallBackTwo.
     */
    final void sendCustomChatMessage(String pid, String seller, String amount, String content) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("transferId", pid);
        jsonObject.addProperty("senderId", app.getCurrentUser().getUserId());
        jsonObject.addProperty("receiverId", seller);
        jsonObject.addProperty("price", amount);
        jsonObject.addProperty("note", content);
        jsonObject.addProperty("pid", this.pid);
        jsonObject.addProperty("chatFlag", "2");
        jsonObject.addProperty("chatorType", "1");

        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("methodName", "saveBidPrice");
        params.addBodyParameter("servletType", "8");
        params.addBodyParameter("paramStr", jsonObject.toString());

        System.out.println("---------saveBidPrice-------" + jsonObject.toString());
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.market.example/appServer/servlet/phoneServlet",
                params, new ProgressUploadCallBackTwo(DiscussReturnGoodsActivity.this));
    }

    /**
     * Stops both the header and footer indicators, since either may be running, and stamps the
     * refresh time as 刚刚.
     */
    final void finishListRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
        // Everything is skipped until returnInfo is set, so a call before the load completes
        // leaves the views untouched.
        if (null != returnInfo) {
            DisplayImageOptions options = AppUtils.imageOptions(R.drawable.img_default_117);
            String photoUrl = StringUtils.toSmallImageUrl(returnInfo.getPhotoUrl());
            // The stored photo URL goes through toSmallImageUrl and is then prefixed with the
            // server host, so it is expected as a server-relative path.
            ImageLoader.getInstance().displayImage("http://www.market.example" + photoUrl, photoImage, options);
            String seller = returnInfo.getSeller();
            String buyer = returnInfo.getReturnerNickname();
            String header = "买家" + buyer + "发起了退货申请";
            // A blank nickname becomes 佚名 and the header is rebuilt, so the span below still
            // matches the text; e.g. buyer "Tom" gives 买家Tom发起了退货申请 and colours indexes 2 to 5.
            if (StringUtils.isBlank(buyer)) {
                buyer = "佚名";
                header = "买家" + buyer + "发起了退货申请";
            }
            SpannableStringBuilder styleBuilder = new SpannableStringBuilder(header);
            styleBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.button_green)), 2, 2 + buyer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            buyerInfoText.setText(styleBuilder);

            // 按第一条消息的chatorType决定操作按钮
            String cType = "4";
            if (null != messages && messages.size() > 0) {
                cType = ((ReturnMessage) messages.get(0)).getChatorType();
            }
            System.out.println("---showDataToViews------cType-------" + cType);
            // The viewer counts as seller only when their user id equals returnInfo's seller;
            // every other user takes the buyer branch.
            if (app.getCurrentUser().getUserId().equals(seller)) {
                if (!StringUtils.isBlank(cType)) {
                    if ("3".equals(cType)) {
                        primaryButton.setText("提醒发货");
                        primaryButton.setOnClickListener(remindShipListener);
                    } else if ("5".equals(cType)) {
                        primaryButton.setText("确认收货");
                        primaryButton.setOnClickListener(confirmReceiptListener);
                    } else if ("4".equals(cType)) {
                        primaryButton.setText("同意退货");
                        primaryButton.setOnClickListener(agreeReturnListener);
                    } else if ("6".equals(cType)) {
                        // 隐藏操作按钮
                        actionLayout.setVisibility(View.GONE);
                    } else if ("7".equals(cType)) {
                        primaryButton.setText("提醒发货");
                        primaryButton.setOnClickListener(remindShipListener);
                    } else if ("8".equals(cType)) {
                        // 隐藏操作按钮
                        actionLayout.setVisibility(View.GONE);
                    } else {
                        // Any chatorType not listed above falls back to the same action as "4".
                        primaryButton.setText("同意退货");
                        primaryButton.setOnClickListener(agreeReturnListener);
                    }
                }
                // The secondary button is wired whatever cType is, even after the action bar has
                // been hidden.
                secondaryButton.setOnClickListener(sellerSecondaryListener);
            } else {
                if (!StringUtils.isBlank(cType)) {
                    if ("3".equals(cType)) {
                        primaryButton.setText("赶紧发货");
                        primaryButton.setOnClickListener(rushShipClickListener);
                    } else if ("4".equals(cType)) {
                        primaryButton.setText("撤销申请");
                        primaryButton.setOnClickListener(cancelReturnListener);
                    } else if ("5".equals(cType)) {
                        // For "5" the buyer's primary button is made INVISIBLE rather than GONE,
                        // so it keeps its space in the layout.
                        primaryButton.setVisibility(View.INVISIBLE);
                    } else if ("6".equals(cType)) {
                        // 隐藏操作按钮
                        actionLayout.setVisibility(View.GONE);
                    } else if ("7".equals(cType)) {
                        primaryButton.setText("赶紧发货");
                        primaryButton.setOnClickListener(rushShipClickListener);
                    } else if ("8".equals(cType)) {
                        // 隐藏操作按钮
                        actionLayout.setVisibility(View.GONE);
                    } else {
                        primaryButton.setText("撤销申请");
                        primaryButton.setOnClickListener(cancelReturnListener);
                    }
                }
                secondaryButton.setOnClickListener(buyerSecondaryListener);
            }
            String reason = returnInfo.getReturnDesc();
            if (StringUtils.isBlank(reason)) {
                returnNoteText.setText("退货留言： 暂无");
            } else {
                returnNoteText.setText("退货留言：" + reason);
            }
            // A null amount would make this prompt read null元; the blank branch rebuilds it with
            // "0" so the span length below matches the text.
            String refundPrompt = "退给买家：" + returnInfo.getReturnAmount() + "元";
            String refundAmount = returnInfo.getReturnAmount();
            if (StringUtils.isBlank(refundAmount)) {
                refundAmount = "0";
                refundPrompt = "退给买家：" + refundAmount + "元";
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(refundPrompt);
            // The span starts after the 5-character label and covers the amount plus one for 元;
            // e.g. "12.5" colours indexes 5 to 10, i.e. 12.5元.
            int greenStart = "退给买家：".length();
            // 金额连同"元"一起着色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_red)), greenStart, greenStart + refundAmount.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            refundAmountText.setText(builder);
            // Same pattern for the buyer's freight share, with the 7-character label 买家承担运费：
            // before the coloured amount and 元.
            String feePrompt = "买家承担运费：" + returnInfo.getReturnerAmount() + "元";
            String returnerFee = returnInfo.getReturnerAmount();
            if (StringUtils.isBlank(returnerFee)) {
                returnerFee = "0";
                feePrompt = "买家承担运费：" + returnerFee + "元";
            }
            SpannableStringBuilder builder1 = new SpannableStringBuilder(feePrompt);
            greenStart = "买家承担运费：".length();
            builder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_red)), greenStart, greenStart + returnerFee.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            carrierFeeText.setText(builder1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateReceiver);
    }
}
