/*
 * The stand-in server's endpoints (see Backend), one class per area of the app.
 */
package backend;

final class Api {

    static void register(Backend backend) {
        AuthApi.register(backend);
        Parcels.register(backend);
        DashboardApi.register(backend);
        ParcelApi.register(backend);
    }
}
