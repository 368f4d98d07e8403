package appserver;

/**
 * Stand-in endpoints (not yet written).
 */
public class HabitApi {
    HabitApi(AppServer server) {
    }
}
