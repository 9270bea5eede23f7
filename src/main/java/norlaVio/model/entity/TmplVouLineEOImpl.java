package norlaVio.model.entity;

import oracle.jbo.server.EntityImpl;

/**
 * 凭证模板明细实体
 */
public class TmplVouLineEOImpl extends EntityImpl 
{
}
