package djm.cuetrans.altasnimtrans.engine;

import com.google.gson.JsonObject;

import djm.cuetrans.altasnimtrans.model.ComboArray;
import djm.cuetrans.altasnimtrans.model.ConsoleTransaction_array;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.model.IvmsActualData;
import djm.cuetrans.altasnimtrans.model.errorMsg_array;

import java.util.ArrayList;

/**
 * Carries the fields of a server reply as plain data. Each getter and setter only reads or writes
 * one field, with no checks or conversions, so any field that is never set stays null, or false
 * for isError. Status and message texts, user and tenant details, a raw JsonObject payload, an
 * error flag and several typed lists sit side by side, and a caller reads whichever of them its
 * reply fills in.
 */
public class JsonResponse {
    //PFS Common JsonResponse Attributes
    private String strStatusMsg, strUserName, roleId, strReturnMessage, strLoggedInUsrId, strUserId,
            isDeviceRegistered, strReturnMsg, tenantURL, isRegistrationKeyValidated, isAdminUser,
            strDeviceStatus, tenantName, tenantTimeZone, strFailureMsg, strSuccessMsg;
    /**
     * The untyped part of the reply, kept as a Gson JsonObject for callers to read by key.
     */
    private JsonObject payload;
    /**
     * Defaults to false, so a reply that never sets it reads as no error. The getter is isError()
     * and the setter is setError(boolean).
     */
    private boolean isError;


    //Store HDR Cache
    private ArrayList<Header_CacheBo> hdrcache;

    // HDR - GRID
    private ArrayList<Grid_Array> grid_array;

    //COMBO and OTHER WSP Json Variables
    private ArrayList<ComboArray> combo_array;
    /**
     * This field has the same name as its element class errorMsg_array. In expressions inside this
     * class the simple name means the field, while inside the generic brackets it still means the
     * class.
     */
    private ArrayList<errorMsg_array> errorMsg_array;
    private ArrayList<ConsoleTransaction_array> consoleTransaction_array;
    /**
     * data and combo_array have only getters, so no method here assigns them, and they stay null
     * unless the field is written directly.
     */
    private ArrayList<IvmsActualData> data;

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public ArrayList<IvmsActualData> getData() {
        return data;
    }


    public boolean isError() {
        return isError;
    }

    public JsonObject getPayload() {
        return payload;
    }

