package norlaVio.model.module;

import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * 凭证模板应用模块
 */
public class TmplVouAMImpl extends ApplicationModuleImpl 
{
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
}
