/*
 * Stand-in for ADF's page-flow scope and data bindings on a Faces request: the current FacesContext, whose
 * EL resolves #{pageFlowScope.NAME} from a map and #{data.DATA_CONTROL.dataProvider} to the data control's
 * application module.
 */
package oracle.adf.controller;

import java.util.Collections;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ELManager;
import javax.el.ExpressionFactory;
import javax.faces.application.Application;
import javax.faces.application.ApplicationWrapper;
import javax.faces.context.FacesContextWrapper;

/**
 * Other FacesContext and Application calls reach a null wrapped object here, unlike a real Faces
 * request.
 */
public final class PageFlowFacesContext extends FacesContextWrapper {
    private final ELContext elContext;
    private final Application application = new ApplicationWrapper(null) {
        private final ExpressionFactory factory = ExpressionFactory.newInstance();

        @Override
        public ExpressionFactory getExpressionFactory() {
            return factory;
        }
    };

    private PageFlowFacesContext(ELContext elContext) {
        super(null);
        this.elContext = elContext;
    }

    /** Makes a context with this page-flow scope and data control the current one of this thread. */
    public static void install(Map<String, Object> pageFlowScope, String dataControl, Object dataProvider) {
        ELManager manager = new ELManager();
        manager.defineBean("pageFlowScope", pageFlowScope);
        manager.defineBean("data", Collections.singletonMap(dataControl, Collections.singletonMap("dataProvider", dataProvider)));
        setCurrentInstance(new PageFlowFacesContext(manager.getELContext()));
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public ELContext getELContext() {
        return elContext;
    }
}
