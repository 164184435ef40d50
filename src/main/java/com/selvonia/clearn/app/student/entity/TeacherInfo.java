/*
 * Holds one teacher's profile as plain string fields plus a list of subject names, exposed through
 * getters and setters with no logic of their own.
 */
package com.selvonia.clearn.app.student.entity;

import java.util.List;

public class TeacherInfo {

    private String id;
    private String realName;
    /**
     * A single text field kept alongside subjects; nothing here derives one from the other.
     */
    private String subjectEnumText;
    private String regionName;
    private String avatar;
    private String mobile;

    private List<String> subjects;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getSubjectEnumText() {
        return subjectEnumText;
    }

    public void setSubjectEnumText(String subjectEnumText) {
        this.subjectEnumText = subjectEnumText;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getSubjects(); a null list stays null.
     */
    public void setSubjects(List<String> subjects) {
        this.subjects = subjects;
    }
}
