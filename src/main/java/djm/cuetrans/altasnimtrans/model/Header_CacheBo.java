/*
 * Carries a large set of text values as one mutable object. Values enter through setters, or, for
 * the first seven fields, through direct assignment by code in the same package, and leave through
 * getters. No method converts, checks or combines anything: each getter returns its field as it
 * is, and each setter stores its argument unchanged, null included. Most fields start as null,
 * while the seven declared first start as empty strings. Many private fields have a getter with no
 * matching setter, and toString renders most fields, though not all, as name='value' pairs.
 */
package djm.cuetrans.altasnimtrans.model;

/**
 * No constructor is declared, so the implicit public no-argument constructor creates each instance
 * with every field at its initial value. equals and hashCode are not overridden, so two instances
 * holding identical strings are still unequal under equals and hash by identity. Code that needs
 * value comparison has to compare the fields itself.
 */
public class Header_CacheBo
{
    /**
     * The seven fields from here to showJourneyPlan have no access modifier, so any class in this
     * package can read and write them directly, and none of them has a setter. Each starts as ""
     * rather than null, so a getter result can take equals or isEmpty without a null check, unless
     * some code in the package has stored null. None of the seven appears in toString.
     */
    String showDriverPortal="";
    String showTripScore = "";
    String showInspectionList = "";
    String showLoadUnload = "";
    String showIntercarting = "";
    /**
     * pushLogout shares the empty-string default and package access of the show-prefixed fields
     * around it; apart from its name, this class treats it the same way.
     */
    String pushLogout = "";
    String showJourneyPlan = "";
    /**
     * Every private field from here through strDriverComments has a getter and no setter. No
     * method of this class can give these fields a value, so each reads as null until something
     * writes the field directly, such as reflection.
     */
    private String strSkipLocation;
    /**
     * strSkipLoc is a separate field from strSkipLocation, with its own getter. A value in one is
     * never mirrored into the other, and toString prints neither.
     */
    private String strSkipLoc;
    /**
     * ACTION and COMMENTS are left out of toString, so their values do not show when an instance
     * is printed that way. COMMENTS is also distinct from strComments, strDriverComments and
     * strChkCmts.
     */
    private String ACTION;
    private String COMMENTS;
    private String START_DYN_FENCE;
    private String STOP_DYN_FENCE;
    /**
     * Read through getStrLocCod. JavaBeans introspection derives property names from getter names,
     * so it reports this value as strLocCod rather than strLocCode.
     */
    private String strLocCode;
    private String strAuditCode;
    /**
     * Private and null by default, unlike the show-prefixed fields at the top, which are
     * package-private and start as "". Calling getshowArrivedButton().isEmpty() on a new instance
     * throws NullPointerException, while getShowTripScore().isEmpty() returns true.
     */
    private String showArrivedButton;
    /**
     * Held as a single string with no splitting or parsing here, so any internal structure is left
     * to the code that reads it.
     */
    private String strDynFenceLatLong;
    private String IVMS_ACTUAL_DATA_URL;
    private String strStatusMsg;
    private String strAssetId;
    /**
     * strStartTime and strEndTime are independent strings. Nothing checks that either is present
     * or that one comes after the other.
     */
    private String strStartTime;
    private String strEndTime;
    private String strPickSeq;
    private String IVMS_URL;
    private String GOOGLE_KEY;
    /**
     * FENCE_RADIUS and VICINITY_RADIUS are text, not numbers, so a reader must parse them. For
     * example, Integer.parseInt("250") gives 250, but a null field, which is its state unless
     * written directly, makes Integer.parseInt throw NumberFormatException.
     */
    private String FENCE_RADIUS;
    private String VICINITY_RADIUS;
    private String strDriverComments;
    /**
     * plan_no through TOTAL_QUANTITY are the first fields with both a getter and a setter. plan_no
     * is separate from strPlanNo and strJourneyPlanNo, so setting one of them leaves the others as
     * they were.
     */
    private String plan_no;
    /**
     * Counts such as trip_per_target and strTripDonePerDay are strings, so arithmetic or ordering
     * needs parsing first; compared as text, "10" sorts before "9".
     */
    private String trip_per_target;
    private String strTripDonePerDay;
    private String strNextTrip;
    /**
     * VEH_REG_NO is one of several independent vehicle fields, alongside strVehRegNo,
     * strVehicleRegNo, strVehNo, strVehicleNo and strVehcileNo. Each has its own storage, so a
     * value set in one is not visible through another's getter.
     */
    private String VEH_REG_NO;
    /**
     * Declared among settable fields, yet it has only a getter, so within this class its value
     * stays null.
     */
    private String OperationTrainimgUrl;
    /**
     * TRAILER_NO, strTrailerNo and strTrailerCd are three separate fields; writing one does not
     * change the others.
     */
    private String TRAILER_NO;
    /**
     * SOURCE and DESTINATION are separate from strOrigin and strDestination, strOrg and strDest,
     * and strVehOrg and strVehDest. Each pair is set and read on its own.
     */
    private String SOURCE;
    private String DESTINATION;
    private String TOTAL_QUANTITY;

    /**
     * Returns OperationTrainimgUrl as stored. The getter keeps the field's spelling, so callers
     * must use that exact name.
     */
    public String getOperationTrainimgUrl() {
        return OperationTrainimgUrl;
    }

    /**
     * Reads strMessageVoice, which is declared after this method. Java resolves fields across the
     * whole class body, so declaration order has no effect here.
     */
    public String getStrMessageVoice() {
        return strMessageVoice;
    }

    /**
     * Has a getter but no setter; toString prints it.
     */
    private String strMessageVoice;

