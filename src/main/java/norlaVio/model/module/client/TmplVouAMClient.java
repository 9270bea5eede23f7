/*
 * Client-side proxy for an application module: every method forwards its call by name to the
 * server-side implementation through riInvokeExportedMethod, which the ADF Business Components
 * remote ApplicationModuleImpl provides. Each call passes the method name, an array of fully
 * qualified parameter type names and a parallel array of argument values, and any result comes
 * back as Object and is cast to the declared return type. The class holds no fields, so mode
 * flags, session globals, the sum and bind values live only on the server side and are read back
 * through the matching getters. Any call order the server methods need is set by the server code,
 * not here.
 */
package norlaVio.model.module.client;

import java.sql.Timestamp;

import oracle.jbo.client.remote.ApplicationModuleImpl;

import norlaVio.model.module.common.TmplVouAM;

/**
 * Implements TmplVouAM so callers use the same interface whether the module is local or remote;
 * each body only marshals arguments and unmarshals the result.
 */
public class TmplVouAMClient extends ApplicationModuleImpl implements TmplVouAM {
    @Override
    public void exceptionHandler() {
        // Zero-argument methods pass null for both the type-name array and the value array instead
        // of empty arrays.
        riInvokeExportedMethod(this, "exceptionHandler", null, null); }

    @Override
    public void tdsConsolidation() {
        riInvokeExportedMethod(this, "tdsConsolidation", null, null); }

    @Override
    public void tvouLineOp() {
        riInvokeExportedMethod(this, "tvouLineOp", null, null); }

    @Override
    public java.lang.String resolvEl(java.lang.String data) {
        // The single String is wrapped in one-element arrays whose positions line up, type name to
        // value. The returned Object is cast to String: a null result passes through the cast
        // unchanged, while a result of any other type would throw ClassCastException here on the
        // client.
        Object _ret = riInvokeExportedMethod(this, "resolvEl", new String[] { "java.lang.String" }, new Object[] { data });return (java.lang.String)_ret;}

    @Override
    public void setEdit_mode(java.lang.String edit_mode) {
        // Pairs with getEdit_mode below; since nothing is stored locally, a later getEdit_mode
        // returns whatever the server side kept from this call. The add, view and delete mode
        // setters follow the same pattern.
        riInvokeExportedMethod(this, "setEdit_mode", new String[] { "java.lang.String" }, new Object[] { edit_mode }); }

    @Override
    public void setAdd_mode(java.lang.String add_mode) {
        riInvokeExportedMethod(this, "setAdd_mode", new String[] { "java.lang.String" }, new Object[] { add_mode }); }

    @Override
    public void setView_mode(java.lang.String view_mode) {
        riInvokeExportedMethod(this, "setView_mode", new String[] { "java.lang.String" }, new Object[] { view_mode }); }

    @Override
    public void setDel_mode(java.lang.String del_mode) {
        riInvokeExportedMethod(this, "setDel_mode", new String[] { "java.lang.String" }, new Object[] { del_mode }); }

    @Override
    public java.lang.String processTdsForLine(java.lang.Integer tdsRuleId) {
        // The type name is the wrapper "java.lang.Integer", matching the boxed parameter, so a
        // null tdsRuleId is accepted on this side and sent as is.
        Object _ret = riInvokeExportedMethod(this, "processTdsForLine", new String[] { "java.lang.Integer" }, new Object[] { tdsRuleId });return (java.lang.String)_ret;}

    @Override
    public void generateDocNo() {
        riInvokeExportedMethod(this, "generateDocNo", null, null); }

    @Override
    public java.lang.String processTaxForHdr(java.lang.Integer taxRuleId) {
        Object _ret = riInvokeExportedMethod(this, "processTaxForHdr", new String[] { "java.lang.Integer" }, new Object[] { taxRuleId });return (java.lang.String)_ret;}

    @Override
    public java.lang.Integer on_load_page() {
        // Returns a boxed Integer; a caller that unboxes it to int gets a NullPointerException if
        // the remote side returned null.
        Object _ret = riInvokeExportedMethod(this, "on_load_page", null, null);return (java.lang.Integer)_ret;}

