package norlaVio.model.entity;

import oracle.jbo.server.EntityImpl;

/**
 * 凭证模板实体
 */
public class TmplVouEOImpl extends EntityImpl 
{
}
