package appserver;

/**
 * Stand-in endpoints (not yet written).
 */
public class ContentApi {
    ContentApi(AppServer server) {
    }
}
