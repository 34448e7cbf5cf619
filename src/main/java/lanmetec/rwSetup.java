package lanmetec;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

public class rwSetup {	

	String 		ConfigFileName = "auriga.ini";
	GregorianCalendar cldr=  new GregorianCalendar();
	StationData		SData = new StationData();
	double		 radi = 0.017453292519943295;
	double sqr(double xx){return xx*xx;}
	double log10(double lg){
		return Math.log(lg)/Math.log(10);}

    String cFMT(double xx) {
         	return new Format("%-02.0f").form(xx);
    }

	void checkMyLine(String line){
		String la = "...";
		String lb = "...";
		StringTokenizer stt = new StringTokenizer(line);
		if (stt.hasMoreTokens() )  { la = stt.nextToken();}
		if (stt.hasMoreTokens() )  { lb = stt.nextToken();}
		if (la.equals("Locator")) 				{StationData.Locator = lb;}
		else if (la.equals("Callsign")) 		{StationData.Callsign = lb;}
		else if (la.equals("TimeZone")) 		{StationData.TimeZone = lb;}

		else if (la.equals("Frequency")) 		{StationData.Frequency = lb;}
		else if (la.equals("Interval")) 	 	{StationData.Interval = lb;}
		else if (la.equals("AntennaBW3")) 		{StationData.AntennaBW3 = lb;}
		else if (la.equals("AntennaBW10")) 		{StationData.AntennaBW10 = lb;}
		else if (la.equals("Magnitude")) 		{StationData.Magnitude = lb;}
		
		else if (la.equals("ResultTextFileName")){StationData.ResultTextFileName = lb;}
		else if (la.equals("ResultHTMLFileName")){StationData.ResultHTMLFileName = lb;}
		else if (la.equals("ResultFileDir")) 	{StationData.ResultFileDir = lb;}
		else if (la.equals("LogFileName")) 		{StationData.LogFileName = lb;}
		else if (la.equals("LogFileDir")) 		{StationData.LogFileDir = lb;}
		else if (la.equals("Catalog")) 			{StationData.Catalog = lb;}
		else if (la.equals("CatalogDir")) 		{StationData.CatalogDir = lb;}
		else if (la.equals("MTDDir")) 			{StationData.MTDDir = lb;}
		
		else if (la.equals("addStarName")) 		{StationData.addStarName = lb;}
		else if (la.equals("addMessier")) 		{StationData.addMessier = lb;}
	
		else if (la.equals("skyCalcInterval"))  {StationData.skyCalcInterval = lb;}

		else if (la.equals("useDayLightSavingsTime"))  {StationData.useDayLightSavingsTime = lb;}
		else if (la.equals("useLocalTime"))  	{StationData.useLocalTime = lb;}
		else if (la.equals("SkyLegendFTSize"))  {StationData.SkyLegendFTSize = lb;}
		else if (la.equals("SkyWindowFTSize"))  {StationData.SkyWindowFTSize = lb;}
	 }

 	void loadStationData(String fname ) {
    	int i=0;	
        try {
       	    BufferedReader bfr = new BufferedReader( new FileReader(fname) );
            String line;   
                     
            while( ( line = bfr.readLine() ) != null ){
            if (line.startsWith("#")) {
           		}
           		else {
	       		checkMyLine(line);
	  		i++;	}
             		}
             	bfr.close();
                System.out.println(i+ " lines auriga configuration loaded from: "+fname );
            }
            
        catch (IOException e) {
            System.out.println( "Error on reading file: "+fname);
	     System.out.println("Using default settings");

            }
        return;
        }
 
 	void saveStationData( String fname  ) {
    	try {
            FileWriter fwr = new FileWriter(fname);
        
	     fwr.write("# auriga.ina \n");
	     fwr.write("# Configuration file for *auriga* package.\n");
	     fwr.write("# This data set is Automatically generated. Do not edit unless you know what you are doing !\n" );
	     fwr.write("# \n" );
	  
	     fwr.write("Locator            "+StationData.Locator +"\n" );
	     fwr.write("Callsign           "+StationData.Callsign +"\n" );
	     fwr.write("TimeZone           "+StationData.TimeZone +"\n" );
	     fwr.write("Frequency          "+StationData.Frequency +"\n" );
	     fwr.write("Interval           "+StationData.Interval +"\n" );
	     fwr.write("AntennaBW3         "+StationData.AntennaBW3  +"\n" );
	     fwr.write("AntennaBW10        "+StationData.AntennaBW10 +"\n" );
	     fwr.write("Magnitude          "+StationData.Magnitude +"\n" );
	     	     
	     fwr.write("ResultTextFileName "+StationData.ResultTextFileName +"\n" );
	     fwr.write("ResultHTMLFileName "+StationData.ResultHTMLFileName +"\n" );
	     fwr.write("ResultFileDir      "+StationData.ResultFileDir +"\n" );
	     fwr.write("LogFileName        "+StationData.LogFileName +"\n" );
	     fwr.write("LogFileDir         "+StationData.LogFileDir +"\n" );
	     fwr.write("Catalog            "+StationData.Catalog +"\n" );
	     fwr.write("CatalogDir         "+StationData.CatalogDir +"\n" );
	     fwr.write("MTDDir             "+StationData.MTDDir +"\n" );
	     
	     fwr.write("addStarName        "+StationData.addStarName  +"\n" );
	     fwr.write("addMessier         "+StationData.addMessier +"\n" );
	     fwr.write("skyCalcInterval    "+StationData.skyCalcInterval +"\n" );

	     fwr.write("useDayLightSavingsTime    "+StationData.useDayLightSavingsTime +"\n" );
	     fwr.write("useLocalTime       "+StationData.useLocalTime +"\n" );
	     fwr.write("SkyLegendFTSize    "+StationData.SkyLegendFTSize  +"\n" );
	     fwr.write("SkyWindowFTSize    "+StationData.SkyWindowFTSize +"\n" );
	    	     	          
             fwr.close();
             System.out.println( "the latest auriga configuration saved to : "+ fname);
         }
         catch (IOException e)   {
             System.out.println( "Error on writing file: "+ fname );
                 }
        return;
     }   
 }
