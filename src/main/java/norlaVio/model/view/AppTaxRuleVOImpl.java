/*
 * Extends ViewObjectImpl without overrides, so all querying and row handling is inherited.
 */
package norlaVio.model.view;

import oracle.jbo.server.ViewObjectImpl;

public class AppTaxRuleVOImpl extends ViewObjectImpl {
    public AppTaxRuleVOImpl() {
    }
}
