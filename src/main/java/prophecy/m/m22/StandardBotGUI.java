/*
 * Connects a Bot to the user in a chat panel. Lines typed into the bottom field are shown as
 * "User" messages and passed to userSays. A Swing timer calls update every timestep; update
 * advances the bot by that many seconds and shows each line it output as a "Bot" message. init
 * must come before any input or tick, since both use the bot. The ChatPanel's renderer must be set
 * before the first message.
 */
package prophecy.m.m22;

import drjava.util.AnalogSet;
import drjava.util.SwingTimerHelper;
import drjava.util.Tree;
import drjava.util.Updatable;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Chat window for a Bot: typed lines go to userSays, and every timestep the bot's output is
 * fetched and shown.
 */
public class StandardBotGUI extends JPanel implements Updatable {
    private Bot bot;
    private String title;
    /**
     * Milliseconds between updates; it is also passed to the bot as seconds, so 1000 gives 1.0.
     */
    private int timestep = 1000;
    private ChatPanel chatPanel = new ChatPanel();
    private JTextField tfInput = new JTextField();

    public StandardBotGUI() {
        super(new BorderLayout());
        add(chatPanel);
        add(tfInput, BorderLayout.SOUTH);
        tfInput.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String text = tfInput.getText();
                tfInput.setText("");
                chatPanel.addMessage("User", text);
                bot.userSays(text);
            }
        });
    }

    public void setTimestep(int ms) {
        timestep = ms;
    }

    public void init(Bot bot, String title) {
        this.bot = bot;
        this.title = title;
        // The timer's period is read here, so a later setTimestep changes the seconds passed in
        // update but not how often update runs.
        new SwingTimerHelper(this, timestep).installOn(this);
    }

    public void update() {
        // Perceptions are always an empty set, and seconds are the timestep divided by 1000, so
        // 250 ms gives 0.25.
        bot.timePasses(new AnalogSet<Tree>(), timestep / 1000.0);
        for (String line : bot.getAndClearOutput())
            chatPanel.addMessage("Bot", line);
    }

    public ChatPanel getChatPanel() {
        return chatPanel;
    }

    public void setChatFont(Font font) {
        chatPanel.setChatFont(font);
        tfInput.setFont(font);
    }

    public void focus() {
        tfInput.requestFocusInWindow();
    }

    /** A frame holding this GUI, sized as set by setSize. */
    public JFrame makeFrame() {
        JFrame frame = new JFrame(title);
        // A panel that is already sized (width above zero) keeps that size through pack. Otherwise
        // pack uses the components' own preferred sizes.
        if (getWidth() > 0) setPreferredSize(getSize());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(this);
        frame.pack();
        return frame;
    }

    /** The scrolling list of messages, each rendered to HTML by the renderer. */
    public static class ChatPanel extends JPanel {
        private JEditorPane pane = new JEditorPane("text/html", "");
        /**
         * Holds all messages so far as one growing HTML body; each addMessage resets the whole
         * pane from it.
         */
        private StringBuilder html = new StringBuilder();
        private ChatRenderer renderer;

        public ChatPanel() {
            super(new BorderLayout());
            pane.setEditable(false);
            // Makes the HTML pane use the component font given by setChatFont instead of its own
            // default.
            pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true);
            add(new JScrollPane(pane));
        }

        public void setRenderer(ChatRenderer renderer) {
            this.renderer = renderer;
        }

        public void setInset(int inset) {
            pane.setBorder(BorderFactory.createEmptyBorder(inset, inset, inset, inset));
        }

        void setChatFont(Font font) {
            pane.setFont(font);
        }

        public void addMessage(String nick, String text) {
            html.append(renderer.renderMessage(nick, text)).append("<br>");
            pane.setText("<html>" + html + "</html>");
            // Moving the caret to the end makes the scroll pane follow the newest message.
            pane.setCaretPosition(pane.getDocument().getLength());
        }
    }
}