    @Override
    public void taxConsolidation() {
        riInvokeExportedMethod(this, "taxConsolidation", null, null); }

    @Override
    public java.lang.Integer coaNameValidator(java.lang.String coaName,
                                              java.lang.String voucherId) {
        // With several arguments, the order of the type names must follow the order of the values:
        // here coaName is first and voucherId second in both arrays.
        Object _ret = riInvokeExportedMethod(this, "coaNameValidator", new String[] { "java.lang.String", "java.lang.String" }, new Object[] { coaName, voucherId });return (java.lang.Integer)_ret;}

    @Override
    public void setParameters(java.lang.String p_cld_id,
                              java.lang.String p_org_id,
                              java.lang.String p_Ho_Org_id, int p_sloc_id) {
        // The fourth type name is the primitive "int", but an Object array cannot hold a
        // primitive, so p_sloc_id is boxed with new Integer before it is sent; the remaining three
        // are passed as they are.
        riInvokeExportedMethod(this, "setParameters", new String[] { "java.lang.String", "java.lang.String", "java.lang.String", "int" }, new Object[] { p_cld_id, p_org_id, p_Ho_Org_id, new Integer(p_sloc_id) }); }

    @Override
    public void tvouOtherCharges() {
        riInvokeExportedMethod(this, "tvouOtherCharges", null, null); }

    @Override
    public java.lang.String getView_mode() {
        // Reads back the view mode set through setView_mode; the same holds for the delete, edit
        // and add mode getters that follow.
        Object _ret = riInvokeExportedMethod(this, "getView_mode", null, null);return (java.lang.String)_ret;}

    @Override
    public java.lang.String getDel_mode() {
        Object _ret = riInvokeExportedMethod(this, "getDel_mode", null, null);return (java.lang.String)_ret;}

    @Override
    public java.lang.String getEdit_mode() {
        Object _ret = riInvokeExportedMethod(this, "getEdit_mode", null, null);return (java.lang.String)_ret;}

    @Override
    public java.lang.String getAdd_mode() {
        Object _ret = riInvokeExportedMethod(this, "getAdd_mode", null, null);return (java.lang.String)_ret;}

    @Override
    public void setGLBL_APP_CLD_ID(java.lang.String GLBL_APP_CLD_ID) {
        // This setter and the other GLBL_APP setters below each send one session value to the
        // server; the matching getters further down fetch it back.
        riInvokeExportedMethod(this, "setGLBL_APP_CLD_ID", new String[] { "java.lang.String" }, new Object[] { GLBL_APP_CLD_ID }); }

    @Override
    public void setGLBL_APP_DB_VER(java.lang.String GLBL_APP_DB_VER) {
        riInvokeExportedMethod(this, "setGLBL_APP_DB_VER", new String[] { "java.lang.String" }, new Object[] { GLBL_APP_DB_VER }); }

    @Override
    public void setGLBL_APP_HO_ORG_ID(java.lang.String GLBL_APP_HO_ORG_ID) {
        riInvokeExportedMethod(this, "setGLBL_APP_HO_ORG_ID", new String[] { "java.lang.String" }, new Object[] { GLBL_APP_HO_ORG_ID }); }

    @Override
    public void setGLBL_APP_LANG(java.lang.Integer GLBL_APP_LANG) {
        riInvokeExportedMethod(this, "setGLBL_APP_LANG", new String[] { "java.lang.Integer" }, new Object[] { GLBL_APP_LANG }); }

    @Override
    public void setGLBL_APP_REG(java.lang.String GLBL_APP_REG) {
        riInvokeExportedMethod(this, "setGLBL_APP_REG", new String[] { "java.lang.String" }, new Object[] { GLBL_APP_REG }); }

    @Override
    public void setGLBL_APP_SERV_LOC(java.lang.Integer GLBL_APP_SERV_LOC) {
        riInvokeExportedMethod(this, "setGLBL_APP_SERV_LOC", new String[] { "java.lang.Integer" }, new Object[] { GLBL_APP_SERV_LOC }); }

