// Stand-in for the school's API server (stubs/server). The app's real backend can't be had here;
// this small server answers the app's API from in-memory data seeded from stubserver/seed.json.
// Tests start it in-process with StubServer.start(0); the README's start command runs main.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** The API's areas, in the order they are registered. */
    static Area[] areas() {
        return new Area[]{new ClazzArea.Front(), new UserArea(), new AttachArea(), new CoursewareArea(), new SaleKitArea(), new LeanerArea(), new ParentArea(), new TeacherArea(), new EnumArea(), new ClueArea(), new SurveyArea(), new EtvArea(), new MediaArea(), new ClazzArea(), new MomentArea()};
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;

    private StubServer(HttpServer server, ExecutorService executor, Store store) {
        this.server = server;
        this.executor = executor;
        this.store = store;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with freshly seeded data. */
    public static StubServer start(int port) throws IOException {
        Store store = Store.seeded();
        Router router = new Router(store);
        for (Area area : areas()) {
            area.register(router, store);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", router);
        ExecutorService executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        StubServer stub = new StubServer(server, executor, store);
        System.out.println("[stub] stand-in for the school's API server at " + stub.baseUrl());
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The data the server holds now. */
    public Store store() {
        return store;
    }

    /** The last SMS code sent to the phone (also printed to the log), or null. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** java stubserver.StubServer [port] (default 8080) */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
    }
}
