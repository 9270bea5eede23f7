package norlaVio.model.module.common;

import java.sql.Timestamp;

import oracle.jbo.ApplicationModule;

/**
 * Client interface of the application module; every class implementing it must supply every method
 * declared here.
 */
public interface TmplVouAM extends ApplicationModule {
    void exceptionHandler();

    Integer on_load_page();

    String resolvEl(String data);

    Integer getGLBL_APP_USR();

    void setGLBL_APP_USR( Integer val);

    Integer getGLBL_APP_LANG();

    void setGLBL_APP_LANG( Integer val);

    Integer getGLBL_APP_SERV_LOC();

    void setGLBL_APP_SERV_LOC( Integer val);

    String getGLBL_APP_REG();

    void setGLBL_APP_REG(String val);

    String getGLBL_APP_CLD_ID();

    void setGLBL_APP_CLD_ID(String val);

    String getGLBL_APP_HO_ORG_ID();

    void setGLBL_APP_HO_ORG_ID(String val);

    Timestamp getGLBL_APP_SESS_DT();

    void setGLBL_APP_SESS_DT( Timestamp val);

    String getGLBL_APP_SESSID();

    void setGLBL_APP_SESSID(String val);

    String getGLBL_APP_USR_ORG();

    void setGLBL_APP_USR_ORG(String val);

    String getGLBL_APP_USR_LANG();

    void setGLBL_APP_USR_LANG(String val);

    String getGLBL_APP_DB_VER();

    void setGLBL_APP_DB_VER(String val);

    String getGLBL_APP_VER();

    void setGLBL_APP_VER(String val);

    Integer getGLBL_APP_USR_ROLE();

    void setGLBL_APP_USR_ROLE( Integer val);

    String getAPP_PG_ID();

    void setAPP_PG_ID(String val);

    /**
     * Arguments in the order the client sends them: user, application language, user role, user
     * organisation, cloud, user language, session date, page id, application version, registered
     * to, database version, session id, service location and head office; swapping two same-typed
     * arguments still compiles.
     */
    void setbindvar( Integer UserId,  Integer Application_Language,  Integer UserRole,
                     String Org, String CldId, String User_Language,
                     Timestamp Session_Date, String PageId, String Application_Version,
                     String Registered_To, String DB_Version,
                     String SessionId,  Integer SlocId, String HoOrgId);

    /**
     * Sum is the ADF domain Number, not java.lang.Number, so callers must pass that type.
     */
    oracle.jbo.domain.Number getSum();

    void setSum(oracle.jbo.domain.Number val);

    void generateDocNo();

    String getAdd_mode();

    void setAdd_mode(String val);

    String getEdit_mode();

    void setEdit_mode(String val);

    String getDel_mode();

    void setDel_mode(String val);

    String getView_mode();

    void setView_mode(String val);


    String processTaxForHdr(Integer taxRuleId);

    String processTdsForLine(Integer tdsRuleId);

    void tvouLineOp();

    void taxConsolidation();

    void tdsConsolidation();

    void tvouOtherCharges();

    /**
     * slocId is a primitive int, so unlike processTaxForHdr it can never receive null.
     */
    void setParameters(String cldId, String orgId, String hoOrgId, int slocId);

    Integer coaNameValidator(String coaName, String voucherId);
}
