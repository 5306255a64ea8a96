/*
 * Every role check goes through hasRole, which scans the roles list for a code. isTeacher,
 * isRealTeacher and hasAbsDownloadRight are built from those checks. Because the checks read the
 * list on each call, replacing it with setRoles changes every answer at once. The profile fields
 * are plain values.
 */
package com.qualaren.ycl.user_api.bean;

import java.util.List;

/**
 * The signed-in user. UserManager fills it after login and stores it as JSON; the kind of user
 * (student, teacher, admin) comes from the role codes.
 */
public class User {

    /**
     * Role codes are compared with Role.code by exact, case-sensitive equals.
     */
    private static final String ROLE_STUDENT = "STUDENT";
    private static final String ROLE_TEACHER = "TEACHER";
    private static final String ROLE_ADMIN = "ADMIN";
    private static final String ROLE_SUPER_ADMIN = "SUPER_ADMIN";

    private String id;
    private String name;
    private String companyName;
    private List<Role> roles;
    private String teacherId;
    private String avatar;
    private String gender;
    private String teacherPhone;
    private String teacherSchool;
    private String studentId;
    private String channelId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTeacherPhone() {
        return teacherPhone;
    }

    public void setTeacherPhone(String teacherPhone) {
        this.teacherPhone = teacherPhone;
    }

    public String getTeacherSchool() {
        return teacherSchool;
    }

    public void setTeacherSchool(String teacherSchool) {
        this.teacherSchool = teacherSchool;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isStudent() {
        return hasRole(ROLE_STUDENT);
    }

    /**
     * Staff side of the app: every user who is not a student.
     */
    public boolean isTeacher() {
        // Any user without STUDENT counts, including one whose roles list is null or empty.
        return !isStudent();
    }

    /**
     * Holds the teacher role itself, so the schedule shows the lessons this user teaches.
     */
    public boolean isRealTeacher() {
        // A user who holds both STUDENT and TEACHER is not a real teacher, because the student
        // check wins.
        return !isStudent() && hasRole(ROLE_TEACHER);
    }

    public boolean isAdmin() {
        return hasRole(ROLE_ADMIN);
    }

    public boolean isSuperAdmin() {
        return hasRole(ROLE_SUPER_ADMIN);
    }

    /**
     * Admins may download any video, whoever uploaded it.
     */
    public boolean hasAbsDownloadRight() {
        // For example, roles [TEACHER, ADMIN] give true, while [TEACHER] alone gives false.
        return isAdmin() || isSuperAdmin();
    }

    private boolean hasRole(String code) {
        // With no roles set, every check returns false. Such a user therefore counts as staff but
        // has no admin rights.
        if (roles == null) {
            return false;
        }
        for (Role role : roles) {
            // Null entries are skipped. Calling equals on the constant means a Role with a null
            // code simply fails to match.
            if (role != null && code.equals(role.getCode())) {
                return true;
            }
        }
        return false;
    }
}
