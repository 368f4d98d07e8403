package appserver;

/**
 * Stand-in endpoints (not yet written).
 */
public class ContentApi {
    static void register(AppServer server) {
    }
}