    @Override
    public void setGLBL_APP_SESSID(java.lang.String GLBL_APP_SESSID) {
        riInvokeExportedMethod(this, "setGLBL_APP_SESSID", new String[] { "java.lang.String" }, new Object[] { GLBL_APP_SESSID }); }

    @Override
    public void setGLBL_APP_SESS_DT(Timestamp GLBL_APP_SESS_DT) {
        // The type name is written out in full as "java.sql.Timestamp" even though the class is
        // imported, because the string, not the Java import, names the parameter type.
        riInvokeExportedMethod(this, "setGLBL_APP_SESS_DT", new String[] { "java.sql.Timestamp" }, new Object[] { GLBL_APP_SESS_DT }); }

    @Override
    public void setGLBL_APP_USR(java.lang.Integer GLBL_APP_USR) {
        riInvokeExportedMethod(this, "setGLBL_APP_USR", new String[] { "java.lang.Integer" }, new Object[] { GLBL_APP_USR }); }

    @Override
    public void setGLBL_APP_USR_LANG(java.lang.String GLBL_APP_USR_LANG) {
        riInvokeExportedMethod(this, "setGLBL_APP_USR_LANG", new String[] { "java.lang.String" }, new Object[] { GLBL_APP_USR_LANG }); }

    @Override
    public void setGLBL_APP_USR_ORG(java.lang.String GLBL_APP_USR_ORG) {
        riInvokeExportedMethod(this, "setGLBL_APP_USR_ORG", new String[] { "java.lang.String" }, new Object[] { GLBL_APP_USR_ORG }); }

    @Override
    public void setGLBL_APP_USR_ROLE(java.lang.Integer GLBL_APP_USR_ROLE) {
        riInvokeExportedMethod(this, "setGLBL_APP_USR_ROLE", new String[] { "java.lang.Integer" }, new Object[] { GLBL_APP_USR_ROLE }); }

    @Override
    public void setGLBL_APP_VER(java.lang.String GLBL_APP_VER) {
        riInvokeExportedMethod(this, "setGLBL_APP_VER", new String[] { "java.lang.String" }, new Object[] { GLBL_APP_VER }); }

    @Override
    public java.lang.String getGLBL_APP_USR_LANG() {
        Object _ret = riInvokeExportedMethod(this, "getGLBL_APP_USR_LANG", null, null);return (java.lang.String)_ret;}

    @Override
    public java.lang.String getGLBL_APP_DB_VER() {
        Object _ret = riInvokeExportedMethod(this, "getGLBL_APP_DB_VER", null, null);return (java.lang.String)_ret;}

    @Override
    public java.lang.Integer getGLBL_APP_USR_ROLE() {
        Object _ret = riInvokeExportedMethod(this, "getGLBL_APP_USR_ROLE", null, null);return (java.lang.Integer)_ret;}

    @Override
    public java.lang.Integer getGLBL_APP_USR() {
        Object _ret = riInvokeExportedMethod(this, "getGLBL_APP_USR", null, null);return (java.lang.Integer)_ret;}

    @Override
    public java.lang.String getGLBL_APP_REG() {
        Object _ret = riInvokeExportedMethod(this, "getGLBL_APP_REG", null, null);return (java.lang.String)_ret;}

    @Override
    public java.lang.String getGLBL_APP_USR_ORG() {
        Object _ret = riInvokeExportedMethod(this, "getGLBL_APP_USR_ORG", null, null);return (java.lang.String)_ret;}

    @Override
    public java.lang.String getGLBL_APP_VER() {
        Object _ret = riInvokeExportedMethod(this, "getGLBL_APP_VER", null, null);return (java.lang.String)_ret;}

    @Override
    public java.lang.String getGLBL_APP_SESSID() {
        Object _ret = riInvokeExportedMethod(this, "getGLBL_APP_SESSID", null, null);return (java.lang.String)_ret;}

    @Override
    public java.lang.String getGLBL_APP_CLD_ID() {
        Object _ret = riInvokeExportedMethod(this, "getGLBL_APP_CLD_ID", null, null);return (java.lang.String)_ret;}

