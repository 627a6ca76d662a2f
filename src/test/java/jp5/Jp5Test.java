/*
 * Tests start the application through Jp5.main and work its window only through the components
 * they find on screen: the table, the text fields, the 開啟 and 確定 buttons and the chart windows.
 * Components are located by walking the component tree, and any wait for the interface polls
 * through waitFor until a condition answers non-null or ten seconds pass. Test data is written as
 * comma-separated lines into a temporary air.txt, and the table is expected to show fields five to
 * thirteen of the newest line. The @After method disposes every frame so later lookups see only
 * the current test's windows.
 */
package jp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the window that Jp5.main builds through its own buttons, table, fields and chart windows.
 */
public class Jp5Test {

    private static final String FIRST = "2026/12/17,13:40:00,121.53,25.04,18.0,1013.1,24.7,30.0,45.0,65.0,10.0,18.0,30.0";
    private static final String LAST = "2026/12/17,13:40:01,121.53,25.04,20.5,1013.2,24.8,35.1,48.0,70.2,12.0,20.5,33.0";
    /**
     * The nine values after the first four fields of LAST, as Doubles, since row() compares the
     * model's values with equals.
     */
    private static final List<Object> LAST_ROW = Arrays.<Object>asList(20.5, 1013.2, 24.8, 35.1, 48.0, 70.2, 12.0, 20.5, 33.0);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void closeWindows() {
        // Chart windows and earlier NJF frames would otherwise stay registered and could be
        // matched by window() in the next test.
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    @Test
    public void startShowsTheNineColumnsInTheOrderOfTheRows() {
        TableModel table = table(start());
        List<String> columns = new ArrayList<>();
        for (int i = 0; i < table.getColumnCount(); i++) {
            columns.add(table.getColumnName(i));
        }
        assertEquals(Arrays.asList("高度", "大氣壓力", "溫度", "天空PM1", "天空PM2.5", "天空PM10",
                "地面PM1", "地面PM2.5", "地面PM10"), columns);
    }

    @Test
    public void openShowsTheLastRecordOfTheChosenFile() throws Exception {
        NJF frame = start();
        JButton open = button(frame, "開啟");
        File file = write(FIRST, LAST);

        // Cancelled with an empty field: ta logs FileNotFoundException and adds nothing.
        assertNull(press(open, null));
        assertEquals(0, table(frame).getRowCount());

        assertNull(press(open, file));
        assertEquals(file.getAbsolutePath(), fields(frame).get(0).getText());
        assertEquals(1, table(frame).getRowCount());
        assertEquals(LAST_ROW, row(table(frame), 0));
        // The first two fields of LAST, the date and the time, shown joined by three spaces.
        assertEquals("2026/12/17   13:40:01", fields(frame).get(1).getText());
    }

    @Test
    public void monitorAddsARowAndChartPointsWhenTheTimeChanges() throws Exception {
        NJF frame = start();
        // The logger has not made the file yet: the first polls fail, and later ones still run.
        File file = new File(folder.getRoot(), "air.txt");
        SwingUtilities.invokeAndWait(() -> fields(frame).get(0).setText(file.getAbsolutePath()));
        // The click runs on the event thread, like the setText before it, and opens the two chart
        // windows looked up below.
        SwingUtilities.invokeAndWait(() -> button(frame, "確定").doClick());
        // datasets holds one entry per ChartPanel in that window, so sky has one dataset per sky
        // chart.
        XYDataset[] sky = datasets(window(chartWindow -> "天空PM".equals(chartWindow.getTitle())));
        XYDataset ground = datasets(window(chartWindow -> "地面PM".equals(chartWindow.getTitle())))[0];
        Thread.sleep(1500);
        // Creating air.txt only after the polls have started shows that monitoring survives the
        // missing file; newFile lands at the same path as file.
        write(FIRST);

        waitFor(() -> table(frame).getRowCount() == 1 ? true : null);
        Files.write(file.toPath(), (LAST + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        waitFor(() -> table(frame).getRowCount() == 2 ? true : null);
        assertEquals(LAST_ROW, row(table(frame), 1));
        // Each sky chart's series 0 gets its PM value as x and the altitude 20.5 as y; e.g. the
        // second chart holds (48.0, 20.5).
        double[][] skyPoints = { { 35.1, 20.5 }, { 48.0, 20.5 }, { 70.2, 20.5 } };
        double[] groundValues = { 12.0, 20.5, 33.0 };
        for (int i = 0; i < 3; i++) {
            int chart = i;
            waitFor(() -> has(sky[chart], 0, skyPoints[chart][0], skyPoints[chart][1]) ? true : null);
            // In the ground dataset each PM size is its own series, so series i is checked for
            // groundValues[i] at any x.
            waitFor(() -> has(ground, chart, null, groundValues[chart]) ? true : null);
        }

        // LAST is still the newest line, so at least two more polls must leave the table at two
        // rows.
        Thread.sleep(2500);
        assertEquals(2, table(frame).getRowCount());
    }

    /** Whether the series holds the point (x, y); a null x matches any x. */
    private static boolean has(XYDataset dataset, int series, Double x, double y) {
        for (int i = 0; i < dataset.getItemCount(series); i++) {
            // Doubles are compared with ==, so the values must match the parsed file values
            // exactly.
            if ((x == null || dataset.getXValue(series, i) == x) && dataset.getYValue(series, i) == y) {
                return true;
            }
        }
        return false;
    }

    private NJF start() {
        // main may return before the frame is showing, hence the polling lookup.
        Jp5.main(new String[0]);
        return (NJF) window(frame -> frame instanceof NJF);
    }

    private File write(String... lines) throws Exception {
        // newFile fails if air.txt already exists, so each test can call write only once.
        File file = folder.newFile("air.txt");
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        return file;
    }

    /** Presses 開啟 and approves the chooser with file, or cancels it when file is null. */
    private static Throwable press(JButton open, File file) throws Exception {
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // invokeLater, not invokeAndWait: doClick opens a modal chooser and does not return until
        // it closes, so the test thread has to stay free to find and close it.
        SwingUtilities.invokeLater(() -> {
            try {
                open.doClick();
            } catch (Throwable t) {
                thrown.set(t);
            } finally {
                done.countDown();
            }
        });
        // Any showing window that holds a JFileChooser counts, and the first chooser in it is
        // returned.
        JFileChooser chooser = waitFor(() -> {
            for (Window window : Window.getWindows()) {
                List<JFileChooser> found = all(window, JFileChooser.class);
                if (window.isShowing() && !found.isEmpty()) {
                    return found.get(0);
                }
            }
            return null;
        });
        // This runs while the modal chooser is pumping events, so it is not blocked by the pending
        // doClick.
        SwingUtilities.invokeAndWait(() -> {
            if (file == null) {
                chooser.cancelSelection();
            } else {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
        // The latch drops once doClick has returned or thrown; whatever it threw is handed back to
        // the caller.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return thrown.get();
    }

    /** Waits for a showing frame that wanted accepts. */
    private static Frame window(Predicate<Frame> wanted) {
        return waitFor(() -> {
            for (Frame frame : Frame.getFrames()) {
                // Disposed or hidden frames can still be listed by getFrames, so only showing ones
                // match.
                if (wanted.test(frame) && frame.isShowing()) {
                    return frame;
                }
            }
            return null;
        });
    }

    private static XYDataset[] datasets(Frame window) {
        List<ChartPanel> panels = all(window, ChartPanel.class);
        XYDataset[] datasets = new XYDataset[panels.size()];
        for (int i = 0; i < datasets.length; i++) {
            datasets[i] = panels.get(i).getChart().getXYPlot().getDataset();
        }
        return datasets;
    }

    private static TableModel table(Container frame) {
        // The first JTable found depth-first.
        return all(frame, JTable.class).get(0).getModel();
    }

    private static List<JTextField> fields(Container frame) {
        // Depth-first order; the tests rely on index 0 being the file path and index 1 the time of
        // the last record.
        return all(frame, JTextField.class);
    }

    private static JButton button(Container frame, String text) {
        for (JButton button : all(frame, JButton.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        // A missing button fails the test at once instead of returning null.
        throw new AssertionError("no button " + text);
    }

    private static List<Object> row(TableModel table, int row) {
        List<Object> values = new ArrayList<>();
        for (int column = 0; column < table.getColumnCount(); column++) {
            values.add(table.getValueAt(row, column));
        }
        return values;
    }

    /**
     * Searches all descendants depth-first, adding a match before its own children, so order
     * follows the component tree.
     */
    private static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    /** Polls for up to ten seconds until get answers something other than null. */
    private static <T> T waitFor(Supplier<T> get) {
        long end = System.currentTimeMillis() + 10000;
        // Suppliers return null for "not yet", which is why callers map false to null with ? true
        // : null; the check repeats every 50 ms.
        while (System.currentTimeMillis() < end) {
            T value = get.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test instead of passing on early.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
