/*
 * Holds a report tied to a diagnosis: knowledge entries, per-question entries, mistake counts
 * under HIGH, MIDDLE and LOW, the teacher, the owning user and timestamps. Apart from
 * getQuestionIdsList, which flattens the question ids of every knowledge entry into one list, it
 * only stores values through accessors. The four nested static types carry no logic and need no
 * outer instance.
 */
package com.selvonia.clearn.app.student.entity;

import java.util.ArrayList;
import java.util.List;

public class ReportInfo {

	private long creationTime;
	private int diagnosisId;
	private String id;
	/**
	 * Null until set, and getQuestionIdsList depends on it being set.
	 */
	private List<KnowledgeDtosEntity> knowledgeDtos;
	private MistakeStatsEntity mistakeStats;
	private long modifyTime;
	private String name;
	private List<QuestionDtosEntity> questionDtos;
	private TeacherEntity teacher;
	private String userId;

	public long getCreationTime() {
		return creationTime;
	}

	public int getDiagnosisId() {
		return diagnosisId;
	}

	public String getId() {
		return id;
	}

	public List<KnowledgeDtosEntity> getKnowledgeDtos() {
		return knowledgeDtos;
	}

	public MistakeStatsEntity getMistakeStats() {
		return mistakeStats;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public String getName() {
		return name;
	}

	public List<QuestionDtosEntity> getQuestionDtos() {
		return questionDtos;
	}

	/**
	 * Joins each knowledge entry's questionIds in list order and keeps duplicates, so entries
	 * holding [a, b] and [b] give [a, b, b]. knowledgeDtos and every entry's questionIds must be
	 * non-null, because the loop and addAll dereference them. An empty knowledgeDtos gives an
	 * empty list.
	 */
	public List<String> getQuestionIdsList() {
		List<String> list = new ArrayList<>();
		for (KnowledgeDtosEntity entity : knowledgeDtos) {
			list.addAll(entity.getQuestionIds());
		}
		return list;
	}

	public TeacherEntity getTeacher() {
		return teacher;
	}

	public String getUserId() {
		return userId;
	}

	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}

	public void setDiagnosisId(int diagnosisId) {
		this.diagnosisId = diagnosisId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKnowledgeDtos(List<KnowledgeDtosEntity> knowledgeDtos) {
		this.knowledgeDtos = knowledgeDtos;
	}

	public void setMistakeStats(MistakeStatsEntity mistakeStats) {
		this.mistakeStats = mistakeStats;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuestionDtos(List<QuestionDtosEntity> questionDtos) {
		this.questionDtos = questionDtos;
	}

	public void setTeacher(TeacherEntity teacher) {
		this.teacher = teacher;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * One knowledge point within the report. Its questionIds list is what getQuestionIdsList
	 * collects, so a null list here fails that method.
	 */
	public static class KnowledgeDtosEntity {

		private String knowledgeId;
		private String knowledgeName;
		private int mistakeCount;
		private List<String> questionIds;
		private String studyAdvice;
		private String weikeId;

		public String getKnowledgeId() {
			return knowledgeId;
		}

		public String getKnowledgeName() {
			return knowledgeName;
		}

		public int getMistakeCount() {
			return mistakeCount;
		}

		public List<String> getQuestionIds() {
			return questionIds;
		}

		public String getStudyAdvice() {
			return studyAdvice;
		}

		public String getWeikeId() {
			return weikeId;
		}

		public void setKnowledgeId(String knowledgeId) {
			this.knowledgeId = knowledgeId;
		}

		public void setKnowledgeName(String knowledgeName) {
			this.knowledgeName = knowledgeName;
		}

		public void setMistakeCount(int mistakeCount) {
			this.mistakeCount = mistakeCount;
		}

		public void setQuestionIds(List<String> questionIds) {
			this.questionIds = questionIds;
		}

		public void setStudyAdvice(String studyAdvice) {
			this.studyAdvice = studyAdvice;
		}

		public void setWeikeId(String weikeId) {
			this.weikeId = weikeId;
		}
	}

	/**
	 * Three mistake counts, stored and accessed under the upper-case names HIGH, MIDDLE and LOW,
	 * with every accessor keeping those exact names.
	 */
	public static class MistakeStatsEntity {

		private int HIGH;
		private int LOW;
		private int MIDDLE;

		public int getHIGH() {
			return HIGH;
		}

		public int getLOW() {
			return LOW;
		}

		public int getMIDDLE() {
			return MIDDLE;
		}

		public void setHIGH(int HIGH) {
			this.HIGH = HIGH;
		}

		public void setLOW(int LOW) {
			this.LOW = LOW;
		}

		public void setMIDDLE(int MIDDLE) {
			this.MIDDLE = MIDDLE;
		}
	}

	/**
	 * One question entry with its difficulty value and two ids, kept separate from the question
	 * ids listed under the knowledge entries.
	 */
	public static class QuestionDtosEntity {

		private int difficulty;
		private String questionId;
		private String weikeId;

		public int getDifficulty() {
			return difficulty;
		}

		public String getQuestionId() {
			return questionId;
		}

		public String getWeikeId() {
			return weikeId;
		}

		public void setDifficulty(int difficulty) {
			this.difficulty = difficulty;
		}

		public void setQuestionId(String questionId) {
			this.questionId = questionId;
		}

		public void setWeikeId(String weikeId) {
			this.weikeId = weikeId;
		}
	}

	/**
	 * The teacher attached to the report, with avatar, contact, region and subject details;
	 * subjects is stored exactly as passed in and returned as that same list.
	 */
	public static class TeacherEntity {

		private String avatar;
		private String id;
		private String mobile;
		private String realName;
		private String regionName;
		private String subjectEnumText;
		private List<String> subjects;

		public String getAvatar() {
			return avatar;
		}

		public String getId() {
			return id;
		}

		public String getMobile() {
			return mobile;
		}

		public String getRealName() {
			return realName;
		}

		public String getRegionName() {
			return regionName;
		}

		public String getSubjectEnumText() {
			return subjectEnumText;
		}

		public List<String> getSubjects() {
			return subjects;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setRealName(String realName) {
			this.realName = realName;
		}

		public void setRegionName(String regionName) {
			this.regionName = regionName;
		}

		public void setSubjectEnumText(String subjectEnumText) {
			this.subjectEnumText = subjectEnumText;
		}

		public void setSubjects(List<String> subjects) {
			this.subjects = subjects;
		}
	}

}
