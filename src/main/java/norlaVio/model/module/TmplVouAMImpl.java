/*
 * Serves the voucher template pages. It keeps the session values the client passes to setbindvar
 * and binds them into the template, search and account list queries, then rebuilds a template's
 * derived lines. Tax rules sit on the header and TDS rules on a numbered line: processTaxForHdr
 * and processTdsForLine refill those rules from the applicable rule rows, and taxConsolidation,
 * tdsConsolidation and tvouOtherCharges turn them into TAX, TDS and OC lines that replace the
 * lines of that type. The lines they create carry no serial number or header context until
 * tvouLineOp runs; that method numbers every line, copies missing header values down and stores
 * the total in Sum. All work is on the current rows of the instances, and nothing here commits.
 */
package norlaVio.model.module;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.faces.context.FacesContext;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewObjectImpl;

import norlaVio.model.module.common.TmplVouAM;
import norlaVio.model.view.TmplVOImpl;
import norlaVio.model.view.TmplVouVOImpl;

/**
 * 凭证模板应用模块
 */
public class TmplVouAMImpl extends ApplicationModuleImpl implements TmplVouAM 
{
    /*明细行类型：税、TDS、其他费用*/
    private static final String LN_TYP_TAX = "TAX";
    private static final String LN_TYP_TDS = "TDS";
    private static final String LN_TYP_OC = "OC";
    /*明细行缺少时从表头复制的属性：表头属性名，明细属性名*/
    private static final String[][] HDR_TO_LINE = {
        { "TmplCldId", "TmplCldId" }, { "TmplVouSlocId", "TmplVouSlocId" }, { "TmplHoOrgId", "TmplHoOrgId" },
        { "TmplVouOrgId", "TmplVouOrgId" }, { "TmplVouId", "TmplVouId" }, { "TmplVouTypeId", "TmplVouTypeId" },
        { "TmplVouSubTypeId", "TmplVouSubTypeId" }, { "TmplVouDt", "TmplVouDt" }, { "TmplCurrIdBs", "TmplCurrIdBs" },
        { "TmplCurrIdSp", "TmplVouCurrIdSp" }, { "CurrIdTrans", "CurrIdTrans" } };

    /**
     * Session values the client hands to setbindvar, kept on the module between calls;
     * on_load_page reads the cloud, organisation, head office and service location among them.
     */
    private Integer GLBL_APP_USR;
    private Integer GLBL_APP_LANG;
    private Integer GLBL_APP_SERV_LOC;
    private String GLBL_APP_REG;
    private String GLBL_APP_CLD_ID;
    private String GLBL_APP_HO_ORG_ID;
    private Timestamp GLBL_APP_SESS_DT;
    private String GLBL_APP_SESSID;
    private String GLBL_APP_USR_ORG;
    private String GLBL_APP_USR_LANG;
    private String GLBL_APP_DB_VER;
    private String GLBL_APP_VER;
    private Integer GLBL_APP_USR_ROLE;
    private String APP_PG_ID;
    /**
     * Total of the line amounts, written only by tvouLineOp and read through getSum.
     */
    private Number Sum;
    private String Add_mode;
    private String Edit_mode;
    private String Del_mode;
    private String View_mode;

    /*视图实例LovCoaNew2：按科目取科目名称*/
    public ViewObjectImpl getLovCoaNew2() 
    {
        return (ViewObjectImpl) findViewObject("LovCoaNew2");
    }

    /*视图实例LovCoaForEditInLineItem1：明细科目及其类型*/
    public ViewObjectImpl getLovCoaForEditInLineItem1() 
    {
        return (ViewObjectImpl) findViewObject("LovCoaForEditInLineItem1");
    }

    public Integer getGLBL_APP_USR() 
    {
        return GLBL_APP_USR;
    }

    public void setGLBL_APP_USR(Integer value) 
    {
        GLBL_APP_USR = value;
    }

    public Integer getGLBL_APP_LANG() 
    {
        return GLBL_APP_LANG;
    }

    public void setGLBL_APP_LANG(Integer value) 
    {
        GLBL_APP_LANG = value;
    }

    public Integer getGLBL_APP_SERV_LOC() 
    {
        return GLBL_APP_SERV_LOC;
    }

    public void setGLBL_APP_SERV_LOC(Integer value) 
    {
        GLBL_APP_SERV_LOC = value;
    }

    public String getGLBL_APP_REG() 
    {
        return GLBL_APP_REG;
    }

