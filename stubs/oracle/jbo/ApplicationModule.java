/* Stand-in for the ADF Business Components runtime: the application module's client interface. */
package oracle.jbo;

public interface ApplicationModule {
    ViewObject findViewObject(String name);

    Transaction getTransaction();
}
