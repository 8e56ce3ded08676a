/*
 * The stand-in server's endpoints (see Backend), one class per area of the app.
 */
package backend;

final class Api {

    static void register(Backend backend) {
        AuthApi.register(backend);
        Parcels.register(backend);
        DashboardApi.register(backend);
        WarehouseApi.register(backend);
        ReturnVoucherApi.register(backend);
        StaffApi.register(backend);
        ComplaintApi.register(backend);
        BillApi.register(backend);
        HomeApi.register(backend);
        CollectionVoucherApi.register(backend);
        ExitVoucherApi.register(backend);
        ParcelApi.register(backend);
    }
}