    /**
     * From TRIP_COMP_FLAG through strInspectionType every field has only a getter, so none of them
     * can be filled through a method of this class.
     */
    private String TRIP_COMP_FLAG;
    private String strNavigateTo;
    /**
     * isForceLog is a String, not a boolean, and its getter is getIsForceLog. Any flag meaning
     * must come from comparing its text.
     */
    private String isForceLog;
    /**
     * strVehcileNo keeps this spelling in both field and getter, and it is distinct from
     * strVehicleNo.
     */
    private String strVehcileNo;
    private String strNextLocLat_lng;
    private String strAverageScore;
    private String strSign;
    private String strNextLocation;
    /**
     * strPickupPoint, strPickPoint and PICK_UP_POINT are three independent fields. So are
     * strDropPoint and DROP_POINT, and strPickDate and PICK_DATE. Readers and writers have to
     * agree on which one they use.
     */
    private String strPickupPoint;
    /**
     * chkDriverPDO and chkEscort are strings rather than booleans. The class accepts any text, so
     * what counts as set is decided wherever they are read.
     */
    private String chkDriverPDO;
    private String chkEscort;
    private String strFailureMsg;
    /**
     * REQUESTOR_ID is separate from strReqNo, strReqName and strEmpId; nothing copies a value
     * between them.
     */
    private String REQUESTOR_ID;
    private String strPickDate;
    private String strPickTime;
    private String strComments;
    private String strPickPoint;
    private String strDropPoint;
    /**
     * strPassCount, strPassengerCnt, PASSENGER_COUNT and strBulkPassCnt each hold their own value,
     * and nothing here relates one to another.
     */
    private String strPassCount;
    private String strWayPoints;
    /**
     * strInspectionStatus, strVehicleRegNo, strDriverPhNo and dtJourneyCreatedDt are left out of
     * toString, so their values never appear in its output. strInspectionStatus is also
     * independent of strInsStatus.
     */
    private String strInspectionStatus;
    private String strVehicleRegNo;
    private String strDriverPhNo;
    private String dtJourneyCreatedDt;
    /**
     * SKIP_STOP_BTN is text like the rest and is unrelated to strSkipLocation and strSkipLoc.
     */
    private String SKIP_STOP_BTN;
    private String strOrignLatLong;
    private String strDestLatLong;
    private String PASSENGER_COUNT;
    /**
     * IN_TIME and OUT_TIME are separate from strInTime and strOutTime; each of the four is read
     * through its own getter.
     */
    private String IN_TIME;
    private String OUT_TIME;
    /**
     * Nothing ties the present and absent counts to a total. PASSENGER_PRESENT_CNT of 3 and
     * PASSENGER_ABSENT_CNT of 2 alongside a PASSENGER_COUNT of 4 are held without complaint, and
     * the same goes for strPassPrsntCnt and strPassAbsntCnt.
     */
    private String PASSENGER_PRESENT_CNT;
    private String PASSENGER_ABSENT_CNT;
    private String strOutTime;
    private String strInTime;
    private String strPassAbsntCnt;
    private String strPassPrsntCnt;
    private String strBulkPassCnt;
    /**
     * DISABLE is a plain string; the class attaches no meaning to its value.
     */
    private String DISABLE;
    private String strPickupLatLong;
    private String strDropLatLong;
    private String PICK_UP_POINT;
    private String DROP_POINT;
    private String PICK_DATE;
    /**
     * PASSENGER_ID through PASSENGER_MAIL are single fields, not collections, so one instance
     * carries at most one set of these values.
     */
    private String PASSENGER_ID;
    private String PASSENGER_NAME;
    private String PASSENGER_CONTACT_NO;
    private String PASSENGER_MAIL;
    private String RF_ID;
    /**
     * The weight and capacity fields from strWeighBridgeUnload through strWeighBridge are text. No
     * arithmetic between them happens here, so any difference or total must be computed by the
     * reader after parsing.
     */
    private String strWeighBridgeUnload;
    private String strCapacityAfterUnload;
    private String strLoadingStart;
    private String strCapacityAfter;
    private String strWeighBridge;
    private String strDriverId;
    private String strTrailerNo;
    private String strSelPlanModel;
    private String strSelRoute;
    private String strSelVehicleType;
    private String strTrailerCd;
    /**
     * dtTripDate and the other dt- and tm-prefixed fields hold dates and times as text with no
     * format enforced. Comparing them as strings matches time order only when every value uses the
     * same fixed-width layout with the largest unit first.
     */
    private String dtTripDate;
    private String strDriverCd;
    /**
     * strPlanNo is separate from plan_no and strJourneyPlanNo.
     */
    private String strPlanNo;
    private String strVehicleType;
    private String strInsStatus;
    private String strInspectionType;
    /**
     * strInspectionNo through strReqNo have both a getter and a setter, unlike the inspection
     * fields just above.
     */
    private String strInspectionNo;
    /**
     * chkDestConfirm and chkRetain are plain strings. Their setters store whatever text they
     * receive, so any yes-or-no convention is up to their callers.
     */
    private String chkDestConfirm;
    private String chkRetain;
    /**
     * strCostCenter, strRefDocNo and strDocNo are independent fields, each with its own accessors.
     */
    private String strCostCenter;
    private String strRefDocNo;
    private String strReqMail;
    private String strReqContactNo;
    private String strReqPriority;
    private String strReqName;
    private String strEmpId;
    private String dtReqDate;
    private String strReqNo;
    /**
     * dtDepartureDate through strTruckCode have getters only, between two blocks that do have
     * setters.
     */
    private String dtDepartureDate;
    private String tmDepartureTime;
    private String dtJourneyPlanDate;
    private String strRouteCode;
    private String strJourneyManagerCode;
    private String strTruckCode;
    /**
     * From strJourneyPlanNo to strRole every field has a setter, with the single exception of
     * strPassengerCnt.
     */
    private String strJourneyPlanNo;
    /**
     * Prices, rates and costs are stored as text. Nothing pairs strCost with strCurrency, so a
     * cost can be set while the currency stays null.
     */
    private String strBidPrice;
    private String strAskPriceTruck;
    private String strTruck;
    private String strOrg;
    private String strDest;
    private String strFEType;
    private String strValue;
    private String strDistance;
    private String dtDeptDt;
    private String dtExpDt;
    /**
     * strVehCategory and strVehicleCategory are separate, as are strVehicleType and
     * strSelVehicleType.
     */
    private String strVehCategory;
    /**
     * strChargeBasis and strBasis are separate fields; setting one leaves the other unchanged.
     */
    private String strChargeBasis;
    private String strOfferExp;
    private String strRate;
    private String strVehDest;
    private String strVehOrg;
    private String strAvlCapacity;
    private String strVehNo;
    private String strCarrier;
    private String strTripNo;
    private String strCost;
    private String strCurrency;
    private String strBasis;
    private String strDriverNo;
    /**
     * Each date and its matching time are separate fields, both for strJPArDate and strJPArTime
     * and for strJPDeptDate and strJPDeptTime, so combining them is left to the reader.
     */
    private String strJPArDate;
    private String strJPArTime;
    private String strWeight;
    private String strCommodity;
    private String dtOffer;
    private String dtOfferTime;
    private String strJPDeptDate;
    private String strJPDeptTime;
    private String dtDate;
    private String tmTime;
    private String strVehicleNo;
    private String strDocNo;
    private String dtRequestDate;
    private String strVehRegNo;
    private String strVehicleCategory;
    private String strCapacity;
    private String strOrigin;
    private String strDestination;
    private String dtPickUpDateTime;
    /**
     * strPassengerCnt has a getter but, alone in this block, no setter.
     */
    private String strPassengerCnt;
    private String tmPickUpTime;
    private String dtRosDateTime;
    private String tmROSTime;
    private String strRemarks;
    private String strDriverName;
    private String strPhoneNo;
    private String strLoadPt;
    private String strDelvAt;
    private String strLoadAt;
    private String strRegNoSec;
    private String strLoadDesc;
    private String strVia;
    private String strDriverCode;
    private String strLoadNo;
    /**
     * strStatus, strStatusCode, strStatusDisp, strStatusMsg and strFailureMsg are all independent.
     * Setting one never updates another, so code that changes a status must set each field it
     * relies on.
     */
    private String strStatus;
    private String strStatusCode;
    private String strProbCode1;
    /**
     * strTktTypeId and strTicketTypeId are two separate fields with separate accessors, and
     * toString prints both.
     */
    private String strTktTypeId;
    private String strServiceNumber;
    private String strTicketTypeId;
    private String strName;
    private String strAccountName;
    private String strAge;
    private String strAccountNo;
    private String strSrvcType;
    private String strZone;
    /**
     * strExange and strExchange are likewise separate fields, both printed by toString.
     */
    private String strExange;
    private String strPriContactNo;
    private String strAltContactNo;
    private String strCustomerTag;
    private String strCustomerType;
    private String strTktId;
    private String strServiceType;
    private String strSrvcReqType;
    private String strPriority;
    private String strAssignedBy;
    private String strAsgnDept;
    private String strChkPoNo;
    private String strChkPacNum;
    private String strChkQltyInsp;
    private String strChkVenWit;
    private String strChkCmts;
    private String strTktDesc;
    private String strPriorityCode;
    private String strStatusDisp;
    /**
     * strNtNetworkType and strNetworkType are separate fields with their own getters and setters.
     */
    private String strNtNetworkType;
    private String strExchange;
    private String strNetworkType;
    private String strCreatedDate;
    private String strCreatedBy;
    private String strReqType;
    /**
     * strRoleId, ROLE_NAME and strRole are three separate fields, so changing one through its
     * setter leaves the other two as they were.
     */
    private String strOrgId;
    private String strRoleId;
    private String strLangId;
    private String strDeptId;
    private String USER_NAME;
    private String ROLE_NAME;
    private String ENTITY_NAME;
    /**
     * strToken is an ordinary string with a getter and setter, and toString prints it like the
     * other fields.
     */
    private String strToken;
    /**
     * strAssignTo, strAssignOrg, strAssignDep and strAssignOu are separate from strAssignedBy and
     * strAsgnDept.
     */
    private String strAssignTo;
    private String strAssignOrg;
    private String strAssignDep;
    private String strAssignOu;
    private String strRole;

