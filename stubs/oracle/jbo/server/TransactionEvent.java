/* Stand-in for the ADF Business Components runtime: the event that a commit sends to each view object. */
package oracle.jbo.server;

public class TransactionEvent {
    TransactionEvent() {
    }
}