    public void setGLBL_APP_REG(String value) 
    {
        GLBL_APP_REG = value;
    }

    public String getGLBL_APP_CLD_ID() 
    {
        return GLBL_APP_CLD_ID;
    }

    public void setGLBL_APP_CLD_ID(String value) 
    {
        GLBL_APP_CLD_ID = value;
    }

    public String getGLBL_APP_HO_ORG_ID() 
    {
        return GLBL_APP_HO_ORG_ID;
    }

    public void setGLBL_APP_HO_ORG_ID(String value) 
    {
        GLBL_APP_HO_ORG_ID = value;
    }

    public Timestamp getGLBL_APP_SESS_DT() 
    {
        return GLBL_APP_SESS_DT;
    }

    public void setGLBL_APP_SESS_DT(Timestamp value) 
    {
        GLBL_APP_SESS_DT = value;
    }

    public String getGLBL_APP_SESSID() 
    {
        return GLBL_APP_SESSID;
    }

    public void setGLBL_APP_SESSID(String value) 
    {
        GLBL_APP_SESSID = value;
    }

    public String getGLBL_APP_USR_ORG() 
    {
        return GLBL_APP_USR_ORG;
    }

    public void setGLBL_APP_USR_ORG(String value) 
    {
        GLBL_APP_USR_ORG = value;
    }

    public String getGLBL_APP_USR_LANG() 
    {
        return GLBL_APP_USR_LANG;
    }

    public void setGLBL_APP_USR_LANG(String value) 
    {
        GLBL_APP_USR_LANG = value;
    }

    public String getGLBL_APP_DB_VER() 
    {
        return GLBL_APP_DB_VER;
    }

    public void setGLBL_APP_DB_VER(String value) 
    {
        GLBL_APP_DB_VER = value;
    }

    public String getGLBL_APP_VER() 
    {
        return GLBL_APP_VER;
    }

    public void setGLBL_APP_VER(String value) 
    {
        GLBL_APP_VER = value;
    }

    public Integer getGLBL_APP_USR_ROLE() 
    {
        return GLBL_APP_USR_ROLE;
    }

    public void setGLBL_APP_USR_ROLE(Integer value) 
    {
        GLBL_APP_USR_ROLE = value;
    }

    public String getAPP_PG_ID() 
    {
        return APP_PG_ID;
    }

    public void setAPP_PG_ID(String value) 
    {
        APP_PG_ID = value;
    }

    public Number getSum() 
    {
        return Sum;
    }

    public void setSum(Number value) 
    {
        Sum = value;
    }

    public String getAdd_mode() 
    {
        return Add_mode;
    }

    public void setAdd_mode(String value) 
    {
        Add_mode = value;
    }

    public String getEdit_mode() 
    {
        return Edit_mode;
    }

    public void setEdit_mode(String value) 
    {
        Edit_mode = value;
    }

    public String getDel_mode() 
    {
        return Del_mode;
    }

    public void setDel_mode(String value) 
    {
        Del_mode = value;
    }

    public String getView_mode() 
    {
        return View_mode;
    }

    public void setView_mode(String value) 
    {
        View_mode = value;
    }

    /*保存会话变量，参数顺序与客户端一致*/
    public void setbindvar(Integer UserId, Integer Application_Language, Integer UserRole, String Org, String CldId,
                           String User_Language, Timestamp Session_Date, String PageId, String Application_Version,
                           String Registered_To, String DB_Version, String SessionId, Integer SlocId, String HoOrgId) 
    {
        GLBL_APP_USR = UserId;
        GLBL_APP_LANG = Application_Language;
        GLBL_APP_USR_ROLE = UserRole;
        GLBL_APP_USR_ORG = Org;
        GLBL_APP_CLD_ID = CldId;
        GLBL_APP_USR_LANG = User_Language;
        GLBL_APP_SESS_DT = Session_Date;
        APP_PG_ID = PageId;
        GLBL_APP_VER = Application_Version;
        GLBL_APP_REG = Registered_To;
        GLBL_APP_DB_VER = DB_Version;
        GLBL_APP_SESSID = SessionId;
        GLBL_APP_SERV_LOC = SlocId;
        GLBL_APP_HO_ORG_ID = HoOrgId;
    }

