/*
 * Stand-in for the ADF Business Components runtime: an application module, created from its definition
 * with its view object instances and the view links between them, over one JDBC connection.
 */
package oracle.jbo.server;

import java.sql.Connection;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

public class ApplicationModuleImpl implements ApplicationModule {
    final Map<String, ViewObjectImpl> views = new LinkedHashMap<>();
    private DBTransaction transaction;

    public static ApplicationModuleImpl createRootApplicationModule(Element def, Connection connection) {
        ApplicationModuleImpl am;
        try {
            am = (ApplicationModuleImpl) Class.forName(def.getAttribute("ComponentClass")).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
        am.transaction = new DBTransaction(am, connection);
        for (Element usage : ViewDefImpl.children(def, "ViewUsage")) {
            String name = usage.getAttribute("Name");
            am.views.put(name, ViewObjectImpl.create(ViewDefImpl.findDefObject(usage.getAttribute("ViewObjectName")), am, name));
        }
        for (Element usage : ViewDefImpl.children(def, "ViewLinkUsage")) {
            ViewObjectImpl source = am.views.get(usage.getAttribute("SrcViewUsageName"));
            ViewObjectImpl destination = am.views.get(usage.getAttribute("DstViewUsageName"));
            ViewObjectImpl.ViewLink link = new ViewObjectImpl.ViewLink(source, destination,
                usage.getAttribute("SrcAttrs").split(","), usage.getAttribute("DstAttrs").split(","),
                usage.getAttribute("SrcAccessor"), usage.getAttribute("DstAccessor"));
            source.links.add(link);
            destination.links.add(link);
            destination.masterLink = link;
        }
        return am;
    }

    @Override
    public ViewObject findViewObject(String name) {
        return views.get(name);
    }

    public DBTransaction getDBTransaction() {
        return transaction;
    }

    @Override
    public Transaction getTransaction() {
        return transaction;
    }
}
