package appserver;

/**
 * Stand-in endpoints (not yet written).
 */
public class AskApi {
    AskApi(AppServer server) {
    }
}
