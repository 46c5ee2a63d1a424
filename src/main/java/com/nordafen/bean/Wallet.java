/*
 * Parses a wallet reply into string amounts and Alipay binding details, plus the BaseEntity result
 * flag and message. parse only forwards to parseWallet. On a successful reply all eight wallet
 * keys and "message" must be present, because each is read with getString. A missing key throws
 * JSONException, which is caught and turns the object into a failure with the fixed network-error
 * message, while fields already copied keep their values. Blank input gives the same failure
 * without any parsing.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	钱包实体类
 */
public class Wallet extends BaseEntity{
	private String withdraw; //可提现金额
	private String sumIncome; //总收入
	private String alipayCode;  //提交绑定用户的唯一标识符
	private String withdrawStandard; //提现最低标准
	private String alipayId; //用户账号
	private String alipayName;//用户名称
	private String alipayTel;//用户电话
	private String transferSumIncome;//转让收入
	
   public static BaseEntity parse(String s){
	   return parseWallet(s);
   }
   
   public static Wallet parseWallet(String s){
	   // Prints the raw reply to standard output on every call.
	   System.out.println("-------------Wallet---------------"+s);
	   Wallet wallet=new Wallet();
	   try {
		 if (!StringUtils.isBlank(s)) {
			JSONObject js=new JSONObject(s);
			boolean result=js.getBoolean("result");
			if(result){
				// Amounts stay as the strings the server sent; no numeric conversion, and no
				// comparison with withdrawStandard, happens here.
				wallet.setWithdraw(js.getString("withdraw"));
				wallet.setSumIncome(js.getString("sumIncome"));
				wallet.setAlipayCode(js.getString("alipayCode"));
				wallet.setWithdrawStandard(js.getString("withdrawStandard"));
				wallet.setAlipayId(js.getString("alipayId"));
				wallet.setAlipayName(js.getString("alipayName"));
				wallet.setAlipayTel(js.getString("alipayTel"));
				wallet.setTransferSumIncome(js.getString("transferSumIncome"));
			}
			wallet.setResult(result);
			// This is read after the result branch, so it is copied both on success and when the
			// server reports a failure.
			wallet.setMessage(js.getString("message"));
		}else{
			wallet.setResult(false);
			wallet.setMessage("您的网络异常，请重试!");
		}
	} catch (JSONException e) {
		wallet.setResult(false);
		wallet.setMessage("您的网络异常，请重试!");
		e.printStackTrace();
	}
	   return wallet;
   }
	

	public String getAlipayCode() {
		return alipayCode;
	}

	public String getAlipayId() {
		return alipayId;
	}

	public String getAlipayName() {
		return alipayName;
	}

	public String getAlipayTel() {
		return alipayTel;
	}

	public String getSumIncome() {
		return sumIncome;
	}

	public String getTransferSumIncome() {
		return transferSumIncome;
	}

	public String getWithdraw() {
		return withdraw;
	}

	public String getWithdrawStandard() {
		return withdrawStandard;
	}

	public void setAlipayCode(String alipayCode) {
		this.alipayCode = alipayCode;
	}

	public void setAlipayId(String alipayId) {
		this.alipayId = alipayId;
	}

	public void setAlipayName(String alipayName) {
		this.alipayName = alipayName;
	}

	public void setAlipayTel(String alipayTel) {
		this.alipayTel = alipayTel;
	}

	public void setSumIncome(String sumIncome) {
		this.sumIncome = sumIncome;
	}

	public void setTransferSumIncome(String transferSumIncome) {
		this.transferSumIncome = transferSumIncome;
	}

	public void setWithdraw(String withdraw) {
		this.withdraw = withdraw;
	}

	public void setWithdrawStandard(String withdrawStandard) {
		this.withdrawStandard = withdrawStandard;
	}
}
