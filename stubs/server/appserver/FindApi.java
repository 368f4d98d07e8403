package appserver;

/**
 * Stand-in endpoints (not yet written).
 */
public class FindApi {
    static void register(AppServer server) {
    }
}
