/*
 * Plain holder for one knowledge point: its id, name, study advice, mistake count, related
 * question and mistake id lists, and an analyzed flag, all reached through matching accessors with
 * no logic of their own.
 */
package com.selvonia.clearn.app.student.entity;

import java.util.List;

public class KnowledgeDotInfo {

	private String knowledgeId;
	private String knowledgeName;
	private String studyAdvice;
	private int mistakeCount;
	/**
	 * Neither list has an initializer, so both stay null until set; the setters store the caller's
	 * list and the getters return that same list.
	 */
	private List<String> questionIds;
	private List<String> mistakeIds;
	private boolean analyzed;

	public String getKnowledgeId() {
		return knowledgeId;
	}

	public void setKnowledgeId(String knowledgeId) {
		this.knowledgeId = knowledgeId;
	}

	public String getKnowledgeName() {
		return knowledgeName;
	}

	public void setKnowledgeName(String knowledgeName) {
		this.knowledgeName = knowledgeName;
	}

	public String getStudyAdvice() {
		return studyAdvice;
	}

	public void setStudyAdvice(String studyAdvice) {
		this.studyAdvice = studyAdvice;
	}

	public int getMistakeCount() {
		return mistakeCount;
	}

	public void setMistakeCount(int mistakeCount) {
		this.mistakeCount = mistakeCount;
	}

	public List<String> getQuestionIds() {
		return questionIds;
	}

	public void setQuestionIds(List<String> questionIds) {
		this.questionIds = questionIds;
	}

	public List<String> getMistakeIds() {
		return mistakeIds;
	}

	public void setMistakeIds(List<String> mistakeIds) {
		this.mistakeIds = mistakeIds;
	}

	public boolean isAnalyzed() {
		return analyzed;
	}

	public void setAnalyzed(boolean analyzed) {
		this.analyzed = analyzed;
	}

}
