package appserver;

/**
 * Stand-in endpoints (not yet written).
 */
public class InfoApi {
    static void register(AppServer server) {
    }
}
