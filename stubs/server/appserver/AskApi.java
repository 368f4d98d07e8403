package appserver;

/**
 * Stand-in endpoints (not yet written).
 */
public class AskApi {
    static void register(AppServer server) {
    }
}