    /*客户端不带云和总部的形式：二者保持原值*/
    public void setbindvar(Integer UserId, Integer Application_Language, Integer UserRole, String Org,
                           String User_Language, Timestamp Session_Date, String PageId, String Application_Version,
                           String Registered_To, String DB_Version, String SessionId, Integer SlocId) 
    {
        // Passes the stored cloud and head office back in, so this form changes every other
        // session value and leaves those two as they were; before any fourteen-argument call they
        // stay null.
        setbindvar(UserId, Application_Language, UserRole, Org, GLBL_APP_CLD_ID, User_Language, Session_Date, PageId,
                   Application_Version, Registered_To, DB_Version, SessionId, SlocId, GLBL_APP_HO_ORG_ID);
    }

    /*把组织上下文设为模板查询、表头和明细科目列表的绑定变量*/
    public void setParameters(String cldId, String orgId, String hoOrgId, int slocId) 
    {
        // The template search is only bound here, not executed, so callers run that query
        // themselves.
        TmplVOImpl tmpl = (TmplVOImpl) findViewObject("Tmpl");
        tmpl.setBindCldId(cldId);
        tmpl.setBindOrgId(orgId);
        tmpl.setBindHoOrgId(hoOrgId);
        tmpl.setBindSlocId(slocId);
        ((TmplVouVOImpl) findViewObject("TmplVou")).setBindOrgId(orgId);
        ViewObjectImpl coa = getLovCoaForEditInLineItem1();
        coa.setNamedWhereClauseParam("BindCldId", cldId);
        coa.setNamedWhereClauseParam("BindSlocId", slocId);
        coa.setNamedWhereClauseParam("BindHoOrgId", hoOrgId);
        // The account list is the one instance queried at once, so its rows match the new context
        // straight after this call.
        coa.executeQuery();
    }

    /*页面加载：按会话的组织上下文查询模板，返回行数*/
    public Integer on_load_page() 
    {
        // setbindvar must have run first: the service location is unboxed to int, so a null value
        // fails here.
        setParameters(GLBL_APP_CLD_ID, GLBL_APP_USR_ORG, GLBL_APP_HO_ORG_ID, GLBL_APP_SERV_LOC);
        ViewObject tmplVou = findViewObject("TmplVou");
        tmplVou.executeQuery();
        // The count is of the templates for the session organisation, taken after the query.
        return tmplVou.getRowCount();
    }

    /*当前模板没有编号时从序列取新编号*/
    public void generateDocNo() 
    {
        Row hdr = findViewObject("TmplVou").getCurrentRow();
        // A template that already has a number keeps it, so a second call does nothing.
        if (hdr.getAttribute("TmplVouId") == null) 
        {
            // The sequence value comes back through a VARCHAR out parameter and is stored as text;
            // try-with-resources closes the statement on both the success and the error path.
            try (CallableStatement st = getDBTransaction().createCallableStatement("begin ? := FIN.TMPL_VOU_SEQ.NEXTVAL;end;", 0)) 
            {
                st.registerOutParameter(1, Types.VARCHAR);
                st.executeUpdate();
                hdr.setAttribute("TmplVouId", st.getObject(1).toString());
            } 
            catch (SQLException e) 
            {
                // SQL errors surface as JboException, the framework's unchecked exception.
                throw new JboException(e);
            }
        }
    }

    /*按适用税规则重建表头的税规则行；规则没有明细时返回N*/
    public String processTaxForHdr(Integer taxRuleId) 
    {
        // getFilteredRows picks the rule rows in memory by TaxRuleId; an id with no rows returns N
        // before anything is removed, so the existing tax rules stay.
        Row[] ruleLines = ((ViewObjectImpl) findViewObject("AppTaxRule1")).getFilteredRows("TaxRuleId", taxRuleId);
        if (ruleLines.length == 0)
            return "N";
        // Tax is worked out on the header's TmplVouAmtSp; a null amount counts as zero.
        Object base = findViewObject("TmplVou").getCurrentRow().getAttribute("TmplVouAmtSp");
        ViewObject taxRules = findViewObject("TmplVouTaxRule");
        // Every tax rule row of the header is dropped first, so applying rule 1 and then rule 2
        // leaves just rule 2's rows.
        removeRows(taxRules.getAllRowsInRange());
        for (Row ruleLine : ruleLines) 
        {
            Row tax = taxRules.createRow();
            taxRules.insertRow(tax);
            tax.setAttribute("TaxRuleId", taxRuleId);
            tax.setAttribute("TaxCoaId", ruleLine.getAttribute("TaxCoaId"));
            tax.setAttribute("TaxRate", ruleLine.getAttribute("TaxRate"));
            // percent gives base × rate / 100, so 1000 at 2.5 gives 25.
            tax.setAttribute("TaxAmt", percent(base, ruleLine.getAttribute("TaxRate")));
        }
        return "Y";
    }

