-- Schema of the voucher template model, for H2 in Oracle mode. It runs each time a connection opens,
-- so every statement may run again: tables and objects are created if missing, reference rows merged.
CREATE SCHEMA IF NOT EXISTS FIN;

CREATE TABLE IF NOT EXISTS FIN.TMPL_VOU (
    TMPL_VOU_SLOC_ID NUMBER(10),
    TMPL_VOU_ID VARCHAR2(50),
    TMPL_VOU_DESC VARCHAR2(500),
    TMPL_VOU_TYPE_ID NUMBER(10),
    TMPL_VOU_SUB_TYPE_ID NUMBER(10),
    TMPL_VOU_ACCESS VARCHAR2(50),
    TMPL_VOU_MOD_ACCESS VARCHAR2(50),
    TMPL_VOU_ACTV VARCHAR2(50),
    USR_ID_CREATE NUMBER(10),
    USR_ID_CREATE_DT DATE,
    USR_ID_MOD NUMBER(10),
    USR_ID_MOD_DT DATE,
    TMPL_CURR_ID_SP NUMBER(10),
    TMPL_NAME VARCHAR2(500),
    TMPL_VOU_ORG_ID VARCHAR2(50),
    TMPL_VOU_TAX_TOT NUMBER(10),
    TMPL_VOU_COA_ID NUMBER(10),
    TMPL_VOU_TXN_TYP_TAX VARCHAR2(50),
    TMPL_VOU_TXN_TYP_TDS VARCHAR2(50),
    TMPL_VOU_TXN_TYP_OC VARCHAR2(50),
    TMPL_VOU_TXN_TYP_BC VARCHAR2(50),
    TMPL_CURR_ID_BS NUMBER(10),
    TMPL_VOU_AMT_SP NUMBER(26,6),
    TMPL_VOU_TOT_AMT_BS NUMBER(26,6),
    TMPL_VOU_DT DATE,
    TMPL_VOU_CC NUMBER(26,6),
    TMPL_CLD_ID VARCHAR2(50),
    TMPL_HO_ORG_ID VARCHAR2(50),
    TMPL_USR_ID NUMBER(10),
    PRIMARY KEY (TMPL_VOU_ID)
);

CREATE TABLE IF NOT EXISTS FIN.TMPL_VOU_LINE (
    TMPL_VOU_SLOC_ID NUMBER(10),
    TMPL_VOU_ID VARCHAR2(50),
    TMPL_VOU_TYPE_ID NUMBER(10),
    TMPL_VOU_SUB_TYPE_ID NUMBER(10),
    TMPL_VOU_SL_NO NUMBER(10),
    TMPL_VOU_COA_ID NUMBER(10),
    TMPL_VOU_COG_ID VARCHAR2(50),
    TMPL_VOU_NA_ID NUMBER(10),
    TMPL_VOU_AMT NUMBER(26,6),
    USR_ID_CREATE NUMBER(10),
    USR_ID_CREATE_DT DATE,
    USR_ID_MOD NUMBER(10),
    USR_ID_MOD_DT DATE,
    TMPL_VOU_AMT_TYP VARCHAR2(50),
    TMPL_VOU_AMT_SP NUMBER(26,6),
    TMPL_VOU_ORG_ID VARCHAR2(50),
    TMPL_VOU_TXN_TYP_TAX VARCHAR2(50),
    TMPL_VOU_TAX_AMT NUMBER(26,6),
    TMPL_VOU_DT DATE,
    TMPL_CURR_ID_BS NUMBER(10),
    TMPL_VOU_LN_TYP VARCHAR2(50),
    TMPL_VOU_TXN_TYP VARCHAR2(50),
    TMPL_VOU_TXN_TYP_ADV VARCHAR2(50),
    TMPL_VOU_TXN_TYP_ADJ VARCHAR2(50),
    TMPL_VOU_TXN_TYP_TDS VARCHAR2(50),
    TMPL_VOU_TXN_TYP_OC VARCHAR2(50),
    TMPL_VOU_TXN_TYP_BC VARCHAR2(50),
    TMPL_VOU_EO_ID NUMBER(10),
    TMPL_VOU_EOMST_ID NUMBER(10),
    TMPL_DISC_AMT NUMBER(26,6),
    TMPL_VOU_CC NUMBER(26,6),
    TMPL_CLD_ID VARCHAR2(50),
    TMPL_HO_ORG_ID VARCHAR2(50),
    TMPL_VOU_CURR_ID_SP NUMBER(10),
    TMPL_NARR VARCHAR2(500)
);

