package appserver;

/**
 * Stand-in endpoints (not yet written).
 */
public class HabitApi {
    static void register(AppServer server) {
    }
}
