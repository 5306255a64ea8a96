// Stand-in for the school's API server (stubs/server): a logged-in session, found by its cookie.
package stubserver;

public class Session {

    public static final String STAFF = "staff";
    public static final String STUDENT = "student";

    public final String id;
    /** STAFF or STUDENT. */
    public final String kind;
    /** Row id in the "staff" or the "students" table. */
    public final long rowId;

    Session(String id, String kind, long rowId) {
        this.id = id;
        this.kind = kind;
        this.rowId = rowId;
    }

    public boolean isStaff() {
        return STAFF.equals(kind);
    }

    public boolean isStudent() {
        return STUDENT.equals(kind);
    }
}
