/* Stand-in for the ADF Business Components runtime: the framework's unchecked exception. */
package oracle.jbo;

public class JboException extends RuntimeException {
    public JboException(String message) {
        super(message);
    }

    public JboException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
