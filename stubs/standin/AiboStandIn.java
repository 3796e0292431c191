// Stand-in for the Sony Aibo robot's URBI server, as far as prophecy.joe uses it.
// Listens on 127.0.0.1:54000 for several connections. Logs each top-level command; saves the
// sound after "speaker.val = BIN <n> raw <ch> <rate> <bits> <signed>;" as robot-speaker/<k>.wav;
// sends "power" every second; "idle" every 5 s after "every (5s) idle: 1;"; "wag" every second
// while a wag block with "every (1s) { wag: 1 }" runs (until "stop wag"); "petEnd" 5 s after the
// petting reaction script starts; answers "<tag>: camera.val;" with a 208x160 JPEG; streams the
// microphone WAV (-mic <file>) after "loop <tag>: micro.val,"; sends "pet 1"/"pet -1" typed on
// stdin; closes the connection on "quit;".
// Usage: java standin.AiboStandIn [-mic sound.wav] [camera images...]
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import liburbi.UClient;

public class AiboStandIn {
    static final long START = System.currentTimeMillis();
    static final List<byte[]> frames = new ArrayList<>();
    static int nextFrame, nextSound = 1, nextConn = 1;
    static byte[] mic;
    static AudioFormat micFormat;
    static final List<Conn> conns = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws Exception {
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-mic")) {
                AudioInputStream in = AudioSystem.getAudioInputStream(new File(args[++i]));
                AudioFormat f = in.getFormat();
                micFormat = new AudioFormat(f.getSampleRate(), 16, f.getChannels(), true, false);
                mic = AudioSystem.getAudioInputStream(micFormat, in).readAllBytes();
            } else
                frames.add(jpeg(ImageIO.read(new File(args[i]))));
        }
        if (frames.isEmpty()) {
            BufferedImage plain = new BufferedImage(208, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = plain.createGraphics();
            g.setColor(new Color(150, 140, 120));
            g.fillRect(0, 0, 208, 160);
            g.setColor(new Color(110, 100, 90));
            g.fillRect(0, 110, 208, 50);
            g.dispose();
            frames.add(jpeg(plain));
        }
        new Thread(AiboStandIn::readStdin).start();
        ServerSocket server = new ServerSocket(UClient.PORT, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("Aibo stand-in listening on 127.0.0.1:54000");
        while (true) {
            Socket s = server.accept();
            Conn c = new Conn(s, nextConn++);
            conns.add(c);
            new Thread(c::run).start();
        }
    }

    static byte[] jpeg(BufferedImage img) throws IOException {
        BufferedImage scaled = new BufferedImage(208, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scaled.createGraphics();
        g.drawImage(img, 0, 0, 208, 160, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(scaled, "jpeg", out);
        return out.toByteArray();
    }

    static synchronized byte[] nextFrame() {
        return frames.get(nextFrame++ % frames.size());
    }

    static void readStdin() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while ((line = in.readLine()) != null) {
                String[] w = line.trim().split("\\s+");
                if (w.length == 2 && w[0].equals("pet"))
                    for (Conn c : conns)
                        if (c.petWatch) c.send("pet", String.format(Locale.ROOT, "%f", Double.parseDouble(w[1])));
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    static class Conn {
        final Socket socket;
        final int id;
        final OutputStream out;
        final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
        ScheduledFuture<?> idle, wag, petEnd;
        volatile boolean petWatch, closed;
        long reactionUntil;

        Conn(Socket socket, int id) throws IOException {
            this.socket = socket;
            this.id = id;
            out = socket.getOutputStream();
        }

        void log(String s) {
            System.out.println("[" + id + "] " + s);
        }

        void send(String tag, String text) {
            write("[" + (System.currentTimeMillis() - START) + ":" + tag + "] " + text + "\n", null);
        }

        synchronized void write(String header, byte[] data) {
            if (closed) return;
            try {
                out.write(header.getBytes(StandardCharsets.ISO_8859_1));
                if (data != null) out.write(data);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            closed = true;
            timer.shutdownNow();
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException e) {
            }
        }

        void run() {
            log("connected");
            timer.scheduleAtFixedRate(() -> send("power", "0.900000"), 0, 1, TimeUnit.SECONDS);
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                StringBuilder cmd = new StringBuilder();
                int depth = 0, b;
                boolean quote = false;
                while (!closed && (b = in.read()) >= 0) {
                    char c = (char) b;
                    if (cmd.length() == 0 && Character.isWhitespace(c)) continue;
                    cmd.append(c);
                    if (c == '"') quote = !quote;
                    else if (quote) continue;
                    else if (c == '{' || c == '(') depth++;
                    else if (c == '}' || c == ')') depth--;
                    else if (depth == 0 && (c == ';' || c == ',')) {
                        handle(cmd.toString().trim(), in);
                        cmd.setLength(0);
                    }
                }
            } catch (IOException e) {
            }
            log("closed");
            close();
        }

        static final Pattern SPEAKER = Pattern.compile("speaker\\.val\\s*=\\s*BIN (\\d+) raw (\\d+) (\\d+) (\\d+) (\\d+);");
        static final Pattern CAMERA = Pattern.compile("(\\w+):\\s*camera\\.val;");
        static final Pattern MICRO = Pattern.compile("loop (\\w+):\\s*micro\\.val,");

        void handle(String cmd, DataInputStream in) throws IOException {
            log(cmd);
            Matcher m;
            // Only the command shapes matched here get any answer. Every other command is just
            // logged, whereas a real URBI server runs whatever it is sent.
            if ((m = SPEAKER.matcher(cmd)).matches()) {
                byte[] data = new byte[Integer.parseInt(m.group(1))];
                in.readFully(data);
                int ch = Integer.parseInt(m.group(2)), bits = Integer.parseInt(m.group(4));
                AudioFormat f = new AudioFormat(Integer.parseInt(m.group(3)), bits, ch, m.group(5).equals("1"), false);
                File file;
                synchronized (AiboStandIn.class) {
                    new File("robot-speaker").mkdirs();
                    file = new File("robot-speaker", nextSound++ + ".wav");
                }
                AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), f, data.length / f.getFrameSize()),
                        AudioFileFormat.Type.WAVE, file);
                log("sound saved as " + file);
            } else if (cmd.equals("quit;")) {
                close();
            } else if (cmd.equals("every (5s) idle: 1;")) {
                if (idle == null) idle = timer.scheduleAtFixedRate(() -> send("idle", "1.000000"), 0, 5, TimeUnit.SECONDS);
            } else if (cmd.startsWith("stop wag")) {
                if (wag != null) wag.cancel(false);
                wag = null;
            } else if (cmd.contains("wag: {") && cmd.contains("every (1s) { wag: 1 }")) {
                if (wag == null) wag = timer.scheduleAtFixedRate(() -> send("wag", "1.000000"), 1, 1, TimeUnit.SECONDS);
            } else if (cmd.startsWith("if (ledF1==0) {stop petEnd; petEnd: { wait(5s); petEnd: 1;")) {
                // the reaction keeps ledF1 up for about 3 s; while it does, the script is skipped
                if (System.currentTimeMillis() < reactionUntil) return;
                reactionUntil = System.currentTimeMillis() + 3000;
                if (petEnd != null) petEnd.cancel(false);
                petEnd = timer.schedule(() -> send("petEnd", "1.000000"), 5, TimeUnit.SECONDS);
            } else if (cmd.startsWith("at (backSensor")) {
                petWatch = true;
            } else if ((m = CAMERA.matcher(cmd)).matches()) {
                // Camera answers cycle through the images given on the command line, or one plain
                // picture, rather than showing what a robot's camera sees.
                byte[] jpeg = nextFrame();
                write("[" + (System.currentTimeMillis() - START) + ":" + m.group(1) + "] BIN " + jpeg.length + " jpeg 208 160\n", jpeg);
            } else if ((m = MICRO.matcher(cmd)).matches() && mic != null) {
                String tag = m.group(1);
                int chunk = (int) (micFormat.getSampleRate() / 4) * micFormat.getFrameSize();
                String format = " raw " + micFormat.getChannels() + " " + (int) micFormat.getSampleRate() + " 16 1\n";
                int[] pos = {0};
                // The microphone stream is the -mic file repeated in quarter-second chunks rather
                // than live sound. Without -mic, mic is null and this command gets no answer.
                timer.scheduleAtFixedRate(() -> {
                    byte[] data = new byte[chunk];
                    for (int i = 0; i < chunk; i++) data[i] = mic[(pos[0] + i) % mic.length];
                    pos[0] = (pos[0] + chunk) % mic.length;
                    write("[" + (System.currentTimeMillis() - START) + ":" + tag + "] BIN " + chunk + format, data);
                }, 0, 250, TimeUnit.MILLISECONDS);
            }
        }
    }
}
