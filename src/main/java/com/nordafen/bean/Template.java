/*
 * Serializable holder for one template's id, name, status and type, all Strings, with setters only
 * and no getters.
 */
package com.nordafen.bean;

import java.io.Serializable;

/**
 * 分类模板：TemplateList 从 categoryTemplateList 逐条读出
 */
public class Template implements Serializable {

	/**
	 * An explicit serialVersionUID keeps Java serialization from deriving one from the class
	 * shape.
	 */
	private static final long serialVersionUID = 1L;

	private String templateId;
	private String templateName;
	private String templateStatus;
	private String templateType;

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public void setTemplateStatus(String templateStatus) {
		this.templateStatus = templateStatus;
	}

	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}
}
