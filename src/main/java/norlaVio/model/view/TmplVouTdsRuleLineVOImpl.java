/*
 * View object implementation with no logic beyond the inherited ViewObjectImpl defaults.
 */
package norlaVio.model.view;

import oracle.jbo.server.ViewObjectImpl;

/**
 * 凭证模板TDS规则明细
 */
public class TmplVouTdsRuleLineVOImpl extends ViewObjectImpl 
{
    /*无参数化的构造方法*/
    public TmplVouTdsRuleLineVOImpl() 
    {
        super();
    }
}