    /**
     * Returns "" for a new instance because of the field initializer. There is no setter, so it
     * returns null only if code in this package assigns null directly.
     */
    public String getShowDriverPortal() {
        return showDriverPortal;
    }

    public String getShowTripScore() {
        return showTripScore;
    }

    public String getShowInspectionList() {
        return showInspectionList;
    }

    public String getShowLoadUnload() {
        return showLoadUnload;
    }

    public String getShowIntercarting() {
        return showIntercarting;
    }

    public String getPushLogout() {
        return pushLogout;
    }

    public String getShowJourneyPlan() {
        return showJourneyPlan;
    }

    /**
     * Returns null on a new instance; only the seven package-private fields above start non-null.
     */
    public String getStrSkipLocation() {
        return strSkipLocation;
    }

    public String getStrSkipLoc() {
        return strSkipLoc;
    }

    public String getACTION() {
        return ACTION;
    }

    public String getCOMMENTS() {
        return COMMENTS;
    }

    public String getSTART_DYN_FENCE() {
        return START_DYN_FENCE;
    }

    public String getSTOP_DYN_FENCE() {
        return STOP_DYN_FENCE;
    }

    /**
     * The getter name ends in Cod while the field is strLocCode, so callers must use getStrLocCod.
     */
    public String getStrLocCod() {
        return strLocCode;
    }

    public String getStrAuditCode() {
        return strAuditCode;
    }

    /**
     * The letter after get is lower case. JavaBeans introspection still derives the property name
     * showArrivedButton, because the remainder already begins in lower case.
     */
    public String getshowArrivedButton() {
        return showArrivedButton;
    }

    public String getStrDynFenceLatLong() {
        return strDynFenceLatLong;
    }

    public String getIVMS_ACTUAL_DATA_URL() {
        return IVMS_ACTUAL_DATA_URL;
    }

    public String getStrStatusMsg() {
        return strStatusMsg;
    }

    public String getStrAssetId() {
        return strAssetId;
    }

    public String getStrStartTime() {
        return strStartTime;
    }

    public String getStrEndTime() {
        return strEndTime;
    }

    public String getStrPickSeq() {
        return strPickSeq;
    }

    public String getIVMS_URL() {
        return IVMS_URL;
    }

    /**
     * Returns the field as stored. There is no setter in this class, so this is null unless the
     * field was written directly.
     */
    public String getGOOGLE_KEY() {
        return GOOGLE_KEY;
    }

    public String getFENCE_RADIUS() {
        return FENCE_RADIUS;
    }

    public String getVICINITY_RADIUS() {
        return VICINITY_RADIUS;
    }

    public String getStrDriverComments() {
        return strDriverComments;
    }

    public String getPlan_no() {
        return plan_no;
    }

    /**
     * Stores the argument with no trim or null check, so null clears the value and "" leaves an
     * empty, non-null one. The parameter shadows the field, so the this. prefix is required;
     * without it the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setPlan_no(String plan_no) {
        this.plan_no = plan_no;
    }

    public String getTrip_per_target() {
        return trip_per_target;
    }

    public void setTrip_per_target(String trip_per_target) {
        this.trip_per_target = trip_per_target;
    }

    public String getStrTripDonePerDay() {
        return strTripDonePerDay;
    }

    public void setStrTripDonePerDay(String strTripDonePerDay) {
        this.strTripDonePerDay = strTripDonePerDay;
    }

    public String getStrNextTrip() {
        return strNextTrip;
    }

    public void setStrNextTrip(String strNextTrip) {
        this.strNextTrip = strNextTrip;
    }

    public String getVEH_REG_NO() {
        return VEH_REG_NO;
    }

    public void setVEH_REG_NO(String VEH_REG_NO) {
        this.VEH_REG_NO = VEH_REG_NO;
    }

    public String getTRAILER_NO() {
        return TRAILER_NO;
    }

    public void setTRAILER_NO(String TRAILER_NO) {
        this.TRAILER_NO = TRAILER_NO;
    }

    public String getSOURCE() {
        return SOURCE;
    }

    public void setSOURCE(String SOURCE) {
        this.SOURCE = SOURCE;
    }

    public String getDESTINATION() {
        return DESTINATION;
    }

    public void setDESTINATION(String DESTINATION) {
        this.DESTINATION = DESTINATION;
    }

    public String getTOTAL_QUANTITY() {
        return TOTAL_QUANTITY;
    }

    public void setTOTAL_QUANTITY(String TOTAL_QUANTITY) {
        this.TOTAL_QUANTITY = TOTAL_QUANTITY;
    }

    /**
     * The flag is returned as text, so callers decide completion by comparing the string.
     */
    public String getTRIP_COMP_FLAG() {
        return TRIP_COMP_FLAG;
    }

    public String getStrNavigateTo() {
        return strNavigateTo;
    }

    public String getIsForceLog() {
        return isForceLog;
    }

    public String getStrVehcileNo() {
        return strVehcileNo;
    }

    public String getStrNextLocLat_lng() {
        return strNextLocLat_lng;
    }

    public String getStrAverageScore() {
        return strAverageScore;
    }

    public String getStrSign() {
        return strSign;
    }

    public String getStrNextLocation() {
        return strNextLocation;
    }

    /**
     * Written on one line, but it returns strPickupPoint exactly as the other getters return their
     * fields.
     */
    public String getStrPickupPoint() { return strPickupPoint;
    }

    public String getChkDriverPDO() {
        return chkDriverPDO;
    }

    public String getChkEscort() {
        return chkEscort;
    }

    public String getStrFailureMsg() {
        return strFailureMsg;
    }

    public String getREQUESTOR_ID() {
        return REQUESTOR_ID;
    }

    public String getStrPickDate() {
        return strPickDate;
    }

    public String getStrPickTime() {
        return strPickTime;
    }

    public String getStrComments() {
        return strComments;
    }

    public String getStrPickPoint() {
        return strPickPoint;
    }

    public String getStrDropPoint() {
        return strDropPoint;
    }

    public String getStrPassCount() {
        return strPassCount;
    }

    public String getStrWayPoints() {
        return strWayPoints;
    }

    public String getStrInspectionStatus() {
        return strInspectionStatus;
    }

    public String getStrVehicleRegNo() {
        return strVehicleRegNo;
    }

    public String getStrDriverPhNo() {
        return strDriverPhNo;
    }

    public String getDtJourneyCreatedDt() {
        return dtJourneyCreatedDt;
    }

    public String getSKIP_STOP_BTN() {
        return SKIP_STOP_BTN;
    }

    public String getStrOrignLatLong() {
        return strOrignLatLong;
    }

    public String getStrDestLatLong() {
        return strDestLatLong;
    }

    public String getPASSENGER_COUNT() {
        return PASSENGER_COUNT;
    }

    public String getIN_TIME() {
        return IN_TIME;
    }

    public String getOUT_TIME() {
        return OUT_TIME;
    }

    public String getPASSENGER_PRESENT_CNT() {
        return PASSENGER_PRESENT_CNT;
    }

