/*
 * Holds one insertion-ordered LinkedHashSet as a public field, with no methods or locking.
 */
package app.net;

import java.util.LinkedHashSet;

public final class FailedRouteSet {
    public final LinkedHashSet failedRoutes = new LinkedHashSet();
}