    @Override
    public oracle.jbo.domain.Number getSum() {
        // The result is cast to oracle.jbo.domain.Number, the framework's numeric type, not to a
        // java.lang number class.
        Object _ret = riInvokeExportedMethod(this, "getSum", null, null);return (oracle.jbo.domain.Number)_ret;}

    @Override
    public java.lang.Integer getGLBL_APP_LANG() {
        Object _ret = riInvokeExportedMethod(this, "getGLBL_APP_LANG", null, null);return (java.lang.Integer)_ret;}

    @Override
    public Timestamp getGLBL_APP_SESS_DT() {
        Object _ret = riInvokeExportedMethod(this, "getGLBL_APP_SESS_DT", null, null);return (Timestamp)_ret;}

    @Override
    public java.lang.String getGLBL_APP_HO_ORG_ID() {
        Object _ret = riInvokeExportedMethod(this, "getGLBL_APP_HO_ORG_ID", null, null);return (java.lang.String)_ret;}

    @Override
    public java.lang.String getAPP_PG_ID() {
        Object _ret = riInvokeExportedMethod(this, "getAPP_PG_ID", null, null);return (java.lang.String)_ret;}

    @Override
    public void setSum(oracle.jbo.domain.Number Sum) {
        // Counterpart of getSum; the value is sent without any local check, so a null Sum is
        // passed through.
        riInvokeExportedMethod(this, "setSum", new String[] { "oracle.jbo.domain.Number" }, new Object[] { Sum }); }

    @Override
    public java.lang.Integer getGLBL_APP_SERV_LOC() {
        Object _ret = riInvokeExportedMethod(this, "getGLBL_APP_SERV_LOC", null, null);return (java.lang.Integer)_ret;}

    @Override
    public void setAPP_PG_ID(java.lang.String APP_PG_ID) {
        // Sets the page id that getAPP_PG_ID reads back; the same value can also be sent as PageId
        // through either setbindvar overload.
        riInvokeExportedMethod(this, "setAPP_PG_ID", new String[] { "java.lang.String" }, new Object[] { APP_PG_ID }); }

    @Override
    public void setbindvar(Integer UserId, 
                           Integer Application_Language, 
                           Integer UserRole, 
                           String Org, 
                           String CldId, 
                           String User_Language, 
                           Timestamp Session_Date, 
                           String PageId, 
                           String Application_Version, 
                           String Registered_To, 
                           String DB_Version, 
                           String SessionId, 
                           Integer SlocId, 
                           String HoOrgId) {
        // Sends all fourteen values in one call: both arrays have fourteen entries, and entry n of
        // the type-name array describes entry n of the value array, e.g. position 6 is the
        // Timestamp Session_Date and position 12 the Integer SlocId. Swapping two arguments of the
        // same type, such as Org and CldId, is not caught by these strings.
        riInvokeExportedMethod(this, "setbindvar", new String[] { "java.lang.Integer", "java.lang.Integer", "java.lang.Integer", "java.lang.String", "java.lang.String", "java.lang.String", "java.sql.Timestamp", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.Integer", "java.lang.String" }, new Object[] { UserId, Application_Language, UserRole, Org, CldId, User_Language, Session_Date, PageId, Application_Version, Registered_To, DB_Version, SessionId, SlocId, HoOrgId }); }

    public void setbindvar(Integer UserId, 
                           Integer Application_Language, 
                           Integer UserRole, 
                           String Org, 
                           String User_Language, 
                           Timestamp Session_Date, 
                           String PageId, 
                           String Application_Version, 
                           String Registered_To, 
                           String DB_Version, 
                           String SessionId, 
                           Integer SlocId) {
        // Overload without CldId and HoOrgId and without @Override; it sends twelve type names, so
        // it reaches a twelve-argument setbindvar on the server rather than the fourteen-argument
        // one above.
        riInvokeExportedMethod(this, "setbindvar", new String[] { "java.lang.Integer", "java.lang.Integer", "java.lang.Integer", "java.lang.String", "java.lang.String", "java.sql.Timestamp", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.Integer" }, new Object[] { UserId, Application_Language, UserRole, Org, User_Language, Session_Date, PageId, Application_Version, Registered_To, DB_Version, SessionId, SlocId }); }
}
