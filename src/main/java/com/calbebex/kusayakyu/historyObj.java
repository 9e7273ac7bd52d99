package com.calbebex.kusayakyu;

/**
 * One row of a record or setting list: a title and its record text.
 */
public class historyObj {
	private String title;
	private String record;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setRecord(String record) {
		this.record = record;
	}

	public String getRecord() {
		return record;
	}
}
