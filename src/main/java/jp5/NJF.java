/*
 * Shows a growing data file as a table and live charts. The open button picks a file path, and the
 * start button opens chart windows and starts a once-a-second timer. On each tick, ta rereads the
 * whole file and splits its last line into fields. It stores them in shared numeric fields and
 * appends a table row when the timestamp text has changed. The tick then appends the same line's
 * values to six series that pl created: three plotted against height in ScatterFrame and three
 * against the clock in TimeFrame. initComponents must run before Bn, and pl must run before the
 * add methods.
 */
package jp5;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CombinedRangeXYPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYAreaRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.general.SeriesException;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.ApplicationFrame;

/**
 * ta, pl and the add methods are called from button handlers and the Swing timer, which all run on
 * the Swing event thread, so the shared fields below are changed by one thread at a time.
 */
class NJF extends javax.swing.JFrame {

	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JTextField adressText;
	private JLabel jLabel1;
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private JTable jTable2;
	private JButton open;
	private JButton start;
	private JTextField timetext;
	/**
	 * Backs jTable2; ta appends one row per new timestamp and no code removes rows, so the table
	 * grows for as long as the window is open.
	 */
	private DefaultTableModel jmo = new DefaultTableModel();
	/**
	 * Vertical scroll bar of the table's scroll pane; setting it to its maximum keeps the newest
	 * row in view.
	 */
	private javax.swing.JScrollBar sBar;
	/**
	 * Holds the second reader opened by ta so the finally block can close it; the first reader is
	 * closed through bfr1.
	 */
	private java.io.FileReader fr = null;
	private String line = null;
	/**
	 * Timestamp text of the current and the previous ta call; a row is added only when the two
	 * differ.
	 */
	private java.lang.String stestF = null;
    private java.lang.String stestL = null;
    /**
     * Fields of the file's last line as split by ta; the add methods read fixed indices up to 16
     * from it, so it needs at least 17 entries when they run.
     */
    private java.lang.String[] stxt2 = null;   
    private java.lang.String[] jTabletext1 = null; 
    private java.lang.String[][] stxt3 = null;  
    private java.lang.String[][] jTabletext2 = null;       
    private int idx = 0;    
    /**
     * Line counts ta uses to find the last line; both are reset at the start of each call.
     */
    private int totalLines = 0;
    private int lineNo= 0;
    /**
     * Timer of the latest start press, kept so the next press can stop it.
     */
    private javax.swing.Timer timer;
    private int fieldIndex =0;
    
    private String data;
    private String time;
    private int ss,mm,hh;
    private double longitude;
    private double latitude; 
    private double height;
    private double Pascal;
    private double temperature;
    private double SPM1;
    private double SPM25;
    private double SPM10;
    private double GPM1 =0;
    private double GPM25 =0;
    private double GPM10 = 0;
    private String secondStr;
    private String minuteStr;
    private String hourStr;
    private String dayStr;
    private String monthStr;
    private String yearStr;
    
    /**
     * Sky PM series against height, replaced on each pl call by spm1, spm25 and spm10;
     * addspmTimeSeries appends to whichever series these fields hold at that moment.
     */
    private XYSeries spm1TimeSeries ;
    private XYSeries spm25TimeSeries ;
    private XYSeries spm10TimeSeries ;
    
    /**
     * Ground PM series keyed by second, replaced on each pl call by gpm and appended to by
     * addgpmTimeSeries.
     */
    private TimeSeries gpm1TimeSeries;
    private TimeSeries gpm25TimeSeries;
    private TimeSeries gpm10TimeSeries;
    private Date current = new Date();
    private Second second = new Second(current);

