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
		String key = "...";
		String value = "...";
		StringTokenizer stt = new StringTokenizer(line);
		if (stt.hasMoreTokens() )  { key = stt.nextToken();}
		if (stt.hasMoreTokens() )  { value = stt.nextToken();}
		if (key.equals("Locator")) 				{StationData.Locator = value;}
		else if (key.equals("Callsign")) 		{StationData.Callsign = value;}
		else if (key.equals("TimeZone")) 		{StationData.TimeZone = value;}

		else if (key.equals("Frequency")) 		{StationData.Frequency = value;}
		else if (key.equals("Interval")) 	 	{StationData.Interval = value;}
		else if (key.equals("AntennaBW3")) 		{StationData.AntennaBW3 = value;}
		else if (key.equals("AntennaBW10")) 		{StationData.AntennaBW10 = value;}
		else if (key.equals("Magnitude")) 		{StationData.Magnitude = value;}
		
		else if (key.equals("ResultTextFileName")){StationData.ResultTextFileName = value;}
		else if (key.equals("ResultHTMLFileName")){StationData.ResultHTMLFileName = value;}
		else if (key.equals("ResultFileDir")) 	{StationData.ResultFileDir = value;}
		else if (key.equals("LogFileName")) 		{StationData.LogFileName = value;}
		else if (key.equals("LogFileDir")) 		{StationData.LogFileDir = value;}
		else if (key.equals("Catalog")) 			{StationData.Catalog = value;}
		else if (key.equals("CatalogDir")) 		{StationData.CatalogDir = value;}
		else if (key.equals("MTDDir")) 			{StationData.MTDDir = value;}
		
		else if (key.equals("addStarName")) 		{StationData.addStarName = value;}
		else if (key.equals("addMessier")) 		{StationData.addMessier = value;}
	
		else if (key.equals("skyCalcInterval"))  {StationData.skyCalcInterval = value;}

		else if (key.equals("useDayLightSavingsTime"))  {StationData.useDayLightSavingsTime = value;}
		else if (key.equals("useLocalTime"))  	{StationData.useLocalTime = value;}
		else if (key.equals("SkyLegendFTSize"))  {StationData.SkyLegendFTSize = value;}
		else if (key.equals("SkyWindowFTSize"))  {StationData.SkyWindowFTSize = value;}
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
        
	     fwr.write("# auriga.ini \n");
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
