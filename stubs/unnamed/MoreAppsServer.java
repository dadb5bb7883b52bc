// Stand-in for the more-apps server at http://apps.example/ that MoreAppsScreen reads: the list
// (moreapp/index.php) is apps.json from the folder given as the first argument, each icon
// (moreapp/icons/NAME.png) a generated placeholder, one solid circle coloured from its name, and
// click.php a plain page. It listens on 127.0.0.1 at the port of -Dhttp.proxyPort, so the game's
// HTTP reaches it as its proxy and no URL changes; then it starts the game.
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;

/**
 * Reads request lines itself: as a proxy it receives absolute-form requests, routed on their path.
 */
public class MoreAppsServer {
    public static void main(String[] args) throws Exception {
        ServerSocket server = serve(Path.of(args[0]), Integer.getInteger("http.proxyPort", 8765));
        try {
            DesktopLauncher.main(new String[0]);
        } finally {
            server.close();
        }
    }

    /** Serves the list in dir on 127.0.0.1:port (0: any free port) until the socket is closed. */
    public static ServerSocket serve(Path dir, int port) throws Exception {
        Path list = dir.resolve("apps.json");
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    answer(s, list);
                } catch (Exception ex) {
                    if (!server.isClosed()) ex.printStackTrace();
                }
            }
        }, "more-apps server");
        accept.setDaemon(true);
        accept.start();
        System.out.println("MoreAppsServer: serving " + list + " on 127.0.0.1:" + server.getLocalPort());
        return server;
    }

    static void answer(Socket s, Path list) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
        String line = in.readLine();
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            // The headers are not needed.
        }
        if (line == null) {
            return;
        }
        // "GET http://apps.example/moreapp/index.php?... HTTP/1.1": the path is what follows the host.
        String target = line.split(" ")[1].replaceFirst("^http://[^/]*", "");
        String path = target.split("\\?")[0];
        System.out.println("MoreAppsServer: " + line);
        byte[] body;
        String type;
        if (path.equals("/moreapp/index.php")) {
            body = Files.readAllBytes(list);
            type = "application/json";
        } else if (path.startsWith("/moreapp/icons/") && path.endsWith(".png")) {
            body = icon(path);
            type = "image/png";
        } else if (path.equals("/click.php")) {
            body = ("<html><body>More-apps stand-in: this link would open " + target + "</body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html";
        } else {
            body = new byte[0];
            type = "text/plain";
        }
        OutputStream out = s.getOutputStream();
        out.write(((body.length > 0 ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    static byte[] icon(String path) throws Exception {
        BufferedImage img = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.7f, 0.9f));
        g.fillOval(8, 8, 112, 112);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }
}
