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

    String resolvEl(String string);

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
     * Arguments follow the order of the getters above, ending with the page id; swapping two
     * same-typed arguments still compiles.
     */
    void setbindvar( Integer p_glbl_app_usr,  Integer p_glbl_app_lang,  Integer p_glbl_app_serv_loc,
                     String p_glbl_app_reg, String p_glbl_app_cld_id, String p_glbl_app_ho_org_id,
                     Timestamp p_glbl_app_sess_dt, String p_glbl_app_sessid, String p_glbl_app_usr_org,
                     String p_glbl_app_usr_lang, String p_glbl_app_db_ver,
                     String p_glbl_app_ver,  Integer p_glbl_app_usr_role, String p_app_pg_id);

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


    String processTaxForHdr(Integer hdrId);

    String processTdsForLine(Integer lineId);

    void tvouLineOp();

    void taxConsolidation();

    void tdsConsolidation();

    void tvouOtherCharges();

    /**
     * hdrId is a primitive int, so unlike processTaxForHdr it can never receive null.
     */
    void setParameters(String appPgId, String pgMappingId, String mode, int hdrId);

    Integer coaNameValidator(String coaCode, String coaName);
}