    public String getPASSENGER_ABSENT_CNT() {
        return PASSENGER_ABSENT_CNT;
    }

    public String getStrOutTime() {
        return strOutTime;
    }

    public String getStrInTime() {
        return strInTime;
    }

    public String getStrPassAbsntCnt() {
        return strPassAbsntCnt;
    }

    public String getStrPassPrsntCnt() {
        return strPassPrsntCnt;
    }

    public String getStrBulkPassCnt() {
        return strBulkPassCnt;
    }

    public String getDISABLE() {
        return DISABLE;
    }

    public String getStrPickupLatLong() {
        return strPickupLatLong;
    }

    public String getStrDropLatLong() {
        return strDropLatLong;
    }

    public String getPICK_UP_POINT() {
        return PICK_UP_POINT;
    }

    public String getDROP_POINT() {
        return DROP_POINT;
    }

    public String getPICK_DATE() {
        return PICK_DATE;
    }

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public String getPASSENGER_NAME() {
        return PASSENGER_NAME;
    }

    public String getPASSENGER_CONTACT_NO() {
        return PASSENGER_CONTACT_NO;
    }

    public String getPASSENGER_MAIL() {
        return PASSENGER_MAIL;
    }

    public String getRF_ID() {
        return RF_ID;
    }

    public String getStrWeighBridgeUnload() {
        return strWeighBridgeUnload;
    }

    public String getStrCapacityAfterUnload() {
        return strCapacityAfterUnload;
    }

    public String getStrLoadingStart() {
        return strLoadingStart;
    }

    public String getStrCapacityAfter() {
        return strCapacityAfter;
    }

    public String getStrWeighBridge() {
        return strWeighBridge;
    }

    public String getStrDriverId() {
        return strDriverId;
    }

    public String getStrTrailerNo() {
        return strTrailerNo;
    }

    public String getStrSelPlanModel() {
        return strSelPlanModel;
    }

    public String getStrSelRoute() {
        return strSelRoute;
    }

    public String getStrSelVehicleType() {
        return strSelVehicleType;
    }

    public String getStrTrailerCd() {
        return strTrailerCd;
    }

    public String getDtTripDate() {
        return dtTripDate;
    }

    public String getStrDriverCd() {
        return strDriverCd;
    }

    public String getStrPlanNo() {
        return strPlanNo;
    }

    public String getStrVehicleType() {
        return strVehicleType;
    }

    public String getStrInsStatus() {
        return strInsStatus;
    }

    public String getStrInspectionType() {
        return strInspectionType;
    }

    public String getStrInspectionNo() {
        return strInspectionNo;
    }

    /**
     * Of the inspection fields, only the number can be set; strInspectionType and strInsStatus
     * have getters only.
     */
    public void setStrInspectionNo(String strInspectionNo) {
        this.strInspectionNo = strInspectionNo;
    }

    public String getChkDestConfirm() {
        return chkDestConfirm;
    }

    public void setChkDestConfirm(String chkDestConfirm) {
        this.chkDestConfirm = chkDestConfirm;
    }

    public String getChkRetain() {
        return chkRetain;
    }

    public void setChkRetain(String chkRetain) {
        this.chkRetain = chkRetain;
    }

    public String getStrCostCenter() {
        return strCostCenter;
    }

    public void setStrCostCenter(String strCostCenter) {
        this.strCostCenter = strCostCenter;
    }

    public String getStrRefDocNo() {
        return strRefDocNo;
    }

    public void setStrRefDocNo(String strRefDocNo) {
        this.strRefDocNo = strRefDocNo;
    }

    public String getStrReqMail() {
        return strReqMail;
    }

    public void setStrReqMail(String strReqMail) {
        this.strReqMail = strReqMail;
    }

    public String getStrReqContactNo() {
        return strReqContactNo;
    }

    public void setStrReqContactNo(String strReqContactNo) {
        this.strReqContactNo = strReqContactNo;
    }

    public String getStrReqPriority() {
        return strReqPriority;
    }

    public void setStrReqPriority(String strReqPriority) {
        this.strReqPriority = strReqPriority;
    }

    public String getStrReqName() {
        return strReqName;
    }

    public void setStrReqName(String strReqName) {
        this.strReqName = strReqName;
    }

    public String getStrEmpId() {
        return strEmpId;
    }

    public void setStrEmpId(String strEmpId) {
        this.strEmpId = strEmpId;
    }

    public String getDtReqDate() {
        return dtReqDate;
    }

    public void setDtReqDate(String dtReqDate) {
        this.dtReqDate = dtReqDate;
    }

    public String getStrReqNo() {
        return strReqNo;
    }

    public void setStrReqNo(String strReqNo) {
        this.strReqNo = strReqNo;
    }

    public String getDtDepartureDate() {
        return dtDepartureDate;
    }

    public String getTmDepartureTime() {
        return tmDepartureTime;
    }

    public String getDtJourneyPlanDate() {
        return dtJourneyPlanDate;
    }

    public String getStrRouteCode() {
        return strRouteCode;
    }

    public String getStrJourneyManagerCode() {
        return strJourneyManagerCode;
    }

    public String getStrTruckCode() {
        return strTruckCode;
    }

    public String getStrJourneyPlanNo() {
        return strJourneyPlanNo;
    }

    public void setStrJourneyPlanNo(String strJourneyPlanNo) {
        this.strJourneyPlanNo = strJourneyPlanNo;
    }

    public String getStrBidPrice() {
        return strBidPrice;
    }

    public void setStrBidPrice(String strBidPrice) {
        this.strBidPrice = strBidPrice;
    }

    public String getStrAskPriceTruck() {
        return strAskPriceTruck;
    }

    public void setStrAskPriceTruck(String strAskPriceTruck) {
        this.strAskPriceTruck = strAskPriceTruck;
    }

    public String getStrTruck() {
        return strTruck;
    }

    public void setStrTruck(String strTruck) {
        this.strTruck = strTruck;
    }

    public String getStrOrg() {
        return strOrg;
    }

    public void setStrOrg(String strOrg) {
        this.strOrg = strOrg;
    }

    public String getStrDest() {
        return strDest;
    }

    public void setStrDest(String strDest) {
        this.strDest = strDest;
    }

    public String getStrFEType() {
        return strFEType;
    }

