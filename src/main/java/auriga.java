/*
 * Entry point that checks the Java version string and either prints a warning and returns, or
 * prints a banner and opens the AurigaControl2 window.
 */
import lanmetec.AurigaControl2;

public class auriga
{
	 public static void main(String[] args)
	 {
	 	String vers = System.getProperty("java.version");
		// The version strings are compared character by character, not as numbers. Any version
		// that sorts before "1.5.0" in that order takes the warning branch, and the window is not
		// created.
		if (vers.compareTo("1.5.0") < 0)
          {
          	 System.out.println("!!! WARNING: Auriga needs 1.5.0 or higher version JAVA VM!!!");
          	 System.out.println("Install an appropriate JDK or JRE (http://java.sun.com) please");
          	 System.out.println("Programm stopped here !");
          }
        else
          {
             System.out.println("This Software is written by");
             System.out.println("");
             System.out.println("John Doe N0CALL");
             System.out.println("");
             System.out.println("Examplestreet 1");
             System.out.println("D 00000 Exampletown");
             System.out.println("");
             System.out.println("Contact:");
             System.out.println("eMail  : author@mail.example");
             System.out.println("");
             System.out.println("-----------------------------------");
             System.out.println("Wait ...");

             AurigaControl2 am = new AurigaControl2();
             am.setVisible(true);
         }
	 }
}
