// Stand-in for the school's API server (stubs/server): SMS codes, login/logout, roles, the
// current student or employee, the school list and public registration (app package user).
// Tables: "staff" (accounts with passwd and role codes), "students" (parents log in with the
// students' phone), "schools" (SchoolResp rows), "roles" ({code, name}).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class UserArea implements Area {

    /** The login or SMS target is no registered parent/student: the app opens registration. */
    public static final int NOT_REGISTERED = 90004;
    /** Login with an unknown account: the app opens registration. */
    public static final int UNKNOWN_ACCOUNT = 17002;

    public static final String STUDENT_ROLE = "STUDENT";

    @Override
    public void register(Router router, Store store) {
        Store.Table staff = store.table("staff");
        Store.Table students = store.table("students");
        Store.Table schools = store.table("schools");
        Store.Table roles = store.table("roles");

        // -> VerifyCodeResp (no fields read)
        router.post("api/edu/v1/verify/code/send/{phone}", req -> {
            String phone = req.var("phone");
            if (students.findBy("phone", phone) == null) {
                throw new ApiError(NOT_REGISTERED, "该手机号尚未注册，请先注册");
            }
            store.newSmsCode(phone);
            return new JsonObject();
        });

        router.post("api/edu/v1/verify/code/register/send/{phone}", req -> {
            String phone = req.var("phone").trim();
            if (phone.isEmpty()) {
                throw ApiError.failed("请输入手机号");
            }
            store.newSmsCode(phone);
            return new JsonObject();
        });

        // LoginReq {loginName, loginType, passwd | verifyCode, sms, source} -> LoginResp
        router.post("api/edu/v1/login", req -> {
            JsonObject body = req.body();
            String loginName = Json.str(body, "loginName").trim();
            String type = Json.str(body, "loginType");
            if ("PASSWD".equals(type)) {
                JsonObject account = findStaff(staff, loginName);
                if (account == null) {
                    throw new ApiError(UNKNOWN_ACCOUNT, "账号不存在");
                }
                if (!Json.str(account, "passwd").equals(Json.str(body, "passwd"))) {
                    throw ApiError.failed("账号或密码错误");
                }
                req.startSession(Session.STAFF, Json.lng(account, "id", 0));
                return staffLogin(account);
            }
            if ("PHONE_VERIFY_CODE".equals(type)) {
                JsonObject student = students.findBy("phone", loginName);
                if (student == null) {
                    throw new ApiError(UNKNOWN_ACCOUNT, "该手机号尚未注册，请先注册");
                }
                if (!store.useSmsCode(loginName, Json.str(body, "verifyCode"))) {
                    throw ApiError.failed("验证码错误或已失效");
                }
                req.startSession(Session.STUDENT, Json.lng(student, "id", 0));
                return studentLogin(student, schools);
            }
            throw ApiError.failed("不支持的登录方式: " + type);
        });

        // {channelId} -> true; the session ends
        router.post("api/edu/v1/logout", req -> {
            req.endSession();
            return true;
        });

        // -> [RoleResp {code, name}]
        router.get("api/edu/v1/role/my", req -> {
            Session s = req.session();
            JsonArray codes = new JsonArray();
            if (s.isStudent()) {
                codes.add(STUDENT_ROLE);
            } else {
                JsonObject account = staff.get(s.rowId);
                if (account != null && account.has("roles")) {
                    codes = account.getAsJsonArray("roles");
                }
            }
            JsonArray result = new JsonArray();
            for (JsonElement code : codes) {
                JsonObject role = roles.findBy("code", code.getAsString());
                JsonObject r = new JsonObject();
                r.addProperty("code", code.getAsString());
                r.addProperty("name", role == null ? code.getAsString() : Json.str(role, "name"));
                result.add(r);
            }
            return result;
        });

        // -> StuResp of the session's student
        router.get("api/edu/v1/student/current", req -> {
            Session s = req.session();
            JsonObject student = s.isStudent() ? students.get(s.rowId) : null;
            if (student == null) {
                throw ApiError.failed("当前账号不是学员");
            }
            return student;
        });

        // ?staffCustId= -> StaffInfoResp
        router.get("api/edu/v1/employee/queryCurrentByStaffCustId", req -> {
            Session s = req.session();
            String custId = req.query("staffCustId");
            JsonObject account = custId.isEmpty() && s.isStaff()
                    ? staff.get(s.rowId) : staff.findBy("staffCustId", custId);
            if (account == null) {
                throw ApiError.failed("未找到该员工");
            }
            return Json.without(account, "passwd", "account", "roles");
        });

        // ?companyType=1&head=N, body {} -> [SchoolResp]
        router.post("api/edu/v2/address/listRootByDomain", req -> {
            JsonArray result = new JsonArray();
            for (JsonObject school : schools.all()) {
                result.add(school);
            }
            return result;
        });

        // {phone, verifyCode, name, gender, orgCustId} -> LoginResp; a new student, logged in
        router.post("api/edu/v1/crm/clue/public/register", req -> {
            JsonObject body = req.body();
            String phone = Json.str(body, "phone").trim();
            String name = Json.str(body, "name").trim();
            String gender = Json.str(body, "gender");
            JsonObject school = schools.findBy("custId", Json.str(body, "orgCustId"));
            if (phone.isEmpty()) {
                throw ApiError.failed("请输入手机号");
            }
            if (name.isEmpty()) {
                throw ApiError.failed("请输入学员姓名");
            }
            if (!"M".equals(gender) && !"F".equals(gender)) {
                throw ApiError.failed("请选择学员性别");
            }
            if (school == null) {
                throw ApiError.failed("请选择校区");
            }
            if (!store.useSmsCode(phone, Json.str(body, "verifyCode"))) {
                throw ApiError.failed("验证码错误或已失效");
            }
            String now = Json.now();
            JsonObject student = new JsonObject();
            student.addProperty("modifier", "");
            student.addProperty("creator", "");
            student.addProperty("gmtCreated", now);
            student.addProperty("gmtModified", now);
            student.addProperty("rootCustId", Json.lng(school, "rootCustId", 0));
            student.addProperty("custId", students.nextValue("custId", 1));
            student.addProperty("orgCustId", Json.lng(school, "custId", 0));
            student.addProperty("phone", phone);
            student.addProperty("name", name);
            student.addProperty("gender", gender);
            student.addProperty("birth", "");
            student.addProperty("avator", "");
            student.addProperty("dft", 0);
            student.addProperty("enteryDate", now);
            student.addProperty("clueId", 0);
            student.addProperty("status", "N");
            student.addProperty("resignDate", "");
            student.addProperty("balance", "0");
            student.addProperty("totalClassHour", 0);
            student.addProperty("finishedClassHour", 0);
            student.addProperty("giveClassHour", 0);
            students.insert(student);
            req.startSession(Session.STUDENT, Json.lng(student, "id", 0));
            return studentLogin(student, schools);
        });
    }

    /** Staff log in with their account name or their phone. */
    private static JsonObject findStaff(Store.Table staff, String loginName) {
        List<JsonObject> found = staff.where(row ->
                Json.str(row, "account").equals(loginName) || Json.str(row, "phone").equals(loginName));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject staffLogin(JsonObject account) {
        return loginResp(Json.str(account, "name"), Json.str(account, "staffCustId"), Json.str(account, "orgCustName"));
    }

    private static JsonObject studentLogin(JsonObject student, Store.Table schools) {
        JsonObject school = schools.findBy("custId", Json.str(student, "orgCustId"));
        return loginResp(Json.str(student, "name"), Json.str(student, "custId"),
                school == null ? "" : Json.str(school, "name"));
    }

    /** LoginResp {name, custId, companyName}. */
    private static JsonObject loginResp(String name, String custId, String companyName) {
        JsonObject resp = new JsonObject();
        resp.addProperty("name", name);
        resp.addProperty("custId", custId);
        resp.addProperty("companyName", companyName);
        return resp;
    }
}
