/*
 * Swing demo that samples the current time on a timer, shows each sample, learns from it and shows
 * the predicted next sample, a running accuracy percentage and a prose analysis. Each tick runs
 * step: format the time, feed it to the watcher chain and the accuracy meter, describe the chain,
 * then predict. The chain is a ChangeAwareWatcher around a CombinedWatcher whose front is a
 * StringWatcher and whose back gets a per-character watcher on the first sample. Its change flags
 * go to an ImprovedRunlengthWatcher, and start must run before any frequency change because it
 * creates the timer.
 */
package prophecy.m.m02;

import drjava.util.LetterLayout;
import drjava.util.ObjectUtil;
import drjava.util.TextView;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import prophecy.common.gui.SheetApp;

public class ClockWatch extends SheetApp {

    // TODO Title
    // TODO Description
    // TODO Actual prediction example

    private JLabel lClock;
    private StringWatcher stringWatcher;
    private CharsWatcher charsWatcher;
    private TextView analysisView;
    private boolean showSeconds = true;
    private JLabel lPrediction;
    private String clockText;
    private JLabel lAccuracy;
    private PredictionSuccessMeter<String> predictionSuccessMeter;
    private ChangeWatcher<String> changeWatcher;
    private ChangeAwareWatcher<String> changeAwareWatcher;
    private CombinedWatcher<String> combinedWatcher;
    private Timer timer;
    /**
     * Samples per second; it starts at 4 to match the 250 ms delay that start gives the timer, and
     * setFrequency keeps the two in step.
     */
    private int frequency = 4;

    /* Initialize */