-- Chart of accounts: ACC_TYPE is the account type, ENT_TYP the entry type it is posted under.
CREATE TABLE IF NOT EXISTS FIN.COA (
    CLD_ID VARCHAR2(4),
    SLOC_ID NUMBER(10),
    HO_ORG_ID VARCHAR2(2),
    COA_ID NUMBER(10),
    COA_NM VARCHAR2(200),
    ACC_TYPE NUMBER(10),
    ENT_TYP NUMBER(10),
    PRIMARY KEY (CLD_ID, SLOC_ID, HO_ORG_ID, COA_ID)
);

-- An account's debtor (D) or creditor (C) mark in an organisation.
CREATE TABLE IF NOT EXISTS FIN.COA_ORG (
    CLD_ID VARCHAR2(4),
    SLOC_ID NUMBER(10),
    HO_ORG_ID VARCHAR2(2),
    ORG_ID VARCHAR2(2),
    COA_ID NUMBER(10),
    DR_CR VARCHAR2(1),
    PRIMARY KEY (CLD_ID, SLOC_ID, HO_ORG_ID, ORG_ID, COA_ID)
);

-- The account's debtor or creditor mark for that cloud, location, head office and organisation; -1 when it has none.
CREATE ALIAS IF NOT EXISTS FIN.IS_COA_DEBTOR_CREDITOR_ORG AS $$
String isCoaDebtorCreditorOrg(java.sql.Connection c, String cldId, Integer slocId, String hoOrgId, String orgId, Integer coaId)
        throws java.sql.SQLException {
    java.sql.PreparedStatement st = c.prepareStatement("SELECT DR_CR FROM FIN.COA_ORG"
        + " WHERE CLD_ID = ? AND SLOC_ID = ? AND HO_ORG_ID = ? AND ORG_ID = ? AND COA_ID = ?");
    st.setString(1, cldId);
    st.setObject(2, slocId);
    st.setString(3, hoOrgId);
    st.setString(4, orgId);
    st.setObject(5, coaId);
    java.sql.ResultSet rs = st.executeQuery();
    String mark = rs.next() ? rs.getString(1) : null;
    st.close();
    return mark == null ? "-1" : mark;
}
$$;

MERGE INTO FIN.COA KEY (CLD_ID, SLOC_ID, HO_ORG_ID, COA_ID) VALUES
    ('0000', 1, '01', 1001, 'Cash', 1, 1),
    ('0000', 1, '01', 1002, 'Bank', 1, 1),
    ('0000', 1, '01', 2001, 'Alpha Traders', 2, 2),
    ('0000', 1, '01', 2002, 'Beta Supplies', 3, 2),
    ('0000', 1, '01', 3001, 'Input GST', 4, 3),
    ('0000', 1, '01', 3002, 'Output GST', 4, 3),
    ('0000', 1, '01', 4001, 'TDS Payable', 5, 3),
    ('0000', 1, '01', 5001, 'Freight Charges', 6, 2);

MERGE INTO FIN.COA_ORG KEY (CLD_ID, SLOC_ID, HO_ORG_ID, ORG_ID, COA_ID) VALUES
    ('0000', 1, '01', '01', 2001, 'D'),
    ('0000', 1, '01', '01', 2002, 'C');
