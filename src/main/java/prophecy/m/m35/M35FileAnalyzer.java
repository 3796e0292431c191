/*
 * Desktop tool that loads a Java source file into an editor, lets the user carve it into outlines
 * by typing commands, and shows info about the outline under the mouse or selection. The source
 * pane and the command field each get a LivingInput, and the two share one analysis pane. Typing a
 * known command name and pressing Enter appends it to the source script and reruns it; the script
 * pane is refreshed from that script's trigger. The command field's own script splits its text at
 * whitespace, and a popup "assoc" item writes the active source outline into the command field.
 */
package prophecy.m.m35;

import drjava.util.Errors;
import drjava.util.FileUtil;
import drjava.util.GUIUtil;
import drjava.util.LetterLayout;
import drjava.util.PopupMenuHelper;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import prophecy.common.gui.SheetApp;
import prophecy.m.m15.M15Util;
import prophecy.m.m15.Range;
import prophecy.m.m15.SourcePane;
import prophecy.m.m15.Triplet;
import prophecy.m.m15.WhitespaceSplitter;

public class M35FileAnalyzer extends SheetApp {

	private Outlines srcOutlines;
	private SourcePane analysisPane;
	private Outlines cmdOutlines;
	/**
	 * Commands the user can type by name; filled by fillCommands before any lookup.
	 */
	private List<Cmd> commands = new ArrayList<Cmd>();
	private XTextField tfCmd;
	private XEditorPane srcEditorPane;
	private LivingInput srcLivingInput;
	private LivingInput cmdLivingInput;
	private XEditorPane scriptPane;
	private Config config;