    public void setStrFEType(String strFEType) {
        this.strFEType = strFEType;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public String getStrDistance() {
        return strDistance;
    }

    public void setStrDistance(String strDistance) {
        this.strDistance = strDistance;
    }

    public String getDtDeptDt() {
        return dtDeptDt;
    }

    /**
     * dtDeptDt is distinct from dtDepartureDate and strJPDeptDate. dtDeptDt and strJPDeptDate can
     * be set here, while dtDepartureDate has only a getter.
     */
    public void setDtDeptDt(String dtDeptDt) {
        this.dtDeptDt = dtDeptDt;
    }

    public String getDtExpDt() {
        return dtExpDt;
    }

    public void setDtExpDt(String dtExpDt) {
        this.dtExpDt = dtExpDt;
    }

    public String getStrVehCategory() {
        return strVehCategory;
    }

    public void setStrVehCategory(String strVehCategory) {
        this.strVehCategory = strVehCategory;
    }

    public String getStrChargeBasis() {
        return strChargeBasis;
    }

    public void setStrChargeBasis(String strChargeBasis) {
        this.strChargeBasis = strChargeBasis;
    }

    public String getStrOfferExp() {
        return strOfferExp;
    }

    public void setStrOfferExp(String strOfferExp) {
        this.strOfferExp = strOfferExp;
    }

    public String getStrRate() {
        return strRate;
    }

    public void setStrRate(String strRate) {
        this.strRate = strRate;
    }

    public String getStrVehDest() {
        return strVehDest;
    }

    public void setStrVehDest(String strVehDest) {
        this.strVehDest = strVehDest;
    }

    public String getStrVehOrg() {
        return strVehOrg;
    }

    public void setStrVehOrg(String strVehOrg) {
        this.strVehOrg = strVehOrg;
    }

    public String getStrAvlCapacity() {
        return strAvlCapacity;
    }

    public void setStrAvlCapacity(String strAvlCapacity) {
        this.strAvlCapacity = strAvlCapacity;
    }

    public String getStrVehNo() {
        return strVehNo;
    }

    public void setStrVehNo(String strVehNo) {
        this.strVehNo = strVehNo;
    }

    public String getStrCarrier() {
        return strCarrier;
    }

    public void setStrCarrier(String strCarrier) {
        this.strCarrier = strCarrier;
    }

    public String getStrTripNo() {
        return strTripNo;
    }

    public void setStrTripNo(String strTripNo) {
        this.strTripNo = strTripNo;
    }

    public String getStrCost() {
        return strCost;
    }

    public void setStrCost(String strCost) {
        this.strCost = strCost;
    }

    public String getStrCurrency() {
        return strCurrency;
    }

    public void setStrCurrency(String strCurrency) {
        this.strCurrency = strCurrency;
    }

    public String getStrBasis() {
        return strBasis;
    }

    public void setStrBasis(String strBasis) {
        this.strBasis = strBasis;
    }

    public String getStrDriverNo() {
        return strDriverNo;
    }

    public void setStrDriverNo(String strDriverNo) {
        this.strDriverNo = strDriverNo;
    }

    public String getStrJPArDate() {
        return strJPArDate;
    }

    public void setStrJPArDate(String strJPArDate) {
        this.strJPArDate = strJPArDate;
    }

    public String getStrJPArTime() {
        return strJPArTime;
    }

    public void setStrJPArTime(String strJPArTime) {
        this.strJPArTime = strJPArTime;
    }

    public String getStrWeight() {
        return strWeight;
    }

    public void setStrWeight(String strWeight) {
        this.strWeight = strWeight;
    }

    public String getStrCommodity() {
        return strCommodity;
    }

    public void setStrCommodity(String strCommodity) {
        this.strCommodity = strCommodity;
    }

    public String getDtOffer() {
        return dtOffer;
    }

    public void setDtOffer(String dtOffer) {
        this.dtOffer = dtOffer;
    }

    public String getDtOfferTime() {
        return dtOfferTime;
    }

    public void setDtOfferTime(String dtOfferTime) {
        this.dtOfferTime = dtOfferTime;
    }

    public String getStrJPDeptDate() {
        return strJPDeptDate;
    }

    public void setStrJPDeptDate(String strJPDeptDate) {
        this.strJPDeptDate = strJPDeptDate;
    }

    public String getStrJPDeptTime() {
        return strJPDeptTime;
    }

    public void setStrJPDeptTime(String strJPDeptTime) {
        this.strJPDeptTime = strJPDeptTime;
    }

    public String getDtDate() {
        return dtDate;
    }

    public void setDtDate(String dtDate) {
        this.dtDate = dtDate;
    }

    public String getTmTime() {
        return tmTime;
    }

    public void setTmTime(String tmTime) {
        this.tmTime = tmTime;
    }

    public String getStrVehicleNo() {
        return strVehicleNo;
    }

    public void setStrVehicleNo(String strVehicleNo) {
        this.strVehicleNo = strVehicleNo;
    }

    public String getStrDocNo() {
        return strDocNo;
    }

    public void setStrDocNo(String strDocNo) {
        this.strDocNo = strDocNo;
    }

    public String getDtRequestDate() {
        return dtRequestDate;
    }

    public void setDtRequestDate(String dtRequestDate) {
        this.dtRequestDate = dtRequestDate;
    }

    public String getStrVehRegNo() {
        return strVehRegNo;
    }

    public void setStrVehRegNo(String strVehRegNo) {
        this.strVehRegNo = strVehRegNo;
    }

    public String getStrVehicleCategory() {
        return strVehicleCategory;
    }

    public void setStrVehicleCategory(String strVehicleCategory) {
        this.strVehicleCategory = strVehicleCategory;
    }

    public String getStrCapacity() {
        return strCapacity;
    }

    public void setStrCapacity(String strCapacity) {
        this.strCapacity = strCapacity;
    }

    public String getStrOrigin() {
        return strOrigin;
    }

    public void setStrOrigin(String strOrigin) {
        this.strOrigin = strOrigin;
    }

    public String getStrDestination() {
        return strDestination;
    }

    public void setStrDestination(String strDestination) {
        this.strDestination = strDestination;
    }

    /**
     * dtPickUpDateTime, tmPickUpTime and strPickTime are independent, so nothing keeps them
     * consistent with one another.
     */
    public String getDtPickUpDateTime() {
        return dtPickUpDateTime;
    }

    public void setDtPickUpDateTime(String dtPickUpDateTime) {
        this.dtPickUpDateTime = dtPickUpDateTime;
    }

    public String getStrPassengerCnt() {
        return strPassengerCnt;
    }

    public String getTmPickUpTime() {
        return tmPickUpTime;
    }

    public void setTmPickUpTime(String tmPickUpTime) {
        this.tmPickUpTime = tmPickUpTime;
    }

    public String getDtRosDateTime() {
        return dtRosDateTime;
    }

    public void setDtRosDateTime(String dtRosDateTime) {
        this.dtRosDateTime = dtRosDateTime;
    }

    public String getTmROSTime() {
        return tmROSTime;
    }

    public void setTmROSTime(String tmROSTime) {
        this.tmROSTime = tmROSTime;
    }

    public String getStrRemarks() {
        return strRemarks;
    }

    public void setStrRemarks(String strRemarks) {
        this.strRemarks = strRemarks;
    }

    public String getStrDriverName() {
        return strDriverName;
    }

    public void setStrDriverName(String strDriverName) {
        this.strDriverName = strDriverName;
    }

    public String getStrPhoneNo() {
        return strPhoneNo;
    }

    public void setStrPhoneNo(String strPhoneNo) {
        this.strPhoneNo = strPhoneNo;
    }

    public String getStrLoadPt() {
        return strLoadPt;
    }

    public void setStrLoadPt(String strLoadPt) {
        this.strLoadPt = strLoadPt;
    }

    public String getStrDelvAt() {
        return strDelvAt;
    }

    public void setStrDelvAt(String strDelvAt) {
        this.strDelvAt = strDelvAt;
    }

    public String getStrLoadAt() {
        return strLoadAt;
    }

    public void setStrLoadAt(String strLoadAt) {
        this.strLoadAt = strLoadAt;
    }

    public String getStrRegNoSec() {
        return strRegNoSec;
    }

    public void setStrRegNoSec(String strRegNoSec) {
        this.strRegNoSec = strRegNoSec;
    }

    public String getStrLoadDesc() {
        return strLoadDesc;
    }

    public void setStrLoadDesc(String strLoadDesc) {
        this.strLoadDesc = strLoadDesc;
    }

    public String getStrVia() {
        return strVia;
    }

    public void setStrVia(String strVia) {
        this.strVia = strVia;
    }

    public String getStrDriverCode() {
        return strDriverCode;
    }

    public void setStrDriverCode(String strDriverCode) {
        this.strDriverCode = strDriverCode;
    }

    public String getStrLoadNo() {
        return strLoadNo;
    }

    public void setStrLoadNo(String strLoadNo) {
        this.strLoadNo = strLoadNo;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public String getStrStatusCode() {
        return strStatusCode;
    }

    public void setStrStatusCode(String strStatusCode) {
        this.strStatusCode = strStatusCode;
    }

    public String getStrProbCode1() {
        return strProbCode1;
    }

    public void setStrProbCode1(String strProbCode1) {
        this.strProbCode1 = strProbCode1;
    }

    public String getStrTktTypeId() {
        return strTktTypeId;
    }

    public void setStrTktTypeId(String strTktTypeId) {
        this.strTktTypeId = strTktTypeId;
    }

    public String getStrServiceNumber() {
        return strServiceNumber;
    }

    public void setStrServiceNumber(String strServiceNumber) {
        this.strServiceNumber = strServiceNumber;
    }

    public String getStrTicketTypeId() {
        return strTicketTypeId;
    }

    public void setStrTicketTypeId(String strTicketTypeId) {
        this.strTicketTypeId = strTicketTypeId;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrAccountName() {
        return strAccountName;
    }

    public void setStrAccountName(String strAccountName) {
        this.strAccountName = strAccountName;
    }

    public String getStrAge() {
        return strAge;
    }

    public void setStrAge(String strAge) {
        this.strAge = strAge;
    }

    public String getStrAccountNo() {
        return strAccountNo;
    }

    public void setStrAccountNo(String strAccountNo) {
        this.strAccountNo = strAccountNo;
    }

    public String getStrSrvcType() {
        return strSrvcType;
    }

    public void setStrSrvcType(String strSrvcType) {
        this.strSrvcType = strSrvcType;
    }

    public String getStrZone() {
        return strZone;
    }

    public void setStrZone(String strZone) {
        this.strZone = strZone;
    }

    public String getStrExange() {
        return strExange;
    }

    public void setStrExange(String strExange) {
        this.strExange = strExange;
    }

    public String getStrPriContactNo() {
        return strPriContactNo;
    }

    public void setStrPriContactNo(String strPriContactNo) {
        this.strPriContactNo = strPriContactNo;
    }

    public String getStrAltContactNo() {
        return strAltContactNo;
    }

    public void setStrAltContactNo(String strAltContactNo) {
        this.strAltContactNo = strAltContactNo;
    }

    public String getStrCustomerTag() {
        return strCustomerTag;
    }

    public void setStrCustomerTag(String strCustomerTag) {
        this.strCustomerTag = strCustomerTag;
    }

    public String getStrCustomerType() {
        return strCustomerType;
    }

    public void setStrCustomerType(String strCustomerType) {
        this.strCustomerType = strCustomerType;
    }

    public String getStrTktId() {
        return strTktId;
    }

    public void setStrTktId(String strTktId) {
        this.strTktId = strTktId;
    }

    public String getStrServiceType() {
        return strServiceType;
    }

    public void setStrServiceType(String strServiceType) {
        this.strServiceType = strServiceType;
    }

    public String getStrSrvcReqType() {
        return strSrvcReqType;
    }

    public void setStrSrvcReqType(String strSrvcReqType) {
        this.strSrvcReqType = strSrvcReqType;
    }

    public String getStrPriority() {
        return strPriority;
    }

    public void setStrPriority(String strPriority) {
        this.strPriority = strPriority;
    }

    public String getStrAssignedBy() {
        return strAssignedBy;
    }

    public void setStrAssignedBy(String strAssignedBy) {
        this.strAssignedBy = strAssignedBy;
    }

    public String getStrAsgnDept() {
        return strAsgnDept;
    }

    public void setStrAsgnDept(String strAsgnDept) {
        this.strAsgnDept = strAsgnDept;
    }

    public String getStrChkPoNo() {
        return strChkPoNo;
    }

    public void setStrChkPoNo(String strChkPoNo) {
        this.strChkPoNo = strChkPoNo;
    }

    public String getStrChkPacNum() {
        return strChkPacNum;
    }

    public void setStrChkPacNum(String strChkPacNum) {
        this.strChkPacNum = strChkPacNum;
    }

    public String getStrChkQltyInsp() {
        return strChkQltyInsp;
    }

    public void setStrChkQltyInsp(String strChkQltyInsp) {
        this.strChkQltyInsp = strChkQltyInsp;
    }

    public String getStrChkVenWit() {
        return strChkVenWit;
    }

    public void setStrChkVenWit(String strChkVenWit) {
        this.strChkVenWit = strChkVenWit;
    }

    public String getStrChkCmts() {
        return strChkCmts;
    }

    public void setStrChkCmts(String strChkCmts) {
        this.strChkCmts = strChkCmts;
    }

    public String getStrTktDesc() {
        return strTktDesc;
    }

    public void setStrTktDesc(String strTktDesc) {
        this.strTktDesc = strTktDesc;
    }

    public String getStrPriorityCode() {
        return strPriorityCode;
    }

    public void setStrPriorityCode(String strPriorityCode) {
        this.strPriorityCode = strPriorityCode;
    }

    public String getStrStatusDisp() {
        return strStatusDisp;
    }

    public void setStrStatusDisp(String strStatusDisp) {
        this.strStatusDisp = strStatusDisp;
    }

    public String getStrNtNetworkType() {
        return strNtNetworkType;
    }

    public void setStrNtNetworkType(String strNtNetworkType) {
        this.strNtNetworkType = strNtNetworkType;
    }

    public String getStrExchange() {
        return strExchange;
    }

    public void setStrExchange(String strExchange) {
        this.strExchange = strExchange;
    }

    public String getStrNetworkType() {
        return strNetworkType;
    }

    public void setStrNetworkType(String strNetworkType) {
        this.strNetworkType = strNetworkType;
    }

    public String getStrCreatedDate() {
        return strCreatedDate;
    }

    public void setStrCreatedDate(String strCreatedDate) {
        this.strCreatedDate = strCreatedDate;
    }

    public String getStrCreatedBy() {
        return strCreatedBy;
    }

    public void setStrCreatedBy(String strCreatedBy) {
        this.strCreatedBy = strCreatedBy;
    }

    public String getStrReqType() {
        return strReqType;
    }

    public void setStrReqType(String strReqType) {
        this.strReqType = strReqType;
    }

    public String getStrOrgId() {
        return strOrgId;
    }

    public void setStrOrgId(String strOrgId) {
        this.strOrgId = strOrgId;
    }

    public String getStrRoleId() {
        return strRoleId;
    }

    public void setStrRoleId(String strRoleId) {
        this.strRoleId = strRoleId;
    }

    public String getStrLangId() {
        return strLangId;
    }

    public void setStrLangId(String strLangId) {
        this.strLangId = strLangId;
    }

    public String getStrDeptId() {
        return strDeptId;
    }

    public void setStrDeptId(String strDeptId) {
        this.strDeptId = strDeptId;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getROLE_NAME() {
        return ROLE_NAME;
    }

    public void setROLE_NAME(String ROLE_NAME) {
        this.ROLE_NAME = ROLE_NAME;
    }

    public String getENTITY_NAME() {
        return ENTITY_NAME;
    }

    public void setENTITY_NAME(String ENTITY_NAME) {
        this.ENTITY_NAME = ENTITY_NAME;
    }

    public String getStrToken() {
        return strToken;
    }

    public void setStrToken(String strToken) {
        this.strToken = strToken;
    }

    public String getStrAssignTo() {
        return strAssignTo;
    }

    public void setStrAssignTo(String strAssignTo) {
        this.strAssignTo = strAssignTo;
    }

    public String getStrAssignOrg() {
        return strAssignOrg;
    }

    public void setStrAssignOrg(String strAssignOrg) {
        this.strAssignOrg = strAssignOrg;
    }

    public String getStrAssignDep() {
        return strAssignDep;
    }

    public void setStrAssignDep(String strAssignDep) {
        this.strAssignDep = strAssignDep;
    }

    public String getStrAssignOu() {
        return strAssignOu;
    }

    public void setStrAssignOu(String strAssignOu) {
        this.strAssignOu = strAssignOu;
    }

    public String getStrRole() {
        return strRole;
    }

    public void setStrRole(String strRole) {
        this.strRole = strRole;
    }

    /**
     * Builds one string that starts with Header_CacheBo{, lists fields as name='value' separated
     * by ", " in an order unlike their declaration order, and ends with }. It leaves out the first
     * seven fields, strSkipLocation, strSkipLoc, ACTION, COMMENTS, strInspectionStatus,
     * strVehicleRegNo, strDriverPhNo and dtJourneyCreatedDt. Values are not escaped, so a value
     * containing a quote or ", " makes the output ambiguous to split back into fields.
     */
    @Override
    public String toString() {
        // Concatenation renders a null field as null inside the quotes. With strRoleId set to "R1"
        // and strAge unset, the output begins Header_CacheBo{strRoleId='R1', strAge='null', and a
        // stored text "null" prints the same as a missing value.
        return "Header_CacheBo{" +
                "strRoleId='" + strRoleId + '\'' +
                ", strAge='" + strAge + '\'' +
                ", strLangId='" + strLangId + '\'' +
                ", strDeptId='" + strDeptId + '\'' +
                ", USER_NAME='" + USER_NAME + '\'' +
                ", ROLE_NAME='" + ROLE_NAME + '\'' +
                ", ENTITY_NAME='" + ENTITY_NAME + '\'' +
                ", strToken='" + strToken + '\'' +
                ", strPickDate='" + strPickDate + '\'' +
                ", strPickTime='" + strPickTime + '\'' +
                ", strComments='" + strComments + '\'' +
                ", strPassengerCnt='" + strPassengerCnt + '\'' +
                ", strAverageScore='" + strAverageScore + '\'' +
                ", strNextLocLat_lng='" + strNextLocLat_lng + '\'' +
                ", strNavigateTo='" + strNavigateTo + '\'' +
                ", strStatus='" + strStatus + '\'' +
                ", strLoadNo='" + strLoadNo + '\'' +
                ", strAssignTo='" + strAssignTo + '\'' +
                ", strAssignOrg='" + strAssignOrg + '\'' +
                ", strAssignDep='" + strAssignDep + '\'' +
                ", strAssignOu='" + strAssignOu + '\'' +
                ", strRole='" + strRole + '\'' +
                ", strNtNetworkType='" + strNtNetworkType + '\'' +
                ", strExchange='" + strExchange + '\'' +
                ", strNetworkType='" + strNetworkType + '\'' +
                ", strCreatedDate='" + strCreatedDate + '\'' +
                ", strCreatedBy='" + strCreatedBy + '\'' +
                ", strReqType='" + strReqType + '\'' +
                ", strPriorityCode='" + strPriorityCode + '\'' +
                ", strName='" + strName + '\'' +
                ", strAccountName='" + strAccountName + '\'' +
                ", strAccountNo='" + strAccountNo + '\'' +
                ", strZone='" + strZone + '\'' +
                ", strExange='" + strExange + '\'' +
                ", strSign='" + strSign + '\'' +
                ", strFailureMsg='" + strFailureMsg + '\'' +
                ", strPriContactNo='" + strPriContactNo + '\'' +
                ", strAltContactNo='" + strAltContactNo + '\'' +
                ", strCustomerTag='" + strCustomerTag + '\'' +
                ", strCustomerType='" + strCustomerType + '\'' +
                ", strTktId='" + strTktId + '\'' +
                ", strServiceType='" + strServiceType + '\'' +
                ", strSrvcReqType='" + strSrvcReqType + '\'' +
                ", strPriority='" + strPriority + '\'' +
                ", strStatusDisp='" + strStatusDisp + '\'' +
                ", strAssignedBy='" + strAssignedBy + '\'' +
                ", strAsgnDept='" + strAsgnDept + '\'' +
                ", strRegNoSec='" + strRegNoSec + '\'' +
                ", strLoadDesc='" + strLoadDesc + '\'' +
                ", strTktDesc='" + strTktDesc + '\'' +
                ", strChkPoNo='" + strChkPoNo + '\'' +
                ", strChkPacNum='" + strChkPacNum + '\'' +
                ", strChkQltyInsp='" + strChkQltyInsp + '\'' +
                ", strChkVenWit='" + strChkVenWit + '\'' +
                ", strChkCmts='" + strChkCmts + '\'' +
                ", strServiceNumber='" + strServiceNumber + '\'' +
                ", strTktTypeId='" + strTktTypeId + '\'' +
                ", strStatusCode='" + strStatusCode + '\'' +
                ", strProbCode1='" + strProbCode1 + '\'' +
                ", strOrgId='" + strOrgId + '\'' +
                ", strVia='" + strVia + '\'' +
                ", strDriverCode='" + strDriverCode + '\'' +
                ", strSrvcType='" + strSrvcType + '\'' +
                ", strTicketTypeId='" + strTicketTypeId + '\'' +
                ", strDriverNo='" + strDriverNo + '\'' +
                ", strBasis='" + strBasis + '\'' +
                ", isForceLog='" + isForceLog + '\'' +
                ", REQUESTOR_ID='" + REQUESTOR_ID + '\'' +
                ", strPickupLatLong='" + strPickupLatLong + '\'' +
                ", strDropLatLong='" + strDropLatLong + '\'' +
                ", DISABLE='" + DISABLE + '\'' +
                ", strPassCount='" + strPassCount + '\'' +
                ", strPickPoint='" + strPickPoint + '\'' +
                ", strDropPoint='" + strDropPoint + '\'' +
                ", chkEscort='" + chkEscort + '\'' +
                ", chkDriverPDO='" + chkDriverPDO + '\'' +
                ", strWayPoints='" + strWayPoints + '\'' +
                ", strPickupPoint='" + strPickupPoint + '\'' +
                ", strNextLocation='" + strNextLocation + '\'' +
                ", strVehcileNo='" + strVehcileNo + '\'' +
                ", TRIP_COMP_FLAG='" + TRIP_COMP_FLAG + '\'' +
                ", strMessageVoice='" + strMessageVoice + '\'' +
                ", OperationTrainimgUrl='" + OperationTrainimgUrl + '\'' +
                ", plan_no='" + plan_no + '\'' +
                ", trip_per_target='" + trip_per_target + '\'' +
                ", strTripDonePerDay='" + strTripDonePerDay + '\'' +
                ", TOTAL_QUANTITY='" + TOTAL_QUANTITY + '\'' +
                ", VEH_REG_NO='" + VEH_REG_NO + '\'' +
                ", TRAILER_NO='" + TRAILER_NO + '\'' +
                ", SOURCE='" + SOURCE + '\'' +
                ", DESTINATION='" + DESTINATION + '\'' +
                ", strNextTrip='" + strNextTrip + '\'' +
                ", strDriverComments='" + strDriverComments + '\'' +
                ", IVMS_URL='" + IVMS_URL + '\'' +
                ", GOOGLE_KEY='" + GOOGLE_KEY + '\'' +
                ", FENCE_RADIUS='" + FENCE_RADIUS + '\'' +
                ", VICINITY_RADIUS='" + VICINITY_RADIUS + '\'' +
                ", strPickSeq='" + strPickSeq + '\'' +
                ", strStatusMsg='" + strStatusMsg + '\'' +
                ", strAssetId='" + strAssetId + '\'' +
                ", strStartTime='" + strStartTime + '\'' +
                ", strEndTime='" + strEndTime + '\'' +
                ", IVMS_ACTUAL_DATA_URL='" + IVMS_ACTUAL_DATA_URL + '\'' +
                ", strDynFenceLatLong='" + strDynFenceLatLong + '\'' +
                ", showArrivedButton='" + showArrivedButton + '\'' +
                ", strLocCode='" + strLocCode + '\'' +
                ", strAuditCode='" + strAuditCode + '\'' +
                ", START_DYN_FENCE='" + START_DYN_FENCE + '\'' +
                ", STOP_DYN_FENCE='" + STOP_DYN_FENCE + '\'' +
                ", strVehRegNo='" + strVehRegNo + '\'' +
                ", strVehicleCategory='" + strVehicleCategory + '\'' +
                ", strCapacity='" + strCapacity + '\'' +
                ", strOrigin='" + strOrigin + '\'' +
                ", strDestination='" + strDestination + '\'' +
                ", dtPickUpDateTime='" + dtPickUpDateTime + '\'' +
                ", dtRequestDate='" + dtRequestDate + '\'' +
                ", tmPickUpTime='" + tmPickUpTime + '\'' +
                ", dtRosDateTime='" + dtRosDateTime + '\'' +
                ", tmROSTime='" + tmROSTime + '\'' +
                ", strRemarks='" + strRemarks + '\'' +
                ", strDriverName='" + strDriverName + '\'' +
                ", strPhoneNo='" + strPhoneNo + '\'' +
                ", strLoadPt='" + strLoadPt + '\'' +
                ", strDelvAt='" + strDelvAt + '\'' +
                ", strLoadAt='" + strLoadAt + '\'' +
                ", strDocNo='" + strDocNo + '\'' +
                ", strVehicleNo='" + strVehicleNo + '\'' +
                ", dtDate='" + dtDate + '\'' +
                ", tmTime='" + tmTime + '\'' +
                ", strCommodity='" + strCommodity + '\'' +
                ", strWeight='" + strWeight + '\'' +
                ", strJPArDate='" + strJPArDate + '\'' +
                ", strJPArTime='" + strJPArTime + '\'' +
                ", strCurrency='" + strCurrency + '\'' +
                ", strCost='" + strCost + '\'' +
                ", strTripNo='" + strTripNo + '\'' +
                ", dtOffer='" + dtOffer + '\'' +
                ", dtOfferTime='" + dtOfferTime + '\'' +
                ", strJPDeptDate='" + strJPDeptDate + '\'' +
                ", strJPDeptTime='" + strJPDeptTime + '\'' +
                ", strCarrier='" + strCarrier + '\'' +
                ", strVehNo='" + strVehNo + '\'' +
                ", strAvlCapacity='" + strAvlCapacity + '\'' +
                ", strVehOrg='" + strVehOrg + '\'' +
                ", strVehDest='" + strVehDest + '\'' +
                ", strRate='" + strRate + '\'' +
                ", strOfferExp='" + strOfferExp + '\'' +
                ", strChargeBasis='" + strChargeBasis + '\'' +
                ", strVehCategory='" + strVehCategory + '\'' +
                ", strDistance='" + strDistance + '\'' +
                ", dtDeptDt='" + dtDeptDt + '\'' +
                ", dtExpDt='" + dtExpDt + '\'' +
                ", strValue='" + strValue + '\'' +
                ", strOrg='" + strOrg + '\'' +
                ", strDest='" + strDest + '\'' +
                ", strFEType='" + strFEType + '\'' +
                ", strTruck='" + strTruck + '\'' +
                ", strAskPriceTruck='" + strAskPriceTruck + '\'' +
                ", strBidPrice='" + strBidPrice + '\'' +
                ", strJourneyPlanNo='" + strJourneyPlanNo + '\'' +
                ", strTruckCode='" + strTruckCode + '\'' +
                ", strJourneyManagerCode='" + strJourneyManagerCode + '\'' +
                ", strRouteCode='" + strRouteCode + '\'' +
                ", dtJourneyPlanDate='" + dtJourneyPlanDate + '\'' +
                ", tmDepartureTime='" + tmDepartureTime + '\'' +
                ", dtDepartureDate='" + dtDepartureDate + '\'' +
                ", strReqNo='" + strReqNo + '\'' +
                ", dtReqDate='" + dtReqDate + '\'' +
                ", strEmpId='" + strEmpId + '\'' +
                ", strReqName='" + strReqName + '\'' +
                ", strReqPriority='" + strReqPriority + '\'' +
                ", strReqContactNo='" + strReqContactNo + '\'' +
                ", strReqMail='" + strReqMail + '\'' +
                ", strRefDocNo='" + strRefDocNo + '\'' +
                ", strCostCenter='" + strCostCenter + '\'' +
                ", chkRetain='" + chkRetain + '\'' +
                ", chkDestConfirm='" + chkDestConfirm + '\'' +
                ", strInspectionNo='" + strInspectionNo + '\'' +
                ", strInspectionType='" + strInspectionType + '\'' +
                ", strInsStatus='" + strInsStatus + '\'' +
                ", strVehicleType='" + strVehicleType + '\'' +
                ", strPlanNo='" + strPlanNo + '\'' +
                ", dtTripDate='" + dtTripDate + '\'' +
                ", strTrailerCd='" + strTrailerCd + '\'' +
                ", strDriverCd='" + strDriverCd + '\'' +
                ", strSelVehicleType='" + strSelVehicleType + '\'' +
                ", strSelPlanModel='" + strSelPlanModel + '\'' +
                ", strSelRoute='" + strSelRoute + '\'' +
                ", strTrailerNo='" + strTrailerNo + '\'' +
                ", strDriverId='" + strDriverId + '\'' +
                ", strLoadingStart='" + strLoadingStart + '\'' +
                ", strCapacityAfter='" + strCapacityAfter + '\'' +
                ", strWeighBridge='" + strWeighBridge + '\'' +
                ", strWeighBridgeUnload='" + strWeighBridgeUnload + '\'' +
                ", strCapacityAfterUnload='" + strCapacityAfterUnload + '\'' +
                ", PASSENGER_ID='" + PASSENGER_ID + '\'' +
                ", PASSENGER_NAME='" + PASSENGER_NAME + '\'' +
                ", PASSENGER_CONTACT_NO='" + PASSENGER_CONTACT_NO + '\'' +
                ", PASSENGER_MAIL='" + PASSENGER_MAIL + '\'' +
                ", RF_ID='" + RF_ID + '\'' +
                ", PICK_UP_POINT='" + PICK_UP_POINT + '\'' +
                ", DROP_POINT='" + DROP_POINT + '\'' +
                ", PICK_DATE='" + PICK_DATE + '\'' +
                ", strOutTime='" + strOutTime + '\'' +
                ", strInTime='" + strInTime + '\'' +
                ", strPassAbsntCnt='" + strPassAbsntCnt + '\'' +
                ", strPassPrsntCnt='" + strPassPrsntCnt + '\'' +
                ", strBulkPassCnt='" + strBulkPassCnt + '\'' +
                ", PASSENGER_COUNT='" + PASSENGER_COUNT + '\'' +
                ", IN_TIME='" + IN_TIME + '\'' +
                ", OUT_TIME='" + OUT_TIME + '\'' +
                ", PASSENGER_PRESENT_CNT='" + PASSENGER_PRESENT_CNT + '\'' +
                ", PASSENGER_ABSENT_CNT='" + PASSENGER_ABSENT_CNT + '\'' +
                ", strOrignLatLong='" + strOrignLatLong + '\'' +
                ", strDestLatLong='" + strDestLatLong + '\'' +
                ", SKIP_STOP_BTN='" + SKIP_STOP_BTN + '\'' +
                '}';
    }
}
