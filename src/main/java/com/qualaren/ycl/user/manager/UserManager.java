/*
 * Holds the signed-in user as one in-memory User object in a process-wide singleton and mirrors it
 * to SharedPreferences as JSON under one key, with the login account string and a comma-joined
 * list of canceled accounts under their own keys. The update methods change the held User and,
 * when needSave is true, re-serialize the whole object. loadUser restores it from storage, and
 * clearUser or reset wipe the profile and the account together.
 */
package com.qualaren.ycl.user.manager;

import android.text.TextUtils;

import com.teltalor.base.GsonUtil;
import com.teltalor.base.manager.SingletonServer;
import com.teltalor.reventon.util.SharedPreferencesUtils;
import com.teltalor.reventon.util.StringUtils;
import com.qualaren.ycl.user_api.bean.Role;
import com.qualaren.ycl.user_api.bean.User;

import java.util.List;

/**
 * 用户管理
 */

public class UserManager extends SingletonServer {

    private static final UserManager ourInstance = new UserManager();

    public static UserManager getInstance() {
        return ourInstance;
    }

    private static final String KEY_ACCOUNT = "user_account";
    private static final String KEY_USER_PROFILE = "user_profile";
    private static final String KEY_CANCELED_ACCOUNT = "user_canceled_account";

    /**
     * Starts as an empty User rather than null; loadUser and clearUser replace this reference, so
     * a caller still holding an earlier getUser result keeps the old object.
     */
    private User mUser = new User();

    private UserManager() {
    }

    public void updateUser(String name, String id, String company) {
        updateUser(name, id, company, true);
    }

    private void updateUser(String name, String id, String company, boolean needSave) {
        // Only this overload passes values through StringUtils.safeString; the other update
        // methods store their arguments as given.
        mUser.setName(StringUtils.safeString(name));
        mUser.setId(StringUtils.safeString(id));
        mUser.setCompanyName(StringUtils.safeString(company));
        // With needSave false the change lives in memory only until some later update saves,
        // because saveUser writes the whole User at once.
        if (needSave) {
            saveUser();
        }
    }

    /**
     * 更新Roles
     */
    public void updateUser(List<Role> roles, boolean needSave) {
        mUser.setRoles(roles);
        if (needSave) {
            saveUser();
        }
    }

    /**
     * 更新老师信息
     */
    public void updateTeacherInfo(String teacherId, String avatar, String gender, String name, String phone, String school, boolean needSave) {
        mUser.setTeacherId(teacherId);
        mUser.setAvatar(avatar);
        mUser.setGender(gender);
        mUser.setName(name);
        mUser.setTeacherPhone(phone);
        mUser.setTeacherSchool(school);
        if (needSave) {
            saveUser();
        }
    }

    public void updateStuInfo(String studentId, boolean needSave) {
        mUser.setStudentId(studentId);
        if (needSave) {
            saveUser();
        }
    }

    //更新用户的名字、性别、头像
    public void updateUserNameAvatarGender(String name, String avatar, String gender, boolean needSave) {
        mUser.setName(name);
        mUser.setGender(gender);
        mUser.setAvatar(avatar);
        if (needSave) {
            saveUser();
        }
    }

    public void updateUserName(String name, boolean needSave) {
        mUser.setName(name);
        if (needSave) {
            saveUser();
        }
    }

    public void updateUserAvatar(String avatar, boolean needSave) {
        mUser.setAvatar(avatar);
        if (needSave) {
            saveUser();
        }
    }


    /**
     * 保存用户信息到SharedPreferences
     */
    private void saveUser() {
        // Serializes every field of mUser, so earlier unsaved in-memory edits are persisted
        // together with the current one.
        String userProfile = GsonUtil.INSTANCE.object2Json(mUser);
        SharedPreferencesUtils.putString(KEY_USER_PROFILE, userProfile);
    }

    //从SharedPreferences读取用户信息
    public void loadUser() {
        String userProfile = SharedPreferencesUtils.getString(KEY_USER_PROFILE);
        // An empty or absent stored profile leaves the current mUser untouched; JSON that fails to
        // parse replaces it with a fresh empty User instead of throwing.
        if (!TextUtils.isEmpty(userProfile)) {
            try {
                mUser = GsonUtil.INSTANCE.parseObject(userProfile, User.class);
            } catch (Exception e) {
                mUser = new User();
            }
        }
    }

    public User getUser() {
        return mUser;
    }

    public void clearUser() {
        mUser = new User();
        SharedPreferencesUtils.remove(KEY_USER_PROFILE);
        // Clearing the profile also removes the saved account, so a later getAccount returns the
        // empty default.
        clearAccount();
    }

    public void saveAccount(String name) {
        SharedPreferencesUtils.putString(KEY_ACCOUNT, name);
    }

    public String getAccount() {
        return SharedPreferencesUtils.getString(KEY_ACCOUNT, "");
    }

    public void clearAccount() {
        SharedPreferencesUtils.remove(KEY_ACCOUNT);
    }

    @Override
    protected void reset() {
        // The parent's reset runs first, then the user profile and account are cleared.
        super.reset();
        clearUser();
    }

    public boolean isTestCancelAccount() {
        return "19000000001".equals(getAccount());
    }

    public void updateCanceledAccount() {
        String account = SharedPreferencesUtils.getString(KEY_CANCELED_ACCOUNT);
        // Appends the current account to the stored comma-joined list: with a stored and current
        // account b the value becomes a,b; with nothing stored it becomes just b.
        SharedPreferencesUtils.putString(KEY_CANCELED_ACCOUNT, TextUtils.isEmpty(account) ? getAccount() : account + "," + getAccount());
    }

    public boolean isCanceledAccount(String account) {
        String canceledAccount = SharedPreferencesUtils.getString(KEY_CANCELED_ACCOUNT);
        // Checks whether the account text occurs anywhere within the stored comma-joined string.
        return canceledAccount.contains(account);
    }
}
