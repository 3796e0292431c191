package prophecy.video.v06;

import drjava.util.Errors;
import drjava.util.Tree;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import prophecy.common.ContestOnDisk;
import prophecy.common.ContestUtil;
import prophecy.common.HallOfFame;
import prophecy.common.InspectionPanel;
import prophecy.common.OpenContestRun;
import prophecy.common.PromiseBasedTableModel;
import prophecy.common.gui.SheetApp;
import prophecy.common.gui.SingleComponentPanel;

/**
 * The contests on disk with their halls of fame and winners. Halls are read as raw trees, so they
 * show even when the contestants' classes are gone.
 */
public class ContestsGUI extends SheetApp {
    private ContestTableModel model = new ContestTableModel();
    private JTable table = new JTable(model);
    private SingleComponentPanel hallPanel = new SingleComponentPanel();

    public ContestsGUI() {
        super("Contests");
        addBlueHeading("Contests on disk");
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                showHallOfFame();
            }
        });
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(600, 120));
        addComponent(scrollPane);
        addButton("Run with standard UI", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                runSelected();
            }
        });
        addButton("Clear hall of fame", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clearSelected();
            }
        });
        addBlueHeading("Hall of fame");
        hallPanel.setPreferredSize(new Dimension(600, 300));
        hallPanel.setMinimumSize(hallPanel.getPreferredSize());
        addComponent(hallPanel);
        model.sortColumn(0, true);
        refresh();
    }

    private void refresh() {
        model.setList(ContestUtil.getAllContestsOnDisk());
        showHallOfFame();
    }

    private ContestOnDisk getSelected() {
        return model.getItem(table.getSelectedRow());
    }

    private void showHallOfFame() {
        ContestOnDisk contest = getSelected();
        hallPanel.setComponent(contest == null ? null
                : InspectionPanel.makeInspectionPanel(ContestUtil.loadTreeHallOfFame(contest.getFullName())));
    }

    /** Evaluates the hall's contestants again, from an emptied hall, in the retro window. */
    private void runSelected() {
        ContestOnDisk contest = getSelected();
        if (contest == null) return;
        new Thread(new Runnable() {
            public void run() {
                try {
                    OpenContestRun run = contest.getOpenContestRun();
                    List contestants = new ArrayList(contest.getHallOfFame().getContestants());
                    run.clearHallOfFame();
                    for (Object contestant : contestants)
                        run.addContestant(contestant);
                    run.runWithStandardUI();
                } catch (Throwable e) {
                    Errors.add(e);
                }
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        refresh();
                    }
                });
            }
        }).start();
    }

    private void clearSelected() {
        ContestOnDisk contest = getSelected();
        if (contest == null) return;
        ContestUtil.saveHallOfFame(contest.getFullName(), new HallOfFame<Object>());
        refresh();
    }

    /** Columns: name, number of hall-of-fame entries, and the winner with its score. */
    private static class ContestTableModel extends PromiseBasedTableModel<ContestOnDisk> {
        ContestTableModel() {
            super(new String[] {"Contest", "Entries", "Winner"});
        }

        protected int compareRows(ContestOnDisk a, ContestOnDisk b) {
            return a.getFullName().compareTo(b.getFullName());
        }

        protected Object getCell(ContestOnDisk contest, int row, int column) {
            if (column == 0) return contest.getFullName();
            HallOfFame<Tree> hall = ContestUtil.loadTreeHallOfFame(contest.getFullName());
            Tree winner = hall.getWinner();
            if (column == 1) return String.valueOf(hall.size());
            return winner == null ? "" : hall.formatScoreLine(winner);
        }
    }

    public static void main(String[] args) {
        ContestsGUI gui = new ContestsGUI();
        gui.asMainApplication();
        gui.start();
    }
}
