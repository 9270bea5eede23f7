/*
 * Stand-in for the ADF Business Components runtime: the base of an application module's client proxy. Each
 * exported method is called on the server module that the proxy is joined to, found by its name and the
 * names of its parameter types ("int" for the primitive).
 */
package oracle.jbo.client.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;

public class ApplicationModuleImpl implements ApplicationModule {
    private ApplicationModule server;

    public static ApplicationModule createProxy(String proxyClass, ApplicationModule server) {
        try {
            ApplicationModuleImpl proxy = (ApplicationModuleImpl) Class.forName(proxyClass).getDeclaredConstructor().newInstance();
            proxy.server = server;
            return proxy;
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }

    protected Object riInvokeExportedMethod(ApplicationModule proxy, String name, String[] paramTypes, Object[] args) {
        ApplicationModule target = ((ApplicationModuleImpl) proxy).server;
        String[] types = paramTypes == null ? new String[0] : paramTypes;
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name)
                && Arrays.equals(Arrays.stream(m.getParameterTypes()).map(Class::getName).toArray(), types)) {
                try {
                    return m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new JboException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new JboException(e);
                }
            }
        }
        throw new JboException("Method not exported: " + name + Arrays.toString(types));
    }

    @Override
    public ViewObject findViewObject(String name) {
        return server.findViewObject(name);
    }

    @Override
    public Transaction getTransaction() {
        return server.getTransaction();
    }
}
