package appserver;

/**
 * Stand-in endpoints (not yet written).
 */
public class AccountApi {
    static void register(AppServer server) {
    }
}
