/*
 * Ties an Outlines text view to a replayable Script and an analysis pane. Every document edit
 * reruns the whole script from scratch. Every caret move, and every highlight or selection change
 * from the outlines' trigger, re-analyzes the active outline. Analysis builds a fresh analyzer
 * from the Config, hands it this instance's Associator and writes the resulting text into the
 * pane.
 */
package prophecy.m.m35;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import prophecy.m.m15.Associator;
import prophecy.m.m15.SourcePane;

public class LivingInput {

	private Outlines outlines;
	private Associator associator = new Associator();
	private Script script = new Script();
	private SourcePane analysisPane;
	private Config config;

	/**
	 * Living input consists of:
	 * <ul>
	 * <li> {@link Outlines}: text component with Outlines.
	 * <li> {@link Associator}
	 * <li> {@link Script}: Script of commands, rerun whenever the text changes.
	 * </ul>
	 */
	public LivingInput(Outlines outlines, SourcePane analysisPane, Config config) {
		this.outlines = outlines;
		this.analysisPane = analysisPane;
		this.config = config;

		outlines.getTextComponent().getDocument()
				.addDocumentListener(new DocumentListener() {
					public void insertUpdate(DocumentEvent e) {
						textChanged();
					}

					public void removeUpdate(DocumentEvent e) {
						textChanged();
					}

					public void changedUpdate(DocumentEvent e) {
						textChanged();
					}
				});
		
		outlines.getTextComponent()
		.addCaretListener(new CaretListener() {
			
			@Override
			public void caretUpdate(CaretEvent e) {
				analyze();				
			}
		});

		outlines.getChangeTrigger().addListener(new Runnable() {
			@Override
			public void run() {
				analyze();
			}
		});
	}

	private void textChanged() {
		runScript();
	}

	public void runScript() {
		// Clearing first makes the script rebuild outlines from the current text; without it, each
		// rerun would add another copy of every outline.
		outlines.clear();
		for (int i = 0; i < script.getCommands().size(); i++) {
			Cmd cmd = script.getCommands().get(i);
			System.out.println("Running cmd " + (i + 1) + "/"
					+ script.getCommands().size() + ": " + cmd.getName());
			cmd.run();
		}
	}

	public Script getScript() {
		return script;
	}

	public Outlines getOutlines() {
		return outlines;
	}

	public String getText() {
		return outlines.getText();
	}

	public void analyze() {
		// A new analyzer for each call, but always given the same associator, so entries added to
		// it later are still seen.
		IOutlineAnalyzer analyzer = config.makeOutlineAnalyzer();
		analyzer.setAssociator(associator);
		String analysis = analyzer.analyze(outlines);
		analysisPane.setText(analysis);
	}

	/** Associator for this snippet: associates a class with the text of an outline. */
	public Associator getAssociator() {
		return associator;
	}

}
