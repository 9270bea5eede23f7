/*
 * An empty ViewObjectImpl subclass whose constructor does nothing, so behaviour comes from the
 * parent.
 */
package norlaVio.model.view;

import oracle.jbo.server.ViewObjectImpl;

public class LovCogCoaVOImpl extends ViewObjectImpl {
    public LovCogCoaVOImpl() {
    }
}
