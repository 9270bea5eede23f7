/*
 * View object implementation relying entirely on the inherited ViewObjectImpl query behaviour.
 */
package norlaVio.model.view;

import oracle.jbo.server.ViewObjectImpl;

/**
 * 凭证模板税规则
 */
public class TmplVouTaxRuleVOImpl extends ViewObjectImpl 
{
    /*无参数化的构造方法*/
    public TmplVouTaxRuleVOImpl() 
    {
        super();
    }
}
