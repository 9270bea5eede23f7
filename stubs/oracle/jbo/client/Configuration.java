/*
 * Stand-in for the ADF Business Components runtime: creates a root application module from a named
 * configuration of META-INF/bc4j.xcfg, over a connection to that configuration's JDBC URL. A remote
 * configuration gives the module's client proxy, joined to the server module.
 */
package oracle.jbo.client;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewDefImpl;

import org.w3c.dom.Element;

public class Configuration {
    public static ApplicationModule createRootApplicationModule(String amDefName, String configName) {
        for (Element bag : ViewDefImpl.children(ViewDefImpl.loadXml("META-INF/bc4j.xcfg"), "AppModuleConfigBag")) {
            for (Element config : ViewDefImpl.children(bag, "AppModuleConfig")) {
                if (bag.getAttribute("ApplicationName").equals(amDefName) && config.getAttribute("name").equals(configName)) {
                    Element def = ViewDefImpl.loadXml(amDefName.replace('.', '/') + ".xml");
                    ApplicationModuleImpl am = ApplicationModuleImpl.createRootApplicationModule(def, connect(config));
                    return "true".equals(config.getAttribute("Remote"))
                        ? oracle.jbo.client.remote.ApplicationModuleImpl.createProxy(def.getAttribute("ClientProxyName"), am) : am;
                }
            }
        }
        throw new JboException("Configuration not found: " + configName);
    }

    private static Connection connect(Element config) {
        try {
            Connection connection = DriverManager.getConnection(config.getAttribute("jbo.URL"));
            connection.setAutoCommit(false);
            return connection;
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }
}
