package appserver;

/**
 * Stand-in endpoints (not yet written).
 */
public class BoardApi {
    static void register(AppServer server) {
    }
}
