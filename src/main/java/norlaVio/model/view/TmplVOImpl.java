/*
 * Exposes typed getters and setters for the named where-clause bind parameters of an ADF Business
 * Components view object. Each getter reads a parameter by its string name with
 * getNamedWhereClauseParam and casts the result to the declared type. Each setter stores a value
 * under that same name with setNamedWhereClauseParam. The string literals must match the bind
 * variable names exactly, because a getter and its setter share only that name.
 */
package norlaVio.model.view;

import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ViewObjectImpl;

public class TmplVOImpl extends ViewObjectImpl {

    /**
     * The cast fails with a ClassCastException if a value of another type was stored under this
     * name, for example through setNamedWhereClauseParam directly.
     */
    public String getBindVouId( ) {
        return ( String ) getNamedWhereClauseParam( "BindVouId" );
    }

    public void setBindVouId( String value ) {
        setNamedWhereClauseParam( "BindVouId" , value );
    }

    public Integer getBindSlocId( ) {
        return ( Integer ) getNamedWhereClauseParam( "BindSlocId" );
    }

    public void setBindSlocId( Integer value ) {
        setNamedWhereClauseParam( "BindSlocId" , value );
    }

    public String getBindHoOrgId( ) {
        return ( String ) getNamedWhereClauseParam( "BindHoOrgId" );
    }

    public void setBindHoOrgId( String value ) {
        setNamedWhereClauseParam( "BindHoOrgId" , value );
    }

    public String getBindOrgId( ) {
        return ( String ) getNamedWhereClauseParam( "BindOrgId" );
    }

    public void setBindOrgId( String value ) {
        setNamedWhereClauseParam( "BindOrgId" , value );
    }

    /**
     * Date here is oracle.jbo.domain.Date, not java.util.Date, so a java.util.Date stored under
     * this name would fail the cast.
     */
    public Date getBindFromDt( ) {
        return ( Date ) getNamedWhereClauseParam( "BindFromDt" );
    }

    public void setBindFromDt( Date value ) {
        setNamedWhereClauseParam( "BindFromDt" , value );
    }

    public Date getBindToDt( ) {
        return ( Date ) getNamedWhereClauseParam( "BindToDt" );
    }

    public void setBindToDt( Date value ) {
        setNamedWhereClauseParam( "BindToDt" , value );
    }

    public Integer getBindCoaId( ) {
        return ( Integer ) getNamedWhereClauseParam( "BindCoaId" );
    }

    public void setBindCoaId( Integer value ) {
        setNamedWhereClauseParam( "BindCoaId" , value );
    }

    public String getBindCogId( ) {
        return ( String ) getNamedWhereClauseParam( "BindCogId" );
    }

    public void setBindCogId( String value ) {
        setNamedWhereClauseParam( "BindCogId" , value );
    }

    /**
     * Number is oracle.jbo.domain.Number, unlike the Integer used by the other numeric ids, so
     * callers must wrap values in that type.
     */
    public Number getBindNaId( ) {
        return ( Number ) getNamedWhereClauseParam( "BindNaId" );
    }

    public void setBindNaId( Number value ) {
        setNamedWhereClauseParam( "BindNaId" , value );
    }

    public String getBindTmplNm( ) {
        return ( String ) getNamedWhereClauseParam( "BindTmplNm" );
    }

    public void setBindTmplNm( String value ) {
        setNamedWhereClauseParam( "BindTmplNm" , value );
    }

    public String getBindCldId( ) {
        return ( String ) getNamedWhereClauseParam( "BindCldId" );
    }

    public void setBindCldId( String value ) {
        setNamedWhereClauseParam( "BindCldId" , value );
    }

    /**
     * The casts are strict: an Integer getter will not accept a Number or Long stored under this
     * name.
     */
    public Integer getBindTmplType( ) {
        return ( Integer ) getNamedWhereClauseParam( "BindTmplType" );
    }

    public void setBindTmplType( Integer value ) {
        setNamedWhereClauseParam( "BindTmplType" , value );
    }
}