	/**
	 * Builds the controls and the table, lays them out, shows the frame and sizes it; open and
	 * start exist only after this runs, so Bn must be called later.
	 */
	public void initComponents() {

            jPanel1 = new javax.swing.JPanel();
            open = new javax.swing.JButton();
            jLabel1 = new javax.swing.JLabel();
            adressText = new javax.swing.JTextField();
            start = new javax.swing.JButton();
            timetext = new javax.swing.JTextField();
            jScrollPane1 = new javax.swing.JScrollPane();
            jTable2 = new javax.swing.JTable();

            setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

            open.setText("開啟");

            jLabel1.setText("檔案名稱：");


            start.setText("確定");
            start.setToolTipText("");

            jTable2.setModel(jmo);

            // Nine columns matched by position to the row ta adds: height, Pascal, temperature,
            // SPM1, SPM25, SPM10, GPM1, GPM25 and GPM10.
            jmo.setColumnIdentifiers(new Object[] { "高度","大氣壓力", "溫度","天空PM1" ,"天空PM2.5","天空PM10", 
                                                   "地面PM1", "地面PM2.5", "地面PM10"}
            );
            jTable2.setDragEnabled(false);
            jScrollPane1.setViewportView(jTable2);


            GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
            jPanel1.setLayout(jPanel1Layout);
            // One row of controls sits above the table: open, the label, the path field at 132 px,
            // start, an 83 px gap, then the timestamp field at 130 px; the table spans the full
            // width.
            jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(open)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jLabel1)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(adressText, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(start)
                            .addGap(83, 83, 83)
                            .addComponent(timetext, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 39, Short.MAX_VALUE)))
                    .addContainerGap())
            );
            // The controls share a baseline; the table below has a fixed height of 434 px, and any
            // extra height goes to the bottom gap.
            jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(open)
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .addComponent(adressText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(start)
                        .addComponent(timetext, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 434, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );

            GroupLayout layout = new GroupLayout(getContentPane());
            getContentPane().setLayout(layout);
            layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            );
            layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            );

            // Starts the table scrolled to its end, as ta does after each new row.
            sBar = jScrollPane1.getVerticalScrollBar();
            sBar.setValue(sBar.getMaximum());
            super.setVisible(rootPaneCheckingEnabled);
            super.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
            pack();
	}
        
        /**
         * Single-file chooser; on approval the chosen absolute path is written into adressText,
         * which ta reads on every call.
         */
        public void Openuse() {
               JFileChooser chooser = new JFileChooser();
                chooser.setMultiSelectionEnabled(false);
                chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                // On cancel the field keeps the earlier path.
                if (chooser.showOpenDialog(getContentPane()) == JFileChooser.APPROVE_OPTION) {
                    adressText.setText(chooser.getSelectedFile().getAbsolutePath());
		}
        }

	/**
	 * Attaches the button handlers. Call it once after initComponents, because a second call would
	 * attach a second handler to each button, so every press would run everything twice.
	 */
	public void Bn() {
            open.addActionListener(
		new ActionListener() {
                    // Reads the file right after the choice so the table shows its last line at
                    // once; ta runs even when the chooser was cancelled and rereads the path
                    // already in the field.
                    public void actionPerformed(ActionEvent e) {
                        Openuse();
                        ta();
                    }
		}
            );
            start.addActionListener(
                new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // pl runs first because it creates the series that the timer's add calls
                    // append to.
                    pl();
                    // Every press opens another pair of chart windows and replaces the timer of
                    // the previous press.
                    if (timer != null) {
                        timer.stop();
                    }
                    // The first run comes after 1000 ms, then one every 1000 ms, on the Swing
                    // thread like the open button. ta runs before the add calls because they read
                    // stxt2, which ta fills.
                    timer = new javax.swing.Timer(1000, new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // A missing file, a short line or a non-numeric field is logged, and
                            // the next run tries again.
                            try {
                                ta();
                                sBar.setValue(sBar.getMaximum());
                                // addgpmTimeSeries runs before addspmTimeSeries, so a failure in
                                // it also skips the sky points for that tick, while the row from
                                // ta has already been added.
                                addgpmTimeSeries();
                                // Unlike table rows, points are appended on every tick even when
                                // the last line is unchanged, so a file that stops growing keeps
                                // adding the same sky point plus one ground point per second.
                                addspmTimeSeries();
                            } catch (RuntimeException ex) {
                                Logger.getLogger(Jp5.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                    });
                    timer.start();
                }
            }
            );
	}

        // Reads the file twice: first to count the lines, then to parse the last one.
        public void ta() {
            // Counts restart at zero so each call finds the current last line even after the file
            // has grown.
            totalLines = 0; lineNo = 0;
            try {
		// Two readers are opened on the same path because the counting pass uses up the first one;
		// fr ends up holding the second, which the finally block closes.
		fr = new FileReader(adressText.getText());
                BufferedReader bfr1 = new BufferedReader(fr);
                fr = new FileReader(adressText.getText());
                BufferedReader bfr2 = new BufferedReader(fr);
		// A file with no lines leaves totalLines at 0, so no line matches below and the parsed
		// fields keep their previous values.
		while ((line = bfr1.readLine() )!= null ) {
                    totalLines++;
                }   
                bfr1.close();

                while( (line = bfr2.readLine()) != null ) {
                    lineNo++;
                    // Only the last line is parsed; every earlier line is read and skipped.
                    if(lineNo == totalLines) {
                        // Comma, slash and colon all separate fields, so a time written as
                        // 12:34:56 becomes the three fields 12, 34 and 56, at the same level as
                        // the comma-separated values.
                        stxt2= line.split(",|/|:");   

                        fieldIndex= 0;
                        while (fieldIndex <stxt2.length) {
                            System.out.println(stxt2[fieldIndex]);
                            // Fields are mapped by position: 0 to 5 are kept as text, year through
                            // second, and 6 to 16 are parsed as doubles. Fields past 16 are
                            // printed and ignored, and a line with fewer fields leaves the later
                            // values from the previous call in place.
                            switch (fieldIndex) {
			        case 0:
                                    yearStr = stxt2[fieldIndex];
                                    break;
                                case 1:
                                    monthStr = stxt2[fieldIndex];
                                    break;
                                case 2:
                                    dayStr = stxt2[fieldIndex] ;
                                    break;
                                case 3:
                                    hourStr = stxt2[fieldIndex] ;
                                    break;
                                case 4:
                                    minuteStr = stxt2[fieldIndex] ;
                                    break;
                                case 5:
                                    secondStr = stxt2[fieldIndex];
                                    break;
                                case 6:
                                    // A non-numeric value throws NumberFormatException, which the
                                    // IOException handler does not catch, so ta stops before the
                                    // row is added and the exception reaches its caller.
                                    longitude = Double.parseDouble(stxt2[fieldIndex]);
                                    break;
                                case 7:
                                    latitude = Double.parseDouble(stxt2[fieldIndex]);
                                    break;
                                case 8:
                                    height = Double.parseDouble(stxt2[fieldIndex]);
                                    break;
                                case 9:
                                    Pascal = Double.parseDouble(stxt2[fieldIndex]);
                                    break;
                                case 10:
                                    temperature = Double.parseDouble(stxt2[fieldIndex]);
                                    break;
                                case 11:
                                    SPM1 = Double.parseDouble(stxt2[fieldIndex]);
                                    break;
                                case 12:
                                    SPM25 = Double.parseDouble(stxt2[fieldIndex]);
                                    break;
                                case 13:
                                    SPM10 = Double.parseDouble(stxt2[fieldIndex]);
                                    break;
                                case 14:
                                    GPM1 = Double.parseDouble(stxt2[fieldIndex]);
                                    break;
                                case 15:
                                    GPM25 = Double.parseDouble(stxt2[fieldIndex]);
                                    break;
                                case 16:
                                    GPM10 = Double.parseDouble(stxt2[fieldIndex]);
                                    break;
			    }
                                    fieldIndex++;
                        }
                    }
                }
                // Joins the six time fields without separators into a key. When the last line is
                // unchanged, for example two ticks both reading time fields 12, 34 and 56, the key
                // equals stestL, so only the first tick updates the timestamp and adds a row.
                stestF = yearStr + monthStr + dayStr + hourStr + minuteStr + secondStr;
                if(!stestF.equals(stestL)) {
                    timetext.setText(yearStr + "/" + monthStr + "/" + dayStr + "   " 
                            + hourStr + ":" + minuteStr + ":" + secondStr  );
                    // Longitude and latitude are parsed but not placed in the row; the nine values
                    // follow the column order set in initComponents.
                    jmo.addRow(new Object[] {height , Pascal , temperature ,SPM1 ,SPM25 ,SPM10, GPM1, GPM25, GPM10} );
                }
                // Stored after the check so the next call compares against this reading.
                stestL = yearStr + monthStr + dayStr + hourStr + minuteStr + secondStr;
                sBar.setValue(sBar.getMaximum());
            }
            catch(IOException ex) {
                Logger.getLogger(Jp5.class.getName()).log(Level.SEVERE, null, ex);  
            }

            finally{ 
                try {
                    if (fr != null) {
                        fr.close();
                    }
                } catch (IOException ex) {
                    Logger.getLogger(Jp5.class.getName()).log(Level.SEVERE, null, ex);  
                }                        


            }
        }

        /**
         * Makes a fresh one-point series of SPM1 on x against height on y from the values ta last
         * stored, keeps it in spm1TimeSeries for later appends, and returns it in a new
         * collection.
         */
        public XYDataset spm1() {
            spm1TimeSeries = new XYSeries("PM1.0  (µg/m^3)");
            XYSeriesCollection dataset = new XYSeriesCollection();
            try {
                    spm1TimeSeries.add(SPM1, height);
            }
            catch(SeriesException e) {
                    System.err.println("Error adding to series");
            }
            dataset.addSeries(spm1TimeSeries);

            return dataset;
        }
        /**
         * Same as spm1, for SPM25.
         */
        public XYDataset spm25() {
            spm25TimeSeries = new XYSeries("PM2.5  (µg/m^3)");
            XYSeriesCollection dataset = new XYSeriesCollection();
            try {
                spm25TimeSeries.add(SPM25, height);
            }
            catch(SeriesException e) {
                System.err.println("Error adding to series");
            }
            dataset.addSeries(spm25TimeSeries);

            return dataset;
        }
        /**
         * Same as spm1, for SPM10.
         */
        public XYDataset spm10() {
            spm10TimeSeries = new XYSeries("PM10  (µg/m^3)");
            XYSeriesCollection dataset = new XYSeriesCollection();
            try {
                spm10TimeSeries.add(SPM10, height);
            }
            catch(SeriesException e) {
                System.err.println("Error adding to series");
            }
            dataset.addSeries(spm10TimeSeries);

            return dataset;
        }
        /**
         * Reads sky PM from fields 11 to 13 and height from field 8 of stxt2, refreshing the
         * shared values, then appends one point to each series; a null or short stxt2 throws, and
         * the timer's handler logs it.
         */
        public void addspmTimeSeries() {
            SPM1 = Double.parseDouble(stxt2[11]);
            SPM25 = Double.parseDouble(stxt2[12]);
            SPM10 = Double.parseDouble(stxt2[13]);
            height = Double.parseDouble(stxt2[8]);

            spm1TimeSeries.add(SPM1, height);
            spm25TimeSeries.add(SPM25, height);
            spm10TimeSeries.add(SPM10, height);
        }
        
        /**
         * Creates the three ground PM series, each with one point at the current clock second
         * holding the value ta last stored (0 if ta never parsed one), and returns them in one
         * collection for TimeFrame.
         */
        public XYDataset gpm() {
            gpm1TimeSeries = new TimeSeries("PM1.0  (µg/m^3)",Second.class);
            gpm25TimeSeries = new TimeSeries("PM2.5  (µg/m^3)",Second.class);
            gpm10TimeSeries = new TimeSeries("PM10  (µg/m^3)",Second.class);
            
            TimeSeriesCollection dataset = new TimeSeriesCollection();
            try {
                gpm1TimeSeries.add(new Second(),GPM1);
                gpm25TimeSeries.add(new Second(),GPM25);
                gpm10TimeSeries.add(new Second(),GPM10);
            }
            catch(SeriesException e) {
                System.err.println("Error adding to series");
            }
            dataset.addSeries(gpm1TimeSeries);
            dataset.addSeries(gpm25TimeSeries);
            dataset.addSeries(gpm10TimeSeries);
            dataset.setDomainIsPointsInTime(true);
            return dataset;
        }
        public void addgpmTimeSeries(){
            ss=0; mm=0; hh=0;
            current.getDate();
            // The hour, minute and second fields must be whole numbers; a value such as 56.5 makes
            // Integer.parseInt throw NumberFormatException.
            ss = Integer.parseInt(stxt2[5]);
            mm = Integer.parseInt(stxt2[4]);
            hh = Integer.parseInt(stxt2[3]);
            current.setSeconds(ss);
            current.setMinutes(mm);
            current.setHours(hh);
            second = new Second(current);
            // Ground PM comes from fields 14 to 16; each point is keyed by the clock second when
            // the tick runs.
            GPM1 = Double.parseDouble(stxt2[14]);
            GPM25 = Double.parseDouble(stxt2[15]);
            GPM10 = Double.parseDouble(stxt2[16]);
            
            // TimeSeries rejects a second that already holds a value by throwing SeriesException,
            // a RuntimeException, so if two ticks fall within one clock second the later one fails
            // and is logged.
            gpm1TimeSeries.add(new Second(),GPM1);
            gpm25TimeSeries.add(new Second(),GPM25);
            gpm10TimeSeries.add(new Second(),GPM10);
        }
        
        
        /**
         * Opens a sky PM scatter window at (700, 0) and a ground PM time chart at (700, 500).
         * Building their datasets replaces all six series fields, so windows from an earlier press
         * stay open but get no more points.
         */
        public void pl() {
            ScatterFrame spmFrame = new ScatterFrame("天空PM", spm1(),spm25(),spm10());
            spmFrame.setLocation(700, 0);
            // Packed again after the constructor has set the chart panels, so the window takes
            // their preferred sizes.
            spmFrame.pack();
            spmFrame.setVisible(true);
            
            TimeFrame gpmFrame = new TimeFrame("地面PM", gpm());
            gpmFrame.setLocation(700, 500);
            gpmFrame.pack();
            gpmFrame.setVisible(true);
        }


        /**
         * Window of three scatter charts side by side, each plotting one series of concentration
         * against height on fixed axes; as an ApplicationFrame, closing it exits the program.
         */
        class ScatterFrame extends ApplicationFrame{
            public XYPlot plot; public XYPlot plot2; public XYPlot plot3;
            public NumberAxis rangeAxis;
            public TickUnits units = new TickUnits();
            public XYItemRenderer renderer=new XYAreaRenderer();
            public ValueAxis valueaxis1; 
            public ValueAxis valueaxis2;
            public ValueAxis valueaxis3;
            public ChartPanel chartPanel ;
            public CombinedRangeXYPlot Combinedplot ;

            public ScatterFrame(final String applicationTitle, final XYDataset dataset1,final XYDataset dataset2, final XYDataset dataset3 ) {

                super(applicationTitle);
                super.setVisible(true);
                super.pack();
                
                JFreeChart ScatterPlot = createChart("PM1","PM1","Height",dataset1);
                JFreeChart ScatterPlot2 = createChart("PM2.5","PM2.5","Height",dataset2);
                JFreeChart ScatterPlot3 = createChart("PM10","PM10","Height",dataset3);
                final ChartPanel chartPanel = new ChartPanel(ScatterPlot);
                final ChartPanel chartPanel2 = new ChartPanel(ScatterPlot2);
                final ChartPanel chartPanel3 = new ChartPanel(ScatterPlot3);

                // Each panel asks for 270 by 450 px; in the BorderLayout below, the west and east
                // panels keep their preferred width and the centre one gets the rest.
                chartPanel.setPreferredSize(new java.awt.Dimension(270, 450));
                chartPanel2.setPreferredSize(new java.awt.Dimension(270, 450));
                chartPanel3.setPreferredSize(new java.awt.Dimension(270, 450));

                final JPanel content = new JPanel(new BorderLayout());
                content.add(chartPanel,BorderLayout.WEST);
                content.add(chartPanel2,BorderLayout.CENTER);
                content.add(chartPanel3,BorderLayout.EAST);

                setContentPane(content);	

                plot = ScatterPlot.getXYPlot();
                // The cast holds because createScatterPlot uses an XYLineAndShapeRenderer;
                // painting series 0 fully transparent with a coloured outline draws each point as
                // a hollow shape.
                XYLineAndShapeRenderer renderer =(XYLineAndShapeRenderer)plot.getRenderer();
                renderer.setSeriesOutlinePaint(0, Color.blue);
                renderer.setUseOutlinePaint(true);
                renderer.setSeriesPaint(0, new Color(0.0f, 0.0f, 0.0f, 0.0f));

                valueaxis1 = plot.getDomainAxis();
                // Axes are fixed, with PM on x from 0 to 100 here and to 150 and 300 in the next
                // two charts, and height on y from 0 to 100 in all three; the view never rescales,
                // and points outside these ranges are not shown.
                valueaxis1.setAutoRange(false);
                valueaxis1.setRange(0,100);
                valueaxis1 = plot.getRangeAxis();
                valueaxis1.setRange(0,100);

                plot2 = ScatterPlot2.getXYPlot();          
                XYLineAndShapeRenderer renderer2 =(XYLineAndShapeRenderer)plot2.getRenderer();
                renderer2.setSeriesOutlinePaint(0, Color.GREEN);
                renderer2.setUseOutlinePaint(true);
                renderer2.setSeriesPaint(0, new Color(0.0f, 0.0f, 0.0f, 0.0f));
                valueaxis2 = plot2.getDomainAxis();
                valueaxis2.setAutoRange(false);
                valueaxis2.setRange(0,150);
                valueaxis2 = plot2.getRangeAxis();
                valueaxis2.setRange(0,100);
                
                plot3 = ScatterPlot3.getXYPlot();          
                XYLineAndShapeRenderer renderer3 =(XYLineAndShapeRenderer)plot3.getRenderer();
                renderer3.setSeriesOutlinePaint(0, Color.GREEN);
                renderer3.setUseOutlinePaint(true);
                renderer3.setSeriesPaint(0, new Color(0.0f, 0.0f, 0.0f, 0.0f));
                valueaxis3 = plot3.getDomainAxis();
                valueaxis3.setAutoRange(false);
                valueaxis3.setRange(0,300);
                valueaxis3 = plot3.getRangeAxis();
                valueaxis3.setRange(0,100);


                // Mouse zoom is enabled only on the first chart, with an unfilled zoom rectangle.
                chartPanel.setMouseZoomable(true, false);

            }


            /**
             * Vertical scatter chart with a legend and tooltips and no URLs.
             */
            public JFreeChart createChart(String title, String xLabel, String yLabel, XYDataset dataset) {
                return ChartFactory.createScatterPlot(
                    title,
                    xLabel, 
                    yLabel, 
                    dataset,		 	
                    PlotOrientation.VERTICAL,		 	 //VERTICAL
                    true,  					 //legend,			 
                    true, 					//tooltip
                    false
                );
            }
        }
        /**
         * Window of one time chart holding all three ground PM series; closing it also exits the
         * program.
         */
        class TimeFrame extends ApplicationFrame{

            public XYPlot plot; public XYPlot plot2; public XYPlot plot3;
            public NumberAxis rangeAxis;
            public TickUnits units = new TickUnits();
            public XYItemRenderer renderer=new XYAreaRenderer();
            public ValueAxis valueaxis1; 
            public ValueAxis valueaxis2;
            public ValueAxis valueaxis3;
            public ChartPanel chartPanel ;
            public CombinedRangeXYPlot Combinedplot ;
            public DateAxis dateAxis;

            public TimeFrame(final String applicationTitle, final XYDataset dataset) {

                super(applicationTitle);
                super.setVisible(true);
                super.pack();
                
                JFreeChart timeplot = createXYChart("PM","time","PM",dataset);

                final ChartPanel chartPanel = new ChartPanel(timeplot);
                chartPanel.setPreferredSize(new java.awt.Dimension(800, 300));
                final JPanel content = new JPanel(new BorderLayout());
                content.add(chartPanel,BorderLayout.CENTER);
                setContentPane(content);	

                XYPlot plot = timeplot.getXYPlot();
			        
                  
                ValueAxis axis = plot.getDomainAxis();
                // Auto range with a fixed span keeps the x axis on the newest stretch of that
                // length, ending at the latest point, so older points scroll off.
                axis.setAutoRange(true);
                axis.setFixedAutoRange(30000.0);  // 30 seconds
			
                axis = plot.getRangeAxis();
                // Concentration axis fixed from 0 to 300.
                axis.setRange(0.0, 300.0);
                // The cast holds because createTimeSeriesChart uses a DateAxis for x; ticks are
                // shown as hour:minute:second.
                dateAxis = (DateAxis) plot.getDomainAxis();
                dateAxis.setDateFormatOverride(new SimpleDateFormat("HH:mm:ss"));
                

            }




            /**
             * Time-series chart with a legend and tooltips and no URLs.
             */
            public JFreeChart createXYChart(String title, String xLabel, String yLabel, XYDataset dataset) {
                return ChartFactory.createTimeSeriesChart(
                        title,
                        xLabel, 
                        yLabel, 
                        dataset,
                        true,
                        true,
                        false
                );
            }
        }
}
