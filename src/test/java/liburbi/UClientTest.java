package liburbi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import liburbi.call.URBIEvent;
import prophecy.testutil.Gui;

/** The robot client against a scripted robot on 127.0.0.1:54000. */
public class UClientTest {
    private ServerSocket server;
    private UClient client;
    private Socket robot;
    private final List<URBIEvent> a = new CopyOnWriteArrayList<>(), b = new CopyOnWriteArrayList<>();

    @Before
    public void connect() throws Exception {
        server = new ServerSocket(UClient.PORT, 5, InetAddress.getByName("127.0.0.1"));
        client = new UClient("127.0.0.1");
        robot = server.accept();
        client.setCallback(a::add, "a");
        client.setCallback(b::add, "b");
    }

    @After
    public void close() throws Exception {
        client.disconnect();
        server.close();
    }

    private void write(String s) throws Exception {
        robot.getOutputStream().write(s.getBytes(StandardCharsets.ISO_8859_1));
        robot.getOutputStream().flush();
    }

    @Test(timeout = 30000)
    public void textAndBinaryMessagesReachTheListenersOfTheirTag() throws Exception {
        byte[] big = new byte[70000];
        for (int i = 0; i < big.length; i++) big[i] = (byte) (i % 7 == 0 ? '\n' : i);
        write("*** banner without a tag\n[100:a] hello world\n");
        write("[101:b] BIN 6 raw 2 16000 16 1\n\n[1:a]");
        write("[102:other] BIN 3 jpeg 208 160\n\n[\n[103:a] -1.000000\r\n");
        write("[104:a] BIN 70000 jpeg 208 160\n");
        write(new String(big, 0, 30000, StandardCharsets.ISO_8859_1));
        Thread.sleep(200);
        write(new String(big, 30000, 40000, StandardCharsets.ISO_8859_1) + "[105:a] end\n");
        assertTrue(Gui.waitUntil(() -> a.size() == 4, 20000));
        assertEquals("hello world", a.get(0).getCmd());
        assertNull(a.get(0).getBinBuffer());
        assertEquals("-1.000000", a.get(1).getCmd());
        assertArrayEquals(big, a.get(2).getBinBuffer());
        assertEquals("end", a.get(3).getCmd());
        assertEquals(1, b.size());
        URBIEvent e = b.get(0);
        assertArrayEquals("\n[1:a]".getBytes(StandardCharsets.ISO_8859_1), e.getBinBuffer());
        assertEquals(2, e.getNbOfChannels());
        assertEquals(16000f, e.getSampleRate(), 0);
    }

    @Test(timeout = 30000)
    public void commandsGoOutAsTheyAreAlsoFromInsideACallback() throws Exception {
        client.setCallback(e -> {
            try {
                client.send("pong;");
            } catch (Exception x) {
                throw new RuntimeException(x);
            }
        }, "a");
        client.send("motors on;");
        client.effectiveSend(new byte[] { 1, 0, '\n', 2, 9 }, 4);
        write("[1:a] ping\n");
        InputStream in = robot.getInputStream();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        byte[] want = "motors on;\1\0\n\2pong;".getBytes(StandardCharsets.ISO_8859_1);
        while (got.size() < want.length) got.write(in.read());
        assertArrayEquals(want, got.toByteArray());
        client.deleteCallback("a");
        write("[2:a] gone\n[3:b] still\n");
        assertTrue(Gui.waitUntil(() -> b.size() == 1, 20000));
        assertEquals(1, a.size());
        client.disconnect();
        assertEquals(-1, in.read());
    }
}
