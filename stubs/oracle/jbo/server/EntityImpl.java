/* Stand-in for the ADF Business Components runtime: the entity behind an entity-based view row. */
package oracle.jbo.server;

public class EntityImpl {
    static final byte STATUS_UNMODIFIED = 0;
    static final byte STATUS_MODIFIED = 1;
    static final byte STATUS_NEW = 2;

    byte state = STATUS_UNMODIFIED;
    /** The primary key as it stands in the table, for updates and deletes. */
    Object[] key;
}