    public ClockWatch() {
        super("M02: Clock Watch");

        addButton("Restart", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                initWatchers();
            }
        });

        JRadioButton rb4Hz = new JRadioButton("4 Hz", true);
        JRadioButton rb10Hz = new JRadioButton("10 Hz");
        ButtonGroup frequencyButtons = new ButtonGroup();
        frequencyButtons.add(rb4Hz);
        frequencyButtons.add(rb10Hz);

        JPanel frequencyPanel = new JPanel(LetterLayout.leftAlignedRow(10));
        frequencyPanel.add(new JLabel("Sample frequency:"));
        frequencyPanel.add(rb4Hz);
        frequencyPanel.add(rb10Hz);
        addComponent(frequencyPanel);

        // Listens on the button model that is selected at this point, the 4 Hz one; its state also
        // changes when 10 Hz takes the selection, and rb4Hz then reads unselected. Calls for other
        // state changes stop at the equality check in setFrequency.
        frequencyButtons.getSelection().addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                setFrequency(rb4Hz.isSelected() ? 4 : 10);
            }
        });

        lClock = makeClockLabel();
        addBlueHeading("Input");
        addComponent(lClock);

        lPrediction = makeClockLabel();
        addBlueHeading("Prediction");
        addComponent(lPrediction);

        lAccuracy = new JLabel(" ", JLabel.CENTER);
        addComponent(lAccuracy);

        addBlueHeading("Analysis");
        analysisView = new TextView();
        analysisView.setMinimumSize(new Dimension(300, 300));
        analysisView.setInset(3);
        addComponent(analysisView);
    }

    private void setFrequency(int freq) {
        if (frequency != freq) {
            frequency = freq;
            // 1000 / 4 gives 250 ms and 1000 / 10 gives 100 ms.
            timer.setDelay(1000 / freq);
            // Learning restarts because run lengths are counted in samples, so lengths learned at
            // one rate do not carry over to another.
            initWatchers();
        }
    }

    private JLabel makeClockLabel() {
        JLabel label = new JLabel(" ", JLabel.CENTER);
        label.setFont(new Font("Courier New", Font.PLAIN, 24));
        return label;
    }

    /* Start */

    public void start() {
        showFrame();
        initWatchers();

        timer = new Timer(250, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                step();
            }
        });
        timer.start();
    }

    /* State */

    private void initWatchers() {
        // New start
        combinedWatcher = new CombinedWatcher<String>();
        stringWatcher = new StringWatcher();
        combinedWatcher.addWatcherFront(stringWatcher);
        changeAwareWatcher = new ChangeAwareWatcher<String>(combinedWatcher);
        changeWatcher = changeAwareWatcher.getChangeWatcher();
        // Replaces the change watcher's default boolean learner with one that uses run lengths: at
        // 4 Hz the seconds change about every fourth sample, so the flags run false, false, false,
        // true and the pause length learned is about 3.
        ImprovedRunlengthWatcher boolWatcher = new ImprovedRunlengthWatcher();
        changeWatcher.setBoolWatcher(boolWatcher);
        // A new meter per start, so Restart and frequency changes also reset the accuracy
        // percentage.
        predictionSuccessMeter = new PredictionSuccessMeter<String>(changeAwareWatcher);
        // Rebuilt on the next sample, into the new combined watcher.
        charsWatcher = null;
    }

    /* Step */

    private void step() {
        // Watch
        Date date = new Date();
        clockText = DateFormat.getTimeInstance().format(date);
        if (!showSeconds) {
            clockText = clockText.substring(0, 5);
        }
        // The HTML wrapper lets the label center the text.
        lClock.setText("<html><center>" + clockText + "</center></html>");
        watch(clockText);

        // Analyze
        String analysis = readableAnalysis();
        analysisView.setText(analysis, true);

        // Predict
        predict();
    }

    private String readableAnalysis() {
        Typewriter typewriter = new Typewriter();

        // Shows the change watcher's own guess; string concatenation prints null when it has none.
        typewriter.addSentence("Change prediction: " + changeWatcher.predict());

        // The change part is labeled by ChangeWatcher, which receives an empty description and
        // falls back to "change".
        changeAwareWatcher.describeYourself(typewriter, "clock time");

        return typewriter.getHtml();
    }

    /**
     * Lists the string watcher's models and, once built, each position's model numbered from 1,
     * e.g. #3/8.
     */
    private String technicalAnalysis() {
        String analysis = analyzeWatcher(stringWatcher);
        analysis += "<br>";
        if (charsWatcher != null) {
            for (int i = 0; i < charsWatcher.getLength(); i++) {
                StringWatcher watcher = charsWatcher.getCharWatcher(i);
                analysis += "#" + (i + 1) + "/" + charsWatcher.getLength() + "<br>" + "Model: "
                        + ObjectUtil.nice(watcher.getModel()) + "<br><br>";
            }
        }
        return analysis;
    }

    /* Predict */

    private void predict() {
        Prediction<String> prediction = changeAwareWatcher.predict();
        // An absent prediction leaves the label blank.
        lPrediction.setText("<html><center>" + (prediction == null ? "" : prediction.getValue()) + "</center></html>");
        lAccuracy.setText("Accuracy: " + predictionSuccessMeter.getPercent() + "%");
    }

    /* Analyze */

    private String analyzeWatcher(StringWatcher watcher) {
        String analysis =
            "Model: " + ObjectUtil.nice(stringWatcher.getModel()) + "<br>"+
            "Length: " + ObjectUtil.nice(stringWatcher.getLengthModel()) + "<br>";
        return analysis;
    }

    /* Watch */

    private void watch(String text) {
        // TODO Clean up
        changeAwareWatcher.feed(text);

        if (charsWatcher == null) {
            // Built on the first sample of each start. With one string fed, the length model is Stable, so
            // a chars watcher comes back. At the back, it only answers when the string watcher has
            // no prediction.
            charsWatcher = stringWatcher.makeCharsWatcher();
            combinedWatcher.addWatcherBack(charsWatcher);
        }

        predictionSuccessMeter.feed(text);
    }

    /* Run */

    public static void main(String[] args) {
        ClockWatch clockWatch = new ClockWatch();
        clockWatch.asMainApplication();
        clockWatch.start();
    }
}
