/*
 * Builds an Application around one Sheet, made with the same title in the constructor. The add
 * methods and getters pass straight through to that sheet, and start shows it. showFrame calls
 * asFrame, so each call builds a new frame around the sheet's single scroll pane and hands it to
 * showFinalFrame from the Application base class.
 */
package prophecy.common.gui;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import prophecy.common.Application;

/** An Application whose window is a Sheet. */
public class SheetApp extends Application {
    protected Sheet sheet;

    public SheetApp(String title) {
        super(title);
        sheet = new Sheet(title);
    }

    public void addBlueHeading(String text) {
        sheet.addBlueHeading(text);
    }

    public void addComponent(Component component) {
        sheet.addComponent(component);
    }

    public void addLabel(String html) {
        sheet.addLabel(html);
    }

    public JButton addButton(String text, ActionListener listener) {
        return sheet.addButton(text, listener);
    }

    public JPanel getPanel() {
        return sheet.getPanel();
    }

    public Sheet.SheetLayout getSheetLayout() {
        return sheet.getSheetLayout();
    }

    /** Starting a sheet application shows its frame. */
    @Override
    public void start() {
        showFrame();
    }

    /** Shows the sheet as the application's final frame. */
    public void showFrame() {
        showFinalFrame(sheet.asFrame());
    }
}
