// Stand-in for the school's API server (stubs/server): one area of the API registers its routes.
package stubserver;

public interface Area {
    void register(Router router, Store store);
}
