/*
 * Holds one buyer's evaluation as four plain strings: nickname, time, grade and description.
 * BuyerCommentList.parse_2 fills them and callers read them back through the getters, with no
 * parsing or checking done here.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;

public class BuyerComment extends BaseEntity {
	private String nickname;
	private String evaluateTime;
	private String evaluateGrade;
	private String evaluateDesc;

	public String getEvaluateDesc() {
		return evaluateDesc;
	}

	public String getEvaluateGrade() {
		return evaluateGrade;
	}

	public String getEvaluateTime() {
		return evaluateTime;
	}

	public String getNickname() {
		return nickname;
	}

	public void setEvaluateDesc(String evaluateDesc) {
		this.evaluateDesc = evaluateDesc;
	}

	public void setEvaluateGrade(String evaluateGrade) {
		this.evaluateGrade = evaluateGrade;
	}

	public void setEvaluateTime(String evaluateTime) {
		this.evaluateTime = evaluateTime;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
