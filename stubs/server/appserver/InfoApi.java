package appserver;

/**
 * Stand-in endpoints (not yet written).
 */
public class InfoApi {
    InfoApi(AppServer server) {
    }
}