	public M35FileAnalyzer(Config config) {
		super(config.getTitle());

		fillCommands();

		// Relative to the working directory, with the parent folder tried when the file is not
		// found there.
		String srcPath = "src/prophecy/m/m13/StringUnfreezer.java";
		if (!new File(srcPath).exists())
			srcPath = "../" + srcPath;
		// On a read error the text stays empty and the error goes to Errors, so the window still
		// opens.
		String sourceText = loadFile(srcPath);

		srcEditorPane = new XEditorPane();
		srcEditorPane.setText(sourceText);
		srcOutlines = new Outlines(srcEditorPane, srcEditorPane.getPaintHook());
		JScrollPane scrollPane = new JScrollPane(srcEditorPane);
		scrollPane.setMinimumSize(new Dimension(500, 250));
		addComponent(GUIUtil.withTitle(srcPath, scrollPane));
		analysisPane = new SourcePane();
		scrollPane = new JScrollPane(analysisPane);
		GUIUtil.setMinimumHeight(scrollPane, 100);
		addComponent(GUIUtil.withTitle("Snippet info", scrollPane));

		srcLivingInput = new LivingInput(srcOutlines, analysisPane, config);
		// Must come after srcLivingInput is created, since addTriplet writes into its associator.
		fillSrcAssociator();

		scriptPane = new XEditorPane();
		scriptPane.setEditable(false);
		// Keeps the read-only script pane in step with the source script.
		srcLivingInput.getScript().getTrigger().addListener(new Runnable() {
			public void run() {
				updateScriptPane();
			}
		});

		tfCmd = new XTextField();
		cmdOutlines = new Outlines(tfCmd, tfCmd.getPaintHook());
		addComponent(GUIUtil.withLabel("Command:", tfCmd));
		tfCmd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				runCmd();
			}
		});

		// Add livingInput for command-Outlines.
		cmdLivingInput = new LivingInput(cmdOutlines, analysisPane, config);
		// Gives the word "split" a class for the analyzer's associator lookup when that word is
		// the active outline.
		cmdLivingInput.getAssociator().put("split", "command");
		// Runs on every edit of the command field; because LivingInput clears first, the outlines
		// follow the current words.
		cmdLivingInput.getScript().add(new Cmd() {
			public String getName() {
				return "split";
			}

			public void run() {
				String sourceText = cmdLivingInput.getText();
				WhitespaceSplitter splitter = new WhitespaceSplitter(sourceText);
				for (Range range : splitter.getRanges()) {
					cmdLivingInput.getOutlines().addOutline(new Outline(cmdLivingInput.getOutlines().getTextComponent(), sourceText,
							range.getStart(), range.getEnd()));
				}
			}
		});

		new PopupMenuHelper() {
			protected void fillMenu(JPopupMenu menu, Point point) {
				JMenuItem miAssoc = new JMenuItem("assoc");
				miAssoc.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						Outline outline = srcOutlines.getActiveOutline();
						if (outline != null) {
							// Example: an outline over "public" at 0..6 gives snippet(0, 6,
							// <quoted text>) - , leaving the user to type the rest.
							cmdOut("snippet(" + outline.getStart() + ", " + outline.getEnd() + ", "
									+ M15Util.quote(outline.getText()) + ") - ");
						}
					}
				});
				menu.add(miAssoc);
			}
		}.install(srcEditorPane);

		showFrame();
		// Deferred so the focus request runs after the frame has been shown.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tfCmd.requestFocus();
			}
		});
	}

	private void cmdOut(String s) {
		tfCmd.setText(s);
		// Caret at the end so typing continues after the inserted text.
		tfCmd.setCaretPosition(s.length());
		tfCmd.requestFocus();
	}

	private void updateScriptPane() {
		StringBuilder builder = new StringBuilder();
		for (Cmd cmd : srcLivingInput.getScript().getCommands()) {
			builder.append(cmd.getName() + "\n");
		}
		scriptPane.setText(builder.toString());
	}

	public void showFrame() {
		JFrame frame = new JFrame(sheet.getTitle());
		frame.getContentPane().setLayout(new LetterLayout("MMS"));
		frame.getContentPane().add("M", getPanel());
		JScrollPane scrollPane = new JScrollPane(scriptPane);
		scrollPane.setMinimumSize(new Dimension(150, 100));
		frame.getContentPane().add("S",
				GUIUtil.withInset(GUIUtil.withTitle("Script", scrollPane)));
		frame.pack();
		showFinalFrame(frame);
	}

	private void fillCommands() {
		commands.add(new CmdSplit(this));
	}

	/**
	 * Selecting the text first lets the next command overwrite it. Only an exact name match runs,
	 * and unknown text is ignored; a match is appended to the script and the whole script is
	 * rerun.
	 */
	private void runCmd() {
		tfCmd.selectAll();
		String text = tfCmd.getText();
		for (Cmd command : commands) {
			if (command.getName().equals(text)) {
				srcLivingInput.getScript().add(command);
				srcLivingInput.runScript();
				return;
			}
		}
	}

	private String loadFile(String fileName) {
		String sourceText = "";
		try {
			sourceText = FileUtil.loadTextFile(fileName);
		} catch (Throwable e) {
			Errors.add(e);
		}
		return sourceText;
	}

	/**
	 * Split source text into Outlines, split at whitespace.
	 */
	public void split() {
		// Each outline keeps this snapshot of the text, so its getText matches the text at split
		// time.
		String sourceText = srcOutlines.getText();
		WhitespaceSplitter splitter = new WhitespaceSplitter(sourceText);
		for (Range range : splitter.getRanges()) {
			srcOutlines.addOutline(new Outline(srcOutlines.getTextComponent(), sourceText,
					range.getStart(), range.getEnd()));
		}
	}

	/**
	 * Seeds the source associator so the words package and public are reported as keyword.
	 */
	private void fillSrcAssociator() {
		addTriplet(new Triplet(M15Util.quote("package"), "isA", "keyword"));
		addTriplet(new Triplet(M15Util.quote("public"), "isA", "keyword"));
	}

	private void addTriplet(Triplet triplet) {
		// Only isA triplets with a quoted subject are kept; unquoting makes the key the bare word,
		// matching the raw outline text that the analyzer looks up.
		if (triplet.getPredicate().equals("isA") && M15Util.isQuoted(triplet.getSubject())) {
			srcLivingInput.getAssociator().put(M15Util.unquote(triplet.getSubject()),
					triplet.getObject());
		}
	}

	public static void main(String[] args) {
		new M35FileAnalyzer(new Config() {
			public IOutlineAnalyzer makeOutlineAnalyzer() {
				return new OutlineAnalyzer();
			}

			public String getTitle() {
				return "M35: File Analyzer";
			}
		}).asMainApplication();
	}

}
