// Stand-in for libserphone's connection upkeep (see Serphone): it connects to the private cloud address last given
// (setPrivateCloud), else the first Connector of the server config the SDK writes for it (sdk_server_config under
// the SDK's files), else the address given; asks for the keep-alive alarm after a login (event 35), reports a
// broken link (event 19) and logs in again with the same account once the SDK reports a connected network
// (setNetworkType).
package stubs.serphone;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

public final class SerphoneDevice {
    /** Seconds between keep-alives. */
    public static final int KEEP_ALIVE = 180;
    private static final Pattern CONNECTOR = Pattern.compile("<Connector>.*?<host>(.*?)</host>\\s*<port>(.*?)</port>", Pattern.DOTALL);
    /** Network type last given by setNetworkType (0 none, 1 WiFi, 2 ethernet, 0x10.. mobile). */
    static volatile int network = -1;
    /** host:port last given by setPrivateCloud. */
    static volatile String privateCloud;
    private static volatile String server, user, token;
    private static volatile boolean lost;

    private SerphoneDevice() {
    }

    static void reset() {
        server = privateCloud = null;
        lost = false;
    }

    /** The Connector (host:port) of the last connect. */
    public static String server() {
        return server;
    }

    /** The device's network goes away: the link to the connector breaks and the library reports it (event 19). */
    public static void networkLost() {
        lost = true;
        Serphone.worker.execute(() -> Serphone.deliver("event", 19, "", 0, 0));
    }

    static String connect(String host, int port, String token, String user) {
        server = host + ":" + port;
        try {
            File config = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ECSDK/sdk_server_config");
            Matcher m = CONNECTOR.matcher(config.exists() ? new String(Files.readAllBytes(config.toPath()), "UTF-8") : "");
            if (m.find()) server = m.group(1).trim() + ":" + m.group(2).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (privateCloud != null) server = privateCloud;
        SerphoneDevice.user = user;
        SerphoneDevice.token = token;
        lost = false;
        return login();
    }

    private static String login() {
        String ret = Serphone.connect(user, token);
        if (Serphone.reachable && user != null && !user.isEmpty() && token != null && !token.isEmpty()) {
            Serphone.worker.execute(() -> Serphone.deliver("event", 35, "", 1, KEEP_ALIVE));
        }
        return ret;
    }

    /** A connected network after a broken link: the library logs the account in again. */
    static void network(int type) {
        network = type;
        if (lost && type != 0 && Serphone.account() != null) {
            lost = false;
            login();
        }
    }
}
