/*
 * Keeps the session values in static fields. They are shared by every screen of the process, stay
 * null until their setters run, and are lost when the process ends.
 */
package djm.cuetrans.altasnimtrans.utill;

/**
 * The logged-in user's session, set from the login reply.
 */
public class AuthenticationConstants {

    /**
     * LogoutMsg falls back to the user id and session token here when the preferences lack them,
     * and sets both to null after a successful logout.
     */
    private static String userId;
    private static String strSessionToken;
    private static String strAuthToken;
    private static String entityName;
    private static String roleId;
    private static String roleName;
    private static String orgId;
    private static String deptId;

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        AuthenticationConstants.userId = userId;
    }

    public static String getStrSessionToken() {
        return strSessionToken;
    }

    public static void setStrSessionToken(String strSessionToken) {
        AuthenticationConstants.strSessionToken = strSessionToken;
    }

    public static String getStrAuthToken() {
        return strAuthToken;
    }

    public static void setEntityName(String entityName) {
        AuthenticationConstants.entityName = entityName;
    }

    public static void setRoleId(String roleId) {
        AuthenticationConstants.roleId = roleId;
    }

    public static String getRoleName() {
        return roleName;
    }

    public static void setRoleName(String roleName) {
        AuthenticationConstants.roleName = roleName;
    }

    public static String getOrgId() {
        return orgId;
    }

    public static void setOrgId(String orgId) {
        AuthenticationConstants.orgId = orgId;
    }

    public static void setDeptId(String deptId) {
        AuthenticationConstants.deptId = deptId;
    }
}
