package appserver;

/**
 * Stand-in endpoints (not yet written).
 */
public class BoardApi {
    BoardApi(AppServer server) {
    }
}
