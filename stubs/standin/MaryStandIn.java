// Stand-in for a MARY text-to-speech server (HTTP interface). Answers
// GET /process?INPUT_TEXT=...&INPUT_TYPE=TEXT|SABLE&OUTPUT_TYPE=AUDIO&AUDIO=WAVE_FILE&LOCALE=de
// with a WAV made by Debian's espeak-ng (SABLE tags are dropped).
// Usage: java standin.MaryStandIn [port]   (listens on 127.0.0.1, default port 59125)
package standin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MaryStandIn {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 59125;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 10);
        server.createContext("/process", MaryStandIn::process);
        server.start();
        System.out.println("MARY stand-in listening on 127.0.0.1:" + port);
    }

    static void process(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) params.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        String text = params.getOrDefault("INPUT_TEXT", "");
        if ("SABLE".equals(params.get("INPUT_TYPE"))) text = text.replaceAll("<[^>]*>", " ");
        String locale = params.getOrDefault("LOCALE", "de");
        System.out.println("speak (" + locale + "): " + text.trim());
        File file = File.createTempFile("mary", ".wav");
        byte[] wav;
        try {
            new ProcessBuilder("espeak-ng", "-v", locale.substring(0, 2), "-w", file.getPath(), text.trim())
                    .inheritIO().start().waitFor();
            wav = Files.readAllBytes(file.toPath());
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            file.delete();
        }
        // OUTPUT_TYPE and AUDIO are never read in this stub, so every answer is a WAV, unlike a
        // MARY server, which returns the output type the request names.
        ex.getResponseHeaders().set("Content-Type", "audio/x-wav");
        ex.sendResponseHeaders(wav.length > 0 ? 200 : 500, wav.length > 0 ? wav.length : -1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(wav);
        }
    }
}
