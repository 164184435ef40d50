/*
 * Holds a notification's id, title, content and a yyyy-MM-dd date string, and derives day and
 * month labels from that string using Commons Lang date parsing.
 */
package com.selvonia.clearn.app.student.entity;

import java.text.ParseException;

import org.apache.commons.lang3.time.DateUtils;

public class NotificationInfo {

	private int id;
	private String title;
	private String content;
	private String date;

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public String getDay() {
		// Stays empty when the date does not parse, so callers get "" instead of an exception; day
		// 5 of a month gives "5日".
		String day = "";
		try {
			// day of the month
			day = DateUtils.parseDate(date, "yyyy-MM-dd").getDate() + "日";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return day;
	}

	public int getId() {
		return id;
	}

	public String getMonth() {
		// Also empty on a parse failure; a month index of 6 becomes "7月".
		String month = "";
		try {
			// Date.getMonth() is zero-based
			month = (DateUtils.parseDate(date, "yyyy-MM-dd").getMonth() + 1) + "月";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return month;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
