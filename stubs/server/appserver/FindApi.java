package appserver;

/**
 * Stand-in endpoints (not yet written).
 */
public class FindApi {
    FindApi(AppServer server) {
    }
}
