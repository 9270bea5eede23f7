/*
 * View object whose collection-query, row-iteration and hit-count overrides just delegate to
 * ViewObjectImpl, so its only added behaviour is re-executing the query in afterCommit.
 */
package norlaVio.model.view;

import oracle.jbo.server.TransactionEvent;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowSetImpl;

/**
 * 凭证模板TDS申报规则
 */
public class TmplVouTdsRuleVOImpl extends ViewObjectImpl 
{
    /*无参数化的构造方法*/
    public TmplVouTdsRuleVOImpl() 
    {
        super();
    }

    @Override
    protected void executeQueryForCollection(Object qc, Object[] params,
                                             int noUserParams) 
    {
        super.executeQueryForCollection(qc, params, noUserParams);
    }

    @Override
    protected boolean hasNextForCollection(Object qc) 
    {
        return super.hasNextForCollection(qc);
    }

    @Override
    public long getQueryHitCount(ViewRowSetImpl viewRowSet) 
    {
        return super.getQueryHitCount(viewRowSet);
    }

    /*事务提交后重新执行查询，刷新数据*/
    public void afterCommit( TransactionEvent E ) {
     // Re-running the query replaces the previously fetched rows with what the database holds
     // after the commit.
     this.executeQuery();
    }
}