    /*按适用TDS规则重建当前明细的TDS规则及其明细；规则没有明细时返回N*/
    public String processTdsForLine(Integer tdsRuleId) 
    {
        Row[] ruleLines = ((ViewObjectImpl) findViewObject("AppTdsRule1")).getFilteredRows("TdsRuleId", tdsRuleId);
        if (ruleLines.length == 0)
            return "N";
        Row line = findViewObject("TmplVouLine").getCurrentRow();
        // The rule is tied to its line by TmplVouSlNo, so if the current line has no number, all
        // lines are numbered first.
        if (line.getAttribute("TmplVouSlNo") == null)
            tvouLineOp();
        ViewObjectImpl tdsRules = (ViewObjectImpl) findViewObject("TmplVouTdsRule");
        // Any earlier rule of the same line is removed together with its detail lines, so a line
        // keeps one TDS rule while the rules of other lines stay.
        for (Row old : tdsRules.getFilteredRows("TmplVouSlNo", line.getAttribute("TmplVouSlNo"))) 
        {
            removeRows(((RowIterator) old.getAttribute("TmplVouTdsRuleLine")).getAllRowsInRange());
            old.remove();
        }
        // The new rule is inserted before its detail lines are created in the TmplVouTdsRuleLine
        // instance.
        Row rule = tdsRules.createRow();
        tdsRules.insertRow(rule);
        rule.setAttribute("TmplVouSlNo", line.getAttribute("TmplVouSlNo"));
        rule.setAttribute("TdsRuleId", tdsRuleId);
        ViewObject tdsLines = findViewObject("TmplVouTdsRuleLine");
        for (Row ruleLine : ruleLines) 
        {
            Row tds = tdsLines.createRow();
            tdsLines.insertRow(tds);
            tds.setAttribute("TdsCoaId", ruleLine.getAttribute("TdsCoaId"));
            tds.setAttribute("TdsRate", ruleLine.getAttribute("TdsRate"));
            // Each TDS amount is taken from this line's TmplVouAmtSp, not from the header's
            // amount.
            tds.setAttribute("TdsAmt", percent(line.getAttribute("TmplVouAmtSp"), ruleLine.getAttribute("TdsRate")));
        }
        return "Y";
    }

    /*表头税规则行按税科目合并为税明细行*/
    public void taxConsolidation() 
    {
        // Merged by account, so two rule rows on one account give one TAX line holding their
        // summed amount.
        replaceLines(LN_TYP_TAX, Arrays.asList(findViewObject("TmplVouTaxRule").getAllRowsInRange()), "TaxCoaId", "TaxAmt", true);
    }

    /*模板的TDS规则明细按TDS科目合并为TDS明细行*/
    public void tdsConsolidation() 
    {
        // Gathers the detail lines of every TDS rule, across all template lines, before merging
        // them by TDS account.
        List<Row> tdsLines = new ArrayList<>();
        for (Row rule : findViewObject("TmplVouTdsRule").getAllRowsInRange())
            tdsLines.addAll(Arrays.asList(((RowIterator) rule.getAttribute("TmplVouTdsRuleLine")).getAllRowsInRange()));
        replaceLines(LN_TYP_TDS, tdsLines, "TdsCoaId", "TdsAmt", true);
    }

    /*每条其他费用一条其他费用明细行*/
    public void tvouOtherCharges() 
    {
        // Not merged: two charges on account 5001 of 10 and 15 give two OC lines, not one line of
        // 25.
        replaceLines(LN_TYP_OC, Arrays.asList(findViewObject("TmplVouOc").getAllRowsInRange()), "OcCoaId", "OcAmt", false);
    }