    /**
     * Stores the reference as given, so later changes to the same JsonObject show through
     * getPayload().
     */
    public void setPayload(JsonObject payload) {
        this.payload = payload;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getStrSuccessMsg() {
        return strSuccessMsg;
    }

    public void setStrSuccessMsg(String strSuccessMsg) {
        this.strSuccessMsg = strSuccessMsg;
    }

    public ArrayList<ConsoleTransaction_array> getConsoleTransaction_array() {
        return consoleTransaction_array;
    }

    public void setConsoleTransaction_array(ArrayList<ConsoleTransaction_array> consoleTransaction_array) {
        this.consoleTransaction_array = consoleTransaction_array;
    }

    public ArrayList<errorMsg_array> getErrorMsg_array() {
        return errorMsg_array;
    }

    public void setErrorMsg_array(ArrayList<errorMsg_array> errorMsg_array) {
        this.errorMsg_array = errorMsg_array;
    }

    public ArrayList<ComboArray> getCombo_array() {
        return combo_array;
    }

    public ArrayList<Grid_Array> getGrid_array() {
        return grid_array;
    }

    /**
     * Replaces the list reference; the list is not copied.
     */
    public void setGrid_array(ArrayList<Grid_Array> grid_array) {
        this.grid_array = grid_array;
    }

    public ArrayList<Header_CacheBo> getHdrcache() {
        return hdrcache;
    }

    public void setHdrcache(ArrayList<Header_CacheBo> hdrcache) {
        this.hdrcache = hdrcache;
    }

    public String getStrStatusMsg() {
        return strStatusMsg;
    }

    public void setStrStatusMsg(String strStatusMsg) {
        this.strStatusMsg = strStatusMsg;
    }

    public String getStrUserName() {
        return strUserName;
    }

    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * This is a separate field from strReturnMsg, and the two are set and read independently.
     */
    public String getStrReturnMessage() {
        return strReturnMessage;
    }

    public void setStrReturnMessage(String strReturnMessage) {
        this.strReturnMessage = strReturnMessage;
    }

    public String getStrLoggedInUsrId() {
        return strLoggedInUsrId;
    }

    public void setStrLoggedInUsrId(String strLoggedInUsrId) {
        this.strLoggedInUsrId = strLoggedInUsrId;
    }

    public String getStrUserId() {
        return strUserId;
    }

    public void setStrUserId(String strUserId) {
        this.strUserId = strUserId;
    }

    /**
     * Held as text rather than boolean, so callers compare the string value. null means the reply
     * did not set it.
     */
    public String getIsDeviceRegistered() {
        return isDeviceRegistered;
    }

    public void setIsDeviceRegistered(String isDeviceRegistered) {
        this.isDeviceRegistered = isDeviceRegistered;
    }

    public String getStrReturnMsg() {
        return strReturnMsg;
    }

    public void setStrReturnMsg(String strReturnMsg) {
        this.strReturnMsg = strReturnMsg;
    }

    public String getTenantURL() {
        return tenantURL;
    }

    public void setTenantURL(String tenantURL) {
        this.tenantURL = tenantURL;
    }

    public String getIsRegistrationKeyValidated() {
        return isRegistrationKeyValidated;
    }

    public void setIsRegistrationKeyValidated(String isRegistrationKeyValidated) {
        this.isRegistrationKeyValidated = isRegistrationKeyValidated;
    }

    /**
     * Also text rather than boolean, and read the same way as getIsDeviceRegistered().
     */
    public String getIsAdminUser() {
        return isAdminUser;
    }

    public void setIsAdminUser(String isAdminUser) {
        this.isAdminUser = isAdminUser;
    }

    public String getStrDeviceStatus() {
        return strDeviceStatus;
    }

    public void setStrDeviceStatus(String strDeviceStatus) {
        this.strDeviceStatus = strDeviceStatus;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantTimeZone() {
        return tenantTimeZone;
    }

    public void setTenantTimeZone(String tenantTimeZone) {
        this.tenantTimeZone = tenantTimeZone;
    }

    public String getStrFailureMsg() {
        return strFailureMsg;
    }

    public void setStrFailureMsg(String strFailureMsg) {
        this.strFailureMsg = strFailureMsg;
    }

    /**
     * Prints the sixteen string fields, payload, isError, hdrcache, grid_array and combo_array,
     * and leaves out errorMsg_array, consoleTransaction_array and data. Lists print through
     * ArrayList.toString, which calls each element's toString.
     */
    @Override
    public String toString() {
        return "JsonResponse{" +
                "strStatusMsg='" + strStatusMsg + '\'' +
                ", strUserName='" + strUserName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", strReturnMessage='" + strReturnMessage + '\'' +
                ", strLoggedInUsrId='" + strLoggedInUsrId + '\'' +
                ", strUserId='" + strUserId + '\'' +
                ", isDeviceRegistered='" + isDeviceRegistered + '\'' +
                ", strReturnMsg='" + strReturnMsg + '\'' +
                ", tenantURL='" + tenantURL + '\'' +
                ", isRegistrationKeyValidated='" + isRegistrationKeyValidated + '\'' +
                ", isAdminUser='" + isAdminUser + '\'' +
                ", strDeviceStatus='" + strDeviceStatus + '\'' +
                ", tenantName='" + tenantName + '\'' +
                ", tenantTimeZone='" + tenantTimeZone + '\'' +
                ", strFailureMsg='" + strFailureMsg + '\'' +
                ", strSuccessMsg='" + strSuccessMsg + '\'' +
                ", payload=" + payload +
                ", isError=" + isError +
                ", hdrcache=" + hdrcache +
                ", grid_array=" + grid_array +
                ", combo_array=" + combo_array +
                '}';
    }
}
