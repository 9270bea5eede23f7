/*
 * Typed accessors for the view object's named bind variables, each reading or writing through the
 * variable manager. Only setBindVouId re-queries at once. The other setters just store the value,
 * so a change takes effect on the next query execution.
 */
package norlaVio.model.view;

import oracle.jbo.domain.Date;
import oracle.jbo.server.ViewObjectImpl;

/*
 * 凭证模板
*/
public class TmplVouVOImpl extends ViewObjectImpl 
{    
    /*--------------------------------------------
    属性及其设值和取值方法
    --------------------------------------------*/
    /*无参数化的构造方法*/
    public TmplVouVOImpl() 
    {
        super();
    }
    
    /**
     * 获取VO自定义绑定变量BindOrgId的值。
     */
    public String getBindOrgId() 
    {
        // The cast means the variable must hold a String (or null), otherwise a ClassCastException
        // is thrown.
        return (String) ensureVariableManager().getVariableValue("BindOrgId");
    }

    /**
     * 设置VO自定义绑定变量BindOrgId的值。
     */
    public void setBindOrgId(String value) 
    {
        ensureVariableManager().setVariableValue("BindOrgId", value);
    }

    /**
     * 获取VO自定义绑定变量BindVouId的值。
     */
    public String getBindVouId()
    {
        return (String)ensureVariableManager().getVariableValue("BindVouId");
    }
    
    /**
     * 设置VO自定义绑定变量BindVouId的值，并重新执行查询。
     */
    public void setBindVouId(String value) 
    {
        // The value is stored before executeQuery so the re-run query binds the new id. Any other
        // variables set earlier are applied by this same execution.
        ensureVariableManager().setVariableValue("BindVouId", value);
        executeQuery();
    }
    
    /**
     * 获取VO自定义绑定变量BindVouTypeId的值。
     */
    public Integer getBindVouTypeId()
    {
        return (Integer)ensureVariableManager().getVariableValue("BindVouTypeId");
    }
    
    /**
     * 设置VO自定义绑定变量BindVouTypeId的值。
     */
    public void setBindVouTypeId(Integer value) 
    {
        ensureVariableManager().setVariableValue("BindVouTypeId", value);
    }
        
    /**
     * 获取VO自定义绑定变量BindVouDt的值。
     */
    public Date getBindVouDt()
    {
        // This is the oracle.jbo.domain Date, not java.util.Date, so callers must pass and expect
        // that domain class.
        return (Date)ensureVariableManager().getVariableValue("BindVouDt");
    }
    
    /**
     * 设置VO自定义绑定变量BindVouDt的值。
     */
    public void setBindVouDt(Date value) 
    {
        ensureVariableManager().setVariableValue("BindVouDt", value);
    }
    
    /**
     * 获取VO自定义绑定变量TmplNameBind的值。
     */
    public String getTmplNameBind()
    {
        return (String)ensureVariableManager().getVariableValue("TmplNameBind");
    }
    
    /**
     * 设置VO自定义绑定变量TmplNameBind的值。
     */
    public void setTmplNameBind(String value) 
    {
        ensureVariableManager().setVariableValue("TmplNameBind", value);
    }
   
}