    /*明细行编号1..n，补上表头的上下文，合计金额存入Sum*/
    public void tvouLineOp() 
    {
        Row hdr = findViewObject("TmplVou").getCurrentRow();
        BigDecimal sum = BigDecimal.ZERO;
        int slNo = 0;
        for (Row line : findViewObject("TmplVouLine").getAllRowsInRange()) 
        {
            // Serial numbers follow range order and overwrite any earlier ones, so after this call
            // they run 1..n.
            line.setAttribute("TmplVouSlNo", ++slNo);
            // Only attributes the line lacks are copied, so a line's own organisation stays; the
            // header's TmplCurrIdSp fills the line's TmplVouCurrIdSp.
            for (String[] attr : HDR_TO_LINE)
                if (line.getAttribute(attr[1]) == null)
                    line.setAttribute(attr[1], hdr.getAttribute(attr[0]));
            // A line with no amount adds zero.
            sum = sum.add(amount(line.getAttribute("TmplVouAmt")));
        }
        // With no lines in range, Sum becomes zero.
        Sum = new Number(sum);
    }

    /*该模板中科目名称为coaName的明细行数*/
    public Integer coaNameValidator(String coaName, String voucherId) 
    {
        int count = 0;
        // The filter works on the template rows the instance holds, so a template outside its
        // current query is not counted.
        for (Row hdr : ((ViewObjectImpl) findViewObject("TmplVou")).getFilteredRows("TmplVouId", voucherId))
            for (Row line : ((RowIterator) hdr.getAttribute("TmplVouLine")).getAllRowsInRange())
                if (coaName.equals(line.getAttribute("CoaValue")))
                    count++;
        return count;
    }

    /*放弃事务中未提交的修改并重新查询模板*/
    public void exceptionHandler() 
    {
        // Rollback drops every pending change in the transaction, not only the template's; the
        // requery then shows the stored templates.
        getDBTransaction().rollback();
        findViewObject("TmplVou").executeQuery();
    }

    /*在当前Faces上下文中求EL表达式的值，返回其文本*/
    public String resolvEl(String data) 
    {
        // Needs a current FacesContext on this thread, since the context's EL resolver and
        // expression factory are used.
        FacesContext fc = FacesContext.getCurrentInstance();
        ELContext elContext = fc.getELContext();
        Object value = fc.getApplication().getExpressionFactory().createValueExpression(elContext, data, Object.class).getValue(elContext);
        // A null result stays null instead of turning into the text null.
        return value == null ? null : value.toString();
    }

    /*用来源行替换该类型的明细行：按科目合并金额，或每个来源行一条*/
    private void replaceLines(String lnTyp, List<Row> sources, String coaAttr, String amtAttr, boolean byAccount) 
    {
        ViewObject lines = findViewObject("TmplVouLine");
        // Old lines of this type are removed first, so calling the method twice gives the same
        // lines.
        for (Row line : lines.getAllRowsInRange())
            if (lnTyp.equals(line.getAttribute("TmplVouLnTyp")))
                line.remove();
        // LinkedHashMap keeps keys in first-seen order, so the new lines come out in source order;
        // the key is the account when merging and the source row itself otherwise, giving one
        // entry per row.
        Map<Object, Object[]> sums = new LinkedHashMap<>();
        for (Row source : sources) 
        {
            Object[] sum = sums.computeIfAbsent(byAccount ? source.getAttribute(coaAttr) : source,
                                                k -> new Object[] { source.getAttribute(coaAttr), BigDecimal.ZERO });
            // Amounts add up as BigDecimal, with null as zero.
            sum[1] = ((BigDecimal) sum[1]).add(amount(source.getAttribute(amtAttr)));
        }
        for (Object[] sum : sums.values()) 
        {
            Row line = lines.createRow();
            lines.insertRow(line);
            line.setAttribute("TmplVouLnTyp", lnTyp);
            line.setAttribute("TmplVouCoaId", sum[0]);
            // Both amount attributes get the same total.
            line.setAttribute("TmplVouAmtSp", new Number((BigDecimal) sum[1]));
            line.setAttribute("TmplVouAmt", new Number((BigDecimal) sum[1]));
        }
    }

    private static void removeRows(Row[] rows) 
    {
        for (Row row : rows)
            row.remove();
    }

    private static BigDecimal amount(Object value) 
    {
        // Null reads as zero; any other value must be an oracle.jbo.domain.Number.
        return value == null ? BigDecimal.ZERO : ((Number) value).bigDecimalValue();
    }

    /*金额 × 比率 / 100*/
    private static Number percent(Object amount, Object rate) 
    {
        // Division by 100 always terminates, since 100 has only the factors 2 and 5, so this exact
        // divide never needs a rounding mode; 1000 × 2.5 / 100 = 25.
        return new Number(amount(amount).multiply(amount(rate)).divide(BigDecimal.valueOf(100)));
    }
}
