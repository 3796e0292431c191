/*
 * Lays out a titled sheet with a progress bar for the given Steps and, when includeLog is set, a
 * log view below it. Without the log, logView stays null. In that case logText and setLogFont do
 * nothing and getLogView returns null. The progress bar always exists, so its setters need no null
 * check.
 */
package prophecy.t.t07;

import drjava.util.GUIUtil;

import java.awt.Dimension;
import java.awt.Font;

import prophecy.common.LogView;
import prophecy.common.gui.Sheet;
import prophecy.m.m25.Steps;
import prophecy.m.m34.StepsProgressBar;

/**
 * A {@link Sheet} containing a {@link StepsProgressBar} and, optionally, a {@link LogView}.
 */
public class StepsProgressSheet extends Sheet {
  private StepsProgressBar progressBar;
  private LogView logView;

  public StepsProgressSheet(String title, Steps steps, boolean includeLog) {
    setTitle(title);
    addSpacer();
    progressBar = new StepsProgressBar(steps);
    // The minimum size of 200 by 40 keeps the bar visible in a small sheet; setProgressBarWidth
    // can raise the width later.
    progressBar.setMinimumSize(new Dimension(200, 40));
    addComponent(progressBar);
    addSpacer();
    if (includeLog) {
      logView = new LogView();
      GUIUtil.setMinimumHeight(logView, 200);
      addComponent(logView);
    }
  }

  public void setProgressBarWidth(int width) {
    GUIUtil.setMinimumWidth(progressBar, width);
  }

  public void logText(String s) {
    if (logView != null) logView.logText(s);
  }

  public void setLogFont(Font font) {
    if (logView != null) logView.setTextFont(font);
  }

  public void setProgressBarFont(Font font) {
    progressBar.setFont(font);
  }

  public LogView getLogView() {
    return logView;
  }
}
